/*
 * Keeps the list of active calls and turns SIP call events (incoming, trying, ringback,
 * established, failed, finished) into media actions, phone-status changes and view updates. Each
 * event handler takes the shared lock and finds the listed CallDataWrap by call id. It merges the
 * stack's new fields into that entry, drives MediaModel for tones, rings and audio or video talk,
 * sets the phone status in StatusModel, and posts a MessageEvent on EventBus so the call screen
 * redraws. User actions such as making, accepting, switching, unlocking and hanging up go the
 * other way, into SipModel and MediaModel. A call is always hung up before its entry is removed;
 * if another call is still listed it becomes the shown call, otherwise the phone returns to ready
 * and a hang-up message is posted. Door opening over HTTP, RTSP monitoring through RtspcModel and
 * capture or visitor-auth messages to dclient sit beside the call flow.
 */
package com.belvalix.mobile.libcommon.model.media;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MakeCallBean;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.VideoData;
import com.belvalix.mobile.libcommon.defined.ToneDefined;
import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.AudioModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.config.VideoModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.params.CallActivityParams;
import com.belvalix.mobile.libcommon.params.SurfaceViewsParams;
import com.belvalix.mobile.libcommon.utils.CallDataTools;
import com.belvalix.mobile.libcommon.utils.DtmfTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.utils.UnlockParamsTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_CAPTURE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SEND_MSG_TYPE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclient;
import com.belvalix.mobile.libcommon.wrapper.jni.VOICE_PARAMS;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_DATA;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_SEND_MSG;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.CallStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.CallVideoModeWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.LineStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MediaParamsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MonitorDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.PhoneStatusWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance. Every collaborator model is fetched once in
 * the constructor and kept in a field. Methods that read or change mCallList hold mModelSelfLock,
 * and these blocks nest freely because Java monitors are reentrant: finishCall holds the lock
 * while makeHangupCall, removeCallDataFromList and showCallActivity each take it again.
 */
public class CallModel extends BaseModel implements ICallModel {
    /**
     * Built lazily by getInstance; that method is synchronized on the class, so concurrent first
     * calls still share one instance.
     */
    private static CallModel mInstance = null;
    /**
     * The lock is this instance itself, so a synchronized(mModelSelfLock) block here and any
     * synchronized instance method on the same object exclude each other.
     */
    protected final Object mModelSelfLock = this;
    /**
     * Holds the last open-door result written by the HTTP callback: the parsed result code, or -1
     * for an empty body, a parse error or a request failure. It is written from the request's
     * callback rather than from the openDoor caller.
     */
    private int mOpenResult = -1;
    /**
     * Last id handed out for an outgoing call. getRandomCallId increments it and folds it back
     * into the phone call-id range, and only makeCall calls it while holding the lock.
     */
    private int mCallIdRecord = 0;

    /**
     * Calls in the order they were added. Index 0 becomes the shown call when another call ends.
     * Lookups match on getCid(), and addCallDataToList rejects only an entry the list already
     * contains, not a second entry that carries the same id.
     */
    private ArrayList<CallDataWrap> mCallList = null;

    private DeviceModel mDeviceModel = null;
    private VideoModel mVideoModel = null;
    private StatusModel mStatusModel = null;

    private RtspcModel mRtspcModel = null;
    private AccountModel mAccountModel = null;
    private SipModel mSipModel = null;
    private MediaModel mMediaModel = null;
    private SettingModel mSettingModel = null;
    private AudioModel mAudioModel = null;
    private NetModel mNetModel = null;

    /**
     * Collaborators are taken once here, so later null checks on these fields fail only if a
     * getInstance call returned null.
     */
    private CallModel() {
        mCallList = new ArrayList<>();
        mRtspcModel = RtspcModel.getInstance();
        mAccountModel = AccountModel.getInstance();
        mMediaModel = MediaModel.getInstance();
        mSettingModel = SettingModel.getInstance();
        mStatusModel = StatusModel.getInstance();
        mDeviceModel = DeviceModel.getInstance();
        mVideoModel = VideoModel.getInstance();
        mAudioModel = AudioModel.getInstance();
        mSipModel = SipModel.getInstance();
        mNetModel = NetModel.getInstance();
    }

    /**
     * Lazy creation under the class monitor; the constructor runs at most once per process.
     */
    public static synchronized CallModel getInstance() {
        if (null == mInstance) {
            mInstance = new CallModel();
        }
        return mInstance;
    }

    @Override
    public int changeMuteCall(boolean mute) {
        synchronized (mModelSelfLock) {
            // true maps to setMute and false to setUnmute; MediaModel's return value is passed
            // straight back.
            if (mute) {
                return mMediaModel.setMute();
            }
            return mMediaModel.setUnmute();
        }
    }

    public int changeSpeakerCall(boolean speaker) {
        // Returns -1 without touching the lock when there is no media model; otherwise returns
        // MediaModel's result for the speaker change.
        if (null == mMediaModel)
            return -1;
        synchronized (mModelSelfLock) {
            return mMediaModel.setSpeakerStatus(speaker);
        }
    }

    @Override
    public int resetSubscribe(MessageEvent msg) {
        return 0;
    }

    @Override
    public int handleAuthorize(String number, int value) {
        // Packs the visitor count (value) and the SIP account (number) into one auth-info record
        // and hands it to dclient under the visitor-auth message type. The caller gets dclient's
        // return code unchanged.
        DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO info = new DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO();
        Log.e("reportAuth value=" + value + ";sipNumber=" + number);
        info.setNCount(value);
        info.setSzSipAccout(number);
        return dclient.sendVisitorAuthInfo(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_VISITOR_AUTH_INFO, 0, 0, info);
    }

    @Override
    public int getDoorNumber() {
        // 0 stands in for the door count when no device model is available.
        if (null == mDeviceModel)
            return 0;
        return mDeviceModel.getDoorNumber();
    }

    @Override
    public int sendOutboundOption(MessageEvent msg) {
        return 0;
    }

    @Override
    public int reInvite(final MessageEvent msg) {
        synchronized (mModelSelfLock) {
            int callIdId = 0;
            int videomode = 0;
            // Only a message whose object is a CallDataWrap is accepted; anything else returns -1
            // before any model is touched.
            if (msg == null || !(msg.object instanceof CallDataWrap)) {
                Log.e("Msg is invalid");
                return -1;
            }

            if (mStatusModel == null || mMediaModel == null || mSipModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }
            // The call id comes from arg1. The mode passed on to answerCall is read from the
            // message's CallDataWrap rather than from arg2.
            callIdId = msg.arg1;
            videomode = msg.arg2;
            CallDataWrap callDataWrap = (CallDataWrap) msg.object;
            if (callDataWrap == null)
                return -1;
            // Passes false for isStopRing, so answerCall sends the SIP answer without stopping the
            // tone or ring. answerCall looks the call up in the list by id, so the message object
            // supplies only the video mode.
            return answerCall(callIdId, callDataWrap.getVideo_mode(), false);
        }

    }

