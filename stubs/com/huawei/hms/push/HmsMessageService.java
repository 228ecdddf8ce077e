/*
 * Stand-in for Huawei HMS Core's HmsMessageService (com.huawei.hms.push): the base of the app's
 * HMS push service. With no HMS push service here no token or message arrives, and it takes no
 * binding.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
