/*
 * Implements device operations for a device reached through DDNS, on top of the shared base device
 * class. Most device queries follow one pattern. The method checks the callback and logon handle,
 * builds a request object, and wraps a listener in a MessageCallBackController. It passes both to
 * BusinessController.sdkGetConfigEx or sdkSetconfigEx with the logon handle, channel and a numeric
 * config id, then calls startTask on the returned task handle. The reply arrives later in
 * MessageNotify as a JSON string whose "ret" field decides success or error. logonDevice must
 * produce a logon handle before any request can run, and logoffDevice releases it; many capability
 * queries answer at once with a fixed value.
 */
package com.mobile.tdddnssdk;
import android.text.TextUtils;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.LogonHostInfo;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.AppMacro;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.ConfigOsdInfo;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.MyVideoConfigInfo;
import com.mobile.opensdk.bean.VideoAlertTypeList;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps task handles for requests still waiting on a reply, with -1 meaning none is pending, so a
 * new request can stop the previous one before it starts.
 */
public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Collects Rx subscriptions tied to the current session; logoffDevice disposes it and puts a
     * fresh one in its place, so the object stays usable after a later logon.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Task handle of the pending Wi-Fi IPC config request, or -1 once its reply has been handled.
     */
    private long _getWifiConfigFd = -1;

    /**
     * Asks the device for the video alert type of one channel. The device must be online (state 1)
     * and hold a logon handle; otherwise the callback gets TD_SDK_DEVICE_NOT_ONLINE and no request
     * is sent. The result reaches the callback later, through MessageNotify.
     */
    @Override
    public void getVideoAlertType(final int channel, final TDSDKListener.TDGetVideoAlertTypeCallBack callback) {
        if (callback == null) {
            BCLLog.e("getVideoAlertTypeCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        VideoAlertTypeList param = new VideoAlertTypeList();
        param.setChannel(channel);
        final MessageCallBackController callBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq) {
                // The task is stopped before the reply is examined, so its handle is released on
                // every outcome below.
                BusinessController.getInstance().stopTaskEx(who);

                if (msg == null || "".equals(msg)) {
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject mJson = new JSONObject(msg);
                    // optInt yields 0 when "ret" is absent, so a reply without "ret" is handled as
                    // a success.
                    int result = mJson.optInt("ret");
                    if (result == 0) {
                        JSONObject contentJson = mJson.optJSONObject("content");
                        if (contentJson != null) {
                            JSONArray alertList = contentJson.optJSONArray("select_type_list");
                            int count = contentJson.optInt("select_type_count");
                            int videoType = 0;
                            // An empty or missing list is a data error even when select_type_count
                            // is non-zero.
                            if (alertList == null || alertList.length() <= 0) {
                                BCLLog.e("alertList == null");
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            // The first listed type is reported only when exactly one type is
                            // selected; for count 2 with list [1,3] the callback receives 0.
                            if (count == 1 && alertList.length() > 0) {
                                videoType = alertList.getInt(0);
                            }
                            callback.onSuccess(videoType);
                        } else {
                            BCLLog.e("contentJson == null");
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        // On a non-zero ret the reported code is the SDK's last error, not a value
                        // from the reply.
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        });
        // A result of -1 means the request could not be created; otherwise nothing is sent until
        // startTask runs it.
        long videoTypeFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 72, param, callBackController);
        if (videoTypeFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        //启动任务
        if (BusinessController.getInstance().startTask(videoTypeFd) != 0) {
            // startTask returns non-zero when the task cannot start, in which case no reply will
            // come, so the error is reported here.
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void getVideoBlockingTimeInfoWithChannelNo(int channelNo, TDSDKListener.TDGetVideoBlockingTimeCallback callback) {

    }

    @Override
    public void getVideoBlockState(TDSDKListener.TDGetVideoBlockCallBack callback) {

    }

    @Override
    public void getVideoDelayTime(int channel, TDSDKListener.TDGetDelayTimeCallBack callback) {

    }

    @Override
    public void getVideoBlockEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        return;
    }

    /**
     * Reports 0 at once without contacting the device; a null callback is only logged.
     */
    @Override
    public void getVideoBlockByTimeEnable(TDSDKListener.TDGetAbilityObjectCallBack tdVideoBlockingAbilityCallback) {
        if (tdVideoBlockingAbilityCallback == null) {
            BCLLog.e("tdVideoBlockingAbilityCallback == null");
            return;
        }
        tdVideoBlockingAbilityCallback.onSuccess(0);
    }

    @Override
    public void getVideoModel(int channel, TDSDKListener.TDVideoModelCallback callback) {

    }

    @Override
    public void getVideoEncodeStateWithChannelNo(int channel, TDSDKListener.TDGetVideoEncodeStateCallBack tdGetVideoEncodeStateCallBack) {

    }

    /**
     * Always reports false without contacting the device; a null callback is ignored.
     */
    @Override
    public void getVoiceAutoEnable(int channel, TDSDKListener.TDGetVoiceAutoEnableCallBack tdGetVoiceAutoEnableCallBack) {
        if (tdGetVoiceAutoEnableCallBack != null) {
            tdGetVoiceAutoEnableCallBack.onSuccess(false);
        }
    }

    @Override
    public void getWifiInfo(int channel, TDSDKListener.TDGetWifiInfoCallback callback) {

    }

    @Override
    public void getWifiInfoAbility(int channel, TDSDKListener.TDGetAbilityObjectCallBack callback) {

    }

    /**
     * Task handle of the pending one-time Wi-Fi config ability request; set to -1 when its reply
     * arrives.
     */
    private long getOnceWifiCfgFd;

    /**
     * Reads ability 116 from the device and caches it. Only the logon handle is checked here, not
     * the online state. Once getWifiOnceCfgEnable holds a value other than -1, that value is
     * returned at once and no request is sent.
     */
    @Override
    public void getWifiOnceCfgAbility(final TDSDKListener.TDGetAbilityObjectCallBack callback) {
        if (callback == null) {
            return;
        }
        if (this.getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getWifiOnceCfgEnable() != -1) {
            callback.onSuccess(getWifiOnceCfgEnable());
            return;
        }

        // The request names one ability id, the same 116 used as config id below, on one channel,
        // with a single value slot set to -1.
        DeviceAbility deviceAbility = new DeviceAbility();

        deviceAbility.setChnNum(1);
        deviceAbility.setCount(1);
        int[] value_list = new int[]{-1};
        deviceAbility.setValue_list(value_list);
        int[] id_list = new int[]{116};
        deviceAbility.setCount(1);
        deviceAbility.setId_list(id_list);

        // Any earlier ability request still pending is stopped before the new one is created.
        stopTaskById(this.getOnceWifiCfgFd);
        MessageCallBackController controller = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                BusinessController.getInstance().stopTaskEx(who);
                BCLLog.e("tag--get ability--end:" + msg);
                // The handle is cleared as soon as the reply arrives, so the next call has no
                // finished task to stop.
                getOnceWifiCfgFd = -1;
                try {
                    // An empty reply is reported with the SDK's last error code.
                    if (TextUtils.isEmpty(msg)) {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                        return;
                    }
                    JSONObject result = new JSONObject(msg);
                    // A missing ret again counts as 0; a non-zero ret is reported as -1 rather
                    // than the SDK's last error.
                    if (result.optInt("ret") != 0) {
                        callback.onError(-1);
                    } else {
                        JSONObject contentObj = result.optJSONObject("content");
                        if (contentObj == null) {
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        int ability = contentObj.optInt("ability");
                        // Caching lets later calls skip the request; an ability of -1 would not be
                        // seen as cached, because the early return tests for -1.
                        setWifiOnceCfgEnable(ability);
                        callback.onSuccess(ability);
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });

        BCLLog.e("tag--start_get ability");
        // The request goes out on channel 0 with config id 116; a handle of -1 means it could not
        // be created.
        this.getOnceWifiCfgFd = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 116, deviceAbility, controller);
        if (this.getOnceWifiCfgFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
        // If the task cannot start, no reply will arrive, so the error is reported now.
        if (BusinessController.getInstance().startTask(getOnceWifiCfgFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        }
    }

    /**
     * Fetches the Wi-Fi IPC parameters and passes the raw reply string to the callback without
     * parsing it. Failures carry no code: a missing logon handle, a failed request or an empty
     * reply all call getWifiConfigError.
     */
    @Override
    public void getWifiIPCConfig(final TDSDKListener.TDGetWifiIPConfigCallBack callback) {
        if (callback == null) {
            return;
        }
        if (this.getLogonFd() == -1) {
            callback.getWifiConfigError();
            return;
        }

        // Stops any request still pending from an earlier call so only one is in flight.
        stopTaskById(this._getWifiConfigFd);
        MessageCallBackController controller = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                // The task is stopped through the stored handle and the handle is cleared, so the
                // next call starts with nothing to stop.
                stopTaskById(_getWifiConfigFd);
                _getWifiConfigFd = -1;
                if (TextUtils.isEmpty(msg)) {
                    BCLLog.e("getWifiIPCConfig", "buf == nil");
                    callback.getWifiConfigError();
                    return;
                }
                callback.getWifiConfigSuccess(msg);
            }
        });
        // Unlike the other queries, the request body is an empty string rather than a request
        // object.
        _getWifiConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_WIFIIPC_WIFI_PARAM, "", controller);
        if (_getWifiConfigFd == -1) {
            callback.getWifiConfigError();
            return;
        }
        if (BusinessController.getInstance().startTask(_getWifiConfigFd) != 0) {
            callback.getWifiConfigError();
        }

    }

    /**
     * Always fails with TD_DEFAULT_ERROR without contacting the device.
     */
    @Override
    public void getWgVersion(final TDSDKListener.TDGetDeviceWgVersionCallBack callback) {
        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    @Override
    public void getWifiLightStatus(int channel, TDSDKListener.TDWifiLightEnableCallBack tdWifiLightEnableCallBack) {

    }

    @Override
    public void modifyAudioRecording(RecordingAudioEx param, TDSDKListener.TDModifyAudioRecordingCallBack callback) {

    }

    /**
     * Always refused with TD_DEVICE_NOT_HAVE_AUTH; no request is sent.
     */
    @Override
    public void modifyDeviceVersion(DeviceVersion deviceVersion, TDSDKListener.TDModifyDeviceVersionCallBack callback) {
        callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());

    }

    /**
     * Reads brightness, chroma, contrast and saturability for a channel into a VideoParam. Unlike
     * the opt-based parsers elsewhere, getInt and getJSONObject throw when a key is missing. Any
     * absent field therefore ends in TD_HTTPS_DATA_ERROR through the catch block.
     */
    @Override
    public void getVideoParam(final int channelNo, final TDSDKListener.TDGetVideoParamCallBack callback) {
        if (callback == null) {
            BCLLog.e("setVideoParamCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // An empty VideoParam goes out as the request; the callback gets a new VideoParam filled
        // from the reply.
        VideoParam param = new VideoParam();
        final MessageCallBackController callBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                try {
                    if (msg == null || "".equals(msg)) {
                        BCLLog.e("MessageNotify buf == null");
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    JSONObject mJson = new JSONObject(msg);
                    // A reply without "ret" throws here and is reported as a data error.
                    int result = mJson.getInt("ret");
                    if (result == 0) {
                        VideoParam video = new VideoParam();
                        JSONObject contentJson = mJson.getJSONObject("content");
                        if (contentJson == null) {
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        video.setiVideoBrightness(contentJson.getInt("brightness"));
                        video.setiVideoChroma(contentJson.getInt("chroma"));
                        video.setiVideoConrtas(contentJson.getInt("contrast"));
                        video.setiVideoSaturability(contentJson.getInt("saturability"));

                        callback.onSuccess(video);
                    } else {
                        // On a non-zero ret the SDK's last error code is reported.
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                    }
                } catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                //结束任务
                BusinessController.getInstance().stopTaskEx(who);
            }
        });
        // Config id 48 is requested for the given channel; -1 means the request could not be
        // created.
        long videoParamSettingFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 48, param, callBackController);
        if (videoParamSettingFd == -1) {
            BCLLog.e("videoParamSettingFd == -1");
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        //启动任务
        if (BusinessController.getInstance().startTask(videoParamSettingFd) != 0) {
            // When startTask fails no reply will come, so the error is reported here.
            BCLLog.e("!startTask");
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    /**
     * Always reports false without contacting the device.
     */
    @Override
    public void isSupportGetAllPTZAbility(int channelNo, final TDSDKListener.TDGetSupportGetAllPTZAbilityCallBack callback) {
        //默认为假。
        if (callback != null) {
            callback.onSuccess(false);
        }

    }

    /**
     * Asks the device for ability 102 and reports its value through isSupport. The request has the
     * same single-ability shape as in getWifiOnceCfgAbility, but the value is not cached. The
     * pending task handle is kept through the base class's getter and setter.
     */
    @Override
    public void getWifiDeviceResetAbility(final TDSDKListener.TDMsgDataCallback callback) {
        if (callback == null) {
            return;
        }
        if (this.getLogonFd() == -1) {
            callback.onError(-1);
            return;
        }
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(1);
        deviceAbility.setCount(1);
        int[] value_list = new int[]{-1};
        deviceAbility.setValue_list(value_list);
        int[] id_list = new int[]{102};
        deviceAbility.setCount(1);
        deviceAbility.setId_list(id_list);
        // A task still pending from an earlier call is stopped and its handle cleared before the
        // new request.
        if (getGetWifiDeviceResetAbilityFd() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getGetWifiDeviceResetAbilityFd());
            setGetWifiDeviceResetAbilityFd(-1);
        }
        MessageCallBackController controller = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                BusinessController.getInstance().stopTaskEx(who);
                try {
                    if (callback == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(msg)) {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                        return;
                    }
                    JSONObject result = new JSONObject(msg);
                    // A non-zero ret is reported as -1; a missing ret counts as 0.
                    if (result.optInt("ret") != 0) {
                        callback.onError(-1);
                    } else {
                        JSONObject contentObj = result.optJSONObject("content");
                        if (contentObj == null) {
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        // optInt gives 0 when the reply has no "ability" key, and that 0 reaches
                        // isSupport.
                        int ability = contentObj.optInt("ability");
                        callback.isSupport(ability);
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        });

        // Config id 102 on channel 0, with the same id named in the request.
        long sdkGetConfigEx = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 102, deviceAbility, controller);
        if (sdkGetConfigEx == -1) {
            // Here the value being stored is -1, so the handle stays cleared when the request
            // cannot be created.
            this.setGetWifiDeviceResetAbilityFd(sdkGetConfigEx);
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
        // The handle is stored only after startTask succeeds; if the task cannot start it is left
        // at -1.
        if (BusinessController.getInstance().startTask(sdkGetConfigEx) != 0) {
            this.setGetWifiDeviceResetAbilityFd(-1);
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        } else {
            this.setGetWifiDeviceResetAbilityFd(sdkGetConfigEx);
        }
    }

    /**
     * Always reports TD_DEVICE_NOT_SUPPORT, passing both its code and its name.
     */
    @Override
    public void isNvrSupportIpcMaintainAbility(int channelIndex, TDSDKListener.TDGetChannelMaintainCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue(), TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getName());
        }
    }

    //实时定位
    @Override
    public void isSupportRealTimePosAbility(int channelNo, final TDSDKListener.TDGetSupportRealTimePosCallBack callback) {
        // Always reports false without contacting the device.
        if (callback != null) {
            callback.onSuccess(false);
        }
    }

    /**
     * Admin rights are read from the object returned by getDeviceAuth.
     */
    @Override
    public boolean isAdminAuth() {
        return this.getDeviceAuth().isAdminAuth();
    }

    /**
     * Constant false for every channel and smart type.
     */
    @Override
    public boolean isSupportIntellectLink(int channelNo, int smartType) {
        return false;
    }

    /**
     * Constant false; this class never reports a change in admin rights.
     */
    @Override
    public boolean isAdminAuthChange() {
        return false;
    }

    /**
     * Starts a DDNS logon and stores the returned handle; no caller is told whether it worked, and
     * the online state is not changed here. It does nothing while getLogonFailedReason is not -1,
     * so a recorded failure blocks retries until the reason is reset. It also does nothing when
     * the address is empty.
     */
    @Override
    public void logonDevice() {
        if (getLogonFailedReason() != -1) {
            BCLLog.e("getLogonFailedReason != -1");
            return;
        }
        if (getStrAddress() == null || getStrAddress().equals("")) {
            BCLLog.e("ip == null");
            return;
        }

        // Both connection types get the account and device credentials plus the port.
        LogonHostInfo info = new LogonHostInfo();
        info.type = getiSubConnType();
        info.account_name = getAccountUsername();
        info.account_passwd = getAccountPassword();
        info.port = getPort();
        info.username = getUsername();
        info.password = getPassword();
        // For the MY_VIDEO sub-connection the device is reached through a server whose address and
        // port come from sdkGetMyVideoInfo. A fixed default address replaces an empty one, and a
        // fixed default port replaces a port that is not positive. The device's own address info
        // then serves as the DNS name.
        if (info.type == TDEnumeration.SubConnTypeEnum.MY_VIDEO.getValue()) {
            MyVideoConfigInfo mVideoConfigInfo = new MyVideoConfigInfo();
            BusinessController.getInstance().sdkGetMyVideoInfo(mVideoConfigInfo);
            info.nvs_ip = (mVideoConfigInfo.getAddress() != null && mVideoConfigInfo.getAddress().length() > 0) ? mVideoConfigInfo.getAddress() : "www.relay-server.example";
            info.dns_server_port = mVideoConfigInfo.getPort() > 0 ? mVideoConfigInfo.getPort() : 6004;
            info.dns_name = getStrAddressInfo();
        } else {
            // For other sub-connections the device's address info and port are used directly.
            info.nvs_ip = getStrAddressInfo();
            info.dns_server_port = getPort();
        }

        // An existing logon handle prevents a second logon.
        if (getLogonFd() == -1) {
            // A logonID of -1 means failure and leaves all state unchanged; success stores the
            // handle and clears the failure reason.
            int logonID = BusinessController.getInstance().sdkLogonHostByType(-1, getStrAddress(), TDEnumeration.ConnType.DDNS.getValue(), 0, info);
            if (logonID != -1) {
                this.setLogonFd(logonID);
                this.setLogonFailedReason(-1);
            }
        }
    }

    /**
     * Releases the logon handle, sets the online state to 2 and clears the failure reason, so
     * logonDevice can run again. Without a logon handle, only the subscription reset below
     * happens.
     */
    @Override
    public void logoffDevice() {
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setIsOnline(2);
            setLogonFd(-1);
            setLogonFailedReason(-1);
        }
        // Disposing ends the current subscriptions; the new container lets later work add
        // subscriptions again.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * Writes a new channel name as the OSD caption bytes through sdkSetconfigEx with config id 8.
     * The device must be online and logged on. On success the callback receives ret, which is
     * always 0 there.
     */
    @Override
    public void modifyChannelName(int channel, String mName, final TDSDKListener.TDModifyChannelNameCallBack callback) {
        if (callback == null) {
            BCLLog.e("modifyChannelNameCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigOsdInfo info = new ConfigOsdInfo();
        try {
            // Devices added through DDNS get the name in GB2312, others in UTF-8; a two-character
            // Chinese name is 4 bytes in GB2312 and 6 in UTF-8.
            if (getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                info.caption_byte = mName.getBytes("gb2312");
            } else {
                info.caption_byte = mName.getBytes(StandardCharsets.UTF_8);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        }
        MessageCallBackController callBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long who, String msg, int data2, int seq2) {
                //结束任务
                BusinessController.getInstance().stopTaskEx(who);
                if (msg == null || "".equals(msg)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject contentJson = new JSONObject(msg);
                    // getInt throws when "ret" is missing, so such a reply is a data error here
                    // rather than a success.
                    int ret = contentJson.getInt("ret");
                    if (ret == 0) {
                        callback.onSuccess(ret);
                    } else {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        // A handle of -1 means the set request could not be created.
        long channelNameFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 8, info, callBackController);
        if (channelNameFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        //启动任务
        if (BusinessController.getInstance().startTask(channelNameFd) != 0) {
            // If the task cannot start, no reply will arrive, so the error is reported now.
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Reports 0 at once without contacting the device; a null callback is ignored.
     */
    @Override
    public void getWiperEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        if (tdGetAbilityObjectCallBack == null) {
            return;
        }
        tdGetAbilityObjectCallBack.onSuccess(0);
        return;
    }


}
