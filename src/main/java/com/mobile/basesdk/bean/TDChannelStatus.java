/*
 * A mutable holder filled through setters; channelNo and status can be read back, while subStatus
 * has a setter but no getter. All three start at 0.
 */
package com.mobile.basesdk.bean;

/**
 * The state of one channel (SDKMacro.TDChannelStatusType) and the raw device code.
 */
public class TDChannelStatus {
    private int channelNo;
    private int status;
    private int subStatus;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }
}
