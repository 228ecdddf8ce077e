/*
 * Runs a native audio and video engine (the av class) for up to four calls and four monitor
 * streams, as one lazily created instance. The constructor runs init, which builds the codec
 * table, the channel slots and the call records; initMedia must then succeed before any call
 * starts, since it creates and configures the voice and video engines. startTalk and startVTalk
 * turn a MediaParamsWrap into AudioParams or VideoParams, configure engine channels, and bind them
 * to a free slot and call record keyed by call id. The stop, hold, resume and restart methods find
 * that slot again by call id. Ringing, vibration, DTMF, volume, snapshots and UDP logging use the
 * same platform services.
 */
package com.belvalix.mobile.libcommon.model.media;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.Call;
import com.belvalix.mobile.libcommon.bean.Channel;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.defined.MediaDefined;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.params.AudioCodecParams;
import com.belvalix.mobile.libcommon.params.AudioParams;
import com.belvalix.mobile.libcommon.params.SurfaceViewsParams;
import com.belvalix.mobile.libcommon.params.VideoParams;
import com.belvalix.mobile.libcommon.params.VoiceEncrypt;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.FileTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.MediaTools;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.wrapper.struct.CallVideoModeWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MediaParamsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.ProfileLevelWrap;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.lang.reflect.Field;

import org.media.engine.NetEQParams;
import org.media.engine.av;
import org.webrtc.videoengine.ViERenderer;

public class MediaModel extends BaseModel {

    /**
     * Platform services and players. The vibrator, DTMF generator and audio manager are created
     * once in init. The ring players are built on demand by the ring helpers and dropped again by
     * stopRing.
     */
    private Vibrator mVibrator = null;
    private Ringtone mRingtonePlayer = null;
    private MediaPlayer mMediaPlayer = null;
    private ToneGenerator mDTMFPlayer = null;
    private AudioManager mAudioManager = null;

    /**
     * Ten fixed codec entries filled by createAudioCodecParamsTable. getCodecParams scans them in
     * index order and returns the first match, so the order of entries matters.
     */
    private AudioCodecParams[] mAudioCodecParamsTable = null;

    /**
     * Four slots each for calls and for monitor streams. A slot is free while its status equals
     * CHANNEL_TYPE_NONE, and it is found again by its callId field. resetChannel returns a slot to
     * the free state with every id set to -1.
     */
    private Channel[] mChannels = null;
    private Channel[] mMonitorChannels = null;

    /**
     * Four call records that keep the params and views used to start each call. A callId of -1
     * marks a free record for getFreeCall; getBusyCall and getFreeCall scan mCalls.
     */
    private Call[] mCalls = null;
    private Call[] mMonitors = null;

    /**
     * Renderer views cached between calls. The getters rebuild a view when its slot is empty or
     * when reget is true.
     */
    private SurfaceView mLocalView = null;
    private SurfaceView[] mRemoteViews = null;
    private SurfaceView[] mMonitorViews = null;

    /**
     * Capture device id returned by ave_ViE_StartCamera, or -1 when no camera is running. It is
     * one value for all video slots: stopVTalk stops it and resets it, and setCameraRotation does
     * nothing while it is -1.
     */
    private int mCameraId = -1;
    /**
     * Tag of the first remote or monitor view created while the field was -1. It is cleared back
     * to -1 when the call or monitor with that id is stopped.
     */
    private int mMainVideoCallId = -1;
    private int mMainVideoMonitorId = -1;

    private int mKeyToneVolume = -1;
    /**
     * Maximum index of the voice-call stream, read once at the end of init. playDtmf returns -1
     * while it is 0, which includes the case where init returned early.
     */
    private int mVolumeMax = 0;

    /**
     * Video file under the app's files directory, played in place of the camera when the camera
     * fails, in preview, and for every monitor stream.
     */
    private String mFakeCameraFile = null;

    /**
     * Cached mute state, so repeated setMute or setUnmute calls do not reach the engine a second
     * time.
     */
    private boolean mIsMute = false;
    /**
     * Set only after udp_log_init succeeds. setUdpLog refuses to configure the log until then.
     */
    private boolean mIsUdpInit = false;
    /**
     * One flag for audio and one for video, not one per channel. They are set when ZRTP was
     * accepted on the channel started last, and stopTalk and stopVTalk read them to choose which
     * protection to disable.
     */
    private boolean mIsZrtpEncrypt = false;
    private boolean mIsVideoZrtpEncrypt = false;

    private static MediaModel mInstance = null;
    /**
     * True from a successful initMedia until deInitMedia.
     */
    private boolean mIsInit = false;

    /**
     * Posted true at the end of a successful initMedia.
     */
    private BaseLiveData<Boolean> mIsMediaInitLiveData = new BaseLiveData<>();

    public BaseLiveData<Boolean> getIsMediaInitLiveData() {
        return mIsMediaInitLiveData;
    }

