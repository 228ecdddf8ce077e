package com.mobile.basesdk.bean;

/**
 * A PTZ command for the native library.
 */
public class Client_PTZ_Command {
    public int cmd;
    public int param;
    public int speed;
}
