/*
 * Works out two Boolean display flags for a settings screen and publishes them through LiveData
 * that the screen observes. initData subscribes to four shared change flags and ignores the values
 * they carry. The two contact-related flags recompute the contact flag, and the account and
 * landline-visibility flags recompute the call-settings flag. Only the contact flag is computed
 * once at start. The call-settings flag gets a value only when one of its flags fires or a caller
 * invokes the public getIsShowCallSettings.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.RoleModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.bean.AccountData;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.utils.RedDotVisibilityTools;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

public class SettingsViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> mIsSetContactLiveData;
    private MutableLiveData<Boolean> mIsShowCallSettingsLiveData;

    public SettingsViewModel() {
        mIsSetContactLiveData = new MutableLiveData<>();
        mIsShowCallSettingsLiveData = new MutableLiveData<>();
    }

    @Override
    protected void initData() {
        super.initData();
        // The view model itself is passed as the lifecycle owner, so these subscriptions follow
        // its lifecycle. Any emission, true or false, triggers a full recompute.
        SharedPreferencesModel.getInstance().getContactChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getIsUpdateContact();
            }
        });

        DisposableFlagModel.getInstance().getNoticeContactDialogShowFlag().observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        getIsUpdateContact();
                    }
                });

        AccountModel.getInstance().getAccountDataChangeFlag().observe(
                this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        getIsShowCallSettings();
                    }
                }
        );
        SharedPreferencesModel.getInstance().getIsShowLandlineChangeFlag().observe(
                this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        getIsShowCallSettings();
                    }
                }
        );
        // Gives the contact flag a value right away instead of leaving it empty until a shared
        // flag changes.
        getIsUpdateContact();
    }

    @Override
    protected void deInitData() {
        super.deInitData();

    }

    private void getIsUpdateContact() {
        boolean isShowLandline = getIsShowLandline();
        boolean isUpdateContactSp = getIsUpdateContactSp();
        boolean haveCurrentLandline = isHaveCurrentLandline();
        // All three conditions must hold. For example, a shown landline with the contact
        // preference set but no current landline posts false. postValue lets this run off the main
        // thread.
        mIsSetContactLiveData.postValue(isShowLandline && isUpdateContactSp && haveCurrentLandline);
    }

    public void getIsShowCallSettings(){
        // Starts as visible. Only a work account can hide call settings, and only when the
        // call-disable check for its logged-in SIP account is true.
        boolean isShow = true;
        if (isWorkAccount()){
            String account = SharedPreferencesModel.getInstance().getLoginAccountSip();
            isShow = !getCallDisable(account);
        }
        // Skips posting when the LiveData is absent.
        if (mIsShowCallSettingsLiveData != null){
            mIsShowCallSettingsLiveData.postValue(isShow);
        }

    }



    public boolean isWorkAccount() {
        return RoleModel.getInstance().isWorkAccount();
    }

    /**
     * True when the account of this SIP number has calls turned off by its configuration.
     */
    public boolean getCallDisable(String account) {
        if (SystemTools.isEmpty(account) || AccountModel.getInstance().getData() == null) {
            return false;
        }
        for (AccountData accountData : AccountModel.getInstance().getData()) {
            if (account.equals(accountData.stringMap.get("UserName"))) {
                return !accountData.callEnable;
            }
        }
        return false;
    }

    public boolean getIsShowLandline() {
        return SharedPreferencesModel.getInstance().getShowLandline() == 1;
    }

    public boolean getIsUpdateContactSp() {
        return SharedPreferencesModel.getInstance().getIsUpdateContact();
    }

    public boolean isHaveCurrentLandline() {
        // The landline list that the app configuration stores through setCurrentLandline.
        return !SystemTools.isEmpty(SharedPreferencesTools.getString(mContext,
                "server_data", "current_landline", null));
    }

    public boolean isShowNotifyRedDot() {
        return RedDotVisibilityTools.isShowNotifyRedDot(mContext,
                SharedPreferencesModel.getInstance().isIgnoreBatteryOptionChecked());
    }

    /**
     * The premium plan of a personal main account is its subscription page.
     */
    public boolean openPremiumPlanPage() {
        return openSubscriptionPage();
    }

    public boolean isPersonalMainAccount() {
        return RoleModel.getInstance().isPersonalAccount();
    }

    public MutableLiveData<Boolean> getIsSetContactLiveData() {
        return mIsSetContactLiveData;
    }

    public MutableLiveData<Boolean> getIsShowCallSettingsLiveData() {
        return mIsShowCallSettingsLiveData;
    }
}
