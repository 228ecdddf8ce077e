package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * The app's package name and version, and the phone's language.
 */
public class PackageTools {

    /**
     * The version name ("6.5.1"), or "" when it cannot be read.
     */
    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getVersion failed: " + e);
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /**
     * The language of the phone, with its country when it has one ("zh-CN", "da").
     */
    public static String getLanguage(Context context) {
        Locale locale;
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return SystemTools.isEmpty(country) ? language : language + "-" + country;
    }
}
