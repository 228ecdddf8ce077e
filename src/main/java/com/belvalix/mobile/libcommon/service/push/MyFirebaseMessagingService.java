/*
 * Handles Firebase Cloud Messaging data messages. Each arrival replaces the stored message,
 * exchanges the wake lock for a new one, and starts MainService again when it is not running;
 * handleMessage then decides the outcome. In the foreground the message is only signalled over
 * EventBus. In the background, a push_type of "call" in any letter case opens FcmCallActivity with
 * the body, and other types are dropped.
 */
package com.belvalix.mobile.libcommon.service.push;

import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.service.MainService;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.WakeLockTools;
import com.belvalix.mobile.libcommon.view.FcmCallActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private int mNtificationId = 0;
    private PowerManager.WakeLock mWakeLock;
    /**
     * The latest message, stored so that handleMessage can read it; each arrival overwrites it.
     */
    private RemoteMessage mRemoteMessage = null;
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("PushLog", "onMessageReceived:"
                + "receive firebase message");

        mRemoteMessage = remoteMessage;
        // Releasing the previous lock first means each message replaces the lock held in mWakeLock
        // instead of adding another.
        WakeLockTools.release(mWakeLock);
        mWakeLock = WakeLockTools.acquireWakeLock(this, 60 * 1000);

        if(!SystemTools.isMainServiceRunning(this) ){
            Log.e("PushLog", "MainSerivice is destory,restart now");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The application context starts the service. From API 26 on, this has to be
                // startForegroundService.
                getApplicationContext().startForegroundService(new Intent(getApplicationContext(), MainService.class));
            }else {
                getApplicationContext().startService(new Intent(getApplicationContext(), MainService.class));
            }
        }

        handleMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WakeLockTools.release(mWakeLock);
    }


    /**
     * Returns 0 on every path, so the result carries no outcome.
     */
    private int handleMessage() {
        Log.e("PushLog", "handleMessage now");
        // Only a call made before any message has arrived would find this null.
        if (null == mRemoteMessage) {
            Log.e("PushLog", "RemoteMessage is null");
            return 0;
        }

        // In the foreground it posts a MessageEvent with object true and arg1 1, without setting
        // id, and returns before the data is read.
        if (SystemTools.isForeground(this)) {
            MessageEvent msgEvent = new MessageEvent();
            msgEvent.object = true;
            msgEvent.arg1 = 1;
            EventBus.getDefault().post(msgEvent);
            return 0;
        }

        String title = "";
        String pushType = "";
        String sound = "";
        String body = "";


        // Only data payloads are handled. A message with an empty data map falls through to return
        // 0.
        if (mRemoteMessage.getData() != null && mRemoteMessage.getData().size() > 0) {


            // Map.get returns null for a missing key, so any of these four values may be null
            // after this block.
            try {
                title = mRemoteMessage.getData().get("title");
                body = mRemoteMessage.getData().get("body");
                sound = mRemoteMessage.getData().get("sound");
                pushType = mRemoteMessage.getData().get("push_type");
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }

            Log.i("PushLog", "notification title = " + title);
            Log.i("PushLog", "notification body = " + body);
            Log.i("PushLog", "notification sound = " + sound);
            Log.i("PushLog", "notification pushType = " + pushType);

            // The null check covers a missing push_type. toUpperCase lets "call", "Call" and
            // "CALL" all match.
            if (pushType != null && pushType.toUpperCase().equals("CALL")) {
                Log.e("PushLog", "Call");
                try {
                    Intent intent = new Intent(this, FcmCallActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The body goes to the call screen as callInfo and is null when the message
                    // had no body key.
                    intent.putExtra("callInfo", body);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("startActivity failed" + e.toString());
                }
            } else {
                Log.e("PushLog", "CancelCall notification");
                return 0;
            }
        }

        return 0;
    }
}
