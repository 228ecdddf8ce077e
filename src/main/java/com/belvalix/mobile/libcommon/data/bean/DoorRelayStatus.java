/*
 * Holds relay state as it arrives in JSON: the "relay" and "security_relay" arrays stay raw Gson
 * JsonArray values, so callers read and interpret each element themselves.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class DoorRelayStatus implements Cloneable{
    private JsonArray relay;
    @SerializedName("security_relay")
    private JsonArray securityRelay;

    public JsonArray getRelay() {
        return relay;
    }

    public JsonArray getSecurityRelay() {
        return securityRelay;
    }

    public void setRelay(JsonArray relay) {
        this.relay = relay;
    }

    public void setSecurityRelay(JsonArray securityRelay) {
        this.securityRelay = securityRelay;
    }
}
