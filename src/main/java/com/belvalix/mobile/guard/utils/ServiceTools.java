/*
 * Both lookups ask ActivityManager for the current list and scan it for an exact name match. They
 * return false, instead of failing, when the context, the name or the list is null.
 */
package com.belvalix.mobile.guard.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Looks up the app's running services and processes.
 */
public class ServiceTools {

    /**
     * True when the service with this class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = getActivityManager(context);
        if (manager == null || className == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service. On recent Android releases this list
        // holds only the caller's own services, which is what these guard checks need.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            // Only the class name is compared, so the same class name in another package would
            // also match.
            if (service.service != null && className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a process with this name ("package:remote") is running.
     */
    public static boolean isRunningTaskExist(Context context, String processName) {
        ActivityManager manager = getActivityManager(context);
        if (manager == null || processName == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // An exact match is required, so "package" does not match its ":remote" process.
            if (processName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    private static ActivityManager getActivityManager(Context context) {
        return context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
