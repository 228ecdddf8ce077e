/*
 * Stand-in for the Aliyun LinkVisual media SDK's recording player (the SDK is not served, and the
 * IoT platform's video relay is not rebuilt). It keeps its settings; start reports the error
 * "IoT platform not available" to the listener and the player stays idle.
 */
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;

import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerExternalRenderListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

public class LVVodPlayer {
    private ILVPlayerListener listener;
    private String iotId;

    public LVVodPlayer(Context context) {
    }

    public void setTextureView(ZoomableTextureView view) {
    }

    public void setDecoderStrategy(LVDecoderStrategy strategy) {
    }

    public void setVideoScalingMode(LVVideoScalingMode mode) {
    }

    public void setPlayerListener(ILVPlayerListener listener) {
        this.listener = listener;
    }

    public void setVodCompletionListener(ILVVodPlayerCompletionListener listener) {
    }

    public void setUseExternalRender(boolean video, boolean audio, ILVPlayerExternalRenderListener listener) {
    }

    public void setDataSourceByLocalRecordTime(String iotId, int beginTime, int endTime, int seekTime, int sessionId) {
        this.iotId = iotId;
    }

    public void setDataSourceByLocalRecordFileName(String iotId, String fileName) {
        this.iotId = iotId;
    }

    public void setDataSourceByCloudRecordFileName(String iotId, String fileName, long seekTimeMs) {
        this.iotId = iotId;
    }

    public void start() {
        if (listener != null) {
            listener.onError(new LVPlayerError(1, 0, "IoT platform not available: " + iotId));
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void reset() {
    }

    public void release() {
        listener = null;
    }

    public void seekTo(long positionMs) {
    }

    public void setPlaybackSpeed(int speed) {
    }

    public void mute(boolean mute) {
    }

    public void audioFocus() {
    }

    public long getCurrentPositionMs() {
        return 0;
    }

    public LVPlayerState getPlayerState() {
        return LVPlayerState.STATE_IDLE;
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

    public Yuv420pFrame getYuv420pFrame() {
        return null;
    }
}
