/*
 * Plays one local MP4 recording inside a given FrameLayout through an IjkMediaPlayer drawn on a
 * TextureView, and answers the SDK's playback calls for it. startLocalPlay builds the player on
 * first use via initPlayView, which prepares asynchronously and starts playback only in
 * onPrepared; later calls on the same file reuse that player until it is stopped. The field
 * playFd is the shared play flag: startLocalPlay sets it to 0, stopLocalPlay sets it back to -1,
 * and most other calls return an error code while it is -1. When a file finishes, onCompletion
 * releases and clears the player, so the next start or seek builds a fresh one at the percentage
 * saved in pos.
 */
package com.mobile.basesdk.bean;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.mobile.basesdk.config.TDConstants;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class TDMP4LocalPlayerInfo extends TDBaseLocalPlayerInfo {

    /**
     * Decode type reported by getDecodeType: 0 until startLocalPlay first runs, then always 1.
     * capturePicture refuses to grab a frame while it is 0.
     */
    private int decodeType;
    private String playerId;// 播放器ID
    private long playFd = -1;// 回放句柄，-1表示未在播放

    private TextureView videoView;
    private IjkMediaPlayer mediaPlayer;
    private SurfaceView surface;// 回放控件
    /**
     * Set on completion and cleared by startLocalPlay; while true, sdkPlayGetPos reports 100
     * because the player has already been released.
     */
    private boolean isPlayEnd = false;
    /**
     * Start point as a percentage of the duration, applied in onPrepared; reset to 0 at completion
     * and set by setLocalPlayPos or sdkPlaySetPos.
     */
    private int pos = 0;
    /**
     * When false, onPrepared mutes the player; openSound and closeSound never change this field.
     */
    private boolean isSound = true;
    private Handler localPlayerHandler;// 返回回放状态消息用handler
    private FrameLayout frameLayout;
    /**
     * Position in milliseconds captured by sdkPlayPause, used by startLocalPlay to resume when the
     * file is not reopened.
     */
    private long currentPosition;
    /**
     * Last path and reopen flag given to startLocalPlay, kept so capturePicture can read frames
     * and sdkPlaySetPos can restart playback after the player was released.
     */
    private String recordFilePath;
    private boolean isNeedOpenFile;

    /**
     * Only stores the id and the container; no player or view exists until startLocalPlay.
     */
    public TDMP4LocalPlayerInfo(String playerId, FrameLayout frameLayout) {
        this.playerId = playerId;
        this.frameLayout = frameLayout;

    }
    /**
     * Creates a new player and a new TextureView and adds that view to the container; whoever drops
     * the old player removes its view first. All listeners are set before prepareAsync, so
     * onPrepared cannot fire before its listener exists.
     */
    private void initPlayView(String recordFilePath) {

        mediaPlayer = new IjkMediaPlayer();
        videoView = new TextureView(frameLayout.getContext());
        frameLayout.addView(videoView);
        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface mSurface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mediaPlayer == null) {
                    BCLLog.e("mediaPlayer == null");
                    return;
                }

                // Wraps the texture in a Surface so the player renders into the TextureView once
                // the texture is ready.
                mSurface = new Surface(surface);
                mediaPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mediaPlayer == null) {
                    BCLLog.e("mediaPlayer == null");
                    return;
                }
                // The default set by setPlayerDefaultMute is applied here; a true isSound leaves
                // the volume unchanged.
                if (!isSound) {
                    mediaPlayer.setVolume(0.0f, 0.0f);
                }

                mediaPlayer.setSpeed(1.0f);

                // Converts the percentage to milliseconds: pos 25 with a 200000 ms duration seeks
                // to 50000 ms; pos 0 starts from the beginning.
                mediaPlayer.seekTo(pos * mediaPlayer.getDuration() / 100);
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Releases and clears the player, so later calls see mediaPlayer as null and
                // startLocalPlay or sdkPlaySetPos build a new one. playFd is left unchanged here.
                isPlayEnd = true;
                pos = 0;
                if (videoView != null) {
                    frameLayout.removeView(videoView);
                    videoView = null;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        // Decoding without mediacodec, audio without OpenSL ES, RV32 overlay frames and frame
        // dropping enabled. start-on-prepared is off so the seek in onPrepared runs before start,
        // and soundtouch is enabled for the rate changes made by setSpeed.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);

        // A failed setDataSource is only logged; prepareAsync is still called and no error reaches
        // the caller.
        try {
            mediaPlayer.setDataSource(recordFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            BCLLog.e("mediaPlayer.setDataSource error");
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.prepareAsync();

    }

    /**
     * Deletes any existing file first, so a null bitmap leaves no file at filePath. The bitmap is
     * written as JPEG at quality 90; an IOException from opening the stream is printed, not
     * thrown.
     */
    private void saveToLocal(Bitmap bitmap, String filePath) throws IOException {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        if (bitmap == null) {
            return;
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns -1 for an empty path, the hardware-decoder capture code before any local play, the
     * not-playing code while playFd is -1, 0 after writing the frame, and -1 when the player or
     * view is missing or reading fails.
     */
    @Override
    public int capturePicture(String picturePath) {

        if ("".equals(picturePath)) {
            return -1;
        }

        if (decodeType == 0) {
            return TDConstants.TDMessageCode.TD_VIDEO_HW_DECODER_CAPTURE_PICTURE.getValue();
        } else {
            if (playFd == -1) {
                BCLLog.e("playFd == -1");
                return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
            }
            if (videoView != null && mediaPlayer != null) {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(recordFilePath);
                    // getCurrentPosition is in milliseconds and getFrameAtTime takes microseconds:
                    // 12345 ms becomes 12345000. OPTION_CLOSEST_SYNC returns the sync frame
                    // nearest that time, which may differ from the frame on screen.
                    long currentPosition = mediaPlayer.getCurrentPosition() * 1000;
                    Bitmap bitmap = media.getFrameAtTime(currentPosition,MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                    saveToLocal(bitmap,picturePath);
                    return 0;
                } catch (IllegalArgumentException | IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        media.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Mutes only while the player is playing; when paused or released it still returns 0 without
     * changing the volume. stopLocalPlay also calls this.
     */
    @Override
    public int closeSound() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setVolume(0.0f, 0.0f);
            }
        }
        return 0;
    }

    /**
     * 销毁该播放器，最终要被销毁的
     *
     * @return 停止回放的结果，未在播放时返回-1
     */
    @Override
    public int destroy() {
        // Stops playback first if playFd shows it running, then resets and releases the player;
        // the view is removed from the container and dropped from the field.
        int res = -1;
        if (playFd != -1) {
            res = stopLocalPlay();
        }

        if (videoView != null) {
            frameLayout.removeView(videoView);
            videoView = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return res;
    }

    /**
     * 获取回放的解码方式
     *
     * @return 解码方式
     */
    @Override
    public int getDecodeType() {
        return decodeType;
    }

    /**
     * 获取本地播放位置
     *
     * @return 返回-1
     */
    @Override
    public int getLocalPlayPos() {
        return -1;
    }

    /***
     * 获取本地播放时间
     *
     * @return 返回-1
     */
    @Override
    public int getLocalPlayTime() {
        return -1;
    }

    /**
     * 获取总时间
     *
     * @return 返回0
     */
    @Override
    public int getLocalPlayTotalTime() {
        return 0;
    }

    /**
     * 获取回放句柄
     *
     * @return 回放句柄
     */
    @Override
    public long getPlayFd() {
        return playFd;
    }

    /**
     * Returns playFd itself: -1 when not playing, 0 after startLocalPlay.
     */
    @Override
    public long getPlayStatus() {
        return playFd;
    }

    /**
     * 获取播放器ID
     *
     * @return 播放id
     */
    @Override
    public String getPlayerId() {
        return playerId;
    }

    /**
     * 获取回放控件
     *
     * @return 回放控件
     */
    @Override
    public SurfaceView getSurface() {
        return surface;
    }

    /**
     * 打开声音
     *
     * @return 成功0，未在播放时返回错误码
     */
    @Override
    public long openSound() {

        // Like closeSound, full volume is restored only while the player is playing.
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
        }
        return 0;
    }

    /**
     * 暂停本地回放
     *
     * @return 返回-1
     */
    @Override
    public int pauseLocalPlay() {
        return -1;
    }

    /**
     * 本地回放逐帧播放
     *
     * @return 返回-1
     */
    @Override
    public int playLocalStep() {
        return -1;
    }

    /**
     * 恢复本地回放，返回0
     */
    @Override
    public int resumeLocalPlay() {
        return 0;
    }

    /**
     * 根据密码验证并解密
     *
     * @param password 密码
     * @return 返回false
     */
    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String password) {
        return false;
    }

    /**
     * Maps speed to a rate of speed + 1, so 0 is normal speed and 1 is double; ignored unless the
     * player is playing. sdkPlayPause and startLocalPlay call it with 0 to restore normal speed.
     */
    @Override
    public int sdkPlayFast(int speed) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setSpeed(speed+1);
            }
        }
        return 0;
    }

    @Override
    public int sdkPlayFastbackward() {
        return -1;
    }

    /**
     * 获取播放了多少时间 长度
     *
     * @return 未在播放时返回错误码
     */
    @Override
    public int sdkPlayGetPlayTime() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        try {
            if (mediaPlayer != null) {
                // Elapsed milliseconds only while playing; a paused or released player gives 0.
                return mediaPlayer.isPlaying() ? (int) mediaPlayer.getCurrentPosition() : 0;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns progress as a percentage of the duration, 100 once the file has ended, and the
     * not-playing code as a float while playFd is -1.
     */
    @Override
    public float sdkPlayGetPos() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (isPlayEnd) {
            return 100;
        } else {
            try {
                if (mediaPlayer != null) {
                    // The float cast before dividing avoids integer division: 30000 of 120000 ms
                    // gives 25.0.
                    long duration = mediaPlayer.getDuration();
                    return duration > 0 ? (float) mediaPlayer.getCurrentPosition() / duration * 100 : 0;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 回放暂停:
     *
     * @return 0
     */
    @Override
    public int sdkPlayPause() {
        if (playFd == -1 || mediaPlayer == null) {
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }

        // Speed is reset to 1x before pausing, so a later start does not continue at a fast rate.
        if (mediaPlayer.isPlaying()) {
            sdkPlayFast(0);
            mediaPlayer.pause();
        }

        // Saved even when already paused; startLocalPlay seeks here when the file is not reopened.
        currentPosition = mediaPlayer.getCurrentPosition();
        return 0;
    }

    /**
     * 设置回放位置
     *
     * @param progress 设置回放进度
     * @return 回放状态 0
     */
    @Override
    public int sdkPlaySetPos(float progress) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        // progress is a percentage: 40 on a 200000 ms file seeks to 80000 ms. Playback pauses at
        // normal speed and starts again in onSeekComplete.
        if (mediaPlayer != null) {
            mediaPlayer.pause();

            mediaPlayer.setSpeed(1);
            int time = (int) (progress * mediaPlayer.getDuration() / 100);
            mediaPlayer.seekTo(time);
            mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mp) {
                    if (mediaPlayer == null) {
                        BCLLog.e("mediaPlayer == null");
                        return;
                    }

                    mediaPlayer.start();
                }
            });
        } else {
            // With no player, as after completion, the percentage is kept in pos and playback
            // restarts from the saved path; onPrepared then seeks there. Fractions are truncated:
            // 40.7 becomes 40.
            pos = (int) progress;

            startLocalPlay(recordFilePath, isNeedOpenFile);
        }
        return 0;
    }

    /**
     * 处理推过来的状态或者错误码
     *
     * @param msg        状态或者错误码
     * @param devId      设备ID
     * @param userNodeId 通道号
     */
    @Override
    public void sendMainMessage(int msg, String devId, int userNodeId) {
        // Without a handler from setHandler, every message is dropped.
        if (localPlayerHandler == null) {
            BCLLog.e("localPlayerHandler == null)");
            return;
        }
        Message mess;
        // Only four incoming codes are forwarded, each as its matching SDK message code; any other
        // code returns without sending anything.
        switch (msg) {
            case 26:
                mess = new Message();
                mess.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VIDEO_ENCRYPT.getValue();
                break;
            case 27:
                mess = new Message();
                mess.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VDECRYPT_FAILED.getValue();
                break;
            case 28:
                mess = new Message();
                mess.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_PLAY_END.getValue();
                break;
            case 55:
                mess = new Message();
                mess.what = TDConstants.TDMessageCode.TD_SDK_HW_LOCAL_DECODER_ERROR.getValue();
                break;
            default:
                return;
        }
        // obj carries the current playFd.
        mess.obj = playFd;
        localPlayerHandler.sendMessage(mess);
    }

    @Override
    public void setHandler(Handler mHandler) {
        this.localPlayerHandler = mHandler;
    }

    /**
     * 保存播放进度，供下次开始播放时使用
     *
     * @param pos 播放位置
     * @return 返回-1
     */
    @Override
    public int setLocalPlayPos(int pos) {
        // Only stored; it takes effect at the next onPrepared, that is when a new player is built.
        // Always returns -1.
        this.pos = pos;
        return -1;
    }

    /**
     * 设置回放句柄，-1表示未在播放
     *
     * @param fd 回放句柄
     */
    @Override
    public void setPlayFd(int fd) {
        this.playFd = fd;
    }

    /**
     * 设置播放时默认是否静音
     */
    @Override
    public void setPlayerDefaultMute(boolean isSound) {
        // The argument is stored as isSound: false mutes at the next prepare, true keeps sound.
        this.isSound = isSound;
    }

    @Override
    public long startAudioAMRPlay(String alarm) {
        return -1;
    }

    @Override
    public long startAudioRecordingPlay(int a, String b) {
        return -1;
    }

    /***
     * 开始回放
     * @param videoPath           回放文件地址
     * @param isNeedOpenFile 是否重新打开文件
     * @return 成功0，失败返回错误码
     */
    @Override
    public int startLocalPlay(String videoPath, boolean isNeedOpenFile) {
        // Only the empty string is rejected; a null path passes this check.
        if ("".equals(videoPath)) {
            BCLLog.e("recordFilePath == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        // A player left stopped, or opened on another file, is dropped so a new one is built below.
        if (mediaPlayer != null && (playFd == -1 || !TextUtils.equals(videoPath, recordFilePath))) {
            if (videoView != null) {
                frameLayout.removeView(videoView);
                videoView = null;
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        this.recordFilePath = videoPath;
        this.isNeedOpenFile = isNeedOpenFile;
        // Switches the decode type to 1 so capturePicture will grab frames.
        decodeType = 1;
        // On the first start, or after completion released the player, a new player is built and
        // prepared asynchronously; playback begins in onPrepared.
        if (mediaPlayer == null) {
            initPlayView(videoPath);
        } else {
            if (mediaPlayer.isPlaying()) {
                sdkPlayFast(0);
            }
            // With isNeedOpenFile true no seek is made and the player resumes from its own
            // position; the file is not reopened here.
            if (!isNeedOpenFile) {
                // 从暂停位置继续播放
                mediaPlayer.seekTo(currentPosition);
            }
            mediaPlayer.start();
        }
        // playFd becomes 0 at once, before asynchronous preparation finishes, so other calls
        // already treat playback as running.
        isPlayEnd = false;
        playFd = 0;

        return 0;
    }

    @Override
    public long stopAudioRecordingPlay(long fd) {
        return -1;
    }


    /**
     * 停止本地回放
     *
     * @return 成功0，未在播放时返回错误码
     */
    @Override
    public int stopLocalPlay() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }
        // closeSound must run before playFd is cleared, because it returns early once playFd is
        // -1. The player is stopped but not released.
        closeSound();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        playFd = -1;
        return 0;
    }
}
