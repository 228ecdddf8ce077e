/*
 * Receives notification clicks and registration ids from the push SDK through
 * OpenClientPushMessageReceiver. A click's skip content is parsed as a JSON object, and its
 * optional keys are copied into a PushParams with empty-string defaults. That PushParams is then
 * passed to PushMessageTools.handleNotificationEvent with true. The registration id is only
 * logged.
 */
package com.belvalix.mobile.libcommon.receiver;

import android.content.Context;

import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PushMessageTools;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class VPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    public static final String TAG = VPushMessageReceiverImpl.class.getSimpleName();

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // The skip content is expected to be a JSON object string. Malformed text ends in the
        // JSONException handler, and no event is dispatched.
        String customContentString = msg.getSkipContent();
        Log.d("PushLog","VIVO \u901a\u77e5\u70b9\u51fb msgId " + msg.getMsgId() + " ;customContent=" +customContentString);
        try {
            JSONObject dataObject = new JSONObject(customContentString);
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

            // Absent keys default to "", so PushParams receives empty strings rather than nulls
            // for these fields.
            String alarmMac = dataObject.has("alarm_mac")?dataObject.getString("alarm_mac"):"";
            String alarmId = dataObject.has("alarmId")?dataObject.getString("alarmId"):"";

            mPushParams.alarmId = alarmId;
            mPushParams.alarmMac = alarmMac;
            mPushParams.pushType = pushType;
            mPushParams.motionMac = motionMac;
            // This is true only for the exact string "1"; for example, a missing key leaves "" and
            // gives false.
            mPushParams.isUnlockAlarm = pushTypeSubCode.equals("1");
            PushMessageTools.handleNotificationEvent(context,mPushParams,true);
        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }

    }
    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.d("PushLog","VIVO onReceiveRegId regId = " + regId);
    }
}
