/*
 * Holds the settings for one playback request: a playback type, start and end time, device id,
 * file name and location, password and recording type. Each constructor sets only its own subset,
 * and every other field keeps its default: the time-based playback type, null times, empty
 * strings, location 0 and file type 1. Setters store values as given without checks, so nulls are
 * accepted.
 */
package com.mobile.basesdk.bean;

import com.mobile.basesdk.config.TDConstants;

import java.util.Calendar;

/**
 * 回放参数
 */
public class TDPlaybackParam {

    private int playbackType = TDConstants.TDPlayBackType.TDPlaybackTypeTime.getValue();// 回放类型
    /**
     * Both times stay null until a constructor or setter supplies them, so readers must allow for
     * null.
     */
    private Calendar startTime = null;// 回放开始时间
    private Calendar endTime = null;// 回放结束时间
    private String devId = "";// 设备ID
    private String fileName = "";// 录像文件名
    private int fileLocation = 0;// 文件位置
    private String password = "";// 回放密码
    private int fileType = 1;// 录像类型


    public TDPlaybackParam() {

    }

    /**
     * devId, fileName and password stay empty strings, and fileType stays 1.
     */
    public TDPlaybackParam(int playbackType, Calendar startTime, Calendar endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.playbackType = playbackType;
    }

    /**
     * Same as the three-argument form plus a password; the device and file fields keep their
     * defaults.
     */
    public TDPlaybackParam(int playbackType, Calendar startTime, Calendar endTime, String password) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.password = password;
        this.playbackType = playbackType;
    }

    public TDPlaybackParam(int playbackType, Calendar startTime, Calendar endTime, String devId, int fileLocation) {
        this.playbackType = playbackType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.devId = devId;
        this.fileLocation = fileLocation;
    }

    /**
     * The only constructor that sets fileName and fileType.
     */
    public TDPlaybackParam(int playbackType, Calendar startTime, Calendar endTime, String devId, String fileName, int fileLocation, int fileType) {
        this.playbackType = playbackType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.devId = devId;
        this.fileName = fileName;
        this.fileLocation = fileLocation;
        this.fileType = fileType;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public int getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(int fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Lists every field, including the password, with string values wrapped in single quotes,
        // so an empty devId prints as ''.
        return "TDPlaybackParam{" +
                "playbackType=" + playbackType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", devId='" + devId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileLocation=" + fileLocation +
                ", password='" + password + '\'' +
                ", fileType=" + fileType +
                '}';
    }
}
