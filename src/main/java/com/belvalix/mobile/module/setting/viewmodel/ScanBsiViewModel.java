/*
 * Checks whether a device id is already known to ScanBsiModel, and reads a MAC address from a GATT
 * connection. Empty input returns a fixed result without calling either helper.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;

import android.content.Intent;
import com.belvalix.mobile.bsi.bean.BsiLockBean;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.service.BleService;
import com.belvalix.mobile.libcommon.utils.AKPtBleTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.ScanBsiModel;
import com.belvalix.mobile.module.setting.view.PairBsiActivity;
import com.belvalix.mobile.module.setting.view.ScanBsiFailActivity;
import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;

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

    /**
     * Event 100 starts the scan in BleService (when the BLE permissions are granted) and the scan
     * view of the page. The scan asks for the service; the event is sticky so that a service
     * created by this request still gets it when it registers.
     */
    public void scanBsiBle() {
        mContext.startService(new Intent(mContext, BleService.class));
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = 100;
        EventBus.getDefault().postSticky(messageEvent);
    }

    public ArrayList<BsiLockBean> getBeanList() {
        return AKPtBleTools.getInstance().getBeanList();
    }

    public boolean openScanBsiFailPage() {
        return openPage(new Intent(mContext, ScanBsiFailActivity.class));
    }

    public boolean openPairBsiPage(String bsiMac) {
        if (SystemTools.isEmpty(bsiMac)) {
            return false;
        }
        Intent intent = new Intent(mContext, PairBsiActivity.class);
        intent.putExtra("bsiMac", bsiMac);
        return openPage(intent);
    }

    private boolean openPage(Intent intent) {
        if (mContext == null) {
            return false;
        }
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        return true;
    }

}
