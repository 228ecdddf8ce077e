/*
 * The native NVR/camera library: device logon, config tasks, live view, device and cloud
 * playback, download, talk, local recording, PTZ and the P2PPro connection. The sdk* calls take the
 * integer handles the library gives out (logon, play, talk, download) and answer -1 on failure,
 * or 0 where they report a status; config tasks (sdkGetConfigEx, sdkSetconfigEx, ...) return a
 * task handle and answer later through the MessageCallBackController handed in, once startTask
 * has run them. Events of logged-on devices and players come back through TDDeviceManage's and
 * TDPlayerManage's MainNotifyFun.
 */
package com.mobile.wiget;

import android.view.SurfaceView;

import com.mobile.basesdk.bean.CertInfo;
import com.mobile.basesdk.bean.Client_PTZ_Command;
import com.mobile.basesdk.bean.LogonHostInfo;
import com.mobile.basesdk.bean.TDPtzPosInfo;
import com.mobile.common.po.CloudPlayInfo;
import com.mobile.common.po.DownloadInfo;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.common.po.MyVideoConfigInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.wiget.callback.MessageCallBackController;

/**
 * Stateless apart from the singleton: every other member is a native method, and calling one
 * before its library is loaded throws UnsatisfiedLinkError.
 */
public class BusinessController {
    private static BusinessController instance;

