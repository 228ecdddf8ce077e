/*
 * The base of every device the engine knows (one class a connection type, built by TDDeviceManage
 * by reflection): the state the engine and the players share about a device (ids, credentials,
 * logon handle and online state, type, channel count and permissions, talk audio, the handles and
 * callbacks of tasks waiting on a reply), and the device calls. A connection type overrides the
 * calls it supports; the others report TD_DEVICE_NOT_SUPPORT to their callback, or return an
 * empty value.
 */
package com.mobile.basesdk.businness;

import android.content.Context;
import android.content.Intent;
import com.mobile.basesdk.bean.AlarmRule;
import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.AlertPlanChannelsStatus;
import com.mobile.basesdk.bean.AliAbilityInfoBean;
import com.mobile.basesdk.bean.AutoRebootParaBean;
import com.mobile.basesdk.bean.CGICommonEnableBean;
import com.mobile.basesdk.bean.CGIIrLightRequestBean;
import com.mobile.basesdk.bean.CGIModifyPwdActiveBean;
import com.mobile.basesdk.bean.CGIModifyPwdBean;
import com.mobile.basesdk.bean.CGITimeRequestBean;
import com.mobile.basesdk.bean.CGIWhiteLightRequestBean;
import com.mobile.basesdk.bean.ChannelProtectEnable;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.CloudAccount;
import com.mobile.basesdk.bean.ConfigAlarmLink;
import com.mobile.basesdk.bean.ConfigBlackwhite;
import com.mobile.basesdk.bean.ConfigCommonPara;
import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.DeploymentInfo;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.FormatDiskConfig;
import com.mobile.basesdk.bean.LightStatus;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.basesdk.bean.OnceCfgWifi;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.bean.ServerTimeRecordEnable;
import com.mobile.basesdk.bean.SetManualRecord;
import com.mobile.basesdk.bean.SmartAlarmEnable;
import com.mobile.basesdk.bean.SmartMute;
import com.mobile.basesdk.bean.SmtAlarmArea;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.TDCommonDataParam;
import com.mobile.basesdk.bean.TDDeviceAuth;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.bean.VideoAlertLineConfig;
import com.mobile.basesdk.bean.VideoBlockingParam;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.basesdk.bean.WLANInfo;
import com.mobile.basesdk.bean.WifiState;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
/**
 * Serializable, but context is transient: a deserialized device has a null context, so
 * notifyDeviceLogonStatus sends nothing until setContext is called again.
 */
public abstract class TDDeviceBaseInfo implements Serializable {
    /**
     * Goes into the logon broadcast as the deviceId extra; a null id is sent as a null extra.
     */
    private String deviceId;
    private String productId;
    private String serverId;
    /**
     * Device credentials, stored as given; changeLogonHostInfo in the base does not replace them.
     */
    private String username;
    private String password;
    /**
     * A second credential pair, separate from username and password; no base method reads or
     * writes it besides its accessors.
     */
    private String accountUsername;
    private String accountPassword;
    /**
     * The base getKernelVersion does not fill it, so it stays null until setStrKernelVersion is
     * called.
     */
    private String strKernelVersion;
    /**
     * Not kept across serialization; notifyDeviceLogonStatus needs it non-null to send anything.
     */
    private transient Context context;
    /**
     * Native logon handle; -1 while not logged on.
     */
    private int logonFd = -1;
    /**
     * Why the last logon failed (a TDMessageCode value), or -1; a recorded reason keeps logonDevice from retrying.
     */
    private int logonFailedReason = -1;
    /**
     * A TDConstants.TDDeviceLogonStatus value: 1 online, 2 offline.
     */
    private int isOnline = TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue();
    /**
     * The connection type (TDEnumeration.ConnType) the device was created with.
     */
    private int iAddType = 0;
    private int iSubConnType = 0;
    /**
     * Starts as DevType.UnKnownType (0); setiDevTypeId accepts any int, including values outside
     * DevType.
     */
    private int iDevTypeId = TDEnumeration.DevType.UnKnownType.getValue();
    /**
     * 0 until set; nothing here checks it against the size of channelAuthList.
     */
    private int iChannelCount = 0;
    private int iAlarmInCount = 0;
    /**
     * Whether logon status changes are broadcast.
     */
    private boolean blNotifyEnable = false;
    /**
     * These three flags start false and are only read and written through their accessors in this
     * class.
     */
    private boolean needTiming = false;
    private boolean needActive = false;
    private boolean stunSuccess = false;
    /**
     * Whether the device reports the result of a talk request.
     */
    private boolean talkResultEnable = false;
    private boolean playBackByFileEnable = false;
    /**
     * Ints, not booleans, so callers test them against numbers; both start at 0.
     */
    private int alarmOutEnable = 0;
    private int wifiOnceCfgEnable = 0;
    /**
     * Talk audio: coder, sample rate and bits, 8000 Hz 16-bit coder 1 until the device says otherwise.
     */
    private int audioCoder = 1;
    /**
     * The defaults give 8000 samples of 16 bits, 16000 bytes, for each second of one audio
     * channel.
     */
    private int samples_per_sec = 8000;
    private int bit_per_sample = 16;
    /**
     * Separate from samples_per_sec though both start at 8000; setting one leaves the other
     * unchanged.
     */
    private int channelAudioSample = 8000;
    /**
     * Both counters start at 0 and nothing in this class increments them; only their setters
     * change them.
     */
    private int getAudioSampleRateCounts = 0;
    private int getAudioSampleRateCurCounts = 0;
    /**
     * Created eagerly, so getDeviceAuth is non-null until setDeviceAuth stores null.
     */
    private TDDeviceAuth deviceAuth = new TDDeviceAuth();
    /**
     * Starts empty rather than null; only setChannelAuthList can make it null.
     */
    private List<TDChannelAuth> channelAuthList = new ArrayList<>();
    /**
     * Null until set; the base savUusersManage does not store its cmd argument here.
     */
    private TDConstants.UserManageCMD userManageCMD;
    /**
     * Handles of tasks still waiting on a reply, -1 when none; destroy stops them.
     */
    private long aliSNFd = -1;
    private long getAlarmOutEnableFd = -1;
    private long getAlarmOutFd = -1;
    private long setAlarmOutFd = -1;
    private long getAudioSampleRatefd = -1;
    private long getDevAbilityEnableFd = -1;
    private long getUserMangeFd = -1;
    private long setUserMangeFd = -1;
    private long getWifiDeviceResetAbilityFd = -1;
    private long selfTestFd = -1;
    private long synchronizeFd = -1;
    /**
     * Callbacks of those tasks.
     */
    private TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback;
    private TDSDKListener.TDSetAlarmOutCallback setAlarmOutCallback;
    private TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack;
    private TDSDKListener.TDSetUserManegeCallBack setUserManegeCallBack;
    private TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack;
    private TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack;
    private TDSDKListener.TDSynchronizeTimeAndZoneCallBack timeAndZoneCallBack;
    /**
     * Stored only through its setter; the base formatDisk reports to its argument callback and
     * leaves this field alone.
     */
    private TDSDKListener.TDFormatDiskCallBack formatDiskCallBack;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * No null check; a null id ends up as a null deviceId extra in the logon broadcast.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccountUsername() {
        return accountUsername;
    }

