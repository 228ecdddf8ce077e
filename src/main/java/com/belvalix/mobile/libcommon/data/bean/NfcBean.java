/*
 * Holds a code and an enable value, both Strings, so enable is compared as text rather than as a
 * number or boolean.
 */
package com.belvalix.mobile.libcommon.data.bean;

import androidx.annotation.NonNull;

public class NfcBean implements Cloneable {

    private String code;
    private String enable;

    @NonNull
    @Override
    public String toString() {
        // Prints enable before code; an unset field shows as 'null'.
        return "NfcBean{" +
                "enable='" + enable + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getEnable() {
        return enable;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
