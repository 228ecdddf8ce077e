/*
 * Adds devices to the user's account and parses login replies. Ali-type hosts are bound through an
 * Rx pipeline that has a 10-second timeout and a retry rule. Other hosts first have their
 * activation state queried, and the reply decides the next step: report that the device is not
 * activated, ask for a password, bind at once with the AP password, or bind again in retry mode.
 * Hosts that wait for activation or a password are kept in bindingHosts or hostMap, keyed by QR
 * code, so a later step can find them. Every outcome goes back through the caller's listener, and
 * a null listener ends most flows without any callback.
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

    public SimpleDateFormat dateFormat;

    public OpenCountry country;

    public String logTagPrefix = "OpenSDK_";

    /**
     * Set once in the constructor and final afterwards.
     */
    public final String domainSuffix;

    /**
     * 未激活的设备
     */
    public HashMap<String, Host> bindingHosts;

    /**
     * 添加设备 hostMap 为了输入密码使用
     */
    public HashMap<String, Host> hostMap;

    public int bindState;

    /**
     * Single-thread executor: submitted tasks run one at a time, in the order they were submitted.
     */
    public ExecutorService executor;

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

        // The outcome arrives through AliBindDeviceCallback, which gets this manager, the
        // listener, the host, the caption, the device name and the product key.
        TDAPIClientBase.getInstance().bindDevice(pk, deviceName,
                new AliBindDeviceCallback(this, listener, host, deviceCaption, deviceName, pk));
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
        // AliBindRetryFunction then decides whether to subscribe again. Errors that pass the retry
        // are handled on the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> subscriber) throws Exception {
                OpenLogUtil.d("[bindSubDevices] devInfoSave startBind subscribe");
                addAliHost(openHost, productKey, deviceName, listener,subscriber);
            }
        }).timeout(10, TimeUnit.SECONDS, Schedulers.computation(), Observable.error(new Throwable("TIME OUT")))
                .retryWhen(new AliBindRetryFunction(this, openHost, productKey, deviceName))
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
                    if (ret == 105){
                        listener.onError(ErrorMessage.ErrorMessage_SDK_DEVICE_NOT_ONLINE, null);
                    }else if (ret == 10010){
                        bindP2PDevice(finalHost, listener, BIND_MODE_RETRY, null);
                    }else if (ret == 6002){
                        listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind, null);
                    }else if (ret == 2001){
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
}
