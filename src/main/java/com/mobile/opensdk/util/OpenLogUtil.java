/*
 * Wraps BCLLog so every SDK message carries a tag built from KEY_LOG. The one-argument forms log
 * under KEY_LOG itself, and the two-argument forms under KEY_LOG, an underscore and the caller's
 * tag.
 */
package com.mobile.opensdk.util;

import com.dranonix.bclloglibrary.core.BCLLog;

public class OpenLogUtil {
    /**
     * Public and not final, so reassigning it changes the tag of every later call, including the
     * prefixed ones.
     */
    public static String KEY_LOG = "OPEN_SDK";

    public static void a(String msg) {
        BCLLog.a(KEY_LOG, msg);
    }

    public static void a(String tag, String msg) {
        BCLLog.a(formatTag(tag), msg);
    }

    public static void d(String msg) {
        BCLLog.d(KEY_LOG, msg);
    }

    public static void d(String tag, String msg) {
        BCLLog.d(formatTag(tag), msg);
    }

    public static void e(String msg) {
        BCLLog.e(KEY_LOG, msg);
    }

    public static void e(String tag, String msg) {
        BCLLog.e(formatTag(tag), msg);
    }

    /**
     * For example, tag Push becomes OPEN_SDK_Push.
     */
    private static String formatTag(String tag) {
        return KEY_LOG + "_" + tag;
    }

    public static void i(String msg) {
        BCLLog.i(KEY_LOG, msg);
    }

    public static void i(String tag, String msg) {
        BCLLog.i(formatTag(tag), msg);
    }

    public static void v(String msg) {
        BCLLog.v(KEY_LOG, msg);
    }

    public static void v(String tag, String msg) {
        BCLLog.v(formatTag(tag), msg);
    }

    public static void w(String msg) {
        BCLLog.w(KEY_LOG, msg);
    }

    public static void w(String tag, String msg) {
        BCLLog.w(formatTag(tag), msg);
    }
}
