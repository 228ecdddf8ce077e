/*
 * Carries one alarm record for display: identifiers, title, description, device and channel,
 * times, read flag, linked snapshot and video channels, and a typed classification through
 * AlarmType plus the intelligent and system subtype enums. It is a plain Serializable holder with
 * one getter and setter per field; no method derives one value from another, so a caller must fill
 * related fields consistently.
 */
package com.mobile.opensdk.bean;

import com.mobile.opensdk.config.Enum.AlarmType;
import com.mobile.opensdk.config.Enum.IntelAlarmSubType;
import com.mobile.opensdk.config.Enum.SysAlarmSubType;

import java.io.Serializable;

public class OpenAlarm implements Serializable {
    private String alarmDesc;
    private String alarmDeviceName;
    /**
     * alarmId and strId are separate strings; nothing here makes them equal or requires either one
     * to be set.
     */
    private String alarmId;
    /**
     * alarmTime, alarmTimeUTC and eventTime are kept as raw strings; no parsing or time-zone
     * conversion happens in this class, so their format is whatever the setter received.
     */
    private String alarmTime;
    private String alarmTimeUTC;
    private String alarmTitle;
    /**
     * alarmType and the two subtype fields are set independently, so an object may hold a subtype
     * that does not match its type, or both subtypes at once; enum values serialize by name.
     */
    private AlarmType alarmType;
    /**
     * Text kept beside alarmType, not computed from it.
     */
    private String alarmTypeName;
    private String channelId;
    private int channelNo;
    private String eventTime;
    private IntelAlarmSubType intelAlarmSubType;
    /**
     * An int rather than a boolean, so any int is accepted; it starts at 0.
     */
    private int isRead;
    /**
     * Both linked channel numbers default to 0 until set.
     */
    private int linkSnapChannelNo;
    private int linkVideoChannelNo;
    private String strId;
    private SysAlarmSubType sysAlarmSubType;

    public String getAlarmDesc() {
        return this.alarmDesc;
    }

    public String getAlarmDeviceName() {
        return this.alarmDeviceName;
    }

    public String getAlarmId() {
        return this.alarmId;
    }

    public String getAlarmTime() {
        return this.alarmTime;
    }

    public String getAlarmTimeUTC() {
        return this.alarmTimeUTC;
    }

    public String getAlarmTitle() {
        return this.alarmTitle;
    }

    public AlarmType getAlarmType() {
        return this.alarmType;
    }

    public String getAlarmTypeName() {
        return this.alarmTypeName;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public int getChannelNo() {
        return this.channelNo;
    }

    public String getEventTime() {
        return this.eventTime;
    }

    public IntelAlarmSubType getIntelAlarmSubType() {
        return this.intelAlarmSubType;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public int getLinkSnapChannelNo() {
        return this.linkSnapChannelNo;
    }

    public int getLinkVideoChannelNo() {
        return this.linkVideoChannelNo;
    }

    public String getStrId() {
        return this.strId;
    }

    public SysAlarmSubType getSysAlarmSubType() {
        return this.sysAlarmSubType;
    }

    public void setAlarmDesc(String alarmDesc) {
        this.alarmDesc = alarmDesc;
    }

    public void setAlarmDeviceName(String alarmDeviceName) {
        this.alarmDeviceName = alarmDeviceName;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmTimeUTC(String alarmTimeUTC) {
        this.alarmTimeUTC = alarmTimeUTC;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    public void setAlarmType(AlarmType alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setIntelAlarmSubType(IntelAlarmSubType intelAlarmSubType) {
        this.intelAlarmSubType = intelAlarmSubType;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLinkSnapChannelNo(int linkSnapChannelNo) {
        this.linkSnapChannelNo = linkSnapChannelNo;
    }

    public void setLinkVideoChannelNo(int linkVideoChannelNo) {
        this.linkVideoChannelNo = linkVideoChannelNo;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setSysAlarmSubType(SysAlarmSubType sysAlarmSubType) {
        this.sysAlarmSubType = sysAlarmSubType;
    }
}
