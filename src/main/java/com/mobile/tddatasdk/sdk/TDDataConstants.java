/*
 * Holds the SDK's shared constants: a server domain, two REST base paths, server-type and
 * request-result codes, many endpoint paths, and a sort-order enum for device lists. Some paths
 * are built by prefixing P2P_SERVER_PATH_PRO. Others are bare, or carry a literal base such as
 * /cse/rest, /wsp2p/rest or /relayweb/rest. The fields of the enum constants are the only mutable
 * state.
 */
package com.mobile.tddatasdk.sdk;

public class TDDataConstants {

    public static final String P2P_DL_DOMAIN = "http://p2p.example:7000";

    //服务器地址
    public static final String P2P_SERVER_PATH = "/wsp2p/rest";
    /**
     * The paths built on this are concatenations of constants, so they are compile-time constants
     * that get inlined into the classes using them. Changing this value means recompiling every
     * class that reads those paths.
     */
    public static final String P2P_SERVER_PATH_PRO = "/p2ppro/rest";

    /**
     * Two server-type codes, 0 and 1. Nothing in this class links them to either base path.
     */
    public static final int P2P_SERVER_TYPE_OLD= 0;
    public static final int P2P_SERVER_TYPE_NEW = 1;

    public static final int WEB_REQUEST_RESULT_SUCCESS = 0;
    public static final int WEB_REQUEST_RESULT_ERROR = -1;
    /**
     * Because -1000 differs from the generic -1, a failed automatic login on the pro server can be
     * told apart from other errors.
     */
    public static final int WEB_REQUEST_RESULT_PRO_AUTO_LOGIN_ERROR = -1000;

    /**
     * A bare path with no REST base, unlike the URL_NEW_* paths that follow it.
     */
    public static final String URL_GET_OWNER_IDS_BY_DEVICE_ID = "/device/getOwnerIdsByDeviceId";     // 根据设备ID获取其所有的关联用户


    /**
     * Each resolves to "/p2ppro/rest" plus its suffix. For example, URL_UNREGISTER is
     * "/p2ppro/rest/user/unRegisterUser".
     */
    public static final String URL_NEW_LOGIN = P2P_SERVER_PATH_PRO+"/user/login";                //新登陆
    public static final String URL_NEW_GET_HOST_LIST = P2P_SERVER_PATH_PRO+"/device/getHostListEx";         //新获取设备列表
    public static final String URL_NEW_DEL_DEV = P2P_SERVER_PATH_PRO+"/device/deleteDev";            //新删除设备
    public static final String URL_NEW_UPDATE_HOST_NAME = P2P_SERVER_PATH_PRO+"/device/modifyHostNameEx";         //新更新设备昵称
    public static final String URL_USER_REGISTER = P2P_SERVER_PATH_PRO+"/user/registerUser";              //新用户注册接口
    public static final String URL_VISITOR_REGISTER = P2P_SERVER_PATH_PRO+"/user/registerVisitor";            //游客注册
    public static final String URL_VISITOR_UPDATE = P2P_SERVER_PATH_PRO+"/user/visitorUpgrade";              //游客升级
    public static final String URL_UNREGISTER = P2P_SERVER_PATH_PRO + "/user/unRegisterUser";                 //注销账号
    /**
     * These carry their own "/cse/rest" base instead of P2P_SERVER_PATH_PRO, so they sit under a
     * different base from the user and device paths around them.
     */
    public static final String URL_P2PPRO_SET_RECORD_SWITCH = "/cse/rest/record/setRecordSwitch";                      //设置设备录像开关
    public static final String URL_P2PPRO_GET_RECORD_SWITCH = "/cse/rest/record/getRecordSwitch";                      //获取设备录像开关
    public static final String URL_NEW_LOGOUT = P2P_SERVER_PATH_PRO+"/user/logOut";                //退出登录

    /**
     * Resolves to "/p2ppro/rest/dev/bindHostBySNAndDN". It uses the segment "dev", whereas
     * URL_NEW_GET_HOST_LIST uses "device".
     */
    public static final String URL_BIND_P2PPRO_DEVICE = P2P_SERVER_PATH_PRO + "/dev/bindHostBySNAndDN";

