package com.mobile.common.po;

/**
 * The relay server of MY_VIDEO devices, filled in by the native library.
 */
public class MyVideoConfigInfo {
    private String address;
    private int port;

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }
}
