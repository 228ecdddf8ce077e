/*
 * Exposes notification and unread-message values to the main activities screen as LiveData
 * mirrored from SharedPreferencesModel. initData subscribes to three change flags on that model,
 * with this view model as the lifecycle owner. Each flag that fires true makes the matching getter
 * re-read its value and post it; a false value posts nothing. Each stream is also posted once
 * right after subscribing, so observers get a current value before any change occurs.
 */
package com.belvalix.mobile.module.main.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseWebViewModel;

public class MainActivitiesViewModel extends BaseWebViewModel {

    /**
     * Written only with postValue, so updates may come from any thread; LiveData delivers them on
     * the main thread and, if several are posted before delivery, only the latest.
     */
    private MutableLiveData<Integer> mUnReadNotificationCountLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mLatestNotificationIdLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mUnreadMsgLiveData = new MutableLiveData<>();

    @Override
    protected void initData() {
        super.initData();

        SharedPreferencesModel.getInstance().getUnReadNotificationCountChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                if 	(isChanged) {
                    mUnReadNotificationCountLiveData.postValue(getNotificationCount());
                }
            }
        });
        mUnReadNotificationCountLiveData.postValue(getNotificationCount());

        SharedPreferencesModel.getInstance().getLatestNotificationChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                if 	(isChanged) {
                    mLatestNotificationIdLiveData.postValue(getLastestNotificationId());
                }
            }
        });
        mLatestNotificationIdLiveData.postValue(getLastestNotificationId());

        SharedPreferencesModel.getInstance().getUnreadMsgChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                if (isChanged) {
                    setUnreadMsgLiveData();
                }
            }
        });
        setUnreadMsgLiveData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public MutableLiveData<Integer> getUnReadNotificationCountLiveData() {
        return mUnReadNotificationCountLiveData;
    }

    public MutableLiveData<String> getLatestNotificationIdLiveData() {
        return mLatestNotificationIdLiveData;
    }

    /**
     * Writes the count through SharedPreferencesModel; if that raises the unread-count flag, the
     * observer in initData re-posts the new value to mUnReadNotificationCountLiveData.
     */
    public boolean setNotificationCount(int countNum) {
        return SharedPreferencesModel.getInstance().setUnReadNotificationCount(countNum);
    }

    private int getNotificationCount() {
        return SharedPreferencesModel.getInstance().getUnReadNotificationCount();
    }

    private String getLastestNotificationId() {
        return SharedPreferencesModel.getInstance().getNotificationId();
    }

    /**
     * Returned straight from DisposableFlagModel, unlike the other streams, which are copies held
     * in this class.
     */
    public BaseLiveData<Boolean> getIsNeedRefreshMainActivitiesFlag() {
        return DisposableFlagModel.getInstance().getIsNeedRefreshMainActivitiesFlag();
    }

    public MutableLiveData<Integer> getUnreadMsgLiveData() {
        return mUnreadMsgLiveData;
    }

    private void setUnreadMsgLiveData() {
        mUnreadMsgLiveData.postValue(SharedPreferencesModel.getInstance().getUnreadMsgActivitiesNum());
    }
}
