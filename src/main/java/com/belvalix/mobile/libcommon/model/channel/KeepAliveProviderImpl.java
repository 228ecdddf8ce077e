/*
 * Starts a process guard through GuardManager and builds notifications from the guard's foreground
 * notification settings. startKeepAlive configures two guard processes, a foreground notification
 * and a working-state listener, then hands them to GuardManager.startWork. getGuardNotification
 * reads GuardManager.foregroundNotification back, so it returns null until that static field is
 * set. Success reaches the KeepAliveCallback only through the listener's onWorking.
 */
package com.belvalix.mobile.libcommon.model.channel;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.guard.GuardConfigs;
import com.belvalix.mobile.guard.GuardManager;
import com.belvalix.mobile.guard.config.ForegroundNotification;
import com.belvalix.mobile.guard.config.ForegroundNotificationClickListener;
import com.belvalix.mobile.guard.config.KeepLiveService;
import com.belvalix.mobile.guard.service.GuardService;
import com.belvalix.mobile.guard.service.RemoteService;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.NotificationUtils;
import com.belvalix.mobile.libcommon.utils.OsTools;

public class KeepAliveProviderImpl implements IKeepAliveProvider {

    @Override
    public void startKeepAlive(Application application, KeepAliveCallback callback) {
        if (null == application || null == callback){
            return;
        }

        // Logs at error level so the start of the guard shows up in the log.
        Log.e("Channel", "InitGuard");

        Context context = application.getApplicationContext();
        if (null == context){
            return;
        }

        // Each guard process name is the package name plus a suffix; for package "app.pkg" the
        // processes are "app.pkg:guard" and "app.pkg:remote", bound to GuardService and
        // RemoteService by canonical class name.
        GuardManager.startWork(application,
                new GuardConfigs(
                        new GuardConfigs.GuardConfig(
                                context.getPackageName() + ":guard",
                                GuardService.class.getCanonicalName()),
                        new GuardConfigs.GuardConfig(
                                context.getPackageName() + ":remote",
                                RemoteService.class.getCanonicalName())),
                new ForegroundNotification(
                        context.getString(R.string.app_is_started),
                        context.getString(R.string.login_text_2),
                        OsTools.isGoogle(context) ? R.mipmap.ic_transparent_logo : R.mipmap.ic_launcher,
                        new ForegroundNotificationClickListener() {
                            // The click handler is empty, so tapping the foreground notification
                            // does nothing here.
                            @Override
                            public void foregroundNotificationClick(Context context, Intent intent) {
                            }
                        }),
                new KeepLiveService() {
                    @Override
                    public void onWorking() {
                        // Only onWorking reports back; onFailed is never called from this class.
                        callback.onSuccess();
                    }

                    @Override
                    public void onStop() {
                        Log.e("Channel", "Keep alive onStop");
                    }
                });
    }

    @Override
    public Notification getGuardNotification(Context context, Intent intent) {
        if (null == context || null == intent){
            return null;
        }

        // Without a stored foreground notification there is no title, description or icon to copy,
        // so null is returned.
        if (null == GuardManager.foregroundNotification){
            return null;
        }

        // Copies the title, description and icon of the guard's foreground notification and
        // attaches the caller's intent.
        return NotificationUtils.createNotification(context,
                GuardManager.foregroundNotification.getTitle(),
                GuardManager.foregroundNotification.getDescription(),
                GuardManager.foregroundNotification.getIconRes(), intent);
    }
}
