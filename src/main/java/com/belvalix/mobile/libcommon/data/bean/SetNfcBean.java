/*
 * Wraps the single nfccode string from JSON through Gson; the field stays null when the key is
 * absent, and toString prints it in quotes.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class SetNfcBean {
    @SerializedName("nfccode")
    private String nfcCode;// NFC码

    @Override
    public String toString() {
        return "SetNfcBean{" +
                "nfcCode='" + nfcCode + '\'' +
                '}';
    }

    public String getNfcCode() {
        return nfcCode;
    }

    public void setNfcCode(String nfcCode) {
        this.nfcCode = nfcCode;
    }
}
