/*
 * Keeps the signed-in user's group, contact and login details together with a logout flag and a
 * platform switch. Each is read and written through direct accessors, without checks.
 */
package com.mobile.opensdk.po;

public class UserInfo {
    private String SId; //集团ID
    private String SCaption; //集团名称
    private String email; //邮箱地址
    private String loginId;  //登录账号
    private String phoneNum; //电话号码
    private String phoneLocationCode; //手机号码归属地
    /**
     * Starts as true, so a fresh instance reads as logged out until setLogout(false) is called. It
     * is the only field in this class with a non-default starting value.
     */
    private boolean isLogout = true;  //设置用户登录状态
    /**
     * Stored as an int with no range check, so values other than 0 and 1 are kept as given.
     */
    private int aliPlatformEnable; //是否开放阿里平台：0(不开放);1(开放)


    public int getAliPlatformEnable() {
        return aliPlatformEnable;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getPhoneLocationCode() {
        return phoneLocationCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSCaption() {
        return SCaption;
    }

    public String getSId() {
        return SId;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public void setAliPlatformEnable(int aliPlatformEnable) {
        this.aliPlatformEnable = aliPlatformEnable;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public void setPhoneLocationCode(String phoneLocationCode) {
        this.phoneLocationCode = phoneLocationCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSCaption(String SCaption) {
        this.SCaption = SCaption;
    }

    public void setSId(String SId) {
        this.SId = SId;
    }
}
