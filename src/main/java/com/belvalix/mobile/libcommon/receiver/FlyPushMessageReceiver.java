/*
 * Receives callbacks from the push SDK through MzPushMessageReceiver, but only the registration
 * status and the notification click do anything. The registration status is just logged. On a
 * click, the self-defined content string is parsed as a JSON object, and its optional keys are
 * copied into a PushParams. That PushParams is then passed to
 * PushMessageTools.handleNotificationEvent with true. All other status and arrival callbacks have
 * empty bodies.
 */
package com.belvalix.mobile.libcommon.receiver;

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

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.d("PushLog","Flyme\u63a8\u9001registerStatus ="+registerStatus);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // The notify id and the plain content are used only for logging; the routing below depends
        // solely on the self-defined content string.
        Log.d("PushLog","Flyme\u63a8\u9001onNotificationClicked msgId:"+mzPushMessage.getNotifyId());
        String content = mzPushMessage.getContent();
        String dataString = mzPushMessage.getSelfDefineContentString();
        Log.d("PushLog",content);
        Log.d("PushLog","dataString is :"+dataString);
        // A click without self-defined content ends here, so nothing is dispatched and no
        // PushParams is built.
        if (dataString == null) {
            return;
        }
        try {
            JSONObject dataObject = new JSONObject(dataString);
            // Every key is optional: a missing key leaves its field as an empty string rather than
            // null before it is copied into PushParams.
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
            // Only the exact string "1" marks an unlock alarm, e.g. {"push_type_sub_code":"1"}
            // gives true, while a missing key leaves "" and gives false.
            mPushParams.isUnlockAlarm = pushTypeSubCode.equals("1");

            PushMessageTools.handleNotificationEvent(context,mPushParams,true);
        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }
    }

}
