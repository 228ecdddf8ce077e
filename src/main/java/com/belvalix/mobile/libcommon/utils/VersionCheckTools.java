/*
 * Holds an application context from init, which savePlatformVersion needs and checkPlatformVersion
 * uses when no context is passed. After deInit, saving does nothing and reading gives 0 unless a
 * context is given. Version texts are compared part by part through leadingNumber, which reads a
 * capped digit prefix. ROM checks read system properties through reflection, and any failure there
 * gives null. The floating-window check uses the public overlay API on Android M and above, and a
 * reflective AppOpsManager.checkOp below it.
 */
package com.belvalix.mobile.libcommon.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Versions: the cloud platform's version (the "platform_ver" that the servers send, e.g. "5200",
 * kept in the "server_data" preferences), app version texts, and the MIUI and Flyme systems with
 * their own floating-window permission.
 */
public class VersionCheckTools {
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;
    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's; a null argument clears the field
        // just as deInit does.
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static void deInit() {
        sContext = null;
    }

    /**
     * Keeps the platform version that a server reply carries; a reply without one changes
     * nothing.
     */
    public static void savePlatformVersion(String platformVersion) {
        if (sContext == null || SystemTools.isEmpty(platformVersion)) {
            return;
        }
        // Trimmed before storing, so " 5200 " is kept as "5200".
        SharedPreferencesTools.putString(sContext, "server_data", "platform_ver", platformVersion.trim());
    }

    /**
     * The platform version as a number (5200), 0 while none is known.
     */
    public static int checkPlatformVersion(Context context) {
        // An explicit context takes precedence over the one kept by init.
        Context ctx = context != null ? context : sContext;
        if (ctx == null) {
            return 0;
        }
        String version = SharedPreferencesTools.getString(ctx, "server_data", "platform_ver", null);
        // Only text that SystemTools.isInteger accepts reaches parseInt; anything else yields 0.
        if (!SystemTools.isInteger(version)) {
            return 0;
        }
        return Integer.parseInt(version.trim());
    }

    /**
     * Compares dotted versions part by part as numbers ("6.10" is above "6.9", "6.5" equals
     * "6.5.0"): above 0 when version1 is newer, 0 when equal, below 0 when older.
     */
    public static int compareVersion(String version1, String version2) {
        // A null version has no parts and compares as zeros: null against "1.2" gives 0 against 1
        // at i=0, so the result is -1.
        String[] parts1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        // Missing parts of the shorter version count as 0: for "6.5" against "6.5.0", i=2 compares
        // 0 with 0 and the loop ends with 0.
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long part1 = i < parts1.length ? leadingNumber(parts1[i]) : 0;
            long part2 = i < parts2.length ? leadingNumber(parts2[i]) : 0;
            if (part1 != part2) {
                return part1 > part2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        // Stops at the first non-digit ("12beta" gives 12, "rc1" gives 0) or after 18 digits.
        // Eighteen digits always fit in a long, so parseLong cannot overflow.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    public static boolean checkIsMiuiRom() {
        return !SystemTools.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * The MIUI major version ("V12" gives 12), -1 when it is not MIUI.
     */
    public static int getMiuiVersion() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        if (SystemTools.isEmpty(name)) {
            return -1;
        }
        // Removes every non-digit: "V12" becomes "12", and a name with no digits returns -1.
        String digits = name.replaceAll("\\D", "");
        return digits.isEmpty() ? -1 : (int) leadingNumber(digits);
    }

    public static boolean checkIsMeizuRom() {
        String display = getSystemProperty("ro.build.display.id");
        if (SystemTools.isEmpty(display)) {
            // Used when the property is empty or reflection returned null.
            display = Build.DISPLAY;
        }
        // Lower-casing with Locale.US matches "Flyme" the same way under any default locale.
        return display != null && display.toLowerCase(Locale.US).contains("flyme");
    }

    /**
     * Opens MIUI's permission page of this app; false when it cannot be opened.
     */
    public static boolean applyMiuiPermission(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        // Required because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // This includes the case where no activity handles the MIUI action, so the method
            // returns false instead of throwing.
            Log.e("applyMiuiPermission failed: " + e);
            return false;
        }
    }

    public static boolean checkMiuiAlertWindowPermission(Context context) {
        // The MIUI and Meizu checks both use the same check.
        return checkAlertWindowOp(context);
    }

    public static boolean checkMeizuAlertWindowPermission(Context context) {
        return checkAlertWindowOp(context);
    }

    private static boolean checkAlertWindowOp(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Any reflection or invocation failure is caught below, and the permission then counts
            // as not granted.
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Object mode = checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            // Every mode other than MODE_ALLOWED, and a non-Integer result, gives false.
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("checkAlertWindowOp failed: " + e);
            return false;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            // The class is reached only through reflection; any exception makes the property read
            // as null.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object value = systemProperties.getMethod("get", String.class).invoke(null, key);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