    //ADD GROUP POI
    public static final String URL_ADD_GROUP = "/group/addGroup/";
    /**
     * Like URL_ADD_GROUP, these group paths end in "/", so text added onto them needs no leading
     * separator. URL_DELETE_GROUP_CHANNELS has no trailing slash.
     */
    public static final String URL_UPDATE_GROUP = "/group/updateGroupAndChannels/";
    public static final String URL_DELETE_GROUP = "/group/deleteGroup/";
    public static final String URL_GET_GROUP_LIST = "/group/getAllGroupsAndChannels/";
    public static final String URL_DELETE_GROUP_CHANNELS = "/group/deleteGroupChannels";
    /**
     * Alarm paths are built on P2P_SERVER_PATH_PRO. For example, URL_GET_ALARMPIC_URL is
     * "/p2ppro/rest/alarm/getAlarmPicUrl".
     */
    public static final String URL_GET_ALARM_QUERY_TYPES = P2P_SERVER_PATH_PRO + "/alarm/getAlarmQueryTypes";
    public static final String URL_GET_ALARMPIC_URL = P2P_SERVER_PATH_PRO + "/alarm/getAlarmPicUrl";
    public static final String URL_GET_ALARM_PIC_BY_FILEANEM = P2P_SERVER_PATH_PRO + "/alarm/getAlarmPicUrlByFileName";
    public static final String URL_GET_UPLOAD_FILE_URL = P2P_SERVER_PATH_PRO + "/alarm/getUploadFileUrl";

    //Share video
    public static final String URL_SET_SHARE_AUTH = "/auth/setShareAuth";
    /**
     * The share-authorization paths are bare, with no REST base.
     */
    public static final String GET_SHARE_AUTH = "/auth/getShareAuth";
    public static final String DELETE_SHARE_AUTH = "/auth/deleteShareAuth";
    public static final String URL_SET_DEFAULT_SHARE_AUTH = "/auth/setDefaultShareAuth";
    public static final String URL_DEFAULT_SHARE_AUTH = "/auth/getDefaultShareAuth";
    public static final String URL_DEFAULT_AUTH_LIST = "/auth/getAuthList";
    public static final String URL_BATCH_SET_SHARE_AUTH = "/auth/batchSetShareAuth";
    public static final String GET_DEVICE_IMAGE_CODE = "/device/restGetImageCode";

    //PUSH MESSAGE
    public static final String URL_GET_PUSH_MESSAGE_COUNT = "/system/getPushMessageCount";
    public static final String URL_SEND_JPUSH_MESSAGE = "/system/sendJPushMessage";

    public static final String URL_GET_PUSH_MESSAGE_LIST = "/system/getPushMessageList";
    public static final String URL_GET_PUSH_MESSAGE_INFO = "/system/getPushMessageInfo";
    public static final String URL_UPDATE_PUSH_MESSAGE_STATUS = "/system/updatePushMessageStatus";


    //发现 新加功能
    public static final String CHECK_HOST_IS_ALIDEVICE = "/device/checkHostIsAliDevice"; // 新增 判断是否是阿里主设备
    /**
     * Despite its GET_ prefix, the path names an unbind operation.
     */
    public static final String GET_UNBIND_ALI_SUB_DEVICE = "/device/unbindAliSubDev"; //新增 阿里绑定子设备

    public static final String GET_SMART_CAMERA_INFO = "/device/getSmartCameraHost";
    public static final String GET_VIDEO_COURSE = "/videoCourse/getCourseUrl"; // 获取对应机型的视频教程网页地址
    public static final String GET_SYSTEM_CONFIG = "/system/getSystemConfig"; // 获取系统商配置信息
    public static final String GET_SYSTEM_INFO_BY_ID = "/system/getInfoById"; // 获取APP-INFO
    public static final String GET_PRIVACY_URL = "/system/getPrivacyUrl"; // 获取隐私网页地址
    public static final String GET_MAINTENANCE_INFO = "/appstart_hint.html"; // 获取服务器维护提示信息
    /**
     * Same path as GET_SYSTEM_INFO_BY_ID, so both constants point to one endpoint. Its trailing
     * comment matches the next line's, so rely on the path rather than the comment.
     */
    public static final String UPDATE_SYSTEM_IFNO = "/system/getInfoById"; // 更新国家区号
    public static final String GET_AREA_CONFIG_WITH_CODE = "/system/getAreaConfigList"; // 更新国家区号

