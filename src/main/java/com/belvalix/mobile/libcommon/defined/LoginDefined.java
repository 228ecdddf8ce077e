/*
 * Int result and status codes from login replies, login intercept modes, logout reasons, and two
 * string flags for two-factor auth and redirect.
 */
package com.belvalix.mobile.libcommon.defined;

public class LoginDefined {
    /**
     * These are listed out of order (1001, 1004, 1003), so match on the value, not the position.
     */
    public static final int LOGIN_SLAVE_OR_DEV_IS_TRUE = 1001;
    public static final int LOGIN_SLAVE_OR_DEV_IS_TRUE_NO_LINK = 1004;
    public static final int LOGIN_ACCOUNT_IS_UNAVAILABLE = 1003;

    public static final int LOGIN_APP_RESULT_NOT_ACCOUNT = 1;
    public static final int LOGIN_APP_RESULT_PASSWORD_ERROR = 2;
    /**
     * This constant and LOGIN_CONF_APP_STATUS_EXPIRE both equal 3. They cannot be case labels in
     * the same switch and are told apart only by context.
     */
    public static final int LOGIN_APP_STATUS_IS_CLOSE = 3;
    public static final int LOGIN_CONF_APP_STATUS_CONG_NOT_ACTIVE = 5;
    public static final int LOGIN_CONF_APP_STATUS_MAIN_NOT_ACTIVE = 4;
    public static final int LOGIN_CONF_APP_STATUS_EXPIRE = 3;

    public static final int LOGIN_CONF_APP_STATUS_PM_NOT_ASSOCIATION_APP = 9;
    public static final int LOGIN_CONF_APP_STATUS_ADMIN_APP_CLOSE = 100018;
    public static final int LOGIN_APP_RESULT_PM_NOT_APP = 10;

    /**
     * Login interception mode
     */
    public static final int LOGIN_INTERCEPT_MODE_FAILURE = -1;
    public static final int LOGIN_INTERCEPT_MODE_SUCCESS = 0;
    public static final int LOGIN_INTERCEPT_MODE_UPGRADE = 1;
    public static final int LOGIN_INTERCEPT_MODE_LOGOUT = 2;

    /**
     * logout Reason for abnormal exit
     * */
    public static final int LOGIN_LOGOUT_REMOTE_LOGIN = 0;
    public static final int LOGIN_LOGOUT_ACCOUNT_DATA_ILLEGAL = 1;
    public static final int LOGIN_LOGOUT_NORMAL = 2;
    public static final int LOGIN_LOGIN_NORMAL = 3;
    /**
     * Both flags are the string "1" and are compared with equals against string fields.
     */
    public static final String IS_NEED_TWO_FACTOR_AUTH = "1";
    public static final String IS_NEED_REDIRECT = "1";

}
