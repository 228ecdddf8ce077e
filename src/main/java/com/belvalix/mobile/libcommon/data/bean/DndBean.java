/*
 * Holds a do-not-disturb window as parsed by Gson: start_time and end_time, kept as unparsed
 * strings, plus an int status.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class DndBean implements Cloneable {

    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * Package-private and unannotated, so it matches the JSON key status and can be read in this
     * package without the getter. When absent it stays 0.
     */
    int status;


    @Override
    public String toString() {
        return "DndBean{" +
                "status=" + status +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
