/*
 * Stand-in for the Aliyun IoT platform SDK's API client (the SDK is not served, and the platform,
 * which commands the devices, is not rebuilt): every request fails at once with "IoT platform not
 * available", after the registered trackers have been told of it.
 */
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IoTAPIClientImpl {
    private static final IoTAPIClientImpl instance = new IoTAPIClientImpl();
    private final List<Tracker> trackers = new CopyOnWriteArrayList<>();

    public static IoTAPIClientImpl getInstance() {
        return instance;
    }

    public void registerTracker(Tracker tracker) {
        if (tracker != null && !trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    public void unregisterTracker(Tracker tracker) {
        trackers.remove(tracker);
    }

    public void send(IoTRequest request, IoTCallback callback) {
        IOException failure = new IOException("IoT platform not available");
        for (Tracker tracker : trackers) {
            tracker.onSend(request);
            tracker.onFailure(request, failure);
        }
        if (callback != null) {
            callback.onFailure(request, failure);
        }
    }
}
