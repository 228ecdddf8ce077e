/*
 * Pairs a channel number with a status code; public fields plus accessors, and nothing here checks
 * what status values mean.
 */
package com.mobile.opensdk.bean;

/**
 * 通道状态实体类
 */
public class OpenChannelStatus {
    public int channelNum;  //通道号
    public int status;      //状态

    public int getChannelNum() {
        return channelNum;
    }

    public int getStatus() {
        return status;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
