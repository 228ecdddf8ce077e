/*
 * Records a favorite for a single relay by id, type, position and relay id. The device id, SIP
 * account and relay type are held in a map.
 */
package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

public class FavouriteRelayBean {
    public int id;
    public int type;
    public int position;
    public int relayId;

    public HashMap<String, String> stringMap = new HashMap<String, String>();

    /**
     * Keys are seeded with null, so all three are present from the start.
     */
    public FavouriteRelayBean() {
        stringMap.put("DeviceId", null);
        stringMap.put("AccountSip", null);
        stringMap.put("RelayType", null);
    }

    @Override
    public String toString() {
        return "FavouriteRelayBean{" +
                "id=" + id +
                ", type=" + type +
                ", position=" + position +
                ", relayId=" + relayId +
                ", stringMap=" + stringMap +
                '}';
    }
}
