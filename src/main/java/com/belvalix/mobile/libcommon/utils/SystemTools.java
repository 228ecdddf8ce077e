package com.belvalix.mobile.libcommon.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;

import com.belvalix.mobile.guard.utils.ServiceTools;
import com.belvalix.mobile.libcommon.base.BaseApplication;
import com.belvalix.mobile.libcommon.countrypicker.Country;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers on text, time, files, addresses and the state of the phone and the app.
 */
public class SystemTools {
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /**
     * Set while a notification dialog (alarm, motion, ...) is showing, so that another one is
     * posted as a system notification instead.
     */
    private static volatile boolean sIsNotificationDialogShow = false;

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isInteger(String str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            Integer.parseInt(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Lower-case hex MD5 of the text, as the bundled error-upload SDK computes it.
     */
    public static String GetMD5Code(String str) {
        return com.belvalix.mobile.erroruploadsdk.utils.SystemTools.GetMD5Code(str);
    }

    public static long getCurTime() {
        return System.currentTimeMillis();
    }

    /**
     * The time in seconds since 1970, as the SIP stack keeps the time of a call.
     */
    public static long getCurTimeStamp() {
        return getCurTime() / 1000;
    }

    /**
     * The time of day shown on the app's notifications and call banner, e.g. "09:05".
     */
    public static String getCurrentNotificationTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(getCurTime()));
    }

    public static boolean isNotificationDialogShow() {
        return sIsNotificationDialogShow;
    }

    public static void setNotificationDialogShow(boolean isShow) {
        sIsNotificationDialogShow = isShow;
    }

