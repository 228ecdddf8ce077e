/*
 * Integer codes naming which device property a change notification is about; each kind gets its
 * own value, numbered from zero.
 */
package com.mobile.tdp2pprosdk.config;

/**
 * 属性变化通知类型
 */

public class PropChangeNotifyTypes {
    public static final int TYPE_CHN_STATE = 0; //通道状态
    public static final int TYPE_CHN_OSD = 1; // 通道OSD
    public static final int TYPE_BATTERY_LEVEL = 2; //电池电量
    public static final int TYPE_WIFI_SIGNAL = 3; //Wi-Fi信号
    public static final int TYPE_SIM_CARD = 4; //SIM卡状态
}
