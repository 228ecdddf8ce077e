/*
 * Holds a codec's name and ids, plus a map of named integer parameters that starts with nine known
 * keys.
 */
package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

public class VideoCodecData {
    public String name;
    public int accountId;
    public int id;
    public HashMap<String, Integer> intMap = new HashMap<>();

    public VideoCodecData(){
        // Each key is put with a null value, so the map contains all nine names from the start.
        // Unboxing one of them to int before a value is set throws NullPointerException.
        intMap.put("IsEnable", null);
        intMap.put("AccountId", null);
        intMap.put("CodecId", null);
        intMap.put("Priority", null);
        intMap.put("Payload", null);
        intMap.put("ProfileLevel", null);
        intMap.put("PackageMode", null);
        intMap.put("MaxBR", null);
        intMap.put("Bandwidth", null);
    }
}
