/*
 * Adds devices to the user's account and parses login replies. Ali-type hosts are bound through an
 * Rx pipeline that has a 10-second timeout and a retry rule. Other hosts first have their
 * activation state queried, and the reply decides the next step: report that the device is not
 * activated, ask for a password, bind at once with the AP password, or bind again in retry mode.
 * Hosts that wait for activation or a password are kept in bindingHosts or hostMap, keyed by QR
 * code, so a later step can find them. Every outcome goes back through the caller's listener, and
 * a null listener ends most flows without any callback.
 *
 * Runs the SDK's setup, login, device-add and alarm-picture flows and reports each result to an
 * OpenListener callback. The add flow tries each product key in turn with the list form of
 * doGetAliDeviceState. The single-key form asks TDDataSDK whether the device is online, using the
 * area code of the selected country, and passes an online device to bindDevice.
 * dealBindOnSuccessResult turns the bind reply into a success or an ErrorMessage, and a successful
 * bind clears the QR-code-keyed caches. downloadAlarmPic first checks the alarm's URL and falls
 * back to loading the picture from the device.
 *
 * Turns alarm payloads (single Ali event strings, Ali and Pro alarm list JSON) into OpenAlarm
 * records, maps country and host data into SDK types, and fetches alarm pictures. The picture path
 * runs getAlarmPicNameWithChannelNo, which asks the device for a picture name in a one-minute
 * window around the alarm, then downloadAlarmPicWithIotIdAndPicName, which downloads by name with
 * timed retries on an RxJava pipeline. downloadProAlarmPic instead picks between a picture server
 * and the device, depending on whether the alarm carries picture IDs. All results and failures go
 * back through OpenListener.StringResultListener callbacks rather than return values.
 *
 * Bridges SDK callers to a device cloud backend and a P2P path, turning raw backend replies into
 * the SDK's own channel, alarm and error types. Requests go out through TDAPIClientBase's shared
 * instance, and their callbacks parse JSON or result strings before calling the caller's
 * OpenListener. Each public-facing step validates its inputs first and reports failures through
 * the listener's onError rather than by throwing. Shared state is kept in fields: a lazily built
 * date format used to turn alarm time bounds into epoch milliseconds, and a country that must be
 * set before device state can be queried. Helpers at the end resolve storage paths, load the
 * country by reflection, and pull values out of backend strings.
 *
 * Wraps device, account and alarm operations for the SDK layer over two back ends. TDAPIClientBase
 * calls answer with a result map, where a "code" of 200 means success. TDDataSDK calls answer with
 * a JSON string parsed into VOResult, where a ret of 0 means success. Each operation checks its
 * listener, the application context and the stored UserInfo before calling out, reports failure as
 * an ErrorMessage constant on an OpenListener callback, and logs the failing map or code. Some
 * operations are returned as RxJava Observables that do nothing until subscribed. User names move
 * between a plain form and a form carrying the app suffix from LocalUtils.
 *
 * Sends the SDK's public calls for binding devices, creating and destroying devices and players,
 * listing devices, fetching alarms and listing channels to lower-level singletons (TDDeviceManage,
 * TDPlayerManage, TDAPIClientBase, TDDataSDK, TDRequestModel). It turns their results into
 * OpenDevice, OpenPlayer and OpenHost objects, or into ErrorMessage callbacks. Binding by QR code
 * goes through parsing, a login check, a permission query and host expansion. It then takes either
 * the Wi-Fi status path or a walk over candidate hosts. The device list zips two sync streams into
 * one list, and the alarm and channel queries choose a helper by the host's connect type. Most
 * results arrive through listeners, while the create and get methods return null on failure.
 *
 * Serves as the SDK's public entry point, checking each request and handing it to a lower layer
 * before reporting back through an OpenListener callback. The lower layer depends on the call and,
 * for alarms and devices, on connect type: TDDataSDK for the pro path, TDAPIClientBase for the ALI
 * alarm path, and a class loaded by name for ALI push init. The shared fields work as follows:
 * initSDK stores the caller's country, setDevicePassword looks up hosts by strId in bindingHosts
 * and hostMap, and the executor runs the blocking file conversion. Both login methods first make
 * the selected country match the requested one through setCountry, and only then log in.
 */
package com.mobile.opensdk.manager;
import android.content.Context;
import android.text.TextUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.CGIModifyPwdActiveBean;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.http.TDRequestModel;
import com.mobile.opensdk.po.CheckDeviceActiveBean;
import com.mobile.opensdk.po.LoginRetBean;
import com.mobile.opensdk.po.UserInfo;
import com.mobile.opensdk.po.UIMacro;
import com.mobile.opensdk.sdk.OpenDevice;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.HttpUrlUtil;
import com.mobile.opensdk.util.LoginUtils;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.opensdk.util.PushUtil;
import com.mobile.opensdk.util.TDOpenAddWiFiUtil;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.bean.VOResult;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.tddatasdk.util.JsonUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.basesdk.callback.TDLoginCallback;
import com.mobile.jni.DevSNEncryptJNI;
import com.mobile.opensdk.bean.OpenAlarm;
import com.mobile.opensdk.bean.OpenPushConfig;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.wiget.BusinessController;
import io.reactivex.Observer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import org.json.JSONException;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.mobile.basesdk.bean.TDCountry;
import com.mobile.opensdk.config.Enum.AlarmType;
import com.mobile.opensdk.config.Enum.IntelAlarmSubType;
import com.mobile.opensdk.config.Enum.SysAlarmSubType;
import com.mobile.opensdk.po.PoAlarm;
import com.mobile.opensdk.po.PoAlarmInfo;
import com.mobile.opensdk.po.PoAlarmList;
import com.mobile.opensdk.po.PoAlarmListResult;
import com.mobile.opensdk.po.PoProAlarmInfo;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import android.os.Environment;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.po.QRCodeParseResult;
import com.mobile.opensdk.util.PermissionUtils;
import com.mobile.tddatasdk.bean.Channel;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.blankj.utilcode.util.AppUtils;
import com.mobile.basesdk.bean.CertInfo;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.network.OkHttpTool;
import com.mobile.opensdk.po.OpenInitSDKResult;
import com.mobile.opensdk.po.UserDevice;
import com.mobile.opensdk.util.PhoneUtil;
import com.mobile.opensdk.util.SystemUtil;
import com.mobile.tddatasdk.business.TDDataBusinessController;
import com.mobile.tdp2pprosdk.P2PProHttpClient;
import com.mobile.tdp2pprosdk.bean.P2PProError;
import com.mobile.tdp2pprosdk.callback.TDProInvokeServiceCallback;
import com.mobile.opensdk.po.PoVideoLimit;
import com.mobile.basesdk.businness.TDBasePlayerInfo;
import com.mobile.opensdk.imp.OpenDeviceImp;
import com.mobile.opensdk.imp.OpenPlayerImp;
import com.mobile.opensdk.sdk.OpenPlayer;
import com.mobile.opensdk.util.PkUtils;
import com.mobile.basesdk.bean.TDPushConfig;
import com.mobile.basesdk.callback.TDLogoutCallback;
import com.mobile.basesdk.config.Enum.ConnType;
import com.mobile.opensdk.config.Enum.LogLevel;
import com.mobile.opensdk.config.Enum.ShowLogType;
import com.dranonix.bclloglibrary.logprint.BCLLogPrinter;

/**
 * Built only by the private constructor and shared through the public static instance field, so
 * every add flow works on the same two host maps, the same bindState and the same executor.
 */
public class OpenSDKManager {

    public static OpenSDKManager instance;

    /**
     * Add-mode values 0 and 1.
     */
    public static final int MODE_ADD_AUTO = 0;
    public static final int MODE_ADD_MANUAL = 1;

    /**
     * Values for bindState; bindAliDevice writes IDLE when it starts, when it completes, and on a
     * reported error.
     */
    public static final int BIND_STATE_IDLE = 0;
    public static final int BIND_STATE_BINDING = 1;

    /**
     * Values for the bindMode argument of bindP2PDevice: P2P and RETRY take the listener-based
     * addHostById path and WIFI takes the password overload; any other value matches neither
     * branch, so no call is made.
     */
    public static final int BIND_MODE_P2P = 1;
    public static final int BIND_MODE_WIFI = 2;
    public static final int BIND_MODE_RETRY = 3;
    public static final int BIND_MODE_FALLBACK = 4;
    /**
     * Has the same value 1 as BIND_MODE_P2P, so comparing against either constant matches both.
     */
    public static final int BIND_MODE_ALI = 1;

    /**
     * Created on first use by getAliAlarmList and reused afterwards, so every later call parses
     * with the same pattern and the default locale.
     */
    public SimpleDateFormat dateFormat;

    /**
     * When set, its code is the area code for device status queries. When null,
     * doGetAliDeviceState sends an empty area code.
     *
     * Must be non-null before getAliDeviceState will query anything; while it is null, that method
     * reports the device as not online.
     *
     * Set by initSDK to the caller's OpenCountry before any network call, so it stays set even
     * when fetching the host URL later fails.
     */
    public OpenCountry country;

    public String logTagPrefix = "OpenSDK_";

    /**
     * Set once in the constructor and final afterwards.
     */
    public final String domainSuffix;

    /**
     * 未激活的设备
     *
     * Hosts keyed by QR code string. delAddHostCache removes an entry after a bind succeeds, and
     * each map is null-checked before use.
     *
     * Checked first by setDevicePassword; a hit binds with mode 1 and leaves the Host's stored
     * password unchanged.
     */
    public HashMap<String, Host> bindingHosts;

    /**
     * 添加设备 hostMap 为了输入密码使用
     *
     * Also keyed by QR code. dealBindOnSuccessResult stores the host here when the bind reply is
     * 1004, so a later retry can find it by QR code.
     *
     * Checked second by setDevicePassword; a hit writes the new password into the Host, then binds
     * with mode 2.
     */
    public HashMap<String, Host> hostMap;

    public int bindState;

    /**
     * Single-thread executor: submitted tasks run one at a time, in the order they were submitted.
     *
     * Runs transformSdvToMp4's conversion off the caller's thread; that method's listener is
     * therefore called on an executor thread.
     */
    public ExecutorService executor;
	public HashMap<String, Host> hostCache;

    /**
     * Sets up empty host maps and an idle bind state.
     */
    private OpenSDKManager() {
        domainSuffix = ".opensdk.com";
        bindingHosts = new HashMap<>();
        hostMap = new HashMap<>();
        bindState = BIND_STATE_IDLE;
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 激活设备
     */
    final void activeDevice(final Host host , final OpenHost openHost, final String devicePassword, final OpenListener.AddDeviceListener listener){
        // With no listener nothing can be reported, so the method returns before doing any work;
        // the later failures are all routed to onActiveDeviceError.
        if(listener == null){
            OpenLogUtil.e("activeDevice: listener is null");
            return;
        }

        if(host == null){
            OpenLogUtil.e("activeDevice: host is null");
            onActiveDeviceError(host, openHost, listener);
            return;
        }

        if(openHost == null){
            OpenLogUtil.e("activeDevice: openHost is null");
            listener.onSuccess(openHost);
            onActiveDeviceError(host, openHost, listener);
            return;
        }


        // If the SDK already knows this device and it is not logged on, the existing OpenDevice is
        // destroyed before a new P2PPRO connection is created for activation.
        TDDeviceBaseInfo tdDeviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfo(host.getStrId());
        OpenDevice tmpOpenDevice = getOpenDevice(host.getStrId());
        if (tdDeviceBaseInfo != null && tdDeviceBaseInfo.getIsOnline() != TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue()){
            destroyDevice(tmpOpenDevice);
        }


        // If no connection can be created, the method returns without calling the listener.
        final OpenDevice openDevice = createDevice(host.getStrId(),TDEnumeration.ConnType.P2PPRO.getValue());
        if (openDevice == null){
            OpenLogUtil.e("activeDevice openDevice == null");
            return;
        }
        // The password, the user name and the user level each go through getencryptPwd before they
        // are placed in the activation bean.
        String strPwd = getencryptPwd(devicePassword);
        CGIModifyPwdActiveBean mCgiModifyPwdActiveBean = new CGIModifyPwdActiveBean();
        mCgiModifyPwdActiveBean.setPassword(strPwd);
        mCgiModifyPwdActiveBean.setUserName(getencryptPwd("Admin"));
        mCgiModifyPwdActiveBean.setUserLevel(getencryptPwd("Administrator"));
        BCLLog.a("[setIpcPasswordToActive] - modify device Password");
        // The device info is looked up again after createDevice; if it is missing, the failure is
        // reported through onActiveDeviceError.
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(host.getStrId());
        if(deviceInfo == null){
            OpenLogUtil.e("activeDevice:deviceInfo is null");
            onActiveDeviceError(host, openHost, listener);
            return;
        }
        deviceInfo.setDevicePasswordToActive(mCgiModifyPwdActiveBean, new TDSDKListener.TDModifyWfiPwdCallBack() {
            @Override
            public void onSuccess() {
                // Once the new password is accepted, the caller is notified first, and then the
                // connection created above is released.
                listener.onSuccess(openHost);
                OpenSDKManager.this.destroyDevice(openDevice);
            }

            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("setDevicePasswordToActive error :"+ errorCode);
                onActiveDeviceError(host, openHost, listener);
            }
        });

    }

    /**
     * Turns the callback from addAliHostById into emitter events. Known errors become Throwables
     * whose message is a TDMessageCode name, so bindAliDevice's doOnError can map them back. For
     * example, ErrorMessage_DeviceBindByOther becomes TD_ALI_DEVICE_BIND_BY_OTHER, which maps back
     * to ErrorMessage_DeviceBindByOther.
     */
    private void addAliHost(final OpenHost openHost, String productKey, String deviceName,  final OpenListener.AddDeviceListener listener, final ObservableEmitter<Object> emitter) {
        addAliHostById(openHost, productKey, deviceName, new OpenListener.StringResultListener() {
            @Override
            public void onError(ErrorMessage mes) {
                OpenLogUtil.d("[bindSubDevices] devInfoSave startBind onFailed:" + mes);

                if(mes == ErrorMessage.ErrorMessage_DeviceNotInWindow){
                    emitter.onError(new Throwable(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getName()));
                }else if(mes == ErrorMessage.ErrorMessage_DeviceBindByOther){
                    emitter.onError(new Throwable(TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getName()));
                }else{
                    // Any other error is carried only by its description text; doOnError
                    // recognises DeviceNotFind from that text and treats the rest as a generic
                    // bind error.
                    emitter.onError(new Throwable(mes.getDes()));
                }
            }

            @Override
            public void onSuccess(String deviceCaption) {
                OpenLogUtil.d("[bindSubDevices] devInfoSave startBind onSuccess");
                if(listener != null){
                    openHost.setStrCaption(deviceCaption);
                    listener.onSuccess(openHost);
                }

                // The emitter completes even when no listener was given, so the pipeline always
                // terminates on success.
                emitter.onComplete();
            }
        });
    }

