/*
 * Stand-in for HeyTap push's CompatibleDataMessageCallbackService (com.heytap.msp.push.service): the base of the
 * app's OPPO push service. With no HeyTap push service here no message arrives, and it takes no
 * binding.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
