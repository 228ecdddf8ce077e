/*
 * A mutable record of one found recording: name, size, record type, alarm subtype and start and
 * stop times. Each time is kept twice, as text and as a Calendar, through separate setters;
 * nothing keeps a pair in step, so whoever fills one form must fill the other.
 */
package com.mobile.basesdk.bean;

import java.util.Calendar;

/**
 * A recording found on the device.
 */
public class TDHardPlayFile {
    private String fileName;
    /**
     * An int, so the largest size it can hold is 2147483647.
     */
    private int fileSize;
    private String strStartTime;
    private String strStopTime;
    private Calendar calendarStartTime;
    private Calendar calendarStopTime;
    private int recordType;
    private int alarmSubType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public String getStrStopTime() {
        return strStopTime;
    }

    public void setStrStopTime(String strStopTime) {
        this.strStopTime = strStopTime;
    }

    /**
     * Returns the stored Calendar itself, so changing it changes this file's start time.
     */
    public Calendar getCalendarStartTime() {
        return calendarStartTime;
    }

    public void setCalendarStartTime(Calendar calendarStartTime) {
        this.calendarStartTime = calendarStartTime;
    }

    public Calendar getCalendarStopTime() {
        return calendarStopTime;
    }

    public void setCalendarStopTime(Calendar calendarStopTime) {
        this.calendarStopTime = calendarStopTime;
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * Any int is accepted; no value is checked against the record kinds of a search.
     */
    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getAlarmSubType() {
        return alarmSubType;
    }

    public void setAlarmSubType(int alarmSubType) {
        this.alarmSubType = alarmSubType;
    }
}
