/*
 * Receives the result of a P2P device bind from the data SDK. Either failure overload reports
 * DeviceBindError with a null host and logs the code. A successful result string goes to the
 * manager's dealBindOnSuccessResult, which reports back through ActivateDeviceListener. The fields
 * carry the source host, bind mode and device password that ActivateDeviceListener needs.
 */
package com.mobile.opensdk.manager;

import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.tddatasdk.bean.Host;

public class P2pBindListener implements TDDataSDKLisenter.ListenerEx {

    public final OpenSDKManager manager;
    public final Host sourceHost;
    /**
     * A bindMode of 1 is the only value that leads to a separate activation step after binding.
     */
    public final int bindMode;
    public final String devicePassword;
    public final OpenListener.AddDeviceListener listener;

    public P2pBindListener(OpenSDKManager manager, Host sourceHost, int bindMode, String devicePassword, OpenListener.AddDeviceListener listener) {
        this.manager = manager;
        this.sourceHost = sourceHost;
        this.bindMode = bindMode;
        this.devicePassword = devicePassword;
        this.listener = listener;
    }

    @Override
    public void onFailed(int errorCode) {
        //错误
        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
        OpenLogUtil.a("Add device - binding P2P device failed onFailed outbound errorCode:" + errorCode);

        OpenLogUtil.a("Add device==================End of adding device==================");
    }

    @Override
    public void onFailed(int errorCode, String message) {
        //错误
        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
        OpenLogUtil.a("Add device - binding P2P device failed onFailed outbound onFailed:" + errorCode + " message:" + message);
    }

    @Override
    public void onSuccess(String result) {
        manager.dealBindOnSuccessResult(result, sourceHost, new ActivateDeviceListener(this));
    }
}
