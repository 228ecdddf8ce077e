/*
 * Supplies device lists for the home screen through three live data streams, each refilled from
 * the device model's asynchronous callbacks. The main device list is reloaded when device data
 * changes, when the home mode changes, and once at setup. A separate stream is refilled only when
 * the update flag is true, and a third holds list-mode items or null in card mode. A view-change
 * flag from preferences is forwarded as a site-change event.
 */
package com.belvalix.mobile.module.main.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.model.DevModel;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

import java.util.List;

public class HomeDevViewModel extends BaseViewModel {

    /**
     * Main device list, refreshed by both the device-data and home-mode observers.
     */
    private MutableLiveData<List<Object>> mDevLiveData = new MutableLiveData<>();
    /**
     * Filled only by the update-dev flag, so its observers react to explicit update requests and
     * not to every data change.
     */
    private MutableLiveData<List<Object>> mUpdateDevLiveData = new MutableLiveData<>();
    /**
     * Receives list-mode items, or null when the home is in card mode.
     */
    private MutableLiveData<List<Object>> mUpdateModeItemLiveData = new MutableLiveData<>();


    /**
     * Declared as MutableLiveData but created as BaseLiveData.
     */
    private MutableLiveData<Boolean> mIsChangeSiteLiveData = new BaseLiveData<>();

    @Override
    protected void initObserver() {
        super.initObserver();
        DeviceModel.getInstance().getDeviceDataChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                if (mDevLiveData == null) {
                    return;
                }
                getDevData(mDevLiveData);
            }
        });
        // Initial load, so observers get data without waiting for a change notification.
        if (mDevLiveData != null) {
            getDevData(mDevLiveData);
        }


        DisposableFlagModel.getInstance().getUpdateDevFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Only a true value triggers a reload; false is ignored.
                if (value && mUpdateDevLiveData != null) {
                    getDevData(mUpdateDevLiveData);
                }
            }
        });

        SharedPreferencesModel.getInstance().getHomeModeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (mDevLiveData == null) {
                    return;
                }
                getDevData(mDevLiveData);
            }
        });

        SharedPreferencesModel.getInstance().getIsChangeViewFlag().observe(this, value -> {
            // Only true is forwarded; a false value posts nothing.
            if (value) {
                mIsChangeSiteLiveData.postValue(true);
            }
        });
    }

    public void getDevData(MutableLiveData<List<Object>> liveData) {
        if (liveData == null) {
            return;
        }
        DevModel.getInstance().getHomeData(new CommonCallback<List<Object>>() {
            @Override
            public void onResult(List<Object> value) {
                // postValue is used because the callback may arrive on a worker thread; quick
                // successive results can merge, and only the latest is delivered.
                liveData.postValue(value);
            }
        });
    }

    public BaseLiveData<Boolean> getIsNoDeviceFlag() {
        return DisposableFlagModel.getInstance().getIsNoDeviceFlag();
    }

    /**
     * True while the home page shows devices as cards rather than as a list.
     */
    public boolean isCardHomeMode() {
        return SharedPreferencesModel.getInstance().isCardMode();
    }

    public void getHomeDataInList(int total) {
        if (isCardHomeMode()) {
            // In card mode null is posted so observers can clear the list view; no request is
            // made.
            mUpdateModeItemLiveData.postValue(null);
            return;
        }
        DevModel.getInstance().getHomeDataInList(total, new CommonCallback<List<Object>>() {
            @Override
            public void onResult(List<Object> value) {
                // Null or empty results are dropped, so observers keep the last list they
                // received.
                if(value == null || value.isEmpty()) {
                    return;
                }
                mUpdateModeItemLiveData.postValue(value);
            }
        });
    }


    public MutableLiveData<List<Object>> getDevLiveData() {
        return mDevLiveData;
    }

    public MutableLiveData<Boolean> getIsChangeSiteLiveData() {
        return mIsChangeSiteLiveData;
    }

    public MutableLiveData<List<Object>> getUpdateDevLiveData() {
        return mUpdateDevLiveData;
    }

    public MutableLiveData<List<Object>> getUpdateModeItemLiveData() {
        return mUpdateModeItemLiveData;
    }
}
