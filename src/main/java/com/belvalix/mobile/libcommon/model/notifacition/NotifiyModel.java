/*
 * Posts the app's alarm, motion, call, logout and status notifications through one lazily created
 * singleton. Each public show method builds a RemoteViews layout and wraps it with a private
 * builder into a Notification whose tap sends a broadcast PendingIntent, then passes it to
 * showNotification. Alarm, motion, emergency and logout notices take a fresh id from the static
 * counter mNotificationId, so they stack. The status, incoming-call and pushed-call notices reuse
 * a fixed or caller-given id and replace the previous notice under it. Builders return null when
 * the context or resources are missing, and posting then returns -1.
 */
package com.belvalix.mobile.libcommon.model.notifacition;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.bean.FcmCallMsgData;
import com.belvalix.mobile.libcommon.defined.NotificationIdDefined;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientEmergencyControlNotifyWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientMotionAlertWrap;

public class NotifiyModel extends BaseNotifyModel
{
    private static NotifiyModel mInstance = null;
    /**
     * Running id for stacked notifications. It starts at 0, and each show method that uses it adds
     * 1 before building, so the first such notice gets id 1. It is static and shared by every kind
     * that uses it.
     */
    private static int mNotificationId;
    /**
     * Slot of the incoming-call notification, apart from the running ids above.
     */
    private static final int CALL_NOTIFICATION_ID = 999;

    /**
     * Creates the instance on the first call, and the constructor runs init, so the manager and
     * channel are ready before any show method. The method modifier and the inner block both lock
     * on the class.
     */
    public static synchronized NotifiyModel getInstance()
    {
        synchronized (NotifiyModel.class) {
            if (mInstance == null) {
                mInstance = new NotifiyModel();
            }
            return mInstance;
        }
    }

    /**
     * Only delegates to the base init, which sets the manager, package name and channel.
     */
    @Override
    public void init(Context context)
    {
        super.init(context);
    }

    /**
     * Increments the id first so the alarm PendingIntent built inside gets the same request code
     * as the notification id. Returns 0 when posted and -1 when the builder or manager is missing.
     */
    public int showAkcsAlarmNotification(DclientAlarmInfoWrap wrap) {
        mNotificationId++;
        Notification notification = buildShowAkcsAlarmNotification(wrap);
        return  showNotification(mNotificationId,notification);
    }

    /**
     * Same order as the alarm notice. The unlock intent carries both the device MAC and the alarm
     * id.
     */
    public int showUnlockAlarmNotification(DclientAlarmInfoWrap wrap) {
        mNotificationId++;
        Notification notification = buildShowUnlockAlarmNotification(wrap);
        return  showNotification(mNotificationId,notification);
    }

    /**
     * The mac argument becomes the shown body text, while the tap intent carries the wrapper's own
     * MAC.
     */
    public int showMotionNotification(DclientMotionAlertWrap wrap,String mac) {
        mNotificationId++;
        Notification notification = buildShowMotionNotification(wrap,mac);
        return  showNotification(mNotificationId,notification);
    }

    /**
     * The handled-alarm intent has no extras, but the notice still takes a new id so it does not
     * replace an earlier one.
     */
    public int showAkcsAlarmDealNotification(DclientAlarmDealInfoWrap dealInfoWrap) {
        mNotificationId++;
        Notification notification = buildShowAkcsAlarmDealNotification(dealInfoWrap);
        return  showNotification(mNotificationId,notification);
    }

    /**
     * Each forced logout is posted under a new id, so several can stack.
     */
    public int showForceLogoutNotification() {
        mNotificationId++;
        Notification notification = buildShowForceLogoutNotification();
        return  showNotification(mNotificationId,notification);
    }

    /**
     * Uses the fixed status id, so posting again replaces the ongoing notice, and
     * cleanAppStatusNotification in the base cancels it.
     */
    public int showApplicationStatus() {
        Notification notification = buildShowAppNotification();
        return  showNotification(NotificationIdDefined.SHOW_APPLICATION_STATUS,notification);
    }

