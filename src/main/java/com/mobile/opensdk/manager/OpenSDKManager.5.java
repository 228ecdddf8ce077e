package com.mobile.opensdk.manager;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.bean.CertInfo;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.network.OkHttpTool;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.bean.OpenPushConfig;
import com.mobile.opensdk.config.Enum.AlarmType;
import com.mobile.opensdk.config.Enum.IntelAlarmSubType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.http.TDRequestModel;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.po.LoginRetBean;
import com.mobile.opensdk.po.OpenInitSDKResult;
import com.mobile.opensdk.po.QRCodeParseResult;
import com.mobile.opensdk.po.UserDevice;
import com.mobile.opensdk.po.UserInfo;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.opensdk.util.PhoneUtil;
import com.mobile.opensdk.util.PushUtil;
import com.mobile.opensdk.util.SystemUtil;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.business.TDDataBusinessController;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.tdp2pprosdk.P2PProHttpClient;
import com.mobile.tdp2pprosdk.bean.P2PProError;
import com.mobile.tdp2pprosdk.callback.TDProInvokeServiceCallback;
import com.mobile.wiget.BusinessController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSDKManager {

    public static OpenSDKManager instance;

    public String logTagPrefix = "OpenSDK_";

    public OpenCountry country;

    public int bindState;

    public HashMap<String, Host> hostMap;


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
            if (tdResult.getRet() == -11) {
                return ErrorMessage.ErrorMessage_UserNotExist;
            } else if (tdResult.getRet() == -12) {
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
        final Host host1 = new Host();
        host1.setiConnType(TDEnumeration.ConnType.P2PPRO.getValue());
        host1.setStrId(uonlieDevcieID);
        hosts.add(host1);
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
}
