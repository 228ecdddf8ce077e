/*
 * Device record filled by Gson. The @SerializedName annotations map snake_case JSON keys onto
 * camelCase fields, and fields without one use their own names. Getters and setters give plain
 * access to the fields.
 */
package com.belvalix.mobile.libcommon.bean;

import com.google.gson.annotations.SerializedName;

public class DranonixDeviceBean {

    /**
     * For example, a JSON key device_id fills deviceId. The key deviceId alone would not, because
     * Gson matches on the annotated name.
     */
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_type")
    private int deviceType;
    /**
     * location and status carry no annotation, so the JSON keys must be exactly location and
     * status.
     */
    private String location;
    @SerializedName("owner_caption")
    private String ownerCaption;
    @SerializedName("pc_device_sn")
    private String pcDeviceSn;
    private String status;
    /**
     * If a JSON key is absent, the int fields keep 0 and the String fields keep null. Gson leaves
     * the field untouched.
     */
    @SerializedName("i_channel_count")
    private int iChannelCount;
    @SerializedName("i_conn_type")
    private int iConnType;

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getLocation() {
        return location;
    }

    public String getOwnerCaption() {
        return ownerCaption;
    }

    public String getPcDeviceSn() {
        return pcDeviceSn;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The accessor names keep the i prefix of the fields, as in getiChannelCount. The capital
     * letter comes after the i.
     */
    public int getiChannelCount() {
        return iChannelCount;
    }

    public int getiConnType() {
        return iConnType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOwnerCaption(String ownerCaption) {
        this.ownerCaption = ownerCaption;
    }

    public void setPcDeviceSn(String pcDeviceSn) {
        this.pcDeviceSn = pcDeviceSn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setiChannelCount(int iChannelCount) {
        this.iChannelCount = iChannelCount;
    }

    public void setiConnType(int iConnType) {
        this.iConnType = iConnType;
    }
}
