/*
 * Stand-in for the Aliyun LinkVisual media SDK's live player (the SDK is not served, and the IoT
 * platform's video relay is not rebuilt). It keeps its settings; start reports the error
 * "IoT platform not available" to the listener and the player stays idle, so nothing is ever
 * drawn, recorded or captured.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;

import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerExternalRenderListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

public class LVLivePlayer {
    /**
     * How the stream reaches the phone: through a hole punched to the device, or a relay.
     */
    public enum StreamConnectType {
        P2P(1), RELAY(2);
        private final int value;

        StreamConnectType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Figures of the stream being played.
     */
    public static class PlayInfo {
        public int bitRate;
    }

    private ILVPlayerListener listener;
    private String iotId;

    public LVLivePlayer(Context context) {
    }

    public void setTextureView(ZoomableTextureView view) {
    }

    public void setVideoScalingMode(LVVideoScalingMode mode) {
    }

    public void setDecoderStrategy(LVDecoderStrategy strategy) {
    }

    public void setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode mode) {
    }

    public void setPlayerListener(ILVPlayerListener listener) {
        this.listener = listener;
    }

    public void setUseExternalRender(boolean video, boolean audio, ILVPlayerExternalRenderListener listener) {
    }

    public void setLiveDataSource(String iotId, LVStreamType streamType, int timeoutMs) {
        this.iotId = iotId;
    }

    public void setBufferedFrameCount(int count) {
    }

    public void setMaxJitterBufferSizeInMs(int ms) {
    }

    public void setReconnectCount(int count) {
    }

    public void start() {
        if (listener != null) {
            listener.onError(new LVPlayerError(1, 0, "IoT platform not available: " + iotId));
        }
    }

    public void stop() {
    }

    public void reset() {
    }

    public void release() {
        listener = null;
    }

    public void mute(boolean mute) {
    }

    public void audioFocus() {
    }

    public LVPlayerCode snapShotToFile(String path) {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
    }

    public LVPlayerCode startRecordingContent(String path) {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
    }

    public LVPlayerCode stopRecordingContent() {
        return LVPlayerCode.LV_PLAYER_ERROR_INVALID_STATE;
    }

    public StreamConnectType getStreamConnectType() {
        return StreamConnectType.RELAY;
    }

    public PlayInfo getCurrentPlayInfo() {
        return new PlayInfo();
    }

    public Yuv420pFrame getYuv420pFrame() {
        return null;
    }
}
