/*
 * Stand-in for the Aliyun IoT platform SDK's log (the SDK is not served): prints to the console
 * from the level set (1 debug .. 5 error).
 */
package com.aliyun.iot.aep.sdk.log;

import android.util.Log;

public class ALog {
    private static volatile byte level = 1;

    public static void setLevel(byte newLevel) {
        level = newLevel;
    }

    public static void d(String tag, String msg) {
        if (level <= 1) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (level <= 2) {
            Log.i(tag, msg);
        }
    }
}
