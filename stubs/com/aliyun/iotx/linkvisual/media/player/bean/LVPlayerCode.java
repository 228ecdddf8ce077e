/*
 * Stand-in for the Aliyun LinkVisual media SDK's result codes (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerCode {
    LV_PLAYER_SUCCESS, LV_PLAYER_ERROR_INVALID_STATE
}
