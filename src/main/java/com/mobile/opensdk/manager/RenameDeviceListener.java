/*
 * Handles the result of binding a Wi-Fi device. Errors are forwarded to the caller's add-device
 * listener and logged. On success, the chosen name is set on the host and the manager is asked to
 * update the name by device id, with UpdateDeviceNameListener finishing the chain.
 */
package com.mobile.opensdk.manager;

import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.dranonix.bclloglibrary.core.BCLLog;

public class RenameDeviceListener implements OpenListener.AddDeviceListener {

    public final WiFiDevicePermissionListener permissionListener;

    public RenameDeviceListener(WiFiDevicePermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onError(ErrorMessage error, OpenHost host) {
        if (this.permissionListener.addDeviceListener != null) {
            this.permissionListener.addDeviceListener.onError(error, host);
        }
        BCLLog.e("bindWiFiDevice error " + error);
    }

    @Override
    public void onSuccess(OpenHost host) {
        host.setStrCaption(this.permissionListener.deviceName);
        this.permissionListener.manager.updateDeviceNameByDeviceId(host, this.permissionListener.deviceName, new UpdateDeviceNameListener(this, host));
    }
}
