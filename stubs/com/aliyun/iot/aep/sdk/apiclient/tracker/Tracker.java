/*
 * Stand-in for the Aliyun IoT platform SDK's request tracker (the SDK is not served): told of each
 * request and its outcome.
 */
package com.aliyun.iot.aep.sdk.apiclient.tracker;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;

public interface Tracker {
    void onSend(IoTRequest request);

    void onResponse(IoTRequest request, IoTResponse response);

    void onFailure(IoTRequest request, Exception e);

    void onRawFailure(IoTRequestWrapper request, Exception e);

    void onRawResponse(IoTRequestWrapper request, IoTResponse response);

    void onRealSend(IoTRequestWrapper request);
}
