/*
 * Stand-in for the Aliyun IoT platform SDK's token listener (the SDK is not served).
 */
package com.aliyun.iot.aep.sdk.credential.listener;

public interface IoTTokenInvalidListener {
    void onIoTTokenInvalid();
}
