/*
 * Handles each incoming Firebase push on a 60000-unit wake lock, restarting MainService first if
 * it is not running. The received message is stored in mRemoteMessage and then handleMessage reads
 * it, so the assignment must come before that call. When the app is in the foreground, only an
 * EventBus MessageEvent is posted. Otherwise a data payload whose push_type is "CALL" opens
 * FcmCallActivity with the body as "callInfo". The wake lock is released before each new one is
 * taken and again in onDestroy.
 */
package com.belvalix.mobile.libcommon.service;

import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.WakeLockTools;
import com.belvalix.mobile.libcommon.view.FcmCallActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * handleMessage takes no argument and reads the message from here, so it is only meaningful
     * after onMessageReceived has set this field.
     */
    private RemoteMessage mRemoteMessage = null;
    /**
     * Passed to WakeLockTools.release before a new lock replaces it and again in onDestroy, so a
     * reference from an earlier message is not simply overwritten.
     */
    private PowerManager.WakeLock mWakeLock;

    private int mNtificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("PushLog", "onMessageReceived:receive firebase message");
        mRemoteMessage = remoteMessage;

        WakeLockTools.release(mWakeLock);
        // The timeout argument 1 * 60 * 1000 evaluates to 60000.
        mWakeLock = WakeLockTools.acquireWakeLock(this, 1 * 60 * 1000);
        if (!SystemTools.isMainServiceRunning(this)) {
            Log.e("PushLog", "MainSerivice is destory,restart now");
            // From Android O, a service started while the app is in the background must be started
            // with startForegroundService; older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getApplicationContext().startForegroundService(new Intent(getApplicationContext(),
                        MainService.class));
            } else {
                getApplicationContext().startService(new Intent(getApplicationContext(),
                        MainService.class));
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
     * Returns 0 on every path, and the caller ignores the result.
     */
    private int handleMessage() {
        String sBody = "";
        String sound = "";
        String pushType = "";
        String title = "";
        Log.e("PushLog", "handleMessage now");
        if (mRemoteMessage == null) {
            Log.e("PushLog", "RemoteMessage is null");
            return 0;
        }

        // In the foreground, only the EventBus event is posted and the payload is never read, so
        // no call screen is opened.
        if (SystemTools.isForeground(this)) { // 前台运行
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.object = true;
            messageEvent.arg1 = 1;
            EventBus.getDefault().post(messageEvent);
            return 0;
        }

        // A message with no data map, or an empty one, falls straight through with nothing done.
        if (mRemoteMessage.getData() != null && mRemoteMessage.getData().size() > 0) {
            try {
                // Map.get returns null for a missing key, so any of these four values can be null
                // here.
                title = mRemoteMessage.getData().get("title");
                sBody = mRemoteMessage.getData().get("body");
                sound = mRemoteMessage.getData().get("sound");
                pushType = mRemoteMessage.getData().get("push_type");

            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
            Log.i("PushLog", "notification title = " + title);
            Log.i("PushLog", "notification body = " + sBody);
            Log.i("PushLog", "notification sound = " + sound);
            Log.i("PushLog", "notification pushType = " + pushType);

            // The null check guards the toUpperCase call, and the compare ignores case, so "call",
            // "Call" and "CALL" all open the call screen.
            if ((pushType != null) && (pushType.toUpperCase().equals("CALL"))) {
                Log.e("PushLog", "Call");
                try {
                    Intent i = new Intent(this, FcmCallActivity.class);
                    // NEW_TASK is needed because the activity is started from a service context
                    // rather than from an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("callInfo", sBody);
                    startActivity(i);
                } catch (Exception e) {
                    Log.e("startActivity failed" + e.toString());
                }

            } else {
                // Any other push_type, including a missing one, is only logged.
                Log.e("PushLog","CancelCall notification");
            }

        }


        return 0;
    }
}
