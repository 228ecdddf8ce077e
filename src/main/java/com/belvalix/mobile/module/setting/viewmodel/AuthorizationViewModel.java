/*
 * Connects the authorization settings screen to AuthorizationModel and SharedPreferencesModel.
 * Most methods pass straight through to the model singleton. The NFC and BLE unlock setters pass
 * this view model as the listener, so the model reports back through onSuccess or onFailure. Those
 * callbacks fill one AuthorizationBean and publish it in mVMData. A second stream,
 * mIsShowTempLiveData, carries whether the temp key should be shown; it is posted once when
 * observers are set up and again whenever the preference change flag fires true.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.bean.SettingData;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.defined.AuthorizationTypeDefined;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.bean.AuthorizationBean;
import com.belvalix.mobile.module.setting.model.AuthorizationModel;

public class AuthorizationViewModel extends BaseViewModel implements AuthorizationModel.OnAuthorizationListener {
    private BaseLiveData<AuthorizationBean> mVMData = new BaseLiveData<>();
    /**
     * One bean is reused for every callback. Each call overwrites its fields and publishes the
     * same instance again, so observers see only the latest result, not a history.
     */
    private AuthorizationBean mAuthorizationData = new AuthorizationBean();
    private BaseLiveData<Boolean> mIsShowTempLiveData = new BaseLiveData<>();

    public BaseLiveData<AuthorizationBean> getAuthorizationData() {
        return mVMData;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // This view model is the lifecycle owner for this observer. A false flag is ignored, and a
        // true one reads the preference again.
        SharedPreferencesModel.getInstance().getTempKeyChangeFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mIsShowTempLiveData.postValue(SharedPreferencesModel.getInstance().isShowTempKey());
                }
            }
        });
        // Posts the current value at once, so the screen has a state before any change flag
        // arrives.
        mIsShowTempLiveData.postValue(SharedPreferencesModel.getInstance().isShowTempKey());
    }

    public SettingData getSettingData() {
        return AuthorizationModel.getInstance().getSettingData();
    }

    public int updateSettingData(SettingData data) {
        return AuthorizationModel.getInstance().updateSettingData(data);
    }

    public int setIsNfcUnlock(boolean isNfcUnlock) {
        return AuthorizationModel.getInstance().setIsNfcUnlock(this, isNfcUnlock);
    }

    public int setIsBleUnlock(boolean isBleUnlock) {
        return AuthorizationModel.getInstance().setIsBleUnlock(this, isBleUnlock);
    }

    public boolean isSupportNfc() {
        return AuthorizationModel.getInstance().isSupportNfc();
    }

    public boolean isNfcEnable() {
        return AuthorizationModel.getInstance().isNfcEnable();
    }

    public boolean isSupportBluetooth() {
        return AuthorizationModel.getInstance().isSupportBluetooth();
    }

    public boolean isBluetoothEnable() {
        return AuthorizationModel.getInstance().isBluetoothEnable();
    }

    public boolean isSupportBle() {
        return AuthorizationModel.getInstance().isSupportBle();
    }

    public boolean isCommunityAccount() {
        String userType = SharedPreferencesModel.getInstance().getUserType();
        // Only user types "20" and "21" count as community accounts. For example, "10" gives
        // false, and an empty type gives false without any comparison.
        boolean isCommunityAccount = !SystemTools.isEmpty(userType) && (userType.equals("20")
                || userType.equals("21"));
        return isCommunityAccount;
    }

    public BaseLiveData<Boolean> getIsShowTempLiveData() {
        return mIsShowTempLiveData;
    }

    // from: 0 = NFC, 1 = BLE
    @Override
    public void onSuccess(String nfcMessage, int from) {
        switch (from) {
            case AuthorizationTypeDefined.FUNCTION_TYPE_NFC:
                mAuthorizationData.authorizationType = AuthorizationTypeDefined.FUNCTION_TYPE_NFC;
                mAuthorizationData.nfcMsg = nfcMessage;
                mAuthorizationData.isSetSuccess = true;
                // The result is published with setValue, while the temp key stream uses postValue.
                mVMData.setValue(mAuthorizationData);
                break;
            case AuthorizationTypeDefined.FUNCTION_TYPE_BLE:
                mAuthorizationData.authorizationType = AuthorizationTypeDefined.FUNCTION_TYPE_BLE;
                // For BLE the message text only acts as a flag: a non-empty message sets isBle to
                // true and an empty one sets it to false. Success and failure differ only in
                // isSetSuccess.
                mAuthorizationData.isBle = !SystemTools.isEmpty(nfcMessage);
                mAuthorizationData.isSetSuccess = true;
                mVMData.setValue(mAuthorizationData);
                break;
            // Any other from value changes nothing and publishes nothing.
            default:
                break;
        }
    }

    @Override
    public void onFailure(String nfcMessage, int from) {
        switch (from) {
            case AuthorizationTypeDefined.FUNCTION_TYPE_NFC:
                mAuthorizationData.authorizationType = AuthorizationTypeDefined.FUNCTION_TYPE_NFC;
                // On a failed NFC attempt with an empty message, NFC_CODE_IS_EMPTY is stored in
                // its place, so observers get that code instead of empty text.
                mAuthorizationData.nfcMsg = SystemTools.isEmpty(nfcMessage) ?
                        AuthorizationTypeDefined.NFC_CODE_IS_EMPTY : nfcMessage;
                mAuthorizationData.isSetSuccess = false;
                mVMData.setValue(mAuthorizationData);
                break;
            case AuthorizationTypeDefined.FUNCTION_TYPE_BLE:
                mAuthorizationData.authorizationType = AuthorizationTypeDefined.FUNCTION_TYPE_BLE;
                mAuthorizationData.isBle = !SystemTools.isEmpty(nfcMessage);
                mAuthorizationData.isSetSuccess = false;
                mVMData.setValue(mAuthorizationData);
                break;
            default:
                break;
        }
    }
}
