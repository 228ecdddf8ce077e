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
    /** The type of a relay that its list does not name: a door relay or a security relay. */
    private static final String RELAY_TYPE_DOOR = "relay";
    private static final String RELAY_TYPE_SECURITY = "security_relay";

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
        addRelays(params, deviceData.stringMap.get("RelayJSONArray"), RELAY_TYPE_DOOR, isTalkingPage, isHomePage);
        if (withSecurityRelay) {
            addRelays(params, deviceData.stringMap.get("SecurityRelayJSONArray"), RELAY_TYPE_SECURITY,
                    isTalkingPage, isHomePage);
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

    /**
     * The usable relays of the params: the enabled ones; null without params.
     */
    public static ArrayList<RelayBean> getRelayAvailable(UnlockParams params) {
        if (params == null || params.relayList == null) {
            return null;
        }
        ArrayList<RelayBean> available = new ArrayList<>();
        for (RelayBean relay : params.relayList) {
            if (relay != null && relay.enable == 1) {
                available.add(relay);
            }
        }
        return available;
    }

    /**
     * True when the door reported the relay open (relay_status 1, written by DeviceModel from the
     * door's relay report).
     */
    public static boolean getRelayStatus(RelayBean relay) {
        return relay != null && relay.relay_status == 1;
    }

    private static void addRelays(UnlockParams params, String relayJson, String type, boolean isTalkingPage,
                                  boolean isHomePage) {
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
            if (SystemTools.isEmpty(relay.type)) {
                relay.type = type;
            }
            relay.deviceMac = params.deviceMac;
            params.relayList.add(relay);
        }
    }
}
