/*
 * Stand-in for the Aliyun LinkVisual media SDK's picture after a stop (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerStoppedDrawingMode {
    LV_ALWAYS_KEEP_LAST_FRAME, LV_ALWAYS_CLEAR
}
