/*
 * Turns app foreground or background and screen on or off transitions into MessageEvents for
 * SipAndDclientModel. App transitions are posted on EventBus as event id 22 and handled on the
 * calling thread. Screen transitions use event id 25, are not posted on EventBus, and are handled
 * on a new thread each time.
 */
package com.belvalix.mobile.libcommon.control;

import android.content.Context;

import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.model.SipAndDclientModel;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import org.greenrobot.eventbus.EventBus;

public class ScreenStateControl {

    public static void onAppForeground() {
        MessageEvent mse = new MessageEvent();
        mse.id = 22;
        mse.object = true;
        EventBus.getDefault().post(mse);
        // The same event object already posted on EventBus is then handed to SipAndDclientModel
        // synchronously.
        handleAppStatusChange(mse);
    }

    public static void onAppBackground() {
        MessageEvent mse = new MessageEvent();
        mse.id = 22;
        mse.object = false;
        EventBus.getDefault().post(mse);
        handleAppStatusChange(mse);
    }

    public static void onMobileScreenOn() {
        MessageEvent mse = new MessageEvent();
        mse.id = 25;
        mse.arg1 = 1;
        mse.object = true;
        handleScreenStatusChange(mse);
    }

    /**
     * Unlike onMobileScreenOn, arg1 is left unset here, so only object tells on from off.
     */
    public static void onMobileScreenOff() {
        MessageEvent mse = new MessageEvent();
        mse.id = 25;
        mse.object = false;
        handleScreenStatusChange(mse);
    }

    private static void handleAppStatusChange(MessageEvent mse) {
        SipAndDclientModel.getInstance().handleAppStatusChange(mse);
    }

    /**
     * A null context is ignored. SIP registration starts, with argument 0, only if the app is in
     * the foreground at the moment of the call.
     */
    public static void registerSipAndDclient(Context context) {
        if (context == null) {
            return;
        }
        boolean isForeground = SystemTools.isForeground(context);
        if (isForeground) {
            SipAndDclientModel.getInstance().foregroundToRegisterSip(0);
        }
    }

    private static void handleScreenStatusChange(MessageEvent mse) {
        if (mse == null) {
            return;
        }
        // A new thread is started per screen change, so several quick changes may be handled
        // concurrently and in no guaranteed order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SipAndDclientModel.getInstance().handleScreenStatusChange(mse);
            }
        }).start();
    }


}
