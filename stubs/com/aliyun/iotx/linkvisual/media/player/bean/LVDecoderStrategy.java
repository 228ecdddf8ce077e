/*
 * Stand-in for the Aliyun LinkVisual media SDK's decoder choice (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVDecoderStrategy {
    LV_DECODER_STRATEGY_HARDWARE_FIRST, LV_DECODER_STRATEGY_FORCE_SOFT
}
