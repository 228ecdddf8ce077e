/*
 * Stand-in for the Aliyun link kit's error record (the kit is not served).
 */
package com.aliyun.alink.linksdk.tools;

public class AError {
    private final String msg;
    private final String subMsg;

    public AError(String msg, String subMsg) {
        this.msg = msg;
        this.subMsg = subMsg;
    }

    public String getMsg() {
        return msg;
    }

    public String getSubMsg() {
        return subMsg;
    }
}
