package com.mobile.common.po;

/**
 * Filled in or read by the native library (sdkGetConfig/sdkSetConfig).
 */
public class ConfigAlarmRecordEnable {
    private int channel;
    private int enable;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
