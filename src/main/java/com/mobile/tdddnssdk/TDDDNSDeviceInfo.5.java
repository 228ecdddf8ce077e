/*
 * Implements device queries for a device reached through a DDNS connection. Most queries send an
 * asynchronous config request through the BusinessController singleton and parse the JSON reply.
 * Each asynchronous query follows one pattern: stop any earlier task for that query, then create a
 * task with sdkGetConfigEx, which returns a handle or -1. It then starts the task with startTask,
 * where 0 means started, and a MessageCallBackController listener stops the task, reads the "ret"
 * and "content" fields of the reply and reports through the caller's callback. Task handles are
 * kept in fields so that a repeated query can cancel the pending one, while getDeviceInfo instead
 * runs a blocking sdkGetConfig on an RxJava io thread with retries.
 */
package com.mobile.tdddnssdk;

import android.text.TextUtils;

import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.AppMacro;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.ChannelNum;
import com.mobile.common.po.DevPuInfo;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.DeviceActivation;
import com.mobile.common.po.DeviceFactoryInfo;
import com.mobile.common.po.DeviceIsCN;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request shown passes its own anonymous listener, so each reply reaches the handler of the
 * query that sent it.
 */
public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Collects the Disposable of each getDeviceInfo subscription when it starts.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Handle of the pending activation-status task; it is replaced on each getDevctivationStatus
     * call and reset to -1 once a reply arrives.
     */
    private long getActivationStatusFd;
    /**
     * Handle of the pending Wi-Fi state task, -1 when none is running; getDeviceWifiState passes
     * it to stopTaskById before issuing a new request.
     */
    private long _getWifiStateFd = -1;
    /**
     * Handle of the pending factory ID task, -1 when none is running; it is handled the same way
     * as _getWifiStateFd.
     */
    private long _getFactoryIDFd = -1;//获取设备出厂id信息

    /**
     * Answers synchronously from the cached kernel version, so nothing is sent to the device; a
     * null callback is only logged.
     */
    @Override
    public void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
        if (getDeviceVersionInfoCallBack == null) {
            BCLLog.e("getDeviceVersionInfoCallBack == null");
            return;
        }
        DeviceVersion version = new DeviceVersion();
        version.setVersion(getStrKernelVersion());
        getDeviceVersionInfoCallBack.onSuccess(version);
    }

    /**
     * Requests config type 68 for ability id 4 on the given channel and stores the task handle
     * through setGetDevAbilityEnableFd, so a second call first stops the pending one. A nonzero
     * "ret" is reported through onSuccess with a null array, so callers must check the code before
     * reading values. With ret 0 the array holds only value_list[0]; for example, a reply with
     * value_list [1] gives {1}.
     */
    @Override
    public void getDeviceTalkAbility(int channelNo, final TDSDKListener.TDGetDeviceTalkAbilityListener callback) {

        DeviceAbility devAbility = new DeviceAbility();
        // chnNum in the request object is fixed at 1, while the channelNo argument is the channel
        // passed to sdkGetConfigEx.
        devAbility.setChnNum(1);
        int[] id_list = {4};//对讲
        devAbility.setCount(1);
        devAbility.setId_list(id_list);
        if (getGetDevAbilityEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }

        final long devAbilityEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68, devAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(final long taskId, String buf, int buf_len, int userdata) {
                // The task is single-shot: it is stopped as soon as its reply arrives, before the
                // body is examined.
                BusinessController.getInstance().stopTaskEx(taskId);
                try {
                    if (TextUtils.isEmpty(buf)) {
                        BusinessController.getInstance().getLastErrorCode();
                    } else {
                        JSONObject jsonObject = new JSONObject(buf);
                        int ret = jsonObject.optInt("ret");
                        if (ret != 0) {
                            callback.onSuccess(ret, null);
                        } else {
                            JSONObject jsonContent = jsonObject.optJSONObject("content");
                            if (jsonContent == null) {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONArray value_list = jsonContent.getJSONArray("value_list");
                            JSONArray id_list = jsonContent.getJSONArray("id_list");
                            // Both arrays must be non-empty; an empty id_list is reported as a
                            // data error even when value_list has entries.
                            if (value_list.length() >= 1 && id_list.length() >= 1) {
                                int audioTalk = value_list.optInt(0);
                                int values[] = {audioTalk};
                                callback.onSuccess(ret, values);
                            } else {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

                            }
                        }
                    }

                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

                }
            }
        }));
        // The stored handle is -1 whenever creation or start failed, so the next call skips the
        // stopTaskEx step.
        if (devAbilityEnableFd != -1) {
            if (BusinessController.getInstance().startTask(devAbilityEnableFd) != 0) {
                setGetDevAbilityEnableFd(-1);
            } else {
                setGetDevAbilityEnableFd(devAbilityEnableFd);
            }
        } else {
            setGetDevAbilityEnableFd(devAbilityEnableFd);
        }
    }

    /**
     * Queries ability ids 13 and 14 on channelNo with config type 68 and hands the raw value_list
     * and id_list arrays to the caller. Unlike getDeviceTalkAbility, it requires the device to be
     * online and logged in. It does not keep the task handle, so a second call does not stop the
     * first.
     */
    @Override
    public void getDevAbilityEnable(int channelNo, final TDSDKListener.TDGetDevAbilityEnableCallBack callback) {
        if (callback == null) {
            return;
        }
        // getIsOnline must be exactly 1 and a logon handle must exist; otherwise the not-online
        // code is returned before any task is created.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceAbility devAbility = new DeviceAbility();
        devAbility.setChnNum(channelNo);
        int[] abilityIds = {13, 14};
        devAbility.setCount(2);
        devAbility.setId_list(abilityIds);

        long devAbilityEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68, devAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int buf_len, int userdata) {
                BusinessController.getInstance().stopTaskEx(taskId);
                // An empty reply reports a data error and returns before
                // getDevAbilityEnableFinish, so the finish notification follows only replies that
                // carry a body.
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // A missing "ret" key is treated like any nonzero value and reported as the
                    // default error.
                    if (jsonObject.has("ret") && jsonObject.getInt("ret") == 0) {
                        JSONObject jsonContent = jsonObject.getJSONObject("content");
                        JSONArray value_list = jsonContent.getJSONArray("value_list");
                        JSONArray id_list = jsonContent.getJSONArray("id_list");
                        callback.onSuccess(value_list, id_list);
                    } else {
                        callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after either outcome of a non-empty reply, including when JSON parsing
                // throws.
                callback.getDevAbilityEnableFinish();
            }
        }));
        // Creation and start failures are both reported as request errors, distinct from the data
        // error used for bad replies.
        if (devAbilityEnableFd == -1) {
            BCLLog.e("setCruisefd == -1");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(devAbilityEnableFd) != 0) {
            BCLLog.e("startTask set3DLocationFd failed");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    /**
     * Fetches the device QR code with config type 117 on channel 0. Only the logon handle is
     * checked, not the online flag, and any earlier pending request is stopped first.
     */
    @Override
    public void getDevQrcode(final TDSDKListener.TDGetDevQrcodeCallback callback) {
        if (callback == null) {
            return;
        }
        if (getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        stopTaskById(getDevQrcodeFd);
        DevPuInfo devPu = new DevPuInfo();   // 实际上devPu里面没有数据，只是为了dec2json   任意构造
        getDevQrcodeFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 117, devPu, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int ret, int userdata) {
                BusinessController.getInstance().stopTaskEx(taskId);
                // The handle is cleared inside the reply, so a later call finds nothing pending to
                // stop.
                getDevQrcodeFd = -1;
                try {
                    if (TextUtils.isEmpty(buf)) {
                        // An empty reply reports the SDK's last error code instead of a fixed
                        // code.
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        callback.onError(errorCode);
                        return;
                    } else {
                        JSONObject jsonContent = new JSONObject(buf);
                        int ret2 = jsonContent.optInt("ret");
                        // Any nonzero device "ret" is collapsed to -1, so the device's own code is
                        // not passed on.
                        if (ret2 != 0) {
                            callback.onError(-1);
                        } else {
                            JSONObject content = jsonContent.optJSONObject("content");
                            if (content == null) {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            // optString yields an empty string when devQrcode is absent, so
                            // onSuccess can receive "".
                            String devQrcode = content.optString("devQrcode");
                            callback.onSuccess(devQrcode);
                        }
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        // Both a creation failure (-1 handle) and a start failure (nonzero startTask) are reported
        // as the same data error.
        if (getDevQrcodeFd != -1) {
            if (BusinessController.getInstance().startTask(getDevQrcodeFd) != 0) {
                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
        } else {
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        }
    }

    /**
     * Reads the isCN flag with config type 91 on channel 1 and passes the integer to
     * GetDevisCNSuccess. An empty reply, a nonzero "ret", a missing key or bad JSON all call
     * GetDevisCNrror. When there is no logon handle, the method returns without any callback.
     */
    @Override
    public void getDevisCN(final TDSDKListener.TDWifiGetDevisCNCallBack TDWifiGetDevisCNCallBack) {
        if (getLogonFd() == -1) return;
        stopTaskById(isCNfd);
        DeviceIsCN devCN = new DeviceIsCN();
        isCNfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 91, devCN, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int buf_len, int userdata) {
                // Replies whose taskId no longer matches isCNfd are ignored, so a reply for a
                // request replaced by a newer call does not reach the callback.
                if (taskId == isCNfd) {

                    if (buf == null || "".equals(buf)) {
                        TDWifiGetDevisCNCallBack.GetDevisCNrror();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(buf);
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            JSONObject jsonContent = jsonObject.getJSONObject("content");
                            int isCN = jsonContent.getInt("isCN");
                            TDWifiGetDevisCNCallBack.GetDevisCNSuccess(isCN);
                        } else {
                            TDWifiGetDevisCNCallBack.GetDevisCNrror();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TDWifiGetDevisCNCallBack.GetDevisCNrror();
                    }
                }
            }
        }));
        if (isCNfd == -1) {
            BCLLog.e("isCNfd == -1");
            TDWifiGetDevisCNCallBack.GetDevisCNrror();
        }
        long isStartGetDevisCNTask = BusinessController.getInstance().startTask(isCNfd);
        if (isStartGetDevisCNTask != 0) {
            BCLLog.e("isCNfd startTask failed");
            TDWifiGetDevisCNCallBack.GetDevisCNrror();
        }
    }

    /**
     * Requests the Wi-Fi state with AppMacro.GET_WIFI_STATE, sending an empty string as the
     * request object. The raw reply text is passed to getWifiStateSuccess without parsing, so the
     * caller interprets its format. No logon handle, a task not created, a task not started and an
     * empty reply all use the same getWifiStateError.
     */
    @Override
    public void getDeviceWifiState(final TDSDKListener.TDGetDeviceWifiStateCallBack TDGetDeviceWifiStateCallBack) {
        if (TDGetDeviceWifiStateCallBack == null) return;
        if (getLogonFd() == -1) {
            TDGetDeviceWifiStateCallBack.getWifiStateError();
            return;
        }
        stopTaskById(_getWifiStateFd);

        _getWifiStateFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_WIFI_STATE, "",
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(final long taskId, String buf, int bufLen, int userdata) {
                        // The handle is stopped and cleared before the callback runs, so a query
                        // issued from inside the callback starts with no pending handle.
                        stopTaskById(_getWifiStateFd);
                        _getWifiStateFd = -1;

                        if (TextUtils.isEmpty(buf)) {//返回空表示失败
                            BCLLog.e("getDeviceWifiState", "buf == nil");
                            TDGetDeviceWifiStateCallBack.getWifiStateError();
                            return;
                        }
                        TDGetDeviceWifiStateCallBack.getWifiStateSuccess(buf);

                    }
                }));
        if (_getWifiStateFd == -1) {
            TDGetDeviceWifiStateCallBack.getWifiStateError();
            return;
        }
        long isStartGetWifiStateTask = BusinessController.getInstance().startTask(_getWifiStateFd);
        if (isStartGetWifiStateTask != 0) {//启动任务失败
            TDGetDeviceWifiStateCallBack.getWifiStateError();
            return;
        }
    }

    /**
     * Always reports the DDNS connection type, without any request to the device.
     */
    @Override
    public void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack callback) {
        callback.onSuccess(TDEnumeration.ConnType.DDNS.getValue());
    }

    /**
     * Handles for the QR code and isCN tasks; like the other handle fields, each is passed to
     * stopTaskById before a new request replaces it.
     */
    private long getDevQrcodeFd;
    private long isCNfd;

    /**
     * Reads activation status with config type 90 on channel 1 and branches to NotActivation,
     * Activation or ActivationError(-1). Because optInt returns 0 for a missing key, a content
     * object without "activation" reports NotActivation. Any other value, for example 2, reports
     * Activation.
     */
    @Override
    public void getDevctivationStatus(final TDSDKListener.TDWifiActivationStatusCallBack callback) {
        if (callback == null) return;

        if (getLogonFd() == -1) {
            callback.ActivationError(-1);
            return;
        }
        stopTaskById(getActivationStatusFd);

        DeviceActivation deviceActivation = new DeviceActivation();
        getActivationStatusFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 90, deviceActivation, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int buf_len, int userdata) {
                // The handle is stopped and cleared before any callback runs, so the next call has
                // nothing pending to stop.
                stopTaskById(getActivationStatusFd);
                getActivationStatusFd = -1;
                if (buf == null || "".equals(buf)) {
                    callback.ActivationError(-1);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject jsonContent = jsonObject.getJSONObject("content");
                        int Activation = jsonContent.optInt("activation");//1、激活；0、未激活
                        if (Activation == 0) {
                            callback.NotActivation();
                            BCLLog.e("tag", "MessageNotify: not active");
                        } else {
                            callback.Activation();
                            BCLLog.e("tag", "MessageNotify: Activated");
                        }
                    } else {
                        callback.ActivationError(-1);
                    }
                } catch (JSONException e) {
                    callback.ActivationError(-1);
                    e.printStackTrace();
                }
            }
        }));
        if (getActivationStatusFd == -1) {
            BCLLog.e("devAbilityEnableFd == -1");
            callback.ActivationError(-1);
            return;
        }
        long isStartGetDevAbilityEnableTask = BusinessController.getInstance().startTask(getActivationStatusFd);
        if (isStartGetDevAbilityEnableTask != 0) {
            BCLLog.e("getActivationStatusFd startTask failed");
        }
    }

    /**
     * Builds a device description JSON and delivers it as a string on an io thread. The JSON holds
     * the type id, the kernel version and the channel count, plus fixed values for alarm inputs,
     * wgVersion and ability. When a channel count is already cached (greater than 0), it calls
     * onSuccess directly inside subscribe and completes without emitting. Otherwise it queries the
     * count with a blocking sdkGetConfig of type 15, caches it through setiChannelCount and emits
     * the object, so later calls skip the device round trip.
     */
    @Override
    public void getDeviceInfo(final TDSDKListener.TDGetDeviceInfoCallBack callback) {
        Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("devTypeId", getiDevTypeId());
                jsonObject.put("alarmInCount", 0);
                jsonObject.put("kernelVersion", getStrKernelVersion());
                jsonObject.put("wgVersion", "");
                jsonObject.put("ability", "1:1:1:1");
                if (getiChannelCount() > 0) {
                    BCLLog.i("getiChannelCount---" + getiChannelCount());
                    jsonObject.put("channelCount", getiChannelCount());
                    callback.onSuccess(jsonObject.toString());
                    emitter.onComplete();
                    return;
                }
                ChannelNum devCN = new ChannelNum();
                int ret = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0,
                        15, devCN);
                BCLLog.i("getiChannelCount()---" + getiChannelCount());
                // A negative ret becomes an error whose message is the code as text; for example,
                // -2 gives "-2", which onError maps to TD_DEVICE_NOT_SUPPORT.
                if (ret >= 0) {
                    setiChannelCount(devCN.num);
                    BCLLog.i("getiChannelCount---" + getiChannelCount());
                    jsonObject.put("channelCount", getiChannelCount());
                    emitter.onNext(jsonObject);
                    emitter.onComplete();
                } else {
                    emitter.tryOnError(new Throwable(String.valueOf(ret)));
                }
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                // Each error is zipped with the next tick of a one-second interval, and each
                // zipped item makes retryWhen resubscribe. The device query is therefore repeated
                // at most once per tick; only the item's arrival matters, not its content.
                return observable.zipWith(Observable.interval(1, TimeUnit.SECONDS), new BiFunction<Throwable, Long, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Long aLong) throws Exception {
                        return Observable.timer(aLong, TimeUnit.SECONDS);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable lets the subscription be cancelled through
                // mCompositeDisposable.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                callback.onSuccess(jsonObject.toString());
            }

            @Override
            public void onError(Throwable e) {
                // Maps the stringified sdkGetConfig code: "-2" becomes device-not-supported, "-3"
                // becomes no-agreement, and anything else becomes the default error.
                int value;
                if (TextUtils.equals(e.getMessage(), "-2")) {
                    value = TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue();
                } else if (TextUtils.equals(e.getMessage(), "-3")) {
                    value = TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue();
                } else {
                    value = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
                }
                callback.onError(value);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCloudManualUpgradeVersionInfo(int chnNum, TDSDKListener.TDGetCloudManualUpgradeVersionInfoCallback callback) {

    }

    @Override
    public void getCloudUpdateDetect(int chnNum, TDSDKListener.TDGetCloudUpdateDetectCallback callback) {

    }

    @Override
    public void getDownLoadProgress(int chnNum, int value, final TDSDKListener.TDGetDownLoadProgressCallBack back) {

    }

    @Override
    public void getDeviceSpeechAbility(TDSDKListener.TDGetAbilityObjectCallBack Callback) {

    }

    @Override
    public void getCurrentDeviceProperties(final TDSDKListener.TDCurrentDevicePropertiesBack callback) {

    }


    @Override
    public void getDevCloudupdateGetStat(int iChnNum, int flag, final TDSDKListener.TDGetDevCloudupdateGetStatCallBack back) {

    }

    @Override
    public void getDevCloudupdateGetVersionInfo(int iChnNum, int upgradeModuleMaskId[], int flag, final TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack back) {

    }

    @Override
    public void getCloudUpdateEnable(final TDSDKListener.TDGetCloudUpdateEnableCallBack callback) {

    }

    @Override
    public void getColorModelEnableWithChannelNo(int chnNum, final TDSDKListener.TDGetRedFullSupportAbilityWithChannelNoCallBack callback) {

    }

    @Override
    public void getCustomAlertToneEnable(TDSDKListener.TDGetAbilityObjectCallBack Callback) {

    }

    @Override
    public void getDeviceNoticeList(final String content, int pageSize, final TDSDKListener.TDGetDeviceNoticeCallback callback) {

    }


    @Override
    public void getDevTimeEnable(ConfigDevTime devTime, final TDSDKListener.TDGetDevTimeEnable back) {

    }

    @Override
    public void getCustomAlertRealName(int chan_num, int nCityID, int nStateID, TDSDKListener.TDCustomAlertRealNameListener back) {

    }

    @Override
    public void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack callBack) {

    }

    @Override
    public void getDeviceWifiRssiAbility(int chan_num, final TDSDKListener.TDGetWifiRssiAbilityCallback callback) {
    }

    @Override
    public void getDeviceMaintainCallBack(final TDSDKListener.TDGetDeviceMaintainCallBack back) {
    }
    @Override
    public void getDeviceMaintainAbility(final TDSDKListener.TDGetAbilityObjectCallBack back) {
    }

    @Override
    public void getDeviceWifiRssiInfoCallBack( int chan_num, final TDSDKListener.TDGetWifiRssiInfoCallback callback) {
    }

    /**
     * Sets the cached day-record flag to 1 only for NetVideoServer device types and to 0 for all
     * others. It then reports the value read back through isDayRecordEnable, so the answer is
     * derived locally from the device type.
     */
    @Override
    public void getDayRecordEnable(TDSDKListener.TDGetAbilityObjectCallBack Callback) {
        if (Callback == null) {
            return;
        }
        if (getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {
            getDeviceAuth().setDayRecordEnable(1);
        } else {
            getDeviceAuth().setDayRecordEnable(0);
        }
        Callback.onSuccess(getDeviceAuth().isDayRecordEnable());
    }
    /**
     * Reads the factory ID with AppMacro.GET_DEVICE_FACTORYID on channel 0 and passes the
     * "factory_id" string to GetDeviceFactoryIDSuccess. A nonzero "ret", missing content or bad
     * JSON calls GetDeviceFactoryIDError. Any earlier pending request is stopped first, and the
     * handle is cleared when a reply arrives.
     */
    @Override
    public void getDeviceFactoryID(final TDSDKListener.TDWifiGetDeviceFactoryIDCallBack TDWifiGetDeviceFactoryIDCallBack){
        if(TDWifiGetDeviceFactoryIDCallBack == null) return;
        if (getLogonFd() == -1) {
            TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
            return;
        }
        stopTaskById(_getFactoryIDFd);
        DeviceFactoryInfo deviceFactoryInfo = new DeviceFactoryInfo();
        _getFactoryIDFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_DEVICE_FACTORYID, deviceFactoryInfo,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String buf, int bufLen, int userdata) {
                        stopTaskById(_getFactoryIDFd);
                        _getFactoryIDFd = -1;
                        if (TextUtils.isEmpty(buf)) {//返回空表示失败
                            BCLLog.e("ConfigureDevice", "buf == nil");
                            return;
                        }
                        try {
                            JSONObject jsonRoot = new JSONObject(buf);
                            int ret = jsonRoot.optInt("ret");
                            if (0 == ret) {
                                JSONObject jsonContent = jsonRoot.optJSONObject("content");
                                if(null != jsonContent){
                                    // A reply without factory_id reaches GetDeviceFactoryIDSuccess
                                    // with an empty string, since optString returns "" for a
                                    // missing key.
                                    String strId = jsonContent.optString("factory_id");
                                    if (null != strId) {
                                        TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDSuccess(strId);
                                        return;
                                    } else {
                                        TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
                                    }
                                }else {
                                    TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
                                }
                            } else {
                                TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
                            return;
                        }
                    }
                }));
        if(_getFactoryIDFd == -1){
            TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
        }
        // A nonzero result from startTask reports GetDeviceFactoryIDError, the same code used for
        // every other failure in this query.
        long isStartGetDeviceFactoryIDTask = BusinessController.getInstance().startTask(_getFactoryIDFd);
        if (isStartGetDeviceFactoryIDTask != 0) {//启动任务失败
            TDWifiGetDeviceFactoryIDCallBack.GetDeviceFactoryIDError();
            return;
        }
    }
}
