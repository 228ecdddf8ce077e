/*
 * Runs a live monitoring session against a device, plus two one-shot device actions. startMonitor
 * starts the native RTSP sender and sends it a start-monitor message. When an event carrying
 * MonitorDataWrap arrives, establishedMonitor turns the negotiated ports and codecs into
 * audio/video parameters, starts media through MediaModel and posts the surface views on the
 * EventBus for the view layer. finishMonitor stops tones, ringing, speaker and media, sends the
 * stop message and releases the sender; these three share one lock, so their calls run one at a
 * time. requestCapture asks the native device client for a snapshot, and unlockDoor posts an HTTP
 * request whose JSON reply reaches a listener.
 */
package com.belvalix.mobile.libcommon.model.media;

import android.app.Application;
import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.MonitorBean;
import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.VideoModel;
import com.belvalix.mobile.libcommon.params.SurfaceViewsParams;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.utils.UnlockParamsTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_CAPTURE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SEND_MSG_TYPE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclient;
import com.belvalix.mobile.libcommon.wrapper.jni.VOICE_PARAMS;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_DATA;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_SEND_MSG;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MediaParamsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MonitorDataWrap;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorModel extends BaseModel implements IMonitorModel{

    private static MonitorModel mInstance;
    /**
     * Lock taken by the session methods; because it is the instance itself, it is the same monitor
     * a synchronized instance method would use, while getInstance locks on the class instead.
     */
    protected final Object mModelSelfLock = this;

    private MediaModel mMediaModel = null;
    private VideoModel mVideoModel = null;
    private DeviceModel mDeviceModel = null;
    private AccountModel mAccountModel = null;

    private RtspcModel mRtspcModel = null;
    // receive the response of open door to check if is succeed
    private int mOpenResult = -1;

    /**
     * Collaborators are fetched once through their getInstance methods; RtspcModel comes first,
     * and building it registers the native RTSP callback.
     */
    private MonitorModel() {
        mRtspcModel = RtspcModel.getInstance();

        mMediaModel = MediaModel.getInstance();
        mVideoModel = VideoModel.getInstance();
        mDeviceModel = DeviceModel.getInstance();
        mAccountModel = AccountModel.getInstance();
    }

    /**
     * Lazily creates the single instance; class-level synchronization keeps two threads from each
     * building one.
     */
    public static synchronized MonitorModel getInstance() {
        if (mInstance == null) {
            mInstance = new MonitorModel();
        }
        return mInstance;
    }

    /**
     * Returns -1 without touching the native client when the url is empty or a needed model is
     * missing; otherwise it returns the native result of the start-monitor message.
     */
    @Override
    public int startMonitor(String url, String nonce, String uid){
        synchronized (mModelSelfLock) {
            if(SystemTools.isEmpty(url)){
                Log.e("invalid rtsp url");
                return -1;
            }
            if(mRtspcModel == null || mAccountModel == null){
                Log.e("model is null");
                return -1;
            }
            // The sender is initialised on every start and released by deinitRtspcSend in
            // finishMonitor, so each start is meant to be followed by one finish.
            mRtspcModel.initRtspcSend();
            int ret = -1;
            RTSPC_WRAP_DATA rtspcData = new RTSPC_WRAP_DATA();
            // A null or empty nonce is sent as the string "0", the same value finishMonitor sends.
            if(SystemTools.isEmpty(nonce)){
                nonce = "0";
            }

            rtspcData.setUrl(url);
            // The monitor id is fixed at 1, the same id finishMonitor sends and the cid passed to
            // MediaModel and the view event in establishedMonitor.
            rtspcData.setNMid(1);
            rtspcData.setNonce(nonce);
            rtspcData.setNManualMonitor(1);
            // The first account's uid takes precedence; the uid argument is used only when that uid is
            // empty.
            rtspcData.setUserAccount(!SystemTools.isEmpty(mAccountModel.getUid(0))
                    ? mAccountModel.getUid(0) : uid);

            ret = mRtspcModel.sendMsgToRtspc(RTSPC_WRAP_SEND_MSG.RTSPC_WRAP_SEND_MSG_START_MONITOR, 0, 0, rtspcData);
            Log.e("rtspc==== start ret=="+ret);
            return ret;
        }
    }

    /**
     * Tears a session down: local tones, ringing and speaker are stopped before media for mid,
     * then the stop message goes out and the sender is released. The value returned is the deinit
     * result, so a failing stop message is only logged.
     */
    @Override
    public int finishMonitor(int mid,String url){
        synchronized (mModelSelfLock) {
            // An empty url returns -1 before any media is stopped or any message sent.
            if(SystemTools.isEmpty(url)){
                return -1;
            }
            RTSPC_WRAP_DATA rtspcData = new RTSPC_WRAP_DATA();
            rtspcData.setUrl(url);
            rtspcData.setNMid(1);
            rtspcData.setNonce("0");

            mMediaModel.stopTone();
            mMediaModel.stopRing();
            mMediaModel.setSpeakerStatus(false);

            mMediaModel.stopMonitor(mid, true);

            int ret = -1;
            ret = mRtspcModel.sendMsgToRtspc(RTSPC_WRAP_SEND_MSG.RTSPC_WRAP_SEND_MSG_STOP_MONITOR, 1, 0, rtspcData);
            Log.e("rtspc==== stop ret=="+ret);
            ret = mRtspcModel.deinitRtspcSend();
            return ret;
        }
    }

    /**
     * Called once the RTSP side reports the session, with the negotiated data in mse.object.
     * Returns -1 for a missing or wrongly typed payload, a missing MediaModel or a failed media
     * start; otherwise it returns the result of posting the surface views, which is 0.
     */
    @Override
    public int establishedMonitor(MessageEvent mse,String url){
        synchronized (mModelSelfLock) {
            if (mse == null || !(mse.object instanceof MonitorDataWrap)) {
                Log.e("mse is invalid");
                return -1;
            }
            if( mMediaModel == null){
                Log.e("Bad model or manager");
                return -1;
            }
            MonitorDataWrap md = (MonitorDataWrap)mse.object;

            // Any tone or ring still playing is stopped before media starts.
            mMediaModel.stopTone();
            mMediaModel.stopRing();
            int ret = -1;
            VOICE_PARAMS params = new VOICE_PARAMS();
            // Addresses, ports, payloads and codec names come from the negotiated MonitorDataWrap;
            // every other setting here is a fixed value used for all sessions.
            params.setRemote_ipaddr(md.getRemote_ipaddr());
            params.setPreview(ConstantsWrap.FALSE);
            params.setLocal_rtp_port(md.getLocal_rtp_audioport());
            params.setRemote_rtp_port(md.getRemote_rtp_audioport());
            params.setEcho_cancellation(3);
            // Encoder and decoder get the same audio payload and, below, the same decoder name, so
            // both directions use one codec.
            params.setDec_payload(md.getAudio_payload());
            params.setEnc_payload(md.getAudio_payload());
            params.setCng(1);
            params.setVad(1);
            params.setAgc_send(3);
            params.setAgc_recv(1);
            params.setSend_recv(4);
            params.setAgc_target(0);
            params.setFilter_forget_factor(250);

            params.setDec_name(md.getAudio_dec_name());
            params.setEnc_name(md.getAudio_dec_name());

            // set video params
            params.setLocal_rtp_videoport(md.getLocal_rtp_videoport());
            params.setRemote_rtp_videoport(md.getRemote_rtp_videoport());
            params.setVideo_max_br(md.getVideo_max_br());
            params.setProfile_level(md.getProfile_level());
            params.setPacketization_mode(md.getPacketization_mode());
            params.setVideo_max_mbps(md.getVideo_max_mbps());

            params.setCodec_rate(md.getCodec_rate());
            // Video likewise uses the decoder name and payload for both encoding and decoding.
            params.setVideo_enc_name(md.getVideo_dec_name());
            params.setVideo_dec_name(md.getVideo_dec_name());
            params.setVideo_enc_payload(md.getVideo_payload());
            params.setVideo_dec_payload(md.getVideo_payload());

            params.setDtmf_payload(101);

            // video params
            params.setVideo_mode(1);

            params.setH264_idr(5);
            params.setH264_level(8);
            params.setH264_ratecontrol(1);
            params.setHw_dec_accelerate(1);
            params.setHw_enc_accelerate(1);
            params.setNack(1);
            params.setMtu(1400);
            params.setColor_enh(1);
            // image quality
            params.setImage_quality(2);
            params.setFramerate(30);

            params.setTmmbr(1);
            // set params packet
            MediaParamsWrap mParams = new MediaParamsWrap(params);
            // Both views are handed to MediaModel and, if media starts, posted to the view layer
            // so it can attach them.
            SurfaceViewsParams surfaceViews = new SurfaceViewsParams();
            surfaceViews.remoteVideo = mMediaModel.getMonitorView(
                    0, true, 1);
            surfaceViews.localVideo = mMediaModel.getLocalView(true);

            // notify mediamanager to establish monitor
            ret = mMediaModel.startMonitor(
                    1, mParams, surfaceViews);
            Log.e("rtspc=========="+"ret="+ret);
            // Any negative media result becomes -1; a non-negative one is replaced by the result
            // of posting the views.
            if (ret < 0) {
                ret = -1;
            } else {
                ret = notifyLoadSurfaceView(1, surfaceViews);
            }
            return ret;
        }
    }

    /**
     * Unlike the session methods this takes no lock; without a VideoModel it falls back to 1000.
     */
    @Override
    public int getRtspCaching(){
        if(mVideoModel == null){
            Log.e("bad params");
            return 1000;
        }
        return mVideoModel.getRtspCaching();
    }

    /**
     * Sends a capture request for the bean's mac through the native device client, with no lock
     * held, and shows a completion toast on any non-negative result; a null bean returns -1 and
     * sends nothing.
     */
    @Override
    public int requestCapture(MonitorBean mb){
        if(mb == null){
            return -1;
        }
        DCLIENT_WRAP_REQUEST_CAPTURE rc = new DCLIENT_WRAP_REQUEST_CAPTURE();
        rc.setMac(mb.mac);
        int ret = dclient.sendRequestCaptureMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_CAPTURE
                , 0, 0, rc);
        if (ret >= 0) {
            ToastTools.showTips(mApplicationContext, mApplicationContext.getString(
                    R.string.capture_completed), true);
        }
        return ret;
    }

    /**
     * Gets the device data for the given mac from the device model.
     */
    @Override
    public DeviceData getDeviceData(String mac){
        // Returns null when no DeviceModel is available, as well as whatever DeviceModel returns
        // for the mac.
        if(mDeviceModel == null){
            return null;
        }
        return mDeviceModel.getDeviceData(mac);
    }

    /**
     * Reads the rate display setting under the session lock; false when no VideoModel is
     * available.
     */
    @Override
    public boolean isShowRateEnable(){
        synchronized (mModelSelfLock) {
            if (mVideoModel == null) {
                return false;
            }
            return mVideoModel.isShowRateEnable();
        }
    }

    /**
     * Posts the views on the default EventBus with cid as the first argument; a null params
     * returns -1, otherwise 0.
     */
    private int notifyLoadSurfaceView(int cid, SurfaceViewsParams params) {
        if (params == null) {
            return -1;
        }
        EventBus.getDefault().post(new MessageEvent(
                MessageDefined.MSG_MODEL_TO_VIEW_MONITOR_LOAD_SURFACEVIEWS, cid, 0, params));
        return 0;
    }

    /**
     * Null input gives null; otherwise UnlockParamsTools builds the parameters with the two fixed
     * flags shown.
     */
    public UnlockParams buildUnlockParams(DeviceData deviceData) {
        if(deviceData == null){
            return null;
        }
        return UnlockParamsTools.buildUnlockParams(
                deviceData,false,true);
    }

    /**
     * Returns -1 at once for null params or no Application, without calling the listener. An empty
     * mac or missing URL also returns -1, but first reports arg1 -1 and a short text to the
     * listener. Otherwise it queues an HTTP POST and returns 0, with the outcome arriving later
     * through the listener.
     */
    public int unlockDoor(UnlockParams params, int relay,OnRequestListener onRequestListener) {

        Application application = ContextUtils.getApp();
        if (params == null || application == null) {
            return -1;
        }
        final String deviceMac = params.deviceMac;
        // One event object carries every outcome of this call, always with id
        // MSG_REQUEST_RESULT_OPENDOOR.
        final MessageEvent mse = new MessageEvent();
        mse.id = MessageDefined.MSG_REQUEST_RESULT_OPENDOOR;
        if(SystemTools.isEmpty(deviceMac)){
            mse.arg1 = -1;
            mse.object = "mac is empty";
            onRequestListener.onRequestResult(mse);
            return -1;
        }
        final String postOpenDoorUrl = UrlTools.getPostOpenDoorUrl();
        if(postOpenDoorUrl == null){
            Log.e("bad PostOpenDoorUrl");
            mse.arg1 = -1;
            mse.object = "bad url";
            onRequestListener.onRequestResult(mse);
            return -1;
        }

        // The callbacks run after unlockDoor has returned; each records the outcome in mOpenResult
        // and copies it to mse.arg1 before notifying the listener, and a failed request or a
        // JSONException gives -1.
        VolleyRequestTools.ResultCallback<String> resultCallback = new VolleyRequestTools.ResultCallback<String>(postOpenDoorUrl) {
            @Override
            public void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    mOpenResult = -1;
                }
                try {
                    //{"result":"1", "message":"open relay1 ok"}
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply's result is a string parsed to int, e.g. "1" gives arg1 1, and its
                    // message becomes mse.object.
                    int result = Integer.parseInt(jsonObject.getString("result"));
                    String message = jsonObject.getString("message");
                    mse.object = message;
                    mOpenResult = result;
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
        // The form fields are the device mac and the relay number as text, e.g. relay 2 is sent as
        // "2".
        Map<String,String> contentMap= new HashMap<String,String>();
        contentMap.put("mac",deviceMac);
        contentMap.put("relay",String.valueOf(relay));
        VolleyRequestTools.post(postOpenDoorUrl, resultCallback, contentMap, "4.3");
        return 0;
    }
}
