/*
 * Stand-in for the Aliyun LinkVisual media SDK's player states (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerState {
    STATE_IDLE, STATE_BUFFERING, STATE_READY, STATE_ENDED
}
