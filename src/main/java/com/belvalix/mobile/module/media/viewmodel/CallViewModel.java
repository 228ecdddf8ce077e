/*
 * View model for the call screen that passes user actions to the shared CallModel for the call
 * held in mCallParams. init must run first to fetch the model; without it, model-backed methods
 * return -1, false, 0 or null. displayCall or updateCallActivityParams must set mCallParams before
 * hangupCall, acceptCall, switchCallAV or unlockDoor act; until then they return -1. It also
 * relays MediaModel's media-init state to its own LiveData and, when the call finishes, raises a
 * refresh flag and posts a finish event.
 */
package com.belvalix.mobile.module.media.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.RelayBean;
import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.media.CallModel;
import com.belvalix.mobile.libcommon.model.media.MediaModel;
import com.belvalix.mobile.libcommon.params.CallActivityParams;
import com.belvalix.mobile.libcommon.params.SurfaceViewsParams;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CallViewModel extends BaseViewModel {

    private CallModel mCallModel = null;
    protected CallActivityParams mCallParams = null;
    /**
     * Starts true and becomes false only when displayCall finds no params; nothing in this class
     * sets it back to true.
     */
    private boolean isHasParams = true;
    private MutableLiveData<Boolean> mIsMediaInitLiveData = new MutableLiveData<>();

    @Override
    public void init(Context context) {
        super.init(context);
        mCallModel = CallModel.getInstance();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        MediaModel.getInstance().getIsMediaInitLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isInit) {
                // postValue lets the relay run from any thread; observers receive the value on the
                // main thread.
                mIsMediaInitLiveData.postValue(isInit);
            }
        });
    }

    public MutableLiveData<Boolean> getIsMediaInitLiveData() {
        return mIsMediaInitLiveData;
    }

    public CallActivityParams displayCall(int callId) {
        CallActivityParams params = mCallModel.displayCall(callId);
        // A failed lookup leaves any earlier mCallParams in place, so later actions still target
        // the previous call.
        if (params == null) {
            isHasParams = false;
            return null;
        }
        this.mCallParams = params;
        return params;
    }

    public int hangupCall() {
        if (mCallParams != null && mCallModel != null) {
            return mCallModel.hangupCall(mCallParams.callId);
        }
        return -1;
    }

    public int acceptCall() {
        if (mCallParams != null && mCallModel != null) {
            return mCallModel.acceptCall(mCallParams.callId, mCallParams.callVideoMode, "Call");
        }
        return -1;
    }

    public int switchCallAV() {
        if (mCallParams != null && mCallModel != null) {
            return mCallModel.switchCallAV(mCallParams.callId, mCallParams.callVideoMode);
        }
        return -1;
    }

    public int callCapture(String filePath) {
        // Capture needs only a non-empty path and the model, not a current call.
        if (!SystemTools.isEmpty(filePath) && mCallModel != null) {
            return mCallModel.requestCapture(filePath);
        }
        return -1;
    }

    @Override
    public int unlockDoor(UnlockParams params, int relayId, OnRequestListener listener) {
        // mCallParams is required even for the preview path below, which does not itself use the
        // call id.
        if (params == null || mCallParams == null || mCallModel == null) {
            Log.e("openDoor failed due to params is null");
            return -1;
        }

        // Preview unlocks go by device MAC through openDoor; an empty MAC returns 0 without
        // sending any request.
        if (params.isPreview) {
            String mac = params.deviceMac;
            if (!SystemTools.isEmpty(mac)) {
               return mCallModel.openDoor(mac, relayId, listener);
            }
            return 0;
        }

        ArrayList<RelayBean> relayBeans = params.relayList;
        if (relayBeans == null || relayBeans.size() < 1) {
            Log.e("openDoor failed due to relayBeans is null");
            return -1;
        }

        // "#" is kept when no relay matches. With relays {1:"*1", 2:"*2"}, relayId 2 sends "*2"
        // and relayId 3 sends "#".
        String unlockDtmf = "#";
        for (RelayBean bean : relayBeans) {
            if (bean.relay_id == relayId) {
                unlockDtmf = bean.dtmf;
                break;
            }
        }

        // Only reached with an empty value when the matched relay has an empty or null dtmf.
        if (SystemTools.isEmpty(unlockDtmf)) {
            Log.e("unlockDtmf is Empty");
            return -1;
        }

        int ret = mCallModel.unlockDoor(mCallParams.callId, unlockDtmf);
        // The listener is called directly only on this DTMF path, with the unlock result as the
        // event's second value.
        if (listener != null) {
            listener.onRequestResult(new MessageEvent(MessageDefined.MSG_REQUEST_RESULT_OPENDOOR, ret, -1, null));
        }
        return ret;
    }

    public int changeMute(boolean mute) {
        if (mCallModel == null) {
            return -1;
        }
        return mCallModel.changeMuteCall(mute);
    }

    public void changeSpeaker(boolean speaker) {
        if (mCallModel == null) {
            return;
        }
        mCallModel.changeSpeakerCall(speaker);
    }

    public int startMonitor(CallActivityParams params) {
        // Monitoring needs a non-empty RTSP address in the params; otherwise nothing is started.
        if (params == null || mCallModel == null || SystemTools.isEmpty(params.rtspAddress)) {
            return -1;
        }

        return mCallModel.startMonitor(params);
    }

    public int finishMonitor(int callId, String rtspAddress) {
        if (mCallModel == null || SystemTools.isEmpty(rtspAddress)) {
            return -1;
        }

        return mCallModel.finishMonitor(callId, rtspAddress);
    }

    public boolean isShowRateEnable() {
        if (mCallModel == null) {
            return false;
        }

        return mCallModel.isShowRateEnable();
    }

    public String getDeviceMac(CallActivityParams params) {
        if (params == null || mCallModel == null) {
            Log.e("bad params");
            return null;
        }

        return mCallModel.getDeviceMac(params);
    }

    public int getDoorNumber() {
        if (mCallModel == null) {
            return 0;
        }
        return mCallModel.getDoorNumber();
    }

    public SurfaceViewsParams reloadCallSurfaceView(int callId) {
        if (mCallModel == null) {
            return null;
        }
        return mCallModel.reloadCallSurfaceView(callId);
    }

    public boolean isHasCall() {
        if (mCallModel == null) {
            return false;
        }
        return mCallModel.isHasCall();
    }

    public boolean isHasParams() {
        return isHasParams;
    }

    public int restartApp() {
        if (mCallModel == null) {
            return -1;
        }
        return mCallModel.restartApp();
    }

    public int rotateCallCameraView(int rotation) {
        if (mCallModel == null) {
            return -1;
        }
        return mCallModel.rotateCallCameraView(rotation);
    }

    public int handleAuthorize(String accept, int authorizeType) {
        // The authorize type must be positive and the accept string non-empty before the model is
        // called.
        if (mCallModel == null || authorizeType <= 0 || TextUtils.isEmpty(accept)) {
            Log.e("invalid  value");
            return -1;
        }

        return mCallModel.handleAuthorize(accept, authorizeType);
    }

    public void updateCallActivityParams(CallActivityParams params) {
        if (params == null) {
            return;
        }

        // A null update is ignored, so the current params stay in use.
        mCallParams = params;
    }

    public boolean isMediaInit() {
        return MediaModel.getInstance().isMediaInit();
    }

    public void notifyCallFinish() {
        // The refresh flag is raised before the finish event is posted, so screens can already see
        // it when the event arrives.
        DisposableFlagModel.getInstance().getIsNeedRefreshMainActivitiesFlag().postValue(true);

        MessageEvent event = new MessageEvent();
        event.id = MessageDefined.MSG_VIEW_TO_SERVICE_CALL_STATUS_FINISH;
        EventBus.getDefault().post(event);
        Log.i("CALL_STATUS_FINISH");
    }
}
