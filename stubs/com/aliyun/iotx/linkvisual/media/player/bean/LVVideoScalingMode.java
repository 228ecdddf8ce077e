/*
 * Stand-in for the Aliyun LinkVisual media SDK's picture scaling (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVVideoScalingMode {
    LV_VIDEO_SCALING_MODE_FIT, LV_VIDEO_SCALING_MODE_FILL
}
