/*
 * Names of the SharedPreferences files and the keys stored in them. Each *_FILE_NAME constant
 * names a file, and the constants after it, up to the next file name, are grouped as its keys. A
 * key only has to be unique inside the file it is read from. These strings are written to device
 * storage, so changing a value leaves data saved under the old string unread.
 */
package com.belvalix.mobile.libcommon.defined;

public class SharedPreferencesNameDefined
{
    public static final String REMOTE_LOG_DATA_FILE_NAME = "remote_log_data";//log调试设置
    public static final String REMOTE_LOG_DATA_LOG_ENABLE = "log_enable";//log调试是否开启远程
    public static final String REMOTE_LOG_DATA_LOG_LEVEL = "log_level";//log调试等级
    public static final String REMOTE_LOG_DATA_LOG_SERVER = "log_server";// log调试服务器
    public static final String REMOTE_LOG_DATA_LOG_PORT = "log_port";//log调试服务端口

    public static final String ACCOUNT_DATA_FILE_NAME = "account_data";//账号信息
    public static final String ACCOUNT_DATA_IS_LOGIN_AGREE = "is_login_agree";//是否同意用户协议
    public static final String ACCOUNT_DATA_IS_FIRST_LOGIN = "is_first_login";//是否首次登陆
    public static final String ACCOUNT_DATA_IS_AUTHORIZE = "is_authorize";//是否授权
    public static final String ACCOUNT_DATA_IS_EXPIRATION = "is_expiration";//是否过期
    public static final String ACCOUNT_DATA_IS_CHARGE_FREE = "is_charge_free";//是否免费
    public static final String ACCOUNT_DATA_IS_ACTIVE = "is_active";//是否激活
    public static final String ACCOUNT_DATA_LOGIN_RESULT = "login_result";//登陆结果
    /**
     * The stored key is the value "logout_time", not the constant's name. Lookups go through the
     * constant, so only the value ever reaches storage.
     */
    public static final String ACCOUNT_DATA_LOGOUT_MSG_TIME = "logout_time";//退出应用时间
    public static final String ACCOUNT_DATA_IS_OPEN_PUSH_PERMISSION = "is_open_push_permission";//是否开启推送通知权限

    /**
     * The DND status, start time and end time are separate keys in the one dnd_data file, so each
     * is read and written on its own.
     */
    public static final String DND_DATA_FILE_NAME = "dnd_data";//DND设置
    public static final String DND_DATA_STATUS = "dnd_status";
    public static final String DND_DATA_START_TIME = "start_time";
    public static final String DND_DATA_END_TIME = "end_time";

    public static final String NOTIFICATION_DATA_FILE_NAME = "notification_data";
    public static final String NOTIFICATION_VERSION = "notification_version";
    public static final String NOTIFICATION_VERSION_FEATURE = "notification_feature";
    public static final String NOTIFICATION_DATA_COUNT = "notification_count";
    public static final String NOTIFICATION_DATA_ID = "notification_id";

    /**
     * The server_data group holds login state, credentials, tokens, the server addresses, and
     * counters shown to the user.
     */
    public static final String SERVER_DATA_FILE_NAME = "server_data";
    public static final String SERVER_DATA_KEY_SERVER_POSITION = "server_position";
    public static final String SERVER_DATA_KEY_LOGIN_MODE = "login_mode";
    public static final String SERVER_DATA_KEY_USAERNAME = "user_name";
    public static final String SERVER_DATA_KEY_PASSWORD = "pass_word";
    public static final String SERVER_DATA_KEY_TOKEN = "token";
    public static final String SERVER_DATA_KEY_IS_LOGIN = "is_login";
    public static final String SERVER_DATA_KEY_IS_INIT = "is_init";
    public static final String SERVER_DATA_KEY_AUTH_TOKEN = "auth_token";
    public static final String SERVER_DATA_KEY_PUSH_MODE = "push_mode";
    /**
     * Unlike its snake_case neighbours, this value is mixed case, "MotionMac". Preference keys are
     * case sensitive, so it matches only that exact string.
     */
    public static final String MOTION_FROM_HUAWEI = "MotionMac";
    public static final String SERVER_DATA_KEY_PLATFORM_VER = "platform_ver";
    public static final String SERVER_DATA_KEY_REST_SERVER = "rest_server";
    public static final String SERVER_DATA_KEY_REST_SERVER_HTTPS = "rest_server_https";
    public static final String SERVER_DATA_KEY_GATE_SERVER = "gate_server";
    public static final String SERVER_DATA_KEY_WEB_SERVER = "web_server";
    /**
     * The constant's name reads VRSTP while the stored key is "vrtsp_server". Its IPv6 counterpart
     * below follows the value, not the name.
     */
    public static final String SERVER_DATA_KEY_VRSTP_SERVER = "vrtsp_server";
    public static final String SERVER_DATA_KEY_ACCESS_SERVER = "access_server";//项目服务器
    public static final String SERVER_DATA_KEY_ACCESS_USERTYPE = "user_type";//用户系列
    public static final String SERVER_DATA_KEY_ALARM_COUNT = "alarm_count";//报警信息
    public static final String SERVER_DATA_KEY_UNREAD_MSG_ACTIVITIES = "activities_num";//最近活动和通知消息条数

