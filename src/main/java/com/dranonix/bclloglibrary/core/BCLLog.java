/*
 * Static log facade of the SDK: a, d, e, i, v, w with a message and an optional tag. Lines go
 * through BCLLogPrinter, which prints them to the console once init (or setLog2Console) has turned
 * it on and their level reaches the one set with setLogPrintLevel.
 */
package com.dranonix.bclloglibrary.core;

import android.app.Application;
import android.util.Log;

import com.dranonix.bclloglibrary.logprint.BCLLogPrinter;

public class BCLLog {
    private static final String DEFAULT_TAG = "BCLLog";

    /**
     * Switches console output on or off; the console needs nothing from the application.
     */
    public static void init(Application application, boolean log2Console) {
        BCLLogPrinter.setLog2Console(log2Console);
    }

    public static void setLogPrintLevel(int level) {
        BCLLogPrinter.setLevelToPrint(level);
    }

    public static void v(String tag, String msg) {
        BCLLogPrinter.print(Log.VERBOSE, tag, msg);
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        BCLLogPrinter.print(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        BCLLogPrinter.print(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        BCLLogPrinter.print(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        BCLLogPrinter.print(Log.ERROR, tag, msg);
    }

    public static void a(String msg) {
        a(DEFAULT_TAG, msg);
    }

    public static void a(String tag, String msg) {
        BCLLogPrinter.print(Log.ASSERT, tag, msg);
    }
}
