package com.mobile.tddatasdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * JSON conversion of the cloud replies and records (Gson).
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Parses json into the type the token names; null for null, empty or malformed text.
     */
    public static <T> T formatObject(String json, TypeToken<T> typeToken) {
        if (json == null || json.isEmpty() || typeToken == null) {
            return null;
        }
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJSONString(Object object) {
        return gson.toJson(object);
    }
}
