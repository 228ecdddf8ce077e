/*
 * Wakes the screen and holds it on with a full wake lock for a bounded time; the caller keeps the
 * returned lock and passes it to release.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockTools {

    public static PowerManager.WakeLock acquireWakeLock(Context context, long ms) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (null == powerManager) {

            // With no PowerManager there is no lock, so callers must accept null.
            return null;
        }

        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                "SmartPlus:wakeLock");
        // The lock frees itself after ms milliseconds even if release is never called.
        wakeLock.acquire(ms);

        return wakeLock;
    }

    public static void release(PowerManager.WakeLock wakeLock) {
        // The isHeld check skips a lock that has already timed out.
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
