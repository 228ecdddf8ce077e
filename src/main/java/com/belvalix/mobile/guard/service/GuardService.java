/*
 * Puts itself in the foreground on each start command and leaves the foreground state two seconds
 * later.
 */
package com.belvalix.mobile.guard.service;

import android.content.Intent;
import android.os.Handler;

public final class GuardService extends BaseGuardService {
    private Handler mHandler;
    public GuardService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mHandler == null) {
            mHandler = new Handler();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // The Handler was made on the thread that ran onCreate, so the delayed stop runs there;
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               stopForeground(true);
            }
        },2000);
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
