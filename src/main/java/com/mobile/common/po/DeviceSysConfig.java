/*
 * Holds a device's system-configuration reply as a string array of names and an int array of
 * states, with accessors and a toString that prints both arrays' contents.
 */
package com.mobile.common.po;

import java.util.Arrays;

/**
 * 设备系统配置返回信息
 */
public class DeviceSysConfig {
    private String[] cname;
    private int[] iState;

    @Override
    public String toString() {
        // Each array prints as "null" when it has not been set.
        return "DeviceSysConfig{" +
                "cname=" + Arrays.toString(cname) +
                ", iState=" + Arrays.toString(iState) +
                '}';
    }

    public String[] getCname() {
        return cname;
    }

    public int[] getiState() {
        return iState;
    }

    public void setCname(String[] cname) {
        this.cname = cname;
    }

    public void setiState(int[] iState) {
        this.iState = iState;
    }
}
