/*
 * Carries one logon status change for a single device channel, keyed by device serial number and
 * channel number. It is a mutable holder with public fields and matching accessors, built empty or
 * filled by the three-argument constructor.
 */
package com.mobile.basesdk.eventbus;

public class ChannelLogonStatusChange {
    public String deviceSN;
    public int channelNo;
    /**
     * Stored exactly as given; nothing in this class checks or interprets the value.
     */
    public int status;

    public ChannelLogonStatusChange() {
    }

    public ChannelLogonStatusChange(String deviceSN, int channelNo, int status) {
        this.deviceSN = deviceSN;
        this.channelNo = channelNo;
        this.status = status;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public int getStatus() {
        return status;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
