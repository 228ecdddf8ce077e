/*
 * Pairs a device serial with an integer work state. Both values must be given to the constructor,
 * and the setters can replace them afterwards; nothing is checked.
 */
package com.mobile.tdp2pprosdk.eventbus;

/**
 * 类描述：设备窗口工作状态变更
 */
public class DeviceWorkStateMessage {
    private String deviceSn;
    private int state;

    public DeviceWorkStateMessage(String deviceSN, int state) {
        this.deviceSn = deviceSN;
        this.state = state;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public int getState() {
        return state;
    }

    public void setDeviceSn(String deviceSN) {
        this.deviceSn = deviceSN;
    }

    public void setState(int state) {
        this.state = state;
    }
}
