/*
 * Adapts one player, known by playerId on the device known by deviceId and channelNum, to the
 * lower engine. Each public method looks up the engine's TDBasePlayerInfo or TDDeviceBaseInfo
 * afresh through TDPlayerManage or TDDeviceManage, checks the SDK permission where one applies,
 * forwards the call, and turns the engine's int result or callback into an ErrorMessage or a
 * listener call. Engine messages reach playCallbackHandler, PlayCallback translates them to
 * VideoMessage values, and they are reposted to the application's messageHandler, so setHandler
 * must run before any event reaches the app. The first live frame may start a countdown that ends
 * live play. File searches continue asynchronously through FileDayMapCallback and then
 * PlaybackFileCallback.
 */
package com.mobile.opensdk.imp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.bean.LocationConfig;
import com.mobile.basesdk.bean.TDDeviceAuth;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.TDEnumeration.ConnType;
import com.mobile.basesdk.bean.TDEnumeration.DevType;
import com.mobile.basesdk.bean.TDHardPlayFile;
import com.mobile.basesdk.businness.TDBasePlayerInfo;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants.TDMessageCode;
import com.mobile.opensdk.bean.OpenPlaybackFile;
import com.mobile.opensdk.config.Enum.PTZ_CMD;
import com.mobile.opensdk.config.Enum.RecordType;
import com.mobile.opensdk.config.Enum.StreamType;
import com.mobile.opensdk.config.Enum.VideoMessage;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.po.EEnum.BufferCount;
import com.mobile.opensdk.po.EEnum.PermissionType;
import com.mobile.opensdk.po.PoVideoLimit;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.sdk.OpenListener.FindAlarmPlaybackFileListener;
import com.mobile.opensdk.sdk.OpenListener.FindPlaybackFileListListener;
import com.mobile.opensdk.sdk.OpenListener.Listener;
import com.mobile.opensdk.sdk.OpenPlayer;
import com.mobile.opensdk.util.CountdownTimer;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.opensdk.util.PermissionUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 类描述：播放器实例
 */
public class OpenPlayerImp extends OpenPlayer {
    /**
     * Records whether the current playback stream needs a password. PlayCallback sets it to true
     * on the encrypted and decrypt-failed messages and to false on the first playback frame.
     * startPlayback reads it to skip the in-place seek and restart playback with playbackPwd
     * instead.
     */
    public boolean playbackEncrypted = false;
    /**
     * The application's handler that receives translated VideoMessage events. It stays null until
     * setHandler succeeds, and sendPlayCallbackMes drops every event while it is null.
     */
    public Handler messageHandler;
    //播放器消息回调
    public Handler playCallbackHandler = new Handler(new PlayCallback());
    //视频播放超限时间
    public CountdownTimer videoLimitTimer;


    /**
     * A null password is ignored, so the previous playbackPwd stays in force. An empty string is
     * stored as given. The stored value is sent with every later startPlayback call.
     */
    @Override
    public void setPlaybackPwd(String pwd) {
        if (pwd == null) {
            return;
        }
        playbackPwd = pwd;
    }

