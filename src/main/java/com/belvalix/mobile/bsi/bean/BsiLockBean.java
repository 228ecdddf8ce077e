/*
 * Holds the state of one lock over Bluetooth LE as plain getters and setters: its BLE id, serial,
 * security password, voltage text, the open GATT connection and the current operation code. None
 * of the setters check their input, so any field can stay null until it is set.
 */
package com.belvalix.mobile.bsi.bean;

import android.bluetooth.BluetoothGatt;

import static com.belvalix.mobile.bsi.defined.BSIDefined.OPERATE_TYPE_NO_HAVE_OPERATE;

public class BsiLockBean {
    private String bleId;
    private String serial; //序列号
    private String securityPassword; //门锁密码
    private String voltage; //电压
    /**
     * Only the reference is kept; the bean never connects, disconnects or closes this connection.
     */
    private BluetoothGatt gatt;
    /**
     * Takes the OPERATE_TYPE_* codes from BSIDefined, and -1 means no operation is running.
     */
    private int type = OPERATE_TYPE_NO_HAVE_OPERATE; //当前设备的状态

    public String getBleId() {
        return bleId;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public String getSecurityPassword() {
        return securityPassword;
    }

    public String getSerial() {
        return serial;
    }

    public int getType() {
        return type;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setBleId(String bleId) {
        this.bleId = bleId;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void setSecurityPassword(String securityPassword) {
        this.securityPassword = securityPassword;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        return "BsiLockBean{" +
                "bleId='" + bleId + '\'' +
                ", serial='" + serial + '\'' +
                ", securityPassword='" + securityPassword + '\'' +
                ", voltage='" + voltage + '\'' +
                ", gatt=" + gatt +
                ", type=" + type +
                '}';
    }
}
