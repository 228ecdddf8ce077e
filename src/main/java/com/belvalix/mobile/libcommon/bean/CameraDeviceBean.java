/*
 * Holds one camera's id, its favorite flag and a camera-needed flag that starts true, with its
 * text settings kept in a string map.
 */
package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

public class CameraDeviceBean {
    public int id;
    public boolean isFavor;
    public boolean isNeedCamera = true;

    public HashMap<String, String> stringMap = new HashMap<String, String>();

    /**
     * Seeds every expected key with null, so the map always lists all eight keys and get returns
     * null until a value is put.
     */
    public CameraDeviceBean() {
        stringMap.put("uuid", null);
        stringMap.put("location", null);
        stringMap.put("rtsp_url", null);
        stringMap.put("port", null);
        stringMap.put("username", null);
        stringMap.put("password", null);
        stringMap.put("bonded_device", null);
        stringMap.put("account_sip", null);
    }

    @Override
    public String toString() {
        return "CameraDeviceBean{" +
                "id=" + id +
                ", isFavor=" + isFavor +
                ", stringMap=" + stringMap +
                '}';
    }
}
