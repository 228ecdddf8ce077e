/*
 * Holds the reply to a switch command: a channel count, a command code, an item count, a result
 * code and an int array of per-item status values. It has only accessors and a toString, and
 * whoever fills it decides what each code means.
 */
package com.mobile.common.po;

import java.util.Arrays;

public class CommonSwitch {
    private int chnNum;
    private int cmd;
    private int count;
    private int result;
    private int[] status;

    @Override
    public String toString() {
        return "CommonSwitch [chnNum=" + chnNum + ", cmd=" + cmd + ", count="
                + count + ", result=" + result + ", status="
                + Arrays.toString(status) + "]";
    }

    public int getChnNum() {
        return chnNum;
    }

    public int getCmd() {
        return cmd;
    }

    public int getCount() {
        return count;
    }

    public int getResult() {
        return result;
    }

    /**
     * Returns the stored status array itself; count and the array length are set separately and
     * are not kept in step by this class.
     */
    public int[] getStatus() {
        return status;
    }

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStatus(int[] status) {
        this.status = status;
    }

}
