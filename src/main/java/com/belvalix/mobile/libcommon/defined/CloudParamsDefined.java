/*
 * Parameter key names for cloud exchanges, kept in one place so every caller spells them the same
 * way.
 */
package com.belvalix.mobile.libcommon.defined;

public class CloudParamsDefined {
    public static final String CLOUD_PARAMS_VERIFY_CODE = "verify_code";
    public static final String CLOUD_PARAMS_USER = "user";
    public static final String CLOUD_PARAMS_EMAIL = "email";
    public static final String CLOUD_PARAMS_MAC = "mac";
    public static final String CLOUD_PARAMS_LOGIN_ACCOUNT = "login_account";
    public static final String CLOUD_PARAMS_SWITCH = "switch";
    public static final String CLOUD_PARAMS_ENABLE_PACKAGE_DETECTION = "enable_package_detection";
    public static final String CLOUD_PARAMS_ENABLE_SHOW_HOLD_DOOR = "enable_show_hold_door";
    public static final String CLOUD_PARAMS_STATUS = "status";
    public static final String CLOUD_PARAMS_ABILITIES = "abilities";
    public static final String CLOUD_PARAMS_NOTICE = "notice";
    public static final String CLOUD_PARAMS_TWO_FACTOR_AUTH_TEMP_TOKEN =
            "two_factor_auth_temp_token";
    /**
     * Unlike the snake_case keys above, this key is "UserType" with capitals and the next one is
     * hyphenated, so both must be used exactly as written. A lowercased "usertype" would not
     * match.
     */
    public static final String CLOUD_PARAMS_USER_TYPE = "UserType";
    public static final String CLOUD_PARAMS_X_CLOUD_LANG = "x-cloud-lang";
    public static final String CLOUD_PARAMS_VIDEO_RECORD = "video_record";
    public static final String CLOUD_PARAMS_SUB_ACCOUNT = "sub_account";
}
