/*
 * Holds an alarm configuration with enable flags, an alarm type, two temperature bounds, an
 * AlarmTimeSegment and a list of LinkInfo entries. The list and the segment are stored by
 * reference.
 */
package com.mobile.basesdk.bean;

import java.util.List;

public class ExtDevAlarmConfig {
    private int alarm_enable;
    private int alarm_type;
    private int disarm_enable;
    private List<LinkInfo> info;
    /**
     * temp_down and temp_up are independent ints. No check keeps one below the other.
     */
    private int temp_down;
    private int temp_up;
    private AlarmTimeSegment time_seg;

    public int getAlarm_enable() {
        return this.alarm_enable;
    }

    public int getAlarm_type() {
        return this.alarm_type;
    }

    public int getDisarm_enable() {
        return this.disarm_enable;
    }

    public List<LinkInfo> getInfo() {
        return this.info;
    }

    public int getTemp_down() {
        return this.temp_down;
    }

    public int getTemp_up() {
        return this.temp_up;
    }

    public AlarmTimeSegment getTime_seg() {
        return this.time_seg;
    }

    public void setAlarm_enable(int alarm_enable) {
        this.alarm_enable = alarm_enable;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public void setDisarm_enable(int disarm_enable) {
        this.disarm_enable = disarm_enable;
    }

    public void setInfo(List<LinkInfo> info) {
        this.info = info;
    }

    public void setTemp_down(int temp_down) {
        this.temp_down = temp_down;
    }

    public void setTemp_up(int temp_up) {
        this.temp_up = temp_up;
    }

    public void setTime_seg(AlarmTimeSegment time_seg) {
        this.time_seg = time_seg;
    }

    @Override
    public String toString() {
        // toString leaves out temp_up and temp_down. It prints time_seg and info through their own
        // toString, and null values print as null.
        return new StringBuilder("ExtDevAlarmConfig [alarm_type=").append(this.alarm_type)
                .append(", alarm_enable=").append(this.alarm_enable).append(", disarm_enable=")
                .append(this.disarm_enable).append(", time_seg=").append(this.time_seg).append(", info=")
                .append(this.info).append("]").toString();
    }
}
