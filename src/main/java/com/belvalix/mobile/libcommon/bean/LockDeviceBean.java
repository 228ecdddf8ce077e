/*
 * Describes one lock device by id, type, status numbers and relay id, with brand, address and
 * account strings kept in a map. connected, grade and payActive start with non-zero defaults.
 */
package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

public class LockDeviceBean {
    public int id;
    public int type;

    public int connected = 1;
    public int door_status;
    public int grade = 3;
    public int payActive = 1;
    public int status;
    public int relayId;

    public boolean isFavor;

    public HashMap<String, String> stringMap = new HashMap<String, String>();

    /**
     * All ten keys are put with null, so each one is present before any value is known.
     */
    public LockDeviceBean() {
        stringMap.put("brand", null);
        stringMap.put("uuid", null);
        stringMap.put("location", null);
        stringMap.put("mac", null);
        stringMap.put("ble_id", null);
        stringMap.put("ble_pwd", null);
        stringMap.put("bsi_mac", null);
        stringMap.put("account_sip", null);
        stringMap.put("active_status", null);
        stringMap.put("iq_uuid", null);
    }

    /**
     * Prints the map whole, so every key appears even while it is still null.
     */
    @Override
    public String toString() {
        return "LockDeviceBean{" +
                "id=" + id +
                ", type=" + type +
                ", door_status=" + door_status +
                ", status=" + status +
                ", relayId=" + relayId +
                ", isFavor=" + isFavor +
                ", stringMap=" + stringMap +
                '}';
    }
}
