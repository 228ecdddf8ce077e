/*
 * Mutable carrier for a Wi-Fi signal level reported for one device serial. It is built empty and
 * filled by setters, or built complete by the two-argument constructor, and the level is never
 * range-checked.
 */
package com.mobile.tdp2pprosdk.eventbus;

/**
 * Wi-Fi信号等级变化事件
 */

public class WifiSignalLevelChangeEvent {
    private String deviceSN;
    private int level; //Wi-Fi信号等级

    /**
     * Leaves the serial null and the level zero until set.
     */
    public WifiSignalLevelChangeEvent() {
    }

    public WifiSignalLevelChangeEvent(String deviceSN, int level) {
        this.deviceSN = deviceSN;
        this.level = level;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public int getLevel() {
        return level;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