    /**
     * Falls back to the application context from ContextUtils when the base class holds none, then
     * builds the players, tables and slots. The engine itself is not started until initMedia.
     */
    private MediaModel() {
        if (mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }

    /**
     * Creates the single instance on first use. The method is synchronized on the class, so two
     * threads calling first at once cannot build two instances.
     */
    public synchronized static MediaModel getInstance() {
        if (mInstance == null) {
            mInstance = new MediaModel();
        }

        return mInstance;
    }

    /**
     * called in constructor, do init for every property in class
     * @param context context
     */
    @Override
    public void init(Context context) {
        // Each block below runs only while its member is still null, so a second call keeps
        // existing state. A nonzero result from a create helper returns at once and skips the
        // volume and fake-camera setup at the end.
        super.init(context);

        if (null == mDTMFPlayer) {
            mDTMFPlayer = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
        }
        if (null == mVibrator) {
            mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (null == mAudioManager) {
            mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        }

        if (null == mAudioCodecParamsTable) {
            mAudioCodecParamsTable = new AudioCodecParams[10];
            if (0 != createAudioCodecParamsTable(mAudioCodecParamsTable)) {
                return;
            }
        }

        if (null == mChannels) {
            mChannels = new Channel[4];
            if (0 != createChannels(mChannels)) {
                return;
            }
        }

        if (null == mMonitorChannels) {
            mMonitorChannels = new Channel[4];
            if (0 != createChannels(mMonitorChannels)) {
                return;
            }
        }

        if (null == mCalls) {
            mCalls = new Call[4];
            if (0 != createCalls(mCalls)) {
                return;
            }
        }

        if (null == mMonitors) {
            mMonitors = new Call[4];
            if (0 != createCalls(mMonitors)) {
                return;
            }
        }

        // Reached only when every table was built. If init returns early, mVolumeMax stays 0, so
        // playDtmf refuses to play, and mFakeCameraFile stays null.
        mVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        mFakeCameraFile = context.getFilesDir().getPath() + "/FakeCamera.avi";
    }

    /**
     * Stops the engine first, then nulls every slot array and the codec table. Afterwards the slot
     * lookups log "Bad init" and return null, and initMedia returns -1, until init builds the
     * tables again.
     */
    public int deInitModel() {
        deInitMedia();

        if (null != mCalls) {
            destroyCalls(mCalls);
            mCalls = null;
        }

        if (null != mMonitors) {
            destroyCalls(mMonitors);
            mMonitors = null;
        }

        if (null != mChannels) {
            destroyChannels(mChannels);
            mChannels = null;
        }

        if (null != mMonitorChannels) {
            destroyChannels(mMonitorChannels);
            mMonitorChannels = null;
        }

        if (null != mAudioCodecParamsTable) {
            destroyAudioCodecParamsTable(mAudioCodecParamsTable);
            mAudioCodecParamsTable = null;
        }

        return 0;
    }

    public  boolean isMediaInit() {
        return  mIsInit;
    }

    /**
     * Returns null while no context exists. The renderer is put on top of the window with a
     * translucent surface, and it is rebuilt only when missing or when reget is true.
     */
    public SurfaceView getLocalView(boolean reget) {
        if (null == mApplicationContext) {
            return null;
        }
        if (null == mLocalView || reget) {
            mLocalView = ViERenderer.CreateLocalRenderer(mApplicationContext);
            mLocalView.setZOrderOnTop(true);
            mLocalView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        return mLocalView;
    }

    /**
     * callId indexes the four-entry cache directly, so any value outside 0 to 3 returns null. The
     * first view created while mMainVideoCallId is -1 stores its tag there. setId and setTag let
     * callers map the view back to its slot and call.
     */
    public SurfaceView getRemoteView(int callId, boolean reget, int tag) {
        if ((null == mApplicationContext)
                || (callId < 0|| 4 <= callId)) {
            return null;
        }
        if (null == mRemoteViews) {
            mRemoteViews = new SurfaceView[4];
        }
        if (null == mRemoteViews[callId] || reget) {
            if (mMainVideoCallId < 0) {
                mMainVideoCallId = tag;
            }
            mRemoteViews[callId] = ViERenderer.CreateRenderer(mApplicationContext, true);
            mRemoteViews[callId].getHolder().setFormat(PixelFormat.TRANSLUCENT);
            mRemoteViews[callId].setFocusable(true);
            mRemoteViews[callId].setId(callId);
            mRemoteViews[callId].setTag(tag);
        }
        return mRemoteViews[callId];
    }
    /**
     * Same rules as getRemoteView, but for the monitor cache and mMainVideoMonitorId. Ids outside
     * 0 to 3 return null.
     */
    public SurfaceView getMonitorView(int callId, boolean reget, int tag) {
        if ((null == mApplicationContext)
                || (callId < 0|| 4 <= callId)) {
            return null;
        }
        if (null == mMonitorViews) {
            mMonitorViews = new SurfaceView[4];
        }
        if (null == mMonitorViews[callId] || reget) {
            if (mMainVideoMonitorId < 0) {
                mMainVideoMonitorId = tag;
            }
            mMonitorViews[callId] = ViERenderer.CreateRenderer(mApplicationContext, true);
            mMonitorViews[callId].getHolder().setFormat(PixelFormat.TRANSLUCENT);
            mMonitorViews[callId].setFocusable(true);
            mMonitorViews[callId].setId(callId);
            mMonitorViews[callId].setTag(tag);
        }
        return mMonitorViews[callId];
    }

    /**
     * Steps run in a fixed order: reset the slot tables, native init, create and init the voice
     * engine, create the video engine, then ave_init. Any failure breaks out with -1 and leaves
     * mIsInit false. Missing permissions are only logged. The video defaults, UDP log and callback
     * follow, and a UDP log failure does not fail init.
     */
    public int initMedia() {
        int ret = 0;

        do {
            if (null == mApplicationContext
                    || null == mChannels
                    || null == mMonitorChannels
                    || null == mCalls
                    || null == mMonitors) {
                Log.e("Bad init!");
                ret = -1;
                break;
            }

            if (!XXPermissions.isGrantedPermission(mApplicationContext, SystemDefined.PERMISSIONS)) {
                Log.e("initMedia ,but no permission,just continue...");
            }

            if (0 != initChannels(mChannels)) {
                Log.e("init channel failed");
                ret = -1;
                break;
            }

            if (0 != initChannels(mMonitorChannels)) {
                Log.e("init monitor channel failed");
                ret = -1;
                break;
            }

            if (0 != initChannelCalls(mChannels)) {
                Log.e("init channel calls failed");
                ret = -1;
                break;
            }

            if (0 != initChannelCalls(mMonitorChannels)) {
                Log.e("init monitor channel calls failed");
                ret = -1;
                break;
            }

            if (0 != av.ave_native_init()) {
                Log.e("ave_native_init failed!");
                ret = -1;
                break;
            }

            if (0 != av.ave_VoE_Create(null, null, mApplicationContext)) {
                Log.e("ave_native_init failed!");
                ret = -1;
                break;
            }

            if (0 != av.ave_VoE_Init()) {
                Log.e("ave_VoE_Init failed!");
                ret = -1;
                break;
            }

            if (0 != av.ave_ViE_Create(null, mApplicationContext)) {
                Log.e("ave_ViE_Create failed!");
                ret = -1;
                break;
            }

            if (0 != av.ave_init(1)) {
                Log.e("ave_init failed!");
                ret = -1;
                break;
            }

            // Engine-wide video defaults set once. startVTalk and startMonitor set video quality
            // and H.264 parameters again for each call.
            av.ave_ViE_SetH264Param(60, 3f, 0, 1);
            av.ave_ViE_DynamicRateControl(1, 30, 30);
            av.ave_ViE_SetRPSI(0);
            av.ave_ViE_SetVideoQuality(2);
            av.ave_ViE_Resolution(0);

            if (-1 == initUdpLog()) {
                Log.e("udp log init failed");
            }

            // Registers the callback receiver before the model is marked ready, so engine events
            // after this point have a target.
            av.setCallbackObject(MediaCallBack.getInstance());

            Log.d("MediaInit ok!");
            mIsInit = true;
            mIsMediaInitLiveData.postValue(true);
        } while (false);

        return ret;
    }

    /**
     * Terminates video before voice, then deletes the voice engine and closes the UDP log. It
     * returns 0 whatever the engine reports, and it leaves slots and call records untouched.
     */
    public int deInitMedia() {
        av.ave_ViE_Terminate();

        av.ave_VoE_Terminate();

        av.ave_VoE_Delete();

        av.udp_log_deinit();

        mIsInit = false;
        return 0;
    }

    /**
     * Plays an engine tone through ave_VoE_ToneStart and returns its result unchanged. stopTone
     * ends it.
     */
    public int playTone(int tone) {
        return av.ave_VoE_ToneStart(tone, 1);
    }

    public int stopTone() {
        return av.ave_VoE_ToneStop();
    }

    /**
     * Local feedback only: any running tone is stopped first, then toneValue plays for 240 ms on
     * the DTMF stream. Returns -1 when the generator or audio manager is missing or the maximum
     * volume is 0.
     */
    public int playDtmf(int toneValue) {
        if((null == mDTMFPlayer) || (null == mAudioManager) || (mVolumeMax == 0)) {
            return -1;
        } else {
            mDTMFPlayer.stopTone();
            mDTMFPlayer.startTone(toneValue, 240);
        }

        return 0;
    }

    /**
     * Needs both a call record with media params and a slot for callId. The last argument to
     * ave_VoE_SendDtmf is 1 when dtmf_payload is nonzero and 0 otherwise; for example, payload 101
     * gives 1. The engine result is ignored, and the return value is the local playDtmf result.
     */
    public int sendDtmf(int callId, int dtmfValue) {
        int ret = -1;

        do {
            Call call = getBusyCall(callId);
            if (null == call || null == call.mediaParams) {
                Log.e("Get call failed, callId = " + callId);
                break;
            }
            Channel channel = getBusyChannel(callId);
            if (null == channel) {
                Log.e("Get channel failed, callId = " + callId);
                break;
            }

            int dtmfPayload = call.mediaParams.getDtmf_payload();
            int dtmfOutOfBand = (0 != dtmfPayload) ? 1 : 0;
            av.ave_VoE_SendDtmf(channel.channelAudioId, dtmfValue, dtmfPayload,
                    dtmfOutOfBand);

            ret = playDtmf(dtmfValue);
        } while (false);

        return ret;
    }

    /**
     * Saves a PNG snapshot of the rendered remote video. Device id 0 goes in the "Others" folder
     * and other ids get a folder named after the id. Returns 0 only if the engine wrote the file,
     * which is then queued for the media scanner.
     */
    public int screenShot(int callId,int deviceId) {
        int ret = -1;

        do {
            if (deviceId < 0) {
                break;
            }
            // Returns -1 before any folder is created when no SD card path is known.
            String rootPath = MediaTools.getSDCardPath();
            if(SystemTools.isEmpty(rootPath)) {
                break;
            }

            String folderPath = MediaDefined.CAPTURE_FOLDER_PATH;

            if(0==deviceId){
                folderPath+="Others";
            } else {
                folderPath += String.valueOf(deviceId);
            }
            // An existing folder is reused. If mkdirs returns false the method returns -1 without
            // taking a snapshot.
            File folderFile = new File(folderPath);
            if (!folderFile.exists()) {
                boolean madeDirs = folderFile.mkdirs();
                if(!madeDirs) {
                    Log.e("make dirs failed. " + folderPath);
                    break;
                }
            }

            String fileName = MediaTools.getCaptureFileName();
            if (SystemTools.isEmpty(fileName)) {
                Log.e("catpure time is empty");
                break;
            }
            // For deviceId 7 and capture name N, the path becomes CAPTURE_FOLDER_PATH + "7/N.png".
            String filePath = folderPath + "/" + fileName + ".png";

            // The slot is looked up only after the folder exists, so an unknown callId returns -1
            // and leaves the new folder in place.
            Channel channel = getBusyChannel(callId);
            if (null == channel) {
                break;
            }
            // Snapshots the renderer of the slot's video channel. On success a toast is shown and
            // the file is scanned asynchronously; on failure a failure toast is shown.
            if (0 == av.ave_ViE_GetRenderSnapshot(channel.channelVideoId, filePath)) {
                ToastTools.showTips(mApplicationContext, R.string.capture_success, true);
                ret = 0;
                Log.e("ave_ViE_GetRenderSnapshot successed");
                FileTools.scanFileAsync(mApplicationContext, filePath);

            } else {
                ret = -1;
                ToastTools.showTips(mApplicationContext, R.string.capture_fail, false);
                Log.e("ave_ViE_GetRenderSnapshot failed");
            }
        } while (false);

        return ret;
    }

    /**
     * Follows the ringer mode: silent does nothing, vibrate only vibrates, and normal or any other
     * mode both vibrates and plays the ring. Returns 0 even when playback fails, and -1 only when
     * there is no AudioManager.
     */
    public int playRing(int repeat, String uri) {
        if (null == mAudioManager) {
            return -1;
        }
        int ringMode = mAudioManager.getRingerMode();
        switch (ringMode) {
            case AudioManager.RINGER_MODE_SILENT: {
                break;
            }
            case AudioManager.RINGER_MODE_VIBRATE: {
                startVibrate();
                break;
            }
            case AudioManager.RINGER_MODE_NORMAL:
            default: {
                startVibrate();
                playRingByMediaPlayer(repeat, uri);
                break;
            }
        }
        return 0;
    }

    /**
     * Each player is stopped and dropped only if present; the MediaPlayer is also released, so the
     * next ring builds a new one. Vibration is cancelled in every case, and the method returns 0.
     */
    public int stopRing() {
        if (null != mRingtonePlayer) {
            mRingtonePlayer.stop();
            mRingtonePlayer = null;
        }
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        stopVibrate();
        return 0;
    }

    /**
     * Maps the boolean to ConstantsWrap.TRUE or FALSE for the engine. Returns 0 whatever the
     * engine reports.
     */
    public int setSpeakerStatus(boolean on) {
        av.ave_VoE_SetLoudspeakerStatus(on ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
        return 0;
    }

    /**
     * Returns the engine audio channel id, or -1. Any session for callId is first stopped with
     * state reset. Then the params are mapped, an engine channel is created and configured, and
     * only after that is it bound to a free slot and a call record. Each engine setting that fails
     * is logged and skipped.
     */
    public int startTalk(int callId, MediaParamsWrap params) {
        int channelAudioId = -1;

        do {
            if (callId < 0 || null == params) {
                Log.e("Bad parameters");
                break;
            }
            Channel channel = getBusyChannel(callId);
            if (null != channel) {
                stopVTalk(callId, true);
            }

            AudioParams audioParams = buildAudioParams(params);
            if (null == audioParams) {
                Log.e("Build audio params failed");
                break;
            }

            // The engine channel is created before the codec lookup and the free-slot lookup. When
            // either lookup fails, the created channel is deleted and the returned id is set to -1.
            channelAudioId = av.ave_VoE_CreateChannel();

            AudioCodecParams codecParams = getCodecParams(audioParams.codecName, audioParams.rxPt);
            if (null == codecParams) {
                Log.e("codecParams is null, decName = " + audioParams.codecName
                        + ", decPayload = " + audioParams.rxPt);
                av.ave_VoE_DeleteChannel(channelAudioId);
                channelAudioId = -1;
                break;
            }

            // A ptime outside the codec's range is replaced by its minimum. For PCMA, a ptime of
            // 40 exceeds 30, so 20 is used; for G729, 40 lies within 20 to 80 and stays.
            if ((audioParams.ptime < codecParams.minPtime)
                    || (audioParams.ptime > codecParams.maxPtime)) {
                Log.w("Invalid ptime " + audioParams.ptime
                        + "; Adjust it to " + codecParams.minPtime);
                audioParams.ptime = codecParams.minPtime;
            }

            NetEQParams netEQParams = new NetEQParams();
            netEQParams.setBufLvFFBase(audioParams.filtForgetFactor);
            if (av.ave_VoE_SetNetEQParams(netEQParams) < 0) {
                Log.e("ave_VoE_SetNetEQParams failed, but continue...");
            }

            /**
             * SRTP encrypt setting
             */
            if (null != audioParams.voiceEncryptEnc) {
                // ret stays 0 when neither SRTP nor ZRTP is requested, so nothing is logged.
                // Choosing SRTP clears the ZRTP flag; ZRTP sets the flag only if the engine
                // accepted it.
                int ret = 0;
                if (audioParams.voiceEncryptEnc.srtp) {
                    mIsZrtpEncrypt = false;
                    ret = av.ave_VoE_EnableSRTPSend(channelAudioId, audioParams.voiceEncryptEnc.cipherType,
                            audioParams.voiceEncryptEnc.cipherKeyLen,
                            audioParams.voiceEncryptEnc.authType,
                            audioParams.voiceEncryptEnc.authKeyLen,
                            audioParams.voiceEncryptEnc.authKeyTag,
                            audioParams.voiceEncryptEnc.securityLevel,
                            audioParams.voiceEncryptEnc.key,
                            audioParams.voiceEncryptEnc.useForRTCP);
                } else if (audioParams.voiceEncryptEnc.zrtp) {
                    ret = av.ave_VoE_EnableZSRTPSend(channelAudioId);
                    if (ret < 0) {
                        mIsZrtpEncrypt = false;
                        Log.e("ave_VoE_EnableZSRTPRecv failed, but continue...");
                    } else {
                        mIsZrtpEncrypt = true;
                    }
                }

                if (ret < 0) {
                    Log.e("ave_VoE_SetSRTPSend failed, but continue...");
                }
            }

            /**
             * SRTP decrypt setting
             */
            if (null != audioParams.voiceEncryptDec) {
                // Runs after the send side, so its outcome decides mIsZrtpEncrypt. For example,
                // ZRTP on send followed by SRTP on receive leaves the flag false.
                int ret = 0;
                if (audioParams.voiceEncryptDec.srtp) {
                    mIsZrtpEncrypt = false;
                    ret = av.ave_VoE_EnableSRTPRecv(channelAudioId, audioParams.voiceEncryptDec.cipherType,
                            audioParams.voiceEncryptDec.cipherKeyLen,
                            audioParams.voiceEncryptDec.authType,
                            audioParams.voiceEncryptDec.authKeyLen,
                            audioParams.voiceEncryptDec.authKeyTag,
                            audioParams.voiceEncryptDec.securityLevel,
                            audioParams.voiceEncryptDec.key,
                            audioParams.voiceEncryptDec.useForRTCP);
                } else if (audioParams.voiceEncryptDec.zrtp) {
                    ret = av.ave_VoE_EnableZSRTPRecv(channelAudioId);
                    if (ret < 0) {
                        mIsZrtpEncrypt = false;
                        Log.e("ave_VoE_EnableZSRTPRecv failed, but continue...");
                    } else {
                        mIsZrtpEncrypt = true;
                    }
                }

                if (ret < 0) {
                    Log.e("ave_VoE_SetSRTPRecv failed, but continue...");
                }
            }

            /**
             * enable rtp confuse
             */
            if ((1 == audioParams.rtpConfuse)) {
                // Applied only when rtpConfuse is exactly 1; any other value leaves the engine
                // default.
                if (av.ave_VoE_EnableRtpConfuse(channelAudioId, 1) < 0) {
                    Log.e("ave_VoE_EnableRtpConfuse failed, but continue...");
                }
            }

            // A speaker level under 50 is raised to 180 before being written back. A reading of 30
            // becomes 180, while 120 is kept.
            int speakerVolume = av.ave_VoE_GetSpkeakerVolume();
            if (speakerVolume < 50) {
                speakerVolume = 180;
            }
            Log.d("Get Speaker volume level is " + speakerVolume);
            if (av.ave_VoE_SetSpkeakerVolume(speakerVolume) < 0) {
                Log.e("ave_VoE_SetSpkeakerVolume failed, but continue...");
            }

            // The destination, send codec, receive codec and local port are all set before
            // listening starts. Both codecs use the table entry's name, payload and clock rate
            // with the adjusted ptime, so send and receive share one payload type.
            if (av.ave_VoE_SetSendDestination(channelAudioId,
                    audioParams.remotePort, audioParams.remoteAddr) < 0) {
                Log.e("ave_VoE_SetRxAGCStatus failed, but continue...");
            }

            /**
             * Send audio codec setting
             */
            if (av.ave_VoE_SetSendCodecExt(channelAudioId,
                    codecParams.name,codecParams.payload,
                    codecParams.freq,audioParams.ptime,
                    -1,1,
                    audioParams.cng, audioParams.vad) != 0) {
                Log.e("ave_VoE_SetRxAGCStatus failed, but continue...");
            }

            /**
             * Receive audio codec setting
             */
            if (av.ave_VoE_SetRecDynamicCodec(channelAudioId,
                    codecParams.name, codecParams.payload,
                    codecParams.freq, audioParams.ptime, -1, 1) < 0) {
                Log.e("ave_VoE_SetRecDynamicCodec failed, but continue...");
            }

            // The local port is bound before StartListen, so that incoming RTP reaches this
            // channel.
            if (av.ave_VoE_SetLocalReceiver(channelAudioId, audioParams.localPort) < 0) {
                Log.e("ave_VoE_SetLocalReceiver failed, but continue...");
            }

            if (av.ave_VoE_StartListen(channelAudioId) < 0) {
                Log.e("ave_VoE_StartListen failed, but continue...");
            }

            // Echo cancellation, send AGC and noise suppression take no channel id, so they act
            // engine-wide. Only receive AGC is set on this channel.
            if (av.ave_VoE_SetECStatus(audioParams.ecMode, 3) < 0) {
                Log.e("ave_VoE_SetRxAGCStatus failed, but continue...");
            }

            if (av.ave_VoE_SetAGCStatus(audioParams.agcSend) < 0) {
                Log.e("ave_VoE_SetRxAGCStatus failed, but continue...");
            }

            if (av.ave_VoE_SetRxAGCStatus(channelAudioId, audioParams.agcRecv,
                    audioParams.agcTarget) < 0) {
                Log.e("ave_VoE_SetRxAGCStatus failed, but continue...");
            }

            if (av.ave_VoE_SetNSStatus(1) < 0) {
                Log.e("ave_VoE_SetNSStatus failed, but continue...");
            }

            if (av.ave_VoE_SetDtmfPlayoutStatus(channelAudioId, 1) < 0) {
                Log.e("ave_VoE_SetDtmfPlayoutStatus failed, but continue...");
            }

            // Preview, or a sendrecv value of 3, skips both StartSend and StartPlayout. The
            // channel is then listening but neither sending nor playing out.
            if (isNeedSendRtp(audioParams)) {
                if (av.ave_VoE_StartSend(channelAudioId) < 0) {
                    Log.e("ave_VoE_StartPlayout failed, but continue...");
                }

                if (av.ave_VoE_StartPlayout(channelAudioId) < 0) {
                    Log.e("ave_VoE_StartPlayout failed, but continue...");
                }
            }

            // A free channel slot is taken only after the engine channel is configured, so with
            // all 4 slots busy the engine channel is already running when this fails and is
            // deleted here.
            channel = getFreeChannel();
            if (null == channel) {
                Log.e("Get free channel failed");
                av.ave_VoE_DeleteChannel(channelAudioId);
                channelAudioId = -1;
                break;
            }

            // The engine callback is registered only once a slot has been bound.
            if (av.ave_VoE_SetCallback(channelAudioId) < 0) {
                Log.e("ave_VoE_SetCallback failed, but continue...");
            }

            // The status bit is ORed in, so a later video start keeps the audio bit. A nonzero
            // status is what makes getFreeChannel skip this slot.
            channel.channelAudioId = channelAudioId;
            channel.callId = callId;
            channel.status |= MediaDefined.CHANNEL_TYPE_AUDIO;

            // An existing record for callId is reused before a free one is claimed. The stored
            // params are what resumeTalk restarts from.
            Call call = getBusyCall(callId);
            if (null == call) {
                call = getFreeCall();
                if (null == call) {
                    Log.e("Get call failed");
                    channelAudioId = -1;
                    break;
                }
            }
            call.callId = callId;
            call.mediaParams = params;

            Log.d("start audio, audio channel = " + channelAudioId + "; callId = " + callId);
        } while (false);

        return channelAudioId;
    }

    /**
     * A negative callId returns 0 at once. Teardown runs in order: recording, send, listen,
     * playout, encryption, then the engine channel is deleted. With resetState false, the slot and
     * record keep their ids and status, which holdTalk and resumeTalk rely on.
     */
    public int stopTalk(int callId, boolean resetState) {
        int ret = -1;

        if (callId < 0) {
            Log.e("STOPVTALKERROR==========");
            return 0;
        }

        do {
            Channel channel = getBusyChannel(callId);
            if (null == channel) {
                Log.e("No matched channel, callId = " + callId);
                Log.e("STOPVTALKERROR==========");
                break;
            }

            int channelIndex = channel.channelAudioId;

            // Bit 4 of the status marks an active recording
            if (0 != (channel.status & MediaDefined.CHANNEL_TYPE_AUDIO_RECORDING)) {
                av.ave_VoE_StopRecording(channelIndex);
                channel.status &= ~MediaDefined.CHANNEL_TYPE_AUDIO_RECORDING;
            }

            if (av.ave_VoE_StopSend(channelIndex) < 0) {
                Log.e("ave_VoE_StopSend failed, but continue...");
            }

            if (av.ave_VoE_StopListen(channelIndex) < 0) {
                Log.e("ave_VoE_StopListen failed, but continue...");
            }

            if (av.ave_VoE_StopPlayout(channelIndex) < 0) {
                Log.e("ave_VoE_StopPlayout failed, but continue...");
            }

            // The shared flag decides whether ZRTP or SRTP is disabled on the send side.
            // Receive-side SRTP is disabled in both cases.
            if (mIsZrtpEncrypt) {
                if (av.ave_VoE_DisableZSRTPSend(channelIndex) < 0) {
                    Log.e("ave_VoE_DisableZSRTPSend failed, but continue...");
                }
                mIsZrtpEncrypt = false;
            } else {
                if (av.ave_VoE_DisableSRTPSend(channelIndex) < 0) {
                    Log.e("ave_VoE_DisableSRTPSend failed, but continue...");
                }
            }

            if (av.ave_VoE_DisableSRTPRecv(channelIndex) < 0) {
                Log.e("ave_VoE_DisableSRTPRecv failed, but continue...");
            }

            if (av.ave_VoE_DeleteChannel(channelIndex) < 0) {
                Log.e("ave_VoE_DeleteChannel failed, but continue...");
            }

            Log.d("stop audio, channel = " + channelIndex + "; callId = " + callId);

            // Only with resetState are the call record and the slot returned to free. Otherwise
            // the next startTalk or startVTalk for this id finds the slot still busy and stops it
            // first.
            if (resetState) {
                Call call = getBusyCall(callId);
                if (null != call) {
                    resetCall(call);
                }
                resetChannel(channel);
            }

            ret = 0;
        } while (false);

        return ret;
    }

    public int setVolume(int streamType, int index, boolean showUI) {
        int ret = -1;

        do {
            if (null == mAudioManager) {
                break;
            }

            // FLAG_SHOW_UI replaces the default flags rather than adding to them. The method
            // returns -1 only when there is no AudioManager.
            int flags = AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
            if (showUI) {
                flags = AudioManager.FLAG_SHOW_UI;
            }
            Log.d("Set voice volume streamType = " + streamType
                    + "; level = " + index + "; isShow = " + showUI + "; flag = " + flags);
            mAudioManager.setStreamVolume(streamType, index, flags);

            ret = 0;
        } while (false);

        return ret;
    }

    /**
     * Works in two passes: every audio channel is stopped before any is started again. Slots with
     * channelAudioId -1 are skipped. Engine results are ignored, so the method returns 0 whenever
     * mChannels exists.
     */
    public int reloadChannels() {
        int ret = 0;

        do {
            if (null == mChannels) {
                ret = -1;
                break;
            }

            // First pass: stop sending and playout on each bound audio channel.
            for (Channel channel : mChannels) {
                if ((null != channel) && (channel.channelAudioId >= 0)) {
                    av.ave_VoE_StopSend(channel.channelAudioId);
                    av.ave_VoE_StopPlayout(channel.channelAudioId);
                }
            }

            // Second pass: start sending and playout again on the same channels.
            for (Channel channel : mChannels) {
                if ((null != channel) && (channel.channelAudioId >= 0)) {
                    av.ave_VoE_StartSend(channel.channelAudioId);
                    av.ave_VoE_StartPlayout(channel.channelAudioId);
                }
            }
        } while (false);

        return ret;
    }

    /**
     * Mutes all channels.
     * @return 0
     */
    public int setMute() {
        // A call while already muted returns 0 without reaching the engine.
        if (mIsMute) {
            Log.d("Already mute");
            return 0;
        } else {
            av.ave_VoE_SetMute(-1,1);
            mIsMute = true;
        }

        return 0;
    }

    /**
     * Unmutes all channels.
     * @return 0
     */
    public int setUnmute() {
        if (!mIsMute) {
            Log.d("Already unmute");
            return 0;
        } else {
            // Passes -1 as the channel id with 0 to lift the mute, then clears the cached flag.
            av.ave_VoE_SetMute(-1,0);
            mIsMute = false;
        }

        return 0;
    }

    /**
     * Hold stops the call but keeps the channel slot and the call record bound: stopVTalk is
     * called with resetState false, so a later resumeTalk on the same id can restart it.
     */
    public int holdTalk(int callId) {
        int ret = -1;

        do {
            // Returns -1 and touches nothing when no slot is bound to callId.
            Channel channel = getBusyChannel(callId);
            if (null == channel) {
                Log.e("Get channel failed");
                break;
            }

            ret = stopVTalk(callId, false);
        } while (false);

        return ret;
    }

    public int resumeTalk(int callId) {
        int ret = -1;

        do {
            Channel channel = getBusyChannel(callId);
            if (null == channel) {
                Log.e("Get channel failed");
                break;
            }

            Call call = getBusyCall(callId);
            if (null == call) {
                Log.e("Get call failed");
                break;
            }

            // Restarts from the params and views stored by the last start. startVTalk first stops
            // the held session with state reset, so the slot and the engine channel ids are
            // assigned again.
            ret = startVTalk(callId, call.mediaParams, call.viewsParams);
        } while (false);

        return ret;
    }

    /**
     * Returns 0 even when the request is ignored. With no running camera, or a rotation outside 0
     * to 360, nothing is sent; 90 is applied, 400 is dropped.
     */
    public int setCameraRotation(int rotation) {
        int ret = 0;

        do {
            if (mCameraId == -1 || rotation < 0 || rotation > 360) {
                break;
            }
            av.ave_ViE_SetRotation(mCameraId, rotation);
        } while (false);

        return ret;
    }

    /**
     * Returns 0 or -1. Any session for callId is stopped first with state reset. The video mode
     * chosen by the params decides between the audio-only branch below and the full video setup.
     */
    public int startVTalk(int callId, MediaParamsWrap params, SurfaceViewsParams viewsParams) {
        int ret = -1;
        do {
            if (callId < 0 || null == params) {
                Log.e("Bad parameters");
                break;
            }

            Channel channel = getBusyChannel(callId);
            if (null != channel) {
                stopVTalk(callId, true);
            }

            if (CallVideoModeWrap.CALL_VIDEO_MODE_VIDEO_WITH_AUDIO !=  params.getVideo_mode()) {
                // Audio only: restart the video call already running, if any
                startTalk(callId, params);
                // Set to 0 whatever startTalk returned. If another slot already carries video, its
                // call is restarted from its stored params, which stops and rebuilds that video
                // session; the result of that restart is ignored.
                ret = 0;
                channel = getVideoChannel();
                if (null == channel) {
                    break;
                } else {
                    Call call = getBusyCall(channel.callId);
                    if (null == call) {
                        break;
                    }
                    startVTalk(call.callId, call.mediaParams, call.viewsParams);
                    break;
                }
            }

            // Video with audio
            int channelAudioId = startTalk(callId, params);
            if (channelAudioId < 0) {
                Log.e("Start Talk failed");
                break;
            }

            VideoParams videoParams = buildVideoParams(params);
            if (null == videoParams)  {
                Log.e("Build video params failed");
                break;
            }

            // Looked up again because startTalk may have bound a different slot from the one
            // stopped above.
            channel = getBusyChannel(callId);
            if (null == channel) {
                Log.e("Get channel failed");
                break;
            }

            // These settings take no channel id and so act engine-wide: error cancel on, quality
            // 0, and the per-call H.264 values, which replace the defaults set by initMedia.
            if (av.ave_ViE_SetErrorCancel(ConstantsWrap.TRUE) < 0) {
                Log.e("ave_ViE_SetErrorCancel failed, but continue...");
            }
            if (av.ave_ViE_H264PackageMode(videoParams.package_mode) < 0) {
                Log.e("ave_ViE_H264PackageMode failed, but continue...");
            }
            av.ave_ViE_SetVideoQuality(0);
            if (av.ave_ViE_SetH264Param(videoParams.h264Idr, videoParams.h264Level, videoParams.h264Profile, videoParams.h264RateControl)
                    < 0) {
                Log.e("ave_ViE_SetH264Param failed, but continue...");
            }

            // Created against channelAudioId so that audio and video share one session. A negative
            // id is only logged, and the later calls receive it unchanged.
            int channelVideoId = av.ave_ViE_CreateChannel(channelAudioId);
            if (0 > channelVideoId) {
                Log.e("ave_ViE_CreateChannel failed, but continue...");
            }

            // viewsParams is dereferenced without a null check, so any caller that starts video
            // must pass it.
            SurfaceView localView = viewsParams.localVideo;
            SurfaceView remoteView = viewsParams.remoteVideo;

            // Missing views undo both sides: the video channel is deleted, then audio is stopped
            // with state reset, and the method returns -1.
            if ((null == localView) || (null == remoteView)) {
                Log.e("localView or remoteView is null");
                av.ave_ViE_DeleteChannel(channelVideoId);
                stopTalk(callId, true);
                break;
            }

            // Writes the negotiated frame size into the caller's views object so the caller can
            // read it.
            viewsParams.remoteVideoWidth = videoParams.width;
            viewsParams.remoteVideoHeight = videoParams.height;

            if (av.ave_ViE_SetSendDestination(channelVideoId, videoParams.remotePort,
                    videoParams.remoteAddr) < 0) {
                Log.e("ave_ViE_SetSendDestination failed, but continue...");
            }

            if (av.ave_ViE_SetLocalReceiver(channelVideoId, videoParams.localPort) < 0) {
                Log.e("ave_ViE_SetLocalReceiver failed, but continue...");
            }

            // Video ZRTP depends only on the zrtp flag of the receive-side entry. If either
            // direction fails, the flag is cleared.
            if (videoParams.videoEncryptDec.zrtp) {
                mIsVideoZrtpEncrypt = true;
                if (av.ave_ViE_EnableZSRTPSend(channelVideoId) < 0) {
                    mIsVideoZrtpEncrypt = false;
                    Log.e("ave_ViE_EnableZSRTPSend failed, but continue...");
                }
                if (av.ave_ViE_EnableZSRTPRecv(channelVideoId) < 0) {
                    mIsVideoZrtpEncrypt = false;
                    Log.e("ave_ViE_EnableZSRTPRecv failed, but continue...");
                }
            }

            if (av.ave_ViE_AddRemoteRenderer(channelVideoId, remoteView) < 0) {
                Log.e("ave_ViE_AddRemoteRenderer failed, but continue...");
            }

            if (av.ave_ViE_EnableNACK(channelVideoId, videoParams.nack) < 0) {
                Log.e("ave_ViE_EnableNACK failed, but continue...");
            }

            if (av.ave_ViE_EnablePLI(channelVideoId, ConstantsWrap.TRUE) < 0) {
                Log.e("ave_ViE_EnablePLI failed, but continue...");
            }

            if (1 == videoParams.rtpConfuse) {
                if (av.ave_ViE_EnableRtpConfuse(channelVideoId, 1) < 0) {
                    Log.e("ave_ViE_EnableRtpConfuse failed, but continue...");
                }
            }

            if (av.ave_ViE_SetKeyFrameRequestMethod(channelVideoId, 2) < 0) {
                Log.e("ave_ViE_SetKeyFrameRequestMethod failed, but continue...");
            }

            if (av.ave_ViE_SetTMMBRStatus(channelVideoId, videoParams.tmmbr) < 0) {
                Log.e("ave_ViE_SetTMMBRStatus failed, but continue...");
            }

            if (av.ave_ViE_SetRembStatus(channelVideoId, ConstantsWrap.TRUE, ConstantsWrap.TRUE) < 0) {
                Log.e("ave_ViE_SetRembStatus failed, but continue...");
            }

            if (av.ave_ViE_SetMtu(channelVideoId, videoParams.mtu) < 0) {
                Log.e("ave_ViE_SetMtu failed, but continue...");
            }

            int result = av.ave_ViE_EnableColorEnhancement(channelVideoId, videoParams.colorEnh);
            if (result < 0) {
                Log.e("ave_ViE_EnableColorEnhancement failed, but continue...");
            }

            // Only H263, H264 and H265 get an external decoder. For other names the call is
            // skipped, and result keeps the value from the color-enhancement step.
            if ("H263".equals(videoParams.plName)
                    || "H264".equals(videoParams.plName)
                    || "H265".equals(videoParams.plName)) {
                result = av.ave_ViE_SetExternalDecoder(channelVideoId, videoParams.rxPt,
                        videoParams.plName, videoParams.initbitRate,
                        videoParams.maxbitRate, videoParams.minbitRate,
                        videoParams.width, videoParams.height,
                        videoParams.frameRate,videoParams.hwDecAccelerate);
            } else {
                Log.w("Don't support this video codec " + videoParams.plName + " in decoder now");
            }
            if (result < 0) {
                Log.e("ave_ViE_SetExternalDecoder or ave_ViE_SetReceiveCodec failed, but continue...");
            }

            if (av.ave_ViE_StartRender(channelVideoId) < 0) {
                Log.e("ave_ViE_StartRender failed, but continue...");
            }

            if (av.ave_ViE_StartReceive(channelVideoId) < 0) {
                Log.e("ave_ViE_StartReceive failed, but continue...");
            }

            // The orientation result is only checked and logged; later steps do not use it.
            result = av.ave_ViE_GetCameraOrientation(videoParams.cameraNum);
            if (result < 0) {
                Log.e("ave_ViE_GetCameraOrientation failed, but continue...");
            }

            if ("H263".equals(videoParams.plName)
                    || "H264".equals(videoParams.plName)
                    || "H265".equals(videoParams.plName)) {
                result = av.ave_ViE_SetExternalEncoder(channelVideoId, videoParams.txPt,
                        videoParams.plName, videoParams.initbitRate,
                        videoParams.maxbitRate, videoParams.minbitRate,
                        videoParams.width, videoParams.height,
                        videoParams.frameRate,
                        videoParams.hwEncAccelerate);
            } else {
                Log.w("Don't support this video codec " + videoParams.plName + " in encoder now");
            }
            if (result < 0) {
                Log.e("ave_ViE_SetExternalEncoder or ave_ViE_SetSendCodec failed, but continue...");
            }

            // If the camera fails, the slot switches to the fake-camera file when the file exists,
            // and the call goes on without a source otherwise. If the camera starts, its id
            // becomes the shared mCameraId and the rotation from buildVideoParams, 270, is
            // applied.
            int cameraId = av.ave_ViE_StartCamera(channelVideoId, videoParams.cameraNum);
            if (cameraId < 0) {
                Log.e("ave_ViE_StartCamera failed, but continue...");
                channel.useFakeCamera = true;
                if (SystemTools.isFileExists(mFakeCameraFile)) {
                    channel.fakeCameraFd = av.ave_ViE_StartPlayFile(mFakeCameraFile, channelVideoId, 1);
                    if (channel.fakeCameraFd < 0) {
                        Log.e("ave_ViE_StartPlayFile failed, but continue...");
                    }
                }

            } else {
                channel.useFakeCamera = false;
                mCameraId = cameraId;

                if (av.ave_ViE_SetRotation(mCameraId,
                        videoParams.degrees) < 0) {
                    Log.e("ave_ViE_SetRotation failed, but continue...");
                }
            }

            // Normal calls start sending at once. Preview sends too, but first swaps a real camera
            // for the file. A sendrecv value of 3 without preview sends nothing.
            if (isNeedSendRtp(videoParams)) {
                if (av.ave_ViE_StartSend(channelVideoId) < 0) {
                    Log.e("ave_ViE_StartSend failed, but continue...");
                }
            } else {
                if (isPreview(videoParams)) {
                    if (!channel.useFakeCamera) {
                        av.ave_ViE_DisconectCamera(channelVideoId);
                        if (SystemTools.isFileExists(mFakeCameraFile)) {
                            channel.fakeCameraFd = av.ave_ViE_StartPlayFile(mFakeCameraFile, channelVideoId, 1);
                            if (channel.fakeCameraFd < 0) {
                                Log.e("ave_ViE_StartPlayFile failed, but continue...");
                            }
                        }
                    }

                    if (av.ave_ViE_StartSend(channelVideoId) < 0) {
                        Log.e("ave_ViE_StartSend failed, but continue...");
                    }
                }
            }

            if (av.ave_ViE_SetCallback(channelVideoId) < 0) {
                Log.e("ave_ViE_SetCallback failed, but continue...");
            }

            // The video id and status bit are recorded only at the end. Any earlier break leaves
            // the slot marked as audio only.
            channel.channelVideoId = channelVideoId;
            channel.status |= MediaDefined.CHANNEL_TYPE_VIDEO;

            // Stores the views with the params, so resumeTalk and the audio-only restart in
            // startVTalk can rebuild this video call.
            Call call = getBusyCall(callId);
            if (null == call) {
                call = getFreeCall();
                if (null == call) {
                    Log.e("Get call failed");
                    break;
                }
            }
            call.callId = callId;
            call.mediaParams = params;
            call.viewsParams = viewsParams;

            Log.d("start video, video channel = " + channelVideoId + "; callId = " + callId);
            ret = 0;
        } while (false);

        return ret;
    }

    /**
     * Returns the video channel id, or -1. Monitors use the separate monitor slots and always send
     * the fake-camera file, never the camera. The voice channel gets no codec or send setup; it
     * only serves as the base for ave_ViE_CreateChannel.
     */
    public int startMonitor(int callId, MediaParamsWrap params, SurfaceViewsParams viewsParams) {
        int channelVideoId = -1;
        do {
            if (callId < 0 || null == params) {
                Log.e("Bad parameters");
                break;
            }

            Channel channel = getBusyMonitorChannel(callId);
            if (null != channel) {
                stopMonitor(callId, true);
            }

            // A negative create result returns -1 before any slot is claimed.
            int channelAudioId = av.ave_VoE_CreateChannel();
            if (channelAudioId < 0) {
                channelVideoId = -1;
                Log.e("ave_VoE_CreateChannel failed ");
                break;
            }

            // The slot is claimed before the video setup. If a later step returns -1, the slot
            // stays bound to callId, and stopMonitor(callId, true) releases it.
            channel = getFreeMonitorChannel();
            if (null == channel) {
                Log.e("Get free channel failed");
                av.ave_VoE_DeleteChannel(channelAudioId);
                break;
            }

            channel.channelAudioId = channelAudioId;
            channel.callId = callId;
            channel.status |= MediaDefined.CHANNEL_TYPE_MONITOR;

            channelVideoId = av.ave_ViE_CreateChannel(channelAudioId);
            if (channelVideoId < 0) {
                Log.e("ave_ViE_CreateChannel failed, but continue...");
            }
            channel.channelVideoId = channelVideoId;

            // Error cancel is switched off here, while startVTalk switches it on.
            if (av.ave_ViE_SetErrorCancel(ConstantsWrap.FALSE) < 0) {
                Log.e("ave_ViE_SetErrorCancel failed, but continue...");
            }

            // The params are built only after the slot and video channel exist, so a failure here
            // leaves both bound.
            VideoParams videoParams = buildVideoParams(params);
            if (null == videoParams) {
                Log.e("Build video params failed");
                channelVideoId = -1;
                Log.e("rtspc=====startMonitor");
                break;
            }

            channel = getBusyMonitorChannel(callId);

            if (null == channel) {
                Log.e("Get channel failed");
                channelVideoId = -1;
                break;
            }

            if (av.ave_ViE_H264PackageMode(videoParams.package_mode) < 0) {
                Log.e("ave_ViE_H264PackageMode failed, but continue...");
            }
            av.ave_ViE_SetVideoQuality(0);
            if (av.ave_ViE_SetH264Param(videoParams.h264Idr, videoParams.h264Level, videoParams.h264Profile, videoParams.h264RateControl) < 0) {
                Log.e("ave_ViE_SetH264Param failed, but continue...");
            }

            // viewsParams is dereferenced without a null check; a monitor needs only the remote
            // view.
            SurfaceView remoteView = viewsParams.remoteVideo;

            if (null == remoteView) {
                Log.e("remoteView is null");
                channelVideoId = -1;
                break;
            }

            viewsParams.remoteVideoWidth = videoParams.width;
            viewsParams.remoteVideoHeight = videoParams.height;

            if (av.ave_ViE_SetSendDestination(channelVideoId, videoParams.remotePort,
                    videoParams.remoteAddr) < 0) {
                Log.e("ave_ViE_SetSendDestination failed, but continue...");
            }

            if (av.ave_ViE_SetLocalReceiver(channelVideoId, videoParams.localPort) < 0) {
                Log.e("ave_ViE_SetLocalReceiver failed, but continue...");
            }

            if (av.ave_ViE_AddRemoteRenderer(channelVideoId, remoteView) < 0) {
                Log.e("ave_ViE_AddRemoteRenderer failed, but continue...");
            }

            if (av.ave_ViE_EnableNACK(channelVideoId, videoParams.nack) < 0) {
                Log.e("ave_ViE_EnableNACK failed, but continue...");
            }

            if (av.ave_ViE_EnablePLI(channelVideoId, ConstantsWrap.TRUE) < 0) {
                Log.e("ave_ViE_EnablePLI failed, but continue...");
            }

            if (av.ave_ViE_SetKeyFrameRequestMethod(channelVideoId, 2) < 0) {
                Log.e("ave_ViE_SetKeyFrameRequestMethod failed, but continue...");
            }

            if (av.ave_ViE_SetTMMBRStatus(channelVideoId, videoParams.tmmbr) < 0) {
                Log.e("ave_ViE_SetTMMBRStatus failed, but continue...");
            }

            if (av.ave_ViE_SetRembStatus(channelVideoId, ConstantsWrap.TRUE, ConstantsWrap.TRUE) < 0) {
                Log.e("ave_ViE_SetRembStatus failed, but continue...");
            }

            if (av.ave_ViE_SetMtu(channelVideoId, videoParams.mtu) < 0) {
                Log.e("ave_ViE_SetMtu failed, but continue...");
            }

            int result = av.ave_ViE_EnableColorEnhancement(channelVideoId, videoParams.colorEnh);
            if (result < 0) {
                Log.e("ave_ViE_EnableColorEnhancement failed, but continue...");
            }

            if ("H263".equals(videoParams.plName)
                    || "H264".equals(videoParams.plName)
                    || "H265".equals(videoParams.plName)) {
                // The decoder is set to a frame rate of 10 here, while the encoder below uses the
                // negotiated frameRate.
                result = av.ave_ViE_SetExternalDecoder(channelVideoId, videoParams.rxPt,
                        videoParams.plName, videoParams.initbitRate,
                        videoParams.maxbitRate, videoParams.minbitRate,
                        videoParams.width, videoParams.height,
                        10,videoParams.hwDecAccelerate);
            } else {
                Log.w("Don't support this video codec " + videoParams.plName + " in decoder now");
            }
            if (result < 0) {
                Log.e("ave_ViE_SetExternalDecoder or ave_ViE_SetReceiveCodec failed, but continue...");
            }

            if (av.ave_ViE_StartRender(channelVideoId) < 0) {
                Log.e("ave_ViE_StartRender failed, but continue...");
            }

            result = av.ave_ViE_StartReceive(channelVideoId);
            if (result < 0) {
                Log.e("ave_ViE_StartReceive failed, but continue...");
            }

            if ("H263".equals(videoParams.plName)
                    || "H264".equals(videoParams.plName)
                    || "H265".equals(videoParams.plName)) {
                result = av.ave_ViE_SetExternalEncoder(channelVideoId, videoParams.txPt, videoParams.plName, videoParams.initbitRate, videoParams.maxbitRate,
                        videoParams.minbitRate,  videoParams.width, videoParams.height, videoParams.frameRate,videoParams.hwEncAccelerate);
            } else {
                Log.w("Don't support this video codec " + videoParams.plName + " in encoder now");
            }
            if (result < 0) {
                Log.e("ave_ViE_SetExternalEncoder or ave_ViE_SetSendCodec failed, but continue...");
            }

            // Without the file the method returns -1 at once, skipping StartSend and callback
            // registration. The engine channels stay created and bound to the slot.
            channel.useFakeCamera = true;
            if (SystemTools.isFileExists(mFakeCameraFile)) {
                channel.fakeCameraFd = av.ave_ViE_StartPlayFile(mFakeCameraFile, channelVideoId, 1);
                if (channel.fakeCameraFd < 0) {
                    Log.e("ave_ViE_StartPlayFile failed, but continue...");
                }
            }else{
                return -1;
            }

            if (av.ave_ViE_StartSend(channelVideoId) < 0) {
                Log.e("ave_ViE_StartSend failed, but continue...");
            }


            if (av.ave_ViE_SetCallback(channelVideoId) < 0) {
                Log.e("ave_ViE_SetCallback failed, but continue...");
            }
        } while (false);
        return  channelVideoId;
    }

    /**
     * Tears down a monitor's video channel, then deletes its audio channel.
     * Returns -1 if no monitor slot is bound to callId.
     */
    public int stopMonitor(int callId, boolean resetState) {
        int ret = -1;

        do {
            // Only monitor slots are searched, so an id used by a normal call is not found here.
            Channel channel = getBusyMonitorChannel(callId);
            if (null == channel) {
                Log.e("channel is null");
                break;
            }

            int channelVideoId = channel.channelVideoId;

            if (av.ave_ViE_StopRender(channelVideoId) < 0) {
                Log.e("ave_ViE_StopRender failed, but continue...");
            }

            if (av.ave_ViE_StopReceive(channelVideoId) < 0) {
                Log.e("ave_ViE_StopReceive failed, but continue...");
            }

            if (av.ave_ViE_StopSend(channelVideoId) < 0) {
                Log.e("ave_ViE_StopSend failed, but continue...");
            }

            // The file source is stopped with whatever fakeCameraFd holds, including -1.
            if (av.ave_ViE_StopPlayFile(channel.fakeCameraFd) < 0) {
                Log.e("ave_ViE_StopPlayFile failed, but continue...");
            }

            if (av.ave_ViE_removeRemoteRenderer(channelVideoId) < 0) {
                Log.e("ave_ViE_removeRemoteRenderer failed, but continue...");
            }

            if (av.ave_ViE_DeleteChannel(channelVideoId) < 0) {
                Log.e("ave_ViE_DeleteChannel failed, but continue...");
            }
            // Clears the main monitor tag when the stopped monitor owned it, so the next
            // getMonitorView can claim it.
            if (mMainVideoMonitorId == callId) {
                mMainVideoMonitorId = -1;
            }

            if (av.ave_VoE_DeleteChannel(channel.channelAudioId) < 0) {
                Log.e("ave_VoE_DeleteChannel failed, but continue...");
            }

            // With resetState, the monitor slot returns to free, and any record in mCalls under
            // the same id is cleared too.
            if (resetState) {
                Call call = getBusyCall(callId);
                if (null != call) {
                    resetCall(call);
                }
                resetChannel(channel);
            }

            ret = 0;
        } while (false);
        return ret;
    }

    /**
     * Slots without the video bit go straight to stopTalk. For video the order is render, receive,
     * send, ZRTP, file source, renderer, channel, then camera. The audio side follows through
     * stopTalk, whose result is returned.
     */
    public int stopVTalk(int callId, boolean resetState) {
        int ret = -1;

        if (callId < 0) {
            //If callId is negative, then stop all channels.
            ret = stopAllVTalks(resetState);
            return ret;
        }
        do {
            Channel channel = getBusyChannel(callId);
            if (null == channel) {
                break;
            }
            // The video status bit, not channelVideoId, decides whether there is video to tear
            // down.
            if (0 == (channel.status & MediaDefined.CHANNEL_TYPE_VIDEO)) {
                ret = stopTalk(callId, resetState);
                break;
            }
            int channelId = channel.channelVideoId;


            if (av.ave_ViE_StopRender(channelId) < 0) {
                Log.e("ave_ViE_StopRender failed, but continue...");
            }

            if (av.ave_ViE_StopReceive(channelId) < 0) {
                Log.e("ave_ViE_StopReceive failed, but continue...");
            }

            if (av.ave_ViE_StopSend(channelId) < 0) {
                Log.e("ave_ViE_StopSend failed, but continue...");
            }

            // Only the ZRTP send side is disabled for video, and only when the shared flag says it
            // was enabled.
            if (mIsVideoZrtpEncrypt) {
                if (av.ave_ViE_DisableZSRTPSend(channelId) < 0) {
                    Log.e("ave_ViE_DisableZSRTPSend failed, but continue...");
                }
                mIsVideoZrtpEncrypt = false;
            }

            // The file source is stopped only if one is running, and the slot is put back to
            // camera mode.
            if (channel.fakeCameraFd >= 0) {
                if (av.ave_ViE_StopPlayFile(channel.fakeCameraFd) < 0) {
                    Log.e("ave_ViE_StopPlayFile failed, but continue...");
                }
                channel.fakeCameraFd = -1;
                channel.useFakeCamera = false;
            }

            if (av.ave_ViE_removeRemoteRenderer(channelId) < 0) {
                Log.e("ave_ViE_removeRemoteRenderer failed, but continue...");
            }

            Log.e("channelId = " + channelId);
            if (av.ave_ViE_DeleteChannel(channelId) < 0) {
                Log.e("ave_ViE_DeleteChannel failed, but continue...");
            }

            // Stops the single camera tracked in mCameraId and forgets it, whichever slot
            // connected it.
            if (av.ave_ViE_StopCamera(mCameraId, 0) < 0) {
                Log.e("ave_ViE_StopCamera failed, but continue...");
            }
            mCameraId = -1;

            // Frees the main-view tag, so the next getRemoteView can claim it.
            if (mMainVideoCallId == callId) {
                mMainVideoCallId = -1;
            }

            Log.d("stop video, channel = " + channelId + "; callId = " + callId);

            ret = stopTalk(callId, resetState);
        } while (false);

        return ret;
    }

    /**
     * Connects the shared camera to every slot that has video, then turns on the engine's
     * multiparty mode. Returns -1 only when the slot table is missing.
     */
    public int startConference() {
        int ret = 0;

        do {
            if (null ==mChannels) {
                ret = -1;
                break;
            }

            for (Channel channel : mChannels) {
                if ((null != channel) && isVideoChannel(channel)) {
                    av.ave_ViE_ConnectCamera(channel.channelVideoId, mCameraId);
                }
            }

            av.ave_VoE_SetMultipartyCall(true);
        } while (false);
        return ret;
    }

    /**
     * Mirror of startConference: disconnects the camera from every video slot and turns multiparty
     * mode off.
     */
    public int stopConference() {
        int ret = 0;

        do {
            if (null ==mChannels) {
                ret = -1;
                break;
            }
            for (Channel ch : mChannels) {
                if ((null != ch) && isVideoChannel(ch)) {
                    av.ave_ViE_DisconectCamera(ch.channelVideoId);
                }
            }
            av.ave_VoE_SetMultipartyCall(false);
        } while (false);
        return ret;
    }

    /**
     * Stops, then restarts, sending and playout for one call. Returns -1 only when no slot or
     * audio id exists; start failures are logged.
     */
    public int restartAudio(int callId) {
        int ret = -1;

        do {
            Channel channel = getBusyChannel(callId);
            if ((null == channel) || (channel.channelAudioId < 0)) {
                break;
            }
            av.ave_VoE_StopSend(channel.channelAudioId);
            av.ave_VoE_StopPlayout(channel.channelAudioId);

            if (av.ave_VoE_StartSend(channel.channelAudioId) < 0) {
                Log.e("ave_VoE_StartSend failed, but continue...");
            }
            if (av.ave_VoE_StartPlayout(channel.channelAudioId) < 0) {
                Log.e("ave_VoE_StartPlayout failed, but continue...");
            }

            ret = 0;
        } while (false);

        return ret;
    }

    /**
     * Audio is restarted first, and video sending only if that succeeded and the slot has a video
     * id. Rendering and receiving are not touched.
     */
    public int restartAudioAndVideo(int callId) {
        int ret = -1;

        do {
            ret = restartAudio(callId);
            if (ret != 0) {
                ret = -1;
                break;
            }

            Channel channel = getBusyChannel(callId);
            if ((null == channel) || (channel.channelVideoId < 0)) {
                ret = -1;
                break;
            }

            av.ave_ViE_StopSend(channel.channelVideoId);
            if (av.ave_ViE_StartSend(channel.channelVideoId) < 0) {
                Log.e("ave_ViE_StartSend failed, but continue...");
            }

            ret = 0;
        } while (false);

        return ret;
    }

    /**
     * Starts sending and playout with no stop first. Returns 0 once a slot with an audio id
     * exists, whatever the engine reports.
     */
    public int startAudio(int callId) {
        int ret = -1;

        do {
            Channel channel = getBusyChannel(callId);
            if ((null == channel) || (channel.channelAudioId < 0)) {
                break;
            }

            if (av.ave_VoE_StartSend(channel.channelAudioId) < 0) {
                Log.e("ave_VoE_StartSend failed, but continue...");
            }
            if (av.ave_VoE_StartPlayout(channel.channelAudioId) < 0) {
                Log.e("ave_VoE_StartSend failed, but continue...");
            }

            ret = 0;
        } while (false);

        return ret;
    }

    /**
     * Starts audio first, then picks the video source from useFakeCamera before sending. The
     * method returns -1 if there is no slot or no video id.
     */
    public int startAudioAndVideo(int callId) {
        int ret = -1;

        do {
            ret = startAudio(callId);
            if (ret != 0) {
                ret = -1;
                break;
            }

            Channel channel = getBusyChannel(callId);
            if ((null == channel) || (channel.channelVideoId < 0)) {
                ret = -1;
                break;
            }

            // In file mode, a new file source starts only if none is running and the file exists.
            // In camera mode, any file source is stopped and the shared camera is reconnected.
            if (channel.useFakeCamera) {
                if ((channel.fakeCameraFd < 0)
                        && SystemTools.isFileExists(mFakeCameraFile)) {
                    channel.fakeCameraFd = av.ave_ViE_StartPlayFile(mFakeCameraFile,
                            channel.channelVideoId, 1);
                    if (channel.fakeCameraFd < 0) {
                        Log.e("ave_ViE_StartPlayFile failed, but continue...");
                    }
                }
            } else {
                if (channel.fakeCameraFd >= 0) {
                    av.ave_ViE_StopPlayFile(channel.fakeCameraFd);
                    channel.fakeCameraFd = -1;
                }
                av.ave_ViE_ConnectCamera(channel.channelVideoId, mCameraId);
            }

            if (av.ave_ViE_StartSend(channel.channelVideoId) < 0) {
                Log.e("ave_ViE_StartSend failed, but continue...");
            }

            ret = 0;
        } while (false);

        return ret;
    }

    public SurfaceViewsParams reloadCallSurfaceView(int callId, boolean isLandscape) {
        SurfaceViewsParams views = null;

        do {
            // Zero is rejected here as well as negative ids, unlike the other lookups.
            if (callId <= 0) {
                views = null;
                break;
            }
            Channel channel = getBusyChannel(callId);
            if ((null == channel) || !isVideoChannel(channel)) {
                views = null;
                break;
            }

            // The camera and remote renderer are dropped before the new views are built, so a
            // later break leaves the call without both.
            if (av.ave_ViE_StopCamera(mCameraId, 0) < 0) {
                Log.e("ave_ViE_StopCamera failed, but continue...");
            }
            if (av.ave_ViE_removeRemoteRenderer(channel.channelVideoId) < 0) {
                Log.e("ave_ViE_removeRemoteRenderer failed, but continue...");
            }

            Call call = getBusyCall(callId);
            if (null == call) {
                views = null;
                break;
            }

            VideoParams videoParams = buildVideoParams(call.mediaParams);
            if (null == videoParams) {
                views = null;
                break;
            }

            SurfaceView localView = getLocalView(true);
            // The remote cache is indexed by the video channel id, so only ids 0 to 3 yield a
            // view; callId becomes the view's tag.
            SurfaceView remoteView = getRemoteView(channel.channelVideoId, true, callId);

            if ((null == localView) || (null == remoteView)) {
                Log.e("localView or remoteView is null");
                views = null;
                break;
            }

            // The camera id replaces mCameraId even when it is negative, in which case the
            // rotation call below receives that value.
            mCameraId = av.ave_ViE_StartCamera(channel.channelVideoId, videoParams.cameraNum);
            if (mCameraId < 0) {
                Log.e("ave_ViE_StartCamera failed, but continue...");
            }

            // Landscape forces 270; otherwise videoParams.degrees is used, which buildVideoParams
            // also sets to 270.
            if (av.ave_ViE_SetRotation(mCameraId,
                    isLandscape ? 270 : videoParams.degrees) < 0) {
                Log.e("ave_ViE_SetRotation failed, but continue...");
            }

            if (av.ave_ViE_AddRemoteRenderer(channel.channelVideoId, remoteView) < 0) {
                Log.e("ave_ViE_AddRemoteRenderer failed, but continue...");
            }

            if (av.ave_ViE_StartRender(channel.channelVideoId) < 0) {
                Log.e("ave_ViE_StartRender failed, but continue...");
            }

            // A new views object is returned to the caller; the stored call record keeps its
            // earlier views.
            views = new SurfaceViewsParams();
            views.localVideo = localView;
            views.remoteVideo = remoteView;
            views.remoteVideoWidth = videoParams.width;
            views.remoteVideoHeight = videoParams.height;
        } while (false);

        return views;
    }

    // Private method
    private int createAudioCodecParamsTable(AudioCodecParams[] audioCodecParams) {
        // Fills indexes 0 to 9 in a fixed order that getCodecParams relies on for its first match,
        // so the array needs at least ten slots. ptime bounds are in milliseconds and freq is the
        // clock rate in Hz.
        if (null == audioCodecParams) {
            return -1;
        }

        audioCodecParams[0] = new AudioCodecParams();
        audioCodecParams[0].name = "PCMA";
        audioCodecParams[0].payload = 8;
        audioCodecParams[0].minPtime = 20;
        audioCodecParams[0].maxPtime = 30;
        audioCodecParams[0].freq = 8000;

        audioCodecParams[1] = new AudioCodecParams();
        audioCodecParams[1].name = "PCMU";
        audioCodecParams[1].payload = 0;
        audioCodecParams[1].minPtime = 20;
        audioCodecParams[1].maxPtime = 30;
        audioCodecParams[1].freq = 8000;

        audioCodecParams[2] = new AudioCodecParams();
        audioCodecParams[2].name = "G722";
        audioCodecParams[2].payload = 9;
        audioCodecParams[2].minPtime = 20;
        audioCodecParams[2].maxPtime = 30;
        audioCodecParams[2].freq = 16000;

        audioCodecParams[3] = new AudioCodecParams();
        // Both G723 entries share payload 4, so a match by payload alone stops at this entry,
        // index 3.
        audioCodecParams[3].name = "G723_53";
        audioCodecParams[3].payload = 4;
        audioCodecParams[3].minPtime = 30;
        audioCodecParams[3].maxPtime = 60;
        audioCodecParams[3].freq = 8000;

        audioCodecParams[4] = new AudioCodecParams();
        audioCodecParams[4].name = "G723_63";
        audioCodecParams[4].payload = 4;
        audioCodecParams[4].minPtime = 30;
        audioCodecParams[4].maxPtime = 60;
        audioCodecParams[4].freq = 16000;

        audioCodecParams[5] = new AudioCodecParams();
        audioCodecParams[5].name = "AMR-NB";
        audioCodecParams[5].payload = 124;
        audioCodecParams[5].minPtime = 20;
        audioCodecParams[5].maxPtime = 60;
        audioCodecParams[5].freq = 8000;

        audioCodecParams[6] = new AudioCodecParams();
        audioCodecParams[6].name = "G729";
        audioCodecParams[6].payload = 18;
        audioCodecParams[6].minPtime = 20;
        audioCodecParams[6].maxPtime = 80;
        audioCodecParams[6].freq = 8000;

        audioCodecParams[7] = new AudioCodecParams();
        audioCodecParams[7].name = "iLBC";
        audioCodecParams[7].payload = 122;
        audioCodecParams[7].minPtime = 20;
        audioCodecParams[7].maxPtime = 20;
        audioCodecParams[7].freq = 8000;

        audioCodecParams[8] = new AudioCodecParams();
        audioCodecParams[8].name = "AMR-WB";
        audioCodecParams[8].payload = 125;
        audioCodecParams[8].minPtime = 20;
        audioCodecParams[8].maxPtime = 20;
        audioCodecParams[8].freq = 16000;

        audioCodecParams[9] = new AudioCodecParams();
        audioCodecParams[9].name ="OPUS";
        audioCodecParams[9].payload = 126;
        audioCodecParams[9].minPtime = 20;
        audioCodecParams[9].maxPtime = 20;
        audioCodecParams[9].freq = 48000;

        return 0;
    }

    private int destroyAudioCodecParamsTable(AudioCodecParams[] audioCodecParams) {
        if (null == audioCodecParams) {
            return -1;
        }

        // Only the entries are nulled; the caller drops the array itself.
        for (int i = 0; i < audioCodecParams.length; i++) {
            audioCodecParams[i] = null;
        }

        return 0;
    }

    private int createChannels(Channel[] channels) {
        if (null == channels) {
            return -1;
        }

        // Every new slot starts free: ids -1 and status CHANNEL_TYPE_NONE.
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new Channel();
            resetChannel(channels[i]);
        }

        return 0;
    }

    private int destroyChannels(Channel[] channels) {
        if (null == channels) {
            return -1;
        }

        for (int i = 0; i < channels.length; i++) {
            channels[i] = null;
        }

        return 0;
    }

    private int createCalls(Call[] calls) {
        if (null == calls) {
            return -1;
        }

        // Every record starts free, with callId -1 and no params.
        for (int i = 0; i < calls.length; i++) {
            calls[i] = new Call();
            resetCall(calls[i]);
        }

        return 0;
    }

    private int destroyCalls(Call[] calls) {
        if (null == calls) {
            return -1;
        }

        for (int i = 0; i < calls.length; i++) {
            calls[i] = null;
        }

        return 0;
    }

    private AudioCodecParams getCodecParams(String codecName, int payload) {
        if (null == codecName) {
            Log.e("Bad parameters");
            return null;
        }

        // The first entry whose name or payload matches wins. Name G729 with payload 18 returns
        // index 6; an unknown name with payload 4 returns index 3.
        for (AudioCodecParams codecParams : mAudioCodecParamsTable) {
            if ((codecName.equals(codecParams.name))
                    || (payload == codecParams.payload)) {
                return codecParams;
            }
        }

        return null;
    }

    private int initChannels(Channel[] channels) {
        if (null == channels) {
            Log.e("Bad parameters");
            return -1;
        }

        // Returns every slot to free and discards their ids without telling the engine.
        for (Channel channel : channels) {
            resetChannel(channel);
        }

        return 0;
    }

    private int initChannelCalls(Channel[] channels) {
        if (null == channels) {
            Log.e("Bad parameters");
            return -1;
        }
        int size = channels.length;
        // Only callId is cleared; after initChannels it is already -1.
        for (int index = 0; index < size; index++) {
            channels[index].callId = -1;
        }

        return 0;
    }

    private int resetChannel(Channel channel) {
        if (null == channel) {
            Log.e("Bad parameters");
            return -1;
        }

        // A fully reset slot is free for getFreeChannel and is matched by getBusyChannel only for
        // callId -1.
        channel.channelAudioId = -1;
        channel.channelVideoId = -1;
        channel.callId = -1;
        channel.status = MediaDefined.CHANNEL_TYPE_NONE;
        channel.useFakeCamera = false;
        channel.fakeCameraFd = -1;

        return 0;
    }

    private Channel getBusyChannel(int callId) {
        if (null == mChannels) {
            Log.e("Bad init, mChannels is null");
            return null;
        }

        // Matches on callId alone, and the first slot wins. A callId of -1 matches the first free
        // slot, because free slots carry -1.
        for (Channel channel : mChannels) {
            if (callId == channel.callId) {
                return channel;
            }
        }

        return null;
    }

    private Channel getFreeChannel() {
        if (null == mChannels) {
            Log.e("Bad init, mChannels is null");
            return null;
        }

        // Free means a status of exactly CHANNEL_TYPE_NONE; the ids are not checked.
        for (Channel channel : mChannels) {
            if (MediaDefined.CHANNEL_TYPE_NONE == channel.status) {
                return channel;
            }
        }

        return null;
    }

    private boolean hasBusyChannel() {
        if (null == mChannels) {
            Log.e("Bad init, mChannels is null");
            return false;
        }

        // Walks the slots by index through isBusyChannel, and returns true at the first busy one.
        for (int i = 0; i < mChannels.length; i++) {
            if (isBusyChannel(i)) {
                return true;
            }
        }

        return false;
    }

    private boolean isBusyChannel(int channelId) {
        if (null == mChannels) {
            Log.e("Bad init, mChannels is null");
            return true;
        }

        // Only an in-range slot with NONE status counts as free. Out-of-range indexes, like a
        // missing table, count as busy.
        if ((channelId >= 0)
                && (mChannels.length - 1 >= channelId)
                && (MediaDefined.CHANNEL_TYPE_NONE == mChannels[channelId].status)) {
            return false;
        }

        return true;
    }

    private Channel getBusyMonitorChannel(int callId) {
        if (null == mMonitorChannels) {
            Log.e("Bad init, mMonitorChannels is null");
            return null;
        }

        // Same matching as getBusyChannel, on the monitor slots.
        for (Channel channel : mMonitorChannels) {
            if (callId == channel.callId) {
                return channel;
            }
        }

        return null;
    }

    private Channel getFreeMonitorChannel() {
        if (null == mMonitorChannels) {
            Log.e("Bad init, mMonitorChannels is null");
            return null;
        }

        // Same rule as getFreeChannel, on the monitor slots.
        for (Channel channel : mMonitorChannels) {
            if (MediaDefined.CHANNEL_TYPE_NONE == channel.status) {
                return channel;
            }
        }

        return null;
    }

    private int resetCall(Call call) {
        if (null == call) {
            return -1;
        }

        // A reset record is free for getFreeCall and drops its params and views.
        call.callId = -1;
        call.mediaParams = null;
        call.viewsParams = null;

        return 0;
    }

    private Call getBusyCall(int callId) {
        if (null == mCalls) {
            Log.e("Bad init, mCalls is null");
            return null;
        }

        // The first record whose callId matches wins; -1 matches a free record.
        for (Call call : mCalls) {
            if (callId == call.callId) {
                return call;
            }
        }

        return null;
    }

    private Call getFreeCall() {
        if (null == mCalls) {
            Log.e("Bad init, mCalls is null");
            return null;
        }

        // A free record is one with callId -1.
        for (Call call : mCalls) {
            if (-1 == call.callId) {
                return call;
            }
        }

        return null;
    }

    private boolean isVideoChannel(Channel channel) {
        // Needs both a valid video id and the video status bit, so a slot with only one of them
        // does not count.
        return (null != channel)
                && (0 <= channel.channelVideoId)
                && (0 != (channel.status & MediaDefined.CHANNEL_TYPE_VIDEO));
    }

    private Channel getVideoChannel() {
        if (null == mChannels) {
            Log.e("Bad init, mChannels is null");
            return null;
        }

        // Returns the first video slot in index order, or null.
        for (Channel channel : mChannels) {
            if (isVideoChannel(channel)) {
                return channel;
            }
        }

        return null;
    }

    private int stopAllVTalks(boolean resetState) {
        int ret = -1;

        do {
            if ((null == mChannels) || (null == mCalls)) {
                ret = -1;
                break;
            }

            // Walks the slots from last to first. A slot with no matching call record is skipped.
            for (int index = mChannels.length - 1; index >= 0; index--) {
                if (null == mChannels[index]) {
                    continue;
                }

                int callId = mChannels[index].callId;

                // Free slots carry -1, and a record found for -1 is skipped by the check below.
                Call call = getBusyCall(callId);
                if ((null == call) || (call.callId < 0)) {
                    continue;
                }

                stopVTalk(call.callId, resetState);
            }

            ret = 0;
        } while (false);

        return ret;
    }

    private int startVibrate() {
        if ((null != mVibrator) && mVibrator.hasVibrator()) {
            // The pattern alternates 500 ms waits and 500 ms vibrations; repeat index 0 loops it
            // until stopVibrate cancels it.
            long[] pattern = {500, 500, 500, 500};
            mVibrator.vibrate(pattern, 0);

            return 0;
        }

        return -1;
    }

    private int stopVibrate() {
        if ((null != mVibrator) && mVibrator.hasVibrator()) {
            // Cancels any vibration. Returns -1 when the device has no vibrator.
            mVibrator.cancel();

            return 0;
        }

        return -1;
    }

    private int playDistinctiveRinging(int distinctiveRinging) {
        int ret = 0;

        // Builds a file name such as Bellcore-dr2.wav from 2 and passes it to playRing with repeat
        // 0, where it is parsed as a Uri.
        String distinctiveRingingSwitch = "Bellcore-dr" + distinctiveRinging + ".wav";

        ret = playRing(0, distinctiveRingingSwitch);

        return ret;
    }

    private int playRingByMediaPlayer(final int repeat, final String uri) {
        // A null or empty uri goes straight to the ringtone path.
        if (uri == null || uri.isEmpty()) {
            return playRingByRingtonePlayer(repeat, uri);
        }
        // The player is reused across rings until stopRing releases it.
        if (null == mMediaPlayer) {
            mMediaPlayer = new MediaPlayer();
        }

        try {
            // If the data source cannot be set, the call falls back to the ringtone path.
            mMediaPlayer.setDataSource(mApplicationContext, Uri.parse(uri));
        } catch (Exception e) {
            Log.e("Catch an exception: " + e);
            return playRingByRingtonePlayer(repeat, uri);
        }

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        // Loops only when repeat equals ConstantsWrap.TRUE.
        if (ConstantsWrap.TRUE == repeat) {
            mMediaPlayer.setLooping(true);
        }else {
            mMediaPlayer.setLooping(false);
        }

        try {
            // Playback starts in the prepared callback, since prepareAsync returns before the
            // player is ready.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.prepareAsync();

            // A playback error falls back to the ringtone player; returning false lets MediaPlayer
            // go on to its completion handling.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playRingByRingtonePlayer(repeat,uri);
                    return false;
                }
            });

        }catch (Exception e) {
            Log.e("Catch an exception: " + e);
            return playRingByRingtonePlayer(repeat, uri);
        }

        return 0;
    }

