/*
 * Connects a device reached through the DDNS connection type to the SDK: app requests become
 * asynchronous SDK tasks, and SDK events become online-state changes and broadcasts. Each request
 * builds a config bean, creates a task through BusinessController with the current logon handle,
 * then starts it; a -1 handle or a nonzero start result is reported to the caller at once. Replies
 * come back in one of two ways. Some go to a per-request MessageCallBackController, whose listener
 * stops its task and reads the JSON "ret" field. Others go to the shared messageCallBack, in which
 * case the handle and the caller's callback are kept on the instance. sendMainMessage moves the
 * device between online, offline and needs-activation from login events, and reLogonDevice
 * restarts the logon.
 */
package com.mobile.tdddnssdk;
import android.text.TextUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.CGIModifyPwdBean;
import com.mobile.basesdk.bean.ConfigUserManagement;
import com.mobile.basesdk.bean.LocationPoint;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.bean.ServerTimeRecordEnable;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.bean.VideoAlertLineConfig;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.AlarmOutPort;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.common.po.DDNSEnable;
import com.mobile.opensdk.bean.ConfigDeviceState;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.NetworkUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {
    /**
     * Shared reply controller, created here without a listener. It is handed to the tasks whose
     * handles and callbacks are kept on the instance: user management, self test or restart, alarm
     * output and the login-failure config query.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();

    /**
     * Read only for messages 98 and 99 in sendMainMessage; while it is null those two messages are
     * dropped without effect.
     */
    private TDSDKListener.TDDevUpdateCallBack tdDevUpdateCallBack;
    /**
     * Handle of the config query started after a login failure; -1 means none is pending, and a
     * pending one is stopped before a new query replaces it.
     */
    private long getLoginFailedReasonFd = -1;
    /**
     * Handle of the pending activation password task; -1 when idle, and the task's own reply
     * listener resets it to -1.
     */
    private long _activeFd = -1;
    // 线程池
    private ExecutorService executorService;
    private int port;


    /**
     * Sets the password of the fixed "admin" account through a user-management config (command
     * value 2, auth 4). When the device answers with ret 0, the need-activation flag is cleared
     * and ModifyPwdSuccess is called.
     */
    @Override
    public void modifyPwdToActiveDevice(final String password, final TDSDKListener.TDWifiModifyPwdCallBack callBack) {
        UserManagementParam config = new UserManagementParam();
        config.setUsername("admin");
        config.setPassword(password);
        config.setAuth(4);
        UserManagementParam[] list = new UserManagementParam[1];
        list[0] = config;
        final ConfigUserManagement configUserManagement = new ConfigUserManagement(2, list);
        // The previous handle is passed to stopTaskById before _activeFd is overwritten, so a
        // second call does not leave the first task pending with no reference to it.
        stopTaskById(_activeFd);
        _activeFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 0x23, configUserManagement, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                // The task is stopped and _activeFd reset before the reply is examined, so the
                // next call always starts from the idle value whatever the reply holds.
                stopTaskById(_activeFd);
                _activeFd = -1L;
                // An empty reply only logs. The caller gets neither success nor error here, and
                // the same is true when the JSON cannot be parsed or has no ret, since getInt
                // throws and the catch only prints.
                if (TextUtils.isEmpty(buf)) {
                    BCLLog.e("tag", "buf == nil");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        BCLLog.e("tag", "MessageNotify: ModifyPwdSuccess");
                        // The flag is cleared before notifying, so code run from ModifyPwdSuccess
                        // already sees the device as activated.
                        setNeedActive(false);
                        callBack.ModifyPwdSuccess();
                    } else {
                        BCLLog.e("tag", "MessageNotify: ModifyPwdError");
                        callBack.ModifyPwdError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
        // -1 means the task was not created: startTask is skipped, and the error reaches the
        // caller synchronously, before any reply could arrive.
        if (_activeFd == -1L) {
            callBack.ModifyPwdError();
            return;
        }
        long ret = BusinessController.getInstance().startTask(_activeFd);
        if (ret != 0) {
            callBack.ModifyPwdError();
        }
    }

    @Override
    public void modifyWifiPwd(boolean fromWifiList, final CGIModifyPwdBean bean, final TDSDKListener.TDModifyWfiPwdCallBack callback) {
        if (callback != null) {
            callback.onError(-1);
        }
    }

    @Override
    public void notifyCameraUpdateAudio(RecordingAudioEx param, final TDSDKListener.TDNotifyCameraUpdateAudioCallBack callBack) {
    }

    /**
     * 处理APP传回的消息处理设备上下线问题
     */
    @Override
    public void notifyDeviceLogonStatus(int msgType) {
        // The status code is rebroadcast unchanged; isOnline and the logon handle are not touched
        // here.
        sendBroadCast(msgType);
    }

    @Override
    public int packageSpeech(int msgId, int chn, String buffer, String inBuf, String curDate) {
        return 0;
    }

    @Override
    public void playSmartAudio(String audioId, final TDSDKListener.TDPlaySmartAudioCallBack callBack) {
    }

    @Override
    public void playSpeech(int chn, String param, final TDSDKListener.TDPlaySpeechCallBack callback) {
        // Preconditions: a non-null callback, isOnline equal to 1 and a logon handle other than
        // -1. Otherwise the method logs or reports not-online without creating a task.
        if (callback == null) {
            BCLLog.e("playSpeechCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The channel is shifted down by one before it reaches the SDK, so a caller passing chn 1
        // sends channel 0.
        long playSpeechFd = BusinessController.getInstance().sdkPlayAudioRecordingEx(this.getLogonFd(), chn - 1, param, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                // Each reply stops its own task using the fd it arrives with, so this handle never
                // needs to be kept in a field.
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                int ret = 0;
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // Only ret 0 succeeds. A nonzero ret, or a reply with no ret at all, reports
                    // the SDK's last error code rather than the ret value itself.
                    if (jsonObject.has("ret")) {
                        ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            callback.onSuccess(ret);
                        } else {
                            ret = BusinessController.getInstance().getLastErrorCode();
                            callback.onError(ret);
                        }
                    } else {
                        ret = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(ret);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (playSpeechFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(playSpeechFd);
        if (ret != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void reLogonDevice() {
        // Logging off and resetting the failure reason to -1 first means the new attempt does not
        // inherit the previous session's handle or failure reason.
        logoffDevice();
        setLogonFailedReason(-1);
        // The login runs on a background thread for DDNS connections whose sub type is MY_VIDEO or
        // ACTIVE, or IP_DOMAIN with an address that RegexUtils does not match as an IP (a host
        // name, say). An IP_DOMAIN entry holding a plain IPv4 literal, or any non-DDNS connection,
        // logs on directly on the calling thread.
        if (getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
            //P2P\域名\myVideo
            if (getiSubConnType() == TDEnumeration.SubConnTypeEnum.MY_VIDEO.getValue()
                    || getiSubConnType() == TDEnumeration.SubConnTypeEnum.ACTIVE.getValue()
                    || (getiSubConnType() == TDEnumeration.SubConnTypeEnum.IP_DOMAIN.getValue() && !RegexUtils.isIP(getStrAddress()))) {
                // The pool is created on first use with one thread, so repeated relogons queue and
                // run one after another instead of overlapping.
                if (executorService == null) {
                    executorService = Executors.newFixedThreadPool(1);
                }
                executorService.execute(new Runnable() {
                    public void run() {
                        logonDevice();
                    }
                });
            } else {
                //IP
                logonDevice();
            }
        } else {
            logonDevice();
        }

    }

    @Override
    public void refreshDeviceLogonStatus() {

    }

    @Override
    public int rejectCall(int channel) {
        return 0;
    }

    @Override
    public void savUusersManage(final UserManagementParam param, final TDConstants.UserManageCMD cmd, final List<UserManagementParam> deleteList, final String needAuth, final TDSDKListener.TDSetUserManegeCallBack callback) {
        // The callback must be non-null, since even the null-cmd path calls it. A null cmd is
        // reported with a null command argument; later errors pass cmd.
        if (cmd == null) {
            callback.onError(null, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        UserManagementParam[] list;
        // USER_ADD and USER_MODIFY send only param. USER_DELETE sends copies of deleteList's
        // entries. A missing input, or any other command, is a param error before any task is
        // created.
        if (cmd == TDConstants.UserManageCMD.USER_ADD) {
            if (param == null) {
                callback.onError(cmd, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            list = new UserManagementParam[1];
            list[0] = param;
        } else if (cmd == TDConstants.UserManageCMD.USER_DELETE) {
            if (deleteList == null || deleteList.size() == 0) {
                BCLLog.e("deleteList == null || deleteList.size() == 0");
                callback.onError(cmd, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            // Each entry is copied with only username, password and auth. For example, a
            // deleteList of two users gives a two-element array of fresh beans; an empty list
            // fails like a null one.
            list = new UserManagementParam[deleteList.size()];
            for (int k = 0; k < deleteList.size(); k++) {
                UserManagementParam config = new UserManagementParam();
                String username = deleteList.get(k).getUsername();
                String password = deleteList.get(k).getPassword();
                int auth = deleteList.get(k).getAuth();
                config.setUsername(username);
                config.setPassword(password);
                config.setAuth(auth);
                list[k] = config;
            }
        } else if (cmd == TDConstants.UserManageCMD.USER_MODIFY) {
            if (param == null) {
                callback.onError(cmd, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            list = new UserManagementParam[1];
            list[0] = param;
        } else {
            callback.onError(cmd, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        // The command is stored first because both error reports below read it back through
        // getUserManageCMD.
        setUserManageCMD(cmd);
        ConfigUserManagement configUserManagement = new ConfigUserManagement(cmd.getValue(), list);
        // Only one user-management task is kept: one still holding a handle is stopped and its
        // handle cleared before the new request replaces it.
        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);
        }
        setSetUserMangeFd(BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 0x23, configUserManagement, messageCallBack));
        if (getSetUserMangeFd() == -1) {
            callback.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long strartTask = BusinessController.getInstance().startTask(getSetUserMangeFd());
        if (strartTask != 0) {
            callback.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // The reply comes through the shared messageCallBack, so the callback is stored only here,
        // after a successful start; creation or start failures go straight to the caller without
        // storing it.
        setSetUserManegeCallBack(callback);
    }


    @Override
    public void saveAlertPointList(int channel, final VideoAlertLineConfig config, final TDSDKListener.TDSaveAlertPointListCallBack callback) {
        // Same online preconditions as playSpeech. Here, though, an empty reply or one without ret
        // gives the default error code instead of the data error.
        if (callback == null) {
            BCLLog.e("setOldAlertPlanStateCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long setAlertPlanStateFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), channel, 0x4a, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                // The reply stops its own task by fd, so the handle is used only locally for
                // startTask.
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                int ret = 0;
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // With ret present, 0 succeeds and anything else reports the SDK's last error
                    // code; without ret the default error is sent.
                    if (jsonObject.has("ret")) {
                        ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            callback.onSuccess(ret);
                        } else {
                            ret = BusinessController.getInstance().getLastErrorCode();
                            callback.onError(ret);
                        }
                    } else {
                        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        if (setAlertPlanStateFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startAlertPlan = BusinessController.getInstance().startTask(setAlertPlanStateFd);
        if (startAlertPlan != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void saveRecordMode(int chn, ServerTimeRecordEnable param, final TDSDKListener.TDSaveRecordModeCallBack callback) {
        // Same preconditions as playSpeech. The record mode bean is sent as given, on channel chn
        // without the one-off shift.
        if (callback == null) {
            BCLLog.e("saveRecordModeCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long saveRecordModeFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), chn, 0x22, param, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                int ret = 0;
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // getInt throws when ret is missing, so such a reply ends in the catch and
                    // reports a data error.
                    ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        callback.onSuccess(ret);
                    } else {
                        ret = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(ret);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (saveRecordModeFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startSaveRecordModeFd = BusinessController.getInstance().startTask(saveRecordModeFd);
        if (startSaveRecordModeFd != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public int sdkSendComData(byte[] buf, int form) {
        // buf must be non-null because its length is read here. The whole array is sent on the
        // current logon handle, and the SDK's result is returned unchanged.
        return BusinessController.getInstance().sdkSendComData(getLogonFd(), buf, buf.length, form);
    }

    @Override
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart testOrRestart, final TDSDKListener.TDSelfTestOrRestartCallBack callback) {
        // There is no online check; the current logon handle is used as is. A previous self-test
        // task is stopped and cleared first, and testOrRestart must be non-null because its value
        // is read.
        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }
        ConfigDeviceState configDeviceState = new ConfigDeviceState();
        configDeviceState.setDeal(testOrRestart.getValue());
        setSelfTestFd(BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 0x25, configDeviceState, messageCallBack));
        if (getSelfTestFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long selfTestFdRet = BusinessController.getInstance().startTask(getSelfTestFd());
        if (selfTestFdRet != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // As with user management, the callback is stored only after startTask returns 0, since
        // the reply arrives on the shared messageCallBack.
        setSelfTestOrRestartCallBack(callback);
    }

    /**
     * 处理SDK上报的主消息：登录成功、登录失败、断线、设备消息及升级回调结果
     */
    @Override
    public void sendMainMessage(int msgType, final String buf, int flag) {
        // As the log tags and comments show, 3 is login success, 4 login failure and 5 disconnect.
        // 80 is rebroadcast with its buffer; 98 and 99 report 1 and 0 to the update callback;
        // other types are ignored.
        switch (msgType) {
            case 3:
                // 登录成功，先查询激活状态
                this.getDevctivationStatus(new TDSDKListener.TDWifiActivationStatusCallBack() {
                    @Override
                    public void Activation() {
                        setIsOnline(1);
                        setNeedActive(false);
                        sendLoginSuccessMessage(buf);
                    }

                    @Override
                    public void NotActivation() {
                        setIsOnline(1);
                        setNeedActive(true);
                        TDDDNSDeviceInfo.this.getDDNSType(buf);
                        sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceNotActivation.getValue());
                    }

                    @Override
                    public void ActivationError(int errorCode) {
                        setIsOnline(1);
                        setNeedActive(false);
                        sendLoginSuccessMessage(buf);
                    }
                });
                break;
            case 4:
                BCLLog.i("SDKMacro.EVENT_LOGIN_FAILED");
                // isOnline 2 marks the device offline and the failure reason goes back to -1. A
                // config query is then started on the shared messageCallBack, replacing any query
                // still pending.
                setIsOnline(2);
                setLogonFailedReason(-1);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                if (getLoginFailedReasonFd != -1) {
                    BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
                    getLoginFailedReasonFd = -1;
                }
                DDNSEnable config = new DDNSEnable();
                getLoginFailedReasonFd = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 0x3b, config, messageCallBack);
                // Creation or start failures of this query are only logged; the offline broadcast
                // has already gone out.
                if (getLoginFailedReasonFd == -1) {
                    BCLLog.e("getLoginFailedReasonFd == -1");
                    return;
                }
                long ret = BusinessController.getInstance().startTask(getLoginFailedReasonFd);
                if (ret != 0) {
                    BCLLog.e("getLoginFailedReasonfd) != 0");
                    return;
                }
                break;
            case 5:
                BCLLog.i("EVENT_LOGIN_DISCONNECT");
                // A disconnect while the phone itself has no network is ignored: isOnline stays as
                // it was and nothing is broadcast.
                if (!NetworkUtils.isConnected(getContext())) {
                    return;
                }
                setIsOnline(2);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect.getValue());
                break;
            case 80:
                sendBroadCast(80, buf);
                break;
            case 98:
                if (tdDevUpdateCallBack == null) {
                    return;
                }
                tdDevUpdateCallBack.onSuccess(1);
                break;
            case 99:
                if (tdDevUpdateCallBack == null) {
                    return;
                }
                tdDevUpdateCallBack.onSuccess(0);
                break;
            default:
        }
    }

    @Override
    public void set3DPoint(int chn, int model, LocationPoint[] param, final TDSDKListener.TDSet3DPointCallBack callback) {
    }

    @Override
    public void setAdminAuthChange(boolean isAdmin) {

    }

    @Override
    public void setAlarmOut(int chn, int alarmOutPort, int isOpen, final TDSDKListener.TDSetAlarmOutCallback callback) {
        // Requires a non-null callback. A negative chn is reported with the same not-online code
        // as an offline device.
        if (callback == null) {
            BCLLog.e("setAlarmOutCallback == null");
            return;
        }
        if (chn < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // A previous alarm-output task is stopped and its handle set to -1, so until the new task
        // starts the stored handle is -1.
        if (getSetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1);
        }

        // The request carries exactly one AlarmOutMsg, whose port channel is chn and whose state
        // is isOpen, wrapped with a count of 1.
        AlarmOutMsg param = new AlarmOutMsg();
        param.setAlarmPortChn(chn);
        param.setStat(isOpen);
        AlarmOutMsg[] list = new AlarmOutMsg[1];
        list[0] = param;
        AlarmOutPort port = new AlarmOutPort();
        port.setCount(1);
        port.setList(list);
        long setAlarmOutFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), chn, 0x42, port, messageCallBack);
        if (setAlarmOutFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        long alarmOutFlag = BusinessController.getInstance().startTask(setAlarmOutFd);
        if (alarmOutFlag != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // Callback and handle are stored only after startTask returns 0. After a failure the
        // stored handle remains -1 from the step above, so there is nothing left to stop.
        setSetAlarmOutCallback(callback);
        setSetAlarmOutFd(setAlarmOutFd);
    }

    @Override
    public void setAlarmRecordEnable(int alarmRecordEnable, final int isOpen, final TDSDKListener.TDSetAlarmRecordEnableCallBack callback) {
        // Same online preconditions as the other setters. alarmRecordEnable serves as the channel,
        // both inside the bean and as the SDK channel argument, and isOpen is the enable value.
        if (callback == null) {
            BCLLog.e("setAlarmRecordEnableCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigAlarmRecordEnable param = new ConfigAlarmRecordEnable();
        param.setEnable(isOpen);
        param.setChannel(alarmRecordEnable);
        long setAlarmRecordEnableFd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), alarmRecordEnable, 0x2d, param, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int flag) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                int ret = 0;
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // As in saveRecordMode, a reply without ret throws in getInt and is reported
                    // as a data error.
                    ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        callback.onSuccess(ret);
                    } else {
                        ret = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(ret);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // A -1 handle or a failed start is reported as the default error, and the listener above
        // then never runs.
        if (setAlarmRecordEnableFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long alarmConfigEnable = BusinessController.getInstance().startTask(setAlarmRecordEnableFd);
        if (alarmConfigEnable != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setAlertPlanState(int mCurDevChn, final AlertConfig param, final TDSDKListener.TDSetAlertPlanStateCallBack callback) {
    }

}
