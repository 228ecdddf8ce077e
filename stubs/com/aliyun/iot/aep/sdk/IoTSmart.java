/*
 * Stand-in for the Aliyun IoT platform SDK's entry point (the SDK is not served). It keeps what
 * it is given: the init settings, the country (setCountry answers at once), language and debug
 * settings. The platform's own country list screen is not rebuilt: showCountryList answers that no
 * country was chosen.
 */
package com.aliyun.iot.aep.sdk;

import android.app.Application;

public class IoTSmart {
    private static Country country;
    private static InitConfig initConfig;
    private static String language;
    private static String productScope;
    private static boolean debug;
    private static int debugLevel;

    public interface ICountrySetCallBack {
        void onCountrySet(boolean isSet);
    }

    public static class Country {
        public String code;
        public String areaName;
        public String domainAbbreviation;
        public String isoCode;
        public String pinyin;
    }

    public static class AppKeyConfig {
        public String appKey;
        public String appSecret;
    }

    public static class PushConfig {
        public String xiaomiAppId;
        public String xiaomiAppkey;
        public String oppoAppKey;
        public String oppoAppSecret;
        public String fcmApplicationId;
        public String fcmSendId;
    }

    public static class InitConfig {
        private int regionType;
        private String productEnv;
        private boolean debug;
        private AppKeyConfig appKeyConfig;
        private PushConfig pushConfig;

        public InitConfig setRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public InitConfig setProductEnv(String productEnv) {
            this.productEnv = productEnv;
            return this;
        }

        public InitConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitConfig setAppKeyConfig(AppKeyConfig appKeyConfig) {
            this.appKeyConfig = appKeyConfig;
            return this;
        }

        public InitConfig setPushConfig(PushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }
    }

    public static synchronized void init(Application application, InitConfig config) {
        initConfig = config;
    }

    public static synchronized Country getCountry() {
        return country;
    }

    public static void setCountry(Country newCountry, ICountrySetCallBack callBack) {
        synchronized (IoTSmart.class) {
            country = newCountry;
        }
        if (callBack != null) {
            callBack.onCountrySet(newCountry != null);
        }
    }

    public static void showCountryList(ICountrySetCallBack callBack) {
        if (callBack != null) {
            callBack.onCountrySet(false);
        }
    }

    public static synchronized void setLanguage(String newLanguage) {
        language = newLanguage;
    }

    public static synchronized void setProductScope(String scope) {
        productScope = scope;
    }

    public static synchronized void setDebug(boolean newDebug) {
        debug = newDebug;
    }

    public static synchronized void setDebugLevel(int level) {
        debugLevel = level;
    }
}
