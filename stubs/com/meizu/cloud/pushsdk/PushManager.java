/*
 * Stand-in for Meizu Flyme push's PushManager (com.meizu.cloud.pushsdk), which no registry serves.
 * No Flyme push service is here: registering does nothing and no push id is handed back.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public final class PushManager {
    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
    }

    /** Null: the app is never registered. */
    public static String getPushId(Context context) {
        return null;
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
    }

    /** The stand-in posts no notification of its own, so there is none to clear. */
    public static void clearNotification(Context context, int... notifyIds) {
    }
}
