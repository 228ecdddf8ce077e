/*
 * Holds a channel's ability query: a count, two int arrays of ids and values, and a result code.
 * Both arrays are kept as given, not copied, and count is not checked against their lengths.
 */
package com.mobile.common.po;

/**
 * Filled in or read by the native library (sdkGetConfig/sdkSetConfig).
 */
public class DeviceAbility {
    private int chnNum;
    private int count;
    private int[] id_list;
    private int[] value_list;
    private int result;

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId_list(int[] id_list) {
        this.id_list = id_list;
    }

    public void setValue_list(int[] value_list) {
        this.value_list = value_list;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
