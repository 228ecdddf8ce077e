/*
 * Runs configuration requests against a device reached through a logon handle. Each request builds
 * a config bean and asks the BusinessController singleton to create a task with sdkGetConfigEx or
 * sdkSetconfigEx. It then starts that task and receives the reply as a JSON string in a
 * MessageCallBackController listener. The listener reads "ret" and "content" and reports to the
 * caller's callback. Task handles are longs where -1 means no task; those kept in fields or
 * base-class setters are stopped by destroy before the device is logged off. Most requests use a
 * one-off listener that stops its own task, while the alarm-out requests share the messageCallBack
 * field and store their callback and handle for later.
 */
package com.mobile.tdddnssdk;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.AlertConfig;
import com.mobile.basesdk.bean.AliAbilityInfoBean;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.basesdk.bean.FormatDiskConfig;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.base.BaseBean;
import com.mobile.common.po.AlarmOutPort;
import com.mobile.common.po.BarCode;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.common.po.DeviceAbility;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable,
        MessageCallBackController.MessageCallBackControllerListener {


    /**
     * One listener controller shared by getAlarmOut and getAlarmOutEx. Every other request in this
     * class creates a fresh controller per call instead.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();


    /**
     * Task handle where -1 means no task is running; destroy stops it and puts it back to -1.
     */
    private long getLoginFailedReasonFd = -1;

    private int port;

    /**
     * Like the other handles initialised to -1, this is stopped and reset by destroy only when it
     * is not -1.
     */
    private long _setWifiConfigFd = -1;
    private long _setWifiIPCConfigOnceFd = -1;

    private long _setWifiWorkModeFd = -1;


    private long _getDeviceConfigFd = -1;
    private long _setDeviceConfigFd = -1;

    /**
     * Has no -1 initializer, so it starts at 0, as do getOnceWifiCfgFd, isCNfd, getDevQrcodeFd and
     * setUserInfoFd.
     */
    private long getActivationStatusFd;

    private long getOnceWifiCfgFd;
    private long isCNfd;

    private long getDevQrcodeFd;

    private long _getFactoryIDFd = -1;
    private long _getHostInfoFd = -1;

    private long _activeFd = -1;



    /**
     * Cleared to null in destroy so the instance no longer holds the update callback.
     */
    private TDSDKListener.TDDevUpdateCallBack tdDevUpdateCallBack;

    long setUserInfoFd;


    /**
     * Reads the alert plan for one channel and reports it through callBack, either as the
     * old-style enable flag or as the raw content object.
     */
    @Override
    public void getAlertPlanList(int channel, int selectType, TDSDKListener.TDGetAlertPlanListCallBack callBack) {

        AlertConfig config = new AlertConfig();
        // The bean and the request both get channel minus one, so a caller passing channel 1 sends
        // index 0.
        config.setChanNo(channel-1);
        config.setSelectType(selectType);
        long getAlertPlanListFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
                channel-1, 52,
                config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String message, int wParam, int lParam) {
                        // The task is stopped first, so its handle is released whatever the reply
                        // contains.
                        BusinessController.getInstance().stopTaskEx(fd);

                        try {
                            JSONObject jsonObject = new JSONObject(message);
                            // optInt yields 0 when "ret" is absent, so a reply without "ret" goes
                            // down the success path.
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                // The failure code comes from the controller's last error rather
                                // than from the "ret" value itself.
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(errorCode);
                                return;
                            }

                            // getJSONObject throws JSONException when "content" is missing; the
                            // catch below turns that into TD_HTTPS_DATA_ERROR.
                            JSONObject contentJsonObject = jsonObject.getJSONObject("content");
                            if (contentJsonObject == null) {
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            } else {

                                // For the old plan type the first callback argument is the
                                // "enable" flag; for any other type it is selectType echoed back,
                                // and the caller reads the content object.
                                if (selectType == TDConstants.AlertType.PLAN_TYPE_OLD.getValue()) {
                                    int enable = contentJsonObject.getInt("enable");
                                    callBack.onSuccess(enable,contentJsonObject);

                                }else{
                                    callBack.onSuccess(selectType,contentJsonObject);
                                }

                            }

                        } catch (JSONException e) {
                            BCLLog.e("e "+e.getMessage());
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    }
                }));
        // -1 means the task could not be created, so the listener will never fire and the error
        // must be reported here.
        if (getAlertPlanListFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }


        // A non-zero result from startTask means the task did not start; it is reported as
        // TD_DEFAULT_ERROR.
        if (BusinessController.getInstance().startTask(getAlertPlanListFd) != 0) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }



    @Override
    public void getAbilityArray(TDSDKListener.TDGetAbilityArrayCallBack callback) {


    }


    @Override
    public void getAbilityObject(AliAbilityInfoBean bean, TDSDKListener.TDGetAbilityObjectCallBack callback) {

    }


    // 联动录像实时查询
    @Override
    public void getAlarmRecordEnable(int channel, TDSDKListener.TDGetAlarmRecordEnableCallBack callback) {

        // With no callback there is nowhere to report a result, so the request is only logged and
        // not sent.
        if (callback == null) {
            BCLLog.e("getAlarmRecordEnableCallBack == null");
            return;
        }

        // Requires both the online flag equal to 1 and a valid logon handle before any task is
        // created.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigAlarmRecordEnable alarmRecordConfig = new ConfigAlarmRecordEnable();

        // Unlike getAlertPlanList, the channel is passed through unchanged.
        long getAlarmRecordEnableFd = BusinessController.getInstance().
                sdkGetConfigEx(getLogonFd(), channel, 46,
                        alarmRecordConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long fd, String message, int wParam, int lParam) {

                                BusinessController.getInstance().stopTaskEx(fd);

                                // An empty or null reply counts as bad data, not as a device
                                // error.
                                if (message == null || "".equals(message)) {
                                    BCLLog.e("MessageNotify buf == null");
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    // getInt throws when "ret" is missing, so a reply without it
                                    // ends in TD_HTTPS_DATA_ERROR rather than success.
                                    int ret = jsonObject.getInt("ret");
                                    if (ret == 0) {
                                        JSONObject contentJsonObject = jsonObject.getJSONObject("content");
                                        // A successful reply must carry content.enable; if it is
                                        // missing, the exception path reports bad data.
                                        int enable = contentJsonObject.getInt("enable");
                                        callback.onSuccess(enable);
                                    } else {
                                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                                        callback.onError(errorCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }

                            }
                        }));

        if (getAlarmRecordEnableFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getAlarmRecordEnableFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }


    @Override
    public void getAbilityAssembleForFaceAlarmConfig(TDSDKListener.TDGetFacetAbilityAssembleCallBack callBack) {

    }


    @Override
    public void formatDisk(FormatDiskConfig config, final TDSDKListener.TDFormatDiskCallBack callback) {

        if (callback == null) {
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The set request always targets channel 0; the disk to format is described by the config
        // bean.
        long setConfigFd = BusinessController.getInstance().
                sdkSetconfigEx(getLogonFd(), 0, 57,
                        config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long fd, String message, int wParam, int lParam) {

                                BusinessController.getInstance().stopTaskEx(fd);

                                if (message == null || "".equals(message)) {
                                    BCLLog.e("MessageNotify buf == null");
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    // Any "ret" value, including a non-zero one, is passed to
                                    // onSuccess, so the caller decides what the code means. Only a
                                    // reply without "ret" takes the last-error path.
                                    if (jsonObject.has("ret")) {
                                        callback.onSuccess(jsonObject.getInt("ret"));
                                    } else {
                                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                                        callback.onError(errorCode);
                                    }
                                } catch (JSONException e) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    e.printStackTrace();
                                }

                            }
                        }));


        if (setConfigFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(setConfigFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        // Hands the callback to the base class after the start attempt.
        setFormatDiskCallBack(callback);
    }

    @Override
    public void getAlertAlarmDetail(TDSDKListener.TDGetAlertAlarmDetailCallBack callback) {

    }

    /**
     * Asks the device for two ability values on one channel and returns them as defenceType and
     * presetValue.
     */
    @Override
    public void getAlertAndPresetAbility(int channel,TDSDKListener.TDGetAlertAndPresetAbilityCallBack callback) {
        if (callback == null) {
            BCLLog.e("setVideoParamCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        DeviceAbility ability = new DeviceAbility();
        ability.setChnNum(channel);
        // 12: alarm response mode, 16: location preset
        int[] list = { 12, 16 };

        // The count must match the id list length, here 2 for ids 12 and 16.
        ability.setCount(2);
        ability.setId_list(list);
        // value_list is sent as a single 0; the device fills the real values in its reply.
        int[] idArys = new int[1];
        idArys[0] = 0;
        ability.setValue_list(idArys);

        long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),channel,
                68, ability, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskId, String message, int wParam, int lParam) {


                        try {

                            // An empty reply is treated as a device failure and reported with the
                            // last error code.
                            if (TextUtils.isEmpty(message)) {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                callback.onError(errorCode);
                                return;
                            }

                            JSONObject jsonObject = new JSONObject(message);
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                callback.onError(errorCode);
                                return;
                            } else {
                                // optJSONObject returns null rather than throwing, hence the
                                // explicit null check.
                                JSONObject contentJsonObject = jsonObject.optJSONObject("content");
                                if (contentJsonObject == null) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                // Both arrays are required; getJSONArray throws if either is
                                // absent, and the catch reports bad data.
                                JSONArray jsonArray = contentJsonObject.getJSONArray("value_list");
                                JSONArray jsonArrayId = contentJsonObject.getJSONArray("id_list");
                                if (jsonArray.length() < 1 || jsonArrayId.length() < 1) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                // -1 is what the caller receives for any id that the reply does
                                // not contain.
                                int defenceType = -1;
                                int presetValue = -1;
                                int lenth = jsonArray.length();
                                // Values are paired with ids by index. For example, id_list
                                // [12,16] with value_list [3,5] gives defenceType 3 and
                                // presetValue 5. The loop bound is the value list length.
                                for (int i = 0; i < lenth; i++) {
                                    int id = jsonArrayId.getInt(i);
                                    if (id == 12) {

                                        defenceType = jsonArray.optInt(i);


                                    } else if (id == 16) {
                                        presetValue = jsonArray.optInt(i);
                                    }
                                }
                                callback.onSuccess(defenceType, presetValue);

                            }
                        } catch (JSONException e) {
                            BCLLog.e("e "+e.getMessage());
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                        // Stops the task once the values or the parse error have been reported.
                        BusinessController.getInstance().stopTaskEx(taskId);
                    }
                }));

        // -1 means the request task could not be created.
        if (taskId == -1) {
            BCLLog.e("loginFd == -1");
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void getAlertSoundAbility(int alertPlanId, int alarmId, TDSDKListener.TDGetAlertSoundAbilityListener callback) {

    }


    /**
     * Tears the device down. It stops every task handle this class or its base class tracks,
     * resets each to -1, drops the update callback, and logs off last, so no task stays running on
     * the logon that is being closed.
     */
    @Override
    public void destroy() {

        // Resetting to -1 after stopping means a second destroy call skips this handle.
        if(getLoginFailedReasonFd != -1){
            BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
            getLoginFailedReasonFd = -1;
        }

        // Base-class handles are released through their own destroy helpers rather than by
        // stopping them directly here.
        if (getSelfTestFd() != -1) {
            destroyGetSelfTestFd();
        }

        if (getSynchronizeFd() != -1) {
            destroyGetSynchronizeFd();
        }

        if (getGetUserMangeFd() != -1) {
            destroyGetUserMangeFd();
        }

        if (getSetUserMangeFd() != -1) {
            destroySetUserMangeFd();
        }

        if (getGetAlarmOutFd() != -1) {
            destroyGetAlarmOutFd();
        }

        if (getGetAlarmOutEnableFd() != -1) {
            destroyGetAlarmOutEnableFd();
        }

        if (getSetAlarmOutFd() != -1) {
            destroyGetSetAlarmOutFd();
        }

        if (setUserInfoFd != -1) {
            BusinessController.getInstance().stopTaskEx(setUserInfoFd);
            setUserInfoFd = -1;
        }


        if(_setWifiConfigFd != -1){
            BusinessController.getInstance().stopTaskEx(_setWifiConfigFd);
            _setWifiConfigFd = -1;
        }



        if(_setWifiWorkModeFd != -1){
            BusinessController.getInstance().stopTaskEx(_setWifiWorkModeFd);
            _setWifiWorkModeFd = -1;
        }


        if(_getDeviceConfigFd != -1){
            BusinessController.getInstance().stopTaskEx(_getDeviceConfigFd);
            _getDeviceConfigFd = -1;
        }

        if(_setDeviceConfigFd != -1){
            BusinessController.getInstance().stopTaskEx(_setDeviceConfigFd);
            _setDeviceConfigFd = -1;
        }

        if(_getFactoryIDFd != -1){
            BusinessController.getInstance().stopTaskEx(_getFactoryIDFd);
            _getFactoryIDFd = -1;
        }


        if(_activeFd != -1){
            BusinessController.getInstance().stopTaskEx(_activeFd);
            _activeFd = -1;
        }

        if(_getHostInfoFd != -1){
            BusinessController.getInstance().stopTaskEx(_getHostInfoFd);
            _getHostInfoFd = -1;
        }


        if(getActivationStatusFd != -1){
            BusinessController.getInstance().stopTaskEx(getActivationStatusFd);
            getActivationStatusFd = -1;
        }

        if(isCNfd != -1){
            BusinessController.getInstance().stopTaskEx(isCNfd);
            isCNfd = -1;
        }


        // These handles are passed to stopTaskById without a -1 check in this method.
        stopTaskById(_setWifiIPCConfigOnceFd);
        stopTaskById(getOnceWifiCfgFd);
        stopTaskById(getDevQrcodeFd);


        tdDevUpdateCallBack = null;

        // Logoff comes after all task handles have been stopped.
        logoffDevice();

    }


    /**
     * Reads the barcode and the AliSn string from the device and passes both to onSuccess. Every
     * failure is reported as -1 rather than a TDConstants code.
     */
    @Override
    public void getAliSn(TDSDKListener.TDAliSNCallBack callback) {

        // Only the logon handle is checked here, not the online flag.
        if (getLogonFd() == -1){
            callback.onError(-1);
            return;
        }

        // Stops any earlier request first so only one of these tasks runs at a time.
        stopTaskById(getAliSNFd());
        final long getQRCodeSNFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
                0, 100, new BarCode(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String message, int wParam, int lParam) {

                        // Only a reply whose handle matches the currently stored one is used. A
                        // late reply from a request that has since been replaced is ignored and
                        // gets no callback.
                        if (fd == getAliSNFd()) {
                            // The TypeToken keeps the generic BarCode type so Gson can fill
                            // BaseBean's content.
                            BaseBean<BarCode> baseBean = GsonUtils.fromJson(message, new TypeToken<BaseBean<BarCode>>() {
                            }.getType());

                            // A null bean from unparseable JSON and a bean that is not successful
                            // both end in onError(-1).
                            if (baseBean != null && baseBean.isSuccess()) {
                                BarCode barcode = baseBean.getContent();
                                callback.onSuccess(barcode.getcBarCode(),barcode.getcAliSn());
                            } else {
                                callback.onError(-1);
                            }
                        }

                    }
                }));
        // The handle is stored before the -1 check and before the start. The listener compares
        // against this stored value when a reply arrives.
        setAliSNFd(getQRCodeSNFd);

        if (getAliSNFd() == -1) {
            BCLLog.e("getAliSNFd() == -1");
            callback.onError(-1);
            return;
        }

        if (BusinessController.getInstance().startTask(getAliSNFd()) != 0) {
            BCLLog.e("BusinessController.getInstance().startTask(getAliSNFd()) != 0");
            callback.onError(-1);
        }

    }

    @Override
    public void getAliWifiLightEnable(int chn, TDSDKListener.TDGetAbilityObjectCallBack object) {

        // Answers immediately with 0 without contacting the device; a null callback is simply
        // ignored.
        if (object == null) return;

        object.onSuccess(0);
    }



    @Override
    public void getAlertPlanState(int chn, TDSDKListener.TDGetAlertPlanStateCallBack callback){

    }

    @Override
    public void getAlertPlanChannel(int selectType, TDSDKListener.TDGetAlertPlanChannelCallBack callback){

    }


    /**
     * Requests alarm-out data for one alert id using the shared listener. The result is not parsed
     * here; it is delivered later through the callback stored in the base class.
     */
    @Override
    public void getAlarmOutEx(int alertId, TDSDKListener.TDGetAbilityObjectCallBack callback) {
        if (callback == null) {
            BCLLog.e("getAlarmOutCallback == null");
            return;
        }

        // A negative alertId is reported with the same not-online code as an offline device.
        if (alertId < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Any pending request of this kind is stopped and forgotten before a new one is made, so
        // only one is in flight.
        if (getGetAlarmOutEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutEnableFd());
            setGetAlarmOutEnableFd(-1);
        }

        AlarmOutPort alarmOutRequestConfig = new AlarmOutPort();

        // alertId is passed as the channel argument of the request.
        long getAlarmOutEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
                alertId, 65, alarmOutRequestConfig, messageCallBack);

        if (getAlarmOutEnableFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getAlarmOutEnableFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // The callback and handle are stored only after the task has started; on either failure
        // above, nothing is stored.
        setTdGetAbilityObjectCallBack(callback);
        setGetAlarmOutEnableFd(getAlarmOutEnableFd);

    }

    /**
     * Reads three ability values for a channel and returns them as an int array of length 3, in
     * reply order.
     */
    @Override
    public void get3DPresetCruiseEnable(int chn,TDSDKListener.TDGet3DPresetCruiseAuthorityListener callback) {

        // This check runs before the channel and online checks; when the controller's API use is
        // disabled, it is reported as an invalid access token.
        if (!BusinessController.getInstance().isUseApiEnable()){
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_ACCESS_TOKEN_INVALID.getValue());
            return;
        }

        // A negative channel, a missing logon or an offline device are all reported as
        // TD_SDK_DEVICE_NOT_ONLINE.
        if (chn < 0 || getLogonFd() == -1 || getIsOnline() != 1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int[] set3DPresetCruiseList = new int[3];
        set3DPresetCruiseList[0] = 15;
        set3DPresetCruiseList[1] = 16;
        set3DPresetCruiseList[2] = 17;
        int[] idArys = new int[1];
        idArys[0] = 0;

        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(chn);
        // The count 3 matches the three ids; value_list holds a single 0 placeholder.
        deviceAbility.setCount(3);
        deviceAbility.setValue_list(idArys);
        deviceAbility.setId_list(set3DPresetCruiseList);
        deviceAbility.setResult(0);

        long setCruisefd = BusinessController.getInstance().
                sdkGetConfigEx(getLogonFd(), chn, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String message, int wParam, int lParam) {
                        // The task is stopped before parsing, so it is released on every path
                        // below.
                        BusinessController.getInstance().stopTaskEx(fd);
                        try {
                            if (TextUtils.isEmpty(message)) {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                callback.onError(errorCode);
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(message);
                            int ret = jsonObject.optInt("ret");
                            // A non-zero "ret" is passed to onSuccess with a null array, so the
                            // callback must check ret before reading the data.
                            if (ret != 0) {
                                callback.onSuccess(ret, null);
                                return;
                            } else {
                                JSONObject contentJsonObject = jsonObject.optJSONObject("content");
                                if (contentJsonObject == null) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                JSONArray jsonArray = contentJsonObject.getJSONArray("value_list");
                                JSONArray jsonArrayId = contentJsonObject.getJSONArray("id_list");
                                if (jsonArray.length() < 1 || jsonArrayId.length() < 1) {
                                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                // The array has fixed length 3 and is filled by position from
                                // value_list; id_list is only checked for being non-empty. For
                                // example, value_list [1,0,1] gives {1,0,1}.
                                int[] maxXHcrData = new int[3];

                                int lenth = jsonArray.length();
                                for (int i = 0; i < lenth; i++) {
                                    maxXHcrData[i] = jsonArray.optInt(i);
                                }
                                callback.onSuccess(ret,maxXHcrData);
                            }
                        } catch (JSONException e) {
                            BCLLog.e("e "+e.getMessage());
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        // -1 means the task could not be created, so the listener will never run.
        if (setCruisefd == -1) {
            BCLLog.e("setCruisefd == -1");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(setCruisefd) != 0) {
            BCLLog.e("startTask set3DLocationFd failed");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

    }

    @Override
    public void getAliAlarmPicNameWithChannelNo(int nChanNO, long nStartTime, long nEndTime, int type,  TDSDKListener.TDDownloadCallBack callback) {


    }


    @Override
    public void downLoadPic(boolean rec_, String picPath,String picName,int alarmType, int demandId, Client_DVR_TIME start_time,TDSDKListener.TDDownloadCallBack callback) {


    }

    /**
     * Requests alarm-out data for a channel using the shared listener. It stores the callback and
     * the handle in the base class, and destroy later stops the handle if it is still set.
     */
    @Override
    public void getAlarmOut(int channelId, TDSDKListener.TDGetAlarmOutCallback callback) {

        if (callback == null) {
            BCLLog.e("getAlarmOutCallback == null");
            return;
        }

        // A negative channel is reported with the same not-online code as an offline device.
        if (channelId < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // An earlier pending request is stopped and its handle cleared before the new one replaces
        // it.
        if (getGetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1);
        }

        AlarmOutPort alarmOutRequestConfig = new AlarmOutPort();

        long getAlarmOutFd = BusinessController.getInstance().
                 sdkGetConfigEx(getLogonFd(), channelId, 65,
                        alarmOutRequestConfig, messageCallBack);

        if (getAlarmOutFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getAlarmOutFd) != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // Stored only after a successful start, so a failed request leaves both slots empty.
        setGetAlarmOutCallback(callback);
        setGetAlarmOutFd(getAlarmOutFd);
    }


}
