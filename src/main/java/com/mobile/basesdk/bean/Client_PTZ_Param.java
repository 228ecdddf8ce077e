/*
 * Carries the parameters of a PTZ start or stop request: the platform name and id, the start/stop
 * flag, and the user's name and level.
 */
package com.mobile.basesdk.bean;

public class Client_PTZ_Param {
    /** 平台所在城市，第三方平台使用国标码文件名 */
    private String platformName;
    /** 注册产生的平台id */
    private String sId;
    /** 开始或停止 0 停止 1 开始 */
    private int startOrEnd;
    /** 授权用户等级 */
    private int userLevel;
    /** 用户 */
    private String userName;

    public String getPlatformName() {
        return platformName;
    }

    public int getStartOrEnd() {
        return startOrEnd;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The accessors keep the lowercase s of sId, giving getsId and setsId.
     */
    public String getsId() {
        return sId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    /**
     * Stores any int; values other than 0 and 1 are not rejected here.
     */
    public void setStartOrEnd(int startOrEnd) {
        this.startOrEnd = startOrEnd;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }
}
