package com.belvalix.mobile.libcommon.utils;

import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.RelayBean;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the door-opening choices of a device from the relays that the cloud sent for it
 * (DeviceData "RelayJSONArray", and "SecurityRelayJSONArray" for the security relays). Only
 * enabled relays count; a screen then keeps those marked for it: the call screen the relays with
 * show_talking, the home and monitor screens those with show_home.
 */
public class UnlockParamsTools {

    public static UnlockParams buildUnlockParams(DeviceData deviceData, boolean isTalkingPage, boolean isHomePage) {
        return buildUnlockParams(deviceData, isTalkingPage, isHomePage, false);
    }

    /**
     * @param withSecurityRelay also list the security relays after the door relays
     */
    public static UnlockParams buildUnlockParams(DeviceData deviceData, boolean isTalkingPage, boolean isHomePage,
                                                 boolean withSecurityRelay) {
        if (deviceData == null || deviceData.stringMap == null) {
            return null;
        }
        UnlockParams params = newParams(deviceData);
        addRelays(params.relayList, deviceData.stringMap.get("RelayJSONArray"), isTalkingPage, isHomePage);
        if (withSecurityRelay) {
            addRelays(params.relayList, deviceData.stringMap.get("SecurityRelayJSONArray"), isTalkingPage, isHomePage);
        }
        params.unlockCount = params.relayList.size();
        return params;
    }

    /**
     * The relays of an indoor monitor (its lights and switches): every enabled one.
     */
    public static UnlockParams buildIndoorUnlockParams(DeviceData deviceData) {
        return buildUnlockParams(deviceData, false, false, false);
    }

    private static UnlockParams newParams(DeviceData deviceData) {
        UnlockParams params = new UnlockParams();
        params.callId = -1;
        params.deviceMac = deviceData.stringMap.get("Mac");
        params.relayList = new ArrayList<>();
        return params;
    }

    private static void addRelays(List<RelayBean> target, String relayJson, boolean isTalkingPage, boolean isHomePage) {
        if (SystemTools.isEmpty(relayJson)) {
            return;
        }
        List<RelayBean> relays;
        try {
            relays = new Gson().fromJson(relayJson, new TypeToken<List<RelayBean>>() {
            }.getType());
        } catch (JsonParseException e) {
            Log.e("UnlockInfo", "bad relay list " + relayJson);
            return;
        }
        if (relays == null) {
            return;
        }
        for (RelayBean relay : relays) {
            if (relay == null || relay.enable != 1) {
                continue;
            }
            if ((isTalkingPage && relay.show_talking != 1) || (isHomePage && relay.show_home != 1)) {
                continue;
            }
            target.add(relay);
        }
    }
}
