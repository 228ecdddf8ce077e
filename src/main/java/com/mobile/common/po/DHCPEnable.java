package com.mobile.common.po;

/**
 * Filled in or read by the native library (sdkGetConfig/sdkSetConfig).
 */
public class DHCPEnable {
    private int enable;

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
