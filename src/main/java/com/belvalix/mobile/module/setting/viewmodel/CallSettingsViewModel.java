/*
 * Feeds the call settings screen with four LiveData streams. They carry the contact preference
 * (call type), whether that preference may offer a phone option, whether the preference row is
 * shown at all, and whether contacts are set for update. initData subscribes to three change flags
 * from SettingModel and SharedPreferencesModel, with this view model as the lifecycle owner, and
 * then posts the starting row visibility and contact state. The call type and phone-option streams
 * are posted only when the setting data flag turns true. Writing a new call type goes through
 * CallSettingsModel.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.CallSettingsModel;

public class CallSettingsViewModel extends BaseViewModel {

    private MutableLiveData<Integer> mContactPreferenceLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsContactPreferenceShowPhoneLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsContactPreferenceShowLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsSetContactLiveData = new MutableLiveData<>();

    @Override
    protected void initData() {
        super.initData();
        // Without a context nothing is observed or posted, so all four streams stay empty.
        if (null == mContext) {
            return;
        }
        SettingModel.getInstance().getSettingDataChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // User type "20" reads the community call type, and every other user type
                    // reads the personal one.
                    if (isCommunityMainAccount()) {
                        mContactPreferenceLiveData.postValue(SettingModel.getInstance().getCallType());
                    } else {
                        mContactPreferenceLiveData.postValue(SettingModel.getInstance().getCallTypePersonal());
                    }
                    mIsContactPreferenceShowPhoneLiveData.postValue(getIsCallTypeShowPhone());
                }
            }
        });


        SharedPreferencesModel.getInstance().getUserTypeChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    getIsShowContactPreference();
                }
            }
        });

        SharedPreferencesModel.getInstance().getContactChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The contact flag is forwarded as it is, including false, unlike the other two
                // flags, which act only on true.
                mIsSetContactLiveData.postValue(aBoolean);
            }
        });

        // Posts the starting row visibility and contact state without waiting for a flag change.
        getIsShowContactPreference();
        getIsUpdateContact();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public MutableLiveData<Integer> getContactPreferenceLiveData() {
        return mContactPreferenceLiveData;
    }

    public MutableLiveData<Boolean> getIsContactPreferenceShowPhoneLiveData() {
        return mIsContactPreferenceShowPhoneLiveData;
    }

    public MutableLiveData<Boolean> getIsContactPreferenceShowLiveData() {
        return mIsContactPreferenceShowLiveData;
    }

    public MutableLiveData<Boolean> getIsSetContactLiveData() {
        return mIsSetContactLiveData;
    }

    public boolean getIsShowLandline() {
        // The landline is shown only when the stored value is exactly 1; any other number means
        // hidden.
        return SharedPreferencesModel.getInstance().getShowLandline() == 1;
    }

    public boolean getIsCallTypeShowPhone() {
        // Returns false while no application context is available, instead of asking the settings
        // model.
        if (null == ContextUtils.getApp()) {
            return false;
        }

        return SettingModel.getInstance().isCallTypeShowPhone();
    }

    private void getIsShowContactPreference() {
        if (null == mIsContactPreferenceShowLiveData) {
            return;
        }
        String userType = SharedPreferencesModel.getInstance().getUserType();
        // The row is shown only for user types "10" and "20". For example, "21" or an empty type
        // posts false.
        Boolean isShowContactPreference = !SystemTools.isEmpty(userType)
                && (userType.equals("10")
                || userType.equals("20"));
        mIsContactPreferenceShowLiveData.postValue(isShowContactPreference);
    }

    public void setCallPreferenceToCloud(int callType, OnRequestListener listener) {
        // The listener is passed on to the model, so the caller learns the outcome of the report.
        CallSettingsModel.getInstance().reportCallType(callType, listener);
    }

    public boolean isCommunityMainAccount() {
        String userType = SharedPreferencesModel.getInstance().getUserType();
        boolean isCommunityPersonAccount = !SystemTools.isEmpty(userType)
                && userType.equals("20");
        return isCommunityPersonAccount;
    }

    public void getIsUpdateContact() {
        boolean isUpdateContact = SharedPreferencesModel.getInstance().getIsUpdateContact();
        mIsSetContactLiveData.postValue(isUpdateContact);
    }
}
