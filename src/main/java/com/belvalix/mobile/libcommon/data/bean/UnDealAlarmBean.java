/*
 * Wraps one count, read from the num key as a Gson-decoded String; toString prints it without
 * quotes, so a missing key shows as num=null.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class UnDealAlarmBean implements Cloneable {
    @SerializedName("num")
    private String num;

    @Override
    public String toString() {
        return "UnDealAlarmBean{" +
                "num=" + num +
                '}';
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
