/*
 * Turns incoming event JSON and arming reports into the app's bean objects, and provides an MD5
 * helper that returns its digest in the Base64 form of EncryptTools. That helper also builds
 * RECEIVE_EVENT, the key under which parseJsonFormatToEventData looks for the event array.
 */
package com.belvalix.mobile.libcommon.utils;

import com.belvalix.mobile.libcommon.bean.ArmingData;
import com.belvalix.mobile.libcommon.bean.EventData;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientReportArmingWrap;

import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventTools {
    public static final  String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Computed once at class load from md5, so it is null if the digest algorithm is unavailable.
     */
    public static final  String RECEIVE_EVENT = md5("EventData");

    public static   String md5(String s) {
        String cryptoStr = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            // The 16-byte digest of the string's bytes in the platform default charset encodes to
            // 24 symbols ending in "=="; any failure is logged and null is returned.
            cryptoStr = EncryptTools.Base64Encode(messageDigest.digest(s.getBytes()));
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        }
        return cryptoStr;
    }



    public static EventData parseJsonFormatToEventData(JSONObject jsonObject, String deviceNumber){
        String eventClass;
        String eventDate;
        String timezone;
        String eventContent;
        String eventAddress;
        String eventType;
        String eventPriority;
        EventData  data = null;

        try {

            JSONArray jsonArray = jsonObject.getJSONArray(RECEIVE_EVENT);
            if(jsonArray != null ){
                // Only the first element is read; an empty array or a missing field throws
                // JSONException, which leaves data null.
                JSONObject object = jsonArray.getJSONObject(0);
                eventClass = object.getString("class");
                eventDate = object.getString("date");
                timezone = object.getString("timezone");
                eventContent = object.getString("content");
                eventAddress = object.getString("address");
                eventType = object.getString("type");
                eventPriority = object.getString("priority");

                data = new EventData();
                data.stringMap.put("EventContent", eventContent);
                data.stringMap.put("EventAddress", eventAddress);
                data.stringMap.put("DeviceNumber", deviceNumber);
                // Fields arrive as strings and are parsed here; a non-numeric value throws
                // NumberFormatException, which is not caught and reaches the caller.
                data.eventClass = Integer.parseInt(eventClass);
                data.date = Long.parseLong(eventDate);
                data.eventTimeArea = Integer.parseInt(timezone);
                data.eventType = Integer.parseInt(eventType);
                data.eventPriority = Integer.parseInt(eventPriority);
            }

        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        return data;
    }


    public static ArmingData parseDclientArmingToArmingData(DclientReportArmingWrap reportArmingData){
        ArmingData armingData = new ArmingData();

        // The mode is narrowed to int by the cast; the two names are copied as given.
        armingData.armingMode = (int)reportArmingData.getMode();
        armingData.armingFromName = reportArmingData.getFrom_name();
        armingData.armingToName = reportArmingData.getTo_name();

        return armingData;
    }
}
