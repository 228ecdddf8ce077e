/*
 * Describes one recorded file found by a playback query: name, size, record type, and start and
 * stop times kept both as Calendar objects and as strings. The two forms are separate fields with
 * separate setters, so nothing keeps them in agreement; a caller that changes one must change the
 * other.
 */
package com.mobile.opensdk.bean;

import com.mobile.opensdk.config.Enum.RecordType;

import java.util.Calendar;

/**
 * 文件查询
 */
public class OpenPlaybackFile {
    private Calendar calendarStartTime;
    private Calendar calendarStopTime;
    private String fileName;
    private int fileSize;
    private RecordType recordType;
    private String strStartTime;
    private String strStopTime;

    public Calendar getCalendarStartTime() {
        return this.calendarStartTime;
    }

    public Calendar getCalendarStopTime() {
        return this.calendarStopTime;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public RecordType getRecordType() {
        return this.recordType;
    }

    public String getStrStartTime() {
        return this.strStartTime;
    }

    public String getStrStopTime() {
        return this.strStopTime;
    }

    /**
     * The Calendar is stored by reference, so later changes the caller makes to it also change
     * this file's start time; the same holds for the stop time and both getters.
     */
    public void setCalendarStartTime(Calendar calendarStartTime) {
        this.calendarStartTime = calendarStartTime;
    }

    public void setCalendarStopTime(Calendar calendarStopTime) {
        this.calendarStopTime = calendarStopTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public void setStrStopTime(String strStopTime) {
        this.strStopTime = strStopTime;
    }
}
