/*
 * On each alarm broadcast, swaps in a fresh partial wake lock, posts a trigger-alarm MessageEvent
 * on the default EventBus, and then runs the base receiver's handling. The lock sits in a static
 * field shared by all instances, so each alarm releases the lock taken by the previous one before
 * it takes its own.
 */
package com.belvalix.mobile.libcommon.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.belvalix.mobile.libcommon.base.BaseReceiver;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceiver extends BaseReceiver {
    private static PowerManager.WakeLock mWakelock;

    /**
     * The steps run in a set order: release the old lock, take a new one, then post. This way the
     * lock is already held when subscribers get the event.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        releaseWakeLock();
        acquireWakeLock(context);

        MessageEvent event = new MessageEvent(MessageDefined.MSG_RECEIVER_TO_SERVICE_TRIGGER_ALARM, 0, 0, null);
        EventBus.getDefault().post(event);

        super.onReceive(context, intent);
    }

    /**
     * On this path the field is always null, because releaseWakeLock just cleared it. So each
     * alarm builds a new lock object tagged with the class's canonical name.
     */
    private void acquireWakeLock(Context context) {
        if (mWakelock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
        }
        // Held until the next alarm calls releaseWakeLock, at most 300 seconds (the longest
        // keep-alive interval), so it is freed when no further alarm follows.
        mWakelock.acquire(300 * 1000L);
    }

    /**
     * Releases only if the lock exists and is still held. A lock whose timeout has passed is no
     * longer held, and releasing it again would throw.
     */
    private void releaseWakeLock() {
        if (mWakelock != null && mWakelock.isHeld()) {
            mWakelock.release();
        }
        // Clearing the field drops the old lock object, which forces acquireWakeLock to build a
        // new one.
        mWakelock = null;
    }
}
