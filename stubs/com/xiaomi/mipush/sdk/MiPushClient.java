/*
 * Stand-in for Xiaomi MiPush's MiPushClient (com.xiaomi.mipush.sdk), which no registry serves. No
 * Xiaomi push service is here: registering does nothing and no registration id is handed back.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    /** Null: the app is never registered. */
    public static String getRegId(Context context) {
        return null;
    }

    /** The stand-in posts no notification of its own, so there is none to clear. */
    public static void clearNotification(Context context, int notifyId) {
    }
}
