/*
 * Stand-in for the Aliyun LinkVisual media SDK's player listener (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.player.listener;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;

public interface ILVPlayerListener {
    void onError(LVPlayerError error);

    void onPlayerStateChange(LVPlayerState state);

    void onRenderedFirstFrame(int elapsedMs);

    void onVideoJitterBufferEmpty();

    void onVideoSizeChanged(int width, int height);

    void onSeiInfoUpdate(byte[] data, int length, long timestamp);

    void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp);
}
