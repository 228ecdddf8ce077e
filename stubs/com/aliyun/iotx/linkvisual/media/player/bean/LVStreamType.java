/*
 * Stand-in for the Aliyun LinkVisual media SDK's stream choice (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVStreamType {
    LV_STREAM_TYPE_MAJOR, LV_STREAM_TYPE_MINOR
}
