package com.belvalix.mobile.guard.service;

import android.content.Intent;

import com.belvalix.mobile.guard.utils.ServiceTools;
import com.belvalix.mobile.libcommon.utils.Log;

/**
 * The keep-alive hub that GuardManager.startWork starts as a foreground service: it goes to the
 * foreground at once, then starts LocalService (main process) and RemoteService (":remote"),
 * which keep each other running.
 */
public final class JobHandlerService extends BaseGuardService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        startGuardService(LocalService.class);
        startGuardService(RemoteService.class);
        return isKeepAlive() ? START_STICKY : START_NOT_STICKY;
    }

    private void startGuardService(Class<?> serviceClass) {
        if (ServiceTools.isServiceRunning(getApplicationContext(), serviceClass.getName())) {
            return;
        }
        try {
            startForegroundService(new Intent(this, serviceClass));
        } catch (Exception e) {
            Log.e("startForegroundService catch a exception : " + e.getMessage());
        }
    }
}
