/*
 * Holds one alarm record as a plain mutable bean: every field has a matching getter and setter
 * that read or assign it directly, with no validation, defaults or derived values. Identity fields
 * (user account, group, host, channel) sit beside alarm type codes, picture references, recording
 * offsets and a set of 0/1 per-client support flags. The int fields start at 0 and the String and
 * list fields at null until a setter runs, so a reader cannot tell an unset value from an explicit
 * 0. Nothing here is synchronized, so an instance shared across threads needs outside locking.
 */
package com.mobile.opensdk.po;

import java.util.ArrayList;

public class PoProAlarmInfo {
    /**
     * Kept as an int, not a boolean, and setIsAlarm stores whatever it is given, so nothing here
     * limits it to 0 or 1.
     */
    private int isAlarm;
    private String userAccount;  //手机号或邮箱地址
    private String sid;  //集团ID
    private String channelId;  //通道ID
    private String id; //告警消息ID
    private String ownerId; //报警ID
    /**
     * The numeric channel and the string channelId are set independently, and nothing in this
     * class keeps the two consistent with each other.
     */
    private int channel; //通道号
    private String channelCaption;  //通道名称
    private String hostId; //主机ID
    private String hostCaption; //主机名称
    /**
     * Kept as one raw string that is never split here, so the reader of getPicIds does the
     * splitting; for example "p1,p2" yields two picture ids. picServerId is set separately, and
     * nothing ties the two together.
     */
    private String picIds; //告警图片ID, 多图用","分隔
    private int hostTypeId; //主机设备类型ID
    private int alarmTypeId;  //报警类型ID
    private int alarmSubTypeId;  //报警子类型ID
    private String alarmTypeName;  //报警类型名称
    private int alarmStatus; //报警状态
    private int alarmSubParam; //报警子类型的参数
    /**
     * Stored as text, so no date format is parsed or checked when it is set.
     */
    private String dtTime;  //告警时间
    /**
     * Both recording offsets are plain ints with no unit or range check, so a negative value is
     * stored as given.
     */
    private int postRecordTime; //告警录像后延时间
    private int preRecordTime; //告警录像前延时间
    private String description; //描述
    private String picServerId;//图片服务器ID
    /**
     * Only a stored count: nothing in this class increments it, so any retry logic has to call
     * setRetryTime itself.
     */
    private int retryTime;  //重试次数
    /**
     * An int flag rather than a boolean; it starts at 0 and changes only through setHaveRead.
     */
    private int haveRead;  //是否已读
    private String param;
    private ArrayList<String> pushTags;   //推送标签
    /**
     * Independent of the numeric alarmTypeId, and no setter keeps the two in step. faceAlarmInfo
     * is filled or left null on its own, whatever this value says.
     */
    private String alarmType;  //告警类型(SYSTEM普通报警,FACE:人脸告警)
    private String faceAlarmInfo;//人脸识别告警信息
    /**
     * This flag and the other *Enable ints below are independent switches. Their setters store any
     * int, so values other than 0 or 1 are not rejected.
     */
    private int oemEnable;//Oem告警支持:0(不支持);1(支持)
    private int easyliveEnable;//告警支持:0(不支持);1(支持)
    private int easyWatchEnable;//告警支持:0(不支持);1(支持)
    private int dranonixEnable;//告警支持:0(不支持);1(支持)
    private int smartYBKJEnable;//告警支持:0(不支持);1(支持)
    /**
     * Values outside 1 to 3 are stored unchanged. The default of 0, which it keeps until
     * setLanguage runs, is none of the listed choices.
     */
    private int language;//语言选择:1(默认英文);2(简体中文);3(繁体中文);
    private int alvistoEnable;//告警支持:0(不支持);1(支持)
    private int softType;//软件类型:0(PC);1(Android);
    private int maxxminiEnable;//告警支持:0(不支持);1(支持)
    private int smartIpcEnable;
    private int tiandytrEnable;//告警支持:0(不支持);1(支持)

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public int getAlarmSubParam() {
        return alarmSubParam;
    }

