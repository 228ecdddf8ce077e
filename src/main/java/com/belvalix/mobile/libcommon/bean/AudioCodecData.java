package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

/**
 * CODEC TABLE
 * AccountId       Account id
 * CodecId         Codec id
 * Priority        Priority
 * Payload         Codec RTP payload
 * IsEnable        0:  Disable; 1: Enable
 *
 */
public class AudioCodecData {
    public int id;
    public String name;
    public HashMap<String, Integer> intMap;
    public AudioCodecData(){
        // Values are boxed Integers set to null, so unboxing a get before the value is filled
        // throws NullPointerException.
        intMap = new HashMap<>();
        intMap.put("IsEnable", null);
        intMap.put("AccountId", null);
        intMap.put("CodecId", null);
        intMap.put("Priority", null);
        intMap.put("Payload", null);
    }
}
