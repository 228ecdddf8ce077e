/*
 * Serves as the SDK's public entry point, checking each request and handing it to a lower layer
 * before reporting back through an OpenListener callback. The lower layer depends on the call and,
 * for alarms and devices, on connect type: TDDataSDK for the pro path, TDAPIClientBase for the ALI
 * alarm path, and a class loaded by name for ALI push init. The shared fields work as follows:
 * initSDK stores the caller's country, setDevicePassword looks up hosts by strId in bindingHosts
 * and hostMap, and the executor runs the blocking file conversion. Both login methods first make
 * the selected country match the requested one through setCountry, and only then log in.
 */
package com.mobile.opensdk.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.TDCountry;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.TDPushConfig;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDLogoutCallback;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.basesdk.config.Enum.ConnType;
import com.mobile.opensdk.bean.OpenAlarm;
import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.bean.OpenPushConfig;
import com.mobile.opensdk.config.Enum.LogLevel;
import com.mobile.opensdk.config.Enum.ShowLogType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.http.TDRequestModel;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.po.PoProAlarmInfo;
import com.mobile.opensdk.po.UserDevice;
import com.mobile.opensdk.po.UserInfo;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.opensdk.util.LoginUtils;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.opensdk.util.PermissionUtils;
import com.mobile.opensdk.util.PushUtil;
import com.mobile.opensdk.util.SystemUtil;
import com.mobile.opensdk.util.TDOpenAddWiFiUtil;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.bean.VOResult;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.tddatasdk.util.JsonUtil;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclloglibrary.logprint.BCLLogPrinter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class OpenSDKManager {

    public SimpleDateFormat dateFormat;
    /**
     * Set by initSDK to the caller's OpenCountry before any network call, so it stays set even
     * when fetching the host URL later fails.
     */
    public OpenCountry country;
    /**
     * Checked first by setDevicePassword; a hit binds with mode 1 and leaves the Host's stored
     * password unchanged.
     */
    public HashMap<String, Host> bindingHosts;
    /**
     * Checked second by setDevicePassword; a hit writes the new password into the Host, then binds
     * with mode 2.
     */
    public HashMap<String, Host> hostMap;
    /**
     * Runs transformSdvToMp4's conversion off the caller's thread; that method's listener is
     * therefore called on an executor thread.
     */
    public ExecutorService executor;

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
                                PushUtil.unRegisterJPush(OpenAppUtil.getApplicationContext(), info.getSId());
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
            bindP2PDevice(host, listener, 1, password);
            return;
        }
        host = hostMap.get(strId);
        if (host != null) {
            host.setPassword(password);
            bindP2PDevice(host, listener, 2, password);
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
     * UserDevice built from imei and context; only if it succeeds does unRegisterAliUser run,
     * answering the original listener. A failure in the first step is passed on, and the second
     * step is skipped.
     */
    public void unRegisterUser(final Context context, String imei, final OpenListener.Listener listener) {
        if (listener == null) {
            OpenLogUtil.e("unRegisterUser:listener == null");
        } else if (TextUtils.isEmpty(imei)) {
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
        } else {
            UserDevice userDevice = getUserDevice(imei, context);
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
