/*
 * Feeds a profile-style screen with LiveData values read from the AccountModel and
 * SharedPreferencesModel singletons: the account display name, a SIP number, several visibility
 * flags and an alarm count. initData registers observers on account, payment, subscription and
 * contact change flags, then pulls every value once. initObserver adds observers for user type,
 * landline and alarm-count flags. Each observer re-reads its preference and posts the result, so
 * the LiveData always mirrors the latest stored state. Every observer uses this view model as its
 * lifecycle owner.
 */
package com.belvalix.mobile.module.main.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

/**
 * Values are posted with postValue, so they reach observers on the main thread. If several posts
 * happen before dispatch, only the last one is delivered.
 */
public class MainMeViewModel extends BaseViewModel {

    private MutableLiveData<String> mUserNameLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mSipNumberLiveData = new MutableLiveData<>();
    /**
     * The field name is kept as spelled, matching its public getter getIsShowSubscribtionLiveData.
     */
    private MutableLiveData<Boolean> mIsShowSubscribtionLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsShowPaymentLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsSetContactLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsShowCallSettingsLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mAlarmCountLiveData = new MutableLiveData<>();
    /**
     * This stays null until initData runs. While it is null, the name and SIP-number getters
     * return without posting anything.
     */
    private AccountModel mAccountModel = null;

    @Override
    protected void initData() {
        super.initData();
        mAccountModel = AccountModel.getInstance();
        // Returning here skips every observer registered below and all initial pulls, including
        // payment, subscription, contact and alarm count, even though those do not depend on the
        // account.
        if (mAccountModel == null) {
            return;
        }

        // The flag's value is ignored, so any emission re-reads both the display name and the SIP
        // number.
        mAccountModel.getAccountDataChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                getAccountUserName();
                getAccountSipNumber();
            }
        });

        SharedPreferencesModel.getInstance().getIsShowPaymentChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                // Only a true emission triggers a re-read. A false emission leaves the last posted
                // payment visibility as it was.
                if (flag) {
                    getShowPayment();
                }
            }
        });

        SharedPreferencesModel.getInstance().getIsShowSubscriptionChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                if (flag) {
                    getShowSubscription();
                }
            }
        });

        // Unlike the payment and subscription observers, this refreshes on every emission, whether
        // the flag is true or false.
        SharedPreferencesModel.getInstance().getContactChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                getIsUpdateContact();
            }
        });

        // These pulls run after the observers are registered, so the screen gets values even if no
        // change flag ever fires.
        getAccountUserName();
        getAccountSipNumber();

        getShowPayment();
        getShowSubscription();
        getIsUpdateContact();
        getAlarmCount();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Call-settings visibility is not pulled once here, unlike the values in initData. It is
        // posted only when one of these two flags emits or when getIsShowCallSettings is called
        // directly.
        SharedPreferencesModel.getInstance().getUserTypeChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                getIsShowCallSettings();
            }
        });

        SharedPreferencesModel.getInstance().getIsShowLandlineChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                getIsShowCallSettings();
            }
        });

        // This repeats the refresh that initData already did once, so later alarm-count changes
        // stay in sync.
        SharedPreferencesModel.getInstance().getAlarmCountChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                getAlarmCount();
            }
        });

    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public MutableLiveData<String> getSipNumberLiveData() {
        return mSipNumberLiveData;
    }

    public MutableLiveData<String> getUserNameLiveData() {
        return mUserNameLiveData;
    }

    public MutableLiveData<Boolean> getIsShowPaymentLiveData() {
        return mIsShowPaymentLiveData;
    }

    public MutableLiveData<Boolean> getIsShowSubscribtionLiveData() {
        return mIsShowSubscribtionLiveData;
    }

    public MutableLiveData<Boolean> getIsSetContactLiveData() {
        return mIsSetContactLiveData;
    }

    public MutableLiveData<Boolean> getIsShowCallSettingsLiveData() {
        return mIsShowCallSettingsLiveData;
    }

    public MutableLiveData<Integer> getAlarmCountLiveData() {
        return mAlarmCountLiveData;
    }

    private void getAccountUserName() {
        if (mAccountModel == null || mUserNameLiveData == null) {
            return;
        }

        // Index 0 is passed to the account model. A null name returns early and leaves the
        // previous value in place rather than clearing it.
        String displayName = mAccountModel.getDisplayName(0);
        if (displayName == null) {
            return;
        }

        mUserNameLiveData.postValue(displayName);
    }

    private void getAccountSipNumber() {
        if (mAccountModel == null || mSipNumberLiveData == null) {
            return;
        }

        // The account model's getUserName(0) is what feeds the SIP number LiveData.
        String userName = mAccountModel.getUserName(0);
        if (userName == null) {
            return;
        }

        mSipNumberLiveData.postValue(userName);
    }

    private void getShowPayment() {
        if (mIsShowPaymentLiveData == null) {
            return;
        }

        String showPayment = SharedPreferencesModel.getInstance().getShowPayment();
        // Only the exact string "1" gives true. For example, "0", "yes" and an empty value all
        // post false.
        boolean isShow = !SystemTools.isEmpty(showPayment) && showPayment.equals("1");
        mIsShowPaymentLiveData.postValue(isShow);
    }

    private void getShowSubscription() {
        if (mIsShowSubscribtionLiveData == null) {
            return;
        }

        String showSubscription = SharedPreferencesModel.getInstance().getShowSubscription();
        boolean isShow = !SystemTools.isEmpty(showSubscription) && showSubscription.equals("1");
        mIsShowSubscribtionLiveData.postValue(isShow);
    }

    private void getIsUpdateContact() {
        // True needs both the landline setting to equal 1 and the stored update-contact flag to be
        // set. If either one fails, false is posted.
        mIsSetContactLiveData.postValue(getIsShowLandline() &&
                                        SharedPreferencesModel.getInstance().getIsUpdateContact());
    }

    public boolean getIsShowLandline() {
        // Any stored value other than 1, such as 0 or 2, means the landline is not shown.
        return SharedPreferencesModel.getInstance().getShowLandline() == 1 ? true : false;
    }

    public void getIsShowCallSettings() {
        String userType = SharedPreferencesModel.getInstance().getUserType();
        Log.e("userType=" + userType);
        boolean isShow = false;
        // contains matches substrings. For example, "10", "110" and "205" all show call settings,
        // and so does a null type, while "30" falls back to the landline setting.
        if (userType == null || userType.contains("10") || userType.contains("20")) {
            isShow = true;
        } else {
            isShow = getIsShowLandline();
        }
        if (mIsShowCallSettingsLiveData != null) {
            mIsShowCallSettingsLiveData.postValue(isShow);
        }
    }

    public void getAlarmCount() {
        if (mAlarmCountLiveData != null) {
            mAlarmCountLiveData.postValue(SharedPreferencesModel.getInstance().getAlarmCount());
        }
    }

    public boolean isShowUserAgreement() {
        // Without a context there is no locale to check, so the agreement is reported as not
        // shown.
        if (mContext == null) {
            Log.e("mContext is null");
            return false;
        }
        // don't show user agreement if the system region is CN or KR
        String country = mContext.getResources().getConfiguration().locale.getCountry();
        // Only the country codes CN and KR hide the agreement. Every other code, including an
        // empty one, returns true.
        boolean isCN = (country.equals("CN") || country.equals("KR")) ? true : false;
        if (isCN) {
            return false;
        } else {
            return true;
        }
    }
}
