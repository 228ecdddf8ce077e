/*
 * Runs one video channel of a device: live view, recorded playback from the device or from cloud
 * files, two-way talk, PTZ and zoom, local recording, video download and a face-picture stream.
 * Most start paths check the device record's STUN result and either open a direct hole-punched
 * stream or first fetch a relay endpoint from P2PProHttpClient, then pass a filled info object to
 * BusinessController, which returns an integer handle kept in playFd, talkFd, downloadFd or
 * picStreamFd, where -1 means none. Native events arrive in sendMainMessage, which updates the
 * shared flags (isPlay, playBackStatus, isPlayComplete, talkFd) and forwards TDMessageCode
 * messages tagged with playerId to the handler given to setHandler. PTZ commands, talk codec
 * lookup and recording search go through invokeService with JSON built by buildInvokeServiceParam.
 * A surface must be set through initWithFatherView or setSurfaceView before playing, and
 * setHandler must be called before any notification can reach the caller.
 */
package com.mobile.tdp2pprosdk;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.Client_PTZ_Command;
import com.mobile.basesdk.bean.Client_PTZ_UserData;
import com.mobile.basesdk.bean.FacePicInfo;
import com.mobile.basesdk.bean.HardPlayFile;
import com.mobile.basesdk.bean.LocationConfig;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.basesdk.bean.LogonHostInfo;
import com.mobile.basesdk.bean.PlayBackTimeZoomInfo;
import com.mobile.basesdk.bean.RealPlayStageInfo;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.TDHardPlayFile;
import com.mobile.basesdk.bean.TDPtzPosInfo;
import com.mobile.basesdk.bean.TalkEncoderInfo;
import com.mobile.basesdk.businness.TDBasePlayerInfo;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.basesdk.callback.TDExternalRenderListener;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.SDKMacro;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.basesdk.config.TDConstants.TDMessageCode;
import com.mobile.basesdk.utils.TimeZomeUtil;
import com.mobile.common.po.CloudPlayInfo;
import com.mobile.common.po.DownloadInfo;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TalkInfo;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.tdp2pprosdk.bean.P2PProError;
import com.mobile.tdp2pprosdk.bean.P2PProInvokeServiceParam;
import com.mobile.tdp2pprosdk.bean.RelayEndpoint;
import com.mobile.tdp2pprosdk.bean.RequestVodEndpointBean;
import com.mobile.tdp2pprosdk.callback.TDProHttpCallback;
import com.mobile.tdp2pprosdk.callback.TDProInvokeServiceCallback;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.NetworkUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native callbacks reach this player through its own MessageCallBackController, which the
 * constructor points at this instance; live view and playback share one playFd, so the isPlay and
 * isPlayBackPlay flags decide which native API family each call uses.
 */
public class TDProPlayerInfo extends TDBasePlayerInfo implements MessageCallBackController.MessageCallBackControllerListener {

    private String TAG = TDProPlayerInfo.class.getSimpleName();
    private FrameLayout contentView;
    /**
     * Handle shared by live view and device or cloud playback; which kind it belongs to is told by
     * isPlay and isPlayBackPlay, and most methods refuse to act while it is -1.
     */
    private int playFd = -1;//播放句柄
    private MessageCallBackController messageCallBack = new MessageCallBackController();
    /**
     * Becomes true only when the first live frame event (40) arrives, not when the start call
     * returns, so sound, talk, PTZ and capture stay refused until video is actually shown;
     * stopRealPlay clears it once the native stop succeeds.
     */
    private boolean isPlay = false;//是否已经播放
    /**
     * Set as soon as a live start is issued, including while the relay endpoint is still being
     * fetched; it blocks a second startRealPlay and lets the pending relay callback see that
     * stopRealPlay has already run.
     */
    private boolean isStartPlay = false;
    private boolean isPlayBackPlay = false;//是否正在播放回放
    private String playerId, deviceId, parentId;
    private int channelNo, logonFd = -1, streamType, decoderType = 1; // 播放通道号,登录句柄,播放类型（0:主码流1:子码流2:三码流） ,解码器类型（0：硬件，1：软件）
    private AudioManager audioManager;
    private int talkFd = -1;//对讲句柄
    private Handler playerHandler;
    private boolean recordStatus = false;//录像状态
    private boolean isHaveHigherLevelUser = false;
    private Calendar playBackStartTime, playBackEndTime;
    private boolean isSoundStatus = false;//是否开启声音
    private SurfaceView surface;
    private boolean blTalkIntercom = false;
    private boolean isShowConnectProgress;
    private TDSDKListener.TDConnectProgressCallBack tdConnectProgressCallBack;
    private TDSDKListener.TDOpenTalkCallback openTalkCallback;
    private Timer connectTimer;
    private TimerTask connectTimerTask;
    private int iConnType = -1;//p2p连接方式
    private int TDTalkToNVR = 1; // 设备对讲
    private int TDTalkToChannel = 2; // 通道对讲
    /**
     * Last talk kind passed to startTalkWithType, read by isSmartOpenSound.
     */
    private int TDCurrentTalkType = 1;
    /**
     * Set by the playback-over event (63) and cleared when a device playback starts;
     * isRealStartPlayBack reads it, so seeking is refused after the recording has played to its
     * end.
     */
    private boolean isPlayComplete = false;
    private boolean isRemoveSurfacce;
    /**
     * Cloud playback position in seconds, written by updateHardPlay and reset to 0 by
     * stopPlayback.
     */
    private int iCurrentTime;//回放时间
    private boolean isPlayBackDecrypt;//回放视频是否加密
    private Timer downloadProgressTimer;
    private TDSDKListener.TDDownloadVideoCallback downloadVideoCallback;
    private boolean downloadVideo;
    private boolean isPlayBackStop;
    private String filePath;
    private String thumbImagePath;
    /**
     * The listener only logs focus changes; the same instance must be passed to requestAudioFocus
     * and abandonAudioFocus so the system can match the request with its release.
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                BCLLog.e("AudioManager-Lose focus");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                BCLLog.e("AudioManager-Get focus");
            }
        }
    };
    private int limitMaxConnectProgress = 90;
    /**
     * Fake connection progress driven by startConnectTimer, restarted at 0 for each connection and
     * kept below 100.
     */
    private int connectProgress = 0;
    /**
     * Interval in milliseconds between connection progress ticks, also used as the delay before
     * the first tick.
     */
    private int connectRefreshTime = 200;
    /**
     * openSound, closeSound, pausePlayback and resumePlayback accept only the states noted here,
     * and getPlayBackStatus reports true only for 1.
     */
    private int playBackStatus;//回放状态，0:未初始化、1:播放中 2:暂停
    private int picStreamFd = -1;//人脸播放句柄
    private boolean isPicStream = false;//是否已经播放
    private TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback;
    /**
     * Cleared when a playback first frame arrives; callers read and set it through
     * isHaveShowLostVideo and setHaveShowLostVideo.
     */
    private boolean isHaveShowLostVideo = true;//是否已提示丢帧
    private boolean isHaveShowLongNoFrame = true;//卡顿提示
    private boolean isShowDevicePosition = false; //设备位置
    /**
     * Latest pan, tilt and zoom read from the stream's SEI data; stays null until the first
     * successful read, and event 85 is not forwarded while it is null.
     */
    private TDPtzPosInfo devicePosition;
    private DevicePositionHandler devicePositionHandler;
    private TDSDKListener.TDGetPicStreamCallBack getPicStreamCallBack;
    private boolean isCloudPlay;
    /**
     * Newest zoom code requested while a zoom request is in flight; controlZoom sends it once the
     * pending request completes.
     */
    private int lastZoomCmd;
    private static final int PTZ_CMD_CALL_CRUISE = 121; //指定巡航指令
    private static final int PTZ_CMD_STOP_CRUISE = 123; //停止巡航指令
    /**
     * Allows only one zoom request at a time; set false when a zoom request is sent and true again
     * in either of its callbacks.
     */
    private boolean isZoomFinish = true;
    /**
     * Stream connection kind reported by getStreamConnectType, set by the relay and hole events
     * 87, 88 and 89 and reset to -1 by destroy.
     */
    private int connectType = -1;
    private int frameCount = 5;
    private int downloadFd = -1;
    /**
     * Pending 8-second no-frame watchdog for relay live view; disposed by the first live frame, by
     * stopRealPlay and before a new watchdog is armed.
     */
    private Disposable noFrameSubscribe;
    /**
     * Passed as arg1 of the playback-failed message on event 94 so the receiver knows how many
     * retries have happened.
     */
    private int pbReConnectCount = 0;//回放重连次数，回放首帧后清0
    private static final int SAME_PROGRESS_COUNT = 12;//12次获取到进度不增长
    private int currentSameProgressCount;
    /**
     * Bit width of one int in the channel bitmap that findPlaybackFileList builds for UTC
     * searches.
     */
    private static final int LENGHT_OF_INT = 32;//一个int32占32位
    private static final int CONN_TYPE_PLAY_VIDEO_BY_HOLE = 1;
    private static final int CONN_TYPE_PLAY_VIDEO_BY_ENDPOINT = 2;
    /**
     * Relay error code that means the relay refused another stream; live and playback relay starts
     * answer it with the OVER_RELAY_MAX_COUNT messages and open nothing.
     */
    private final int SERVER_RELAY_MAX_CONNECT_COUNT = 3100;

    /**
     * parentId is the key for looking up TDDeviceBaseInfo (login handle, STUN result,
     * permissions), while deviceId is the serial sent to the HTTP relay and invoke calls.
     */
    public TDProPlayerInfo(String playerId, String deviceId, String parentId, int channelNo,  int streamType) {
        this.playerId = playerId;
        this.deviceId = deviceId;
        this.channelNo = channelNo;
        this.streamType = streamType;
        this.parentId = parentId;
        // Registers this player as the listener so native messages are delivered to MessageNotify
        // and sendMainMessage.
        messageCallBack.setOnRefreshListener(this);
    }

    @Override
    public boolean initWithFatherView(FrameLayout view) {
        this.contentView = view;
        if (surface == null && contentView != null) {
            SurfaceView surface = new SurfaceView(contentView.getContext());
            surface.setId(contentView.getId());
            surface.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.surface = surface;
            int padding = (int) (Resources.getSystem().getDisplayMetrics().density * 1 + 0.5f);
            contentView.setPadding(padding, padding, padding, padding);
            contentView.removeAllViews();
            contentView.addView(this.surface);
        }
        return true;
    }

