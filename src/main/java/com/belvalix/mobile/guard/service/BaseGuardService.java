/*
 * Base for the guard services. Binding returns null unless a subclass overrides it, and
 * onKeepAliveChanged does nothing here. startForegroundNotification puts the service in the
 * foreground under notification id 1002. Its text comes from GuardManager.foregroundNotification
 * when startWork set it, and otherwise from app string resources. isKeepAlive reads the stored
 * keep-alive flag that subclasses use to pick their restart mode.
 */
package com.belvalix.mobile.guard.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.guard.GuardManager;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.NotificationUtils;
import com.belvalix.mobile.libcommon.utils.OsTools;

public class BaseGuardService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Hook for subclasses; LocalService overrides it to leave the foreground state and to pass the
     * flag on.
     */
    public void onKeepAliveChanged(boolean enable) {

    }

    protected void startForegroundNotification() {
        try {
            Intent notificationIntent = NotificationUtils.createForegroundNotificationIntent(getApplicationContext());
            Notification notification;
            if (GuardManager.foregroundNotification != null) {
                notification = NotificationUtils.createNotification(this, GuardManager.foregroundNotification.getTitle(), GuardManager.foregroundNotification.getDescription(),
                        GuardManager.foregroundNotification.getIconRes(),notificationIntent);
            }else {
                notification = NotificationUtils.createNotification(this,getString(R.string.app_is_started),
                        getString(R.string.login_text_2), OsTools.isGoogle(this)?R.mipmap.ic_transparent_logo:R.mipmap.ic_launcher, notificationIntent);
            }
            // From API 33 the service type is passed as connected-device; earlier versions use the
            // two-argument form. Failures are logged and swallowed, so the service can keep
            // running without being in the foreground.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                startForeground(1002, notification);
            } else {
                startForeground(1002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            }
        }catch (Exception e) {
            Log.e("ServiceInfo", "Catch an exception is " + e);
        }
    }

    protected boolean isKeepAlive() {
        return SharedPreferencesModel.getInstance().isKeepAlive();
    }

}
