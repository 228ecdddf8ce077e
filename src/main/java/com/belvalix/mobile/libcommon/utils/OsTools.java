package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Tells the phone's maker and system. getSystem names the system as the push setup, the
 * permission pages and the app stores know it: "sys_emui", "sys_miui", "sys_oppo", "sys_vivo",
 * "sys_flyme", "sys_samsung", "sys_google", and "sys_other" for any other.
 */
public class OsTools {

    public static String getSystem() {
        String brand = (getSystemBrand() + " " + Build.MANUFACTURER).toLowerCase(Locale.US);
        if (brand.contains("huawei") || brand.contains("honor")) {
            return "sys_emui";
        } else if (brand.contains("xiaomi") || brand.contains("redmi")) {
            return "sys_miui";
        } else if (brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus")) {
            return "sys_oppo";
        } else if (brand.contains("vivo") || brand.contains("iqoo")) {
            return "sys_vivo";
        } else if (brand.contains("meizu")) {
            return "sys_flyme";
        } else if (brand.contains("samsung")) {
            return "sys_samsung";
        } else if (brand.contains("google")) {
            return "sys_google";
        }
        return "sys_other";
    }

    /**
     * Push goes through Firebase on every system that has no push service of its own.
     */
    public static boolean isFcmEnable() {
        switch (getSystem()) {
            case "sys_emui":
            case "sys_miui":
            case "sys_oppo":
            case "sys_vivo":
            case "sys_flyme":
                return false;
            default:
                return true;
        }
    }

    public static boolean isMIUI() {
        return "sys_miui".equals(getSystem());
    }

    /**
     * True when the Google Play store is installed.
     */
    public static boolean isGoogle(Context context) {
        return SystemTools.checkAppInstalled(context, "com.android.vending");
    }

    public static boolean isPixel() {
        return "google".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null
                && Build.MODEL.toLowerCase(Locale.US).contains("pixel");
    }

    public static String getSystemBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * The Android API level, sent to the cloud as the phone's module id.
     */
    public static int getPhoneBuild() {
        return Build.VERSION.SDK_INT;
    }
}
