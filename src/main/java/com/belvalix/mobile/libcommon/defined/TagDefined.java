/*
 * Log tags for activities and the application, a wake lock tag, and the bundle key "event". The
 * bundle key must be the same string on the side that puts the value and the side that reads it.
 */
package com.belvalix.mobile.libcommon.defined;

public final class TagDefined
{
    /*Activity*/
    public static final String TAG_LOGIN_ACTIVITY = "LoginActivity";
    public static final String TAG_MONITOR_ACTIVITY = "MonitorActivity";
    public static final String TAG_CALL_ACTIVITY = "CallActivity";
    /*Activity*/

    /*Application*/
    public static final String TAG_BASE_APPLICATION = "BaseApplication";
    /*Application*/

    /*WAKELOCK*/
    public static final String TAG_ACTIVIT_POWER_WAKE_LOCK = "Activity.Power.wakelock";
    /*WAKELOCK*/

    /*BUNDLEKEY*/
    public static final String TAG_BUNDLE_DATA_KEY_EVENT = "event";
    /*BUNDLEKEY*/
}