    public static final String GET_DEVICE_STATUS_WITH_AREACODE = "/device/getDevStatusWithAreaCode"; // 更新国家区号-获取设备状态

    /**
     * These three spell out "/wsp2p/rest", the value of P2P_SERVER_PATH, instead of building on
     * that constant. GET_VISITOR_UPGRADE differs from URL_VISITOR_UPDATE only in its base.
     */
    public static final String REGISTER_VISITOR = "/wsp2p/rest/register/registerVisitor"; // 游客注册新接口
    public static final String UN_REGISTER_TD_USER = "/wsp2p/rest/register/unRegisterTDUser"; // 注销用户
    public static final String GET_VISITOR_UPGRADE = "/wsp2p/rest/user/visitorUpgrade"; // 游客升级

    //====================================================其它服务器协议:
    public static final String POST_DEVICE_MODEL_INFO = "/device/getDeviceModelInfo"; //获取设备机型信息

    public static final String GET_SOUND_INFO_LIST_BY_FILTER = "/soundFileManage/getSoundInfoListByFilter"; // 获取音频文件列表

    //====================================================微信平台协议:
    public static final String GET_LOGIN_AUTH_URL = "/user/checkCanLogin"; // 微信新登录
    public static final String RESET_PWD_FOR_PHONE = "/resetPasswordForphone"; // 通过原密码,重置密码
    public static final String GET_OWNER_INFO = "/device/getOwnerInfo"; //解析设备所属用户信息

    //====================================================阿里平台协议:
    public static final String GET_DEVICE_STATUS = "/device/getDevStatus"; // 设备状态查询-MyView
    public static final String DEVICE_TRANSFER_URL = "/device/deviceTransfer"; // 转让设备
    public static final String GET_ADVERTISEMENT_URL = "/advertisement/getAdvertisement"; // 获取广告图

    public static final String GET_DEVICE_UPDATE_INFO = "/system/getDevUpdateInfo"; // 获取设备升级信息
    public static final String GET_DEVICE_UNBIND = "/device/unbindDevice"; // 取消设备绑定


    /**
     * Built on P2P_SERVER_PATH_PRO. For example, URL_REFRESH_TOKEN is
     * "/p2ppro/rest/user/refreshToken".
     */
    public static final String URL_CHECK_CAPTION = P2P_SERVER_PATH_PRO + "/user/checkCaptcha";  // 检查验证码是否正确
    public static final String URL_LOGIN_CAPTCHA = P2P_SERVER_PATH_PRO + "/user/loginWithCaptcha";  // 验证码登陆
    public static final String URL_REFRESH_TOKEN = P2P_SERVER_PATH_PRO + "/user/refreshToken";  // 刷新token
    public static final String URL_GET_CAPTION_PHONE = P2P_SERVER_PATH_PRO + "/user/getCaptchaPhone";  // 获取验证码, 手机
    public static final String URL_GET_CAPTION_EMAIL = P2P_SERVER_PATH_PRO + "/user/getCaptchaEmail";  // 获取验证码, 邮箱
    public static final String URL_CHANGE_PASSWORD = P2P_SERVER_PATH_PRO + "/user/changePassword";  // 修改密码
    public static final String URL_GET_LOGIN_LIST = P2P_SERVER_PATH_PRO+"/user/getLoginDevices";                //新获取登录设备列表
    public static final String URL_DELETE_LOGIN_DEVICE = P2P_SERVER_PATH_PRO+"/user/deleteLoginDevice";                //删除登录设备
    public static final String GET_PUSH_TIME_ENABLE = "/PushTime/getPushTimeEnable"; // 获取预约状态 -PRO
    public static final String GET_PUSH_TIME_LIST = "/PushTime/getPushTimeListByUserId"; // 获取预约列表
    public static final String ADD_PUSH_TIME = "/PushTime/addPushTime"; // 新增预约时间点 -PRO
    public static final String DELETE_PUSH_TIME = "/PushTime/deletePushTime";//删除预约时间点
    public static final String MODIFY_PUSH_TIME = "/PushTime/modifyPushTime";//修改预约时间点
    public static final String SET_PUSH_TIME_ENABLE = "/PushTime/setUserPushTimeEnable"; //开关
    /**
     * Same operation as URL_DELETE_LOGIN_DEVICE, but under the literal "/wsp2p/rest" base instead
     * of "/p2ppro/rest".
     */
    public static final String DELETE_LOGIN_DEVICE = "/wsp2p/rest/user/deleteLoginDevice";//删除登陆设备
    public static final String URL_MODIFY_USER_NAME = P2P_SERVER_PATH_PRO+"/user/modifyUserCaption";                //修改用户名称
    public static final String URL_SET_PASSWORD = P2P_SERVER_PATH_PRO+"/user/setPassword" ;                //设置密码
    public static final String URL_FEED_BACK = "/advice/feedback/";
    public static final String URL_GET_FEEDBACK_FOR_DEVICE = "/wsp2p/rest/advice/feedbackForDevice";                //获取设备反馈列表
    public static final String URL_UPLOAD_FILE = "/wsp2p/rest/advice/uploadFile";                // 上传反馈文件
    public static final String URL_GET_UPLOAD_FILE_FOR_DEVICE = "/wsp2p/rest/advice/uploadFileForDevice";                // 上传设备反馈使用的文件
    public static final String POST_CHECK_DEVICE_ACTIVATION = P2P_SERVER_PATH_PRO+"/dev/isDeviceActivation";    //获取设备云端激活状态

