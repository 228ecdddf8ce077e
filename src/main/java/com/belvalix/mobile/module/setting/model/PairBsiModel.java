/*
 * Sends a request to bind a BSI lock to its BLE credentials through IntercomRemoteRepository and
 * reports the outcome to the caller as a boolean through OnRequestListener. The model is a lazily
 * created singleton that holds no other state.
 */
package com.belvalix.mobile.module.setting.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.data.http.bean.ApiResult;
import com.belvalix.mobile.libcommon.data.repository.IntercomRemoteRepository;
import com.belvalix.mobile.libcommon.data.response.DataResult;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import java.util.HashMap;
import java.util.Map;

public class PairBsiModel extends BaseModel {

    private static PairBsiModel mInstance;

    public static PairBsiModel getInstance() {
        if (mInstance == null) {
            mInstance = new PairBsiModel();
        }
        return mInstance;
    }

    public void postBindBsiLock(String bsiId, String bsiPwd, String lockMac, OnRequestListener listener) {

        // Any empty argument or a missing listener ends the call after a log line, so no request
        // is sent and the listener is not called.
        if (SystemTools.isEmpty(bsiId)
                || SystemTools.isEmpty(bsiPwd)
                || SystemTools.isEmpty(lockMac)
                || listener == null) {
            Log.e("BleBsiLog", "The ble id or pwd or mac is null");
            return;
        }

        // Colons are removed before sending; for example, AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
        lockMac = lockMac.replace(":", "");
        Map<String, String> map = new HashMap<>();
        map.put("ble_id", bsiId);
        map.put("ble_pwd", bsiPwd);
        map.put("mac", lockMac);

        IntercomRemoteRepository.getInstance().requestBindBsiLock(map, new DataResult.Result<ApiResult<String>>() {
            @Override
            public void onSuccess(ApiResult<String> result) {
                // A null result counts as failure, and a result code of 0 reports success.
                if (result == null) {
                    Log.e("failure ,response is null");
                    listener.onRequestResult(false);
                    return;
                }

                if (result.getResult() == 0) {
                    listener.onRequestResult(true);
                } else {
                    listener.onRequestResult(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Any failure of the request reports false, and errorCode and msg are not passed
                // on.
                listener.onRequestResult(false);
            }
        });


    }

    public interface OnRequestListener {
        void onRequestResult(boolean result);
    }

}
