/*
 * Lazily created singleton that hands device binding to NVRModel, passing the serial number, user
 * name and callback through unchanged, so the result arrives on that AddDeviceListener.
 */
package com.belvalix.mobile.module.setting.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.model.NVRModel;
import com.mobile.opensdk.sdk.OpenListener;

public class NVRDranonixDeviceAddModel extends BaseModel {

    private static NVRDranonixDeviceAddModel mInstance;

    public static NVRDranonixDeviceAddModel getInstance() {
        if (null == mInstance) {
            mInstance = new NVRDranonixDeviceAddModel();
        }
        return mInstance;
    }

    public void bindDevice(String serialNo, String username, OpenListener.AddDeviceListener listener) {
        NVRModel.getInstance().bindDevice(serialNo, username, listener);
    }

}
