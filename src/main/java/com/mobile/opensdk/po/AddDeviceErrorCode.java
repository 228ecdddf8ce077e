package com.mobile.opensdk.po;

/**
 * 添加设备错误码
 */
public class AddDeviceErrorCode {
    /**
     * 参数错误
     */
    public static final int ERROR_PARAM = -1;
    /**
     * 添加失败
     */
    public static final int ERROR_ADD_FAILED = 1001;
    /**
     * 设备名称为空
     */
    public static final int ERROR_ADD_PARAM_EMPTY_CAPTION = 1002;
    /**
     * 设备SN为空
     */
    public static final int ERROR_ADD_PARAM_EMPTY_SN = 1003;
    /**
     * 阿里物联网未登录
     */
    public static final int ERROR_ADD_ALI_NOT_LOGIN = 1004;
    /**
     * 设备已经存在
     */
    public static final int ERROR_ADD_DEVICE_ALREADY_EXIST = 1005;
    /**
     * 获取子设备失败
     */
    public static final int ERROR_ADD_GET_SUB_DEVICE_FAILED = 1006;
    /**
     * 设备已经被其他账号绑定过了
     */
    public static final int ERROR_ADD_BIND_BY_OTHER = 1007;
    /**
     * 设备已被管理员绑定
     */
    public static final int ERROR_ADD_BIND_BY_ADMIN = 1008;
    /**
     * 阿里云设备不在窗口期
     */
    public static final int ERROR_ADD_ALI_NOT_IN_WINDOW = 1009;
    /**
     * 登录账号失败
     */
    public static final int ERROR_ADD_ACCOUNT_LOGIN_FAILED = 1010;
    /**
     * 设备不在线
     */
    public static final int ERROR_ADD_DEVICE_NOT_ONLINE = 1011;
    /**
     * 超过最大支持设备数
     */
    public static final int ERROR_ADD_MAX_DEVICE = 1012;
    /**
     * 当前应用不支持添加此设备
     */
    public static final int ERROR_ADD_APP_NOT_SUPPORT_DEVICE = 1013;
    /**
     * 设备未注册
     */
    public static final int ERROR_ADD_DEVICE_NOT_REGISTER = 1014;
    /**
     * 设备强制踢掉失败
     */
    public static final int ERROR_ADD_DEVICE_KICKOFF_FAILED = 1015;
    /**
     * 解析成功
     */
    public static final int ERROR_PARSE_SUCCESS = 2001;
    /**
     * 解析失败
     */
    public static final int ERROR_PARSE_ERROR = 2002;
}
