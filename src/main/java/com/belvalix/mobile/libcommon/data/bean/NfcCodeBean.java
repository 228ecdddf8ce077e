/*
 * Wraps a single string read from the JSON key "nfccode", which differs in case from the field
 * name nfcCode.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class NfcCodeBean {
    @SerializedName(value = "nfccode")
    private String nfcCode;

    public String getNfcCode() {
        return nfcCode;
    }

    public void setNfcCode(String nfcCode) {
        this.nfcCode = nfcCode;
    }
}
