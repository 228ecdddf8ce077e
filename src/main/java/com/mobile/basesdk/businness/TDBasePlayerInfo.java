/*
 * Defines the base of a video player session whose subclasses supply live view, playback, voice
 * talk, PTZ control, recording and download, while the base keeps the shared loading-progress
 * state and the talk audio routing. The progressInfo object is built by initProgressInfo, and
 * every progress helper does nothing until then. startRealPlay starts its timer, stage and status
 * calls update it, stopRealPlayProgress halts the timer, and destroy releases and nulls it so a
 * later init builds a new one. startSetAudioManager and stopSetAudioManager form a pair: the first
 * routes audio to Bluetooth SCO or the speakerphone, and the second undoes either route. Concrete
 * defaults return -1 or 0 for subclasses that do not override them.
 */
package com.mobile.basesdk.businness;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.Client_PTZ_UserData;
import com.mobile.basesdk.bean.FacePicInfo;
import com.mobile.basesdk.bean.LocationConfig;
import com.mobile.basesdk.bean.LogonHostInfo;
import com.mobile.basesdk.bean.PlayBackTimeZoomInfo;
import com.mobile.basesdk.bean.RealPlayProgressInfo;
import com.mobile.basesdk.bean.RealPlayStageInfo;
import com.mobile.basesdk.bean.TDPlaybackParam;
import com.mobile.basesdk.callback.TDExternalRenderListener;
import com.mobile.basesdk.callback.TDSDKListener;

import java.util.Calendar;

public abstract class TDBasePlayerInfo {
    /**
     * Starts false and changes only through the setter below or a direct write, because the field
     * is public.
     */
    public boolean isSupportRealTimePosAbility = false;
    /**
     * Stays null until initProgressInfo runs and is set back to null by destroy, so every helper
     * that touches it checks for null first.
     */
    public RealPlayProgressInfo progressInfo = null;

    public void setSupportRealTimePosAbility(boolean isSupportRealTimePosAbility) {
        this.isSupportRealTimePosAbility = isSupportRealTimePosAbility;
    }

    public abstract String getDeviceId();
    public abstract void audioFocus();
    public abstract boolean initWithFatherView(FrameLayout view);
    public abstract void setRemoveSurfacce(boolean isRemove);
    public abstract void setHaveShowLongNoFrame(boolean bshow);
    public abstract void setPlayerDefaultMute(boolean isMute);
    public abstract String getPlayerId();
    public abstract int getPlayFd();
    public abstract int getTalkFd();
    public abstract void setHandler(Handler mHandler);
    public abstract void refreshSufaceView();
    public abstract void releasePlayback();
    public abstract boolean setSurfaceView(SurfaceView surfaceView);
    public abstract void removeOrAddVideoSurface(boolean please_remove);
    public abstract void setBackWindowsChanged(FrameLayout windows);
    public abstract void setPlayerContentMode(int contentMode);
    public abstract void showSurfaceView(int invisibleLayoutNum);
    public abstract void setUseExternalRender(boolean canUse, TDExternalRenderListener listener);
    public abstract SurfaceView getSurface();
    public abstract void sendMainMessage(int what, String key, int value);
    public abstract boolean getPlayStatus();
    public abstract boolean getTalkStatus();
    public abstract void startVoiceTalkWithoutVideo(boolean bDevice,TDSDKListener.TDOpenTalkCallback listener);
    public abstract void startVoiceTalk(boolean nVideo, TDSDKListener.TDOpenTalkCallback cb);
    public abstract int stopVoiceTalk();
    public abstract int stopVoiceTalkWithoutVideo();
    public abstract int setVoiceTalkStatus(boolean enable, boolean isDevice);
    public abstract int capturePicture(String fullpath);
    public abstract int openSound();
    public abstract int closeSound();
    public abstract boolean getOpenSoundStatus();
    public abstract int startLocalRecordWithFile(String fullPath);
    public abstract int stopLocalRecord();
    public abstract boolean getRecordStatus();
    public abstract void stopDownloadVideo();
    public abstract int getBufferedFrameCount();
    public abstract void setVideoBufferedFrameCount(int count);
    public abstract void setVideoStream(int streamType);
    public abstract int getStreamType();
    public abstract void setVideoDecoderType(int decodeType);
    public abstract int getDecoderType();
    public abstract void sendDevice3DPoint(boolean normal);
    public abstract boolean isHaveShowLongNoFrame();
    public abstract boolean isHaveShowLostVideo();
    public abstract int controlWiper(int npreset);
    public abstract int setDDNSCruise(int cmd, boolean start);
    public abstract int controlPreset(int ncmd, int npreset, int speed);
    public abstract int controlZoom(int ncmd, int speed);
    public abstract int controlZoom(int ncmd, int speed, Client_PTZ_UserData pPtzUserData);
    public abstract int controlPTZ(int ncmd, int speed);
    public abstract int controlPTZ(int ncmd, int speed, Client_PTZ_UserData cPtzuData);
    public abstract int controlPTZ(int ncmd, int speed, int param, Client_PTZ_UserData cPtzuData);
    public abstract int isShowSmartLine(boolean show);
    public abstract int isShowPlayBackSmartLine(boolean show);
    public abstract void setHaveShowLostVideo(boolean show);
    public abstract int startHlsPlayWithFileName(Calendar start, Calendar end, String fileName , long size);
    public abstract void set3DLocation(int channelNo, LocationConfig config, TDSDKListener.TDSet3DCallBack callBack);
    public abstract void controlPTZCallback(int ncmd, int speed, TDSDKListener.TDPTZControlCallBack callback);
    public abstract int startPlayback(String streamUrl, Calendar start, Calendar end, String fileName , int size);
    public abstract int startPlayback(Calendar start, Calendar end, String fileName, String deviceId, int channel);
    public abstract void getPlayBackSesson(String fileName, int size, TDSDKListener.TDGetPlayBackSessonIdCallBack callback);

