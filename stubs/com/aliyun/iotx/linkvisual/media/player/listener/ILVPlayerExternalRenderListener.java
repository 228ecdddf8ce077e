/*
 * Stand-in for the Aliyun LinkVisual media SDK's external render listener (the SDK is not
 * served).
 */
package com.aliyun.iotx.linkvisual.media.player.listener;

public interface ILVPlayerExternalRenderListener {
    boolean onAudioData(byte[] data, int length, long timestamp);

    void onAudioHeader(int sampleRate, int channelCount, int sampleFormat);

    void onVideoFrameUpdate(int type, int videoStreamIndex, long timestamp);
}
