/*
 * Stand-in for the Aliyun IoT platform SDK's environment settings (the SDK is not served).
 */
package com.aliyun.iot.aep.sdk.framework.config;

public class GlobalConfig {
    private static final GlobalConfig instance = new GlobalConfig();
    private String apiEnv;
    private String boneEnv;

    public static GlobalConfig getInstance() {
        return instance;
    }

    public void setApiEnv(String apiEnv) {
        this.apiEnv = apiEnv;
    }

    public void setBoneEnv(String boneEnv) {
        this.boneEnv = boneEnv;
    }
}
