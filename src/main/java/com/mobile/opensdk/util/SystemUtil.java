package com.mobile.opensdk.util;

import android.content.Context;
import android.os.Build;

/**
 * Describes the phone to the servers: model, name, system version and the per-install id.
 */
public class SystemUtil {
    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceCaption() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The per-install id of PhoneUtil, the one the init request sends as the phone's UUID.
     */
    public static String getIMEINormal(Context context) {
        return context == null ? "" : PhoneUtil.getPhoneUUID(context);
    }
}
