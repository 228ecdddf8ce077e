package com.mobile.common.po;

/**
 * Filled in or read by the native library (sdkGetConfig/sdkSetConfig).
 */
public class ConfigWifiParam {
    private String strWifiSSID;
    private String strWifiPwd;

    public void setStrWifiSSID(String strWifiSSID) {
        this.strWifiSSID = strWifiSSID;
    }

    public void setStrWifiPwd(String strWifiPwd) {
        this.strWifiPwd = strWifiPwd;
    }
}
