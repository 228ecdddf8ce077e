/*
 * Stand-in for the Aliyun link kit's device event callback (the kit is not served).
 */
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelEventCallback {
    void onNotify(String identifier, String operationResult, Object result);
}