    /**
     * Creates the single instance on first use; synchronized so that two threads racing on the
     * first call still share one object.
     */
    public static synchronized BusinessController getInstance() {
        if (instance == null) {
            instance = new BusinessController();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private BusinessController() {
    }

    // start-up, certificates and logging
    public native int sdkInitDDNSOpenSdk();

    public native int initProSdk();

    public native int getCertInfo(String proNeedInfo, CertInfo certInfo);

    public native int setCertInfoToCurl(String clientCertDer, String clientKeyDer);

    public native void setOpenLog(boolean open);

    public native void setUseApiEnable(boolean enable);

    public native boolean isUseApiEnable();

    public native int getLastErrorCode();

    // device logon
    public native int sdkLogonHostByType(int logonFd, String address, int connType, int subType, LogonHostInfo info);

    /**
     * This logonFd is the same handle that the config, live view, talk and device playback calls
     * below take as their first argument.
     */
    public native int sdkLogoffHost(int logonFd);

    public native String getIpByHostId(String hostId);

    /**
     * Same shape as the config tasks: a long task handle comes back now, and the answer arrives
     * later through the controller.
     */
    public native long getHostinfo(String hostId, MessageCallBackController controller);

    public native int sdkGetMyVideoInfo(MyVideoConfigInfo info);

    public native int devUpgrade(int logonFd, String upgradeFilePath);

    // P2PPro connection
    public native String getP2PProClientId();

    public native int sdkP2PProConnect(int logonFd, String sessionId, String token);

    public native int setP2pproStunMsg(int logonFd, String description);

    public native String getMedTransportIp(int logonFd);

    // config, synchronous and as tasks
    public native int sdkGetConfig(int logonFd, int channel, int command, Object config);

    public native int sdkSetConfig(int logonFd, int channel, int command, Object config);

    /**
     * Task form: it only builds the task and returns its handle, which startTask then runs; the
     * answer reaches this controller's MessageNotify with that handle as taskId, and it is dropped
     * if the controller has no listener yet.
     */
    public native long sdkGetConfigEx(int logonFd, int channel, int command, Object config, MessageCallBackController controller);

    public native long sdkSetconfigEx(int logonFd, int channel, int command, Object config, MessageCallBackController controller);

    public native long sdkUploadAlertChannelConfig(int logonFd, Object config, MessageCallBackController controller);

    public native long sdkGetAudioRecordingListEx(int logonFd, int channel, MessageCallBackController controller);

    public native long sdkPlayAudioRecordingEx(int logonFd, int channel, String param, MessageCallBackController controller);

    /**
     * Runs a task built by one of the long-returning calls above, and stopTaskEx takes the same
     * handle to stop it.
     */
    public native int startTask(long taskId);

    public native int stopTaskEx(long taskId);

    public native int sdkSendComData(int logonFd, byte[] data, int length, int form);

    // live view
    public native int sdkRealplayStart(int logonFd, RealPlayInfo info, SurfaceView surface);

    public native int sdkRealplayStop(int playFd);

    public native int sdkRealplayOpenSound(int playFd);

    public native int sdkRealplayCloseSound(int playFd);

    public native int sdkRealplayCapturePic(int playFd, int type, String picPath);

    public native long sdkRealplayGetRxBytesPerSec(int playFd);

    /**
     * Unlike sdkRealplayGetRxBytesPerSec, it also takes a stream type, which comes before the play
     * handle.
     */
    public native long sdkGetRxBytesPerSec(int streamType, int playFd);

    /**
     * Works on an existing play handle, giving it a SurfaceView and a decoder type.
     */
    public native int sdkSetPlayerWindowsChanged(int playFd, SurfaceView surface, int decoderType);

    /**
     * Looked up by channel id, not by a play handle.
     */
    public native SurfaceViewEx getSurfaceViewEx(int channelId);

    public native int sdkVideoDecrypt(int playFd, String password);

    public native int sdkLocalPlayVideoDecrypt(int playFd, String password);

    public native int sdkStartPicStream(int logonFd, RealPlayInfo info);

    public native int sdkGetSeiDataInfo(int playFd, TDPtzPosInfo info);

    public native int sdkParseSeiDataInfo(int playFd, int state);

    // device playback
    public native int sdkHardplayStartEx2(int logonFd, int channel, int streamType, HardPlayInfo info, SurfaceView surface);

    public native int sdkHardplayStop(int playFd, boolean showLastFrame);

    /**
     * command picks the action, param is its text with paramLength passed separately, and result
     * is an int array the native side can write into because arrays pass by reference; the cloud
     * and download control calls take the same five arguments.
     */
    public native int sdkHardplayControl(int playFd, int command, String param, int paramLength, int[] result);

    /**
     * The time is a long whose unit this class does not fix.
     */
    public native int sdkHardPlaySeek(int playFd, long time);

    public native int sdkHardplayCapturePic(int playFd, int type, String picPath);

    public native int sdkPlaybackDecrypt(int playFd, String password);

    // cloud playback
    public native int sdkStartCloudPlay(CloudPlayInfo info, SurfaceView surface);

    public native int sdkCloudPlayControl(int playFd, int command, String param, int paramLength, int[] result);

    public native int sdkCloudPlaySeek(int playFd, long time);

    /**
     * Takes only the CloudPlayInfo, with no surface, unlike sdkStartCloudPlay.
     */
    public native int sdkDownloadCloudPlay(CloudPlayInfo info);

    // download
    public native int sdkStartDownload(DownloadInfo info);

    /**
     * Returns a boolean rather than the int status that the other stop calls give.
     */
    public native boolean sdkStopDownload(int downloadFd);

    public native int sdkDownloadControl(int downloadFd, int command, String param, int paramLength, int[] result);

    /**
     * The only static native here, so it can be called without getInstance.
     */
    public static native int sdkGetDownloadProgress(int downloadFd);

    // talk
    public native int sdkStartTalkByType(int logonFd, int channel, TalkInfo info, int type, Object userData);

    /**
     * Takes the talk handle that a talk start returned.
     */
    public native int sdkStopTalk(int talkFd);

    public native int sdkTalkControl(int talkFd, int command, int value);

    // local recording
    public native int sdkStartRecord(int playFd, String fileName);

    /**
     * Stops the recording that sdkStartRecord began on the same play handle; the playback pair
     * below does the same for device playback, with an extra type argument on start.
     */
    public native int sdkStopRecord(int playFd);

    public native int sdkPlaybackStartRecord(int playFd, String fileName, int type);

    public native int sdkPlaybackStopRecord(int playFd);

    /**
     * Converts a local recording of the device's format (.sdv) into an MP4 file; 0 on success.
     */
    public native int sdkTransSdvToMp4(String sdvPath, String mp4Path, String password);

    // PTZ
    public native int sdkPTZControlEx2(int playFd, Client_PTZ_Command command, int channel);
}
