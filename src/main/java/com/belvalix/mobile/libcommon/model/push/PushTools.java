/*
 * Static helpers that wrap each vendor push SDK: Huawei HMS, Xiaomi MiPush, OPPO Heytap, vivo and
 * Meizu. The init methods register the app with a vendor, the get*PushToken methods report the
 * registration id through a PushTokenCallback, and the cancel helpers clear notifications through
 * the vendor SDK; PushTokenProviderImpl chooses which to call. Every SDK call uses the application
 * context from ContextUtils and does nothing when no Application is available. handlePushMessage
 * turns a received push payload into PushParams and hands it to MessageModel. Callbacks may arrive
 * on a background worker (Huawei) or on whichever thread the vendor SDK uses.
 */
package com.belvalix.mobile.libcommon.model.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.model.MessageModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.thread.ThreadExecutorFactory;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTools {
    /**
     * App credentials for MiPush, OPPO and Flyme registration. Huawei instead reads its app id
     * from the AGConnect configuration.
     */
    public static final String MIPUSH_APP_ID     = "YOUR_MIPUSH_APP_ID";
    public static final String MIPUSH_APP_KEY    = "YOUR_MIPUSH_APP_KEY";
    public static final String OPPO_PUSH_APP_KEY    = "YOUR_OPPO_PUSH_APP_KEY";
    public static final String OPPO_PUSH_APP_SECRET    = "YOUR_OPPO_PUSH_APP_SECRET";
    public static final String FLY_PUSH_APP_ID = "YOUR_FLY_PUSH_APP_ID";
    public static final String FLY_PUSH_APP_KEY = "YOUR_FLY_PUSH_APP_KEY";

    /**
     * The token request runs on the shared background executor, so this returns at once and the
     * callback fires on that worker thread, not the caller's.
     */
    public static void getEMUIPushToken(PushTokenCallback callback) {
        if (callback == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        ThreadExecutorFactory.getInstance().forBackgroundTasks().execute(()->{
            try {
                // The app id comes from the AGConnect configuration key client/app_id, and "HCM"
                // is the scope passed to HmsInstanceId.getToken.
                String appId = new AGConnectOptionsBuilder().build(context).getString("client/app_id");
                String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");

                if (!TextUtils.isEmpty(token)) {
                    callback.onNewToken(token);
                    // The token is cached in preferences only after the callback has received it.
                    // An empty token is neither cached nor reported as a token.
                    SharedPreferencesModel.getInstance().setHuaweiToken(token);
                } else {
                    callback.onError();
                }
                Log.d("PushLog", "Get token succeed " + token);
            } catch (ApiException e) {
                // On ApiException a log line is written and onError runs.
                Log.e("PushLog", "Get token failed " + e);
                callback.onError();
            }
        });
    }

    /**
     * Runs synchronously: it registers with MiPush and reads the reg id straight away, so an id
     * not yet assigned is reported through onError.
     */
    public static void getMiuiPushToken(PushTokenCallback callback) {
        if (callback == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> androidProcesses = am.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : androidProcesses) {
            // Registration happens only in the process whose pid is ours and whose name equals the
            // package name. In any other process of the app the callback is never invoked.
            if (processInfo.pid == myPid && packageName.equals(processInfo.processName)) {
                MiPushClient.registerPush(context, MIPUSH_APP_ID, MIPUSH_APP_KEY);
                String token = MiPushClient.getRegId(context);
                if (!TextUtils.isEmpty(token)) {
                    callback.onNewToken(token);
                } else {
                    callback.onError();
                }
                Log.d("PushLog", "Xiaomi reg id is " + token);
            }
        }
    }

    /**
     * Uses the same process check and registration as getMiuiPushToken but does not report the id.
     * MiPush SDK log lines are forwarded to the app log at error level.
     */
    public static void initMIUIPush() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.e("initPush", content);
            }

            @Override
            public void log(String content) {
                Log.e("initPush", content);
            }
        };
        Logger.setLogger(context, newLogger);
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> androidProcesses = am.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : androidProcesses) {
            if (processInfo.pid == myPid && packageName.equals(processInfo.processName)) {
                MiPushClient.registerPush(context, MIPUSH_APP_ID, MIPUSH_APP_KEY);
                Log.e("PushLog", "Xiaomi reg id is " + MiPushClient.getRegId(context));
            }
        }
    }

    public static void getOppoPushToken(PushTokenCallback callback) {
        if (callback == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }


        // An unsupported device gets onError. An empty register id held by HeytapPushManager gets
        // no callback at all.
        if(!HeytapPushManager.isSupportPush(context)) {
            callback.onError();
            return;
        }

        String oRegId = HeytapPushManager.getRegisterID();
        Log.e("PushLog", "oRegId = " + oRegId);
        if (!TextUtils.isEmpty(oRegId)) {
            callback.onNewToken(oRegId);
        }
    }

    /**
     * Initializes the Heytap SDK and registers only when the device supports push. The
     * registration result is only logged; callers read the id later through getOppoPushToken.
     */
    public static void initOPPOPush() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        HeytapPushManager.init(context, true);
        if (HeytapPushManager.isSupportPush(context)) {
            HeytapPushManager.register(context, OPPO_PUSH_APP_KEY, OPPO_PUSH_APP_SECRET, new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerID, String packageName, String callBackResult) {
                    Log.e("PushLog", "onRegister result code is " + responseCode);
                    // The register id is logged only for response code 0.
                    if (responseCode == 0) {
                        Log.e("PushLog", "onRegister oRegId " + registerID);
                    }
                }

                @Override
                public void onUnRegister(int responseCode, String packageName, String callBackResult) {
                }

                @Override
                public void onGetPushStatus(int code, int status) {
                }

                @Override
                public void onGetNotificationStatus(int code, int status) {
                }
                @Override
                public void onError(int code, String msg, String packageName, String callBackResult) {
                    Log.e("PushLog", "onError reason is " + msg);
                }

                @Override
                public void onSetPushTime(int code, String packageName) {
                }
            });
        } else {
            Log.e("PushLog", "Not support oppo push");
        }
    }

    /**
     * Unlike the other token getters this accepts a null callback. The vivo SDK answers through
     * the listener, and each branch checks the callback before using it.
     */
    public static void getVIVOPushToken(PushTokenCallback pushTokenCallback) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
            @Override
            public void onSuccess(String regId) {
                Log.e("PushLog", "token is " + regId);
                if (pushTokenCallback != null) {
                    pushTokenCallback.onNewToken(regId);
                }
            }

            @Override
            public void onFail(Integer integer) {
                if (pushTokenCallback != null) {
                    pushTokenCallback.onError();
                }
            }

        });

    }

    /**
     * Initializes the vivo client with the privacy statement accepted, then turns push on.
     * turnOnPush runs even if initialize threw, and its state change is ignored.
     */
    public static void initVIVOPush() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Set allow VIVO push
        try {
            PushConfig pushConfig = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            PushClient.getInstance(context).initialize(pushConfig);
        } catch (VivoPushException e) {
            Log.e("PushLog", "Catch an exception with " + e.toString());
        }
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int status) {}
        });
    }

    /**
     * Registers with Meizu push and reads the push id synchronously. It passes that id to
     * switchPush with true to switch push on, and reports an empty id through onError.
     */
    public static void getFLYMEPushToken(PushTokenCallback callback) {
        if (callback == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        Log.d("PushLog", "Init Flyme push");
        PushManager.register(context, FLY_PUSH_APP_ID, FLY_PUSH_APP_KEY);
        String token = PushManager.getPushId(context);
        PushManager.switchPush(context, FLY_PUSH_APP_ID, FLY_PUSH_APP_KEY, token, true);
        if (!TextUtils.isEmpty(token)) {
            callback.onNewToken(token);
        } else {
            callback.onError();
        }
        Log.i("PushLog", "Flyme token is " + token);
    }

    /**
     * Clears one MiPush notification by id. A null context does nothing.
     */
    public static void cancelMIUINotification(Context context, int notifyID) {
        if (context == null) {
            return;
        }
        MiPushClient.clearNotification(context, notifyID);
    }

    /**
     * Clears one Meizu push notification by id. A null context does nothing.
     */
    public static void cancelFLYMENotification(Context context, int notifyID) {
        if (context == null) {
            return;
        }
        PushManager.clearNotification(context, notifyID);
    }

    public static void openPushNotification(Context context) {
        if (context == null) {
            return;
        }
        String deviceSys =  OsTools.getSystem();
        if (TextUtils.isEmpty(deviceSys)) {
            return;
        }

        // OPPO opens Heytap's own notification settings and returns. Every other ROM, vivo
        // included, falls through to the system notification settings screen for this package.
        switch (deviceSys) {
            case "sys_oppo":
                HeytapPushManager.openNotificationSettings();
                return;
            case "sys_vivo":

                break;
        }

        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName() );
        intent.putExtra("app_package", context.getPackageName() );
        intent.putExtra("app_uid", context.getApplicationInfo().uid );

        // The context may be the Application rather than an Activity, and starting an activity
        // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity( intent );
    }

    /**
     * Copies known keys from the push payload into PushParams and passes them to MessageModel. An
     * absent key leaves its field as an empty string.
     */
    public static void handlePushMessage(JSONObject jsonObject) {
        try {
            String lAlarmType = "";
            String lMac = "";
            String lAlarmMac = "";
            String lAlarmId = "";
            String lMsgId = "";
            String lDetectionType = "";
            String lUnLockResult = "";
            if (jsonObject.has("push_type")) {
                lAlarmType = jsonObject.getString("push_type");
            }
            if (jsonObject.has("mac")) {
                lMac = jsonObject.getString("mac");
            }
            if (jsonObject.has("push_type_sub_code")) {
                lUnLockResult = jsonObject.getString("push_type_sub_code");
            }
            if (jsonObject.has("alarm_mac")) {
                lAlarmMac = jsonObject.getString("alarm_mac");
            }
            if (jsonObject.has("alarm_id")) {
                lAlarmId = jsonObject.getString("alarm_id");
            }
            if (jsonObject.has("msg_id")) {
                lMsgId = jsonObject.getString("msg_id");
            }

            // When the payload has no site, the logged-in account's SIP from preferences is used
            // instead.
            String lSite = jsonObject.has("site")? jsonObject.getString("site") : SharedPreferencesModel.getInstance().getLoginAccountSip();

            if (jsonObject.has("detection_type")) {
                lDetectionType = jsonObject.getString("detection_type");
            }

            PushParams pushParams = new PushParams();
            pushParams.pushType = lAlarmType;
            pushParams.motionMac = lMac;
            pushParams.alarmMac = lAlarmMac;
            pushParams.alarmId = lAlarmId;
            // Only a push_type_sub_code of exactly "1" marks an unlock alarm. An absent key or any
            // other value gives false.
            pushParams.isUnlockAlarm = !TextUtils.isEmpty(lUnLockResult) && lUnLockResult.equals("1");
            pushParams.msgId = lMsgId;
            pushParams.accountSip = lSite;
            pushParams.detectionType = lDetectionType;
            MessageModel.getInstance().handleMessageByPushEvent(pushParams);
        } catch (JSONException e) {
            // A JSONException drops the whole message after logging it, and MessageModel is not
            // called.
            Log.e("PushLog", "Catch an exception is " + e.getMessage());
        }
    }

    /**
     * Returns the application context from ContextUtils, or null when no Application is available.
     * Every helper above returns early on null.
     */
    private static Context getContext(){
        Application app = ContextUtils.getApp();
        return app == null? null : app.getApplicationContext();
    }
}