    /**
     * The caller's requestCode is the notification id, so reusing it replaces the previous call
     * notice. Returns -1 for null data.
     */
    public int showFcmCallNotification(FcmCallMsgData data,int requestCode) {
        if (null == data ) {
            Log.e("data is null");
            return -1;
        }
        Notification notification = buildShowFcmCallNotification(data);
        return  showNotification(requestCode,notification);
    }


    /**
     * Stands in for the call screen that did not come up for the call: tapping it opens the app,
     * which takes the call back. cancelCallNotification removes it.
     */
    public int showNotification(int callId) {
        // Needs the context and package name set by init. callId only appears in the error log.
        if (null == mApplicationContext || SystemTools.isEmpty(mPacakgeName)) {
            Log.e("no context for call " + callId);
            return -1;
        }
        String appName = mApplicationContext.getString(R.string.app_name);
        String body = mApplicationContext.getString(R.string.notification_incoming_call);
        // The app name serves as both title and app label, and the incoming-call text serves as
        // both body and ticker.
        FcmCallNotification notification = new FcmCallNotification(mPacakgeName, body, appName, appName);
        return showNotification(CALL_NOTIFICATION_ID, buildFcmCallNotification(
                "com.belvalix.mobile.vbell.notification.SHOW_FCM_CALL", body, R.mipmap.ic_launcher, notification));
    }

    public void cancelCallNotification() {
        if (null != mNotifiyManager) {
            mNotifiyManager.cancel(CALL_NOTIFICATION_ID);
        }
    }

    /**
     * A door unit reports an emergency (its doors opened or closed for everyone); tapping it opens
     * the app.
     */
    public int showDoorEmergencyAlarmNotification(DclientEmergencyControlNotifyWrap wrap) {
        // Returns -1 before touching the counter when anything is missing. The wrapper is only
        // checked for null, and its fields are not read.
        if (null == wrap || null == mApplicationContext || SystemTools.isEmpty(mPacakgeName)) {
            return -1;
        }
        mNotificationId++;
        String appName = mApplicationContext.getString(R.string.app_name);
        String title = mApplicationContext.getString(R.string.door_emergency_alarm);
        // The emergency title fills title, body and ticker. The tap intent carries no extras and
        // uses request code 0.
        FcmCallNotification notification = new FcmCallNotification(mPacakgeName, title, appName, title);
        return showNotification(mNotificationId, buildFcmCallNotification(
                "com.belvalix.mobile.vbell.notification.SHOW_AKCS_ALARM", title, R.mipmap.ic_launcher, notification));
    }

