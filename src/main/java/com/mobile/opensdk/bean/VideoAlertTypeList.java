package com.mobile.opensdk.bean;

/**
 * Alert types asked of a channel.
 */
public class VideoAlertTypeList {
    private int channel;

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
