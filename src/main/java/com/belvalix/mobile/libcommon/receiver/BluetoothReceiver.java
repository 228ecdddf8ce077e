package com.belvalix.mobile.libcommon.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.belvalix.mobile.libcommon.base.BaseReceiver;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the registering service that Bluetooth was turned on or off, so that it sets its BLE
 * parts up again. MainService hears event 16 when it turns on; BleService (tag "BleService")
 * hears 94 when it turns on and 91 when it turns off.
 */
public class BluetoothReceiver extends BaseReceiver {
    private final String mTag;

    public BluetoothReceiver(String tag) {
        mTag = tag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        Log.i(mTag, "bluetooth state " + state);
        boolean isBleService = "BleService".equals(mTag);
        if (state == BluetoothAdapter.STATE_ON) {
            EventBus.getDefault().post(new MessageEvent(isBleService ? 94 : MessageDefined.MSG_RECEIVER_TO_SERVICE_BLUETOOTH_CONNECT_CHANGE, 0, 0, null));
        } else if (state == BluetoothAdapter.STATE_OFF && isBleService) {
            EventBus.getDefault().post(new MessageEvent(91, 0, 0, null));
        }
    }
}
