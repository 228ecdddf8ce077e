package com.mobile.tdalisdk;

import com.blankj.utilcode.util.SPUtils;

/**
 * The IoT platform environment chosen instead of the release one, when one was switched to: the
 * API, bone and product environments kept in the "ali_env" preferences.
 */
public class Env {
    private static final Env instance = new Env();

    public static Env getInstance() {
        return instance;
    }

    private static SPUtils sp() {
        return SPUtils.getInstance("ali_env");
    }

    public boolean isSwitched() {
        return !getApiEnv().isEmpty() || !getBoneEnv().isEmpty() || !getProductEnv().isEmpty();
    }

    public String getApiEnv() {
        return sp().getString("apiEnv", "");
    }

    public String getBoneEnv() {
        return sp().getString("boneEnv", "");
    }

    public String getProductEnv() {
        return sp().getString("productEnv", "");
    }
}
