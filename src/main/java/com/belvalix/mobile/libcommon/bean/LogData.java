package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

/**
 * LOG TABLE
 * LogPosition       protocol log path
 *
 */
public class LogData {
    public HashMap<String, String> stringMap;
    /**
     * The single key LogPosition starts with a null value.
     */
    public LogData(){
        stringMap =  new HashMap<>();
        stringMap.put("LogPosition", null);

    }
}
