/*
 * Stand-in for the Aliyun link kit's device handle (the kit is not served, and the IoT platform
 * that relays calls to the devices is not rebuilt): every service call and event subscription
 * fails at once with "IoT platform not available".
 */
package com.aliyun.alink.linksdk.tmp.device.panel;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.alink.linksdk.tools.AError;

public class PanelDevice {
    private final String iotId;

    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    public void invokeService(String params, IPanelCallback callback) {
        fail(callback);
    }

    public void subAllEvents(IPanelEventCallback eventCallback, IPanelCallback callback) {
        fail(callback);
    }

    private void fail(IPanelCallback callback) {
        if (callback != null) {
            callback.onComplete(false, new AError("IoT platform not available", iotId));
        }
    }
}
