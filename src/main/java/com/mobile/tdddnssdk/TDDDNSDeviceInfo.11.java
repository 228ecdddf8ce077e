/*
 * Sends configuration requests to a device that has logged on through the business controller, and
 * reports each outcome to a caller-supplied callback. Most setters follow the same path. They
 * check the callback and the online state and logon handle, build a task with a parameter object
 * and a per-call listener, and start it. Later, MessageNotify stops the task and turns the JSON
 * "ret" field into onSuccess or onError. Wi-Fi and time-sync requests keep their task handles on
 * the object, so a new request first stops the one before it. Many overrides have empty bodies or
 * return 0.
 */
package com.mobile.tdddnssdk;
import android.text.TextUtils;
import com.mobile.basesdk.bean.AlarmRule;
import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.CGITimeRequestBean;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.ConfigAlarmLink;
import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.DeploymentInfo;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.OnceCfgWifi;
import com.mobile.basesdk.bean.SmartAlarmEnable;
import com.mobile.basesdk.bean.SmtAlarmArea;
import com.mobile.basesdk.bean.VideoBlockingParam;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.basesdk.bean.WLANInfo;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.AppMacro;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.ConfigWifiParam;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {
    /**
     * Address and port are only stored by their setters in this class; nothing shown here reads
     * them.
     */
    private String strAddress;
    /**
     * Handle of the pending Wi-Fi parameter task, or -1 when none is pending. setWifiIPCConfig and
     * its reply listener share it, so only the latest request's task is tracked.
     */
    private long _setWifiConfigFd = -1;
    /**
     * Same role as _setWifiConfigFd, but for the one-shot Wi-Fi configuration and mode change
     * task.
     */
    private long _setWifiIPCConfigOnceFd = -1;
    private int port;
    /**
     * Shared listener controller used only by synchronizeDeviceTimeAndZone; the other requests
     * each create their own controller.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();
    /**
     * Kept on the object by wifiDeviceUpgrade, because devUpgrade takes no callback argument.
     */
    private TDSDKListener.TDDevUpdateCallBack tdDevUpdateCallBack;

    @Override
    public void setOldAlertPlanState(AlertConfig alertConfig, TDSDKListener.TDSetOldAlertPlanStateCallBack callBack) {
        // A null callback means no result could be delivered, so the request is dropped after
        // logging.
        if(callBack == null) {
            BCLLog.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        // Both conditions must hold: the device is marked online (1) and a logon handle exists.
        // Otherwise the final line reports TD_SDK_DEVICE_NOT_ONLINE.
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            // A new listener is built for each call, so this reply is tied to this call's callBack
            // and not to the shared messageCallBack field.
            final long fd = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), alertConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                    // The task is stopped before the reply is parsed, so it is released on every
                    // path, whether the reply is empty, malformed, a success or a failure.
                    BusinessController.getInstance().stopTaskEx(TaskFd);
                    if(MsgContent == null || "".equals(MsgContent)) {
                        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    JSONObject object;
                    try {
                        object = new JSONObject(MsgContent);
                        // A reply that parses but lacks "ret" is reported as TD_HTTPS_DATA_ERROR.
                        // A reply with a nonzero "ret" instead reports the controller's last error
                        // code, not the ret value.
                        if(object.has("ret")) {
                            int ret = object.getInt("ret");
                            if(ret == 0) {
                                callBack.onSuccess(ret);
                                return;
                            }
                            int errorCode = BusinessController.getInstance().getLastErrorCode();
                            callBack.onError(errorCode);
                            return;
                        }
                        else {
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // -1 means the controller built no task, so the error is reported at once instead of
            // waiting for a reply.
            if(fd == -1) {
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // startTask returns 0 when the task is running; the result then arrives only through
            // MessageNotify above. Any other status is reported as TD_DEFAULT_ERROR.
            long status = BusinessController.getInstance().startTask(fd);
            if(status == 0) {
                return;
            }
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
    }

    @Override
    public void setOutVolCtr(int channelNumber, int outVol, int outVolflag, TDSDKListener.TDSetVolumeCtrCallBack callBack) {

    }

    @Override
    public void setP2PAlarmEnable(int channelNumber, int setSta, int alarmType, TDSDKListener.TDSetP2PAlarmEnableCallBack callBack) {

    }

    @Override
    public void setP2PAlarmPushEnable(int setSta, int push_type, int psuh_type1, TDSDKListener.TDSetP2PAlarmPushEnableCallBack callBack) {

    }

    @Override
    public void setP2PCruise(int alarmType, int setSta, boolean isIncludeAll, final TDSDKListener.TDSetCruiseCallBack callBack) {

    }

    @Override
    public void setP2PFaceAlarmEnable(int setSta, TDSDKListener.TDSetP2PFaceAlarmEnableCallBack callBack) {

    }

    @Override
    public void setP2POffLineAlarmEnable(int setSta, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack callBack) {

    }

    @Override
    public void setPTZPathReset(int channelNumber, TDSDKListener.TDSetPTZPathResetCallback callBack) {

    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public void setRedLightManualOrAutomatic(int channelNumber, boolean isClick, TDSDKListener.TDSetRedLightManualOrAutomaticCallback callBack) {

    }

    @Override
    public void setSDDiskFormat(int objType, final TDSDKListener.TDSetSDDiskFormatCallBack callBack) {

    }

    @Override
    public void setSPlusState(int alarmType, boolean isIncludeAll, final TDSDKListener.TDSetSPlusBlockCallBack callBack) {

    }

    @Override
    public void setSettingAlarmParam(int channelNumber, AlarmRule alarmRule, final TDSDKListener.TDSetSettingAlarmParamCallBack callBack) {
        // Unlike setOldAlertPlanState, a null callback returns without logging.
        if(callBack == null) {
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // This overwrites the caller's AlarmRule, so its channel list becomes exactly the one
        // requested channel. For example, channelNumber 2 gives {2}.
        alarmRule.setChannal(new int[]{channelNumber});
        // Command 32 carries the alarm rule for the given channel; the result comes back through
        // the listener below.
        final long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNumber, 32, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                BusinessController.getInstance().stopTaskEx(TaskFd);
                // An empty reply is reported here as TD_HTTPS_DATA_ERROR, while
                // setOldAlertPlanState reports TD_DEFAULT_ERROR for the same case.
                if(MsgContent == null || "".equals(MsgContent)) {
                    BCLLog.e("MessageNotify buf == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(MsgContent);
                    // getInt throws JSONException when "ret" is missing, so a reply without it
                    // ends in the catch block as TD_HTTPS_DATA_ERROR.
                    int ret = object.getInt("ret");
                    if(ret == 0) {
                        callBack.onSuccess(ret);
                        return;
                    }
                    // For a nonzero ret, the code reported is the controller's last error code,
                    // not the ret value itself.
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    callBack.onError(errorCode);
                    return;
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if(fd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long status = BusinessController.getInstance().startTask(fd);
        if(status == 0) {
            return;
        }
        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    @Override
    public void setShareAlarmEnabled(String strDeviceID, String strAddress, boolean bEnabled, final TDSDKListener.TDSetShareAlarmEnabledCallback callBack) {

    }

    @Override
    public void setSmartAlarmEnable(int channelNumber, int print_log, SmartAlarmEnable smartAlarmEnable, final TDSDKListener.TDSetSmartAlarmEnableCallBack callBack) {

    }

    @Override
    public void setSmartAlarmLink(final ConfigAlarmLink configAlarmLink, final TDSDKListener.TDSetSmartAlarmLinkCallBack callBack) {

    }

    @Override
    public void setSmtAlarmArea(int nAreaID, SmtAlarmArea area, final TDSDKListener.TDSetSmtAlarmAreaCallBack callBack) {

    }

    @Override
    public void setStrAddress(String addr) {
        this.strAddress = addr;
    }

    @Override
    public void setSummTimeInfo(CGITimeRequestBean requestBean, final TDSDKListener.TDSetSummerTimeInfoCallBack callBack) {

    }

    @Override
    public void setTakeFrameState(int alarmType, boolean isIncludeAll, final TDSDKListener.TDSetTakeFrameCallBack callBack) {

    }

    @Override
    public void setTalkParam(final int channelNumber, final TDSDKListener.TDSetTalkParamCallBack callBack) {

    }

    @Override
    public void setVideoAlertPause(int channelNo, int value, final TDSDKListener.TDSetVideoAlertPauseCallBack callBack) {
        if(callBack == null) {
            BCLLog.e("setVideoAlertPauseCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The switch is sent as command 3 with one status entry holding value, for channel
        // channelNo.
        CommonSwitch switchEntity = new CommonSwitch();
        switchEntity.setChnNum(channelNo);
        switchEntity.setCmd(3);
        switchEntity.setCount(1);
        switchEntity.setStatus(new int[]{value});
        // Command 69 carries the switch entity built above.
        final long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 69, switchEntity, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                BusinessController.getInstance().stopTaskEx(TaskFd);
                if(MsgContent == null || "".equals(MsgContent)) {
                    callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(MsgContent);
                    // optInt returns 0 when "ret" is absent, so such a reply counts as success. A
                    // nonzero ret is reported as TD_HTTPS_DATA_ERROR rather than the controller's
                    // last error code.
                    int ret = object.optInt("ret");
                    if(ret != 0) {
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    callBack.onSuccess(ret);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if(fd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long status = BusinessController.getInstance().startTask(fd);
        if(status == 0) {
            return;
        }
        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    @Override
    public void setVideoBlockState(int channelNo, boolean isIncludeAll, final TDSDKListener.TDSetVideoBlockCallBack callBack) {

    }

    @Override
    public void setVideoBlockingTimeInfoWithChannelNo(int channelNumber, ArrayList<VideoBlockingParam> videoBlockingParam, final TDSDKListener.TDSetVideoBlockingTimeCallback callBack) {

    }

    @Override
    public void setVideoDelayTime(int setSta, int time, int executeType, final TDSDKListener.TDSetDelayTimeCallBack callBack) {

    }

    @Override
    public void setVideoEncodePwdWithChannelNo(int channelNumber, String videoEncodePwd, final TDSDKListener.TDSetVideoEncodePwdCallBack callBack) {

    }

    @Override
    public void setVideoEncodeStateWithChannelNo(int channelNumber, boolean isOpen, final TDSDKListener.TDSetVideoEncodeStateCallBack callBack) {

    }

    @Override
    public void setVideoModel(int setSta, int videoModel, final TDSDKListener.TDVideoModelCallback callBack) {

    }

    @Override
    public void setVideoParam(final int channelNumber, final VideoParam videoParam, final TDSDKListener.TDSetVideoParamCallBack videoParamCallBack) {
        if(videoParamCallBack == null) {
            BCLLog.e("setVideoParamCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1) {
            videoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // Command 29 sends the video parameters for channelNumber; the returned handle is used
        // only to start the task.
        final long videoParamSettingFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNumber, 29, videoParam, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                BusinessController.getInstance().stopTaskEx(TaskFd);
                // The empty-reply check sits inside the try, so an empty reply and a JSON failure
                // both end as TD_DEFAULT_ERROR.
                try {
                    if(MsgContent == null || "".equals(MsgContent)) {
                        BCLLog.e("MessageNotify buf == null");
                        videoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    JSONObject object = new JSONObject(MsgContent);
                    int ret = object.getInt("ret");
                    if(ret == 0) {
                        videoParamCallBack.onSuccess(ret);
                        return;
                    }
                    // Nonzero ret reports the controller's last error code; the log line follows
                    // the callback, so it runs after the caller has been told.
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    videoParamCallBack.onError(errorCode);
                    BCLLog.e("videoParamSetting ret !=0");
                }
                catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    videoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        if(videoParamSettingFd == -1) {
            BCLLog.e("videoParamSettingFd == -1");
            videoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long status = BusinessController.getInstance().startTask(videoParamSettingFd);
        if(status != 0) {
            BCLLog.e("!startTask");
            videoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setVideoParamDefaultWithChannelNo(int channelNumber, final TDSDKListener.TDSetVideoParamDefaultWithChannelNo callBack) {

    }

    @Override
    public void setVoiceAutoEnable(int setSta, boolean enable, final TDSDKListener.TDCommonCallBack callBack) {

    }

    @Override
    public void setWifiIPCConfig(WLANInfo info, final TDSDKListener.TDWifiIPConfigCallBack callback) {
        // Failures here are reported through setWifiConfigError, which carries no error code.
        if(callback == null) {
            return;
        }
        // Only the logon handle is checked, not the online flag, so this can run on a device
        // marked offline while a handle still exists.
        if(getLogonFd() == -1) {
            callback.setWifiConfigError();
            return;
        }
        // Any earlier Wi-Fi parameter task is stopped before its handle field is overwritten;
        // otherwise that task would keep running with no handle left to stop it.
        this.stopTaskById(this._setWifiConfigFd);
        ConfigWifiParam wifiParam = new ConfigWifiParam();
        wifiParam.setStrWifiSSID(info.getWLAN_userName());
        wifiParam.setStrWifiPwd(info.getWLAN_password());
        // Channel 0 is used, and only the SSID and password from info are copied into the
        // parameter object.
        this._setWifiConfigFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, AppMacro.SET_WIFIIPC_WIFI_PARAM, wifiParam, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                // The task is stopped through the field, not through TaskFd, and the field is then
                // reset to -1. If a newer request has replaced the field by this time, the newer
                // task is the one stopped.
                stopTaskById(_setWifiConfigFd);
                _setWifiConfigFd = -1;
                if(TextUtils.isEmpty(MsgContent)) {
                    BCLLog.e("ConfigureDevice", "buf == nil");
                    callback.setWifiConfigError();
                    return;
                }
                try {
                    JSONObject object = new JSONObject(MsgContent);
                    int ret = object.getInt("ret");
                    if(ret == 0) {
                        callback.setWifiConfigSuccess(ret);
                        BCLLog.e("tag", "MessageNotify: setWifiConfigSuccess");
                    }
                    else {
                        callback.setWifiConfigError();
                        BCLLog.e("tag", "MessageNotify: setWifiConfigError");
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    callback.setWifiConfigError();
                }
            }
        }));
        // The condition is short-circuited, so startTask is never called with -1. Either a failed
        // build or a nonzero start status falls through to setWifiConfigError.
        if(this._setWifiConfigFd != -1 && BusinessController.getInstance().startTask(this._setWifiConfigFd) == 0) {
            return;
        }
        callback.setWifiConfigError();
    }

    @Override
    public void setWifiIPCConfigAndChangeModeOnce(OnceCfgWifi wifi, final TDSDKListener.TDWifiIPConfigCallBack callback) {
        if(callback == null) {
            return;
        }
        if(getLogonFd() == -1) {
            callback.setWifiConfigError();
            return;
        }
        // Works like setWifiIPCConfig but keeps its own handle field. The two kinds of request
        // therefore never stop each other's tasks.
        this.stopTaskById(this._setWifiIPCConfigOnceFd);
        // The OnceCfgWifi object is passed through unchanged as the command parameter.
        this._setWifiIPCConfigOnceFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, AppMacro.SET_ONCE_CFG_WIFI_PARAM, wifi, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskFd, String MsgContent, int ErrorType, int Msgid) {
                // The same handle rule applies as in setWifiIPCConfig: the task named by the field
                // is stopped and the field is reset to -1.
                stopTaskById(_setWifiIPCConfigOnceFd);
                _setWifiIPCConfigOnceFd = -1;
                if(TextUtils.isEmpty(MsgContent)) {
                    BCLLog.e("ConfigureDevice", "buf == nil");
                    callback.setWifiConfigError();
                    return;
                }
                try {
                    JSONObject object = new JSONObject(MsgContent);
                    int ret = object.getInt("ret");
                    if(ret == 0) {
                        callback.setWifiConfigSuccess(ret);
                        BCLLog.e("tag", "MessageNotify: setWifiIPCConfigAndChangeModeOnce Success");
                    }
                    else {
                        callback.setWifiConfigError();
                        BCLLog.e("tag", "MessageNotify: setWifiIPCConfigAndChangeModeOnce error");
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    callback.setWifiConfigError();
                }
            }
        }));
        if(this._setWifiIPCConfigOnceFd != -1 && BusinessController.getInstance().startTask(this._setWifiIPCConfigOnceFd) == 0) {
            return;
        }
        callback.setWifiConfigError();
    }

    @Override
    public void setWifiLightEnable(int setSta, boolean isOpen, final TDSDKListener.TDWifiLightEnableCallBack callBack) {

    }

    @Override
    public void startAliUploadFacePic(final DeploymentInfo deploymentInfo, final TDSDKListener.TDStartAliUploadFacePicCallBack callBack) {

    }

    @Override
    public long startAudioAMRPlay(String file_path, final TDSDKListener.TDStartAudioAMRPlayCallBack callBack) {
        return 0;
    }

    @Override
    public void startDevCloudupdateBeginUpdate(int objType, final TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack upateCallBack) {

    }

    @Override
    public void startP2PDeviceUpdate(final DeviceVersion version, final TDSDKListener.TDStartP2PDeviceUpdateCallBack updateCallBack) {
        // Always reports TD_DEVICE_NOT_HAVE_AUTH at once, without contacting the device and
        // without reading version.
        updateCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public int startRecordAMR(String file_path) {
        return 0;
    }

    @Override
    public int startRecorder(int channelNumber, int type, int thrid_id, String file_path) {
        return 0;
    }

    @Override
    public int startRecorder(int channelNumber, int type, String file_path) {
        return 0;
    }

    @Override
    public int startUploadFacePic(DeploymentInfo info, final TDSDKListener.TDStartUploadFacePicCallBack callBack) {
        return 0;
    }

    @Override
    public int stopAudioAMRPlay(long request) {
        return 0;
    }

    @Override
    public int stopRecordAMR(int amr_decode_handle) {
        return 0;
    }

    @Override
    public int stopRecorder(int recorder_handle, int paramInt2) {
        return 0;
    }

    /**
     * Guards the -1 sentinel so that an unset handle field never reaches stopTaskEx. Callers can
     * therefore pass a field that may still be -1.
     */
    public void stopTaskById(long fd) {
        if(fd != -1) {
            BusinessController.getInstance().stopTaskEx(fd);
        }
    }

    @Override
    public int stopUploadFacePic(int channelNo, TDSDKListener.TDStopUploadFacePicCallBack callBack) {
        return 0;
    }

    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String timeZone, String time, TDSDKListener.TDSynchronizeTimeAndZoneCallBack callBack) {
        // Any earlier sync task is stopped and its handle cleared first, so at most one time and
        // zone task is tracked at a time.
        if(this.getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getSynchronizeFd());
            this.setSynchronizeFd(-1L);
        }
        ConfigDevTime devTime = new ConfigDevTime();
        // The time string is handed to Client_DVR_TIME as given. Its fields may then be
        // overwritten below, depending on type.
        Client_DVR_TIME dvrTime = new Client_DVR_TIME(time);
        devTime.setEnable(1);
        devTime.setTime(dvrTime);
        if(timeZone != null) {
            // Long.valueOf throws NumberFormatException for a non-numeric zone string, and that
            // exception reaches the caller. A null zone leaves the zone field unset unless type is
            // TIME.
            devTime.setTime_zone(Long.valueOf(timeZone));
        }
        // -1 marks the part that is not to be synchronized
        if(type == TDConstants.SynchronizeTimeAndZone.ZONE) {
            dvrTime.month = -1;
            dvrTime.day = -1;
            dvrTime.hour = -1;
            dvrTime.minute = -1;
            dvrTime.second = -1;
            dvrTime.year = -1;
        }
        else if(type == TDConstants.SynchronizeTimeAndZone.TIME) {
            devTime.setTime_zone(-1L);
        }
        // Command 41 goes through the shared messageCallBack and not a per-call listener, so this
        // request's reply is delivered through that shared controller.
        this.setSynchronizeFd(BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 41, devTime, this.messageCallBack));
        // The callback is registered with setTimeAndZoneCallBack only after the task has started.
        // A failed build or start reports TD_DEFAULT_ERROR straight to callBack. Because callBack
        // is never checked for null, a null callback would throw on that error path.
        if(this.getSynchronizeFd() != -1 && BusinessController.getInstance().startTask(this.getSynchronizeFd()) == 0) {
            this.setTimeAndZoneCallBack(callBack);
            return;
        }
        callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    @Override
    public int uploadFacePicFile(int len, byte[] path) {
        return 0;
    }

    @Override
    public void wifiDeviceUpgrade(String upgradeFilePath, TDSDKListener.TDDevUpdateCallBack callBack) {
        // A null callback drops the request silently, and a missing logon handle reports -1
        // directly instead of a TDMessageCode value.
        if(callBack == null) {
            return;
        }
        if(getLogonFd() == -1) {
            callBack.onError(-1);
            return;
        }
        // The callback is stored before the upgrade starts, and devUpgrade's return value is not
        // checked. As a result, no error is reported here even if the upgrade cannot begin.
        this.tdDevUpdateCallBack = callBack;
        BusinessController.getInstance().devUpgrade(getLogonFd(), upgradeFilePath);
    }
}
