/*
 * Passes the device's password-change result on to the activation callback held by the runnable
 * that started the change: a password error reports activation failure, and success reports
 * activation success.
 */
package com.mobile.tdddnssdk;

import com.mobile.basesdk.callback.TDSDKListener;

//设备修改密码回调
public class ModifyPwdCallback implements TDSDKListener.TDWifiModifyPwdCallBack {
    public final ModifyPwdRunnable modifyPwdRunnable;

    public ModifyPwdCallback(ModifyPwdRunnable modifyPwdRunnable) {
        this.modifyPwdRunnable = modifyPwdRunnable;
    }

    @Override
    public void ModifyPwdError() {
        modifyPwdRunnable.activationListener.callBack.ActivationFaild();
    }

    @Override
    public void ModifyPwdSuccess() {
        modifyPwdRunnable.activationListener.callBack.ActivationSuccess();
    }
}
