package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.content.Intent;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.datastruct.PushParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a tap on a push or alarm notification: brings the app up and tells the main screen
 * which page to show, through a sticky event that it reads once it runs. Event 29 carries the
 * push for a motion (the monitor of motionMac) or, with arg1 1, a door-unlock alarm; event 27
 * opens the arming alarm log; event 28 the notification page, for any other push type.
 */
public class PushMessageTools {

    /**
     * @param isOpenApp true when the tap arrives outside the app (a push receiver), which then
     *                  starts the app's launcher screen; false from the launcher screen itself.
     */
    public static void handleNotificationEvent(Context context, PushParams pushParams, boolean isOpenApp) {
        if (context == null || pushParams == null) {
            return;
        }
        Log.i("PushLog", "handleNotificationEvent " + pushParams);
        if (isOpenApp) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
            }
        }
        MessageEvent event = getPageEvent(pushParams);
        if (event != null) {
            EventBus.getDefault().postSticky(event);
        }
    }

    static MessageEvent getPageEvent(PushParams pushParams) {
        // Without a push type the intent came from no push (a deep link, the call banner): no page.
        if (SystemTools.isEmpty(pushParams.pushType)) {
            return null;
        }
        switch (pushParams.pushType) {
            case "MOTION":
                return new MessageEvent(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_MONITOR_PAGE, 0, 0, pushParams);
            case "ALARM":
                boolean isDoorUnlockAlarm = pushParams.isUnlockAlarm
                        || (!SystemTools.isEmpty(pushParams.alarmId) && !SystemTools.isEmpty(pushParams.alarmMac));
                return isDoorUnlockAlarm ? new MessageEvent(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_MONITOR_PAGE, 1, 0, pushParams) : new MessageEvent(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_ALARM_PAGE, 0, 0, null);
            case "DEALALARM":
                return new MessageEvent(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_ALARM_PAGE, 0, 0, null);
            case "FORCELOGOUT":
                // the app shows its login screen by itself
                return null;
            default:
                return new MessageEvent(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_NOTIFICATION_PAGE, 0, 0, null);
        }
    }
}
