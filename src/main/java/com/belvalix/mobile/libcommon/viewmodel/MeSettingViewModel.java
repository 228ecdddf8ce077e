/*
 * Decides which entries the Me settings screen shows: third-party devices need the stored
 * preference and a main account, while video storage needs a personal or PM account.
 */
package com.belvalix.mobile.libcommon.viewmodel;

import com.belvalix.mobile.libcommon.model.RoleModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;

public class MeSettingViewModel extends BaseViewModel {
    public boolean isShowThirdPartyDevices() {
        return SharedPreferencesModel.getInstance().getShowThirdPartyLock()
                && RoleModel.getInstance().isMainAccount();
    }
    public boolean isShowVideoStorage() {
        return RoleModel.getInstance().isPersonalAccount()
                || RoleModel.getInstance().isPMAccount();
    }
}
