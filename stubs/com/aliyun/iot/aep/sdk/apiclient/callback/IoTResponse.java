/*
 * Stand-in for the Aliyun IoT platform SDK's API reply (the SDK is not served).
 */
package com.aliyun.iot.aep.sdk.apiclient.callback;

public interface IoTResponse {
    String getId();

    int getCode();

    String getMessage();

    String getLocalizedMsg();

    Object getData();
}
