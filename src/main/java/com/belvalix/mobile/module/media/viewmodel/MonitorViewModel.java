/*
 * View model for the monitor screen that passes capture, monitoring, device lookup and unlock
 * requests to the MonitorModel singleton. Most methods use the instance cached in init and return
 * -1, false or null when init has not run; getRtspCaching instead returns 1000. buildUnlockParams
 * and unlockDoor call MonitorModel.getInstance() directly, so they work without init. Capture
 * completion only raises the shared refresh flag and does not end monitoring.
 */
package com.belvalix.mobile.module.media.viewmodel;

import android.content.Context;

import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MonitorBean;
import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.media.MonitorModel;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

public class MonitorViewModel extends BaseViewModel {
    private MonitorModel mMonitorModel = null;

    @Override
    public void init(Context context) {
        super.init(context);
        mMonitorModel = MonitorModel.getInstance();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public int getRtspCaching() {
        if (mMonitorModel == null) {
            // Without a model the caching value falls back to 1000.
            return 1000;
        }

        return mMonitorModel.getRtspCaching();
    }

    public int requestCapture(MonitorBean bean) {
        if (mMonitorModel == null) {
            return  -1;
        }

        return mMonitorModel.requestCapture(bean);
    }

    public void notifyCaptureFinish() {
        DisposableFlagModel.getInstance().getIsNeedRefreshMainActivitiesFlag().postValue(true);
    }

    public int finishMonitor(int callId, String rtspAddress) {
        if (mMonitorModel == null) {
            return  -1;
        }

        return mMonitorModel.finishMonitor(callId, rtspAddress);
    }

    public int startMonitor(String url, String nonce, String uid) {
        if (mMonitorModel == null) {
            return -1;
        }

        // Arguments are passed on unchecked; any validation of url, nonce or uid is left to the
        // model.
        return mMonitorModel.startMonitor(url, nonce, uid);
    }

    public DeviceData getDeviceData(String mac) {
        if (mMonitorModel == null) {
            return null;
        }

        return mMonitorModel.getDeviceData(mac);
    }

    public boolean isShowRateEnable() {
        if (mMonitorModel == null) {
            return false;
        }

        return mMonitorModel.isShowRateEnable();
    }

    public UnlockParams buildUnlockParams(DeviceData deviceData) {
        if (deviceData == null) {
            // Null device data returns null without calling the model.
            return null;
        }
        return MonitorModel.getInstance().buildUnlockParams(deviceData);
    }

    @Override
    public int unlockDoor(UnlockParams params, int relayId, OnRequestListener listener) {
        // No null checks here; params, relay id and listener go to the model unchanged.
        return MonitorModel.getInstance().unlockDoor(params, relayId, listener);
    }
}
