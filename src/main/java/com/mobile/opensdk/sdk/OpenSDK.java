/*
 * Public entry point of the SDK: a lazily created singleton whose methods forward each call to the
 * OpenSDKManager singleton. That manager does the actual setup, login, device binding and listing,
 * player and device handle creation, and alarm queries. Results come back through OpenListener
 * callbacks. Its own logic is limited to an early return on a null listener for login and logout,
 * plus renaming or reordering some arguments on the way through.
 */
package com.mobile.opensdk.sdk;

import android.app.Application;
import android.content.Context;

import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.bean.OpenPushConfig;
import com.mobile.opensdk.config.Enum;
import com.mobile.opensdk.manager.OpenSDKManager;

import java.util.List;

public class OpenSDK {

    /**
     * Created on the first getInstance call and then kept; nothing in this class clears it.
     */
    private static OpenSDK uniqueInstance;

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance;
     * every later call still takes the lock but just returns the stored one.
     */
    public static synchronized OpenSDK getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new OpenSDK();
        }
        return uniqueInstance;
    }


    public void setShowLogType(Enum.ShowLogType showLogType, Enum.LogLevel logLevel) {
        OpenSDKManager.getInstance().setShowLogType(showLogType, logLevel);
    }

    /**
     * Passes its arguments unchanged to the manager, without checking them or the listener for
     * null.
     */
    public void initSDK(Application application, String deviceId, String eseeId, OpenPushConfig openPushConfig,
                        OpenCountry openCountry, OpenListener.Listener listener) {
        OpenSDKManager.getInstance().initSDK(application, deviceId, eseeId, openPushConfig, openCountry, listener);
    }


    public void loginWithUserNameAndPassword(OpenCountry country, String userName, String pwd, OpenListener.Listener listener) {
        // With no listener there is nowhere to report success or failure, so the request is
        // dropped silently and the manager is never called.
        if (listener == null) {
            return;
        }
        OpenSDKManager.getInstance().loginWithUserNameAndPassword(country, userName, pwd, listener);
    }


    /**
     * Private, so callers outside this class cannot reach it; it uses the same null-listener guard
     * as password login.
     */
    private void loginSDKWithAuthCode(OpenCountry country, String token, OpenListener.Listener listener) {
        if (listener == null) {
            return;
        }
        OpenSDKManager.getInstance().loginSDKWithAuthCode(country, token, listener);
    }

    public void logoutSDK(OpenListener.Listener listener) {
        if (listener == null) {
            return;
        }
        OpenSDKManager.getInstance().logoutSDK(listener);
    }


    public void unRegisterUser(Context context, String userName, OpenListener.Listener listener) {
        OpenSDKManager.getInstance().unRegisterUser(context, userName, listener);
    }

    public void bindDevice(String deviceId, String deviceName, OpenListener.AddDeviceListener listener) {
        OpenSDKManager.getInstance().bindDevice(deviceId, deviceName, listener);
    }

    public void setDevicePassword(String password, String deviceId, OpenListener.AddDeviceListener listener) {
        OpenSDKManager.getInstance().setDevicePassword(password, deviceId, listener);
    }

    public void unBindDevice(OpenHost host, OpenListener.Listener listener) {
        OpenSDKManager.getInstance().unbindDevice(host, listener);
    }

    public void bindWiFiDevice(String deviceId, String deviceName, String routerId, String routerPwd, OpenListener
            .BindWiFiDeviceProgressCallback callback, OpenListener.AddDeviceListener listener) {
        OpenSDKManager.getInstance().bindWiFiDevice(deviceId, deviceName, routerId, routerPwd, callback, listener);
    }

    public void stopBindWiFiDevice() {
        OpenSDKManager.getInstance().stopBindWiFiDevice();
    }

    /**
     * Forwards to the manager's updateDeviceNameByDeviceId; the host object identifies which
     * device is renamed.
     */
    public void updateHostNameByDeviceId(OpenHost host, String deviceName, OpenListener.Listener listener) {
        OpenSDKManager.getInstance().updateDeviceNameByDeviceId(host, deviceName, listener);
    }

    public void getDeviceList(OpenListener.GetDeviceListListener listener) {
        OpenSDKManager.getInstance().getDeviceList(listener);
    }

    public void getChannelList(OpenHost host, OpenListener.GetSubDeviceListListener listener) {
        OpenSDKManager.getInstance().getChannelList(host, listener);
    }

    public OpenDevice getOpenDevice(String deviceId) {
        return OpenSDKManager.getInstance().getOpenDevice(deviceId);
    }

    /**
     * The int type is passed through unchecked; the handle comes from the manager's createDevice.
     */
    public OpenDevice createOpenDevice(String deviceId, int type) {
        return OpenSDKManager.getInstance().createDevice(deviceId, type);
    }

    public void destroyOpenDevice(OpenDevice openDevice) {
        OpenSDKManager.getInstance().destroyDevice(openDevice);
    }

    public OpenPlayer createPlayer(String deviceId, int channel, Enum.StreamType streamType) {
        return OpenSDKManager.getInstance().createPlayer(deviceId, channel, streamType);
    }

    public void destroyPlayer(OpenPlayer openPlayer) {
        OpenSDKManager.getInstance().destroyPlayer(openPlayer);
    }

    /**
     * Maps to the manager's signAlarmsAsRead; connType picks the P2PPro or the Ali request.
     */
    public void setAlarmIsRead(String alarmIds, int connType, OpenListener.Listener listener) {
        OpenSDKManager.getInstance().signAlarmsAsRead(alarmIds, connType, listener);
    }

    public void getAlarmList(OpenHost host, List<String> channelList, Enum.AlarmType
            alarmType, int pageNum, int pageSize, String startDate, String endDate, OpenListener.GetAlarmListListener
                                     listener) {
        // The manager takes alarmType before channelList, the reverse of this method's parameter
        // order, so this swap must be kept if either signature changes.
        OpenSDKManager.getInstance().getAlarmList(host, alarmType, channelList, pageNum, pageSize, startDate, endDate,
                listener);
    }

    public void getAlarmInfoByEventId(Context context, OpenHost host, String alarmId, String deviceId, OpenListener
            .GetAlarmInfoListener listener, OpenListener.StringResultListener stringListener) {
        // Context moves from first position here to after deviceId in the manager call; both
        // listeners are passed on unchanged.
        OpenSDKManager.getInstance().getAlarmInfoByEventId(host, alarmId, deviceId, context, listener, stringListener);
    }

    public void transformSdvToMp4(String sdvFilePath, String mp4FilePath, String password, OpenListener.Listener
            listener) {
        OpenSDKManager.getInstance().transformSdvToMp4(sdvFilePath, mp4FilePath, password, listener);
    }

}
