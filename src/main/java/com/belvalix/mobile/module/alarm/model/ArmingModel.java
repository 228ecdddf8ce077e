/*
 * Lazily created single instance that turns an ArmingData into a native arming request sent over
 * the cloud message type, and looks up device data through DeviceModel.
 */
package com.belvalix.mobile.module.alarm.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.ArmingData;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_ARMING;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SEND_MSG_TYPE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclient;

public class ArmingModel extends BaseModel {

    private static ArmingModel mInstance;
    /**
     * Creates the instance on first call, without locking.
     */
    public static ArmingModel getInstance() {
        if (null == mInstance) {
            mInstance = new ArmingModel();
        }
        return mInstance;
    }

    public int requestArming(ArmingData requestData) {
        // Returns -1 for null data. Otherwise it copies the action, mode, sender and target names
        // into the request and returns the result of dclient.sendRequestArmingMsg, called with two
        // zero arguments.
        if (requestData == null) {
            return -1;
        }
        DCLIENT_WRAP_REQUEST_ARMING request = new DCLIENT_WRAP_REQUEST_ARMING();
        request.setAction(requestData.armingAction);
        request.setMode(requestData.armingMode);
        request.setFrom_name(requestData.armingFromName);
        request.setTo_name(requestData.armingToName);
        return dclient.sendRequestArmingMsg(DCLIENT_WRAP_SEND_MSG_TYPE.
                DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_ARMING_CLOUD, 0, 0, request);
    }

    public DeviceData getDeviceData(String sipNumber) {
        // Returns null while the inherited application context is unset, without asking
        // DeviceModel.
        if (null == mApplicationContext) {
            return null;
        }
        return DeviceModel.getInstance().getDeviceData(sipNumber);
    }
}
