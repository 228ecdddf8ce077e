/*
 * Prints the SDK's log lines to the console (android.util.Log). Printing is off until
 * setLog2Console(true); a line prints only when its level, on android.util.Log's scale (VERBOSE 2
 * .. ASSERT 7), is at least the level set with setLevelToPrint (2 at first, as in BCLLogStrategy).
 */
package com.dranonix.bclloglibrary.logprint;

import android.util.Log;

public class BCLLogPrinter {
    private static volatile boolean log2Console = false;
    private static volatile int levelToPrint = Log.VERBOSE;

    public static void setLog2Console(boolean console) {
        log2Console = console;
    }

    public static void setLevelToPrint(int level) {
        levelToPrint = level;
    }

    public static boolean isLoggable(int level) {
        return log2Console && level >= levelToPrint;
    }

    public static void print(int level, String tag, String msg) {
        if (!isLoggable(level)) {
            return;
        }
        Log.println(level, tag, msg == null ? "null" : msg);
    }
}