    private int playRingByRingtonePlayer(int repeat, String uri) {
        if (null == mApplicationContext) {
            Log.e("Un init this model");
            return -1;
        }

        // Starts from the system default ringtone, and replaces it with uri when one is given.
        Uri resolvedUri = Settings.System.DEFAULT_RINGTONE_URI;
        mRingtonePlayer = RingtoneManager.getRingtone(mApplicationContext, resolvedUri);
        if ((null != uri) && !uri.isEmpty()) {
            mRingtonePlayer = RingtoneManager.getRingtone(mApplicationContext, Uri.parse(uri));
        }

        if (null == mRingtonePlayer) {
            return -1;
        }

        Log.d("Play ringtone, uri is " + resolvedUri);
        mRingtonePlayer.setStreamType(AudioManager.STREAM_RING);
        // Looping is set through the reflection helper; if that fails, the tone still plays once.
        setRingtoneRepeat(mRingtonePlayer, ConstantsWrap.TRUE == repeat);
        mRingtonePlayer.play();

        return 0;
    }

    private boolean isNeedSendRtp(AudioParams params) {
        // Sends unless preview is TRUE or sendrecv is 3; for example, no preview with sendrecv 1
        // gives true.
        return !isPreview(params)
                && (3 != params.sendrecv);
    }