    @Override
    public int establishedCall(final MessageEvent msg, final String name) {

        synchronized (mModelSelfLock) {
            if (msg == null || !(msg.object instanceof CallDataWrap)) {
                Log.e("Msg is invalid");
                return -1;
            }

            if (mStatusModel == null || mMediaModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            Log.i("onEstablishedCall");
            int callId = msg.arg1;
            CallDataWrap callData = (CallDataWrap) msg.object;
            // The listed entry, not msg.object, is the one updated and shown later. msg.object
            // only supplies new field values through updateEstablishedCall.
            CallDataWrap callDataOrigin = getCallDataByCallId(callId);
            if (callDataOrigin == null) {
                Log.e("Bad callId " + callId);
                return -1;
            }

            // Resets the start time to the moment the call is established, overwriting the time
            // set when the call was dialled, rang or was accepted.
            callDataOrigin.mStartTime = SystemTools.getCurTime();
            // Carries the listed call's preview flag onto the incoming data's voice params. This
            // must come first because updateEstablishedCall then copies those voice params over
            // the listed entry, which would otherwise take whatever preview value the stack sent.
            setPreviewToMediaParams(CallDataTools.isPreviewCall(callDataOrigin), callData);
            // Merges ids, names, voice params and video mode into the listed entry; see
            // updateEstablishedCall for which status changes it refuses.
            updateEstablishedCall(callData);

            // Overlays the current audio and video settings onto the entry's voice params before
            // any talk starts, so startTalk and startVTalk receive them. A failure is only logged
            // and the call carries on.
            if (attachMediaParams(callDataOrigin) != 0) {
                Log.w("attach failed, this may cause the call error");
            }

            mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
            // A preview call leaves the tone and ring playing; every other call stops both once it
            // is established.
            if (!CallDataTools.isPreviewCall(callDataOrigin)) {
                mMediaModel.stopTone();
                mMediaModel.stopRing();
            }
            // The speaker is switched on for every established call, whether audio or video.
            mMediaModel.setSpeakerStatus(true);

            // An audio-only call starts talk with the merged voice params and updates the screen
            // without creating any surface views. The id given to startTalk is the listed entry's
            // cid, which equals callId because the lookup matched on it.
            if (!CallDataTools.isVideoCall(callDataOrigin)) {
                mMediaModel.startTalk(callDataOrigin.getCid(), new MediaParamsWrap(callDataOrigin.getVoice()));
                return showCallActivity(callId);
            }

            // A video call asks MediaModel for the local view and the remote view of this call id,
            // then starts video talk with both views.
            SurfaceViewsParams surfaceViewsParams = new SurfaceViewsParams();
            surfaceViewsParams.localVideo = mMediaModel.getLocalView(true);
            surfaceViewsParams.remoteVideo = mMediaModel.getRemoteView(0, true, callId);

            mMediaModel.startVTalk(callId, new MediaParamsWrap(callDataOrigin.getVoice()),
                    surfaceViewsParams);

            // The views are posted to the view layer before the display update, so the screen can
            // attach them when it redraws for this call.
            notifyLoadSurfaceView(callId, surfaceViewsParams);
            return showCallActivity(callId);
        }
    }

    @Override
    public int tryingCall(MessageEvent msg) {
        synchronized (mModelSelfLock) {
            if (msg == null || !(msg.object instanceof CallDataWrap)) {
                Log.e("Msg is invalid");
                return -1;
            }

            if (mStatusModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            int callIdId = msg.arg1;
            CallDataWrap callData = (CallDataWrap) msg.object;

            // The phone is marked talking already at the trying stage; failedCall, finishCall and
            // onFinishCall set it back to ready when the last call ends.
            mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
            // Merges the stack's trying data into the listed entry by cid. If the call is not
            // listed, the merge logs an error and the screen update below also finds nothing and
            // returns -1.
            updateTrying(callData);
            return showCallActivity(callIdId);
        }
    }

    /**
     * Ends a call that failed. msg.object is read as the reason string, so a message carrying a
     * non-String object throws ClassCastException here. makeHangupCall stops the media and sends
     * the SIP hangup; the call is then removed below.
     */
    @Override
    public int failedCall(final MessageEvent msg) {
        synchronized (mModelSelfLock) {
            int callIdId;
            String reason;
            CallDataWrap callData;
            if (msg == null) {
                Log.e("Msg is invalid");
                return -1;
            }

            if (mStatusModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            callIdId = msg.arg1;
            // arg1 carries the call id and the object carries the reason.
            reason = (String) msg.object;

            callData = getCallDataByCallId(callIdId);
            if (callData == null) {
                Log.e("Bad callId " + callIdId);
                return -1;
            }

            // When the hangup fails, the call stays listed, the phone status is unchanged and
            // nothing is posted.
            if (makeHangupCall(callIdId) != 0) {
                Log.e("hangup call failed!");
                return -1;
            }

            // A tip is posted only for a non-empty reason; a null or empty reason skips it
            // silently.
            if (reason != null && !reason.isEmpty()) {
                MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_SHOW_TIPS,
                        0, 0, reason);
                EventBus.getDefault().post(newMsg);
            }

            // Removal comes after the hangup, because makeHangupCall finds the call's account id
            // through the listed entry.
            removeCallDataFromList(callIdId);

            // With calls still listed, the oldest one becomes the shown call. For example, ending
            // call 7 out of [5, 7] leaves [5], so the display switches to call 5 and the hang-up
            // message is not posted.
            if (getCallListSize() > 0) {
                CallDataWrap nextCallData = getFirstCallData();
                if (nextCallData != null) {
                    mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
                    int nextCallId = nextCallData.getCid();
                    return showCallActivity(nextCallId);
                }
            }

            // Reached only when no call is left: the phone returns to ready, mute is cleared so
            // the next call starts unmuted, and a hang-up message with no payload tells the view
            // all calls are over.
            mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_READY);
            mMediaModel.setUnmute();

            MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_HANDUP,
                    0, 0, null);
            EventBus.getDefault().post(newMsg);
            return 0;
        }
    }

    @Override
    public int establishedMonitor(final MessageEvent mse, final String data) {
        synchronized (mModelSelfLock) {
            // Requires a MonitorDataWrap object; the string argument is not read.
            if (mse == null || !(mse.object instanceof MonitorDataWrap)) {
                Log.e("mse is invalid");
                return -1;
            }

            if (mMediaModel == null) {
                Log.e("Bad model or manager");
                return -1;
            }

            MonitorDataWrap monitorData = (MonitorDataWrap) mse.object;

            // Builds the voice parameters from the monitor's negotiated addresses, ports, payloads
            // and codec names. Every other field gets a fixed value instead of a value from
            // AudioModel or VideoModel as attachMediaParams does for calls.
            VOICE_PARAMS mp = new VOICE_PARAMS();
            mp.setRemote_ipaddr(monitorData.getRemote_ipaddr());
            mp.setPreview(ConstantsWrap.FALSE);
            mp.setLocal_rtp_port(monitorData.getLocal_rtp_audioport());
            mp.setRemote_rtp_port(monitorData.getRemote_rtp_audioport());
            mp.setEcho_cancellation(3);
            // The same audio payload number is used for decoding and encoding.
            mp.setDec_payload(monitorData
                    .getAudio_payload());
            mp.setEnc_payload(monitorData
                    .getAudio_payload());
            mp.setCng(1);
            mp.setVad(1);
            mp.setAgc_send(3);
            mp.setAgc_recv(1);
            mp.setSend_recv(4);
            mp.setAgc_target(0);
            mp.setFilter_forget_factor(250);
            mp.setDec_name(monitorData.getAudio_dec_name());
            // The encoder name is taken from the decoder name too, so both directions use the same
            // audio codec.
            mp.setEnc_name(monitorData.getAudio_dec_name());

            // Video ports, bitrate and codec fields come from the monitor data; as with audio, the
            // decoder name and payload fill both the encode and decode slots.
            mp.setLocal_rtp_videoport(monitorData.getLocal_rtp_videoport());
            mp.setRemote_rtp_videoport(monitorData.getRemote_rtp_videoport());
            mp.setVideo_max_br(monitorData.getVideo_max_br());
            mp.setProfile_level(monitorData.getProfile_level());
            mp.setPacketization_mode(
                    monitorData.getPacketization_mode());
            mp.setVideo_max_mbps(monitorData.getVideo_max_mbps());
            mp.setCodec_rate(monitorData.getCodec_rate());
            mp.setVideo_enc_name(monitorData.getVideo_dec_name());
            mp.setVideo_dec_name(monitorData.getVideo_dec_name());
            mp.setVideo_enc_payload(monitorData.getVideo_payload());
            mp.setVideo_dec_payload(monitorData.getVideo_payload());

            // The values from here on are constants that do not depend on the monitor data.
            mp.setDtmf_payload(101);
            mp.setVideo_mode(1);
            mp.setH264_idr(5);
            mp.setH264_level(8);
            mp.setH264_ratecontrol(1);
            mp.setHw_dec_accelerate(1);
            mp.setHw_enc_accelerate(1);
            mp.setNack(1);
            mp.setMtu(1400);
            mp.setColor_enh(1);
            mp.setImage_quality(2);
            mp.setFramerate(30);
            mp.setTmmbr(1);

            MediaParamsWrap mediaParams = new MediaParamsWrap(mp);

            SurfaceViewsParams param;
            // The fixed monitor id is used for the monitor view, for the media start and for the
            // posted message alike.
            int monitorID = 3;
            param = new SurfaceViewsParams();
            param.remoteVideo = mMediaModel.getMonitorView(0, true, monitorID);
            param.localVideo = mMediaModel.getLocalView(true);

            // A negative result from startMonitor returns -1 before the view hears about the
            // stream. Otherwise the posted monitor message carries the id and both views.
            if (mMediaModel.startMonitor(monitorID, mediaParams, param) < 0) {
                return -1;
            }
            return notifyLoadRtspSurfaceView(monitorID, param);
        }
    }

