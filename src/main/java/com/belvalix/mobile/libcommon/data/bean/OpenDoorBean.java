/*
 * Wraps one int read from "is_need_wait_response"; it reads 0 when the key is absent, as the field
 * has no initializer.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class OpenDoorBean {
    @SerializedName(value = "is_need_wait_response")
    private int isNeedWait;

    public int getIsNeedWait() {
        return isNeedWait;
    }

    public void setIsNeedWait(int isNeedWait) {
        this.isNeedWait = isNeedWait;
    }
}
