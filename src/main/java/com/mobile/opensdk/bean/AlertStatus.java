/*
 * Holds one alarm-status reply: a result code, a channel count and an int array of per-channel
 * statuses; toString prints the array's contents through Arrays.toString, or "null" when the array
 * is unset.
 */
package com.mobile.opensdk.bean;

import java.util.Arrays;

public class AlertStatus {

    private int result;
    private int channelNum;
    private int[] status;

    @Override
    public String toString() {
        return "AlertStatus [result=" + this.result +
                ", channelNum=" + this.channelNum +
                ", status=" + Arrays.toString(this.status) +
                "]";
    }

    public int getChannelNum() {
        return this.channelNum;
    }

    public int getResult() {
        return this.result;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes show up here;
     * nothing ties its length to channelNum.
     */
    public int[] getStatus() {
        return this.status;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStatus(int[] status) {
        this.status = status;
    }
}