    /**
     * A null params object counts as no preview.
     */
    private boolean isPreview(AudioParams params) {
        return (null != params) && (ConstantsWrap.TRUE == params.preview);
    }

    private boolean isNeedSendRtp(VideoParams params) {

        // Same rule as the audio overload, applied to video params.
        return !isPreview(params)
                && (3 != params.sendrecv);
    }

    private boolean isPreview(VideoParams params) {
        return (null != params) && (ConstantsWrap.TRUE == params.preview);
    }

    private AudioParams buildAudioParams(MediaParamsWrap mediaParams) {
        if (null == mediaParams) {
            return null;
        }

        // Copies the negotiated address, ports, codec and processing flags into the engine's audio
        // parameter object.
        AudioParams audioParams = new AudioParams();

        audioParams.remoteAddr = mediaParams.getRemote_ipaddr();

        //SET_RX
        audioParams.localPort = mediaParams.getLocal_rtp_port();

        //SET_TX
        audioParams.remotePort = mediaParams.getRemote_rtp_port();

        audioParams.codecName = mediaParams.getDec_name();

        audioParams.rxPt = mediaParams.getDec_payload();

        audioParams.ptime = mediaParams.getCodec_rate();

        audioParams.ecMode = mediaParams.getEcho_cancellation();

        // CNG becomes either 0 or 96, depending on whether cng is zero.
        if (mediaParams.getCng() != 0) {
            audioParams.cng = 96;
        } else {
            audioParams.cng = 0;
        }

        audioParams.vad = mediaParams.getVad();

        audioParams.agcSend = mediaParams.getAgc_send();

        audioParams.agcRecv = mediaParams.getAgc_recv();

        audioParams.agcTarget = mediaParams.getAgc_target();

        audioParams.filtForgetFactor = mediaParams.getFilter_forget_factor();

        // Both directions read the same voice_encrypt mode with their own SRTP strings. A parse
        // failure is only logged, and the object is still returned.
        audioParams.voiceEncryptEnc = new VoiceEncrypt();
        if (0 != parseVoiceEncryptParams(mediaParams.getVoice_encrypt(), mediaParams.getSrtp_enc_param(), audioParams.voiceEncryptEnc)) {
            Log.w("SRTP Enc params parsed failed!");
        }

        audioParams.voiceEncryptDec = new VoiceEncrypt();
        if (0 != parseVoiceEncryptParams(mediaParams.getVoice_encrypt(), mediaParams.getSrtp_dec_param(), audioParams.voiceEncryptDec)) {
            Log.w("SRTP Dec params parsed failed!");
        }

        audioParams.preview = mediaParams.getPreview();
        audioParams.sendrecv = mediaParams.getSend_recv();
        audioParams.rtpConfuse = mediaParams.getRtp_confuse();

        return audioParams;
    }

