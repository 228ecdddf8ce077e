package com.belvalix.mobile.libcommon.utils;

import com.elvishew.xlog.XLog;

/**
 * Static logger of the app. Messages go to XLog, which BaseApplication sets up in the main
 * process (logcat plus the XLog.txt file); in a process where XLog is not set up they go to
 * android.util.Log. The level is an android.util.Log priority (2 verbose .. 7 assert): messages
 * below it are dropped. The one-argument forms use the tag given to setLogTag.
 */
public class Log {
    private static volatile int sLogLevel = android.util.Log.DEBUG;
    private static volatile String sLogTag = "SmartPlusLog";

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void setLogTag(String tag) {
        if (!SystemTools.isEmpty(tag)) {
            sLogTag = tag;
        }
    }

    public static void d(String msg) {
        log(android.util.Log.DEBUG, sLogTag, msg);
    }

    public static void d(String tag, String msg) {
        log(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        log(android.util.Log.INFO, sLogTag, msg);
    }

    public static void i(String tag, String msg) {
        log(android.util.Log.INFO, tag, msg);
    }

    public static void w(String msg) {
        log(android.util.Log.WARN, sLogTag, msg);
    }

    public static void w(String tag, String msg) {
        log(android.util.Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        log(android.util.Log.ERROR, sLogTag, msg);
    }

    public static void e(String tag, String msg) {
        log(android.util.Log.ERROR, tag, msg);
    }

    /**
     * Prints a JSON text indented, at debug level.
     */
    public static void json(String json) {
        if (sLogLevel > android.util.Log.DEBUG) {
            return;
        }
        try {
            XLog.tag(sLogTag).build().json(json);
        } catch (IllegalStateException notInitialized) {
            android.util.Log.d(sLogTag, String.valueOf(json));
        }
    }

    private static void log(int priority, String tag, String msg) {
        if (priority < sLogLevel) {
            return;
        }
        String text = String.valueOf(msg);
        String logTag = SystemTools.isEmpty(tag) ? sLogTag : tag;
        try {
            XLog.tag(logTag).build().log(priority, text);
        } catch (IllegalStateException notInitialized) {
            android.util.Log.println(priority, logTag, text);
        }
    }
}
