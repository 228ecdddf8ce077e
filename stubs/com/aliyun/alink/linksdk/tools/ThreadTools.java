/*
 * Stand-in for the Aliyun link kit's thread helpers (the kit is not served): the name of a
 * process of this app.
 */
package com.aliyun.alink.linksdk.tools;

import android.app.ActivityManager;
import android.content.Context;

public class ThreadTools {
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context == null ? null : context.getPackageName();
    }
}
