package com.mobile.common.po;

/**
 * Filled in or read by the native library (sdkGetConfig/sdkSetConfig).
 */
public class DeviceSetConfig {
    private int iSynFlag;
    private int iFindMode;
    private String cModeInfo;

    public void setiSynFlag(int iSynFlag) {
        this.iSynFlag = iSynFlag;
    }

    public void setiFindMode(int iFindMode) {
        this.iFindMode = iFindMode;
    }

    public void setcModeInfo(String cModeInfo) {
        this.cModeInfo = cModeInfo;
    }
}
