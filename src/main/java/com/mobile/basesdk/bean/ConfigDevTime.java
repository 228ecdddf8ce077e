/*
 * Setters only: an enable flag, a Client_DVR_TIME and a long time zone, with no getters;
 * getDevTimeEnable and setDevTimeEnable take it.
 */
package com.mobile.basesdk.bean;

/**
 * Device time and time zone to set.
 */
public class ConfigDevTime {
    private int enable;
    private Client_DVR_TIME time;
    private long time_zone;

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setTime(Client_DVR_TIME time) {
        this.time = time;
    }

    public void setTime_zone(long time_zone) {
        this.time_zone = time_zone;
    }
}
