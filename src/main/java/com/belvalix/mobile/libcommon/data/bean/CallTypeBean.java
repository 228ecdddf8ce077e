/*
 * Gson target that keeps only the calltype string and defines no accessors.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class CallTypeBean implements Cloneable{

    @SerializedName("calltype")
    private String callType;
}
