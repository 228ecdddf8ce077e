/*
 * Routes the results of asynchronous SDK tasks for one device to the callbacks waiting on them,
 * and starts a few Wi-Fi, P2P and activation configuration tasks. MessageNotify compares the
 * incoming task id with each stored task handle in turn. The first branch that matches parses a
 * JSON reply holding "ret" and usually "content", calls the matching callback from the base class,
 * and then releases that handle. The request methods follow a fixed order: stop any earlier task
 * on the same handle, create a task with sdkSetconfigEx or sdkGetConfigEx together with a reply
 * listener, store the returned handle, then call startTask. A handle of -1 means that no task is
 * pending, and either a failed create or a failed start is reported through the callback.
 */
package com.mobile.tdddnssdk;
import android.text.TextUtils;
import com.mobile.basesdk.bean.RecordingAudioEx;
import com.mobile.basesdk.bean.TDAlarmOutStatus;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.AppMacro;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.DeviceSetConfig;
import com.mobile.common.po.DeviceSysConfig;
import com.mobile.common.po.DeviceWifiWorkMode;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing MessageCallBackControllerListener lets an instance receive task replies in
 * MessageNotify, where the task id alone decides which pending request a reply belongs to.
 */
public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Handle of the pending login-failed-reason query, or -1 when none is pending; MessageNotify
     * checks it first and resets it to -1 when its reply arrives.
     */
    private long getLoginFailedReasonFd = -1;

    /**
     * Only the first handle equal to taskId is served; a reply whose id matches no stored handle
     * is ignored. The handle getters and destroy methods come from the base class, which holds
     * that shared state.
     */
    @Override
    public void MessageNotify(final long taskId, final String parameter, final int category, int content) {

        if (taskId == getLoginFailedReasonFd) {
            // The task is stopped and its handle cleared before parsing, so it is released even
            // when the reply is empty or malformed.
            BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
            getLoginFailedReasonFd = -1;
            if (parameter == null || "".equals(parameter)) {
                BCLLog.e("buf == null ");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                // getInt throws when "ret" is missing, which lands in the catch and is only
                // logged. A non-zero ret produces no broadcast and no change to the failure
                // reason.
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    JSONObject object = jsonObject.getJSONObject("content");
                    // optInt yields 0 when the key is absent, so a missing reason is handled like
                    // case 0 and broadcasts the offline status.
                    int num = object.optInt("login_failed_reason");
                    TDConstants.TDDeviceLogonStatus logonStatus = logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError;
                    // Reasons 0, 1 and 3 record a failure code and fall through to the single
                    // broadcast after the switch. Any other value, for example 7, returns without
                    // recording anything or broadcasting.
                    switch (num) {
                        case 0:
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_NONE.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline;
                            break;
                        case 1:
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError;
                            break;
                        // Example: content {"login_failed_reason":2} records
                        // TD_DEVICE_LOGON_FAILED_PASSWORD, broadcasts the PwdError status value
                        // and then calls logoffWithOutLogin. Case 4 follows the same
                        // broadcast-then-logoff path with the lock status, and both return early,
                        // so the broadcast at the end is not sent a second time.
                        case 2:
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_PASSWORD.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError;
                            sendBroadCast(logonStatus.getValue());
                            logoffWithOutLogin();
                            return;
                        case 3:
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_NOT_ENCRYP.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonNotEncryp;
                            break;
                        case 4://锁定
                            setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
                            logonStatus = TDConstants.TDDeviceLogonStatus.TDDeviceLogonLock;
                            sendBroadCast(logonStatus.getValue());
                            logoffWithOutLogin();
                            return;
                        default:
                            return;
                    }
                    sendBroadCast(logonStatus.getValue());
                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
            }
        } else if (taskId == getSelfTestFd()) { //设备重启及自检
            try {
                // An empty reply only releases the handle here; neither onSuccess nor onError of
                // the self-test or restart callback is called.
                if (parameter == null || "".equals(parameter)) {
                    BCLLog.e("MessageNotify buf == null");
                    destroyGetSelfTestFd();
                    return;
                }
                JSONObject jsonObject = new JSONObject(parameter);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    // The device is logged off before onSuccess runs, so the callback already sees
                    // a device with no session.
                    logoffDevice();
                    getSelfTestOrRestartCallBack().onSuccess(ret);
                } else {
                    // The error reported comes from the controller's last error code, not from the
                    // value of ret.
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getSelfTestOrRestartCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
            }
            destroyGetSelfTestFd();
        } else if (taskId == getSynchronizeFd()) {
            try {
                if (parameter == null || "".equals(parameter)) {
                    BCLLog.e("MessageNotify buf == null");
                    destroyGetSynchronizeFd();
                    return;
                }
                JSONObject jsonObject = new JSONObject(parameter);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    // Only the JSON status decides the outcome. No time or zone data is read from
                    // the reply.
                    getTimeAndZoneCallBack().onSuccess(ret);
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getTimeAndZoneCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                // A malformed reply is reported as TD_HTTPS_DATA_ERROR. An empty reply, handled
                // above, releases the handle without any callback.
                getTimeAndZoneCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
            destroyGetSynchronizeFd();
        } else if (taskId == getGetUserMangeFd()) {
            try {
                if (parameter == null || "".equals(parameter)) {
                    BCLLog.e("MessageNotify buf == null");
                    // Unlike the self-test and time branches, an empty user-list reply is reported
                    // to the caller as TD_HTTPS_DATA_ERROR.
                    getGetUserManegeCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    destroyGetUserMangeFd();
                    return;
                }
                JSONObject jsonObject = new JSONObject(parameter);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    List<UserManagementParam> list = new ArrayList<>();
                    JSONObject conObject = jsonObject.getJSONObject("content");
                    // Every element of "UserInfo" must have name, password and auth, because
                    // getString and getInt throw when one is missing. A single bad entry therefore
                    // discards the whole list and reports TD_HTTPS_DATA_ERROR. Example:
                    // [{"name":"a","password":"b","auth":1}] yields one entry with selection
                    // cleared.
                    JSONArray ptzScanPathArray = conObject.getJSONArray("UserInfo");
                    for (int i = 0; i < ptzScanPathArray.length(); i++) {
                        UserManagementParam userManage = new UserManagementParam();
                        JSONObject object = (JSONObject) ptzScanPathArray.get(i);
                        userManage.setUsername(object.getString("name"));
                        userManage.setPassword(object.getString("password"));
                        userManage.setAuth(object.getInt("auth"));
                        userManage.setSelect(false);
                        list.add(userManage);
                    }
                    getGetUserManegeCallBack().onSuccess(list);
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getGetUserManegeCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getGetUserManegeCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
            destroyGetUserMangeFd();
        } else if (taskId == getSetUserMangeFd()) {
            try {
                if (parameter == null || "".equals(parameter)) {
                    BCLLog.e("MessageNotify buf == null");
                    // getUserManageCMD is read when the reply arrives, so it reports the command
                    // stored most recently. This tells the caller which user operation the result
                    // belongs to.
                    getSetUserManegeCallBack().onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    destroySetUserMangeFd();
                    return;
                }
                JSONObject jsonObject = new JSONObject(parameter);
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    getSetUserManegeCallBack().onSuccess(getUserManageCMD());
                } else {
                    // A failed add is always reported as TD_DEFAULT_ERROR. Any other failed
                    // command passes on the controller's last error code.
                    if (getUserManageCMD() == TDConstants.UserManageCMD.USER_ADD) {
                        getSetUserManegeCallBack().onError(TDConstants.UserManageCMD.USER_ADD, TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    } else {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        getSetUserManegeCallBack().onError(getUserManageCMD(), errorCode);
                    }

                }
            } catch (JSONException e) {
                BCLLog.e("JSONException e error ");
                e.printStackTrace();
                getSetUserManegeCallBack().onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
            destroySetUserMangeFd();
        } else if (taskId == getGetAlarmOutFd()) {
            // An empty reply counts as a request error, and the handle is released before the
            // early return.
            if (parameter == null || parameter.equals("")) {
                getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                BCLLog.e("buf == null || buf.equals('')");
                destroyGetAlarmOutFd();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                // A reply without "ret" calls no callback; the handle is still released after the
                // try block.
                if (jsonObject.has("ret")) {
                    int ret = jsonObject.getInt("ret");
                    switch (ret) {
                        case 0:
                            JSONObject contentObject = jsonObject.getJSONObject("content");
                            // The base class's analysisAlarmOutputData turns content into
                            // AlarmOutMsg entries. A null result or an empty list is a request
                            // error, and each entry becomes a TDAlarmOutStatus holding its channel
                            // and state.
                            List<AlarmOutMsg> response = analysisAlarmOutputData(contentObject);
                            if (response == null) {
                                getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                destroyGetAlarmOutFd();
                                return;
                            }
                            if (response.size() > 0) {
                                List<TDAlarmOutStatus> alarmOutStatusList = new ArrayList<>();
                                for (int i = 0; i < response.size(); i++) {
                                    TDAlarmOutStatus status = new TDAlarmOutStatus();
                                    status.setAlarmOutChannelNo(response.get(i).getAlarmPortChn());
                                    status.setStatus(response.get(i).getStat());
                                    alarmOutStatusList.add(status);
                                }

                                getGetAlarmOutCallback().onSuccess(alarmOutStatusList);
                                // This path releases the handle itself and returns, so the shared
                                // destroy after the try block does not run twice for the same
                                // reply.
                                destroyGetAlarmOutFd();
                                return;
                            } else {
                                getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                            }

                            break;
                        // Status codes -204, -205 and -206 map to TD_HTTPS_PARAM_ERROR, and every
                        // other non-zero code maps to TD_HTTPS_REQUEST_ERROR.
                        case -204:
                        case -205:
                        case -206:
                            getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                            break;
                        default:
                            getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                getGetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
            destroyGetAlarmOutFd();
        } else if (taskId == getGetAlarmOutEnableFd()) {
            if (parameter == null || parameter.equals("")) {
                getTdGetAbilityObjectCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                BCLLog.e("buf == null || buf.equals('')");
                destroyGetAlarmOutEnableFd();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                if (jsonObject.has("ret")) {
                    int ret = jsonObject.getInt("ret");
                    switch (ret) {
                        case 0:
                            JSONObject contentObject = jsonObject.getJSONObject("content");
                            List<AlarmOutMsg> response = analysisAlarmOutputData(contentObject);
                            if (response == null) {
                                setAlarmOutEnable(0);
                                getTdGetAbilityObjectCallBack().onSuccess(0);
                                destroyGetAlarmOutEnableFd();
                                return;
                            }
                            if (response.size() > 0) {
                                List<TDAlarmOutStatus> alarmOutStatusList = new ArrayList<>();
                                for (int i = 0; i < response.size(); i++) {
                                    TDAlarmOutStatus status = new TDAlarmOutStatus();
                                    status.setAlarmOutChannelNo(response.get(i).getAlarmPortChn());
                                    status.setStatus(response.get(i).getStat());
                                    alarmOutStatusList.add(status);
                                }
                                // The status list has one entry for each parsed output. Reaching
                                // this point with at least one output therefore stores 1.
                                int isAlarmOut = 0;
                                if (alarmOutStatusList.size() > 0) {
                                    isAlarmOut = 1;
                                }
                                setAlarmOutEnable(isAlarmOut);
                                getTdGetAbilityObjectCallBack().onSuccess(isAlarmOut);
                                destroyGetAlarmOutEnableFd();
                                return;
                            } else {
                                setAlarmOutEnable(0);
                                getTdGetAbilityObjectCallBack().onSuccess(0);
                            }
                            break;
                        case -204:
                        case -205:
                        case -206:
                            getTdGetAbilityObjectCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                            break;
                        default:
                            getTdGetAbilityObjectCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                getTdGetAbilityObjectCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
            destroyGetAlarmOutEnableFd();
        } else if (taskId == getSetAlarmOutFd()) {
            // An empty reply counts as a request error. Only ret equal to 0 counts as success; a
            // reply with no "ret" key calls no callback.
            if (parameter == null || parameter.equals("")) {
                getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                BCLLog.e("buf == null || buf.equals('')");
                destroyGetSetAlarmOutFd();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(parameter);
                if (jsonObject.has("ret")) {
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        getSetAlarmOutCallback().onSuccess();
                    } else {
                        getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
            destroyGetSetAlarmOutFd();
        }
    }

    @Override
    public void addAudioRecord(RecordingAudioEx recordingAudioEx, TDSDKListener.TDAddAudioRecordCallBack callBack) {

    }


    @Override
    public void addFaceLib(String name, final String directoryId, TDSDKListener.TDAddFaceLibListCallBack callBack) {

    }

    @Override
    public void deleteAudioRecording(String objectList, TDSDKListener.TDDeleteAudioRecordingCallBack callBack) {

    }

    @Override
    public void checkDevNetDetectSupport(final String deviceId, final TDSDKListener.TDDevSupportCallback callback) {
        // With a callback given, this device always reports that network detection is unsupported,
        // and no task is started.
        if (callback == null) {
            return;
        }
        callback.onSuccess(false);
    }

    @Override
    public void changeLogonHostInfo(String username, String password, TDSDKListener.TDChangeLogonHostInfoCallBack changeLogonHostInfoCallBack) {
        if (changeLogonHostInfoCallBack == null) {
            BCLLog.e("changeLogonHostInfoCallBack == null");
            return;
        }
        // Only empty strings are rejected with TD_HTTPS_PARAM_ERROR. A null username or password
        // fails the equals check and is stored.
        if ("".equals(username) || "".equals(password)) {
            changeLogonHostInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
        } else {
            // The credentials are stored before logoff and logon, so the new session uses them.
            // onSuccess(0) is called right after logonDevice returns, so it does not reflect the
            // outcome of the logon.
            setUsername(username);
            setPassword(password);
            logoffDevice();
            logonDevice();
            changeLogonHostInfoCallBack.onSuccess(0);
        }
    }

    /**
     * Handle of the pending Wi-Fi work-mode set task, or -1 when none is pending. The request
     * method and its reply listener share it.
     */
    private long _setWifiWorkModeFd = -1;

    @Override
    public void changeDeviceWifiWorkMode(final TDSDKListener.TDWifiSTACallBack callback) {
        if (callback == null) {
            return;
        }
        // A logged-on session is required, because the task is created against getLogonFd. Without
        // one, the method fails at once and creates no task.
        if (getLogonFd() == -1) {
            callback.setWifiSTAError();
            return;
        }
        // Stops any earlier work-mode task before its handle is overwritten, so two requests never
        // share one handle.
        stopTaskById(_setWifiWorkModeFd);
        DeviceWifiWorkMode wifiWorkMode = new DeviceWifiWorkMode();
        wifiWorkMode.setiChannel(0);
        wifiWorkMode.setiWifiMode(1);

        // The task only starts at startTask below. Its listener stops the task and resets the
        // handle when the reply arrives.
        _setWifiWorkModeFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(),
                0, AppMacro.SET_WIFIIPC_WIFIWORKMODE, wifiWorkMode, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String s, int i, int i1) {
                stopTaskById(_setWifiWorkModeFd);
                _setWifiWorkModeFd = -1;
                // An empty reply, a non-zero ret and a parse failure all end in setWifiSTAError;
                // only ret equal to 0 reports success with 0.
                if (TextUtils.isEmpty(s)) {
                    BCLLog.e("tag", "buf == nil");
                    callback.setWifiSTAError();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("ret") == 0) {
                            callback.setWifiSTASuccess(0);
                            BCLLog.e("tag", "MessageNotify: setWifiSTASuccess");
                        } else {
                            callback.setWifiSTAError();
                            BCLLog.e("tag", "MessageNotify: setWifiSTAError");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.setWifiSTAError();
                    }
                }
            }
        }));
        // Creating the task returns -1 on failure, and startTask returns non-zero on failure. Each
        // case reports setWifiSTAError once.
        if (_setWifiWorkModeFd == -1) {
            callback.setWifiSTAError();
        } else {
            if (BusinessController.getInstance().startTask(_setWifiWorkModeFd) != 0) {
                callback.setWifiSTAError();
            }
        }
    }


    /**
     * Handle of the pending system-config read started by activateDeviceP2PConfig, or -1 when none
     * is pending.
     */
    private long _getDeviceConfigFd = -1;

    /**
     * Reads the device's service name and state lists, marks the "p2p" entry as on, and passes the
     * modified config and the same callback to resetDeviceConfig. Failures of the read itself go
     * to setWifiDeviceConfigError.
     */
    @Override
    public void activateDeviceP2PConfig(final TDSDKListener.TDWifiDeviceConfigCallBack callback) {
        if (callback == null) {
            return;
        }
        if (getLogonFd() == -1) {
            callback.setWifiDeviceConfigError();
            return;
        }
        stopTaskById(_getDeviceConfigFd);
        DeviceSysConfig config = new DeviceSysConfig();
        _getDeviceConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_DEVICE_SYS_CONFIG, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String s, int i, int i1) {
                stopTaskById(_getDeviceConfigFd);
                _getDeviceConfigFd = -1;
                if (TextUtils.isEmpty(s)) {
                    BCLLog.e("tag", "buf == nil");
                    callback.setWifiDeviceConfigError();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("ret") == 0) {
                            JSONObject contentObject = jsonObject.getJSONObject("content");
                            if (contentObject == null) {
                                return;
                            }
                            JSONArray nameArray = contentObject.optJSONArray("name_list");

                            JSONArray stateArray = contentObject.optJSONArray("state_list");

                            DeviceSysConfig lanDeviceSetConfig = new DeviceSysConfig();
                            int p2pIndex = -1;
                            // Finds the first entry named "p2p"; p2pIndex stays -1 when no entry
                            // has that name.
                            for (int j = 0; j < nameArray.length(); j++) {
                                String name = nameArray.optString(j);
                                if (name.equals("p2p")) {
                                    p2pIndex = j;
                                    break;
                                }
                            }

                            // Both arrays take the length of the name list, and optInt fills 0 for
                            // any index past the end of state_list. Example: names [web, p2p] and
                            // states [1,0] give p2pIndex 1, and the states sent are [1,1].
                            String[] names = new String[nameArray.length()];
                            int[] stateNumbers = new int[nameArray.length()];
                            for (int j = 0; j < nameArray.length(); j++) {
                                names[j] = nameArray.optString(j);
                                stateNumbers[j] = stateArray.optInt(j);
                            }
                            lanDeviceSetConfig.setCname(names);

                            // the p2p service is switched on
                            if (p2pIndex > -1) {
                                stateNumbers[p2pIndex] = 1;
                            }
                            lanDeviceSetConfig.setiState(stateNumbers);

                            // After this hand-off, the reply from this read reports nothing more
                            // to the callback; resetDeviceConfig receives the callback and handles
                            // the rest of the result.
                            resetDeviceConfig(lanDeviceSetConfig, callback);

                            BCLLog.e("tag", "MessageNotify:getetDeviceConfig success");
                        } else {
                            callback.setWifiDeviceConfigError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.setWifiDeviceConfigError();
                    }
                }
            }
        }));
        if (_getDeviceConfigFd == -1) {
            callback.setWifiDeviceConfigError();
        } else {
            if (BusinessController.getInstance().startTask(_getDeviceConfigFd) != 0) {
                callback.setWifiDeviceConfigError();
            }
        }
    }

    /**
     * Handle of the activation task. As a package-private field it starts at 0 until the first
     * activation stores a handle.
     */
    long setUserInfoFd;

    /**
     * Any earlier activation task is stopped first. The set request carries find mode 1, sync flag
     * 1 and cModeInfo, and is sent with command 88 on the current logon handle.
     * ActivationMessageListener receives the reply and gets this device, the callback and
     * cbosskey.
     */
    @Override
    public void activationDevice(String cModeInfo, String cbosskey, TDSDKListener.TDWifiActivationCallBack callBack) {
        stopTaskById(setUserInfoFd);
        DeviceSetConfig set_p2pEnable = new DeviceSetConfig();
        set_p2pEnable.setiFindMode(1);
        set_p2pEnable.setiSynFlag(1);
        set_p2pEnable.setcModeInfo(cModeInfo);
        setUserInfoFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 88, set_p2pEnable, new MessageCallBackController(new ActivationMessageListener(this, callBack, cbosskey)));
        if (setUserInfoFd == -1) {
            BCLLog.e("setUserInfoFd == -1");
            callBack.ActivationFaild();
        }
        // A non-zero result from startTask reports ActivationFaild. The reply listener reports the
        // result of a task that started.
        if (BusinessController.getInstance().startTask(setUserInfoFd) != 0) {
            BCLLog.e("setUserInfoFd startTask failed");
            callBack.ActivationFaild();
        }
    }
}
