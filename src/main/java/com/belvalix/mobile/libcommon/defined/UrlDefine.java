package com.belvalix.mobile.libcommon.defined;

@SuppressWarnings("all")
public class UrlDefine
{
    public static final String GATE_SERVER_GET_LOGIN =              "%s/login?user=%s&passwd=%s";                       //用户登录
    /**
     * Needs only the base, as do servers_list and web_server.
     */
    public static final String GATE_SERVER_GET_REST_SERVER =        "%s/rest_server";                                   //获取REST服务器
    public static final String GATE_SERVER_GET_LOGIN_SMS =          "%s/sms_login?phone=%s&code=%s";                    //短信登录
    public static final String GATE_SERVER_POST_SERVER_LIST =       "%s/servers_list";                                  //获取服务器地址
    /**
     * Has two slots, base and version; phone_type is fixed at 0 in the template itself.
     */
    public static final String GATE_SERVER_GET_FORCE_UPGRADE =      "%s/ver_check?ver=%s&phone_type=0";                 //APK 强制升级

    /**
     * Full addresses with fixed hosts: the log upload needs no formatting, and the redirect takes
     * only the MAC.
     */
    public static final String WEBMASTER_SERVER_POST_LOG =          "https://maintenance.vendor.example:8483/AppUploadLog"; //日志上传
    public static final String RPS_SERVER_GET_REDIRECT =            "http://rps.vendor.example:8080/redirectv6?mac=%s";     //MAC 映射

    public static final String REST_SERVER_POST_DND =               "%s/set_dnd?token=%s";                              //设置DND
    public static final String REST_SERVER_GET_DND =                "%s/get_dnd?token=%s";                              //获取DND设置
    public static final String REST_SERVER_GET_USER_CONF =          "%s/userconf?token=%s";                             //获取账号基本信息
    public static final String REST_SERVER_POST_NFC_CONF =          "%s/setnfcconf?token=%s";                           //设置NFC是否启用
    public static final String REST_SERVER_POST_CALL_TYPE =         "%s/setcalltype?token=%s";                          //设置呼叫方式
    public static final String REST_SERVER_POST_MOBILE_CHECK_CODE = "%s/send_mobile_checkcode?token=%s";                //发送验证码
    public static final String REST_SERVER_POST_FEEDBACK =          "%s/feedback?token=%s";                             //提交意见反馈
    public static final String REST_SERVER_POST_BLE_CONF =          "%s/setbleconf?token=%s";                           //设置BLE是否启用
    public static final String REST_SERVER_POST_MOTION_READ =       "%s/setmotionread?token=%s";                        //改变Motion消息为已读
    public static final String REST_SERVER_GET_UNDEALT_ALARM_COUNT ="%s/undealedalarm?token=%s";                        //获取未处理的报警记录数量
    public static final String REST_SERVER_GET_COMMON_CONF =        "%s/commconf?token=%s";                             //获取公共配置信息
    public static final String REST_SERVER_POST_OPEN_DOOR =         "%s/opendoor?token=%s";                             //开门
    public static final String REST_SERVER_POST_UPLOAD_FACE =       "%s/upload_face?token=%s";                          //上传人脸
    public static final String REST_SERVER_POST_UPLOAD_FACE_DYNAMIC="%s/upload_face_dynamic?token=%s";                  //上传人脸
    public static final String REST_SERVER_GET_DELETE_FACE =        "%s/delete_face?token=%s";                          //删除人脸
    public static final String REST_SERVER_GET_FACE_STATUS =        "%s/get_face_status?token=%s";                      //获取人脸状态
    public static final String REST_SERVER_POST_ALARM_DEAL_RESULT = "%s/dealpersonalalarm?token=%s";                    //处理报警操作
    public static final String GATE_SERVER_GET_WEB_SERVER =         "%s/web_server";                                    //获取H5页面地址

    public static final String LIVEVIEW_URL =                       "rtsp://%s/%s";                                     //Liveview URL

    public static final String H5_PAGE_ACTIVITIES =                 "https://%s/smartplus/Activities.html?%s";
    public static final String H5_PAGE_ARMING_ALARM_LOGS =          "https://%s/smartplus/Alarm.html?%s";
    /**
     * Has three slots: host, query string, then the ID value.
     */
    public static final String H5_PAGE_NOTIFICATION =               "https://%s/smartplus/Notification.html?%s&ID=%s";
    public static final String H5_PAGE_DOOR_RELEASE_PIN_PAGE =      "https://%s/smartplus/Pin.html?%s";
    public static final String H5_PAGE_PAYMENTS =                   "https://%s/smartplus/OrderList.html?%s";
    public static final String H5_PAGE_SUBSCRIPTION =               "https://%s/smartplus/Subscription.html?%s";
    public static final String H5_PAGE_LANDLINE =                   "https://%s/smartplus/LandLine.html?%s";
    /**
     * The second slot here is only the account value, not a full query string.
     */
    public static final String H5_PAGE_FORGET_PASSWORD =            "https://%s/smartplus/ForgetPw.html?account=%s";
    public static final String H5_PAGE_PROTOCOL_PAGE =              "https://%s/smartplus/PrivacyPolicy.html?%s";
    public static final String H5_PAGE_USER_AGREEMENT_PAGE =        "https://%s/smartplus/UserAgreement.html?%s";
    public static final String H5_PAGE_CONTACT_PREFERENCE =         "https://%s/smartplus/ContactPreference.html?%s";
    public static final String H5_PAGE_FAMILY_MEMBER =              "https://%s/smartplus/FamilyMember.html?%s";
    /**
     * A fixed address with no slots, so it is used without formatting.
     */
    public static final String H5_PAGE_PRIVACY_POLICY =             "https://scloud.vendor.example/smartplus/PrivacyPolicy.html";
    public static final String H5_PAGE_HELP_PAGE =                  "https://%s/smartplus/Help.html?%s";
    /**
     * The second slot is only the os value.
     */
    public static final String H5_PAGE_PERMISSION_SETTING =         "https://%s/smartplus/PermissionSetting.html?os=%s";
    public static final String H5_PAGE_PREFERENCE =                 "https://%s/smartplus/Preferences.html?%s";
    /**
     * Has four slots: host, query string, TYPE value and INIT value.
     */
    public static final String H5_PAGE_CHARGE_DEAL =                "https://%s/smartplus/LoginOncePay.html?%s&TYPE=%s&INIT=%s";
    public static final String H5_PAGE_TMPKEY =                     "https://%s/smartplus/TmpKey.html?%s";
    public static final String H5_PAGE_PERSONAL =                   "https://%s/smartplus/Personal.html?%s";

}
