package com.mobile.basesdk.utils;

public class StringUtils {
    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
