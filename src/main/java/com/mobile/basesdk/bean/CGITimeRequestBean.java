/*
 * Carries a device's local time, time zone and time mode as Time XML, used both to set and to read
 * the clock. All three are strings passed through unchanged, and nothing here converts or checks
 * their format.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 设置、获取时间请求
 */
@XStreamAlias("Time")
public class CGITimeRequestBean {
    private String localTime;
    private String timeZone;
    private String timeMode;

    public String getLocalTime() {
        return localTime;
    }

    public String getTimeMode() {
        return timeMode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setTimeMode(String timeMode) {
        this.timeMode = timeMode;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
