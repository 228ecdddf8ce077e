/*
 * Checks the BLE id, password, lock code and listener before sending a lock binding request to the
 * cloud through PairBsiModel. The result comes back through the listener.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.PairBsiModel;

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

}
