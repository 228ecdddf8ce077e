/*
 * Handles callbacks from the push SDK's MzPushMessageReceiver, and only a clicked notification
 * leads to action. The click handler reads the message's self-defined string as JSON, copies its
 * optional keys into a PushParams and hands that to PushMessageTools with the flag true. Arrival
 * and registration status are only logged, and the other callbacks are empty.
 */
package com.belvalix.mobile.libcommon.receiver.push;

import android.content.Context;

import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PushMessageTools;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class FlyPushMessageReceiver extends MzPushMessageReceiver {


    /**
     * 接收通知到达的消息
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // This only logs; an arrival alone builds and dispatches nothing.
        Log.e("PushLog","onNotificationArrived->"+mzPushMessage.toString());
    }

    /**
     * 接收通知点击的消息
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // Content and self-defined data are logged before the null check, so a click without data
        // still leaves log lines.
        Log.d("PushLog", "Flyme推送onNotificationClicked msgId:" + mzPushMessage.getNotifyId());

        String content = mzPushMessage.getContent();
        String dataString = mzPushMessage.getSelfDefineContentString();

        Log.d("PushLog", content);
        Log.d("PushLog", "dataString is :" + dataString);

        // Without self-defined data there is nothing to parse, so no event is dispatched.
        if(dataString == null){
            return;
        }

        try {
            // Malformed JSON throws here and is caught below, so nothing is dispatched for it.
            JSONObject entityJson = new JSONObject(dataString);

            // Every key is optional. A missing key leaves its value as an empty string rather than
            // null, so the equals call below cannot fail.
            String push_type = "";
            String mac = "";
            String isUnlockAlarm = "";
            String alarmMac = ""; // 报警
            String alarmId = "";  // 报警通知用

            if (entityJson.has("push_type")) {
                push_type = entityJson.getString("push_type");
            }

            if(entityJson.has("mac")){
                mac = entityJson.getString("mac");
            }

            if(entityJson.has("push_type_sub_code")){
                isUnlockAlarm = entityJson.getString("push_type_sub_code");
            }

            if (entityJson.has("alarm_mac")) {
                alarmMac = entityJson.getString("alarm_mac");
            }

            if (entityJson.has("alarmId")) {
                alarmId = entityJson.getString("alarmId");
            }

            PushParams params = new PushParams();
            params.pushType = push_type;
            // The JSON key mac is stored as motionMac.
            params.motionMac = mac;
            params.alarmMac = alarmMac;
            params.alarmId = alarmId;
            // Only the exact string "1" marks an unlock alarm. For example,
            // {"push_type":"DEALALARM","push_type_sub_code":"1"} gives pushType DEALALARM and
            // isUnlockAlarm true, with the other fields empty.
            params.isUnlockAlarm = isUnlockAlarm.equals("1");
            PushMessageTools.handleNotificationEvent(context, params, true);

        } catch (JSONException e) {
            // The exception is logged and the click is otherwise ignored.
            Log.e("Catch an exception:" + e.toString());
        }

    }

    /**
     * 接收注册状态，注册结果在此通知
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The registration result is only logged; nothing is stored here.
        Log.d("PushLog", "Flyme推送registerStatus =" + registerStatus + "");
    }

    /**
     * 反注册回调
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    /**
     * 接收通知栏状态开关状态，true打开，false关闭
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    /**
     * tags返回回调
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }
    /**
     * alias返回回调
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }


}
