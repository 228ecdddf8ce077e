/*
 * Builds status-bar notifications for one silent channel, "channel_1002", whose visible name comes
 * from a string resource. createNotification is the entry point. It wraps the given context,
 * registers the channel through the lazily fetched NotificationManager, and then builds a platform
 * Notification.Builder bound to the same channel id. getNotification_25 fills the same fields
 * through NotificationCompat, and createForegroundNotificationIntent supplies a launcher-style
 * intent that callers can use as the tap target. The channel must be registered before a
 * notification on that id is posted, because Android 8.0 and later do not show notifications whose
 * channel does not exist.
 */
package com.belvalix.mobile.libcommon.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.belvalix.mobile.atalk.R;

/**
 * Extends ContextWrapper so getSystemService resolves against the wrapped context. The constructor
 * is private, so instances come only from createNotification.
 */
public class NotificationUtils extends ContextWrapper {

    private NotificationManager mManager;
    private NotificationChannel mChannel;
    private Context context;
    private String mChannelId;
    private String mChannelName;

    private NotificationUtils(Context context) {
        super(context);
        this.context = context;
        mChannelId = "channel_1002";
        mChannelName = context.getString(R.string.keep_alive);
    }

    public void createNotificationChannel() {
        // The null check prevents registering twice on one instance, but createNotification makes
        // a new instance on every call. The channel has default importance, with sound, lights and
        // vibration turned off.
        if (null == mChannel) {
            mChannel = new NotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(false);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            getManager().createNotificationChannel(mChannel);
        }
    }

    /**
     * get manager of channel
     */
    private NotificationManager getManager() {
        if (null == this.mManager) {
            // Fetched on first use and cached for the life of the instance.
            mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public Notification.Builder getChannelNotification(String title, String content, int smallIcon, Intent intent) {
        // Every notification here uses request code 0 with FLAG_UPDATE_CURRENT, so intents that
        // differ only in extras share one PendingIntent and the newest extras replace the older
        // ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // With setAutoCancel(true), tapping the notification both fires the content intent and
        // dismisses it.
        return new Notification.Builder(context, mChannelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    public NotificationCompat.Builder getNotification_25(String title, String content, int smallIcon, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, mChannelId);
        builder.setContentTitle(title);
        // Content text is optional here; a null leaves the builder without a text line.
        if (content != null)
            builder.setContentText(content);
        builder.setSmallIcon(smallIcon).setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setContentIntent(pendingIntent);

        return builder;
    }

    /**
     * Create a new notification
     */
    public static Notification createNotification(Context context, String title, String content, int smallIcon, Intent intent) {
        NotificationUtils notificationUtils = new NotificationUtils(context);
        notificationUtils.createNotificationChannel();
        Notification.Builder builder = notificationUtils.getChannelNotification(title, content, smallIcon, intent);
        return builder.build();
    }

    public static Intent createForegroundNotificationIntent(Context context) {
        // The intent targets the splash activity by class name inside this package, with the
        // launcher action and category. NEW_TASK is needed when it is started from outside an
        // activity. RESET_TASK_IF_NEEDED brings an existing task forward the way a launcher tap
        // does.
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClassName(context.getPackageName(), "com.belvalix.mobile.module.main.view.SplashActivity");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return notificationIntent;
    }
}