    /**
     * True when one of the app's processes is in the foreground.
     */
    public static boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName != null && process.processName.startsWith(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static String getProcessName(Context context, int pid) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * True once BaseApplication has set up the app's models and libraries in this process.
     */
    public static boolean isApplicationInit(Context context) {
        Context application = context == null ? null : context.getApplicationContext();
        return application instanceof BaseApplication && ((BaseApplication) application).getIsInitApplicationFinish();
    }

    public static boolean isMainServiceRunning(Context context) {
        return ServiceTools.isServiceRunning(context, "com.belvalix.mobile.libcommon.service.MainService");
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        if (context == null || isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isIgnoreBatteryOption(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = context == null ? null : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean isAlertWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context != null && Settings.canDrawOverlays(context);
    }

    public static boolean isNotificationPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /**
     * True when the screen is off or the phone is dozing.
     */
    public static boolean isSystemInIdle(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return false;
        }
        return !powerManager.isInteractive()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager.isDeviceIdleMode());
    }

    /**
     * Runs a shell command and returns its standard output, lines joined by "\n"; "" when it
     * cannot run.
     */
    public static String execCommand(String command) {
        StringBuilder output = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (output.length() > 0) {
                    output.append('\n');
                }
                output.append(line);
            }
            reader.close();
            process.waitFor();
        } catch (IOException | InterruptedException | RuntimeException e) {
            Log.e("execCommand " + command + " failed: " + e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return output.toString().trim();
    }

    /**
     * True for an IPv4 or IPv6 literal, with or without a port ("10.0.0.2:8080", "[fe80::1]:443");
     * false for a host name. UrlTools reaches such a server over http, a named one over https.
     */
    public static boolean isIPAddress(String address) {
        if (isEmpty(address)) {
            return false;
        }
        String host = address.trim();
        if (host.startsWith("[")) {
            int end = host.indexOf(']');
            if (end < 0) {
                return false;
            }
            host = host.substring(1, end);
        } else if (host.indexOf(':') == host.lastIndexOf(':') && host.indexOf(':') > 0) {
            host = host.substring(0, host.indexOf(':'));
        }
        if (IPV4.matcher(host).matches()) {
            return true;
        }
        return isIpv6Literal(host);
    }

    private static boolean isIpv6Literal(String host) {
        int zone = host.indexOf('%');
        if (zone >= 0) {
            host = host.substring(0, zone);
        }
        if (host.indexOf(':') < 0 || !host.matches("[0-9a-fA-F:.]+")
                || host.indexOf("::") != host.lastIndexOf("::")
                || (host.startsWith(":") && !host.startsWith("::"))
                || (host.endsWith(":") && !host.endsWith("::"))) {
            return false;
        }
        boolean compressed = host.contains("::");
        String[] parts = host.split(":", -1);
        int groups = 0;
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.isEmpty()) {
                if (!compressed) {
                    return false;
                }
            } else if (part.indexOf('.') >= 0) {
                // an IPv4 tail ("::ffff:10.0.0.1") stands for two groups
                if (i != parts.length - 1 || !IPV4.matcher(part).matches()) {
                    return false;
                }
                groups += 2;
            } else if (part.length() > 4) {
                return false;
            } else {
                groups++;
            }
        }
        return compressed ? groups < 8 : groups == 8;
    }

    /**
     * Resolves the host of "host:port" to its IPv4 address and returns "ip:port". A literal, a
     * name that does not resolve, or an empty text comes back unchanged.
     */
    public static String domainsToIPV4(String domain) {
        if (isEmpty(domain) || isIPAddress(domain)) {
            return domain;
        }
        String host = domain;
        String port = null;
        int colon = domain.lastIndexOf(':');
        if (colon > 0) {
            host = domain.substring(0, colon);
            port = domain.substring(colon + 1);
        }
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    String ip = address.getHostAddress();
                    return port == null ? ip : ip + ":" + port;
                }
            }
        } catch (Exception e) {
            Log.e("domainsToIPV4 " + domain + " failed: " + e);
        }
        return domain;
    }

    /**
     * Resolves the host of "[host]:port" or "host:port" to its IPv6 address and returns
     * "[ip]:port". A literal, a name without an IPv6 address, or an empty text comes back
     * unchanged.
     */
    public static String domainsToIPV6(String domain) {
        if (isEmpty(domain) || isIPAddress(domain)) {
            return domain;
        }
        String host = domain;
        String port = null;
        if (domain.startsWith("[") && domain.indexOf(']') > 0) {
            host = domain.substring(1, domain.indexOf(']'));
            int colon = domain.indexOf("]:");
            port = colon > 0 ? domain.substring(colon + 2) : null;
        } else if (domain.lastIndexOf(':') > 0) {
            host = domain.substring(0, domain.lastIndexOf(':'));
            port = domain.substring(domain.lastIndexOf(':') + 1);
        }
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet6Address) {
                    String ip = "[" + address.getHostAddress() + "]";
                    return port == null ? ip : ip + ":" + port;
                }
            }
        } catch (Exception e) {
            Log.e("domainsToIPV6 " + domain + " failed: " + e);
        }
        return domain;
    }

    public static String getSDKModel() {
        return Build.MODEL;
    }

    public static String getSDKVendor() {
        return Build.MANUFACTURER;
    }

    public static String getSDKFirmware() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * The SIP user agent: the app name and its version.
     */
    public static String getUserAgent(Context context) {
        if (context == null) {
            return "";
        }
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return appName + " " + PackageTools.getVersion(context);
    }

    /**
     * The country of the SIM, else of the network, else of the phone's locale, as an upper-case
     * ISO code ("DE").
     */
    public static String getSuggestedCountryH5(Context context) {
        String country = null;
        TelephonyManager telephonyManager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            country = telephonyManager.getSimCountryIso();
            if (isEmpty(country)) {
                country = telephonyManager.getNetworkCountryIso();
            }
        }
        if (isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /**
     * The country of getSuggestedCountryH5 in the country picker's list, null when it has none.
     */
    public static Country getSuggestedCountry(Context context) {
        if (context == null) {
            return null;
        }
        String iso = getSuggestedCountryH5(context);
        for (Country country : Country.getAll(context, null)) {
            if (iso.equalsIgnoreCase(country.iso)) {
                return country;
            }
        }
        return null;
    }

    /**
     * The external storage path, or null when no storage is mounted.
     */
    public static String getSDCardPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = Environment.getExternalStorageDirectory();
        return dir == null ? null : dir.getAbsolutePath();
    }

    public static boolean isFileExists(String path) {
        return !isEmpty(path) && new File(path).exists();
    }

    /**
     * Creates the file (and its folder) and returns it, or null when it cannot be created.
     */
    public static File createFile(String dirPath, String fileName) {
        if (isEmpty(dirPath) || isEmpty(fileName)) {
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            Log.e("createFile failed: " + e);
            return null;
        }
        return file;
    }

    /**
     * The data that the date and time picker (route module://dateTimePicker) reads: recordType
     * chooses its mode (3 is do-not-disturb), startDate and stopDate are the shown times and
     * weekly the ";" separated week days.
     */
    public static String createJSONObject(String recordType, String startDate, String stopDate, String weekly) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordType", recordType == null ? "" : recordType);
            jsonObject.put("startDate", startDate == null ? "" : startDate);
            jsonObject.put("stopDate", stopDate == null ? "" : stopDate);
            jsonObject.put("weekly", weekly == null ? "" : weekly);
        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        return jsonObject.toString();
    }
}
