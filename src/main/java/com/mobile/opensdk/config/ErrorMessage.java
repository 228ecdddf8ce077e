/*
 * Defines the SDK's error catalogue as one enum, where each constant pairs a numeric code with an
 * English description. Codes are grouped by range: 1000x for account and SDK setup, 2000x for
 * device binding and management, 3000x for live video, PTZ reset and talk, 40001–40003 for
 * recorded playback, 5000x for alarms, 6000x for local device connection, and 1000000x for general
 * failures. Callers read a constant's code or description through the getters, or get both at once
 * from toString. Because the setters change the shared constants, any change made through them is
 * seen by every later reader.
 */
package com.mobile.opensdk.config;

/**
 * MobileComponent OpenSDK 错误码
 */
public enum ErrorMessage {
    /**
     * This is the only constant with code 0; every other constant carries a nonzero code.
     */
    ErrorMessage_Success(0, "Success"),    // 0 成功
    ErrorMessage_ParamError(10001, "Param error"),    // 10001 传入参数非法


    ErrorMessage_ServerError(10002, "Server error"),    // 10002 服务器错误
    ErrorMessage_InitSDKError(10003, "init sdk error"),    // 10003 初始化SDK失败
    ErrorMessage_LoginFailed(10004, "Login failed"),    // 10004 登录失败
    ErrorMessage_UserIsNotLogin(10005, "user is not login"),    // 10005 用户未登录
    ErrorMessage_InvalidAppKey(10006, "AppKey is not exist"),      // 10006 非法的AppKey
    ErrorMessage_InvalidSecret(10007, "AppSecret is not exist"),      // 10007 非法的AppSecret
    ErrorMessage_InvalidAppId(10008, "BundleId is not match to AppKey"),      // 10008 AppId与AppKey不匹配
    ErrorMessage_InvalidSDKVersion(10009, "SDK version error"), //10009 SDKVersion错误

    ErrorMessage_SDKIsNotInit(10010, "SDK is not init"), //10010 SDK未初始化


    ErrorMessage_LogoutFailed(10011, "Logout Failed"),    // 10011 注销登陆失败


    /**
     * 10012 and 10013 carry full user-facing sentences: 10012 warns before the lockout, and 10013
     * reports the locked account.
     */
    ErrorMessage_PasswordError(10012, "The login password is incorrect. The account will be locked for 1 hour after 5 consecutive errors. Please enter it carefully."),
    ErrorMessage_PasswordError5(10013, "There are too many wrong login passwords, and the account is locked. Please try in 1 hour"),
    ErrorMessage_UserNotExist(10014, "User does not exist"),
    ErrorMessage_UnRegisterError(10015, "Unregister Failed"),
    ErrorMessage_CheckDeviceAuthError(20001, "check device auth error"),    // 20001 检查设备鉴权失败
    ErrorMessage_QrCodeError(20002, "qrcode error"),    // 20002 二维码错误
    ErrorMessage_DeviceNotInWindow(20003, "Device is not in bind window"),    // 20003 设备不在绑定窗口期
    ErrorMessage_DeviceBindByOther(20004, "Device is bind by other"),    // 20004 设备被其他用户绑定
    ErrorMessage_DeviceNotFind(20005, "Device is not support to bind"),    // 20005 设备不支持绑定
    ErrorMessage_DeviceBindError(20006, "Device bind error"),    // 20006 设备绑定失败
    ErrorMessage_UpdateDeviceNameFailed(20007, "Update device name failed"),    // 20007 修改设备名称失败
    ErrorMessage_GetDeviceListFailed(20008, "Get device list failed"),    // 20008 获取设备列表失败
    ErrorMessage_GetChannelListFailed(20009, "Get channel list failed"),    // 20009 获取设备通道列表失败
    ErrorMessage_UnbindDeviceError(20010, "Unbind device  failed"),    // 20010 删除设备失败
    ErrorMessage_DeviceWiFiNotOnLine(20014, "wifi device not online"),    // 20014 WiFi设备未上线
    ErrorMessage_DeviceWiFiNeedRestPwd(20015, "wifi device bind success, need reset password"),    // 20015 设备绑定成功，需要重新设置密码

    ErrorMessage_SDK_DEVICE_NOT_ONLINE(30001, "device not online"),    // 设备不在线
    ErrorMessage_SDK_DEVICE_VIDEO_NOT_PLAY(30002, "device video_not play"),       // 没有在播放视频
    ErrorMessage_PTZPathResetting(30003, "PTZPath Resetting"),          //正在复位中
    ErrorMessage_PTZPathRestTimesOutOfLimit(30004, "PTZPath Rest Times Out Of Limit"),          //设备复位次数超限
    ErrorMessage_PTZPathRestFailed(30005, "PTZPath Rest Failed"),          //复位失败

