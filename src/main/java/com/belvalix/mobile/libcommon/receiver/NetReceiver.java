package com.belvalix.mobile.libcommon.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belvalix.mobile.libcommon.base.BaseReceiver;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the app that the network changed (event 14); MainService then reads the new network.
 */
public class NetReceiver extends BaseReceiver {
    private final String mTag;

    public NetReceiver(String tag) {
        mTag = tag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        Log.i(mTag, "network changed");
        EventBus.getDefault().post(new MessageEvent(MessageDefined.MSG_RECEIVER_TO_SERVICE_NET_CONNECT_CHANGE, 0, 0, null));
    }
}
