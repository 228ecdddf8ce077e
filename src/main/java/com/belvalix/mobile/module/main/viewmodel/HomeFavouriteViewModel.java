/*
 * Keeps the favourites home tab up to date: on favourite changes, device update requests and home
 * mode changes it raises a change flag, reposts the favourite list, or reloads list-mode items.
 * Every reload asks the device model for items with a total of 999, and the results go out through
 * live data. Writes such as inserting positions and upgrading the database go straight to the
 * favourite model singleton.
 */
package com.belvalix.mobile.module.main.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.model.DevModel;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.FavouriteDataTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.main.model.HomeFavouriteModel;

import java.util.List;

public class HomeFavouriteViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> mDataChangeFlag = new MutableLiveData<>();
    private MutableLiveData<List<Object>> mUpdateDevLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Object>> mUpdateModeItemLiveData = new MutableLiveData<>();
    
    @Override
    protected void initObserver() {
        super.initObserver();
        FavouriteDataTools.getFavouriteDataChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                // The change flag always carries true; observers act on the emission, not the
                // value.
                mDataChangeFlag.postValue(true);
                getHomeDataInList(999);
            }
        });

        DisposableFlagModel.getInstance().getUpdateDevFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value && mUpdateDevLiveData != null) {
                    // The favourite list is read synchronously and posted, then the list-mode
                    // items are reloaded as well.
                    mUpdateDevLiveData.postValue(getFavouriteList());
                    getHomeDataInList(999);
                }
            }
        });

        SharedPreferencesModel.getInstance().getHomeModeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                getHomeDataInList(999);
            }
        });
        // Initial load at setup, so the list-mode stream is filled before any change notification
        // arrives.
        getHomeDataInList(999);
    }

    public boolean updateFavourite() {
        // The reload is asynchronous, so its result may arrive after this method returns the
        // model's result.
        getHomeDataInList(999);
        return HomeFavouriteModel.getInstance().updateFavourite();
    }

    public List<Object> getFavouriteList() {
        return FavouriteDataTools.getFavouriteData(mContext);
    }

    public void insertPosition(List<Object> list) {
        HomeFavouriteModel.getInstance().insertPosition(list);
    }

    public int upgradeDB() {
        return HomeFavouriteModel.getInstance().upgradeDB();
    }

    /**
     * True while the home page shows devices as cards rather than as a list.
     */
    public boolean isCardHomeMode() {
        return SharedPreferencesModel.getInstance().isCardMode();
    }

    public void getHomeDataInList(int total) {
        if (isCardHomeMode()) {
            // Card mode posts null and skips the request; observers must treat null as "no list
            // items".
            mUpdateModeItemLiveData.postValue(null);
            return;
        }
        DevModel.getInstance().getHomeDataInList(total, new CommonCallback<List<Object>>() {
            @Override
            public void onResult(List<Object> value) {
                // Empty or null results are not posted, so the previous list stays on screen.
                if(value == null || value.isEmpty()) {
                    return;
                }
                mUpdateModeItemLiveData.postValue(value);
            }
        });
    }

    public MutableLiveData<Boolean> getDataChangeFlag() {
        return mDataChangeFlag;
    }

    public MutableLiveData<List<Object>> getUpdateDevLiveData() {
        return mUpdateDevLiveData;
    }

    public MutableLiveData<List<Object>> getUpdateModeItemLiveData() {
        return mUpdateModeItemLiveData;
    }
}
