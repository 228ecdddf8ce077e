/*
 * Version-check result decoded by Gson: two int flags and the latest version string, all stored as
 * received, with no comparison against the running app.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class VerCheckBean implements Cloneable {
    @SerializedName("force_upgrade")
    private int forceUpgrade;  // 是否需要强制升级
    @SerializedName("app_latest_version")
    private String appLatestVersion; // 最高版本号
    private int upgrade; // 是否需要升级

    @Override
    public String toString() {
        // upgrade is quoted in the output though it is an int, so the default prints as
        // upgrade='0'.
        return "VerCheckBean{" +
                "forceUpgrade=" + forceUpgrade +
                ", appLatestVersion='" + appLatestVersion + '\'' +
                ", upgrade='" + upgrade + '\'' +
                '}';
    }

    public String getAppLatestVersion() {
        return appLatestVersion;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setAppLatestVersion(String appLatestVersion) {
        this.appLatestVersion = appLatestVersion;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }
}
