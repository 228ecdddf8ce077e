/*
 * Turns a notification broadcast into PushParams, passes them to PushMessageTools with the flag
 * true, then lets the base receiver finish. The action string is first mapped to a small id, and
 * that id then picks the push type and which intent extras are copied. Any action not listed ends
 * up as push type DEFAULT. The tag from the constructor is kept in a field, and the
 * NotificationManager is fetched once into a static field shared by all instances.
 */
package com.belvalix.mobile.libcommon.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belvalix.mobile.libcommon.base.BaseReceiver;
import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.utils.PushMessageTools;

public class NotificationReceiver extends BaseReceiver {
    private String mTag = null;
    private static NotificationManager mNotifiyManager = null;

    public NotificationReceiver(String tag) {
        mTag = tag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing context or intent ends handling early, and the base receiver's onReceive is
        // skipped as well.
        if (intent == null || context == null) {
            return;
        }


        // A broadcast with no action also returns before anything is built or dispatched.
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if (mNotifiyManager == null) {
            mNotifiyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        }

        PushParams params = new PushParams();

        int id;

        // Mapping happens in two steps: actions to ids 0..5 here, then ids to fields below. Adding
        // an action needs a case in both switches.
        switch (action) {
            case "com.belvalix.mobile.vbell.notification.SHOW_DEAL_ALARM":
                id = 0;
                break;
            case "com.belvalix.mobile.smartplus.notification.SHOW_DEAL_UNLOCK_ALARM":
                id = 1;
                break;
            case "com.belvalix.mobile.vbell.notification.SHOW_AKCS_ALARM":
                id = 2;
                break;
            case "com.belvalix.mobile.smartplus.notification.SHOW_UNLOCK_ALARM":
                id = 3;
                break;
            case "com.belvalix.mobile.vbell.notification.SHOW_MOTION":
                id = 4;
                break;
            case "com.belvalix.mobile.vbell.notification.SHOW_FORCE_LOGOUT":
                id = 5;
                break;
            // Any other action gets -1, which falls through to the DEFAULT push type in the second
            // switch.
            default:
                id = -1;
        }

        switch (id) {
            // Ids 0 and 1 share the DEALALARM type and differ only in isUnlockAlarm.
            case 0: //报警
                params.pushType = "DEALALARM";
                params.isUnlockAlarm = false;
                break;

            case 1:
                params.pushType = "DEALALARM";
                params.isUnlockAlarm = true;
                break;

            // Id 2 sets only the push type and reads no extras.
            case 2: //akcs报警
                params.pushType = "ALARM";
                break;

            // getStringExtra returns null when an extra is absent, so alarmMac and alarmId may be
            // null here.
            case 3: //开锁报警
                params.pushType = "ALARM";
                params.alarmMac = intent.getStringExtra("alarm_mac");
                params.alarmId = intent.getStringExtra("alarm_id");
                break;

            // Only the MAC extra is copied. For example, SHOW_MOTION with motion_mac set yields
            // pushType MOTION and that MAC in motionMac.
            case 4: //动态检测
                params.pushType = "MOTION";
                params.motionMac = intent.getStringExtra("motion_mac");
                break;

            case 5:
                params.pushType = "FORCELOGOUT";
                break;
            default:
                params.pushType = "DEFAULT";
        }

        // Dispatch comes before super.onReceive, so the base handling runs only after
        // handleNotificationEvent returns.
        PushMessageTools.handleNotificationEvent(context, params, true);
        super.onReceive(context, intent);
    }
}
