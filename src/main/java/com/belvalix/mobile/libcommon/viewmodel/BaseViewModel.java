package com.belvalix.mobile.libcommon.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.kakao.talk.KakaoTalk;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.whatsapp.WhatsApp;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.H5DialogBean;
import com.belvalix.mobile.libcommon.bean.MakeCallBean;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.SettingData;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.defined.H5PageIdDefine;
import com.belvalix.mobile.libcommon.defined.H5UrlAndMethodDefined;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.model.ApiDataModel;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.media.CallModel;
import com.belvalix.mobile.libcommon.model.media.MediaModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.EncryptTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.belvalix.mobile.libcommon.utils.PhoneContactTools;
import com.belvalix.mobile.libcommon.utils.RedDotVisibilityTools;
import com.belvalix.mobile.libcommon.utils.ShareSDKTools;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.libcommon.wrapper.struct.CallVideoModeWrap;
import com.github.mzule.activityrouter.router.Routers;
import com.hjq.permissions.XXPermissions;
import com.meizu.cloud.pushsdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LifecycleOwner so subclasses can observe LiveData against this object's own registry
 * rather than an Activity's. Implements PlatformActionListener so the share helpers can pass this
 * as the ShareSDK result listener.
 */
public class BaseViewModel extends ViewModel implements LifecycleOwner, PlatformActionListener {
    /**
     * Set to true only as the last step of init, after the subclass hooks have run. Observers can
     * treat it as "the view model is ready".
     */
    private MutableLiveData<Boolean> mVMInitResult = new MutableLiveData<>();

    /**
     * Created lazily in initLifecycle and set back to null in deInit, so getLifecycle returns null
     * outside the init/deInit window.
     */
    protected LifecycleRegistry mLifecycleRegistry = null;
    /**
     * Declared for subclasses; this class never creates it.
     */
    protected MainThreadHandler mMainThreadHandler = null;
    /**
     * Set by init; some open helpers replace a null value with the application context and keep
     * it.
     */
    protected Context mContext = null;
    /**
     * Only checked for null as a precondition in a few open helpers. Non-null only after init.
     */
    private NetModel mNetModel = null;
    /**
     * Last open-door result code. It is shared with the callback created in unlockDoor; it starts
     * at -1 and is set back to -1 on every failure path.
     */
    private int mOpenResult = -1;

    /**
     * Handler built on Looper.getMainLooper(), so its messages run on the UI thread whichever
     * thread posts them. Subclasses override handleMessage to act on messages.
     */
    protected class MainThreadHandler extends Handler {
        public MainThreadHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Empty hooks registered on the registry in initLifecycle. onStart fires when init pushes
     * ON_START, and onDestroy when deInit pushes ON_DESTROY.
     */
    protected class ViewModelLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart(LifecycleOwner owner) {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner owner) {
        }
    }

    /**
     * Subclass hook run by init after the lifecycle has reached STARTED and before initObserver.
     */
    protected void initData() {
    }

    /**
     * Subclass hook run first in deInit, while the lifecycle still exists.
     */
    protected void deInitData() {
    }

    /**
     * Subclass hook run by init after initData, so observers can rely on data already set up.
     */
    protected void initObserver() {
    }

    /**
     * The order matters. The registry must exist before ON_START is sent, and it must be started
     * before initObserver, so observers added there get values at once. mVMInitResult.setValue is
     * a LiveData main-thread call, so init is expected on the main thread.
     */
    public void init(Context context) {
        mContext = context;
        mNetModel = NetModel.getInstance();

        // Each call adds a new ViewModelLifecycleObserver. Calling init twice without deInit
        // leaves two observers on the same registry.
        initLifecycle();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        initData();
        initObserver();

        mVMInitResult.setValue(true);
    }

