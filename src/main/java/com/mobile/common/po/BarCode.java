package com.mobile.common.po;

/**
 * Filled in or read by the native library (sdkGetConfig/sdkSetConfig).
 */
public class BarCode {
    private String cAliSn;
    private String cBarCode;

    public String getcAliSn() {
        return cAliSn;
    }

    public String getcBarCode() {
        return cBarCode;
    }
}