    /**
     * Unlike the abstract startPlayback overloads, this one is concrete; the base starts nothing
     * and returns -1.
     */
    public int startPlayback(TDPlaybackParam playbackParam) {
        return -1;
    }

    public abstract void findPlaybackFileList(Calendar date, Calendar startTime, Calendar endTime, String deviceId, int searchType, int recordType, PlayBackTimeZoomInfo playBackTimeZoomInfo, boolean isFirst, TDSDKListener.TDFindPlaybackFileListCallback callback);
    public abstract int playBackSeek(Calendar showTime);
    public abstract int playBackFastForward(int speed);
    public abstract int playBackRewind(int speed);
    public abstract int playBackStep();
    public abstract int pausePlayback();
    public abstract int startPicStream();
    public abstract int stopPicStream();
    public abstract void sendPicStreamData(FacePicInfo faceInfo);
    public abstract void setPicStreamCallBack(TDSDKListener.TDGetPicStreamCallBack callBack);
    public abstract void setPlayerWindowsChanged(FrameLayout newFatherWindow);
    public abstract int stopPlayback();
    public abstract int updateHardPlay(int []sliderInfoArr);
    public abstract int resumePlayback();
    public abstract int resumeVideoPlayback();
    public abstract int startClientPlayback(Calendar start, Calendar end, String fileName, String deviceId, int channel);
    public abstract void downloadVideo(Calendar startCalendar, Calendar endCalendar, String fileName, boolean isKeepRatio, String savePath, String devicePwd, int screenResoutionMode, final TDSDKListener.TDDownloadVideoCallback downloadVideoCallback);
    public abstract void downloadCloudVideoWithFilePath(String fileName, String devicePwd, String filePath, TDSDKListener.TDDownloadVideoCallback downloadVideoCallback);
    public abstract int getPicStreamFd();
    public abstract int stopDownloadPlayback();
    public abstract boolean videoDecrypt(String devicePwd, TDSDKListener.TDRealPlayDecryptCallBack tdRealPlayDecryptCallBack);
    public abstract void ptSdkFindFileEx(Client_DVR_TIME startTime, Client_DVR_TIME endTime, String fileName, int channel, int type, LogonHostInfo logonHostInfo, TDSDKListener.TDGetPTSDKFileCallBack getPTSDKFileCallBack, int groupType);
    public abstract void playBackVideoDecrypt(Calendar startTime, Calendar endTime, String newPwd);
    public abstract void playBackVideoDecryptByFile(Calendar startTime, Calendar endTime, long beginDate, String newPwd);
    public abstract int startPlaybackByFile(Calendar startTime, Calendar endTime, long beginDate, String newPwd);

    /**
     * The base of this five-argument overload ignores all arguments and returns -1; only the
     * four-argument form is abstract.
     */
    public int startPlaybackByFile(Calendar startTime, Calendar endTime, long beginDate, String newPwd, int type) {
        return -1;
    }

    /**
     * The base does not touch progressInfo here, so its timer keeps running until
     * stopRealPlayProgress or destroy is called.
     */
    public int stopRealPlay() {
        return -1;
    }

    /**
     * Starts the progress timer only if initProgressInfo has already run, then returns -1 either
     * way; an override that skips super never starts the timer.
     */
    public int startRealPlay() {
        if (this.progressInfo != null) {
            this.progressInfo.startTimer();
        }
        return -1;
    }

    /**
     * The stage object is passed to progressInfo unchanged, including null; the call is dropped
     * when progressInfo does not exist.
     */
    public void updateNewStageInfo(RealPlayStageInfo playStageInfo) {
        if (this.progressInfo != null) {
            this.progressInfo.setCurrentStageInfo(playStageInfo);
        }
    }

