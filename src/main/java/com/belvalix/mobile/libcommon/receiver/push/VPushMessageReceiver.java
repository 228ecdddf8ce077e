/*
 * Handles notification clicks and registration-id callbacks from the push SDK. A click's skip
 * content is parsed as JSON into a PushParams bean and passed to PushMessageTools, while a new
 * registration id is only logged.
 */
package com.belvalix.mobile.libcommon.receiver.push;

import android.content.Context;

import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PushMessageTools;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.json.JSONObject;

public class VPushMessageReceiver extends OpenClientPushMessageReceiver {
    public static final String TAG = VPushMessageReceiver.class.getSimpleName();

    /**
     * 通知被点击时的回调，解析跳转内容并处理通知事件
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        String customContentString = msg.getSkipContent();
        Log.d("PushLog", "VIVO 通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContentString);
        try {
            // The skip content must be a JSON object string; if it is null or malformed, the
            // constructor throws, the catch logs it, and no event is handled. Absent keys become
            // empty strings, and only a sub code of exactly "1" sets isUnlockAlarm.
            JSONObject data = new JSONObject(customContentString);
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
            bean.isUnlockAlarm = subType.equals("1");
            PushMessageTools.handleNotificationEvent(context, bean, true);
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // The id is only logged. Unlike the other receiver's registration path, nothing is posted
        // to the service.
        Log.d("PushLog", "VIVO onReceiveRegId regId = " + regId);
    }

}
