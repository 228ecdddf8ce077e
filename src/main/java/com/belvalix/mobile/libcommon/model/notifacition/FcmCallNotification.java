/*
 * Builds the call notification layout as a RemoteViews with the current notification time, a
 * title, the app name and a body text. NotifiyModel uses it for pushed calls, the fallback
 * incoming-call notice and door emergency alarms.
 */
package com.belvalix.mobile.libcommon.model.notifacition;

import android.widget.RemoteViews;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.SystemTools;

public class FcmCallNotification extends RemoteViews
{
    public FcmCallNotification(String packageName, String body, String appName, String title)
    {
        super(packageName, R.layout.notification_fcm_call);
        setTextViewText(R.id.tv_call_time, SystemTools.getCurrentNotificationTime());
        setTextViewText(R.id.tv_call_title,title);
        setTextViewText(R.id.tv_call_smartplus,appName);
        setTextViewText(R.id.tv_call_content,body);
    }


}
