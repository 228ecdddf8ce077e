/*
 * Status codes the server returns in BaseBean. TDRequestModel compares them by exact,
 * case-sensitive string equality to choose each success or ErrorMessage outcome.
 */
package com.mobile.opensdk.http;

public class TDResultCode {
    /**
     * An int, unlike every other code here, so it can never equal a string status code.
     */
    public final static int failCode = -1;
    public final static String okCode = "API-COMMON-INF-OK";
    public final static String paramMissingCode = "API-COMMON-ERR-PARAM-MISSING";
    public final static String invalidAppKeyCode = "API-COMMON-ERR-INVALID-APPKEY";
    public final static String invalidSecretCode = "API-COMMON-ERR-INVALID-SECRET";
    public final static String invalidAppIdCode = "API-COMMON-ERR-INVALID-APPID";
    public final static String invalidVersionCode = "API-COMMON-ERR-INVALID-VERSION";
    public final static String unknownErrorCode = "API-COMMON-ERR-UNKNOWN";
    public final static String invalidTokenCode = "API-COMMON-ERR-INVALID-TOKEN";
    public final static String deviceGenDnErrorCode = "API-COMMON-ERR-DEVICE-GEN-DN";
    public final static String illegalSnCode = "API-COMMON-ERR-ILLEGAL-SN";
    public final static String tokenExpiredCode = "API-COMMON-ERR-TOKEN-EXPIRED";
    public final static String invalidDeviceCode = "API-COMMON-ERR-INVALID-DEVICE";
    public final static String invalidAppTypeCode = "API-COMMON-ERR-INVALID-APPTYPE";
    public final static String genTokenErrorCode = "API-COMMON-ERR-GEN-TOKEN";
    /**
     * From here on the codes use underscores instead of hyphens, and a match needs this exact
     * spelling.
     */
    public final static String countryNotSupportedCode = "API_APP_COUNTRY_NOT_SUPPORTED";
    //用户不存在
    public final static String userNotExistCode = "API_APP_USER_NOT_EXIST";
    //版本更变，请重新初始化sdk
    public final static String initVersionChangeCode = "API_APP_INIT_VERSION_CHANGE";
    //注销接口失败
    public final static String unregisterFailedCode = "API_UNREGISTER_FAILED";
    //注销失败，请先解绑所有设备
    public final static String unregisterNeedUnbindDeviceCode = "API_UNREGISTER_USER_NEED_UNBIND_DEVICE_FIRST";
}
