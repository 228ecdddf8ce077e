/*
 * Holds a common configuration block parsed by Gson: call-type strings plus nested NfcBean and
 * BleBean objects read from the nfc and ble keys. All of it is reached through plain getters and
 * setters.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class CommonConfigBean implements Cloneable{

    @SerializedName("calltype")
    private String callType;
    @SerializedName("calltype_personal")
    private String callTypePersonal;
    @SerializedName("calltype_show_phone")
    private String callTypeShowPhone = "1";
    private NfcBean nfc;
    private BleBean ble;

    @Override
    public String toString() {
        // Nested beans print through their own toString. Only callTypePersonal is quoted, so
        // callType and callTypeShowPhone appear bare.
        return "CommonConfigBean{" +
                "ble=" + ble +
                ", nfc=" + nfc +
                ", callType=" + callType +
                ", callTypePersonal='" + callTypePersonal + '\'' +
                ", callTypeShowPhone=" + callTypeShowPhone +
                '}';
    }

    public BleBean getBle() {
        return ble;
    }

    public String getCallType() {
        return callType;
    }

    public String getCallTypePersonal() {
        return callTypePersonal;
    }

    public String getCallTypeShowPhone() {
        return callTypeShowPhone;
    }

    public NfcBean getNfc() {
        return nfc;
    }

    public void setBle(BleBean ble) {
        this.ble = ble;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallTypePersonal(String callTypePersonal) {
        this.callTypePersonal = callTypePersonal;
    }

    public void setCallTypeShowPhone(String callTypeShowPhone) {
        this.callTypeShowPhone = callTypeShowPhone;
    }

    public void setNfc(NfcBean nfc) {
        this.nfc = nfc;
    }
}