    /**
     * Builds a notification for a handled alarm. The channel id is passed only on Android O and
     * later, where the builder needs it. resId names the ticker string.
     */
    private Notification buildDealAlarmNotification(String action,int resId,int iconId,RemoteViews remoteViews) {
        Notification notification = null;
        if (null != mApplicationContext && null != mResources) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(mApplicationContext,mChannelId)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(mResources.getText(resId))
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else {
                notification = new Notification.Builder(mApplicationContext)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(mResources.getText(resId))
                        .setWhen(System.currentTimeMillis())
                        .build();
            }
            // These fields are set after build and replace what the builder set. Flags become
            // auto-cancel only, and when becomes SystemTools.getCurTime(). The one RemoteViews
            // serves as both the collapsed and the expanded view, and the default sound plays.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = SystemTools.getCurTime();
            notification.bigContentView = remoteViews;
            notification.contentView = remoteViews;
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.contentIntent = buildDealAlarmContentIntent(action);
        }
        return notification;
    }


    /**
     * Same shape as the handled-alarm builder, but the tap intent carries the alarm id and uses
     * the current mNotificationId as its request code.
     */
    private Notification buildAkcsAlarmNotification(String action,int resId,int iconId,String alarmId,RemoteViews remoteViews) {
        Notification notification = null;
        if (null != mApplicationContext && null != mResources) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(mApplicationContext,mChannelId)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(mResources.getText(resId))
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else {
                notification = new Notification.Builder(mApplicationContext)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(mResources.getText(resId))
                        .setWhen(System.currentTimeMillis())
                        .build();
            }
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = SystemTools.getCurTime();
            notification.bigContentView = remoteViews;
            notification.contentView = remoteViews;
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.contentIntent = buildAkcsAlarmContentIntent(action,alarmId);
        }
        return notification;
    }

    /**
     * Same shape again, with an intent that carries the MAC and the alarm id.
     */
    private Notification buildUnlockAlarmNotification(String action,int resId,int iconId,String mac,String alarmId,RemoteViews remoteViews) {
        Notification notification = null;
        if (null != mApplicationContext && null != mResources) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(mApplicationContext,mChannelId)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(mResources.getText(resId))
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else {
                notification = new Notification.Builder(mApplicationContext)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(mResources.getText(resId))
                        .setWhen(System.currentTimeMillis())
                        .build();
            }
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = SystemTools.getCurTime();
            notification.bigContentView = remoteViews;
            notification.contentView = remoteViews;
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.contentIntent = buildUnlockAlarmContentIntent(action,mac,alarmId);
        }
        return notification;
    }


    /**
     * Same shape, with an intent that carries the MAC under its own key.
     */
    private Notification buildMotionNotification(String action,int resId,int iconId,RemoteViews remoteViews,String mac) {
        Notification notification = null;
        if (null != mApplicationContext && null != mResources) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(mApplicationContext,mChannelId)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(mResources.getText(resId))
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else {
                notification = new Notification.Builder(mApplicationContext)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(mResources.getText(resId))
                        .setWhen(System.currentTimeMillis())
                        .build();
            }
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = SystemTools.getCurTime();
            notification.bigContentView = remoteViews;
            notification.contentView = remoteViews;
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.contentIntent = buildMotionContentIntent(action,mac);
        }
        return notification;
    }

    /**
     * Posts under the given id and replaces any notification already shown with that id. Returns
     * -1 when the manager is null because init had no context, or when a builder returned null;
     * returns 0 otherwise.
     */
    private int showNotification(int requestCode,Notification notification) {

        if (null != mNotifiyManager && null != notification) {
            mNotifiyManager.notify(requestCode,notification);
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * The PendingIntents without extras use request code 0. The alarm and motion ones use the
     * running notification id, so each notification keeps its own extras.
     */
    private PendingIntent buildDealAlarmContentIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return PendingIntent.getBroadcast(mApplicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Shared by the call and door emergency notices. With request code 0 and no extras, notices
     * with the same action resolve to one PendingIntent.
     */
    private PendingIntent buildShowFcmCallIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return PendingIntent.getBroadcast(mApplicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent buildShowForceLogoutIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return PendingIntent.getBroadcast(mApplicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent buildMotionContentIntent(String action,String mac) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("motion_mac",mac);
        // For example, after the third stacked notice mNotificationId is 3, so this intent gets
        // request code 3, and a later motion notice with code 4 does not overwrite its MAC extra.
        return PendingIntent.getBroadcast(mApplicationContext, mNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent buildAkcsAlarmContentIntent(String action,String alarmId) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("alarm_id",alarmId);
        return PendingIntent.getBroadcast(mApplicationContext, mNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent buildUnlockAlarmContentIntent(String action,String mac,String id) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("alarm_mac",mac);
        intent.putExtra("alarm_id",id);
        return PendingIntent.getBroadcast(mApplicationContext, mNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builder for the call layouts. Unlike the alarm builders, it takes the ticker as a ready
     * string rather than a resource id.
     */
    private Notification buildFcmCallNotification(String action,String ticker,int iconId,RemoteViews remoteViews) {
        Notification notification = null;
        if (null != mApplicationContext && null != mResources) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(mApplicationContext,mChannelId)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(ticker)
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else {
                notification = new Notification.Builder(mApplicationContext)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(ticker)
                        .setWhen(System.currentTimeMillis())
                        .build();
            }
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = SystemTools.getCurTime();
            notification.bigContentView = remoteViews;
            notification.contentView = remoteViews;
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.contentIntent = buildShowFcmCallIntent(action);
        }
        return notification;
    }

    private Notification buildForceLogoutNotification(String action,String ticker,int iconId,RemoteViews remoteViews) {
        Notification notification = null;
        // Also refuses null views, action or ticker, so a null return here makes posting return
        // -1.
        if (null != mApplicationContext && null != mResources && null != remoteViews && null != action && null != ticker) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(mApplicationContext,mChannelId)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(ticker)
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else {
                notification = new Notification.Builder(mApplicationContext)
                        .setAutoCancel(true)
                        .setSmallIcon(iconId)
                        .setTicker(ticker)
                        .setWhen(System.currentTimeMillis())
                        .build();
            }
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.when = SystemTools.getCurTime();
            notification.bigContentView = remoteViews;
            notification.contentView = remoteViews;
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.contentIntent = buildShowForceLogoutIntent(action);
        }
        return notification;
    }

    /**
     * Builds the status notice with a standard title and ticker instead of a custom layout, with
     * auto-cancel off.
     */
    private Notification buildShowAppNotification() {
        Notification notification = null;
        if (null != mApplicationContext && null != mResources ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(mApplicationContext,mChannelId)
                        .setAutoCancel(false)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setTicker(mResources.getString(R.string.app_is_started))
                        .setContentTitle(mResources.getString(R.string.login_text_2))
                        .setWhen(System.currentTimeMillis())
                        .build();
            } else {
                notification = new Notification.Builder(mApplicationContext)
                        .setAutoCancel(false)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setTicker(mResources.getString(R.string.app_is_started))
                        .setContentTitle(mResources.getString(R.string.login_text_2))
                        .setWhen(System.currentTimeMillis())
                        .build();
            }
            // Replaces the flags so the notice is ongoing and cannot be cleared by the user. Only
            // a cancel by id removes it.
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            notification.contentIntent = buildContentIntent("com.belvalix.mobile.smartplus.notification.APP_STATUS");
        }
        return notification;
    }

    private PendingIntent buildContentIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Flags 0, unlike the other intents, so an existing PendingIntent for this action is
        // returned as it is.
        return PendingIntent.getBroadcast(mApplicationContext, 0, intent, 0);
    }

    /**
     * Returns null on missing input, which showNotification turns into -1. The alarm id travels in
     * the tap intent.
     */
    private Notification buildShowAkcsAlarmNotification(DclientAlarmInfoWrap wrap)  {
        if (null == wrap || null == mPacakgeName || null == mApplicationContext) {
            return null;
        }
        AlarmNotification notification = new AlarmNotification(mApplicationContext,mPacakgeName, wrap);
        return buildAkcsAlarmNotification("com.belvalix.mobile.vbell.notification.SHOW_AKCS_ALARM", R.string.alarm, R.mipmap.ic_launcher, wrap.getAlarm_id(), notification);
    }

    private Notification buildShowUnlockAlarmNotification(DclientAlarmInfoWrap wrap)  {
        if (null == wrap || null == mPacakgeName || null == mApplicationContext) {
            return null;
        }
        // The unlock notice uses the third AlarmNotification constructor, so its text is always
        // address and alarm type under the unlock title.
        String title = mApplicationContext.getResources().getString(R.string.unlock_alarm);
        AlarmNotification notification = new AlarmNotification(mPacakgeName, title, wrap);
        return buildUnlockAlarmNotification("com.belvalix.mobile.smartplus.notification.SHOW_UNLOCK_ALARM", R.string.unlock_alarm, R.mipmap.ic_launcher, wrap.getMac(),wrap.getAlarm_id(),notification);
    }
    private Notification buildShowMotionNotification(DclientMotionAlertWrap wrap,String body)  {
        if (null == wrap ) {
            return null;
        }
        String appName = mApplicationContext.getString(R.string.app_name);
        String title = mApplicationContext.getString(R.string.motion);
        // Title and ticker both come from the motion string, and appName fills the label view.
        MotionNotification notification = new MotionNotification(mPacakgeName,body,appName, title, wrap);
        return buildMotionNotification("com.belvalix.mobile.vbell.notification.SHOW_MOTION", R.string.motion, R.mipmap.ic_launcher, notification,wrap.getMac());
    }

    private Notification buildShowAkcsAlarmDealNotification(DclientAlarmDealInfoWrap wrap)  {
        if (null == wrap || null == mPacakgeName || null == mApplicationContext) {
            return null;
        }
        AlarmNotification notification;
        String action;
        String title;
        // Alarm code 1 picks the handled-unlock title and action, and any other code uses the
        // general handled-alarm title and action. The ticker is the alarm string either way.
        if (wrap.getNAlarmCode() == 1) {
            title = mApplicationContext.getResources().getString(R.string.unlock_alarm_deal);
            action = "com.belvalix.mobile.smartplus.notification.SHOW_DEAL_UNLOCK_ALARM";
        } else {
            title = mApplicationContext.getResources().getString(R.string.deal_alarm_title);
            action = "com.belvalix.mobile.vbell.notification.SHOW_DEAL_ALARM";
        }
        notification = new AlarmNotification(mApplicationContext,mPacakgeName, title, wrap);
        return buildDealAlarmNotification(action, R.string.alarm, R.mipmap.ic_launcher, notification);
    }

    /**
     * Builds a handled unlock alarm with the general handled-alarm title under the unlock action,
     * using that same title as its ticker.
     */
    private Notification buildShowUnlockAlarmDealNotification(DclientAlarmDealInfoWrap wrap)  {
        if (null == wrap || null == mPacakgeName || null == mApplicationContext) {
            return null;
        }
        AlarmNotification notification;
        String title = mApplicationContext.getResources().getString(R.string.deal_alarm_title);
        notification = new AlarmNotification(mApplicationContext,mPacakgeName, title, wrap);
        return buildDealAlarmNotification("com.belvalix.mobile.smartplus.notification.SHOW_DEAL_UNLOCK_ALARM",
                R.string.deal_alarm_title,R.mipmap.ic_launcher,notification);
    }

    private Notification buildShowFcmCallNotification(FcmCallMsgData data) {
        if (null == data || null == mApplicationContext
                || SystemTools.isEmpty(mPacakgeName)) {
            Log.e("data is null");
            return null;
        }
        // Title and body come from the pushed message, and the title is also the ticker.
        String title = data.getTitle();
        String body = data.getBody();
        String appName = mApplicationContext.getString(R.string.app_name);
        FcmCallNotification notification = new FcmCallNotification(mPacakgeName,body,appName, title);
        return buildFcmCallNotification("com.belvalix.mobile.vbell.notification.SHOW_FCM_CALL", title, R.mipmap.ic_launcher, notification);
    }

    private Notification buildShowForceLogoutNotification() {
        if (null == mApplicationContext || SystemTools.isEmpty(mPacakgeName)) {
            Log.e("time is null");
            return null;
        }
        // The app name is both the layout's label and the ticker.
        String appName = mApplicationContext.getString(R.string.app_name);
        String title = mApplicationContext.getString(R.string.app_name);
        ForceLogoutNotification notification = new ForceLogoutNotification(mPacakgeName, appName);
        return buildForceLogoutNotification("com.belvalix.mobile.vbell.notification.SHOW_FORCE_LOGOUT", title, R.mipmap.ic_launcher, notification);
    }

    /**
     * Falls back to the application context from ContextUtils when the inherited field is empty,
     * then runs init so the channel exists before the first notice.
     */
    private NotifiyModel() {
        if (null == mApplicationContext) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }

}
