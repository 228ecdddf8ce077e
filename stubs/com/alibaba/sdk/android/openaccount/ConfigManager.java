/*
 * Stand-in for the Aliyun account SDK's settings (the SDK is not served; a sign-in service is not
 * rebuilt).
 */
package com.alibaba.sdk.android.openaccount;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private String googleClientId;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
    }
}
