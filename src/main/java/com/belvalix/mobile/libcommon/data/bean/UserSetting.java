/*
 * Three user settings decoded by Gson, each with an initialiser that stays in force when its key
 * is missing from the JSON.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class UserSetting implements Cloneable {
    @SerializedName("enable_strong_alarm")
    private int enableStrongAlarm = 0; // 默认0非强告警
    @SerializedName("is_have_booking")
    private int isHaveBooking = 0; // 默认0非预约
    /**
     * Unlike the two int flags, enable_show_hold_door is kept as text with default "0", so test it
     * with string equality; Gson turns a numeric JSON 0 into the string "0".
     */
    @SerializedName("enable_show_hold_door")
    private String holdDoor = "0";

    @Override
    public String toString() {
        return "UserSetting{" +
                "enableStrongAlarm=" + enableStrongAlarm +
                ", isHaveBooking=" + isHaveBooking +
                ", holdDoor=" + holdDoor +
                '}';
    }

    public int getEnableStrongAlarm() {
        return enableStrongAlarm;
    }

    public String getHoldDoor() {
        return holdDoor;
    }

    public int getIsHaveBooking() {
        return isHaveBooking;
    }

    public void setEnableStrongAlarm(int enableStrongAlarm) {
        this.enableStrongAlarm = enableStrongAlarm;
    }

    public void setHoldDoor(String holdDoor) {
        this.holdDoor = holdDoor;
    }

    public void setIsHaveBooking(int isHaveBooking) {
        this.isHaveBooking = isHaveBooking;
    }
}
