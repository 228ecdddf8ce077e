/*
 * Records one favorite entry by id, type and list position, with the device id and SIP account
 * kept as map entries.
 */
package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

public class FavouriteBean {
    public int id;
    public int type;
    public int position;

    public HashMap<String, String> stringMap = new HashMap<String, String>();

    /**
     * Both keys start as null, so they always exist in the map.
     */
    public FavouriteBean() {
        stringMap.put("DeviceId", null);
        stringMap.put("AccountSip", null);
    }

    @Override
    public String toString() {
        return "FavouriteBean{" +
                "id=" + id +
                ", type=" + type +
                ", position=" + position +
                ", stringMap=" + stringMap +
                '}';
    }
}
