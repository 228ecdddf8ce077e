/*
 * Holds the notification manager, package name and channel id shared by the notification models.
 * init must run before any notification is posted. It fetches the manager and, on Android O and
 * later, registers the high-importance channel whose id the subclasses pass to every
 * Notification.Builder.
 */
package com.belvalix.mobile.libcommon.model.notifacition;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.defined.NotificationIdDefined;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PackageTools;

public abstract class BaseNotifyModel extends BaseModel
{
    protected NotificationManager mNotifiyManager = null;
    protected String mPacakgeName = null;

    protected String mChannelId = "001";
    protected String mChannelName = "channel_smartplus";

    @Override
    public void init(Context context)
    {
        super.init(context);
        // super.init still runs for a null context, but the manager, package name and channel then
        // stay unset, which is why cleanAppStatusNotification looks the manager up itself.
        if (context == null) {
            return;
        }
        mNotifiyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mPacakgeName = PackageTools.getPackageName(context);
        // Channels exist only from API 26. The channel is registered under mChannelId, the same id
        // the builders use, with lights, a green light color, a badge and vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(mChannelId,
                    "Channel1",NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            channel.enableVibration(true);
            mNotifiyManager.createNotificationChannel(channel);
        }
    }

    protected int deInitModel()
    {
        mPacakgeName = null;
        mNotifiyManager = null;
        return 0;
    }

    /**
     * Looks the manager up from the given context when init has not set it, then cancels the
     * ongoing app-status notification by its fixed id. Always returns 0.
     */
    public int cleanAppStatusNotification(Context context) {
        if (mNotifiyManager == null) {
            mNotifiyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (mNotifiyManager != null) {
            Log.i("cleanAppStatusNotification");
            mNotifiyManager.cancel(NotificationIdDefined.SHOW_APPLICATION_STATUS);
        }
        return 0;
    }


}
