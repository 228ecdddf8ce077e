/*
 * Stand-in for HeyTap (OPPO) push's older PushService (com.heytap.mcssdk, mcssdk 2.x): the base of
 * the app's OPPO push service, whose processMessage methods the SDK calls with each message. With
 * no HeyTap push service here no message arrives, and it takes no binding.
 */
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, CommandMessage message) {
    }

    public void processMessage(Context context, AppMessage message) {
    }

    public void processMessage(Context context, SptDataMessage message) {
    }
}
