/*
 * Wraps device, account and alarm operations for the SDK layer over two back ends. TDAPIClientBase
 * calls answer with a result map, where a "code" of 200 means success. TDDataSDK calls answer with
 * a JSON string parsed into VOResult, where a ret of 0 means success. Each operation checks its
 * listener, the application context and the stored UserInfo before calling out, reports failure as
 * an ErrorMessage constant on an OpenListener callback, and logs the failing map or code. Some
 * operations are returned as RxJava Observables that do nothing until subscribed. User names move
 * between a plain form and a form carrying the app suffix from LocalUtils.
 */
package com.mobile.opensdk.manager;

import android.content.Context;
import android.text.TextUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.TDCountry;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.opensdk.bean.OpenAlarm;
import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.OpenInitSDKResult;
import com.mobile.opensdk.po.PoProAlarmInfo;
import com.mobile.opensdk.po.PoVideoLimit;
import com.mobile.opensdk.po.UserDevice;
import com.mobile.opensdk.po.UserInfo;
import com.mobile.opensdk.sdk.OpenDevice;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.opensdk.util.LoginUtils;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.bean.VOResult;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.tddatasdk.util.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OpenSDKManager {

    public SimpleDateFormat dateFormat;

    public HashMap<String, Host> hostMap;

    public HashMap<String, Host> bindingHosts;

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
    final Observable kickOff(OpenHost openHost, String userName, String pwd) {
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
                kickOff(openHost, userName, pwd, new OpenListener.Listener() {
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
    private Observable kickOff(OpenHost openHost, String userName, String pwd,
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

                // The request sends the caller's user name and password together with the host's
                // strId.
                TDAPIClientBase.getInstance().kickoff(userName, pwd, openHost.getStrId(), new TDWebCallback() {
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
     * analysisLogin together with the listener. Failure is reported as ErrorMessage_LogoutFailed,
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
                            listener.onError(ErrorMessage.ErrorMessage_LogoutFailed);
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
                if (StringUtils.isEmpty(userId)) {
                    OpenLogUtil.e("synchronizedAndBindTDDevice userId is null");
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
}
