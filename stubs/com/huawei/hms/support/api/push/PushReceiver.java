/*
 * Stand-in for Huawei's older push SDK's PushReceiver (com.huawei.hms.support.api.push, HMS push
 * 2.x): the base of the app's Huawei receiver, whose callbacks the SDK calls with the token, each
 * pass-through message and each notification event. With no Huawei push service here nothing
 * arrives.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
    /** A notification event: the user opened the notification or tapped one of its buttons. */
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onToken(Context context, String token) {
    }

    /** True when the message was handled. */
    public boolean onPushMsg(Context context, byte[] message, Bundle bundle) {
        return false;
    }

    public void onPushMsg(Context context, byte[] message, String token) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
