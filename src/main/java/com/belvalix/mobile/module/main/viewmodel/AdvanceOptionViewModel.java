/*
 * Thin view-model front for the advanced options screen: server lookups go to the
 * AdvanceOptionModel singleton and the gateway MAC is read from the SharedPreferencesModel
 * singleton, so this class keeps no state of its own.
 */
package com.belvalix.mobile.module.main.viewmodel;

import android.content.Context;

import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.main.model.AdvanceOptionModel;

public class AdvanceOptionViewModel extends BaseViewModel {
    @Override
    public void init(Context context) {
        super.init(context);
    }
    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * @param urlWebAddress  Input webAddress of request.
     * @param listener callback for request.
     */
    public int obtainServer(String urlWebAddress, AdvanceOptionModel.OnObtainListener listener) {
        // Passes the address and listener straight through and returns whatever int
        // AdvanceOptionModel reports; no null check is made here.
        return AdvanceOptionModel.getInstance().obtainServer(urlWebAddress, listener);
    }

    public int loadServer(AdvanceOptionModel.OnObtainListener listener) {
        return AdvanceOptionModel.getInstance().loadServer(listener);
    }

    /**
     * Get gatewayMac from SharePreferences.
     */
    public String getGatewayMac() {
        return SharedPreferencesModel.getInstance().getGatewayMac();
    }
}
