/*
 * Prepares the data shown on the home screen: the device list from HomeModel, the account display
 * name, Dclient and SIP status, notification count and latest id, temp-key visibility and
 * remaining expiry days, each held in its own LiveData. initData subscribes, with this view model
 * as lifecycle owner, to change flags on DeviceModel, AccountModel, StatusModel and
 * SharedPreferencesModel, and each callback re-reads its source and posts to the matching field.
 * Most streams also get an initial read right after subscribing. The remaining methods are
 * pass-through reads and writes, plus two helpers that pick a greeting resource and build unlock
 * parameters.
 */
package com.belvalix.mobile.module.main.viewmodel;

import android.text.format.Time;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.media.StatusModel;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.model.HomeModel;

import java.util.List;

public class MainHomeViewModel extends BaseViewModel {
    private HomeModel mHomeModel;

    private MutableLiveData<List<Object>> mHomeLiveData = new MutableLiveData<>();

    private MutableLiveData<String> mAccountDisplayNameLiveData = new MutableLiveData<>();

    private MutableLiveData<Integer> mDclientStatusLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mSipStatusLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mUnReadNotificationCountLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mLatestNotificationIdLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsShowTempKeyLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mSurplusExpireDayLiveData = new MutableLiveData<>();

    @Override
    protected void initData() {
        super.initData();

        // Must be set before getHomeDataFromHomeModel runs below, because that method does nothing
        // while mHomeModel is null.
        mHomeModel = HomeModel.getInstance();

        DeviceModel.getInstance().getDeviceDataChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                // Unlike the SharedPreferencesModel observers, the device and account callbacks
                // ignore the flag's value, so a false change still triggers a reload.
                getHomeDataFromHomeModel();
            }
        });
        getHomeDataFromHomeModel();

        AccountModel.getInstance().getAccountDataChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                getAccountDisplayName();
            }
        });
        getAccountDisplayName();

        // The status flags carry the state itself as an Integer, which is forwarded unchanged; no
        // initial post follows, so these two streams get values only through their observers.
        StatusModel.getInstance().getDclientStatusChangeFlag().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer dclientState) {
                mDclientStatusLiveData.postValue(dclientState);
            }
        });

        StatusModel.getInstance().getSipStatusChangeFlag().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer sipState) {
                mSipStatusLiveData.postValue(sipState);
            }
        });

        SharedPreferencesModel.getInstance().getUnReadNotificationCountChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                // Posts only when the flag is true; the same guard applies to the notification-id,
                // temp-key and expiry-day observers below.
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
                    mLatestNotificationIdLiveData.postValue(getLatestNotificationId());
                }
            }
        });
        mLatestNotificationIdLiveData.postValue(getLatestNotificationId());

        SharedPreferencesModel.getInstance().getTempKeyChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                if (isChanged) {
                    setIsShowTempKeyLiveData();
                }
            }
        });
        setIsShowTempKeyLiveData();

        SharedPreferencesModel.getInstance().getSurplusExpireDayChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChanged) {
                if (isChanged) {
                    setSurplusExpireDayLiveData();
                }
            }
        });
        setSurplusExpireDayLiveData();
    }

    private void setIsShowTempKeyLiveData() {
        mIsShowTempKeyLiveData.postValue(SharedPreferencesModel.getInstance().isShowTempKey());
    }

    private void setSurplusExpireDayLiveData() {
        mSurplusExpireDayLiveData.postValue(SharedPreferencesModel.getInstance().getSurplusExpireDay());
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    private void getHomeDataFromHomeModel() {
        if (mHomeModel != null) {
            // The list comes back through a callback, and postValue lets that callback run on any
            // thread; each reload replaces the whole list.
            mHomeModel.getHomeData(new CommonCallback<List<Object>>() {
                @Override
                public void onResult(List<Object> list) {
                    mHomeLiveData.postValue(list);
                }
            });
        }
    }

    private void getAccountDisplayName() {
        String displayName;

        // Only the display name at index 0 is used; a null name posts nothing, so the LiveData
        // keeps its previous value.
        displayName = AccountModel.getInstance().getDisplayName(0);
        if ((displayName != null) && (mAccountDisplayNameLiveData != null)) {
            mAccountDisplayNameLiveData.postValue(displayName);
        }
    }

    public MutableLiveData<Boolean> getIsShowTempKeyLiveData() {
        return mIsShowTempKeyLiveData;
    }

    public MutableLiveData<List<Object>> getHomeLiveData() {
        return mHomeLiveData;
    }

    public MutableLiveData<String> getAccountDisplayNameLiveData() {
        return mAccountDisplayNameLiveData;
    }

    public MutableLiveData<Integer> getDclientStatusLiveData() {
        return mDclientStatusLiveData;
    }

    public MutableLiveData<Integer> getSipStatusLiveData() {
        return mSipStatusLiveData;
    }

    public MutableLiveData<Integer> getUnReadNotificationCountLiveData() {
        return mUnReadNotificationCountLiveData;
    }

    public MutableLiveData<String> getLatestNotificationIdLiveData() {
        return mLatestNotificationIdLiveData;
    }

    public MutableLiveData<Integer> getSurplusExpireDayLiveData(){
        return mSurplusExpireDayLiveData;
    }


    /**
     * Maps the local hour to a greeting resource: 3 to 11 gives good_moring, 12 to 17
     * good_afternoon, 18 to 22 good_evening, and 23, 0, 1 and 2 fall through to the good_night
     * default. For example, at 14:30 the hour is 14, so good_afternoon is returned.
     */
    public int getGreetingStringRes() {
        int stringRes;
        Time time;
        int hour;

        stringRes = R.string.good_night;
        time = new Time();
        time.setToNow();
        hour = time.hour;
        if (3 <= hour && hour < 12) {
            stringRes = R.string.good_moring;
        } else if (12 <= hour && hour < 18) {
            stringRes = R.string.good_afternoon;
        } else if (18 <= hour && hour < 23) {
            stringRes = R.string.good_evening;
        }

        return stringRes;
    }

    /**
     * A null deviceData returns null without reaching HomeModel; otherwise the params come
     * entirely from HomeModel.buildUnlockParams.
     */
    public UnlockParams buildUnlockParams(DeviceData deviceData) {
        if (deviceData == null) {
            return null;
        }
        return HomeModel.getInstance().buildUnlockParams(deviceData);
    }

    public boolean setNotificationCount(int countNum) {
        return SharedPreferencesModel.getInstance().setUnReadNotificationCount(countNum);
    }

    /**
     * Public here, unlike in MainActivitiesViewModel, and also used by the notification-count
     * observer in initData.
     */
    public int getNotificationCount() {
        return SharedPreferencesModel.getInstance().getUnReadNotificationCount();
    }

    public String getLatestNotificationId() {
        return SharedPreferencesModel.getInstance().getNotificationId();
    }

    /**
     * Substring test on the stored user type: "20" or "21" anywhere in it counts, so "21" and
     * "120" both return true, while null or "3" returns false.
     */
    public boolean getIsCommunityAccount() {
        String userType = SharedPreferencesModel.getInstance().getUserType();
        return ((userType != null) && (userType.contains("20") || userType.contains("21")));
    }

    /**
     * Handed out directly from DisposableFlagModel rather than mirrored into a field of this
     * class.
     */
    public BaseLiveData<Boolean> getIsNoDeviceFlag() {
        return DisposableFlagModel.getInstance().getIsNoDeviceFlag();
    }
}
