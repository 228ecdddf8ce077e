/*
 * Stand-in for the Aliyun LinkVisual media SDK's talk error (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public class LVLiveIntercomError {
    private final int code;
    private final int subCode;

    public LVLiveIntercomError(int code, int subCode) {
        this.code = code;
        this.subCode = subCode;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }
}
