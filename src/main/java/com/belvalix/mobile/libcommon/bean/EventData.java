package com.belvalix.mobile.libcommon.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * EVENT TABLE
 * EventClass
 * EventType
 * Date            timestamp
 * DeviceNumber    DeviceNumber
 * DeviceType      Device type
 * EventTimeArea
 * EventAddress    Address
 * EventContent    Content
 */
public class EventData implements Serializable {
    /**
     * Only content, address and device number live in the map; the other event columns are typed
     * fields below.
     */
    public HashMap<String, String> stringMap;
    /**
     * Starts as an empty string, unlike the map values, which start as null.
     */
    public String  deviceType ="";
    public int eventClass;
    public int eventType;
    public long date;
    public int eventTimeArea;
    public int  eventPriority;
    public int id;

    /**
     * Instantiates a new Event data.
     */
    public EventData(){
        // The keys are present with null values until filled.
        stringMap = new HashMap<>();
        stringMap.put("EventContent", null);
        stringMap.put("EventAddress",null);
        stringMap.put("DeviceNumber", null);
    }
}
