package com.mobile.common.po;

/**
 * Filled in or read by the native library (sdkGetConfig/sdkSetConfig).
 */
public class AdecConfig {
    private int chnNum;
    private int chnStart;

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public void setChnStart(int chnStart) {
        this.chnStart = chnStart;
    }
}
