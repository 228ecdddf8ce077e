/*
 * Serializable holder for one alarm event setting: device id, event type, interval, home or away
 * mode, time zone, channel, switch state and the time sections when the alarm applies. Fields are
 * set and read through plain accessors with no checks, and toString builds a one-line summary for
 * logs.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlarmEventEntity implements Serializable {

    /**
     * 报警事件对象  {"iotId":"xx","eventInterval":120,"eventType":1,"alarmType":1,"timeSection":[{"endHour":12,"endMinute":0,
     * "endSecond":10,"startHour":11,"startMinute":0,"startSecond":10}]}
     *
     */

    private String iotId;
    private int eventType;//报警类型
    private int eventInterval;//报警时间
    private int alarmType;//0. home 设备在家 1. away 设备离开 ，------->默认为0
    /**
     * A CopyOnWriteArrayList lets the sections be iterated while another thread edits them without
     * ConcurrentModificationException; the getter returns this same list, so edits made through it
     * change the entity.
     */
    private CopyOnWriteArrayList<TimeSection> timeSection;//报警生效时间

    /**
     * timeZone, channelNo and switchOn are not part of the JSON example above and are filled only
     * through their setters.
     */
    private int timeZone;
    private int channelNo;
    private boolean switchOn;
    public int getAlarmType() {
        return alarmType;
    }

    @Override
    public String toString() {
        // The summary covers every field except channelNo, and the sections print through the
        // list's own toString inside quotes.
        return "AlarmEventEntity{" +
                "iotId='" + iotId + '\'' +
                ", eventType=" + eventType +
                ", eventInterval=" + eventInterval +
                ", alarmType=" + alarmType +
                ", timeSection='" + timeSection + '\'' +
                ", timeZone=" + timeZone +
                ", switchOn=" + switchOn +
                '}';
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getEventInterval() {
        return eventInterval;
    }

    public int getEventType() {
        return eventType;
    }

    public String getIotId() {
        return iotId;
    }

    public CopyOnWriteArrayList<TimeSection> getTimeSection() {
        return timeSection;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setEventInterval(int eventInterval) {
        this.eventInterval = eventInterval;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public void setTimeSection(CopyOnWriteArrayList<TimeSection> timeSection) {
        this.timeSection = timeSection;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