    public int getAlarmSubTypeId() {
        return alarmSubTypeId;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public int getAlarmTypeId() {
        return alarmTypeId;
    }

    public String getAlarmTypeName() {
        return alarmTypeName;
    }

    public int getAlvistoEnable() {
        return alvistoEnable;
    }

    public int getChannel() {
        return channel;
    }

    public String getChannelCaption() {
        return channelCaption;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDescription() {
        return description;
    }

    public String getDtTime() {
        return dtTime;
    }

    public int getEasyWatchEnable() {
        return easyWatchEnable;
    }

    public int getEasyliveEnable() {
        return easyliveEnable;
    }

    public String getFaceAlarmInfo() {
        return faceAlarmInfo;
    }

    public int getHaveRead() {
        return haveRead;
    }

    public String getHostCaption() {
        return hostCaption;
    }

    public String getHostId() {
        return hostId;
    }

    public int getHostTypeId() {
        return hostTypeId;
    }

    public String getId() {
        return id;
    }

    public int getIsAlarm() {
        return isAlarm;
    }

    public int getLanguage() {
        return language;
    }

    public int getMaxxminiEnable() {
        return maxxminiEnable;
    }

    public int getOemEnable() {
        return oemEnable;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getParam() {
        return param;
    }

    public String getPicIds() {
        return picIds;
    }

    public String getPicServerId() {
        return picServerId;
    }

    public int getPostRecordTime() {
        return postRecordTime;
    }

    public int getPreRecordTime() {
        return preRecordTime;
    }

    /**
     * Returns the stored list itself, so adding or removing tags through it changes this alarm. It
     * is null until setPushTags runs.
     */
    public ArrayList<String> getPushTags() {
        return pushTags;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public String getSid() {
        return sid;
    }

    public int getSmartIpcEnable() {
        return smartIpcEnable;
    }

    public int getSmartYBKJEnable() {
        return smartYBKJEnable;
    }

    public int getSoftType() {
        return softType;
    }

    public int getDranonixEnable() {
        return dranonixEnable;
    }

    public int getTiandytrEnable() {
        return tiandytrEnable;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setAlarmSubParam(int alarmSubParam) {
        this.alarmSubParam = alarmSubParam;
    }

    public void setAlarmSubTypeId(int alarmSubTypeId) {
        this.alarmSubTypeId = alarmSubTypeId;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmTypeId(int alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    public void setAlarmTypeName(String alarmTypeName) {
        this.alarmTypeName = alarmTypeName;
    }

    public void setAlvistoEnable(int alvistoEnable) {
        this.alvistoEnable = alvistoEnable;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelCaption(String channelCaption) {
        this.channelCaption = channelCaption;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDtTime(String dtTime) {
        this.dtTime = dtTime;
    }

    public void setEasyWatchEnable(int easyWatchEnable) {
        this.easyWatchEnable = easyWatchEnable;
    }

    public void setEasyliveEnable(int easyliveEnable) {
        this.easyliveEnable = easyliveEnable;
    }

    public void setFaceAlarmInfo(String faceAlarmInfo) {
        this.faceAlarmInfo = faceAlarmInfo;
    }

    public void setHaveRead(int haveRead) {
        this.haveRead = haveRead;
    }

    public void setHostCaption(String hostCaption) {
        this.hostCaption = hostCaption;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setHostTypeId(int hostTypeId) {
        this.hostTypeId = hostTypeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAlarm(int isAlarm) {
        this.isAlarm = isAlarm;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setMaxxminiEnable(int maxxminiEnable) {
        this.maxxminiEnable = maxxminiEnable;
    }

    public void setOemEnable(int oemEnable) {
        this.oemEnable = oemEnable;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPicIds(String picIds) {
        this.picIds = picIds;
    }

    public void setPicServerId(String picServerId) {
        this.picServerId = picServerId;
    }

    public void setPostRecordTime(int postRecordTime) {
        this.postRecordTime = postRecordTime;
    }

    public void setPreRecordTime(int preRecordTime) {
        this.preRecordTime = preRecordTime;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getPushTags.
     */
    public void setPushTags(ArrayList<String> pushTags) {
        this.pushTags = pushTags;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSmartIpcEnable(int smartIpcEnable) {
        this.smartIpcEnable = smartIpcEnable;
    }

    public void setSmartYBKJEnable(int smartYBKJEnable) {
        this.smartYBKJEnable = smartYBKJEnable;
    }

    public void setSoftType(int softType) {
        this.softType = softType;
    }

    public void setDranonixEnable(int dranonixEnable) {
        this.dranonixEnable = dranonixEnable;
    }

    public void setTiandytrEnable(int tiandytrEnable) {
        this.tiandytrEnable = tiandytrEnable;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
