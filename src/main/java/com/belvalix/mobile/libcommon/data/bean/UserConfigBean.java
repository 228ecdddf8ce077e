/*
 * Top level of a user configuration: Gson fills app_conf, dev_list, unread_msg and
 * third_party_dev_list into their own bean types in one pass, so a single fromJson call yields the
 * whole tree. The parts do not depend on each other; any key the JSON leaves out makes its getter
 * return null, the device list included.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A shallow Object clone would share the nested beans and the device list with the original.
 */
public class UserConfigBean implements Cloneable{
    @SerializedName("app_conf")
    private AppConfigBean appConfigBean;
    @SerializedName("dev_list")
    private List<AKDeviceBean> deviceList;
    @SerializedName("unread_msg")
    private UnreadMsgBean unreadMsg;
    @SerializedName("third_party_dev_list")
    private ThirdPartyDeviceBean thirdPartyDevice;

    public AppConfigBean getAppConfigBean() {
        return appConfigBean;
    }

    public List<AKDeviceBean> getDeviceList() {
        return deviceList;
    }

    public ThirdPartyDeviceBean getThirdPartyDevice() {
        return thirdPartyDevice;
    }

    public UnreadMsgBean getUnreadMsg() {
        return unreadMsg;
    }

    public void setAppConfigBean(AppConfigBean appConfigBean) {
        this.appConfigBean = appConfigBean;
    }

    public void setDeviceList(List<AKDeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setThirdPartyDevice(ThirdPartyDeviceBean thirdPartyDevice) {
        this.thirdPartyDevice = thirdPartyDevice;
    }

    public void setUnreadMsg(UnreadMsgBean unreadMsg) {
        this.unreadMsg = unreadMsg;
    }
}
