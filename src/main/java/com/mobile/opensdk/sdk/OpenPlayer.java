/*
 * Represents one player bound to a device channel, covering live view, sound, PTZ and preset
 * control, voice talk, local recording, snapshots and recorded-file playback. Synchronous
 * operations return an ErrorMessage and status getters return booleans. Longer operations such as
 * cruise, 3D location and file searches report through OpenListener callbacks instead. In this
 * class every operation returns null, false or 0, and the constructor assigns none of the public
 * fields, so working behaviour comes from subclasses.
 */
package com.mobile.opensdk.sdk;

import android.os.Handler;
import android.widget.FrameLayout;

import com.mobile.basesdk.bean.LocationConfig;
import com.mobile.opensdk.config.Enum;
import com.mobile.opensdk.config.ErrorMessage;

import java.util.Calendar;

public class OpenPlayer {

    /**
     * Public identity fields read by getDeviceId, getPlayerId and getChannelNum; streamType is an
     * int here while the stream getter and setter use Enum.StreamType.
     */
    public String playerId, deviceId;
    public int channelNum, streamType;
    public FrameLayout frameLayout;
    /**
     * Starts as an empty string rather than null; setPlaybackPwd leaves it unchanged in this
     * class.
     */
    public String playbackPwd = "";

    public OpenPlayer(String deviceId, String playerId, int channelNum, int streamType) {

    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getChannelNum() {
        return channelNum;
    }

    /**
     * Returns null here regardless of the int streamType field.
     */
    public Enum.StreamType getVideoStream() {
        return null;
    }

    public FrameLayout getFrameLayout() {
        return this.frameLayout;
    }

    public void setVideoStream(Enum.StreamType streamType) {
    }

    public void setHandler(Handler handler) {
    }

    /**
     * The view passed in is not stored in this class, so getFrameLayout keeps returning whatever
     * frameLayout already holds.
     */
    public boolean setPlayerView(FrameLayout frameLayout) {

        return false;
    }

    public ErrorMessage setVideoDecoderType(Enum.VideoDecoderType type) {
        return null;
    }

    public ErrorMessage startRealPlay() {
        return null;
    }

    public ErrorMessage stopRealPlay() {
        return null;
    }

    public boolean getPlayStatus() {
        return false;
    }


    public ErrorMessage openSound() {
        return null;
    }

    public ErrorMessage closeSound() {
        return null;
    }


    public boolean getOpenSoundStatus() {
        return false;
    }

    public ErrorMessage controlPTZ(Enum.PTZ_CMD command) {
        return null;

    }

    public ErrorMessage controlPreset(Enum.PTZ_CMD command, int presetIndex) {
        return null;
    }

    /**
     * Unlike controlPTZ, the outcome comes through the listener rather than a returned
     * ErrorMessage; in this class the listener is never called.
     */
    public void setCruise(int index, boolean isStart, OpenListener.Listener listener) {

    }

    public void set3DLocation(LocationConfig locationConfig, OpenListener.Listener listener) {

    }

    public void setPTZPathReset(OpenListener.Listener listener) {
    }

    public void startVoiceTalk(boolean isPaasThroughNeeded, OpenListener.Listener listener) {
    }

    public ErrorMessage stopVoiceTalk() {
        return null;
    }


    public boolean getTalkStatus() {
        return false;
    }

    public ErrorMessage startLocalRecord(String filePath) {
        return null;
    }

    public ErrorMessage stopLocalRecord() {
        return null;
    }

    public boolean getRecordStatus() {
        return false;
    }

    public ErrorMessage capturePicture(String filePath) {
        return null;
    }


    public void videoDecrypt(String newPwd, OpenListener.Listener listener) {
    }

    public void setPlaybackPwd(String newPwd) {

    }


    public void findPlaybackFileList(Calendar startTime, Calendar endTime, OpenListener
            .FindPlaybackFileListListener
            listener) {

    }

    public void findAlarmRecordFile(Calendar startTime, Calendar endTime, Calendar alarmTime, OpenListener
            .FindAlarmPlaybackFileListener
                                            listener) {

    }

    public ErrorMessage startPlayback(Calendar startTime, Calendar endTime) {
        return null;
    }

    public ErrorMessage pausePlayback() {
        return null;

    }

    public ErrorMessage resumePlayback() {
        return null;
    }


    public ErrorMessage stopPlayback() {
        return null;
    }

    public boolean getPlayBackStatus() {
        return false;
    }




    public ErrorMessage playBackFastForward(int speed) {
        return null;
    }

    /**
     * currentPositions is an array the caller passes in for progress values; this class writes
     * nothing into it.
     */
    public ErrorMessage getPlayProgress(int[] currentPositions) {
        return null;
    }

    /**
     * The long return value in this class is always 0.
     */
    public long realPlayGetRxBytesPerSec(){
        return 0;
    }

}
