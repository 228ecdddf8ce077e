/*
 * Receives push data messages and hands each one unchanged to the base service's own processing.
 */
package com.belvalix.mobile.libcommon.service.push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoMessagingService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }
}
