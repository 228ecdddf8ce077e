package com.belvalix.mobile.libcommon.utils;

import android.app.Application;

/**
 * Holds the Application for code that has no context of its own; BaseApplication calls init.
 */
public class ContextUtils {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApp() {
        return sApplication;
    }
}
