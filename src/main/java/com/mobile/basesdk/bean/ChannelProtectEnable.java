/*
 * Holds an alert type, a chn array with a separate count, an enable value and a result code, all
 * as ints set and read through plain accessors.
 */
package com.mobile.basesdk.bean;

public class ChannelProtectEnable {
    private int alertType;
    private int[] chn;
    /**
     * Kept apart from chn, so nothing ties it to chn.length; keep both in step when changing one.
     */
    private int count;
    private int enable;
    private int result;

    public int getAlertType() {
        return alertType;
    }

    public int[] getChn() {
        return chn;
    }

    public int getCount() {
        return count;
    }

    public int getEnable() {
        return enable;
    }

    public int getResult() {
        return result;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public void setChn(int[] chn) {
        this.chn = chn;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
