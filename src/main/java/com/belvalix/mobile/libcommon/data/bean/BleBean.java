/*
 * Holds the ble settings block parsed by Gson, with enable, code and opendoor_type all kept as
 * strings.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class BleBean implements Cloneable{

    private String enable;
    private String code;
    @SerializedName("opendoor_type")
    private String openDoorType;

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null' and cannot be told
        // apart from the text null.
        return "BleBean{" +
                "enable='" + enable + '\'' +
                ", code='" + code + '\'' +
                ", openDoorType='" + openDoorType + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getEnable() {
        return enable;
    }

    public String getOpenDoorType() {
        return openDoorType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setOpenDoorType(String openDoorType) {
        this.openDoorType = openDoorType;
    }
}
