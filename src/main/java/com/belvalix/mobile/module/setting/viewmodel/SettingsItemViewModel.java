/*
 * Builds the discover page's setting entries from visibility flags inherited from
 * MeSettingViewModel.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.modularization.SettingsTools;
import com.belvalix.mobile.libcommon.modularization.bean.SettingsItem;
import com.belvalix.mobile.libcommon.viewmodel.MeSettingViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingsItemViewModel extends MeSettingViewModel {
    @Override
    protected void deInitData() {
        super.deInitData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public List<SettingsItem> getDiscoverItem(){
        // discover页：第三方设备、本地视频存储
        List<SettingsItem> result = new ArrayList<>();
        if (isShowThirdPartyDevices()) {
            result.add(SettingsTools.getSettingsItem("third_party_devices"));
        }

        if (isShowVideoStorage()) {
            result.add(SettingsTools.getSettingsItem("video_storage"));
        }

        return result;
    }
}
