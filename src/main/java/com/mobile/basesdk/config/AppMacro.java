/*
 * Config command ids passed to BusinessController's sdkGetConfig/sdkSetConfig calls, and the
 * IP camera device type id (TDEnumeration.DevType.IpCamera).
 */
package com.mobile.basesdk.config;

public class AppMacro {
    public static final int DEV_IPCAMERA = 1;

    public static final int GET_DEVICE_SYS_CONFIG = 1001;
    public static final int SET_DEVICE_SYS_CONFIG = 1002;
    public static final int GET_WIFI_STATE = 1003;
    public static final int SET_WIFI_STATE = 1004;
    public static final int GET_WIFIIPC_WIFI_PARAM = 1005;
    public static final int SET_WIFIIPC_WIFI_PARAM = 1006;
    public static final int SET_WIFIIPC_WIFIWORKMODE = 1007;
    public static final int SET_ONCE_CFG_WIFI_PARAM = 1008;
    public static final int GET_DEVICE_FACTORYID = 1009;
}