    public void setAccountUsername(String accountUsername) {
        this.accountUsername = accountUsername;
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    public String getStrKernelVersion() {
        return strKernelVersion;
    }

    public void setStrKernelVersion(String strKernelVersion) {
        this.strKernelVersion = strKernelVersion;
    }

    /**
     * Null before setContext and after deserialization.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Holds the reference until replaced; notifyDeviceLogonStatus reads its package name and sends
     * the broadcast through it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public int getLogonFd() {
        return logonFd;
    }

    /**
     * No check; writing a handle does not change isOnline, which callers update separately.
     */
    public void setLogonFd(int logonFd) {
        this.logonFd = logonFd;
    }

    public int getLogonFailedReason() {
        return logonFailedReason;
    }

    /**
     * Storing -1 clears the recorded reason; any other value is kept as given.
     */
    public void setLogonFailedReason(int logonFailedReason) {
        this.logonFailedReason = logonFailedReason;
    }

    public int getIsOnline() {
        return isOnline;
    }

    /**
     * Only stores the value; no broadcast goes out, which takes a separate notifyDeviceLogonStatus
     * call.
     */
    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getiAddType() {
        return iAddType;
    }

    /**
     * Accepts any int; the initial 0 matches no ConnType, whose values run 1 to 5.
     */
    public void setiAddType(int iAddType) {
        this.iAddType = iAddType;
    }

    public int getiSubConnType() {
        return iSubConnType;
    }

    public void setiSubConnType(int iSubConnType) {
        this.iSubConnType = iSubConnType;
    }

    public int getiDevTypeId() {
        return iDevTypeId;
    }

    /**
     * Any int is accepted, not only the DevType values 0 to 2.
     */
    public void setiDevTypeId(int iDevTypeId) {
        this.iDevTypeId = iDevTypeId;
    }

    public int getiChannelCount() {
        return iChannelCount;
    }

    /**
     * Accepts any int, negative ones too, and does not resize channelAuthList.
     */
    public void setiChannelCount(int iChannelCount) {
        this.iChannelCount = iChannelCount;
    }

    public int getiAlarmInCount() {
        return iAlarmInCount;
    }

    public void setiAlarmInCount(int iAlarmInCount) {
        this.iAlarmInCount = iAlarmInCount;
    }

    public boolean getBlNotifyEnable() {
        return blNotifyEnable;
    }

    /**
     * false makes notifyDeviceLogonStatus drop every status change; true lets it send once a
     * context is set.
     */
    public void setBlNotifyEnable(boolean blNotifyEnable) {
        this.blNotifyEnable = blNotifyEnable;
    }

    public boolean isNeedTiming() {
        return needTiming;
    }

    public void setNeedTiming(boolean needTiming) {
        this.needTiming = needTiming;
    }

    public boolean getNeedActive() {
        return needActive;
    }

    public void setNeedActive(boolean needActive) {
        this.needActive = needActive;
    }

    public boolean isStunSuccess() {
        return stunSuccess;
    }

    public void setStunSuccess(boolean stunSuccess) {
        this.stunSuccess = stunSuccess;
    }

    public boolean getTalkResultEnable() {
        return talkResultEnable;
    }

    public void setTalkResultEnable(boolean talkResultEnable) {
        this.talkResultEnable = talkResultEnable;
    }

    public boolean isPlayBackByFileEnable() {
        return playBackByFileEnable;
    }

    public void setPlayBackByFileEnable(boolean playBackByFileEnable) {
        this.playBackByFileEnable = playBackByFileEnable;
    }

    public int getAlarmOutEnable() {
        return alarmOutEnable;
    }

    public void setAlarmOutEnable(int alarmOutEnable) {
        this.alarmOutEnable = alarmOutEnable;
    }

    public int getWifiOnceCfgEnable() {
        return wifiOnceCfgEnable;
    }

    public void setWifiOnceCfgEnable(int wifiOnceCfgEnable) {
        this.wifiOnceCfgEnable = wifiOnceCfgEnable;
    }

    public int getAudioCoder() {
        return audioCoder;
    }

    /**
     * No validation: the coder, rates and bit count below are all stored as given, so zero or
     * negative values pass through.
     */
    public void setAudioCoder(int audioCoder) {
        this.audioCoder = audioCoder;
    }

    public int getSamples_per_sec() {
        return samples_per_sec;
    }

    public void setSamples_per_sec(int samples_per_sec) {
        this.samples_per_sec = samples_per_sec;
    }

    public int getBit_per_sample() {
        return bit_per_sample;
    }

    public void setBit_per_sample(int bit_per_sample) {
        this.bit_per_sample = bit_per_sample;
    }

    public int getChannelAudioSample() {
        return channelAudioSample;
    }

    public void setChannelAudioSample(int channelAudioSample) {
        this.channelAudioSample = channelAudioSample;
    }

    public int getGetAudioSampleRateCounts() {
        return getAudioSampleRateCounts;
    }

    public void setGetAudioSampleRateCounts(int getAudioSampleRateCounts) {
        this.getAudioSampleRateCounts = getAudioSampleRateCounts;
    }

    public int getGetAudioSampleRateCurCounts() {
        return getAudioSampleRateCurCounts;
    }

    public void setGetAudioSampleRateCurCounts(int getAudioSampleRateCurCounts) {
        this.getAudioSampleRateCurCounts = getAudioSampleRateCurCounts;
    }

    /**
     * Returns the stored object itself, so changes made through it apply to this device.
     */
    public TDDeviceAuth getDeviceAuth() {
        return deviceAuth;
    }

    /**
     * Stores the argument itself, null included; later getDeviceAuth calls return exactly it.
     */
    public void setDeviceAuth(TDDeviceAuth deviceAuth) {
        this.deviceAuth = deviceAuth;
    }

    /**
     * Returns the live list; adding to it changes this device's channel permissions without a
     * setter call.
     */
    public List<TDChannelAuth> getChannelAuthList() {
        return channelAuthList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes show
     * here.
     */
    public void setChannelAuthList(List<TDChannelAuth> channelAuthList) {
        this.channelAuthList = channelAuthList;
    }

    public TDConstants.UserManageCMD getUserManageCMD() {
        return userManageCMD;
    }

    public void setUserManageCMD(TDConstants.UserManageCMD userManageCMD) {
        this.userManageCMD = userManageCMD;
    }

    public long getAliSNFd() {
        return aliSNFd;
    }

    /**
     * Stores the handle as given; writing -1 marks that no task of this kind is waiting.
     */
    public void setAliSNFd(long aliSNFd) {
        this.aliSNFd = aliSNFd;
    }

    public long getGetAlarmOutEnableFd() {
        return getAlarmOutEnableFd;
    }

    public void setGetAlarmOutEnableFd(long getAlarmOutEnableFd) {
        this.getAlarmOutEnableFd = getAlarmOutEnableFd;
    }

    public long getGetAlarmOutFd() {
        return getAlarmOutFd;
    }

    public void setGetAlarmOutFd(long getAlarmOutFd) {
        this.getAlarmOutFd = getAlarmOutFd;
    }

    public long getSetAlarmOutFd() {
        return setAlarmOutFd;
    }

    public void setSetAlarmOutFd(long setAlarmOutFd) {
        this.setAlarmOutFd = setAlarmOutFd;
    }

    public long getGetAudioSampleRatefd() {
        return getAudioSampleRatefd;
    }

    public void setGetAudioSampleRatefd(long getAudioSampleRatefd) {
        this.getAudioSampleRatefd = getAudioSampleRatefd;
    }

    public long getGetDevAbilityEnableFd() {
        return getDevAbilityEnableFd;
    }

    public void setGetDevAbilityEnableFd(long getDevAbilityEnableFd) {
        this.getDevAbilityEnableFd = getDevAbilityEnableFd;
    }

    public long getGetUserMangeFd() {
        return getUserMangeFd;
    }

    public void setGetUserMangeFd(long getUserMangeFd) {
        this.getUserMangeFd = getUserMangeFd;
    }

    public long getSetUserMangeFd() {
        return setUserMangeFd;
    }

    public void setSetUserMangeFd(long setUserMangeFd) {
        this.setUserMangeFd = setUserMangeFd;
    }

    public long getGetWifiDeviceResetAbilityFd() {
        return getWifiDeviceResetAbilityFd;
    }

    public void setGetWifiDeviceResetAbilityFd(long getWifiDeviceResetAbilityFd) {
        this.getWifiDeviceResetAbilityFd = getWifiDeviceResetAbilityFd;
    }

    public long getSelfTestFd() {
        return selfTestFd;
    }

    public void setSelfTestFd(long selfTestFd) {
        this.selfTestFd = selfTestFd;
    }

    public long getSynchronizeFd() {
        return synchronizeFd;
    }

    public void setSynchronizeFd(long synchronizeFd) {
        this.synchronizeFd = synchronizeFd;
    }

    public TDSDKListener.TDGetAlarmOutCallback getGetAlarmOutCallback() {
        return getAlarmOutCallback;
    }

    /**
     * Stored as given, null included; the base getAlarmOut reports to its own argument callback,
     * not to this one.
     */
    public void setGetAlarmOutCallback(TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback) {
        this.getAlarmOutCallback = getAlarmOutCallback;
    }

    public TDSDKListener.TDSetAlarmOutCallback getSetAlarmOutCallback() {
        return setAlarmOutCallback;
    }

    public void setSetAlarmOutCallback(TDSDKListener.TDSetAlarmOutCallback setAlarmOutCallback) {
        this.setAlarmOutCallback = setAlarmOutCallback;
    }

    public TDSDKListener.TDGetUserManegeCallBack getGetUserManegeCallBack() {
        return getUserManegeCallBack;
    }

    public void setGetUserManegeCallBack(TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack) {
        this.getUserManegeCallBack = getUserManegeCallBack;
    }

    public TDSDKListener.TDSetUserManegeCallBack getSetUserManegeCallBack() {
        return setUserManegeCallBack;
    }

    public void setSetUserManegeCallBack(TDSDKListener.TDSetUserManegeCallBack setUserManegeCallBack) {
        this.setUserManegeCallBack = setUserManegeCallBack;
    }

    public TDSDKListener.TDSelfTestOrRestartCallBack getSelfTestOrRestartCallBack() {
        return selfTestOrRestartCallBack;
    }

    public void setSelfTestOrRestartCallBack(TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack) {
        this.selfTestOrRestartCallBack = selfTestOrRestartCallBack;
    }

    public TDSDKListener.TDGetAbilityObjectCallBack getTdGetAbilityObjectCallBack() {
        return tdGetAbilityObjectCallBack;
    }

    public void setTdGetAbilityObjectCallBack(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        this.tdGetAbilityObjectCallBack = tdGetAbilityObjectCallBack;
    }

    public TDSDKListener.TDSynchronizeTimeAndZoneCallBack getTimeAndZoneCallBack() {
        return timeAndZoneCallBack;
    }

    public void setTimeAndZoneCallBack(TDSDKListener.TDSynchronizeTimeAndZoneCallBack timeAndZoneCallBack) {
        this.timeAndZoneCallBack = timeAndZoneCallBack;
    }

    public TDSDKListener.TDFormatDiskCallBack getFormatDiskCallBack() {
        return formatDiskCallBack;
    }

    public void setFormatDiskCallBack(TDSDKListener.TDFormatDiskCallBack formatDiskCallBack) {
        this.formatDiskCallBack = formatDiskCallBack;
    }

    /**
     * Broadcasts a logon status change of this device (ACTION_DEVICE_MESSAGE with its id and the
     * status as event) when notification is enabled and a context is set.
     */
    public void notifyDeviceLogonStatus(int status) {
        // Both checks are needed: without notification the change is dropped on purpose, and
        // without a context there is nothing to send through.
        if (!blNotifyEnable || context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        // The status travels as the int extra event, for example 1 for online or 2 for offline as
        // isOnline uses them.
        intent.putExtra("event", status);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        // Limits delivery to receivers in this app's own package, so other apps do not receive the
        // device id.
        intent.setPackage(context.getPackageName());
        // sendBroadcast returns at once and receivers run later, so this method never waits on
        // them.
        context.sendBroadcast(intent);
    }

    /**
     * The device's channels (sub-devices) as the cloud lists them.
     */
    public void getChannelList(TDSDKListener.TDGetChannelListListener listener) {
        if (listener != null) {
            listener.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * The names of all the device's channels.
     */
    public void getChannelsName(TDSDKListener.TDGetChannelsNamesCallback callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty in the base: recordingAudioEx is ignored and callBack is never called, so a caller
     * waiting on it gets no reply.
     */
    public void addAudioRecord(RecordingAudioEx recordingAudioEx, TDSDKListener.TDAddAudioRecordCallBack callBack) {
    }

    /**
     * Does nothing here; name and directoryId are dropped and no callback fires.
     */
    public void addFaceLib(String name, String directoryId, TDSDKListener.TDAddFaceLibListCallBack callBack) {
    }

    /**
     * objectList is ignored and callBack stays uncalled unless a connection type overrides this.
     */
    public void deleteAudioRecording(String objectList, TDSDKListener.TDDeleteAudioRecordingCallBack callBack) {
    }

    /**
     * Takes its own deviceId argument rather than this device's field; the base ignores both and
     * never answers.
     */
    public void checkDevNetDetectSupport(String deviceId, TDSDKListener.TDDevSupportCallback callback) {
    }

    /**
     * The new username and password are not stored; the credential fields keep their values and
     * only the error reaches the callback.
     */
    public void changeLogonHostInfo(String username, String password, TDSDKListener.TDChangeLogonHostInfoCallBack changeLogonHostInfoCallBack) {
        if (changeLogonHostInfoCallBack != null) {
            changeLogonHostInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty: no callback and no state change.
     */
    public void changeDeviceWifiWorkMode(TDSDKListener.TDWifiSTACallBack callback) {
    }

    /**
     * Empty in the base; the callback is never invoked.
     */
    public void activateDeviceP2PConfig(TDSDKListener.TDWifiDeviceConfigCallBack callback) {
    }

    /**
     * Both strings are ignored, callBack never fires and needActive is not touched.
     */
    public void activationDevice(String cModeInfo, String cbosskey, TDSDKListener.TDWifiActivationCallBack callBack) {
    }

    /**
     * channel and selectType are ignored, so any channel, valid or not, gets the same error.
     */
    public void getAlertPlanList(int channel, int selectType, TDSDKListener.TDGetAlertPlanListCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty: unlike getAbilityObject, this one sends no error, so the callback hears nothing.
     */
    public void getAbilityArray(TDSDKListener.TDGetAbilityArrayCallBack callback) {
    }

    /**
     * bean is not read and tdGetAbilityObjectCallBack is not set; the error reaches callback
     * before the method returns.
     */
    public void getAbilityObject(AliAbilityInfoBean bean, TDSDKListener.TDGetAbilityObjectCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Same error for every channel; setAlarmRecordEnable answers the same way.
     */
    public void getAlarmRecordEnable(int channel, TDSDKListener.TDGetAlarmRecordEnableCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty here; no result or error is ever delivered.
     */
    public void getAbilityAssembleForFaceAlarmConfig(TDSDKListener.TDGetFacetAbilityAssembleCallBack callBack) {
    }

    /**
     * config is not read; the error goes to the argument callback, leaving formatDiskCallBack as
     * it was.
     */
    public void formatDisk(FormatDiskConfig config, TDSDKListener.TDFormatDiskCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; the callback gets nothing.
     */
    public void getAlertAlarmDetail(TDSDKListener.TDGetAlertAlarmDetailCallBack callback) {
    }

    /**
     * Reports the error for any channel, including numbers beyond iChannelCount.
     */
    public void getAlertAndPresetAbility(int channel,TDSDKListener.TDGetAlertAndPresetAbilityCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; both ids are ignored and the listener is never called.
     */
    public void getAlertSoundAbility(int alertPlanId, int alarmId, TDSDKListener.TDGetAlertSoundAbilityListener callback) {
    }

    /**
     * Empty in the base: the waiting handles, their callbacks and logonFd keep their values, so a
     * connection type that starts such tasks overrides this to end them.
     */
    public void destroy() {
    }

    /**
     * Reports the error without touching aliSNFd, which keeps its value.
     */
    public void getAliSn(TDSDKListener.TDAliSNCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * chn is ignored and the same error comes back at once.
     */
    public void getAliWifiLightEnable(int chn, TDSDKListener.TDGetAbilityObjectCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setAlertPlanState is empty as well, so neither side answers.
     */
    public void getAlertPlanState(int chn, TDSDKListener.TDGetAlertPlanStateCallBack callback) {
    }

    /**
     * Empty; selectType is ignored and no callback fires.
     */
    public void getAlertPlanChannel(int selectType, TDSDKListener.TDGetAlertPlanChannelCallBack callback) {
    }

    /**
     * alertId is ignored; the error is delivered synchronously.
     */
    public void getAlarmOutEx(int alertId, TDSDKListener.TDGetAbilityObjectCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Errors at once for any chn; set3DPoint, by contrast, stays silent.
     */
    public void get3DPresetCruiseEnable(int chn,TDSDKListener.TDGet3DPresetCruiseAuthorityListener callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Neither the time range nor type is checked; even an end before the start gets the same code.
     */
    public void getAliAlarmPicNameWithChannelNo(int nChanNO, long nStartTime, long nEndTime, int type, TDSDKListener.TDDownloadCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * All arguments, start_time included, are ignored; the callback gets onError and nothing is
     * written to picPath.
     */
    public void downLoadPic(boolean rec_, String picPath,String picName,int alarmType, int demandId, Client_DVR_TIME start_time,TDSDKListener.TDDownloadCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Uses only the argument callback; getAlarmOutCallback and getAlarmOutFd are left unchanged.
     */
    public void getAlarmOut(int channelId, TDSDKListener.TDGetAlarmOutCallback callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * num is not compared with iChannelCount; the callback simply receives the error.
     */
    public void getAllChannelsName(int num, TDSDKListener.TDGetChannelsNamesCallback callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; the callback is never invoked, as with isSupportGetAllPTZAbility.
     */
    public void getAllPTZAbility(int channelNo, TDSDKListener.TDGetAllPTZAbilityCallBack callback) {
    }

    /**
     * Errors for any channel; setAlterEnableState answers the same way.
     */
    public void getAlterEnableState(int channelNo, TDSDKListener.TDGetAlterEnableStateCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; offset is ignored and the callback never runs.
     */
    public void getAudioChannelDetails(int offset, TDSDKListener.TDGetAudioChannelDetailsCallBack callback) {
    }

    /**
     * Empty in the base: the audio fields keep their 8000 Hz, 16-bit defaults and
     * getAudioSampleRatefd keeps its value.
     */
    public void getAudioSampleRateWithChannelNo(int channelNo, TDSDKListener.TDGetAudioSampleRateWithChannelNoCallBack callback) {
    }

    /**
     * Shares its callback type with the fill-light variant below; both are empty and never call
     * it.
     */
    public void getCGICapabilitiesWithBrightnessChannelNo(int channelNo, TDSDKListener.FilllightCapabilitiesCallback callback) {
    }

    public void getCGICapabilitiesWithFilllightChannelNo(int channelNo, TDSDKListener.FilllightCapabilitiesCallback callback) {
    }

    /**
     * Empty; no ability data or error is delivered.
     */
    public void getCGIDeviceAbility(TDSDKListener.TDGetCGIAbilityCallBack callback) {
    }

    /**
     * Empty; the callback is never called.
     */
    public void getCgiEnableState(TDSDKListener.TDCgiEnableStateCallBack callback) {
    }

    /**
     * The status object is not read; the error goes straight back to the caller.
     */
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, TDSDKListener.TDGetChanelAlertPlanStatusCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Takes no callback and does nothing here; channelAuthList is left as it is.
     */
    public void getChannelAuth() {
    }

    /**
     * Empty; unlike the field getter of the same name, this overload never returns or reports the
     * list.
     */
    public void getChannelAuthList(TDSDKListener.TDGetChannelAuthListCallBack callback) {
    }

    /**
     * Empty; the day and week variants share one callback type and neither calls it.
     */
    public void getChannelAutoMaintainAbility(int channelNo, TDSDKListener.TDGetChannelMaintainCallBack callback) {
    }

    public void getChannelAutoWeekMaintainAbility(int channelNo, TDSDKListener.TDGetChannelMaintainCallBack callback) {
    }

    /**
     * Returns null, not an empty map, so callers must check before iterating.
     */
    public Map<Integer, TDChannel> getChannelInfos() {
        return null;
    }

    /**
     * Null for every channel number, valid or not.
     */
    public String getChannelIotIdByNum(int channelNo) {
        return null;
    }

    /**
     * Single-channel form; the error reaches the callback within the call.
     */
    public void getChannelName(int channelNo, TDSDKListener.TDGetChannelsNameCallback callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Does not answer with iChannelCount; it reports the error even when that field is set.
     */
    public void getChannelNum(TDSDKListener.TDGetChannelNumCallback callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; channelNo is ignored and the callback never fires.
     */
    public void getChannelSN(int channelNo, TDSDKListener.TDChannelSNCallback callback) {
    }

    /**
     * Empty; setChannelSystemAutoMaintain is empty too.
     */
    public void getChannelSystemAutoMaintain(int channelNo, TDSDKListener.TDChannelSystemAutoMaintainCallBack callback) {
    }

    /**
     * Reports the error for every channel without consulting strKernelVersion.
     */
    public void getChannelVersion(int channelNo, TDSDKListener.TDGetDeviceKernelVersionCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * No TDChannelStatus values are built; the callback gets the error at once.
     */
    public void getChannelsStatus(TDSDKListener.TDGetChannelsStatusCallback callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; getP2PDeviceVersionInfo, by contrast, reports an error.
     */
    public void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
    }

    /**
     * Reports the error whatever talkResultEnable or deviceAuth say.
     */
    public void getDeviceTalkAbility(int channelNo, TDSDKListener.TDGetDeviceTalkAbilityListener callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * getDevAbilityEnableFd is left unchanged; the callback gets the error immediately.
     */
    public void getDevAbilityEnable(int channelNo, TDSDKListener.TDGetDevAbilityEnableCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * No code is produced; onError is the only callback made.
     */
    public void getDevQrcode(TDSDKListener.TDGetDevQrcodeCallback callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; no answer is ever given.
     */
    public void getDevisCN(TDSDKListener.TDWifiGetDevisCNCallBack TDWifiGetDevisCNCallBack) {
    }

    /**
     * Empty; setDeviceWifiState is empty too, so a WifiState passed there is dropped.
     */
    public void getDeviceWifiState(TDSDKListener.TDGetDeviceWifiStateCallBack TDGetDeviceWifiStateCallBack) {
    }

    /**
     * Empty; it does not answer with iDevTypeId.
     */
    public void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack callback) {
    }

    /**
     * Empty; needActive is neither read nor set.
     */
    public void getDevctivationStatus(TDSDKListener.TDWifiActivationStatusCallBack callback) {
    }

    /**
     * Reports the error at once; none of this object's fields is passed on.
     */
    public void getDeviceInfo(TDSDKListener.TDGetDeviceInfoCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; chnNum is ignored.
     */
    public void getCloudManualUpgradeVersionInfo(int chnNum, TDSDKListener.TDGetCloudManualUpgradeVersionInfoCallback callback) {
    }

    /**
     * Empty; chnNum is ignored and the callback never runs.
     */
    public void getCloudUpdateDetect(int chnNum, TDSDKListener.TDGetCloudUpdateDetectCallback callback) {
    }

    /**
     * Empty; value and chnNum are ignored and back is never called.
     */
    public void getDownLoadProgress(int chnNum, int value, TDSDKListener.TDGetDownLoadProgressCallBack back) {
    }

    /**
     * Same error answer as getSpeechList and playSpeech.
     */
    public void getDeviceSpeechAbility(TDSDKListener.TDGetAbilityObjectCallBack Callback) {
        if (Callback != null) {
            Callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; the callback never runs.
     */
    public void getCurrentDeviceProperties(TDSDKListener.TDCurrentDevicePropertiesBack callback) {
    }

    /**
     * Empty; flag and iChnNum are ignored.
     */
    public void getDevCloudupdateGetStat(int iChnNum, int flag, TDSDKListener.TDGetDevCloudupdateGetStatCallBack back) {
    }

    /**
     * The mask array is not read, so a null array causes no error here.
     */
    public void getDevCloudupdateGetVersionInfo(int iChnNum, int upgradeModuleMaskId[], int flag, TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack back) {
    }

    /**
     * Empty; the callback is never invoked.
     */
    public void getCloudUpdateEnable(TDSDKListener.TDGetCloudUpdateEnableCallBack callback) {
    }

    /**
     * Empty; the callback is never called for any channel.
     */
    public void getColorModelEnableWithChannelNo(int chnNum, TDSDKListener.TDGetRedFullSupportAbilityWithChannelNoCallBack callback) {
    }

    /**
     * Answers with the error through the shared ability-object callback type.
     */
    public void getCustomAlertToneEnable(TDSDKListener.TDGetAbilityObjectCallBack Callback) {
        if (Callback != null) {
            Callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; content and pageSize are ignored.
     */
    public void getDeviceNoticeList(String content, int pageSize, TDSDKListener.TDGetDeviceNoticeCallback callback) {
    }

    /**
     * Empty; devTime is not filled in and back never fires.
     */
    public void getDevTimeEnable(ConfigDevTime devTime, TDSDKListener.TDGetDevTimeEnable back) {
    }

    /**
     * Empty; the city and state ids are ignored.
     */
    public void getCustomAlertRealName(int chan_num, int nCityID, int nStateID, TDSDKListener.TDCustomAlertRealNameListener back) {
    }

    /**
     * Empty; addFaceLib is also a no-op, so no list is ever reported.
     */
    public void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack callBack) {
    }

    /**
     * Empty; no answer for any chan_num.
     */
    public void getDeviceWifiRssiAbility(int chan_num, TDSDKListener.TDGetWifiRssiAbilityCallback callback) {
    }

    /**
     * Empty; back is never invoked.
     */
    public void getDeviceMaintainCallBack(TDSDKListener.TDGetDeviceMaintainCallBack back) {
    }

    /**
     * Unlike getDeviceMaintainCallBack, this reports the error to back.
     */
    public void getDeviceMaintainAbility(TDSDKListener.TDGetAbilityObjectCallBack back) {
        if (back != null) {
            back.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; chan_num is ignored.
     */
    public void getDeviceWifiRssiInfoCallBack(int chan_num, TDSDKListener.TDGetWifiRssiInfoCallback callback) {
    }

    /**
     * Reports the error; deviceAuth's dayRecordEnable is not consulted.
     */
    public void getDayRecordEnable(TDSDKListener.TDGetAbilityObjectCallBack Callback) {
        if (Callback != null) {
            Callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; getHostInfoByFactoryId is empty too.
     */
    public void getDeviceFactoryID(TDSDKListener.TDWifiGetDeviceFactoryIDCallBack TDWifiGetDeviceFactoryIDCallBack) {
    }

    /**
     * 0 in the base; setPort stores nothing, so this stays 0 unless both are overridden.
     */
    public int getPort() {
        return 0;
    }

    /**
     * Immediate error through the ability-object callback.
     */
    public void getRecordConfigEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack != null) {
            getAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty for both get and set: getSet, statusType and lightLevel are all ignored.
     */
    public void getOrSetDayNightLightValueWithChannelNo(int channelNo, int getSet, int statusType, int lightLevel, TDSDKListener.TDGetOrSetDayNightLightValueWithChannelNoCallBack getOrSetDayNightLightValueWithChannelNoCallBack) {
    }

    /**
     * Empty; imageStyle is not applied whichever getSet is passed.
     */
    public void getOrSetImageStyle(int channelNo, int getSet, int imageStyle, TDSDKListener.TDGetOrSetImageStyleListener getOrSetImageStyleListener) {
    }

    /**
     * Empty; the callback is never called.
     */
    public void getLightSupportAbilityWithChannelNo(int channelNo, TDSDKListener.TDGetLightSupportAbilityWithChannelNoCallBack getOrSetLightSupportAbilityWithChannelNoCallBack) {
    }

    /**
     * Empty; setInfraredLamStatus is empty as well.
     */
    public void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack getInfraredLamStatusCallBack) {
    }

    /**
     * Empty; getSet and statusType are ignored.
     */
    public void getOrSetRedLightWithChannelNo(int channelNo, int getSet, int statusType, TDSDKListener.TDGetOrSetRedLightWithChannelNoCallBack getOrSetRedLightWithChannelNoCallBack) {
    }

    /**
     * Empty; no light state is read or written.
     */
    public void getOrSetWhiteLightWithChannelNo(int channelNo, int getSet, int statusType, TDSDKListener.TDGetOrSetWhiteLightWithChannelNoCallBack getOrSetWhiteLightWithChannelNoCallBack) {
    }

    /**
     * Empty; data is not read whichever getSet is passed.
     */
    public void getOrSetWhitelightInfoChannelNo(int channelNo, int getSet, CGIWhiteLightRequestBean data, TDSDKListener.WhiteLightInfoCallback whiteLightInfoCallback) {
    }

    /**
     * Empty; setMuteInfo is empty as well.
     */
    public void getMuteInfo(TDSDKListener.TDGetMuteObjectCallBack getMuteObjectCallBack) {
    }

    /**
     * Empty; value is ignored for both get and set.
     */
    public void getOrSetFillLightModelWithChannelNo(int channelNo, int getSet, int value, TDSDKListener.TDGetOrSetFillLightModelWithChannelNoCallBack getOrSetFillLightModelWithChannelNoCallBack) {
    }

    /**
     * Reports the error; setP2POffLineAlarmEnable answers the same way.
     */
    public void getP2POffLineAlarmEnable(TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getP2POffLineAlarmEnableCallBack) {
        if (getP2POffLineAlarmEnableCallBack != null) {
            getP2POffLineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * channelNo is ignored; the error comes back at once.
     */
    public void getFillLigthConfigEnable(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack != null) {
            getAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; factoryId is ignored.
     */
    public void getHostInfoByFactoryId(String factoryId, TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack getHostInfoByFactoryIdCallBack) {
    }

    /**
     * Empty; the callback never fires.
     */
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {
    }

    /**
     * Empty; no answer is given.
     */
    public void getHostNewVigilanceEnable(TDSDKListener.TDGetHostNewVigilanceEnableCallBack getHostNewVigilanceEnableCallBack) {
    }

    /**
     * Returns null for any deviceId, this device's own included.
     */
    public CloudAccount getHostCloudInfo(String deviceId) {
        return null;
    }

    /**
     * Empty; setHourlyChimeEnable is empty as well, so the chime state is never read or changed
     * here.
     */
    public void getHourlyChimeEnable(int nChn, TDSDKListener.TDHourlyChimeEnableCallBack hourlyChimeEnableCallBack) {
    }

    /**
     * Empty; nChn is ignored.
     */
    public void getHourlyChimeFunction(int nChn, TDSDKListener.TDHourlyChimeFunctionCallBack hourlyChimeFunctionCallBack) {
    }

    /**
     * Immediate error for the focusing query.
     */
    public void getFocusingEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack != null) {
            getAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; the callback is never invoked.
     */
    public void getFrameExtractSupportAbiliityWithChannelNo(int channelNo, TDSDKListener.TDGetFrameExtractSupportCallBack getFrameExtractSupportCallBack) {
    }

    /**
     * This ability query answers with an error, while getPreRecordList below stays silent.
     */
    public void getPreRecordListAbility(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack != null) {
            getAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; getset is ignored.
     */
    public void getPreRecordList(int channelNo, int getset, TDSDKListener.TDGetPreRecordListCallBack getPreRecordListCallBack) {
    }

    /**
     * Shares its callback type with getLasterState; both report the error.
     */
    public void getFlashState(int channelNo, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        if (getFlashOrLasterCallBack != null) {
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Same error as getFlashState; setFlashOrLasterState answers the same way.
     */
    public void getLasterState(int channelNo, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        if (getFlashOrLasterCallBack != null) {
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Does not return strKernelVersion even when it is set; the callback gets the error.
     */
    public void getKernelVersion(TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack) {
        if (getDeviceKernelVersionCallBack != null) {
            getDeviceKernelVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; the credentials, device id and token passed are dropped.
     */
    public void getOwnerIdsByDeviceId(String userName, String pwd, String deviceId, String token, TDSDKListener.TDGetOwnerIdsByDeviceIdCallBack getOwnerIdsByDeviceIdCallBack) {
    }

    /**
     * channelNo is ignored; the error returns at once.
     */
    public void getIsSupportSettingTalkParam(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack != null) {
            getAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setLightStatus is empty as well.
     */
    public void getLightStatus(TDSDKListener.TDGetLightStatusCallBack getLightStatusCallBack) {
    }

    /**
     * Empty; the callback is never called.
     */
    public void getIsSupportVideoModel(int channelNo, TDSDKListener.TDSupportVideoModelCallback getAbilityObjectCallBack) {
    }

    /**
     * Empty; data is not read.
     */
    public void getOrSetFillLightMode(int channelNo, int getset, CGICommonEnableBean data, TDSDKListener.FillLightModeCallback getSetFillLightModeCallback) {
    }

    /**
     * Reports the error, while getOrSetFillLightMode above stays silent.
     */
    public void getIsSupportFillLightMode(int channelNo, TDSDKListener.TDFillLightModeCallback fillLightModeCallback) {
        if (fillLightModeCallback != null) {
            fillLightModeCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Immediate error for any nChn.
     */
    public void getFishEyeModeEnable(int nChn, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack != null) {
            getAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; no answer is given.
     */
    public void getIsShowAutomaticRedFillLightBrightness(TDSDKListener.AutomaticRedFillLightBrightnessShowCallback getAbilityObjectCallBack) {
    }

    /**
     * getManualRecordConfig is not read; the error comes back at once.
     */
    public void getManualRecord(int channelNo, SetManualRecord getManualRecordConfig, TDSDKListener.TDGetManualRecordCallBack getManualRecordCallBack) {
        if (getManualRecordCallBack != null) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; nChn is ignored.
     */
    public void getHDTemplateAbilityWithChannelNo(int nChn, TDSDKListener.TDGetHDTemplateAbilityWithChannelNo getHDTemplateAbilityWithChannelNo) {
    }

    /**
     * Empty; value and ssinterval are ignored for both get and set.
     */
    public void getOrSetHDTemplatesWithChannelNo(int channelNo, int getset, int value, int ssinterval, TDSDKListener.TDGetOrSetHDTemplatesWithChannelNo getOrSetHDTemplatesWithChannelNo) {
    }

    /**
     * Empty; the listener is never called.
     */
    public void getGuiVcaSmartAreaMultiLineEnable(int channelNo, TDSDKListener.TDGuiVcaSmartAreaMultiLineVisibleListener getGuiVcaSmartAreaMultiLineVisibleListener) {
    }

    /**
     * Immediate error through the ability-object callback.
     */
    public void getFileDayMapUTCEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack != null) {
            getAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error; setPTZPathReset does the same.
     */
    public void getPTZPathReset(int channelNo, TDSDKListener.TDGetPTZPathResetCallback getPTZPathResetCallback) {
        if (getPTZPathResetCallback != null) {
            getPTZPathResetCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * channelNo is ignored; the error comes back within the call.
     */
    public void getPTZPathResetEnable(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack != null) {
            getAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; getWifiInfo shares its callback type and is empty too.
     */
    public void getNvrWifiInfoEnable(int channelNo, TDSDKListener.TDGetWifiInfoCallback getWifiInfoCallback) {
    }

    /**
     * Empty; no progress is reported.
     */
    public void getProgressNum(TDSDKListener.TDGetProgressNumCallBack getProgressNumCallBack) {
    }

    /**
     * channelIndex is ignored; the error comes back at once.
     */
    public void getOldAlertChannels(int channelIndex, TDSDKListener.TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack) {
        if (getOldAlertChannelsCallBack != null) {
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setNetworkWhiteBlackList is empty as well.
     */
    public void getNetworkWhiteBlackList(TDSDKListener.TDGetNetworkWhiteBlackList getNetworkWhiteBlackList) {
    }

    /**
     * Empty; getset is ignored and no volume is read or set.
     */
    public void getInVolCtr(int getset, TDSDKListener.TDGetVolumeCtrCallBack getVolumeCtrCallBack) {
    }

    /**
     * Empty; the support callback is never called.
     */
    public void getOutVolCtrSupportAbiliity(int getset, TDSDKListener.TDGetVolumeSupportCallBack getVolumeSupportCallBack) {
    }

    /**
     * Empty; getset is ignored.
     */
    public void getInVolCtrSupportAbiliity(int getset, TDSDKListener.TDGetVolumeSupportCallBack getVolumeSupportCallBack) {
    }

    /**
     * Empty; no output volume is reported.
     */
    public void getOutVolCtr(int getset, TDSDKListener.TDGetVolumeCtrCallBack getVolumeCtrCallBack) {
    }

    /**
     * Reports the error whichever getset is passed.
     */
    public void getP2PAlarmPushEnable(int channelNo, int getset, TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack) {
        if (getP2PAlarmPushEnableCallBack != null) {
            getP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; channelNo is ignored.
     */
    public void getP2PChannelEnableConfig(int channelNo, TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack) {
    }

    /**
     * Empty; it does not answer with iAlarmInCount.
     */
    public void getP2PAlarmInCount(TDSDKListener.TDGetP2PAlarmInCountCallback getAlarmInCountCallback) {
    }

    /**
     * Empty; setP2PFaceAlarmEnable is empty as well.
     */
    public void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getP2PFaceAlarmEnableCallBack) {
    }

    /**
     * Empty; chnNnm is ignored.
     */
    public void getP2PFaceAlarmEnableIsShow(int chnNnm, TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getP2PFaceAlarmEnableIsShowCallBack) {
    }

    /**
     * Empty; callBack never fires.
     */
    public void getP2PPortAlarmAbility(TDSDKListener.TDGetP2PPortAlarmAbilityCallBack callBack) {
    }

    /**
     * Reports the error within the call.
     */
    public void getP2PDeviceVersionInfo(TDSDKListener.TDGetP2PDeviceVersionInfoCallBack tdVersionInfoCallBack) {
        if (tdVersionInfoCallBack != null) {
            tdVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * deviceVersion is not read; the error comes back at once.
     */
    public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error; deviceVersion is ignored.
     */
    public void getP2PUpdateStatus(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PUpdateStatusCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * The overload without record_type does not delegate to this one, so a subclass overriding
     * only one leaves the other reporting the error.
     */
    public void getRecordDaysWithChannelNo(int channel, int nChanType, int year, int month, int record_type, TDSDKListener.TDGetRecordDaysCallBack recordDaysCallBack) {
        if (recordDaysCallBack != null) {
            recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Overload without record_type; it also reports the error for any year and month.
     */
    public void getRecordDaysWithChannelNo(int channel, int nChanType, int year, int month, TDSDKListener.TDGetRecordDaysCallBack recordDaysCallBack) {
        if (recordDaysCallBack != null) {
            recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * channel is ignored; the error comes back at once.
     */
    public void getRecordModeInfo(int channel, TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {
        if (getRecordModeInfoCallBack != null) {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Immediate error through the ability-object callback.
     */
    public void getRecordTotalTimeEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        if (tdGetAbilityObjectCallBack != null) {
            tdGetAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; the request bean is not read.
     */
    public void getRedLightInfoWithChannelNo(int channelNo, int redLightChannelNo, CGIIrLightRequestBean cgiIrLightRequestBean, TDSDKListener.RedLightInfoCallback redLightInfoCallback) {
    }

    /**
     * Empty; the callback is never called.
     */
    public void getRedLightIsSupportAutomatic(int recordLightChannelNo, TDSDKListener.TDRedLightIsSupportAutomaticCallback tdRedLightIsSupportAutomaticCallback) {
    }

    /**
     * Empty; setRedLightManualOrAutomatic is empty as well.
     */
    public void getRedLightManualOrAutomatic(int cannelNo, TDSDKListener.TDGetRedLightManualOrAutomaticCallback tdGetRedLightManualOrAutomaticCallback) {
    }

    /**
     * Empty; no disk state is reported.
     */
    public void getSDDiskEnable(TDSDKListener.TDSDDiskEnableCallBack tdsdDiskEnableCallBack) {
    }

    /**
     * Empty; isChecked is ignored.
     */
    public void getSDDiskInfo(boolean isChecked, TDSDKListener.TDGetSDDiskCallBack tdGetSDDiskCallBack) {
    }

    /**
     * Reports the error, while getSPlusState below stays silent.
     */
    public void getSPlusAbility(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        if (tdGetAbilityObjectCallBack != null) {
            tdGetAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setSPlusState is empty as well.
     */
    public void getSPlusState(int channel, TDSDKListener.TDGetSPlusBlockCallBack tdGetSPlusBlockCallBack) {
    }

    /**
     * Reports the error; setSettingAlarmParam answers the same way.
     */
    public void getSettingAlarmParam(int channel, TDSDKListener.TDGetSettingAlarmParamCallBack getSettingAlarmParamCallBack) {
        if (getSettingAlarmParamCallBack != null) {
            getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * 0 in the base for every device.
     */
    public int getSipLoginState() {
        return 0;
    }

    /**
     * Empty; smartAlarmType is ignored.
     */
    public void getSmartAlarmEnable(int channel, int smartAlarmType, TDSDKListener.TDGetSmartAlarmEnableCallBack smartAlarmEnableCallBack) {
    }

    /**
     * Empty; playSmartAudio is empty as well.
     */
    public void getSmartAudios(TDSDKListener.TDGetSmartAudiosCallBack smartAudiosCallBack) {
    }

    /**
     * Immediate error through the ability-object callback.
     */
    public void getSmartMuteEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        if (tdGetAbilityObjectCallBack != null) {
            tdGetAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; the index i is ignored.
     */
    public void getSmtAlarmArea(int i, TDSDKListener.TDGetSmtAlarmAreaCallBack tdGetSmtAlarmAreaCallBack) {
    }

    /**
     * Reports the error for any channel.
     */
    public void getSpeechList(int channel, TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {
        if (getSpeechListCallBack != null) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Null in the base; setStrAddress stores nothing, so this stays null unless both are
     * overridden.
     */
    public String getStrAddress() {
        return null;
    }

    /**
     * Reports the error, while setSummTimeInfo stays silent.
     */
    public void getSummerTimeInfo(TDSDKListener.TDGetSummerTimeInfoCallBack tdGetSummerTimeInfoCallBack) {
        if (tdGetSummerTimeInfoCallBack != null) {
            tdGetSummerTimeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Immediate error through the ability-object callback.
     */
    public void getSupportTimeZoneAndSummerTime(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        if (tdGetAbilityObjectCallBack != null) {
            tdGetAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty, while getTFCardInformation below reports the error.
     */
    public void getTFCardInfo(int channel, TDSDKListener.TDGetTFCardInfoCallBack tdGetTFCardInfoCallBack) {
    }

    /**
     * Reports the error within the call.
     */
    public void getTFCardInformation(TDSDKListener.TDGetTFCardInformationCallBack getTFCardInformationCallBack) {
        if (getTFCardInformationCallBack != null) {
            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setTakeFrameState is empty as well.
     */
    public void getTakeFrameState(int channel, TDSDKListener.TDGetTakeFrameCallBack tdGetTakeFrameCallBack) {
    }

    /**
     * getUserManegeCallBack and getUserMangeFd are left as they are; only the argument callback
     * hears.
     */
    public void getUsersManage(TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack) {
        if (getUserManegeCallBack != null) {
            getUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * alertType is ignored; the error comes back at once.
     */
    public void getVideoAlertLinePoint(int channel, int alertType, TDSDKListener.TDGetVideoAlertLinePointCallBack getVideoAlertLinePointCallBack) {
        if (getVideoAlertLinePointCallBack != null) {
            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error for any channel.
     */
    public void getVideoAlertType(int channel, TDSDKListener.TDGetVideoAlertTypeCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setVideoBlockingTimeInfoWithChannelNo is empty as well.
     */
    public void getVideoBlockingTimeInfoWithChannelNo(int channelNo, TDSDKListener.TDGetVideoBlockingTimeCallback callback) {
    }

    /**
     * Empty; setVideoBlockState is empty as well.
     */
    public void getVideoBlockState(TDSDKListener.TDGetVideoBlockCallBack callback) {
    }

    /**
     * Empty; setVideoDelayTime is empty as well.
     */
    public void getVideoDelayTime(int channel, TDSDKListener.TDGetDelayTimeCallBack callback) {
    }

    /**
     * Immediate error through the ability-object callback.
     */
    public void getVideoBlockEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        if (tdGetAbilityObjectCallBack != null) {
            tdGetAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error through an ability-object callback.
     */
    public void getVideoBlockByTimeEnable(TDSDKListener.TDGetAbilityObjectCallBack tdVideoBlockingAbilityCallback) {
        if (tdVideoBlockingAbilityCallback != null) {
            tdVideoBlockingAbilityCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setVideoModel shares the callback type and is empty too.
     */
    public void getVideoModel(int channel, TDSDKListener.TDVideoModelCallback callback) {
    }

    /**
     * Empty; setVideoEncodeStateWithChannelNo is empty as well.
     */
    public void getVideoEncodeStateWithChannelNo(int channel, TDSDKListener.TDGetVideoEncodeStateCallBack tdGetVideoEncodeStateCallBack) {
    }

    /**
     * Empty; setVoiceAutoEnable is empty as well.
     */
    public void getVoiceAutoEnable(int channel, TDSDKListener.TDGetVoiceAutoEnableCallBack tdGetVoiceAutoEnableCallBack) {
    }

    /**
     * Empty; channel is ignored.
     */
    public void getWifiInfo(int channel, TDSDKListener.TDGetWifiInfoCallback callback) {
    }

    /**
     * channel is ignored; the error comes back at once.
     */
    public void getWifiInfoAbility(int channel, TDSDKListener.TDGetAbilityObjectCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error; wifiOnceCfgEnable is not consulted.
     */
    public void getWifiOnceCfgAbility(TDSDKListener.TDGetAbilityObjectCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setWifiIPCConfig is empty as well.
     */
    public void getWifiIPCConfig(TDSDKListener.TDGetWifiIPConfigCallBack callback) {
    }

    /**
     * Reports the error within the call.
     */
    public void getWgVersion(TDSDKListener.TDGetDeviceWgVersionCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setWifiLightEnable shares the callback type and is empty too.
     */
    public void getWifiLightStatus(int channel, TDSDKListener.TDWifiLightEnableCallBack tdWifiLightEnableCallBack) {
    }

    /**
     * Empty; param is not read.
     */
    public void modifyAudioRecording(RecordingAudioEx param, TDSDKListener.TDModifyAudioRecordingCallBack callback) {
    }

    /**
     * deviceVersion is not read; the error returns at once.
     */
    public void modifyDeviceVersion(DeviceVersion deviceVersion, TDSDKListener.TDModifyDeviceVersionCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error, and setVideoParam answers the same way.
     */
    public void getVideoParam(int channelNo, TDSDKListener.TDGetVideoParamCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; getAllPTZAbility is empty as well.
     */
    public void isSupportGetAllPTZAbility(int channelNo, TDSDKListener.TDGetSupportGetAllPTZAbilityCallBack callback) {
    }

    /**
     * getWifiDeviceResetAbilityFd is left unchanged; the callback gets the error.
     */
    public void getWifiDeviceResetAbility(TDSDKListener.TDMsgDataCallback callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; channelIndex is ignored.
     */
    public void isNvrSupportIpcMaintainAbility(int channelIndex, TDSDKListener.TDGetChannelMaintainCallBack callback) {
    }

    /**
     * Empty; the callback is never invoked.
     */
    public void isSupportRealTimePosAbility(int channelNo, TDSDKListener.TDGetSupportRealTimePosCallBack callback) {
    }

    /**
     * Returns false even when deviceAuth's adminAuth is true; only an override reads the stored
     * permission.
     */
    public boolean isAdminAuth() {
        return false;
    }

    /**
     * false for every channel and smart type.
     */
    public boolean isSupportIntellectLink(int channelNo, int smartType) {
        return false;
    }

    /**
     * false, and setAdminAuthChange stores nothing, so this never turns true in the base.
     */
    public boolean isAdminAuthChange() {
        return false;
    }

    /**
     * Empty in the base: logonFd, isOnline and logonFailedReason stay as they are and no broadcast
     * is sent.
     */
    public void logonDevice() {
    }

    /**
     * Empty; logonFd is not reset to -1 here.
     */
    public void logoffDevice() {
    }

    /**
     * mName is not applied; the error comes back at once.
     */
    public void modifyChannelName(int channel, String mName, TDSDKListener.TDModifyChannelNameCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Immediate error through the ability-object callback.
     */
    public void getWiperEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {
        if (tdGetAbilityObjectCallBack != null) {
            tdGetAbilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; the password field is not updated.
     */
    public void modifyPwdToActiveDevice(String password, TDSDKListener.TDWifiModifyPwdCallBack callBack) {
    }

    /**
     * The bean's contents are not sent and fromWifiList is ignored; the error returns at once.
     */
    public void modifyWifiPwd(boolean fromWifiList, CGIModifyPwdBean bean, TDSDKListener.TDModifyWfiPwdCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; param is not read.
     */
    public void notifyCameraUpdateAudio(RecordingAudioEx param, TDSDKListener.TDNotifyCameraUpdateAudioCallBack callBack) {
    }

    /**
     * -1 whatever the buffers hold; nothing is packaged.
     */
    public int packageSpeech(int msgId, int chn, String buffer, String inBuf, String curDate) {
        return -1;
    }

    /**
     * Empty; audioId is ignored.
     */
    public void playSmartAudio(String audioId, TDSDKListener.TDPlaySmartAudioCallBack callBack) {
    }

    /**
     * Reports the error for any chn.
     */
    public void playSpeech(int chn, String param, TDSDKListener.TDPlaySpeechCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; it neither logs off nor logs on.
     */
    public void reLogonDevice() {
    }

    /**
     * Empty; isOnline keeps its value and nothing is broadcast.
     */
    public void refreshDeviceLogonStatus() {
    }

    /**
     * -1 for any channel.
     */
    public int rejectCall(int channel) {
        return -1;
    }

    /**
     * Empty: cmd is not stored into userManageCMD, deleteList is not read and callback never
     * fires.
     */
    public void savUusersManage(UserManagementParam param, TDConstants.UserManageCMD cmd, List<UserManagementParam> deleteList, String needAuth, TDSDKListener.TDSetUserManegeCallBack callback) {
    }

    /**
     * config is not read; the error returns at once.
     */
    public void saveAlertPointList(int channel, VideoAlertLineConfig config, TDSDKListener.TDSaveAlertPointListCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * param is not read; the error returns at once.
     */
    public void saveRecordMode(int chn, ServerTimeRecordEnable param, TDSDKListener.TDSaveRecordModeCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * -1, and buf is not read, so a null buffer causes no error here.
     */
    public int sdkSendComData(byte[] buf, int form) {
        return -1;
    }

    /**
     * selfTestFd and selfTestOrRestartCallBack are not touched.
     */
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart testOrRestart, TDSDKListener.TDSelfTestOrRestartCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; messages sent to the base are dropped.
     */
    public void sendMainMessage(int msgType, String buf, int flag) {
    }

    /**
     * Empty; the LocationPoint array is not read.
     */
    public void set3DPoint(int chn, int model, LocationPoint[] param, TDSDKListener.TDSet3DPointCallBack callback) {
    }

    /**
     * Stores nothing, so isAdminAuthChange stays false.
     */
    public void setAdminAuthChange(boolean isAdmin) {
    }

    /**
     * Does not store callback in setAlarmOutCallback or change setAlarmOutFd.
     */
    public void setAlarmOut(int chn, int alarmOutPort, int isOpen, TDSDKListener.TDSetAlarmOutCallback callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error whatever isOpen says.
     */
    public void setAlarmRecordEnable(int alarmRecordEnable, int isOpen, TDSDKListener.TDSetAlarmRecordEnableCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; param is not read.
     */
    public void setAlertPlanState(int mCurDevChn, AlertConfig param, TDSDKListener.TDSetAlertPlanStateCallBack callback) {
    }

    /**
     * Empty; the WifiState's value is not sent.
     */
    public void setDeviceWifiState(WifiState wifiState, TDSDKListener.TDDeviceWifiStateCallBack callBack) {
    }

    /**
     * Empty; status is not read.
     */
    public void setLightStatus(LightStatus status, TDSDKListener.TDSetLightStatusCallBack back) {
    }

    /**
     * status is not read; the error returns at once.
     */
    public void setManualRecord(int channelNo, SetManualRecord status, TDSDKListener.TDSetManualRecordCallBack back) {
        if (back != null) {
            back.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; realName is ignored.
     */
    public void setCustomAlertRealName(int alertId, int alertMode, int name, String realName, TDSDKListener.TDSetCustomAlertRealNameListener back) {
    }

    /**
     * Empty; enable and openFlg are ignored.
     */
    public void setHourlyChimeEnable(int enable, boolean openFlg, TDSDKListener.TDHourlyChimeEnableCallBack back) {
    }

    /**
     * Empty; smartMute is not read.
     */
    public void setMuteInfo(SmartMute smartMute, TDSDKListener.TDSetMuteObjectCallBack back) {
    }

    /**
     * Empty; volume is not applied.
     */
    public void setInVolCtr(int type, int volume, int channelNo, TDSDKListener.TDSetVolumeCtrCallBack callBack) {
    }

    /**
     * pwdActiveBean is not read; the error comes back at once.
     */
    public void setDevicePasswordToActive(CGIModifyPwdActiveBean pwdActiveBean, TDSDKListener.TDModifyWfiPwdCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; cgi and key are ignored.
     */
    public void setDeviceNoticeEnabled(String cgi, String key, boolean enabled, int value, int channel, TDSDKListener.TDSetDeviceNoticeCallback callback) {
    }

    /**
     * The three flip variants differ only in name; each reports the error and none calls another.
     */
    public void setChannelFilpUp(int type, TDSDKListener.TDSetChannelFilpCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Same error answer as setChannelFilpUp.
     */
    public void setChannelFilpDown(int type, TDSDKListener.TDSetChannelFilpCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Same error answer as the up and down variants.
     */
    public void setChannelFilp(int type, TDSDKListener.TDSetChannelFilpCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error within the call.
     */
    public void setChangeSvrIP(TDSDKListener.TDSetChangeSvrIPCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; param is not read.
     */
    public void setInfraredLamStatus(ConfigCommonPara param, TDSDKListener.TDSetInfraredLamStatusCallBack callBack) {
    }

    /**
     * Empty; bean is not read.
     */
    public void setChannelSystemAutoMaintain(AutoRebootParaBean bean, int channelType, TDSDKListener.TDGetChannelMaintainCallBack callBack) {
    }

    /**
     * Empty; bean and channelType are ignored.
     */
    public void setDeviceMaintainSetting(int channelType, TDCommonDataParam bean, TDSDKListener.TDSetDeviceMaintainCallBack callBack) {
    }

    /**
     * Empty; configBlackwhite is not read.
     */
    public void setNetworkWhiteBlackList(ConfigBlackwhite configBlackwhite, TDSDKListener.TDSetNetworkWhiteBlackList callback) {
    }

    /**
     * Empty; bean is not read.
     */
    public void setChannelsAlertPlanEnable(ChannelProtectEnable bean, TDSDKListener.TDSetChannelsAlertPlanEnableCallBack callBack) {
    }

    /**
     * Reports the error within the call.
     */
    public void setDeviceDHCP(TDSDKListener.TDSetDHCPCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; config's time and zone are not applied and callback never fires.
     */
    public void setDevTimeEnable(ConfigDevTime config, TDSDKListener.TDGetDevTimeEnable callback) {
    }

    /**
     * framerate and status are ignored; the error returns at once.
     */
    public void setFlashOrLasterState(int channelNo, boolean framerate, int status, TDSDKListener.TDSetFlashOrLasterCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * status is ignored; the error returns at once.
     */
    public void setAlterEnableState(int channelNo, boolean status, TDSDKListener.TDSetAlterEnableStateCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * alertConfig is not read; the error comes back within the call.
     */
    public void setOldAlertPlanState(AlertConfig alertConfig, TDSDKListener.TDSetOldAlertPlanStateCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; outVol and outVolflag are ignored.
     */
    public void setOutVolCtr(int channelNumber, int outVol, int outVolflag, TDSDKListener.TDSetVolumeCtrCallBack callBack) {
    }

    /**
     * Empty; alarmType is ignored.
     */
    public void setP2PAlarmEnable(int channelNumber, int setSta, int alarmType, TDSDKListener.TDSetP2PAlarmEnableCallBack callBack) {
    }

    /**
     * Reports the error whichever push types are passed.
     */
    public void setP2PAlarmPushEnable(int setSta, int push_type, int psuh_type1, TDSDKListener.TDSetP2PAlarmPushEnableCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error whatever isIncludeAll says.
     */
    public void setP2PCruise(int alarmType, int setSta, boolean isIncludeAll, TDSDKListener.TDSetCruiseCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; setSta is ignored.
     */
    public void setP2PFaceAlarmEnable(int setSta, TDSDKListener.TDSetP2PFaceAlarmEnableCallBack callBack) {
    }

    /**
     * Reports the error for any setSta.
     */
    public void setP2POffLineAlarmEnable(int setSta, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Reports the error for any channelNumber.
     */
    public void setPTZPathReset(int channelNumber, TDSDKListener.TDSetPTZPathResetCallback callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Stores nothing, so getPort keeps returning 0.
     */
    public void setPort(int port) {
    }

    /**
     * Empty; isClick is ignored.
     */
    public void setRedLightManualOrAutomatic(int channelNumber, boolean isClick, TDSDKListener.TDSetRedLightManualOrAutomaticCallback callBack) {
    }

    /**
     * Empty; objType is ignored and no format runs.
     */
    public void setSDDiskFormat(int objType, TDSDKListener.TDSetSDDiskFormatCallBack callBack) {
    }

    /**
     * Empty; isIncludeAll is ignored.
     */
    public void setSPlusState(int alarmType, boolean isIncludeAll, TDSDKListener.TDSetSPlusBlockCallBack callBack) {
    }

    /**
     * alarmRule is not read; the error returns at once.
     */
    public void setSettingAlarmParam(int channelNumber, AlarmRule alarmRule, TDSDKListener.TDSetSettingAlarmParamCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Takes its own device id and address; neither is compared with this device's fields.
     */
    public void setShareAlarmEnabled(String strDeviceID, String strAddress, boolean bEnabled, TDSDKListener.TDSetShareAlarmEnabledCallback callBack) {
    }

    /**
     * Empty; smartAlarmEnable is not read.
     */
    public void setSmartAlarmEnable(int channelNumber, int print_log, SmartAlarmEnable smartAlarmEnable, TDSDKListener.TDSetSmartAlarmEnableCallBack callBack) {
    }

    /**
     * Empty; configAlarmLink is not read.
     */
    public void setSmartAlarmLink(ConfigAlarmLink configAlarmLink, TDSDKListener.TDSetSmartAlarmLinkCallBack callBack) {
    }

    /**
     * Empty; nAreaID and area are ignored.
     */
    public void setSmtAlarmArea(int nAreaID, SmtAlarmArea area, TDSDKListener.TDSetSmtAlarmAreaCallBack callBack) {
    }

    /**
     * Stores nothing, so getStrAddress keeps returning null.
     */
    public void setStrAddress(String addr) {
    }

    /**
     * Empty; requestBean is not read.
     */
    public void setSummTimeInfo(CGITimeRequestBean requestBean, TDSDKListener.TDSetSummerTimeInfoCallBack callBack) {
    }

    /**
     * Empty; getTakeFrameState is empty as well.
     */
    public void setTakeFrameState(int alarmType, boolean isIncludeAll, TDSDKListener.TDSetTakeFrameCallBack callBack) {
    }

    /**
     * Empty; the talk audio fields are not changed.
     */
    public void setTalkParam(int channelNumber, TDSDKListener.TDSetTalkParamCallBack callBack) {
    }

    /**
     * value is ignored; the error returns at once.
     */
    public void setVideoAlertPause(int channelNo, int value, TDSDKListener.TDSetVideoAlertPauseCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; isIncludeAll is ignored.
     */
    public void setVideoBlockState(int channelNo, boolean isIncludeAll, TDSDKListener.TDSetVideoBlockCallBack callBack) {
    }

    /**
     * Empty; the list is not read, so null causes no error here.
     */
    public void setVideoBlockingTimeInfoWithChannelNo(int channelNumber, ArrayList<VideoBlockingParam> videoBlockingParam, TDSDKListener.TDSetVideoBlockingTimeCallback callBack) {
    }

    /**
     * Empty; time and executeType are ignored.
     */
    public void setVideoDelayTime(int setSta, int time, int executeType, TDSDKListener.TDSetDelayTimeCallBack callBack) {
    }

    /**
     * Empty; videoEncodePwd is not stored or sent.
     */
    public void setVideoEncodePwdWithChannelNo(int channelNumber, String videoEncodePwd, TDSDKListener.TDSetVideoEncodePwdCallBack callBack) {
    }

    /**
     * Empty; isOpen is ignored.
     */
    public void setVideoEncodeStateWithChannelNo(int channelNumber, boolean isOpen, TDSDKListener.TDSetVideoEncodeStateCallBack callBack) {
    }

    /**
     * Empty; videoModel is not applied.
     */
    public void setVideoModel(int setSta, int videoModel, TDSDKListener.TDVideoModelCallback callBack) {
    }

    /**
     * videoParam is not read; the error returns at once.
     */
    public void setVideoParam(int channelNumber, VideoParam videoParam, TDSDKListener.TDSetVideoParamCallBack videoParamCallBack) {
        if (videoParamCallBack != null) {
            videoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * Empty; channelNumber is ignored.
     */
    public void setVideoParamDefaultWithChannelNo(int channelNumber, TDSDKListener.TDSetVideoParamDefaultWithChannelNo callBack) {
    }

    /**
     * Empty; enable is ignored.
     */
    public void setVoiceAutoEnable(int setSta, boolean enable, TDSDKListener.TDCommonCallBack callBack) {
    }

    /**
     * Empty; info is not read.
     */
    public void setWifiIPCConfig(WLANInfo info, TDSDKListener.TDWifiIPConfigCallBack callback) {
    }

    /**
     * Empty; wifi is not read.
     */
    public void setWifiIPCConfigAndChangeModeOnce(OnceCfgWifi wifi, TDSDKListener.TDWifiIPConfigCallBack callback) {
    }

    /**
     * Empty; isOpen is ignored.
     */
    public void setWifiLightEnable(int setSta, boolean isOpen, TDSDKListener.TDWifiLightEnableCallBack callBack) {
    }

    /**
     * Empty; deploymentInfo is not read.
     */
    public void startAliUploadFacePic(DeploymentInfo deploymentInfo, TDSDKListener.TDStartAliUploadFacePicCallBack callBack) {
    }

    /**
     * -1, and callBack never fires, so the result is the only sign of failure.
     */
    public long startAudioAMRPlay(String file_path, TDSDKListener.TDStartAudioAMRPlayCallBack callBack) {
        return -1;
    }

    /**
     * Empty; objType is ignored.
     */
    public void startDevCloudupdateBeginUpdate(int objType, TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack upateCallBack) {
    }

    /**
     * version is not read; the error returns at once.
     */
    public void startP2PDeviceUpdate(DeviceVersion version, TDSDKListener.TDStartP2PDeviceUpdateCallBack updateCallBack) {
        if (updateCallBack != null) {
            updateCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * -1; file_path is not opened.
     */
    public int startRecordAMR(String file_path) {
        return -1;
    }

    /**
     * -1 in both overloads; neither calls the other.
     */
    public int startRecorder(int channelNumber, int type, int thrid_id, String file_path) {
        return -1;
    }

    /**
     * Overload without thrid_id; also -1.
     */
    public int startRecorder(int channelNumber, int type, String file_path) {
        return -1;
    }

    /**
     * -1; callBack is not called.
     */
    public int startUploadFacePic(DeploymentInfo info, TDSDKListener.TDStartUploadFacePicCallBack callBack) {
        return -1;
    }

    /**
     * -1 for any request handle.
     */
    public int stopAudioAMRPlay(long request) {
        return -1;
    }

    /**
     * -1; the handle is not checked.
     */
    public int stopRecordAMR(int amr_decode_handle) {
        return -1;
    }

    /**
     * -1; neither argument is read.
     */
    public int stopRecorder(int recorder_handle, int paramInt2) {
        return -1;
    }

    /**
     * -1; callBack is not called.
     */
    public int stopUploadFacePic(int channelNo, TDSDKListener.TDStopUploadFacePicCallBack callBack) {
        return -1;
    }

    /**
     * synchronizeFd and timeAndZoneCallBack are left unchanged; neither timeZone nor time is
     * parsed.
     */
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String timeZone, String time, TDSDKListener.TDSynchronizeTimeAndZoneCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    /**
     * -1; len is not checked against the array length.
     */
    public int uploadFacePicFile(int len, byte[] path) {
        return -1;
    }

    /**
     * The upgrade file is not opened; the error returns at once.
     */
    public void wifiDeviceUpgrade(String upgradeFilePath, TDSDKListener.TDDevUpdateCallBack callBack) {
        if (callBack != null) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }
}
