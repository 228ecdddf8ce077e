/*
 * Carries a device's DDNS login switch and its maximum channel count as two ints, with plain
 * accessors and a toString.
 */
package com.mobile.common.po;

public class DDNSEnable {
    private int ddnslogin_enable;  //0 关闭，1 开启，
    private int channel_num;    //最大通道数

    @Override
    public String toString() {
        return "DDNSEnable [ddnslogin_enable=" + ddnslogin_enable
                + ", channel_num=" + channel_num + "]";
    }

    public int getChannel_num() {
        return channel_num;
    }

    public int getDdnslogin_enable() {
        return ddnslogin_enable;
    }

    public void setChannel_num(int channel_num) {
        this.channel_num = channel_num;
    }

    /**
     * Any int is stored without a range check, though the field comment expects only 0 (off) or 1
     * (on).
     */
    public void setDdnslogin_enable(int ddnslogin_enable) {
        this.ddnslogin_enable = ddnslogin_enable;
    }
}
