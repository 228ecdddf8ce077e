/*
 * Pairs a channel number with its display caption; the fields are public as well as exposed
 * through getters, so either can be written directly.
 */
package com.mobile.opensdk.bean;

/**
 * 设备通道信息
 */
public class OpenChannelCaption {
    public String channelCaption; //通道名称
    public int channelNum;        //通道号

    public String getChannelCaption() {
        return channelCaption;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelCaption(String channelCaption) {
        this.channelCaption = channelCaption;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
}
