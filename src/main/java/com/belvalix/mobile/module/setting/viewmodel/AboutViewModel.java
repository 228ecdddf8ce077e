/*
 * Gives the about screen the update check of the AboutModel singleton and returns its int result
 * unchanged; data setup and teardown add nothing to the base class.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.AboutModel;

public class AboutViewModel extends BaseViewModel {
    public int checkUpdate() {
        return AboutModel.getInstance().checkUpdate();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }
}
