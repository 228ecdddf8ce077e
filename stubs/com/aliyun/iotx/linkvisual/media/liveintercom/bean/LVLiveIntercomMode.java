/*
 * Stand-in for the Aliyun LinkVisual media SDK's talk modes (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public enum LVLiveIntercomMode {
    DoubleTalkWithLive
}
