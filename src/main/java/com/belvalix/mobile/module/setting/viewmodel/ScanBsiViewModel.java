/*
 * Checks whether a device id is already known to ScanBsiModel, and reads a MAC address from a GATT
 * connection. Empty input returns a fixed result without calling either helper.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import android.bluetooth.BluetoothGatt;

import com.belvalix.mobile.libcommon.utils.AKPtBleTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.ScanBsiModel;

public class ScanBsiViewModel extends BaseViewModel {

    public boolean isHaveBsi(String devId){
        // An empty id always returns false, so it is treated as not yet existing.
        if (SystemTools.isEmpty(devId)) {
            return false;
        }

        return ScanBsiModel.getInstance().isBsiExisted(devId);
    }

    public String getBsiMac(BluetoothGatt bluetoothGatt) {
        // Returns null for a missing GATT object, so callers must handle a null MAC.
        if (bluetoothGatt == null) {
            return null;
        }

        return AKPtBleTools.getInstance().getBleMac(bluetoothGatt);
    }

}
