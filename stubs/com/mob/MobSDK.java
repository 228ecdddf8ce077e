/*
 * Stand-in for MobSDK (com.mob), the base of ShareSDK, which no registry serves. It keeps the
 * application context, and takes the user's answer to the privacy policy (there is no MobSDK
 * service here to tell it to).
 */
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static Context sContext;

    private MobSDK() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
