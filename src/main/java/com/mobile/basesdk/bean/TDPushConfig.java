package com.mobile.basesdk.bean;

/**
 * Push service keys handed to the cloud push registration.
 */
public class TDPushConfig {
    public String appKey;
    public String appSecret;
    public String xiaomiAppId;
    public String xiaomiAppkey;
    public String oppoAppKey;
    public String oppoAppSecret;
    public String fcmApplicationId;
    public String fcmSendId;
}
