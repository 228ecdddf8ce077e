/*
 * Holds five independent values, each with a getter and setter and no checks: an int type, a
 * params string, a long time, a deviceSN string and a version string.
 */
package com.mobile.tdp2pprosdk.bean;

public class DevicePropToAppBean {

    private int type;
    private String params;
    /**
     * Kept as a long, so values beyond the int range are stored without truncation.
     */
    private long time;
    private String deviceSN;
    private String version;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
