/*
 * Adapts a device reached through the native BusinessController layer to the shared SDK device
 * interface. Most queries first require the device to be online with a valid logon handle, then
 * build a config object. They either call sdkGetConfig synchronously or call sdkGetConfigEx with a
 * MessageCallBackController; its MessageNotify stops the task, parses the JSON reply and reports
 * through the caller's callback. getChannelAuth runs on an RxJava io thread and fills inherited
 * state: the channel count, the per-channel authority list and flags on the device authority
 * object. Several interface methods report "not supported" or return fixed values.
 */
package com.mobile.tdddnssdk;

import com.mobile.basesdk.bean.AlertPlanChannelsStatus;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.basesdk.bean.TDChannelAuth;
import com.mobile.basesdk.bean.TDChannelCaption;
import com.mobile.basesdk.bean.TDChannelStatus;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.SDKMacro;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.ChannelAuthority;
import com.mobile.common.po.ChannelCaption;
import com.mobile.common.po.ChannelNum;
import com.mobile.common.po.ChannelStatus;
import com.mobile.common.po.CommonSwitch;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.CommonUtil;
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
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DDNS 设备
 */

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Collects the subscription of every getChannelAuth run so they can be disposed of as one
     * group.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 获取所有通道的名称
     */
    @Override
    public void getAllChannelsName(int num, final TDSDKListener.TDGetChannelsNamesCallback callback) {
        // Start time, used only for the elapsed-time log at the end of the method.
        long s = System.currentTimeMillis();
        if (callback == null) {
            return;
        }
        final List<TDChannelCaption> channelCaptions = new ArrayList<>();
        // A cached channel count overrides the caller's num. For example, num 4 with a cached
        // count of 8 queries channels 1 to 8.
        if (getiChannelCount() != 0) {
            num = getiChannelCount();
        }
        for (int i = 1; i <= num; i++) {
            final int finalI = i;
            // getChannelName reads each caption with a blocking native call and invokes its
            // callback before returning. The list is therefore complete by the time onSuccess
            // below is called.
            getChannelName(i, new TDSDKListener.TDGetChannelsNameCallback() {
                @Override
                public void onError(int errorCode) {
                    // A channel whose name cannot be read is only logged, so the result list may
                    // hold fewer entries than num.
                    BCLLog.e("getChannelName:onError:" + errorCode);
                }

                @Override
                public void onSuccess(String channelName) {
                    TDChannelCaption captionInfo = new TDChannelCaption();
                    captionInfo.setChannelCaption(channelName);
                    captionInfo.setChannelNo(finalI);
                    // The string id combines the device id with the zero-based channel index,
                    // while channelNo stays one-based.
                    captionInfo.setStrId(TDDDNSDeviceInfo.this.getDeviceId() + (finalI - 1));
                    channelCaptions.add(captionInfo);
                }
            });
        }
        // Success is reported even when every channel failed; in that case the list is empty.
        callback.onSuccess(channelCaptions);
        long f = System.currentTimeMillis() - s;
        BCLLog.e("getChannelName:DDNS-----NUM:----" + num + "-----" + f);
    }

    @Override
    public void getAllPTZAbility(int channelNo, TDSDKListener.TDGetAllPTZAbilityCallBack callback) {

    }

    /**
     * 获取使能状态
     *
     * @param channelNo
     * @param callback
     */
    @Override
    public void getAlterEnableState(int channelNo, final TDSDKListener.TDGetAlterEnableStateCallBack callback) {
        final TDSDKListener.TDGetAlterEnableStateCallBack getAlterEnableStateCallBack = callback;
        if (getAlterEnableStateCallBack == null) {
            BCLLog.e("getAlterEnableStateCallBack == null");
            return;
        }
        // Requests go out only when the device is marked online (1) and a logon handle exists (-1
        // means none). Otherwise the caller gets a not-online error.
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channelNo);
            commonSwitch.setCmd(4);
            commonSwitch.setCount(1);
            // The listener runs later, when the native layer delivers the reply for the task
            // started below.
            MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long liFd, String result, int i, int i1) {
                    int ret;
                    // The task is stopped by its handle before the reply is parsed, so every
                    // reply, good or bad, ends the task.
                    BusinessController.getInstance().stopTaskEx(liFd);
                    if (result != null && !"".equals(result)) {
                        try {
                            JSONObject json = new JSONObject(result);
                            ret = json.optInt("ret");
                            // Any nonzero ret counts as a device-side failure and is reported as a
                            // data error.
                            if (ret != 0) {
                                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONObject jsonContent = json.optJSONObject("content");
                            JSONArray jsonArray = jsonContent.optJSONArray("state");
                            if (jsonArray == null || jsonArray.length() <= 0) {
                                BCLLog.e("jsonArray == null || jsonArray.length() <= 0");
                                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            // Only the first entry of the state array is reported, because the
                            // request asked for a single channel (count 1).
                            Object object = jsonArray.get(0);
                            int state = (Integer) object;
                            getAlterEnableStateCallBack.onSuccess(state);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            });
            // sdkGetConfigEx returns a task handle, or -1 if the request could not be created. The
            // handle must then be started with startTask before any reply arrives.
            long configEx = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70, commonSwitch, messageCallBackController);
            if (configEx == -1) {
                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // startTask returns 0 on success. Any other value means the listener will not be
            // called, so the error is reported here.
            long startTaskEx = BusinessController.getInstance().startTask(configEx);
            if (startTaskEx != 0) {
                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAudioChannelDetails(int offset, TDSDKListener.TDGetAudioChannelDetailsCallBack callback) {

    }

    /**
     * 获取音频采样率信息
     *
     * @param channelNo
     * @param callback
     */
    @Override
    public void getAudioSampleRateWithChannelNo(int channelNo, TDSDKListener.TDGetAudioSampleRateWithChannelNoCallBack callback) {

    }

    /**
     * 获取亮度能力信息
     *
     * @param channelNo
     * @param callback
     */
    @Override
    public void getCGICapabilitiesWithBrightnessChannelNo(int channelNo, TDSDKListener.FilllightCapabilitiesCallback callback) {

    }

    @Override
    public void getCGICapabilitiesWithFilllightChannelNo(int channelNo, TDSDKListener.FilllightCapabilitiesCallback callback) {

    }

    @Override
    public void getCGIDeviceAbility(TDSDKListener.TDGetCGIAbilityCallBack callback) {
        // Always reports success with no ability object. The callback must be non-null, since it
        // is used without a check.
        callback.onSuccess(null);
    }

    @Override
    public void getCgiEnableState(TDSDKListener.TDCgiEnableStateCallBack callback) {

    }

    @Override
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, TDSDKListener.TDGetChanelAlertPlanStatusCallBack callback) {

    }

    /**
     * 获取通道权限
     */
    @Override
    public void getChannelAuth() {
        // Runs as a cold Observable that never emits items. Completing means the authorities were
        // applied; an error triggers the retry logic below.
        final Observable observableNetwork = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                int resultJni = -1;
                // The channel count is fetched with a blocking call only when no positive count is
                // cached. A result of 0 or more stores the count the device returned.
                if (getiChannelCount() <= 0) {
                    ChannelNum channelNumJni = new ChannelNum();
                    resultJni = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 15, channelNumJni);

                    BCLLog.i("channelNumJni.num---" + channelNumJni.num);
                    if (resultJni >= 0) {
                        setiChannelCount(channelNumJni.num);
                    }
                    if (getiChannelCount() <= 0) {
                        BCLLog.e("getiChannelCount() < 0");
                        // Still having no channels is treated as a failure, so the retry logic
                        // resubscribes and the whole block runs again.
                        emitter.onError(new Throwable("getiChannelCount() < 0"));
                        return;
                    }
                }

                // The authority list is built only once, with one entry per channel numbered from
                // 1. Later runs update the existing entries in place.
                if (getChannelAuthList() == null) {
                    List<TDChannelAuth> channelAuthList = new ArrayList<>();
                    for (int i = 1; i <= getiChannelCount(); i++) {
                        TDChannelAuth channelAuth = new TDChannelAuth();
                        channelAuth.setParentId(getProductId());
                        channelAuth.setChannelId(getProductId() + i);
                        channelAuth.setiNum(i);
                        channelAuthList.add(channelAuth);
                    }
                    setChannelAuthList(channelAuthList);
                }
                List<TDChannelAuth> channelAuthList = getChannelAuthList();
                // Each position of the ability array controls one kind of permission. A position
                // beyond the array's length leaves that permission unchanged, except position 5
                // (see below).
                int ability[] = TDCommon.getAblity(getDeviceAuth().getStrAblity());
                //处理语音对讲权限
                if (ability.length > 0) {
                    // The value 1 grants the permission on every channel, and any other value
                    // revokes it on all of them.
                    if (ability[0] == 1) {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtVCAuth(1);
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtVCAuth(0);
                        }
                    }
                }
                //处理声音对讲权限
                if (ability.length > 1) {
                    if (ability[1] == 1) {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtTalkAuth(1);
                        }
                        // Besides the per-channel flags, the talk setting is mirrored onto the
                        // device authority object.
                        getDeviceAuth().setTalkEnable(true);
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtTalkAuth(0);
                        }
                        getDeviceAuth().setTalkEnable(false);
                    }
                }
                //处理实时播放、回放、PTZ
                if (ability.length > 2) {
                    if (ability[2] == 1) {
                        ChannelAuthority channelAuthority = new ChannelAuthority();
                        channelAuthority.setUserName(getUsername());
                        // When position 2 is set, the per-channel rights for this user are read
                        // from the device with a blocking call. Channel i takes entry i of each
                        // returned array.
                        resultJni = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 50, channelAuthority);

                        if (resultJni == 0) {
                            int indexA = 0;
                            for (TDChannelAuth channelAuth : channelAuthList) {

                                // The loop stops at the shorter of the channel list and the
                                // device's array. For example, 8 channels but 4 entries leaves
                                // channels 5 to 8 with their earlier values.
                                if (channelAuthority.getRmtRealplayAuth().length <= indexA) {
                                    break;
                                }
                                // An admin account is granted live view, hard-disk playback and
                                // PTZ control on every channel, whatever the device returned.
                                if (getDeviceAuth().isAdminAuth()) {
                                    channelAuth.setRmtRealplayAuth(1);
                                    channelAuth.setRmtHardplayAuth(1);
                                    channelAuth.setRmtPtzcontrolAuth(1);
                                } else {
                                    channelAuth.setRmtRealplayAuth(channelAuthority.getRmtRealplayAuth()[indexA]);
                                    channelAuth.setRmtHardplayAuth(channelAuthority.getRmtHardplayAuth()[indexA]);
                                    channelAuth.setRmtPtzcontrolAuth(channelAuthority.getRmtPtzcontrolAuth()[indexA]);
                                }
                                indexA++;
                            }
                        } else {
                            // If the authority read fails, every channel is granted all three
                            // rights instead of being denied them.
                            for (TDChannelAuth channelAuth : channelAuthList) {
                                channelAuth.setRmtRealplayAuth(1);
                                channelAuth.setRmtHardplayAuth(1);
                                channelAuth.setRmtPtzcontrolAuth(1);
                            }
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtRealplayAuth(1);
                            channelAuth.setRmtHardplayAuth(1);
                            channelAuth.setRmtPtzcontrolAuth(1);
                        }
                    }

                }
                //处理前向对讲
                if (ability.length > 3) {
                    if (ability[3] == 1) {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtFrontTalkAuth(1);
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtFrontTalkAuth(0);
                        }
                    }
                }

                //处理回放权限
                if (ability.length > 4) {
                    if (ability[4] == 1) {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setPlaybackOneHoleAuth(1);
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setPlaybackOneHoleAuth(0);
                        }
                    }
                }

                //处理码类型
                if (ability.length > 5 && ability[5] == 1) {
                    // Unlike the other flags, the secret type is reset to 0 whenever position 5 is
                    // missing or not 1.
                    getDeviceAuth().setSecretType(1);
                } else {
                    getDeviceAuth().setSecretType(0);
                }

                //处理获取音频采样率
                if (ability.length > 6 && ability[6] == 1) {
                    // Position 6 triggers a separate audio sample rate query; its result is not
                    // waited for here.
                    getAudioSampleRate();
                }

                //处理是否通信协议
                if (ability.length > 7 && ability[7] == 1) {
                    getDeviceAuth().setNewWgProtocol(true);
                    // Position 7 marks the device as using the new protocol and then queries its
                    // host enable ability.
                    getHostEnableAbility();
                }
                emitter.onComplete();
            }
        });
        // Each error is zipped with the next tick of a one-second interval, so retries are spaced
        // at least a second apart. Any emitted value only signals retryWhen to resubscribe.
        // Because the source emits no items, the three-second timeout ends the whole attempt with
        // an error if it has not completed within three seconds of subscribing.
        observableNetwork.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return observable.zipWith(Observable.interval(1, TimeUnit.SECONDS), new BiFunction<Throwable, Long, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Long aLong) throws Exception {
                        return Observable.timer(aLong, TimeUnit.SECONDS);
                    }
                });
            }
        }).timeout(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept in the composite so it can be disposed of from outside
                // this method.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(Object value) {
            }

            @Override
            public void onError(Throwable e) {
                // Failures, including the timeout, are only logged; no caller is notified.
                BCLLog.e(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getChannelAuthList(TDSDKListener.TDGetChannelAuthListCallBack callback) {

    }


    /**
     * 获取通道自动维护能力
     */
    @Override
    public void getChannelAutoMaintainAbility(int channelNo, TDSDKListener.TDGetChannelMaintainCallBack callback) {
        if (callback != null) {
            // Always reports "not supported" with its code and name. A null callback is simply
            // ignored.
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue(),
                    TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getName());
        }
    }

    @Override
    public void getChannelAutoWeekMaintainAbility(int channelNo, TDSDKListener.TDGetChannelMaintainCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue(),
                    TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getName());
        }
    }

    @Override
    public Map<Integer, TDChannel> getChannelInfos() {
        return null;
    }

    @Override
    public String getChannelIotIdByNum(int channelNo) {
        return null;
    }

    /**
     * 获取设备的某个通道名
     *
     * @param channelNo
     * @param callback
     */
    @Override
    public void getChannelName(int channelNo, final TDSDKListener.TDGetChannelsNameCallback callback) {
        final TDSDKListener.TDGetChannelsNameCallback getChannelsNameCallback = callback;
        if (getChannelsNameCallback == null) {
            BCLLog.e("getChannelsNameCallback == null");
            return;
        }
        // Negative channel numbers, an offline device and a missing logon handle are all reported
        // as not-online. Channel 0 is not rejected here.
        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ChannelCaption channelCaption = new ChannelCaption();
        // Blocking read: by the time it returns, the caption object is filled and the result is
        // reported on the calling thread.
        int resultJni = BusinessController.getInstance().sdkGetConfig(getLogonFd(), channelNo,
                9, channelCaption);
        if (resultJni >= 0) {
            String capString = null;
            try {
                // Caption bytes are decoded as UTF-8 when they pass the UTF-8 check, and as GB2312
                // otherwise. Surrounding whitespace is then trimmed.
                if (CommonUtil.isUTF8(channelCaption.getCaptionByte())) {
                    capString = new String(channelCaption.getCaptionByte(), StandardCharsets.UTF_8);
                } else {
                    capString = new String(channelCaption.getCaptionByte(), "GB2312");
                }
                capString = capString.trim();
            } catch (UnsupportedEncodingException e) {
                // If the charset is unavailable, the caption stays null and success is still
                // reported with null.
                e.printStackTrace();
            }
            // Any result of 0 or more counts as success; the specific negative codes below map to
            // SDK error codes.
            getChannelsNameCallback.onSuccess(capString);
        } else if (resultJni == -2) {
            // -2 maps to "not supported" and -3 to "no agreement". Every other negative result
            // becomes a request error.
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (resultJni == -3) {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    @Override
    public void getChannelNum(final TDSDKListener.TDGetChannelNumCallback callback) {
        final TDSDKListener.TDGetChannelNumCallback getChannelNumCallback = callback;
        if (getChannelNumCallback == null) {
            BCLLog.e("getChannelNumCallback == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ChannelNum channelNum = new ChannelNum();

        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String result, int what, int arg) {
                // The task is stopped before the reply is parsed, so a reply always ends the task.
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    if (result == null || "".equals(result)) {
                        BCLLog.e("MessageNotify buf == null");
                        getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // Any non-negative ret is treated as success, and the channel count is read
                    // from the count field.
                    if (ret >= 0) {
                        int count = jsonObject.getInt("count");
                        getChannelNumCallback.onSuccess(count);
                    } else {
                        getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        // Same two-step native pattern as the other async queries: create the request (-1 means
        // failure), then start it, where 0 means started.
        long getChannelNumFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 15, channelNum, messageCallBackController);
        if (getChannelNumFd == -1) {
            BCLLog.e("getChannelNumFd == -1");
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTaskEx = BusinessController.getInstance().startTask(getChannelNumFd);
        if (startTaskEx != 0) {
            BCLLog.e("getChannelNumFd!startTask");
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        // A cached positive count is reported at once, without waiting for the reply from the task
        // just started.
        if (getiChannelCount() > 0) {
            getChannelNumCallback.onSuccess(getiChannelCount());
        }
    }

    @Override
    public void getChannelSN(int channelNo, TDSDKListener.TDChannelSNCallback callback) {
        if (callback == null) {
            return;
        }
        // Always reports an empty serial number. A null callback is simply ignored.
        callback.onSuccess("");
    }

    @Override
    public void getChannelSystemAutoMaintain(int channelNo, TDSDKListener.TDChannelSystemAutoMaintainCallBack callback) {
        if (callback != null) {
            callback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue(),
                    TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getName());
        }
    }

    @Override
    public void getChannelVersion(int channelNo, TDSDKListener.TDGetDeviceKernelVersionCallBack callback) {

    }


    /**
     * 获取设备的通道状态
     *
     * @param callback
     */
    @Override
    public void getChannelsStatus(final TDSDKListener.TDGetChannelsStatusCallback callback) {
        final TDSDKListener.TDGetChannelsStatusCallback getChannelsStatusCallback = callback;
        if (getChannelsStatusCallback == null) {
            BCLLog.e("getChannelsStatusCallback == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Shared between the request and the listener: the native call receives it, and the
        // listener overwrites its channel, stream and state values from the JSON reply.
        final ChannelStatus channelStatus = new ChannelStatus();

        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String result, int what, int arg) {
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    if (result == null || "".equals(result)) {
                        BCLLog.e("MessageNotify buf == null");
                        getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // Only ret 0 is success here, unlike getChannelNum, which accepts any
                    // non-negative ret.
                    if (ret == 0) {
                        int streamType = jsonObject.getInt("stream");
                        int channel = jsonObject.getInt("channel");
                        channelStatus.setChannel(channel);
                        channelStatus.setStreamType(streamType);
                        JSONArray jsonArray = jsonObject.getJSONArray("statenable");
                        if (jsonArray == null) {
                            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        // The raw state codes are copied into an int array, one entry per channel
                        // in reply order.
                        int[] state = new int[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            state[i] = jsonArray.getInt(i);
                        }
                        channelStatus.setChnState(state);
                        if (channelStatus.getChnState().length <= 0) {
                            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                            return;
                        }
                        List<TDChannelStatus> list = new ArrayList<>();
                        int channelNum = channelStatus.getChnState().length;
                        // A cached positive channel count takes precedence over the length of the
                        // state array as the number of channels reported.
                        if (getiChannelCount() > 0) {
                            channelNum = getiChannelCount();
                        }
                        for (int i = 0; i < channelNum; i++) {
                            TDChannelStatus info = new TDChannelStatus();
                            info.setChannelNo(i + 1);
                            SDKMacro.TDChannelStatusType status;
                            // Codes 1 and 10 both mean online, 2 means free, and anything else
                            // means offline. For example, [1, 2, 0] with no cached count gives
                            // channel 1 online, channel 2 free and channel 3 offline.
                            if (channelStatus.getChnState()[i] == 1) {
                                status = SDKMacro.TDChannelStatusType.TDChanneOnLine;
                            } else if (channelStatus.getChnState()[i] == 10) {
                                status = SDKMacro.TDChannelStatusType.TDChanneOnLine;
                            } else if (channelStatus.getChnState()[i] == 2) {
                                status = SDKMacro.TDChannelStatusType.TDChanneFree;
                            } else {
                                status = SDKMacro.TDChannelStatusType.TDChanneOffLine;
                            }
                            info.setStatus(status.getType());
                            // The raw state code is kept as the sub-status, so callers can still
                            // tell a code 1 online channel from a code 10 one.
                            info.setSubStatus(channelStatus.getChnState()[i]);
                            list.add(info);
                        }
                        getChannelsStatusCallback.onSuccess(list);
                    } else {
                        // On a nonzero ret the error comes from the native layer's last error
                        // code, not from the reply itself.
                        int codeError = BusinessController.getInstance().getLastErrorCode();
                        getChannelsStatusCallback.onError(codeError);
                    }
                } catch (JSONException e) {
                    BCLLog.d("JSONException e error ");
                    e.printStackTrace();
                    getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        });
        // Starts the async status query through the same create-then-start pattern. Errors in
        // either step are reported directly, and the listener handles everything else.
        long getChannelStatusFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 30, channelStatus, messageCallBackController);
        if (getChannelStatusFd == -1) {
            BCLLog.e("getChannelStatusFd == -1");
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTaskEx = BusinessController.getInstance().startTask(getChannelStatusFd);
        if (startTaskEx != 0) {
            BCLLog.e("getChannelStatusFd!startTask");
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }
}