    private void addAliHostById(final OpenHost host, final String pk, final String deviceName,
                                final OpenListener.StringResultListener listener){
        // A null host or a null listener ends the call with no callback, so the emitter in
        // addAliHost gets no event and only the timeout in bindAliDevice ends that attempt.
        if (host == null) {
            OpenLogUtil.e("host == null");
            return;
        }
        final String deviceCaption = host.getStrCaption();
        if (listener == null) {
            return;
        }

        // The product key, the device name and the caption taken from the host must all be
        // non-empty; otherwise the result is ParamError and no bind request is sent.
        if(TextUtils.isEmpty(pk) || TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceCaption)){
            OpenLogUtil.e("TextUtils.isEmpty(pk) || TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(strCaption)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }

        // The outcome arrives through BindDeviceCallback, which gets this manager, the
        // listener, the host, the caption, the device name and the product key.
        TDAPIClientBase.getInstance().bindDevice(pk, deviceName,
                new BindDeviceCallback(this, listener, host, deviceCaption, deviceName, pk));
    }

    /**
     * The OpenHost reported to the caller takes its caption from the Host and its serial from sn;
     * on success, addAliHost overwrites the caption with the one the bind returns.
     */
    private void bindAliDevice(final Host host, final String productKey, final String deviceName, String sn, final OpenListener.AddDeviceListener listener){
        OpenLogUtil.d("[bindSubDevices] devInfoSave startBind");

        if(listener == null){
            return;
        }

        if(host == null){
            OpenLogUtil.e("bindAliDevice host is null");

            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
            return;
        }

        final OpenHost openHost = new OpenHost();
        openHost.setStrCaption(host.getStrCaption());
        openHost.setSn(sn);

        bindState = BIND_STATE_IDLE;
        // Each subscription runs addAliHost once. If no event arrives within 10 seconds (timed on
        // the computation scheduler), the stream switches to an error with the message "TIME OUT".
        // RetryWithDelayFunction then decides whether to subscribe again. Errors that pass the retry
        // are handled on the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> subscriber) throws Exception {
                OpenLogUtil.d("[bindSubDevices] devInfoSave startBind subscribe");
                addAliHost(openHost, productKey, deviceName, listener,subscriber);
            }
        }).timeout(10, TimeUnit.SECONDS, Schedulers.computation(), Observable.error(new Throwable("TIME OUT")))
                .retryWhen(new RetryWithDelayFunction(this, openHost, productKey, deviceName))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OpenLogUtil.d("[bindSubDevices] devInfoSave alidoOnError");
                        if(listener != null){
                            String mes = throwable.getMessage();
                            ErrorMessage errorMessage = ErrorMessage.ErrorMessage_DeviceBindError;

                            // Maps the error message back to an ErrorMessage. A "TIME OUT"
                            // message, or any text not matched here, stays as DeviceBindError.
                            if(TextUtils.equals(mes, TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getName())){
                                errorMessage = ErrorMessage.ErrorMessage_DeviceNotInWindow;
                            }else if(TextUtils.equals(mes, TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getName())){
                                errorMessage = ErrorMessage.ErrorMessage_DeviceBindByOther;
                            }else  if(TextUtils.equals(mes, ErrorMessage.ErrorMessage_DeviceNotFind.getDes())){
                                errorMessage = ErrorMessage.ErrorMessage_DeviceNotFind;
                            }

                            OpenLogUtil.e("bindDevice:accept:"+mes);
                            listener.onError(errorMessage, null);
                            // In this error path, bindState is reset only when a listener exists.
                            bindState = BIND_STATE_IDLE;
                        }
                    }
                })
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object user) throws Exception {

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        bindState = BIND_STATE_IDLE;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object baseUserListResultBean) {
                    }
                }, new Consumer<Throwable>() {
                    // Passing an error consumer to subscribe means a failed bind ends here, so
                    // RxJava does not raise it as an unhandled error.
                    @Override
                    public void accept(Throwable e) {

                    }
                });
    }


    /**
     * 绑定设备
     * @param sn 设备编码
     */
    private void bindDevice(Host host, final String sn,final ArrayList<Integer> addDeviceMode, final OpenListener.AddDeviceListener listener){
        // Checks the listener, the host and the serial number in that order. A missing host or
        // serial is reported as a bind error; a missing listener is only logged.
        if(listener == null){
            OpenLogUtil.e("bindDevice listener is null");
            return;
        }

        if(host == null){
            OpenLogUtil.e("bindDevice host is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
            return;
        }
        if(StringUtils.isEmpty(sn)){
            OpenLogUtil.e("bindDevice sn is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
            return;
        }
        // Ali-type hosts are bound directly; every other connection type first has its activation
        // and password state checked.
        if (host.getiConnType() == com.mobile.basesdk.config.Enum.ConnType.ALI.getValue()) {
            bindAliDevice(host, host.getProductKey(), host.getDeviceName(), sn, listener);
        } else {
            checkDevicePassword(host, addDeviceMode, listener);
        }
    }



    /**
     * 绑定P2P设备
     * @param bindMode 绑定方式
     * @param pwd 设备密码
     */
    private void bindP2PDevice(final Host host, final OpenListener.AddDeviceListener listener, final int bindMode, String pwd) {
        // Starts the bind that matches bindMode. A null pwd is allowed on the P2P and RETRY path,
        // and checkDevicePassword passes null for RETRY.
        if(listener == null){
            OpenLogUtil.e("bindP2PDevice...listener == null");
            return;
        }
        if(host == null){
            OpenLogUtil.e("bindP2PDevice...host == null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
            return;
        }
        //============= begin ======  Start adding devices====================

        if(bindMode == BIND_MODE_RETRY||bindMode == BIND_MODE_P2P) {
            OpenLogUtil.i("bindP2PDevice...sn = "+host.getStrId()+", dn = "+host.getDeviceName()+", iConnType = "+ host.getiConnType());
            // The mode and password travel inside P2pBindListener, so it knows which kind of bind
            // it is answering.
            TDDataSDK.getInstance().addHostById(host, new P2pBindListener(this, host, bindMode, pwd, listener));
        }else if(bindMode == BIND_MODE_WIFI){
            // Wi-Fi devices are added with the AP password. Both failure overloads report
            // DeviceBindError, and a success is handled with the serial number returned by the
            // SDK.
            TDDataSDK.getInstance().addHostById(host, pwd, new TDDataSDKLisenter.ListenerEx() {
                @Override
                public void onFailed(int i) {
                    listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
                    OpenLogUtil.a("Add device - binding P2P device failed onFailed outbound errorCode:" + i);
                    OpenLogUtil.a("Add device==================End of adding device==================");

                }

                @Override
                public void onSuccess(String strSn) {
                    dealBindOnSuccessResult(strSn, host, listener);
                }

                @Override
                public void onFailed(int i, String s) {
                    OpenLogUtil.a("Add device - binding P2P device failed onFailed outbound errorCode:" + i+"--mes:"+s);
                    listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
                }
            });
        }

        //============= end ======  adding devices====================
    }

    /**
     * 解析登入返回结果
     * @param context
     * @param bufeer
     */
    private void analysisLogin(Context context, String bufeer, OpenListener.Listener listener){
        // bufToLoginRetBean returns null when it cannot parse the reply; getErrorMes decides
        // whether the reply counts as a failure, and the content is read only when no error is
        // returned.
        if(listener == null){
            OpenLogUtil.e("analysisLogin listener is null");
            return;
        }

        LoginRetBean<Object> bean = bufToLoginRetBean(bufeer);
        ErrorMessage errorMessage = getErrorMes(bean);
        if (errorMessage == null){
            Object content = bean.getTdResult().getContent();
            // Only UserInfo content is saved and used for push registration with its session id. A
            // registration failure is caught and only logged, so the login still succeeds.
            if (content instanceof UserInfo){
                UserInfo userInfo = (UserInfo) content;
                LoginUtils.saveUserInfo(context,userInfo);
                try {
                    PushUtil.registerJPush(OpenAppUtil.getApplicationContext(),userInfo.getSId());
                }catch (Throwable throwable){
                    OpenLogUtil.e("registerJPush:onError:"+throwable.getMessage());
                }
            }
            // Success is reported even when the content is not a UserInfo.
            listener.onSuccess();
        }else{
            listener.onError(errorMessage);
        }
    }

    /**
     * aliResult is read with optInt, so a missing key gives 0. tdResult is read as a string and
     * parsed by getTdLoginResultByString. Any exception, such as malformed JSON, makes the method
     * return null.
     */
    private LoginRetBean<Object> bufToLoginRetBean(String buffer){
        try {
            LoginRetBean<Object> bean = new LoginRetBean<>();

            JSONObject recordJson = new JSONObject(buffer);

            bean.setAliResult(recordJson.optInt("aliResult"));
            bean.setTdResult(getTdLoginResultByString(recordJson.optString("tdResult")));
            return bean;
        }catch (Exception e){
            OpenLogUtil.e("bufToLoginRetBean :"+e.getMessage());
            return null;
        }

    }


    /**
     * Looks up the device's activation and ownership state and decides the next step. Nothing is
     * reported when the listener is null; a null host is reported as a bind error.
     */
    private void checkDevicePassword(Host host, final ArrayList<Integer> addDeviceMode, final OpenListener.AddDeviceListener listener){
        if(listener == null){
            OpenLogUtil.e("checkDevicePassword...listener == null");
            return;
        }

        if(host == null){
            OpenLogUtil.e("checkDevicePassword...host == null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
            return;
        }

        // The cached add entry for this QR code is removed before the query.
        delAddHostCache(host.getStrQrcode());
        final Host finalHost = host;
        TDDataSDK.getInstance().checkDevicePassword(host.getStrId(), new TDDataSDKLisenter.listener(){
            @Override
            public void onFailed(int i) {
                OpenLogUtil.e("checkDevicePassword:"+i );
                listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
            }

            @Override
            public void onSuccess(String tdDeviceInfo) {
                // Parses the SDK's JSON reply; a reply that cannot be parsed gives null and is
                // reported as a bind error.
                VOResult<CheckDeviceActiveBean> activeRetBean = JsonUtil.formatObject(tdDeviceInfo, new TypeToken<VOResult<CheckDeviceActiveBean>>() {
                });

                if (activeRetBean == null){
                    OpenLogUtil.e("checkDevicePassword activeBeanRet is null");
                    listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
                    return;
                }
                if (activeRetBean.getRet() == 0){
                    CheckDeviceActiveBean activeBean = activeRetBean.getContent();
                    if (activeBean == null){
                        OpenLogUtil.e("checkDevicePassword activeBean is null");
                        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
                        return;
                    }

                    // A device whose mode is not among the requested add modes is reported as not
                    // found, even though the query succeeded.
                    if(!OpenAppUtil.checkAddDeviceMode(activeBean.getMode(), addDeviceMode)){
                        listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind, null);
                        return;
                    }

                    // An empty owner id means the device is free. active 0 means it is kept in
                    // bindingHosts and reported as not activated; active 1 leads to a bind or a
                    // password prompt; any other value is a bind error.
                    if(StringUtils.isEmpty(activeBean.getOwnerId())){
                        if (activeBean.getActive() == 0){
                            bindingHosts.put(finalHost.getStrQrcode(), finalHost);
                            listener.onError(ErrorMessage.ErrorMessage_DeviceHasNotActived, null);
                        } else if (activeBean.getActive() == 1){
                            // A Wi-Fi device with active 1 is bound straight away with its AP
                            // password, which is also stored on the host. Other devices are kept
                            // in hostMap and the caller is told that a password is needed.
                            boolean isWifi = OpenAppUtil.isWifi(finalHost.getStrQrcode());
                            if (isWifi){
                                OpenLogUtil.e("checkDevicePassword wifi device");
                                String apPassword = TDOpenAddWiFiUtil.getInstance().getStrAPPwd(finalHost.getStrQrcode());
                                finalHost.setPassword(apPassword);
                                bindP2PDevice(finalHost, listener, BIND_MODE_WIFI, apPassword);
                            }else {
                                hostMap.put(finalHost.getStrQrcode(), finalHost);
                                listener.onError(ErrorMessage.ErrorMessage_DeviceNeedCheckPwd, null);
                            }

                        }else {
                            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
                            OpenLogUtil.e("checkDevicePassword error active value");
                        }
                    }else {
                        // Only the owner caption, passed through reductionUserName, goes to the
                        // log; the caller gets just DeviceBindByOther.
                        OpenLogUtil.e("checkDevicePassword is bind by other:"+reductionUserName(activeBean.getOwnerCaption()));
                        listener.onError(ErrorMessage.ErrorMessage_DeviceBindByOther, null);
                    }

                }else {
                    // A non-zero ret is mapped as follows: 105 becomes not online, 6002 becomes
                    // not found, 10010 starts a bind in retry mode with no password, and 2001 or
                    // any other value becomes a bind error. The ret value is logged in every case,
                    // including 10010.
                    int ret = activeRetBean.getRet();
                    if (ret == UIMacro.ERROR_P2PPRO_DEV_NOT_ONLINE){
                        listener.onError(ErrorMessage.ErrorMessage_SDK_DEVICE_NOT_ONLINE, null);
                    }else if (ret == UIMacro.ERROR_P2PPRO_DEV_NOT_CHECK_ACTIVATION){
                        bindP2PDevice(finalHost, listener, BIND_MODE_RETRY, null);
                    }else if (ret == UIMacro.ERROR_P2PPRO_DEV_NOT_EXIST){
                        listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind, null);
                    }else if (ret == UIMacro.ERROR_P2PPRO_DEVICE_TIMEOUT){
                        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
                        OpenLogUtil.e("checkDevicePassword time out");
                    }else {
                        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
                    }
                    OpenLogUtil.e("checkDevicePassword error :ret->" + ret);
                }
            }
        });

    }

    /**
     * Emits the url and then completes when the url is non-empty and HttpUrlUtil reports it as
     * connectable. Otherwise it signals an error whose Throwable has no message. A null emitter
     * makes it return with no event.
     */
    private void checkHttpUrlConnectable(String url, ObservableEmitter<String> emitter){
        if(emitter == null){
            return;
        }

        if(!TextUtils.isEmpty(url) && HttpUrlUtil.checkHttpUrlConnectable(url)){
            emitter.onNext(url);
            emitter.onComplete();
            return;
        }
        emitter.onError(new Throwable());
    }

    /**
     * Sends the user-name check through TDRequestModel; CheckUserNameInvalidListener gets the
     * password, the context, the country and the listener, so it can carry the flow on with them.
     */
    private void checkUserNameInvalid(final String userName, final String pwd, final Context context, final OpenCountry country, final OpenListener.Listener listener){
        TDRequestModel.getInstance().checkUserNameInvalid(userName,
                new CheckUserNameInvalidListener(this, userName, pwd, context, country, listener));
    }

    /**
     * Wraps the native call so callers always get a String. A null result from the native side,
     * or a native library that did not load, becomes the empty string.
     */
    private String decrypt(String encrypt){
        String decrypt = DevSNEncryptJNI.getInstance() == null ? null : DevSNEncryptJNI.getInstance().dev_util_decrypt(encrypt);
        if (decrypt == null){
            decrypt = "";
        }
        return decrypt;
    }

    /**
     * An empty QR code is only logged, and nothing is removed. Either map may still be null, so
     * each is checked before removal.
     */
    private void delAddHostCache(String qrCode){

        if (StringUtils.isEmpty(qrCode)){
            OpenLogUtil.e("delAddHostCache:"+qrCode);
            return;
        }
        if (hostMap != null){
            hostMap.remove(qrCode);
        }
        if (bindingHosts != null){
            bindingHosts.remove(qrCode);
        }
    }

    /**
     * Returns the full path of the database file, or null on bad input or a failed write. An
     * existing file is returned untouched. A missing file is created by copying from an empty
     * stream, so it starts with zero bytes.
     */
    private String dbInit(String abspath, String dbname, Context mContext) {
        if (StringUtils.isEmpty(abspath)) {
            OpenLogUtil.e("dbInit dataBasePath is null");
            return null;
        }

        if (StringUtils.isEmpty(dbname)) {
            OpenLogUtil.e("dbInit fileName is null");
            return null;
        }

        if (mContext == null) {
            OpenLogUtil.e("dbInit context is null");
            return null;
        }

        String mcsDBName;
        // The path is joined with no separator, so abspath must end with one. For example,
        // "/sdcard/app/" plus "a.db" gives "/sdcard/app/a.db". An unreadable or missing folder
        // falls back to the app's own database folder.
        if (new File(abspath).canRead()) {
            mcsDBName = abspath + dbname;
        } else{
            mcsDBName = mContext.getDatabasePath(dbname).getAbsolutePath();
            // Takes the folder back out of the platform path by cutting at the name. For example,
            // ".../databases/a.db" gives ".../databases/", so the mkdir and the write below use
            // the same folder.
            abspath = mcsDBName.substring(0, mcsDBName.indexOf(dbname));
            mcsDBName = abspath + dbname;
        }

        InputStream is = null;

        // Only a missing file goes on to the write step, so existing data is never overwritten.
        if (!new File(mcsDBName).exists()) {

            // mkdir makes only the last folder and its result is ignored. If the folder still
            // can't be used, the FileOutputStream constructor throws and copied stays false.
            new File(abspath).mkdir();
            is = new ByteArrayInputStream("".getBytes());
        } else {
            return mcsDBName;
        }

        FileOutputStream fos = null;
        boolean copied = false;

        try {
            int byteread;
            fos = new FileOutputStream(mcsDBName);

            byte[] buffer = new byte[2048];
            // The loop stops when read returns -1. With the empty source that happens on the first
            // read, so the file is created empty.
            while ((byteread = is.read(buffer)) > 0) {
                fos.write(buffer, 0, byteread);
            }
            copied = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fos) {
                    fos.flush();
                    fos.close();
                }

                // is is never null here, because every path that reaches this block assigned it.
                is.close();
            } catch (IOException e) {
                OpenLogUtil.e("dbInit :" + e.getMessage());
                // a failed close makes the whole copy count as failed
                return null;
            }

        }

        // Null is returned when the write threw, even though the file may already exist on disk.
        return copied ? mcsDBName : null;
    }

    /**
     * A null listener makes the call do nothing at all, since there is nowhere to report. A null
     * context is reported as ParamError.
     */
    private void doInitSDK(final Context context, final OpenPushConfig pushConfig, final OpenListener.Listener listener, final String appId) {
        if (listener == null){
            return;
        }
        if (context == null){
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // Because of subscribeOn(mainThread), these steps run in order on the main thread.
                // The pro SDK is skipped when no pro web host is configured.
                OpenSDKManager.this.initAliSDK(pushConfig);
                if (!StringUtils.isEmpty(LocalUtils.getProWebHost())){
                    initProSDK(context,appId,listener);
                }else {
                    OpenLogUtil.e("int sdk proWebHost is empty");
                }
                // 初始化ddns
                BusinessController.getInstance().sdkInitDDNSOpenSdk();
                // The device and player managers are started before the context is handed over.
                // onSuccess is reached even when the pro SDK step was skipped.
                TDDeviceManage.getInstance().startUp();
                TDPlayerManage.getInstance().startUp();
                // 设置上下文
                TDDeviceManage.getInstance().setContext(context.getApplicationContext());
                listener.onSuccess();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void doLoginSDKWithAuthCode(final String authCode, final OpenListener.Listener listener){
        // An empty auth code fails at once with ParamError, without calling the client.
        if (TextUtils.isEmpty(authCode)){
            OpenLogUtil.e("loginSDKWithAuthCode:TextUtils.isEmpty(authCode)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        TDAPIClientBase.getInstance().loginWithAuthCode(authCode, new TDLoginCallback() {
            @Override
            public void onLoginFailed(int errorCode, String msg) {
                // Every failure code becomes ErrorMessage_LoginFailed, whatever the client
                // reported.
                OpenLogUtil.e("loginSDKWithAuthCode:onLoginFailed:"+errorCode);
                ErrorMessage errorMessage = ErrorMessage.ErrorMessage_LoginFailed;
                if (listener != null){
                    listener.onError(errorMessage);
                }
            }

            @Override
            public void onLoginSuccess() {
                if (listener != null){
                    listener.onSuccess();
                }
            }
        });
    }

    private void doLoginSDKWithUserNameAndPassword(String userName, String password,final OpenListener.Listener listener){
        // Either field empty fails with ParamError before any network call.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)){
            OpenLogUtil.e("TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        // The name is passed through resetUserName before it is sent, so the server sees the
        // adjusted form.
        userName = resetUserName(userName);
        TDAPIClientBase.getInstance().userLoginWithUserName(userName, password, new TDLoginCallback() {
            @Override
            public void onLoginFailed(int errorCode, String msg) {
                OpenLogUtil.e("loginSDKWithAuthCode:onLoginFailed:"+errorCode);
                // LoginFailed is the default. Only three client error codes get a more specific
                // message: country not assigned becomes UserNotExist, and the two password codes
                // become PasswordError and PasswordError5.
                ErrorMessage errorMessage = ErrorMessage.ErrorMessage_LoginFailed;
                if (listener != null){
                    if (errorCode == EEnum.LOGIN_ERROR_CODE_ALI.ERROR_ALI_COUNTRY_NOT_ASSIGNED.getValue()){
                        errorMessage = ErrorMessage.ErrorMessage_UserNotExist;
                    }else if (errorCode == EEnum.LOGIN_ERROR_CODE_ALI.ERROR_ALI_PASSWORD.getValue()){
                        errorMessage = ErrorMessage.ErrorMessage_PasswordError;
                    }else if (errorCode == EEnum.LOGIN_ERROR_CODE_ALI.ERROR_ALI_PASSWORD_5.getValue()){
                        errorMessage = ErrorMessage.ErrorMessage_PasswordError5;
                    }
                    listener.onError(errorMessage);
                }
            }

            @Override
            public void onLoginSuccess() {
                if (listener != null){
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Tries product keys one at a time from index, recursing through the single-key form below.
     * For example, with keys [A, B]: A reports DeviceNotFind, so B is tried. If B then reports
     * WiFiNotOnLine, that result goes to the caller and the search stops. An empty list fails at
     * once.
     */
    private void doGetAliDeviceState(final Host host, final String qrcode, final String UID,final OpenListener.AddDeviceListener listener,final int index, final List<String> productKey){
        if (listener == null){
            OpenLogUtil.e("doGetAliDeviceState listener is null");
            return;
        }
        if (productKey == null){
            OpenLogUtil.e("doGetAliDeviceState productKey is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
            return;
        }
        if (host == null){
            OpenLogUtil.e("doGetAliDeviceState host is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
            return;
        }

        // Running past the last key means no key found the device, so the caller gets
        // DeviceNotFind.
        if (index >= productKey.size()){
            OpenLogUtil.e("doGetAliDeviceState no support pk size:"+productKey.size());
            listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
            return;
        }
        final String pk = productKey.get(index);
        // The host is changed in place, so it keeps the product key of the most recent attempt.
        // bindDevice later receives this host.
        host.setProductKey(pk);
        doGetAliDeviceState(host,qrcode, UID, pk, new OpenListener.AddDeviceListener() {
            @Override
            public void onSuccess(OpenHost host) {
                listener.onSuccess(host);
            }

            @Override
            public void onError(ErrorMessage msg,OpenHost one) {

                // Only DeviceNotFind moves on to the next key. Success or any other error ends the
                // search.
                if (msg == ErrorMessage.ErrorMessage_DeviceNotFind){
                    // try the next product key
                    OpenSDKManager.this.doGetAliDeviceState(host,qrcode, UID, listener, index + 1,productKey);
                }else {
                    listener.onError(msg,one);
                }
                // Logged after the recursive call has started, so this entry can follow the next
                // attempt's own log lines.
                if(msg != null){
                    OpenLogUtil.i("doGetAliDeviceState:"+index+"--"+pk+"--"+msg);
                }

            }
        });
    }

    /**
     * Checks one product key. An online device goes to bindDevice, and everything else is reported
     * to listener. A missing qrcode, UID or key is reported as DeviceWiFiNotOnLine rather than
     * DeviceNotFind, so the list form stops here instead of trying more keys.
     */
    private void doGetAliDeviceState(final Host host, final String qrcode, final String UID, final String productKey, final OpenListener.AddDeviceListener listener){
        if (listener == null){
            OpenLogUtil.e("doGetAliDeviceState listener is null");
            return;
        }
        if (StringUtils.isEmpty(qrcode)){
            OpenLogUtil.e("doGetAliDeviceState sn is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine,null);
            return;
        }
        if (StringUtils.isEmpty(UID)){
            OpenLogUtil.e("doGetAliDeviceState dn is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine,null);
            return;
        }
        if (StringUtils.isEmpty(productKey)){
            OpenLogUtil.e("doGetAliDeviceState pk is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine,null);
            return;
        }

        // The query runs on the computation scheduler, and results come back on the main thread.
        // If the status callback takes longer than 3000 ms, the timeout sends an error, which
        // reaches the caller as DeviceWiFiNotOnLine.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                OpenLogUtil.i("Get device online status\uff0csn="+qrcode+", pk="+productKey);
                String areaCode = "";
                if (country != null){
                    areaCode = country.getCode();
                }

                TDDataSDK.getInstance().getDevStatusWithAreaCode(areaCode, UID, productKey, new TDDataSDKLisenter.listener() {
                    @Override
                    public void onFailed(int errorCode) {
                        // After a timeout the emitter is disposed, so a late reply is dropped
                        // instead of being emitted into a finished stream.
                        if (emitter.isDisposed()){
                            return;
                        }
                        OpenLogUtil.i("Error getting device online status\uff1a"+errorCode);
                        // The numeric code only travels in the Throwable message. The observer
                        // maps every error to DeviceWiFiNotOnLine.
                        emitter.onError(new Throwable(errorCode+""));
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (emitter.isDisposed()){
                            return;
                        }
                        OpenLogUtil.i("Get the online status of the device\uff1a"+s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optInt returns 0 when "ret" is missing, so a reply without it is
                            // read as a successful query.
                            int ret = jsonObject.optInt("ret");
                            boolean isOnLine = false;
                            if (ret == 0){
                                JSONObject content = jsonObject.optJSONObject("content");
                                // A successful reply with no content counts as offline.
                                if (content == null){
                                    emitter.onNext(isOnLine);
                                    emitter.onComplete();
                                    return;
                                }
                                // Status 1 means online. Status -1 goes straight to listener as
                                // DeviceNotFind, with no value emitted, which lets the list form
                                // try the next key. Any other status means offline.
                                int status = content.optInt("status");
                                if (status == 1){
                                    isOnLine = true;
                                    emitter.onNext(isOnLine);
                                }else if (status == -1){
                                    listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind, null);
                                }else {
                                    isOnLine = false;
                                    emitter.onNext(isOnLine);
                                }

                            }else {
                                emitter.onNext(isOnLine);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onNext(false);
                        }

                        // Also reached after status -1. The stream then ends with no value, so the
                        // observer does nothing more.
                        emitter.onComplete();
                    }
                });
            }
        })
                .timeout(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            OpenLogUtil.i("The device is online and directly bound to the device");
                            // Binds with no password, passing null, and reuses the same listener,
                            // so the caller gets the bind outcome directly.
                            bindDevice(host,qrcode,null,listener);
                        }else {
                            OpenLogUtil.i("The device is not online, jump to the Add Device page");
                            if (listener != null){
                                listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine,null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        OpenLogUtil.e("Error getting ali device status, jump to add device page, e = " + e.getLocalizedMessage());
                        if (listener != null){
                            listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine,null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the bind reply. "ret" 0 means bound, and other codes become specific errors. getInt
     * and getJSONObject throw on missing keys, and the catch below reports DeviceBindError. So a
     * -10 reply without "content" ends as DeviceBindError, not DeviceBindByOther.
     */
    final void dealBindOnSuccessResult(final String message, Host host, final OpenListener.AddDeviceListener listener) {
        if (listener == null){
            OpenLogUtil.e("dealBindOnSuccessResult listener is null");
            return;
        }
        if (StringUtils.isEmpty(message)){
            OpenLogUtil.e("dealBindOnSuccessResult buf is empty");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
            return;
        }
        if (host == null){
            OpenLogUtil.e("dealBindOnSuccessResult host is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
            return;
        }
        OpenLogUtil.a("Add device - bind P2P device onSuccess outbound parameter buf:"+message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            int ret = jsonObject.getInt("ret");
            if (ret == 0){
                OpenHost openHost = hostToOpenHost(host);
                String qrcode = host.getStrQrcode();
                // For a WiFi QR code, a device password equal to its access-point password means
                // the password must be changed. The host comes back through onError with the
                // password set. The caches are not cleared, so the host stays for the next step.
                if (OpenAppUtil.isWifi(qrcode)){
                    String pwd = host.getPassword();
                    String tPwd = TDOpenAddWiFiUtil.getInstance().getStrAPPwd(qrcode);
                    if (StringUtils.equals(pwd,tPwd)){
                        openHost.setPassword(pwd);
                        listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNeedRestPwd,openHost);
                        return;
                    }
                }
                listener.onSuccess(openHost);
                // The cache is cleared only after success has been reported. On any error the
                // entries stay for a retry.
                delAddHostCache(host.getStrQrcode());
            }else {
                ErrorMessage errorMessage = ErrorMessage.ErrorMessage_DeviceBindError;
                // -10 means another account owns the device. The owner caption is logged only
                // after reductionUserName.
                if (ret == TDOpenAddWiFiUtil.ALREADY_BOUND_CODE){
                    JSONObject content = jsonObject.getJSONObject("content");
                    String ownerCaption = content.getString("ownerCaption");
                    if (!TextUtils.isEmpty(ownerCaption)){
                        OpenLogUtil.e("addHostById error ownerCaption:"+reductionUserName(ownerCaption));
                    }
                    errorMessage = ErrorMessage.ErrorMessage_DeviceBindByOther;
                }else if (ret == UIMacro.ERROR_DEV_NOT_ONLINE){
                    //The current active device is offline
                    errorMessage = ErrorMessage.ErrorMessage_SDK_DEVICE_NOT_ONLINE;
                }else if(ret == UIMacro.ERROR_P2PPRO_DEV_NOT_ONLINE){
                    // Both -22 and 105 are reported as the device not being online.
                    errorMessage = ErrorMessage.ErrorMessage_SDK_DEVICE_NOT_ONLINE;
                }else if (ret == UIMacro.ERROR_P2PPRO_DEVICE_PASSWORD){
                    //设备密码错误
                    hostMap.put(host.getStrQrcode(),host);
                    // Cached so the password-error retry can find this host by its QR code.
                    // hostMap must be non-null by this point.
                    errorMessage = ErrorMessage.ErrorMessage_DeviceCheckPwdError;
                }else if (ret == 1005){
                    //设备不存在
                    errorMessage = ErrorMessage.ErrorMessage_DeviceNotFind;
                }
                // Any ret not matched above keeps the default DeviceBindError.
                listener.onError(errorMessage,null);
            }
            // Logged at error level for every ret, successes included.
            OpenLogUtil.e("dealBindOnSuccessResult ret:"+ret+"--message:"+message);
            OpenLogUtil.a("Add device==================End of adding device==================");
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
            OpenLogUtil.a("Add device - binding P2P device failed onFailed outbound printStackTrace:"+e.getMessage()+" LocalizedMessage:"+e.getLocalizedMessage());
            OpenLogUtil.a("Add device==================End of adding device==================");
        }
    }

    /**
     * The channel is required only for the ALI connection type. For example, ALI with channel ""
     * fails with ParamError, while another type with an empty channel is let through. An empty
     * serial number always fails.
     */
    private void downLoadAlarmPicFromDevice(final int type, final OpenAlarm alarm, final String sn, final String channel , final OpenListener.StringResultListener listener){
        if (listener == null){
            return;
        }
        if (alarm == null){
            listener.onError(ErrorMessage.ErrorMessage_GetAlarmPicFailed);
            return;
        }
        if (StringUtils.isEmpty(sn) || ( StringUtils.isEmpty(channel) && type == TDEnumeration.ConnType.ALI.getValue())){
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        getAlarmPicNameWithChannelNo(type,alarm,sn,channel,listener);
    }

    final void downloadAlarmPic(final OpenAlarm alarm, String url, final String strDeviceId, final String strChannel, final OpenListener.StringResultListener listener) {
        if (listener == null){
            OpenLogUtil.e("downloadListener == null");
            return;
        }
        if (alarm == null){
            listener.onError(ErrorMessage.ErrorMessage_GetAlarmPicFailed);
            return;
        }

        // System-error alarms have no picture, so success is reported with null and nothing is
        // fetched.
        if (alarm.getAlarmType() == com.mobile.opensdk.config.Enum.AlarmType.Alarm_Type_SystemError){
            listener.onSuccess(null);
            return;
        }

        try{
            // A non-empty URL is checked off the main thread, and its result is sent back on the
            // main thread. An empty URL goes straight to the device download.
            if (!TextUtils.isEmpty(url)){
                final String finalUrl = url;
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // checkHttpUrlConnectable controls the stream through the emitter. What it
                        // emits reaches listener.onSuccess, and any error it signals starts the
                        // device fallback.
                        checkHttpUrlConnectable(finalUrl,e);
                    }
                })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(String s) {
                                if (listener != null){
                                    listener.onSuccess(s);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // URL not reachable: fall back to loading the picture from the device
                                downLoadAlarmPicFromDevice(TDEnumeration.ConnType.ALI.getValue(),alarm,strDeviceId,strChannel,listener);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }else{
                // Both fallbacks use the ALI connection type, so a channel is required for them to
                // get past the parameter check.
                downLoadAlarmPicFromDevice(TDEnumeration.ConnType.ALI.getValue(),alarm,strDeviceId,strChannel,listener);
            }

        }catch (Exception e){
            // Catches only exceptions thrown while building and subscribing the stream. Failures
            // inside the stream go to the observer's onError instead.
            OpenLogUtil.e("downloadAlarmPic:Exception:"+e.getMessage());
            listener.onError(ErrorMessage.ErrorMessage_GetAlarmPicFailed);
        }
    }

    /**
     * 格式化阿里报警消息
     *
     * @param eventDataJson 报警消息Json数据
     * @return 格式化报警消息
     */
    final OpenAlarm formatAlarmInfo(String eventDataJson,String channelId) {
        if (TextUtils.isEmpty(eventDataJson)) {
            return null;
        }
        // Stays null until an event item is seen, so an empty event list, or a failure before the
        // first item, makes the method return null.
        OpenAlarm openAlarm = null;
        try {
            PoAlarmInfo poAlarmInfo = GsonUtils.fromJson(eventDataJson, PoAlarmInfo.class);

            if (null == poAlarmInfo) {
                return null;
            }

            // 只处理第一条事件
            for (PoAlarmInfo.PoAlarmInfoItem item : poAlarmInfo.getEventList()) {
                openAlarm = new OpenAlarm();
                // An empty channelId leaves the alarm's channel ID at whatever OpenAlarm starts
                // with.
                if (!TextUtils.isEmpty(channelId)) {
                    openAlarm.setChannelId(channelId);
                }
                String strDatas = item.getEventData();
                if (TextUtils.isEmpty(strDatas)) {
                    // An item with no event data still yields an alarm, carrying only the channel
                    // ID.
                    return openAlarm;
                }
                // Event data is a comma-separated list of "key:value" pairs, and each pair is
                // matched below by whether its key contains a known word.
                String eventDataArray[] = strDatas.split(",");
                for (String eventData : eventDataArray) {

                    /**
                     * 第一步，判断时间，因为时间的格式有":"，如果用冒号截取则会有误差
                     */
                    if (eventData.contains("alarm_time")) {
                        // Only the first colon splits key from value, so "alarm_time:12:30:05"
                        // keeps "12:30:05" whole. getAlarmPicNameWithChannelNo later reads this
                        // value for Ali connections.
                        int tag = eventData.indexOf(":");
                        String time = eventData.substring(tag + 1);
                        openAlarm.setEventTime(time);
                        continue;
                    }

                    // For other pairs only the text between the first and second colon is used as
                    // the value, and a pair with no colon is skipped.
                    String eventDataItem[] = eventData.split(":");
                    if (eventDataItem.length < 2) {
                        continue;
                    }

                    if (eventDataItem[0].contains("channel")) {
                        // Parse failures here and below are only logged, so a bad value leaves
                        // that field unset and parsing goes on with the next pair.
                        try {
                            openAlarm.setChannelNo(Integer.parseInt(eventDataItem[1]));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    if (eventDataItem[0].contains("alarm_type")) {
                        try {
                            AlarmType alarmType = AlarmType.getByValue(Integer.parseInt(eventDataItem[1]));
                            openAlarm.setAlarmType(alarmType);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    if (eventDataItem[0].contains("alarm_sub_type")) {

                        try {
                            int alarmSubType = Integer.parseInt(eventDataItem[1]);
                            // The sub-type is read according to the alarm type already set. This
                            // only works if "alarm_type" comes before "alarm_sub_type" in the
                            // string; otherwise neither sub-type field is set.
                            if (openAlarm.getAlarmType() == AlarmType.Alarm_Type_Intel) {
                                IntelAlarmSubType intelAlarmSubType = getIntelAlarmSubTypeWithType(alarmSubType);
                                openAlarm.setIntelAlarmSubType(intelAlarmSubType);
                            } else if (openAlarm.getAlarmType() == AlarmType.Alarm_Type_SystemError) {
                                SysAlarmSubType sysAlarmSubType = SysAlarmSubType.getSysAlarmSubTypeByValue(alarmSubType);
                                openAlarm.setSysAlarmSubType(sysAlarmSubType);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // The linked snapshot channel is what getAlarmPicNameWithChannelNo uses
                    // instead of the channel number for port alarms.
                    if (eventDataItem[0].contains("alarm_pic_chn")) {
                        try {
                            int snapChn = Integer.parseInt(eventDataItem[1]);
                            openAlarm.setLinkSnapChannelNo(snapChn);
                        } catch (Exception e0) {
                        }
                    }

                    if (eventDataItem[0].contains("alarm_video_chn")) {
                        try {
                            int videoChn = Integer.parseInt(eventDataItem[1]);
                            openAlarm.setLinkVideoChannelNo(videoChn);
                        } catch (Exception e0) {
                        }
                    }
                }
                return openAlarm;
            }
        }catch (Exception e){
            // Any other failure is logged and the partly filled alarm, or null, is returned.
            OpenLogUtil.e("formatAlarmInfo:Exception:"+e.getMessage());
        }
        return openAlarm;
    }

    /**
     * 格式化阿里报警消息列表
     *
     * @param buf 报警消息列表Json数据
     * @return 格式化报警消息列表
     */
    private PoAlarmListResult formatAliAlarmList(String buf) {

        if (TextUtils.isEmpty(buf)) {
            return null;
        }

        PoAlarmList poAlarmList = null;
        try {
            poAlarmList = GsonUtils.fromJson(buf, PoAlarmList.class);
        } catch (Exception e) {
            OpenLogUtil.e("formatAlarmList:" + e.getMessage());
        }
        // Covers both a parse failure, which is logged above, and JSON that yields no object.
        if (null == poAlarmList) {
            return null;
        }

        // 如果poAlarmList的data字段为空 则不去判断是否需要下一页
        if (poAlarmList.getData() == null) {
            // Callers get a result whose alarms are left unset but whose nextToken still lets them
            // ask for the following page.
            PoAlarmListResult poAlarmListResult = new PoAlarmListResult();
            // 记录下一页起始key 如果nextToken不为空 方便外部请求下一页
            poAlarmListResult.nextToken = poAlarmList.getNextToken();
            return poAlarmListResult;
        }

        List<OpenAlarm> alarmList = new ArrayList<>();
        try {
            for (PoAlarm poAlarm : poAlarmList.getData()) {
                if (null == poAlarm) {
                    continue;
                }
                OpenAlarm openAlarm = new OpenAlarm();
                // Alarms without a gateway ID take their display time from the creation time in
                // milliseconds. This may be overwritten below when extended parameters exist.
                if (TextUtils.isEmpty(poAlarm.getGatewayId())) {
                    poAlarm.setDtTime(TimeUtils.millis2String(poAlarm.getGmtCreate()));
                }

                PoAlarm.ExtData extData = poAlarm.getExtData();

                // Alarms without extended data are dropped from the list entirely.
                if (null == extData) {
                    continue;
                }

                PoAlarm.ExtParamBean extParamBean = GsonUtils.fromJson(extData.getExtParam(), PoAlarm.ExtParamBean.class);
                if (null != extParamBean) {
                    poAlarm.setmExtParamBean(extParamBean);
                    // The event timestamp is in seconds and is scaled to milliseconds, so 1000
                    // becomes 1,000,000 ms before formatting.
                    poAlarm.setDtTime(TimeUtils.millis2String(extParamBean.getEventTimestamp() * 1000));
                    poAlarm.setiAlarmTypeId(extParamBean.getAlarmType());
                }

                openAlarm.setChannelId(poAlarm.getChannelId());            // 通道ID
                openAlarm.setIsRead(poAlarm.getiHaveRead());                    // 是否已读
                openAlarm.setAlarmDeviceName(poAlarm.getNickName());            // 报警设备名
                openAlarm.setAlarmDesc(poAlarm.getBody());                      // 报警内容
                openAlarm.setStrId(poAlarm.getStrId());

                // This is the bean just parsed, or null when parsing gave nothing, and it decides
                // which set of fields fills the alarm.
                PoAlarm.ExtParamBean bean = poAlarm.getmExtParamBean();
                if (bean == null) {
                    // Without extended parameters the ID, time and title come from the top-level
                    // event fields, and the alarm type is left unset.
                    openAlarm.setAlarmId(poAlarm.getEventId());                     // 报警ID
                    openAlarm.setAlarmTime(TimeUtils.millis2String(poAlarm.getGmtCreate()));   // 报警时间（格式为文字）
                    openAlarm.setAlarmTitle(poAlarm.getTitle());                    // 报警标题
                } else {
                    openAlarm.setAlarmType(AlarmType.getByValue(bean.getAlarmType()));
                    openAlarm.setAlarmId(bean.getEventId());                        // 报警ID
                    openAlarm.setAlarmTime(poAlarm.getDtTime());                    // 报警时间（格式为文字）
                    openAlarm.setAlarmTimeUTC(TimeUtils.millis2String(bean.getEventTimeUtc()));   // UTC报警时间（格式为文字）
                }

                alarmList.add(openAlarm);
            }
        } catch (Exception e) {
            // An exception stops the loop but keeps the alarms already added, so a partial list is
            // returned with the page token.
            OpenLogUtil.e("formatAlarmList" + e.getMessage());
        }

        PoAlarmListResult poAlarmListResult = new PoAlarmListResult();
        poAlarmListResult.alarms = alarmList;
        poAlarmListResult.nextToken = poAlarmList.getNextToken();
        return poAlarmListResult;
    }

    /**
     * 格式化Pro报警消息列表
     *
     * @param buf 报警消息列表Json数据
     * @return 格式化报警消息列表
     */
    final PoAlarmListResult formatProAlarmList(String buf) {
        if (StringUtils.isEmpty(buf)) {
            OpenLogUtil.e("formatProAlarmList buf is null");
            return null;
        }
        // The Pro payload is a VOResult envelope whose content is a list of PoProAlarmInfo.
        VOResult<ArrayList<PoProAlarmInfo>> result = JsonUtil.formatObject(buf, new TypeToken<VOResult<ArrayList<PoProAlarmInfo>>>() {
        });
        if (result == null) {
            OpenLogUtil.e("formatProAlarmList result is null");
            return null;
        }
        // Any nonzero ret counts as failure and gives null, unlike an empty list, which gives an
        // empty result.
        if (result.getRet() != 0) {
            OpenLogUtil.e("getProAlarmList error result:" + result.getRet());
            return null;
        }
        ArrayList<PoProAlarmInfo> resultContent = result.getContent();
        PoAlarmListResult poAlarmListResult = new PoAlarmListResult();
        if (resultContent == null || resultContent.isEmpty()) {
            // The returned result has alarms left unset, not an empty list.
            return poAlarmListResult;
        }

        List<OpenAlarm> openAlarmList = new ArrayList<>();
        poAlarmListResult.alarms = openAlarmList;

        for (PoProAlarmInfo alarmInfo : resultContent) {
            // Each entry is converted one to one by poProAlarmInfo2OpenAlarm, keeping server
            // order.
            openAlarmList.add(poProAlarmInfo2OpenAlarm(alarmInfo));
        }
        return poAlarmListResult;
    }


    /**
     * Copies the five country fields field by field; null in gives null out.
     */
    private TDCountry formatTDCountry(OpenCountry openCountry){
        if(openCountry == null){
            return null;
        }
        TDCountry tdCountry = new TDCountry();
        tdCountry.pinyin = openCountry.getPinyin();
        tdCountry.isoCode = openCountry.getIsoCode();
        tdCountry.domainAbbreviation = openCountry.getDomainAbbreviation();
        tdCountry.areaName = openCountry.getAreaName();
        tdCountry.code = openCountry.getCode();
        return tdCountry;
    }

    /**
     * 格式化主机列表
     */
    private ArrayList<OpenHost> formatTDHostList(ArrayList<JsonObject> hostContentArr) {

        ArrayList<OpenHost> arrayList = new ArrayList<>();
        try {
            // Null content gives null, while an empty list gives an empty list, so callers can
            // tell the two apart.
            if (hostContentArr == null) {
                OpenLogUtil.i("formatTDHostList content is null");
                return null;
            }

            if (hostContentArr.size() == 0) {
                return arrayList;
            }

            for (JsonObject jo : hostContentArr) {

                if (jo == null) {
                    continue;
                }

                OpenHost host = new OpenHost();
                // JsonObject.get returns null for a missing key, so an absent field throws here.
                // The catch below then returns the hosts built so far.
                host.setStrId(jo.get("id").getAsString());
                host.setSn(jo.get("sn").getAsString());
                host.setSn(jo.get("sn").getAsString());
                host.setDeviceType(jo.get("devTypeId").getAsInt());
                host.setConnectType(jo.get("connType").getAsInt());
                host.setStrCaption(jo.get("caption").getAsString());
                // The owner caption goes through reductionUserName before it is stored.
                host.setOwnerCaption(reductionUserName(jo.get("ownerCaption").getAsString()));
                arrayList.add(host);
            }
        }catch (Exception e){
            OpenLogUtil.e("formatTDHostList:"+e.getMessage());
        }
        return arrayList;
    }

    /**
     * 按通道号获取报警图片名，再下载报警图片
     */
    private void getAlarmPicNameWithChannelNo(final int connType, OpenAlarm openAlarm, final String hostId,final String iotId, final OpenListener.StringResultListener listener) {

        String alarmTime = "";
        // Ali alarms carry their time in eventTime, parsed from the event string by
        // formatAlarmInfo, while other connection types use alarmTime.
        if(connType == TDEnumeration.ConnType.ALI.getValue()){
            alarmTime = openAlarm.getEventTime();
        }else {
            alarmTime = openAlarm.getAlarmTime();
        }
        int channelNo = openAlarm.getChannelNo();

        // A channel number of -1 is treated as "no channel", and the caller gets the failure at
        // once.
        if (TextUtils.isEmpty(alarmTime) || channelNo == -1) {
            listener.onError(ErrorMessage.ErrorMessage_GetAlarmPicFailed);
            return;
        }
        long alarmTimeMS = TimeUtils.string2Millis(alarmTime);

        // The search window is 30 seconds either side of the alarm, in seconds. For example, an
        // alarm time of 100,000 ms gives a window from 70 to 130.
        long startTime = alarmTimeMS / 1000 - 30;
        long endTime = alarmTimeMS / 1000 + 30;

        // getOpenDevice must find the host before the device record is used, otherwise an
        // open-device error is reported.
        if(getOpenDevice(hostId) == null){
            listener.onError(ErrorMessage.ErrorMessage_OpenDeviceGetFailed);
            return;
        }
        TDDeviceBaseInfo tdDeviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfo(hostId);

        if (tdDeviceBaseInfo != null) {
            int chnNo = channelNo;
            // Port alarms take their picture from the linked snapshot channel rather than the
            // alarm channel.
            if (openAlarm.getAlarmType() == AlarmType.Alarm_Type_Port) {
                chnNo = openAlarm.getLinkSnapChannelNo();
            }
            tdDeviceBaseInfo.getAliAlarmPicNameWithChannelNo(chnNo, startTime, endTime, 0, new TDSDKListener.TDDownloadCallBack() {
                @Override
                public void onSuccess(int i, String s, String s1) {

                    OpenLogUtil.e("getAlarmPicNameWithChannelNo:onSuccess:ret" + i + ":---picMD5"
                            + s + ":---picturePath:" + s1);
                    // Only return code 0 with a non-empty path counts as finding a picture, and
                    // that path is passed on as the picture name.
                    if (i == 0 && !TextUtils.isEmpty(s1)) {
                        String realIotId = iotId;
                        // P2P Pro connections download by host ID in place of the IoT ID.
                        if(connType == TDEnumeration.ConnType.P2PPRO.getValue()){
                            realIotId = hostId;
                        }
                        downloadAlarmPicWithIotIdAndPicName(connType,realIotId,s1,listener);
                    } else if (listener != null) {
                        listener.onError(ErrorMessage.ErrorMessage_NoAlarmPic);
                    }

                }

                @Override
                public void onError(int i) {
                    OpenLogUtil.e("getAlarmPicNameWithChannelNo:onError:" + i);
                    if (listener != null) {
                        listener.onError(ErrorMessage.ErrorMessage_NoAlarmPic);
                    }
                }
            });
        } else {
            listener.onError(ErrorMessage.ErrorMessage_GetAlarmPicFailed);
        }
    }

    /**
     * 下载Pro报警图片：有图片ID时从图片服务器获取，否则从设备获取
     */
    private void downloadProAlarmPic(final int connType, final OpenAlarm openAlarm, final PoProAlarmInfo alarmInfo,
                                     final String picName, final OpenListener.StringResultListener listener) {
        if (listener == null) {
            OpenLogUtil.e("downloadProAlarmPic downloadListener is null");
            return;
        }
        if (alarmInfo == null) {
            OpenLogUtil.e("downloadProAlarmPic content is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        // Picture IDs decide the source: the picture server when present, otherwise the device
        // itself.
        String picIds = alarmInfo.getPicIds();
        if (!StringUtils.isEmpty(picIds)) {
            TDDataSDK.getInstance().getP2PProPicUrl(alarmInfo.getHostId(), picIds, alarmInfo.getPicServerId(), alarmInfo.getSid(),
                    new TDSDKListener.TDDownloadCallBack() {
                        @Override
                        public void onSuccess(int i, String s, String s1) {
                            // The third callback argument is passed to the listener as the result.
                            listener.onSuccess(s1);
                        }

                        @Override
                        public void onError(int i) {
                            OpenLogUtil.e("downloadProAlarmPic errorCode:" + i);
                            // Every server failure is reported as a parameter error; the numeric
                            // code is only logged.
                            listener.onError(ErrorMessage.ErrorMessage_ParamError);
                        }
                    });
        } else {
            // The wrapper only logs and passes results on, keeping the caller's listener out of
            // downLoadAlarmPicFromDevice.
            downLoadAlarmPicFromDevice(connType, openAlarm, alarmInfo.getHostId(), picName, new OpenListener.StringResultListener() {
                @Override
                public void onSuccess(String s) {
                    listener.onSuccess(s);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    OpenLogUtil.e("downloadProAlarmPic onError :" + errorMessage);
                    listener.onError(errorMessage);
                }
            });
        }
    }

    /**
     * Maps the two IPC recognition sub-types (compare and stranger) to their open equivalents; any
     * other value becomes unknown.
     */
    private IntelAlarmSubType getAlarmTypeIPC(int subType) {
        if (subType == EEnum.AlarmSubTypeDiscreen.ALARM_SUBTYPE_DISCERN_IPC_TYPE_COMPARE.getValue()) {
            return IntelAlarmSubType.IntelALARM_SUBTYPE_DISCERN_IPC_TYPE_COMPARE;
        }
        if (subType == EEnum.AlarmSubTypeDiscreen.ALARM_SUBTYPE_DISCERN_IPC_TYPE_STRANGER.getValue()) {
            return IntelAlarmSubType.IntelALARM_SUBTYPE_DISCERN_IPC_TYPE_STRANGER;
        }
        return IntelAlarmSubType.IntelALARM_SUBTYPE_UnKnow;
    }

    private void downloadAlarmPicWithIotIdAndPicName(final int connType, final String iotId, final String picName, final OpenListener.StringResultListener listener){
        // An empty name returns without calling the listener.
        if (TextUtils.isEmpty(picName)) {
            OpenLogUtil.e("TextUtils.isEmpty(picName)");
            return;
        }

        // Wraps the callback-based download in an Observable so that a failure becomes an error
        // the retry operator can act on.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Each subscription, including every retry, calls downloadAlarmPicWithIotId again.
                // The downloaded local path is emitted directly.
                downloadAlarmPicWithIotId(connType, iotId, picName,3, new OpenListener.StringResultListener() {
                    @Override
                    public void onSuccess(String s) {
                        emitter.onNext(s);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        OpenLogUtil.e("downloadAlarmPicWithIotIdAndPicName:"+errorMessage);
                        // Emitting an error here is what triggers the retryWhen handler below.
                        emitter.onError(new Throwable());
                    }
                });
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {

                // 最多重试10次，每次间隔3秒
                return throwableObservable
                        .zipWith(Observable.range(1, 10), new BiFunction<Throwable, Integer, Integer>() {
                            @Override
                            public Integer apply(Throwable throwable, Integer integer) throws Exception {
                                return integer;
                            }
                        }).flatMap(new Function<Integer, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Integer integer) throws Exception {

                                // Counts below 10 wait 3 seconds and then resubscribe, while count
                                // 10 passes an error on to the subscriber.
                                if (integer >= 10) {
                                    return Observable.error(new Throwable());
                                } else {
                                    return Observable.timer(3, TimeUnit.SECONDS);
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    if(listener != null){
                        listener.onSuccess(s);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Final failures are logged and reported to the listener.
                    OpenLogUtil.e("downloadAlarmPicWithIotIdAndPicName:onError:"+e.getMessage());
                    if (listener != null) {
                        listener.onError(ErrorMessage.ErrorMessage_GetAlarmPicFailed);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
    }

	/**
	 * Converts a numeric alarm subtype into the SDK's IntelAlarmSubType by comparing it with each
	 * EEnum.AlarmSubType value in turn; the first match wins. For example, the value of
	 * ALARM_SUBTYPE_LOITER yields IntelALARM_SUBTYPE_LOITER.
	 */
	private com.mobile.opensdk.config.Enum.IntelAlarmSubType getAlarmTypeOld(int intAlarmSubType) {
		if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_TRIPWIRE.getValue()) {
			//越界报警
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_TRIPWIRE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_DBTRIPWIRE.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_DBTRIPWIRE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_PERIMETER.getValue()) {
			//区域入侵
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_PERIMETER;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_LOITER.getValue()) {
			//徘徊报警
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_LOITER;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_PARKING.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_PARKING;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_RUN.getValue()) {
			//快速移动
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_RUN;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_HIGH_DENSITY.getValue()) {
			//人员聚集
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_HIGH_DENSITY;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_ABANDUM.getValue()) {
			//丢弃物
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_ABANDUM;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_OBJSTOLEN.getValue()) {
			//物品被盗
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_OBJSTOLEN;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_FACESPOT.getValue()) {
			//人脸抓拍
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_FACESPOT;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_AVD.getValue()) {
			//遮挡侦测
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_AVD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_CAP.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_CAP;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_CAP_TD.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_CAP_TD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_CPC.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_CPC;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_CDD.getValue()) {
			//场景变换
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_CDD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_SVD.getValue()) {
			//声音
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_SVD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_AAD.getValue()) {
			//音频异常
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_AAD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_VFD.getValue()) {
			//视频异常
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VFD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_LPR.getValue()) {
			//车牌识别
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_LPR;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_FACEMOSAIC.getValue()) {
			//人脸马赛克
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_FACEMOSAIC;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_ALPARK.getValue()) {
			//违章停车
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_ALPARK;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_ALERT.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_ALERT;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_HEATMAP.getValue()) {
			//热力图
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_HEATMAP;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_PARKGUARD.getValue()) {
			//停车检测
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_PARKGUARD;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_HELMET.getValue()) {
			//头盔检测
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_HELMET;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_AL_PERIMETER.getValue()) {
			//区域入侵
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_AL_PERIMETER;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_AL_TRIPWIRE.getValue()) {
			//越界
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_AL_TRIPWIRE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_PLATESHADE.getValue()) {
			//车牌遮挡
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_PLATESHADE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_STRUCTURE.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_STRUCTURE;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_FACEMARK.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_FACEMARK;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_FACENOMARK.getValue()) {
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_FACENOMARK;
		} else if (intAlarmSubType == EEnum.AlarmSubType.ALARM_SUBTYPE_BODYTEM.getValue()) {
			//体温
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_BODYTEM;
		} else {
			// Any value that matches none of the listed subtypes falls through to UnKnow rather
			// than causing an error.
			return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_UnKnow;
		}
	}




	/**
	 * Fetches the details of one alarm event. Each check below reports ParamError and stops, so
	 * the request is sent only when listener, eventId, host and productKey are all present. With
	 * no listener the call returns without any result.
	 */
	private void getAliAlarmInfoByEventId(final OpenHost openHost, final String eventId, String productKey, final OpenListener.GetAlarmInfoListener listener, final OpenListener.StringResultListener pushInfoListener) {
		if (listener == null) {
			return;
		}
		if (TextUtils.isEmpty(eventId)) {
			OpenLogUtil.e("getAlarmInfoByEventId eventId is null");
			listener.onError(ErrorMessage.ErrorMessage_ParamError);
			return;
		}
		if (openHost == null) {
			OpenLogUtil.e("getAlarmInfoByEventId host is null");
			listener.onError(ErrorMessage.ErrorMessage_ParamError);
			return;
		}
		// The host's id is read here, before productKey is checked, so that the callback can carry
		// it.
		final String deviceId = openHost.getStrId();
		if (TextUtils.isEmpty(productKey)) {
			OpenLogUtil.e("getAlarmInfoByEventId channelId is null");
			listener.onError(ErrorMessage.ErrorMessage_ParamError);
			return;
		}
		// Sends the single event id as a one-element list. AlarmInfoCallback receives this manager
		// and both listeners, and it answers the caller when the backend replies.
		TDAPIClientBase.getInstance().getEventInfoByIotIds(productKey, Collections.singletonList(eventId), true, true,
				new AlarmInfoCallback(this, listener, productKey, openHost, pushInfoListener, deviceId));
	}













	/**
	 * Loads one page of alarm messages for a device and its channels between two "yyyy-MM-dd
	 * HH:mm:ss" time strings. Checks run in order: permission, then that the type and both times
	 * are present, then time parsing, then that the channel list is not empty.
	 */
	private void getAliAlarmList(final String deviceId, com.mobile.opensdk.config.Enum.AlarmType alarmType, List<String> channelId, int page, final int pageSize, String startTime, String endTime, final OpenListener.GetAlarmListListener listener) {
		// A non-null result means the alarm permission is missing. That ErrorMessage goes straight
		// to the listener and nothing is requested.
		ErrorMessage errorMsg = PermissionUtils.checkPermission2Mes(EEnum.PermissionType.PERMISSION_Alarm);
		if (errorMsg != null) {
			listener.onError(errorMsg);
			return;
		}
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		}
		if (alarmType == null || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
			listener.onError(ErrorMessage.ErrorMessage_ParamError);
			return;
		}
		try {
			// Both bounds become epoch milliseconds in the default time zone. A malformed string
			// throws ParseException, which the catch below reports as GetAlarmListFailed.
			long stime = dateFormat.parse(startTime).getTime();
			long etime = dateFormat.parse(endTime).getTime();

			// No channels is treated as an empty result, not an error: the listener gets a null
			// list along with the page number it passed in.
			if (channelId == null || channelId.size() == 0) {
				OpenLogUtil.e("getAlarmList:channelIds == null || channelIds.size() == 0");
				listener.onSuccess(null, page);
				return;
			}

			//去空
			final List<String> deviceIdList = new ArrayList<>();
			// Blank ids are dropped and the device's own id is appended once if it is absent. For
			// example, channels ["a", "", "b"] with deviceId "d" become ["a", "b", "d"].
			for (String id : channelId) {
				if (!TextUtils.isEmpty(id)) {
					deviceIdList.add(id);
				}
			}
			OpenLogUtil.d(deviceIdList.toString());
			int type = alarmType.getValue();

			//添加设备deviceID
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			// The request runs on a worker thread and passes the page, page size and epoch bounds.
			// The alarm type's integer value goes in as the event type filter.
			TDAPIClientBase.getInstance().loadEventListWithDeviceIdArrayInThread(page, pageSize, "MESSAGE", stime, etime, 0,
					"device", "", deviceIdList, 0L, -1, type, new TDDataSDKLisenter.listener() {
						@Override
						public void onFailed(int errorCode) {
							//错误
							OpenLogUtil.e("getAlarmList:onFailed:" + errorCode);
							if (listener != null) {
								listener.onError(ErrorMessage.ErrorMessage_GetAlarmListFailed);
							}
						}

						@Override
						public void onSuccess(String results) {
							if (listener != null) {
								// The raw result string is converted to PoAlarmListResult. A null
								// conversion counts as a failure, so the listener never receives a
								// partial list.
								final PoAlarmListResult plResult = formatAliAlarmList(results);
								if (plResult == null) {
									OpenLogUtil.e("getAlarmList:onSuccess:PoAlarmListResult == null");
									//错误
									listener.onError(ErrorMessage.ErrorMessage_GetAlarmListFailed);
									return;
								}
								// The second argument is the result's nextToken, not the page
								// number, so callers page forward with the token.
								listener.onSuccess(plResult.alarms, plResult.nextToken);
							}
						}
					});
		} catch (ParseException e) {
			e.printStackTrace();
			OpenLogUtil.e("getAlarmList:" + e.getMessage());
			if (listener != null) {
				listener.onError(ErrorMessage.ErrorMessage_GetAlarmListFailed);
			}
		}
	}

	/**
	 * Checks that the preconditions for querying a cloud-connected device's state are met. A
	 * missing country, a missing parse result or an empty product key list are all reported to the
	 * caller the same way, as the device not being online, with a null second argument.
	 */
	private void getAliDeviceState(Host host, QRCodeParseResult parseResult, OpenListener.AddDeviceListener listener) {
		if (listener == null) {
			OpenLogUtil.e("getAliDeviceState listener is null");
			return;
		}
		if (country == null) {
			OpenLogUtil.e("getAliDeviceState openCountry == null");
			// 设备WiFi不在线或者网络不稳定
			listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
			return;
		}
		if (parseResult == null) {
			OpenLogUtil.e("getAliDeviceState parseResult == null");
			// 设备WiFi不在线或者网络不稳定
			listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
			return;
		}
		List<String> productKey = parseResult.getProductKey();
		if (productKey == null || productKey.isEmpty()) {
			OpenLogUtil.e("getAliDeviceState productKey == null");
			// 设备WiFi不在线或者网络不稳定
			listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
			return;
		}
		// Passes the serial and dn from the QR parse result, the literal 0 and the full product
		// key list.
		doGetAliDeviceState(host, parseResult.getSn(), parseResult.getDn(), listener, 0, productKey);
	}

	/**
	 * Maps a backend login error code to an SDK ErrorMessage. Any code not listed here, such as an
	 * unrecognised server code, stays LoginFailed.
	 */
	private ErrorMessage getAliLoginErrorMessage(int aliErrorCode) {
		ErrorMessage errorMessage = ErrorMessage.ErrorMessage_LoginFailed;
		if (aliErrorCode == EEnum.LOGIN_ERROR_CODE_ALI.ERROR_ALI_COUNTRY_NOT_ASSIGNED.getValue()) {
			//用户不存在
			errorMessage = ErrorMessage.ErrorMessage_UserNotExist;
		} else if (aliErrorCode == EEnum.LOGIN_ERROR_CODE_ALI.ERROR_ALI_PASSWORD.getValue()) {
			//密码验证失败
			errorMessage = ErrorMessage.ErrorMessage_PasswordError;
		} else if (aliErrorCode == EEnum.LOGIN_ERROR_CODE_ALI.ERROR_ALI_PASSWORD_5.getValue()) {
			//密码验证失败 5次
			errorMessage = ErrorMessage.ErrorMessage_PasswordError5;
		}
		return errorMessage;
	}

	/**
	 * Loads the channels under a parent device and returns them sorted by channel number. It
	 * requires a logged-in session. Every failure path, including a bad response code and
	 * malformed JSON, ends in GetChannelListFailed.
	 */
	private void getAliSubDeviceList(final String parentId, final OpenListener.GetSubDeviceListListener listener) {
		if (listener == null) {
			OpenLogUtil.e("getAliSubDeviceList listener is null");
			return;
		}
		if (!isALiLogin()) {
			OpenLogUtil.e("getChannelList:unLogin");
			listener.onError(ErrorMessage.ErrorMessage_UserIsNotLogin);
			return;
		}
		TDAPIClientBase.getInstance().getSubDeviceList(parentId, new TDWebCallback() {
			@Override
			public void onFailure(Map<String, Object> map, Exception e) {
				if (map != null) {
					OpenLogUtil.e("getChannelList:onFailure" + GsonUtils.toJson(map));
				} else {
					OpenLogUtil.e("getChannelList:onFailure");
				}
				if (listener != null) {
					listener.onError(ErrorMessage.ErrorMessage_GetChannelListFailed);
				}
			}

			@Override
			public void onResponse(Map<String, Object> map) {
				if (listener == null) {
					return;
				}
				// Only a response whose "code" entry equals 200 is parsed. Any other code, or a
				// null map, is logged and falls through to the error at the end.
				if (map != null && (int) map.get("code") == 200) {
					List<OpenChannel> channels = new ArrayList<>();
					JSONObject data;
					try {
						data = new JSONObject(map.get("data").toString());
						JSONArray channel = data.optJSONArray("data");
						if (channel != null && channel.length() > 0) {
							int length = channel.length();
							for (int i = 0; i < length; i++) {
								JSONObject j = channel.optJSONObject(i);
								OpenChannel openChannel = new OpenChannel();
								openChannel.setStrId(j.optString("iotId"));
								openChannel.setParentId(parentId);
								int status = j.optInt("status");
								// A backend status of 10 is stored as 1; every other status value
								// is passed through unchanged.
								if (status == 10) {
									openChannel.setStatus(1);
								} else {
									openChannel.setStatus(status);
								}
								String deviceName = j.optString("deviceName");
								//通道号为deviceName中"_"之后的十六进制数
								int indexOf = deviceName.indexOf("_");
								deviceName = deviceName.substring(indexOf + 1);
								int iNum = 0;
								try {
									// A leading 0x or 0X is stripped before the hex parse. A
									// suffix that is not hex leaves iNum at 0, so that channel
									// shows as "Channel0".
									iNum = Integer.parseInt(deviceName.replaceAll("^0[x|X]", ""), 16);
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								openChannel.setiNum(iNum);
								openChannel.setStrCaption("Channel" + iNum);
								channels.add(openChannel);
							}
						} else {
							// An empty or missing channel array means a device with no
							// sub-devices. It is shown as a single channel numbered 1 that uses
							// the parent's own id.
							OpenChannel openChannel = new OpenChannel();
							openChannel.setStrId(parentId);
							openChannel.setParentId(parentId);
							openChannel.setStrCaption("Channel1");
							openChannel.setiNum(1);
							channels.add(openChannel);
						}
						Collections.sort(channels, new Comparator<OpenChannel>() {
							@Override
							public int compare(OpenChannel o1, OpenChannel o2) {
								// Orders channels by ascending number using a plain subtraction of
								// the two iNum values.
								return o1.getiNum() - o2.getiNum();
							}
						});
						listener.onSuccess(channels);
						// Returning here is what keeps a successful parse from reaching the
						// onError call below. A JSONException skips this return and ends in that
						// error.
						return;
					} catch (JSONException e) {
						OpenLogUtil.e("getSubDeviceList:" + e.getMessage());
					}
				} else {
					if (map != null) {
						OpenLogUtil.e("getChannelList:" + GsonUtils.toJson(map));
					} else {
						OpenLogUtil.e("getChannelList:");
					}
				}
				listener.onError(ErrorMessage.ErrorMessage_GetChannelListFailed);
			}
		});
	}

	/**
	 * Picks a base directory for app files and passes it, with a trailing "/", to appPathInit,
	 * returning whatever that gives back. Returns null only when context is null.
	 */
	private String getAppPath(Context context) {
		if (context == null) {
			OpenLogUtil.e("getAppPath context is null");
			return null;
		}
		String dbPath;
		// getExternalFilesDir returns null when shared storage is unavailable. In that case the
		// internal files directory is used instead.
		File file = context.getExternalFilesDir(null);
		if (file == null) {
			dbPath = context.getFilesDir().getAbsolutePath();
		} else {
			dbPath = context.getExternalFilesDir(null).getAbsolutePath();
		}
		dbPath = appPathInit(dbPath + "/");
		return dbPath;
	}

	/**
	 * Builds a fresh Channel from the first OpenChannel whose id equals the given id, copying its
	 * number and caption. Null entries are skipped. An empty list, an empty id or no match all
	 * give null, and the first two are logged.
	 */
	final Channel getChannelById(List<OpenChannel> openChannels, String id) {
		String outLog = null;
		if (openChannels == null || openChannels.isEmpty()) {
			outLog = "getChannelById channels is null";
		} else if (StringUtils.isEmpty(id)) {
			outLog = "getChannelById id is null";
		} else {
			for (OpenChannel openChannel : openChannels) {
				if (openChannel == null) {
					OpenLogUtil.e("getChannelById channel is null");
					continue;
				}
				if (openChannel.getStrId().equals(id)) {
					Channel channel = new Channel();
					channel.setStrId(id);
					channel.setiNum(openChannel.getiNum());
					channel.setStrCaption(openChannel.getStrCaption());
					return channel;
				}
			}
		}
		if (!TextUtils.isEmpty(outLog)) {
			OpenLogUtil.e(outLog);
		}
		return null;
	}

	/**
	 * Loads TDAliBusinessController by name, creates it with its no-argument constructor and calls
	 * getAliCountry on that new instance. Because this is done through reflection, there is no
	 * compile-time reference to that class. Any failure, such as the class not being present, is
	 * printed and yields null.
	 */
	private TDCountry getCountry() {
		TDCountry tdCountry = null;
		try {
			//通过反射获取TDAliBusinessController类
			Class<?> aliControllerClass = Class.forName("com.mobile.tdalisdk.TDAliBusinessController");
			//获取getAliCountry方法
			Method getAliCountryMethod = aliControllerClass.getMethod("getAliCountry");
			Constructor constructor = aliControllerClass.getDeclaredConstructor();
			Object aliInstance = constructor.newInstance();
			tdCountry = (TDCountry) getAliCountryMethod.invoke(aliInstance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tdCountry;
	}

	/**
	 * Builds the directory that will hold "opensdk.db" and returns what dbInit gives for it.
	 * Returns null only when context is null.
	 */
	private String getDBPath(Context context) {
		if (context == null) {
			OpenLogUtil.e("getDBPath context is null");
			return null;
		}
		String dbPath;
		if (Environment.getDataDirectory() == null) {
			// 获取项目的存储路径
			dbPath = context.getFilesDir().getParent();
		} else {
			// The path is the data directory plus "/data/" plus the package name. For example, a
			// data directory of "/data" and a package "com.x" give "/data/data/com.x".
			dbPath = Environment.getDataDirectory().getAbsolutePath() + "/data/" + getPackageName(context);
		}
		dbPath = dbInit(dbPath + "/", "opensdk.db", context);
		return dbPath;
	}

	/**
	 * Sends the state query to one of two paths based on how the host connects. ALI hosts go to
	 * getAliDeviceState. Every other connection type goes to the P2P check, which also receives
	 * the deviceId list.
	 */
	private void getDevStatus(Host host, QRCodeParseResult parseResult, ArrayList<Integer> deviceId, OpenListener.AddDeviceListener listener) {
		if (listener == null) {
			OpenLogUtil.e("getDevStatus listener is null");
			return;
		}
		if (host == null) {
			OpenLogUtil.e("bindDevice host is null");
			listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
			return;
		}
		if (host.getiConnType() == com.mobile.basesdk.config.Enum.ConnType.ALI.getValue()) {
			getAliDeviceState(host, parseResult, listener);
		} else {
			getP2PProDeviceState(host, parseResult, deviceId, listener);
		}
	}

	/**
	 * 通过阿里报警消息获得报警图片下载地址
	 */
	final  String getDownLoadUrl(String value) {
		// Takes the first entry of the "eventList" array and returns its "eventPicUrl". For
		// example, {"eventList":[{"eventPicUrl":"u"}]} gives "u". A missing key gives "" because
		// optString is used, and malformed JSON gives null.
		try {
			if (TextUtils.isEmpty(value)) {
				return null;
			}
			JSONObject object = new JSONObject(value);
			JSONArray eventList = object.optJSONArray("eventList");
			object = (JSONObject) eventList.get(0);
			return object.optString("eventPicUrl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 取"key:value"格式字符串中冒号后的值
	 */
	private static String getAliAppValueForAndroid(String str) {
		if (StringUtils.isEmpty(str)) {
			return null;
		}
		String re = null;
		// A value is returned only when the split gives exactly two parts. "a:b" gives "b", while
		// "a:b:c" and "a" give null. "a:" also gives null, because split drops the trailing empty
		// part and leaves a single element.
		String[] strs = str.split(":");
		if (strs.length == 2) {
			re = strs[1];
		}
		return re;
	}


    private ErrorMessage getErrorMes(LoginRetBean<Object> bean) {
        if (bean == null) {
            return ErrorMessage.ErrorMessage_LoginFailed;
        }
        LoginRetBean.TDResult<Object> tdResult = bean.getTdResult();
        int ret = bean.getAliResult();
        if(ret != 0) {
            return getAliLoginErrorMessage(ret);
        }
        if (tdResult == null) {
            OpenLogUtil.e("login getErrorMes tdResult is null");
            return ErrorMessage.ErrorMessage_LoginFailed;
        }
        if (tdResult.getRet() != 0) {
            if (tdResult.getRet() == UIMacro.ERROR_USER_NOT_EXIST) {
                return ErrorMessage.ErrorMessage_UserNotExist;
            } else if (tdResult.getRet() == UIMacro.ERROR_PASSWORD) {
                return ErrorMessage.ErrorMessage_PasswordError;
            } else {
                return ErrorMessage.ErrorMessage_LoginFailed;
            }
        }
        return null;
    }


    public static synchronized OpenSDKManager getInstance() {
        if (instance == null) {
            instance = new OpenSDKManager();
        }
        return instance;
    }

    private IntelAlarmSubType getIntelAlarmSubTypeWithType(int alarmType){
        //高低区分，报警大类
        int hSmalltype = (alarmType & 0xFFFF0000) >>16;
        //低区，报警大分类里面的小类
        int lsmlltype = alarmType & 0xFFFF;

        IntelAlarmSubType subType = IntelAlarmSubType.IntelALARM_SUBTYPE_UnKnow;

        if (hSmalltype == EEnum.AlarmSubTypeNew.ALARM_SUBTYPE_OLD.getValue()) {
            subType =  getAlarmTypeOld(lsmlltype);
        } else if (hSmalltype == EEnum.AlarmSubTypeNew.ALARM_SUBTYPE_IPC_VCA.getValue()) {
            subType = getAlarmTypeOld(lsmlltype);
        } else if (hSmalltype == EEnum.AlarmSubTypeNew.ALARM_SUBTYPE_IPC_DISCERN.getValue()) {
            subType =  getAlarmTypeIPC(lsmlltype);
        } else if (hSmalltype == EEnum.AlarmSubTypeNew.ALARM_SUBTYPE_NVR_VCA.getValue()) {
            subType = getAlarmTypeNVR(lsmlltype);
        }
        return subType;
    }

    /**
     * ProSDK拿到设备在线状态
     * */
    private void getP2PProDeviceState(final Host host, final QRCodeParseResult parseResult, final ArrayList<Integer> addDeviceModeIds, final OpenListener.AddDeviceListener listener) {
        if (listener == null) {
            OpenLogUtil.e("getAliDeviceState listener is null");
            return;
        }
        if (country == null) {
            OpenLogUtil.e("getAliDeviceState openCountry == null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
            return;
        }
        if (parseResult == null) {
            OpenLogUtil.e("getAliDeviceState parseResult == null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
            return;
        }

        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                OpenLogUtil.i("Get p2ppro device online status，sn=" + parseResult.getSn()
                        + ", random=" + parseResult.getRandom());
                String strDev;
                if(parseResult.getRandom().equals("00000")){
                    strDev = parseResult.getSn();
                } else {
                    strDev = parseResult.getSn() + parseResult.getRandom();
                }
                P2PProHttpClient.getInstance().getDeviceStatus(false, strDev, new TDProInvokeServiceCallback() {
                    @Override
                    public void onError(P2PProError error) {
                        if(emitter.isDisposed()){
                            return;
                        }
                        int code = -1;
                        if(error != null){
                            code = error.getCode();
                        }
                        OpenLogUtil.i("Error getting device online status：" + code);
                        emitter.onError(new Throwable("" + code));
                    }

                    @Override
                    public void onSuccess(String content) {
                        if(emitter.isDisposed()){
                            return;
                        }
                        OpenLogUtil.i("Get the online status of the device：" + content);
                        try {
                            JSONObject jsonObjectP2PProDeviceState = new JSONObject(content);
                            JSONObject jsonObjectContent =  jsonObjectP2PProDeviceState.optJSONObject("content");
                            if (jsonObjectContent == null) {
                                emitter.onNext(false);
                                emitter.onComplete();
                                return;
                            }
                            int mode = jsonObjectContent.getInt("mode");
                            if (!OpenAppUtil.checkAddDeviceMode(mode, addDeviceModeIds)) {
                                OpenLogUtil.e("getDeviceStatus:not support mode "+mode);
                                listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind, null);
                                emitter.onComplete();
                            }
                            int onlineState = jsonObjectContent.optInt("stat");
                            emitter.onNext(onlineState == 1);
                            emitter.onComplete();
                        } catch (JSONException e) {
                            emitter.onNext(false);
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
        observable.timeout(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            OpenLogUtil.i("The device is online and directly bound to the device");
                            bindDevice(host, parseResult.getSn(), addDeviceModeIds, listener);
                        } else {
                            OpenLogUtil.i("The device is not online, jump to the Add Device page");
                            if (listener != null) {
                                listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OpenLogUtil.e("Error getting p2ppro device status, jump to add device page, e = " + e.getLocalizedMessage());
                        if (listener != null) {
                            listener.onError(ErrorMessage.ErrorMessage_DeviceWiFiNotOnLine, null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private synchronized String getPackageName(Context context) {
        if (context == null)
            return "";
        String packageName;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
            return packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private void getProAlarmList(OpenHost host, AlarmType alarmType,
                                 List<String> alarmDidList,
                                 int pageIndex, int pageSize,
                                 String startTime,
                                 String endTime,
                                 final OpenListener.GetAlarmListListener listener,
                                 String uonlieDevcieID){
        ArrayList<Host> hosts = new ArrayList<>();
        final Host onlineHost = new Host();
        onlineHost.setiConnType(TDEnumeration.ConnType.P2PPRO.getValue());
        onlineHost.setStrId(uonlieDevcieID);
        hosts.add(onlineHost);
        getChannelList(host, new AlarmListChannelListener(this,alarmDidList,hosts,alarmType,pageIndex,pageSize,startTime,endTime,listener));
    }



    /**
     * p2ppro新逻辑，获取子设备（通道）列表
     * */
    private void getProSubDeviceList(String sn, final OpenListener.GetSubDeviceListListener listener) {
        if (listener == null) {
            OpenLogUtil.e("getProSubDeviceList listener is null");
            return;
        }
        final TDDeviceBaseInfo deviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfo(sn);
        if (deviceBaseInfo == null) {
            OpenLogUtil.e("getProSubDeviceList deviceInfo is null");
            listener.onError(ErrorMessage.ErrorMessage_OpenPlayerGetFailed);
            return;
        }
        deviceBaseInfo.getChannelList(new TDSDKListener.TDGetChannelListListener() {
            @Override
            public void onError(int ret) {
                OpenLogUtil.e("getChannelList onError ->" + ret);
                listener.onError(ErrorMessage.ErrorMessage_GetChannelListFailed);
            }

            @Override
            public void onSuccess(ArrayList<TDChannel> arrayList) {
                if (arrayList == null || arrayList.isEmpty()) {
                    OpenLogUtil.e("getChannelList list is null");
                    listener.onError(ErrorMessage.ErrorMessage_GetChannelListFailed);
                    return;
                }

                ArrayList<OpenChannel> openChannelArrayList = new ArrayList<>();
                for (TDChannel channel : arrayList) {
                    OpenChannel openChannel = new OpenChannel();
                    openChannel.setiNum(channel.getiNum());
                    openChannel.setStatus(channel.getStatus());
                    openChannel.setParentId(channel.getParentId());
                    openChannel.setStrCaption(channel.getStrCaption());
                    openChannel.setStrId(channel.getStrid());
                    openChannelArrayList.add(openChannel);
                }
                listener.onSuccess(openChannelArrayList);
            }
        });
    }

    private LoginRetBean.TDResult<Object> getTdLoginResultByString(String s) throws JSONException {
        if (StringUtils.isEmpty(s)) {
            OpenLogUtil.e("getTdResultByString s is empty");
            return null;
        }
        LoginRetBean.TDResult<Object> result;
        JSONObject jsonObject = new JSONObject(s);
        result = new LoginRetBean.TDResult<>();

        int ret = jsonObject.optInt("ret",-1);
        result.setRet(ret);
        if(ret == 0){
            Object contentObj = jsonObject.opt("content");
            if (contentObj instanceof JSONObject) {
                JSONObject contentJsonObj = (JSONObject) contentObj;
                UserInfo info = GsonUtils.fromJson(contentJsonObj.toString(), UserInfo.class);
                result.setContent(info);
            }
        } else {
            OpenLogUtil.e("getTdLoginResultByString:ret->" + ret);
        }
        return result;
    }

    private String getUUID(Context context) {
        if (context == null) {
            return "";
        }
        return PhoneUtil.getPhoneUUID(context);
    }

    private HashMap<String, String> getUnbindParamByOpenHost(OpenHost openHost) {
        if (openHost == null) {
            OpenLogUtil.e("getUnbindParamByOpenHost:openHost is null");
            return null;
        }
        return null;
    }

    private UserDevice getUserDevice(String userName, Context context) {
        UserDevice userDevice = new UserDevice();
        userDevice.setUserName(userName);
        userDevice.setPhoneType(0);
        userDevice.setPhoneModel(SystemUtil.getSystemModel());
        userDevice.setPhoneName(SystemUtil.getDeviceCaption());
        userDevice.setPhoneUUID(SystemUtil.getIMEINormal(context));
        userDevice.setPhoneSysVersion(SystemUtil.getSystemVersion());
        userDevice.setPhoneAppVersion(logTagPrefix + "2.2.0");
        return userDevice;
    }


    private void getWebServiceUrl(String productType, String productName, OpenListener.StringResultListener listener) {
        TDRequestModel.getInstance().getWebServiceUrl(productType, productName, listener);
    }

    private String getencryptPwd(String password) {
        String u = "ENCRYPT_KEY_SEED_PLACEHOLDER";
        String s = TDDataSDK.getInstance().toMD5Code(u);
        s = s.toUpperCase();
        String md5key;
        if (TextUtils.isEmpty(s) || s.length() < 20) {
            return "";
        }
        md5key = s.substring(12, 20);
        String encryptPass = TDDataSDK.getInstance().encryptToDesAndBase64(password, md5key);
        return encryptPass;
    }

    private OpenHost hostToOpenHost(Host host) {
        OpenHost openHost = new OpenHost();
        openHost.setStrCaption(host.getStrCaption());
        openHost.setConnectType(host.getiConnType());
        openHost.setDeviceType(host.getiDevTypeId());
        openHost.setOwnerCaption(host.getOwnerCaption());
        openHost.setStrId(host.getStrId());
        openHost.setCreateTime(host.getCreateTime());
        return openHost;
    }

    private void initP2PProSDK(Context context, String proWebHost, CertInfo certInfo) {
        try {
            Class<?> serverManager = Class.forName("com.mobile.tdp2pprosdk.TDP2PProServerManager");
            Method getInstance = serverManager.getMethod("getInstance");
            Object newPorObject = getInstance.invoke(null, null);
            Method setWebServerUrl = serverManager.getMethod("setWebServerUrl", String.class);
            Method initP2PProSDK = serverManager.getMethod("initP2PProSDK", Context.class, CertInfo.class);
            setWebServerUrl.invoke(newPorObject,proWebHost);
            initP2PProSDK.invoke(newPorObject,context,certInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initProSDK(Context context, String areaCode, OpenListener.Listener listener) {
        if (context == null) {
            OpenLogUtil.e("initProSDK context is null");
            return;
        }
        if (listener == null) {
            OpenLogUtil.e("initProSDK listener is null");
            return;
        }
        String proWebHost = LocalUtils.getProWebHost();
        if (StringUtils.isEmpty(proWebHost)) {
            OpenLogUtil.e("initProSDK proWebHost is empty");
            return;
        }
        try {
            int iAreaCode = Integer.parseInt(areaCode);
            TDDataSDK.getInstance().setAreaCode(iAreaCode);
        } catch (Exception e) {
            OpenLogUtil.e("initProSDK:" + e.getMessage());
            listener.onError(ErrorMessage.ErrorMessage_InitSDKError);
            return;
        }

        int index = proWebHost.lastIndexOf(":");
        boolean valid = index >= 0 && index + 1 < proWebHost.length();
        if (!valid) {
            OpenLogUtil.e("initProSDK error proWebHost:" + proWebHost);
            return;
        }

        String host = proWebHost.substring(0, index);
        String port = proWebHost.substring(index + 1);
        int softType = LocalUtils.getSoftType();
        String proNeedInfo = LocalUtils.getCertInfo();
        CertInfo certInfo = new CertInfo();
        int ret = BusinessController.getInstance().getCertInfo(proNeedInfo, certInfo);
        if (ret != 0) {
            OpenLogUtil.e("getCertInfo error:" + ret);
            listener.onError(ErrorMessage.ErrorMessage_InitSDKError);
            return;
        }
        OkHttpTool.getInstance().setCertInfo(certInfo);
        TDDataSDK.getInstance().initDataSDK(getDBPath(context), getAppPath(context), host, port, certInfo, 1, host, softType);
        //init curl
        ret = BusinessController.getInstance().setCertInfoToCurl(certInfo.getClientCertDer(), certInfo.getClientKeyDer());
        if (ret != 0) {
            OpenLogUtil.e("setCertInfoToCurl error:" + ret);
            listener.onError(ErrorMessage.ErrorMessage_InitSDKError);
            return;
        }
        try {
            PushUtil.initPush(OpenAppUtil.getApplicationContext());
        } catch (Throwable th) {
            OpenLogUtil.e("initPush:" + th.getMessage());
        }
        //初始化p2pproSDK
        initP2PProSDK(context, host, certInfo);
        //启动PRO SDK
        ret = BusinessController.getInstance().initProSdk();
        OpenLogUtil.i("initProSdk ret :" + ret);

        BusinessController.getInstance().setUseApiEnable(true);
        TDDeviceManage.getInstance().setNotifyEnable(true);
    }

    final void initSDKOnGetUrl(Application application, final String appKey, final String appSecret, final OpenPushConfig pushConfig, OpenCountry openCountry, final OpenListener.Listener listener, final boolean needInitSDK) {
        if (listener == null)
            return;
        if (openCountry == null) {
            OpenLogUtil.e("initSDKOnGetUrl:country is null");
            listener.onError(ErrorMessage.ErrorMessage_InitSDKError);
            return;
        }
        final String countryCode = openCountry.getCode();
        if (application == null) {
            OpenLogUtil.e("initSDKOnGetUrl:application == null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        final Context context = application.getApplicationContext();
        final String packageName = AppUtils.getAppPackageName();
        if (TextUtils.isEmpty(packageName)) {
            OpenLogUtil.e("initSDKOnGetUrl:TextUtils.isEmpty(packageName)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        final String uuid = getUUID(context);
        if (TextUtils.isEmpty(uuid)) {
            OpenLogUtil.e("initSDKOnGetUrl:TextUtils.isEmpty(uuid)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        //初始化sdk
        TDRequestModel.getInstance().initSdk(appKey, appSecret, packageName, uuid, countryCode, new InnerListener.InitSDKResultListener() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }

            @Override
            public void onSuccess(OpenInitSDKResult openInitSDKResult) {
                if (listener == null)
                    return;
                if (openInitSDKResult == null) {
                    OpenLogUtil.e("initSDKOnGetUrl:onSuccess:result == null");
                    listener.onError(ErrorMessage.ErrorMessage_ServerError);
                    return;
                }
                String permission = openInitSDKResult.getPermissions();
                String token = openInitSDKResult.getToken();
                LocalUtils.setPermissions(permission);
                LocalUtils.setToken(token);
                LocalUtils.setCountryCode(countryCode);
                LocalUtils.setAppKey(appKey);
                LocalUtils.setAppSecret(appSecret);
                LocalUtils.setProductType(openInitSDKResult.getProductType());
                LocalUtils.setPKList(openInitSDKResult.getSupportPKList());
                LocalUtils.setNewPKList(openInitSDKResult.getSupportNewPKList());
                LocalUtils.setAddWifiDevice(openInitSDKResult.getAddWifiDevice());
                LocalUtils.setInitVersion(openInitSDKResult.getInitVersion());
                LocalUtils.setAppSuffix(openInitSDKResult.getAppSuffix());
                LocalUtils.setSoftType(openInitSDKResult.getSoftType());
                LocalUtils.setProWebHost(openInitSDKResult.getProWebHost());
                LocalUtils.setAliAppKey(getAliAppValueForAndroid(openInitSDKResult.getAliAppKey()));
                LocalUtils.setAliAppSecret(getAliAppValueForAndroid(openInitSDKResult.getAliAppSecret()));
                LocalUtils.setSupportAuthConfig(openInitSDKResult.getSupportAuthConfig());
                //init video limit
                setVideoLimit(openInitSDKResult);
                CertInfo certInfo = new CertInfo();
                int ret = TDDataBusinessController.getInstance().getCertInfo(openInitSDKResult.getProNeedInfo(), certInfo);
                LocalUtils.saveCertInfo(openInitSDKResult.getProNeedInfo());
                if (ret != 0) {
                    listener.onError(ErrorMessage.ErrorMessage_InitSDKError);
                    OpenLogUtil.e("initSDKOnGetUrl ret:" + ret);
                    return;
                }
                String cert = certInfo.getCert();
                if (StringUtils.isEmpty(cert)) {
                    listener.onError(ErrorMessage.ErrorMessage_InitSDKError);
                    OpenLogUtil.e("initSDKOnGetUrl certInfo.getCert():is null");
                    return;
                }
                if (needInitSDK) {
                    doInitSDK(context, pushConfig, listener, countryCode);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Returns true only for a serial of exactly 35 characters whose characters at indexes 30 and
     * 31 are "02". A 34-character serial returns false before any substring is taken, and so does
     * null or empty input.
     */
    private boolean isAliQrCode(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return false;
        }
        if (serialNumber.length() != 35) {
            return false;
        }
        // The length check above ensures indexes 30 and 31 exist, so this substring cannot throw.
        String aliCode = serialNumber.substring(30, 32);
        if (!aliCode.equals("02")) {
            return false;
        }
        return true;
    }

    /**
     * Package-private Observable form of the listener-based kickOff below. On subscribe it
     * subscribes the inner Observable at once. The listener's onSuccess becomes onNext("") and its
     * onError becomes onError with an empty-message Throwable. No onComplete is sent, so on
     * success the subscriber gets one empty string and nothing more.
     */
    final Observable kickOff(OpenHost openHost, String productKey, String deviceName) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                OpenLogUtil.d("开始踢出设备");
                if (openHost == null) {
                    OpenLogUtil.e("踢出设备失败");
                    // A null host fails at once, without a server call. The empty-message
                    // Throwable is the same one used for a server rejection, so the subscriber
                    // cannot tell the two apart by message.
                    emitter.onError(new Throwable(""));
                    return;
                }
                // The inner Observable does its work only when subscribed, which is why subscribe
                // is called right here. Its own emitter carries nothing, so the no-op consumers
                // ignore it, and results reach the outer emitter only through this listener.
                kickOff(openHost, productKey, deviceName, new OpenListener.Listener() {
                    @Override
                    public void onError(ErrorMessage ErrorCode) {
                        OpenLogUtil.e("kickOff:onError:" + ErrorCode);
                        emitter.onError(new Throwable(""));
                    }

                    @Override
                    public void onSuccess() {
                        OpenLogUtil.d("踢出设备成功");
                        emitter.onNext("");
                    }
                }).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
        });
    }

    /**
     * 踢出设备
     */
    private Observable kickOff(OpenHost openHost, String productKey, String deviceName,
                               final OpenListener.Listener listener) {
        // Returns a cold Observable whose subscribe body makes the kickoff request and reports
        // only through the listener. The emitter is never used, so subscribers see no items. With
        // a null listener the body returns before any request. A server "code" of 200 gives
        // onSuccess. Any other code, a null map or a transport failure each give
        // ErrorMessage_DeviceBindError.
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {

                if (listener == null) {
                    return;
                }

                OpenLogUtil.d("开始踢出设备");

                if (openHost == null) {
                    OpenLogUtil.e("kickOff:subscribe:host == null");
                    listener.onError(ErrorMessage.ErrorMessage_DeviceBindError);
                    return;
                }

                // The request sends the caller's product key and device name together with the
                // host's strId.
                TDAPIClientBase.getInstance().kickoff(productKey, deviceName, openHost.getStrId(), new TDWebCallback() {
                    @Override
                    public void onFailure(Map<String, Object> map, Exception e) {
                        if (listener == null) {
                            return;
                        }
                        if (map != null) {
                            String failReason = GsonUtils.toJson(map);
                            OpenLogUtil.e("kickOff:onFailure:" + failReason);
                        } else {
                            OpenLogUtil.e("kickOff:onFailure:");
                        }
                        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError);
                    }

                    @Override
                    public void onResponse(Map<String, Object> map) {
                        if (listener == null) {
                            return;
                        }
                        // The null check short-circuits before the map is read. Only a code of
                        // exactly 200 counts as success; any other answer is logged as the whole
                        // map in JSON.
                        if (map != null && (int) map.get("code") == 200) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (map != null) {
                                String failReason = GsonUtils.toJson(map);
                                OpenLogUtil.e("kickOff:onResponse:" + failReason);
                            } else {
                                OpenLogUtil.e("kickOff:onResponse:");
                            }
                            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError);
                        }
                    }
                });
            }
        });

    }

    /**
     * Rolls back a device whose activation failed, and the result it reports is inverted from the
     * unbind result. A null host has nothing to undo and is reported as a success with openHost.
     * Otherwise the host is unbound through unbindProDev. If that unbind succeeds, the local
     * OpenDevice is destroyed and the add is reported as ErrorMessage_DeviceBindError. If the
     * unbind fails, the device is still bound and the add is reported as a success.
     */
    private void onActiveDeviceError(final Host host, final OpenHost openHost, final OpenListener.AddDeviceListener listener) {

        if (listener == null) {
            OpenLogUtil.e("onActiveDeviceError listener is null");
            return;
        }

        if (host == null) {
            OpenLogUtil.e("onActiveDeviceError host is null");
            listener.onSuccess(openHost);
            return;
        }

        // The local device is looked up before the unbind so it can be destroyed afterwards. A
        // null result only skips the destroy step.
        final OpenDevice openDevice = getOpenDevice(host.getStrId());

        unbindProDev(host.getStrId(), new OpenListener.Listener() {
            @Override
            public void onSuccess() {
                if (openDevice != null) {
                    destroyDevice(openDevice);
                }
                listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
            }

            @Override
            public void onError(ErrorMessage ErrorCode) {
                listener.onSuccess(openHost);
            }
        });

    }


    /**
     * 去掉userName中的应用后缀
     */
    private String reductionUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return userName;
        }
        String currentSuffix = LocalUtils.getAppSuffix();
        if (userName.contains(".opensdk.com")) {
            String[] split = userName.split("@");
            if (split.length >= 2) {
                return split[0];
            }
        } else {
            userName = userName.replace("@" + currentSuffix + ".", "@");
        }
        return userName;
    }

    /**
     * 为userName加上应用后缀
     */
    private String resetUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return userName;
        }
        String currentSuffix = LocalUtils.getAppSuffix();
        if (userName.contains("@")) {
            userName = userName.replace("@", "@" + currentSuffix + ".");
        } else {
            userName += "@" + currentSuffix + ".opensdk.com";
        }
        return userName;
    }

    /**
     * Logs in through TDDataSDK using the suffixed user name, the password, the language and soft
     * type, phone details from getUserDevice, and the code and domain abbreviation from
     * openCountry. openCountry is dereferenced, so it must not be null. Success JSON goes to
     * analysisLogin together with the listener. Failure is reported as ErrorMessage_LoginFailed,
     * and only when a listener exists.
     */
    final void onCheckUserNameInvalidSuccess(String userName, String pwd, final Context context,
                                             OpenCountry openCountry, final OpenListener.Listener listener) {
        String newUserName = resetUserName(userName);
        int softType = LocalUtils.getSoftType();
        UserDevice userDevice = getUserDevice(newUserName, context);
        // An empty push token is sent, and isSave is true for every login made here.
        String mobileDevTokens = "";
        boolean isSave = true;
        int langId = OpenAppUtil.getLanguageType();
        TDDataSDK.getInstance().userLogin(newUserName, pwd, langId, softType, userDevice.getPhoneUUID(),
                userDevice.getPhoneName(), userDevice.getPhoneModel(), userDevice.getPhoneSysVersion(),
                userDevice.getPhoneAppVersion(), userDevice.getPhoneType(), openCountry.getCode(),
                openCountry.getDomainAbbreviation(), mobileDevTokens, isSave, true, new TDDataSDKLisenter.loginListener() {
                    @Override
                    public void onSuccess(String s) {
                        // analysisLogin gets the listener even when it is null, because the null
                        // check in this callback guards only the failure path.
                        analysisLogin(context, s, listener);
                    }

                    @Override
                    public void onFailed(String s) {
                        if (listener != null) {
                            OpenLogUtil.e("userLogin :onFailed->" + s);
                            listener.onError(ErrorMessage.ErrorMessage_LoginFailed);
                        }
                    }
                });
    }

    /**
     * Turns an unregister response into a callback: a "code" of 200 gives onSuccess, and any other
     * code gives ErrorMessage_UnRegisterError. The map must be non-null and must hold "code" as an
     * Integer, because the value is cast and unboxed directly.
     */
    private void onUnregisterAliUser(Map<String, Object> map, OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("onUnregisterAliUser:listener == null");
            return;
        }
        boolean isSucc = (Integer) map.get("code") == 200;
        if (isSucc) {
            listener.onSuccess();
        } else {
            listener.onError(ErrorMessage.ErrorMessage_UnRegisterError);
        }
    }

    /**
     * Copies an alarm record into the public OpenAlarm model. The record's sid fills both strId
     * and alarmId. The alarm type is resolved through AlarmType.getByValue. The channel is shifted
     * by one, so a stored channel of 0 becomes channelNo 1 and channel 3 becomes 4. Null input is
     * logged and returns null.
     */
    private OpenAlarm poProAlarmInfo2OpenAlarm(PoProAlarmInfo extension) {
        if (extension == null) {
            OpenLogUtil.e("poProAlarmInfo2OpenAlarm info is null");
            return null;
        }
        OpenAlarm openAlarm = new OpenAlarm();
        openAlarm.setChannelId(extension.getChannelId());
        openAlarm.setIsRead(extension.getHaveRead());
        openAlarm.setAlarmDeviceName(extension.getHostCaption());
        openAlarm.setAlarmDesc(extension.getDescription());
        openAlarm.setStrId(extension.getSid());
        openAlarm.setAlarmType(com.mobile.opensdk.config.Enum.AlarmType.getByValue(extension.getAlarmTypeId()));
        openAlarm.setAlarmId(extension.getSid());
        openAlarm.setAlarmTime(extension.getDtTime());
        openAlarm.setAlarmTypeName(extension.getAlarmTypeName());
        openAlarm.setChannelNo(extension.getChannel() + 1);
        return openAlarm;
    }

    /**
     * Converts the country to a TDCountry and calls setAliCountry on TDAliBusinessController by
     * reflection, so this class compiles without a compile-time reference to that controller.
     * Several failures are caught and only printed: the class is not on the classpath, the method
     * or no-arg constructor is missing, or the invoked method throws. In those cases this code
     * never calls the callback.
     */
    private void setCountry(OpenCountry openCountry, TDSDKListener.TDSelectCountryCallback callback) {
        TDCountry tdCountry = formatTDCountry(openCountry);
        // The order in this argument array must match the parameter types given to getMethod: the
        // TDCountry first, then the callback.
        final Object[] objectArray = new Object[]{tdCountry, callback};
        try {
            Class clazz = Class.forName("com.mobile.tdalisdk.TDAliBusinessController");
            Method method = clazz.getMethod("setAliCountry", new Class[]{TDCountry.class, TDSDKListener.TDSelectCountryCallback.class});
            Constructor constructor = clazz.getDeclaredConstructor();
            // Each call builds a new controller instance through its no-arg constructor, so no
            // instance is kept between the setCountry, setOpenLog and setOpenLogLevel calls.
            Object aliInstance = constructor.newInstance();
            method.invoke(aliInstance, objectArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same reflective pattern to call openLog. boolean.class matches only a primitive
     * boolean parameter, and Method.invoke unboxes the autoboxed argument. Failures are caught and
     * printed only.
     */
    private void setOpenLog(boolean isOpen) {
        try {
            Class clazz = Class.forName("com.mobile.tdalisdk.TDAliBusinessController");
            Method method = clazz.getMethod("openLog", new Class[]{boolean.class});
            Constructor constructor = clazz.getDeclaredConstructor();
            Object aliInstance = constructor.newInstance();
            method.invoke(aliInstance, isOpen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same reflective pattern to call setLogLevel. int.class requires the target
     * parameter to be a primitive int, not Integer. Failures are caught and printed only.
     */
    private void setOpenLogLevel(int logLevel) {
        try {
            Class clazz = Class.forName("com.mobile.tdalisdk.TDAliBusinessController");
            Method method = clazz.getMethod("setLogLevel", new Class[]{int.class});
            Constructor constructor = clazz.getDeclaredConstructor();
            Object aliInstance = constructor.newInstance();
            method.invoke(aliInstance, logLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the two Ali and two Pro relay and stun limits from the init result into a
     * PoVideoLimit and stores it through LocalUtils. A null result is logged and leaves any stored
     * limits untouched.
     */
    private void setVideoLimit(OpenInitSDKResult result) {
        if (result == null) {
            OpenLogUtil.e("setVideoLimit: result is null");
            return;
        }
        PoVideoLimit videoLimit = new PoVideoLimit();
        videoLimit.setAliRelayLimit(result.getAliRelayLimit());
        videoLimit.setAliStunLimit(result.getAliStunLimit());
        videoLimit.setProRelayLimit(result.getProRelayLimit());
        videoLimit.setProStunLimit(result.getProStunLimit());
        LocalUtils.saveVideoLimitInfo(videoLimit);
    }

    /**
     * Fetches the Pro device list for the stored user, using its sId and loginId, on an RxJava io
     * thread chosen by subscribeOn. Errors travel as onNext items, not onError. A subscriber gets
     * either the formatted host list or an ErrorMessage value and must check the type of the item.
     * No onComplete is sent on any path.
     */
    private Observable<Object> synchronizedAndBindTDDevice() {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                Context context = OpenAppUtil.getApplicationContext();
                if (context == null) {
                    OpenLogUtil.e("synchronizedAndBindTDDevice context is null");
                    emitter.onNext(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                    return;
                }
                UserInfo userInfo = LoginUtils.getUserInfo(context);
                if (userInfo == null) {
                    OpenLogUtil.e("synchronizedAndBindTDDevice userInfo is null");
                    emitter.onNext(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                    return;
                }
                String userId = userInfo.getSId();
                if (StringUtils.isEmpty(userId)) {
                    OpenLogUtil.e("synchronizedAndBindTDDevice userId is null");
                    emitter.onNext(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                    return;
                }
                String loginId = userInfo.getLoginId();
                if (StringUtils.isEmpty(loginId)) {
                    OpenLogUtil.e("synchronizedAndBindTDDevice loginId is null");
                    emitter.onNext(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                    return;
                }

                TDDataSDK.getInstance().getProDeviceList(userId, loginId, new TDDataSDKLisenter.listener() {
                    @Override
                    public void onSuccess(String s) {
                        // The response string is parsed into a VOResult holding a list of raw
                        // JsonObjects. A ret of 0 passes the content to formatTDHostList. Any
                        // other ret is logged with the server message and emitted as
                        // ErrorMessage_GetDeviceListFailed.
                        VOResult<ArrayList<JsonObject>> result = JsonUtil.formatObject(s, new TypeToken<VOResult<ArrayList<JsonObject>>>() {
                        });
                        if (result == null) {
                            OpenLogUtil.e("getProDeviceList result is null");
                            emitter.onNext(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                            return;
                        }
                        if (result.getRet() == 0) {
                            emitter.onNext(formatTDHostList(result.getContent()));
                        } else {
                            OpenLogUtil.e("getProDeviceList ret:" + result.getRet() + " message:" + result.getMessage());
                            emitter.onNext(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                        }
                    }

                    @Override
                    public void onFailed(int ret) {
                        OpenLogUtil.e("getProDeviceList onFailed:" + ret);
                        emitter.onNext(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Sends an unregister request. A transport failure reports ErrorMessage_UnRegisterError and
     * logs the map if one came back. A response is handed to onUnregisterAliUser, which needs a
     * non-null map.
     */
    private void unRegisterAliUser(final OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("unRegisterAliUser:listener == null");
            return;
        }
        TDAPIClientBase.getInstance().unregister(new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_UnRegisterError);
                }
                if (map != null) {
                    OpenLogUtil.e("TDAPIClientBase.getInstance().unregister:onFailure:" + GsonUtils.toJson(map));
                }

            }

            @Override
            public void onResponse(Map<String, Object> map) {
                onUnregisterAliUser(map, listener);
            }
        });
    }

    /**
     * Unbinds a device through TDAPIClientBase. When isALiLogin returns false it fails at once
     * with ErrorMessage_UserIsNotLogin, without a request. A "code" of 200 gives onSuccess. Any
     * other code, a null map or a transport failure gives ErrorMessage_UnbindDeviceError.
     */
    private void unbindAliDev(String strId, final OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("unbindAliDev:listener is null");
            return;
        }
        if (!isALiLogin()) {
            OpenLogUtil.e("unbindDevice:unLogin");
            listener.onError(ErrorMessage.ErrorMessage_UserIsNotLogin);
            return;
        }
        TDAPIClientBase.getInstance().unbindDeviceByDeviceId(strId, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                if (listener == null) {
                    return;
                }
                if (map != null) {
                    OpenLogUtil.e("unbindDeviceByDeviceId:onFailure" + GsonUtils.toJson(map));
                } else {
                    OpenLogUtil.e("unbindDeviceByDeviceId:onFailure");
                }
                listener.onError(ErrorMessage.ErrorMessage_UnbindDeviceError);
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if (listener == null) {
                    return;
                }
                if (map != null && (int) map.get("code") == 200) {
                    listener.onSuccess();
                } else {
                    if (map != null) {
                        OpenLogUtil.e("unbindDeviceByDeviceId:onResponse" + GsonUtils.toJson(map));
                    } else {
                        OpenLogUtil.e("unbindDeviceByDeviceId:onResponse");
                    }
                    listener.onError(ErrorMessage.ErrorMessage_UnbindDeviceError);
                }
            }
        });
    }

    /**
     * Unbinds a device through TDDataSDK, identified by strId plus the stored user's sId and
     * loginId. A missing context or UserInfo fails before any request. An unparseable response, a
     * non-zero ret and onFailed each report ErrorMessage_UnbindDeviceError, and only a ret of 0
     * reports success. onActiveDeviceError relies on this method for rollback.
     */
    private void unbindProDev(String strId, final OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("unbindProDev listener is null");
            return;
        }
        Context context = OpenAppUtil.getApplicationContext();
        if (context == null) {
            listener.onError(ErrorMessage.ErrorMessage_UnbindDeviceError);
            OpenLogUtil.e("unbindProDev context is null");
            return;
        }
        UserInfo userInfo = LoginUtils.getUserInfo(context);
        if (userInfo == null) {
            listener.onError(ErrorMessage.ErrorMessage_UnbindDeviceError);
            OpenLogUtil.e("unbindProDev userInfo is null");
            return;
        }
        TDDataSDK.getInstance().unbindProDev(strId, userInfo.getSId(), userInfo.getLoginId(), new TDDataSDKLisenter.listener() {
            @Override
            public void onSuccess(String s) {
                VOResult voResult = JsonUtil.formatObject(s, new TypeToken<VOResult>() {
                });
                if (voResult == null) {
                    OpenLogUtil.e("unbindProDev result is null");
                    listener.onError(ErrorMessage.ErrorMessage_UnbindDeviceError);
                    return;
                }
                if (voResult.getRet() == 0) {
                    listener.onSuccess();
                } else {
                    OpenLogUtil.e("unbindProDev failed:" + voResult.getRet() + "  mes:" + voResult.getMessage());
                    listener.onError(ErrorMessage.ErrorMessage_UnbindDeviceError);
                }
            }

            @Override
            public void onFailed(int i) {
                OpenLogUtil.e("unbindProDev failed:" + i);
                listener.onError(ErrorMessage.ErrorMessage_UnbindDeviceError);
            }
        });
    }

    /**
     * Renames a device through TDAPIClientBase. An empty id or caption fails with
     * ErrorMessage_ParamError, and then a failed isALiLogin check fails with
     * ErrorMessage_UserIsNotLogin. Neither path makes a request, and both call the listener
     * without a null check, so callers must pass one. A "code" of 200 succeeds, and any other
     * result gives ErrorMessage_UpdateDeviceNameFailed.
     */
    private void updateHostNameByDeviceIdAli(String strId, String strCaption, final OpenListener.Listener listener) {
        if (TextUtils.isEmpty(strId) || TextUtils.isEmpty(strCaption)) {
            OpenLogUtil.e("updateHostNameByDeviceIdAli:TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(strCaption)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (!isALiLogin()) {
            OpenLogUtil.e("updateDeviceNameByDeviceId:unLogin");
            listener.onError(ErrorMessage.ErrorMessage_UserIsNotLogin);
            return;
        }
        TDAPIClientBase.getInstance().updateHostNameByDeviceId(strId, strCaption, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                if (listener == null) {
                    return;
                }
                if (map != null) {
                    OpenLogUtil.e("updateDeviceNameByDeviceId:onFailure" + GsonUtils.toJson(map));
                } else {
                    OpenLogUtil.e("updateDeviceNameByDeviceId:onFailure");
                }
                listener.onError(ErrorMessage.ErrorMessage_UpdateDeviceNameFailed);
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if (listener == null) {
                    return;
                }
                if (map != null && (int) map.get("code") == 200) {
                    listener.onSuccess();
                } else {
                    if (map != null) {
                        OpenLogUtil.e("updateDeviceNameByDeviceId onResponse:" + GsonUtils.toJson(map));
                    } else {
                        OpenLogUtil.e("updateDeviceNameByDeviceId onResponse:");
                    }
                    listener.onError(ErrorMessage.ErrorMessage_UpdateDeviceNameFailed);
                }
            }
        });
    }

    /**
     * Renames a device through TDDataSDK using the stored user's sId and loginId. It checks, in
     * order, a non-null listener, a non-empty id and caption, a context and a UserInfo, and makes
     * the request only after all four pass. Only a parsed VOResult with ret 0 succeeds. A null
     * parse falls through to the shared ErrorMessage_UpdateDeviceNameFailed report below.
     */
    private void updateHostNameByDeviceIdPro(String strId, String strCaption, final OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("updateHostNameByDeviceIdPro listener is null");
            return;
        }
        if (TextUtils.isEmpty(strId) || TextUtils.isEmpty(strCaption)) {
            OpenLogUtil.e("updateHostNameByDeviceIdPro:TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(strCaption)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        Context context = OpenAppUtil.getApplicationContext();
        if (context == null) {
            OpenLogUtil.e("updateHostNameByDeviceIdPro context is null");
            listener.onError(ErrorMessage.ErrorMessage_UpdateDeviceNameFailed);
            return;
        }
        UserInfo userInfo = LoginUtils.getUserInfo(context);
        if (userInfo == null) {
            OpenLogUtil.e("updateHostNameByDeviceIdPro userInfo is null");
            listener.onError(ErrorMessage.ErrorMessage_UpdateDeviceNameFailed);
            return;
        }
        TDDataSDK.getInstance().updateHostNameByDeviceIdPro(strId, strCaption, userInfo.getSId(), userInfo.getLoginId(), new TDDataSDKLisenter.listener() {
            @Override
            public void onSuccess(String s) {
                VOResult voResult = JsonUtil.formatObject(s, new TypeToken<VOResult>() {
                });
                if (voResult != null) {
                    if (voResult.getRet() == 0) {
                        listener.onSuccess();
                        return;
                    } else {
                        OpenLogUtil.e("updateHostNameByDeviceIdPro failed :" + voResult.getRet());
                        listener.onError(ErrorMessage.ErrorMessage_UpdateDeviceNameFailed);
                        return;
                    }
                }
                OpenLogUtil.e("updateHostNameByDeviceIdPro voResult is null");
                listener.onError(ErrorMessage.ErrorMessage_UpdateDeviceNameFailed);
            }

            @Override
            public void onFailed(int i) {
                OpenLogUtil.e("updateHostNameByDeviceIdPro failed :" + i);
                listener.onError(ErrorMessage.ErrorMessage_UpdateDeviceNameFailed);
            }
        });
    }

    /**
     * Returns the same path string whether or not mkdir created the directory. mkdir makes only
     * the last path level, so a path whose parent is missing is not created. Null is returned only
     * when an exception is thrown, such as the NullPointerException new File raises for a null
     * path.
     */
    public String appPathInit(String path) {
        try {
            File filePath = new File(path);
            //没有文件夹
            if (!filePath.exists()) {
                filePath.mkdir();
            }
            return path;
        } catch (Exception e) {
            OpenLogUtil.e("appPathInit:" + e.getMessage());
            return null;
        }
    }


    /**
     * 添加设备，依次尝试 hosts 中的候选设备
     *
     * @param index    当前尝试的索引
     * @param listener 监听
     */
    public void bindDevice(int index, final List<Host> hosts, final String sn, final ArrayList<Integer> permissions, final OpenListener.AddDeviceListener listener) {
        // Without a listener there is nowhere to report a result, so the call is dropped with only
        // a log line.
        if (listener == null) {
            OpenLogUtil.e("doBindDevice:listener is null");
            return;
        }
        // A null or empty list is reported as a bind error, which is kept apart from running past
        // the last host below.
        if (hosts == null || hosts.isEmpty()) {
            OpenLogUtil.e("doBindDevice:hosts is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
            return;
        }
        // This is reached once every earlier host has answered DeviceNotFind, or when the start
        // index is already out of range. The walk then ends with DeviceNotFind and a null host.
        if (index >= hosts.size()) {
            OpenLogUtil.e("doBindDevice:not support host");
            listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
            return;
        }
        bindDevice(hosts.get(index), sn, permissions, new OpenListener.AddDeviceListener() {
            @Override
            public void onSuccess(OpenHost openHost) {
                listener.onSuccess(openHost);
            }

            @Override
            public void onError(ErrorMessage Mes, OpenHost openHost) {
                // DeviceNotFind alone means "try the next host"; any other error carries the
                // failing attempt's OpenHost straight to the caller.
                if (Mes == ErrorMessage.ErrorMessage_DeviceNotFind) {
                    bindDevice(index + 1, hosts, sn, permissions, listener);
                } else {
                    listener.onError(Mes, openHost);
                }
            }
        });
    }

    /**
     * 添加设备
     *
     * @param strQrCode   二维码信息
     * @param strCaption, 设备别名
     * @param listener    监听
     */
    public void bindDevice(String strQrCode, final String strCaption, final OpenListener.AddDeviceListener listener) {
        // A null listener returns silently, so no error is reported at all.
        if (listener == null) return;
        if (TextUtils.isEmpty(strQrCode) || TextUtils.isEmpty(strCaption)) {
            OpenLogUtil.e("TextUtils.isEmpty(msg) || TextUtils.isEmpty(strCaption)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError,null);
            return;
        }
        if (!isALiLogin()) {
            OpenLogUtil.e("bindDevice:unlogin");
            listener.onError(ErrorMessage.ErrorMessage_UserIsNotLogin,null);
            return;
        }
        // A QR code that cannot be parsed is a bind error, not a QR error; QrCodeError is kept for
        // a parsed code of an unsupported device type.
        final QRCodeParseResult qrCodeParseResult = OpenAppUtil.parseQRCode(strQrCode);
        if (qrCodeParseResult == null) {
            OpenLogUtil.e("bindDevice qrCodeParseResult is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
            return;
        }
        // Only parsed device types 1 and 3 go on to the permission query; any other type reports
        // ErrorMessage_QrCodeError.
        if (qrCodeParseResult.getDeviceType() == OpenAppUtil.CONN_TYPE_ALI || qrCodeParseResult.getDeviceType() == OpenAppUtil.CONN_TYPE_P2P_PRO) {
            // The stored token and app key are sent with the QR's sn and random value to ask
            // whether this device may be added.
            String token = LocalUtils.getToken();
            String appKey = LocalUtils.getAppKey();
            TDRequestModel.getInstance().queryAddDevicePermission(token, qrCodeParseResult.getSn(), qrCodeParseResult.getRandom(), appKey, new OpenListener.QueryAddDevicePermissionListener() {

                @Override
                public void onError(ErrorMessage Mes) {
                    if (listener != null) {
                        OpenLogUtil.e("queryAddDevicePermission:onError");
                        listener.onError(Mes,null);
                    }
                }

                @Override
                public void onSuccess(String deviceName, ArrayList<Integer> permissions) {
                    // An empty or missing permission list is reported as DeviceNotFind, the same
                    // code that other paths use for an unsupported device.
                    if (permissions == null || permissions.isEmpty()) {
                        OpenLogUtil.e("queryAddDevicePermission authConfig is null");
                        listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
                        return;
                    }

                    // The product keys are worked out from the parsed pk type, the new-type flag
                    // and the granted permissions. An empty result stops only device type 1, so a
                    // type-3 device continues even with no key.
                    List<String> productKey = PkUtils.getProductKeyByDeviceType(qrCodeParseResult.getAliPkType(), qrCodeParseResult.isNewTypeAli(), permissions);
                    if (qrCodeParseResult.getDeviceType() == OpenAppUtil.CONN_TYPE_ALI && (productKey == null || productKey.isEmpty())) {
                        OpenLogUtil.e("bindDevice not support pk");
                        listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
                        return;
                    }
                    // The keys are stored on the parse result before qrCodeParseResultToHost reads
                    // that result to build the hosts.
                    qrCodeParseResult.setProductKey(productKey);
                    // The server-supplied device name is required, because it is copied onto every
                    // candidate host below.
                    if (TextUtils.isEmpty(deviceName)) {
                        OpenLogUtil.e("queryAddDevicePermission:deviceName is empty");
                        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
                    } else {
                        ArrayList<Host> hosts = OpenAppUtil.qrCodeParseResultToHost(qrCodeParseResult);
                        if (hosts == null || hosts.isEmpty()) {
                            if (listener != null) {
                                OpenLogUtil.e("bindDevice:host == null");
                                listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
                            }
                            return;
                        }

                        // Every candidate host gets the caller's caption and the server's device
                        // name. Null entries are skipped here but stay in the list.
                        for (Host host : hosts) {
                            if (host != null) {
                                host.setStrCaption(strCaption);
                                host.setDeviceName(deviceName);
                            }
                        }

                        //wifi设备
                        if (qrCodeParseResult.isWifiDevice() && !qrCodeParseResult.isNVR()) {
                            if (!LocalUtils.getAddWifiDevice()) {
                                OpenLogUtil.e("bindDevice:not support addWifiDevice");
                                listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
                                return;
                            }
                            final Host host = hosts.get(0);
                            getDevStatus(host, qrCodeParseResult, permissions, listener);
                        } else {
                            // Every other device, including a Wi-Fi NVR, starts the candidate walk
                            // at index 0 with the parsed sn.
                            bindDevice(0, hosts, qrCodeParseResult.getSn(), permissions, listener);
                        }
                    }
                }
            });
        } else {
            OpenLogUtil.e("bindDevice:QrCodeError");
            listener.onError(ErrorMessage.ErrorMessage_QrCodeError,null);
        }
    }
    /**
     * 连接wifi设备
     *
     * @param strQrCode 二维码
     * @param strSSID   wifi名称
     * @param strPWD    wifi密码
     */
    public void bindWiFiDevice(String strQrCode, String strCaption, String strSSID, String strPWD, OpenListener.BindWiFiDeviceProgressCallback callback, OpenListener.AddDeviceListener listener) {

        if (!LocalUtils.getAddWifiDevice()) {
            OpenLogUtil.e("bindWiFiDevice:not support addWifiDevice");
            listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
            return;
        }

        QRCodeParseResult qrCodeParseResult = OpenAppUtil.parseQRCode(strQrCode);
        // As in the QR bind above, a QR code that cannot be parsed is reported as a bind error
        // with a null host.
        if (qrCodeParseResult == null) {
            OpenLogUtil.e("bindWiFiDevice qrCodeParseResult is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
            return;
        }
        String token = LocalUtils.getToken();
        String appKey = LocalUtils.getAppKey();

        // This is the same permission query as the QR bind path, with the token and app key read
        // fresh from LocalUtils.
        TDRequestModel.getInstance().queryAddDevicePermission(token, qrCodeParseResult.getSn(), qrCodeParseResult.getRandom(),
                appKey, new WiFiDevicePermissionListener(this, listener, qrCodeParseResult, strQrCode, strCaption, strSSID, strPWD, callback));

    }

    /**
     * 创建设备实例
     *
     * @param strDeviceID 设备号
     * @param connType    设备连接类型
     * @return 创建成功返回设备实例，失败则返回null
     */
    public OpenDevice createDevice(String strDeviceID, int connType) {
        if (TextUtils.isEmpty(strDeviceID)) {
            OpenLogUtil.e("createDevice:TextUtils.isEmpty(deviceId)");
            return null;
        }
        Object baseInfo = null;
        if (connType == TDEnumeration.ConnType.ALI.getValue()) {
            baseInfo = TDDeviceManage.getInstance().sdkCreateAliPDevice(strDeviceID);
        } else if (connType == TDEnumeration.ConnType.P2PPRO.getValue()) {
            baseInfo = TDDeviceManage.getInstance().sdkCreateP2PProDevice(strDeviceID);
        }

        if (baseInfo == null) {
            OpenLogUtil.e("createDevice:sdkCreateAliPDevice:failed");
            return null;
        } else {
            OpenLogUtil.i("createDevice:deviceId:" + strDeviceID);
            OpenDevice openDevice = new OpenDeviceImp();
            openDevice.setDeviceId(strDeviceID);
            return openDevice;
        }
    }

    /**
     * 销毁设备
     *
     * @param openDevice 设备
     */
    public void destroyDevice(OpenDevice openDevice) {
        if (openDevice == null) return;
        Object baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(openDevice.getDeviceId());
        if (baseInfo == null) return;
        OpenLogUtil.i("destroyDevice:device:" + openDevice.getDeviceId());
        List<TDBasePlayerInfo> playerInfos = TDPlayerManage.getInstance().getPlayerInfosByDeviceId(openDevice.getDeviceId());
        // Each player is destroyed by its own player id; null entries in the list are skipped.
        for (TDBasePlayerInfo info : playerInfos) {
            if (info != null) TDPlayerManage.getInstance().destroyPlayer(info.getPlayerId());
        }
        TDDeviceManage.getInstance().destroyDevice(openDevice.getDeviceId());
    }


    /**
     * 创建视频播放实例
     *
     * @param strDeviceID 设备号
     * @param channelNum  通道号
     * @return 创建成功返回视频播放实例，失败则返回null
     */
    public OpenPlayer createPlayer(String strDeviceID, int channelNum, com.mobile.opensdk.config.Enum.StreamType streamType) {
        if (TextUtils.isEmpty(strDeviceID)) {
            OpenLogUtil.e("createPlayer:TextUtils.isEmpty(deviceId)");
            return null;
        }

        if (streamType == null) {
            OpenLogUtil.e("createPlayer:streamType == null");
            return null;
        }
        int streamValue = streamType.getValue();
        // StreamType_MainSmooth has no value of its own at the lower layer, so it is sent as the
        // main stream's value. The OpenPlayerImp still records the MainSmooth type the caller
        // asked for through setVideoStream. A MainSmooth player and a Main player therefore open
        // the same stream value but report different stream types.
        if (streamType == com.mobile.opensdk.config.Enum.StreamType.StreamType_MainSmooth) {
            streamValue = com.mobile.opensdk.config.Enum.StreamType.StreamType_Main.getValue();//主流，清晰
        }

        TDBasePlayerInfo baseInfo = TDPlayerManage.getInstance().createPlayer(strDeviceID, channelNum, streamValue);
        if (baseInfo == null) {
            OpenLogUtil.e("createPlayer:createPlayer:failed");
            return null;
        } else {
            OpenLogUtil.i("createPlayer:playerId:" + baseInfo.getPlayerId());
            OpenPlayerImp openPlayer = new OpenPlayerImp(baseInfo.getPlayerId(), strDeviceID, channelNum, streamValue);
            openPlayer.setVideoStream(streamType);
            return openPlayer;
        }
    }


    /**
     * 销毁视频播放实例
     *
     * @param openPlayer 播放实例
     */
    public void destroyPlayer(OpenPlayer openPlayer) {
        if (openPlayer == null) return;
        OpenLogUtil.i("destroyPlayer:playerId:" + openPlayer.getPlayerId());
        TDPlayerManage.getInstance().destroyPlayer(openPlayer.getPlayerId());
    }


    /**
     * 获取设备列表
     */
    public void getDeviceList(final OpenListener.GetDeviceListListener listener) {
        Observable.zip(synchronizedAndBindTDDevice(), synchronizedAndBindALiDevice(), new BiFunction<Object, Object, Object>() {
            @Override
            public Object apply(Object o, Object o2) throws Exception {
                if (o instanceof ErrorMessage && o2 instanceof ErrorMessage) {
                    return o;
                }
                // Anything that is neither a List nor an ErrorMessage adds nothing, so the merged
                // result can be an empty list.
                List result = new ArrayList();
                if (o instanceof List) {
                    result.addAll((List) o);
                }
                if (o2 instanceof List) {
                    result.addAll((List) o2);
                }
                return result;
            }
        }).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                if (o instanceof ErrorMessage) {
                    listener.onError((ErrorMessage) o);
                } else if (o instanceof List) {
                    // The merged list is handed over as List<OpenHost> without a per-element type
                    // check.
                    listener.onSuccess((List<OpenHost>) o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    OpenLogUtil.e("synchronizedAndBindDevice :" + e.getMessage());
                    listener.onError(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取阿里设备列表
     */
    public void getAlDeviceList(final OpenListener.GetDeviceListListener listener) {
        if (listener == null) return;
        if (!isALiLogin()) {
            OpenLogUtil.e("getDeviceList:unLogin");
            listener.onError(ErrorMessage.ErrorMessage_UserIsNotLogin);
            return;
        }
        TDAPIClientBase.getInstance().getDeviceList(new TDWebCallback() {
            @Override
            public void onResponse(Map<String, Object> response) {
                if (listener == null) return;

                try {
                    // A null response or a code other than 200 falls to the failure branch. The
                    // JSON is parsed from the string form of the response's "data" value.
                    if (response != null && (int) response.get("code") == 200) {
                        final JSONObject jsonObject = new JSONObject(response.get("data").toString());
                        ArrayList<OpenHost> openHosts = new ArrayList<>();

                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // A missing or empty array still counts as success, and the listener gets
                        // an empty list.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject deviceJson = jsonArray.optJSONObject(i);
                                OpenHost openHost = new OpenHost();

                                openHost.setStrId(deviceJson.optString("iotId"));
                                openHost.setStrCaption(deviceJson.optString("nickName"));
                                String deviceName = deviceJson.optString("deviceName");
                                // The sn comes from passing deviceName through decrypt; the
                                // caption comes from nickName and the owner caption from
                                // description.
                                openHost.setSn(decrypt(deviceName));
                                // The gmtModified timestamp is stored as the host's create time.
                                openHost.setCreateTime(deviceJson.optLong("gmtModified"));
                                openHost.setOwnerCaption(deviceJson.optString("description"));
                                String productKey = deviceJson.optString("productKey");
                                // The device type is looked up from the element's productKey
                                // through PkUtils.
                                openHost.setDeviceType(PkUtils.getDevTypeByPK(productKey).getValue());
                                openHost.setConnectType(TDEnumeration.ConnType.ALI.getValue());
                                openHosts.add(openHost);
                            }
                            listener.onSuccess(openHosts);
                        } else {
                            listener.onSuccess(openHosts);
                        }
                    } else {
                        OpenLogUtil.e("getDeviceList:" +
                                (response != null ? GsonUtils.toJson(response) : ""));
                        listener.onError(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    OpenLogUtil.e("getDeviceList:" + e.getMessage());
                    listener.onError(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                }
            }

            @Override
            public void onFailure(Map<String, Object> response, Exception e) {
                OpenLogUtil.e("getDeviceList:onFailure:" + (response != null ? GsonUtils.toJson(response) : ""));
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                }
            }
        });

    }

    /**
     * 获取报警列表
     *
     * @param openHost             设备实例
     * @param alarmType            报警类型
     * @param channels             通道
     * @param queryIndex           查询索引
     * @param queryCount           查询数量
     * @param beginTime            开始时间
     * @param endTime              结束时间
     */
    public void getAlarmList(OpenHost openHost, com.mobile.opensdk.config.Enum.AlarmType alarmType, List<String> channels, int queryIndex, int queryCount, String beginTime, String endTime, OpenListener.GetAlarmListListener listener) {
        if (listener == null) return;
        if (openHost == null) {
            OpenLogUtil.e("getAlarmList openHost is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (openHost.getConnectType() == TDEnumeration.ConnType.ALI.getValue()) {
            getAliAlarmList(openHost.getStrId(), alarmType, channels, queryIndex, queryCount, beginTime, endTime, listener);
        } else {
            getProAlarmList(openHost, alarmType, channels, queryIndex, queryCount, beginTime, endTime, listener, openHost.getStrId());
        }
    }


    /**
     * 根据设备的唯一标识获取对应的设备实例
     *
     * @param strDeviceID 设备号
     * @return 设备存在返回设备实例，否则返回null
     */
    public OpenDevice getOpenDevice(String strDeviceID) {
        Object baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(strDeviceID);
        if (baseInfo == null) {
            OpenLogUtil.e("baseInfo == null");
            return null;
        }
        OpenDevice openDevice = new OpenDeviceImp();
        openDevice.setDeviceId(strDeviceID);
        return openDevice;
    }

    /**
     * 获取NVR报警类型
     */
    public com.mobile.opensdk.config.Enum.IntelAlarmSubType getAlarmTypeNVR(int subType) {
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_TYPE_DET.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_TYPE_DET;
        }
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_TYPE_COMPARE.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_TYPE_COMPARE;
        }
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_TYPE_STRANGER.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_TYPE_STRANGER;
        }
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_TYPE_FREQUENCY.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_TYPE_FREQUENCY;
        }
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_ALARM_TYPE_HOLD.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_ALARM_TYPE_HOLD;
        }
        return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_UnKnow;
    }

    /**
     * 获取根据EventId获取报警信息
     *
     * @param openHost             设备
     * @param strSmall             图片大小类型
     * @param eventId              事件ID
     * @param context              上下文
     * @param listener             报警信息监听
     * @param stringResultListener 文件下载监听
     */
    public void getAlarmInfoByEventId(OpenHost openHost, String strSmall, String eventId, Context context, OpenListener.GetAlarmInfoListener listener, OpenListener.StringResultListener stringResultListener) {
        if (listener == null) return;
        // The permission check returns the ErrorMessage to report, or null when the alarm
        // permission is granted.
        final ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(EEnum.PermissionType.PERMISSION_Alarm);
        if (errorMessage != null) {
            listener.onError(errorMessage);
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            OpenLogUtil.e("getAlarmInfoByEventId eventId is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }

        if (openHost == null) {
            OpenLogUtil.e("getAlarmInfoByEventId host is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (openHost.getConnectType() == TDEnumeration.ConnType.P2PPRO.getValue()) {
            getProAlarmInfoByEventId(openHost, eventId, strSmall, listener, stringResultListener);
        } else {
            getAliAlarmInfoByEventId(openHost, eventId, strSmall, listener, stringResultListener);
        }
    }

    /**
     * 根据IotId和文件名称下载AlarmPic图片
     *
     * @param fileType           图片名称类型
     * @param strIotId           iotId
     * @param strPicName         图片名称
     * @param pictureQualityType 图片质量类型
     * @param listener           返回文件路径
     */
    public void downloadAlarmPicWithIotId(int fileType, String strIotId, String strPicName, int pictureQualityType, final OpenListener.StringResultListener listener) {
        if (listener == null) {
            OpenLogUtil.e("downloadAlarmPicWithIotId listener is null");
            return;
        }
        TDDataSDK.getInstance().downloadAlarmPicWithIotId(fileType, strIotId, strPicName, pictureQualityType, new TDDataSDKLisenter.listener() {
            @Override
            public void onFailed(int code) {
                OpenLogUtil.e("downloadAlarmPicWithIotId:onFailure:" + code);
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }

            @Override
            public void onSuccess(String localPath) {
                if (!StringUtils.isEmpty(localPath)) {
                    listener.onSuccess(localPath);
                } else {
                    listener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }
        });
    }

    /**
     * 获取通道列表
     */
    public void getChannelList(OpenHost openHost, final OpenListener.GetSubDeviceListListener listener) {
        if (listener == null) {
            OpenLogUtil.e("getChannelList listener is null");
            return;
        }
        if (openHost == null) {
            OpenLogUtil.e("getChannelList host is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (openHost.getConnectType() == TDEnumeration.ConnType.ALI.getValue()) {
            getAliSubDeviceList(openHost.getStrId(), listener);
        } else {
            getProSubDeviceList(openHost.getStrId(), listener);
        }
    }

    /**
     * Fetches one pro alarm by id, then downloads its picture only when picListener is non-null.
     * The checks run in the order listener, alarmId, host; a null listener is only logged because
     * there is nowhere to report. The host is used only for its connect type, which is passed on
     * to the picture download.
     */
    public void getProAlarmInfoByEventId(final OpenHost host, String alarmId, final String picDir, final OpenListener.GetAlarmInfoListener listener, final OpenListener.StringResultListener picListener) {
        if (listener == null) {
            OpenLogUtil.e("getAlarmInfoByAlarmId listener is null");
            return;
        }
        if (StringUtils.isEmpty(alarmId)) {
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (host == null) {
            OpenLogUtil.e("getAlarmInfoByAlarmId host is null ");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        // The request is asynchronous, and listener is answered exactly once on each path:
        // onFailed, unparsable JSON, a nonzero ret, or success.
        TDDataSDK.getInstance().getAlarmInfoByAlarmId(alarmId, new TDDataSDKLisenter.listener() {
            @Override
            public void onFailed(int code) {
                listener.onError(ErrorMessage.ErrorMessage_GetAlarmDetailFailed);
                OpenLogUtil.e("getAlarmInfoByAlarmId failed:ret->" + code);
            }

            @Override
            public void onSuccess(String json) {
                // The anonymous TypeToken subclass keeps the full generic type
                // VOResult<PoProAlarmInfo> at runtime, so JsonUtil can build the nested content
                // object rather than a raw map.
                TypeToken<VOResult<PoProAlarmInfo>> token = new TypeToken<VOResult<PoProAlarmInfo>>() {
                };
                VOResult<PoProAlarmInfo> ret = JsonUtil.formatObject(json, token);
                if (ret == null) {
                    listener.onError(ErrorMessage.ErrorMessage_GetAlarmDetailFailed);
                    return;
                }
                // Only ret 0 counts as success; any other code, for example 3, reports
                // GetAlarmDetailFailed and logs the server message.
                if (ret.getRet() == 0) {
                    OpenAlarm openAlarm = poProAlarmInfo2OpenAlarm(ret.getContent());
                    // onSuccess fires before the picture download starts, so callers get the alarm
                    // data even if the picture later fails; the picture result arrives separately
                    // through picListener.
                    listener.onSuccess(openAlarm);
                    if (picListener != null) {
                        downloadProAlarmPic(host.getConnectType(), openAlarm, ret.getContent(), picDir, picListener);
                    }
                } else {
                    listener.onError(ErrorMessage.ErrorMessage_GetAlarmDetailFailed);
                    OpenLogUtil.e("getAlarmInfoByAlarmId failed:ret->" + ret.getRet() + " message->" + ret.getMessage());
                }
            }
        });
    }

    /**
     * Builds a TDPushConfig and passes it to initAliSDKNew. A null pushConfig leaves every vendor
     * push field unset, but appKey and appSecret from LocalUtils are still filled in.
     */
    public void initAliSDK(OpenPushConfig pushConfig) {
        try {
            TDPushConfig tdPushConfig = new TDPushConfig();
            if (pushConfig != null) {
                tdPushConfig.fcmSendId = pushConfig.fcmSendId;
                tdPushConfig.fcmApplicationId = pushConfig.fcmApplicationId;
                tdPushConfig.oppoAppKey = pushConfig.oppoAppKey;
                tdPushConfig.oppoAppSecret = pushConfig.oppoAppSecret;
                tdPushConfig.xiaomiAppId = pushConfig.xiaomiAppId;
                tdPushConfig.xiaomiAppkey = pushConfig.xiaomiAppkey;
            }
            tdPushConfig.appKey = LocalUtils.getAliAppKey();
            tdPushConfig.appSecret = LocalUtils.getAliAppSecret();

            //aliSdk
            Class<?> aliClass = Class.forName("com.mobile.tdalisdk.TDAliBusinessController");
            // The class is loaded by name and invoked through reflection, so this code has no
            // compile-time dependency on it; a missing class or method surfaces as an exception
            // caught below.
            Object aliSDKManager = aliClass.getDeclaredConstructor().newInstance();
            Method initAliSDKMethod = aliClass.getMethod("initAliSDKNew", new Class[]{TDPushConfig.class});
            initAliSDKMethod.invoke(aliSDKManager, new Object[]{tdPushConfig});
        } catch (Exception e) {
            OpenLogUtil.e("initAliSDK error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Validates in this order: appKey and appSecret non-empty, application non-null, openCountry
     * non-null. The first two failures report ParamError and a missing country reports
     * InitSDKError, each only when listener is non-null.
     */
    public void initSDK(final Application application, final String appKey, final String appSecret, final OpenPushConfig pushConfig, final OpenCountry openCountry, final OpenListener.Listener listener) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            if (listener != null) {
                OpenLogUtil.e("TextUtils.isEmpty(appKey) || appKey.length() < 5 || TextUtils.isEmpty(appSecret)");
                listener.onError(ErrorMessage.ErrorMessage_ParamError);
            }
        } else if (application == null) {
            if (listener != null) {
                OpenLogUtil.e("application == null");
                listener.onError(ErrorMessage.ErrorMessage_ParamError);
            }
        } else if (openCountry != null) {
            final String countryCode = openCountry.getCode();
            // The country and the application are stored before deciding between the cached path
            // and a fresh URL fetch.
            this.country = openCountry;
            OpenAppUtil.setApplication(application);
            String certInfo = LocalUtils.getCertInfo();
            // Fetches the host URL again when any cached item is unusable: checkTokenInvalid
            // returns false for this key, secret and country; certInfo is null or empty; or the
            // init version is 0 or below. Only when all of these pass does doInitSDK run directly
            // with the cached data.
            if (!LocalUtils.checkTokenInvalid(appKey, appSecret, countryCode) || certInfo == null || StringUtils.isEmpty(certInfo) || LocalUtils.getInitVersion() <= 0) {
                getWebServiceUrl(appKey, appSecret, new OpenListener.StringResultListener() {
                    public void onSuccess(String result) {
                        if (listener == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(result)) {
                            OpenLogUtil.e("getWebServiceUrl:TextUtils.isEmpty(url)");
                            listener.onError(ErrorMessage.ErrorMessage_ServerError);
                            return;
                        }
                        // The fetched URL is saved through LocalUtils before initSDKOnGetUrl runs,
                        // and true is passed as its last argument on this fresh-URL path.
                        LocalUtils.setHostUrl(result);
                        initSDKOnGetUrl(application, appKey, appSecret, pushConfig, openCountry, listener, true);
                    }

                    public void onError(ErrorMessage errorMessage) {
                        if (listener != null) {
                            listener.onError(errorMessage);
                        }
                    }
                });
            } else {
                doInitSDK(application, pushConfig, listener, countryCode);
            }
        } else {
            OpenLogUtil.e("initSDKOnGetUrl:country is null");
            if (listener != null) {
                listener.onError(ErrorMessage.ErrorMessage_InitSDKError);
            }
        }
    }

    public boolean isALiLogin() {
        return TDAPIClientBase.getInstance().isALiLogin();
    }

    /**
     * If no TDCountry is selected, or its code differs from openCountry's code, setCountry runs
     * first and login continues in its callback. Otherwise the login starts at once.
     */
    public void loginSDKWithAuthCode(OpenCountry openCountry, final String authCode, final OpenListener.Listener listener) {
        if (listener == null) {
            return;
        }
        if (openCountry == null) {
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        TDCountry tdCountry = getCountry();
        if (tdCountry == null || !TextUtils.equals(tdCountry.code, openCountry.getCode())) {
            setCountry(openCountry, new TDSDKListener.TDSelectCountryCallback() {
                public void onCountrySelect(TDCountry selectedCountry, boolean needRestart) {
                    // When setCountry reports needRestart, no login is attempted and
                    // AppNeedReStart is reported. listener was already checked non-null on entry,
                    // so the inner test always passes.
                    if (needRestart) {
                        OpenLogUtil.e("loginSDKWithAuthCode:needRest");
                        if (listener != null) {
                            listener.onError(ErrorMessage.ErrorMessage_AppNeedReStart);
                            return;
                        }
                        return;
                    }
                    doLoginSDKWithAuthCode(authCode, listener);
                }
            });
        } else {
            doLoginSDKWithAuthCode(authCode, listener);
        }
    }

    /**
     * Follows the same country-alignment flow as loginSDKWithAuthCode, then hands the credentials
     * and the captured application context to checkUserNameInvalid. The context is checked before
     * any country change, so a missing context fails without touching the current selection.
     */
    public void loginWithUserNameAndPassword(final OpenCountry country, final String userName, final String password, final OpenListener.Listener listener) {
        if (listener == null) {
            return;
        }
        if (country == null) {
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        final Context context = OpenAppUtil.getApplicationContext();
        if (context == null) {
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            OpenLogUtil.e("getApplicationContext is null");
            return;
        }
        TDCountry tdCountry = getCountry();
        if (tdCountry == null || !TextUtils.equals(tdCountry.code, country.getCode())) {
            setCountry(country, new TDSDKListener.TDSelectCountryCallback() {
                public void onCountrySelect(TDCountry selectedCountry, boolean needRestart) {
                    if (needRestart) {
                        OpenLogUtil.e("loginSDKWithAuthCode:needRest");
                        if (listener != null) {
                            listener.onError(ErrorMessage.ErrorMessage_AppNeedReStart);
                            return;
                        }
                        return;
                    }
                    checkUserNameInvalid(userName, password, context, country, listener);
                }
            });
        } else {
            checkUserNameInvalid(userName, password, context, country, listener);
        }
    }

    /**
     * Logs out the saved user on the server by IMEI and sId. Both server callbacks end the same
     * way for the caller: the local UserInfo is replaced by a fresh one marked as logged out, push
     * is unregistered, and onSuccess is reported. A server-side failure therefore still ends in a
     * local logout.
     */
    public void logoutSDK(OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("logoutSDK listener is null");
        } else {
            final Context context = OpenAppUtil.getApplicationContext();
            if (context == null) {
                OpenLogUtil.e("logoutSDK context is null");
                listener.onError(ErrorMessage.ErrorMessage_LogoutFailed);
            } else {
                String imeiNormal = SystemUtil.getIMEINormal(context);
                final UserInfo userInfo = LoginUtils.getUserInfo(context);
                if (userInfo == null) {
                    OpenLogUtil.e("logoutSDK userInfo is null");
                    listener.onError(ErrorMessage.ErrorMessage_LogoutFailed);
                } else {
                    // The parameter is copied into a final local so the anonymous callback can
                    // capture it.
                    final OpenListener.Listener finalListener = listener;
                    TDDataSDK.getInstance().logOutUser(imeiNormal, userInfo.getSId(), new TDLogoutCallback() {
                        public void onLogoutFailed(int ret, String error) {
                            UserInfo info = new UserInfo();
                            info.setLogout(true);
                            info.setLogout(true);
                            LoginUtils.saveUserInfo(context, info);

                            OpenLogUtil.e("onLogoutFailed:" + ret + error);
                            // Any Throwable from push unregistration is logged and ignored, so the
                            // logout still completes and onSuccess is still reported.
                            try {
                                PushUtil.unRegisterJPush(OpenAppUtil.getApplicationContext(), userInfo.getSId());
                            } catch (Throwable e) {
                                OpenLogUtil.e("registerJPush:onError:" + e.getMessage());
                            }
                            finalListener.onSuccess();
                        }

                        public void onLogoutSuccess() {
                            UserInfo info = new UserInfo();
                            info.setLogout(true);
                            LoginUtils.saveUserInfo(context, info);
                            try {
                                PushUtil.unRegisterJPush(OpenAppUtil.getApplicationContext(), userInfo.getSId());
                            } catch (Throwable e) {
                                OpenLogUtil.e("registerJPush:onError:" + e.getMessage());
                            }
                            finalListener.onSuccess();
                        }
                    });
                }
            }
        }
    }

    /**
     * Sends the password to bindP2PDevice according to which map holds strId. If both maps contain
     * the id, bindingHosts wins; if neither does, DeviceBindError is reported with a null second
     * argument.
     */
    public void setDevicePassword(String password, String strId, OpenListener.AddDeviceListener listener) {
        Host host = bindingHosts.get(strId);
        if (host != null) {
            bindP2PDevice(host, listener, BIND_MODE_P2P, password);
            return;
        }
        host = hostMap.get(strId);
        if (host != null) {
            host.setPassword(password);
            bindP2PDevice(host, listener, BIND_MODE_WIFI, password);
            return;
        }
        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError, null);
    }

    /**
     * Maps ShowLogType to two flags, console and openLog: NotShow gives false/false,
     * ShowOnlyIMSLog false/true, ShowOnlySDKLog true/false, and BothShow true/true. Any other
     * value, including null, leaves both false.
     */
    public void setShowLogType(ShowLogType logType, LogLevel logLevel) {
        boolean console = false;
        boolean openLog = false;
        if (logType == ShowLogType.NotShow) {
            console = false;
            openLog = false;
        } else if (logType == ShowLogType.ShowOnlyIMSLog) {
            console = false;
            openLog = true;
        } else if (logType == ShowLogType.ShowOnlySDKLog) {
            console = true;
            openLog = false;
        } else if (logType == ShowLogType.BothShow) {
            console = true;
            openLog = true;
        }
        // The BCLLogPrinter console output and BusinessController's open-log flag are both driven
        // by the console flag.
        BCLLogPrinter.setLog2Console(console);
        BusinessController.getInstance().setOpenLog(console);
        if (console) {
            // A level is applied only to a channel that is switched on, so logLevel is read only
            // then; with NotShow, a null logLevel is never dereferenced.
            BCLLog.setLogPrintLevel(logLevel.getValue());
        }
        setOpenLog(openLog);
        if (openLog) {
            setOpenLogLevel(logLevel.getValue());
        }
    }

    /**
     * For P2PPRO alarms, the read mark goes through TDDataSDK; every other connType is routed to
     * signAliAlarmsAsReaded. alarmIds is passed through unchanged in both cases.
     */
    public void signAlarmsAsRead(String alarmIds, int connType, final OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("signAlarmsAsRead listener is null");
            return;
        }
        if (connType == ConnType.P2PPRO.getValue()) {
            TDDataSDK.getInstance().signAlarmsAsReaded(alarmIds, new TDDataSDKLisenter.signReadListener() {
                public void onFailed(int code) {
                    OpenLogUtil.e("signAlarmsAsRead onFailed: " + code);
                    listener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }

                // The success code is ignored; any onSuccess call counts as done.
                public void onSuccess(int code) {
                    listener.onSuccess();
                }
            });
        } else {
            signAliAlarmsAsReaded(alarmIds, listener);
        }
    }

    public void signAliAlarmsAsReaded(String alarmId, final OpenListener.Listener listener) {
        if (listener == null) {
            return;
        }
        // A non-null ErrorMessage from the alarm permission check is returned to the caller
        // directly, and no request is sent.
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(EEnum.PermissionType.PERMISSION_Alarm);
        if (errorMessage != null) {
            listener.onError(errorMessage);
            return;
        }
        TDAPIClientBase.getInstance().modifyAlarmReadStatus(alarmId, new TDWebCallback() {
            public void onResponse(Map<String, Object> params) {
                boolean success = true;
                // Success needs all three conditions: params non-null, "code" equal to 200, and a
                // non-null "data". For example, code 200 with data null is reported as
                // OperationFailed.
                if (params == null || !(((Integer) params.get("code")).intValue() == 200) || params.get("data") == null) {
                    success = false;
                }
                if (success) {
                    if (listener != null) {
                        listener.onSuccess();
                        return;
                    }
                    return;
                }
                if (params != null) {
                    OpenLogUtil.e("signAliAlarmsAsReaded:onResponse:" + GsonUtils.toJson("signAliAlarmsAsReaded:onResponse:"));
                } else {
                    OpenLogUtil.e("signAliAlarmsAsReaded:onResponse:");
                }
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }

            // A transport-level failure, with or without an exception, is reported as
            // OperationFailed, the same as a rejected response.
            public void onFailure(Map<String, Object> params, Exception result) {
                if (result != null) {
                    OpenLogUtil.e("signAliAlarmsAsReaded:onFailure:" + GsonUtils.toJson("signAliAlarmsAsReaded:onFailure:"));
                } else {
                    OpenLogUtil.e("signAliAlarmsAsReaded:onFailure:");
                }
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }
        });
    }

    public void stopBindWiFiDevice() {
        TDOpenAddWiFiUtil.getInstance().stopBindWiFiDevice();
    }

    /**
     * Wraps getAlDeviceList in a cold Observable on the io scheduler, so the list is fetched only
     * when someone subscribes, and each subscription triggers a new fetch. Both outcomes arrive as
     * onNext items, either a List<OpenHost> or an ErrorMessage, so subscribers must check the
     * item's type; this emitter never calls onComplete or onError.
     */
    public Observable<Object> synchronizedAndBindALiDevice() {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                getAlDeviceList(new OpenListener.GetDeviceListListener() {
                    public void onError(ErrorMessage errorMessage) {
                        e.onNext(errorMessage);
                    }

                    public void onSuccess(List<OpenHost> hosts) {
                        e.onNext(hosts);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Converts an sdv file to mp4 on the executor. A null listener is only logged, and an empty
     * path on either side reports ParamError before any work starts. The password is not checked,
     * so it can be empty or null.
     */
    public void transformSdvToMp4(final String sdvFilePath, final String mp4FilePath, final String password, final OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("transformSdvToMp4 listener is null");
        } else if (StringUtils.isEmpty(sdvFilePath)) {
            OpenLogUtil.e("sdv2Mp4 sdvFilePath is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
        } else if (StringUtils.isEmpty(mp4FilePath)) {
            OpenLogUtil.e("sdv2Mp4 mp4FilePath is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
        } else {
            executor.execute(new Runnable() {
                public void run() {
                    // transSdvToMp4 returns 0 on success; any other value, for example -1, is
                    // logged and reported as OperationFailed. Callbacks run on the executor's
                    // thread, so UI code must post back to its own thread.
                    int retTrans = TDDataSDK.getInstance().transSdvToMp4(sdvFilePath, mp4FilePath, password);
                    if (retTrans == 0) {
                        listener.onSuccess();
                    } else {
                        OpenLogUtil.e("transSdvToMp4 retTrans:" + retTrans);
                        listener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                    }
                }
            });
        }
    }

    /**
     * Unregisters in two steps. The server call through TDRequestModel runs first, with a
     * UserDevice built from userName and context; only if it succeeds does unRegisterAliUser run,
     * answering the original listener. A failure in the first step is passed on, and the second
     * step is skipped.
     */
    public void unRegisterUser(final Context context, String userName, final OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("unRegisterUser:listener == null");
        } else if (TextUtils.isEmpty(userName)) {
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
        } else {
            UserDevice userDevice = getUserDevice(userName, context);
            TDRequestModel.getInstance().unRegisterUser(userDevice, new OpenListener.Listener() {
                public void onSuccess() {
                    unRegisterAliUser(listener);
                }

                public void onError(ErrorMessage errorMessage) {
                    if (listener != null) {
                        listener.onError(errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Picks the unbind path by connect type. The TDEnumeration ALI value goes to unbindAliDev;
     * every other type goes to unbindProDev.
     */
    public void unbindDevice(OpenHost host, OpenListener.Listener listener) {
        if (listener == null) {
            return;
        }
        if (host == null) {
            OpenLogUtil.e("unbindDevice:host is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        int connType = host.getConnectType();
        int aliType = TDEnumeration.ConnType.ALI.getValue();
        String strId = host.getStrId();
        if (connType == aliType) {
            unbindAliDev(strId, listener);
        } else {
            unbindProDev(strId, listener);
        }
    }

    /**
     * The device id comes from the host. An empty id or caption reports ParamError; otherwise the
     * ALI-or-pro split works as in unbindDevice.
     */
    public void updateDeviceNameByDeviceId(OpenHost host, String strCaption, OpenListener.Listener listener) {
        if (listener == null) {
            return;
        }
        if (host == null) {
            OpenLogUtil.e("updateDeviceNameByDeviceId:host is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        String deviceId = host.getStrId();
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(strCaption)) {
            OpenLogUtil.e("updateDeviceNameByDeviceId:TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(strCaption)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
        } else if (host.getConnectType() == TDEnumeration.ConnType.ALI.getValue()) {
            updateHostNameByDeviceIdAli(deviceId, strCaption, listener);
        } else {
            updateHostNameByDeviceIdPro(deviceId, strCaption, listener);
        }
    }
}
