/*
 * Central store of the strings used to build H5 page addresses and to exchange calls with those
 * pages: page file names, query keys and values, a URL format with its separators, bridge method
 * and event names, roles, and result and error codes. Several codes repeat the values in
 * H5Defined.ResultCode, so either set can be compared against the same reply.
 */
package com.belvalix.mobile.libcommon.defined;

public class H5UrlAndMethodDefined {
    /**
     * Page file names. The first one already includes a hash route after its file name.
     */
    public static final String H5_PAGE_DRANONIX_NVR_ADD_SUCCESS = "DranonixNVR.html#/addSuccess";
    public static final String H5_PAGE_LANDLINE = "LandLine.html";
    public static final String H5_PAGE_APARTMENT_INFO = "ApartmentInfo.html";
    public static final String H5_PAGE_NOTIFICATION = "Notification.html";
    public static final String H5_PAGE_MULTI_SUCCEED = "MultiSucceed.html";
    public static final String H5_PAGE_KIT = "Kit.html";
    public static final String H5_PAGE_DEAL_QRIO_CODE = "DealQrioCode.html";
    public static final String H5_PAGE_DEAL_YALE_CODE = "DealYaleCode.html";
    public static final String H5_PAGE_THIRD_PARTY_DEVICE = "thirdPartyDevice.html";
    public static final String H5_PAGE_VIDEO_STORAGE = "videoStorage.html";
    public static final String H5_PAGE_TEP_KEY_INFO = "TmpKeyInfo.html";
    public static final String H5_PAGE_MULTI_COMMUNITY_MANAGE = "MultiCommunityManage.html";
    public static final String H5_PAGE_COMMUNITYCONTACTPREFERENCE = "CommunityContactPreference.html";


    /**
     * Query and reply keys. The "errorCode" and "errorMsg" values are identical to the
     * H5Defined.Params keys.
     */
    public static final String H5_PARAM_PASSWORD = "password";
    public static final String H5_PARAM_USERNAME = "username";
    public static final String H5_PARAM_SIGN = "sign";
    public static final String H5_PARAM_TOKEN = "token";
    public static final String H5_PARAM_ACTION = "action";
    public static final String H5_PARAM_ROLE = "role";
    public static final String H5_PARAM_CODE = "code";
    public static final String H5_PARAM_DATA = "data";
    public static final String H5_PARAM_ERROR_CODE = "errorCode";
    public static final String H5_PARAM_ERROR_MSG = "errorMsg";
    public static final String H5_PARAM_RESULT = "result";

    public static final String H5_PAGE_PARAM_SEPARATOR = "&";
    /**
     * The old-community flag is sent as a string: "1" for old and "0" otherwise.
     */
    public static final String H5_PARAM_VALUE_IS_OLD_COMMUNITY = "1";
    public static final String H5_PARAM_VALUE_NOT_IS_OLD_COMMUNITY = "0";

    public static final String H5_PAGE_COMMON_PAGE = "%s://%s/%s/#/%s/%s?%s";
    /**
     * Two slots, version then app. For example, formatting with "v" and "a" gives
     * "VERSION=v&APP=a".
     */
    public static final String H5_PAGE_NO_LOGIN_COMMON_PARAMS = "VERSION=%s&APP=%s";

    /**
     * Ready-made key=value pairs with no leading separator, so H5_PAGE_PARAM_SEPARATOR is needed
     * between them and any earlier parameters.
     */
    public static final String H5_PARAM_TYPE_CAPTURE = "type=Capture";
    public static final String H5_PARAM_TYPE_MOTION = "type=Motion";
    public static final String H5_PARAM_VALUE_POSITION_CENTER = "center";
    public static final String H5_PARAM_VALUE_POSITION_RIGHT = "right";

    public static final int H5_PARAM_VALUE_VISIBLE_SHOW=1;

    /**
     * Dotted JavaScript name in object.method form. It must match the page's object and method
     * exactly.
     */
    public static final String H5_METHOD_COMMON = "jsBridge.publish";
    public static final String H5_KIT_SEPARATOR = "$";
    public static final String H5_EVENT = "event";
    /**
     * The string message types sit beside the int push types below, where voice is 2, normal is 1
     * and none is 0.
     */
    public static final String H5_NOTIFY_MSG_TYPE_VOICE = "voiceMsg";
    public static final String H5_NOTIFY_MSG_TYPE_NORMAL = "msg";
    public static final String H5_EVENT_UPDATE_COMMUNITY_CONTACT_PREFERENCE =
            "updateCommunityContactPreference";
    public static final String H5_EVENT_UPDATE_APP_HOME_PAGE = "updateAppHomePage";
    public static final int PUSH_NOTIFY_TYPE_VOICE_MSG=2;
    public static final int PUSH_NOTIFY_TYPE_NORMAL_MSG=1;
    public static final int PUSH_NOTIFY_TYPE_NO_MSG=0;

