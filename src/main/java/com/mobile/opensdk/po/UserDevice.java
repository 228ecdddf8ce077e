/*
 * Describes the phone a user signs in from, keeping its identifier, name, type, model, system and
 * app versions and the account name in plain fields with setters. It implements Serializable;
 * every field is a String or an int, so the whole object can be written by Java serialization
 * without extra handling. toString prints the fields for logging, with the strings quoted.
 */
package com.mobile.opensdk.po;

import java.io.Serializable;

public class UserDevice implements Serializable {
    /**
     * Kept exactly as given: nothing in this class generates the identifier or checks its form.
     */
    private String phoneUUID; // 手机标识
    private String phoneName; // 手机备注名
    private int phoneType; // 手机类型(暂未使用) 1：Android；2：IOS；3:智能小屏；4:智能音柱
    private String phoneModel; //手机型号
    private String phoneSysVersion; //手机系统版本
    private String phoneAppVersion; //手机程序版本
    private String userName;  //手机号或邮箱地址


    public String getPhoneAppVersion() {
        return phoneAppVersion;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public String getPhoneSysVersion() {
        return phoneSysVersion;
    }

    public int getPhoneType() {
        return 0;
    }

    public String getPhoneUUID() {
        return phoneUUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setPhoneAppVersion(String phoneAppVersion) {
        this.phoneAppVersion = phoneAppVersion;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setPhoneSysVersion(String phoneSysVersion) {
        this.phoneSysVersion = phoneSysVersion;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public void setPhoneUUID(String phoneUUID) {
        this.phoneUUID = phoneUUID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Strings are quoted and print as 'null' while unset, e.g. phoneName='null' before
        // setPhoneName runs.
        return "UserDevice{" +
                "phoneUUID='" + phoneUUID + '\'' +
                ", phoneName='" + phoneName + '\'' +
                ", phoneType=" + phoneType +
                ", phoneModel='" + phoneModel + '\'' +
                ", phoneSysVersion='" + phoneSysVersion + '\'' +
                ", phoneAppVersion='" + phoneAppVersion + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
