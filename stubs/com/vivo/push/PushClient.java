/*
 * Stand-in for vivo push's PushClient (com.vivo.push), which no registry serves. No vivo push
 * service is here: push is never turned on and no registration id is handed back. Both API
 * generations the app calls are here (initialize with and without a PushConfig, getRegId with and
 * without a listener).
 */
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public final class PushClient {
    /** The failure code that a query answers with: there is no push service to ask. */
    public static final int NO_SERVICE = -1;

    private static final PushClient INSTANCE = new PushClient();

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    public void initialize(PushConfig config) throws VivoPushException {
    }

    /** Push is never turned on, so the listener hears no change of state. */
    public void turnOnPush(IPushActionListener listener) {
    }

    /** Null: the app is never registered. */
    public String getRegId() {
        return null;
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onFail(NO_SERVICE);
    }
}
