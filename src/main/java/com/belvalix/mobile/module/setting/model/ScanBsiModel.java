/*
 * Checks whether a lock MAC is already known to ThirdPartyDeviceModel, after removing its colons
 * the same way PairBsiModel does. When SystemTools.isEmpty reports the MAC empty, the answer is
 * false and no lookup is made.
 */
package com.belvalix.mobile.module.setting.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceModel;
import com.belvalix.mobile.libcommon.utils.SystemTools;

public class ScanBsiModel extends BaseModel {

    private static ScanBsiModel mInstance;

    public static ScanBsiModel getInstance() {
        if (mInstance == null) {
            mInstance = new ScanBsiModel();
        }
        return mInstance;
    }

    public boolean isBsiExisted(String mac) {
        if (SystemTools.isEmpty(mac)) {
            return false;
        }

        mac = mac.replace(":", "");
        return ThirdPartyDeviceModel.getInstance().isBsiExisted(mac);
    }
}
