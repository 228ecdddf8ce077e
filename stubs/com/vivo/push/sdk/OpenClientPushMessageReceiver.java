/*
 * Stand-in for vivo push's OpenClientPushMessageReceiver (com.vivo.push.sdk): the base of the
 * app's vivo receiver. With no vivo push service here no message arrives, so nothing is
 * dispatched.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