    @Override
    public int finishCall(final MessageEvent msg) {

        synchronized (mModelSelfLock) {
            if (msg == null) {
                Log.e("Msg is invalid");
                return -1;
            }

            if (mStatusModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            final int callId = msg.arg1;
            // The object must be a String or null, because the cast throws ClassCastException for
            // any other type.
            final String reason = (String) msg.object;

            final CallDataWrap callData = getCallDataByCallId(callId);
            if (null == callData) {
                Log.e("Bad callId " + callId);
                return -1;
            }

            // The steps from here match failedCall: hang up first, post the tip, remove the entry,
            // then show the next call or return to ready.
            if (makeHangupCall(callId) != 0) {
                Log.e("hangup call failed!");
                return -1;
            }

            if (reason != null && !reason.isEmpty()) {
                MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_SHOW_TIPS,
                                                       0, 0, reason);
                EventBus.getDefault().post(newMsg);
            }

            removeCallDataFromList(callId);

            if (getCallListSize() > 0) {
                CallDataWrap nextCallData = getFirstCallData();
                if (nextCallData != null) {
                    mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
                    int nextCallId = nextCallData.getCid();
                    return showCallActivity(nextCallId);
                }
            }

            mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_READY);
            mMediaModel.setUnmute();

            MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_HANDUP,
                    0, 0, null);
            EventBus.getDefault().post(newMsg);
            return 0;
        }
    }

    @Override
    public int incomingCall(final MessageEvent msg) {

        synchronized (mModelSelfLock) {
            // Besides the validity check, the settings model is read below without a null check,
            // so it must be present as well.
            if (msg == null || !(msg.object instanceof CallDataWrap)) {
                Log.e("Msg is invalid");
                return -1;
            }

            if (mStatusModel == null || mMediaModel == null || mSipModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            boolean bLock;
            boolean bIdle;
            int callIdId = msg.arg1;
            int accountId = msg.arg2;
            // arg1 is the call id and arg2 the account id used for the SIP ready and ring
            // messages.
            CallDataWrap callData = (CallDataWrap) msg.object;
            if (callData == null)
                return 0;
            // Records when the call started ringing; acceptCall and establishedCall overwrite this
            // time later.
            callData.mStartTime = SystemTools.getCurTime();
            // The call is listed before the busy check so that rejectCallWhenBusy can find its
            // account id; rejectCallWhenBusy then removes it again.
            addCallDataToList(callData);
            // With call waiting off, any call arriving while another is listed is refused. For
            // example, one active call plus this one gives a size of 2, so this call is hung up
            // and dropped, and its result is returned.
            if (1 < getCallListSize()
                    && !mSettingModel.isCallWaitingEnable()) {
                return rejectCallWhenBusy(callIdId);
            }

            bLock = SystemTools.isScreenLocked(mApplicationContext);
            // the idle state is only queried when the screen is not locked
            bIdle = bLock || SystemTools.isSystemInIdle(mApplicationContext);

            // The phone goes to talking before the stack is told the call was read and is ringing,
            // and before the ring starts.
            mStatusModel
                    .setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
            mSipModel.readCall(accountId, callIdId);
            mSipModel.ringCall(accountId, callIdId);

            // Builds an android.resource URI from the package name and the incoming-ring raw
            // resource id, the form Android uses to address a packaged resource.
            String incomingRing = "android.resource://" + mApplicationContext.getPackageName()
                    + "/" + R.raw.incoming_call_ring;
            mMediaModel.playRing(1, incomingRing);

            int cid = callIdId;
            // Looks the call up again by id. If an earlier entry shares this id, that earlier
            // entry is the one found and changed below.
            CallDataWrap callDataWrap = getCallDataByCallId(cid);
            if (null == callDataWrap) {
                Log.e("Bad callId " + cid);
                return -1;
            }

            // When both names are present and equal, the display name is replaced with
            // DeviceModel's name for that number. An empty or missing name on either side leaves
            // the names as they are.
            if (!(SystemTools.isEmpty(callDataWrap.getRemote_displayname())
                    || SystemTools.isEmpty(callDataWrap.getRemote_username()))) {
                if (callDataWrap.getRemote_displayname()
                        .equals(callDataWrap.getRemote_username())) {
                    callDataWrap.setRemote_displayname(getCallDisplayName(callDataWrap
                            .getRemote_username()));
                }
            }

            // Every incoming call is first typed as missed; acceptCall retypes it as dial-in, and
            // so does the preview branch below.
            callDataWrap.setType(ConstantsWrap.CALL_TYPE_MISSED);

            if (bLock) {
                Log.i("Use locked call activity to notify incoming call");
            }
            if (!bIdle) {
                Log.i("Use call bar to notify incoming call");
            }

            // Preview applies only when isCallPreviewEnable allows it for this device and the call
            // has video. The voice params then get preview set to TRUE and the call is typed as
            // dial-in.
            if (isCallPreviewEnable(callDataWrap)
                    && CallDataTools.isVideoCall(callDataWrap)) {
                MediaParamsWrap mediaParams = new MediaParamsWrap(callDataWrap.getVoice());

                mediaParams.setPreview(ConstantsWrap.TRUE);
                callDataWrap.setType(ConstantsWrap.CALL_TYPE_DIALIN);
                callDataWrap.setVoice(mediaParams);
            }
            // On success the call id is returned, not 0.
            return callIdId;
        }
    }

    @Override
    public int ringbackCall(final MessageEvent msg) {

        synchronized (mModelSelfLock) {
            if (msg == null || !(msg.object instanceof CallDataWrap)) {
                Log.e("Msg is invalid");
                return -1;
            }

            if (mMediaModel == null || mStatusModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            int callIdId = msg.arg1;
            int ringbackType = msg.arg2;
            // arg2 selects remote or local ringback.
            CallDataWrap callData = (CallDataWrap) msg.object;

            // Any tone and any video talk already running for this call are stopped before
            // ringback starts.
            mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
            mMediaModel.stopTone();
            mMediaModel.stopVTalk(callIdId, true);

            // A call on hold gets no ringback: the method returns 0 before the call data is merged
            // or the screen is updated.
            if (CallStatusWrap.CALL_STATUS_HOLD == getCallStatusByCallId(callIdId)) {
                Log.d("Can't play backring in hold status");
                return 0;
            }

            // Remote ringback starts talk with the call's voice params so the far end's audio is
            // played; any other type plays the local ringback tone.
            if (ConstantsWrap.RINGBACK_REMOTE == ringbackType) {
                mMediaModel.startTalk(callIdId, new MediaParamsWrap(callData.getVoice()));
            } else {
                mMediaModel.playTone(ToneDefined.TONE_ID_RINGBACK);
            }

            updateRingback(callData);
            return showCallActivity(callIdId);
        }
    }

    @Override
    public int acceptCall(int callIdId, final int videoMode, final String password) {

        synchronized (mModelSelfLock) {

            if (mStatusModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callIdId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callIdId);
                return -1;
            }

            // The start time restarts at the moment of accepting, replacing the ring time set in
            // incomingCall.
            callDataWrap.mStartTime = SystemTools.getCurTime();
            mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
            // Retyping as dial-in replaces the missed type that incomingCall set.
            callDataWrap.setType(ConstantsWrap.CALL_TYPE_DIALIN);

            // A preview call has its preview flag cleared before answering, so the stored voice
            // params no longer mark it as preview.
            if (CallDataTools.isPreviewCall(callDataWrap)) {
                setPreviewToMediaParams(false, callDataWrap);
            }
            // true makes answerCall stop the tone and ring before sending the SIP answer with the
            // requested video mode.
            return answerCall(callIdId, videoMode, true);
        }
    }

    @Override
    public int switchCallAV(final int callId, final int expectType) {

        synchronized (mModelSelfLock) {
            int finalType;

            CallDataWrap callDataWrap = getCallDataByCallId(callId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callId);
                return -1;
            }

            // A call that is not talking, or not a video call, gets a tip and returns 0 without
            // any SIP message.
            if (!CallDataTools.isTalkingCall(callDataWrap)) {
                ToastTools.showTips(mApplicationContext,
                        mApplicationContext.getString(R.string.invalid_operate), false);
                return 0;
            }

            if (!CallDataTools.isVideoCall(callDataWrap)) {
                ToastTools.showTips(mApplicationContext,
                        mApplicationContext.getString(R.string.invalid_mode), false);
                return 0;
            }

            // Only the video-with-audio mode maps to the value 0 sent to SIP. Every other
            // requested type returns 0 without sending anything.
            if (CallVideoModeWrap.CALL_VIDEO_MODE_VIDEO_WITH_AUDIO == expectType) {
                finalType = 0;
            } else {
                finalType = -1;
            }

            if (finalType != 0)
                return 0;

            // The SIP request is addressed by the call's stored account id plus the call id.
            mSipModel.switchCallAV(callDataWrap.getAid(), callId, finalType);
            return 0;
        }
    }

    @Override
    public int openDoor(final String mac, final int relay,
                        final OnRequestListener onRequestListener) {
        // One result event serves every outcome. arg1 carries the result code (-1 on any failure)
        // and object carries a text. The listener is called on every path, so it must not be null.
        final MessageEvent mse = new MessageEvent();
        mse.id = MessageDefined.MSG_REQUEST_RESULT_OPENDOOR;

        // An empty MAC address, or a missing URL below, is reported to the listener at once and
        // returns -1 without any request being made.
        if (SystemTools.isEmpty(mac)) {
            mse.arg1 = -1;
            mse.object = "mac is empty";
            onRequestListener.onRequestResult(mse);
            return -1;
        }

        String url = UrlTools.getPostOpenDoorUrl();
        if (null == url) {
            Log.e("bad openDoorUrl");
            mse.arg1 = -1;
            mse.object = "bad url";
            onRequestListener.onRequestResult(mse);
            return -1;
        }

        VolleyRequestTools.ResultCallback<String> openDoorCallback =
                new VolleyRequestTools.ResultCallback<String>(url) {
                    @Override
                    public void onSuccess(String result) {

                        // An empty body only sets -1 here and parsing still runs. JSONObject then
                        // throws JSONException for the empty text, and the catch reports -1 to the
                        // listener.
                        if (TextUtils.isEmpty(result)) {
                            mOpenResult = -1;
                        }
                        try {
                            JSONObject object = new JSONObject(result);
                            // The body's "result" field must hold a decimal integer string; for
                            // example "0" gives arg1 0, and the "message" field becomes the
                            // event's text.
                            int openResult = Integer.parseInt(object.getString("result"));
                            // "message" is read before the result is stored, so a body without it
                            // goes to the catch, and arg1 is -1 even when "result" parsed.
                            mse.object = object.getString("message");
                            mOpenResult = openResult;
                            mse.arg1 = mOpenResult;
                            onRequestListener.onRequestResult(mse);

                        } catch (JSONException e) {
                            mOpenResult = -1;
                            mse.arg1 = mOpenResult;
                            onRequestListener.onRequestResult(mse);
                            Log.e("Catch an exception:" + e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mOpenResult = -1;
                        mse.arg1 = mOpenResult;
                        onRequestListener.onRequestResult(mse);
                    }
                };

        // The door's MAC address and the relay number are sent as form fields, with the relay
        // converted to its decimal string.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("mac", mac);
        paramsMap.put("relay", String.valueOf(relay));
        // Returns 0 once the request is handed to VolleyRequestTools; the real outcome reaches the
        // caller only through the listener.
        VolleyRequestTools.post(url, openDoorCallback, paramsMap, "4.3");
        return 0;
    }

    @Override
    public int startMonitor(final CallActivityParams callParams) {
        // A null params object is rejected before the lock is taken.
        if (callParams == null) {
            Log.e("param is null");
            return -1;
        }

        synchronized (mModelSelfLock) {
            if (SystemTools.isEmpty(callParams.rtspAddress)) {
                Log.e("invalid rtsp url");
                return -1;
            }

            // The RTSP sender is initialised before the start message is built; finishMonitor
            // tears it down again with deinitRtspcSend.
            mRtspcModel.initRtspcSend();
            RTSPC_WRAP_DATA rtspc_wrap_data = new RTSPC_WRAP_DATA();
            rtspc_wrap_data.setUrl(callParams.rtspAddress);
            // The media id, nonce and manual-monitor flag are fixed values here; finishMonitor
            // reuses the same media id and nonce in its stop message.
            rtspc_wrap_data.setNMid(1);
            rtspc_wrap_data.setNonce("0");
            rtspc_wrap_data.setNManualMonitor(0);
            // The request carries the uid of account 0, or an empty string when that uid is empty.
            rtspc_wrap_data.setUserAccount(
                   !SystemTools.isEmpty(mAccountModel.getUid(0)) ? mAccountModel.getUid(0) : "");
            mRtspcModel.setRtspcLogLevel(7);

            // The result of the start message is returned as is; the monitor view is set up later,
            // in establishedMonitor.
            return mRtspcModel.sendMsgToRtspc(
                    RTSPC_WRAP_SEND_MSG.RTSPC_WRAP_SEND_MSG_START_MONITOR, 0, 0, rtspc_wrap_data);
        }
    }

    @Override
    public int finishMonitor(int monitorId, String url) {

        synchronized (mModelSelfLock) {
            // An empty URL returns -1 with nothing stopped.
            if (SystemTools.isEmpty(url)) {
                return -1;
            }

            RTSPC_WRAP_DATA rtspc_wrap_data = new RTSPC_WRAP_DATA();
            rtspc_wrap_data.setUrl(url);
            rtspc_wrap_data.setNMid(1);
            rtspc_wrap_data.setNonce("0");

            // Local monitor media is stopped first, then RtspcModel is told to stop this URL, and
            // the sender is released last. Only the release result is returned; the stop message's
            // result is not checked.
            mMediaModel.stopMonitor(monitorId, true);
            mRtspcModel.sendMsgToRtspc(RTSPC_WRAP_SEND_MSG.RTSPC_WRAP_SEND_MSG_STOP_MONITOR,
                    1, 0, rtspc_wrap_data);

            return mRtspcModel.deinitRtspcSend();
        }
    }

    @Override
    public int rotateCallCameraView(int callId) {

        synchronized (mModelSelfLock) {
            if (mMediaModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }
            // Returns 0 whatever MediaModel does with the rotation.
            mMediaModel.setCameraRotation(callId);
            return 0;
        }
    }

    @Override
    public int callCapture(int callId) {

        synchronized (mModelSelfLock) {
            int deviceID = 0;

            if (mMediaModel == null || mDeviceModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callId);
                return -1;
            }

            // The device id comes from DeviceModel's data for the remote user name and stays 0
            // when the device is unknown.
            DeviceData data = mDeviceModel.getDeviceData(callDataWrap.getRemote_username());
            if (data != null) {
                deviceID = data.id;
            }

            // Returns 0 whatever the screenshot call reports.
            mMediaModel.screenShot(callId, deviceID);
            return 0;
        }
    }

    /**
     * The capture-completed tip is shown only once dclient has taken the request.
     */
    @Override
    public int requestCapture(String mac) {

        synchronized (mModelSelfLock) {
            // An empty MAC address returns -1 without sending anything.
            if (SystemTools.isEmpty(mac)) {
                return -1;//error
            }

            DCLIENT_WRAP_REQUEST_CAPTURE requestCaptureData = new DCLIENT_WRAP_REQUEST_CAPTURE();
            requestCaptureData.setMac(mac);
            // dclient's return value is passed back as the method's result.
            int ret = dclient.sendRequestCaptureMsg(DCLIENT_WRAP_SEND_MSG_TYPE.
                    DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_CAPTURE, 0, 0, requestCaptureData);
            if (ret >= 0) {
                ToastTools.showTips(mApplicationContext,
                        mApplicationContext.getString(R.string.capture_completed), true);
            }
            return ret;
        }
    }

    @Override
    public int unlockDoor(int callId, String dtmfs) {

        synchronized (mModelSelfLock) {
            // dtmfs must not be null, because its length is read without a check.
            if (mMediaModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callId);
                return -1;
            }

            // Each character goes to DtmfTools separately; characters it maps to -1 are skipped,
            // and the rest are sent one by one in string order on this call.
            for (int i = 0; i < dtmfs.length(); i++) {
                int code = DtmfTools.getDtmfId(dtmfs.charAt(i));
                if (-1 != code) {
                    mMediaModel.sendDtmf(callId, code);
                }
            }

            // With hang-up-after-unlock on, the call is finished through the reason overload with
            // the digit string as the reason, so the digits are also posted as the tip text.
            if (mSettingModel.isHangupCallAfterUnlock()) {
                onFinishCall(callId, dtmfs);
            }
            return 0;
        }
    }

    @Override
    public SurfaceViewsParams reloadCallSurfaceView(int callId) {

        // No lock is taken here; the result is MediaModel's reloaded views, or null without a
        // media model.
        if (mMediaModel == null) {
            return null;
        }
        return mMediaModel.reloadCallSurfaceView(callId, true);
    }

    @Override
    public CallDataWrap getFirstCallData() {
        synchronized (mModelSelfLock) {

            // Returns the oldest listed call, or null when the list is empty.
            if (mCallList == null || mCallList.size() == 0) {
                return null;
            }
            return mCallList.get(0);
        }
    }

    @Override
    public String getDeviceMac(CallActivityParams callParams) {

        synchronized (mModelSelfLock) {
            if (mDeviceModel == null || callParams == null) {
                return null;
            }
            // The MAC address is looked up by the remote user name held in the params.
            return mDeviceModel.getMacBySip(callParams.remoteUsername);
        }
    }

    @Override
    public boolean isHasCall() {

        synchronized (mModelSelfLock) {
            // True as soon as any call is listed, whatever its status.
            if (mCallList == null || mCallList.size() == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean isConnectNet() {

        synchronized (mModelSelfLock) {
            // Reports the network model's connection state; mNetModel is read without a null
            // check.
            if (mNetModel.isConnected()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean isShowRateEnable() {

        synchronized (mModelSelfLock) {
            if (mVideoModel == null) {
                return false;
            }
            // false when no video model is present; otherwise the video setting is returned.
            return mVideoModel.isShowRateEnable();
        }
    }

    @Override
    public int restartApp() {
        if (mApplicationContext == null)
            return -1;
        // getLaunchIntentForPackage can return null; the catch covers only the addFlags call on
        // that result.
        Intent intent = mApplicationContext.getPackageManager()
                .getLaunchIntentForPackage(mApplicationContext.getPackageName());
        try {
            // FLAG_ACTIVITY_CLEAR_TOP reuses the launch activity if it is already in the task and
            // finishes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mApplicationContext.startActivity(intent);
        return 0;
    }

    @Override
    public CallActivityParams displayCall(int callId) {

        synchronized (mModelSelfLock) {
            // Builds the same params that showCallActivity posts, but hands them to the caller
            // instead; null means a missing model or an unlisted call.
            if (mDeviceModel == null || mVideoModel == null || mMediaModel == null) {
                return null;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callId);
            if (null == callDataWrap) {
                Log.e("Bad callId " + callId);
                return null;
            }

            return buildCallActivityParams(callDataWrap,
                    mDeviceModel.getDeviceData(callDataWrap.getRemote_username()),
                    mVideoModel.getData(), mMediaModel.getVolumeMaxValue(),
                    mMediaModel.getVolumeCurrentValue());
        }
    }

    @Override
    public int hangupCall(int callId) {

        synchronized (mModelSelfLock) {
            CallDataWrap callDataWrap = getCallDataByCallId(callId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callId);
                return -1;
            }

            // A call that CallDataTools reports as incoming is retyped as dial-in before it is
            // ended; other calls keep their type.
            if (CallDataTools.isIncomingCall(callDataWrap)) {
                callDataWrap.setType(ConstantsWrap.CALL_TYPE_DIALIN);
            }

            // Takes the finishing path without a reason, so no tip is posted.
            return onFinishCall(callId);
        }
    }

    @Override
    public int makeCall(final MakeCallBean bean, final Context context) {

        synchronized (mModelSelfLock) {

            // bean must not be null, because its fields are read without a check.
            if (mStatusModel == null || mSipModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            int accountId = 0;
            // The id is reserved before any check, so a refused call still advances the counter.
            int callId = getRandomCallId();
            // An IPv4 target goes out on the direct-IP account and skips the registration check.
            // Any other target uses account 0, which must be registered or the call is refused
            // with a tip and -1.
            boolean bIpAddress = isIPV4Address(bean.remoteUserName);

            if (bIpAddress) {
                accountId = ConstantsWrap.SIP_ACCOUNT_ID_DIRECTIP;
            } else if (mStatusModel.getLineStatus(accountId) != LineStatusWrap.LINE_STATE_REGISTERED) {
                ToastTools.showTips(context, R.string.account_is_not_ready, false);
                return -1;
            }

            // The new entry starts in trying status as a dial-out call. Its display name falls
            // back to the user name when none is given.
            CallDataWrap callDataWrap = new CallDataWrap();
            callDataWrap.setAid(accountId);
            callDataWrap.setCid(callId);
            callDataWrap.setStatus(CallStatusWrap.CALL_STATUS_TRYING);
            callDataWrap.setType(ConstantsWrap.CALL_TYPE_DIALOUT);
            callDataWrap.setRemote_username(bean.remoteUserName);

            if (!SystemTools.isEmpty(bean.remoteDisplayName)) {
                callDataWrap.setRemote_displayname(bean.remoteDisplayName);
            } else {
                callDataWrap.setRemote_displayname(bean.remoteUserName);
            }

            callDataWrap.setVideo_mode(bean.callVideoMode);
            callDataWrap.setFlag(ConstantsWrap.CALLDATA_FLAG_SHOW);
            callDataWrap.setTime(SystemTools.getCurTimeStamp());
            callDataWrap.mStartTime = SystemTools.getCurTime();

            // The call is listed before SIP is asked to place it, because the trying, ringback and
            // established handlers find their entry by this id.
            addCallDataToList(callDataWrap);
            mSipModel.makeCall(accountId, callDataWrap);
            mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
            // Returns the new call id, which later SIP events for this call carry in arg1.
            return callId;
        }
    }

    @Override
    public int changeVolumeCall(final int volume) {

        synchronized (mModelSelfLock) {
            if (mMediaModel == null) {
                Log.e("bad params");
                return -1;
            }
            // The requested level is passed straight to MediaModel along with fixed first and last
            // arguments; MediaModel's result is returned.
            return mMediaModel.setVolume(0, volume, false);
        }
    }

    private int getRandomCallId() {

        // Ids are sequential, not random. From the starting value 0 the first id is 1 if 1 lies in
        // the range, and otherwise the range's first id.
        mCallIdRecord++;
        // wrap around when the call id leaves the phone call id range
        if (mCallIdRecord < ConstantsWrap.CALL_ID_PHONE_BEGIN
                || mCallIdRecord > ConstantsWrap.CALL_ID_PHONE_END) {
            mCallIdRecord = ConstantsWrap.CALL_ID_PHONE_BEGIN;
        }
        // For example, with the record at CALL_ID_PHONE_END the increment leaves the range, so the
        // next id handed out is CALL_ID_PHONE_BEGIN.
        return mCallIdRecord;
    }

    private int rejectCallWhenBusy(final int callId) {
        synchronized (mModelSelfLock) {
            if (mMediaModel == null || mSipModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callId);
                return -1;
            }
            // Only this call's video talk and SIP leg are ended. Phone status and the view are not
            // touched, so the call already in progress keeps its screen.
            mMediaModel.stopVTalk(callId, true);
            mSipModel.hangupCall(callDataWrap.getAid(), callId);
            removeCallDataFromList(callId);
            return 0;
        }
    }

    private int notifyLoadSurfaceView(int callId, SurfaceViewsParams params) {

        // Carries the call id in arg1 and both views in the object.
        MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_LOAD_SURFACEVIEWS,
                callId, 0, params);
        EventBus.getDefault().post(newMsg);
        return 0;
    }

    private int notifyLoadRtspSurfaceView(int monitorId, SurfaceViewsParams params) {
        // A null params object posts nothing and returns -1.
        if (params == null) {
            return -1;
        }

        MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_MONITOR_LOAD_SURFACEVIEWS, monitorId, 0, params);
        EventBus.getDefault().post(newMsg);
        return 0;
    }

    private int showCallActivity(int callId) {
        synchronized (mModelSelfLock) {
            if (mDeviceModel == null || mVideoModel == null || mMediaModel == null) {
                return -1;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callId);
                return -1;
            }

            // Device data is looked up by remote user name, and volume limits come from MediaModel
            // when the event is built.
            CallActivityParams params = buildCallActivityParams(callDataWrap,
                    mDeviceModel.getDeviceData(callDataWrap.getRemote_username()),
                    mVideoModel.getData(), mMediaModel.getVolumeMaxValue(),
                    mMediaModel.getVolumeCurrentValue());

            // arg1 is 0 here because the call id travels inside the params.
            MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_UPDATE_DISPLAY, 0, 0, params);
            EventBus.getDefault().post(newMsg);
            return 0;
        }
    }

    private int answerPreviewCall(int callId, final int videoMode) {
        synchronized (mModelSelfLock) {
            if (mSipModel == null || mMediaModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }
            CallDataWrap callDataWrap = getCallDataByCallId(callId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callId);
                return -1;
            }

            mMediaModel.stopTone();
            mMediaModel.stopRing();
            if (CallVideoModeWrap.CALL_VIDEO_MODE_AUDIO_ONLY
                    == videoMode) {
                mMediaModel.startAudio(callId);
            } else {
                mMediaModel.startAudioAndVideo(callId);
            }
            return 0;
        }
    }

    private int setPreviewToMediaParams(final boolean preview, CallDataWrap callDataWrap) {
        // Wraps the call's voice params in a MediaParamsWrap, sets the preview flag to TRUE or
        // FALSE, and stores the wrapper back as the call's voice params; it returns -1 only for a
        // null call.
        if (callDataWrap == null) {
            return -1;
        }
        MediaParamsWrap mediaParams = new MediaParamsWrap(callDataWrap.getVoice());

        mediaParams.setPreview(preview ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
        callDataWrap.setVoice(mediaParams);
        return 0;
    }

    /**
     * Overwrites the listed call's voice params with the current audio and video settings. Each
     * model is applied only when present, and fields it does not set keep the values negotiated
     * for the call.
     */
    private int attachMediaParams(CallDataWrap callDataWrap) {
        if (callDataWrap == null) {
            return -1;
        }
        MediaParamsWrap mediaParams = new MediaParamsWrap(callDataWrap.getVoice());

        if (mAudioModel != null) {
            // Echo cancellation maps to 3 when enabled and 0 when not; every other boolean setting
            // maps to TRUE or FALSE.
            mediaParams.setEcho_cancellation(mAudioModel.isEchoCancellationEnable() ? 3 : 0);
            mediaParams.setCng(mAudioModel.isCngEnable() ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
            mediaParams.setVad(mAudioModel.isVadEnable() ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
            mediaParams.setAgc_send(mAudioModel.isAgcSendEnable() ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
            mediaParams.setAgc_recv(mAudioModel.isAgcReceivegEnable() ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
            mediaParams.setAgc_target(mAudioModel.getAgcTarget());
            mediaParams.setFilter_forget_factor(mAudioModel.getFilterFactorBase());
        }

        if (mVideoModel != null) {
            // One hardware-acceleration setting drives both encoding and decoding.
            mediaParams.setHw_enc_accelerate(mVideoModel.isHwAccelerationEnable()
                    ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
            mediaParams.setHw_dec_accelerate(mVideoModel.isHwAccelerationEnable()
                    ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
            mediaParams.setFramerate(mVideoModel.getFramerate());
            mediaParams.setMtu(mVideoModel.getMtu());
            mediaParams.setColor_enh(mVideoModel.isColorEnhanceEnable() ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
            mediaParams.setImage_quality(mVideoModel.getImageQuality());
            mediaParams.setNack(mVideoModel.isNackEnable() ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
            mediaParams.setTmmbr(mVideoModel.isTmmbrEnable() ? ConstantsWrap.TRUE : ConstantsWrap.FALSE);
            mediaParams.setH264_profile(mVideoModel.getH264Profile());
            mediaParams.setH264_level(mVideoModel.getH264Level());
            mediaParams.setH264_idr(mVideoModel.getIdr());
            mediaParams.setH264_ratecontrol(mVideoModel.getRateControlMode());
        }

        callDataWrap.setVoice(mediaParams);
        return 0;
    }

    private int answerCall(int callIdId, final int videoMode, final boolean isStopRing) {

        synchronized (mModelSelfLock) {
            if (mSipModel == null || mMediaModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callIdId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callIdId);
                return -1;
            }

            // Tone and ring are stopped only on request: acceptCall asks for it, reInvite does
            // not.
            if (isStopRing) {
                mMediaModel.stopTone();
                mMediaModel.stopRing();
            }

            // The answer goes out on the call's stored account with the caller's video mode, and
            // returns 0 whatever SipModel does with it.
            mSipModel.answerCall(callDataWrap.getAid(), callIdId, videoMode);
            return 0;
        }
    }

    /**
     * Ends media and the SIP leg only. Removing the entry, changing phone status and posting to
     * the view are left to the callers.
     */
    private int makeHangupCall(int callId) {

        synchronized (mModelSelfLock) {

            if (mMediaModel == null || mSipModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callId);
                return -1;
            }

            // Tone, ring and video talk are stopped before the SIP hangup, using the call's stored
            // account id.
            mMediaModel.stopTone();
            mMediaModel.stopRing();
            mMediaModel.stopVTalk(callId, true);
            mSipModel.hangupCall(callDataWrap.getAid(), callId);
            return 0;
        }
    }

    /**
     * Same as the finish path in finishCall: it goes through makeHangupCall and then removes the
     * call below.
     */
    private int onFinishCall(int callIdId, String reason) {

        synchronized (mModelSelfLock) {
            if (mStatusModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callIdId);
            if (null == callDataWrap) {
                Log.e("Bad callId " + callIdId);
                return -1;
            }

            if (makeHangupCall(callIdId) != 0) {
                Log.e("hangup call failed!");
                return -1;
            }

            // This overload is the only one that posts a tip; unlockDoor passes its digit string
            // as the reason.
            if (reason != null && !reason.isEmpty()) {
                MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_SHOW_TIPS,
                                                       0, 0, reason);
                EventBus.getDefault().post(newMsg);
            }

            removeCallDataFromList(callIdId);

            if (getCallListSize() > 0) {
                CallDataWrap nextCallData = getFirstCallData();
                if (nextCallData != null) {
                    mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
                    int nextCallId = nextCallData.getCid();
                    return showCallActivity(nextCallId);
                }
            }

            mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_READY);
            mMediaModel.setUnmute();

            MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_HANDUP,
                    0, 0, null);
            EventBus.getDefault().post(newMsg);
            return 0;
        }
    }

    /**
     * The same finishing steps as the reason overload, without any tip; hangupCall uses this one.
     */
    private int onFinishCall(int callIdId) {

        synchronized (mModelSelfLock) {
            if (mStatusModel == null) {
                Log.e("Bad models or manager");
                return -1;
            }

            CallDataWrap callDataWrap = getCallDataByCallId(callIdId);
            if (callDataWrap == null) {
                Log.e("Bad callId " + callIdId);
                return -1;
            }

            if (makeHangupCall(callIdId) != 0) {
                Log.e("makeHangupCall call failed!");
                return -1;
            }

            removeCallDataFromList(callIdId);

            if (getCallListSize() > 0) {
                CallDataWrap nextCallData = getFirstCallData();
                if (nextCallData != null) {
                    mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_TALKING);
                    int nextCallId = nextCallData.getCid();
                    return showCallActivity(nextCallId);
                }
            }

            mStatusModel.setPhoneStatus(PhoneStatusWrap.PHONE_STATE_READY);
            mMediaModel.setUnmute();

            MessageEvent newMsg = new MessageEvent(MessageDefined.MSG_MODEL_TO_VIEW_CALL_HANDUP,
                    0, 0, null);
            EventBus.getDefault().post(newMsg);
            return 0;
        }
    }

    private CallActivityParams buildCallActivityParams(final CallDataWrap callData,
                                                       final DeviceData deviceData, final
                                                       VideoData videoData,
                                                       int maxVolume, int currentVolume) {

        // A null call gives null. Unknown devices get defaults for the device-based fields.
        if (callData == null)
            return null;

        CallActivityParams callParams = new CallActivityParams();
        callParams.remoteUsername = callData.getRemote_username();

        // Without device data, the display name comes from the call, and the public flag and
        // device type are empty strings. With device data, all three come from the device's Name,
        // Type and IsPublic entries.
        if (deviceData == null) {
            callParams.remoteDisplayname = callData.getRemote_displayname();
            callParams.isPublic = "";
            callParams.devideType = "";
        } else {
            callParams.remoteDisplayname = deviceData.stringMap.get("Name");
            callParams.devideType = deviceData.stringMap.get("Type");
            callParams.isPublic = deviceData.stringMap.get("IsPublic");
        }

        callParams.localUsername = callData.getLocal_username();
        callParams.localDisplayname = callData.getLocal_displayname();
        callParams.lineId = callData.getAid();
        callParams.callId = callData.getCid();
        callParams.callStatus = callData.getStatus();
        callParams.callType = callData.getType();
        callParams.callVideoMode = callData.getVideo_mode();
        callParams.isPreview = CallDataTools.isPreviewCall(callData);
        callParams.isVideo = CallDataTools.isVideoCall(callData);
        callParams.isTransferring = CallDataTools.isTransferringCall(callData);
        callParams.isConference = CallDataTools.isConfCall(callData);
        callParams.isAuthorizeCall = CallDataTools.isAuthorizeCall(callData);
        callParams.volumeMaxValue = maxVolume;
        callParams.volumeCurrentValue = currentVolume;

        // Unlock and RTSP fields are filled only for a known device; for an unknown device they
        // keep CallActivityParams' defaults.
        if (deviceData != null) {
            callParams.isUnlockEnable = deviceData.isUnlockEnable;
            callParams.unlockDtmf = deviceData.stringMap.get("UnlockDtmf");
            callParams.unlockParams = UnlockParamsTools
                    .buildUnlockParams(deviceData, true, false);

            // The stored is_ipv4_address preference in server_data defaults to true. Only an
            // explicit false switches to the device's RTSPIpv6 address instead of its RTSP
            // address.
            if (!SharedPreferencesTools.getBoolean(mApplicationContext, "server_data", "is_ipv4_address", true)) {
                callParams.rtspAddress = deviceData.stringMap.get("RTSPIpv6");
            } else {
                callParams.rtspAddress = deviceData.stringMap.get("RTSP");
            }

            // RTSP is used in preview only when RTSP, video preview and incoming RTSP use are all
            // on; in audio talk it needs RTSP plus audio-talk use.
            callParams.isRtspUsageInPreview = deviceData.isRtspEnable &&
                    deviceData.isVideoPreview && deviceData.isRtspUsageInIncoming;
            callParams.isRtspUsageInAudioTalk = deviceData.isRtspEnable &&
                    deviceData.isRtspUsageInAudioTalk;
            // The RTSP caching value comes from the video data, and 300 is used when no video data
            // is passed.
            callParams.rtspCaching = videoData != null ? videoData.rtspCaching : 300;
        }

        return callParams;
    }

    /**
     * Puts the SIP stack's new data in the place of the listed call with this id, keeping when
     * the call started; false when no such call is listed.
     */
    @Override
    public boolean updateCallDateByCallId(int callId, CallDataWrap callData) {

        synchronized (mModelSelfLock) {

            if (mCallList == null || callData == null) {
                return false;
            }

            // Only the first entry with a matching id is replaced; null entries are skipped.
            for (int i = 0; i < mCallList.size(); i++) {
                CallDataWrap oldCallData = mCallList.get(i);
                if (oldCallData != null && callId == oldCallData.getCid()) {
                    // The new object takes over the old start time, so a replacement does not
                    // restart the call's timing.
                    callData.mStartTime = oldCallData.mStartTime;
                    mCallList.set(i, callData);
                    return true;
                }
            }

            return false;
        }
    }

    private CallDataWrap getCallDataByCallId(int callId) {

        synchronized (mModelSelfLock) {

            // A linear scan by cid that returns the first match, or null when nothing matches.
            if (mCallList == null || mCallList.size() == 0) {
                return null;
            }

            int length = mCallList.size();
            CallDataWrap callDataWrap;
            for (int i = 0; i < length; i++) {
                callDataWrap = mCallList.get(i);
                // The scan ends at the first null entry and returns null, even when a later entry
                // has the requested id.
                if (callDataWrap == null) {
                    return null;
                }
                if (callId == callDataWrap.getCid()) {
                    return callDataWrap;
                }
            }

            return null;
        }
    }

    /**
     * Takes no lock of its own and is called only from ringbackCall, which already holds it. An id
     * that is not listed reads as idle.
     */
    private int getCallStatusByCallId(int callId) {
        CallDataWrap callDataWrap;

        if (mCallList == null || mCallList.size() == 0) {
            return CallStatusWrap.CALL_STATUS_IDLE;
        }

        for (Iterator iterator = mCallList.iterator(); iterator.hasNext(); ) {
            callDataWrap = (CallDataWrap) iterator.next();
            if (callId == callDataWrap.getCid()) {
                return callDataWrap.getStatus();
            }
        }

        return CallStatusWrap.CALL_STATUS_IDLE;
    }

    private int getCallListSize() {
        synchronized (mModelSelfLock) {
            if (mCallList == null) {
                return 0;
            }
            return mCallList.size();
        }
    }

    private String getCallDisplayName(String callUsername) {

        // Falls back to the number itself only when there is no device model; for a number
        // DeviceModel does not know, the result depends on DeviceModel.
        synchronized (mModelSelfLock) {
            if (mDeviceModel != null) {
                return mDeviceModel.getDisplayNameByNumber(callUsername);
            }

            return callUsername;
        }
    }

    private int updateRingback(CallDataWrap newCallData) {

        synchronized (mModelSelfLock) {

            if (newCallData == null) {
                Log.e("Bad parameters");
                return -1;
            }

            int callIdId = newCallData.getCid();
            CallDataWrap oldCallData = getCallDataByCallId(callIdId);
            if (oldCallData == null) {
                Log.e("Bad callId " + callIdId);
                return -1;
            }

            int oldStatus = oldCallData.getStatus();
            // Status moves only for a call not yet talking, on hold or held, so a late ringback
            // event never replaces those states.
            if (CallStatusWrap.CALL_STATUS_TALKING != oldStatus
                    && CallStatusWrap.CALL_STATUS_HOLD != oldStatus
                    && CallStatusWrap.CALL_STATUS_HELD != oldStatus) {

                // The timestamp is refreshed only on a repeated ringback. For example, trying then
                // ringback keeps the old time, while ringback then ringback stamps the current
                // time.
                if (CallStatusWrap.CALL_STATUS_RINGBACK == oldStatus) {
                    oldCallData.setTime(SystemTools.getCurTimeStamp());
                }
                oldCallData.setStatus(newCallData.getStatus());
            }

            // Account, dialog, SRTP, DTMF type and local names are always taken from the new data.
            oldCallData.setAid(newCallData.getAid());
            oldCallData.setDid(newCallData.getDid());
            oldCallData.setSrtp(newCallData.getSrtp());
            oldCallData.setDtmf_type(newCallData.getDtmf_type());
            oldCallData.setLocal_username(newCallData.getLocal_username());
            oldCallData.setLocal_displayname(newCallData.getLocal_displayname());

            // Remote names are copied only when non-empty, so a blank field from the stack never
            // erases a known name.
            String temp = newCallData.getRemote_username();
            if (null != temp && !temp.isEmpty()) {
                oldCallData.setRemote_username(temp);
            }

            temp = newCallData.getRemote_displayname();
            if (null != temp && !temp.isEmpty()) {
                oldCallData.setRemote_displayname(temp);
            }
        }
        return 0;
    }

    private int updateTrying(CallDataWrap newCallData) {

        synchronized (mModelSelfLock) {

            if (newCallData == null) {
                Log.e("Bad parameters");
                return -1;
            }

            int callIdId = newCallData.getCid();
            CallDataWrap oldCallData = getCallDataByCallId(callIdId);
            if (oldCallData == null) {
                Log.e("Bad callId " + callIdId);
                return -1;
            }

            int oldStatus = oldCallData.getStatus();
            // Same status guard as updateRingback, but here every status change also stamps the
            // current time.
            if (CallStatusWrap.CALL_STATUS_TALKING != oldStatus
                    && CallStatusWrap.CALL_STATUS_HOLD != oldStatus
                    && CallStatusWrap.CALL_STATUS_HELD != oldStatus) {

                oldCallData.setStatus(newCallData.getStatus());
                oldCallData.setTime(SystemTools.getCurTimeStamp());
            }

            oldCallData.setAid(newCallData.getAid());
            oldCallData.setDid(newCallData.getDid());
            oldCallData.setSrtp(newCallData.getSrtp());
            oldCallData.setDtmf_type(newCallData.getDtmf_type());
            oldCallData.setLocal_username(newCallData.getLocal_username());
            oldCallData.setLocal_displayname(newCallData.getLocal_displayname());

            String temp = newCallData.getRemote_username();
            if (null != temp && !temp.isEmpty()) {
                oldCallData.setRemote_username(temp);
            }

            temp = newCallData.getRemote_displayname();
            if (null != temp && !temp.isEmpty()) {
                oldCallData.setRemote_displayname(temp);
            }
        }
        return 0;
    }

    private int updateEstablishedCall(CallDataWrap newCallData) {

        synchronized (mModelSelfLock) {

            if (newCallData == null) {
                Log.e("Bad parameters");
                return -1;
            }

            int callIdId = newCallData.getCid();
            CallDataWrap oldCallData = getCallDataByCallId(callIdId);
            if (oldCallData == null) {
                Log.e("Bad callId " + callIdId);
                return -1;
            }

            int oldStatus = oldCallData.getStatus();
            // The time is stamped only when the call comes from a state other than talking, on
            // hold or held. That marks the first connect, while a re-established call keeps its
            // time.
            if (CallStatusWrap.CALL_STATUS_TALKING != oldStatus
                    && CallStatusWrap.CALL_STATUS_HOLD != oldStatus
                    && CallStatusWrap.CALL_STATUS_HELD != oldStatus) {
                oldCallData.setTime(SystemTools.getCurTimeStamp());
            }
            // The status is replaced unless the call is on hold. For example, a held call takes
            // the new status, but a call on hold stays on hold.
            if (CallStatusWrap.CALL_STATUS_HOLD != oldStatus) {
                oldCallData.setStatus(newCallData.getStatus());
            }

            oldCallData.setAid(newCallData.getAid());
            oldCallData.setDid(newCallData.getDid());
            oldCallData.setSrtp(newCallData.getSrtp());
            oldCallData.setDtmf_type(newCallData.getDtmf_type());
            oldCallData.setLocal_username(newCallData.getLocal_username());
            oldCallData.setLocal_displayname(newCallData.getLocal_displayname());

            String temp = newCallData.getRemote_username();
            if (null != temp && !temp.isEmpty()) {
                oldCallData.setRemote_username(temp);
            }

            temp = newCallData.getRemote_displayname();
            if (null != temp && !temp.isEmpty()) {
                oldCallData.setRemote_displayname(temp);
            }
            // Voice params and video mode are always replaced; establishedCall sets the preview
            // flag on the new params before this copy.
            oldCallData.setVoice(newCallData.getVoice());
            oldCallData.setVideo_mode(newCallData.getVideo_mode());
        }
        return 0;
    }

    private int removeCallDataFromList(int callId) {

        synchronized (mModelSelfLock) {

            // An empty list returns -1 and logs an error.
            if (mCallList == null || mCallList.size() == 0) {
                Log.e("mCallLis is null");
                return -1;
            }

            int length = mCallList.size();
            CallDataWrap callDataWrap = null;
            CallDataWrap data = null;
            // The whole list is scanned and the last matching entry is kept, so that entry is the
            // one passed to remove.
            for (int i = 0; i < length; i++) {
                callDataWrap = mCallList.get(i);
                if (callDataWrap != null) {
                    if (callId == callDataWrap.getCid()) {
                        data = callDataWrap;
                    }
                }
            }

            if (data != null) {
                mCallList.remove(data);
                return 0;
            }

            Log.e("We can't find the calldata of id " + callId);
            return -1;
        }
    }

    private int addCallDataToList(CallDataWrap callDataWrap) {

        synchronized (mModelSelfLock) {

            // An entry the list already contains is refused with -1; the callers in this class do
            // not check the result.
            if (mCallList == null || mCallList.contains(callDataWrap)) {
                Log.e("Add failed, double add or list is null?");
                return -1;
            }
            mCallList.add(callDataWrap);
            return 0;
        }
    }

    private boolean isCallPreviewEnable(CallDataWrap callDataWrap) {
        if (callDataWrap == null) {
            return false;
        }
        boolean isVideoPreviewEnable = false;
        boolean isRtspUsage = true;

        // Without a device model, preview stays off.
        if (mDeviceModel != null) {
            DeviceData deviceData = mDeviceModel.getDeviceData(
                    callDataWrap.getRemote_username());

            // A known device with video preview turns preview on. If that device also has RTSP
            // enabled for incoming calls, isRtspUsage becomes false and the result is false,
            // because RTSP takes the place of SIP preview.
            if (deviceData != null &&
                    deviceData.isVideoPreview) {
                isVideoPreviewEnable = true;
                isRtspUsage = deviceData
                        .isRtspEnable ? !deviceData.isRtspUsageInIncoming : true;
            } else if (ConstantsWrap.SIP_ACCOUNT_ID_DIRECTIP == callDataWrap.getAid()
                    && mVideoModel.isIpDirectPreviewEnable()
                    && deviceData == null) {
                isVideoPreviewEnable = true;
            } else {
                isVideoPreviewEnable = false;
            }
        }
        return isVideoPreviewEnable && isRtspUsage;
    }

    private boolean isIPV4Address(String ipString) {
        boolean matched = false;
        if (ipString == null) {
            return matched;
        }
        // Only a trimmed local copy is tested; makeCall still sends the caller's original string.
        ipString = ipString.trim();

        if (!(matched = ipString.matches(
                "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}"))) {
            ipString = ipString.replace('*', '.');
            if (!(matched = ipString.matches(
                    "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}"))) {
                return matched;
            }
        }
        String[] ips = ipString.split("\\.");

        try {
            if ((Integer.parseInt(ips[0]) < 255) && (Integer.parseInt(ips[1]) <= 255)
                    && (Integer.parseInt(ips[2]) <= 255)
                    && (Integer.parseInt(ips[3]) < 255)) {
                return true;
            }
        } catch (Exception e) {
            Log.e("Catch an exception: " + e);
        }
        return false;
    }

    private boolean getIsIPV4() {
        if (mNetModel == null) {
            return true;
        }
        return mNetModel.getIsIpv4();
    }
}
