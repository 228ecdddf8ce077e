/*
 * Runs the SDK's setup, login, device-add and alarm-picture flows and reports each result to an
 * OpenListener callback. The add flow tries each product key in turn with the list form of
 * doGetAliDeviceState. The single-key form asks TDDataSDK whether the device is online, using the
 * area code of the selected country, and passes an online device to bindDevice.
 * dealBindOnSuccessResult turns the bind reply into a success or an ErrorMessage, and a successful
 * bind clears the QR-code-keyed caches. downloadAlarmPic first checks the alarm's URL and falls
 * back to loading the picture from the device.
 */
package com.mobile.opensdk.manager;
import android.content.Context;
import android.text.TextUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDLoginCallback;
import com.mobile.jni.DevSNEncryptJNI;
import com.mobile.opensdk.bean.OpenAlarm;
import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.bean.OpenPushConfig;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.opensdk.util.TDOpenAddWiFiUtil;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSDKManager {

    /**
     * Hosts keyed by QR code string. delAddHostCache removes an entry after a bind succeeds, and
     * each map is null-checked before use.
     */
    public HashMap<String, Host> bindingHosts;
    /**
     * Also keyed by QR code. dealBindOnSuccessResult stores the host here when the bind reply is
     * 1004, so a later retry can find it by QR code.
     */
    public HashMap<String, Host> hostMap;
    /**
     * When set, its code is the area code for device status queries. When null,
     * doGetAliDeviceState sends an empty area code.
     */
    public OpenCountry country;
    public int bindState;
    public static OpenSDKManager instance;

    /**
     * Wraps the native call so callers always get a String. A null result from the native side
     * becomes the empty string.
     */
    private String decrypt(String encrypt){
        String decrypt = DevSNEncryptJNI.getInstance().dev_util_decrypt(encrypt);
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
                if (ret == -10){
                    JSONObject content = jsonObject.getJSONObject("content");
                    String ownerCaption = content.getString("ownerCaption");
                    if (!TextUtils.isEmpty(ownerCaption)){
                        OpenLogUtil.e("addHostById error ownerCaption:"+reductionUserName(ownerCaption));
                    }
                    errorMessage = ErrorMessage.ErrorMessage_DeviceBindByOther;
                }else if (ret == -22){
                    //The current active device is offline
                    errorMessage = ErrorMessage.ErrorMessage_SDK_DEVICE_NOT_ONLINE;
                }else if(ret == 105){
                    // Both -22 and 105 are reported as the device not being online.
                    errorMessage = ErrorMessage.ErrorMessage_SDK_DEVICE_NOT_ONLINE;
                }else if (ret == 1004){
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


}
