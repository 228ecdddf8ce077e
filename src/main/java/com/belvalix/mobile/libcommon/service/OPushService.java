/*
 * Receives messages from the heytap push SDK through its PushService base class and handles them
 * the same way as OPushMessageService. Application and SptData messages are logged before and
 * after the base handler runs, then their content goes to OMessageDispatcher.dispatch. Command
 * messages are only logged after the base call.
 */
package com.belvalix.mobile.libcommon.service;

import android.content.Context;

import com.belvalix.mobile.libcommon.utils.Log;
import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class OPushService extends PushService{

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        Log.d("PushLog", "OPPO Receive CommandMessage");
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        Log.d("PushLog", "OPPO Receive AppMessage:");
        super.processMessage(context, appMessage);
        String message = appMessage.getContent();
        Log.d("PushLog", "OPPO Receive AppMessage:" + message);
        // The application context is used so that dispatch, which adds NEW_TASK, can start an
        // activity without depending on this service's context.
        OMessageDispatcher.dispatch(context.getApplicationContext(),message);
    }

    @Override
    public void processMessage(Context context, SptDataMessage spcDataMessage) {
        Log.d("PushLog", "OPPO Receive SptDataMessage:");
        super.processMessage(context.getApplicationContext(), spcDataMessage);
        String message = spcDataMessage.getContent();
        Log.d("PushLog", "OPPO Receive SptDataMessage:" + message);
        // The base handler got the application context, but dispatch receives the original
        // context.
        OMessageDispatcher.dispatch(context,message);
    }
}
