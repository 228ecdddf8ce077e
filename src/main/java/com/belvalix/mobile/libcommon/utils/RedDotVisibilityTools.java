/*
 * Decides whether to show a red warning dot by asking SystemTools about three device settings:
 * overlay permission, notification permission and the battery-optimization option. The dot is
 * shown as soon as any one of them is off. A null context returns false for the dot and for both
 * permission checks.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;

/**
 * Class for calculating whether the red dot is displayed
 */

public class RedDotVisibilityTools {

    public static boolean isShowNotifyRedDot(Context context, boolean isShowIgnoreBattery) {
        if (context == null) {
            return false;
        }

        // Any single failing check shows the dot. For example, with overlay and notifications
        // allowed but the battery check false, the result is true.
        return !isAlertWindowEnabled(context) || !isNotificationEnabled(context) || !isShowIgnoreBattery(context, isShowIgnoreBattery);
    }

    public static boolean isAlertWindowEnabled(Context context) {
        if (context == null) {
            return false;
        }

        return SystemTools.isAlertWindowPermission(context);
    }

    public static boolean isNotificationEnabled(Context context) {
        if (context == null) {
            return false;
        }

        boolean isEnabled = false;
        try {
            // If the permission query throws, the exception is logged and notifications count as
            // disabled, which turns the dot on.
            isEnabled = SystemTools.isNotificationPermission(context);
        } catch (Exception e) {
            android.util.Log.e("SettingLog", "Catch an exception " + e);
        }
        return isEnabled;
    }

    public static boolean isShowIgnoreBattery(Context context, boolean isShowIgnoreBattery) {
        if (context == null) {
            // Returning true for a null context keeps this check from turning the dot on.
            return true;
        }

        // On "sys_miui" the caller's flag is returned unchanged. On any other named system it is
        // replaced by SystemTools.isIgnoreBatteryOption. When OsTools names no system, the result
        // is false, and that makes isShowNotifyRedDot show the dot.
        String sysType = OsTools.getSystem();
        if (sysType != null) {
            if (!"sys_miui".equals(sysType)) {
                isShowIgnoreBattery = SystemTools.isIgnoreBatteryOption(context);
            }
        } else {
            isShowIgnoreBattery = false;
        }

        return isShowIgnoreBattery;
    }
}
