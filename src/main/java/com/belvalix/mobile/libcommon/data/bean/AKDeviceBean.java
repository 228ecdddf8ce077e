/*
 * Holds one device's settings as parsed by Gson from JSON, with each field reachable through a
 * plain getter and setter. Keys given by @SerializedName differ from the Java names. Under Gson's
 * default naming, firmware, dtmf, repost, status, mac, sip, relay and location match JSON keys
 * spelled like the fields. Relay lists stay as raw JsonArray values for callers to read.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class AKDeviceBean implements Cloneable {

    @SerializedName("is_need_monitor")
    private int isNeedMonitor;
    private String firmware;
    private String dtmf;
    /**
     * Initializers such as this 0 survive parsing when the key is absent. Gson builds the object
     * through the implicit no-arg constructor and overwrites only the keys present in the JSON.
     */
    private int repost = 0;
    private String status;
    private String mac;
    private String sip;
    @SerializedName("rtsp_pwd")
    private String rtspPassword;
    @SerializedName("rtsp_nonce")
    private String rtspNonce;
    @SerializedName("dev_type")
    private String deviceType;
    @SerializedName("camera_num")
    private int cameraNum = 1;
    @SerializedName("arming_function")
    private int armingFunction;
    @SerializedName("allow_hold_door")
    private int allowHoldDoor = 0;
    @SerializedName("dclient_ver")
    private String dclientVersion;
    @SerializedName("is_public")
    private String publicDevice;
    @SerializedName("security_relay")
    private JsonArray securityRelay;
    private JsonArray relay;

    private String location;

    public int getAllowHoldDoor() {
        return allowHoldDoor;
    }

    public int getArmingFunction() {
        return armingFunction;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    public String getDclientVersion() {
        return dclientVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDtmf() {
        return dtmf;
    }

    public String getFirmware() {
        return firmware;
    }

    public int getIsNeedMonitor() {
        return isNeedMonitor;
    }

    public String getLocation() {
        return location;
    }

    public String getMac() {
        return mac;
    }

    public String getPublicDevice() {
        return publicDevice;
    }


    public JsonArray getRelay() {
        return relay;
    }

    public int getRepost() {
        return repost;
    }

    public String getRtspNonce() {
        return rtspNonce;
    }

    public String getRtspPassword() {
        return rtspPassword;
    }

    public JsonArray getSecurityRelay() {
        return securityRelay;
    }

    public String getSip() {
        return sip;
    }

    public String getStatus() {
        return status;
    }

    public void setAllowHoldDoor(int allowHoldDoor) {
        this.allowHoldDoor = allowHoldDoor;
    }

    public void setArmingFunction(int armingFunction) {
        this.armingFunction = armingFunction;
    }

    public void setCameraNum(int cameraNum) {
        this.cameraNum = cameraNum;
    }

    public void setDclientVersion(String dclientVersion) {
        this.dclientVersion = dclientVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDtmf(String dtmf) {
        this.dtmf = dtmf;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setIsNeedMonitor(int isNeedMonitor) {
        this.isNeedMonitor = isNeedMonitor;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPublicDevice(String publicDevice) {
        this.publicDevice = publicDevice;
    }

    public void setRelay(JsonArray relay) {
        this.relay = relay;
    }

    public void setRepost(int repost) {
        this.repost = repost;
    }

    public void setRtspNonce(String rtspNonce) {
        this.rtspNonce = rtspNonce;
    }

    public void setRtspPassword(String rtspPassword) {
        this.rtspPassword = rtspPassword;
    }

    public void setSecurityRelay(JsonArray securityRelay) {
        this.securityRelay = securityRelay;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
