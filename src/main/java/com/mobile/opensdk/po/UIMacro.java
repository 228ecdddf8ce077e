/*
 * Gathers int error codes as constants to compare against operation results. The P2PPRO codes here
 * are all positive and the others are all negative.
 */
package com.mobile.opensdk.po;

public class UIMacro {
    public static final int ERROR_P2PPRO_DEVICE_PASSWORD = 1004; //设备密码有误
    public static final int ERROR_P2PPRO_NOT_SUPPORT = 1005;     //功能不支持
    public static final int ERROR_P2PPRO_DEVICE_TIMEOUT = 2001; //设备超时
    public static final int ERROR_PASSWORD = -12;                //用户密码不对
    public static final int ERROR_DB_EXIST = -10;                //设备已添加
    public static final int ERROR_USER_NOT_EXIST = -11;          //用户不存在
    public static final int ERROR_RET_OPERATE_ADD_EXIST = -30;   //接口返回已经添加
    public static final int ERROR_P2PPRO_DEV_NOT_CHECK_ACTIVATION = 10010;//设备未检测激活

    public static final int ERROR_P2PPRO_DEV_NOT_EXIST = 6002;//设备不存在
    /**
     * This code and ERROR_DEV_NOT_ONLINE below both mean the device is offline, so an offline
     * check has to test for each one.
     */
    public static final int ERROR_P2PPRO_DEV_NOT_ONLINE = 105;//设备不在线
    public static final int ERROR_DEV_NOT_ONLINE = -22;//设备不在线
}
