/*
 * Plain settings holder whose public fields group the push token, unlock options and codes, server
 * address and port, log level, call and transport types, and alert and rotation switches.
 */
package com.belvalix.mobile.libcommon.bean;

public class SettingData {
    public String fcmToken;
    public boolean isCallTypeShowPhone;
    public int autoServerPort;
    public int logLevel;
    public boolean isNfcUnlock;   //NFC开门
    public boolean isBleUnlock;   //BLE开门
    public String openDoorType;
    public String autoServerIp;
    public String nfcCode;
    public String bleCode;
    public boolean isMotionAlertEnable; //motion
    public int autoRotation; // auto rotation
    public int transType;   //传输方式
    public int callType;  //呼叫类型
    public int callTypePersonal;
    public boolean isHangupCallAfterUnlock; //hang up
}
