/*
 * Carries one audio clip's data: its type, progress, id and size as ints; its name, URL, new name
 * and FTP login as strings; a channel count with a channel array; and a selection flag. Values
 * pass through the setters unchecked. The class is Serializable, so every field, the int array
 * included, travels together when the object is serialized.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;
import java.util.Arrays;

public class RecordingAudioEx implements Serializable {

    private int recordingType;
    /**
     * Progress is a plain int with no range enforced here.
     */
    private int progress;
    private int audioId;
    private String audioName;
    private String audioUrl;
    private String newName;
    private String ftpUname;
    private String ftpPwd;
    private int fileSize; //文件大小
    /**
     * chanNum and channels are set separately, and nothing keeps chanNum equal to channels.length.
     */
    private int chanNum;
    private int[] channels;

    private boolean isSelect; // 默认为false


    public int getAudioId() {
        return audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getChanNum() {
        return chanNum;
    }

    public int[] getChannels() {
        return channels;
    }

    public String getFtpPwd() {
        return ftpPwd;
    }

    public String getFtpUname() {
        return ftpUname;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getNewName() {
        return newName;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public int getRecordingType() {
        return recordingType;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setChanNum(int chanNum) {
        this.chanNum = chanNum;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array also change this object;
     * getChannels returns the same array.
     */
    public void setChannels(int[] channels) {
        this.channels = channels;
    }

    public void setFtpPwd(String ftpPwd) {
        this.ftpPwd = ftpPwd;
    }

    public void setFtpUname(String ftpUname) {
        this.ftpUname = ftpUname;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setRecordingType(int recordingType) {
        this.recordingType = recordingType;
    }


    @Override
    public String toString() {
        // Lists every field, including the FTP user name and password, and prints channels element
        // by element through Arrays.toString, or null when unset.
        return "RecordingAudioEx{" +
                "recordingType=" + recordingType +
                ", progress=" + progress +
                ", audioId=" + audioId +
                ", audioName='" + audioName + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", newName='" + newName + '\'' +
                ", ftpUname='" + ftpUname + '\'' +
                ", ftpPwd='" + ftpPwd + '\'' +
                ", fileSize=" + fileSize +
                ", chanNum=" + chanNum +
                ", channels=" + Arrays.toString(channels) +
                ", isSelect=" + isSelect +
                '}';
    }
}
