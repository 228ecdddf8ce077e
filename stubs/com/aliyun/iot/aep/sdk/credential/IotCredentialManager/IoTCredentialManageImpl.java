/*
 * Stand-in for the Aliyun IoT platform SDK's credential manager (the SDK is not served; its
 * sign-in is not rebuilt): no platform token ever expires, so the listener is only kept.
 */
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import android.app.Application;

import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;

public class IoTCredentialManageImpl {
    private static final IoTCredentialManageImpl instance = new IoTCredentialManageImpl();
    private IoTTokenInvalidListener tokenInvalidListener;

    public static IoTCredentialManageImpl getInstance(Application application) {
        return instance;
    }

    public void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
        tokenInvalidListener = listener;
    }
}
