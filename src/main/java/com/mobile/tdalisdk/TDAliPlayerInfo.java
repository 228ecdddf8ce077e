/*
 * Controls one video channel of a device reached through a PanelDevice bound to iotId. It covers
 * live view through an LVLivePlayer, device playback through a vod LVVodPlayer, cloud-file
 * playback through a second LVVodPlayer, two-way talk, and PTZ, preset, wiper and 3D-location
 * commands sent as JSON service calls. Device replies, player callbacks and pushed events become
 * internal numbers that sendMainMessage turns into TDMessageCode messages for the Handler given to
 * setHandler, each tagged with playerId. Two Handler subclasses run timers for connect progress,
 * download polling, network loss and PTZ position. Flags such as isPlay, isPlayBackPlay,
 * recordStatus and playBackStatus decide which player each call acts on.
 */
package com.mobile.tdalisdk;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerExternalRenderListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.aliyun.iotx.linkvisual.media.video.beans.Yuv420pFrame;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.Client_PTZ_UserData;
import com.mobile.basesdk.bean.FacePicInfo;
import com.mobile.basesdk.bean.LocationConfig;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.basesdk.bean.LogonHostInfo;
import com.mobile.basesdk.bean.PlayBackTimeZoomInfo;
import com.mobile.basesdk.bean.RealPlayStageInfo;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.TDHardPlayFile;
import com.mobile.basesdk.bean.TDLdcInfo;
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
import com.mobile.basesdk.utils.TimeZomeUtil;
import com.mobile.jni.CommonUtilJNIAPI;
import com.mobile.wiget.util.NetworkUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDAliPlayerInfo extends TDBasePlayerInfo implements NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Also the number of ints in the chn_arry channel mask that findPlaybackFileList builds, so
     * the mask holds 32 words of 32 channel bits each.
     */
    private static final int LENGHT_OF_INT = 32;// A byte is 8 bits, and an integer has 4 bytes, which is 32 bits
    /**
     * ConnectHandler message codes: MESS_CONNECT ticks the connect progress, 2 polls download
     * progress, 3 captures the download thumbnail, 4 marks all devices as logged off and 5
     * restarts live play after the network returns. MESS_DEVICE_POSITION (0) is used only by
     * DevicePositionHandler.
     */
    private static final int MESS_CONNECT = 1;
    private static final int MESS_DEVICE_POSITION = 0;
    private static final int MESS_LOGOUT_ALL_DEVICE = 4;
    private static final int MESS_NET_DISCONNECT_REPLAY = 5;
    private static final int MESS_UPDATE_DOWNLOAD_CAPTURE = 3;
    private static final int MESS_UPDATE_DOWNLOAD_PROGRESS = 2;
    /**
     * Passed to the live player's setReconnectCount, and also caps how many times live play
     * restarts itself through connectCount when onError reports sub-code 1000 or 1005.
     */
    private static final int RE_CONNECT_COUNT = 10;
    /**
     * Number of consecutive download progress polls with an unchanged position before the download
     * is ended; polls run every 1000 ms, so this is about twelve seconds.
     */
    private static final int SAME_PROGRESS_COUNT = 12;
    /**
     * Delay in milliseconds between connect-progress ticks, and before the live player is
     * restarted after the network returns.
     */
    private static final int connectRefreshTime = 200;
    /**
     * Static, so every instance shares one value. It holds the session of the latest device
     * playback and is compared with SessionId in pushed record events, to decide whether an event
     * belongs to this playback. It is -1 until a session is obtained or generated.
     */
    public static long sessonId = -1;
    private ILVPlayerExternalRenderListener aliExternalRenderListener;
    private AudioManager audioManager;
    /**
     * Live restarts triggered from onError. It counts up to RE_CONNECT_COUNT and is reset to 0
     * only by destroy.
     */
    private int connectCount;
    private ConnectHandler connectHandler;
    private FrameLayout contentView;
    /**
     * Consecutive download polls whose progress equals lastTimeTimeInMillis. It is compared with
     * SAME_PROGRESS_COUNT to end a stalled download.
     */
    private int currentSameProgressCount;
    /**
     * Last PTZ position that getPTZInfo decoded from SEI. Message 85 sends it and sends nothing
     * while it is null.
     */
    private TDPtzPosInfo devicePosition;
    private DevicePositionHandler devicePositionHandler;
    /**
     * Set by downloadVideo and cleared when the download ends. While it is true, the first
     * playback frame starts recording to filePath, and by-file playback errors go to the download
     * callback instead of playerHandler.
     */
    private boolean downloadVideo;
    private TDSDKListener.TDDownloadVideoCallback downloadVideoCallback;
    private TDExternalRenderListener externalRenderListener;//Use external rendering
    /**
     * Capacity-one queue of frame timestamps. offer drops a timestamp when one is already waiting,
     * so frames that arrive while GetYuvThread is busy are skipped rather than queued.
     */
    private ArrayBlockingQueue<Long> feedFrameQueue;
    private String filePath;
    private GetYuvThread getYuvThread;
    /**
     * Created on first use by getHLSPlayer for cloud-file playback. Most playback controls act on
     * both this player and vodPlayer whenever they are non-null.
     */
    private LVVodPlayer hlsPlayer;
    private boolean isHasLogoffAll;
    /**
     * True once lens data has been decoded from SEI. startRealPlay clears it, so each live start
     * decodes the data again.
     */
    private boolean isHaveGetSei;
    /**
     * Set when the device reports the end of the playback session (message 63). A download that
     * then errors with sub-code 1100 or stalls is reported as finished rather than failed.
     */
    private boolean isPlayBackStop;
    /**
     * True while live video is known to be encrypted. It decides whether stopRealPlay keeps the
     * player listener, and it sets the flag that stopRealPlay passes to TDAliPlayerManager.
     */
    private boolean isPlayerEncrypt;
    private boolean isRealPlayEncrypt;
    /**
     * When true, destroy removes all children of contentView; otherwise the texture view is left
     * in the caller's layout.
     */
    private boolean isRemoveSurfacce;
    /**
     * Enables the connect progress timer around playback starts. First frames and stopPlayback
     * stop the timer only when this is set.
     */
    private boolean isShowConnectProgress;
    /**
     * True from onTalkReady until a talk error or stopVoiceTalk. While it is true, closeSound
     * returns -1 and mutes nothing.
     */
    private boolean isTalkState;
    /**
     * Download progress in milliseconds from the previous poll, used to detect a stream that no
     * longer advances.
     */
    private long lastTimeTimeInMillis;
    /**
     * Latest zoom action code. controlZoom sends it again when the in-flight command finishes, so
     * a command issued meanwhile is still delivered.
     */
    private int lastZoomCmd;
    private TDAliPlayerManager.LivePlayerEx livePlayerEx;
    private LVLiveIntercom liveTalk;
    /**
     * Disposed by the first live frame, by stopRealPlay and by a successful videoDecrypt.
     */
    private Disposable noFrameSubscribe;//No video frame timeout reconnection
    /**
     * Bounds of the current playback window. playBackSeek seeks only strictly inside them, and
     * download progress is measured against them.
     */
    private Calendar playBackEndTime;
    private String playBackPwd;
    /**
     * Seek offset of the last by-file playback. saveSessionId starts a new id list when a request
     * differs in this value.
     */
    private long playBackSeekToMs;
    private Calendar playBackStartTime;
    /**
     * Set to 1 by message 41 (first frame) or 160009 (seek ready). pausePlayback and
     * resumePlayback move it between 1 and 2.
     */
    private int playBackStatus;//0 stops 1 plays 2 pause
    private LVLivePlayer player;
    private Handler playerHandler;
    /**
     * Seek offset of the current cloud file. updateHardPlay subtracts it from the HLS player's
     * position.
     */
    private long seekToPosition;
    private TDLdcInfo seiLdcInfo;
    /**
     * Locally generated ids of by-file playbacks for the same request. A RecordNoFileEvent stops
     * playback only when its SessionId is in this list or is -1.
     */
    private List<Long> sessionIds;
    private SurfaceView surface;
    private TDSDKListener.TDConnectProgressCallBack tdConnectProgressCallBack;
    private String thumbImagePath;
    private LVVodPlayer vodPlayer;
    private TDAliPlayerManager.VodPlayerEx vodPlayerEx;
    private ZoomableTextureView zoomableTextureView;
    private String TAG = "TDAliPlayerInfo";
    private boolean isPlayBackPlay = false;
    private boolean recordStatus = false;
    /**
     * Start of the current playback in epoch milliseconds. updateHardPlay adds the player position
     * to it to get the time being shown.
     */
    private long startPlayBackTime = 0;
    private boolean isSoundStatus = false;
    /**
     * 1 forces software decoding at every player start; any other non-negative value tries
     * hardware first.
     */
    private int decoderType = 1;
    private boolean isHaveHigherLevelUser = false;//Whether someone has higher authority
    private boolean isPlay = false;
    /**
     * Copied from the device record. startVoiceTalk treats -1 as the device not being online.
     */
    private int logonFd = -1;
    /**
     * Set to 1 as soon as an intercom is started and back to -1 on stop or error. stopVoiceTalk
     * refuses to run while it is -1.
     */
    private int talkFd = -1;
    /**
     * Connect percentage shown to the progress callback. startConnectTimer resets it to 0, and
     * each tick raises it by 1 to 10 while the result stays below 100.
     */
    private int connectProgress = 0;
    /**
     * Buffered frame count for live play. The default of 5 also selects a 500 ms jitter buffer
     * cap; other values get 1000 ms.
     */
    private int frameCount = 5;
    /**
     * Playback failures with sub-code 1100 since the last first frame. It goes out as arg1 of the
     * play-failed message and to the connect progress callback; stopPlayback and each first frame
     * reset it.
     */
    private int pbReConnectCount = 0;
    private final String CONNECT_MORE = "stream count exceed quota";//Exceeds the number of devices with simultaneous streaming
    private boolean isShowDevicePosition = false;
    /**
     * Both flags start true. isHaveShowLongNoFrame chooses the no-frame timeout: 16 s when true, 8
     * s when false.
     */
    private boolean isHaveShowLostVideo = true;
    private boolean isHaveShowLongNoFrame = true;
    private int playFd = -1;
    private final int MAX_PLAYER_WIDTH = 4096;//The width of product support is 4096
    /**
     * Name of the network type last seen by onConnected. A repeated notification for the same type
     * is ignored.
     */
    private String NEED_LOGOUT = "";
    /**
     * False while a zoom command is in flight. Until it becomes true again, controlZoom only
     * updates lastZoomCmd.
     */
    private boolean isZoomFinish = true;
    /**
     * Passed to requestAudioFocus and abandonAudioFocus. It only logs focus changes and does not
     * mute or pause any player.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                BCLLog.e("TDAliPlayerInfo-AudioManager-Lose focus");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                BCLLog.e("TDAliPlayerInfo-AudioManager-Get focus");
            }
        }
    };
    /**
     * Identity of the channel. playerId tags every outgoing message, iotId addresses service calls
     * and streams, parentId looks up the device record and the shared players, and channelNo and
     * streamType select the channel and stream.
     */
    private String playerId;
    private int channelNo;
    private int streamType;
    private String iotId;
    private String parentId;
    /**
     * Command channel to the device addressed by iotId. Every service call and the event
     * subscription go through it.
     */
    private PanelDevice panelDevice;

    /**
     * Builds the PanelDevice for iotId and registers for network changes with the application
     * context. destroy unregisters the listener.
     */
    public TDAliPlayerInfo(String playerId, String iotId,String parentId, int channelNo, int streamType) {
        this.playerId = playerId;
        this.channelNo = channelNo;
        this.streamType = streamType;
        this.iotId = iotId;
        this.parentId = parentId;
        panelDevice = new PanelDevice(iotId);
        NetworkUtils.registerNetworkStatusChangedListener(this,Utils.getApp());
    }

    /**
     * Returns -1 for an empty path. Live capture is tried before playback capture, and the target
     * file is deleted and recreated empty before the player writes the snapshot. 0 is returned
     * once the snapshot call is made; in playback, -1 also comes back when the file cannot be
     * created.
     */
    @Override
    public int capturePicture(String photoPath) {
        if ("".equals(photoPath))
            return -1;
        if (isPlay) {//Front-end capture
            File irwmBmpFile = new File(photoPath);// Synchronous screenshot
            if (irwmBmpFile.exists()) {
                irwmBmpFile.delete();
            }
            try {
                irwmBmpFile.createNewFile();
                if (player != null){
                    player.snapShotToFile(irwmBmpFile.getAbsolutePath());
                }
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // During playback both players get the same path when both exist, so the HLS snapshot is
        // requested last.
        if (isPlayBackPlay) {//Back end screenshot
            File irwmBmpFile = new File(photoPath);// Synchronous screenshot
            if (irwmBmpFile.exists()) {
                irwmBmpFile.delete();
            }
            try {
                irwmBmpFile.createNewFile();
                if (vodPlayer != null){
                    vodPlayer.snapShotToFile(irwmBmpFile.getAbsolutePath());
                }
                if (hlsPlayer != null){
                    hlsPlayer.snapShotToFile(irwmBmpFile.getAbsolutePath());
                }
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
        }

        // Reached when neither live view nor playback is active.
        return -1;
    }

    /**
     * 0 maps to the major stream; 1 and every other value map to the minor stream.
     */
    private LVStreamType convertStreamType(int stream) {
        if (stream == 0){
            return LVStreamType.LV_STREAM_TYPE_MAJOR;
        }
        if (stream == 1){
            return LVStreamType.LV_STREAM_TYPE_MINOR;
        }
        return LVStreamType.LV_STREAM_TYPE_MINOR;
    }

    /**
     * 2 selects fit; 1 and every other value select fill.
     */
    private LVVideoScalingMode convertScalingMode(int mode) {
        if (mode == 1){
            return LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL;
        } else if (mode == 2){
            return LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT;
        }
        return LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL;
    }

    /**
     * Builds BigDecimals from the decimal strings of the doubles, divides to scale places with
     * rounding mode 4 (half-up), then narrows to float. Example: divide(12345, 10000, 8) gives
     * 1.2345.
     */
    public static float divide(double dividend, double divisor, int scale) {
        return new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), scale, 4).floatValue();
    }

    /**
     * Stops talk, live and playback first, so their cleanup (closing sound, finalizing recording,
     * cancelling the no-frame timer) runs while the player references still exist. It then returns
     * the vod player to TDAliPlayerManager, detaches listeners, clears timers and audio focus, and
     * unregisters the network listener.
     */
    @Override
    public int destroy() {
        super.destroy();
        if (getTalkFd() != -1) {
            stopVoiceTalk();
        }
        if (isPlay){
            stopRealPlay();
        }
        if (isPlayBackPlay){
            stopPlayback();
        }
        if(vodPlayer != null) {
            TDAliPlayerManager.getInstance().setVodPlayerState(vodPlayer, true);
            vodPlayer.setPlayerListener(null);
            vodPlayer = null;
        }

        // stopPlayback above always leaves isPlayBackPlay false, so this branch runs whenever a
        // live player exists.
        if (player != null && !isPlayBackPlay) {
            player.setPlayerListener(null);
            connectCount = 0;
            player = null;
        }
        // Children are removed only after setRemoveSurfacce(true).
        if (contentView != null) {
            if (isRemoveSurfacce){
                contentView.removeAllViews();
            }
            contentView = null;
        }
        clearSessionIds();
        abandonAudioFocus();
        // Removing every pending message cancels connect progress, download polling, thumbnail
        // capture and the delayed logoff and replay messages.
        if (connectHandler != null) {
            connectHandler.removeCallbacksAndMessages(null);
            connectHandler = null;
        }
        if (devicePositionHandler != null) {
            devicePositionHandler.removeCallbacksAndMessages(null);
            devicePositionHandler = null;
        }
        if (getYuvThread != null) {
            getYuvThread.interrupt();
            getYuvThread = null;
        }
        tdConnectProgressCallBack = null;
        NetworkUtils.unregisterNetworkStatusChangedListener(this,Utils.getApp());
        return 0;
    }

    /**
     * Searches in two steps. playback_GetSession opens a query session with the search arguments,
     * then getPlaybackFileListWithSessionId fetches the list for the returned SessionId and hands
     * it to callback. A null callback returns at once; a failed call or a reply without
     * data.SessionId reports TD_VIDEO_PLAYBACK_FIND_FAILED.
     */
    @Override
    public void findPlaybackFileList(final Calendar calendar, final Calendar startTime, final Calendar stopTime, final String searchType, final int searchByDayType, final int recordType, final PlayBackTimeZoomInfo playBackTimeZoomInfo, final boolean isNode8508, final TDSDKListener.TDFindPlaybackFileListCallback callback) {
        if (callback == null) {
            return;
        }
        Calendar currentTime = Calendar.getInstance();
        // The midpoint of the window picks the Year, Mon and Day fields. Example: a window from
        // 22:00 to 04:00 the next day has its midpoint at 01:00 and is filed under the later day.
        currentTime.setTimeInMillis((startTime.getTimeInMillis() + stopTime.getTimeInMillis()) / 2);
        Map map = new HashMap();
        map.put("identifier", "playback_GetSession");
        map.put("iotId",iotId);
        Map<String, Object> args = new HashMap();
        // Epoch seconds, narrowed to int for the request.
        args.put("BeginTime", (int) (startTime.getTimeInMillis() / 1000));
        args.put("EndTime", (int) (stopTime.getTimeInMillis() / 1000));
        args.put("RecordType", recordType);
        args.put("Year", currentTime.get(Calendar.YEAR));
        // Calendar months are zero-based, so adding 1 gives 1 to 12.
        args.put("Mon", currentTime.get(Calendar.MONTH) + 1);
        args.put("Day", currentTime.get(Calendar.DAY_OF_MONTH));
        args.put("SearchType", searchByDayType);
        int videoType = 1;
        args.put("FileType", videoType);
        args.put("StreamType", streamType);
        //chn_arry 1-32 channel accounting 0
        if (searchByDayType == TDEnumeration.SearchType.SearchByUTCTime.getValue()) {//Search by date
            // One bit per channel: index picks the int and the shift picks the bit within it.
            // Example: channelNo 5 gives index 0 and the value 1 << 4 = 16; channelNo 33 gives
            // index 1 and the value 1 << 0 = 1.
            int[] chn_arry = new int[LENGHT_OF_INT];
            com.alibaba.fastjson.JSONArray chn_arry_list = new com.alibaba.fastjson.JSONArray();
            int index = (channelNo - 1) / LENGHT_OF_INT;
            chn_arry[index] = 1 << ((channelNo % LENGHT_OF_INT) - 1);
            for (int j = 0; j < LENGHT_OF_INT; j++) {
                chn_arry_list.add(chn_arry[j]);
            }
            args.put("ChnOffSet", 0);
            args.put("chn_arry", chn_arry_list);
            long llBeginTm;
            long llEndTm;
            // llBeginTm and llEndTm cover the whole local day of the midpoint. TimeUtils parses
            // them in the default time zone, and they are sent in seconds.
            String date = TimeUtils.date2String(currentTime.getTime(), "yyyy-MM-dd");
            String starrTime = date + " 00:00:00", endTime = date + " 23:59:59";
            llBeginTm = TimeUtils.string2Millis(starrTime);
            llEndTm = TimeUtils.string2Millis(endTime);
            args.put("llBeginTm", llBeginTm / 1000L);
            args.put("llEndTm", llEndTm / 1000L);
        }
        map.put("args",args);
        String identifier = JSON.toJSONString(map);
        panelDevice.invokeService(identifier, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object result) {
                if (!success) {
                    callback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue(), 0);
                    return;
                }
                if (result != null) {
                    try {
                        // org.json throws JSONException when data or SessionId is missing, which
                        // lands in the catch and reports find-failed.
                        JSONObject responseJSON = new JSONObject(result.toString());
                        JSONObject dataJSON = responseJSON.getJSONObject("data");
                        String sessionId = dataJSON.getString("SessionId");
                        BCLLog.e("findPlaybackFileList:mPlayer:invokeService:sessionId:" + sessionId);
                        List<TDHardPlayFile> fileList = new ArrayList<>();
                        getPlaybackFileListWithSessionId(calendar, sessionId, searchByDayType, fileList, recordType, playBackTimeZoomInfo, isNode8508, callback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue(), 0);
                    }
                }
            }
        });
    }

    /**
     * Asks the device for a playback session and stores its id in the static sessonId. It then
     * sets the password with playback_SetPassword when one is given, and always sets the stream
     * type. callBack.onSuccess comes only from setPlayBackStreamType. A failed call here reports
     * callBack.onError(-1); a null result ends the chain without calling callBack.
     */
    @Override
    public void getPlayBackSesson(final String playBackPwd, final int streamType, final TDSDKListener.TDGetPlayBackSessonIdCallBack callBack) {
        Map map = new HashMap();
        map.put("identifier", "playback_GetPlaySession");
        map.put("iotId", iotId);
        Map<String, Object> args = new HashMap();
        map.put("args", args);
        panelDevice.invokeService(JSON.toJSONString(map), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (!success) {
                    callBack.onError(-1);
                    return;
                }
                if (result != null) {
                    com.alibaba.fastjson.JSONObject responseJSON = JSON.parseObject(result.toString());
                    com.alibaba.fastjson.JSONObject dataJSON = responseJSON.getJSONObject("data");
                    sessonId = dataJSON.getIntValue("SessionId");
                    // playBackPwd must not be null, because isEmpty is called on it; an empty
                    // string skips the password step.
                    if (!playBackPwd.isEmpty()) {
                        setPlayBackPassword(sessonId, playBackPwd, callBack);
                    } else {
                        setPlayBackStreamType(sessonId, streamType, callBack);
                    }
                }
            }
        });
    }

    /**
     * Returns the live player's connection type code, or TD_DEFAULT_ERROR when the device record
     * or the player is missing. logonFd is refreshed from the device record only after a
     * successful STUN step; either way the same player value is returned.
     */
    @Override
    public int getStreamConnectType(Context context) {
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        if (player == null) {
            BCLLog.e("player == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        if (!baseInfo.isStunSuccess()) {
            return player.getStreamConnectType().getValue();
        }
        logonFd = baseInfo.getLogonFd();
        return player.getStreamConnectType().getValue();
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {//Reconnect after network disconnection
        // The network type name is stored so a duplicate notification for the same type does
        // nothing. The live player is restarted 200 ms later, but only while a player exists and
        // the 20 s logoff message from onDisconnected has not yet fired.
        if (NEED_LOGOUT.equals(networkType.name())) {
            return;
        }
        NEED_LOGOUT = networkType.name();
        if (!isHasLogoffAll) {
            if (player != null) {
                if (connectHandler == null) {
                    connectHandler = new ConnectHandler();
                }
                connectHandler.sendEmptyMessageDelayed(MESS_NET_DISCONNECT_REPLAY, connectRefreshTime);
            }
        }

    }

    /**
     * Seeks the active playback player to calendar's offset from playBackStartTime. The HLS player
     * is chosen over the vod player when both exist. A new listener replaces the one set at start,
     * so that start listener's error and
     * first-frame handling stop, and the next STATE_READY sends seek-ready (160009), which sets
     * playBackStatus to 1.
     */
    @Override
    public int playBackSeek(final Calendar calendar) {
        if (calendar == null) {
            return -1;
        }
        if (vodPlayer == null && hlsPlayer == null) {
            return -1;
        }
        if (playBackStartTime == null) {
            return -1;
        }
        if (playBackEndTime == null) {
            return -1;
        }
        LVVodPlayer player = null;
        if (vodPlayer != null){
            player = vodPlayer;
        }
        if (hlsPlayer != null){
            player = hlsPlayer;
        }
        if ( player == null){
            return -1;
        }
        player.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {

            }

            @Override
            public void onRenderedFirstFrame(int i) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                switch (lvPlayerState) {
                    case STATE_READY://When parsing the streaming media, you can get the information such as width and height
                        if (isShowConnectProgress) {
                            stopConnectTimer();
                        }
                        sendMainMessage(160009, "", 0);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {
                if (i > MAX_PLAYER_WIDTH) {
                    sendMainMessage(110, "", 0);
                }
            }

        });
        // Readiness is read from the player chosen above.
        boolean isRealPlay = player.getPlayerState() == LVPlayerState.STATE_READY || player.getPlayerState() == LVPlayerState.STATE_BUFFERING;
        if (isRealPlay) {
            long searchTime = calendar.getTimeInMillis() / 1000;
            boolean isSeek = searchTime > playBackStartTime.getTimeInMillis() / 1000 && searchTime < playBackEndTime.getTimeInMillis() / 1000;//Only seek inside the playback range
            if (isSeek) {
                // Example: a one-hour window with a target 15 minutes after its start seeks to
                // 900000 ms. A target on either boundary returns -1.
                player.seekTo(calendar.getTimeInMillis() - playBackStartTime.getTimeInMillis());
                return 0;
            }
        }
        return -1;
    }

    @Override
    public void sendDevice3DPoint(boolean isShow) {
        if (isSupportRealTimePosAbility) {
            sendDevice3DPointMessage(isShow);
        }
    }

    private void sendDevice3DPointMessage(boolean isShow) {
        if (!isShow) {
            stopSendDevicePositionMessage();
        } else {
            startSendDevicePositionMessage();
        }
    }

    @Override
    public void set3DLocation(int mode, LocationConfig locationConfig, final TDSDKListener.TDSet3DCallBack callBack) {
        LocationPoint[] sites = locationConfig.getSites();
        if (sites == null || sites.length == 0) {
            callBack.onError(-1);
            return;
        }
        Map map = new HashMap();
        if (sites.length == 1) {//Location of a point on the screen
            LocationPoint site = sites[0];
            if (site == null) {
                callBack.onError(-1);
                return;
            }
            map.put("PointCnt", 1);
            map.put("P1LocX", site.getXP());
            map.put("P1LocY", site.getYP());
            map.put("P2LocX", 0);
            map.put("P2LocY", 0);
        } else if (sites.length == 2) {//Location of two points on the screen
            LocationPoint site = sites[0];
            LocationPoint site1 = sites[1];
            if (site == null || site1 == null) {
                callBack.onError(-1);
                return;
            }
            map.put("PointCnt", 2);
            map.put("P1LocX", site.getXP());
            map.put("P1LocY", site.getYP());
            map.put("P2LocX", site1.getXP());
            map.put("P2LocY", site1.getYP());
        }
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(iotId);
        param.setIdentifier("ptz_3DLocation");
        param.setArgs(map);
        String identifier = GsonUtils.toJson(param);
        if (null != panelDevice) {
            panelDevice.invokeService(identifier, new IPanelCallback() {

                @Override
                public void onComplete(boolean success, Object result) {
                    if (!success) {
                        callBack.onError(-1);
                        return;
                    }
                    if (result != null) {
                        try {

                            JSONObject responseJSON = new JSONObject(result.toString());
                            int code = responseJSON.optInt("code");
                            if (code == 200) {
                                JSONObject dataJSON = responseJSON.getJSONObject("data");
                                if (dataJSON != null) {
                                    int opResult = dataJSON.optInt("Result");// 0 is successful
                                    if (opResult == 0) {
                                        callBack.onSuccess();
                                    } else {
                                        callBack.onError(opResult);
                                    }
                                }
                            } else {
                                callBack.onError(-1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onError(-1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rejects a view that TDPlayerManage reports as unusable. The stored view is only returned by
     * getSurface; the players draw into zoomableTextureView.
     */
    @Override
    public boolean setSurfaceView(SurfaceView surfaceView) {
        if (!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surfaceView)) {
            BCLLog.e("!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)");
            return false;
        }
        surface = surfaceView;
        return true;
    }

    /**
     * Negative values are ignored. The value takes effect at the next player start, where 1 forces
     * software decoding.
     */
    @Override
    public void setVideoDecoderType(int decoderType) {
        if (decoderType < 0) {
            BCLLog.e("decoderType < 0");
            return;
        }
        this.decoderType = decoderType;
    }

    /**
     * Plays a cloud recording by file name through the HLS player. An empty name stops playback
     * and reports no-file (23) instead. hlsSeekTimeMs goes to the data source and is kept in
     * seekToPosition for updateHardPlay. isPlayBackPlay is set before start, so event handling and
     * the playback controls treat this as playback.
     */
    @Override
    public int startHlsPlayWithFileName(Calendar beginCalendar, Calendar endCalendar, String hlsFileName, long hlsSeekTimeMs) {

        if (TextUtils.isEmpty(hlsFileName)){
            stopPlayback();
            sendMainMessage(23,"",0);
            return 0;
        }
        seekToPosition = hlsSeekTimeMs;
        startPlayBackTime = beginCalendar.getTimeInMillis();
        // The listener maps sub-code 1100 to play-failed and 1009 to get-URL-failed. A first frame
        // sends 41, and a width above 4096 sends the unsupported-size message 110.
        getHLSPlayer().setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {
                BCLLog.e("PlayerException e:" + lvPlayerError.getSubCode());
                Message msg = new Message();
                switch (lvPlayerError.getSubCode()) {
                    case 1100://Play failure
                        msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_FAILED.getValue();
                        msg.obj = playerId;
                        if (playerHandler != null) {
                            playerHandler.sendMessage(msg);
                        }
                        break;
                    case 1009:
                        msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_GETURL_FAILED.getValue();
                        msg.obj = playerId;
                        playerHandler.sendMessage(msg);
                        break;
                }
            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
                BCLLog.d(TAG, "play state= " + playerState);
                switch (playerState) {
                    case STATE_BUFFERING:
                        break;
                    case STATE_IDLE:
                        break;
                    case STATE_READY:
                        break;
                    case STATE_ENDED:
                        break;
                }
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                BCLLog.e("vodPlayer onRenderedFirstFrame:" + "--First frame " + "");
                if (isShowConnectProgress) {
                    stopConnectTimer();
                }
                sendMainMessage(41, "", 0);
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                if (width > MAX_PLAYER_WIDTH) {
                    sendMainMessage(110, "", 0);
                }
            }

        });
        // End of the file sends TD_VIDEO_CLOUD_PLAYBACK_COMPLET to playerHandler directly,
        // bypassing sendMainMessage.
        getHLSPlayer().setVodCompletionListener(new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                BCLLog.i("End of file playback");
                Message msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_CLOUD_PLAYBACK_COMPLET.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
            }
        });
        // hlsPlayer is non-null here because getHLSPlayer() above created it.
        hlsPlayer.setDataSourceByCloudRecordFileName(iotId,hlsFileName,hlsSeekTimeMs);
        isPlayBackPlay = true;
        hlsPlayer.start();
        // Subscribes to device events so that session-end, no-file and encryption events reach
        // this instance.
        onPlayStateChange();
        if (isShowConnectProgress) {
            startConnectTimer();
        }
        return 0;
    }

    /**
     * Records the active stream to the given path. The file is recreated empty first. Live play is
     * tried before playback, and during playback the HLS player's result replaces the vod
     * player's. Returns TD_SDK_PARAM_ERROR for an empty path, not-play when the matching stream is
     * not running, and record-failed when the file cannot be created or the player returns
     * anything but success.
     */
    @Override
    public int startLocalRecordWithFile(String recordFileNameWithPath) {
        if (recordFileNameWithPath == null || "".equals(recordFileNameWithPath)) {
            BCLLog.e("equals(recordFileNameWithPath) null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        File frameFile = new File(recordFileNameWithPath);
        if (frameFile.exists()) {
            frameFile.delete();
        }
        try {
            frameFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            recordStatus = false;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        }
        try {
            LVPlayerCode code = null;
            if (isPlay && player != null) {
                if (!getPlayStatus()) {
                    return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
                }
                code = player.startRecordingContent(frameFile.getAbsolutePath());
            }
            if (isPlayBackPlay) {
                // Playback must be playing (status 1); a paused or not yet started playback cannot
                // be recorded.
                if (!getPlayBackStatus()) {
                    return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
                }
                if (vodPlayer != null) {
                    code = vodPlayer.startRecordingContent(frameFile.getAbsolutePath());
                }
                if (hlsPlayer != null){
                    code = hlsPlayer.startRecordingContent(frameFile.getAbsolutePath());
                }
            }
            // With neither live view nor playback active, code is still null and record-failed is
            // returned.
            if (code != LVPlayerCode.LV_PLAYER_SUCCESS) {
                recordStatus = false;
                return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
            }
            recordStatus = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Starts device playback by time range through the vod player. The player is reset and gets a
     * new listener at once, but the data source is set and the player started only after
     * getPlayBackSesson has opened and configured a session. The listener reports sub-codes 1005
     * and 1009 as play errors, and counts 1100 failures in pbReConnectCount, which goes out as
     * arg1 of the play-failed message.
     */
    @Override
    public int startPlayback(String fileLocalPath, final Calendar startTime, final Calendar stopTime, final String playBackPwd, int recordType) {
        BCLLog.e("PBMDevicePlaybackModel.startPlayback:startPlayback");
        if (startTime == null || stopTime == null) {
            BCLLog.e("startTime == null || endTime == null");
            return -1;
        }
        this.playBackPwd = playBackPwd;
        startPlayBackTime = startTime.getTimeInMillis();
        getVodPlayer().reset();
        getVodPlayer().setPlayerListener(new ILVPlayerListener() {

            @Override
            public void onError(LVPlayerError lvPlayerError) {
                BCLLog.e("PlayerException e:" + lvPlayerError.getSubCode());
                switch (lvPlayerError.getSubCode()) {
                    case 1005:
                    case 1009:
                        sendVideoPlayError(lvPlayerError.getSubCode());
                        break;
                    case 1100:
                        if (playerHandler != null) {
                            pbReConnectCount++;
                            Message msg = new Message();
                            msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_FAILED.getValue();
                            msg.obj = playerId;
                            msg.arg1 = pbReConnectCount;
                            playerHandler.sendMessage(msg);
                        }
                        break;
                }
            }

            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                // A first frame resets the failure count and sends 41, which sets playBackStatus
                // to 1 and may start a pending download.
                pbReConnectCount = 0;
                BCLLog.e("vodPlayer onRenderedFirstFrame:" + "--First frame " + "");
                if (isShowConnectProgress) {
                    stopConnectTimer();
                }
                sendMainMessage(41, "", 0);
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {
                if (i > MAX_PLAYER_WIDTH) {
                    sendMainMessage(110, "", 0);
                }
            }

        });
        if (decoderType == 1) {//1 software decoding, otherwise hardware decoding
            getVodPlayer().setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
        } else {
            getVodPlayer().setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        }
        getPlayBackSesson(playBackPwd, streamType, new TDSDKListener.TDGetPlayBackSessonIdCallBack() {
            @Override
            public void onSuccess(long sessonId) {
                TDAliPlayerInfo.sessonId = sessonId;
                // Epoch seconds and the session id are narrowed to int for the player call.
                getVodPlayer().setDataSourceByLocalRecordTime(getDeviceId(), (int) (startTime.getTimeInMillis() / 1000), (int) (stopTime.getTimeInMillis() / 1000), 0, (int) sessonId);
                getVodPlayer().start();
                onPlayStateChange();
                isPlayBackPlay = true;
                if (downloadVideo) {
                    playBackFastForward(2);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (isShowConnectProgress) {
                    stopConnectTimer();
                }
                sendVideoPlayError(errorCode);
            }
        });
        // Set synchronously, before the session callback runs, together with the connect timer
        // below.
        playBackStartTime = startTime;
        playBackEndTime = stopTime;
        if (isShowConnectProgress) {
            startConnectTimer();
        }
        return 0;
    }

    @Override
    public int startPlaybackByFile(final Calendar startTime, final Calendar stopTime, final long position,final String playBackPwd){
        return startPlaybackByFile(  startTime,   stopTime,   position, playBackPwd, TDEnumeration.RecordType.RecordAll.getValue());
    }
    /**
     * Starts device playback by file without a session round trip. The request is JSON-encoded,
     * Base64-encoded and passed as the file name. The request holds type 1, the window as BT/ET in
     * epoch seconds, seekToMs, SID, streamType, pwd and RT. While a download is active, player
     * errors go to onDownloadVideoError instead of the normal messages.
     */
    @Override
    public int startPlaybackByFile(final Calendar startTime, final Calendar stopTime, final long position,final String playBackPwd,int recordType) {
        if (TextUtils.isEmpty(getDeviceId())) {
            BCLLog.e("PBMDevicePlaybackModel.startPlaybackByFile: getDeviceId is null");
            return -1;
        }
        BCLLog.e("PBMDevicePlaybackModel.startPlayback:startPlaybackByFile");
        if (startTime == null || stopTime == null) {
            BCLLog.e("startTime == null || endTime == null");
            return -1;
        }
        this.playBackPwd = playBackPwd;
        startPlayBackTime = startTime.getTimeInMillis();
        getVodPlayer().reset();
        getVodPlayer().setPlayerListener(new ILVPlayerListener() {

            @Override
            public void onError(LVPlayerError lvPlayerError) {
                BCLLog.e("PlayerException e:" + lvPlayerError.getSubCode());
                if (downloadVideo) {
                    onDownloadVideoError(lvPlayerError);
                    return;
                }

                switch (lvPlayerError.getSubCode()) {
                    case 1005:
                    case 1009:
                        sendVideoPlayError(lvPlayerError.getSubCode());
                        break;
                    case 1100:
                        pbReConnectCount++;
                        Message msg = new Message();
                        msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_FAILED.getValue();
                        msg.obj = playerId;
                        msg.arg1 = pbReConnectCount;
                        if (playerHandler != null) {
                            playerHandler.sendMessage(msg);
                        }
                        break;
                }
            }

            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                pbReConnectCount = 0;
                if (isShowConnectProgress) {
                    stopConnectTimer();
                }
                sendMainMessage(41, "", 0);
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {
                if (i > MAX_PLAYER_WIDTH) {
                    sendMainMessage(110, "", 0);
                }
            }

        });
        if (decoderType == 1) {//1 software decoding, otherwise hardware decoding

            getVodPlayer().setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
        } else {
            getVodPlayer().setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        }
        long st = startTime.getTimeInMillis() / 1000;
        long et = stopTime.getTimeInMillis() / 1000;

        // The remainder keeps the id below one billion, so it survives the int casts used
        // elsewhere. Example: a clock reading ending in 987654321 gives 987654321.
        sessonId = System.currentTimeMillis()%1_000_000_000;

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 1);
            obj.put("BT", st);
            obj.put("ET", et);
            obj.put("seekToMs", position);
            obj.put("SID", sessonId);
            obj.put("streamType", streamType);
            obj.put("pwd", playBackPwd);
            obj.put("RT", recordType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String request = obj.toString();
        // NO_WRAP keeps the encoded request free of line breaks.
        request = android.util.Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);

        getVodPlayer().setDataSourceByLocalRecordTime(getDeviceId(), 0, 0, 0, 0);
        getVodPlayer().setDataSourceByLocalRecordFileName(getDeviceId(), request);

        getVodPlayer().start();
        // saveSessionId compares against the previous request's fields, so it must run before
        // playBackStartTime, playBackEndTime and playBackSeekToMs are updated below.
        saveSessionId(startTime, stopTime, playerId, position, sessonId);
        onPlayStateChange();
        isPlayBackPlay = true;
        playBackStartTime = startTime;
        playBackEndTime = stopTime;
        playBackSeekToMs = position;
        if (isShowConnectProgress) {
            startConnectTimer();
        }
        return 0;
    }

    /**
     * Opens two-way talk. With isVedio the talk runs alongside the channel's live view; without
     * it, talk is addressed to parentId. Failing checks store their code in errorCode, the last
     * failing check wins, and any nonzero code goes to talkCallback.onError. Every path then
     * creates a new LVLiveIntercom in DoubleTalkWithLive mode with gain level 3 and passes it to
     * startTalkWithType.
     */
    @Override
    public void startVoiceTalk(final boolean isVedio, final TDSDKListener.TDOpenTalkCallback talkCallback) {
        if (talkCallback == null) {
            BCLLog.e("talkCallback == null");
            TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            return;
        }
        // The device record is looked up by parentId, the device this channel belongs to.
        final TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            BCLLog.e("baseInfo == null");
            talkCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        logonFd = baseInfo.getLogonFd();
        int errorCode = 0;
        if (isVedio) {
            if (logonFd == -1) {
                BCLLog.e("_logonFd == -1");
                errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
            }
            if (!isPlay) {
                BCLLog.e("!isPlay");
                errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
            }
            if (TDPlayerManage.getInstance().checkExistDeviceHasTalk()) {
                errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_OTHERDEVICE_TALK.getValue();
            }
            // True when an IP camera has talk disabled.
            boolean isTalkEnable = baseInfo.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()
                    && !baseInfo.getDeviceAuth().isTalkEnable();
            if (isTalkEnable) {
                errorCode = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
            }
        }
        // For a NetVideoServer with video, the channel's front-end talk permission decides;
        // without video, the device-level talk flag decides.
        if (baseInfo.getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {
            if (isVedio) {
                TDChannelAuth auth = getTDChannelAuth();
                if (auth != null) {
                    if (auth.getRmtFrontTalkAuth() == TDConstants.TDMessageCode.TD_DEVICE_NOT_SET_AUTH.getValue()) {
                        errorCode = TDConstants.TDMessageCode.TD_DEVICE_NOT_SET_AUTH.getValue();
                    } else if (getTDChannelAuth().getRmtFrontTalkAuth() == TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue()) {
                        errorCode = TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue();
                    }
                }
            } else {
                boolean isTalkEnable = !baseInfo.getDeviceAuth().isTalkEnable();
                if (isTalkEnable) {
                    errorCode = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
                }
            }
        }
        if (errorCode != 0) {
            talkCallback.onError(errorCode);
            return;
        }
        if (liveTalk != null && getTalkFd() != -1) {
            liveTalk.stop();
            liveTalk.release();
            liveTalk = null;
            talkFd = -1;
            isTalkState = false;
        }
        if (isVedio) {
            if (baseInfo.getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {
                getTalkEncoderInfo(new TDSDKListener.TDGetTalkEncoderCallBack() {
                    @Override
                    public void onSuccess(List<TalkEncoderInfo> talkEncoderInfoList) {
                        // Audio parameters for a NetVideoServer come from the device's talk
                        // encoder list.
                        int audioCoder = 0, audioSample = 0;
                        boolean isAliFund = false;
                        AudioParams audioParams = AudioParams.AUDIOPARAM_MONO_8K_G711A;
                        // A null or empty list keeps AUDIOPARAM_MONO_8K_G711A.
                        if (talkEncoderInfoList != null && talkEncoderInfoList.size() > 0) {
                            // Prefer coder 1, then coder 2, then any supported sample rate
                            boolean isSearch = false;
                            for (int i = 0; i < talkEncoderInfoList.size(); i++) {
                                TalkEncoderInfo encoderInfo = talkEncoderInfoList.get(i);
                                audioCoder = encoderInfo.getAudioCoder();
                                audioSample = encoderInfo.getAudioSample();
                                if (audioCoder == 1 && isSupportAudioSample(audioSample)) {
                                    isSearch = true;
                                    break;
                                }
                            }
                            if (!isSearch) {
                                for (int i = 0; i < talkEncoderInfoList.size(); i++) {
                                    TalkEncoderInfo encoderInfo = talkEncoderInfoList.get(i);
                                    audioCoder = encoderInfo.getAudioCoder();
                                    audioSample = encoderInfo.getAudioSample();
                                    if (audioCoder == 2 && isSupportAudioSample(audioSample)) {
                                        isAliFund = true;
                                        break;
                                    }
                                }
                            }

                            if (!isSearch && !isAliFund) {
                                for (int j = 0; j < talkEncoderInfoList.size(); j++) {//Traverse to get supported sampling rates
                                    TalkEncoderInfo encoderInfo = talkEncoderInfoList.get(j);
                                    audioCoder = encoderInfo.getAudioCoder();
                                    audioSample = encoderInfo.getAudioSample();
                                    if (isSupportAudioSample(audioSample)) {
                                        isAliFund = true;
                                        break;
                                    }
                                }
                                // When no entry has a supported sample rate, 8000 Hz with coder 1
                                // is used.
                                if (!isAliFund) {
                                    audioSample = 8000;
                                    audioCoder = 1;
                                }
                            }
                            // The fourth argument comes from the coder: 2 gives 3, 3 gives 0, 22
                            // gives 2, and anything else gives 1; all cases pass 1 and 2 as the
                            // middle arguments. Example: coder 2 at 16000 Hz gives
                            // AudioParams(16000, 1, 2, 3).
                            audioParams = audioCoder == 2 ?  new AudioParams(audioSample, 1, 2, 3) :
                                    audioCoder == 3 ?  new AudioParams(audioSample, 1, 2, 0) :
                                    audioCoder == 22 ?  new AudioParams(audioSample, 1, 2, 2) : new AudioParams(audioSample, 1, 2, 1);
                        }
                        liveTalk = new LVLiveIntercom(AApplication.getInstance().getApplicationContext(), audioParams);
                        liveTalk.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalkWithLive);
                        liveTalk.setGainLevel(3);
                        startTalkWithType(isVedio, baseInfo, talkCallback, iotId);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // When the encoder list cannot be fetched, talk still starts with the
                        // default parameters.
                        liveTalk = new LVLiveIntercom(AApplication.getInstance().getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
                        liveTalk.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalkWithLive);
                        liveTalk.setGainLevel(3);
                        startTalkWithType(isVedio, baseInfo, talkCallback, iotId);
                    }
                });
            } else {
                liveTalk = new LVLiveIntercom(AApplication.getInstance().getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
                liveTalk.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalkWithLive);
                liveTalk.setGainLevel(3);
                // Other device types with video talk to iotId; the branch below, without video,
                // talks to parentId.
                startTalkWithType(isVedio, baseInfo, talkCallback, iotId);
            }
        } else {
            liveTalk = new LVLiveIntercom(AApplication.getInstance().getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
            liveTalk.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalkWithLive);
            liveTalk.setGainLevel(3);
            startTalkWithType(isVedio, baseInfo, talkCallback, parentId);
        }
    }

    /**
     * Always throws RuntimeException.
     */
    @Override
    public void startVoiceTalkWithoutVideo(boolean isLongTime,TDSDKListener.TDOpenTalkCallback talkCallback) {
        throw new RuntimeException("The device does not support this method");
    }

    /**
     * Recording is finalized before the player stops. Then progress polling ends and the callback
     * is dropped, so no later result reaches it.
     */
    @Override
    public void stopDownloadVideo() {
        stopLocalRecord();
        stopPlayback();
        stopTimerProgress();
        downloadVideoCallback = null;
    }

    @Override
    public int stopDownloadPlayback() {
        stopDownloadVideo();
        return 0;
    }


    /**
     * Stops the live player. For an encrypted stream the listener is kept, so videoDecrypt can
     * restart the same player. The flag passed to TDAliPlayerManager.setPlayerState is the inverse
     * of isPlayerEncrypt. The no-frame timer is cancelled and isPlay cleared.
     */
    @Override
    public int stopRealPlay() {
        super.stopRealPlay();
        if (player != null) {
            player.stop();
            if (!isPlayerEncrypt) {
                player.setPlayerListener(null);
            }
            TDAliPlayerManager.getInstance().setPlayerState(player, !isPlayerEncrypt);
        }
        stopLongTimeNoFrameCheck();
        isPlay = false;
        return 0;
    }

    /**
     * Sends the live-view password with sys_SetLivePassword. On result 0 it clears the encrypt
     * flag, marks live play as running, restarts the kept player and reports true. A failed call
     * or nonzero result sends decrypt-failed (27) and reports false. It always returns true at
     * once; the outcome arrives through callBack.
     */
    @Override
    public boolean videoDecrypt(String playBackPwd, final TDSDKListener.TDRealPlayDecryptCallBack callBack) {
        Map map = new HashMap();
        map.put("Password", playBackPwd);
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(iotId);
        param.setIdentifier("sys_SetLivePassword");
        param.setArgs(map);
        String identifier = JSON.toJSONString(param);
        panelDevice.invokeService(identifier, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (!success) {
                    sendMainMessage(27, "", 0);
                    callBack.onSuccess(false);
                    return;
                }
                if (result != null) {
                    com.alibaba.fastjson.JSONObject responseJSON = JSON.parseObject(result.toString());
                    com.alibaba.fastjson.JSONObject dataJSON = responseJSON.getJSONObject("data");
                    int resultJSON = dataJSON.getIntValue("result");//0 Set up successfully
                    if (resultJSON == 0) {
                        isPlayerEncrypt = false;
                        isPlay = true;
                        if (player != null){
                            player.start();
                        }
                        stopLongTimeNoFrameCheck();
                        callBack.onSuccess(true);
                    } else {
                        sendMainMessage(27, "", 0);
                        callBack.onSuccess(false);
                    }
                }

            }
        });
        return true;
    }

    /**
     * Builds the HLS player on first use. When contentView is set, the player gets its own
     * ZoomableTextureView, which replaces whatever contentView showed; zoomableTextureView then
     * points to this view.
     */
    private LVVodPlayer getHLSPlayer(){
        if (hlsPlayer == null){
            hlsPlayer = new LVVodPlayer(AApplication.getInstance());
            if (contentView != null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                zoomableTextureView = new ZoomableTextureView(AApplication.getInstance().getApplicationContext());
                zoomableTextureView.setLayoutParams(layoutParams);
                // One dp rounded to pixels. Example: at density 3.0, (int)(3.0 + 0.5) gives 3 px.
                int margin = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
                contentView.setPadding(margin, margin, margin, margin);
                contentView.removeAllViews();
                contentView.addView(zoomableTextureView);
                hlsPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
                hlsPlayer.setTextureView(zoomableTextureView);
            }
        }
        return hlsPlayer;
    }

    /**
     * Returns the cached vod player, fetching it through getOrCreateVodPlayer only when none is
     * held.
     */
    private LVVodPlayer getVodPlayer() {
        if (vodPlayer == null) {
            vodPlayer = getOrCreateVodPlayer();
        }
        return vodPlayer;
    }
    /**
     * Takes the live player and its texture view from TDAliPlayerManager for parentId instead of
     * creating them. Double taps on the view are consumed and single taps are not. Every call
     * mutes the player, so each live start begins silent until openSound.
     */
    private void getLivePlayer() {
        if (player == null) {
            livePlayerEx = TDAliPlayerManager.getInstance().getAliPlayer(parentId);
            zoomableTextureView = livePlayerEx.getZoomableTextureView();
            zoomableTextureView.setOnZoomableTextureListener(new ZoomableTextureView.OnZoomableTextureListener() {
                @Override
                public boolean onSingleTapConfirmed(ZoomableTextureView zoomableTextureView, MotionEvent motionEvent) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(ZoomableTextureView zoomableTextureView, MotionEvent motionEvent) {
                    return true;
                }

                @Override
                public void onLongPress(ZoomableTextureView zoomableTextureView, MotionEvent motionEvent) {

                }

                @Override
                public void onScaleChanged(ZoomableTextureView zoomableTextureView, float v) {

                }
            });
            player = livePlayerEx.getLivePlayer();
            int margin = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            if (contentView != null) {
                contentView.setPadding(margin, margin, margin, margin);
                contentView.removeAllViews();
                ViewParent viewParent = zoomableTextureView.getParent();
                // A View can have only one parent, and addView throws IllegalStateException if the
                // texture view is still inside another FrameLayout. removeAllViews also removes
                // that parent's other children.
                if (viewParent != null && viewParent instanceof FrameLayout) {
                    ((FrameLayout) viewParent).removeAllViews();
                }
                contentView.addView(zoomableTextureView);
            }
            player.setReconnectCount(RE_CONNECT_COUNT);
            // The last frame stays on screen after the player stops.
            player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        }
        player.mute(true);
    }

    /**
     * Fetches the vod player and its texture view from TDAliPlayerManager for parentId, moves the
     * view into contentView when one is set, and mutes the player.
     */
    private LVVodPlayer getOrCreateVodPlayer() {
        vodPlayerEx = TDAliPlayerManager.getInstance().getOrCreateVodPlayer(parentId);
        zoomableTextureView = vodPlayerEx.getZoomableTextureView();
        vodPlayer = vodPlayerEx.getVodPlayer();
        if (contentView != null) {
            int margin = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            contentView.setPadding(margin, margin, margin, margin);
            contentView.removeAllViews();
            ViewParent viewParent = zoomableTextureView.getParent();
            if (viewParent != null && viewParent instanceof FrameLayout) {
                ((FrameLayout) viewParent).removeAllViews();
            }
            contentView.addView(zoomableTextureView);
        }
        vodPlayer.mute(true);
        return vodPlayer;
    }

    @Override
    public boolean getOpenSoundStatus() {
        return isSoundStatus;
    }

    @Override
    public int getPicStreamFd() {
        return 0;
    }

    /**
     * Only status 1 (playing) gives true; paused (2) and stopped (0) give false.
     */
    @Override
    public boolean getPlayBackStatus() {
        return playBackStatus == 1;
    }

    /**
     * Maps commands 100 to 108 to device action codes. Commands 103 and 104 put speed in Param
     * slot 0, 101 and 102 in slot 1, and 105 to 108 in both slots. 100 and unknown commands send
     * action 9 with zeros. Example: command 103 at speed 5 sends Code 3 with Param [5, 0, 0, 0].
     */
    private int onPTZControl(int command, int speed, final TDSDKListener.TDPTZControlCallBack callBack) {
        BCLLog.d("onPTZControl-commonand:" + command);
        boolean isSendDevicePointEnable = false;
        int action = 9;
        int[] data;
        switch (command) {
            case 100:
                data = new int[]{0, 0, 0, 0};
                break;
            case 101:
                data = new int[]{0, speed, 0, 0};
                action = 1;
                isSendDevicePointEnable = true;
                break;
            case 102:
                data = new int[]{0, speed, 0, 0};
                action = 2;
                isSendDevicePointEnable = true;
                break;
            case 103:
                data = new int[]{speed, 0, 0, 0};
                action = 3;
                isSendDevicePointEnable = true;
                break;
            case 104:
                data = new int[]{speed, 0, 0, 0};
                action = 4;
                isSendDevicePointEnable = true;
                break;
            case 105:
                data = new int[]{speed, speed, 0, 0};
                action = 6;
                isSendDevicePointEnable = true;
                break;
            case 106:
                data = new int[]{speed, speed, 0, 0};
                action = 8;
                isSendDevicePointEnable = true;
                break;
            case 107:
                data = new int[]{speed, speed, 0, 0};
                action = 5;
                isSendDevicePointEnable = true;
                break;
            case 108:
                data = new int[]{speed, speed, 0, 0};
                action = 7;
                isSendDevicePointEnable = true;
                break;
            default:
                data = new int[]{0, 0, 0, 0};
                break;
        }

        Map map = new HashMap();
        map.put("Code", action);
        map.put("Param", data);
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(iotId);
        param.setIdentifier("ptz_Control");
        param.setArgs(map);
        if (isSupportRealTimePosAbility) {// Need to be closed after lifting
            // Movement commands start the position loop; 100 and unknown commands stop it.
            sendDevicePositionMessage(isSendDevicePointEnable);
        }
        return PTZControl(param, callBack);
    }

    /** Control pan/tilt/zoom */
    private int PTZControl(InvokeServiceParam ptzInvokeServiceParam, final TDSDKListener.TDPTZControlCallBack callBack) {
        // Wraps the asynchronous service call in an Observable so a 3-second timeout applies.
        // onNext(true) becomes callBack.onSuccess(true), and any error, including the timeout,
        // becomes TD_DEFAULT_ERROR. Returns 0 at once, whatever the outcome. When panelDevice is
        // null nothing is emitted and the timeout produces the error.
        final String identifier = GsonUtils.toJson(ptzInvokeServiceParam);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                if(panelDevice != null) {
                    panelDevice.invokeService(identifier, new IPanelCallback() {
                        @Override
                        public void onComplete(boolean success, Object result) {
                            if (!success) {
                                e.onError(new Throwable());
                            } else {
                                if (result != null) {
                                    try {
                                        JSONObject responseJSON = new JSONObject(result.toString());
                                        int code = responseJSON.optInt("code");
                                        if (code == 200) {
                                            JSONObject dataJSON = responseJSON.optJSONObject("data");
                                            if (dataJSON != null) {
                                                int opResult = dataJSON.optInt("Result");
                                                if(opResult == 0){
                                                    e.onNext(true);
                                                }else{
                                                    e.onError(new Throwable());
                                                }
                                            }else{
                                                e.onError(new Throwable());
                                            }
                                        }else{
                                            e.onError(new Throwable());
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        e.onError(e1.getCause());
                                    }
                                }else{
                                    e.onError(new Throwable());
                                }
                            }
                            // After onNext this completes the stream; after onError the emitter
                            // ignores it.
                            e.onComplete();
                        }
                    });
                }
            }
        }).timeout(3, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        if (callBack != null) {
                            callBack.onSuccess(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return 0;
    }

    /**
     * Schedules MESS_LOGOUT_ALL_DEVICE in 20 s. Until it fires, onConnected can still restart live
     * play. isHasLogoffAll is cleared after scheduling.
     */
    @Override
    public void onDisconnected() {
        if (connectHandler == null) {
            connectHandler = new ConnectHandler();
        }
        connectHandler.sendEmptyMessageDelayed(MESS_LOGOUT_ALL_DEVICE, 20 * 1000);
        isHasLogoffAll = false;
        NEED_LOGOUT = "";
    }

    /**
     * Returns the already-open code when sound is on. Unmutes every existing player (the playback
     * players only during playback), requests audio focus for music, and then records the state.
     */
    @Override
    public int openSound() {
        if (isSoundStatus) {
            BCLLog.e("isSoundStatus !");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_OPEN_SOUND.getValue();
        }
        if (isPlayBackPlay) {
            if (vodPlayer != null) {
                vodPlayer.audioFocus();
                vodPlayer.mute(false);
            }
            if (hlsPlayer != null){
                hlsPlayer.audioFocus();
                hlsPlayer.mute(false);
            }
        }
        if (player != null) {
            player.audioFocus();
            player.mute(false);
        }
        requestAudioFocus();
        isSoundStatus = true;
        return 0;
    }


    /**
     * true starts the repeating position message and false stops it.
     */
    private void sendDevicePositionMessage(boolean isSendDevicePointEnable) {
        if (!isSendDevicePointEnable) {
            stopSendDevicePositionMessage();
        } else {
            startSendDevicePositionMessage();
        }
    }

    /**
     * The flag stops a loop that is running from rescheduling, and the removal drops the pending
     * tick.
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
     * Does nothing while the loop already runs. Otherwise it posts an immediate tick, which
     * DevicePositionHandler repeats every 500 ms while the flag stays set.
     */
    private void startSendDevicePositionMessage() {
        if (isShowDevicePosition) {
            return;
        }
        if (!isShowDevicePosition) {
            isShowDevicePosition = true;
        }
        if (devicePositionHandler == null) {
            devicePositionHandler = new DevicePositionHandler();
        }
        devicePositionHandler.sendEmptyMessage(MESS_DEVICE_POSITION);
    }

    /**
     * Only a playing playback (status 1) can be paused. Both players are paused when present, and
     * the status becomes 2.
     */
    @Override
    public int pausePlayback() {
        if (!isPlayBackPlay) {
            BCLLog.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (playBackStatus != 1) {
            BCLLog.e("PlayBackStatus != 1");
            return -1;
        }
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
        if (hlsPlayer != null){
            hlsPlayer.pause();
        }
        playBackStatus = 2;
        return 0;
    }

    /**
     * Applies speed to whichever playback players exist, with no range check here.
     */
    @Override
    public int playBackFastForward(int speed) {
        if (!isPlayBackPlay) {
            BCLLog.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (vodPlayer != null) {
            vodPlayer.setPlaybackSpeed(speed);
        }
        if (hlsPlayer != null){
            hlsPlayer.setPlaybackSpeed(speed);
        }
        return 0;
    }

    /**
     * Returns 0 without acting.
     */
    @Override
    public int playBackRewind(int speed) {
        return 0;
    }

    /**
     * Returns 0 without acting.
     */
    @Override
    public int playBackStep() {
        return 0;
    }

    /**
     * Retries a time-range playback with a new password. It replaces the vod listener, whose
     * onError does nothing, then opens a new session through getPlayBackSesson with the password
     * step, and sets the source and starts once the session is configured. Unlike startPlayback it
     * neither resets the player nor subscribes to events again.
     */
    @Override
    public void playBackVideoDecrypt(final Calendar startCalendar, final Calendar stopCalendar, final String playBackPwd) {
        this.playBackPwd = playBackPwd;
        getVodPlayer().setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {

            }

            @Override
            public void onRenderedFirstFrame(int i) {
                BCLLog.e("vodPlayer onRenderedFirstFrame:" + "- First frame " + "");
                if (isShowConnectProgress) {
                    stopConnectTimer();
                }
                sendMainMessage(41, "", 0);
            }

            @Override
            public void onVideoJitterBufferEmpty() {
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {
                if (i > MAX_PLAYER_WIDTH) {
                    sendMainMessage(110, "", 0);
                }
            }

        });
        getPlayBackSesson(playBackPwd, streamType, new TDSDKListener.TDGetPlayBackSessonIdCallBack() {
            @Override
            public void onSuccess(long sessonId) {
                TDAliPlayerInfo.sessonId = sessonId;
                getVodPlayer().setDataSourceByLocalRecordTime(getDeviceId(), (int) (startCalendar.getTimeInMillis() / 1000), (int) (stopCalendar.getTimeInMillis() / 1000), 0, (int) sessonId);
                getVodPlayer().start();
                isPlayBackPlay = true;
            }

            @Override
            public void onError(int errorCode) {
                if (isShowConnectProgress) {
                    stopConnectTimer();
                }
                sendVideoPlayError(errorCode);
            }
        });
        playBackStartTime = startCalendar;
        playBackEndTime = stopCalendar;
        if (isShowConnectProgress) {
            startConnectTimer();
        }
    }


    /**
     * By-file counterpart of playBackVideoDecrypt. It builds the same Base64 request as
     * startPlaybackByFile, without the RT field and with a fresh SID, and starts the vod player
     * directly. The new SID replaces the static sessonId but is not added to sessionIds.
     */
    @Override
    public void playBackVideoDecryptByFile(final Calendar startCalendar, final Calendar stopCalendar, final long position, final String playBackPwd) {
        this.playBackPwd = playBackPwd;
        getVodPlayer().setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {

            }

            @Override
            public void onRenderedFirstFrame(int i) {
                if (isShowConnectProgress) {
                    stopConnectTimer();
                }
                sendMainMessage(41, "", 0);
            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {

            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {
                if (i > MAX_PLAYER_WIDTH) {
                    sendMainMessage(110, "", 0);
                }
            }
        });
        long startTime = startCalendar.getTimeInMillis() / 1000;
        long stopTime = stopCalendar.getTimeInMillis() / 1000;

        sessonId = System.currentTimeMillis()%1_000_000_000;

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 1);
            obj.put("BT", startTime);
            obj.put("ET", stopTime);
            obj.put("seekToMs", position);
            obj.put("SID", sessonId);
            obj.put("streamType", streamType);
            obj.put("pwd", playBackPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = obj.toString();
        request = android.util.Base64.encodeToString(request.getBytes(), Base64.NO_WRAP);
        getVodPlayer().setDataSourceByLocalRecordFileName(getDeviceId(), request);
        getVodPlayer().start();
        isPlayBackPlay = true;
        playBackStartTime = startCalendar;
        playBackEndTime = stopCalendar;
        startPlayBackTime = startCalendar.getTimeInMillis();
        if (isShowConnectProgress) {
            startConnectTimer();
        }
    }


    /**
     * Stops and releases both playback players and drops the references, so the next playback
     * fetches or builds new ones.
     */
    @Override
    public void releasePlayback() {
        if (vodPlayer != null) {
            vodPlayer.stop();
            vodPlayer.release();
            vodPlayer = null;
        }
        if (hlsPlayer != null){
            hlsPlayer.stop();
            hlsPlayer.release();
            hlsPlayer = null;
        }
    }


    /**
     * true empties contentView. false adds the current texture view back only when it has no
     * parent, so a view attached elsewhere stays there.
     */
    @Override
    public void removeOrAddVideoSurface(boolean status) {
        if (status) {//Remove view
            if (contentView != null) {
                contentView.removeAllViews();
            }
        } else {//Add view
            if (contentView != null) {
                if (zoomableTextureView != null) {
                    ViewParent viewParent = zoomableTextureView.getParent();
                    if (viewParent == null) {
                        contentView.addView(zoomableTextureView);
                    }
                }
            }
        }
    }

    /**
     * Only a paused playback (status 2) resumes. No playback returns
     * TD_SDK_DEVICE_PLAYBACK_ISPLAY, and a wrong status returns TD_SDK_PARAM_ERROR.
     */
    @Override
    public int resumePlayback() {
        if (!isPlayBackPlay) {
            BCLLog.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }
        if (playBackStatus != 2) {
            BCLLog.e("PlayBackStatus != 2");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (vodPlayer != null) {
            vodPlayer.resume();
        }
        if (hlsPlayer != null){
            hlsPlayer.resume();
        }
        playBackStatus = 1;
        return 0;
    }

    /**
     * Turns internal event numbers into TDMessageCode messages for playerHandler, with playerId in
     * obj. Some cases also change state: 40 sets isPlay, 41 and 160009 set playBackStatus to 1, 63
     * sets isPlayBackStop, and 41 starts a pending download. Failures 67, 81, 82 and 83 are also
     * reported to downloadVideoCallback. Without a handler nothing happens, the state changes
     * included.
     */
    @Override
    public void sendMainMessage(int messageType, String param, int arg1) {
        if (playerHandler == null) {
            BCLLog.e("playerHandler == null)");
            return;
        }
        Message msg;
        switch (messageType) {
            case 14:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 21:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FRONT_NO_VIDEO.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 23:
                BCLLog.e("PlayerException：No video");
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 30:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_MAX_COUNT.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 63:
                BCLLog.d("AliPlayerInfo Receive playback stop event");
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_OVER.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                isPlayBackStop = true;
                break;
            case 160009:
                playBackStatus = 1;
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_SEEK_READY.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 110:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_SIZE_NOT_SUPPORT.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 41://Playback First Frame Tips
                playBackStatus = 1;
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                if (downloadVideo) {//The first frame has appeared to indicate that the playback can be solved and the download is officially started
                    // A nonzero result reports the failure and stops here, while the playback
                    // keeps running.
                    int result = startLocalRecordWithFile(filePath);
                    if (result != 0) {
                        if (downloadVideoCallback != null) {
                            downloadVideoCallback.onFailed(result);
                        }
                        return;
                    }

                    if (connectHandler == null) {
                        connectHandler = new ConnectHandler();
                    }
                    // One thumbnail capture 5 s later, then progress polling starts at once and
                    // repeats every second.
                    connectHandler.sendEmptyMessageDelayed(MESS_UPDATE_DOWNLOAD_CAPTURE, 1000 * 5);
                    startUpdateProgressTimer();
                }
                break;
            case 26:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 27:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 81:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_ENCRYPT.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                if (downloadVideoCallback != null) {
                    downloadVideoCallback.onFailed(TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_ENCRYPT.getValue());
                }
                break;
            case 82:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_DECRYPT_FAILED.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                if (downloadVideoCallback != null) {
                    downloadVideoCallback.onFailed(TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_VIDEO_DECRYPT_FAILED.getValue());
                }
                break;
            case 83:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_RECORD_FULL.getValue();
                msg.obj = playerId;
                // param must be a decimal integer string. 1 maps to the session-full failure and 2
                // to the bandwidth-full failure; other values reach only playerHandler.
                msg.arg1 = Integer.parseInt(param);
                playerHandler.sendMessage(msg);
                BCLLog.e("CLIENT_EVENT_RECORD_EVENT_FAILED:Playback connection overrun");
                if (downloadVideoCallback != null) {
                    if (msg.arg1 == 1) {
                        downloadVideoCallback.onFailed(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_RECORD_FULL_SESSION.getValue());
                    } else if (msg.arg1 == 2) {
                        downloadVideoCallback.onFailed(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_RECORD_FULL_BANDWIDTH.getValue());
                    }
                }
                break;
            case 53:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 40:
                isPlay = true;
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 54:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HW_HARD_DECODER_ERROR.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 67://callErrorCode Hand over to the upper layer processing
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_PLAYER_PLAY_ERROR.getValue();
                msg.obj = playerId;
                // param carries the player sub-code from sendVideoPlayError as a decimal string.
                msg.arg1 = Integer.parseInt(param);
                playerHandler.sendMessage(msg);
                if (downloadVideoCallback != null) {
                    downloadVideoCallback.onFailed(TDConstants.TDMessageCode.TD_VIDEO_PLAYER_PLAY_ERROR.getValue());
                }
                break;
            case 68:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_STOP_PLAY.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 57:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FILE_NOT_EXIST.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 58:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_LOST_VIDEO_FRAME.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 59:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_SIZE_NO_SUPPORT.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;
            case 84:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_UPDATE_LOADING_STAGE.getValue();
                msg.obj = playerId;
                Bundle bundle = new Bundle();
                bundle.putSerializable("StageInfo", RealPlayStageInfo.STAGE_STATE_BUFFERING);
                msg.setData(bundle);
                playerHandler.sendMessage(msg);
                break;
            case 85:
                // Nothing is sent until SEI has yielded a position, while DevicePositionHandler
                // keeps ticking.
                if (devicePosition == null) {
                    return;
                }
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_UPDATE_DEVICE_POSITION.getValue();
                msg.obj = playerId;
                Bundle data = new Bundle();
                data.putSerializable("position", devicePosition);
                msg.setData(data);
                playerHandler.sendMessage(msg);
                break;
            case 86:
                msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_UPDATE_DEVICE_POSITION.getValue();
                msg.obj = playerId;
                Bundle dataInfo = new Bundle();
                dataInfo.putSerializable("position", new TDPtzPosInfo(-1, -1));
                msg.setData(dataInfo);
                playerHandler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the playback texture view into a new container and binds the vod player to it.
     * contentView is updated even when the player or view is missing, so a later
     * getOrCreateVodPlayer uses the new container. A null container only detaches the view from
     * its old parent.
     */
    @Override
    public void setBackWindowsChanged(FrameLayout mFatherView) {
        this.contentView = mFatherView;
        int margin = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        if (vodPlayer == null) {
            BCLLog.e("vodPlayer == null");
            return;
        }
        if (zoomableTextureView == null) {
            BCLLog.e("zoomableTextureView == null");
            return;
        }
        if (contentView != null) {
            contentView.setPadding(margin, margin, margin, margin);
            contentView.removeAllViews();
            ViewParent vp = zoomableTextureView.getParent();
            //If the node has a parent parent, it must be removed from the parent parent
            if (vp instanceof FrameLayout) {
                FrameLayout p = (FrameLayout) vp;
                p.removeAllViews();
            }
            contentView.addView(zoomableTextureView);
            vodPlayer.setTextureView(zoomableTextureView);
        } else {
            ViewParent vp = zoomableTextureView.getParent();
            if (vp instanceof FrameLayout) {
                FrameLayout p = (FrameLayout) vp;
                p.removeAllViews();
            }

        }
    }

    /**
     * Applies only to the live player.
     */
    @Override
    public void setPlayerContentMode(int contentMode) {
        if (player != null) {
            player.setVideoScalingMode(convertScalingMode(contentMode));
        }
    }

    /**
     * Applies only to the live player and leaves isSoundStatus unchanged.
     */
    @Override
    public void setPlayerDefaultMute(boolean status) {
        if (player != null) {
            player.mute(status);
        }
    }

    /**
     * Live counterpart of setBackWindowsChanged. It moves the texture view into the new container
     * and binds the live player to it; a null container only detaches the view.
     */
    @Override
    public void setPlayerWindowsChanged(FrameLayout mFatherView) {
        this.contentView = mFatherView;
        int margin = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        if (player == null) {
            return;
        }
        if (zoomableTextureView == null) {
            return;
        }
        if (contentView != null) {
            contentView.setPadding(margin, margin, margin, margin);
            contentView.removeAllViews();
            ViewParent vp = zoomableTextureView.getParent();
            //If the node has a parent parent, it must be removed from the parent parent
            if (vp instanceof FrameLayout) {
                FrameLayout p = (FrameLayout) vp;
                p.removeAllViews();
            }
            contentView.addView(zoomableTextureView);
            player.setTextureView(zoomableTextureView);
        } else {
            ViewParent vp = zoomableTextureView.getParent();
            if (vp instanceof FrameLayout) {
                FrameLayout p = (FrameLayout) vp;
                p.removeAllViews();
            }
        }
    }

    /**
     * true stores the listener and starts the frame pipeline on whichever player exists. false
     * first clears the queue, so GetYuvThread's loop exits, then turns external rendering off on
     * both players and stops the thread.
     */
    @Override
    public void setUseExternalRender(boolean status, TDExternalRenderListener externalRenderListener) {
        if (status) {
            this.externalRenderListener = externalRenderListener;
            setUseExternalRender();
        } else {
            this.externalRenderListener = null;
            feedFrameQueue = null;
            if (player != null) {
                player.setUseExternalRender(false, false, aliExternalRenderListener);
            }
            if (vodPlayer != null) {
                vodPlayer.setUseExternalRender(false, false, aliExternalRenderListener);
            }
            if (getYuvThread != null) {
                getYuvThread.stopRequested = true;
                getYuvThread.interrupt();
                getYuvThread = null;
            }
        }
    }

    private void onPlayStateChange() {//Playback and alarm event callback
        // Subscribes to all device events. Property reports without an identifier are scanned for
        // a RecordEncrypt item whose value matches the static sessonId. Named events map to a
        // local type and then to playerHandler messages, and each case that ends playback calls
        // stopPlayback before notifying. Event JSON that fails to parse is logged and dropped.
        panelDevice.subAllEvents(new IPanelEventCallback() {

            @Override
            public void onNotify(String identifier, String operationResult, Object result) {

                if (result == null) {
                    return;
                }
                try {
                    JSONObject responseJSON = new JSONObject(result.toString());
                    if (!responseJSON.has("identifier")) {
                        if (responseJSON.has("items")) {
                            JSONArray items = responseJSON.optJSONArray("items");
                            for (int m = 0; m < items.length(); m++) {
                                JSONObject itemObj = items.optJSONObject(m);
                                if (itemObj.has("RecordEncrypt")) {
                                    // The item's int value is compared with the static long
                                    // session id.
                                    int sessonId = itemObj.optInt("value");
                                    if (TDAliPlayerInfo.sessonId == sessonId) {
                                        stopPlayback();
                                        // An empty password gives the encrypted message (81); a
                                        // password that was given gives decrypt-failed (82).
                                        if (playBackPwd.isEmpty()) {
                                            sendMainMessage(81, "", 0);//Upper layer gets notification
                                        } else {
                                            sendMainMessage(82, "", 0);//Upper layer gets notification
                                        }
                                        return;
                                    }

                                }
                            }
                        }
                        return;
                    }
                    // Unknown identifiers keep -1 and match neither switch.
                    int type = -1;
                    String value = responseJSON.optString("identifier");
                    switch (value) {
                        case "RecordEvent":
                            type = 2;
                            break;
                        case "TalkStopEvent":
                            type = 4;
                            break;
                        case "RecordNoFileEvent":
                            type = 1;
                            break;
                        case "RecordSessionEndEvent":
                            type = 0;
                            break;
                        case "RecordEncryptEvent":
                            type = 3;
                            break;
                    }

                    switch (type) {
                        case 0:
                            sendMainMessage(63, "", 0);//Upper layer gets notification
                            break;
                        case 1:
                            JSONObject jsonValue = responseJSON.optJSONObject("value");
                            if (jsonValue != null && jsonValue.has("SessionId")) {
                                long sessonId = jsonValue.optLong("SessionId");
                                // A SessionId of -1 matches any playback. sessionIds holds ids
                                // only from startPlaybackByFile.
                                if ((sessionIds != null && sessionIds.contains(sessonId))
                                        || sessonId == -1) {
                                    clearSessionIds();
                                    stopPlayback();
                                    sendMainMessage(23, "", 0);//Upper layer gets notification
                                }
                            }
                            break;
                        case 2:
                            BCLLog.e("RecordEvent:" + result.toString());
                            jsonValue = responseJSON.optJSONObject("value");
                            if (jsonValue != null && jsonValue.has("Param")) {
                                String param = jsonValue.optString("Param");
                                if (!TextUtils.isEmpty(param)) {
                                    JSONObject recordObject = new JSONObject(param);
                                    int errorCode = 0;
                                    if (recordObject.has("SessionId")) {
                                        // Only a Param carrying SessionId is examined. ErrCode
                                        // travels as message 83's param, where 1 and 2 map to
                                        // distinct download failures.
                                        long sessonId = recordObject.optLong("SessionId");
                                        if (!(sessonId == TDAliPlayerInfo.sessonId || sessonId == -1)) {//Not this playback
                                            return;
                                        }
                                        String EventName = recordObject.optString("EventName");
                                        errorCode = recordObject.optInt("ErrCode");

                                        if (TextUtils.equals(EventName, "RecordErrEvent")) {//Record error event
                                            stopPlayback();
                                            sendMainMessage(83, errorCode + "", 0);
                                        }
                                    }
                                }

                            }
                            break;
                        case 3:
                            jsonValue = responseJSON.optJSONObject("value");
                            if (jsonValue != null && jsonValue.has("SessionId")) {
                                long sessonId = jsonValue.optLong("SessionId");
                                if (sessonId == TDAliPlayerInfo.sessonId) {
                                    stopPlayback();
                                    if (TextUtils.isEmpty(playBackPwd)) {
                                        sendMainMessage(81, "", 0);//Upper layer gets notification
                                    } else {
                                        sendMainMessage(82, "", 0);//Upper layer gets notification
                                    }
                                }
                            }
                            break;
                        case 4:
                            // TalkStopEvent becomes message 68, TD_VIDEO_REALPLAY_STOP_PLAY; talk
                            // state is not changed here.
                            sendMainMessage(68, "", 0);
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new IPanelCallback() {
            // The subscription result is ignored.
            @Override
            public void onComplete(boolean success, Object result) {

            }
        });
    }

    /**
     * Builds a preset command: 115 maps to action 28, 116 to action 25, and anything else to 9,
     * with initIndex in Param slot 0. controlPreset passes its targetIndex in that position.
     * Example: controlPreset(115, 0, 3) sends Code 28 with Param [3, 0, 0, 0]. No callback is
     * given, so the device result is not reported.
     */
    private int onPreSetting(int index, int tag, int initIndex) {
        if (!isPlay) {
            BCLLog.e(TAG, "!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int[] data = {
                initIndex, 0, 0, 0
        };
        int action;
        switch (index) {
            case 115:
                action = 28;
                break;
            case 116:
                action = 25;
                break;
            default:
                action = 9;
                break;
        }

        Map map = new HashMap();
        map.put("Code", action);
        map.put("Param", data);
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(iotId);
        param.setIdentifier("ptz_Control");
        param.setArgs(map);
        PTZControl(param, null);
        if (action == 100) {
            isHaveHigherLevelUser = false;
        }
        return 0;
    }

    /**
     * Fetches the AudioManager on first use. A denied request is only logged, and the players stay
     * unmuted.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) AApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            int ret = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                BCLLog.i("TAG", "request audio focus fail. " + ret);
            }
        }
    }

    /**
     * Returns 0 without acting.
     */
    @Override
    public int setVoiceTalkStatus(boolean isVideo, boolean status) {
        return 0;
    }

    /**
     * Returns -1 unless live view is playing. Otherwise the command is sent with a callback that
     * ignores the result, and PTZControl's 0 is returned.
     */
    @Override
    public int controlPTZ(int commond, int speed) {
        if (!isPlay) {
            return -1;
        }
        return onPTZControl(commond, speed, new TDSDKListener.TDPTZControlCallBack() {
            @Override
            public void onSuccess(boolean status) {

            }

            @Override
            public void onError(int errorCode) {

            }
        });

    }


    /**
     * Returns 0 without acting.
     */
    @Override
    public int controlPTZ(int commond, int speed, int presetIndex, Client_PTZ_UserData deviceInfo) {
        return 0;
    }

    /**
     * A null callback returns without sending anything; when live view is not playing the callback
     * gets -1.
     */
    @Override
    public void controlPTZCallback(int commond, int speed, final TDSDKListener.TDPTZControlCallBack callBack){
        if (callBack == null){
            return;
        }
        if (!isPlay) {
            callBack.onError(-1);
        } else {
            onPTZControl( commond,  speed,   callBack);
        }

    }
    /**
     * Returns 0 without acting.
     */
    @Override
    public int controlPTZ(int commond, int speed, Client_PTZ_UserData deviceInfo) {
        return 0;
    }

    /**
     * Requires live view; otherwise returns -1.
     */
    @Override
    public int controlPreset(int commond, int initIndex, int targetIndex) {
        if (!isPlay) {
            return -1;
        }
        return onPreSetting(commond, initIndex, targetIndex);
    }

    /**
     * Requires live view; otherwise returns -1.
     */
    @Override
    public int controlWiper(int status) {
        if (!isPlay) {
            return -1;
        }
        return onPreWiper(status);
    }

    /**
     * Maps zoom commands 111 to 114 to actions 13, 14, 10 and 11 (others to 9), with speed in
     * Param slot 0. One command is in flight at a time. When it succeeds or fails, the latest
     * lastZoomCmd is sent once more, ungated, reusing this call's speed data. Example: 111, then
     * 112 during the call, sends 13 and, after the reply, 14.
     */
    @Override
    public int controlZoom(int commond, int speed) {
        if (!isPlay) {
            BCLLog.e(TAG, "!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        final int[] data = {
                speed, 0, 0, 0
        };
        int action;
        switch (commond) {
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
            Map map = new HashMap();
            map.put("Code", action);
            map.put("Param", data);
            InvokeServiceParam param = new InvokeServiceParam();
            param.setIotId(iotId);
            param.setIdentifier("ptz_Control");
            param.setArgs(map);
            PTZControl(param, new TDSDKListener.TDPTZControlCallBack() {
                @Override
                public void onSuccess(boolean status) {
                    isZoomFinish = true;
                    Map map = new HashMap();
                    map.put("Code", lastZoomCmd);
                    map.put("Param", data);
                    InvokeServiceParam param = new InvokeServiceParam();
                    param.setIotId(iotId);
                    param.setIdentifier("ptz_Control");
                    param.setArgs(map);

                    PTZControl(param, new TDSDKListener.TDPTZControlCallBack() {
                        @Override
                        public void onSuccess(boolean status) {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
                }

                @Override
                public void onError(int errorCode) {
                    isZoomFinish = true;
                    Map map = new HashMap();
                    map.put("Code", lastZoomCmd);
                    map.put("Param", data);
                    InvokeServiceParam param = new InvokeServiceParam();
                    param.setIotId(iotId);
                    param.setIdentifier("ptz_Control");
                    param.setArgs(map);

                    PTZControl(param, new TDSDKListener.TDPTZControlCallBack() {
                        @Override
                        public void onSuccess(boolean status) {

                        }

                        @Override
                        public void onError(int errorCode) {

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

    /**
     * Returns 0 without acting.
     */
    @Override
    public int controlZoom(int commond, int speed, Client_PTZ_UserData deviceInfo) {
        return 0;
    }

    /**
     * Returns without acting; the callback is not called.
     */
    @Override
    public void downloadCloudVideoWithFilePath(String record_file_name, String savePath, String cloudToken, TDSDKListener.TDDownloadVideoCallback downloadVideoCallback) {

    }

    /**
     * Downloads device recordings by playing them back at speed 2 and recording the decoded
     * stream. By-file playback is used when the device supports it and no extra footage is wanted;
     * otherwise time-range playback. The first frame (message 41) starts recording and progress
     * polling. A missing device record reports not-online, and an empty iotId reports play-failed.
     */
    @Override
    public void downloadVideo(Calendar startCalendar, Calendar endCalendar, String playBackPwd, boolean isAddFootage, final String filePath, final String thumbImagePath, int recordType, final TDSDKListener.TDDownloadVideoCallback downloadCallback) {
        downloadVideo = true;
        isPlayBackStop = false;
        this.filePath = filePath;
        this.thumbImagePath = thumbImagePath;
        downloadVideoCallback = downloadCallback;
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo != null) {
            boolean isNode8508 = baseInfo.isPlayBackByFileEnable();
            if (TextUtils.isEmpty(iotId)) {
                if (downloadVideoCallback != null) {
                    downloadVideoCallback.onFailed(TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_FAILED.getValue());
                }
                BCLLog.e("downloadVideo,iotId == null");
                return;
            }
            if (isNode8508  && !isAddFootage) {
                startPlaybackByFile(startCalendar, endCalendar, 0, playBackPwd, recordType);
            } else {
                startPlayback("", startCalendar, endCalendar, playBackPwd,0);
            }
            // Applied right after start to whichever playback players exist.
            playBackFastForward(2);
        } else {
            if (downloadVideoCallback != null) {
                downloadVideoCallback.onFailed(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            }
        }

    }


    /**
     * Writes the current playback time into data[0] as epoch seconds shifted by the local offset
     * from GMT. Example: with startPlayBackTime S ms, a position of 30000 ms and a zone at UTC+8,
     * data[0] = (S + 30000) / 1000 + 28800. It returns 0 and leaves data[0] untouched when the vod
     * player is not ready or buffering, or is still at position 0.
     */
    @Override
    public int updateHardPlay(int[] data) {
        if (!isPlayBackPlay) {
            BCLLog.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (vodPlayer == null && hlsPlayer == null) {
            BCLLog.e("vodPlayer == null && hlsPlayer == null");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        long playTimeMillis = 0;
        Date date = new Date();
        TimeZone tz = TimeZone.getDefault();
        // Offset of the default zone from GMT in seconds at this instant, daylight saving
        // included; ConnectHandler subtracts the same value to undo it.
        int localBack = (tz.getOffset(date.getTime()) - TimeZone.getTimeZone("GMT0").getOffset(date.getTime())) / 1000;

        if (vodPlayer != null){
            LVPlayerState state = vodPlayer.getPlayerState();
            if (state == LVPlayerState.STATE_BUFFERING || state == LVPlayerState.STATE_READY) {
                long currentTime = vodPlayer.getCurrentPositionMs();
                if (currentTime == 0){
                    return 0;
                }
                playTimeMillis = startPlayBackTime + currentTime;
            }else {
                return 0;
            }
        }

        // When both players exist, the HLS value replaces the vod value, minus the cloud seek
        // offset.
        if (hlsPlayer != null){
            long currentTime = hlsPlayer.getCurrentPositionMs();
            long realTime = startPlayBackTime + currentTime;
            playTimeMillis = realTime - seekToPosition;
        }
        long searchTime = playTimeMillis / 1000;
        data[0] = (int) (searchTime) + localBack;
        return 0;
    }

    @Override
    public int getBufferedFrameCount() {
        return frameCount;
    }

    @Override
    public int getDecoderType() {
        return decoderType;
    }

    /**
     * Returns iotId, which addresses streams and service calls, not parentId.
     */
    @Override
    public String getDeviceId() {
        return iotId;
    }

    @Override
    public int getPlayFd() {
        return playFd;
    }

    @Override
    public boolean getPlayStatus() {
        return isPlay;
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    /**
     * Returns an empty string for this player.
     */
    @Override
    public String getVideoConnectIp(Context context) {
        return "";
    }

    @Override
    public boolean isHaveShowLongNoFrame() {
        return isHaveShowLongNoFrame;
    }

    @Override
    public boolean isHaveShowLostVideo() {
        return isHaveShowLostVideo;
    }

    @Override
    public int isShowPlayBackSmartLine(boolean isShow) {
        return 0;
    }

    @Override
    public int isShowSmartLine(boolean isShow) {
        return 0;
    }

    @Override
    public boolean isSmartOpenSound() {
        return false;
    }

    @Override
    public long remotePlayGetRxBytesPerSec(int remoteFd) {
        return 0;
    }

    /**
     * Divides the live player's bitRate by 8; 0 when there is no live player.
     */
    @Override
    public long realPlayGetRxBytesPerSec(){
        if (player == null){
            return 0;
        }
        return player.getCurrentPlayInfo().bitRate / 8;
    }

    @Override
    public void ptSdkFindFileEx(final Client_DVR_TIME startInfo, final Client_DVR_TIME endInfo, final String recordType, int streamType, final int chnNo, LogonHostInfo logon, final TDSDKListener.TDGetPTSDKFileCallBack getPTSDKFileCallBack, final int imSearchTime) {

    }


    @Override
    public int resumeVideoPlayback() {
        return 0;
    }

    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String password) {
        return false;
    }

    @Override
    public void sendPicStreamData(FacePicInfo facePicInfo) {

    }

    /**
     * The listener receives the progress and pbReConnectCount on every connect tick.
     */
    @Override
    public void setConnectProgressListener(TDSDKListener.TDConnectProgressCallBack connectProgressCallBack) {
        tdConnectProgressCallBack = connectProgressCallBack;
    }

    @Override
    public int setDDNSCruise(int cruiseType, boolean status) {
        return 0;
    }

    /**
     * Target of every status message; sendMainMessage does nothing while it is null.
     */
    @Override
    public void setHandler(Handler playerHandler) {
        this.playerHandler = playerHandler;
    }

    @Override
    public void setHaveShowLongNoFrame(boolean isHaveShowLongNoFrame) {
        this.isHaveShowLongNoFrame = isHaveShowLongNoFrame;
    }

    @Override
    public void setHaveShowLostVideo(boolean isHaveShowLostVideo) {
        this.isHaveShowLostVideo = isHaveShowLostVideo;
    }

    @Override
    public void setLogonFd(int logonFd) {

    }

    @Override
    public void setPicStreamCallBack(TDSDKListener.TDGetPicStreamCallBack getPicStreamCallBack) {

    }

    /**
     * Overrides the 0/1/2 status that pause, resume and the recording check rely on.
     */
    @Override
    public void setPlayBackStatus(int status) {
        this.playBackStatus = status;
    }

    @Override
    public void setRemoveSurfacce(boolean isRemoveSurfacce) {
        this.isRemoveSurfacce = isRemoveSurfacce;
    }

    /**
     * Read at each playback start, at first frames and at stopPlayback to decide whether to run
     * the connect timer.
     */
    @Override
    public void setShowConnectProgress(boolean showConnectProgress) {
        this.isShowConnectProgress = showConnectProgress;
    }

    @Override
    public void showSurfaceView(int visibility) {

    }

    @Override
    public int startClientPlayback(Calendar startCalendar, Calendar endCalendar, String playBackPwd, String savePath, int streamType) {
        return 0;
    }

    @Override
    public int startPicStream() {
        return 0;
    }

    @Override
    public int startPlayback(Calendar startCalendar, Calendar endCalendar, String recordType, String playBackpwd, int streamType) {
        return 0;
    }

    /**
     * Starts live view. It refuses during playback, picks the on-screen or the external-render
     * player, then sets the listener, data source, buffering and decoder. Encryption is queried
     * asynchronously while the player and the no-frame timer start. If the reply says encrypted,
     * sound is closed, live play stops and the encrypted message is sent.
     */
    @Override
    public int startRealPlay() {
        if (isPlayBackPlay) {
            BCLLog.e("Currently playing remote playback");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }
        super.startRealPlay();
        // External rendering is chosen when setUseExternalRender(true, ...) stored a listener
        // earlier.
        if (externalRenderListener == null) {
            getLivePlayer();
        } else {
            getExternalRenderPlayer();
            setUseExternalRender();
        }
        // Checked after the player is fetched, so the texture view is already attached when this
        // returns -1.
        if (TextUtils.isEmpty(iotId)) {
            BCLLog.e("PlayerException IoTID= NULL");
            return -1;
        }
        if (player == null) {
            BCLLog.e("PlayerException player= NULL");
            return -1;
        }
        isHaveGetSei = false;
        player.setPlayerListener(new ILVPlayerListener() {

            @Override
            public void onError(LVPlayerError lvPlayerError) {
                BCLLog.e("PlayerException e:" + lvPlayerError.getMessage() + "\n" + lvPlayerError.getSubCode() + "\n" + lvPlayerError.getCode());
                switch (lvPlayerError.getSubCode()) {
                    case 1000:
                    case 1005:
                        sendVideoPlayError(lvPlayerError.getSubCode());
                        isSoundStatus = false;

                        final int pid = android.os.Process.myPid();
                        // Counts the process's open file descriptors through /proc; at 1000 or
                        // more, no restart is attempted.
                        final File f = new File("/proc/" + pid + "/fd");
                        File[] arr = f.listFiles();

                        BCLLog.d("files.lingth:" + arr.length);
                        if (arr.length >= 1000) return;

                        // connectCount runs 0 to 9 here, allowing ten restarts, and only destroy
                        // resets it.
                        if (connectCount < RE_CONNECT_COUNT) {
                            connectCount++;
                            if (player != null){
                                player.reset();
                            }
                            startRealPlay();
                        }

                        break;
                    case 1100:
                        //Retry to restore
                        stopRealPlay();
                        // Sub-code 1100 restarts without counting attempts.
                        startRealPlay();
                        break;

                    case 1009:
                        // The same text as CONNECT_MORE.
                        if (lvPlayerError.getMessage() != null && lvPlayerError.getMessage().equals("stream count exceed quota")) {
                            Message msg = new Message();
                            msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_DEVICE_BUSY.getValue();
                            msg.obj = playerId;
                            playerHandler.sendMessage(msg);
                            sendVideoPlayError(lvPlayerError.getSubCode());
                        }
                        break;
                }
            }

            @Override
            public void onVideoJitterBufferEmpty() {
                BCLLog.d("ali TD_VIDEO_LOST_VIDEO_FRAME");
                sendMainMessage(58, "", 0);
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
                BCLLog.d("onPlayerStateChange:" + playerState);
                switch (playerState) {
                    case STATE_BUFFERING:
                        BCLLog.i(TAG, "STATE_BUFFERING");
                        sendMainMessage(84, "", 0);
                        break;
                    case STATE_IDLE:
                        BCLLog.i(TAG, "STATE_IDLE");
                        break;
                    case STATE_READY:
                        BCLLog.i(TAG, "STATE_READY");
                        break;
                    case STATE_ENDED:
                        BCLLog.i(TAG, "STATE_ENDED");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                BCLLog.e(TAG, "onRenderedFirstFrame:" + "--First frame " + "");
                stopLongTimeNoFrameCheck();
                isHaveShowLostVideo = false;
                isPlay = true;
                sendMainMessage(40, "", 0);
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long l) {
                setSeiInfo(bytes);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1) {
                if (i > MAX_PLAYER_WIDTH) {
                    sendMainMessage(59, "", 0);
                }
            }
        });
        player.setLiveDataSource(iotId, convertStreamType(streamType), 3000);
        player.setBufferedFrameCount(frameCount);
        // The default of 5 frames pairs with a 500 ms jitter cap; any other count gets 1000 ms.
        if (frameCount == 5) {
            player.setMaxJitterBufferSizeInMs(500);
        } else {
            player.setMaxJitterBufferSizeInMs(1000);
        }
        BCLLog.e("Set playback source：iotid:" + iotId + "---streamType:" + streamType + "---frameCount:" + frameCount);
        if (decoderType == 1) {//1 software decoding, otherwise hardware decoding
            player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
        } else {
            player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        }
        // Cleared before the query. The player starts right away unless the reply has already
        // arrived and set the flag.
        isPlayerEncrypt = false;
        getRealPlayIsEncrypt(new TDSDKListener.TDGetRealPlayEncryptCallBack() {
            @Override
            public void onSuccess(boolean isEncrypt) {
                isPlayerEncrypt = isEncrypt;
                isRealPlayEncrypt = isEncrypt;
                if (isEncrypt) {
                    closeSound();
                    stopRealPlay();
                    Message message = new Message();
                    message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue();
                    message.obj = playerId;
                    playerHandler.sendMessage(message);
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
        if (isPlayerEncrypt == false) {
            if (player != null) {
                player.start();
                onPlayStateChange();
                startLongTimeNoFrameCheck();
            }
        }
        return 0;
    }

    /**
     * Stops recording on every active player and clears recordStatus;
     * TD_SDK_DEVICE_VIDEO_NOT_RECORD when nothing is recording.
     */
    @Override
    public int stopLocalRecord() {
        if (!recordStatus) {
            BCLLog.e("!recordStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_RECORD.getValue();

        }
        if (isPlay) {
            if(player != null)
                player.stopRecordingContent();
        }
        if (isPlayBackPlay) {
            if(vodPlayer != null)
                vodPlayer.stopRecordingContent();
            if (hlsPlayer != null){
                hlsPlayer.stopRecordingContent();
            }
        }
        recordStatus = false;
        return 0;
    }

    /**
     * Runs in a set order: connect timer off, sound closed (unless talk is active), and recording
     * finalized before the players stop. The players are stopped but kept; releasePlayback frees
     * them.
     */
    @Override
    public int stopPlayback() {
        pbReConnectCount = 0;
        if (isShowConnectProgress) {
            stopConnectTimer();
        }
        closeSound();
        if (recordStatus) {
            stopLocalRecord();
        }
        if (vodPlayer != null) {
            vodPlayer.stop();
        }
        if (hlsPlayer != null){
            hlsPlayer.stop();
        }
        isPlayBackPlay = false;
        return 0;
    }

    @Override
    public int stopPicStream() {
        return 0;
    }

    /**
     * Requires an open talk (talkFd not -1); with none, not-play is returned while live view is
     * off. It stops and releases the intercom, then clears talkFd and isTalkState, so closeSound
     * can mute again.
     */
    @Override
    public int stopVoiceTalk() {
        if (!isPlay && getTalkFd() == -1) {
            BCLLog.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            BCLLog.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        if (liveTalk != null) {
            liveTalk.stop();
            liveTalk.release();
            liveTalk = null;
        }
        talkFd = -1;
        isTalkState = false;
        return 0;
    }

    @Override
    public int stopVoiceTalkWithoutVideo() {
        return 0;
    }

    @Override
    public boolean getTalkStatus() {
        return isTalkState;
    }

    @Override
    public boolean getRecordStatus() {
        return recordStatus;
    }

    @Override
    public int getStreamType() {
        return streamType;
    }

    @Override
    public SurfaceView getSurface() {
        return surface;
    }

    @Override
    public int getTalkFd() {
        return talkFd;
    }

    @Override
    public void refreshSufaceView() {

    }

    @Override
    public boolean isRealPlayEncrypt() {
        return isRealPlayEncrypt;
    }

    /**
     * Queries sys_GetConnectState. State 10 is reported as encrypted and any other value as not.
     * An empty iotId, a failed call or a null result reports -1.
     */
    private void getRealPlayIsEncrypt(final TDSDKListener.TDGetRealPlayEncryptCallBack encryptCallBack) {
        if (TextUtils.isEmpty(iotId)) {
            encryptCallBack.onError(-1);
            return;
        }
        Map map = new HashMap();
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(iotId);
        param.setIdentifier("sys_GetConnectState");
        param.setArgs(map);
        String identifier = JSON.toJSONString(param);
        panelDevice.invokeService(identifier, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object result) {
                if (!success) {
                    encryptCallBack.onError(-1);
                    return;
                }
                if (result != null) {
                    com.alibaba.fastjson.JSONObject resultJSON = JSON.parseObject(result.toString());
                    com.alibaba.fastjson.JSONObject dataJSON = resultJSON.getJSONObject("data");
                    int isEncrypt = dataJSON.getIntValue("State");
                    if (isEncrypt == 10) {
                        encryptCallBack.onSuccess(true);
                    } else {
                        encryptCallBack.onSuccess(false);
                    }
                } else {
                    encryptCallBack.onError(-1);
                }
            }
        });

    }

    /**
     * Finds the channel's permission entry by channel number; null when the device has no list or
     * no entry matches.
     */
    private TDChannelAuth getTDChannelAuth() {
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        List<TDChannelAuth> list = baseInfo.getChannelAuthList();
        if (list == null) {
            return null;
        }
        for (TDChannelAuth auth : list) {
            if (auth.getiNum() == channelNo) {
                return auth;
            }
        }
        return null;
    }

    private boolean isSupportAudioSample(int audioSample) {//Whether the sampling rate is supported
        int[] supportSampleArr = SDKMacro.ALI_AUDIO_SAMPLE_ARR;
        for (int i = 0; i < supportSampleArr.length; i++) {
            if (supportSampleArr[i] == audioSample) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the manager, so the next requestAudioFocus fetches it again.
     */
    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
    }

    /**
     * Empties the list but keeps it, so saveSessionId appends to the same list.
     */
    private void clearSessionIds() {
        if (sessionIds != null) {
            sessionIds.clear();
        }
    }

    /**
     * Stores the count and stops live play if it is running. The new count applies at the next
     * startRealPlay, and isPlay stays true until then.
     */
    @Override
    public void setVideoBufferedFrameCount(int frameCount) {
        this.frameCount = frameCount;
        if (isPlay && player != null) {
            player.stop();
        }
    }

    /**
     * Stores the stream and stops live play if it is running. The change applies at the next
     * startRealPlay, and isPlay stays true until then.
     */
    @Override
    public void setVideoStream(int stream) {
        this.streamType = stream;
        if (isPlay && player != null) {
            player.stop();
        }
    }

    /**
     * Chn packs streamType into the high 16 bits and the channel number into the low ones.
     * Example: stream 1 and channel 3 give 65536 + 3 = 65539. A code-200 reply yields the parsed
     * TalkParaList; every other outcome calls onError(-1).
     */
    private void getTalkEncoderInfo(final TDSDKListener.TDGetTalkEncoderCallBack callBack) {
        int chn = streamType << 16 | channelNo;
        Map map = new HashMap();
        map.put("Chn", chn);
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(iotId);
        param.setIdentifier("talk_GetChnParaList");
        param.setArgs(map);
        panelDevice.invokeService(JSON.toJSONString(param), new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object result) {
                if (!success) {
                    if (callBack != null) {
                        callBack.onError(-1);
                    }
                    return;
                }
                if (result != null) {
                    try {
                        JSONObject responseJSON = new JSONObject(result.toString());
                        if (responseJSON.optInt("code") == 200) {
                            List<TalkEncoderInfo> talkEncoderInfoList = GsonUtils.fromJson(responseJSON.getJSONObject("data")
                                    .getJSONArray("TalkParaList").toString(), new TypeToken<List<TalkEncoderInfo>>() {}.getType());
                            if (callBack != null) {
                                callBack.onSuccess(talkEncoderInfoList);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onError(-1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.onError(-1);
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.onError(-1);
                    }
                }
            }
        });
    }

    /**
     * Stops any previous talk, then starts on the given target id and sets the listener. talkFd
     * becomes 1 at once, while onTalkReady confirms the talk and calls onSuccess. An error with
     * code 2 and sub-code 9543 is reported as already-talking; other errors pass their code
     * through.
     */
    private void startTalkWithType(boolean isVedio, TDDeviceBaseInfo baseInfo, final TDSDKListener.TDOpenTalkCallback talkCallback, String iotId) {
        if (liveTalk == null) {
            return;
        }
        if (getTalkFd() != -1) {
            liveTalk.stop();
            talkFd = -1;
        }
        liveTalk.start(iotId);
        liveTalk.setLiveIntercomListener(new ILVLiveIntercomListener() {
            @Override
            public void onTalkReady() {
                isTalkState = true;
                talkCallback.onSuccess();

            }

            @Override
            public void onRecorderStart() {

            }

            @Override
            public void onRecorderEnd() {

            }

            @Override
            public void onRecorderVolume(int db) {

            }

            @Override
            public void onError(LVLiveIntercomError lvLiveIntercomError) {
                isTalkState = false;
                talkFd = -1;
                if (lvLiveIntercomError.getCode() == 2 && lvLiveIntercomError.getSubCode() == 9543) {
                    talkCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_TALK.getValue());
                } else {
                    talkCallback.onError(lvLiveIntercomError.getCode());
                }

            }

        });
        talkFd = 1;
        if (isVedio && baseInfo.getChannelAuthList() != null) {
            for (TDChannelAuth auth : baseInfo.getChannelAuthList()) {
                auth.getiNum();
            }
        }
    }

    /**
     * A nonzero status sends action 19 and zero sends action 20, with a two-slot Param. No
     * callback is given, so the result is not reported.
     */
    private int onPreWiper(int status) {
        if (!isPlay) {
            BCLLog.e(TAG, "!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int[] data = new int[]{
                0, 0
        };
        int action = status != 0 ? 19 : 20;
        Map map = new HashMap();
        map.put("Code", action);
        map.put("Param", data);
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(iotId);
        param.setIdentifier("ptz_Control");
        param.setArgs(map);
        PTZControl(param, null);

        return 0;
    }

    /**
     * Bound to the Looper of the thread that creates it, as with every no-argument Handler. Each
     * tick sends the latest SEI position (85) and reschedules itself every 500 ms while
     * isShowDevicePosition stays true.
     */
    public class DevicePositionHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isShowDevicePosition) {
                sendMainMessage(85, "", 0);
                sendEmptyMessageDelayed(MESS_DEVICE_POSITION, 500);
            }
        }
    }

    /**
     * Forwards to every player that exists, live and playback alike.
     */
    @Override
    public void audioFocus() {
        if (player != null) {
            player.audioFocus();
        }
        if (vodPlayer != null) {
            vodPlayer.audioFocus();
        }

        if (hlsPlayer != null){
            hlsPlayer.audioFocus();
        }
    }

    /**
     * Ends a download after a player error: flag off, recording finalized, playback stopped and
     * polling off. Sub-code 1100 after the device reported the session end counts as a finished
     * download; anything else fails with play-failed. The callback is dropped afterwards, so no
     * second result is sent.
     */
    private void onDownloadVideoError(LVPlayerError lvPlayerError) {
        if (lvPlayerError == null) {
            return;
        }
        downloadVideo = false;
        stopLocalRecord();
        stopPlayback();
        stopTimerProgress();
        if (lvPlayerError.getSubCode() == 1100 && isPlayBackStop) {
            isPlayBackStop = false;
            if (downloadVideoCallback != null) {
                downloadVideoCallback.onFinished();
            }
        } else {
            if (downloadVideoCallback != null) {
                downloadVideoCallback.onFailed(TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_FAILED.getValue());
            }
        }
        downloadVideoCallback = null;
    }

    /**
     * True only when the vod player is ready or buffering; the HLS player is not checked.
     */
    @Override
    public boolean isRealStartPlayBack() {
        if (vodPlayer == null){
            return false;
        }
        boolean isRealPlay = getVodPlayer().getPlayerState() == LVPlayerState.STATE_READY || getVodPlayer().getPlayerState() == LVPlayerState.STATE_BUFFERING;
        return isRealPlay;
    }

    /**
     * Returns -1 without muting while talk is active. Otherwise it mutes every relevant player and
     * clears isSoundStatus; audio focus is kept.
     */
    @Override
    public int closeSound() {
        if (isTalkState) {
            return -1;
        }
        if (isPlayBackPlay) {
            if (vodPlayer != null) {
                vodPlayer.mute(true);
            }
            if (hlsPlayer != null){
                hlsPlayer.mute(true);
            }
        }
        if (player != null) {
            player.mute(true);
        }
        isSoundStatus = false;
        return 0;
    }

    /**
     * Creates a placeholder SurfaceView with the container's id only when no surface is set, and
     * fills the container with it using one-dp padding. Live and playback setup later empty the
     * container for their texture view. Always returns true.
     */
    @Override
    public boolean initWithFatherView(FrameLayout mFatherView) {
        this.contentView = mFatherView;
        if (surface == null && contentView != null) {
            SurfaceView surfaceView = new SurfaceView(contentView.getContext());
            surfaceView.setId(contentView.getId());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceView.setLayoutParams(layoutParams);
            surface = surfaceView;
            int margin = (int) (1 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            contentView.setPadding(margin, margin, margin, margin);
            contentView.removeAllViews();
            contentView.addView(surfaceView);
        }
        if (contentView != null) {
            contentView.setAlpha(1f);
        }
        return true;
    }

    /**
     * Handles every timer message on its Looper. Each loop reschedules itself until removeMessages
     * is called for its code.
     */
    public class ConnectHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESS_CONNECT) {//connection progress
                // Adds a random 1 to 10 per tick. Example: at 95 a step of 7 would give 102, so
                // progress stays at 95, and the callback still fires every 200 ms.
                int randomProgress = (int) ((Math.random() * 10) + 1);
                int progress = connectProgress + randomProgress;
                if (progress < 100) {
                    connectProgress = progress;
                }

                if (tdConnectProgressCallBack != null) {
                    tdConnectProgressCallBack.onProgressChange(connectProgress, pbReConnectCount);
                }
                // Reschedules on every tick; only stopConnectTimer ends the loop.
                connectHandler.sendEmptyMessageDelayed(MESS_CONNECT, connectRefreshTime);
            } else if (msg.what == MESS_UPDATE_DOWNLOAD_PROGRESS) {// Download progress
                int[] data = new int[1];
                int result = updateHardPlay(data);
                // Polls again in one second while updateHardPlay has no position yet. Its error
                // codes are not -1, so data[0] still being 0 is what keeps the wait going.
                if (result == -1 || data[0] == 0) {
                    connectHandler.sendEmptyMessageDelayed(MESS_UPDATE_DOWNLOAD_PROGRESS, 1000);
                    return;
                }
                Date date = new Date();
                TimeZone tz = TimeZone.getDefault();
                int localBack = (tz.getOffset(date.getTime()) - TimeZone.getTimeZone("GMT0").getOffset(date.getTime())) / 1000;
                // Undoes updateHardPlay's offset shift, giving back plain epoch seconds.
                int nowTime = data[0] - localBack;


                Calendar calendar = Calendar.getInstance();
                Date newDate = new Date();
                newDate.setTime(nowTime * 1000L);
                calendar.setTime(newDate);

                long progressInMillis = calendar.getTimeInMillis() - playBackStartTime.getTimeInMillis();
                long totalInMillis = playBackEndTime.getTimeInMillis() - playBackStartTime.getTimeInMillis();
                float progress = 0;
                // Example: a 600 s window with the position 150 s in gives 0.25, reported as 25.
                if (totalInMillis > 0 && progressInMillis > 0) {
                    progress = (float) progressInMillis / (float) totalInMillis;
                }
                float realProgress = progress * 100;
                BCLLog.d("Download front-end video progress：" + realProgress);
                if (downloadVideoCallback != null) {
                    downloadVideoCallback.onProgress((int) realProgress);
                }

                if (realProgress >= 100) {//100%
                    stopLocalRecord();
                    stopPlayback();
                    stopTimerProgress();
                    if (downloadVideoCallback != null) {
                        downloadVideoCallback.onFinished();
                        downloadVideoCallback = null;
                    }
                } else {
                    connectHandler.sendEmptyMessageDelayed(MESS_UPDATE_DOWNLOAD_PROGRESS, 1000);
                }
                // Stall detection: if progress is unchanged for 12 polls, the download ends, as
                // finished when the device already reported the session end and as failed
                // otherwise.
                if (progressInMillis == lastTimeTimeInMillis) {
                    currentSameProgressCount++;
                    if (currentSameProgressCount >= SAME_PROGRESS_COUNT) {
                        if (isPlayBackStop) {
                            BCLLog.d("The progress of the player remains unchanged for 12 seconds. The player thinks that there is no flow, stops, and succeeds");
                            stopLocalRecord();
                            stopPlayback();
                            stopTimerProgress();
                            if (downloadVideoCallback != null) {
                                downloadVideoCallback.onFinished();
                                downloadVideoCallback = null;
                            }
                        } else {
                            BCLLog.d("The progress of the player remains unchanged for 12 seconds. The player thinks that it will not flow, stops and fails");
                            stopLocalRecord();
                            stopPlayback();
                            stopTimerProgress();
                            if (downloadVideoCallback != null) {
                                downloadVideoCallback.onFailed(TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_FAILED.getValue());
                                downloadVideoCallback = null;
                            }
                        }

                    }
                } else {
                    currentSameProgressCount = 0;
                }
                lastTimeTimeInMillis = progressInMillis;
            } else if (msg.what == MESS_UPDATE_DOWNLOAD_CAPTURE) {// Capture download thumbnail
                if (!TextUtils.isEmpty(thumbImagePath)) {
                    capturePicture(thumbImagePath);
                }
            } else if (msg.what == MESS_LOGOUT_ALL_DEVICE) {// Total logoff 20s is regarded as network disconnection
                isHasLogoffAll = true;
            }else if (msg.what == MESS_NET_DISCONNECT_REPLAY){
                // Restarts the live player after the network returns, then removes any further
                // queued replay messages.
                if (player != null) {
                    player.stop();
                    player.start();
                }
                connectHandler.removeMessages(MESS_NET_DISCONNECT_REPLAY);
            }
        }
    }

    /**
     * Cancels only the connect progress loop; other timers keep running.
     */
    private void stopConnectTimer() {
        if (connectHandler != null) {
            connectHandler.removeMessages(MESS_CONNECT);
        }
    }

    /**
     * Resets progress to 0 and replaces any pending tick with an immediate one, so calling it
     * twice does not double the loop.
     */
    private void startConnectTimer() {
        if (connectHandler == null) {
            connectHandler = new ConnectHandler();
        }
        connectProgress = 0;
        connectHandler.removeMessages(MESS_CONNECT);
        connectHandler.sendEmptyMessage(MESS_CONNECT);
    }

    /**
     * Replaces any pending poll with an immediate one.
     */
    private void startUpdateProgressTimer() {
        if (connectHandler == null) {
            connectHandler = new ConnectHandler();
        }
        connectHandler.removeMessages(MESS_UPDATE_DOWNLOAD_PROGRESS);
        connectHandler.sendEmptyMessage(MESS_UPDATE_DOWNLOAD_PROGRESS);
    }

    /**
     * Cancels only the download poll and ends the download state; the thumbnail capture and other
     * timers are kept.
     */
    private void stopTimerProgress() {
        downloadVideo = false;
        if (connectHandler != null) {
            connectHandler.removeMessages(MESS_UPDATE_DOWNLOAD_PROGRESS);
        }
    }

    /**
     * Like getLivePlayer, but attaches no texture view and sets no drawing mode; frames go to the
     * external listener instead. It always mutes the player when one is found.
     */
    public void getExternalRenderPlayer() {
        if (player == null) {
            livePlayerEx = TDAliPlayerManager.getInstance().getAliPlayer(parentId);
            if (livePlayerEx == null) {
                BCLLog.e("livePlayerEx == null");
                return;
            }
            player = livePlayerEx.getLivePlayer();
            if (player == null) {
                BCLLog.e("livePlayerEx == null");
                return;
            }
            player.setReconnectCount(RE_CONNECT_COUNT);
        }
        if (player == null) {
            BCLLog.e("livePlayerEx == null");
            return;
        }
        player.mute(true);
    }

    /**
     * Each call creates a fresh capacity-one queue and starts a new GetYuvThread. It then switches
     * the live player, or the vod player when no live player exists, to external rendering.
     */
    public void setUseExternalRender() {
        if (getYuvThread != null) {
            getYuvThread.interrupt();
            getYuvThread = null;
        }
        if (player != null) {
            feedFrameQueue = new ArrayBlockingQueue<>(1);
            getYuvThread = new GetYuvThread();
            getYuvThread.start();
            player.setUseExternalRender(true, false, getOrCreateAliExternalRenderListener());
        } else {
            if (vodPlayer == null) {
                BCLLog.e("onVideoFrameUpdate:setUseExternalRender:vodPlayer == null");
                return;
            }
            feedFrameQueue = new ArrayBlockingQueue<>(1);
            getYuvThread = new GetYuvThread();
            getYuvThread.start();
            vodPlayer.setUseExternalRender(true, false, getOrCreateAliExternalRenderListener());
        }
    }

    /**
     * One listener instance is reused for enabling and disabling external rendering. Video updates
     * only post their timestamp to the queue, and audio data is not consumed (onAudioData returns
     * false).
     */
    private ILVPlayerExternalRenderListener getOrCreateAliExternalRenderListener() {
        if (aliExternalRenderListener == null) {
            aliExternalRenderListener = new ILVPlayerExternalRenderListener() {
                @Override
                public boolean onAudioData(byte[] bytes, int i, long l) {
                    return false;
                }

                @Override
                public void onAudioHeader(int samplerate, int channelCount, int sampleFormat) {
                }

                @Override
                public void onVideoFrameUpdate(int type, int videoStreamIndex, long statmp) {
                    if (feedFrameQueue == null) {
                        BCLLog.e("feedFrameQueue == null");
                        return;
                    }
                    feedFrameQueue.offer(statmp);
                }

            };
        }
        return aliExternalRenderListener;
    }

    /**
     * Waits for a frame notification, pulls the current YUV420p frame from the live player (or the
     * vod player when there is none) and copies its buffer into a new array. Frames go to the
     * external listener only after lens data has been decoded from SEI. The loop ends when
     * stopRequested is set or the queue is gone.
     */
    public class GetYuvThread extends Thread {

        public boolean stopRequested;

        /**
         * Sets the flag before interrupting, so a blocked take() wakes up and the loop condition
         * ends the thread.
         */
        @Override
        public void interrupt() {
            stopRequested = true;
            super.interrupt();
        }

        @Override
        public void run() {
            while (!stopRequested) {
                ArrayBlockingQueue<Long> queue = feedFrameQueue;
                if (queue == null) {
                    BCLLog.e("feedFrameQueue == null");
                    stopRequested = true;
                    break;
                }
                try {
                    // Wait for the next frame notification
                    queue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // continue rechecks stopRequested, which interrupt() has set.
                    continue;
                }
                Yuv420pFrame frame = null;
                if (player != null) {
                    frame = player.getYuv420pFrame();
                } else if (vodPlayer != null) {
                    frame = vodPlayer.getYuv420pFrame();
               } else {
                    BCLLog.e("GetYuvThread:player == null");
                    continue;
                }
                if (frame == null) {
                    continue;
                }
                ByteBuffer byteBuffer = frame.getDirectBuffer();
                if (byteBuffer != null) {
                    // A new array per frame, sized to the buffer's capacity.
                    int lenght = byteBuffer.capacity();
                    byte[] dst = new byte[lenght];
                    byteBuffer.get(dst, 0, lenght);
                    if (externalRenderListener != null && seiLdcInfo != null && isHaveGetSei) {
                        // Each lens value is divided by 10000 at 8 decimal places before delivery.
                        // Example: an F64Fx of 12500 becomes 1.25.
                        float fx = divide(seiLdcInfo.getF64Fx(),10000,8);
                        float cx = divide(seiLdcInfo.getF64Cx(),10000,8);
                        float fy = divide(seiLdcInfo.getF64Fy(),10000,8);
                        float cy = divide(seiLdcInfo.getF64Cy(),10000,8);
                        externalRenderListener.onReceiveYuvFrame(fx, cx, fy, cy, frame.width, frame.height, dst);
                    }
                }
            }
        }
    }

    /**
     * Every SEI packet updates the PTZ position. Lens data is decoded only until the first success
     * and then kept until the next live start.
     */
    private void setSeiInfo(byte[] sei_data) {
        getPTZInfo(sei_data);
        if (!isHaveGetSei) {
            TDLdcInfo ldcInfo = new TDLdcInfo();
            int result = CommonUtilJNIAPI.getInstance() == null ? -1 : CommonUtilJNIAPI.getInstance().get_sei_ldc_info(sei_data, sei_data.length, ldcInfo);
            if (result == 0) {
                isHaveGetSei = true;
                //Store data
                seiLdcInfo = ldcInfo;
            }
        }
    }

    /**
     * Runs only with real-time position support. The pan, tilt and zoom fields are preset to -1;
     * only a native result of 0 replaces devicePosition, so a failed parse keeps the previous
     * position.
     */
    private void getPTZInfo(byte[] sei_data) {
        if (sei_data == null) {
            return;
        }
        if (!isSupportRealTimePosAbility) {
            return;
        }


        // Signum 1 reads the bytes as an unsigned number, so the logged hex never gets a minus
        // sign.
        BigInteger bigInteger = new BigInteger(1, sei_data);
        BCLLog.i("setSeiInfo:" + bigInteger.toString(16));
        TDPtzPosInfo ptzPosInfo = new TDPtzPosInfo();
        ptzPosInfo.setUsPanPosition(-1);
        ptzPosInfo.setUsTiltPosition(-1);
        ptzPosInfo.setUsZoomPosition(-1);
        int result = CommonUtilJNIAPI.getInstance() == null ? -1 : CommonUtilJNIAPI.getInstance().get_sei_ptz_info(sei_data, sei_data.length, ptzPosInfo);
        if (result == 0) {
            devicePosition = ptzPosInfo;
            BCLLog.i("setSeiInfo:devicePosition->" + GsonUtils.toJson(devicePosition));
        }
    }

    /**
     * Restarts the timer, 16 s while isHaveShowLongNoFrame is true and 8 s otherwise. On expiry it
     * sends TD_VIDEO_LONG_NO_FRAME, then restarts live play unless the process holds 1000 or more
     * descriptors. Because startRealPlay starts a new timer, the check repeats until a first frame
     * disposes it.
     */
    private void startLongTimeNoFrameCheck() {//Reconnect without picture
        stopLongTimeNoFrameCheck();
        noFrameSubscribe = Observable.timer(isHaveShowLongNoFrame ? 16 : 8, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Message msg = new Message();
                        msg.what = TDConstants.TDMessageCode.TD_VIDEO_LONG_NO_FRAME.getValue();
                        msg.obj = playerId;
                        if (playerHandler != null) {
                            playerHandler.sendMessage(msg);
                        }

                        final int pid = android.os.Process.myPid();
                        final File f = new File("/proc/" + pid + "/fd");
                        File[] arr = f.listFiles();
                        if (arr != null && arr.length >= 1000) {
                            return;
                        }
                        stopRealPlayProgress();
                        stopRealPlay();
                        startRealPlay();
                        setProgressSpeed(0.5f);

                    }
                })
                .subscribe();
    }

    /**
     * Disposing cancels the pending timer action; the field is cleared, so a second call does
     * nothing.
     */
    private void stopLongTimeNoFrameCheck() {
        if (noFrameSubscribe != null) {
            noFrameSubscribe.dispose();
            noFrameSubscribe = null;
        }
    }

    /**
     * The sub-code travels as a decimal string to case 67, which parses it into arg1.
     */
    private void sendVideoPlayError(int errorCode) {
        sendMainMessage(67, "" + errorCode, 0);
    }

    public static void sendVideoPlayErrorOf(TDAliPlayerInfo aliPlayerInfo, int errorCode) {
        aliPlayerInfo.sendVideoPlayError(errorCode);
    }

    public static void setPlayBackPasswordOf(TDAliPlayerInfo aliPlayerInfo, long sessionId, String playBackPwd, TDSDKListener.TDGetPlayBackSessonIdCallBack callBack) {
        aliPlayerInfo.setPlayBackPassword(sessionId, playBackPwd, callBack);
    }

    /**
     * Sends playback_SetPassword for the session, then continues with the stream-type step using
     * this instance's streamType. A failed call or null result ends the chain, so callBack hears
     * nothing.
     */
    private void setPlayBackPassword(final long sessionId, String playBackPwd, final TDSDKListener.TDGetPlayBackSessonIdCallBack callBack) {
        Map map = new HashMap();
        map.put("SessionId", sessionId);
        map.put("Password", playBackPwd);
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(iotId);
        param.setIdentifier("playback_SetPassword");
        param.setArgs(map);
        String identifier = JSON.toJSONString(param);
        panelDevice.invokeService(identifier, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object result) {
                if (!success) {
                    return;
                }
                if (result != null) {
                    com.alibaba.fastjson.JSONObject responseJSON = JSON.parseObject(result.toString());
                    com.alibaba.fastjson.JSONObject dataJSON = responseJSON.getJSONObject("data");
                    dataJSON.getIntValue("Result");
                    setPlayBackStreamType(sessionId, streamType, callBack);
                }
            }
        });
    }

    /**
     * Reports success with the session id as soon as any reply arrives, before success is checked.
     * This is where startPlayback finally sets its data source and starts.
     */
    private void setPlayBackStreamType(final long sessionId, int streamType, final TDSDKListener.TDGetPlayBackSessonIdCallBack callBack) {
        Map map = new HashMap();
        map.put("SessionId", sessionId);
        map.put("StreamType", streamType);
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(iotId);
        param.setIdentifier("playback_SetStreamType");
        param.setArgs(map);
        String identifier = JSON.toJSONString(param);
        panelDevice.invokeService(identifier, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object result) {
                callBack.onSuccess(sessionId);
                if (!success) {
                    return;
                }
                if (result != null) {
                    JSON.parseObject(result.toString()).getJSONObject("data");
                }
            }
        });
    }

    /**
     * Collects generated ids while the request stays the same, so a no-file event for any earlier
     * attempt is still recognized. A different window, playerId or seek offset starts a new list.
     * Missing times or an empty iotId store nothing.
     */
    private void saveSessionId(Calendar startTime, Calendar stopTime, String playerId, long playBackSeekToMs, long sessionId) {
        if (startTime == null || stopTime == null || TextUtils.isEmpty(iotId)) {
            return;
        }
        if (sessionIds == null) {
            sessionIds = new ArrayList<>();
        } else {
            if (playBackStartTime != null && !playBackStartTime.equals(startTime) || playBackEndTime != null && !playBackEndTime.equals(stopTime)
                    || !TextUtils.equals(playerId, this.playerId) || this.playBackSeekToMs != playBackSeekToMs) {
                sessionIds.clear();
            }
        }

        sessionIds.add(sessionId);
    }

    public static List getHadFileOf(TDAliPlayerInfo aliPlayerInfo, String response, int searchByDayType, PlayBackTimeZoomInfo playBackTimeZoomInfo, Calendar currentTime, boolean isNode8508) {
        return aliPlayerInfo.getHadFile(response, searchByDayType, playBackTimeZoomInfo, currentTime, isNode8508);
    }

    /**
     * Converts the device List into TDHardPlayFile entries. For day searches, start and stop move
     * back by TimeZomeUtil's minute offset times 60; an offset of 60 moves both by 3600 s. For IP
     * cameras, types 1, 2 and 3 become 0, 1 and 2, and any other becomes 1. A JSON error returns
     * the entries built so far.
     */
    private List<TDHardPlayFile> getHadFile(String response, int searchByDayType, PlayBackTimeZoomInfo playBackTimeZoomInfo, Calendar currentTime, boolean isNode8508) {
        List<TDHardPlayFile> fileList = new ArrayList<>();
        try {
            JSONObject responseJSON = new JSONObject(response);
            JSONArray fileJsonArray = responseJSON.optJSONArray("List");
            for (int i = 0; i < fileJsonArray.length(); i++) {
                JSONObject recodeJSON = fileJsonArray.optJSONObject(i);
                long startTime = recodeJSON.optLong("start_time");
                long stopTime = recodeJSON.optLong("stop_time");
                if (searchByDayType == TDEnumeration.SearchType.SearchByDay.getValue()) {
                    long zoneMin = TimeZomeUtil.getCurrentFileDayLight(playBackTimeZoomInfo, iotId, startTime, stopTime, currentTime);
                    if (zoneMin != 0) {
                        startTime -= zoneMin * 60;
                        stopTime -= zoneMin * 60;
                    }


                }


                TDHardPlayFile file = new TDHardPlayFile();
                int recodeType = recodeJSON.optInt("record_type");
                file.setRecordType(recodeType);
                if (isNode8508) {
                    file.setAlarmSubType(recodeJSON.optInt("alarm_sub_type"));
                } else {
                    file.setAlarmSubType(0);
                }



                TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
                if (info != null && info.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {//Map the camera record types
                    if (recodeType == 1) {
                        file.setRecordType(0);
                    } else if (recodeType == 2) {
                        file.setRecordType(1);
                    } else if (recodeType == 3) {
                        file.setRecordType(2);
                    } else {
                        file.setRecordType(1);
                    }
                }

                // The times are formatted in the default zone.
                Date fileStartTime = new Date(startTime * 1000L);
                Date fileStopTime = new Date(stopTime * 1000L);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


                String recordStartTime = sdf.format(fileStartTime), recordStopTime = sdf.format(fileStopTime);
                file.setStrStartTime(recordStartTime);
                file.setStrStopTime(recordStopTime);
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(fileStartTime.getTime());
                file.setCalendarStartTime(currentCalendar);
                currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(fileStopTime.getTime());
                file.setCalendarStopTime(currentCalendar);
                file.setFileSize(recodeJSON.optInt("file_size"));

                file.setFileName(recodeJSON.optString("file_name"));

                fileList.add(file);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fileList;
    }

    public static void getPlaybackFileListWithSessionIdOf(TDAliPlayerInfo aliPlayerInfo, Calendar currentTime, String sessionId, int searchByDayType, List fileList, int recordType, PlayBackTimeZoomInfo playBackTimeZoomInfo, boolean isNode8508, TDSDKListener.TDFindPlaybackFileListCallback callback) {
        aliPlayerInfo.getPlaybackFileListWithSessionId(currentTime, sessionId, searchByDayType, fileList, recordType, playBackTimeZoomInfo, isNode8508, callback);
    }

    /**
     * Appends the parsed files to the caller's list and reports that list. A failed call reports
     * find-failed, and a null result reports nothing.
     */
    private void getPlaybackFileListWithSessionId(final Calendar currentTime, final String sessionId, final int searchByDayType, final List<TDHardPlayFile> fileList, final int recordType, final PlayBackTimeZoomInfo playBackTimeZoomInfo, final boolean isNode8508, final TDSDKListener.TDFindPlaybackFileListCallback callback) {
        Map map = new HashMap();
        map.put("identifier", "playback_QueryList");
        map.put("iotId", iotId);
        Map<String, Object> args = new HashMap();
        args.put("SessionId", sessionId);
        map.put("args", args);
        String identifier = JSON.toJSONString(map);
        BCLLog.e("findPlaybackFileList:mPlayer:invokeService:sessionId:" + sessionId + "----iotId:" + iotId);
        panelDevice.invokeService(identifier, new IPanelCallback() {

            @Override
            public void onComplete(boolean success, Object result) {
                if (!success) {
                    callback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue(), 0);
                    return;
                }
                if (result != null) {
                    List<TDHardPlayFile> hadFileList = getHadFile(result.toString(), searchByDayType, playBackTimeZoomInfo, currentTime, isNode8508);
                    fileList.addAll(hadFileList);
                    callback.onSuccess(fileList, 0);
                }
            }
        });
    }
}
