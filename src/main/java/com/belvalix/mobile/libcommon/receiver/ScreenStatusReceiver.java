/*
 * Reacts to screen on and off broadcasts by posting a screen-status MessageEvent on the default
 * EventBus: true for on, false for off. It posts only when the app was in the foreground. The
 * foreground check runs on the broadcast thread, and a short-lived worker thread captures its
 * result, then logs and posts. Dream start and stop are only logged.
 */
package com.belvalix.mobile.libcommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import org.greenrobot.eventbus.EventBus;

public class ScreenStatusReceiver extends BroadcastReceiver {
    private static final String Tag = "ScreenStatus";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The foreground state is sampled once, before any thread starts, so both branches use the
        // state at the moment the broadcast arrived. It is final so the anonymous Runnable can
        // capture it. The check also runs for dream actions.
        final boolean isAppForeground = SystemTools.isForeground(context);

        /* 息屏状态下  APP处于前台  需要注销sip  亮屏需要注册sip */
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
           // Each screen-on broadcast starts a new thread. Because the post comes from that
           // thread, EventBus delivers POSTING-mode subscribers there, not on the receiver's
           // thread.
           new Thread(new Runnable() {
               @Override
               public void run() {

                   Log.e(Tag, "SCREEN_ON ;APP_STATUS_FOREGROUND= " + isAppForeground);
                   // When the app is not in the foreground, nothing is posted and only the log
                   // line remains.
                   if (isAppForeground) {

                       MessageEvent event = new MessageEvent();
                       event.id                 = MessageDefined.MSG_RECEIVER_TO_SERVICE_SCREEN_STATUS_CHANGE;
                       event.object             = true;  /* 亮屏  注册SIP */

                       EventBus.getDefault().post(event);
                   }
               }
           }).start();

            /* 灭屏状态下  APP处于前台  需要注销sip  亮屏需要注册sip */
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // This mirrors the screen-on path with object set to false. Both paths use the same
            // message id, so subscribers tell them apart only by the Boolean in event.object.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Log.e(Tag, "SCREEN_OFF ;APP_STATUS_FOREGROUND= " + isAppForeground);
                    if (isAppForeground) {
                        Log.e("SipHandle", "Screen is off,but app is foreground ,so need to unregister sip");

                        MessageEvent event = new MessageEvent();
                        event.id                 = MessageDefined.MSG_RECEIVER_TO_SERVICE_SCREEN_STATUS_CHANGE;
                        event.object             = false;  /* 灭屏  注销SIP */
                        EventBus.getDefault().post(event);
                    }
                }
            }).start();
            /* for dream */
        } else if (Intent.ACTION_DREAMING_STARTED.equals(intent.getAction())) {
            // Dream start and stop neither use the foreground result nor post anything.
            Log.e(Tag, "DREAMING_STARTED");
        } else if (Intent.ACTION_DREAMING_STOPPED.equals(intent.getAction())) {
            Log.e(Tag, "DREAMING_STOPPED");
        }
    }
}
