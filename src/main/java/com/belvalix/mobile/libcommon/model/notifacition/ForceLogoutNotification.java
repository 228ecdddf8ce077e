/*
 * Builds the forced-logout notification layout as a RemoteViews and fills its two text views with
 * the current notification time and the app name.
 */
package com.belvalix.mobile.libcommon.model.notifacition;

import android.widget.RemoteViews;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.SystemTools;

public class ForceLogoutNotification extends RemoteViews
{


    public ForceLogoutNotification(String packageName,String appName)
    {
        super(packageName, R.layout.notification_force_logout);
        setTextViewText(R.id.tv_notification_time, SystemTools.getCurrentNotificationTime());
        setTextViewText(R.id.tv_notification_smartplus,appName);
    }
}
