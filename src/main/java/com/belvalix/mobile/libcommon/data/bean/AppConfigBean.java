/*
 * Holds the app's account and feature configuration as parsed by Gson from JSON. Every field is
 * exposed through a plain getter and setter with no checks or conversions. Most switches are ints,
 * though have_public_dev and motion_alert arrive as strings, and landline lists stay as raw
 * JsonArray values. Field initializers act as defaults for keys missing from the JSON, because
 * Gson creates the object through the implicit no-arg constructor and overwrites only the keys it
 * finds.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class AppConfigBean implements Cloneable {

    /**
     * role, node and uid carry no annotation, so under Gson's default naming they match JSON keys
     * spelled exactly like the fields.
     */
    private int role;
    /**
     * The annotation repeats the field name, so the JSON key stays landline even if the field is
     * later renamed.
     */
    @SerializedName("landline")
    private JsonArray landline;
    private String node;
    @SerializedName("trans_type")
    private String transType;
    /**
     * From here on the JSON key and the Java name usually differ; for example, account_expire
     * fills accountExpire, so searching for a key finds only its annotation.
     */
    @SerializedName("account_expire")
    private int accountExpire;
    private String uid;
    @SerializedName("show_thirdparty_lock")
    private int showThirdpartyLock;
    @SerializedName("video_bitrate")
    private String videoBitrate;
    @SerializedName("show_tempkey")
    private int showTempKey;
    @SerializedName("video_storage_time")
    private String videoStorageTime;
    @SerializedName("sip_server_ipv6")
    private String sipServerIPV6;
    @SerializedName("check_dev")
    private int checkDev = 1;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("have_public_dev")
    private String havePublicDevice;
    @SerializedName("motion_alert")
    private String motionAlert;
    @SerializedName("enable_pin_config")
    private int enablePin;
    @SerializedName("show_payment")
    private int showPayment;
    @SerializedName("show_pm")
    private int showPm = 0;
    @SerializedName("rtp_confuse")
    private int rtpConfuse;
    @SerializedName("show_landline")
    private int showLandline;
    @SerializedName("data_collection")
    private int dataCollection;
    @SerializedName("show_subscription")
    private int showSubscription;
    @SerializedName("room_name")
    private String roomName;
    @SerializedName("room_title")
    private String roomTitle;
    @SerializedName("show_face")
    private int showFace = 1;
    @SerializedName("project_name")
    private String projectName;
    @SerializedName("surplus_expire_day")
    private int expireDay;
    @SerializedName("community_contact")
    private int showCommunityContact = 0;
    @SerializedName("check_slave")
    private int checkSlave = 1;
    @SerializedName("enable_confirm_flag")
    private int enableConfirmFlag = 1;
    @SerializedName("enable_third_camera")
    private int enableThirdCamera = 1;
    @SerializedName("is_site_link")
    private int isSiteLink;
    @SerializedName("pin_init")
    private int pinInit = 1;
    @SerializedName("enable_smarthome")
    private int enableSmartHome = 0;
    @SerializedName("call_enable")
    private int callEnable = 1;
    @SerializedName("is_old_community")
    private int isOldCommunity = 0;
    @SerializedName("show_id_access")
    private int showIdAccess = 0;
    @SerializedName("all_sites_landline")
    private JsonArray allSiteLandline;
    @SerializedName("sip")
    private String sipNumber;
    @SerializedName("sip_passwd")
    private String sipPassword;
    @SerializedName("sip_server")
    private String sipServer;
    @SerializedName("main_sip")
    private String mainSip;
    @SerializedName("main_sip_passwd")
    private String mainSipPasswd;
    @SerializedName("codec")
    private String videoCodec;
    @SerializedName("video_res")
    private String videoRes;
    @SerializedName("enable_create_rf")
    private int enableCreateRf = 1;
    @SerializedName("group_num")
    private int groupNum = 0;
    @SerializedName("personnel_num")
    private int personnelNum = 0;

    /**
     * Like every accessor here, this returns the field with no validation; when account_expire is
     * absent it yields 0.
     */
    public int getAccountExpire() {
        return accountExpire;
    }

    public JsonArray getAllSiteLandline() {
        return allSiteLandline;
    }

    public int getCallEnable() {
        return callEnable;
    }

    public int getCheckDev() {
        return checkDev;
    }

    public int getCheckSlave() {
        return checkSlave;
    }

    public int getDataCollection() {
        return dataCollection;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getEnableConfirmFlag() {
        return enableConfirmFlag;
    }

    public int getEnableCreateRf() {
        return enableCreateRf;
    }

    public int getEnablePin() {
        return enablePin;
    }

    public int getEnableSmartHome() {
        return enableSmartHome;
    }

    public int getEnableThirdCamera() {
        return enableThirdCamera;
    }

    /**
     * Returns 0 when surplus_expire_day was missing from the JSON, since the field has no
     * initializer.
     */
    public int getExpireDay() {
        return expireDay;
    }

    public int getGroupNum() {
        return groupNum;
    }


    public String getHavePublicDevice() {
        return havePublicDevice;
    }

    public int getIsOldCommunity() {
        return isOldCommunity;
    }

    public int getIsSiteLink() {
        return isSiteLink;
    }

    /**
     * Returns the same JsonArray that Gson stored, or null if landline was absent.
     */
    public JsonArray getLandline() {
        return landline;
    }

    public String getMainSip() {
        return mainSip;
    }

    public String getMainSipPasswd() {
        return mainSipPasswd;
    }

    public String getMotionAlert() {
        return motionAlert;
    }

    public String getNode() {
        return node;
    }

    public int getPersonnelNum() {
        return personnelNum;
    }

    public int getPinInit() {
        return pinInit;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getRole() {
        return role;
    }

    public String getRoomName() {
        return roomName;
    }


    public String getRoomTitle() {
        return roomTitle;
    }

    public int getRtpConfuse() {
        return rtpConfuse;
    }

    public int getShowCommunityContact() {
        return showCommunityContact;
    }

    public int getShowFace() {
        return showFace;
    }

    public int getShowIdAccess() {
        return showIdAccess;
    }

    public int getShowLandline() {
        return showLandline;
    }

    public int getShowPayment() {
        return showPayment;
    }

    public int getShowPm() {
        return showPm;
    }

    public int getShowSubscription() {
        return showSubscription;
    }

    public int getShowTempKey() {
        return showTempKey;
    }

    public int getShowThirdpartyLock() {
        return showThirdpartyLock;
    }

    /**
     * Returns the value sent under the JSON key sip, or null when that key was missing.
     */
    public String getSipNumber() {
        return sipNumber;
    }

    public String getSipPassword() {
        return sipPassword;
    }

    public String getSipServer() {
        return sipServer;
    }


    /**
     * Returns sip_server_ipv6 as received. It is held apart from sipServer, and neither getter
     * falls back to the other.
     */
    public String getSipServerIPV6() {
        return sipServerIPV6;
    }

    public String getTransType() {
        return transType;
    }

    public String getUid() {
        return uid;
    }

    public String getVideoBitrate() {
        return videoBitrate;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public String getVideoRes() {
        return videoRes;
    }

    public String getVideoStorageTime() {
        return videoStorageTime;
    }

    /**
     * Setters overwrite fields directly and accept any value, including negatives or null, with no
     * range or format check.
     */
    public void setAccountExpire(int accountExpire) {
        this.accountExpire = accountExpire;
    }

    public void setAllSiteLandline(JsonArray allSiteLandline) {
        this.allSiteLandline = allSiteLandline;
    }

    public void setCallEnable(int callEnable) {
        this.callEnable = callEnable;
    }

    public void setCheckDev(int checkDev) {
        this.checkDev = checkDev;
    }

    public void setCheckSlave(int checkSlave) {
        this.checkSlave = checkSlave;
    }

    public void setDataCollection(int dataCollection) {
        this.dataCollection = dataCollection;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEnableConfirmFlag(int enableConfirmFlag) {
        this.enableConfirmFlag = enableConfirmFlag;
    }

    public void setEnableCreateRf(int enableCreateRf) {
        this.enableCreateRf = enableCreateRf;
    }

    public void setEnablePin(int enablePin) {
        this.enablePin = enablePin;
    }

    public void setEnableSmartHome(int enableSmartHome) {
        this.enableSmartHome = enableSmartHome;
    }

    public void setEnableThirdCamera(int enableThirdCamera) {
        this.enableThirdCamera = enableThirdCamera;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public void setHavePublicDevice(String havePublicDevice) {
        this.havePublicDevice = havePublicDevice;
    }

    public void setIsOldCommunity(int isOldCommunity) {
        this.isOldCommunity = isOldCommunity;
    }

    public void setIsSiteLink(int isSiteLink) {
        this.isSiteLink = isSiteLink;
    }

    public void setLandline(JsonArray landline) {
        this.landline = landline;
    }

    public void setMainSip(String mainSip) {
        this.mainSip = mainSip;
    }

    public void setMainSipPasswd(String mainSipPasswd) {
        this.mainSipPasswd = mainSipPasswd;
    }

    public void setMotionAlert(String motionAlert) {
        this.motionAlert = motionAlert;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setPersonnelNum(int personnelNum) {
        this.personnelNum = personnelNum;
    }

    public void setPinInit(int pinInit) {
        this.pinInit = pinInit;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRtpConfuse(int rtpConfuse) {
        this.rtpConfuse = rtpConfuse;
    }

    public void setShowCommunityContact(int showCommunityContact) {
        this.showCommunityContact = showCommunityContact;
    }

    public void setShowFace(int showFace) {
        this.showFace = showFace;
    }

    public void setShowIdAccess(int showIdAccess) {
        this.showIdAccess = showIdAccess;
    }

    public void setShowLandline(int showLandline) {
        this.showLandline = showLandline;
    }

    public void setShowPayment(int showPayment) {
        this.showPayment = showPayment;
    }

    public void setShowPm(int showPm) {
        this.showPm = showPm;
    }

    public void setShowSubscription(int showSubscription) {
        this.showSubscription = showSubscription;
    }

    public void setShowTempKey(int showTempKey) {
        this.showTempKey = showTempKey;
    }

    public void setShowThirdpartyLock(int showThirdpartyLock) {
        this.showThirdpartyLock = showThirdpartyLock;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }

    public void setSipServer(String sipServer) {
        this.sipServer = sipServer;
    }

    public void setSipServerIPV6(String sipServerIPV6) {
        this.sipServerIPV6 = sipServerIPV6;
    }


    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoBitrate(String videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setVideoRes(String videoRes) {
        this.videoRes = videoRes;
    }


    public void setVideoStorageTime(String videoStorageTime) {
        this.videoStorageTime = videoStorageTime;
    }
}
