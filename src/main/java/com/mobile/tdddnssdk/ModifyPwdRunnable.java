/*
 * Posted after a delay, it asks the device to switch to the listener's password and passes itself
 * to the callback that reports the activation result.
 */
package com.mobile.tdddnssdk;

//设置设备密码 需要延迟执行
public class ModifyPwdRunnable implements Runnable {
    public final ActivationMessageListener activationListener;

    public ModifyPwdRunnable(ActivationMessageListener activationListener) {
        this.activationListener = activationListener;
    }

    @Override
    public void run() {
        activationListener.deviceInfo.modifyPwdToActiveDevice(activationListener.pwd, new ModifyPwdCallback(this));
    }
}
