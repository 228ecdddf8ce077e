/*
 * Carries two gate server addresses read from the JSON keys "gate_serverV4" and "gate_serverV6",
 * exposed through plain getters and setters with nothing derived or checked.
 */
package com.belvalix.mobile.libcommon.data.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class GateRedirectBean implements Cloneable {

    @SerializedName(value = "gate_serverV4")
    private String gateServerV4;

    @SerializedName(value = "gate_serverV6")
    private String gateServerV6;


    /**
     * A field left unset prints as the text null, because string concatenation turns a null
     * reference into "null".
     */
    @NonNull
    @Override
    public String toString() {
        return "GateRedirectBean{" +
                "gateServerV4='" + gateServerV4 + '\'' +
                ", gateServerV6='" + gateServerV6 + '\'' +
                '}';
    }

    public String getGateServerV4() {
        return gateServerV4;
    }

    public String getGateServerV6() {
        return gateServerV6;
    }

    public void setGateServerV4(String gateServerV4) {
        this.gateServerV4 = gateServerV4;
    }

    public void setGateServerV6(String gateServerV6) {
        this.gateServerV6 = gateServerV6;
    }
}