    /**
     * Calling this twice only runs deInitData again, because the registry is nulled after its
     * ON_DESTROY.
     */
    public void deInit() {
        deInitData();

        if(mLifecycleRegistry != null) {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            // After this, getLifecycle returns null until init runs again.
            mLifecycleRegistry = null;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * Reuses an existing registry, but always adds a fresh observer instance.
     */
    protected void initLifecycle() {
        if(mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }

        getLifecycle().addObserver(new ViewModelLifecycleObserver());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        deInit();
    }

    public MutableLiveData<Boolean> getVMInitResult() {
        return mVMInitResult;
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e("H5", "share success");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.e("H5", "share error" + throwable);
        if (mContext != null) {
            ToastTools.showTips(mContext, R.string.share_failed, false);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("H5", "share cancel");

    }

    /**
     * Unlike the next few page helpers, this one does not fall back to the application context; it
     * returns false without a context.
     */
    public boolean openLoginPage() {
        if(mContext == null) {
            return false;
        }

        return Routers.open(mContext, "module://login");
    }

    public boolean openPolicyPage() {
        // Falls back to the application context and stores it in mContext, so later calls on this
        // instance also use it. The same pattern repeats in the guide, authorize, main and
        // feedback helpers.
        if (mContext == null) {
            mContext = ContextUtils.getApp();
        }
        return Routers.open(mContext, "module://policy");
    }

    public boolean openAuthorizePage() {
        if (mContext == null) {
            mContext = ContextUtils.getApp();
        }
        return Routers.open(mContext, "module://authorize");
    }

    public boolean openGuidePage() {
        if (mContext == null) {
            mContext = ContextUtils.getApp();
        }
        return Routers.open(mContext, "module://guide");
    }

    public boolean openMainPage() {
        if (mContext == null) {
            mContext = ContextUtils.getApp();
        }
        return Routers.open(mContext, "module://main");
    }

    public boolean openFeedbackPage() {
        if (mContext == null) {
            mContext = ContextUtils.getApp();
        }
        return Routers.open(mContext, "module://feedback");
    }

    public boolean openTempKeyPage() {
        if(mContext == null) {
            return false;
        }

        // A null URL aborts the navigation. The simpleWeb route takes the URL segment followed by
        // the integer id of the title string resource, not the text.
        String tempKeyPageUrl = UrlTools.getH5PageUrlTempKey();
        if(tempKeyPageUrl == null) {
            Log.e("bad personalPageUrl");
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + tempKeyPageUrl + "/" + R.string.temp_key);
    }

    public boolean openNotificationPermissionPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        return Routers.open(mContext, "module://notificationPermission");
    }

    public boolean openPermissionSettingPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        // The page URL depends on the phone system reported by OsTools, so each system can get its
        // own permission-setting page.
        String permissionSettingPageUrl =
                UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_PERMISSION_SETTING, OsTools.getSystem());
        if(permissionSettingPageUrl == null) {
            Log.e("bad personalPageUrl");
            return false;
        }

        return Routers.open(mContext,
                "module://simpleWeb/" + permissionSettingPageUrl + "/" + R.string.notification_settings);
    }

    /**
     * The name list is put into the route path as given, without encoding.
     */
    public boolean openTimeScheduleSelectPage(String timeScheduleNameList) {
        if(mContext == null) {
            return false;
        }
        return Routers.open(mContext, "module://dateTimePicker/" + timeScheduleNameList);
    }

