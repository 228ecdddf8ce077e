/*
 * Reads the 12/24-hour system setting and the default time zone's offset in whole hours.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.TimeZone;

public class TimeTools {
    public static final String TIME_24 = "24";

    public static String getTimeFormat(Context context) {
        if (null == context) {
            return TIME_24;
        }

        ContentResolver contentResolver = context.getContentResolver();
        String strTimeFormat = Settings.System.getString(contentResolver, Settings.System.TIME_12_24);

        // A null context and an unset or empty setting both fall back to "24".
        if (TextUtils.isEmpty(strTimeFormat)) {
            strTimeFormat = TIME_24;
        }
        return strTimeFormat;
    }

    public static String getTimeZone() {
        // Integer division truncates, so +5:30 gives "+5" and -3:30 gives "-3", while zero is
        // shown as "+0"; the raw offset leaves out daylight saving.
        int offsetVal = TimeZone.getDefault().getRawOffset() / 3600000;
        return ((offsetVal >= 0) ? "+" : "") + offsetVal;
    }

}