    ErrorMessage_DeviceNotSupportTalk(30006, "video not_support talk"),    // 不支持对讲
    ErrorMessage_DeviceNotSetTalkAuth(30007, "device not set auth"),    // 没有设置对讲权限密码
    ErrorMessage_DeviceNotHaveTalkAuth(30008, "device not have auth"),    // 没有对讲权限
    ErrorMessage_DeviceIsTalking(30009, "device already talk"),    // 设备已开启对讲
    ErrorMessage_TalkFailed(30010, "player info error"), //对讲失败


    ErrorMessage_SearchPlaybackFileFailed(40001, "Search Playback File Failed"),    // 40001 搜索回放录像文件失败
    ErrorMessage_StartPlaybackFailed(40002, "Start Playback Failed"),    // 40002 开启录像回放失败
    ErrorMessage_VideoDecryptFailed(40003, "video Decrypt Failed"),    // 40003 录像解密失败

    ErrorMessage_GetAlarmListFailed(50001, "Get Alarm list failed"),                  // 50001 获取报警列表失败
    ErrorMessage_GetAlarmDetailFailed(50002, "Get alarm detail failed"),              // 50002 获取报警详情失败
    ErrorMessage_NoAlarmPic(50003, "The alarm picture does not exist. Please confirm whether to set the linkage capture."),                  // 50003 报警图片不存在
    ErrorMessage_GetAlarmPicFailed(50004, "the alarm picture exsit,but get alarm picture failed"),  // 50004 报警图片存在，但拉取失败
    /**
     * These three 2001x codes are declared after the 5000x group. As a result, ordinal() and
     * values() order follow declaration and not numeric code, so look constants up by code rather
     * than by position.
     */
    ErrorMessage_DeviceHasNotActived(20011, "device has not actived"),//20011 设备未激活状态
    ErrorMessage_DeviceNeedCheckPwd(20012, "device need check pwd"),//20012 设备需要校验密码
    ErrorMessage_DeviceCheckPwdError(20013, "device check pwd error"),//20013 设备密码校验失败

    ErrorMessage_LocalNetNotEnable(60001, "network permission error"), //用户没有打开本地网络权限
    ErrorMessage_CancelConnectToDevice(60002, "cancel connect to device"), // 取消连接设备
    ErrorMessage_ConnectToDeviceFailed(60003, "connect to device failed"), //连接设备失败
    ErrorMessage_PingDeviceFailed(60004, "ping device failed"), //探测设备失败
    ErrorMessage_LoginDeviceFailed(60005, "logon device failed"), //登录设备失败
    /**
     * This constant has the same description as 60005, so the two can only be told apart by code
     * or by constant name.
     */
    ErrorMessage_ChangeModeFailed(60006, "logon device failed"), //切换模式失败

    /**
     * The catch-all code 10000000 and the 1000000x codes that follow are far above every other
     * range.
     */
    ErrorMessage_OtherError(10000000, "other error"),    // 其他错误
    ErrorMessage_OpenDeviceGetFailed(10000001, "Open Device Get Failed"),                 // 10000001 三方获取获取设备失败
    ErrorMessage_OpenPlayerGetFailed(10000002, "Open Player Get Failed"),             // 10000002 三方获取获取播放器失败
    ErrorMessage_HaveNoAuth(10000003, "NO Permission"), //10000003 无权限操作
    ErrorMessage_AppNeedReStart(10000004, "App needs to be restarted. If you set a different country before logging in, you may be prompted that the app needs to be restarted"),
    ErrorMessage_OperationFailed(10000005, "Operation failed"), //操作失败


    /**
     * This lone semicolon closes the constant list, and Java requires it before the fields and
     * methods below.
     */
    ;


    /**
     * These fields are not final, because the setters below overwrite them.
     */
    private String des;
    private int code;

    /**
     * The constructor takes the code first, as each constant above lists it, even though des is
     * declared first.
     */
    ErrorMessage(int code, String des) {
        this.des = des;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    /**
     * Each enum constant is a single instance per class loader, so this setter changes the code
     * for every caller of that constant. For example, ErrorMessage_ParamError.setCode(1) makes all
     * later getCode() calls return 1.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }


    /**
     * This overrides the default, which would return the constant's name, but name() and valueOf
     * still use the constant name. For example, ErrorMessage_Success gives
     * ErrorMessage{des='Success', code=0}.
     */
    @Override
    public String toString() {
        return "ErrorMessage{" +
                "des='" + des + '\'' +
                ", code=" + code +
                '}';
    }
}
