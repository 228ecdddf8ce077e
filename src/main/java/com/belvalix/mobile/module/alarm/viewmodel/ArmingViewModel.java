/*
 * Thin view-model for the alarm screen. It forwards arming requests and device lookups to the
 * shared ArmingModel singleton and reads the stored user name from SharedPreferencesModel.
 */
package com.belvalix.mobile.module.alarm.viewmodel;

import android.content.Context;

import com.belvalix.mobile.libcommon.bean.ArmingData;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.alarm.model.ArmingModel;

/**
 * @description:alarm ViewModel
 */
public class ArmingViewModel extends BaseViewModel {

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void init(Context applicationContext) {
        super.init(applicationContext);
    }

    public int requestArming(ArmingData armingData){
        // A null request is rejected with -1 before the model is reached; any other return code
        // comes from ArmingModel.
        if(armingData==null) return -1;
        return ArmingModel.getInstance().requestArming(armingData);
    }

    public DeviceData getDeviceData(String deviceId){
        return ArmingModel.getInstance().getDeviceData(deviceId);
    }

    public String getUserName(){return SharedPreferencesModel.getInstance().getUsername();}
}
