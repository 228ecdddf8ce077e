package com.mobile.tdp2pprosdk.bean;

/**
 * Failure of a P2PPro cloud request: a TDConstants.TDMessageCode value or the server's error code, and its message.
 */
public class P2PProError {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public P2PProError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