    public static final String H5_RESULT_BSI_CONNECT = "1";
    /**
     * The screen rotation answer is an int: 0 for portrait and 1 for landscape.
     */
    public static final int H5_RESULT_PORTRAIT_INT = 0;
    public static final int H5_RESULT_LANDSCAPE_INT = 1;

    /**
     * Path roots and role names. Each is a single segment with no slashes, so each fits one %s
     * slot of H5_PAGE_COMMON_PAGE.
     */
    public static final String H5_PAGE_ROOT_SMARTPLUS_APP = "smartplusApp";
    public static final String H5_PAGE_ROOT_COMMON = "smartplus";
    public static final String H5_PAGE_ROLE_SINGLE_MASTER = "singleMaster";
    public static final String H5_PAGE_ROLE_OFFICE_PERSONNEL = "officePersonnel";
    public static final String H5_PAGE_ROLE_ADMIN = "officeAdmin";
    public static final String H5_PARAM_LANDSCAPE = "landscape";
    public static final String H5_PARAM_BEFORE_ADD = "beforeAdd";
    public static final String H5_PARAM_ADD = "add";
    public static final String H5_PARAM_DEL = "del";
    public static final String H5_PARAM_BEFORE_DEL = "beforeDelete";
    public static final String H5_PARAM_DELETE = "delete";
    public static final String H5_PARAM_EDIT = "edit";
    public static final String H5_PARAM_READ = "read";
    public static final String H5_PARAM_SHOW = "show";
    public static final String H5_PARAM_CANCEL = "cancel";


    /**
     * Boolean results travel as the strings "0" and "1", not as true or false.
     */
    public static final String H5_RESULT_FALSE = "0";
    public static final String H5_RESULT_TRUE = "1";

    /**
     * Carries its own leading '&', so it is appended directly after existing parameters rather
     * than joined with H5_PAGE_PARAM_SEPARATOR.
     */
    public static final String H5_PARAM_TYPE_PM = "&type=pm";

    public static final String H5_METHOD_UPDATE_TOKEN = "updateToken";
    public static final String H5_METHOD_GET_SCREEN_ROTATION = "getScreenRotation";
    public static final String H5_METHOD_GET_DRANONIX_DEVICE_INFO = "getDranonixDeviceInfo";
    public static final String H5_METHOD_GET_DRANONIX_DEVICE_LIST = "getDranonixDeviceList";
    public static final String H5_METHOD_DELETE_DRANONIX_DEVICE = "deleteDranonixDevice";
    public static final String H5_METHOD_ADD_DRANONIX_DEVICE = "addDranonixDevice";
    public static final String H5_METHOD_EDIT_DRANONIX_DEVICE = "editDranonixDevice";
    public static final String H5_METHOD_GO_TO_SCAN_CODE = "goToScanCode";
    public static final String H5_METHOD_REFRESH = "refresh";
    public static final String H5_METHOD_GO_BACK = "goBack";
    public static final String H5_METHOD_ADD_DOOR_HOLD_OPEN = "addDoorHoldOpen";
    public static final String H5_METHOD_SITE_CHANGE = "siteChange";

    public static final String H5_PAGE = "page";
    /**
     * Scheme only, with no "://". H5_PAGE_COMMON_PAGE supplies that right after its first slot.
     */
    public static final String H5_URL_PROTOCOL_HEADER = "https";
    /**
     * One slot with its own leading '&'. For example, formatting with "x" gives "&entry=x". The
     * uuid prefix below takes its value by plain concatenation.
     */
    public static final String H5_URL_PARAM_ENTRY = "&entry=%s";
    public static final String H5_URL_PARAMS_UUID = "uuid=";

    public static final String H5_METHOD_DOWNLOAD_FILE = "downloadFile";
    public static final String H5_METHOD_GO_ADD_RESERVATION = "goAddReservation";
    /**
     * Error text that matches, by name, the codes 1201 and 1002 further down.
     */
    public static final String H5_RESULT_ERROR_CODE_DOWNLOAD_FAIL_VALUE = "Download file failed";
    public static final String H5_RESULT_ERROR_CODE_LACK_STORAGE_PERMISSION_VALUE =
                                "The download permission is not enabled.";


    /**
     * Codes 0, 1 and 1001 equal those in H5Defined.ResultCode. Codes 1002, 1101 and 1201 add
     * storage permission, a null value and a failed download.
     */
    public static final int H5_RESULT_CODE_FAILURE = 0;

    public static final int H5_RESULT_CODE_SUCCESS = 1;
    public static final int H5_RESULT_ERROR_CODE_LACK_PERMISSION = 1001;
    public static final int H5_RESULT_ERROR_CODE_NULL_VALUE = 1101;
    public static final int H5_RESULT_ERROR_CODE_LACK_STORAGE_PERMISSION = 1002;
    public static final int H5_RESULT_ERROR_CODE_DOWNLOAD_FAIL = 1201;


}
