/*
 * Receives Huawei push events. A new token is forwarded over EventBus as a
 * MSG_RECEIVER_TO_SERVICE_HUAWEIPUSH_TOKEN event. Each incoming message takes a timed wake lock,
 * starts MainService again if it is not running, and opens FcmCallActivity when the data's
 * push_type is exactly "CALL".
 */
package com.belvalix.mobile.libcommon.service.push;

import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.service.MainService;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.WakeLockTools;
import com.belvalix.mobile.libcommon.view.FcmCallActivity;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HmsMessagingService extends HmsMessageService {

    /**
     * Acquired only while null. Later messages therefore reuse the lock taken with the 60 * 1000
     * argument for the first message, and it is released only in onDestroy.
     */
    private PowerManager.WakeLock mWakeLock = null;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        MessageEvent event = new MessageEvent();
        event.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_HUAWEIPUSH_TOKEN;
        event.object = token;
        EventBus.getDefault().post(event);
        Log.d("PushLog", "华为推送Token为:" + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (null == mWakeLock) {
            mWakeLock = WakeLockTools.acquireWakeLock(this, 60 * 1000);
        }

        if(!SystemTools.isMainServiceRunning(this) ){
            Log.e("MainSerivice is destory");
            // From Android O (API 26) on, a background start must use startForegroundService,
            // which also requires MainService to call startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                HmsMessagingService.this.startForegroundService(new Intent(HmsMessagingService.this, MainService.class));
            }else {
                HmsMessagingService.this.startService(new Intent(HmsMessagingService.this, MainService.class));
            }
        }

        try {
            // Wrapping the data map in a JSONObject lets missing keys be tested with has. An
            // absent push_type or content becomes an empty string rather than null.
            JSONObject data = new JSONObject(remoteMessage.getData());
            Log.e("PushLog", "data" + data.toString());
            String push_type = data.has("push_type") ? data.getString("push_type") : "";
            String content = data.has("content") ? data.getString("content") : "";
            Log.e("PushLog", "############ pushType = " + push_type);
            Log.e("PushLog", "############ body = " + content);
            // The match is case-sensitive, so "call" in lowercase does not open the call screen.
            if (!TextUtils.isEmpty(push_type) && push_type.equals("CALL")) {
                Log.e("PushLog", "############ Call");
                // The activity is started from a service context, which needs
                // FLAG_ACTIVITY_NEW_TASK. A failure here is logged and does not reach the outer
                // handler.
                try {
                    Intent intent = new Intent(this, FcmCallActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("callInfo", content);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("startActivity failed" + e.toString());
                }
            }
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        WakeLockTools.release(mWakeLock);
    }
}
