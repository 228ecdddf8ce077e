/*
 * Finishes a P2P bind. Errors go straight to the caller. On success, bind mode 1 asks the manager
 * to activate the device with the source host and device password, while any other mode reports
 * success directly.
 */
package com.mobile.opensdk.manager;

import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;

public class ActivateDeviceListener implements OpenListener.AddDeviceListener {

    public final P2pBindListener parent;

    public ActivateDeviceListener(P2pBindListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(ErrorMessage error, OpenHost host) {
        this.parent.listener.onError(error, host);
    }

    @Override
    public void onSuccess(OpenHost host) {
        if(parent.bindMode == OpenSDKManager.BIND_MODE_P2P){
            parent.manager.activeDevice(parent.sourceHost, host, parent.devicePassword, parent.listener);
        }else {
            parent.listener.onSuccess(host);
        }

    }
}
