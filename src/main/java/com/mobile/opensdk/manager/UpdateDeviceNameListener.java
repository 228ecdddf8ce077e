/*
 * Last step of adding a Wi-Fi device. After the device-name update, success and failure are both
 * logged, and both are then reported to the original add-device listener as a successful add of
 * the host.
 */
package com.mobile.opensdk.manager;

import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.dranonix.bclloglibrary.core.BCLLog;

public class UpdateDeviceNameListener implements OpenListener.Listener {
    public final RenameDeviceListener renameListener;
    public final OpenHost host;

    public UpdateDeviceNameListener(RenameDeviceListener renameListener, OpenHost host) {
        this.renameListener = renameListener;
        this.host = host;
    }

    @Override
    public void onError(ErrorMessage code) {
        BCLLog.e("updateDeviceNameByDeviceId onError " + code.toString());
        if (this.renameListener.permissionListener.addDeviceListener != null) {
            this.renameListener.permissionListener.addDeviceListener.onSuccess(this.host);
        }
    }

    @Override
    public void onSuccess() {
        BCLLog.i("updateDeviceNameByDeviceId onSuccess");
        if (this.renameListener.permissionListener.addDeviceListener != null) {
            this.renameListener.permissionListener.addDeviceListener.onSuccess(this.host);
        }
    }
}
