/*
 * Passes a list-mode home data request with its total and callback straight through to the device
 * model.
 */
package com.belvalix.mobile.module.main.viewmodel;

import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.model.DevModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

import java.util.List;

public class ListViewModel extends BaseViewModel {

    public void getHomeDataInList(int total, CommonCallback<List<Object>> commonCallback) {
        
        DevModel.getInstance().getHomeDataInList(total, commonCallback);
    }
}
