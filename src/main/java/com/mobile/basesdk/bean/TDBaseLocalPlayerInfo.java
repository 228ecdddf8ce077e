/*
 * Declares only abstract methods and no state, so a concrete player supplies every operation:
 * starting, stopping, pausing, resuming and stepping file playback, seeking by int position or
 * float progress, speed, sound, snapshots, audio clip playback and decryption by password. The
 * int, long and boolean results are whatever the implementation reports; nothing here fixes their
 * meaning or ranges.
 */
package com.mobile.basesdk.bean;

import android.os.Handler;
import android.view.SurfaceView;

/**
 * A player of local recordings (TDPlayerManage.createLocalPlayer): playback of a file with its
 * position, speed and sound, capture, and the engine events addressed to it (sendMainMessage).
 */
public abstract class TDBaseLocalPlayerInfo {
    public abstract int capturePicture(String picturePath);

    public abstract int closeSound();

    public abstract int destroy();

    public abstract int getDecodeType();

    public abstract int getLocalPlayPos();

    public abstract int getLocalPlayTime();

    public abstract int getLocalPlayTotalTime();

    public abstract long getPlayFd();

    public abstract long getPlayStatus();

    public abstract String getPlayerId();

    public abstract SurfaceView getSurface();

    public abstract long openSound();

    public abstract int pauseLocalPlay();

    public abstract int playLocalStep();

    public abstract int resumeLocalPlay();

    public abstract boolean sdkLocalPlayVideoDecryptWithPwd(String password);

    public abstract int sdkPlayFast(int speed);

    public abstract int sdkPlayFastbackward();

    public abstract int sdkPlayGetPlayTime();

    public abstract float sdkPlayGetPos();

    public abstract int sdkPlayPause();

    /**
     * Seeks by a float progress, while setLocalPlayPos seeks by an int position; the scale of each
     * is left to the implementation.
     */
    public abstract int sdkPlaySetPos(float progress);

    /**
     * Same parameter shape as TDDeviceBaseInfo.sendMainMessage, an int, a String and an int, but
     * carrying a device id and a user node id.
     */
    public abstract void sendMainMessage(int msg, String devId, int userNodeId);

    public abstract void setHandler(Handler mHandler);

    public abstract int setLocalPlayPos(int pos);

    /**
     * Takes an int handle, while getPlayFd reads one back as a long.
     */
    public abstract void setPlayFd(int fd);

    public abstract void setPlayerDefaultMute(boolean isSound);

    public abstract long startAudioAMRPlay(String alarm);

    public abstract long startAudioRecordingPlay(int a, String b);

    public abstract int startLocalPlay(String videoPath, boolean isNeedOpenFile);

    public abstract long stopAudioRecordingPlay(long fd);

    public abstract int stopLocalPlay();
}
