/*
 * Reports the chosen call type to the server, and when the server answers with result 0, saves it
 * into SettingData. Every outcome goes to the OnRequestListener as one MessageEvent with id
 * MSG_REQUEST_SET_CALL_TYPE. arg1 is -1 for local, network or parse failures and otherwise the
 * server's result code; arg2 is the call type once a response has been parsed.
 */
package com.belvalix.mobile.module.setting.model;

import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.SettingData;
import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallSettingsModel extends BaseModel{

    private static CallSettingsModel mInstance = null;

    /**
     * Lazy singleton without locking; concurrent first calls from different threads could each
     * build an instance.
     */
    public static CallSettingsModel getInstance() {
        if(null == mInstance) {
            mInstance = new CallSettingsModel();
        }
        return mInstance;
    }

    /**
     * When the context or URL is missing, the listener is called before the method returns -1.
     * Otherwise the method returns 0 once the request is queued and the listener is called later.
     * The listener is used without a null check.
     */
    public int reportCallType(final int callType, final OnRequestListener onRequestListener) {
        // One event object serves every path. It is declared final so the anonymous callback can
        // capture and fill it.
        final MessageEvent mse = new MessageEvent();
        // call type change event
        mse.id = MessageDefined.MSG_REQUEST_SET_CALL_TYPE;
        if(null == mApplicationContext) {
            Log.e("bad params");
            mse.arg1 = -1;
            onRequestListener.onRequestResult(mse);
            return -1;
        }
        String reportCallTypeUrl = UrlTools.getPostCallTypeUrl();
        if(null == reportCallTypeUrl) {
            Log.e("bad reportCallTypeUrl");
            mse.arg1 = -1;
            onRequestListener.onRequestResult(mse);
            return -1;
        }

        VolleyRequestTools.ResultCallback<String> resultCallback = new VolleyRequestTools.ResultCallback<String>(
                reportCallTypeUrl) {
            @Override
            public void onSuccess(String response) {
                if(TextUtils.isEmpty(response)) {
                    mse.arg1 = -1;
                    onRequestListener.onRequestResult(mse);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    int resultCode = Integer.parseInt(result);
                    // Only result 0 saves the call type locally. Any other server code is still
                    // forwarded unchanged in arg1, so the listener sees the server's own value.
                    if(0 == resultCode) {
                        SettingModel mSettingModel = SettingModel.getInstance();
                        SettingData settingData = mSettingModel.getData();
                        settingData.callType = callType;
                        mSettingModel.updateData(settingData);
                    }
                    mse.arg1 = resultCode;
                    // arg2 is set only on this parsed path; on the -1 paths it keeps the event's
                    // default value.
                    mse.arg2 = callType;
                    onRequestListener.onRequestResult(mse);
                }catch (JSONException e) {
                    mse.arg1 = -1;
                    onRequestListener.onRequestResult(mse);
                    Log.e("Catch an exception:" + e.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                mse.arg1 = -1;
                onRequestListener.onRequestResult(mse);
            }
        };

        Map<String,String> params = new HashMap<String,String>();
        // The call type is sent as its decimal string, so callType 2 becomes "calltype"="2".
        params.put("calltype", String.valueOf(callType));
        VolleyRequestTools.post(reportCallTypeUrl, resultCallback, params, "4.3");
        return 0;
    }
}
