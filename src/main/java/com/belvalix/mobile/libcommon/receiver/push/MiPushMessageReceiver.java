/*
 * Receives callbacks from the push SDK and turns them into app actions. A notification click is
 * parsed into a PushParams bean for PushMessageTools. A notification arrival wakes the screen and
 * then either restarts MainService or, when the service is already running, runs handleMessage,
 * which may open the call screen. A successful registration is forwarded over EventBus as the push
 * token event. The other callbacks record the latest topic, alias, account, accept times and
 * content in instance fields and log them.
 */
package com.belvalix.mobile.libcommon.receiver.push;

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
     * Set from the first command argument when a register command reports result code 0.
     * onReceiveRegisterResult also posts it as the token.
     */
    private String mRegId = null;
    private long mResultCode = -1;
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
     * Written only by onNotificationMessageArrived and read by handleMessage. While it is still
     * null, handleMessage returns without doing anything.
     */
    private MiPushMessage mRemoteMessage = null;

    /**
     * 接收服务器发来的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d("PushLog", "小米推送onReceivePassThroughMessage Success");
        // The content is stored but not parsed or acted on by this callback.
        mMessage = message.getContent();
        // Only the first non-empty value of topic, alias and user account is kept, checked in that
        // order. For example, a message with topic "news" and alias "u1" updates mTopic alone and
        // leaves mAlias as it was.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
            Log.d("PushLog", "小米推送mTopic：" + mTopic);
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
            Log.d("PushLog", "小米推送mAlias：" + mAlias);
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
            Log.d("PushLog", "小米推送mUserAccount：" + mUserAccount);
        }
    }

    /**
     * 用户点击通知栏消息时回调，解析附加数据并处理通知事件
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d("PushLog", "小米推送onNotificationMessageClicked Success");
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
            Log.d("PushLog", "小米推送mTopic：" + mTopic);
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
            Log.d("PushLog", "小米推送mAlias：" + mAlias);
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
            Log.d("PushLog", "小米推送mUserAccount：" + mUserAccount);
        }
        // The click path needs a non-empty extras map whose "data" entry is a JSON object string.
        // If that entry is missing or malformed, the JSONObject constructor throws, the catch logs
        // it, and no event is handled.
        if ((null != message.getExtra()) && (message.getExtra()).size() > 0) {
            try {
                JSONObject data = new JSONObject((message.getExtra()).get("data"));
                // Each absent key falls back to an empty string, so none of these parsed values
                // reaches PushParams as null.
                String pushType = data.has("push_type") ? data.getString("push_type") : "";
                String motionMac = data.has("mac") ? data.getString("mac") : "";
                String subType = data.has("push_type_sub_code") ? data.getString("push_type_sub_code") : "";
                String alarmMac = data.has("alarm_mac") ? data.getString("alarm_mac") : "";
                String alarmId = data.has("alarmId") ? data.getString("alarmId") : "";
                PushParams bean = new PushParams();
                bean.pushType = pushType;
                bean.motionMac = motionMac;
                bean.alarmMac = alarmMac;
                bean.alarmId = alarmId;
                // Only a sub code of exactly "1" marks an unlock alarm. An absent code, "0" or any
                // other value gives false.
                bean.isUnlockAlarm = subType.equals("1");
                PushMessageTools.handleNotificationEvent(context, bean, true);
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
        }
    }

    /**
     * 接收服务器发来的通知栏消息（将会在notification中显示）
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d("PushLog", "小米推送onNotificationMessageArrived Success");
        // Saved before handleMessage runs, because handleMessage reads the message from this field
        // rather than taking it as an argument.
        mRemoteMessage = message;
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
            Log.d("PushLog", "小米推送mTopic：" + mTopic);
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
            Log.d("PushLog", "小米推送mAlias：" + mAlias);
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
            Log.d("PushLog", "小米推送mUserAccount：" + mUserAccount);
        }
        Log.d("PushLog", "小米推送extras:" + message.getExtra().toString());
        Log.e("PushLog", "################################################### onMessageReceived");
        boolean isCallPullApp = true;
        Log.e("PushLog","isCallPullApp:" + isCallPullApp);
        // The screen is woken on every arrival, before the service check and whatever the push
        // type.
        wakeUpScreen(context);

        // If Main Service has died, restart it
        if (!SystemTools.isMainServiceRunning(context)) {
            Log.e("MainSerivice is destory");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, MainService.class));
            } else {
                context.startService(new Intent(context, MainService.class));
            }
        } else {
            handleMessage(context);
        }
    }

    private void wakeUpScreen(Context context) {
        Log.e("PushLog", "################### wakeUpScreen");
        // SCREEN_DIM_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on when the
        // lock is acquired. Releasing the lock at once leaves the screen to the normal timeout
        // instead of holding it on.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        int wakeFlags = PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        PowerManager.WakeLock wl;
        wl = pm.newWakeLock(wakeFlags, "TAG");
        wl.acquire();
        wl.release();
    }

    /**
     * Returns 0 on every path, and its caller does not use the result.
     */
    private int handleMessage(Context context){
        Log.e("PushLog", "################### handleMessage");
        if(mRemoteMessage == null) {
            Log.e("mRemoteMessage is null");
            return 0;
        }
        // While the app is in the foreground, no notification handling follows. Instead the same
        // MessageEvent instance is posted twice, first with object false and then with true.
        if(SystemTools.isForeground(context)) {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_APP_STATUS_FROGROUND;
            messageEvent.object = false;
            EventBus.getDefault().post(messageEvent);
            messageEvent.object = true;
            EventBus.getDefault().post(messageEvent);
            return 0;
        }
        String title = "";
        String body = "";
        String pushType = "";
        String sound = "";
        JSONObject data = null;
        // Requires a non-empty extras map. Title and body are read before the JSON parse, so a bad
        // "data" entry still leaves them set while sound and pushType stay empty and the CALL
        // branch is not taken.
        if ((null != mRemoteMessage.getExtra()) && (mRemoteMessage.getExtra()).size() > 0) {
            Map<String, String> extra = null;
            try {
                title = mRemoteMessage.getTitle();
                body = mRemoteMessage.getContent();
                extra = mRemoteMessage.getExtra();
                data = new JSONObject(extra.get("data"));
                sound = data.has("sound") ? data.getString("sound") : "";
                pushType = data.has("push_type") ? data.getString("push_type") : "";
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
            Log.e("PushLog", "############ title = " + title);
            Log.e("PushLog", "############ body = " + body);
            Log.e("PushLog", "############ extra = " + extra);
            Log.e("PushLog", "############ data = " + data);
            Log.e("PushLog", "############ sound = " + sound);
            Log.e("PushLog", "############ pushType = " + pushType);
            // For example, extras {"data":"{\"push_type\":\"CALL\"}"} with content "X" start
            // FcmCallActivity with "X" as the callInfo extra. Any other push type, including a
            // missing one, only logs. FLAG_ACTIVITY_NEW_TASK is required because the start comes
            // from a non-activity context. The sound value is logged but not used.
            if (!TextUtils.isEmpty(pushType) && pushType.equals("CALL")) {
                Log.e("PushLog", "############ Call");
                try {
                    Intent intent = new Intent(context, FcmCallActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("callInfo", body);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e("startActivity failed" + e.toString());
                }
            } else {
                Log.e("PushLog", "############ CancelCall");
            }
        }
        return 0;
    }

    /**
     * 接收服务器发来的透传消息
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        // Delegates to the SDK base class with no handling of its own.
        super.onReceiveMessage(context, message);
    }

    /**
     * 接收Push SDK 注册结果
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read by position with bounds checks, so a null or short list yields null
        // for a missing argument rather than throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);

        // Only the register command is handled here; for any other command, the SDK's reason text
        // is logged. Result code 0 means success: the first argument is taken as the registration
        // id and posted as the token event.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.d("PushLog", "小米推送Register Success" + "!mRegId: " + mRegId);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_MIPUSH_TOKEN;
                messageEvent.object = mRegId;
                EventBus.getDefault().post(messageEvent);
            } else {
                Log.d("PushLog", "小米推送Register Fail");
            }
        } else {
            Log.d("PushLog", message.getReason());
        }
    }

    /**
     * 接收客户端向服务器发送命令消息后返回的响应
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);

        // Each recognised command updates its field only on result code 0, taking the first
        // argument. The unset commands also store the argument they report. accept-time keeps both
        // arguments as start and end times. A command that matches none of these strings is
        // ignored without logging.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.d("PushLog", "Register Success" + "mRegId: " + mRegId);
            } else {
                Log.d("PushLog", "Register Fail");
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                Log.d("PushLog", "Set Alias Success");
            } else {
                Log.d("PushLog", "Set Alias Fail");
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                Log.d("PushLog", "Unset Alias Success");
            } else {
                Log.d("PushLog", "Unset Alias Fail");
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                Log.d("PushLog", "Subscribe Topic Success");
            } else {
                Log.d("PushLog", "Subscribe Topic Fail");
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                Log.d("PushLog", "UnSubscribe Topic Success");
            } else {
                Log.d("PushLog", "UnSubscribe Topic Fail");
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mUserAccount = cmdArg1;
                Log.d("PushLog", "Set User Account Success");
            } else {
                Log.d("PushLog", "Set User Account Fail");
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mUserAccount = cmdArg1;
                Log.d("PushLog", "UnSet User Account Success");
            } else {
                Log.d("PushLog", "UnSet User Account Fail");
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                Log.d("PushLog", "Set Accept Time Success");
            } else {
                Log.d("PushLog", "Set Accept Time Fail");
            }
        }
    }
}
