/*
 * Contract for starting the process guard and for building the notification it shows while
 * running.
 */
package com.belvalix.mobile.libcommon.model.channel;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

public interface IKeepAliveProvider {
    void startKeepAlive(Application application, KeepAliveCallback callback);
    Notification getGuardNotification(Context context, Intent intent);
}