    /**
     * Runs on playCallbackHandler and maps each engine TDMessageCode in message.what to one
     * VideoMessage. Codes it does not list produce no event. Returning false lets the Handler's
     * own handleMessage run as well, and that method does nothing here because playCallbackHandler
     * is a plain Handler with no subclass.
     */
    public class PlayCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            int type = message.what;
            OpenLogUtil.e("OpenPlayerPlayCallback:handleMessage:playerId:" + playerId + "\n---what:" + type);
            VideoMessage videoMessage = null;
            // The first live frame is also the point where the live-time limit is checked and its
            // countdown may start, so the limit counts from visible video and not from the connect
            // request.
            if (type == TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue()) {
                videoMessage = VideoMessage.VideoRealPlayFirstFrame;
                checkRealPlayTimeOverLimit();
            } else if (type == TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue()) {
                videoMessage = VideoMessage.VideoRealPlayStop;
            } else if (type == TDMessageCode.TD_VIDEO_REALPLAY_DEVICE_BUSY.getValue()) {
                videoMessage = VideoMessage.VideoRealPlayDeviceBusy;
            } else if (type == TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue()) {
                videoMessage = VideoMessage.VideoRealPlayEncrypted;
            } else if (type == TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue()) {
                videoMessage = VideoMessage.VideoRealPlayDecryptFailed;
            } else if (type == TDMessageCode.TD_VIDEO_PLAYER_PLAY_ERROR.getValue()) {
                videoMessage = VideoMessage.VideoPlayFailed;
            } else if (type == TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue()) {
                // A first playback frame shows the stream decoded, so the encrypted flag is
                // cleared. A later startPlayback can then seek within the running playback instead
                // of restarting it.
                playbackEncrypted = false;
                videoMessage = VideoMessage.VideoPlaybackFirstFrame;
            } else if (type == TDMessageCode.TD_VIDEO_HARDPLAY_SEEK_READY.getValue()) {
                videoMessage = VideoMessage.VideoPlaybackSeekReady;
            } else if (type == TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_OVER.getValue()) {
                videoMessage = VideoMessage.VideoPlaybackOver;
            } else if (type == TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue()) {
                videoMessage = VideoMessage.VideoPlaybackFindNoFile;
            } else if (type == TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_FAILED.getValue()) {
                videoMessage = VideoMessage.VideoPlayFailed;
            } else if (type == TDMessageCode.TD_VIDEO_HARDPLAY_ERRURL.getValue()) {
                videoMessage = VideoMessage.VideoPlaybackErrorUrl;
            } else if (type == TDMessageCode.TD_VIDEO_HARDPLAY_GETURL_FAILED.getValue()) {
                videoMessage = VideoMessage.VideoPlaybackGetUrlFailed;
            } else if (type == TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_ENCRYPT.getValue()) {
                // Both the encrypted and the decrypt-failed messages set the flag, so the next
                // startPlayback restarts with the current playbackPwd and does not seek in a
                // stream that cannot be decoded.
                playbackEncrypted = true;
                videoMessage = VideoMessage.VideoPlaybackEncrypted;
            } else if (type == TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_DECRYPT_FAILED.getValue()) {
                playbackEncrypted = true;
                videoMessage = VideoMessage.VideoPlaybackDecryptFailed;
            } else if (type == TDMessageCode.TD_VIDEO_PLAYBACK_RECORD_FULL.getValue()) {
                // arg1 tells why the recording service is full. 1 maps to the session limit and 2
                // to the bandwidth limit. Any other arg1 leaves videoMessage null, and no event is
                // sent.
                int errorType = message.arg1;
                if (errorType == 1) {
                    videoMessage = VideoMessage.VideoPlaybackFullSession;
                } else if (errorType == 2) {
                    videoMessage = VideoMessage.VideoPlaybackFullBandWidth;
                }
            }
            // Unmapped codes leave videoMessage null and are only logged above.
            if (videoMessage != null) {
                sendPlayCallbackMes(videoMessage);
            }
            return false;
        }
    }


    /**
     * 构造方法
     */
    public OpenPlayerImp(String playerId, String deviceId, int channelNum, int streamType) {
        // The identifiers set here are read by every method to look up engine objects on each
        // call, so they must match the ids the engine was given.
        super(playerId, deviceId, channelNum, streamType);
        this.playerId = playerId;
        this.channelNum = channelNum;
        this.streamType = streamType;
        this.deviceId = deviceId;
    }

    /**
     * 设置播放界面
     *
     * @param frameLayout FrameLayout
     * @return 是否设置成功
     */
    @Override
    public boolean setPlayerView(FrameLayout frameLayout) {
        // Fails when the engine has no player registered for playerId. Otherwise the engine
        // attaches its rendering to the given layout, and its boolean is returned unchanged.
        this.frameLayout = frameLayout;
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "setPlayView");
        if (basePlayerInfo == null) {
            return false;
        }
        this.frameLayout = frameLayout;
        return basePlayerInfo.initWithFatherView(frameLayout);
    }

    /**
     * 开启视频直播
     *
     * @return 错误码
     */
    @Override
    public ErrorMessage startRealPlay() {
        // The permission check runs first, so a denied permission is reported even when the player
        // no longer exists. The engine's int result goes through getErrorMessage, so 0 becomes
        // Success.
        OpenLogUtil.i("startRealPlay...playerId = " + playerId);
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_RealPlay);
        if (errorMessage != null) {
            OpenLogUtil.e("errorMessage != null, " + errorMessage.getCode());
            return errorMessage;
        }
        TDBasePlayerInfo basePlayerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);

        if (basePlayerInfo == null) {
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(basePlayerInfo.startRealPlay());
    }

    /**
     * 开始播放录像
     *
     * @param startTime Calendar
     * @param endTime   Calendar
     * @return result
     */
    @Override
    public ErrorMessage startPlayback(Calendar startTime, Calendar endTime) {
        // Chooses between two engine paths by the device's playback-by-file ability. Every failure
        // on the file path collapses to StartPlaybackFailed. startTime and endTime are
        // dereferenced for logging before any check, so both must be non-null.
        OpenLogUtil.i("startPlayback...playerId = " + playerId + ", startTime = " + startTime.getTimeInMillis() + ", endTime = " + endTime.getTimeInMillis());

        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_Playback);
        if (errorMessage != null) {
            OpenLogUtil.e("errorMessage != null, " + errorMessage.getCode());
            return errorMessage;
        }
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "startPlayback");
        if (basePlayerInfo == null) {
            OpenLogUtil.e("playerInfo == null");
            return ErrorMessage.ErrorMessage_StartPlaybackFailed;
        }
        TDDeviceBaseInfo deviceInfo = getDeviceBaseInfo(null, "startPlayback");
        if (deviceInfo == null) {
            OpenLogUtil.e("deviceInfo == null");
            return ErrorMessage.ErrorMessage_StartPlaybackFailed;
        }
        // 按文件回放：从开始时间当天零点播放到次日零点
        if (deviceInfo.isPlayBackByFileEnable()) {
            // The copy keeps startTime's milliseconds, so the same milliseconds cancel out in
            // seekTime. Example: a startTime of 14:30:15.250 gives a day start of 00:00:00.250 and
            // a seekTime of 52,215,000 ms.
            Calendar startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTime(startTime.getTime());
            startTimeCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startTimeCalendar.set(Calendar.MINUTE, 0);
            startTimeCalendar.set(Calendar.SECOND, 0);

            Calendar endTimeCalendar = Calendar.getInstance();
            endTimeCalendar.setTime(startTime.getTime());
            endTimeCalendar.add(Calendar.DAY_OF_MONTH, 1);
            endTimeCalendar.set(Calendar.HOUR_OF_DAY, 0);
            endTimeCalendar.set(Calendar.MINUTE, 0);
            endTimeCalendar.set(Calendar.SECOND, 0);

            // The offset into the day's recording, in milliseconds, that the engine should jump to
            // after it opens the whole-day window.
            long seekTime = startTime.getTimeInMillis() - startTimeCalendar.getTimeInMillis();//毫秒
            // When file playback is already running and its stream is not encrypted, a seek to
            // startTime is tried first. Success returns at once without reopening. On failure the
            // current playback is stopped and reopened for the whole day at seekTime.
            if (isRealStartPlayBack() && !playbackEncrypted) {
                ErrorMessage result = playBackSeek(startTime);
                if (result == ErrorMessage.ErrorMessage_Success) {
                    return result;
                }
                // The old playback is stopped before startPlaybackByFile, so the engine player is
                // never asked to open a second stream while one is active.
                stopPlayback();
                result = basePlayerInfo.startPlaybackByFile(startTimeCalendar, endTimeCalendar, seekTime, playbackPwd) == 0 ?
                        ErrorMessage.ErrorMessage_Success : ErrorMessage.ErrorMessage_StartPlaybackFailed;
                return result == ErrorMessage.ErrorMessage_Success ?
                        ErrorMessage.ErrorMessage_Success : ErrorMessage.ErrorMessage_StartPlaybackFailed;
            }
            // Used when nothing is playing yet or the stream was encrypted: any playback is
            // stopped, then the whole-day window opens with seekTime and the current password.
            stopPlayback();
            ErrorMessage result = basePlayerInfo.startPlaybackByFile(startTimeCalendar, endTimeCalendar, seekTime, playbackPwd) == 0 ?
                    ErrorMessage.ErrorMessage_Success : ErrorMessage.ErrorMessage_StartPlaybackFailed;
            return result == ErrorMessage.ErrorMessage_Success ?
                    ErrorMessage.ErrorMessage_Success : ErrorMessage.ErrorMessage_StartPlaybackFailed;
        }
        // 按时间段回放
        int ret = basePlayerInfo.startPlayback("", startTime, endTime, playbackPwd, 0);
        // The time-range path passes the caller's startTime and endTime unchanged. Only a return
        // of 0 counts as success.
        return ret == 0 ? ErrorMessage.ErrorMessage_Success : ErrorMessage.ErrorMessage_StartPlaybackFailed;
    }

    /**
     * 是否正在回放
     *
     * @return 是否正在回放
     */
    private boolean isRealStartPlayBack() {
        // Answers false when the engine player is missing, which makes startPlayback take the full
        // restart path.
        TDBasePlayerInfo basePlayerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (basePlayerInfo == null) {
            OpenLogUtil.e("TDBasePlayerInfo == null");
            return false;
        }
        return basePlayerInfo.isRealStartPlayBack();
    }


    /**
     * 停止播放录像
     *
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage stopPlayback() {
        // Called by startPlayback before it reopens, as well as by apps. The engine result is
        // mapped through getErrorMessage.
        OpenLogUtil.i("stopPlayback...playerId = " + playerId);
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "stopPlayback");
        if (basePlayerInfo == null) {
            OpenLogUtil.e("stopPlayback...basePlayerInfo == null");
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(basePlayerInfo.stopPlayback());
    }

    /**
     * 录像回放快进播放
     *
     * @param time int
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage playBackFastForward(int time) {
        // time is passed to the engine unchanged, and its unit and meaning are set there. Unlike
        // most controls, this call needs no permission check.
        TDBasePlayerInfo basePlayerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (basePlayerInfo == null) {
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(basePlayerInfo.playBackFastForward(time));
    }

    /**
     * 跳转到指定时间播放
     *
     * @param time Calendar
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    private ErrorMessage playBackSeek(Calendar time) {
        // Used only by startPlayback. Any non-zero engine result maps to a non-Success
        // ErrorMessage, and that is the caller's signal to fall back to a full restart.
        if (time == null) {
            OpenLogUtil.e("seekTime == null");
            return ErrorMessage.ErrorMessage_ParamError;
        }
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "playBackSeek");
        if (basePlayerInfo == null) {
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(basePlayerInfo.playBackSeek(time));
    }

    /**
     * 设置视频帧缓冲区大小
     *
     * @param frameCount int
     */
    private void setVideoBufferedFrameCount(EEnum.BufferCount frameCount) {
        // The enum's int value is what the engine stores. getVideoStream later reads it back to
        // tell StreamType_Main from StreamType_MainSmooth.
        if (frameCount == null) {
            OpenLogUtil.e("frameCount == null");
            return;
        }

        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }

        playerInfo.setVideoBufferedFrameCount(frameCount.getValue());
    }

    /**
     * 停止播放
     *
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage stopRealPlay() {
        // Failure to find the player is reported as OperationFailed here, not OpenPlayerGetFailed
        // as elsewhere. This method is also the action run when the live-time countdown ends.
        OpenLogUtil.i("stopRealPlay...playerId = " + playerId);
        TDBasePlayerInfo playerInfo = getBasePlayerInfo(null, "stopRealPlay");

        if (playerInfo == null) {
            OpenLogUtil.e("stopRealPlay...playerInfo == null");
            return ErrorMessage.ErrorMessage_OperationFailed;
        }
        int i = playerInfo.stopRealPlay();

        // The countdown is cancelled after every stop, whatever the engine returned, so a stale
        // timer cannot fire stopRealPlay on a later session.
        stopVideoLimitTimeOut();
        OpenLogUtil.i("stopRealPlay...i = " + i);
        // Only 0 counts as success. Any other code, including the video-not-playing one that
        // getErrorMessage would name, becomes OperationFailed.
        return i == 0 ? ErrorMessage.ErrorMessage_Success : ErrorMessage.ErrorMessage_OperationFailed;
    }

    /**
     * 开启声音
     *
     * @return 错误码
     */
    @Override
    public ErrorMessage openSound() {
        // Opening and closing sound both need the voice permission. The engine's result is mapped
        // through getErrorMessage.
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_voice);
        if (errorMessage != null) {
            return errorMessage;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(playerInfo.openSound());
    }

    /**
     * 关闭声音
     *
     * @return 错误码
     */
    @Override
    public ErrorMessage closeSound() {
        // Needs the same voice permission as openSound, so an app without it can neither mute nor
        // unmute.
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_voice);
        if (errorMessage != null) {
            return errorMessage;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(playerInfo.closeSound());
    }

    /**
     * 返回播放画面正在发音状态
     *
     * @return true:正在播放声音
     */
    @Override
    public boolean getOpenSoundStatus() {
        // A missing player reads as false, so this cannot tell "sound off" apart from "no player".
        // The same holds for the status getters below.
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "getOpenSoundStatus");
        if (basePlayerInfo == null) {
            return false;
        }
        return basePlayerInfo.getOpenSoundStatus();
    }

    /**
     * 返回播放状态
     *
     * @return true:正在播放
     */
    @Override
    public boolean getPlayStatus() {
        // False both when the engine reports no playback and when no player is registered for
        // playerId.
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "getPlayStatus");
        if (basePlayerInfo == null) {
            return false;
        }
        return basePlayerInfo.getPlayStatus();
    }

    /**
     * 返回回放是否暂停播放
     *
     * @return 返回回放是否暂停播放
     */
    @Override
    public boolean getPlayBackStatus() {
        // False also when no player is registered, so callers cannot tell a missing player from an
        // unpaused state.
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "getPlayBackStatus");
        if (basePlayerInfo == null) {
            return false;
        }
        return basePlayerInfo.getPlayBackStatus();
    }

    /**
     * 获取当前录像播放进度
     *
     * @param progress int[]
     * @return 错误码
     */
    @Override
    public ErrorMessage getPlayProgress(int[] progress) {
        // The caller's array goes straight to the engine's updateHardPlay, so the size it needs is
        // set by the engine. A missing player gives OperationFailed.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return ErrorMessage.ErrorMessage_OperationFailed;
        }
        return getErrorMessage(playerInfo.updateHardPlay(progress));
    }

    /**
     * 获取当前录像状态
     *
     * @return 是否正在录像
     */
    @Override
    public boolean getRecordStatus() {
        // False also when no player is registered for playerId.
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "getRecordStatus");
        if (basePlayerInfo == null) {
            return false;
        }
        return basePlayerInfo.getRecordStatus();
    }

    /**
     * 暂停播放录像
     *
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage pausePlayback() {
        // No permission check here, unlike startPlayback. Only a player lookup and the engine call
        // run.
        OpenLogUtil.i("pausePlayback");
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(playerInfo.pausePlayback());
    }

    /**
     * 恢复播放录像
     *
     * @return 错误码
     */
    @Override
    public ErrorMessage resumePlayback() {
        // Counterpart of pausePlayback, with the same lookup and result mapping.
        OpenLogUtil.i("resumePlayback");
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(playerInfo.resumePlayback());
    }

    /**
     * 开启cruise
     *
     * @param cruiseChannel int
     * @param enable        boolean
     * @param listener      {@link OpenListener.Listener}
     */
    @Override
    public void setCruise(int cruiseChannel, boolean enable, Listener listener) {
        // With no listener the request is never sent. Errors after that point go to the listener,
        // except where getDeviceBaseInfo returns null for an empty deviceId, which ends silently.
        if (listener == null) {
            return;
        }
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_PTZ);
        if (errorMessage != null) {
            listener.onError(errorMessage);
            return;
        }
        TDDeviceBaseInfo basePlayerInfo = getDeviceBaseInfo(listener, "setCruise");
        if (basePlayerInfo == null) {
            return;
        }
        // Sends this player's channelNum together with the requested cruiseChannel. Every device
        // error code collapses to OtherError and is logged only.
        basePlayerInfo.setP2PCruise(channelNum, cruiseChannel, enable, new TDSDKListener.TDSetCruiseCallBack() {
            @Override
            public void onSuccess(int result) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("setP2PCruise:onError:" + errorCode);
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_OtherError);
                }
            }
        });
    }

    /**
     * 开启3D定位
     *
     * @param locationConfig 3D地址信息 {@link LocationConfig}
     * @param listener       {@link OpenListener.Listener}
     */
    @Override
    public void set3DLocation(LocationConfig locationConfig, Listener listener) {
        // Needs a listener and the PTZ permission. locationConfig goes to the engine unchecked,
        // and every engine error code is reported as OtherError.
        if (listener == null) {
            return;
        }

        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_PTZ);
        if (errorMessage != null) {
            listener.onError(errorMessage);
            return;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }

        // onStart is required by the engine's callback type but has nothing to report, so only the
        // end of the operation reaches the listener.
        playerInfo.set3DLocation(channelNum, locationConfig, new TDSDKListener.TDSet3DCallBack() {
            @Override
            public void onStart() {
                //空方法
            }

            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("set3DLocation:onError:" + errorCode);
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_OtherError);
                }
            }
        });
    }

    /**
     * 发送接收语音通话请求
     *
     * @param isOpenServer 发送请求
     * @param listener     {@link OpenListener.Listener}
     */
    @Override
    public void startVoiceTalk(boolean isOpenServer, Listener listener) {
        // Requires a listener and the voice-talk permission. If talk is already active, the error
        // is reported at once and the engine is not asked again.
        if (listener == null) {
            OpenLogUtil.e("listener == null");
            return;
        }
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_VoiceTalk);
        if (errorMessage != null) {
            listener.onError(errorMessage);
            return;
        }
        TDBasePlayerInfo basePlayerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (basePlayerInfo == null) {
            OpenLogUtil.e("TDBasePlayerInfo == null");
            return;
        }
        if (basePlayerInfo.getTalkStatus()) {
            listener.onError(ErrorMessage.ErrorMessage_DeviceIsTalking);
            return;
        }
        // isOpenServer is passed through unchanged. The listener hears only the final outcome.
        basePlayerInfo.startVoiceTalk(isOpenServer, new TDSDKListener.TDOpenTalkCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("startVoiceTalk:onError:" + errorCode);
                if (listener != null) {
                    ErrorMessage message = ErrorMessage.ErrorMessage_TalkFailed;
                    // Known engine codes map to specific ErrorMessages, and any other code stays
                    // TalkFailed. For example, TD_SDK_DEVICE_ALREADY_TALK becomes DeviceIsTalking,
                    // the same message as the local check above.
                    if (errorCode
                            == TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue()) {
                        message = ErrorMessage.ErrorMessage_SDK_DEVICE_NOT_ONLINE;
                    } else if (errorCode
                            == TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue()) {
                        message = ErrorMessage.ErrorMessage_SDK_DEVICE_VIDEO_NOT_PLAY;
                    } else if (errorCode
                            == TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue()) {
                        message = ErrorMessage.ErrorMessage_DeviceNotSupportTalk;
                    } else if (errorCode
                            == TDMessageCode.TD_DEVICE_NOT_SET_AUTH.getValue()) {
                        message = ErrorMessage.ErrorMessage_DeviceNotSetTalkAuth;
                    } else if (errorCode
                            == TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue()) {
                        message = ErrorMessage.ErrorMessage_DeviceNotHaveTalkAuth;
                    } else if (errorCode
                            == TDMessageCode.TD_SDK_DEVICE_ALREADY_TALK.getValue()) {
                        message = ErrorMessage.ErrorMessage_DeviceIsTalking;
                    }
                    listener.onError(message);
                }
            }
        });
    }

    /**
     * 停止 声音通话
     *
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage stopVoiceTalk() {
        // Needs the voice-talk permission even to stop, so revoking it leaves a running talk
        // unstoppable through this method.
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_VoiceTalk);
        if (errorMessage != null) {
            return errorMessage;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(playerInfo.stopVoiceTalk());
    }

    /**
     * 返回当前是否处于对讲状态
     *
     * @return 是否对讲状态
     */
    @Override
    public boolean getTalkStatus() {
        // False also when no player is registered for playerId.
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "getTalkStatus");
        if (basePlayerInfo == null) {
            return false;
        }
        return basePlayerInfo.getTalkStatus();
    }

    /**
     * 开启拍照
     *
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage capturePicture(final String filePath) {
        // filePath is passed to the engine without any check here. A null or unwritable path
        // surfaces only as the engine's result code.
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_capturePicture);
        if (errorMessage != null) {
            OpenLogUtil.e("errorMessage != null, " + errorMessage.getCode());
            return errorMessage;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            OpenLogUtil.e("capturePicture...TDBasePlayerInfo == null, playerId = " + playerId);
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(playerInfo.capturePicture(filePath));
    }

    /**
     * 开启本地录像
     *
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage startLocalRecord(String path) {
        // path is handed to the engine's startLocalRecordWithFile unchecked. Permission is checked
        // before the player lookup.
        OpenLogUtil.i("startLocalRecord");
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_Record);
        if (errorMessage != null) {
            OpenLogUtil.e("startLocalRecord...errorMessage != null, " + errorMessage.getCode());
            return errorMessage;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            OpenLogUtil.e("startLocalRecord...playerInfo == null, playerId = " + playerId);
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(playerInfo.startLocalRecordWithFile(path));
    }

    /**
     * 停止本地录像
     *
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage stopLocalRecord() {
        // Needs the same record permission as starting, so the permission must still be held when
        // the recording ends.
        OpenLogUtil.i("stopLocalRecord");
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_Record);
        if (errorMessage != null) {
            OpenLogUtil.e("stopLocalRecord...errorMessage != null, " + errorMessage.getCode());
            return errorMessage;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            OpenLogUtil.e("stopLocalRecord...playerInfo == null, playerId = " + playerId);
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        return getErrorMessage(playerInfo.stopLocalRecord());
    }

    /**
     * 云台控制
     *
     * @param controlType 相关参考:{@link PTZ_CMD}
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage controlPTZ(PTZ_CMD controlType) {
        // Checks run in this order: permission, player, command, device. So a null command with a
        // missing player reports OpenPlayerGetFailed, not ParamError.
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_PTZ);
        if (errorMessage != null) {
            return errorMessage;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return ErrorMessage.ErrorMessage_OpenPlayerGetFailed;
        }
        if (controlType == null) {
            return ErrorMessage.ErrorMessage_ParamError;
        }
        int command = controlType.getValue();
        TDDeviceBaseInfo tDDeviceInfo = getDeviceBaseInfo(null, "controlPTZ");
        if (tDDeviceInfo == null) {
            return ErrorMessage.ErrorMessage_OperationFailed;
        }

        // The engine receives 75 for an IP camera and 3 for any other device type. Both control
        // calls below take it as their second argument.
        int deviceType = tDDeviceInfo.getiDevTypeId() == DevType.IpCamera.getValue() ? 75 : 3;
        int ret;
        // 111~114 为变倍命令
        if (command == 112 || command == 111
                || command == 113 || command == 114) {
            // Example: a PTZ_CMD whose value is 113 goes to controlZoom, and any value outside 111
            // to 114 goes to controlPTZ.
            ret = playerInfo.controlZoom(command, deviceType);
        } else {
            ret = playerInfo.controlPTZ(command, deviceType);
        }
        return getErrorMessage(ret);
    }

    /**
     * 预置位控制
     *
     * @param controlType 控制类型 相关参考:{@link PTZ_CMD}
     * @param location    预设点位置，取值1-64
     * @return 错误码 相关参考:{@link ErrorMessage}
     */
    @Override
    public ErrorMessage controlPreset(PTZ_CMD controlType, int location) {
        // Validates the command and the preset position before touching the engine, so
        // out-of-range input never reaches the device.
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_PTZ);
        if (errorMessage != null) {
            return errorMessage;
        }
        if (controlType == null) {
            OpenLogUtil.e("command == null");
            return ErrorMessage.ErrorMessage_ParamError;
        }
        // Bounds are inclusive: 1 and 64 pass, while 0 or 65 returns ParamError.
        if (location < 1 || location > 64) {
            OpenLogUtil.e("position valid values are 1-64");
            return ErrorMessage.ErrorMessage_ParamError;
        }
        int command = controlType.getValue();
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);

        if (playerInfo == null) {
            return ErrorMessage.ErrorMessage_ParamError;
        }
        TDDeviceBaseInfo tDDeviceInfo = getDeviceBaseInfo(null, "controlPreset");
        if (tDDeviceInfo == null) {
            return ErrorMessage.ErrorMessage_OperationFailed;
        }
        // Uses the same device-type code as controlPTZ: 75 for IP cameras, 3 otherwise.
        int deviceType = tDDeviceInfo.getiDevTypeId() == DevType.IpCamera.getValue() ? 75 : 3;
        int ret = playerInfo.controlPreset(command, deviceType, location);
        return getErrorMessage(ret);
    }

    /**
     * 修改清晰度
     *
     * @param streamType 视频清晰度 {@link StreamType}
     */
    @Override
    public void setVideoStream(StreamType streamType) {
        // StreamType_MainSmooth is not a separate device stream. It requests the main stream with
        // the high frame buffer, while every other type uses the default buffer.
        if (streamType == null) {
            OpenLogUtil.e("streamType == null");
            return;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        int streamTypeInt = streamType.getValue();
        BufferCount bufferCount;
        // The buffer count is the only record of the smooth choice, and getVideoStream relies on
        // it to report MainSmooth back.
        if (streamType == StreamType.StreamType_MainSmooth) {
            streamTypeInt = StreamType.StreamType_Main.getValue();
            bufferCount = BufferCount.BUFFER_COUNT_HIGH;
        } else {
            bufferCount = BufferCount.BUFFER_COUNT_DEFAULT;
        }
        setVideoBufferedFrameCount(bufferCount);
        playerInfo.setVideoStream(streamTypeInt);
    }

    /**
     * 设置回复方法handler
     *
     * @param handler Handler
     */
    @Override
    public void setHandler(Handler handler) {
        // The app handler is stored only when the engine player exists. Otherwise the call returns
        // without effect, and events stay undelivered.
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "setHandler");
        if (basePlayerInfo == null) {
            return;
        }
        this.messageHandler = handler;
        // The engine is given the internal handler, never the app's, so every engine message
        // passes through PlayCallback's translation before messageHandler sees it.
        basePlayerInfo.setHandler(playCallbackHandler);
    }

    /**
     * 获取当前播放视频清晰度
     *
     * @return 清晰度类型
     */
    @Override
    public StreamType getVideoStream() {
        // Rebuilds the StreamType from the engine's stream value and buffer count, reversing what
        // setVideoStream set. Returns null when no player is registered.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return null;
        }
        int streamTypeValue = playerInfo.getStreamType();
        if (streamTypeValue == StreamType.StreamType_Sub.getValue()) {
            return StreamType.StreamType_Sub;
        }
        // Main with BUFFER_COUNT_HIGH reads as MainSmooth, and main with BUFFER_COUNT_DEFAULT
        // reads as Main.
        if (streamTypeValue == StreamType.StreamType_Main.getValue()) {
            int bufferCount = playerInfo.getBufferedFrameCount();
            if (bufferCount == BufferCount.BUFFER_COUNT_HIGH.getValue()) {
                return StreamType.StreamType_MainSmooth;
            }
            if (bufferCount == BufferCount.BUFFER_COUNT_DEFAULT.getValue()) {
                return StreamType.StreamType_Main;
            }
            // A main stream with any other buffer count has no StreamType, so null is returned.
            return null;
        }
        // Stream values other than sub and main are left to the superclass.
        return super.getVideoStream();
    }

    /**
     * 查询录像文件列表
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param listener  查询结果监听器
     */
    @Override
    public void findPlaybackFileList(Calendar startTime,
                                     Calendar endTime,
                                     FindPlaybackFileListListener listener) {


        // Chooses the search mode from the device's auth: a day-record flag of exactly 1 selects
        // SearchByDay, and any other value selects SearchByTime. The device may still switch this
        // to UTC search later in FileDayMapCallback.
        TDDeviceBaseInfo deviceBaseInfo = getDeviceBaseInfo(listener, "findPlaybackFileList");
        if (deviceBaseInfo == null) {
            return;
        }
        TDDeviceAuth deviceAuth = deviceBaseInfo.getDeviceAuth();
        if (deviceAuth == null) {
            listener.onError(ErrorMessage.ErrorMessage_SearchPlaybackFileFailed);
            return;
        }
        int searchType = deviceAuth.isDayRecordEnable() == 1 ?
                TDEnumeration.SearchType.SearchByDay.getValue() : TDEnumeration.SearchType.SearchByTime.getValue();
        // Always searches every file type. Callers of this public form cannot narrow by type.
        findPlaybackFileList(startTime, endTime, searchType, EEnum.SearchFileType.All, listener);
    }

    /**
     * Shared by the plain and alarm searches. It checks input, then asks the device whether it
     * supports UTC file search. The search itself runs in FileDayMapCallback, so results always
     * arrive asynchronously.
     */
    private void findPlaybackFileList(Calendar startTime,
                                      Calendar endTime,
                                      int searchType,
                                      EEnum.SearchFileType searchFileType,
                                      FindPlaybackFileListListener listener) {
        TDDeviceBaseInfo deviceBaseInfo = getDeviceBaseInfo(listener, "findPlaybackFileList");
        if (deviceBaseInfo == null) {
            return;
        }
        if (listener == null) {
            OpenLogUtil.e("listener == null");
            return;
        }
        if (startTime == null || endTime == null) {
            OpenLogUtil.e("startTime == null || endTime == null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (searchFileType == null) {
            OpenLogUtil.e("searchFileType == null || searchFileType == null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(listener, "findPlaybackFileList");
        if (basePlayerInfo == null) {
            return;
        }

        // The callback keeps the resolved player, the time range, the type and the listener, so
        // the later search uses the values checked here and not a fresh lookup.
        deviceBaseInfo.getFileDayMapUTCEnable(new FileDayMapCallback(this, searchType, basePlayerInfo, startTime, endTime, searchFileType, listener));
    }

    /**
     * Package-private so that PlaybackFileCallback can convert engine results. A null list returns
     * null, and the listener then gets onSuccess(null). Null entries are dropped, so the output
     * can be shorter than the input.
     */
    final List<OpenPlaybackFile> hardPlayFiles2OpenPlaybackFiles(List<TDHardPlayFile> hardPlayFiles) {
        if (hardPlayFiles == null) {
            return null;
        }
        List<OpenPlaybackFile> openPlaybackFiles = new ArrayList<>();
        for (TDHardPlayFile tempFile : hardPlayFiles) {
            if (tempFile == null) {
                continue;
            }
            OpenPlaybackFile openPlaybackFile = new OpenPlaybackFile();
            openPlaybackFile.setStrStartTime(tempFile.getStrStartTime());
            openPlaybackFile.setStrStopTime(tempFile.getStrStopTime());
            openPlaybackFile.setCalendarStartTime(tempFile.getCalendarStartTime());
            openPlaybackFile.setCalendarStopTime(tempFile.getCalendarStopTime());
            openPlaybackFile.setFileName(tempFile.getFileName());
            openPlaybackFile.setFileSize(tempFile.getFileSize());
            int recordType = tempFile.getRecordType();
            // 0:手动录像 2:定时录像 其余为报警录像
            RecordType openRecordType;
            if (recordType == 0) {
                openRecordType = RecordType.RecordManual;
            } else if (recordType == 2) {
                openRecordType = RecordType.RecordTime;
            } else {
                openRecordType = RecordType.RecordAlarm;
            }
            openPlaybackFile.setRecordType(openRecordType);
            openPlaybackFiles.add(openPlaybackFile);
        }
        return openPlaybackFiles;
    }

    /**
     * 查询报警时间对应的录像文件
     *
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param alarmTime    报警时间
     * @param listListener 查询结果监听器
     */
    @Override
    public void findAlarmRecordFile(Calendar startTime,
                                    Calendar endTime,
                                    final Calendar alarmTime,
                                    final FindAlarmPlaybackFileListener listListener) {
        // Needs a listener and the alarm permission. The range is searched by time over all file
        // types, and then the single best match for alarmTime is returned.
        if (listListener == null) {
            return;
        }
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_Alarm);
        if (errorMessage != null) {
            listListener.onError(errorMessage);
            return;
        }

        // SearchByTime is only the fallback mode: FileDayMapCallback replaces it with UTC search
        // when the device reports support.
        findPlaybackFileList(startTime, endTime, TDEnumeration.SearchType.SearchByTime.getValue(),
                EEnum.SearchFileType.All, new FindPlaybackFileListListener() {
                    @Override
                    public void onSuccess(List<OpenPlaybackFile> files) {
                        // A null match means alarmTime was null or the list was empty, and it is
                        // reported as SearchPlaybackFileFailed, not as success.
                        OpenPlaybackFile file = getMatchTimeFile(alarmTime, files);

                        if (listListener != null) {
                            if (file == null) {
                                listListener.onError(ErrorMessage.ErrorMessage_SearchPlaybackFileFailed);
                            } else {
                                listListener.onSuccess(file);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        if (listListener != null) {
                            listListener.onError(errorMessage);
                        }
                    }
                });
    }

    /**
     * 遍历录像列表 返回最匹配的录像文件信息
     * 查找 alarmTime 所在时间段内、非定时录像且非手动录像的文件，
     * 查找不到则返回列表中第一个文件
     *
     * @param alarmTime Calendar
     * @param files     List<OpenPlaybackFile>
     * @return OpenPlaybackFile
     */
    private OpenPlaybackFile getMatchTimeFile(Calendar alarmTime, List<OpenPlaybackFile> files) {
        // Walks the list in order and takes the first record whose time span contains alarmTime
        // and whose type is neither timed nor manual. Records with null entries or null times are
        // skipped.
        if (alarmTime == null) {
            OpenLogUtil.e("alarmTime == null");
            return null;
        }
        if (files == null || files.size() == 0) {
            OpenLogUtil.e("getMatchTimeFile:hardPlayFiles == null || hardPlayFiles.size()==0");
            return null;
        }
        OpenPlaybackFile file = null;
        for (OpenPlaybackFile hardFile : files) {
            if (hardFile == null) {
                continue;
            }
            Calendar startTime = hardFile.getCalendarStartTime();
            Calendar stopTime = hardFile.getCalendarStopTime();
            if (startTime == null || stopTime == null) {
                continue;
            }
            // Both bounds are inclusive. For example, an alarm at 10:05 with a manual file from
            // 10:00 to 10:30 and an alarm file from 10:00 to 10:10 picks the alarm file.
            if (alarmTime.compareTo(startTime) >= 0 && alarmTime.compareTo(stopTime) <= 0 && hardFile.getRecordType() != RecordType.RecordTime && hardFile.getRecordType() != RecordType.RecordManual) {
                file = hardFile;
                break;
            }
        }
        // With no alarm-type match the first list entry is returned whatever its type or time, so
        // the manual file in the example above would be chosen if it stood alone.
        if (file == null && files.size() > 0) {
            file = files.get(0);
        }
        return file;
    }

    // 如果直播时间超过设置时间，则主动断开直播
    public void checkRealPlayTimeOverLimit() {
        //直播超时限制
        PoVideoLimit videoLimitInfo = LocalUtils.getVideoLimitInfo();
        // Without stored limit settings no countdown starts. The limit depends on the stream's
        // connection path (STUN or relay) and on the device's connection type (P2PPRO or ALI).
        if (videoLimitInfo == null) {
            return;
        }
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(null, "playBackSeek");
        if (basePlayerInfo == null) {
            return;
        }
        TDDeviceBaseInfo deviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if (deviceBaseInfo == null) {
            OpenLogUtil.e("checkRealPlayTimeOverLimit deviceInfo is null");
            return;
        }
        // Any other pairing of connection path and connection type leaves limit at 0, so live play
        // runs without a time limit.
        int connType = deviceBaseInfo.getiAddType();
        int streamConnectType = basePlayerInfo.getStreamConnectType(OpenAppUtil.getApplicationContext());
        int limit = 0;
        if (streamConnectType == EEnum.StreamConnectType.Stream_Connect_Type_STUN.getValue()) {
            if (connType == ConnType.P2PPRO.getValue()) {
                limit = videoLimitInfo.getProStunLimit();
            } else if (connType == ConnType.ALI.getValue()) {
                limit = videoLimitInfo.getAliStunLimit();
            }
        } else if (streamConnectType == EEnum.StreamConnectType.Stream_Connect_Type_RELAY.getValue()) {
            //中继
            if (connType == ConnType.P2PPRO.getValue()) {
                limit = videoLimitInfo.getProRelayLimit();
            } else if (connType == ConnType.ALI.getValue()) {
                limit = videoLimitInfo.getAliRelayLimit();
            }
        }

        // The value goes to CountdownTimer.startCountdown as its duration. Zero or negative values
        // are treated as no limit.
        if (limit > 0) {
            startVideoLimitTimeOut(limit);
        } else {
            OpenLogUtil.e("checkRealPlayTimeOverLimit limit is 0");
        }
    }

    /**
     * Replaces any running countdown, so a second first-frame event restarts the limit from its
     * full length instead of stacking timers.
     */
    private void startVideoLimitTimeOut(int limit) {
        OpenLogUtil.d("startVideoLimitTimeOut limit:" + limit);
        if (videoLimitTimer != null) {
            videoLimitTimer.cancelCountdown();
        }
        videoLimitTimer = new CountdownTimer();
        // The per-tick consumer does nothing; only completion matters.
        videoLimitTimer.startCountdown(limit, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // 倒计时中不做任何处理
            }
        }, new Runnable() {
            @Override
            public void run() {
                // 倒计时时间结束,停止直播
                OpenLogUtil.d("startVideoLimitTimeOut run stopRealPlay");
                // When time runs out, live play is stopped first, which also clears this timer.
                // The app is then told why through VideoPlayOverTimeLimit.
                stopRealPlay();
                sendPlayCallbackMes(VideoMessage.VideoPlayOverTimeLimit);
            }
        });
    }

    /**
     * Nulling the field after cancelling keeps startVideoLimitTimeOut from cancelling the same
     * timer twice.
     */
    private void stopVideoLimitTimeOut() {
        if (videoLimitTimer != null) {
            videoLimitTimer.cancelCountdown();
            videoLimitTimer = null;
        }
    }

    /**
     * 发送播放回调消息
     */
    private void sendPlayCallbackMes(VideoMessage videoMessage) {
        // Events are dropped and only logged when there is no VideoMessage or no app handler, so
        // nothing is queued for a handler set later.
        if (videoMessage == null) {
            OpenLogUtil.e("sendPlaybackMes:TextUtils.isEmpty(playerId) || message == null");
            return;
        }
        Handler handler = messageHandler;
        if (handler == null) {
            OpenLogUtil.e("sendPlaybackMes:handler == null");
            return;
        }
        Message message = handler.obtainMessage();
        // what carries the VideoMessage value and obj carries playerId, so one app handler can
        // serve several players and tell their events apart.
        message.what = videoMessage.getValue();
        message.obj = playerId;
        messageHandler.sendMessage(message);
    }

    /**
     * 获取播放器信息
     *
     * @param listener 失败时回调的监听器，可为空
     * @param tag      日志标记
     * @return TDBasePlayerInfo
     */
    private TDBasePlayerInfo getBasePlayerInfo(OpenListener.BaseListener listener, String tag) {
        // Looks the player up on every call instead of caching it, so a player released from
        // TDPlayerManage is seen at once. The listener, when given, hears OpenPlayerGetFailed.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            OpenLogUtil.e(tag + ":playerInfo == null");
            if (listener == null) {
                return null;
            }
            listener.onError(ErrorMessage.ErrorMessage_OpenPlayerGetFailed);
            return null;
        }
        return playerInfo;
    }

    /**
     * 获取设备信息
     *
     * @param listener 失败时回调的监听器，可为空
     * @param tag      日志标记
     * @return TDDeviceBaseInfo
     */
    private TDDeviceBaseInfo getDeviceBaseInfo(OpenListener.BaseListener listener, String tag) {
        // An empty or null deviceId returns null with no log and no listener call, so callers that
        // pass a listener still end silently in that case.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if (deviceInfo == null) {
            if (listener == null) {
                return null;
            }
            listener.onError(ErrorMessage.ErrorMessage_OpenDeviceGetFailed);
            OpenLogUtil.e(tag + ":deviceInfo == null");
            return null;
        }
        return deviceInfo;
    }

    /**
     * 获取错误码描述信息
     *
     * @param code int
     * @return ErrorMessage
     */
    private ErrorMessage getErrorMessage(int code) {
        // Example: 0 becomes Success, TD_SDK_DEVICE_VIDEO_NOT_PLAY keeps its own message, and any
        // other code, such as -1, is logged and becomes OperationFailed. The video-not-playing
        // check comes first, so that code never reaches the 0 test.
        ErrorMessage errorMessage;
        if (code
                == TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue()) {
            errorMessage = ErrorMessage.ErrorMessage_SDK_DEVICE_VIDEO_NOT_PLAY;
        } else if (code == 0) {
            errorMessage = ErrorMessage.ErrorMessage_Success;
        } else {
            OpenLogUtil.e("getErrorMessage, OperationFailed, ret= " + code);
            errorMessage = ErrorMessage.ErrorMessage_OperationFailed;
        }
        return errorMessage;
    }

    /**
     * 视频数据解密
     *
     * @param pwd      密码
     * @param listener 返回结果监听器
     */
    @Override
    public void videoDecrypt(String pwd, Listener listener) {
        // Needs a listener and a non-empty password, but no permission check. The engine's boolean
        // answer chooses between onSuccess and VideoDecryptFailed.
        OpenLogUtil.i("videoDecrypt");
        if (listener == null) {
            OpenLogUtil.e("listener == null");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            OpenLogUtil.e("pwd is empty");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        TDBasePlayerInfo basePlayerInfo = getBasePlayerInfo(listener, "videoDecrypt");
        if (basePlayerInfo == null) {
            OpenLogUtil.e("basePlayerInfo == null");
            return;
        }
        // This decrypt call does not update playbackPwd, so it does not change what startPlayback
        // sends.
        basePlayerInfo.videoDecrypt(pwd, new TDSDKListener.TDRealPlayDecryptCallBack() {
            @Override
            public void onSuccess(boolean success) {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onError(ErrorMessage.ErrorMessage_VideoDecryptFailed);
                }
            }
        });
    }

    /**
     * Two asynchronous steps: the device's PTZ path-reset state is read first, and the reset is
     * issued only when that state allows it.
     */
    @Override
    public void setPTZPathReset(Listener listener) {
        if (listener == null) {
            return;
        }
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(PermissionType.PERMISSION_PTZ);
        if (errorMessage != null) {
            listener.onError(errorMessage);
            return;
        }
        TDDeviceBaseInfo basePlayerInfo = getDeviceBaseInfo(listener, "getPTZResetState");
        if (basePlayerInfo == null) {
            return;
        }
        // Reading the state is itself a device request. Its failure is reported as
        // PTZPathRestFailed, the same message as a failed reset.
        basePlayerInfo.getPTZPathReset(channelNum, new TDSDKListener.TDGetPTZPathResetCallback() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("getPTZResetState:onError:" + errorCode);
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_PTZPathRestFailed);
                }
            }

            @Override
            public void onSuccess(int status) {
                OpenLogUtil.e("getPTZResetState:onSuccess:" + status);
                if (listener == null) {
                    return;
                }
                // 状态为2时可以复位
                if (status == 2) {
                    // The device's boolean in onSuccess is logged but not checked, so any success
                    // callback counts as a completed reset.
                    basePlayerInfo.setPTZPathReset(channelNum, new TDSDKListener.TDSetPTZPathResetCallback() {
                        @Override
                        public void onSuccess(boolean status) {
                            OpenLogUtil.e("setPTZPathReset:onSuccess:" + status);
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            OpenLogUtil.e("setPTZPathReset:onError:" + errorCode);
                            if (listener != null) {
                                listener.onError(ErrorMessage.ErrorMessage_PTZPathRestFailed);
                            }
                        }
                    });
                } else {
                    // State 3 reports PTZPathResetting, and any other value except 2 reports
                    // PTZPathRestTimesOutOfLimit. For example, a state of 0 gives the
                    // times-out-of-limit message.
                    listener.onError(status == 3 ? ErrorMessage.ErrorMessage_PTZPathResetting : ErrorMessage.ErrorMessage_PTZPathRestTimesOutOfLimit);
                }
            }
        });
    }
}
