/*
 * Forwards device setup steps for an NVR to singleton models: binding a device by id and password,
 * changing its password and reloading the NVR list. Results come back through the listener the
 * caller supplies. After a successful add, the caller can announce the change through a shared
 * flag so that other screens can react.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.NVRModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.NVRDranonixDeviceAddModel;
import com.mobile.opensdk.sdk.OpenListener;

import java.util.HashMap;
import java.util.Map;

public class NVRDranonixDeviceAddViewModel extends BaseViewModel {
    public void bindDevice(String id, String pwd, OpenListener.AddDeviceListener addDeviceListener){
        NVRDranonixDeviceAddModel.getInstance().bindDevice(id, pwd, addDeviceListener);
    }

    public void requestNvrList() {
        NVRModel.getInstance().requestNVRList();
    }

    public void notifyDranonixDeviceAddSuccess() {
        // Builds the message for the shared device-changed flag, with the action set to "add" and
        // no result value.
        Map<String, String> flagMap = new HashMap<>();
        flagMap.put("action", "add");
        flagMap.put("result", null);
        // Published through the shared DisposableFlagModel flag rather than a field of this view
        // model, so any observer of that flag receives the change.
        DisposableFlagModel.getInstance().getDranonixDeviceChangedFlag().postValue(flagMap);
    }

    /**
     * Tells the web page that opened this screen to go back to its root, through the same
     * device-changed flag as the add.
     */
    public void notifyH5BackRoot() {
        Map<String, String> flagMap = new HashMap<>();
        flagMap.put("action", "backRoot");
        DisposableFlagModel.getInstance().getDranonixDeviceChangedFlag().postValue(flagMap);
    }

    public void setDevicePassword(String newPwd, String id, OpenListener.AddDeviceListener addDeviceListener){
        NVRModel.getInstance().setDevicePassword(newPwd, id, addDeviceListener);
    }
}
