/*
 * Checks the BLE id, password, lock code and listener before sending a lock binding request to the
 * cloud through PairBsiModel. The result comes back through the listener.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import android.bluetooth.BluetoothGatt;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.AKPtBleTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.PairBsiModel;
import org.greenrobot.eventbus.EventBus;

public class PairBsiViewModel extends BaseViewModel {

    public void sendPairDataToCloud(String bleId, String pwd, String lockCode, PairBsiModel.OnRequestListener requestListener){
        // If any input is empty or the listener is null, the failure is only logged. The listener
        // is never called, so the caller must not wait for a callback in that case.
        if (SystemTools.isEmpty(bleId) || SystemTools.isEmpty(pwd) || SystemTools.isEmpty(lockCode) || requestListener == null) {
            Log.e("BleBsiLog", "The ble id or pwd is null");
            return;
        }
            
        PairBsiModel.getInstance().postBindBsiLock(bleId, pwd, lockCode, requestListener);
    }

    /**
     * The connection of the found lock with this MAC, the address the scan page hands on.
     */
    public BluetoothGatt getGatt(String bsiMac) {
        for (BluetoothGatt gatt : AKPtBleTools.getInstance().getListGatt()) {
            if (bsiMac != null && bsiMac.equals(AKPtBleTools.getInstance().getBleMac(gatt))) {
                return gatt;
            }
        }
        return null;
    }

    /**
     * The bound lock reaches the third-party device list with the next user configuration, which
     * event 34 asks MainService for, as the home page's pull-to-refresh does.
     */
    public void refreshGetThirdDev() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_MODEL_TO_SERVICE_REFRESH_APP_CONFIG;
        EventBus.getDefault().post(messageEvent);
    }

}
