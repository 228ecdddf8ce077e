/*
 * Holds smart alarm settings: int flags for capture, colour LED, follow, record and white light; a
 * sound number and sound enable; a sensitivity; and an area given as top, left, width and height.
 * It also holds a multi-line support flag and a TaskSchedule array. The accessors only store and
 * return values, and nothing checks ranges or ties fields together.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class SmartAlarmEnable implements Serializable {
    /**
     * The alarm switches are ints, not booleans, so any value passes through unchanged; this class
     * gives no meaning to particular values.
     */
    private int alert_capture;
    private int alert_color_led;
    private int alert_follow;
    private int alert_record;
    private int alert_white_light;
    private int sound_number;
    private int alert_sensitive;
    private int sound_enable;
    /**
     * The four area values are stored independently, with no check that width and height are
     * positive or that the box fits any frame.
     */
    private int area_top;
    private int area_height;
    private int area_left;
    private int area_width;
    /**
     * This boolean field carries an is prefix, and its accessors are isSupportMultiLineEnable and
     * setSupportMultiLineEnable. Bean-style tools therefore see a property named
     * supportMultiLineEnable, while field-based mappers use the full field name.
     */
    private boolean isSupportMultiLineEnable;
    /**
     * Unlike the other fields, time_record is public and can be replaced directly without the
     * setter.
     */
    public TaskSchedule[] time_record;

    public int getAlert_capture() {
        return alert_capture;
    }

    public int getAlert_color_led() {
        return alert_color_led;
    }

    public int getAlert_follow() {
        return alert_follow;
    }

    public int getAlert_record() {
        return alert_record;
    }

    public int getAlert_sensitive() {
        return alert_sensitive;
    }

    public int getAlert_white_light() {
        return alert_white_light;
    }

    public int getArea_height() {
        return area_height;
    }

    public int getArea_left() {
        return area_left;
    }

    public int getArea_top() {
        return area_top;
    }

    public int getArea_width() {
        return area_width;
    }

    public int getSound_enable() {
        return sound_enable;
    }

    public int getSound_number() {
        return sound_number;
    }

    public boolean isSupportMultiLineEnable() {
        return isSupportMultiLineEnable;
    }

    public TaskSchedule[] getTime_record() {
        return time_record;
    }

    public void setAlert_capture(int alert_capture) {
        this.alert_capture = alert_capture;
    }

    public void setAlert_color_led(int alert_color_led) {
        this.alert_color_led = alert_color_led;
    }

    public void setAlert_follow(int alert_follow) {
        this.alert_follow = alert_follow;
    }

    public void setAlert_record(int alert_record) {
        this.alert_record = alert_record;
    }

    public void setAlert_sensitive(int alert_sensitive) {
        this.alert_sensitive = alert_sensitive;
    }

    public void setAlert_white_light(int alert_white_light) {
        this.alert_white_light = alert_white_light;
    }

    public void setArea_height(int area_height) {
        this.area_height = area_height;
    }

    public void setArea_left(int area_left) {
        this.area_left = area_left;
    }

    public void setArea_top(int area_top) {
        this.area_top = area_top;
    }

    public void setArea_width(int area_width) {
        this.area_width = area_width;
    }

    public void setSound_enable(int sound_enable) {
        this.sound_enable = sound_enable;
    }

    public void setSound_number(int sound_number) {
        this.sound_number = sound_number;
    }

    public void setTime_record(TaskSchedule[] time_record) {
        this.time_record = time_record;
    }

    public void setSupportMultiLineEnable(boolean supportMultiLineEnable) {
        isSupportMultiLineEnable = supportMultiLineEnable;
    }
}
