package com.mobile.basesdk.bean;

/**
 * Sent to the device by sdkSetConfig.
 */
public class WifiState {
    private int iWifiState;

    public void setiWifiState(int iWifiState) {
        this.iWifiState = iWifiState;
    }
}
