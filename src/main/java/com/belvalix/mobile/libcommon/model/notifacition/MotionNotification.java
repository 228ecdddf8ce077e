/*
 * Builds the motion alert notification layout as a RemoteViews, taking its time from the motion
 * wrapper and its title, app name and body from the caller. NotifiyModel passes the device MAC
 * string as the body.
 */
package com.belvalix.mobile.libcommon.model.notifacition;

import android.widget.RemoteViews;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientMotionAlertWrap;

public class MotionNotification extends RemoteViews
{
    public MotionNotification(String packageName, String body,String appName, String title, DclientMotionAlertWrap wrap)
    {
        super(packageName, R.layout.notification_motion);
        setTextViewText(R.id.tv_motion_time,wrap.getTime());
        setTextViewText(R.id.tv_motion_title,title);
        setTextViewText(R.id.tv_motion_smartplus,appName);
        setTextViewText(R.id.tv_motion_content,body);
    }
}
