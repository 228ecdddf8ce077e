/*
 * Handles tokens, pass-through messages and notification events from the push SDK through
 * PushReceiver. A token that arrives with extras is posted as a MessageEvent on the default
 * EventBus. A pass-through message is decoded as UTF-8 into mRemoteMessage, the screen is briefly
 * woken, and MainService is started if it is not running. handleMessage then either signals that
 * the app is in front or, for a CALL push, opens FcmCallActivity. In onEvent, opened notifications
 * and button clicks cancel the notification, and for every event the first JSON element of pushMsg
 * goes to PushMessageTools.handleNotificationEvent.
 */
package com.belvalix.mobile.libcommon.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.service.MainService;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PushMessageTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.FcmCallActivity;
import com.huawei.hms.support.api.push.PushReceiver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPushMessageRevicer extends PushReceiver {
    /**
     * Holds the last decoded pass-through payload. onPushMsg assigns it before calling
     * handleMessage, which reads only this field and not the raw bytes.
     */
    private String mRemoteMessage;

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");

        MessageEvent messageEvent = new MessageEvent();
        // Subscribers for MSG_RECEIVER_TO_SERVICE_HUAWEIPUSH_TOKEN receive the raw token string as
        // the event object.
        messageEvent.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_HUAWEIPUSH_TOKEN;
        messageEvent.object = token;
        EventBus.getDefault().post(messageEvent);

        Log.d("PushLog","\u534e\u4e3a\u63a8\u9001Token\u4e3a:" + token);
    }

    @Override
    public boolean onPushMsg(final Context context, byte[] msg, Bundle bundle) {
        try {
            //CP可以自己解析消息内容，然后做相应的处理
            String content = new String(msg, "UTF-8");
            Log.e("PushLog", "\u6536\u5230PUSH\u900f\u4f20\u6d88\u606f,\u6d88\u606f\u5185\u5bb9\u4e3a:" + content);
            // This is assigned only when decoding succeeds; if the decode throws, the exception is
            // printed and the assignment is skipped.
            mRemoteMessage = content;
        } catch (Exception e) {
            e.printStackTrace();
        }


            // Processing continues even if decoding failed, and handleMessage returns early when
            // mRemoteMessage is empty.
            Log.d("PushLog","\u534e\u4e3a\u63a8\u9001onPushMsg:" + bundle.getString("pushMsg"));
            Log.e("PushLog", "################################################### onMessageReceived");
            boolean callPullApp = true;
            Log.e("PushLog", "isCallPullApp:"+callPullApp);
            if(callPullApp){
                wakeUpScreen(context);
                // MainService is started only when SystemTools reports it is not running. From API
                // 26 (O), a start from the background has to go through startForegroundService.
                if (!SystemTools.isMainServiceRunning(context)){
                    Log.e("MainSerivice is destory");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context,MainService.class));
                    }else {
                        context.startService(new Intent(context, MainService.class));
                    }
                }
                // This runs whether or not the service was just started, since it depends only on
                // mRemoteMessage and the foreground state.
                handleMessage(context);
            }

        // The method returns whatever the PushReceiver base implementation returns for the same
        // arguments.
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

    @Override
    public void onEvent(final Context context, Event event, Bundle extras) {
        // Only an opened notification or a button click cancels it. A notify id of 0 is the
        // default when the extra is missing, so no cancel is attempted in that case.
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            Log.i("PushLog","\u534e\u4e3a\u63a8\u9001\u6536\u5230\u901a\u77e5\u680f\u6d88\u606f\u70b9\u51fb\u4e8b\u4ef6,notifyId\u4e3a:" + notifyId);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }

        // This part runs for every event type. pushMsg is read as a JSON array and only element 0
        // is used. A string that is not a JSON array, an empty array or a non-object first element
        // throws JSONException, which is only logged.
        String extMessage = extras.getString("pushMsg");
        Log.d("PushLog","\u534e\u4e3a\u63a8\u9001extras\u4e3a:" + extMessage);
        try {
            JSONArray dataArray = new JSONArray(extMessage);
            JSONObject dataObject = dataArray.getJSONObject(0);
            if(dataObject == null) {
                return;
            }
            String pushType = "";
            String motionMac = "";
            String pushTypeSubCode = "";
            PushParams mPushParams = new PushParams();
            if (dataObject.has("push_type")) {
                pushType = dataObject.getString("push_type");
            }

            if (dataObject.has("mac")) {
                motionMac = dataObject.getString("mac");
            }

            if (dataObject.has("push_type_sub_code")) {
                pushTypeSubCode = dataObject.getString("push_type_sub_code");
            }

            String alarmMac = dataObject.has("alarm_mac")?dataObject.getString("alarm_mac"):"";
            String alarmId = dataObject.has("alarmId")?dataObject.getString("alarmId"):"";
            mPushParams.alarmId = alarmId;
            mPushParams.alarmMac = alarmMac;
            mPushParams.pushType = pushType;
            mPushParams.motionMac = motionMac;
            // This is true only for a push_type_sub_code of exactly "1"; if the key is absent it
            // stays "" and gives false.
            mPushParams.isUnlockAlarm = pushTypeSubCode.equals("1");
            PushMessageTools.handleNotificationEvent(context,mPushParams,true);
        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        // The base handler runs last, after any JSON exception has been caught, so it sees every
        // event.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.e("PushLog","\u534e\u4e3a\u63a8\u9001\u8fde\u63a5\u72b6\u6001\u4e3a:" + pushState);
    }

    @Override
    public void onToken(Context context, String s) {
        super.onToken(context, s);
        Log.e("PushLog","\u534e\u4e3a\u63a8\u9001Token\u4e3a:" + s);
    }

    /**
     * Turns the screen on: ACQUIRE_CAUSES_WAKEUP makes acquire switch the display on, and the
     * immediate release leaves the normal screen timeout in charge instead of holding the device
     * awake.
     */
    private void wakeUpScreen(Context context) {
        Log.e("PushLog","################### wakeUpScreen");
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_DIM_WAKE_LOCK,"TAG");
        wl.acquire();
        wl.release();
    }

    /**
     * Decides what the stored pass-through payload triggers, and always returns 0. In the
     * foreground it posts the foreground-status event with object false and then true, reusing one
     * MessageEvent, and stops. Otherwise it reads push_type, mac and content from the JSON. For
     * example, {"push_type":"CALL","content":"x"} starts FcmCallActivity with callInfo "x", while
     * any other type is only logged.
     */
    private int handleMessage(Context context) {
        Log.e("PushLog","################### handleMessage");
        if(SystemTools.isEmpty(mRemoteMessage)){
            Log.e("mRemoteMessage is null");
            return 0;
        }
        if(SystemTools.isForeground(context)){
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_APP_STATUS_FROGROUND;
            messageEvent.object = false;
            EventBus.getDefault().post(messageEvent);
            messageEvent.object = true;
            EventBus.getDefault().post(messageEvent);
            return 0;
        }

        try {
            String pushType = "";
            String source = "";
            String body = "";

            JSONObject messageObject = new JSONObject(mRemoteMessage);
            if(messageObject.has("push_type"))
                pushType = messageObject.getString("push_type");

            if(messageObject.has("mac"))
                source = messageObject.getString("mac");

            if(messageObject.has("content"))
                body = messageObject.getString("content");

            Log.e("PushLog","############ pushType = " + pushType);
            Log.e("PushLog","############ mac = " + source);
            Log.e("PushLog","############ body = " + body);
            if(!TextUtils.isEmpty(pushType) && pushType.equals("CALL")){
                Log.e("PushLog","############ Call");
                try {
                    Intent intent = new Intent(context, FcmCallActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                    // context such as this receiver.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("callInfo",body);
                    context.startActivity(intent);
                }catch (Exception e){
                    Log.e("startActivity failed" + e.toString());
                }

            }else {
                Log.e("PushLog","############ CancelCall");
            }
        } catch (Exception e) {
            // Malformed JSON in mRemoteMessage is only logged, and no activity is started.
            Log.e("Catch an exception:" + e.toString());
        }
        return 0;
    }

}
