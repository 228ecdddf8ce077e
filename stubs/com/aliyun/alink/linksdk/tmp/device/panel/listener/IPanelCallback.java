/*
 * Stand-in for the Aliyun link kit's device call callback (the kit is not served).
 */
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean success, Object result);
}
