/*
 * Holds a device's name, serial number and password as strings, with plain getters and setters and
 * no toString or validation.
 */
package com.mobile.common.po;

public class DevPuInfo {
    private  String cDeviceName;   // 设备名称
    private  String cDeviceID;     // 设备序列号
    private  String cPassword;

    /**
     * The getter names keep the lowercase c of the field names, such as getcDeviceID, instead of
     * capitalising it.
     */
    public String getcDeviceID() {
        return cDeviceID;
    }

    public String getcDeviceName() {
        return cDeviceName;
    }

    public String getcPassword() {
        return cPassword;
    }

    public void setcDeviceID(String cDeviceID) {
        this.cDeviceID = cDeviceID;
    }

    public void setcDeviceName(String cDeviceName) {
        this.cDeviceName = cDeviceName;
    }

    public void setcPassword(String cPassword) {
        this.cPassword = cPassword;
    }

}
