/*
 * Receives the owner lookup that BindDeviceCallback starts and always ends the bind with an error
 * on that callback's listener. A returned nickname means bound by another account; an empty one or
 * a failed lookup means not in window, and success also resets bindState.
 */
package com.mobile.opensdk.manager;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.opensdk.config.ErrorMessage;

public class OwnerInfoListener implements TDDataSDKLisenter.GetDeviceOwnerInfoListener {
    private final BindDeviceCallback callback;

    public OwnerInfoListener(BindDeviceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(int code) {
        callback.listener.onError(ErrorMessage.ErrorMessage_DeviceNotInWindow);
    }

    @Override
    public void onSuccess(String userId, String nickName) {
        callback.manager.bindState = OpenSDKManager.BIND_STATE_IDLE;
        if (!StringUtils.isEmpty(nickName)) {
            this.callback.listener.onError(ErrorMessage.ErrorMessage_DeviceBindByOther);
        } else {
            this.callback.listener.onError(ErrorMessage.ErrorMessage_DeviceNotInWindow);
        }
    }
}
