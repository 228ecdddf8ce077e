/*
 * Groups a fixed-size array of FacePicData records with hour, min and sec values and a separate
 * faceCount. All fields are public and are also reachable through getters and setters.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

public class FacePicInfo {
    public int hour;
    public int min;
    public int sec;
    public int faceCount;
    /**
     * The array starts with 32 null slots, and faceCount is never checked against it. toString
     * prints all 32 entries, empty ones as "null", so a reader should rely on both faceCount and
     * null checks.
     */
    public FacePicData[] facePicDatas = new FacePicData[32];

    @Override
    public String toString() {
        return "FacePicInfo{" +
                "faceCount=" + faceCount +
                ", hour=" + hour +
                ", min=" + min +
                ", sec=" + sec +
                ", facePicDatas=" + Arrays.toString(facePicDatas) +
                '}';
    }

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public FacePicData[] getFacePicDatas() {
        return facePicDatas;
    }

    public void setFacePicDatas(FacePicData[] facePicDatas) {
        this.facePicDatas = facePicDatas;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }
}
