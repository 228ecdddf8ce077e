package com.mobile.common.po;

/**
 * Filled in or read by the native library (sdkGetConfig/sdkSetConfig).
 */
public class DeviceWifiWorkMode {
    private int iChannel;
    private int iWifiMode;

    public void setiChannel(int iChannel) {
        this.iChannel = iChannel;
    }

    public void setiWifiMode(int iWifiMode) {
        this.iWifiMode = iWifiMode;
    }
}