    private VideoParams buildVideoParams(MediaParamsWrap mediaParams) {
        if (null == mediaParams) {
            return null;
        }
        VideoParams videoParams = new VideoParams();

        videoParams.localPort = mediaParams.getLocal_rtp_videoport();

        videoParams.remotePort = mediaParams.getRemote_rtp_videoport();

        videoParams.rxPt = mediaParams.getVideo_dec_payload();

        videoParams.txPt = mediaParams.getVideo_enc_payload();

        videoParams.remoteAddr = mediaParams.getRemote_ipaddr();

        videoParams.plName = mediaParams.getVideo_dec_name();

        // A missing or non-positive maximum becomes 2048. The minimum is 90 percent in integer
        // math: 2048 gives 1843, and 1000 gives 900.
        videoParams.maxbitRate = mediaParams.getVideo_max_br();
        if (0 >= videoParams.maxbitRate) {
            videoParams.maxbitRate = 2048;
        }
        videoParams.minbitRate = videoParams.maxbitRate * 9 / 10;

        // The starting bitrate is fixed at 512 and does not depend on the params.
        videoParams.initbitRate = 512;

        // The profile level picks the frame size; any unknown level falls back to 640x480.
        int profileLevel = mediaParams.getProfile_level();
        if (ProfileLevelWrap.PROFILE_LEVEL_QCIF == profileLevel) {
            videoParams.width = 176;
            videoParams.height = 144;
        } else if (ProfileLevelWrap.PROFILE_LEVEL_QVGA == profileLevel) {
            videoParams.width = 320;
            videoParams.height = 240;
        } else if (ProfileLevelWrap.PROFILE_LEVEL_CIF == profileLevel) {
            videoParams.width = 352;
            videoParams.height = 288;
        } else if (ProfileLevelWrap.PROFILE_LEVEL_VGA == profileLevel) {
            videoParams.width = 640;
            videoParams.height = 480;
        } else if (ProfileLevelWrap.PROFILE_LEVEL_4CIF == profileLevel) {
            videoParams.width = 704;
            videoParams.height = 576;
        } else if (ProfileLevelWrap.PROFILE_LEVEL_720P == profileLevel) {
            videoParams.width = 1280;
            videoParams.height = 720;
        } else {
            videoParams.width = 640;
            videoParams.height = 480;
        }

        videoParams.frameRate = mediaParams.getFramerate();

        // The camera number and rotation are fixed and not taken from the params.
        videoParams.cameraNum = 1;

        videoParams.degrees = 270;

        videoParams.mtu = mediaParams.getMtu();

        videoParams.hwEncAccelerate = mediaParams.getHw_enc_accelerate();
        videoParams.hwDecAccelerate = mediaParams.getHw_dec_accelerate();

        // NACK is taken from the params only for H264; every other codec gets 0.
        if ("H264".equals(videoParams.plName)) {
            videoParams.nack = mediaParams.getNack();
        } else {
            videoParams.nack = 0;
        }
        videoParams.tmmbr = mediaParams.getTmmbr();

        videoParams.colorEnh = mediaParams.getColor_enh();

        videoParams.imageQuality = mediaParams.getImage_quality();

        videoParams.package_mode = mediaParams.getPacketization_mode();
        videoParams.h264Profile = mediaParams.getH264_profile();
        // The integer level from the params is converted to the float form that
        // ave_ViE_SetH264Param expects.
        videoParams.h264Level = MediaTools.getH264LevelMapsInt2Float(mediaParams.getH264_level());
        videoParams.h264Idr = mediaParams.getH264_idr();
        videoParams.h264RateControl = mediaParams.getH264_ratecontrol();
        // Video reads the same SRTP strings as audio; failures are only logged.
        videoParams.videoEncryptEnc = new VoiceEncrypt();
        if (0 != parseVoiceEncryptParams(mediaParams.getVoice_encrypt(), mediaParams.getSrtp_enc_param(), videoParams.videoEncryptEnc)) {
            Log.w("SRTP Enc params parsed failed!");
        }

        videoParams.videoEncryptDec = new VoiceEncrypt();
        if (0 != parseVoiceEncryptParams(mediaParams.getVoice_encrypt(), mediaParams.getSrtp_dec_param(), videoParams.videoEncryptDec)) {
            Log.w("SRTP Dec params parsed failed!");
        }

        videoParams.preview = mediaParams.getPreview();
        videoParams.sendrecv = mediaParams.getSend_recv();
        videoParams.rtpConfuse = mediaParams.getRtp_confuse();
        return videoParams;
    }

