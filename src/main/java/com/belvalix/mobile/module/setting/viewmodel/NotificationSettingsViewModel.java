/*
 * Backs the notification settings page with two LiveData values and a few pass-through writes.
 * initData registers its observers before it publishes the initial values and requests the cloud
 * copy of the DND window. setDndData writes only to the cloud and reports through the caller's
 * callback, while setDndDataToSharedPreference writes only the local copy. setMotionAlert changes
 * the local setting only after the cloud message was sent.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.bean.DndData;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.dclient.DclientModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.NotificationSettingsModel;

/**
 * Do-not-disturb window and motion alert of the notification settings page. The stored DND window
 * and the motion alert flag are published at once and again whenever their stores change; the DND
 * window is also fetched from the cloud, which stores it locally.
 */
public class NotificationSettingsViewModel extends BaseViewModel {

    private MutableLiveData<DndData> mDndDataLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsMotionAlertEnableLiveData = new MutableLiveData<>();

    @Override
    protected void initData() {
        super.initData();
        // Without a context, no observers are registered and nothing is published or fetched.
        if (null == mContext) {
            return;
        }
        // Observed with this view model as the lifecycle owner.
        SharedPreferencesModel.getInstance().getDndDataChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true flag triggers a reload; a false flag is ignored.
                if (aBoolean) {
                    // postValue delivers the value to observers on the main thread, even when the
                    // flag changes on another thread.
                    mDndDataLiveData.postValue(getDndDataFromSharedPreference());
                }
            }
        });

        SettingModel.getInstance().getSettingDataChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mIsMotionAlertEnableLiveData.postValue(SettingModel.getInstance().isMotionAlert());
                }
            }
        });

        // Published right away, so the page shows the stored values before any cloud answer.
        mDndDataLiveData.postValue(getDndDataFromSharedPreference());
        mIsMotionAlertEnableLiveData.postValue(SettingModel.getInstance().isMotionAlert());
        // Requested last, after the observers and the initial values are in place.
        NotificationSettingsModel.getInstance().getDndFromCloud();
    }

    public MutableLiveData<DndData> getDndDataLiveData() {
        return mDndDataLiveData;
    }

    public MutableLiveData<Boolean> getIsMotionAlertEnableLiveData() {
        return mIsMotionAlertEnableLiveData;
    }

    public boolean isNeedShowSetSystemMessage() {
        return NotificationSettingsModel.getInstance().isNeedShowSetSystemMessage();
    }

    /**
     * Writes only to the cloud; the outcome reaches the callback, and the local copy is set
     * separately through setDndDataToSharedPreference.
     */
    public void setDndData(DndData dndData, CommonCallback<Boolean> commonCallback) {
        NotificationSettingsModel.getInstance().postDndToCloud(dndData, commonCallback);
    }

    public void setDndDataToSharedPreference(DndData dndData) {
        SharedPreferencesModel.getInstance().setDndData(dndData);
    }

    /**
     * Sends the new state to the cloud and, when the message went out, keeps it in the settings.
     */
    public boolean setMotionAlert(boolean isEnable) {
        // A negative return from the send means it failed; the local value is then left unchanged
        // and false is returned.
        if (DclientModel.getInstance().sendSetMotionAlertMsgToCloud(isEnable) < 0) {
            return false;
        }
        // Returns true only when the local update returns 0.
        return SettingModel.getInstance().updateMotionAlertValue(isEnable) == 0;
    }

    private DndData getDndDataFromSharedPreference() {
        // Built fresh from the three stored fields each time, so every publish carries a new
        // object.
        DndData dndData = new DndData();
        dndData.status = SharedPreferencesModel.getInstance().getDndStatus();
        dndData.startTime = SharedPreferencesModel.getInstance().getDndStartTime();
        dndData.endTime = SharedPreferencesModel.getInstance().getDndEndTime();
        return dndData;
    }
}
