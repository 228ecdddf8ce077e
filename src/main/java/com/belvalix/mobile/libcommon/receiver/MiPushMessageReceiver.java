/*
 * Receives callbacks from the push SDK through PushMessageReceiver and routes them into the app.
 * Pass-through messages only record the content and the first non-empty value of topic, alias or
 * user account. A clicked notification parses the JSON under the extra key data into PushParams
 * for PushMessageTools.handleNotificationEvent. An arrived notification is stored in
 * mRemoteMessage and the screen is woken. handleMessage then runs only if MainService was already
 * running; otherwise the service is started instead. Command and registration results update the
 * cached fields, and a successful registration posts the registration id on the default EventBus.
 */
package com.belvalix.mobile.libcommon.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Holds the registration id from the last successful register result; onReceiveRegisterResult
     * also posts it as the token event.
     */
    private String mRegId = null;
    private long mResultCode = -1L;
    private String mReason = null;
    private String mCommand = null;
    private String mMessage = null;
    private String mTopic = null;
    private String mAlias = null;
    private String mUserAccount = null;
    private String mStartTime = null;
    private String mEndTime = null;
    private final String TAG = MiPushMessageReceiver.class.getSimpleName();
    /**
     * Set by onNotificationMessageArrived and read by handleMessage, which does nothing while this
     * is null.
     */
    private MiPushMessage mRemoteMessage = null;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001onReceivePassThroughMessage Success");
        mMessage = miPushMessage.getContent();
        // Topic takes precedence over alias, and alias over user account. Only the first non-empty
        // one is cached, and the other fields keep their earlier values.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
            Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001mTopic\uff1a" + mTopic
            );
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
            Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001mAlias\uff1a" + mAlias
            );
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
            Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001mUserAccount\uff1a" + mUserAccount
            );
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001onNotificationMessageClicked Success");
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
            Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001mTopic\uff1a" + mTopic
            );
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
            Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001mAlias\uff1a" + mAlias
            );
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
            Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001mUserAccount\uff1a" + mUserAccount
            );
        }
        // Extras are parsed only when the map is present and non-empty, and the payload is
        // expected as a JSON string under the key data.
        if (miPushMessage.getExtra() != null && miPushMessage.getExtra().size() > 0) {
            String data = "";
            JSONObject dataObject = null;
            String pushType = "";
            String motionMac = "";
            String pushTypeSubCode = "";
            PushParams mPushParams = new PushParams();
            String alarmMac = "";
            String alarmId = "";

            try {
                // A missing data key or malformed JSON ends in the catch below, so no notification
                // event is dispatched.
                data = miPushMessage.getExtra().get("data");
                dataObject = new JSONObject(data);

                if (dataObject.has("push_type")) {
                    pushType = dataObject.getString("push_type");
                }

                if (dataObject.has("mac")) {
                    motionMac = dataObject.getString("mac");
                }

                if (dataObject.has("push_type_sub_code")) {
                    pushTypeSubCode = dataObject.getString("push_type_sub_code");
                }

                if (dataObject.has("alarm_mac")) {
                    alarmMac = dataObject.getString("alarm_mac");
                }

                if (dataObject.has("alarmId")) {
                    alarmId = dataObject.getString("alarmId");
                }

                mPushParams.alarmId = alarmId;
                mPushParams.alarmMac = alarmMac;
                mPushParams.pushType = pushType;
                mPushParams.motionMac = motionMac;
                // For example, data {"push_type_sub_code":"1","alarmId":"7"} gives isUnlockAlarm
                // true and alarmId "7", while the other fields stay empty strings.
                mPushParams.isUnlockAlarm = pushTypeSubCode.equals("1");

                PushMessageTools.handleNotificationEvent(context,mPushParams,true);
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
        }
    }


    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001onNotificationMessageArrived Success");
        // Kept for handleMessage, which reads title, content and extras from this field rather
        // than from a parameter.
        mRemoteMessage = miPushMessage;
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
            Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001mTopic\uff1a" + mTopic
            );
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
            Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001mAlias\uff1a" + mAlias
            );
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
            Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001mUserAccount\uff1a" + mUserAccount
            );
        }
        Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001extras:" + miPushMessage.getExtra().toString());
        Log.e("PushLog", "################################################### onMessageReceived");
        boolean callPullApp = true;
        Log.e("PushLog","isCallPullApp:"+callPullApp);
        if(callPullApp){
            wakeUpScreen(context);
            // When MainService is already running, the message is handled at once. Otherwise only
            // the service is started, and handleMessage is not called for this notification.
            if (SystemTools.isMainServiceRunning(context)){
                handleMessage(context);
            }else {
                Log.e("MainSerivice is destory");
                // From API 26 (O), a service started from the background must be started with
                // startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context,MainService.class));
                }else {
                    context.startService(new Intent(context, MainService.class));
                }
            }
        }

    }

    /**
     * Switches the display on through ACQUIRE_CAUSES_WAKEUP at acquire, then releases at once so
     * the normal screen timeout applies.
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
     * Turns the stored notification into an action, and always returns 0. A null message stops at
     * once. In the foreground it posts the foreground-status event twice, with object false and
     * then true, and stops. Otherwise, with non-empty extras, it reads title and content, plus
     * sound and push_type from the JSON under data. A push_type of "CALL" launches FcmCallActivity
     * with the content as callInfo; any other value is only logged.
     */
    private int handleMessage(Context context) {
        Log.e("PushLog","################### handleMessage");
        if(mRemoteMessage == null){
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
        if(mRemoteMessage.getExtra() != null && mRemoteMessage.getExtra().size()>0){
            String title = "";
            String body = "";
            Map extra = null;
            String data = "";
            JSONObject dataObject = null;
            String sound = "";
            String pushType = "";

            // A failure here only logs, and values read before it keep their values. For example,
            // malformed data still leaves title and body set but pushType empty, so the call
            // screen is skipped.
            try {
                title = mRemoteMessage.getTitle();
                body = mRemoteMessage.getContent();
                extra = mRemoteMessage.getExtra();
                // The raw Map value is cast to String. A non-String value throws
                // ClassCastException, which the catch below logs.
                data = (String) extra.get("data");
                dataObject = new JSONObject(data);
                if(dataObject.has("sound"))
                    sound = dataObject.getString("sound");
                if(dataObject.has("push_type"))
                    pushType = dataObject.getString("push_type");
            }catch (Exception e){
                Log.e("Catch an exception:" + e.toString());
            }

            Log.e("PushLog","############ title = " + title);
            Log.e("PushLog","############ body = " + body);
            Log.e("PushLog","############ extra = " + extra);
            Log.e("PushLog","############ data = " + dataObject);
            Log.e("PushLog","############ sound = " + sound);
            Log.e("PushLog","############ pushType = " + pushType);
            // Only the exact value "CALL" opens the call screen; "call" or an empty type takes the
            // else branch and is just logged.
            if(!TextUtils.isEmpty(pushType) && pushType.equals("CALL")){
                Log.e("PushLog","############ Call");
                try {
                    Intent intent = new Intent(context, FcmCallActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
                    // non-activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("callInfo",body);
                    context.startActivity(intent);
                }catch (Exception e){
                    Log.e("startActivity failed" + e.toString());
                }

            }else {
                Log.e("PushLog","############ CancelCall");
            }
        }
        return 0;
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceiveMessage(context, miPushMessage);
    }

    /**
     * Dispatches on the command name, and on result code 0 stores the first argument in the
     * matching cache field; accept-time stores both arguments. Any other result code only logs a
     * failure, and a command name that matches no branch does nothing.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // The argument list may be null or short, so each argument is read only when the list is
        // long enough and stays null otherwise. For example, a one-element list gives cmdArg2
        // null.
        String cmdArg1 = ((arguments != null) && (arguments.size() > 0)) ? arguments.get(0) : null;
        String cmdArg2 = ((arguments != null) && (arguments.size() > 1)) ? arguments.get(1) : null;
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.d("PushLog","Register Success" + "mRegId: " + mRegId
                );
            }
            else {
                Log.d("PushLog","Register Fail"
                );
            }
        }
        else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
                Log.d("PushLog","Set Alias Success"
                );
            }
            else {
                Log.d("PushLog","Set Alias Fail"
                );
            }
        }
        else if ("unset-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
                Log.d("PushLog","Unset Alias Success"
                );
            }
            else {
                Log.d("PushLog","Unset Alias Fail"
                );
            }
        }
        else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
                Log.d("PushLog","Subscribe Topic Success"
                );
            }
            else {
                Log.d("PushLog","Subscribe Topic Fail"
                );
            }
        }
        else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
                Log.d("PushLog","UnSubscribe Topic Success"
                );
            }
            else {
                Log.d("PushLog","UnSubscribe Topic Fail"
                );
            }
        }
        else if ("set-account".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mUserAccount = cmdArg1;
                Log.d("PushLog","Set User Account Success"
                );
            }
            else {
                Log.d("PushLog","Set User Account Fail"
                );
            }
        }
        else if ("unset-account".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mUserAccount = cmdArg1;
                Log.d("PushLog","UnSet User Account Success"
                );
            }
            else {
                Log.d("PushLog","UnSet User Account Fail"
                );
            }
        }
        else if ("accept-time".equals(command)) {
            // accept-time is the only command here that uses both arguments, storing them as start
            // time and then end time.
            if (miPushCommandMessage.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                Log.d("PushLog","Set Accept Time Success"
                );
            }
            else {
                Log.d("PushLog","Set Accept Time Fail"
                );
            }
        }
    }

    /**
     * Acts only on register results. Success caches the registration id and posts it under
     * MSG_RECEIVER_TO_SERVICE_MIPUSH_TOKEN. A failure is logged, and any other command logs the
     * reason supplied by the SDK.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null) && (arguments.size() > 0)) ? arguments.get(0) : null;
        String cmdArg2 = ((arguments != null) && (arguments.size() > 1)) ? arguments.get(1) : null;
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001Register Success" + "!mRegId: " + mRegId
                );
                // A new MessageEvent carries the registration id as its object for EventBus
                // subscribers.
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_MIPUSH_TOKEN;
                messageEvent.object = mRegId;
                EventBus.getDefault().post(messageEvent);
            }
            else {
                Log.d("PushLog","\u5c0f\u7c73\u63a8\u9001Register Fail"
                );
            }
        }else {
            Log.d("PushLog",miPushCommandMessage.getReason()
            );
        }
    }
}