    public int getVolumeMaxValue() {
        // Read once during init; it is 0 if init returned early.
        return mVolumeMax;
    }

    public int getVolumeCurrentValue() {
        // Returns 0 when there is no AudioManager; otherwise returns the current voice-call stream
        // index.
        if (null == mAudioManager) {
            Log.e("bad params");
            return 0;
        }
        return mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    private int setRingtoneRepeat(Ringtone ringtonePlayer, boolean repeat) {
        // Reads Ringtone's private mLocalPlayer field by reflection to set looping. A missing
        // field, a denied access or a null player is caught, and the method returns -1.
        try {
            Field localPlayerField = Ringtone.class.getDeclaredField("mLocalPlayer");
            localPlayerField.setAccessible(true);
            MediaPlayer mediaPlayer = (MediaPlayer) localPlayerField.get(ringtonePlayer);
            mediaPlayer.setLooping(repeat);
        } catch (Exception e) {
            Log.e("Catch an exception when set ringtone repeat: " + e);
            return -1;
        }
        return 0;
    }

    private int initUdpLog() {
        // The log is marked ready only when native init succeeds; the return value is then the
        // setUdpLog result.
        int ret = av.udp_log_init();
        if (ret < 0) {
            mIsUdpInit = false;
            return -1;
        }

        mIsUdpInit = true;

        return setUdpLog();
    }

    public int setUdpLog() {
        // Returns -1 without touching the engine until initUdpLog has succeeded.
        if (!mIsUdpInit) {
            Log.e("Udp log hasn't been init");
            return -1;
        }

        // Settings come from the remote_log_data preferences. The defaults are logging off, port
        // 106 and an empty server.
        boolean enable = SharedPreferencesTools.getBoolean(mApplicationContext,
                "remote_log_data", "log_enable", false);
        int port = SharedPreferencesTools.getInt(mApplicationContext,
                "remote_log_data", "log_port", 106);
        String server = SharedPreferencesTools.getString(mApplicationContext,
                "remote_log_data", "log_server", "");
        // An empty server returns -1 before the server or the enable flag is sent to the engine.
        if (TextUtils.isEmpty(server)) {
            return -1;
        }

        av.udp_log_server(server, port);
        av.udp_log_enable(enable);
        return 0;
    }

    private int parseVoiceEncryptParams(int voiceEncrypt, String params, VoiceEncrypt encryptParams) {
        // Returns 0 for no protection, for ZRTP, or for a parsed SRTP line, and -1 for any
        // malformed input.
        if (null == encryptParams) {
            Log.e("voiceEncrypt is null");
            return -1;
        }
        Log.i("zrtp voiceEncrypt " + voiceEncrypt);

        // With no SRTP string, the voiceEncrypt mode alone decides the outcome, and it returns 0
        // either way.
        if ((null == params) || params.isEmpty()) {
            // Mode 3 selects ZRTP
            if (3 == voiceEncrypt) {
                encryptParams.srtp = false;
                encryptParams.zrtp = true;
                return 0;
            }

            encryptParams.srtp = false;
            encryptParams.zrtp = false;
            return 0;
        }

        // The input must have exactly three space-separated tokens. For example, "1
        // AES_CM_128_HMAC_SHA1_80 inline:K|2^20" splits into 3, and a fourth token gives length 4
        // and returns -1.
        String[] encryptInfos = params.split(" ");
        int encryptInfosLen = 3;
        if (encryptInfosLen != encryptInfos.length) {
            Log.e("params are invalid, length = " + encryptInfos.length);
            return -1;
        }

        // The first token must be an integer, but its value is not stored.
        if (!SystemTools.isInteger(encryptInfos[0])) {
            return -1;
        }

        // Only two suites are accepted: the 80-bit tag maps to cipherType 1 and the 32-bit tag to
        // 0. Any other name returns -1.
        String cipher = encryptInfos[1];
        if ("AES_CM_128_HMAC_SHA1_80".equals(cipher)) {
            encryptParams.cipherType = 1;
        } else if ("AES_CM_128_HMAC_SHA1_32".equals(cipher)) {
            encryptParams.cipherType = 0;
        } else {
            return -1;
        }

        String key = encryptInfos[2];
        // Removes the "inline:" prefix and any "|" lifetime or key-index suffix before base64
        // decoding, so the key bytes come only from the key text.
        key = key.replace("inline:", "");
        int suffixIndex = key.indexOf('|');
        if (suffixIndex >= 0) {
            key = key.substring(0, suffixIndex);
        }
        // Decoding invalid base64 throws IllegalArgumentException, which is not caught here and
        // reaches the caller.
        encryptParams.key = Base64.decode(key.getBytes(),Base64.DEFAULT);

        // The remaining fields are fixed for every SRTP line and do not depend on the input. srtp
        // is set true and zrtp false.
        encryptParams.useForRTCP = true;
        encryptParams.cipherKeyLen = 0;
        encryptParams.authType = 3;
        encryptParams.authKeyLen = 0;
        encryptParams.authKeyTag = 0;
        encryptParams.securityLevel = 0;
        encryptParams.srtp = true;
        encryptParams.zrtp = false;

        return 0;

    }
}
