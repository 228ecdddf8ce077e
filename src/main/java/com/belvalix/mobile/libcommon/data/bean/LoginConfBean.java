/*
 * Holds login configuration read from JSON: an intercept mode, a word key, init state, role,
 * device and slave checks, site linking, app status and temp-key display. Most flags are ints,
 * while isInit, role and wordKey are strings. Several fields start at a set value, so a response
 * missing those keys still gives a defined setting; accessors store and return values without
 * checks.
 */
package com.belvalix.mobile.libcommon.data.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class LoginConfBean implements Cloneable {

    @SerializedName(value = "intercept_mode")
    private int interceptMode;

    @SerializedName(value = "word_key")
    private String wordKey;

    @SerializedName(value = "is_init")
    private String isInit;

    private String role;

    /**
     * Starts at 1, so a missing "check_dev" reads 1, whereas GetSiteBean.SitesBean leaves its own
     * checkDev at 0 in the same case; checkSlave below follows the same default.
     */
    @SerializedName(value = "check_dev")
    private int checkDev = 1;

    @SerializedName(value = "check_slave")
    private int checkSlave = 1;

    /**
     * isSiteLink starts at 0 and showTempKey below at 1; interceptMode and appStatus have no
     * initializer and read 0 when absent.
     */
    @SerializedName(value = "is_site_link")
    private int isSiteLink = 0;

    @SerializedName(value = "app_status")
    private int appStatus;

    @SerializedName(value = "show_tempkey")
    private int showTempKey = 1;

    /**
     * Prints every field, string fields quoted and int fields bare, so an unset word key with
     * defaults gives wordKey='null' and checkDev=1.
     */
    @NonNull
    @Override
    public String toString() {
        return "LoginConfBean{" +
                "interceptMode=" + interceptMode +
                ", wordKey='" + wordKey + '\'' +
                ", isInit='" + isInit + '\'' +
                ", role='" + role + '\'' +
                ", checkDev=" + checkDev +
                ", checkSlave=" + checkSlave +
                ", isSiteLink=" + isSiteLink +
                ", appStatus=" + appStatus +
                ", showTempKey=" + showTempKey +
                '}';
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getCheckDev() {
        return checkDev;
    }

    public int getCheckSlave() {
        return checkSlave;
    }

    public int getInterceptMode() {
        return interceptMode;
    }

    public String getIsInit() {
        return isInit;
    }

    public int getIsSiteLink() {
        return isSiteLink;
    }

    public String getRole() {
        return role;
    }

    public int getShowTempKey() {
        return showTempKey;
    }

    public String getWordKey() {
        return wordKey;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public void setCheckDev(int checkDev) {
        this.checkDev = checkDev;
    }

    public void setCheckSlave(int checkSlave) {
        this.checkSlave = checkSlave;
    }

    public void setInterceptMode(int interceptMode) {
        this.interceptMode = interceptMode;
    }

    public void setIsInit(String isInit) {
        this.isInit = isInit;
    }

    public void setIsSiteLink(int isSiteLink) {
        this.isSiteLink = isSiteLink;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setShowTempKey(int showTempKey) {
        this.showTempKey = showTempKey;
    }

    public void setWordKey(String wordKey) {
        this.wordKey = wordKey;
    }
}
