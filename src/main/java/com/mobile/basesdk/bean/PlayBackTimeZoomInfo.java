/*
 * Holds time-zone settings in two parallel sets, one named device and one custom, each with a
 * checked flag, a zone string and a SummerTimeParamBean. It also holds a type code, a minute count
 * and a string form of the device summer time. All fields are private and reached only through
 * getters and setters. None of them validates values or relates the device and custom sets to each
 * other or to type.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * Serializable without a fixed serialVersionUID, so field changes alter the computed version.
 * Serializing an instance with a non-null summer-time bean also needs SummerTimeParamBean to be
 * Serializable; otherwise it throws NotSerializableException.
 */
public class PlayBackTimeZoomInfo implements Serializable {
    private int type;
    private boolean deviceSummerTimeChecked;
    private String deviceTimeZone;
    private boolean customSummerTimeChecked;
    private String customTimeZone;
    /**
     * dayLightMinute is stored on its own. Nothing here derives it from the summer-time beans or
     * checks its range.
     */
    private int dayLightMinute;
    private SummerTimeParamBean deviceSummerTimeInfo;
    private SummerTimeParamBean customSummerTimeInfo;
    /**
     * deviceSummerTimeStr is set independently of deviceSummerTimeInfo, so updating one does not
     * update the other.
     */
    private String deviceSummerTimeStr;


    /**
     * Omits deviceSummerTimeStr and prints the booleans inside quotes. The nested beans print
     * through their own toString, or as "null" when unset.
     */
    @Override
    public String toString() {
        return "PlayBackTimeZoomInfo{" +
                "type=" + type +
                ", deviceSummerTimeChecked='" + deviceSummerTimeChecked + '\'' +
                ", deviceTimeZone='" + deviceTimeZone + '\'' +
                ", customSummerTimeChecked='" + customSummerTimeChecked + '\'' +
                ", customTimeZone='" + customTimeZone + '\'' +
                ", dayLightMinute=" + dayLightMinute +
                ", deviceSummerTimeInfo=" + deviceSummerTimeInfo +
                ", customSummerTimeInfo=" + customSummerTimeInfo +
                '}';
    }

    public String getDeviceSummerTimeStr() {
        return deviceSummerTimeStr;
    }

    public void setDeviceSummerTimeStr(String deviceSummerTimeStr) {
        this.deviceSummerTimeStr = deviceSummerTimeStr;
    }

    public SummerTimeParamBean getCustomSummerTimeInfo() {
        return customSummerTimeInfo;
    }

    public void setCustomSummerTimeInfo(SummerTimeParamBean customSummerTimeInfo) {
        this.customSummerTimeInfo = customSummerTimeInfo;
    }

    public SummerTimeParamBean getDeviceSummerTimeInfo() {
        return deviceSummerTimeInfo;
    }

    public void setDeviceSummerTimeInfo(SummerTimeParamBean deviceSummerTimeInfo) {
        this.deviceSummerTimeInfo = deviceSummerTimeInfo;
    }

    public boolean isDeviceSummerTimeChecked() {
        return deviceSummerTimeChecked;
    }

    public void setDeviceSummerTimeChecked(boolean deviceSummerTimeChecked) {
        this.deviceSummerTimeChecked = deviceSummerTimeChecked;
    }

    public String getDeviceTimeZone() {
        return deviceTimeZone;
    }

    public void setDeviceTimeZone(String deviceTimeZone) {
        this.deviceTimeZone = deviceTimeZone;
    }

    public boolean isCustomSummerTimeChecked() {
        return customSummerTimeChecked;
    }

    public void setCustomSummerTimeChecked(boolean customSummerTimeChecked) {
        this.customSummerTimeChecked = customSummerTimeChecked;
    }

    public String getCustomTimeZone() {
        return customTimeZone;
    }

    public void setCustomTimeZone(String customTimeZone) {
        this.customTimeZone = customTimeZone;
    }

    public int getDayLightMinute() {
        return dayLightMinute;
    }

    public void setDayLightMinute(int dayLightMinute) {
        this.dayLightMinute = dayLightMinute;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
