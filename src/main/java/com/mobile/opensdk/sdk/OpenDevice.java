/*
 * Base type for a single device handle. It keeps a device id and declares per-device queries and
 * settings: channel status and names, alarm push, offline alarms, PTZ ability, recording days and
 * password. All of them answer through OpenListener callbacks rather than return values. Every
 * method body here is empty, so a listener is only called where a subclass overrides the method.
 */
package com.mobile.opensdk.sdk;

import com.mobile.opensdk.config.Enum;

public abstract class OpenDevice {

    /**
     * Public and also exposed through the accessors below; nothing in this class reads it.
     */
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void getChannelsStatus(OpenListener.GetChannelsStatusListener listener) {

    }

    public void getAlarmPushEnable(OpenListener.BooleanResultListener listener) {

    }

    public void setAlarmPushEnable(boolean enable, OpenListener.Listener listener) {

    }

    public void getOffLineAlarmEnable(OpenListener.BooleanResultListener listener) {

    }

    public void setOffLineAlarmEnable(boolean enable, OpenListener.Listener listener) {

    }

    public void getPTZEnableWithChannelNo(int channelNo, Enum.PTZEnableType type,
                                          OpenListener.AbilityResultListener listener) {
    }

    public void getRecordDaysWithChannelNo(int channelNo, Enum.StreamType streamType,int year, int month,
                                           OpenListener.GetRecordDaysListener listener) {

    }

    public void getChannelsName(OpenListener.GetChannelsNameListener listener) {

    }

    public void getChannelName(int channelNo, OpenListener.StringResultListener listener) {

    }

    public void modifyChannelName(int channelNo, String channelName, OpenListener.Listener listener) {

    }

    public void setDeviceNewPwd(String oldPwd, String newPwd, OpenListener.Listener listener) {
    }
}
