/*
 * Stand-in for HeyTap (OPPO) push's HeytapPushManager (com.heytap.msp.push), which no registry
 * serves. No HeyTap push service is here: push is not supported, registering does nothing and no
 * register id is handed back.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    private static Context sContext;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** Registers nothing; the callback is not called. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    /** Null: the app is never registered. */
    public static String getRegisterID() {
        return null;
    }

    /** Opens the system's notification settings of this app (after init). */
    public static void openNotificationSettings() {
        if (sContext == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, sContext.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }
}