    @Override
    public boolean setSurfaceView(SurfaceView surface) {
        if (TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)) {
            this.surface = surface;
            return true;
        } else {
            BCLLog.e("!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)");
            return false;
        }
    }


    /**
     * @param vVideoBufferedFrameCount 视频预览缓冲帧
     */
    @Override
    public void setVideoBufferedFrameCount(int vVideoBufferedFrameCount) {
        // The count is only stored and reported by getBufferedFrameCount; a running live view is
        // stopped and is not restarted here, so the caller must start it again.
        this.frameCount = vVideoBufferedFrameCount;
        if (isPlay) {
            stopRealPlay();
        }
    }

    @Override
    public int startRealPlay() {
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        // The login handle is read again on every start because the device may have logged in
        // again since the last call.
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("LogonFd== -1 The device is not logged in");
            return TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }
        if (isPlayBackPlay) {
            BCLLog.e("Currently playing remote playback");
            return TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }
        if (isStartPlay) {
            BCLLog.e("isStartPlay");
            return TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAY.getValue();
        }
        // The base class start runs only after every refusal check has passed.
        super.startRealPlay();
        boolean stunSuccess = baseInfo.isStunSuccess();
        BCLLog.d("startRealPlay-stunSuccess:" + stunSuccess);
        //打洞失败时走代理模式
        if (!stunSuccess) {
            startRealPlayWithEndPoint();
        } else {
            RealPlayInfo realPlayInfo = new RealPlayInfo();
            realPlayInfo.factory_index = decoderType;  //设置解码器（0:硬解,1:软解 ）
            realPlayInfo.m_iDecode_type = decoderType; //解码器
            realPlayInfo.m_iStream_type = streamType;
            // With no surface the window handle is 0 and the surface argument passed to the native
            // call is null.
            if (surface == null) {
                realPlayInfo.m_lHwnd = 0;
            } else {
                realPlayInfo.m_lHwnd = surface.getId();  //播放窗口
            }
            realPlayInfo.m_iChannel = channelNo;
            realPlayInfo.m_count = 0;
            // conn_type 1 with an empty endpoint selects the direct stream; the relay path uses
            // conn_type 2 with the fetched endpoint.
            realPlayInfo.conn_type = CONN_TYPE_PLAY_VIDEO_BY_HOLE;
            realPlayInfo.endpoint = "";
            realPlayInfo.show_last_frame = 1;
            int sdkRealPlayStart = BusinessController.getInstance().sdkRealplayStart(logonFd, realPlayInfo, surface);
            // -1 is the native failure value; any other value is the live handle kept in playFd.
            if (sdkRealPlayStart != -1) {//说明打洞成功，开始播放视频
                playFd = sdkRealPlayStart;
                isStartPlay = true;
            } else {
                isStartPlay = false;
                return -1;
            }
        }
        return 0;
    }

    /**
     * isStartPlay is set before the HTTP request so a second startRealPlay is refused while
     * waiting and stopRealPlay can cancel the start by clearing it. The reply is read from the
     * relay of its first parameter; a missing link in that chain throws, is logged, and leaves
     * endpoint null, which ends the callback without opening a stream.
     */
    private void startRealPlayWithEndPoint() {
        isStartPlay = true;
        P2PProHttpClient.getInstance().getRealPlayInfoWithDeviceSN(deviceId, channelNo, streamType, new TDProHttpCallback<RelayEndpoint>() {
            @Override
            public void onSuccess(RelayEndpoint relayEndpoint) {
                String endpoint = null;
                try{
                    int errorCode = relayEndpoint.getParams().get(0).getRelay().getErrorCode();
                    // The relay limit check comes before reading the endpoint, so a refused relay
                    // sends only the max-count message.
                    if (errorCode == SERVER_RELAY_MAX_CONNECT_COUNT) {
                        isStartPlay = false;
                        sendRealPlayMaxConnectCountMes();
                        return;
                    }
                    endpoint = relayEndpoint.getParams().get(0).getRelay().getEndpoint();
                }catch (Exception e){
                    BCLLog.e("getRealPlayInfoWithDeviceSN:"+e.getMessage());
                }
                if(endpoint == null){
                    BCLLog.e("getRealPlayInfoWithDeviceSN:endpoint == null");
                    isStartPlay = false;
                    return;
                }
                RealPlayInfo realPlayInfo = new RealPlayInfo();
                realPlayInfo.factory_index = decoderType;  //设置解码器（0:硬解,1:软解 ）
                realPlayInfo.m_iDecode_type = decoderType; //解码器
                realPlayInfo.m_iStream_type = streamType;
                realPlayInfo.conn_type = CONN_TYPE_PLAY_VIDEO_BY_ENDPOINT;
                realPlayInfo.endpoint = endpoint;
                if (surface == null) {
                    realPlayInfo.m_lHwnd = 0;
                } else {
                    realPlayInfo.m_lHwnd = surface.getId();  //播放窗口
                }
                realPlayInfo.m_iChannel = channelNo;
                realPlayInfo.m_count = 0;
                realPlayInfo.show_last_frame = 1;
                BCLLog.d("startRealPlayWithEndPoint："+endpoint);
                // The HTTP reply may arrive after stopRealPlay has cleared isStartPlay; in that
                // case no stream is opened.
                if(!isStartPlay){
                    return;
                }
                int ret = BusinessController.getInstance().sdkRealplayStart(logonFd, realPlayInfo, surface);
                BCLLog.d("startRealPlayWithEndPoint："+"ret："+ret);
                if(ret != -1){
                    playFd = ret;
                    isStartPlay = true;
                } else {
                    // The caller already got 0 from startRealPlay, so an asynchronous native
                    // failure can only be reported as a handler message.
                    isStartPlay = false;
                    sendAsyncRealPlayFailedMes();
                }
            }
            @Override
            public void onError(P2PProError error) {
                if(error == null){
                    return;
                }
                BCLLog.e("getRealPlayInfoWithDeviceSN:"+error.getMessage());
                // A failed device IP lookup arms the 8-second no-frame watchdog instead of posting
                // an error, so live view is retried when it expires.
                if (error.getCode() == TDMessageCode.TD_GETDEVICE_IP_FAILED.getValue()) {
                    startLongTimeNoFrameCheck();
                } else {
                    isStartPlay = false;
                    sendAsyncRealPlayFailedMes();
                }
            }
        });
    }

    /**
     * Disposes any earlier watchdog first so only one timer runs. When 8 seconds pass with no
     * first frame, and a container exists and the network is connected, it posts
     * TD_VIDEO_LONG_NO_FRAME, restarts live view with stopRealPlay then startRealPlay, and calls
     * setProgressSpeed(0.5f), the same recovery that event 93 performs. The first live frame
     * (event 40) and stopRealPlay dispose it.
     */
    private void startLongTimeNoFrameCheck() {
        stopLongTimeNoFrameCheck();
        noFrameSubscribe = Observable.timer(8, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (contentView == null || !NetworkUtils.isConnected(contentView.getContext())) {
                            return;
                        }
                        Message msg = new Message();
                        msg.what = TDMessageCode.TD_VIDEO_LONG_NO_FRAME.getValue();
                        msg.obj = playerId;
                        if (playerHandler != null) playerHandler.sendMessage(msg);
                        stopRealPlayProgress();
                        stopRealPlay();
                        startRealPlay();
                        setProgressSpeed(0.5f);
                    }
                }).subscribe();
    }

    private void stopLongTimeNoFrameCheck() {
        if (noFrameSubscribe != null) {
            noFrameSubscribe.dispose();
            noFrameSubscribe = null;
        }
    }

    /**
     * These helpers post one TDMessageCode with playerId as obj; nothing is sent when no handler
     * has been set.
     */
    private void sendRealPlayMaxConnectCountMes() {
        if (playerHandler != null) {
            Message msg = playerHandler.obtainMessage();
            msg.what = TDMessageCode.TD_VIDEO_REALPLAY_OVER_RELAY_MAX_COUNT.getValue();
            msg.obj = playerId;
            playerHandler.sendMessage(msg);
            BCLLog.e("max connect count");
        }
    }

    private void sendPlaybackMaxConnectCountMes() {
        if (playerHandler != null) {
            Message msg = playerHandler.obtainMessage();
            msg.what = TDMessageCode.TD_VIDEO_PLAYBACK_OVER_RELAY_MAX_COUNT.getValue();
            msg.obj = playerId;
            playerHandler.sendMessage(msg);
            BCLLog.e("max connect count");
        }
    }

    private void sendAsyncRealPlayFailedMes() {
        if (playerHandler != null) {
            Message msg = playerHandler.obtainMessage();
            msg.what = TDMessageCode.TD_PRO_VIDEO_PLAYER_PLAY_ERROR.getValue();
            msg.obj = playerId;
            playerHandler.sendMessage(msg);
            BCLLog.e("on async real play failed");
        }
    }

    /**
     * Used for relay playback failures that happen after startPlaybackWithEndpoint has already
     * returned 0.
     */
    private void sendAsyncPlaybackFailedMes() {
        if (playerHandler != null) {
            Message msg = playerHandler.obtainMessage();
            msg.what = TDMessageCode.TD_PRO_VIDEO_HARDPLAY_PLAY_FAILED.getValue();
            msg.obj = playerId;
            playerHandler.sendMessage(msg);
            BCLLog.e("on async real playback failed");
        }
    }

    @Override
    public int stopRealPlay() {
        super.stopRealPlay();
        if (isPlayBackPlay) {
            BCLLog.e("isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAYBACK.getValue();
        }
        if (!isStartPlay) {
            BCLLog.e("!isStartPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        // closeSound's error codes are ignored here; it returns "not open" when sound was never
        // on.
        closeSound();

        //停止解析视频流中的SEI数据
        if (isSupportRealTimePosAbility) {
            // SEI parsing is switched on by startSendDevicePositionMessage, so it is switched off
            // before the handle goes away; a nonzero result is only logged.
            int sei = BusinessController.getInstance().sdkParseSeiDataInfo(playFd, 0);
            if (sei != 0) {
                BCLLog.e("[REAL-TEST]---[[BusinessController getInstance] sdkParseSeiDataInfo:self.playFd state:0] != 0 playFd=%d" + playFd);
            }
        }
        // Stops the relay watchdog so it cannot restart a view the caller meant to stop.
        stopLongTimeNoFrameCheck();
        isStartPlay = false;
        int sdkRealplayStop = BusinessController.getInstance().sdkRealplayStop(playFd);
        if (sdkRealplayStop >= 0) {
            isPlay = false;
            playFd = -1;
            return sdkRealplayStop;
        }
        return -1;
    }

    /**
     * The AudioManager is taken lazily from the container's context, so nothing is requested while
     * no container is set. Focus is requested for the music stream; a refusal is only logged and
     * sound stays on.
     */
    private void requestAudioFocus() {
        if(audioManager==null && contentView!=null){
            audioManager = (AudioManager) contentView.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if(audioManager!=null){
            int result = audioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,  AudioManager.AUDIOFOCUS_GAIN);
            if(result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                BCLLog.i("TAG", "request audio focus fail. "+result);
            }
        }
    }

    @Override
    public int openSound() {
        if (playFd < 0) {
            BCLLog.e("playFd < 0");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (isSoundStatus) {
            BCLLog.e("isSoundStatus !");
            return TDMessageCode.TD_SDK_DEVICE_ALREADY_OPEN_SOUND.getValue();
        }
        int istate = -1;
        if (isPlayBackPlay) {//当前回放打开音频  //回放播放 把之前的开的关闭掉
            BusinessController.getInstance().sdkRealplayCloseSound(playFd);
            if (isCloudPlay) {
                istate = BusinessController.getInstance().sdkCloudPlayControl(playFd, 7, null, 0, null);
            } else {
                istate = BusinessController.getInstance().sdkHardplayControl(playFd, 7, null, 0, null);
            }
        }
        if (isPlay) {//当前正在预览
            istate = BusinessController.getInstance().sdkRealplayOpenSound(playFd);
        }
        if (istate == 0) {
            isSoundStatus = true;
            requestAudioFocus();
            istate = 0;
        }
        return istate;
    }

    @Override
    public int closeSound() {
        if (playFd < 0) {
            return -1;
        }
        if (!isSoundStatus) {
            BCLLog.e("!isSoundStatus");
            return TDMessageCode.TD_SDK_DEVICE_NOT_OPEN_SOUND.getValue();
        }
        int istate = -1;
        if (isPlayBackPlay) {//当前回放，关闭音频
            if (isCloudPlay) {
                istate = BusinessController.getInstance().sdkCloudPlayControl(playFd, 8, null, 0, null);
            } else {
                istate = BusinessController.getInstance().sdkHardplayControl(playFd, 8, null, 0, null);
            }
        }
        if (isPlay) {//当前正在预览
            istate = BusinessController.getInstance().sdkRealplayCloseSound(playFd);
        }
        if (istate == 0) {
            isSoundStatus = false;
            istate = 0;
        }
        return istate;
    }

    @Override
    public void startVoiceTalk(final boolean chooseChannelTalk, TDSDKListener.TDOpenTalkCallback talkCallback) {
        if (talkCallback == null) {
            BCLLog.e("talkCallback == null");
            return;
        }
        final TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            talkCallback.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("_logonFd == -1");
            talkCallback.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if(!isPlay){
            BCLLog.e("!isPlay");
            talkCallback.onError(TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return;
        }
        if (TDPlayerManage.getInstance().checkExistDeviceHasTalk()) {
            talkCallback.onError(TDMessageCode.TD_SDK_DEVICE_OTHERDEVICE_TALK.getValue());
            return;
        }
        // Stays 0 when no rule rejects the talk; any nonzero value is passed to the callback and
        // talk is not started.
        int nErrorCode = 0; // 0:正常，否则为错误码
        if (baseInfo.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {
            if (!baseInfo.getDeviceAuth().isTalkEnable()) {
                nErrorCode = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
            }
        }
        if (baseInfo.getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {
            if (chooseChannelTalk) { // 通道权限
                // Without a matching channel permission entry no error is set and channel talk
                // goes ahead.
                TDChannelAuth channelAuth = getTDChannelAuth();
                if (channelAuth != null) {
                    if (channelAuth.getRmtFrontTalkAuth() == TDMessageCode.TD_DEVICE_NOT_SET_AUTH.getValue()) {
                        nErrorCode = TDMessageCode.TD_DEVICE_NOT_SET_AUTH.getValue();
                    } else if (getTDChannelAuth().getRmtFrontTalkAuth() == TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue()) {
                        nErrorCode = TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue();
                    }
                }
            }
            else { // 设备权限
                if (!baseInfo.getDeviceAuth().isTalkEnable()) {
                    nErrorCode = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
                }
            }
        }
        if (nErrorCode != 0) { // 提示权限错误
            talkCallback.onError(nErrorCode);
            return;
        }
        // Defaults (coder 1 at 8000 Hz) are written into the shared device record, which
        // startTalkWithType reads; the NetVideoServer channel query below may overwrite them.
        baseInfo.setAudioCoder(1);
        baseInfo.setSamples_per_sec(8000);
        final TDSDKListener.TDOpenTalkCallback finalCallback = talkCallback;
        if (chooseChannelTalk) {
            if (baseInfo.getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {
                // A NetVideoServer channel talk first asks the device for its talk encoders; if
                // the query fails, talk still starts with the defaults.
                getTalkEncoderInfo(new TDSDKListener.TDGetTalkEncoderCallBack() {
                    @Override
                    public void onSuccess(List<TalkEncoderInfo> dataList) {
                        // Three passes choose the encoder: coder 1 with a supported rate, then
                        // coder 2 with a supported rate, then any entry with a supported rate; if
                        // all fail, 8000 Hz and coder 1. Example, with 8000 and 16000 in
                        // SDKMacro.ALI_AUDIO_SAMPLE_ARR: the list [{2,16000},{1,8000}] gives coder
                        // 1 at 8000, and [{3,16000}] gives coder 3 at 16000. A null or empty list
                        // keeps the defaults.
                        if (dataList != null && dataList.size() > 0) {
                            boolean isSupportAdjustSampleAndPCM = false;
                            int PCMSampleRate = 0;
                            int resultAudioCoder = 0;
                            int selectAudioCoder = 0;
                            int selectAudioSample = 0;
                            for (int i = 0; i < dataList.size(); i++) {
                                TalkEncoderInfo info = dataList.get(i);
                                int mAudioCoder = info.getAudioCoder();
                                int mAudioSample = info.getAudioSample();
                                if (mAudioCoder == 1 && isSupportAudioSample(mAudioSample)) {
                                    isSupportAdjustSampleAndPCM = true;
                                    selectAudioCoder = mAudioCoder;
                                    selectAudioSample = mAudioSample;
                                    break;
                                }
                            }
                            if (!isSupportAdjustSampleAndPCM) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    TalkEncoderInfo info = dataList.get(i);
                                    int mAudioCoder = info.getAudioCoder();
                                    int mAudioSample = info.getAudioSample();
                                    if (mAudioCoder == 2 && isSupportAudioSample(mAudioSample)) {
                                        isSupportAdjustSampleAndPCM = true;
                                        selectAudioCoder = mAudioCoder;
                                        selectAudioSample = mAudioSample;
                                        break;
                                    }
                                }
                            }

                            if (isSupportAdjustSampleAndPCM) {
                                PCMSampleRate = selectAudioSample;
                                resultAudioCoder = selectAudioCoder;
                            } else {
                                for (int i = 0; i < dataList.size(); i++) {
                                    TalkEncoderInfo info = dataList.get(i);
                                    int mAudioCoder = info.getAudioCoder();
                                    int mAudioSample = info.getAudioSample();
                                    if (isSupportAudioSample(mAudioSample)) {
                                        isSupportAdjustSampleAndPCM = true;
                                        selectAudioCoder = mAudioCoder;
                                        selectAudioSample = mAudioSample;
                                        break;
                                    }
                                }
                                if (!isSupportAdjustSampleAndPCM) {
                                    PCMSampleRate = 8000;
                                    resultAudioCoder = 1;
                                } else {
                                    PCMSampleRate = selectAudioSample;
                                    resultAudioCoder = selectAudioCoder;
                                }
                            }

                            baseInfo.setSamples_per_sec(PCMSampleRate);
                            baseInfo.setAudioCoder(resultAudioCoder);
                        }
                        startTalkWithType(TDTalkToChannel, baseInfo, finalCallback);
                    }

                    @Override
                    public void onError(int code) {
                        startTalkWithType(TDTalkToChannel, baseInfo, finalCallback);
                    }
                });
            }
            else  {
                startTalkWithType(TDTalkToChannel, baseInfo, finalCallback);
            }
        } else {
            startTalkWithType(TDTalkToNVR, baseInfo, finalCallback);
        }
    }

    /**
     * Linear membership test of a sample rate in SDKMacro.ALI_AUDIO_SAMPLE_ARR; the loop is needed
     * because the lookup is done on a plain int array.
     */
    private boolean isSupportAudioSample(int sample) {
        int[] aliAudioSampleArr = SDKMacro.ALI_AUDIO_SAMPLE_ARR;
        for (int i = 0; i < aliAudioSampleArr.length; i++) {
            int s = aliAudioSampleArr[i];
            if (s == sample) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chn packs the stream type into the high 16 bits and the channel into the low 16: stream 1 on
     * channel 3 gives 65536 | 3 = 65539. The reply's content.TalkParaList array is parsed with
     * Gson into TalkEncoderInfo. A JSON error or an HTTP error both become onError(-1).
     */
    private void getTalkEncoderInfo(final TDSDKListener.TDGetTalkEncoderCallBack callBack) {
        int chn = ((streamType) << 16) | channelNo;
        Map<String, Object> params = new HashMap<>();
        params.put("Chn", chn);
        String param = buildInvokeServiceParam("talk_GetChnParaList", params, channelNo);
        P2PProHttpClient.getInstance().invokeService(param, new TDProInvokeServiceCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject object = jsonObject.getJSONObject("content");
                    org.json.JSONArray array = object.getJSONArray("TalkParaList");
                    List<TalkEncoderInfo> dataList = GsonUtils.fromJson(array.toString(), new TypeToken<List<TalkEncoderInfo>>() {
                    }.getType());
                    if (callBack != null)
                        callBack.onSuccess(dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callBack != null)
                        callBack.onError(-1);
                }
            }

            @Override
            public void onError(P2PProError error) {
                if (callBack != null)
                    callBack.onError(-1);
            }
        });
    }

    @Override
    public void startVoiceTalkWithoutVideo(boolean isChannelTalk, TDSDKListener.TDOpenTalkCallback talkCallback) {
        throw new RuntimeException("The device does not support this method");
    }

    /**
     * An open talk is stopped first so only one talkFd exists. Device talk uses channel 0 and
     * channel talk uses channelNo, and the native call gets the channel minus 1, so channel 3
     * becomes 2 and device talk becomes -1. The callback is stored in openTalkCallback because
     * talk results arrive later as events in sendMainMessage.
     */
    private void startTalkWithType(final int type, final TDDeviceBaseInfo baseInfo, final TDSDKListener.TDOpenTalkCallback talkCallback) {
        if (getTalkFd() != -1) {//上一路对讲，直接关闭，再打开
            stopVoiceTalk();
            talkFd = -1;
        }
        TDCurrentTalkType = type;
        int channel = (type == TDTalkToChannel) ? channelNo : 0;
        if (baseInfo == null) {//设备信息为空
            talkCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        openTalkCallback = talkCallback;
        final TalkInfo stTalkInfo = new TalkInfo();
        stTalkInfo.factory_index = 1;//0:硬解,1:软解
        stTalkInfo.m_blCapture = 1;//是否采集音频
        stTalkInfo.m_blPlay = 1;//是否播放音频
        stTalkInfo.one_hole_enable = 1;
        // A zero value in the device record falls back to 16 bits, 1 audio channel and 8000 Hz
        // respectively.
        stTalkInfo.bit_per_sample = (baseInfo.getBit_per_sample() == 0) ? 16 : baseInfo.getBit_per_sample();//采样精度
        stTalkInfo.channels = (baseInfo.getChannelAudioSample() == 0) ? 1 : baseInfo.getChannelAudioSample();//通道数
        stTalkInfo.samples_per_sec = (baseInfo.getSamples_per_sec() == 0) ? 8000 : baseInfo.getSamples_per_sec();
        stTalkInfo.audio_encode = baseInfo.getAudioCoder();//音频编解码
        // The direct path starts talk synchronously with conn_type 1; the relay path below first
        // fetches an endpoint and uses conn_type 2.
        if (baseInfo.isStunSuccess()) {
            stTalkInfo.conn_type = 1;
            channel = channel - 1;
            BCLLog.d("[TALK]---Start intercom, drill holes, and call the SDK interface,channel=%d" + channel);
            // The base class audio setup is applied before the native start and undone when the
            // start returns -1.
            startSetAudioManager();
            int ret = BusinessController.getInstance().sdkStartTalkByType(logonFd, channel, stTalkInfo, 0, null);
            if (ret == -1) {
                stopSetAudioManager();
                talkCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            } else {
                talkFd = ret;
            }
        } else {
            BCLLog.d("[TALK]---Start the intercom, use the proxy, and call the web interface to obtain the intercom URL,channel=%d" + channel);
            stTalkInfo.conn_type = 2;
            final int finalChannelNum = channel;
            // The talk endpoint request carries the chosen coder and sample rate, so the relay is
            // set up for the same audio format.
            P2PProHttpClient.getInstance().getTalkInfoWithDeviceSN(deviceId, channel, 0, baseInfo.getAudioCoder(), baseInfo.getSamples_per_sec(), new TDProHttpCallback<RelayEndpoint>() {
                @Override
                public void onSuccess(RelayEndpoint relayEndpoint) {
                    String endpoint=null;
                    try{
                        endpoint = relayEndpoint.getParams().get(0).getRelay().getEndpoint();
                    }catch (Exception e){
                        BCLLog.e("getTalkInfoWithDeviceSN:"+e.getMessage());
                    }
                    if(endpoint == null){
                        BCLLog.e("getTalkInfoWithDeviceSN:endpoint == null");
                        if (talkCallback != null) {
                            talkCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        }
                        return;
                    }
                    stTalkInfo.endpoint_talk = endpoint;
                    BCLLog.d("info.endpoint_talk:" + endpoint);
                    BCLLog.d("TYPE:" + type);
                    // Device talk also needs a live stream endpoint for the same channel on stream
                    // 0, stored in endpoint_stream; channel talk starts with the talk endpoint
                    // alone.
                    if (type == TDTalkToNVR) {
                        P2PProHttpClient.getInstance().getRealPlayInfoWithDeviceSN(deviceId, finalChannelNum, 0, new TDProHttpCallback<RelayEndpoint>() {
                            @Override
                            public void onSuccess(RelayEndpoint relayEndpoint) {
                                String endpoint = null;
                                try{
                                    endpoint = relayEndpoint.getParams().get(0).getRelay().getEndpoint();
                                }catch (Exception e){
                                    BCLLog.e("getRealPlayInfoWithDeviceSN:"+e.getMessage());
                                }
                                if(TextUtils.isEmpty(endpoint)){
                                    BCLLog.e("getRealPlayInfoWithDeviceSN:endpoint == null");
                                    if (talkCallback != null) {
                                        talkCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                    }
                                    return;
                                }
                                stTalkInfo.endpoint_stream = endpoint;
                                startSetAudioManager();
                                // finalChannelNum is 0 for device talk, so the native channel here
                                // is -1, the same value as on the direct path.
                                int ret = BusinessController.getInstance().sdkStartTalkByType(logonFd, finalChannelNum - 1, stTalkInfo, 0, null);
                                if (ret == -1) {
                                    stopSetAudioManager();
                                    if (talkCallback != null) {
                                        talkCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                    }
                                } else {
                                    talkFd = ret;
                                }
                            }

                            @Override
                            public void onError(P2PProError error) {
                                BCLLog.e("getRealPlayInfoWithDeviceSN error:"+error.getCode()+" ,message:"+error.getMessage());
                                if (talkCallback != null) {
                                    talkCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                }
                            }
                        });
                    } else {
                        startSetAudioManager();
                        int ret = BusinessController.getInstance().sdkStartTalkByType(logonFd, finalChannelNum - 1, stTalkInfo, 0, null);
                        if (ret == -1) {
                            stopSetAudioManager();
                            if (talkCallback != null) {
                                talkCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                            }
                        } else {
                            talkFd = ret;
                        }
                    }
                }

                @Override
                public void onError(P2PProError error) {
                    BCLLog.e("getTalkInfoWithDeviceSN error:" + error.getCode() +" ,message:"+error.getMessage());
                    if (talkCallback != null) {
                        talkCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            });
        }
    }

    @Override
    public int setVoiceTalkStatus(boolean isDisableSpeaker, boolean isDisableMicrophone) {
        if (playFd == -1) {
            BCLLog.e("!isPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            BCLLog.e("!isTalk");
            return TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        int disableSpeaker = isDisableSpeaker ? 1 : 0;
        int disableMicrophone = isDisableMicrophone ? 1 : 0;
        return BusinessController.getInstance().sdkTalkControl(talkFd, disableSpeaker, disableMicrophone);
    }

    /**
     * Looks the device record up again on each call and returns the permission entry whose iNum
     * equals channelNo, or null when none matches.
     */
    private TDChannelAuth getTDChannelAuth() {
        TDChannelAuth matchedAuth = null;
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        for (int i = 0; i < baseInfo.getChannelAuthList().size(); i++) {
            TDChannelAuth channelAuth = baseInfo.getChannelAuthList().get(i);
            if (channelAuth.getiNum() == channelNo) {
                matchedAuth = channelAuth;
                break;
            }
        }
        return matchedAuth;
    }

    @Override
    public int stopVoiceTalk() {
        if (!isPlay && getTalkFd() == -1) {
            BCLLog.e("!isPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            BCLLog.e("!isTalk");
            return TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        stopSetAudioManager();
        BusinessController.getInstance().sdkStopTalk(talkFd);
        talkFd = -1;
        return 0;
    }

    @Override
    public int stopVoiceTalkWithoutVideo() {
        throw new RuntimeException("The device does not support this method");
    }

    @Override
    public int capturePicture(String picPath) {
        if ("".equals(picPath)) {
            return -1;
        }
        int istate = -1;
        if (decoderType == 0) {//硬解码时不支持抓图
            return TDMessageCode.TD_VIDEO_HW_DECODER_CAPTURE_PICTURE.getValue();
        }
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (isPlay) {
            istate = BusinessController.getInstance().sdkRealplayCapturePic(playFd, 0, picPath);
        }
        if (isPlayBackPlay) {//正在播放历史录像
            istate = BusinessController.getInstance().sdkHardplayCapturePic(playFd, 0, picPath);
        }
        return istate;
    }

    @Override
    public void findPlaybackFileList(final Calendar date, Calendar startTime, Calendar endTime, String szTimeZone, final int searchType, final int RecordType, final PlayBackTimeZoomInfo ptzInfo, final boolean isSupportPersonCar, final TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback) {
        if (findPlaybackFileListCallback == null) {//回调是空的，就返回
            return;
        }
        Calendar halfCalendar = Calendar.getInstance();
        halfCalendar.setTimeInMillis((startTime.getTimeInMillis() + endTime.getTimeInMillis()) / 2);
        Map<String, Object> params = new HashMap<>();
        params.put("BeginTime", (int) (startTime.getTimeInMillis() / 1000));
        params.put("EndTime", (int) (endTime.getTimeInMillis() / 1000));
        params.put("RecordType", RecordType);
        params.put("Year", halfCalendar.get(Calendar.YEAR));
        params.put("Mon", (halfCalendar.get(Calendar.MONTH) + 1));
        params.put("Day", halfCalendar.get(Calendar.DATE));
        params.put("SearchType", searchType);
        params.put("FileType", 1);
        params.put("StreamType", streamType);
        // UTC searches also send a 32-int channel bitmap. index = (channelNo-1)/32 and bit =
        // channelNo%32 - 1: channel 5 gives index 0, value 1<<4 = 16; channel 33 gives index 1,
        // value 1. For channel 32 the shift is -1, which Java masks to 31, setting the top bit of
        // slot 0. llBeginTm and llEndTm cover the midpoint's whole local day, from 00:00:00 to
        // 23:59:59, in seconds.
        if(searchType == TDEnumeration.SearchType.SearchByUTCTime.getValue()){
            int[] chnSelect=new int[LENGHT_OF_INT];
            JSONArray array = new JSONArray();
            int index = (channelNo-1)/LENGHT_OF_INT; // 索引
            chnSelect[index] = 1 << (channelNo % LENGHT_OF_INT - 1);
            for (int i = 0; i < chnSelect.length; i++) {
                array.add(chnSelect[i]);
            }
            params.put("ChnOffSet",0);
            params.put("chn_arry",array);

            String date2String = TimeUtils.date2String(halfCalendar.getTime(),"yyyy-MM-dd");
            String startTimeStr = date2String+" 00:00:00";
            String endTimeStr = date2String+" 23:59:59";
            long dayStartMillis = TimeUtils.string2Millis(startTimeStr);
            long dayEndMillis = TimeUtils.string2Millis(endTimeStr);
            params.put("llBeginTm", dayStartMillis / 1000);
            params.put("llEndTm", dayEndMillis / 1000);
        }
        final String param = buildInvokeServiceParam("playback_GetSession", params, channelNo);
        P2PProHttpClient.getInstance().invokeService(param, new TDProInvokeServiceCallback() {
            @Override
            public void onSuccess(String s) {
                if (findPlaybackFileListCallback == null) {
                    BCLLog.e("findPlaybackFileListCallback == null");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject content = jsonObject.getJSONObject("content");
                    // A reply without content or SessionId throws JSONException and ends in the
                    // find-failed callback.
                    String sessionId = content.getString("SessionId");
                    BCLLog.e("findPlaybackFileList:mPlayer:invokeService:sessionId:"+sessionId);
                    List<TDHardPlayFile> hardPlayFileList = new ArrayList<>();
                    getPlaybackFileListWithSessionId(date, sessionId, searchType,hardPlayFileList, RecordType, ptzInfo, isSupportPersonCar, findPlaybackFileListCallback);
                } catch (JSONException e) {
                    e.printStackTrace();
                    findPlaybackFileListCallback.onError(TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue(), 0);
                }
            }

            @Override
            public void onError(P2PProError error) {
                if (findPlaybackFileListCallback != null)
                    findPlaybackFileListCallback.onError(TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue(), 0);
            }
        });
    }

    /**
     * Polls playback_QueryList for one session. State 0 means finished: the last batch is added,
     * record types are adjusted, and the whole list is delivered. State 1 adds the batch and
     * queries again at once from inside the callback, with no delay. State 2 reports failure. Any
     * other state calls nothing. hardPlayFileList is the same list across polls and collects every
     * batch.
     */
    private void getPlaybackFileListWithSessionId(final Calendar date, final String sessionId, final int searchType, final List<TDHardPlayFile> hardPlayFileList, final int RecordType, final PlayBackTimeZoomInfo ptzInfo, final boolean isSupportPersonCar, final TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("SessionId",sessionId);

        BCLLog.e("findPlaybackFileList:mPlayer:invokeService:sessionId:"+sessionId+"----deviceid:"+deviceId+"channel:"+channelNo);
        final String param = buildInvokeServiceParam("playback_QueryList", params, channelNo);
        P2PProHttpClient.getInstance().invokeService(param, new TDProInvokeServiceCallback() {
            @Override
            public void onSuccess(String s) {
                BCLLog.e("findPlaybackFileList:mPlayer："+"+getPlaybackFileListWithSessionId："+GsonUtils.toJson(s));
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject content = jsonObject.getJSONObject("content");
                    int state = content.optInt("State");//0=录像查询结束,1=还在查询中,2=查询失败
                    if (state==0) {
                        List<TDHardPlayFile> hadFileList = getHadFile(content.toString(),searchType, ptzInfo, date,isSupportPersonCar);
                        hardPlayFileList.addAll(hadFileList);
                        // Types are forced to match the filter: a manual search marks every file
                        // 0, a time search marks every file 2, any other filter except "all" turns
                        // 0 or 2 into 1, and "all" keeps the parsed types. Example: under an alarm
                        // filter a file parsed as 2 becomes 1.
                        for (int i = 0; i < hardPlayFileList.size(); i++) {
                            TDHardPlayFile file = hardPlayFileList.get(i);
                            if(file!=null){
                                if(RecordType== TDEnumeration.RecordType.RecordManual.getValue()){
                                    file.setRecordType(0);
                                }
                                else if(RecordType==TDEnumeration.RecordType.RecordTime.getValue()){
                                    file.setRecordType(2);
                                }
                                else if(RecordType!=TDEnumeration.RecordType.RecordAll.getValue()){
                                    if(file.getRecordType()==0
                                            || file.getRecordType()==2){
                                        file.setRecordType(1);
                                    }
                                }
                            }
                        }
                        findPlaybackFileListCallback.onSuccess(hardPlayFileList, 0);
                    }
                    else if (state==1) {
                        List<TDHardPlayFile> hadFileList = getHadFile(content.toString(),searchType, ptzInfo, date,isSupportPersonCar);
                        hardPlayFileList.addAll(hadFileList);
                        getPlaybackFileListWithSessionId(date, sessionId, searchType,hardPlayFileList, RecordType, ptzInfo, isSupportPersonCar, findPlaybackFileListCallback);
                    }

                    else if (state==2) {
                        findPlaybackFileListCallback.onError(TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue(), 0);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    BCLLog.e("findPlaybackFileList:mPlayer："+e.getMessage());
                    findPlaybackFileListCallback.onError(TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue(), 0);
                }
            }

            @Override
            public void onError(P2PProError error) {
                if(error!=null){
                    BCLLog.e("findPlaybackFileList:mPlayer："+"+getPlaybackFileListWithSessionId："+error.getCode()+". message:"+error.getMessage());
                }
                if (findPlaybackFileListCallback != null)
                    findPlaybackFileListCallback.onError(TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue(), 0);
            }
        });
    }

    /**
     * Parses content.List into TDHardPlayFile objects; an absent or empty list returns an empty
     * list. A JSONException stops the loop and returns the files parsed so far. Times are epoch
     * seconds converted to local-zone strings and Calendars.
     */
    private List<TDHardPlayFile> getHadFile(String content, int searchType, PlayBackTimeZoomInfo ptzInfo, Calendar date, boolean isSupportPersonCar) {
        List<TDHardPlayFile> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            org.json.JSONArray jsonArray = jsonObject.optJSONArray("List");
            if(jsonArray==null || jsonArray.length()==0){
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                long startTimeStamp = object.optLong("start_time");
                long endTimeStamp = object.optLong("stop_time");

                // For day searches the daylight offset from TimeZomeUtil, in minutes, is taken off
                // both ends; an offset of 60 subtracts 3600 seconds.
                if(searchType==TDEnumeration.SearchType.SearchByDay.getValue()){
                    long currentFileDayLight = TimeZomeUtil.getCurrentFileDayLight(ptzInfo, deviceId, startTimeStamp, endTimeStamp,date);
                    if(currentFileDayLight!=0){
                        startTimeStamp -= (currentFileDayLight*60l);
                        endTimeStamp -= (currentFileDayLight*60l);
                    }
                }
                TDHardPlayFile file = new TDHardPlayFile();
                int recordType = object.optInt("record_type");
                file.setRecordType(recordType);

                // Without person and vehicle support the alarm subtype is forced to 0 so later
                // filtering does not rely on it.
                if(isSupportPersonCar){
                    file.setAlarmSubType(object.optInt("alarm_sub_type"));
                }else{
                    file.setAlarmSubType(0);
                }

                // The device record is looked up for every file. IpCamera record types are
                // remapped 1→0, 2→1, 3→2 and anything else to 1, overwriting the raw value set
                // above.
                TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
                if(deviceInfo != null){
                    if(deviceInfo.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()){

                        if(recordType == 1){
                            file.setRecordType(0);
                        }else if(recordType == 2){
                            file.setRecordType(1);
                        }else if(recordType == 3){
                            file.setRecordType(2);
                        }else{
                            file.setRecordType(1);
                        }
                    }
                }

                Date fileStartTime = new Date(startTimeStamp * 1000);
                Date fileStopTime = new Date(endTimeStamp * 1000);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String recordStartTime = simpleDateFormat.format(fileStartTime);
                String recordStopTime = simpleDateFormat.format(fileStopTime);
                file.setStrStartTime(recordStartTime);
                file.setStrStopTime(recordStopTime);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(startTimeStamp * 1000);
                file.setCalendarStartTime(startCalendar);
                Calendar stopCalendar = Calendar.getInstance();
                stopCalendar.setTimeInMillis(endTimeStamp * 1000);
                file.setCalendarStopTime(stopCalendar);
                file.setFileSize(object.optInt("file_size"));
                file.setFileName(object.optString("file_name"));
                list.add(file);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    @Override
    public void set3DLocation(int locationFlag,LocationConfig areConfig,final TDSDKListener.TDSet3DCallBack callBack) {
        LocationPoint[] points = areConfig.getSites();
        if (points == null||points.length==0){
            callBack.onError(-1);
            return;
        }
        Map<String, Object> params=new HashMap();
        if (points.length==1){
            LocationPoint point=points[0];
            int xp=0,yp=0;
            if (point!=null){
                xp=point.getXP();
                yp=point.getYP();
                params.put("PointCnt",1);
                params.put("P1LocX",xp);
                params.put("P1LocY",yp);
                params.put("P2LocX",0);
                params.put("P2LocY",0);
            }else{
                callBack.onError(-1);
                return;
            }
        }else if (points.length==2){
            LocationPoint point1=points[0];
            LocationPoint point2=points[1];
            int xp1=0,yp1=0,xp2=0,yp2=0;
            if (point1==null||point2==null){
                callBack.onError(-1);
                return;
            }else{
                xp1=point1.getXP();
                yp1=point1.getYP();

                xp2=point2.getXP();
                yp2=point2.getYP();


                params.put("PointCnt",2);
                params.put("P1LocX",xp1);
                params.put("P1LocY",yp1);
                params.put("P2LocX",xp2);
                params.put("P2LocY",yp2);

            }
        }
        String param=buildInvokeServiceParam("ptz_3DLocation",params,channelNo);

        P2PProHttpClient.getInstance().invokeService(param, new TDProInvokeServiceCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    JSONObject content=jsonObject.getJSONObject("content");
                    if (content!=null){
                        int result=content.optInt("Result");
                        if (result==0){
                            callBack.onSuccess();
                        }else{
                            callBack.onError(result);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(-1);
                }
            }

            @Override
            public void onError(P2PProError error) {
                callBack.onError(-1);
            }
        });
    }

    /**
     * Entries with result_simple 0 and a size below 51200 are skipped. Start and end strings are
     * split on a space into date and time, so they must have the form "date time". An exception
     * stops parsing and keeps the earlier entries. The list is then sorted newest first by
     * comparing Timestamp values in reverse.
     */
    private List<HardPlayFile> parseJsonToHardPlayFileList(final org.json.JSONArray array) {
        List<HardPlayFile> dataList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                HardPlayFile nvr = new HardPlayFile();
                JSONObject jsonObject = array.optJSONObject(i);
                nvr.setM_iSize(jsonObject.getInt("size"));
                if (jsonObject.optInt("result_simple") == 0 && nvr.getM_iSize() < 51200) {
                    continue;
                }
                nvr.setM_strfilename(jsonObject.getString("filename"));
                nvr.setM_iType(jsonObject.getInt("filetype"));
                nvr.setM_iChannel(jsonObject.getInt("ch"));
                String startTime = jsonObject.getString("starttime").toString();
                String[] st = startTime.split("\\ ");
                nvr.setM_strStartDate(st[0]);
                nvr.setM_strStartTime(st[1]);
                String endTime = jsonObject.getString("endtime").toString();
                String[] e = endTime.split("\\ ");
                nvr.setM_strStopDate(e[0]);
                nvr.setM_strStopTime(e[1]);
                dataList.add(nvr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(dataList, new Comparator<HardPlayFile>() {
            @Override
            public int compare(HardPlayFile lhs, HardPlayFile rhs) {
                String lhsString = lhs.m_strStartDate + " " + lhs.m_strStartTime;
                String rhsString = rhs.m_strStartDate + " " + rhs.m_strStartTime;
                Timestamp lhsTs = Timestamp.valueOf(lhsString);
                Timestamp rhsTs = Timestamp.valueOf(rhsString);
                return rhsTs.compareTo(lhsTs);
            }
        });
        return dataList;
    }

    @Override
    public int startPlayback(String szTimeZone, Calendar startTime, Calendar endTime, String pwd, int iType) {
        if (surface == null) {
            BCLLog.e("surface == null");
            return -1;
        }
        if (isPlayBackPlay) {
            BCLLog.e("isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (startTime == null) {
            BCLLog.e("TAG", "startTime == null");
            return TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (endTime == null) {
            BCLLog.e("TAG", "endTime == null");
            return TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        int logonFd = baseInfo.getLogonFd();
        boolean stunSuccess = baseInfo.isStunSuccess();
        if (stunSuccess) {
            HardPlayInfo hardPlayInfo = new HardPlayInfo();
            hardPlayInfo.filename = "";
            hardPlayInfo.m_iChannel = channelNo;
            if (baseInfo.getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                hardPlayInfo.factory_index = 1; //设置解码器（0:硬解,1:软解）
                hardPlayInfo.m_iDecodeType = 1; //设置解码器（0:硬解,1:软解）
            } else {
                hardPlayInfo.factory_index = decoderType; //设置解码器（0:硬解,1:软解）
                hardPlayInfo.m_iDecodeType = decoderType; //设置解码器（0:硬解,1:软解）
            }
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //设置了输出的类型
            // TimeZone.getTimeZone falls back to GMT for an unknown id, so an invalid zone string
            // shifts the requested range instead of failing.
            if (!TextUtils.isEmpty(szTimeZone)) {
                TimeZone timeZone = TimeZone.getTimeZone(szTimeZone);
                timeFormat.setTimeZone(timeZone);
            }
            String strStartTime = timeFormat.format(startTime.getTime()); //2016-01-01 00:00:00
            String strEndTime = timeFormat.format(endTime.getTime());//2016-01-02 00:00:00
            Client_DVR_TIME dvrStartTime = new Client_DVR_TIME(strStartTime);
            Client_DVR_TIME dvrStopTime = new Client_DVR_TIME(strEndTime);
            hardPlayInfo.m_iStarttime = dvrStartTime;
            hardPlayInfo.m_iStoptime = dvrStopTime;
            hardPlayInfo.m_iType = 1;//1：不解，2：解密
            hardPlayInfo.m_iAlarmType = 0; // 0:默认所有录像,1:报警录像,2:手动录像,3:时间录像,4:报警和手动
            hardPlayInfo.m_iVideoQuality = 0; //主码流
            hardPlayInfo.m_iRetransmit = 0;
            hardPlayInfo.m_iStreamType = streamType;//0:主码流 1:子码流
            // one_hole_enable follows the device's permission here, while the file-based start
            // always sets 1.
            if (baseInfo.getDeviceAuth().isOneHoleEnable()) {
                hardPlayInfo.one_hole_enable = 1;
            } else {
                hardPlayInfo.one_hole_enable = 0;
            }
            hardPlayInfo.no_skip_i_frame = 1;//0:跳I帧不播放 1:不跳I帧连续播放
            hardPlayInfo.deviceId = deviceId;
            //通道回放单孔权限
            int onlyOldAuth = 0;
            if (getTDChannelAuth() != null) {
                if (getTDChannelAuth().getPlaybackOneHoleAuth() == 1)
                    onlyOldAuth = 1;
            }
            int playFdTemp = BusinessController.getInstance().sdkHardplayStartEx2(logonFd, 0, onlyOldAuth, hardPlayInfo, surface);
            if (playFdTemp >= 0) {
                isPlayComplete = false;
                isPlayBackPlay = true;
                playFd = playFdTemp;
                playBackStartTime = startTime;
                playBackEndTime = endTime;
                // The progress timer runs until the first frame, a seek, an error or stopPlayback
                // stops it.
                if (isShowConnectProgress) startConnectTimer();
                return 0;
            } else {
                isPlayBackPlay = false;
                return -1;
            }

        }
        return -1;
    }

    @Override
    public int startPlaybackByFile(Calendar startTime, Calendar endTime, long fileStartPosition, String pwd ,int iAlarmType) {
        if (surface == null) {
            BCLLog.e("surface == null");
            return -1;
        }
        if (startTime == null) {
            BCLLog.e("TAG", "startTime == null");
            return TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (endTime == null) {
            BCLLog.e("TAG", "endTime == null");
            return TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        final int logonFd = baseInfo.getLogonFd();
        boolean stunSuccess = baseInfo.isStunSuccess();
        if (!stunSuccess) {
            return startPlaybackWithEndpoint(startTime, endTime, fileStartPosition, baseInfo, logonFd, pwd,iAlarmType);
        } else {
            long tempStartTime = startTime.getTimeInMillis() / 1000;
            long tempEndTime = endTime.getTimeInMillis() / 1000;
            long tempSeekTime = fileStartPosition / 1000;
            HardPlayInfo hardPlayInfo = new HardPlayInfo();
            hardPlayInfo.filename = "";
            hardPlayInfo.m_iChannel = channelNo;
            if (baseInfo.getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                hardPlayInfo.factory_index = 1; //设置解码器（0:硬解,1:软解）
                hardPlayInfo.m_iDecodeType = 1; //设置解码器（0:硬解,1:软解）
            } else {
                hardPlayInfo.factory_index = decoderType; //设置解码器（0:硬解,1:软解）
                hardPlayInfo.m_iDecodeType = decoderType; //设置解码器（0:硬解,1:软解）
            }
            hardPlayInfo.start_time = tempStartTime;//开始时间
            hardPlayInfo.end_time = tempEndTime;//结束时间
            hardPlayInfo.seek_time = tempSeekTime;//跳转到第N秒播放
            hardPlayInfo.conn_type = CONN_TYPE_PLAY_VIDEO_BY_HOLE;
            hardPlayInfo.m_iType = 1;//1：不解，2：解密
            hardPlayInfo.m_iAlarmType = iAlarmType; // 0:默认所有录像,1:报警录像,2:手动录像,3:时间录像,4:报警和手动
            hardPlayInfo.m_iVideoQuality = 0; //主码流
            hardPlayInfo.m_iRetransmit = 0;
            hardPlayInfo.m_iStreamType = streamType;//0:主码流 1:子码流
            hardPlayInfo.one_hole_enable = 1;
            hardPlayInfo.decrypt_pwd = pwd;
            hardPlayInfo.endpoint = "";
            hardPlayInfo.no_skip_i_frame = 1;//0:跳I帧不播放 1:不跳I帧连续播放
            int playFdTemp = BusinessController.getInstance().sdkHardplayStartEx2(logonFd, 0, 1, hardPlayInfo, surface);
            BCLLog.d("startPlaybackByFile：ret:" + playFdTemp);
            if (playFdTemp >= 0) {
                isPlayComplete = false;
                isPlayBackPlay = true;
                playFd = playFdTemp;
                playBackStartTime = startTime;
                playBackEndTime = endTime;
                if (isShowConnectProgress) startConnectTimer();
                return 0;
            } else {
                isPlayBackPlay = false;
            }
        }
        return -1;
    }

    @Override
    public int startPlaybackByFile(Calendar startTime, Calendar endTime, long fileStartPosition, String pwd) {
        return startPlaybackByFile(startTime,endTime,fileStartPosition,pwd,TDEnumeration.RecordType.RecordAll.getValue());
    }

    /**
     * isPlayBackPlay is set before the endpoint request, so a second start is refused while
     * waiting and stopPlayback can cancel by clearing it. The request is keyed by parentId.
     * Returns 0 once the request is sent; later failures arrive as handler messages.
     */
    private int startPlaybackWithEndpoint(final Calendar startTime, final Calendar endTime, final long fileStartPosition, final TDDeviceBaseInfo baseInfo, final int logonFd, final String decrypt_pwd,int recordTypeWithAll) {
        if (startTime == null || endTime == null || baseInfo == null) {
            BCLLog.e("startPlaybackWithEndpoint:startTime == null || endTime == null || baseInfo ==null");
            return -1;
        }
        final long tempStartTime = startTime.getTimeInMillis() / 1000;
        final long tempEndTime = endTime.getTimeInMillis() / 1000;
        final long tempSeekTime = fileStartPosition / 1000;
        RequestVodEndpointBean requestVodEndpointBean = RequestVodEndpointBean.createRequestBeanByTimeInfo(parentId, channelNo, streamType, tempStartTime, tempEndTime, tempSeekTime,recordTypeWithAll);
        isPlayBackPlay = true;
        if (isShowConnectProgress) startConnectTimer();
        P2PProHttpClient.getInstance().getPlaybackInfoWithDeviceSN(requestVodEndpointBean, new TDProHttpCallback<RelayEndpoint>() {
            @Override
            public void onSuccess(RelayEndpoint relayEndpoint) {
                HardPlayInfo hardPlayInfo = new HardPlayInfo();
                hardPlayInfo.filename = "";
                hardPlayInfo.m_iChannel = channelNo;
                if (baseInfo.getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                    hardPlayInfo.factory_index = 1; //设置解码器（0:硬解,1:软解）
                    hardPlayInfo.m_iDecodeType = 1; //设置解码器（0:硬解,1:软解）
                } else {
                    hardPlayInfo.factory_index = decoderType; //设置解码器（0:硬解,1:软解）
                    hardPlayInfo.m_iDecodeType = decoderType; //设置解码器（0:硬解,1:软解）
                }
                hardPlayInfo.start_time = tempStartTime;//开始时间
                hardPlayInfo.end_time = tempEndTime;//结束时间
                hardPlayInfo.seek_time = tempSeekTime;//跳转到第N秒播放
                hardPlayInfo.conn_type = CONN_TYPE_PLAY_VIDEO_BY_ENDPOINT;
                hardPlayInfo.m_iType = 1;//1：不解，2：解密
                hardPlayInfo.m_iAlarmType = recordTypeWithAll; // 0:默认所有录像,1:报警录像,2:手动录像,3:时间录像,4:报警和手动
                hardPlayInfo.m_iVideoQuality = 0; //主码流
                hardPlayInfo.m_iRetransmit = 0;
                hardPlayInfo.m_iStreamType = streamType;//0:主码流 1:子码流
                hardPlayInfo.one_hole_enable = 1;
                hardPlayInfo.decrypt_pwd = decrypt_pwd;
                hardPlayInfo.no_skip_i_frame = 1;//0:跳I帧不播放 1:不跳I帧连续播放
                String endpoint=null;
                try{
                    int errorCode = relayEndpoint.getParams().get(0).getRelay().getErrorCode();
                    // A refused relay posts the playback max-count message and opens nothing.
                    if (errorCode==SERVER_RELAY_MAX_CONNECT_COUNT) {
                        stopConnectTimer();
                        isPlayBackPlay = false;
                        sendPlaybackMaxConnectCountMes();
                        return;
                    }
                    endpoint = relayEndpoint.getParams().get(0).getRelay().getEndpoint();
                }catch (Exception e){
                    BCLLog.e("getRealPlayInfoWithDeviceSN:"+e.getMessage());
                }
                if(endpoint == null){
                    BCLLog.e("getRealPlayInfoWithDeviceSN:endpoint == null");
                    stopConnectTimer();
                    isPlayBackPlay = false;
                    return;
                }
                hardPlayInfo.endpoint = endpoint;
                BCLLog.d("startPlaybackByFile：" + endpoint);
                // If stopPlayback ran while the endpoint was being fetched, the flag is false and
                // no stream is opened.
                if (isPlayBackPlay) {
                    int playFdTemp = BusinessController.getInstance().sdkHardplayStartEx2(logonFd, 0, 1, hardPlayInfo, surface);
                    BCLLog.d("startPlaybackByFile：ret:" + playFdTemp);
                    if (playFdTemp >= 0) {
                        playFd = playFdTemp;
                        playBackStartTime = startTime;
                        playBackEndTime = endTime;
                        isPlayComplete = false;
                    } else {
                        stopConnectTimer();
                        isPlayBackPlay = false;
                    }
                }
            }

            @Override
            public void onError(P2PProError error) {
                if (error == null) return;
                BCLLog.e("getPlaybackInfoWithDeviceSN:" + error.getMessage());
                stopConnectTimer();
                isPlayBackPlay = false;
                // A failed device IP lookup is left silent; other errors post
                // TD_PRO_VIDEO_HARDPLAY_PLAY_FAILED.
                if(error.getCode() != TDConstants.TDMessageCode.TD_GETDEVICE_IP_FAILED.getValue()){//获取设备IP失败时不提示错误
                    sendAsyncPlaybackFailedMes();
                }
            }
        });
        return 0;
    }

    /**
     * Every 200 ms (connectRefreshTime) a random step of 1 to 10 is added; a step that would reach
     * 100 is dropped, so the value never exceeds 99. Example: at 95 a step of 6 gives 101 and the
     * value stays 95. The task runs on the Timer thread and posts to the UI thread with 0 as the
     * second argument. An earlier timer is stopped first.
     */
    private void startConnectTimer() {
        stopConnectTimer();
        connectProgress = 0;
        connectTimer = new Timer();
        connectTimerTask = new TimerTask() {
            @Override
            public void run() {
                int random = (int) (Math.random() * 10 + 1);
                int nextProgress = connectProgress + random;
                if (nextProgress < 100) {
                    connectProgress = nextProgress;
                }
                final int finalProgress = connectProgress;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tdConnectProgressCallBack != null)
                            tdConnectProgressCallBack.onProgressChange(finalProgress,0);
                    }
                });
            }
        };
        connectTimer.schedule(connectTimerTask, connectRefreshTime, connectRefreshTime);
    }


    /**
     * Both fields are null-checked, so repeated calls do nothing extra; purge drops the cancelled
     * task from the timer queue.
     */
    private void stopConnectTimer() {
        if (connectTimerTask != null) {
            connectTimerTask.cancel();
            connectTimerTask = null;
        }
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer.purge();
            connectTimer = null;
        }
    }



    /**
     * @param time 跳转到指定时间
     * @return
     */
    @Override
    public int playBackSeek(Calendar time) {
            if (time == null){
                return -1;
            }
            if (playBackStartTime == null){
                return -1;
            }
            if (playBackEndTime == null){
                return -1;
            }
            if (isRealStartPlayBack()) {
                if ((time.getTimeInMillis() / 1000 > playBackStartTime.getTimeInMillis() / 1000) && time.getTimeInMillis() / 1000 < playBackEndTime.getTimeInMillis() / 1000) {
                    long currentPlay = (time.getTimeInMillis() / 1000) - (playBackStartTime.getTimeInMillis() / 1000);
                    if (isCloudPlay) {
                        int cloudPlaySeek = BusinessController.getInstance().sdkCloudPlaySeek(playFd, currentPlay);
                        if (cloudPlaySeek == 0) {
                            sendMainMessage(160009, "", 0);
                            return 0;
                        }
                        else {
                            return -1;
                        }
                    } else {
                        int ret = BusinessController.getInstance().sdkHardPlaySeek(playFd, currentPlay);
                        if (ret == 0) {
                            sendMainMessage(160009, "", 0);
                            return 0;
                        }
                    }

                }
            }
            return -1;
    }

    /**
     * 回放是否正在进行：非云回放、正在回放且未播放结束
     *
     * @return
     */
    @Override
    public boolean isRealStartPlayBack() {
        if (isCloudPlay) return false;
        return isPlayBackPlay && !isPlayComplete;
    }

    @Override
    public int pausePlayback() {
        stopConnectTimer();
        if (playFd == -1) return -1;
        if (isPlay) {
            BCLLog.e("surface == null");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (!isPlayBackPlay) {
            BCLLog.e("!isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (playBackStatus != 1) {
            BCLLog.e("PlayBackStatus != 1");
            return -1;
        }
        int istate;
        if (isCloudPlay) {
            istate = BusinessController.getInstance().sdkCloudPlayControl(playFd, 2, null, 0, null);
        } else {
            istate = BusinessController.getInstance().sdkHardplayControl(playFd, 2, null, 0, null);
        }
        if (istate == 0) {
            playBackStatus = 2;
        }
        return istate;
    }

    @Override
    public int stopDownloadPlayback() {
        if (playFd == -1) return -1;
        return BusinessController.getInstance().sdkHardplayControl(playFd, 26, null, 0, null);
    }

    @Override
    public int resumePlayback() {
        if (playFd == -1) {
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (isPlay) {
            BCLLog.e("surface == null");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (!isPlayBackPlay) {
            BCLLog.e("!isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }
        if (playBackStatus != 2) {
            BCLLog.e("PlayBackStatus != 2");
            return TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        int istate;
        if (isCloudPlay) {
            istate = BusinessController.getInstance().sdkCloudPlayControl(playFd, 1, null, 0, null);
        } else {
            istate = BusinessController.getInstance().sdkHardplayControl(playFd, 1, null, 0, null);
        }
        if (istate == 0) {
            playBackStatus = 1;
        }
        return istate;
    }

    @Override
    public int stopPlayback() {
        pbReConnectCount = 0;
        stopConnectTimer();
        closeSound();
        if (!isPlayBackPlay) {
            BCLLog.e("!isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (recordStatus)
            stopLocalRecord();
        isPlayBackPlay = false;
        isCloudPlay = false;
        playBackStatus = 0;
        isPlayBackDecrypt = false;
        iCurrentTime = 0;
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = BusinessController.getInstance().sdkHardplayStop(playFd, false);
        if (ret == 0) {
            playFd = -1;
        } else {
            BCLLog.e("sdkHardplayStop false");
        }
        return ret;
    }

    @Override
    public int startLocalRecordWithFile(String recordFileNameWithPath) {
        if ("".equals(recordFileNameWithPath)) {
            BCLLog.e("equals(recordFileNameWithPath) null");
            return TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = -1;
        if (isPlay) {//摄像头正在预览
            ret = BusinessController.getInstance().sdkStartRecord(playFd, recordFileNameWithPath);
        }
        if (isPlayBackPlay) {//正在播放历史录像
            ret = BusinessController.getInstance().sdkPlaybackStartRecord(playFd, recordFileNameWithPath, 0);
        }
        if (ret == -1) {
            recordStatus = false;
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        }
        recordStatus = true;
        return 0;
    }

    /**
     * @param playTime 回放时间
     * @return
     */
    @Override
    public int updateHardPlay(int[] playTime) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!isPlayBackPlay) {
            BCLLog.e("!isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (isPlayBackDecrypt) {//回放视频已加密
            BCLLog.e("isPlayBackDecrypt");
            return TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_ENCRYPT.getValue();
        }
        int istate;
        if (isCloudPlay) {
            istate = BusinessController.getInstance().sdkHardplayControl(playFd, SDKMacro.HARD_PLAYER_GET_PLAT_TIME, null, 0, playTime);
            if (istate == -1 || playTime[0] == 0) {
                playTime[0] = 0;
                return istate;
            }
            iCurrentTime = playTime[0] / 1000;
            BCLLog.d("_iCurrentTime=" + iCurrentTime + " ,playBackStartTime:" + TimeUtils.millis2String(playBackStartTime.getTimeInMillis()));
            if (iCurrentTime == 0) {
                playTime[0] = 0;
                return istate;
            }
            playTime[0] = (int) (iCurrentTime + playBackStartTime.getTimeInMillis() / 1000);
        } else {
            istate = BusinessController.getInstance().sdkHardplayControl(playFd, SDKMacro.HARD_PLAYER_BY_TIME_PLAY_TIME_EX, null, 0, playTime);
        }
        return istate;
    }

    @Override
    public int stopLocalRecord() {
        if (playFd == -1) return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        if (!recordStatus) {
            BCLLog.e("!recordStatus");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_RECORD.getValue();
        }
        int ret = -1;
        if (isPlay) {//摄像正在预览
            ret = BusinessController.getInstance().sdkStopRecord(playFd);
        }
        if (isPlayBackPlay) {//正在播放历史录像
            ret = BusinessController.getInstance().sdkPlaybackStopRecord(playFd);
        }
        if (ret == -1) {
            recordStatus = true;
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        }
        recordStatus = false;
        return 0;
    }

    @Override
    public int controlPTZ(int cmd, int speed) {
        if(!isPlay) return -1;
        return onPTZControl(cmd, speed, new TDSDKListener.TDPTZControlCallBack() {
            @Override
            public void onSuccess(boolean state) {

            }

            @Override
            public void onError(int code) {

            }
        });
    }


    @Override
    public void controlPTZCallback(int cmd, int speed, TDSDKListener.TDPTZControlCallBack callBack) {
        if(callBack == null) return;
        if (!isPlay) {
            callBack.onError(-1);
        } else {
            onPTZControl(cmd, speed, callBack);
        }
    }

    @Override
    public int controlWiper(int command) {
        if (!isPlay) return -1;
        return onPreWiper(command);
    }

    /**
     * 雨刷控制
     *
     * @param param 非0与0对应不同的雨刷指令
     * @return
     */
    private int onPreWiper(int param) {
        if (!isPlay) {
            BCLLog.e(TAG, "!isPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int code = (param != 0) ? 19 : 20;
        int[] invokeParam = {0, 0};

        Map<String, Object> params = new HashMap<>();
        params.put("Code", code);
        params.put("Param", invokeParam);
        String invokeName = "ptz_Control";
        String content = buildInvokeServiceParam(invokeName, params, channelNo);
        PTZControl(content, null);

        return 0;
    }

    /**
     * @param cmd    变焦指令
     * @param param1 控制速度
     * @return
     */
    @Override
    public int controlZoom(int cmd, int param1) {
        if (!isPlay) {
            BCLLog.e("controlZoom--!isPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        // Param slot 0 carries the speed; this array is also reused for the follow-up request, so
        // the follow-up uses the first call's speed.
        final int[] invokeParam = {param1, 0, 0, 0};//控制P0
        int action;
        switch (cmd) {
            case 111:
                action = 13;
                break;
            case 112:
                action = 14;
                break;
            case 113:
                action = 10;
                break;
            case 114:
                action = 11;
                break;
            default:
                action = 9;
                break;
        }
        lastZoomCmd = action;
        if (isZoomFinish) {
            isZoomFinish = false;
            Map<String, Object> params = new HashMap<>();
            params.put("Code", action);
            params.put("Param", invokeParam);
            String content = buildInvokeServiceParam("ptz_Control", params, channelNo);
            PTZControl(content, new TDSDKListener.TDPTZControlCallBack() {
                @Override
                public void onSuccess(boolean state) {
                    isZoomFinish = true;
                    Map<String, Object> params = new HashMap<>();
                    params.put("Code", lastZoomCmd);
                    params.put("Param", invokeParam);
                    String content = buildInvokeServiceParam("ptz_Control", params, channelNo);
                    PTZControl(content, new TDSDKListener.TDPTZControlCallBack() {
                        @Override
                        public void onSuccess(boolean state) {
                        }

                        @Override
                        public void onError(int code) {
                        }
                    });
                }

                @Override
                public void onError(int code) {
                    isZoomFinish = true;
                    Map<String, Object> params = new HashMap<>();
                    params.put("Code", lastZoomCmd);
                    params.put("Param", invokeParam);
                    String content = buildInvokeServiceParam("ptz_Control", params, channelNo);
                    PTZControl(content, new TDSDKListener.TDPTZControlCallBack() {
                        @Override
                        public void onSuccess(boolean state) {
                        }

                        @Override
                        public void onError(int code) {
                        }
                    });
                }
            });
        }
        if (action == 100) {
            isHaveHigherLevelUser = false;
        }
        return 0;
    }

    @Override
    public int controlPTZ(int cmd, int param1, Client_PTZ_UserData userData) {
        return controlPTZ(cmd, param1);
    }

    @Override
    public int controlZoom(int cmd, int param1, Client_PTZ_UserData userData) {
        return controlZoom(cmd, param1);
    }

    @Override
    public int controlPreset(int cmd, int presetNum, int param1) {
        return isPlay ? onPreSetting(cmd, presetNum, param1) : -1;
    }

    /**
     * Native PTZ path: 100–108 pass through, 111 and 112 are swapped to 112 and 111, 111–114 force
     * speed 2, and unknown commands become stop (100) at speed 2.
     */
    private int onPTZControl(int cmd, int param1) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int command;
        switch (cmd) {
            case 100:
                command = 100;
                break;
            case 101:
                command = 101;
                break;
            case 102:
                command = 102;
                break;
            case 103:
                command = 103;
                break;
            case 104:
                command = 104;
                break;
            case 105:
                command = 105;
                break;
            case 106:
                command = 106;
                break;
            case 107:
                command = 107;
                break;
            case 108:
                command = 108;
                break;
            case 111:
                command = 112;
                param1 = 2;
                break;
            case 112:
                command = 111;
                param1 = 2;
                break;
            case 113:
                command = 113;
                param1 = 2;
                break;
            case 114:
                command = 114;
                param1 = 2;
                break;
            default:
                command = 100;
                param1 = 2;
                break;
        }

        int ret = PTZControl(command, param1, 0);
        // A stop command clears isHaveHigherLevelUser, so the next PTZ command is tried again even
        // after a higher-level user blocked the last one.
        if (command == 100) {
            isHaveHigherLevelUser = false;
        }
        return ret;
    }

    /**
     * Maps commands 100–108 to device PTZ codes and puts the speed in the Param slot each axis
     * uses: 101 and 102 in slot 1, 103 and 104 in slot 0, diagonals 105–108 in both. Command 100
     * and unknown values send code 9 with zeros and count as a stop.
     */
    private int onPTZControl(int cmd, int param1, TDSDKListener.TDPTZControlCallBack callBack) {
        BCLLog.d("onPTZControl-commonand:" + cmd);
        int code = 9;
        boolean isMove = true;
        int[] invokeParam;
        switch (cmd) {
            case 100:
                code = 9;
                invokeParam = new int[]{0, 0, 0, 0};
                isMove = false;
                break;
            case 101:
                code = 1;
                invokeParam = new int[]{0, param1, 0, 0};
                break;
            case 102:
                code = 2;
                invokeParam = new int[]{0, param1, 0, 0};
                break;
            case 103:
                code = 3;
                invokeParam = new int[]{param1, 0, 0, 0};
                break;
            case 104:
                code = 4;
                invokeParam = new int[]{param1, 0, 0, 0};
                break;
            case 105:
                code = 6;
                invokeParam = new int[]{param1, param1, 0, 0};
                break;
            case 106:
                code = 8;
                invokeParam = new int[]{param1, param1, 0, 0};
                break;
            case 107:
                code = 5;
                invokeParam = new int[]{param1, param1, 0, 0};
                break;
            case 108:
                code = 7;
                invokeParam = new int[]{param1, param1, 0, 0};
                break;
            default:
                code = 9;
                invokeParam = new int[]{0, 0, 0, 0};
                isMove = false;
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("Code", code);
        params.put("Param", invokeParam);
        // With real-time position support a move starts the 500 ms position polling and a stop
        // ends it.
        if (isSupportRealTimePosAbility) sendDevicePositionMessage(isMove);
        String content = buildInvokeServiceParam("ptz_Control", params, channelNo);
        return PTZControl(content, callBack);
    }

    private void sendDevicePositionMessage(boolean isMove) {
        if (!isMove) {
            stopSendDevicePositionMessage();
        } else {
            startSendDevicePositionMessage();
        }
    }

    /**
     * Wraps invokeService in an Observable with a 3-second timeout. Result 0 emits onNext, which
     * calls onSuccess(true); another Result, a missing content object, an HTTP error or the
     * timeout all end in onError with TD_DEFAULT_ERROR. RxJava ignores events after the first
     * terminal one, so the trailing onComplete calls add nothing after an error. Always returns 0
     * at once.
     */
    private int PTZControl(String param, final TDSDKListener.TDPTZControlCallBack callBack) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                P2PProHttpClient.getInstance().invokeService(param, new TDProInvokeServiceCallback() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject content = jsonObject.optJSONObject("content");
                            if(content != null){
                                int mResult = content.optInt("Result");
                                if (mResult == 0) {
                                    emitter.onNext(true);
                                } else {
                                    emitter.onError(new Throwable());
                                }
                            }
                            else {
                                emitter.onError(new Throwable());
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            emitter.onError(e.getCause());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(P2PProError error) {
                        emitter.onError(new Throwable());
                        emitter.onComplete();
                    }
                });
            }
        }).timeout(3, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object integer) {
                        if (callBack != null) {
                            callBack.onSuccess(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return 0;
    }

    /**
     * When iConnType is 0, speeds 5 and 7 are converted to 3 and 4 and other speeds pass through.
     * A higher-level user blocks the command. A stop (100) is sent three times and only the last
     * result is kept; any nonzero result becomes TD_DEFAULT_ERROR.
     */
    private int PTZControl(int command, int param1, int param2) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = -1;
        Client_PTZ_Command data = new Client_PTZ_Command();
        data.cmd = command;
        if(iConnType == 0){ // 转换速度值
            switch (param1){
                case 5:
                    param1 = 3;
                    break;
                case 7:
                     param1 = 4;
                     break;
            }
        }
        data.speed = param1;
        data.param = param2;
        if (isHaveHigherLevelUser) {//存在更高级别用户
            BCLLog.e("isHaveHigherLevelUser");
            return TDMessageCode.TD_DEVICE_PTZ_LOWER.getValue();
        }
        //停止指令连续发送3次
        if (command == 100) {
            for (int i = 0; i < 3; i++) {
                ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, data, 0);
                BCLLog.e("QQQ   command.speed=" + data.speed + "command.cmd=" + data.cmd + "  command.param=" + data.param + "  level=" + 0);
            }
        } else {
            ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, data, 0);
            BCLLog.e("QQQ   command.speed=" + data.speed + "command.cmd=" + data.cmd + "  command.param=" + data.param + "  level=" + 0);
        }
        if (ret != 0) {
            BCLLog.e("sdkPTZControl return -1");
            ret = TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        return ret;
    }

    /**
     * Command 115 sends code 28, 116 sends 25, and anything else 9; Param carries the speed in
     * slot 0. The request is fire-and-forget, so 0 is returned while live view runs.
     */
    private int onPreSetting(int cmd, int presetNum, int speed) {
        if (!isPlay) {
            BCLLog.e("onPreSetting-!isPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int code;
        int[] invokeParam = {speed, 0, 0, 0};
        switch (cmd) {
            case 115:
                code = 28;
                break;
            case 116:
                code = 25;
                break;
            default:
                code = 9;
                break;

        }
        Map<String, Object> params = new HashMap<>();
        params.put("Code", code);
        params.put("Param", invokeParam);
        String content = buildInvokeServiceParam("ptz_Control", params, channelNo);
        PTZControl(content, null);
        if (code == 100) {
            isHaveHigherLevelUser = false;
        }
        return 0;
    }

    @Override
    public void MessageNotify(long deviceId, String channelName, int streamId, int second) {
        if (channelName != null && !channelName.equals("")){
            return;
        }
        BCLLog.e("buf == null || buf.equals()");
    }

    @Override
    public void sendMainMessage(final int iMessageID, String buf, int arg) {
        if (playerHandler == null) {
            BCLLog.e("playerHandler == null)");
            return;
        }
        switch (iMessageID) {
            case 14:
                // Handles event 14 by forwarding the live-stopped message; live flags are not
                // changed here.
                Message realStopMsg = new Message();
                realStopMsg.what = TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue();
                realStopMsg.obj = playerId;
                playerHandler.sendMessage(realStopMsg);
                break;
            case 40: //预览第一帧数据到来
                stopLongTimeNoFrameCheck();
                // isPlay is set here rather than in startRealPlay, so live-only operations open up
                // only after video arrives.
                isPlay = true;
                Message msg = new Message();
                msg.what = TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 41:
            case 101: //回放第一帧数据到来
                // Both playback first-frame events reset the reconnect count and the encryption
                // flag, stop the progress timer and set status 1, which pause and resume require.
                pbReConnectCount = 0;
                isHaveShowLostVideo = false;
                isPlayBackDecrypt = false;
                stopConnectTimer();
                playBackStatus = 1;
                Message drawPbFirstFrameMsg = new Message();
                drawPbFirstFrameMsg.what = TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue();
                drawPbFirstFrameMsg.obj = playerId;
                playerHandler.sendMessage(drawPbFirstFrameMsg);
                break;
            case 53:
                Message realQuitMsg = new Message();
                realQuitMsg.what = TDMessageCode.TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR.getValue();
                realQuitMsg.obj = playerId;
                playerHandler.sendMessage(realQuitMsg);
                break;
            case 54: //硬解码失败
                Message playbackQuitMsg = new Message();
                playbackQuitMsg.what = TDMessageCode.TD_VIDEO_HW_HARD_DECODER_ERROR.getValue();
                playbackQuitMsg.obj = playerId;
                playerHandler.sendMessage(playbackQuitMsg);
                break;
            case 63:
                Message drawQuitMsg = new Message();
                drawQuitMsg.what = TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_OVER.getValue();
                drawQuitMsg.obj = playerId;
                playerHandler.sendMessage(drawQuitMsg);
                // Makes isRealStartPlayBack false, so playBackSeek is refused until the next start.
                isPlayComplete = true;
                break;
            case 102:
                Message m = new Message();
                m.what = TDMessageCode.TD_VIDEO_CLOUD_PLAYBACK_COMPLET.getValue();
                m.obj = playerId;
                playerHandler.sendMessage(m);
                break;
            case 160009://回放跳转
                // Event 160009 is raised by playBackSeek itself after a successful seek, not by
                // the native layer.
                if (isShowConnectProgress) stopConnectTimer();
                playBackStatus = 1;
                Message seekMsg = new Message();
                seekMsg.what = TDMessageCode.TD_VIDEO_HARDPLAY_SEEK_READY.getValue();
                seekMsg.obj = playerId;
                playerHandler.sendMessage(seekMsg);
                break;
            case 57:
                Message fileNotMsg = new Message();
                fileNotMsg.what = TDMessageCode.TD_VIDEO_HARDPLAY_FILE_NOT_EXIST.getValue();
                fileNotMsg.obj = playerId;
                playerHandler.sendMessage(fileNotMsg);
                break;
            case 81:
            case 106:
                // Marks the playback encrypted so updateHardPlay refuses until a first frame or
                // stopPlayback clears the flag.
                isPlayBackDecrypt = true;
                Message videoDecryMsg = new Message();
                videoDecryMsg.what = TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_ENCRYPT.getValue();
                videoDecryMsg.obj = playerId;
                playerHandler.sendMessage(videoDecryMsg);
                break;
            case 82:
            case 107:
                Message videoDecryMsg2 = new Message();
                videoDecryMsg2.what = TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_DECRYPT_FAILED.getValue();
                videoDecryMsg2.obj = playerId;
                playerHandler.sendMessage(videoDecryMsg2);
                break;
            case 26:
                // Live encryption events stop the connection progress timer, because no first
                // frame will come until the video is decrypted.
                stopConnectTimer();
                Message realEncryptMsg = new Message();
                realEncryptMsg.what = TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue();
                realEncryptMsg.obj = playerId;
                playerHandler.sendMessage(realEncryptMsg);
                break;
            case 27:
                stopConnectTimer();
                Message realDecryptMsg = new Message();
                realDecryptMsg.what = TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue();
                realDecryptMsg.obj = playerId;
                playerHandler.sendMessage(realDecryptMsg);
                break;
            case 30:
                Message maxPlay = new Message();
                maxPlay.what = TDMessageCode.TD_VIDEO_HARDPLAY_MAX_COUNT.getValue();
                maxPlay.obj = playerId;
                playerHandler.sendMessage(maxPlay);
                break;
            case 21:
                Message noVideoMsg = new Message();
                noVideoMsg.what = TDMessageCode.TD_VIDEO_REALPLAY_FRONT_NO_VIDEO.getValue();
                noVideoMsg.obj = playerId;
                playerHandler.sendMessage(noVideoMsg);
                break;
            case 58:
                BCLLog.d("p2p CLIENT_EVENT_LOST_VIDEO_FRAME");
                Message lostVideoMsg = new Message();
                lostVideoMsg.what = TDMessageCode.TD_VIDEO_LOST_VIDEO_FRAME.getValue();
                lostVideoMsg.obj = playerId;
                playerHandler.sendMessage(lostVideoMsg);
                break;
            case 17: // 对讲成功，需要对讲结果回调时
                // Event 17 counts as talk success only when the device reports talk results, and
                // event 117 only when it does not, so one success is delivered per talk.
                // openTalkCallback must have been set by startTalkWithType.
                TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
                if(baseInfo == null){
                    BCLLog.e("baseInfo == null");
                    return;
                }
                if(baseInfo.getTalkResultEnable()){
                    openTalkCallback.onSuccess();
                    Message talkResultMsg = new Message();
                    talkResultMsg.what = TDMessageCode.TD_VIDEO_START_TALK_SUCCESS.getValue();
                    talkResultMsg.obj = playerId;
                    playerHandler.sendMessage(talkResultMsg);
                }
                break;
            case 117: // 对讲成功，不需要对讲结果回调时
                TDDeviceBaseInfo talkBaseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
                if(talkBaseInfo != null && talkBaseInfo.getTalkResultEnable()){
                    return;
                }
                openTalkCallback.onSuccess();
                Message opentalkMsg = new Message();
                opentalkMsg.what = TDMessageCode.TD_VIDEO_START_TALK_SUCCESS.getValue();
                opentalkMsg.obj = playerId;
                playerHandler.sendMessage(opentalkMsg);
                break;
            case 18: // 对讲失败
                int errorCode = 0;
                if(buf == null || "".equals(buf)){
                    errorCode = TDMessageCode.TD_VIDEO_START_TALK_FAILED.getValue();
                }else {
                    // A reply of "486" or "406" in buf becomes the device-busy logon code; the
                    // message's what is the error code itself, not a fixed message code.
                    if ("486".equals(buf) || "406".equals(buf)){//表示前端设备被占用
                        errorCode = TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue();
                    }
                    else {
                        errorCode = TDMessageCode.TD_VIDEO_START_TALK_FAILED.getValue();
                    }
                }
                openTalkCallback.onError(errorCode);//对讲失败的回调
                Message opentalkFailedMsg = new Message();
                opentalkFailedMsg.what = errorCode;
                opentalkFailedMsg.obj = playerId;
                playerHandler.sendMessage(opentalkFailedMsg);
                // The failed talk is closed natively and the audio setup undone before talkFd is
                // cleared.
                if (talkFd != -1) {
                    stopSetAudioManager();
                    BusinessController.getInstance().sdkStopTalk(talkFd);
                }
                talkFd = -1;
                break;
            case 116: // 对讲会话已满
                int errorCode2 = 0;
                if(buf == null || "".equals(buf)){
                    errorCode2 = TDMessageCode.TD_VIDEO_START_TALK_FULL_SESSION.getValue();
                }else {
                    if ("486".equals(buf) || "406".equals(buf)){//表示前端设备被占用
                        errorCode2 = TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue();
                    }
                    else {
                        errorCode2 = TDMessageCode.TD_VIDEO_START_TALK_FULL_SESSION.getValue();
                    }
                }
                openTalkCallback.onError(errorCode2);//对讲失败的回调
                Message opentalkingMsg = new Message();
                opentalkingMsg.what = errorCode2;
                opentalkingMsg.obj = playerId;
                playerHandler.sendMessage(opentalkingMsg);
                if (talkFd != -1) {
                    stopSetAudioManager();
                    BusinessController.getInstance().sdkStopTalk(talkFd);
                }
                talkFd = -1;
                break;
            // Event 85 is raised by DevicePositionHandler every 500 ms; the latest position
            // travels in the Bundle under "position".
            case 85: //设备位置更新
                if (devicePosition == null) {
                    return;
                }
                Message positionMsg = new Message();
                positionMsg.what = TDMessageCode.TD_VIDEO_REALPLAY_UPDATE_DEVICE_POSITION.getValue();
                positionMsg.obj = playerId;
                Bundle bundle = new Bundle();
                bundle.putSerializable("position", devicePosition);
                positionMsg.setData(bundle);
                playerHandler.sendMessage(positionMsg);
                break;
            case 88: {
                // buf is a decimal int packing the stream type in the high 16 bits and the channel
                // in the low 16: "65539" gives channel 3 and stream 1. A non-numeric buf throws
                // NumberFormatException.
                int channelIndex = Integer.parseInt(buf) &0xffff;//通道号
                int streamIndex = Integer.parseInt(buf)>>16 &0xffff;//码流类型
                connectType = CONN_TYPE_PLAY_VIDEO_BY_ENDPOINT;
                BCLLog.d("[REAL-TEST]--RELAYORHOLE-Proxy Connection Video - Channel Number="+channelIndex+", Stream="+streamIndex);
                BCLLog.a("[REAL-TEST]--RELAYORHOLE-Proxy Connection Video - Channel Number="+channelIndex+", Stream="+streamIndex);
                break;
            }
            case 89: {
                int channelIndex = Integer.parseInt(buf) &0xffff;//通道号
                int streamIndex = Integer.parseInt(buf)>>16 &0xffff;//码流类型
                connectType = CONN_TYPE_PLAY_VIDEO_BY_HOLE;
                BCLLog.d("[REAL-TEST]--RELAYORHOLE-Hole connection video - channel number="+channelIndex+", Stream="+streamIndex);
                BCLLog.a("[REAL-TEST]--RELAYORHOLE-Hole connection video - channel number="+channelIndex+", Stream="+streamIndex);
                break;
            }
            case 87: {
                int channelIndex = Integer.parseInt(buf) &0xffff;//通道号
                int streamIndex = Integer.parseInt(buf)>>16 &0xffff;//码流类型
                connectType = CONN_TYPE_PLAY_VIDEO_BY_HOLE;
                BCLLog.d("[REAL-TEST]--RELAYORHOLE-Proxy switch to drilling - channel number="+channelIndex+", Stream="+streamIndex);
                BCLLog.a("[REAL-TEST]--RELAYORHOLE-Proxy switch to drilling - channel number="+channelIndex+", Stream="+streamIndex);
                break;
            }
            // No recorded file: playback is stopped before the caller is told.
            // startHlsPlayWithFileName raises event 23 itself for an empty file name.
            case 23:
            case 96:
                BCLLog.d("CLIENT_EVENT_HARDPLAY_NOFILE");
                stopPlayback();
                Message noFile = new Message();
                noFile.what = TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue();
                noFile.obj = playerId;
                playerHandler.sendMessage(noFile);
                break;
            case 75:
                openTalkCallback.onError(TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue());
                Message opentalkNotMsg = new Message();
                opentalkNotMsg.what = TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
                opentalkNotMsg.obj = playerId;
                playerHandler.sendMessage(opentalkNotMsg);
                if (talkFd != -1) {
                    stopSetAudioManager();
                    BusinessController.getInstance().sdkStopTalk(talkFd);
                }
                talkFd = -1;
                break;
            case 112:
                // buf holds seconds added to the stored start, e.g. "30" adds 30,000 ms.
                // playBackStartTime is the Calendar the caller passed in, so the caller's object
                // changes too.
                if (playBackStartTime != null && !TextUtils.isEmpty(buf)){
                    int time = Integer.parseInt(buf);
                    long newStartTime = playBackStartTime.getTimeInMillis() + time*1000l;
                    playBackStartTime.setTimeInMillis(newStartTime);
                }
                break;
            case 105:
            case 113:
                stopConnectTimer();
                Message mFailedPlay = new Message();
                // One case serves two events; the id chooses between the cloud failure and the
                // full-bandwidth message.
                mFailedPlay.what = (iMessageID==105)?TDMessageCode.TD_VIDEO_CLOUDPLAY_FAILED.getValue():TDMessageCode.TD_VIDEO_PLAYBACK_RECORD_FULL_BANDWIDTH.getValue();
                mFailedPlay.obj = playerId;
                playerHandler.sendMessage(mFailedPlay);
                break;
            case 90:
            case 108:
                // Download progress polling starts on these events, not when the download call
                // returns.
                startUpdateProgressTimer();
                break;
            case 91:
            case 109:
                BCLLog.d("Download:OVER");
                // The callback is cleared after onFinished so the progress poller cannot report
                // completion again.
                if(downloadVideoCallback != null){
                    downloadVideoCallback.onFinished();
                    stopDownloadVideo();
                    downloadVideoCallback = null;
                }
                break;
            case 92:
            case 111:
                BCLLog.d("Download:ERROR");
                if(downloadVideoCallback != null) onDownloadVideoError();
                break;
            case 94: //回放长时间无帧
                BCLLog.d("Playback for a long time without streaming " + "Channel number=" +channelNo+" ,stream:"+streamType);
                // The count only grows here and is reset by a playback first frame or
                // stopPlayback, so arg1 tells how many retries in a row failed.
                pbReConnectCount++;
                Message mPbLongNoFrame = new Message();
                mPbLongNoFrame.what = TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_FAILED.getValue();
                mPbLongNoFrame.obj = playerId;
                mPbLongNoFrame.arg1 = pbReConnectCount;//重连次数
                if(playerHandler != null) playerHandler.sendMessage(mPbLongNoFrame);
                break;
            case 93: //预览长时间无帧
                BCLLog.d("Real play " + "Long time no stream preview " + "Channel number=" +channelNo+" ,stream:"+streamType);
                // No container or no network skips the restart, since a new connection would fail
                // the same way.
                if (contentView == null || !NetworkUtils.isConnected(contentView.getContext())) {
                    return;
                }
                Message longNoFrame = new Message();
                longNoFrame.what = TDMessageCode.TD_VIDEO_LONG_NO_FRAME.getValue();
                longNoFrame.obj = playerId;
                if(playerHandler != null) playerHandler.sendMessage(longNoFrame);
                stopRealPlayProgress();
                stopRealPlay();
                startRealPlay();
                setProgressSpeed(0.5f);
                break;
            case 95: //下载长时间无帧
                BCLLog.d("Download for a long time without streaming " + "Channel number=" +channelNo+" ,stream:"+streamType);
                onDownloadVideoError();
                break;
        }
    }

    /**
     * Stops the download and its polling, reports TD_SDK_DEVICE_VIDEO_PLAY_FAILED, then drops the
     * callback so later events report nothing more.
     */
    private void onDownloadVideoError(){
        stopDownloadVideo();
        callbackDownloadError(TDMessageCode.TD_SDK_DEVICE_VIDEO_PLAY_FAILED.getValue());
        downloadVideoCallback = null;
    }

    public int getDownloadProgress(){
        // Reads progress for the current downloadFd; the poller treats a negative value as failure
        // and 100 or more as done.
        return BusinessController.sdkGetDownloadProgress(downloadFd);
    }

    /**
     * Replaces any earlier poller and polls at once, then every 200 ms on the Timer thread, so the
     * download callbacks run on that thread. A negative value fails the download; 100 or more
     * stops it and calls onFinished once, since the callback is cleared afterwards.
     */
    private void startUpdateProgressTimer(){
        if(downloadProgressTimer != null){
            downloadProgressTimer.cancel();
        }
        downloadProgressTimer = new Timer();
        downloadProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int progress = getDownloadProgress();
                BCLLog.d("Download front-end video progress："+progress);
                if(progress < 0){
                    onDownloadVideoError();
                }else{
                    if(downloadVideoCallback != null) downloadVideoCallback.onProgress(progress);
                    if(progress >= 100){
                        stopDownloadVideo();
                        if(downloadVideoCallback != null){
                            downloadVideoCallback.onFinished();
                            downloadVideoCallback = null;
                        }
                    }
                }
            }
        }, 0, 200);
    }

    @Override
    public void refreshSufaceView() {
        if(surface != null){
            surface.setVisibility(View.GONE);
            surface.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSurfaceView(int isVisibility) {
        if(surface != null){
            surface.setVisibility(isVisibility);
        }
    }

    @Override
    public int startHlsPlayWithFileName(Calendar startTime, Calendar endTime, String filename, long seek_time) {
        if (TextUtils.isEmpty(filename)){
            stopPlayback();
            sendMainMessage(23, "", 0);
            return 0;
        }
        if (isPlayBackPlay) {
            BCLLog.e("isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAYBACK.getValue();
        }
        if (playFd != -1) {
            BCLLog.e("playFd != -1");
            return TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAYBACK.getValue();
        }
        if (isShowConnectProgress) startConnectTimer();
        CloudPlayInfo mCloudPlayInfo = new CloudPlayInfo();
        mCloudPlayInfo.filename=filename;
        mCloudPlayInfo.seek_time= seek_time / 1000;//跳转到第N秒播放（云存储回放跳转秒数）
        if(surface == null){
            mCloudPlayInfo.m_lHwnd = 0;
        }else{
            mCloudPlayInfo.m_lHwnd = surface.getId();//显示窗口句柄
        }
        mCloudPlayInfo.is_download = 0;//是否下载
        mCloudPlayInfo.factory_index = 1;//解码器(0:硬解 1:软解)
        mCloudPlayInfo.decode_type = 1;
        mCloudPlayInfo.speed = 1.0f;
        mCloudPlayInfo.server_id = getServerId();
        int playFdTemp = BusinessController.getInstance().sdkStartCloudPlay(mCloudPlayInfo,surface);
        BCLLog.d("startPlaybackByFile：ret:" + playFdTemp);
        if (playFdTemp >= 0) {
            isPlayBackPlay = true;
            playBackStatus = 1;
            isCloudPlay = true;
            // The range is kept only when both ends are given, so a call without times leaves the
            // previous range for updateHardPlay.
            if (startTime != null && endTime != null) {
                playBackStartTime = startTime;
                playBackEndTime = endTime;
            }
            playFd = playFdTemp;

        } else {
            isCloudPlay = false;
            isPlayBackPlay = false;
            stopConnectTimer();
            return -1;
        }
        return 0;
    }

    @Override
    public void downloadVideo(Calendar startTime, final Calendar endTime, String szTimeZone, boolean isSaveToSDCard, String localFileName,String thumbImagePath, int recordTypeWithAll,final TDSDKListener.TDDownloadVideoCallback callback) {
        downloadVideo =true;
        isPlayBackStop = false;
        this.filePath = localFileName;
        this.thumbImagePath = thumbImagePath;
        downloadVideoCallback = callback;
        if(downloadVideoCallback == null){
            BCLLog.e("downloadVideoCallback == null");
            return;
        }
        if (startTime == null) {
            BCLLog.e("TAG", "startTime == null");
            callbackDownloadError(TDMessageCode.TD_SDK_PARAM_ERROR.getValue());
            return;
        }
        if (endTime == null) {
            BCLLog.e("TAG", "endTime == null");
            callbackDownloadError(TDMessageCode.TD_SDK_PARAM_ERROR.getValue());
            return;
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e( "baseInfo == null");
            callbackDownloadError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        int logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("downloadVideoByStun:logonFd == -1");
            callbackDownloadError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.channel = channelNo;
        downloadInfo.loginfd = logonFd;
        downloadInfo.from = 0;
        downloadInfo.stream_type = streamType;
        downloadInfo.type=TDConstants.TDPlayBackType.TDPlaybackTypeTime.getValue();
        downloadInfo.saveFilename = localFileName;
        downloadInfo.start_time = startTime.getTimeInMillis()/1000;//开始时间
        downloadInfo.end_time = endTime.getTimeInMillis()/1000;//结束时间
        downloadInfo.seek_time=0;//跳转到第N秒播放
        downloadInfo.record_type = recordTypeWithAll;  //录像类型
        final long finalTempStartTime = downloadInfo.start_time;
        final long finalTempEndTime = downloadInfo.end_time;
        final long finalTempSeekTime = downloadInfo.seek_time;
        if (!baseInfo.isStunSuccess()) {
            BCLLog.i("downloadVideo:endPoint");
            RequestVodEndpointBean requestVodEndpointBean = RequestVodEndpointBean.createRequestBeanByTimeInfo(parentId, channelNo, streamType, finalTempStartTime, finalTempEndTime, finalTempSeekTime,recordTypeWithAll);
            P2PProHttpClient.getInstance().getPlaybackInfoWithDeviceSN(requestVodEndpointBean, new TDProHttpCallback<RelayEndpoint>() {
                @Override
                public void onSuccess(RelayEndpoint relayEndpoint) {
                    String endpoint=null;
                    try{
                        endpoint = relayEndpoint.getParams().get(0).getRelay().getEndpoint();
                    }catch (Exception e){
                        BCLLog.e("getRealPlayInfoWithDeviceSN:"+e.getMessage());
                    }
                    // A missing endpoint is reported to the callback as a request error.
                    if(endpoint == null){
                        BCLLog.e("getRealPlayInfoWithDeviceSN:endpoint == null");
                        callbackDownloadError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        return;
                    }
                    downloadInfo.endpoint = endpoint;
                    downloadInfo.speed = 4;//下载倍速
                    downloadInfo.conn_type = 2;
                    int downloadFd = BusinessController.getInstance().sdkStartDownload(downloadInfo);
                    if (downloadFd != -1) {
                        TDProPlayerInfo.this.downloadFd = downloadFd;
                    } else {
                        // The native -1 itself is passed as the error code.
                        callbackDownloadError(downloadFd);
                    }
                }
                @Override
                public void onError(P2PProError error) {
                    if (error != null) {
                        BCLLog.e("getPlaybackInfoWithDeviceSN:" + error.getMessage());
                    }
                    callbackDownloadError(error!=null?error.getCode():TDMessageCode.TD_SDK_DEVICE_VIDEO_PLAY_FAILED.getValue());
                }
            });
        } else {
            BCLLog.i("downloadVideo:hole");
            downloadInfo.conn_type = 1;//打洞下载
            downloadInfo.speed= 16;
            int downloadFd = BusinessController.getInstance().sdkStartDownload(downloadInfo);
            if (downloadFd != -1) {
                TDProPlayerInfo.this.downloadFd = downloadFd;
            } else {
                callbackDownloadError(downloadFd);
            }
        }
    }

    @Override
    public void downloadCloudVideoWithFilePath(String filename, String videoPath,String thumbImagePath, TDSDKListener.TDDownloadVideoCallback callback) {
        downloadVideo =true;
        isPlayBackStop = false;
        this.filePath = filename;
        this.thumbImagePath = thumbImagePath;
        downloadVideoCallback = callback;
        if(downloadVideoCallback == null){
            BCLLog.e("downloadVideoCallback == null");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            BCLLog.e("TAG", "videoPath is empty");
            callbackDownloadError(TDMessageCode.TD_SDK_PARAM_ERROR.getValue());
            return;
        }
        if (TextUtils.isEmpty(filename)){
            BCLLog.e("TAG", "endTime == null");
            callbackDownloadError(TDMessageCode.TD_SDK_PARAM_ERROR.getValue());
            return;
        }
        CloudPlayInfo mCloudPlayInfo = new CloudPlayInfo();
        mCloudPlayInfo.filename= filename;
        mCloudPlayInfo.seek_time=0;
        if(surface == null){
            mCloudPlayInfo.m_lHwnd = 0;
        }else{
            mCloudPlayInfo.m_lHwnd = surface.getId();//显示窗口句柄
        }
        mCloudPlayInfo.is_download = 1;
        mCloudPlayInfo.factory_index = 1;//解码器(0:硬解 1:软解)
        mCloudPlayInfo.decode_type = 1;
        mCloudPlayInfo.server_id = getServerId();
        mCloudPlayInfo.savefilename = videoPath;
        int downloadFd =  BusinessController.getInstance().sdkDownloadCloudPlay(mCloudPlayInfo);
        BCLLog.d("downloadCloudVideoWithFilePath：ret:" + downloadFd);
        if (downloadFd != -1) {
            this.downloadFd = downloadFd;
        } else {
            callbackDownloadError(downloadFd);
        }
    }

    /**
     * Drops the report when no callback is set, as after the callback was cleared by completion or
     * an earlier error.
     */
    private void callbackDownloadError(int errorCode){
        if(downloadVideoCallback != null) downloadVideoCallback.onFailed(errorCode);
    }

    @Override
    public void stopDownloadVideo(){
        stopTimerProgress();
        if(downloadFd == -1){
            BCLLog.e("stopDownload:downloadFd == -1");
            return;
        }
        if(BusinessController.getInstance().sdkStopDownload(downloadFd)){
            downloadFd = -1;
        }
    }

    private void stopTimerProgress(){
        if(downloadProgressTimer != null){
            downloadProgressTimer.cancel();
            downloadProgressTimer=null;
        }
    }

    @Override
    public int startPicStream() {
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1Device not logged in");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }
        if (isPlayBackPlay) {
            BCLLog.e("Currently playing remote playback");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }
        if (isPicStream) {
            BCLLog.e("isPicStream");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAY.getValue();
        }
        RealPlayInfo realPlayInfo = new RealPlayInfo();
        realPlayInfo.m_iStream_type = streamType;
        realPlayInfo.m_iChannel = channelNo;
        realPlayInfo.m_count = 0;
        realPlayInfo.show_last_frame = 1;
        int sdkRealPlayStart = BusinessController.getInstance().sdkStartPicStream(logonFd, realPlayInfo);
        BCLLog.i("TDPlayerInfo--picStreamFd" + (sdkRealPlayStart));
        if (sdkRealPlayStart != -1) {//开始人脸图片流
            picStreamFd = sdkRealPlayStart;
            isPicStream = true;
        } else {
            return -1;
        }
        return 0;
    }

    @Override
    public int stopPicStream() {
        if (isPlayBackPlay) {
            BCLLog.e("isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAYBACK.getValue();
        }
        if (!isPicStream) {
            BCLLog.e("!isPicStream");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        closeSound();
        if (getTalkFd() != -1) {//关闭对讲
            stopVoiceTalk();
        }
        int sdkRealplayStop = BusinessController.getInstance().sdkRealplayStop(picStreamFd);
        if (sdkRealplayStop >= 0) {
            isPicStream = false;
            picStreamFd = -1;
            return sdkRealplayStop;
        }
        return -1;
    }

    @Override
    public void sendPicStreamData(FacePicInfo info) {
        if (getPicStreamCallBack != null) {
            getPicStreamCallBack.onPicStreamCallBack(info);
        }
    }

    /**
     * Returns -1 when the proxy JSON lacks content or serverAddressList, and 1 on a parse error.
     * Entries are compared with equals, so only string entries equal to the native media IP give
     * 2.
     */
    private int sdkGetMedTransportIp(Context context, int logonFd) {
        // 媒体传输IP在代理服务器地址列表中返回2，否则返回1
        try {
            String proxyString = TDCommon.getInstance().getProxyString(context);
            JSONObject objectProxy = new JSONObject(proxyString);
            JSONObject content = objectProxy.optJSONObject("content");
            if(content == null){
                return -1;
            }
            org.json.JSONArray serverAddressList = content.optJSONArray("serverAddressList");
            if(serverAddressList == null){
                return -1;
            }
            String mHardwearSdkIp =  BusinessController.getInstance().getMedTransportIp(logonFd);
            for (int i = 0; i < serverAddressList.length(); i++) {
                if (serverAddressList.get(i).equals(mHardwearSdkIp)) {
                    return 2;
                }
            }
        } catch (Exception e ) {
            e.printStackTrace();
        }
        return 1;
    }

    @Override
    public void setPlayerContentMode(int contentMode) {

    }

    @Override
    public void setPlayerDefaultMute(boolean isMute) {

    }

    @Override
    public void setPlayerWindowsChanged(FrameLayout view) {
        if (view == null) {
            this.surface = null;
            if (null != this.contentView) this.contentView.removeAllViews();
            this.contentView = null;
            BusinessController.getInstance().sdkSetPlayerWindowsChanged(playFd, this.surface, decoderType);
        } else {
            this.contentView = view;
            SurfaceView surface = new SurfaceView(contentView.getContext());
            surface.setId(contentView.getId());
            surface.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.surface = surface;
            int padding = (int) (Resources.getSystem().getDisplayMetrics().density * 1 + 0.5f);
            contentView.setPadding(padding, padding, padding, padding);
            contentView.removeAllViews();
            contentView.addView(this.surface);
            surface.post(new Runnable() {
                @Override
                public void run() {
                    BusinessController.getInstance().sdkSetPlayerWindowsChanged(playFd, TDProPlayerInfo.this.surface, decoderType);
                }
            });
        }
    }

    @Override
    public void removeOrAddVideoSurface(boolean isHide) {
        if (isHide) {
            if (null != this.contentView) this.contentView.removeAllViews();
        } else {
            if (null != this.contentView && null != this.surface) {
                if (this.surface.getParent() == null) {
                    this.contentView.addView(surface);
                }
            }
        }

    }

    @Override
    public void setBackWindowsChanged(FrameLayout view) {

    }

    @Override
    public void initProgressInfo(String deviceId, int channelNo) {
        super.initProgressInfo(deviceId, channelNo);
        progressInfo.setCurrentStageInfo(RealPlayStageInfo.STAGE_STATE_BUFFERING);
    }

    @Override
    public int destroy() {
        super.destroy();
        if (getTalkFd() != -1) {//关闭对讲
            stopVoiceTalk();
        }
        int istate = stopRealPlay();
        if (null != contentView) {
            if (isRemoveSurfacce) {
                contentView.removeAllViews();
            }
            contentView = null;
        }
        if (isPlayBackPlay) istate = stopPlayback();
        if (isPicStream) istate = stopPicStream();
        stopDownloadVideo();
        abandonAudioFocus();
        connectType = -1;
        isPlayBackDecrypt = false;
        return istate;
    }

    /**
     * Releases focus with the same listener used to request it and drops the AudioManager, so the
     * next request fetches it again.
     */
    private void abandonAudioFocus() {
        if(audioManager!=null){
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
            audioManager = null;
        }
    }

    @Override
    public void setHandler(Handler playerHandler) {
        this.playerHandler = playerHandler;
    }

    /**
     * 获取预览速度
     *
     * @return
     */
    @Override
    public long realPlayGetRxBytesPerSec() {
        // Returns -1 without a handle or before the first live frame.
        if (playFd == -1) {
            BCLLog.e("playFd == -1" + TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        if (!isPlay) {
            BCLLog.e("!isPlay" + TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        return BusinessController.getInstance().sdkRealplayGetRxBytesPerSec(playFd);
    }

    /**
     * 获取回放速度
     *
     * @return
     */
    @Override
    public long remotePlayGetRxBytesPerSec(int streamType) {
        // The streamType parameter, not the field, selects the stream whose rate is read.
        if (playFd == -1) {
            BCLLog.e("playFd == -1" + TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        if (!isPlayBackPlay) {
            BCLLog.e("!_isPlayBackPlay" + TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        return BusinessController.getInstance().sdkGetRxBytesPerSec(streamType, playFd);
    }

    /**
     * @param decoderType 解码方式(0：硬件，1：软件)
     */
    @Override
    public void setVideoDecoderType(int decoderType) {
        if (decoderType < 0) {
            BCLLog.e("decoderType < 0");
            return;
        }
        this.decoderType = decoderType;
    }


    @Override
    public boolean videoDecrypt(String pwd, TDSDKListener.TDRealPlayDecryptCallBack callBack) {
        if (pwd == null || "".equals(pwd)) {
            BCLLog.e("pwd == null");
            return false;
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return false;
        }
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            return false;
        }
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        int ret = BusinessController.getInstance().sdkVideoDecrypt(playFd, pwd);
        if (ret == 0) {
            callBack.onSuccess(true);
        } else {
            callBack.onSuccess(false);
        }
        return true;
    }

    /**
     * 回放视频解密
     */
    @Override
    public void playBackVideoDecrypt(Calendar startTime, Calendar endTime, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            BCLLog.e("TextUtils.isEmpty(pwd)");
            return;
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) return;
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            return;
        }
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return;
        }
        BusinessController.getInstance().sdkPlaybackDecrypt(playFd, pwd);
        if (!isCloudPlay) {
            playBackStartTime = startTime;
            playBackEndTime = endTime;
        }
    }

    /**
     * 按文件回放时的视频解密
     *
     * @param startTime
     * @param endTime
     * @param pwd
     * @param fileStartPos
     */
    @Override
    public void playBackVideoDecryptByFile(Calendar startTime, Calendar endTime, long fileStartPos, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            BCLLog.e("TextUtils.isEmpty(pwd)");
            return;
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) return;
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            return;
        }
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return;
        }
        int ret = BusinessController.getInstance().sdkPlaybackDecrypt(playFd, pwd);
        BCLLog.d("sdkPlaybackDecrypt--ret:" + ret);
        if (!isCloudPlay) {
            playBackStartTime = startTime;
            playBackEndTime = endTime;
        }
    }

    /**
     * 本地回放视频解密
     *
     * @param pwd
     * @return
     */
    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String pwd) {
        if (pwd == null || "".equals(pwd)) {
            BCLLog.e("pwd == null");
            return false;
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return false;
        }
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            BCLLog.e("logonFd == -1");
            return false;
        }
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        long ret = BusinessController.getInstance().sdkLocalPlayVideoDecrypt(playFd, pwd);
        if (ret == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取对讲状态
     *
     * @return
     */
    @Override
    public boolean getTalkStatus() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        if (!isPlay) {
            BCLLog.e("!_isPlay");
            return false;
        }
        if (talkFd != -1) {
            return true;
        }
        return false;
    }

    /**
     * 获取音频播放状态
     * - returns: 返回值
     */
    @Override
    public boolean getOpenSoundStatus() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return false;
        }
        return isSoundStatus;
    }

    /**
     * 调用或停止巡航
     *
     * @param cruiseIndex  巡航组编号
     * @param isCallCruise true:调用巡航 false:停止巡航
     */
    @Override
    public int setDDNSCruise(final int cruiseIndex, boolean isCallCruise) {
        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = PTZ_CMD_CALL_CRUISE;
        if (!isCallCruise) {//停止巡航
            command.cmd = PTZ_CMD_STOP_CRUISE;
        }
        command.speed = 2;  //速度
        command.param = cruiseIndex - 1;
        if (isHaveHigherLevelUser)
            return TDMessageCode.TD_DEFAULT_ERROR.getValue();
        int ret = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
        if (ret != 0) {
            BCLLog.e("sdkPTZControl return -1");
            return TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        return 0;
    }

    /**
     * 恢复下载
     *
     * @return downloadFd无效时返回-1
     */
    @Override
    public int resumeDownloadCloudVideo() {
        // Progress polling restarts before download control code 1 is sent, so the first progress
        // read may come before the native call returns.
        super.resumeDownloadCloudVideo();
        if (downloadFd == -1) {
            BCLLog.e("resumeDownloadCloudVideo downloadFd == -1");
            return -1;
        }
        startUpdateProgressTimer();
        return BusinessController.getInstance().sdkDownloadControl(downloadFd, 1, null, 0, null);
    }

    /**
     * 暂停下载
     *
     * @return downloadFd无效时返回-1
     */
    @Override
    public int pauseDownloadCloudVideo() {
        // Polling stops before control code 2 is sent, even when no download handle exists.
        super.pauseDownloadCloudVideo();
        stopTimerProgress();
        if (downloadFd == -1) {
            BCLLog.e("pauseDownloadCloudVideo downloadFd == -1");
            return -1;
        }
        return BusinessController.getInstance().sdkDownloadControl(downloadFd, 2, null, 0, null);
    }

    /**
     * 设备回放-后退
     *
     * @param speed 后退倍速
     * @return
     */
    @Override
    public int playBackRewind(int speed) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!isPlayBackPlay) {
            BCLLog.e("!_isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        return BusinessController.getInstance().sdkHardplayControl(playFd, 24, String.valueOf(speed), 0, null);
    }

    /**
     * 设备回放-快进
     *
     * @param speed 倍速(1,2,4,8,16)
     * @return
     */
    @Override
    public int playBackFastForward(int speed) {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!isPlayBackPlay) {
            BCLLog.e("!_isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret;
        if (speed == 1) {
            if (isCloudPlay) {
                ret = BusinessController.getInstance().sdkCloudPlayControl(playFd, 1, String.valueOf(speed), 0, null);
            } else {
                ret = BusinessController.getInstance().sdkHardplayControl(playFd, 1, String.valueOf(speed), 0, null);
            }

        } else {
            if (isCloudPlay) {
                switch (speed) {
                    case 2:
                        ret = BusinessController.getInstance().sdkCloudPlayControl(playFd, 23, "1", 0, null);
                        break;
                    case 4:
                        ret = BusinessController.getInstance().sdkCloudPlayControl(playFd, 23, "2", 0, null);
                        break;
                    case 8:
                        ret = BusinessController.getInstance().sdkCloudPlayControl(playFd, 23, "3", 0, null);
                        break;
                    case 16:
                        ret = BusinessController.getInstance().sdkCloudPlayControl(playFd, 23, "4", 0, null);
                        break;
                    default:
                        ret = BusinessController.getInstance().sdkCloudPlayControl(playFd, 23, "0", 0, null);
                        break;
                }
            } else {
                ret = BusinessController.getInstance().sdkHardplayControl(playFd, 23, String.valueOf(speed), 0, null);
            }
        }
        return ret;
    }

    /**
     * 单帧
     *
     * @return
     */
    @Override
    public int playBackStep() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!isPlayBackPlay) {
            BCLLog.e("!_isPlayBackPlay");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        return BusinessController.getInstance().sdkHardplayControl(playFd, 25, null, 0, null);
    }

    /**
     * 恢复回放
     *
     * @return
     */
    @Override
    public int resumeVideoPlayback() {
        if (playFd == -1) {
            BCLLog.e("playFd == -1");
            return TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        return BusinessController.getInstance().sdkHardplayControl(playFd, 1, null, 0, null);
    }

    /**
     * 构建调用设备服务的请求参数
     *
     * @param method  方法名
     * @param param   透传参数
     * @param channel 通道号
     * @return
     */
    public String buildInvokeServiceParam(String method, Object param, int channel) {
        P2PProInvokeServiceParam invokeParam = new P2PProInvokeServiceParam();
        invokeParam.setDeviceSN(deviceId);
        invokeParam.setMethod(method);
        invokeParam.setType(1);
        invokeParam.setChannel(channel);
        invokeParam.setParams(param);
        return GsonUtils.toJson(invokeParam);
    }

    /**
     * Removing every pending message ends the 500 ms polling loop; SEI parsing stays on until
     * stopRealPlay turns it off.
     */
    private void stopSendDevicePositionMessage() {
        if (isShowDevicePosition) {
            isShowDevicePosition = false;
        }
        if (devicePositionHandler != null) {
            devicePositionHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The flag check prevents a second polling loop. SEI parsing is turned on first so the first
     * poll can read a position, and the first message is sent at once.
     */
    private void startSendDevicePositionMessage() {
        if (isShowDevicePosition) return;
        if (!isShowDevicePosition) isShowDevicePosition = true;
        if (devicePositionHandler == null) devicePositionHandler = new DevicePositionHandler();
        if (isSupportRealTimePosAbility) {
            int sdkParseSeiDataInfo = BusinessController.getInstance().sdkParseSeiDataInfo(playFd, 1);
            if (sdkParseSeiDataInfo != 0)
                BCLLog.e("[REAL-TEST]---sdkParseSeiDataInfo:self.playFd state:1] != 0 playFd=%d," + playFd);
        }
        devicePositionHandler.sendEmptyMessage(0);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * first creates it. Each message reads the position, raises event 85 and schedules the next in
     * 500 ms; the loop ends without rescheduling when polling is turned off or the handle is gone.
     */
    public class DevicePositionHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isShowDevicePosition) return;
            if (playFd < 0) {
                BCLLog.e("playFd < 0");
                return;
            }
            getPTZInfo();
            sendMainMessage(85, "", 0);
            sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Each read starts from -1 markers, and devicePosition is replaced only when the native read
     * returns 0, so a failed read keeps the last good position.
     */
    private void getPTZInfo() {
        if (!isSupportRealTimePosAbility) return;
        TDPtzPosInfo seiInfo = new TDPtzPosInfo();
        seiInfo.setUsPanPosition(-1);
        seiInfo.setUsTiltPosition(-1);
        seiInfo.setUsZoomPosition(-1);
        int sdkGetSeiDataInfo = BusinessController.getInstance().sdkGetSeiDataInfo(playFd, seiInfo);
        if (sdkGetSeiDataInfo == 0) {
            devicePosition = seiInfo;
            BCLLog.i("setSeiInfo:devicePosition->" + GsonUtils.toJson(devicePosition));
        }
    }

    @Override
    public int controlPTZ(int cmd, int param1, int param2, Client_PTZ_UserData userData) {
        return 0;
    }

    @Override
    public void sendDevice3DPoint(boolean isStart) {
        if (isSupportRealTimePosAbility) {
            sendDevice3DPointMessage(isStart);
        }
    }

    private void sendDevice3DPointMessage(boolean isStart) {
        if (!isStart) {
            stopSendDevicePositionMessage();
        } else {
            startSendDevicePositionMessage();
        }
    }

    @Override
    public void ptSdkFindFileEx(Client_DVR_TIME StartTime, Client_DVR_TIME StopTime, String szFileName, int iType, int iTimeOut, LogonHostInfo logonHostInfo,TDSDKListener.TDGetPTSDKFileCallBack callBack,int ret) {

    }

    @Override
    public void audioFocus() {

    }

    @Override
    public void setUseExternalRender(boolean b, TDExternalRenderListener externalRenderListener) {

    }

    @Override
    public void setRemoveSurfacce(boolean isRemove) {
        this.isRemoveSurfacce = isRemove;
    }

    /**
     * Receives the fake progress from startConnectTimer on the UI thread.
     */
    @Override
    public void setConnectProgressListener(TDSDKListener.TDConnectProgressCallBack callBack) {
        tdConnectProgressCallBack = callBack;
    }

    @Override
    public int getBufferedFrameCount() {
        return frameCount;
    }

    @Override
    public int getDecoderType() {
        return decoderType;
    }

    @Override
    public int getTalkFd() {
        return talkFd;
    }

    @Override
    public boolean getRecordStatus() {
        return recordStatus;
    }

    @Override
    public int getPlayFd() {
        return playFd;
    }

    @Override
    public SurfaceView getSurface() {
        return surface;
    }

    @Override
    public int getDownloadFd() {
        return downloadFd;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean isHaveShowLostVideo() {
        return isHaveShowLostVideo;
    }

    @Override
    public void setHaveShowLostVideo(boolean haveShowLostVideo) {
        isHaveShowLostVideo = haveShowLostVideo;
    }

    @Override
    public boolean isHaveShowLongNoFrame() {
        return isHaveShowLongNoFrame;
    }

    @Override
    public void setHaveShowLongNoFrame(boolean haveShowLongNoFrame) {
        isHaveShowLongNoFrame = haveShowLongNoFrame;
    }

    @Override
    public boolean isRealPlayEncrypt() {
        return false;
    }

    @Override
    public void setShowConnectProgress(boolean showConnectProgress) {
        isShowConnectProgress = showConnectProgress;
    }

    @Override
    public void setVideoStream(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public void setLogonFd(int logonFd){
        this.logonFd = logonFd;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public int getStreamType() {
        return streamType;
    }

    @Override
    public void getPlayBackSesson(String szBegin, int iRecordTypeWithAll, TDSDKListener.TDGetPlayBackSessonIdCallBack callBack) {

    }


    @Override
    public void releasePlayback(){

    }

    @Override
    public void setPlayBackStatus(int PlayBackStatus) {
        playBackStatus = PlayBackStatus;
    }

    @Override
    public boolean getPlayBackStatus() {
        return playBackStatus == 1;
    }

    @Override
    public void setPicStreamCallBack(TDSDKListener.TDGetPicStreamCallBack callBack) {
        getPicStreamCallBack = callBack;
    }

    @Override
    public int getPicStreamFd() {
        return picStreamFd;
    }

    @Override
    public int isShowSmartLine(boolean show) {
        return 0;
    }

    @Override
    public int isShowPlayBackSmartLine(boolean show) {
        return 0;
    }

    @Override
    public boolean getPlayStatus() {
        return playFd != -1 && isPlay;
    }

    @Override
    public int getStreamConnectType(Context ctx) {
        return connectType;
    }

    @Override
    public String getVideoConnectIp(Context ctx) {
        return "";
    }

    @Override
    public int startClientPlayback(Calendar startTime, Calendar endTime, String szTimeZone, String pwd, int iType) {
        return 0;
    }

    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String szTimeZone, String pwd, int iType) {
        return 0;
    }

    @Override
    public boolean isSmartOpenSound() {
        return TDCurrentTalkType == TDTalkToNVR;
    }
}
