/*
 * Reports the outcome of the host-name update that follows a device bind. Failures are logged and
 * reported as DeviceBindError. A response with code 200 reports success with the bound host's id.
 * No callback is made when the parent's listener is null.
 */
package com.mobile.opensdk.manager;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.util.OpenLogUtil;

import java.util.Map;

public class HostNameUpdateCallback implements TDWebCallback {

    public final BindDeviceCallback parent;

    public HostNameUpdateCallback(BindDeviceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Map<String, Object> map, Exception exception) {
        if (this.parent.listener == null) {
            return;
        }
        if (map != null) {
            OpenLogUtil.e("bindDevice:updateHostNameByDeviceId:onFailure:" + GsonUtils.toJson(map));
        } else {
            OpenLogUtil.e("bindDevice:updateHostNameByDeviceId:onFailure:");
        }
        this.parent.listener.onError(ErrorMessage.ErrorMessage_DeviceBindError);
    }

    @Override
    public void onResponse(Map<String, Object> map) {
        if (this.parent.listener == null) {
            return;
        }
        // A null map or any code other than 200 is reported as DeviceBindError.
        if (map != null && (int) map.get("code") == 200) {
            this.parent.listener.onSuccess(this.parent.host.getStrId());
        } else {
            OpenLogUtil.e("bindDevice:updateHostNameByDeviceId:onResponse:" + (map != null ? GsonUtils.toJson(map) : ""));
            this.parent.listener.onError(ErrorMessage.ErrorMessage_DeviceBindError);
        }
    }
}