    /**
     * Runs only once per instance: after init("A", 1), a call to init("B", 2) is ignored and the
     * device and channel stay A and 1 until destroy clears progressInfo. A new instance always
     * begins at TEST_STAGE_INFO.
     */
    public void initProgressInfo(String deviceId, int channelNo) {
        if (this.progressInfo == null) {
            this.progressInfo = new RealPlayProgressInfo();
            this.progressInfo.setCurrentStageInfo(RealPlayStageInfo.TEST_STAGE_INFO);
            this.progressInfo.setDeviceId(deviceId);
            this.progressInfo.setChannelNo(channelNo);
        }
    }
    /**
     * The rate is forwarded unchanged with no range check; nothing happens before
     * initProgressInfo.
     */
    public void setProgressSpeed(float rate) {
        if (this.progressInfo != null) {
            this.progressInfo.setProgressSpeed(rate);
        }
    }
    /**
     * Sets status 1, which is the value resumeRealPlayProgress reverses by writing 0; the timer is
     * not stopped.
     */
    public void hideRealPlayProgress() {
        if (this.progressInfo != null) {
            this.progressInfo.setStatus(RealPlayProgressInfo.STATUS_WAIT);
        }
    }
    /**
     * Writes status 0, undoing hideRealPlayProgress on the same progressInfo object.
     */
    public void resumeRealPlayProgress() {
        if (this.progressInfo != null) {
            this.progressInfo.setStatus(RealPlayProgressInfo.STATUS_UPDATE);
        }
    }
    /**
     * Stops only the timer and keeps the object, so its device, channel, stage and listener
     * survive and startRealPlay can restart the timer.
     */
    public void stopRealPlayProgress() {
        if (this.progressInfo != null) {
            this.progressInfo.stopTimer();
        }
    }

    /**
     * Returns 0, unlike the -1 defaults elsewhere in the class, and does nothing else.
     */
    public int pauseDownloadCloudVideo() {
        return 0;
    }

    /**
     * Also returns 0 without any effect, matching pauseDownloadCloudVideo.
     */
    public int resumeDownloadCloudVideo() {
        return 0;
    }

    /**
     * The base has no download handle and returns -1.
     */
    public int getDownloadFd() {
        return -1;
    }

    /**
     * A listener given before initProgressInfo is dropped and not stored for later, so call this
     * after init and again after any destroy.
     */
    public void setUpdateLoadingProgressListener(RealPlayProgressInfo.OnUpdateProgressListener listener) {
        if (this.progressInfo != null) {
            this.progressInfo.setListener(listener);
        }
    }

    /**
     * Calls destroy on progressInfo before clearing the reference, so a second call is a no-op.
     * The method returns -1 in every case.
     */
    public int destroy() {
        if (this.progressInfo != null) {
            this.progressInfo.destroy();
            this.progressInfo = null;
        }
        return -1;
    }
    public abstract void setLogonFd(int FD);
    public abstract void setShowConnectProgress(boolean show);

    public abstract long realPlayGetRxBytesPerSec();
    public abstract long remotePlayGetRxBytesPerSec(int retByPlayType);
    public abstract boolean sdkLocalPlayVideoDecryptWithPwd(String newPwd);
    public abstract String getVideoConnectIp(Context context);
    public abstract int getStreamConnectType(Context context);
    public abstract void setPlayBackStatus(int nStatus);
    public abstract boolean getPlayBackStatus();
    public abstract boolean isRealStartPlayBack();
    public abstract boolean isSmartOpenSound();

    public abstract void setConnectProgressListener(TDSDKListener.TDConnectProgressCallBack connectProgressCallBack);

    /**
     * Holds a plain value with no validation; it stays null until setServerId is called and is not
     * used by any other method here.
     */
    private String serverId;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public abstract boolean isRealPlayEncrypt();

    /**
     * Gets the audio service from the application context returned by Utils.getApp(), so it does
     * not need a Context argument; it returns quietly if the service is missing.
     */
    public void startSetAudioManager() {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return ;
        }
        // When A2DP output is on, audio goes over SCO and the mode is left as it was. Otherwise
        // the device switches to communication mode with the speakerphone on.
        if(audioManager.isBluetoothA2dpOn()){
            //蓝牙播放
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }else{
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * Undoes startSetAudioManager whichever branch that call took, and also runs safely when start
     * was never called.
     */
    public void stopSetAudioManager() {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return ;
        }
        // SCO is stopped only if it is currently on, so a call after the speakerphone branch skips
        // this step.
        if(audioManager.isBluetoothScoOn()){
            //蓝牙播放
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        // The mode and speakerphone are always reset, even when only Bluetooth was in use, which
        // leaves audio in normal mode with the speaker off.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);//扬声器
    }

}
