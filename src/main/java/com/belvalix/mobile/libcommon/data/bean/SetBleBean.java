/*
 * Gson-mapped pair of strings, the blecode value and an opendoor_type, with accessors and a
 * toString that prints both; absent keys stay null.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class SetBleBean {
    @SerializedName("blecode")
    private String bleCode;
    /**
     * The open-door type is kept as text, not a number, so comparisons against it must use string
     * equality.
     */
    @SerializedName("opendoor_type")
    private String openDoorType;

    @Override
    public String toString() {
        return "SetBleBean{" +
                "bleCode='" + bleCode + '\'' +
                ", openDoorType='" + openDoorType + '\'' +
                '}';
    }

    public String getBleCode() {
        return bleCode;
    }

    public String getOpenDoorType() {
        return openDoorType;
    }

    public void setBleCode(String bleCode) {
        this.bleCode = bleCode;
    }

    public void setOpenDoorType(String openDoorType) {
        this.openDoorType = openDoorType;
    }
}
