package com.mobile.common.po;

/**
 * The alarm output ports of a device.
 */
public class AlarmOutPort {
    private int count;
    private AlarmOutMsg[] list;

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(AlarmOutMsg[] list) {
        this.list = list;
    }
}
