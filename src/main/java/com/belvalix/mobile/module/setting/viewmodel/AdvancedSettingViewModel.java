/*
 * Forwards the advanced-settings actions to the AdvancedSettingModel singleton and returns its
 * results unchanged: cache size, cache clearing, and the video diagnosis and AEC switches. This
 * view model keeps no state of its own. Every getter therefore reads the model again, and every
 * setter reports the model's boolean result.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.AdvancedSettingModel;

public class AdvancedSettingViewModel extends BaseViewModel {

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }

    public String getTotalCacheSize() {
        return AdvancedSettingModel.getInstance().getTotalCacheSize();
    }

    public boolean cacheClear() {
        return AdvancedSettingModel.getInstance().cacheClear();
    }

    public boolean getIsVideoDignosis() {
        return AdvancedSettingModel.getInstance().getIsVideoDignosis();
    }

    public boolean setIsVideoDignosis(boolean isOpen) {
        return AdvancedSettingModel.getInstance().setIsVideoDignosis(isOpen);
    }

    public boolean getIsAECMode() {
        return AdvancedSettingModel.getInstance().getIsAECMode();
    }

    public boolean setIsAECMode(boolean isOpen) {
        return AdvancedSettingModel.getInstance().setIsAECMode(isOpen);
    }
}
