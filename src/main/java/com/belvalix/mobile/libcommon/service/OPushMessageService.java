/*
 * Receives messages from the heytap push SDK through its AppPushService base class. Each override
 * first calls the base handler. Application and SptData messages then have their content string
 * passed to OMessageDispatcher.dispatch, while command messages are only logged.
 */
package com.belvalix.mobile.libcommon.service;

import android.content.Context;

import com.belvalix.mobile.libcommon.utils.Log;
import com.heytap.mcssdk.AppPushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class OPushMessageService extends AppPushService {
    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        Log.d("PushLog", "OPPO Receive CommandMessage");
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        String message = appMessage.getContent();
        Log.d("PushLog", "OPPO Receive AppMessage:" + message);
        // Dispatched with the application context, which works because dispatch adds NEW_TASK
        // before starting an activity.
        OMessageDispatcher.dispatch(context.getApplicationContext(),message);
    }

    @Override
    public void processMessage(Context context, SptDataMessage spcDataMessage) {
        super.processMessage(context.getApplicationContext(), spcDataMessage);
        String message = spcDataMessage.getContent();
        Log.d("PushLog", "OPPO Receive SptDataMessage:" + message);
        // Here the caller's context goes to dispatch, while the base handler above was given the
        // application context.
        OMessageDispatcher.dispatch(context,message);
    }

}