    public static final String GET_LOGIN_DEVICE_LIST =  "/wsp2p/rest/user/getUserLoginDevices";   // 获取登录设备列表


    /**
     * These record paths, like the ones further below, carry "/cse/rest" in the literal, matching
     * the record-switch paths.
     */
    public static final String POST_RECORD_REAL_PATH = "/cse/rest/record/getRecordRealPath";
    public static final String POST_ALARM_RECORD_LIST = "/cse/rest/record/getAlarmRecordList";

    public static final String POST_CHECK_BIND_INFO = "/user/checkBindInfoAvailable";
    public static final String POST_RESET_BIND_INFO = "/user/resetBindInfo";

    public static final String POST_UPDATE_DEV_CLOUD_UPGRADE = "/devCloudUpgrade/updateDevCloudUpgradeInfo";
    public static final String POST_ADD_DVE_CLOUD_UPGRADE = "/devCloudUpgrade/addDevCloudUpgradeInfo";

    public static final String URL_P2P_ACTIVE_PRODUCT = "/cse/rest/commodity/getActiveProductTypeList";               //获取激活销售类型
    public static final String POST_DEVICE_RECORD_LIST = "/cse/rest/record/getRecordList";                //录像搜索

    public static final String POST_MONTH_RECORD = "/cse/rest/record/getMonthRecord";                //获取月份记录

    /**
     * Written as a literal "/p2ppro/rest" path instead of being built on P2P_SERVER_PATH_PRO, so
     * changing that constant does not move this path.
     */
    public static final String POST_ALARM_REMOTE_VIDEO = "/p2ppro/rest/alarm/remoteVideoRsp";                //获取通知视频的播放

    public static final String POST_GET_NETPERF = "/relayweb/rest/vision/netPerf";

    // 设备列表排序方式
    public enum TDHostSortType {
        /**
         * Each sort order pairs a string from getName with an int from 0 to 2. getName is not the
         * inherited name(): TDHostSortName.getName() gives "S_CAPTION", while name() gives
         * "TDHostSortName".
         */
        TDHostSortCreateTime("DT_TIME", 0),
        TDHostSortUseCount("I_USE_COUNT", 1),
        TDHostSortName("S_CAPTION", 2);

        /**
         * Not final, so the setters below can change them.
         */
        private String name;
        private int value;

        TDHostSortType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        /**
         * Each enum constant exists once, so a setter call changes that sort order for every
         * holder of it for the rest of the process. name(), ordinal() and valueOf stay unaffected.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

}