    public static final String IS_GET_GATEWAY_SERVER = "is_get_gate_server";//是否获取过网关信息
    public static final String NEED_GET_REST_SERVER = "need_get_rest_server";//是否需要重新获取REST服务器信息
    public static final String SERVER_DATA_KEY_IS_IPV4_ADDRESS = "is_ipv4_address";

    /**
     * The *_IPV6 keys mirror the address keys above by appending _ipv6 to the value, e.g.
     * rest_server becomes rest_server_ipv6.
     */
    public static final String SERVER_DATA_KEY_REST_SERVER_IPV6 = "rest_server_ipv6";
    public static final String SERVER_DATA_KEY_REST_SERVER_HTTPS_IPV6 = "rest_server_https_ipv6";
    public static final String SERVER_DATA_KEY_GATE_SERVER_IPV6 = "gate_server_ipv6";
    public static final String SERVER_DATA_KEY_WEB_SERVER_IPV6 = "web_server_ipv6";
    public static final String SERVER_DATA_KEY_VRSTP_SERVER_IPV6 = "vrtsp_server_ipv6";
    public static final String SERVER_DATA_KEY_ACCESS_SERVER_IPV6 = "access_server_ipv6";
    /**
     * The PBX address keeps both its plain and IPv6 keys side by side, following the same suffix
     * pattern.
     */
    public static final String SERVER_DATA_KEY_PBX_SERVER = "pbx_server";
    public static final String SERVER_DATA_KEY_PBX_SERVER_IPV6 = "pbx_server_ipv6";
    public static final String SERVER_DATA_KEY_SURPLUS_EXPIRE_DAY = "surplus_expire_day";// 剩余过期天数
    public static final String SERVER_DATA_KEY_SHOW_SUBSCRIPTION = "show_subscription";
    public static final String SERVER_DATA_KEY_SHOW_PAYMENT = "show_payment";
    public static final String SERVER_DATA_KEY_SHOW_LANDLINE = "show_landline";
    public static final String SERVER_DATA_KEY_SHOW_TEMP_KEY = "show_tempkey";
    public static final String SERVER_DATA_HAVE_PUBLIC_DEVICE = "have_public_device";
    public static final String SERVER_DATA_GATEWAY_MAC = "gate_mac";

    /**
     * These two keys are not placed under a file name constant of their own here.
     */
    public static final String APP_CONF_RESPONSE = "app_conf_response";
    public static final String APP_CONF_RESPONSE_DATA = "app_conf_response_data";

    public static final String UPDATE_DATA_FILE_NAME = "update_data";//升级设置
    public static final String UPDATE_DATA_IS_FIRST = "is_first";//是否首次加载升级

    public static final String UPDATE_DATA_IS_FORCE_UPGRADE = "is_force_upgrade";//是否强制升级

    /**
     * The setting_data group holds flags for contact sync, RTP, video diagnosis, temp keys, BLE
     * and NFC unlock with their codes, and crash reporting.
     */
    public static final String SETTING_DATA_FILE_NAME = "setting_data";//设置数据
    public static final String SETTING_DATA_CALL_CONTACT = "call_contact";
    public static final String SETTING_DATA_IS_CALL_PULL_APP = "is_call_pull_app";
    /**
     * The stored key is exactly "is_fist_set_contact". Saved data is found only under that string,
     * so the value must not change.
     */
    public static final String SETTING_DATA_IS_FIRST_SET_CONTACT = "is_fist_set_contact";
    public static final String SETTING_DATA_IS_IGNORE_CONTACT = "is_ignore_contact";
    public static final String SETTING_DATA_IS_UPDATE_CONTACT = "is_update_contact";
    public static final String SETTING_DATA_IS_RTP_CONFUSE = "is_rtp_confuse";
    public static final String SETTING_DATA_IS_VIDEO_DIAGNOSIS = "is_video_quality_diagnosis";
    public static final String SETTING_DATA_IS_SHOW_TEMPKEY = "is_show_tempkey";
    /**
     * The value "action" is generic, which is acceptable only because keys need be unique within
     * their own file.
     */
    public static final String SETTING_DATA_RESUME_ACTION = "action";
    public static final String SETTING_DATA_IS_BLE_UNLOCK = "is_ble_unlock";
    public static final String SETTING_DATA_BLE_CODE = "ble_code";
    public static final String SETTING_DATA_BLE_RAND_DATA = "ble_rand_data";
    public static final String SETTING_DATA_IS_NFC_UNLOCK = "is_nfc_unlock";
    public static final String SETTING_DATA_NFC_CODE = "nfc_code";
    public static final String SETTING_DATA_IS_CRASH_REPORT = "is_crash_report";

    /**
     * "country_is_first" differs from UPDATE_DATA_IS_FIRST's "is_first", so both can live in one
     * file without clashing.
     */
    public static final String COUNTRY_DATA_IS_FIRST = "country_is_first";//国家是否第一次保存
}
