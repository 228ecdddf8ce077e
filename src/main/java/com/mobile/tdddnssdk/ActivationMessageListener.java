/*
 * Watches device messages for the reply to the set-user-info request. On success it schedules the
 * password change, and any other reply ends activation as failed.
 */
package com.mobile.tdddnssdk;

import android.os.Handler;

import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.wiget.callback.MessageCallBackController;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationMessageListener implements MessageCallBackController.MessageCallBackControllerListener {
    public final TDDDNSDeviceInfo deviceInfo;
    public final TDSDKListener.TDWifiActivationCallBack callBack;
    public final String pwd;

    public ActivationMessageListener(TDDDNSDeviceInfo deviceInfo, TDSDKListener.TDWifiActivationCallBack callBack, String pwd) {
        this.deviceInfo = deviceInfo;
        this.callBack = callBack;
        this.pwd = pwd;
    }

    @Override
    public void MessageNotify(long lFd, String body, int iType, int iReqNum) {
        // Messages from other connections are ignored; only the fd stored in setUserInfoFd is
        // handled.
        if (lFd == deviceInfo.setUserInfoFd) {
            // A null or empty body counts as failure, and so do a non-zero ret and JSON that
            // cannot be parsed.
            if (body != null && !"".equals(body)) {
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.getInt("ret") == 0) {
                        // The Handler binds to the calling thread's Looper, so the password change
                        // runs on that thread 5000 ms later.
                        Handler handler = new Handler();
                        handler.postDelayed(new ModifyPwdRunnable(this), 5000);
                    } else {
                        callBack.ActivationFaild();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.ActivationFaild();
                }
            } else {
                callBack.ActivationFaild();
            }
        }
    }
}
