/*
 * Public string fields holding push-service credentials, read and written directly with no
 * accessors; any may be null.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

/**
 * Set Push Config
 */
public class OpenPushConfig implements Serializable {
    public String xiaomiAppId;
    public String xiaomiAppkey;
    public String oppoAppKey;
    public String oppoAppSecret;
    public String fcmSendId;
    public String fcmApplicationId;
}
