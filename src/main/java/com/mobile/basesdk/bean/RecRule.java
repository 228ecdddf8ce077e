/*
 * Holds one recording rule as four ints: enable, mode, start_time and end_time. No check is made
 * on their values or on start against end.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * 录像规则
 */

public class RecRule implements Serializable {

    /**
     * The fields are public, so they can be read or written directly as well as through the
     * accessors.
     */
    public int enable;
    public int mode;
    public int start_time;
    public int end_time;


    public int getEnable() {
        return enable;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getMode() {
        return mode;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    @Override
    public String toString() {
        // Prints all four fields in a single line.
        return "RecRule{" +
                "enable=" + enable +
                ", mode=" + mode +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                '}';
    }
}
