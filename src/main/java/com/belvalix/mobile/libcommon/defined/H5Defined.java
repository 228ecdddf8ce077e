/*
 * Groups the result codes, common parameter keys and method names used when talking to embedded H5
 * pages. Fields declared in an interface are implicitly public static final.
 */
package com.belvalix.mobile.libcommon.defined;

public interface H5Defined {

    /**
     * Here 1 means success and 0 means failure, the reverse of ApiWebResult.isSuccess, where 0 is
     * success. 1001 is the error code for a missing permission.
     */
    interface ResultCode {
        int FAILURE = 0;
        int SUCCESS = 1;
        int LACK_PERMISSION = 1001;
    }

    /**
     * Results common information Key value
     */
    interface Params {
        String ROLE = "role";
        String TOKEN = "token";
        String AREA_CODE = "areaCode";
        String DRANONIX_OEM_TYPE = "dranonixOemType";
        String MODEL = "model";
        String APP_VERSION = "appVersion";
        String CLOUD_VERSION = "cloudVersion";
        String APP_NAME = "appName";
        String SCREEN_HEIGHT = "screenHeight";
        String SCREEN_WIDTH = "screenWidth";
        String STATUS_BAR_HEIGHT = "statusBarHeight";
        String CENTER_SCREEN_HEIGHT = "centerScreenHeight";
        String BOTTOM_NAVIGATION_BAR = "bottomNavigationBar";
        String AUTH_TOKEN = "auth_token";
        String REFRESH_TOKEN = "refresh_token";
        String TIME_FORMAT = "timeFormat";
        String BRAND = "brand";
        String IS_OLD_COMMUNITY = "is_old_community";
        String TIME_ZONE = "timeZone";
        String DATA = "data";
        String ERROR_CODE="errorCode";
        String CODE="code";
        String COUNTRY_OR_REGION="countryOrRegion";
        String ERROR_MSG="errorMsg";
    }

    /**
     * The H5 call method list
     */
    interface Method {
        // Get phone system information
        String GET_SYSTEM_INFO = "getSystemInfo";
        /**
         * The page matches these method names exactly, so any change in spelling or case breaks
         * the call.
         */
        String GET_USER_INFO = "getUserInfo";
    }
}