    public boolean openForgetPasswordPage(String key) {
        if(mContext == null) {
            return false;
        }

        // The key is handed to UrlTools together with the page id, which builds the page URL.
        String forgetPasswordUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_FORGET_PASSWORD, key);
        if(forgetPasswordUrl == null) {
            Log.e("bad forgetPasswordUrl");
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + forgetPasswordUrl + "/" + R.string.forget_passwd);
    }

    public boolean openContactPreferencePage() {
        String contactPreferencePageUrl;
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        contactPreferencePageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_CONTACT_PREFERENCE);
        if(contactPreferencePageUrl == null) {
            Log.e("bad contactPreferencePageUrl");
            return false;
        }

        return Routers.open(mContext,
                "module://simpleWeb/" + contactPreferencePageUrl + "/" + R.string.contact_preference);
    }

    public boolean openAdvancedOptionsPage() {
        if(mContext != null) {
            return Routers.open(mContext, "module://advanceoption");
        }else{
            Log.e("bad context");
            return false;
        }
    }

    public boolean openScanQrCodePage() {
        if(mContext != null) {
            return Routers.open(mContext, "module://scanQrCode");
        }else{
            Log.e("bad context");
            return false;
        }
    }

    /**
     * The boolean becomes the text "true" or "false" in the route path.
     */
    public boolean openSplashPage(boolean needInitWhenTransition) {
        if(mContext != null) {
            return Routers.open(mContext, "module://splash/" + needInitWhenTransition);
        }else{
            Log.e("bad context");
            return false;
        }
    }

    public boolean openCountryPickPage(String defaultCountryCode) {
        if(mContext != null) {
            // An empty or null code becomes the word "undefined", so the route always has a final
            // path segment.
            if(SystemTools.isEmpty(defaultCountryCode)) {
                defaultCountryCode = "undefined";
            }

            return Routers.open(mContext, "module://countryPick/" + defaultCountryCode);
        }else{
            Log.e("bad context");
            return false;
        }
    }

    /**
     * Picks the media type from the device list. A number known to DeviceModel gets 1 (video with
     * audio); any other number gets 0 (audio only).
     */
    public boolean openCallPage(String remoteUserName, String remoteDisplayName) {
        if(remoteUserName == null || remoteDisplayName == null) {
            return false;
        }

        DeviceModel deviceModel = DeviceModel.getInstance();
        return openCallPage(
                remoteUserName, remoteDisplayName, deviceModel.isDeviceExisted(remoteUserName) ? 1 : 0);
    }

    /**
     * A mediaType of 0 means audio only; any other value, for example 1 or 2, means video with
     * audio.
     */
    public boolean openCallPage(String remoteUserName, String remoteDisplayName, int mediaType) {
        if(remoteUserName == null || remoteDisplayName == null) {
            return false;
        }

        if(mContext != null) {
            MakeCallBean makeCallBean = new MakeCallBean();
            makeCallBean.remoteUserName = remoteUserName;
            makeCallBean.remoteDisplayName = remoteDisplayName;

            if(mediaType == 0) {
                makeCallBean.callVideoMode = CallVideoModeWrap.CALL_VIDEO_MODE_AUDIO_ONLY;
            }else{
                makeCallBean.callVideoMode = CallVideoModeWrap.CALL_VIDEO_MODE_VIDEO_WITH_AUDIO;
            }
            int callId = CallModel.getInstance().makeCall(makeCallBean, mContext);
            if(callId < 0) {
                Log.e("make call failed, due to invalid callId");
                return false;
            }

            return Routers.open(mContext, "module://call/" + callId);
        }else{
            return false;
        }
    }

    /**
     * Uses the context passed in rather than mContext, so it works on an instance that was never
     * initialised. Reads the "Number" and "Name" keys; only the number is checked for emptiness,
     * and the call is always video with audio.
     */
    public boolean openCallPage(Context context, DeviceData deviceData) {
        if(deviceData != null && context != null) {
            String sipNumber = deviceData.stringMap.get("Number");
            String deviceName = deviceData.stringMap.get("Name");
            if(SystemTools.isEmpty(sipNumber)) {
                Log.e("make call failed, due to null sip number");
                return false;
            }

            MakeCallBean makeCallBean = new MakeCallBean();
            makeCallBean.remoteUserName = sipNumber;
            makeCallBean.remoteDisplayName = deviceName;
            makeCallBean.callVideoMode = CallVideoModeWrap.CALL_VIDEO_MODE_VIDEO_WITH_AUDIO;
            int callId = CallModel.getInstance().makeCall(makeCallBean, context);
            if(callId < 0) {
                Log.e("make call failed, due to invalid callId");
                return false;
            }

            return Routers.open(context, "module://call/" + callId);
        }else{
            return false;
        }
    }

    /**
     * Callers pass the RTSP address first and the SIP number second, so the extra is
     * "base64(rtsp)&sip&nonce" as for the other monitor overloads. The nonce is looked up by the
     * SIP number, and "0" stands in when none is found.
     */
    public boolean openMonitorPage(String remoteUserName, String rtspAddr, String rtspNonce) {
        // Only the first two arguments are checked for null.
        if(remoteUserName == null || rtspAddr == null) {
            Log.e("invalid params");
            return false;
        }

        if(mContext != null) {
            // The first argument is the one Base64-encoded and placed first in the extra. The
            // second argument is both the key for the nonce lookup and the middle field.
            String sip = EncryptTools.Base64Encode(remoteUserName);
            String sipRtspNonce = DeviceModel.getInstance().getRtspNonceBySip(rtspAddr);
            String extra = sip + "&" + rtspAddr + "&";
            extra += SystemTools.isEmpty(sipRtspNonce) ?  "0" : sipRtspNonce;
            return Routers.open(mContext, "module://monitor/" + extra);
        }else{
            Log.e("invalid params");
            return false;
        }
    }

    /**
     * Builds the extra "base64(rtsp)&number&nonce" from the device's string map and opens the
     * monitor route with it.
     */
    public boolean openMonitorPage(DeviceData deviceData) {
        if(deviceData == null || mContext == null) {
            Log.e("open monitor failed, due to null deviceData or context");
            return false;
        }

        String sipNumber = deviceData.stringMap.get("Number");
        String rtspOrg = deviceData.stringMap.get("RTSP");
        // Reads the "is_ipv4_address" flag in the "server_data" preferences, which defaults to
        // true. When it is false, the "RTSPIpv6" entry is used instead of "RTSP".
        String rtspIp = SharedPreferencesTools.getBoolean(mContext,
                "server_data",
                "is_ipv4_address",
                true) ?
                rtspOrg :
                deviceData.stringMap.get("RTSPIpv6");
        String rtspAddr = EncryptTools.Base64Encode(rtspIp);
        String rtspNonce = deviceData.stringMap.get("RtspNonce");
        // A missing nonce is sent as "0", so the extra always has three '&'-separated fields. For
        // example, number 1001 with no nonce gives "<encoded>&1001&0".
        rtspNonce = SystemTools.isEmpty(rtspNonce) ?  "0" : rtspNonce;

        // The emptiness check runs on the encoded address, after encoding.
        if(SystemTools.isEmpty(sipNumber) || SystemTools.isEmpty(rtspAddr)) {
            Log.e("open arming failed, due to null sip number or null rtspAddress");
            return false;
        }

        String extra = rtspAddr + "&" + sipNumber + "&" + rtspNonce;
        return Routers.open(mContext, "module://monitor/" + extra);
    }

    /**
     * Looks up the number, RTSP URL and nonce by MAC in DeviceModel, then builds the same
     * three-field extra as the DeviceData overload.
     */
    public boolean openMonitorPageByMac(String mac) {
        if(mac == null || mContext == null) {
            Log.e("invalid params");
            return false;
        }

        DeviceModel deviceModel = DeviceModel.getInstance();
        if(deviceModel == null) {
            return false;
        }
        String sipNumber = deviceModel.getDisplayNumberByMac(mac);
        String rtspAddr = deviceModel.getRtspAddressUrlByMac(mac);
        String rtspNonce = deviceModel.getRtspNonceByMac(mac);

        String extra = EncryptTools.Base64Encode(rtspAddr);
        // An empty encoded address stops the navigation, because the monitor page has nothing to
        // play without it.
        if (TextUtils.isEmpty(extra)) {
            Log.e("rtsp address isEmpty!");
            return false;
        }else {
            extra += "&";
        }
        extra += sipNumber + "&";
        extra += SystemTools.isEmpty(rtspNonce) ?  "0" : rtspNonce;
        return Routers.open(mContext, "module://monitor/" + extra);
    }

    /**
     * The same as the MAC lookup, but keyed by the SIP number. The number given is also used
     * directly as the middle field of the extra.
     */
    public boolean openMonitorPage(String sipNumber) {
        if(sipNumber == null || mContext == null) {
            Log.e("invalid params");
            return false;
        }
        String rtspAddr, rtspNonce;
        DeviceModel deviceModel = DeviceModel.getInstance();
        if(deviceModel == null) {
            return false;
        }
        rtspAddr = EncryptTools.Base64Encode(deviceModel.getRtspAddressUrlBySip(sipNumber));
        rtspNonce = deviceModel.getRtspNonceBySip(sipNumber);

        String extra = rtspAddr;
        if (TextUtils.isEmpty(extra)) {
            Log.e("rtsp address isEmpty!");
            return false;
        }
        extra += "&";
        extra += sipNumber + "&";
        extra += SystemTools.isEmpty(rtspNonce) ?  "0" : rtspNonce;
        return Routers.open(mContext, "module://monitor/" + extra);
    }

    public boolean openArmingPage(Context context,String sipNumber) {
        if(context == null || SystemTools.isEmpty(sipNumber)) {
            return false;
        }

        return Routers.open(context, "module://arming/" + sipNumber);
    }

    public boolean openNotificationPage(String id) {
        if(mContext == null || id == null) {
            Log.e("bad context");
            return false;
        }

        // The notification id is given to UrlTools, which builds the page URL; a null URL aborts
        // the navigation.
        String notificationPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_NOTIFICATION, id);
        if(notificationPageUrl == null) {
            Log.e("bad notificationPageUrl");
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + notificationPageUrl + "/" + R.string.notification);
    }

    public boolean openUserInfoPage() {
        // Also needs mNetModel, which is only non-null after init.
        if(mContext == null || mNetModel == null) {
            Log.e("bad params");
            return false;
        }

        String personalPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_PERSONAL);
        if(personalPageUrl == null) {
            Log.e("bad personalPageUrl");
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + personalPageUrl + "/" + R.string.personal_info);
    }

    /**
     * Returns an int instead of a boolean: -1 without a context, otherwise 0, whatever
     * Routers.open reports.
     */
    public int openAuthorizationPage() {
        if(mContext == null) {
            Log.e("bad params");
            return -1;
        }

        Routers.open(mContext, "module://authorization");
        return 0;
    }

    public boolean openCaptureInfoPage(String deviceId) {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        // The device id itself, Base64-encoded, fills the URL segment of the simpleWeb route in
        // place of a page URL.
        String captureInfoPageUrl = EncryptTools.Base64Encode(deviceId);
        return Routers.open(mContext, "module://simpleWeb/" + captureInfoPageUrl + "/" + R.string.capture_info);
    }

    public boolean openDoorReleasePinPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        // A missing URL returns false without logging, unlike the help and preference helpers.
        String doorReleasePinPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_DOOR_RELEASE_PIN_PAGE);
        if(doorReleasePinPageUrl == null) {
            return false;
        }

        return Routers.open(mContext,
                "module://simpleWeb/" + doorReleasePinPageUrl + "/" + R.string.door_release_pin);
    }

    public boolean openFaceRecognition() {
        if(mContext == null || mNetModel == null) {
            Log.e("bad params");
            return false;
        }

        return Routers.open(mContext, "module://facerecognition");
    }

    public boolean openFamilyMembersPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        String familyMembersPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_FAMILY_MUMBER);
        if(familyMembersPageUrl == null) {
            return false;
        }

        return Routers.open(mContext,
                "module://simpleWeb/" + familyMembersPageUrl + "/" + R.string.family_members);
    }

    public boolean openArmingAlarmLogPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        String armingAlarmLogPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_ARMING_ALARM_LOGS);
        if(armingAlarmLogPageUrl == null) {
            return false;
        }

        return Routers.open(mContext,
                "module://simpleWeb/" + armingAlarmLogPageUrl + "/" + R.string.family_members);
    }

    public boolean openSubscriptionPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        String subscriptionPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_SUBSCRIPTION);
        if(subscriptionPageUrl == null) {
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + subscriptionPageUrl + "/" + R.string.subscription);
    }

    public boolean openPaymentsPage() {
        if(mContext == null || mNetModel == null) {
            Log.e("bad params");
            return false;
        }

        String personalPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_PAYMENTS);
        if(personalPageUrl == null) {
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + personalPageUrl + "/" + R.string.payments);
    }

    public boolean openCallSettingsPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        return Routers.open(mContext, "module://callSettings");
    }

    public boolean openNotificationSettingsPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        return Routers.open(mContext, "module://notificationSettings");
    }

    public boolean openAdvancedSettingsPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        return Routers.open(mContext, "module://advancedsetting");
    }

    public boolean openExportLogPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        return Routers.open(mContext, "module://exportlog");
    }

    public boolean openHelpPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        String helpPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_HELP_PAGE);
        if(helpPageUrl == null) {
            Log.e("bad helpPageUrl");
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + helpPageUrl + "/" + R.string.help);
    }

    public boolean openTermsPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        return Routers.open(mContext, "module://terms");
    }

    public boolean openUserAgreementPage() {
        if(mContext == null || mNetModel == null) {
            Log.e("bad params");
            Log.e("mContext" + (mContext==null));
            Log.e("mNetModel" + (mNetModel==null));
            return false;
        }

        String userAgreementPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_USER_AGREEMENT_PAGE);
        if(userAgreementPageUrl == null) {
            return false;
        }

        return Routers.open(mContext,
                "module://simpleWeb/" + userAgreementPageUrl + "/" + R.string.user_agreement);
    }

    public boolean openProtocolPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        String privacyPolicyPageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_PROTOCOL_PAGE);
        if(privacyPolicyPageUrl == null) {
            return false;
        }

        return Routers.open(mContext,
                "module://simpleWeb/" + privacyPolicyPageUrl + "/" + R.string.privacy_policy);
    }

    public boolean openAboutPage(Context context) {
        if(context == null) {
            Log.e("bad context");
            return false;
        }

        return Routers.open(context, "module://about");
    }

    public boolean openLandlinePage() {
        if(mContext == null || mNetModel == null) {
            Log.e("bad params");
            return false;
        }

        String landlinePageUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_LANDLINE);
        if(landlinePageUrl == null) {
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + landlinePageUrl + "/" + R.string.landline);
    }

    /**
     * fromPage is passed to UrlTools together with the page id; the title is the app name string
     * id.
     */
    public boolean openChargeDealPage(String fromPage) {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        String preferencesUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_CHARGE_DEAL, fromPage);
        if(preferencesUrl == null) {
            Log.e("bad preferencesUrl");
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + preferencesUrl + "/" + R.string.app_name);
    }

    public boolean openPreferencesPage() {
        if(mContext == null) {
            Log.e("bad params");
            return false;
        }

        String preferencesUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_PREFERENCE);
        if(preferencesUrl == null) {
            Log.e("bad preferencesUrl");
            return false;
        }

        return Routers.open(mContext, "module://simpleWeb/" + preferencesUrl + "/" + R.string.app_name);
    }

    /**
     * Starts an implicit ACTION_VIEW intent for the URL, so the system picks a browser or another
     * app. Any exception from startActivity, such as no matching activity, is caught and logged
     * instead of being thrown.
     */
    public void openThirdPartyPage(String url) {
        if(TextUtils.isEmpty(url) || mContext == null) {
            Log.e("url is emptry or mContext is null!");
            return;
        }

        try {
            Log.i(url);
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(Intent.ACTION_VIEW);
            mContext.startActivity(intent);
        } catch (Exception e){
            Log.e("openThirdPartyActivity failed"+ e.toString());
        }
    }

    /**
     * The third-party device page lists the paired locks; it is an H5 page of the web server,
     * opened like the other H5 pages.
     */
    public boolean openThirdPartyDevicePage() {
        return openCommonH5Page(H5UrlAndMethodDefined.H5_PAGE_THIRD_PARTY_DEVICE, R.string.third_party_devices);
    }

    /**
     * The video storage page of the discover list, an H5 page of the web server like the
     * third-party device page beside it.
     */
    public boolean openVideoStoragePage() {
        return openCommonH5Page(H5UrlAndMethodDefined.H5_PAGE_VIDEO_STORAGE, R.string.video_storage);
    }

    private boolean openCommonH5Page(String page, int title) {
        String webServerUrl = UrlTools.getWebServerUrl();
        String params = UrlTools.getH5PageCommonParams();
        if (mContext == null || SystemTools.isEmpty(webServerUrl) || SystemTools.isEmpty(params)) {
            return false;
        }
        String url = String.format("https://%s/%s/%s?%s", webServerUrl, H5UrlAndMethodDefined.H5_PAGE_ROOT_COMMON,
                page, params);
        return Routers.open(mContext, "module://simpleWeb/" + EncryptTools.Base64Encode(url) + "/" + title);
    }

    /**
     * The raw URL is Base64-encoded here, and the page title uses the "unknown" string id.
     */
    public boolean openAppWebPage(String url) {
        if(mContext == null || url == null) {
            Log.e("url is null or mContext is null");
            return false;
        }

        url = EncryptTools.Base64Encode(url);
        return Routers.open(mContext, "module://simpleWeb/" + url + "/" + R.string.unknown);
    }

    /**
     * Each share helper passes this as the listener, so the result comes back through onComplete,
     * onError or onCancel above. Empty content or a missing context stops it before ShareSDK is
     * called.
     */
    public void wechatShareImgByBase64(String base64, String imgName) {
        if(TextUtils.isEmpty(base64)  || mContext == null) {
            Log.e("base64 is empty or context is null");
            return;
        }

        ShareSDKTools.shareImageByBase64(mContext, Wechat.NAME, this, imgName, base64);
    }

    public void emailShareImgByBase64(String base64, String emailTitle) {
        if(TextUtils.isEmpty(base64)  || mContext == null) {
            Log.e("base64 is empty or context is null");
            return;
        }
        Log.i("H5", "EmailShareImgByBase64="+base64);
        ShareSDKTools.shareImageByBase64(mContext, Email.NAME, this, emailTitle, base64);
    }

    public void messageShareImgByBase64(String base64, String messageTitle) {
        if(TextUtils.isEmpty(base64)  || mContext == null) {
            Log.e("base64 is empty or context is null");
            return;
        }
        Log.i("H5", "MessageShareImgByBase64="+base64);
        ShareSDKTools.shareImageByBase64(mContext, ShortMessage.NAME, this, messageTitle, base64);
    }

    /**
     * Text shares use ShareSDKTools.shareText with the platform name; the text must be non-empty,
     * while the title may be anything.
     */
    public void wechatShareText(String text, String wechatTitle) {
        if(TextUtils.isEmpty(text) || mContext == null) {
            Log.e("text is empty");
            return;
        }
        Log.i("H5", "WechatShareText="+text);
        ShareSDKTools.shareText(mContext, Wechat.NAME, this, text, wechatTitle);
    }

    public void messageShareText(String text, String messageTitle) {
        if(TextUtils.isEmpty(text) || mContext == null) {
            Log.e("text is empty");
            return;
        }
        Log.i("H5", "MessageShareText="+text);
        ShareSDKTools.shareText(mContext, ShortMessage.NAME, this, text, messageTitle);

    }
    public void whatsAppShareText(String text, String whatsAppTitle) {
        if(TextUtils.isEmpty(text) || mContext == null) {
            Log.e("text is empty");
            return;
        }
        Log.i("H5", "WhatsAppShareText="+text);
        ShareSDKTools.shareText(mContext, WhatsApp.NAME, this, text, whatsAppTitle);

    }

    public void emailShareText(String text, String emailTile) {
        if(TextUtils.isEmpty(text) || mContext == null) {
            Log.e("text is empty");
            return;
        }
        Log.i("H5", "EmailShareText="+text);
        ShareSDKTools.shareText(mContext, Email.NAME, this, text, emailTile);
    }

    @JavascriptInterface
    public void kakaoTalkShareText(String text, String emailTile) {
        if(TextUtils.isEmpty(text) || mContext == null) {
            Log.e("text is empty");
            return;
        }
        Log.i("H5", "kakaoTalkShareText="+text);
        ShareSDKTools.shareText(mContext, KakaoTalk.NAME, this, text, emailTile);
    }


    /**
     * The logout event is posted before the login page opens, so the service side can start
     * clearing the session; a failed navigation is only logged.
     */
    public void logOut() {
        MessageEvent event = new MessageEvent();
        event.id = MessageDefined.MSG_VIEW_TO_SERVICE_LOGOUT;
        EventBus.getDefault().post(event);
         if (!Routers.open(mContext, "module://login")) {
            Log.e("show login failed");
        }
    }

    /**
     * Sends the bean to the view layer as the object of a MSG_MODEL_TO_VIEW_SHOW_H5_DIALOG event;
     * a null bean is dropped.
     */
    public void showH5Dialog(H5DialogBean dialogBean) {
        if (dialogBean == null) {
            Log.e("dialogBean is null");
            return;
        }
        MessageEvent event = new MessageEvent();
        event.id = MessageDefined.MSG_MODEL_TO_VIEW_SHOW_H5_DIALOG;
        event.object = dialogBean;
        EventBus.getDefault().post(event);
    }


    /**
     * Changes the personal call type on the current settings object and writes it back. Only a
     * result of 0 from updateData counts as success.
     */
    public boolean setCallType(int callType) {
        SettingModel settingModel = SettingModel.getInstance();
        if (settingModel == null) {
            return false;
        }
        SettingData settingData = settingModel.getData();
        if (settingData == null) {
            return false;
        }
        settingData.callTypePersonal = callType;
        int result = SettingModel.getInstance().updateData(settingData);
         return result == 0;
    }

    /**
     * Both network helpers ask NetModel.getInstance() directly, so they work before init.
     */
    public BaseLiveData<Boolean> getNetConnectStatusChangeFlag() {
        return NetModel.getInstance().getNetConnectStatusChangeFlag();
    }

    public boolean isNetConnect() {
        return NetModel.getInstance().isConnected();
    }
    /**
     * The preference helpers from here on delegate to the SharedPreferencesModel singleton and
     * need no context.
     */
    public boolean setUnreadMsgActivitiesNum(int unreadMsgActivitiesNum) {
        return SharedPreferencesModel.getInstance().setUnreadMsgActivitiesNum(unreadMsgActivitiesNum);
    }

    public boolean setLastestNotification(String notificationId) {
        return SharedPreferencesModel.getInstance().putNotificationId(notificationId);
    }

    public boolean getIsForceUpgrade() {
        return SharedPreferencesModel.getInstance().isForceUpgrade();
    }

    public void setIsUpdateContact(boolean isUpdateContact) {
        SharedPreferencesModel.getInstance().setIsUpdateContact(isUpdateContact);
    }

    public void setIsUpdateContactIgnore(boolean isUpdateContactIgnore) {
        SharedPreferencesModel.getInstance().setIsUpdateContactIgnore(isUpdateContactIgnore);
    }

    public boolean getIsUpdateContactIgnore() {
        return SharedPreferencesModel.getInstance().getIsUpdateContactIgnore();
    }

    /**
     * If the stored contacts JSON is missing or bad, the error is printed and -1 is returned
     * without adding the contact.
     */
    public int addContactsToPhone(String name) {
        // The stored value is read as a JSON array of strings, such as ["1001","1002"], which
        // gives a two-item list in the same order.
        int result = -1;
        if(SystemTools.isEmpty(name) || mContext == null) {
            Log.e("name or numbers is null");
            return result;
        }
        List<String> list = new ArrayList<>();
        try {
            String numbers = SharedPreferencesModel.getInstance().getCallContact();

            JSONArray callContactArray = new JSONArray(numbers);
            int size = callContactArray.length();
            for (int i = 0; i < size; i++) {
                list.add(i, callContactArray.getString(i));
            }
        }catch (Exception e) {
           e.printStackTrace();
           return result;
        }
      return PhoneContactTools.addContact(mContext, name, list);
    }

    /**
     * Only name and context are checked. The list is a fixed-size view backed by the caller's
     * array.
     */
    public int addContactsToPhone(String name, String[] numbers) {
        int result = -1;
        if(SystemTools.isEmpty(name) || mContext == null) {
            Log.e("name or numbers is null");
            return result;
        }

        List<String> sipNumbersList = Arrays.asList(numbers);
        return PhoneContactTools.addContact(mContext, name, sipNumbersList);
    }

    public void refreshServerList() {
        Log.i("H5", "goToHomeView refreshServerList");
        // Posts a MessageEvent with both args 0 and a null object; the service side does the
        // reconnect.
        EventBus.getDefault().post(new MessageEvent(MessageDefined.MSG_MODEL_TO_SERVICE_RECONNECT_SERVER, 0, 0, null));
    }

    public void refreshAppConfig() {
        Log.i("refreshAppConfig");
        EventBus.getDefault().post(new MessageEvent(MessageDefined.MSG_MODEL_TO_SERVICE_REFRESH_APP_CONFIG, 0, 0, null));
    }

    /**
     * Asks the cloud for the user's config again; fromWhere tells ApiDataModel who asks (0: the
     * home screens).
     */
    public void refreshAppConfig(int fromWhere) {
        // Unlike the no-argument overload, this calls ApiDataModel directly instead of posting an
        // event, and its first argument is true.
        Log.i("refreshAppConfig " + fromWhere);
        ApiDataModel.getInstance().refreshData(true, fromWhere);
    }

    /**
     * Whether the app may post notifications; the permission screens and the red dot ask it.
     */
    public boolean isShowNotifyPush() {
        return RedDotVisibilityTools.isNotificationEnabled(mContext);
    }

    /**
     * Passes mContext as it is, so the answer depends on the caller having run init.
     */
    public boolean isShowAlertWindow() {
        return RedDotVisibilityTools.isAlertWindowEnabled(mContext);
    }

    /**
     * The user's own note that battery optimisation is off for the app.
     */
    public boolean isIgnoreBatteryOptionChecked() {
        return SharedPreferencesModel.getInstance().isIgnoreBatteryOptionChecked();
    }

    /**
     * Sets four persisted flags in one go: init done ("1"), logged in, active and not expired.
     */
    public void updateServerData() {
        Log.i("H5", "goToHomeView updateServerData");
        SharedPreferencesModel.getInstance().setIsInit("1");
        SharedPreferencesModel.getInstance().setIsLogin(true);
        SharedPreferencesModel.getInstance().setIsActive(true);
        SharedPreferencesModel.getInstance().setIsExpiration(false);
    }

    /**
     * Does nothing if media is already initialised or if the permissions in
     * SystemDefined.PERMISSIONS are not all granted. Otherwise it tears media down before init, so
     * each start begins from a reset state.
     */
    public void initMedia() {
        if (mContext == null) {
            return ;
        }
        MediaModel mediaModel = MediaModel.getInstance();
        if (mediaModel.isMediaInit()) {
            Log.i("media already init success,just return");
            return;
        }
        Log.i("reInitMedia");
        if(!XXPermissions.isGrantedPermission(mContext, SystemDefined.PERMISSIONS)) {
            Log.i("reInitMedia ,but no permission,just return");
            return;
        }
        mediaModel.deInitMedia();
        // The init result is logged at error level so it appears even when info logging is
        // filtered.
        Log.e("Init media result:" + mediaModel.initMedia());
    }

    /**
     * Raises a one-shot flag; observers of the main activities list use it to reload after a door
     * opens.
     */
    public void notifyOpenDoorSuccess() {
        DisposableFlagModel.getInstance().getIsNeedRefreshMainActivitiesFlag().postValue(true);
    }

    public void notifyResumeH5PageRefresh() {
        DisposableFlagModel.getInstance().getIsNeedRefreshAllH5PageFlag().postValue(true);
    }

    public BaseLiveData<Boolean> getAccountExpireFlag() {
        return DisposableFlagModel.getInstance().getIsAccountExpireFlag();
    }

    /**
     * Returns 0 once the request is queued, and -1 for a null params, a missing application
     * context, an empty MAC or no URL. The real outcome always arrives through onRequestListener
     * as a MSG_REQUEST_RESULT_OPENDOOR event, whose arg1 is the result code and whose object is a
     * message.
     */
    public int unlockDoor(UnlockParams params, int relayNumber, OnRequestListener onRequestListener) {
        Application app = ContextUtils.getApp();
        if(params == null || app == null) {
            return -1;
        }

        String macAddress = params.deviceMac;
        // The same event object is filled and delivered on every path, including from inside the
        // async callback below.
        MessageEvent mse = new MessageEvent();
        mse.id = MessageDefined.MSG_REQUEST_RESULT_OPENDOOR;

        if(SystemTools.isEmpty(macAddress)) {
            // Local failures report arg1 -1 with a short text in object, and the listener is
            // called synchronously before returning.
            mse.arg1 = -1;
            mse.object = "mac is empty";
            onRequestListener.onRequestResult(mse);
            return -1;
        }

        String postOpenDoorUrl = UrlTools.getPostOpenDoorUrl();
        if(postOpenDoorUrl == null) {
            Log.e("bad PostOpenDoorUrl");
            mse.arg1 = -1;
            mse.object = "bad url";
            onRequestListener.onRequestResult(mse);
            return -1;
        }

        // Parses the server reply as JSON with "result" and "message" fields. For example,
        // {"result":"0","message":"ok"} sets mOpenResult and arg1 to 0 and object to "ok". A
        // JSONException or a transport failure reports -1.
        VolleyRequestTools.ResultCallback resultCallback = new VolleyRequestTools.ResultCallback<String>(postOpenDoorUrl) {
            @Override
            public void onSuccess(String response) {
                if(TextUtils.isEmpty(response)) {
                    mOpenResult = -1;
                }

                String message;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    message = jsonObject.getString("message");
                    mse.object = message;
                    mOpenResult = Integer.parseInt(result);
                    mse.arg1 = mOpenResult;
                    onRequestListener.onRequestResult(mse);

                } catch (JSONException exception) {
                    mOpenResult = -1;
                    mse.arg1 = mOpenResult;
                    onRequestListener.onRequestResult(mse);
                    Log.e("Catch an exception:" + exception.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                mOpenResult = -1;
                mse.arg1 = mOpenResult;
                onRequestListener.onRequestResult(mse);
            }
        };

        // The form body carries the device MAC and the relay number as text; for example, relay 2
        // is sent as "2".
        Map<String, String> params_map = new HashMap<>();
        params_map.put("mac", params.deviceMac);
        params_map.put("relay", String.valueOf(relayNumber));

        // The last argument is passed to VolleyRequestTools as given.
        VolleyRequestTools.post(postOpenDoorUrl, resultCallback, params_map, "4.3");
        return 0;
    }

    public void cancelCallNotification() {
        if (mContext == null) {
            return;
        }
        // Only MIUI and Flyme have a vendor push SDK call here; on any other system nothing is
        // cleared. Both calls clear the notification with the same id, 1001.
        String phoneSys = OsTools.getSystem();
        switch (phoneSys) {
            case "sys_miui":
                MiPushClient.clearNotification(mContext, 1001);
                break;
            case "sys_flyme":
                PushManager.clearNotification(mContext, 1001);
                break;
            default:break;
        }
    }

    /**
     * The end of a request that returns no data.
     */
    public interface OnReqCommonListener {
        void onSuccess();

        void onFailure();
    }
}
