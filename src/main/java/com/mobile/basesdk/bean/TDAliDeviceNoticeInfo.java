/*
 * Serializable holder for one notification setting of a device event: the event's id and name,
 * whether notice is on, and an alarm type, each set and read through plain accessors with no
 * checks.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * 阿里云设备通知信息
 **/
public class TDAliDeviceNoticeInfo implements Serializable
{
    /**事件ID*/
    private String eventId;
    /**事件名称*/
    private String eventName;
    /**是否启用通知*/
    private boolean noticeEnabled;
    /**智能报警类型*/
    private int alarmType;

    public int getAlarmType() {
        return alarmType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isNoticeEnabled() {
        return noticeEnabled;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setNoticeEnabled(boolean noticeEnabled) {
        this.noticeEnabled = noticeEnabled;
    }

    @Override
    public String toString() {
        // Puts the two strings in quotes, so an empty name prints as '' and a null one as 'null',
        // for example eventId='7', eventName='null', noticeEnabled=false, alarmType=0.
        return "TDAliDeviceNoticeInfo{" +
                "eventId='" + eventId + '\'' +
                ", eventName='" + eventName + '\'' +
                ", noticeEnabled=" + noticeEnabled +
                ", alarmType=" + alarmType +
                '}';
    }
}
