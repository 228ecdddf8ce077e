package com.belvalix.mobile.libcommon.utils;

import android.content.Context;

import com.belvalix.mobile.guard.utils.ServiceTools;

/**
 * Service checks for the setting screens; the guard's ServiceTools does the work.
 */
public class ServicesUtils {

    public static boolean isServiceRunning(Context context, String className) {
        return ServiceTools.isServiceRunning(context, className);
    }
}
