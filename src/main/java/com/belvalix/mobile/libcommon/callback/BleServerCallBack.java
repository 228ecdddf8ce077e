package com.belvalix.mobile.libcommon.callback;

import android.content.Context;

import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.AKBleTools;

/**
 * The BLE door-opening peripheral as MainService and the authorization screen drive it: the
 * advertising and GATT server work is AKBleTools', which BleService also uses.
 */
public class BleServerCallBack {
    private static final BleServerCallBack INSTANCE = new BleServerCallBack();

    public static BleServerCallBack getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        return AKBleTools.getInstance().init(context);
    }

    public boolean reInit(Context context) {
        return AKBleTools.getInstance().reInit(context);
    }

    /**
     * Advertises with the BLE code that the cloud just gave (it is kept for later adverts).
     */
    public void startAdvertise(String bleCode) {
        SharedPreferencesModel.getInstance().setBleCode(bleCode);
        AKBleTools.getInstance().changeBleAd();
    }

    /**
     * Advertises with the BLE code kept from the cloud, without asking it.
     */
    public void startAdvertiseWithoutNet() {
        AKBleTools.getInstance().changeBleAd();
    }

    /**
     * The phone was shaken: the next read of a door answers with the open-door command.
     */
    public void addOpenDoorCammand() {
        AKBleTools.getInstance().triggerOpenDoorCommand();
    }
}
