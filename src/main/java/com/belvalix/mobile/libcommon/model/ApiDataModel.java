/*
 * Singleton that drives the app's cloud sync after login: it fetches the server list, resolves
 * server domains, then loads the user config and common config and writes them into shared
 * preferences and the local account, device, lock, camera and monitor tables. Control runs
 * refreshServerInfo → saveServerList → analysisAddress → refreshData → requestAppConf →
 * parserloginXML, and when site linking is on, continues to requestSite and getOtherUserConfBySite
 * for each other account. The flags mIsServerListRefreshing and
 * BaseApplication.mIsRefreshServerInfo gate which requests may start. Two RxJava interval loops
 * retry the server list and the user config after failures. Results reach observers through
 * LiveData flags in DisposableFlagModel and SharedPreferencesModel and through EventBus
 * MessageEvents.
 */
package com.belvalix.mobile.libcommon.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseApplication;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.AccountData;
import com.belvalix.mobile.libcommon.bean.AudioCodecData;
import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceAbilitiesBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.MonitorRtspBean;
import com.belvalix.mobile.libcommon.bean.SettingData;
import com.belvalix.mobile.libcommon.bean.SiteBean;
import com.belvalix.mobile.libcommon.bean.DranonixMessage;
import com.belvalix.mobile.libcommon.bean.VideoCodecData;
import com.belvalix.mobile.libcommon.control.SdkControl;
import com.belvalix.mobile.libcommon.control.TimeControl;
import com.belvalix.mobile.libcommon.data.bean.AKDeviceBean;
import com.belvalix.mobile.libcommon.data.bean.AppConfigBean;
import com.belvalix.mobile.libcommon.data.bean.BleBean;
import com.belvalix.mobile.libcommon.data.bean.CommonConfigBean;
import com.belvalix.mobile.libcommon.data.bean.GetSiteBean;
import com.belvalix.mobile.libcommon.data.bean.LoginBean;
import com.belvalix.mobile.libcommon.data.bean.NfcBean;
import com.belvalix.mobile.libcommon.data.bean.OpenDoorBean;
import com.belvalix.mobile.libcommon.data.bean.RefreshTokenBean;
import com.belvalix.mobile.libcommon.data.bean.ServerListBean;
import com.belvalix.mobile.libcommon.data.bean.ThirdPartyDeviceBean;
import com.belvalix.mobile.libcommon.data.bean.DranonixUserConf;
import com.belvalix.mobile.libcommon.data.bean.UnDealAlarmBean;
import com.belvalix.mobile.libcommon.data.bean.UnreadMsgBean;
import com.belvalix.mobile.libcommon.data.bean.UserConfigBean;
import com.belvalix.mobile.libcommon.data.bean.UserFlagsBean;
import com.belvalix.mobile.libcommon.data.bean.UserSetting;
import com.belvalix.mobile.libcommon.data.bean.WebTxtBean;
import com.belvalix.mobile.libcommon.data.http.bean.ApiResult;
import com.belvalix.mobile.libcommon.data.http.bean.ApiWebResult;
import com.belvalix.mobile.libcommon.data.repository.IntercomRemoteRepository;
import com.belvalix.mobile.libcommon.data.response.DataResult;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.defined.MessageFromType;
import com.belvalix.mobile.libcommon.defined.MonitorDefined;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.AudioCodecModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.FavouriteBeanModel;
import com.belvalix.mobile.libcommon.model.config.FavouriteRelayBeanModel;
import com.belvalix.mobile.libcommon.model.config.MonitorRtspModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.config.SiteBeanModel;
import com.belvalix.mobile.libcommon.model.config.VideoCodecModel;
import com.belvalix.mobile.libcommon.model.dclient.DclientModel;
import com.belvalix.mobile.libcommon.model.media.SipModel;
import com.belvalix.mobile.libcommon.model.media.StatusModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.CheckAPITools;
import com.belvalix.mobile.libcommon.utils.CheckDataTools;
import com.belvalix.mobile.libcommon.utils.EncryptTools;
import com.belvalix.mobile.libcommon.utils.FavouriteDataTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.MaskedSecurityTools;
import com.belvalix.mobile.libcommon.utils.OemTools;
import com.belvalix.mobile.libcommon.utils.PackageTools;
import com.belvalix.mobile.libcommon.utils.PhoneContactTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ThirdPartyDeviceTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.libcommon.wrapper.struct.ProfileLevelWrap;
import com.google.gson.JsonArray;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * mApplicationContext and getTaskThreadExecutor are not declared here, so they come from
 * BaseModel. The task executor is where every database-writing parse step in this class runs.
 */
public class ApiDataModel extends BaseModel {
    /**
     * Initial delay and period, in milliseconds, of the server-list retry loop. The first retry
     * comes 5 s after the loop starts, then one every 10 s until a server-list success disposes
     * it.
     */
    private static final    int                       SERVER_LIST_REQUEST_CHECK_DELAY = 5_000;
    private static final    int                       SERVER_LIST_REQUEST_CHECK_PERIOD = 10_000;
    /**
     * Same timing for the user-config retry loop. Unlike the server-list loop, it stops by itself
     * after three ticks, at 5 s, 15 s and 25 s.
     */
    private static final    int                       APP_CONF_REQUEST_CHECK_DELAY = 5_000;
    private static final    int                       APP_CONF_REQUEST_CHECK_PERIOD = 10_000;

    /**
     * Eager singleton: the private constructor below runs once at class initialization, and every
     * getInstance caller shares the state held in the fields here.
     */
    private static final    ApiDataModel              INSTANCE = new ApiDataModel();

    /**
     * Counts every refreshServerInfo call, including those rejected early; it is only read by the
     * log line in that method.
     */
    public                  int                       mRefreshServerInfoCount = 0;
    /**
     * Re-entry guard for the server-list request. It is set before the request and cleared on
     * success, on a -3 failure, and before a retry triggered by a token refresh. While it is true,
     * refreshServerInfo returns -1 without sending anything.
     */
    public                  boolean                   mIsServerListRefreshing = false;
    /**
     * Set only by composeThirdDevLock when called with flag true and a non-empty lock list.
     * requestGetThirdPartyLock resets it before composing and reads it afterwards to decide
     * whether to post the device-update flag.
     */
    private                 boolean                   mHasLockDevice;
    /**
     * Retry state for retryServersList: 0 after a success, 1 to 3 for direct retries, 4 once the
     * requestOldRps fallback is tried, and -1 after that fallback fails, which switches retries
     * over to the timed loop.
     */
    private                 int                       serverListApiFaiCount = 0;
    /**
     * Each of these two fields is non-null only while its loop is live. The start methods check it
     * so a second loop is never stacked on a running one.
     */
    private                 Disposable                mServerListRequestCheck = null;
    private                 Disposable                mAppConfRequestCheck = null;

    /**
     * Cached model singletons, filled once by the constructor. The save helpers below null-check
     * them and return -1 or do nothing when one is missing.
     */
    protected SipModel mSipModel = null;
    protected DclientModel mDclientModel = null;
    protected StatusModel mStatusModel = null;
    protected NetModel mNetModel = null;
    protected AccountModel mAccountModel = null;
    protected SettingModel mSettingModel = null;
    protected AudioCodecModel mAudioCodecModel = null;
    protected VideoCodecModel mVideoCodecModel = null;
    protected SiteBeanModel mSiteBeanModel = null;
    protected MonitorRtspModel mMonitorRtspModel = null;

    /**
     * getInstance is called once per model here, so later lookups in this class use these cached
     * references instead of calling the singletons again.
     */
    private ApiDataModel() {
        mSipModel      = SipModel.getInstance();
        mDclientModel  = DclientModel.getInstance();
        mStatusModel   = StatusModel.getInstance();
        mNetModel      = NetModel.getInstance();
        mAccountModel  = AccountModel.getInstance();
        mSettingModel  = SettingModel.getInstance();
        mAudioCodecModel = AudioCodecModel.getInstance();
        mVideoCodecModel = VideoCodecModel.getInstance();
        mSiteBeanModel = SiteBeanModel.getInstance();
        mMonitorRtspModel = MonitorRtspModel.getInstance();
    }

    /**
     * Maps a lower-cased app locale to the language code sent to the login-text endpoint.
     * getLanguage matches keys exactly and falls back to "en", so "fr-fr" gives "en" while both
     * "da" and "da-dk" give "da". Double-brace initialization makes this an anonymous HashMap
     * subclass.
     */
    public static final HashMap<String, String> LANGUAGE_HASH_MAP = new HashMap<String, String>(){{
        put("zh-cn", "zh-cn");
        put("zh-tw", "zh-tw");
        put("ko-kp", "korean");
        put("tr-tr", "turkish");
        put("ja-jp", "ja");
        put("ru-ru", "ru");
        put("pl-pl", "pl");
        put("bs-ba", "bs");
        put("da","da");
        put("da-dk","da");
        put("vi","vi");
        put("vi-vn","vi");
    }};

    /**
     * Starts the server-list request and returns 0 when it was sent, -1 otherwise. The checks run
     * in order: logged in, no request already in flight, then a refresh token that exists and is
     * not near expiry. If the token check fails, it calls requestRefreshToken(true, null), and
     * that method's success clears the guard and calls this method again.
     */
    public int refreshServerInfo() {
        mRefreshServerInfoCount++;
        Log.i("IndexRefresh", "tring refreshServerInfo " + " " + mRefreshServerInfoCount);
        if(!isLogin()) {
            return -1;
        }

        if(mIsServerListRefreshing){
            Log.i("IndexRefresh", "server list is refreshing");
            return -1;
        }

        // tokenValid returns true when TimeControl reports the expiry is within three hours. So
        // this branch runs when there is no refresh token or the token is close to expiring. A
        // stored expiry of 0 makes tokenValid false and skips the refresh.
        if(isEmptyRefreshToken() || tokenValid()){
            Log.e("ApiLog", "Refresh token is null or Expired less than three hours, need to refresh");
            requestRefreshToken(true, null);
            return -1;
        }

        // Set before the network-model and credential checks, so overlapping callers already see
        // the request as busy from this point.
        mIsServerListRefreshing = true;

        if (null == mNetModel) {
            return -1;
        }

        // Both credentials must be non-empty for a request to be sent; otherwise ret stays -1.
        String user = SharedPreferencesModel.getInstance().getUsername();
        String password = SharedPreferencesModel.getInstance().getPassword();
        int  ret = -1;
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
            ret = 0;
            // isNewUser is false only when the stored username and password both equal this fixed
            // pair. requestServersList then receives true; for any other pair it receives false.
            boolean isNewUser =!("user@mail.example".equals(user) &&
                    "PASSWORD_PLACEHOLDER".equals(password));
            IntercomRemoteRepository.getInstance().requestServersList(!isNewUser, new DataResult.Result<ApiResult<ServerListBean>>() {
                @Override
                public void onSuccess(ApiResult<ServerListBean> apiResult) {
                    if (apiResult == null) {
                        Log.e("logout here!!!!");
                        return;
                    }
                    // Success resets the failure count, ends any timed retry loop and releases the
                    // guard, in that order, before storing the servers. saveServerList then
                    // continues the chain on the task executor.
                    serverListApiFaiCount = 0;
                    stopServerListCheckTimeLoop();
                    mIsServerListRefreshing = false;
                    saveServerList(apiResult);
                }

                @Override
                public void onFailure(int code, String message) {
                    // Failure code -1 forces a logout. Code -3 releases the guard and goes through
                    // retryServersList, which may call this method again at once. Any other code
                    // leaves the guard set and schedules nothing.
                    if (code == -1) {
                        Log.e("logout here!!!!");
                        logout();
                    } else if (code == -3) {
                        mIsServerListRefreshing = false;
                        retryServersList();
                    }
                }
            });
            mIsServerListRefreshing = true;
        }
        return ret;
    }

    /**
     * Resolves server domains on the task executor, since DNS lookups must stay off the caller's
     * thread. On success it marks server info as refreshed, which unlocks requestAppConf and
     * getComConf. It then loads all data as OTHER_REFRESH, checks for a new app version and
     * fetches the OEM user config. phraseDomainToIP returns false only for a null bean; in that
     * case the whole server-list refresh starts again.
     */
    private void analysisAddress(ServerListBean bean) {
        getTaskThreadExecutor().execute(() -> {
            if (phraseDomainToIP(bean)){
                BaseApplication.mIsRefreshServerInfo = true;
                refreshData(true, MessageFromType.OTHER_REFRESH);
                VerCheckModel.getInstance().getNewVersionFromCloud(SharedPreferencesModel.getInstance().isForceUpgrade());
                getDranonixUserconf(null);
            } else {
                refreshServerInfo();
            }
        });
    }


    /**
     * Fetches the main account's user config and returns 0 once the request is sent, not when it
     * succeeds. It returns -1 without a request when there is no network, the server list has not
     * been resolved yet, or the user is logged out. isNeedReqSiteConf decides whether linked sites
     * are fetched after a successful parse. fromWhereRequest is passed on to parserloginXML and
     * composeAccount.
     */
    public int requestAppConf(boolean isNeedReqSiteConf, int fromWhereRequest) {
        if (null == mNetModel || !mNetModel.isConnected()) {
            return -1;
        }
        if(!BaseApplication.mIsRefreshServerInfo){
            return -1;
        }
        if(!isLogin()) {
            Log.e("isn't login");
            return -1;
        }

        IntercomRemoteRepository.getInstance().requestUserConf(new DataResult.Result<ApiResult<UserConfigBean>>() {
            @Override
            public void onSuccess(final ApiResult<UserConfigBean> result) {
                // Any response ends the retry loop, even an empty one, so only transport failures
                // keep the loop running.
                stopAppConfCheckTimeLoop();
                if (result == null) {
                    Log.e("user conf is empty!");
                    return;
                }
                // A result code of -1 logs the user out. Other non-zero codes still reach
                // parserloginXML, which returns 0 for them without writing anything.
                if (result.getResult() == -1) {
                    Log.e(result.getMessage());
                    Log.e("logout here!!!!");
                    logout();
                    return;
                }

                // Signals that the server-list and user-config round answered, before parsing
                // starts.
                DisposableFlagModel.getInstance().getIsServerListLoadFinishFlag().postValue(true);

                // Parsing writes several database tables, so it runs on the task executor. Linked
                // sites are checked only when parserloginXML returns 0; by then setIsSiteLink has
                // been written from this response, provided it contained app settings.
                getTaskThreadExecutor().execute(()->{
                    if (parserloginXML(result, fromWhereRequest) == 0) {
                        if (isNeedReqSiteConf) {
                            checkIsLinkSite();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                // Starts the timed retry, limited to three further attempts, and posts the
                // refresh-end flag.
                startAppConfCheckTimeLoop();

                DisposableFlagModel.getInstance().getRefreshEndFlag().postValue(true);
            }
        });
        return 0;
    }

    /**
     * Fetches the common config (BLE, NFC and call-type settings) behind the same login and
     * server-info gates as requestAppConf, and returns 0 once sent. Failures are ignored, so the
     * stored settings stay as they were.
     */
    public int getComConf() {
        if (!isLogin()) {
            Log.e("current app is offline,no support to get nfc code");
            return -1;
        }
        if(!BaseApplication.mIsRefreshServerInfo){
            Log.e("Server list is refreshing, just return");
            return -1;
        }

        IntercomRemoteRepository.getInstance().requestCommConf(new DataResult.Result<ApiResult<CommonConfigBean>>() {
            @Override
            public void onSuccess(ApiResult<CommonConfigBean> result) {
                saveCommonConfig(result);
            }

            @Override
            public void onFailure(int code, String message) {
                // do nothing
            }
        });
        return 0;
    }

    /**
     * Re-reads third-party locks for the given account. The passed bean is only checked for being
     * non-empty, so an account that listed no locks never triggers this request; the locks
     * actually stored come from the fresh response. On result 0 they are re-composed as the main
     * account.
     */
    public int requestGetThirdPartyLock(ThirdPartyDeviceBean thirdPartyDeviceBean, String sip){
        if (thirdPartyDeviceBean == null || thirdPartyDeviceBean.getLockDevList() == null
                || thirdPartyDeviceBean.getLockDevList().isEmpty()) {
            return -1;
        }
        IntercomRemoteRepository.getInstance().requestGetThirdPartyLock(new DataResult.Result<ApiResult<UserConfigBean>>() {
            @Override
            public void onSuccess(ApiResult<UserConfigBean> apiResult) {
                if (apiResult == null) return;
                int code = apiResult.getResult();
                UserConfigBean bean = apiResult.getData();
                if (code == 0 && bean != null) {
                    mHasLockDevice = false;
                    // update lock - use this api
                    composeThirdDevLock(bean.getThirdPartyDevice(), sip, true);
                    // mHasLockDevice was cleared just before composing, so this posts only when
                    // the fresh response contained a lock or BSI lock list.
                    if (mHasLockDevice) {
                        DisposableFlagModel.getInstance().getUpdateDevFlag().postValue(true);
                    }
                }else{
                    // Codes 2001 and 2002 are forwarded as an EventBus MessageEvent with id 99
                    // carrying the code; other failure codes are dropped.
                    if (code == 2001 || code == 2002){
                        EventBus.getDefault().post(new MessageEvent(99, code, 0, null));
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // do nothing
            }
        });
        return 0;
    }

    /**
     * Runs only when the stored site-link flag is on. On a background thread it reloads the site
     * list, then requests the user config of each site account that is non-empty and differs from
     * the logged-in SIP account.
     */
    private void checkIsLinkSite() {
        boolean isLinkSite = SharedPreferencesModel.getInstance().getIsSiteLink();
        Log.i("SettingLog", "The site link is " + isLinkSite);
        if (!isLinkSite) {
            return;
        }

        Log.e("SiteLog", "Start thread, request other site.");
        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    requestSite(new OnRequestListener() {
                        @Override
                        public void onSuccess() {
                            // Raw ArrayList from SiteBeanModel. Each entry is cast to SiteBean, so
                            // the table must hold only SiteBean rows.
                            ArrayList dataList =
                                    SiteBeanModel.getInstance().getData();
                            if (dataList == null || dataList.size() == 0) {
                                return;
                            }
                            for (int i = 0; i < dataList.size(); i++) {
                                String account = ((SiteBean) dataList.get(i)).
                                        stringMap.get("account");
                                if (SystemTools.isEmpty(account)) {
                                    continue;
                                }
                                // Read inside the loop; every entry is skipped while no login SIP
                                // is stored.
                                String name = SharedPreferencesModel.getInstance().
                                        getLoginAccountSip();
                                if (SystemTools.isEmpty(name)) {
                                    continue;
                                }
                                if (account.equals(name)) {
                                    continue;
                                }
                                getOtherUserConfBySite(account);

                            }
                        }

                        @Override
                        public void onFailure() {
                            Log.e("SiteLog", "The request site is failure.");
                        }
                    });
                } catch (Exception e) {
                    Log.e("SiteLog", "Request other site userconf failure");
                }
            }
        });
    }

    /**
     * Replaces the local site table with the server's list. A null listener returns before any
     * request is made. The table is cleared only for result 0 with data present, and then every
     * site is inserted. onSuccess fires after the inserts and only when the sites list is
     * non-null; every other outcome calls onFailure.
     */
    public void requestSite(OnRequestListener listener) {
        if (listener == null) {
            return;
        }
        IntercomRemoteRepository.getInstance().requestSite(new DataResult.Result<ApiResult<GetSiteBean>>() {
            @Override
            public void onSuccess(ApiResult<GetSiteBean> apiResult) {
                if (apiResult == null || apiResult.getData() == null) {
                    listener.onFailure();
                    return;
                }
                GetSiteBean getSiteBean = apiResult.getData();
                if (apiResult.getResult() == 0) {
                    // Cleared before inserting, so sites dropped on the server vanish locally. A
                    // result 0 with a null sites list still clears the table before onFailure is
                    // called.
                    SiteBeanModel.getInstance().clearTable();
                    List<GetSiteBean.SitesBean> sitesList
                            = getSiteBean.getSites();
                    if (sitesList != null) {
                        for (GetSiteBean.SitesBean sitesBean : sitesList) {
                            SiteBean siteBean = new SiteBean();
                            siteBean.stringMap.put("account",
                                    sitesBean.getAccount());
                            siteBean.stringMap.put("projectName",
                                    sitesBean.getProjectName());
                            siteBean.stringMap.put("roomName",
                                    sitesBean.getRoomName());
                            // isExpire is true when the server sends 0, while the other three
                            // flags are true for 1. For example, is_expire 0 with is_active 1
                            // gives isExpire true and isActive true.
                            siteBean.isExpire = sitesBean.getIsExpire() == 0;
                            siteBean.isActive = sitesBean.getIsActive() == 1;
                            siteBean.checkDev = sitesBean.getCheckDev() == 1;
                            siteBean.checkSlave = sitesBean.getCheckSlave() == 1;
                            SiteBeanModel.getInstance().insertData(siteBean);
                        }
                        listener.onSuccess();
                    } else {
                        listener.onFailure();
                    }
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onFailure();
            }
        });
    }

    /**
     * Loads one linked site's user config into the local tables as a non-main account (flag
     * false). Account, lock, camera and device rows are tagged with that site's SIP number, and
     * the logged-in account's preferences are left alone. An empty site or an empty user-conf URL
     * returns without a request.
     */
    public void getOtherUserConfBySite(String site) {
        if (SystemTools.isEmpty(site)) {
            return;
        }
        if (SystemTools.isEmpty(UrlTools.getGetUserConfUrl(site))) {
            return;
        }

        IntercomRemoteRepository.getInstance().requestUserConfBySite(site, new DataResult.Result<ApiResult<UserConfigBean>>() {
            @Override
            public void onSuccess(ApiResult<UserConfigBean> apiResult) {
                if (apiResult == null) {
                    notifyOtherUserConfResult(site, false);
                    return;
                }
                if (apiResult.getResult() == 0) {
                    // The compose steps write the database, so they run on the task executor.
                    // Success is reported after the writes, and also when the data turned out to
                    // be null.
                    getTaskThreadExecutor().execute(() -> {
                        UserConfigBean userConfigBean = apiResult.getData();
                        if (userConfigBean != null) {
                            // With no app config in the response, sip stays empty, and the clear
                            // and compose calls below are keyed by an empty account.
                            String sip = "";
                            AppConfigBean appConfigBean = userConfigBean.getAppConfigBean();
                            if(appConfigBean != null){
                                sip = appConfigBean.getSipNumber();
                                composeAccount(appConfigBean, false, 0);
                            }
                            // Locks for this account are cleared before being re-added, so locks
                            // removed on the server disappear locally. Cameras and devices are
                            // cleared inside their own compose methods.
                            DevDataModel.getInstance().clearThirdPartyDevLock(sip);
                            composeThirdDevLock(userConfigBean.getThirdPartyDevice(),
                                                                sip, false);
                            composeThirdDevCamera(userConfigBean.getThirdPartyDevice(),
                                                                sip, false);
                            composeDevice(userConfigBean.getDeviceList(),
                                    sip, false);
                            saveMonitorRtsp(userConfigBean);
                        }
                        notifyOtherUserConfResult(site, true);
                    });
                } else {
                    notifyOtherUserConfResult(site, false);
                }
            }

            // Only the -3 failure code reports the site as finished; other codes leave it
            // unreported.
            @Override
            public void onFailure(int code, String message) {
                if (code == -3) {
                    notifyOtherUserConfResult(site, false);
                }
            }
        });
    }

    /**
     * Fetches the OEM user config and stores its OEM type. It then hands the data and the listener
     * to EventBus as MessageEvent id 131, so the subscriber of that event decides when the
     * listener succeeds. Every failure path calls onFailure when a listener is given; passing
     * null, as analysisAddress does, means no callback at all.
     */
    public void getDranonixUserconf(OnRequestListener listener) {
        IntercomRemoteRepository.getInstance().requestDranonixUserconf(new DataResult.Result<ApiResult<DranonixUserConf>>() {
            @Override
            public void onSuccess(ApiResult<DranonixUserConf> apiResult) {
                if (apiResult == null) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    return;
                }
                if (apiResult.getResult() == 0) {
                    DranonixUserConf userConfigBean = apiResult.getData();
                    if (userConfigBean != null) {
                        SharedPreferencesModel.getInstance().
                                setDranonixOemType(userConfigBean.getDranonixOemType());
                        DranonixMessage message = new DranonixMessage();
                        message.setData(userConfigBean);
                        message.setListener(listener);
                        EventBus.getDefault().post(new MessageEvent(
                                131, 0, 0, message));
                    } else {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e("DranonixLog", "Request dranonix_userconf error is " + message);
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Reads user settings on the task executor and writes the strong-alarm, booking and hold-door
     * preferences. A null result or null data hides the strong-alarm option and turns it off; a
     * non-zero code only hides it. The refresh-end flag is posted on every path except those two
     * early returns.
     */
    public void getUserSetting() {
        getTaskThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                IntercomRemoteRepository.getInstance().requestGetUserSetting(new DataResult.Result<ApiResult<UserSetting>>() {
                    @Override
                    public void onSuccess(ApiResult<UserSetting> apiResult) {
                        if (apiResult == null) {
                            SharedPreferencesModel.getInstance().setIsShowEnableStrongAlarm(false);
                            SharedPreferencesModel.getInstance().setEnableStrongAlarm(false);
                            return;
                        }
                        if (apiResult.getResult() == 0) {
                            UserSetting userSetting = apiResult.getData();
                            if (userSetting == null) {
                                SharedPreferencesModel.getInstance().setIsShowEnableStrongAlarm(false);
                                SharedPreferencesModel.getInstance().setEnableStrongAlarm(false);
                                return;
                            }
                            // The alarm, booking and hold-door values are each on only for the
                            // exact server value 1 or "1"; anything else turns them off.
                            SharedPreferencesModel.getInstance().setEnableStrongAlarm(
                                    userSetting.getEnableStrongAlarm() == 1);
                            SharedPreferencesModel.getInstance().setIsShowEnableStrongAlarm(true);
                            SharedPreferencesModel.getInstance().setIsShowBooking(
                                    userSetting.getIsHaveBooking()  == 1
                            );
                            SharedPreferencesModel.getInstance().setHoldOpen(
                                    TextUtils.equals("1", userSetting.getHoldDoor())
                            );
                        } else {
                            SharedPreferencesModel.getInstance().setIsShowEnableStrongAlarm(false);
                        }
                        DisposableFlagModel.getInstance().getRefreshEndFlag().postValue(true);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        SharedPreferencesModel.getInstance().setIsShowEnableStrongAlarm(false);
                        DisposableFlagModel.getInstance().getRefreshEndFlag().postValue(true);
                    }
                });
            }
        });
    }

    /**
     * Sends the strong-alarm switch as status "1" or "0". Only on result 0 does it store the new
     * value locally and call onSuccess. With no network it fails at once without a request, and a
     * null response calls neither callback.
     */
    public void setAlarmReminder(boolean isRemind, BaseViewModel.OnReqCommonListener onReqCommonListener) {
        if (onReqCommonListener == null) {
            return;
        }
        if (!NetModel.getInstance().isConnected()) {
            onReqCommonListener.onFailure();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("status", isRemind ? "1" : "0");
        IntercomRemoteRepository.getInstance().setAlarmReminder(map, new DataResult.Result<ApiResult<String>>() {
            @Override
            public void onSuccess(ApiResult<String> apiResult) {
                if (apiResult == null) {
                    return;
                }
                if (apiResult.getResult() == 0) {
                    SharedPreferencesModel.getInstance().setEnableStrongAlarm(isRemind);
                    onReqCommonListener.onSuccess();
                } else {
                    onReqCommonListener.onFailure();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                onReqCommonListener.onFailure();
            }
        });
    }

    /**
     * Outcome callback with no payload, used by requestSite and getDranonixUserconf.
     */
    public interface OnRequestListener {
        void onFailure();
        void onSuccess();
    }

    /**
     * Gets a new access token from the gate server. Credentials go in headers in this order of
     * preference: an existing refresh token; otherwise, in username login mode, the username
     * passed through kaiserEncrypt with 3 and the password hashed twice by GetMD5Code; otherwise
     * the stored auth token. A missing gate server or missing credentials return without calling
     * the listener.
     */
    public void requestRefreshToken(boolean refreshServerList,
                                    OnRequestApiListener listener) {
        String proxy = SharedPreferencesModel.getInstance().getGateServer();
        if (TextUtils.isEmpty(proxy)) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        String refreshToken = SharedPreferencesModel.getInstance().getRefreshToken();
        if (!TextUtils.isEmpty(refreshToken)) {
            headers.put("refresh_token", refreshToken);
        } else {
            int loginMode = SharedPreferencesModel.getInstance().getLoginMode();
            if (loginMode == Constant.LOGIN_WITH_USERNAME) {
                String username = SharedPreferencesModel.getInstance().getUsername();
                String pwd = SharedPreferencesModel.getInstance().getPassword();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
                    Log.e("ApiLog","Refresh token failed, lack params.");
                    return;
                }
                // The username is transformed and the password is hashed twice before being sent,
                // so neither travels as stored.
                username = EncryptTools.kaiserEncrypt(username,3);
                pwd = SystemTools.GetMD5Code(SystemTools.GetMD5Code(pwd));
                headers.put("user", username);
                headers.put("passwd", pwd);
            } else {
                String authToken = SharedPreferencesModel.getInstance().getAuthToken();
                if (TextUtils.isEmpty(authToken)) {
                    Log.e("ApiLog","Refresh token failed, lack params.");
                    return;
                }
                headers.put("auth_token", authToken);
            }
        }
        IntercomRemoteRepository.getInstance().requestRefreshTokenUrl(proxy, headers, new DataResult.Result<ApiResult<RefreshTokenBean>>() {
            @Override
            public void onSuccess(ApiResult<RefreshTokenBean> apiResult) {
                // A null response or null data returns without calling the listener, even when one
                // was given.
                if (apiResult == null || apiResult.getData() == null) {
                    return;
                }
                int result = apiResult.getResult();
                if (result == 0) {
                    RefreshTokenBean bean = apiResult.getData();
                    // Stores the new access token, an expiry timestamp from
                    // getAddSecondToTimestamp applied to the token-valid value, and the new
                    // refresh token. tokenValid and isEmptyRefreshToken read these on the next
                    // refreshServerInfo.
                    SharedPreferencesModel.getInstance().setAppToken(bean.getToken());
                    long validTimestamp = TimeControl.getinstance().
                            getAddSecondToTimestamp(bean.getTokenValid());
                    Log.e("ApiLog","The timestamp for token expiration is "
                            + validTimestamp);
                    SharedPreferencesModel.getInstance().setTokenExpirationTime(validTimestamp);
                    SharedPreferencesModel.getInstance().setRefreshToken(bean.getRefreshToken());
                    // The guard is cleared first so a true value left from an earlier request
                    // cannot block this retry.
                    if (refreshServerList) {
                        mIsServerListRefreshing = false;
                        refreshServerInfo();
                    }
                    if (listener != null) {
                        // Success passes null as the payload; callers only learn that the refresh
                        // worked.
                        listener.onSuccess(null);
                    }
                } else {
                    Log.e("ApiLog","Refresh token returns empty");
                    if (listener != null) {
                        listener.onFailure(apiResult.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (listener != null) {
                    listener.onFailure(message);
                }
            }
        });
    }

    /**
     * String callback: onFailure gets an error message, onSuccess gets the result text, which is
     * null after a token refresh.
     */
    public interface OnRequestApiListener {
        void onFailure(String error);
        void onSuccess(String ret);
    }

    /**
     * Stores whether a policy signature is needed: true only for result 0 with the flag equal to
     * 1. A transport failure stores false, while a non-zero result or empty data leaves the stored
     * value untouched.
     */
    public void requestUserFlags() {
        IntercomRemoteRepository.getInstance().requestAppFlags(new DataResult.Result<ApiResult<UserFlagsBean>>() {
            @Override
            public void onSuccess(ApiResult<UserFlagsBean> apiResult) {
                if (apiResult == null || apiResult.getData() == null) {
                    return;
                }
                int result = apiResult.getResult();
                if (result == 0) {
                    UserFlagsBean data = apiResult.getData();
                    if (data != null) {
                        boolean isAgreeSignPolicy = data.isNeedPolicySign() == 1;
                        SharedPreferencesModel.getInstance().setIsAgreePolicySign(isAgreeSignPolicy);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                SharedPreferencesModel.getInstance().setIsAgreePolicySign(false);
            }
        });
    }

    /**
     * Asks the server for the capabilities of the device with this MAC. Optional ability names go
     * as a list under "abilities" and are omitted when null. onSuccess fires only for result 0
     * with data; a non-zero result or empty response produces no callback, and only transport
     * failures reach onFailure.
     */
    public void requestDeviceAbilities(String mac, OnDeviceAbilitiesListener onDeviceAbilitiesListener, String... abilities) {
        Map<String, Object> map = new HashMap<>();
        map.put("mac", mac);
        if (abilities != null) {
            map.put("abilities", new ArrayList<>(Arrays.asList(abilities)));
        }
        Log.i("DeviceLog", "Request device " + mac);
        IntercomRemoteRepository.getInstance().requestDeviceAbilities(map, new DataResult.Result<ApiResult<DeviceAbilitiesBean>>() {
            @Override
            public void onSuccess(ApiResult<DeviceAbilitiesBean> apiResult) {
                if (apiResult == null || apiResult.getData() == null) {
                    return;
                }
                int result = apiResult.getResult();
                if (result == 0) {
                    DeviceAbilitiesBean data = apiResult.getData();
                    if (onDeviceAbilitiesListener != null) {
                        onDeviceAbilitiesListener.onSuccess(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (onDeviceAbilitiesListener != null) {
                    onDeviceAbilitiesListener.onFailure(message);
                }
            }
        });
    }

    public interface OnDeviceAbilitiesListener {
        void onFailure(String error);
        void onSuccess(DeviceAbilitiesBean deviceAbilitiesBean);
    }

    /**
     * This method and the next three forward to the repository unchanged. The caller's callback
     * handles every outcome, and no local state is written.
     */
    public void requestTwoFactorCode(Map<String, String> param,
                                     DataResult.Result<ApiResult<String>> result) {
        IntercomRemoteRepository.getInstance().requestTwoFactorCode(param, result);
    }

    public void requestPmVerifyCode(Map<String, String> param,
                                    DataResult.Result<ApiResult<LoginBean>> result) {
        IntercomRemoteRepository.getInstance().requestPmVerifyCodeUrl(param, result);
    }

    public void requestSetShowHoldDoor(Map<String, String> param,
                                       DataResult.Result<ApiResult<String>> result) {
        IntercomRemoteRepository.getInstance().requestPostSetShowHoldDoor(param, result);
    }

    public void requestPostSetPackageDetection(Map<String, String> param,
                                               DataResult.Result<ApiResult<String>> result) {
        IntercomRemoteRepository.getInstance().requestPostSetPackageDetection(param, result);
    }

    /**
     * Only admins request the count of unhandled alarms. The returned num string is parsed and
     * stored as the alarm count. An empty num is logged and ignored, a -1 code is logged, and
     * transport failures are ignored.
     */
    public void requestUnAlarmCount() {
        if (!RoleModel.getInstance().isAdmin()) {
            return;
        }
        IntercomRemoteRepository.getInstance().requestUnDealtAlarm(new DataResult.Result<ApiResult<UnDealAlarmBean>>() {
            @Override
            public void onSuccess(ApiResult<UnDealAlarmBean> apiResult) {
                if (apiResult == null || apiResult.getData() == null) {
                    Log.e("ApiLog", "Response is null");
                    return;
                }
                int code = apiResult.getResult();
                if (code == 0) {
                    String num = apiResult.getData().getNum();
                    if (SystemTools.isEmpty(num)) {
                        Log.e("ApiLog", "Failure, unexpected response");
                        return;
                    }
                    int numInt = Integer.parseInt(num);
                    SharedPreferencesModel.getInstance().setAlarmCount(numInt);
                } else if (code == -1) {
                    Log.e("ApiLog", apiResult.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Loads the login notice text for the given name, in the language chosen by getWordLanguage
     * and sent in the x-cloud-lang header, and joins the returned array into one string for
     * onSuccess. The listener must be non-null. Every failure, including exceptions caught below,
     * reports the same localized login-failed message. An empty name or a missing context returns
     * without any callback.
     */
    public void requestLoginWord(String name, OnRequestApiListener listener) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (null == mApplicationContext) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        String language = getWordLanguage();
        headers.put("x-cloud-lang", language);
        IntercomRemoteRepository.getInstance().requestGetAppLoginTXT(name, headers, new DataResult.Result<ApiWebResult<WebTxtBean>>() {
            @Override
            public void onSuccess(ApiWebResult<WebTxtBean> webTxtBeanApiWebResult) {
                if (webTxtBeanApiWebResult == null || webTxtBeanApiWebResult.getWebData() == null) {
                    Log.e("ApiLog", "Get app login txt data format is error");
                    listener.onFailure(mApplicationContext.getString(R.string.login_failed));
                    return;
                }
                try {
                    int code = webTxtBeanApiWebResult.getWebCode();
                    if (code == 0) {
                        JsonArray jsonArray = webTxtBeanApiWebResult.getWebData().getTxt();
                        if (jsonArray == null || jsonArray.size() < 1) {
                            listener.onFailure(mApplicationContext.getString(R.string.login_failed));
                            return;
                        }
                        // Elements are appended with no separator, so ["Line A", "Line B"] becomes
                        // "Line ALine B".
                        int length = jsonArray.size();
                        StringBuilder info = new StringBuilder();
                        for (int i = 0; i < length; i++) {
                            info.append(jsonArray.get(i).getAsString());
                        }
                        listener.onSuccess(info.toString());
                        Log.e("LoginInfo", "Login dialog info is " +
                                info);
                    } else {
                        listener.onFailure(mApplicationContext.getString(R.string.login_failed));
                    }
                } catch (Exception e) {
                    Log.e("LoginInfo", e.toString());
                    listener.onFailure(mApplicationContext.getString(R.string.login_failed));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onFailure(mApplicationContext.getString(R.string.login_failed));
                Log.e("LoginInfo", "Code is " + code + ", message is " + message);
            }
        });

    }

    /**
     * Stores each server address from the list, checks the IPv4 and IPv6 gate servers, then hands
     * off to analysisAddress. An exception while storing is logged and stops the chain here, so
     * analysisAddress is never reached in that case.
     */
    private void saveServerList(ApiResult<ServerListBean> apiResult) {
        if (apiResult == null || apiResult.getData() == null) {
            return;
        }
        try {
            ServerListBean bean = apiResult.getData();
            SharedPreferencesModel.getInstance().setWebServer(bean.getWebServer());
            SharedPreferencesModel.getInstance().setWebServerIPV6(bean.getWebServerIpv6());
            SharedPreferencesModel.getInstance().setRestServer(bean.getRestServer());
            SharedPreferencesModel.getInstance().setRestServerIPV6(bean.getRestServerIpv6());
            SharedPreferencesModel.getInstance().setRestServerHttps(bean.getRestServerHttps());
            SharedPreferencesModel.getInstance().setRestServerHttpsIPV6(bean.getRestServerIpv6Https());
            SharedPreferencesModel.getInstance().setPlatformVersion(bean.getPlatformVer());
            SharedPreferencesModel.getInstance().setWebBackendServer(bean.getWebBackendServer());

            // The boolean argument is true for the IPv4 gate server and false for the IPv6 one.
            CheckAPITools.getInstance().verifyGateServer(bean.getGateSvr(),
                    true, null, null);
            CheckAPITools.getInstance().verifyGateServer(bean.getGateSvrIpv6(),
                    false, null, null);

            analysisAddress(bean);
        }catch (Exception e){
            Log.e("Catch an exception:" + e.toString());
        }
    }

    /**
     * Applies the main account's user config. It returns -1 when the result is null, the access
     * server is not yet stored, or the code is -1. Every other case returns 0, including other
     * non-zero codes and null data, where nothing is written. On success it writes unread counts,
     * landline and contact state, account and feature flags, then rebuilds locks, cameras, devices
     * and monitor streams and posts the device-change and refresh-end flags.
     */
    private int parserloginXML(ApiResult<UserConfigBean> result, int fromWhereRequest) {
        if (result == null || SystemTools.isEmpty(UrlTools.getAccessServerIp())) {
            return -1;
        }
        String message = result.getMessage();
        int code = result.getResult();
        if (code == 0) {
            UserConfigBean userConfigBean = result.getData();
            if (userConfigBean != null) {
                AppConfigBean appConfigBean = userConfigBean.getAppConfigBean();
                UnreadMsgBean unreadMsgBean = userConfigBean.getUnreadMsg();
                if (unreadMsgBean != null) {
                    SharedPreferencesModel.getInstance().setUnreadMsgActivitiesNum(unreadMsgBean.getActivitiesNum());
                    SharedPreferencesModel.getInstance().setUnReadNotificationCount(unreadMsgBean.getMessagesNum());
                } else {
                    Log.e("Bad response,need message info");
                }

                // Stays empty when the response has no app config, so the lock, camera and device
                // rebuild below is then keyed by an empty account.
                String account = "";
                if (appConfigBean != null) {
                    SharedPreferencesModel.getInstance().setShowLandline(appConfigBean.getShowLandline());
                    JsonArray currentLandline = appConfigBean.getLandline();
                    if (currentLandline != null) {
                        // An empty JSON array is stored as null, so a missing field and an empty
                        // list read the same afterwards.
                        if (currentLandline.toString().equals("[]")) {
                            SharedPreferencesModel.getInstance().setCurrentLandline(null);
                        } else {
                            SharedPreferencesModel.getInstance().setCurrentLandline(currentLandline.toString());
                        }
                    } else {
                        SharedPreferencesModel.getInstance().setCurrentLandline(null);
                    }
                    JsonArray newAllSiteLandline = appConfigBean.getAllSiteLandline();
                    if (newAllSiteLandline != null) {
                        // When isAddContact accepts the new list, it is stored with the update
                        // prompt suppressed. Otherwise the prompt is raised only if the list
                        // differs from the stored one, and isFirstSetContact is true only when
                        // nothing was stored before.
                        if (PhoneContactTools.isAddContact(newAllSiteLandline.toString())) {
                            SharedPreferencesModel.getInstance().setAllSiteLandline(newAllSiteLandline.toString());
                            SharedPreferencesModel.getInstance().setIsUpdateContactIgnore(true);
                        } else {
                            String oldAllSiteLandline = SharedPreferencesModel.getInstance().getAllSiteLandline();
                            if (!newAllSiteLandline.toString().equals(oldAllSiteLandline)) {
                                SharedPreferencesModel.getInstance().
                                        setIsFirstSetContact(oldAllSiteLandline == null);
                                SharedPreferencesModel.getInstance().setAllSiteLandline(newAllSiteLandline.toString());
                                SharedPreferencesModel.getInstance().setIsUpdateContactIgnore(false);
                                SharedPreferencesModel.getInstance().setIsUpdateContact(true);
                            }
                        }
                        // A background refresh notifies contact-change observers; any other source
                        // posts the flag for the contact notice dialog instead.
                        if (fromWhereRequest == MessageFromType.OTHER_REFRESH) {
                            SharedPreferencesModel.getInstance().
                                    getContactChangeFlag().postValue(true);
                        } else {
                            DisposableFlagModel.getInstance().
                                    getNoticeContactDialogShowFlag().postValue(true);
                        }
                    }
                    // This is the only flag-true call of composeAccount in this class. It is the
                    // path that stores the login SIP, transport type, role, main SIP, favourites
                    // and video codec for the main account and initializes Dclient.
                    composeAccount(userConfigBean.getAppConfigBean(), true, fromWhereRequest);
                    SharedPreferencesModel.getInstance().setSurplusExpireDay(appConfigBean.getExpireDay());
                    int accountExpire = appConfigBean.getAccountExpire();
                    Log.e("accountExpire=" + accountExpire);
                    DisposableFlagModel.getInstance().getIsAccountExpireFlag().postValue(accountExpire == 1);
                    account = appConfigBean.getSipNumber();
                    // Only the motion-alert field is changed; the rest of the settings row is
                    // written back as it was read.
                    SettingData SettingData = mSettingModel.getData();
                    SettingData.isMotionAlertEnable = "1".equals(appConfigBean.getMotionAlert());
                    mSettingModel.updateData(SettingData);

                    // check enablePin
                    SharedPreferencesModel.getInstance().setEnablePinConfig(appConfigBean.getEnablePin());
                    // The video codec field is passed to savAudioCodecData, which treats it as a
                    // comma-separated list of payload numbers and reorders the audio codec
                    // priorities from it.
                    savAudioCodecData(appConfigBean.getVideoCodec());
                    int rtp_confuse = appConfigBean.getRtpConfuse();
                    SharedPreferencesModel.getInstance().setIsRtpConfuse(rtp_confuse == 1);
                    Log.i("rtp confuse enable: " + rtp_confuse);

                    int showTempKey = appConfigBean.getShowTempKey();
                    SharedPreferencesModel.getInstance().setIsShowTempKey(showTempKey == 1);
                    Log.i("show_tempkey: " + showTempKey);
                    SharedPreferencesModel.getInstance().setShowPayment(String.valueOf(appConfigBean.getShowPayment()));
                    SharedPreferencesModel.getInstance().setShowSubscription(String.valueOf(appConfigBean.getShowSubscription()));
                    SharedPreferencesModel.getInstance().setShowThirdPartyLock(appConfigBean.getShowThirdpartyLock() == 1);
                    SharedPreferencesModel.getInstance().setShowFace(appConfigBean.getShowFace() == 1);
                    // The PIN option shows only when getPinInit returns 0 and
                    // OemTools.isFasttelphone is false.
                    SharedPreferencesModel.getInstance().setShowPin(!OemTools.isFasttelphone() && appConfigBean.getPinInit() == 0);
                    SharedPreferencesModel.getInstance().setEnableConfirmFlag(appConfigBean.getEnableConfirmFlag() == 1);
                    SharedPreferencesModel.getInstance().setCommunityContact(appConfigBean.getShowCommunityContact() == 1);
                    SharedPreferencesModel.getInstance().setShowPropertyManagement(appConfigBean.getShowPm() == 1);
                    SharedPreferencesModel.getInstance().setIsSiteLink(appConfigBean.getIsSiteLink() == 1);
                    SharedPreferencesModel.getInstance().setEnableSmartHome(appConfigBean.getEnableSmartHome() == 1);
                    SharedPreferencesModel.getInstance().setShowIdAccess(appConfigBean.getShowIdAccess() == 1);
                    // Re-reads the policy-sign flag each time app settings are applied.
                    requestUserFlags();
                } else {
                    Log.e("Bad response,need sip info");
                }
                // Locks for the account are cleared and rebuilt from this response.
                // requestGetThirdPartyLock then refetches them from the lock endpoint, but only
                // when this response listed locks.
                DevDataModel.getInstance().clearThirdPartyDevLock(account);
                composeThirdDevLock(userConfigBean.getThirdPartyDevice(), account, true);
                composeThirdDevCamera(userConfigBean.getThirdPartyDevice(), account, true);
                requestGetThirdPartyLock(userConfigBean.getThirdPartyDevice(), account);
                composeDevice(userConfigBean.getDeviceList(), account, true);
                saveMonitorRtsp(userConfigBean);
                // Posted after all tables are written, so observers see the complete device set.
                DeviceModel.getInstance().getDeviceDataChangeFlag().postValue(true);
                DisposableFlagModel.getInstance().getRefreshEndFlag().postValue(true);

            } else {
                Log.e("Bad response,need sip info");
            }
        } else if (code == -1) {
            Log.e("message", message);
            return -1;
        }

        return 0;
    }

    /**
     * Builds an AccountData for the config's SIP number and inserts or updates it. With flag true
     * (the logged-in main account), it also stores the login SIP, transport type, role and main
     * SIP, updates favourites, saves a VideoCodecData with profile level and bitrate, and
     * initializes Dclient. fromWhere only affects setLoginRole, which receives true for
     * VIEW_CHANGE_SITE_REFRESH.
     */
    private void composeAccount(AppConfigBean appConfigBean, boolean flag, int fromWhere) {
        if (appConfigBean == null) {
            return;
        }
        AccountData accountData = new AccountData();
        String sn = appConfigBean.getSipNumber();
        accountData.stringMap.put("UserName", sn);
        accountData.stringMap.put("RegName", sn);
        if (flag) {
            SharedPreferencesModel.getInstance().setLoginAccountSip(sn);
        }

        accountData.stringMap.put("DisplayName", appConfigBean.getDisplayName());
        accountData.stringMap.put("AccountUid", appConfigBean.getUid());

        String transType = appConfigBean.getTransType();
        if (flag) {
            saveTransType(transType);
        }

        // A missing or non-numeric transport type leaves 0, so the registration port is used as
        // given.
        int intTransType = 0;
        try {
            intTransType = Integer.parseInt(transType);
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        }
        // The registration server comes from the resolved PBX address stored by phraseDomainToIP.
        // For IPv4, "host:5060" splits into host and 5060; with transport type 2 the port becomes
        // 5061. A value with no port throws on ip_port[1]; the exception is caught, and the
        // registration server is left unset.
        if (mNetModel.getIsIpv4()) {
            String pbx_server = SharedPreferencesModel.getInstance().getPbxServer();
            if (!SystemTools.isEmpty(pbx_server)) {
                try {
                    String[] ip_port = pbx_server.split(":");
                    String destIP = ip_port[0];
                    String destPort = ip_port[1];
                    if (intTransType == 2) {
                        int _destPort = Integer.parseInt(destPort);
                        _destPort = _destPort + 1;
                        destPort = String.valueOf(_destPort);
                    }
                    accountData.stringMap.put("RegServerIP", destIP);
                    accountData.stringMap.put("RegServerPort", destPort);
                } catch (Exception e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }
        } else {
            // IPv6 values look like "[host]:5060". Splitting on "]:" drops the closing bracket,
            // which is added back, giving IP "[host]" and port 5060, or 5061 with transport type
            // 2.
            String pbx_server_ipv6 = SharedPreferencesModel.getInstance().getPbxServerIPV6();
            if (!SystemTools.isEmpty(pbx_server_ipv6)) {
                try {
                    String[] ip_port = pbx_server_ipv6.split("]:");
                    String destIP = ip_port[0] + "]";
                    String destPort = ip_port[1];
                    if (intTransType == 2) {
                        int _destPort = Integer.parseInt(destPort);
                        _destPort = _destPort + 1;
                        destPort = String.valueOf(_destPort);
                    }

                    accountData.stringMap.put("RegServerIP", destIP);
                    accountData.stringMap.put("RegServerPort", destPort);
                } catch (Exception e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }
        }

        // The role is stored in the account row for every account, but written to preferences only
        // for the main account.
        String role = String.valueOf(appConfigBean.getRole());
        accountData.stringMap.put("UserRole", role);
        if (flag) {
            SharedPreferencesModel.getInstance().setLoginRole(role, (fromWhere == MessageFromType.VIEW_CHANGE_SITE_REFRESH));
        }
        Log.i("role: " + role);
        if (null != mApplicationContext) {
            // The line stays enabled unless SIP is set to unregister in the background while the
            // app is not in the foreground. Without an application context, AccountData's default
            // is kept.
            accountData.isLineEnabled = (!SipAndDclientModel.getInstance().isUnregisterSipBackground() || SystemTools.isForeground(mApplicationContext));
        }
        Log.e("SipHandle", "set isLineEnabled " + accountData.isLineEnabled);

        String projectName = appConfigBean.getProjectName();
        accountData.stringMap.put("ProjectName", projectName);
        String roomName = appConfigBean.getRoomName();
        accountData.stringMap.put("RoomName", roomName);
        String roomTitle = appConfigBean.getRoomTitle();
        accountData.stringMap.put("title", roomTitle);
        // checkDev and checkSlave are true for a server value of 0, the reverse of callEnable and
        // enableThirdCamera, which are true for 1.
        accountData.checkDev = appConfigBean.getCheckDev() == 0;
        accountData.checkSlave = appConfigBean.getCheckSlave() == 0;
        accountData.callEnable = appConfigBean.getCallEnable() == 1;
        accountData.enableThirdCamera = appConfigBean.getEnableThirdCamera() == 1;

        String mainSip = appConfigBean.getMainSip();
        accountData.stringMap.put("MainSip", mainSip);
        SharedPreferencesModel.getInstance().setIsOldCommunity(appConfigBean.getIsOldCommunity() == 1);
        SharedPreferencesModel.getInstance().setShowRfCard(appConfigBean.getEnableCreateRf() == 1);
        SharedPreferencesModel.getInstance().setGroupNum(appConfigBean.getGroupNum(), flag);
        SharedPreferencesModel.getInstance().setPersonnelNum(appConfigBean.getPersonnelNum(), flag);
        // Only the main account compares main SIPs; a change there wipes favourites before the new
        // value is stored.
        if (flag) {
            updateFavouriteData(mainSip);
        }
        // The main SIP password goes through setMaskedPassword before it is put in the account
        // row.
        String mainSipPassword = MaskedSecurityTools.getInstance().setMaskedPassword(
                appConfigBean.getMainSipPasswd());
        accountData.stringMap.put("MainSipPasswd", mainSipPassword);
        String roomNode = appConfigBean.getNode();
        accountData.stringMap.put("RoomNode", roomNode);

        VideoCodecData videoCodecData = new VideoCodecData();
        String videoRes = appConfigBean.getVideoRes();
        accountData.stringMap.put("VideoRes", videoRes);
        if (flag) {
            // The profile level defaults to VGA when the resolution is not a number. Numeric
            // values from 1 up are shifted by one, so "1" gives 2 and "3" gives 4, while "0" stays
            // 0.
            int ProfileLevel = ProfileLevelWrap.PROFILE_LEVEL_VGA;
            try {
                ProfileLevel = Integer.parseInt(appConfigBean.getVideoRes());
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
            if (ProfileLevel >= 1) {
                ProfileLevel = ProfileLevel + 1;
            }
            Log.i("Video resolution is " + ProfileLevel);
            videoCodecData.intMap.put("ProfileLevel", ProfileLevel);
        }

        String videoBitrate = appConfigBean.getVideoBitrate();
        accountData.stringMap.put("VideoBitrate", videoBitrate);
        if (flag) {
            // The bitrate falls back to 2048 when the server value is not a number.
            int MaxBR = 2048;
            try {
                MaxBR = Integer.parseInt(appConfigBean.getVideoBitrate());
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
            Log.i("Video bitrate is " + MaxBR);
            videoCodecData.intMap.put("MaxBR", MaxBR);
        }

        int accountNumId = 0;

        // Nothing is saved when checkAccountData rejects the data. An existing row found by
        // getDBAccountId is updated under its id; -1 means no such row, so a new one is inserted.
        if (0 == CheckDataTools.checkAccountData(accountData, mApplicationContext)) {
            accountNumId = CheckDataTools.getDBAccountId(accountData);

            if (accountNumId != -1) {
                accountData.accountId = accountNumId;
                updateAccountData(accountData, flag);
            } else {
                savaAccountData(accountData, flag);
            }
            // Runs after the account row is written, so the codec save and Dclient initialization
            // follow the new main account data.
            if (flag) {
                savaVideoCodecData(videoCodecData);
                Log.i("DclientInfo","Successfully requested data. If not logged in, initialize Dclient, otherwise update data.");
                SipAndDclientModel.getInstance().initDclient();
            }
        } else {
            Log.e("Unexpected Account data! it will lead to sip register and dclient connect problem,fix it !");
        }
    }

    /**
     * Converts the server's lock list and BSI lock list into LockDeviceBean rows for the given
     * account. Rows that getDBLockId finds are updated and the rest are added; only types accepted
     * by isHaveShowLock are stored. flag is passed through to DevDataModel and, when true, also
     * sets mHasLockDevice and the stored brand flag. It always returns null.
     */
    public LockDeviceBean composeThirdDevLock(ThirdPartyDeviceBean thirdPartyDeviceBean,
                                              String sip, boolean flag){
        if (thirdPartyDeviceBean == null) {
            return null;
        }
        boolean isHaveDormakaba = false;
        List<ThirdPartyDeviceBean.LockDevListBean> lockDevListBeanList = thirdPartyDeviceBean.getLockDevList();
        if (lockDevListBeanList != null && lockDevListBeanList.size() > 0) {
            for (ThirdPartyDeviceBean.LockDevListBean lockDevListBean : lockDevListBeanList) {
                LockDeviceBean lockDeviceBean = new LockDeviceBean();
                lockDeviceBean.stringMap.put("brand", lockDevListBean.getBrand());
                lockDeviceBean.type = lockDevListBean.getType();
                lockDeviceBean.stringMap.put("uuid", lockDevListBean.getUuid());
                lockDeviceBean.status = lockDevListBean.getStatus();
                // Newlines in the location are replaced by spaces, so the stored location is a
                // single line.
                lockDeviceBean.stringMap.put("location", lockDevListBean.getLocation().replace("\n", " "));
                lockDeviceBean.door_status = lockDevListBean.getDoorStatus();
                // Only the string "1" counts as connected; null or any other value gives 0.
                lockDeviceBean.connected = Objects.equals(lockDevListBean.isConnected(), "1") ? 1 : 0;
                lockDeviceBean.stringMap.put("active_status", lockDevListBean.getActiveStatus());
                lockDeviceBean.stringMap.put("iq_uuid", lockDevListBean.getIqUuid());
                lockDeviceBean.grade = lockDevListBean.getGrade();
                lockDeviceBean.payActive = lockDevListBean.getPayActive();
                ThirdPartyDeviceBean.LockDevListBean.BondedDevicesBean bondedDevicesBean = lockDevListBean.getBondedDevices();
                if(bondedDevicesBean != null) {
                    lockDeviceBean.stringMap.put("mac", bondedDevicesBean.getMac());
                    lockDeviceBean.relayId = bondedDevicesBean.getRelayId();
                }
                // account_sip is added only for a non-empty sip, so locks of a config without app
                // settings carry no account key.
                if (!SystemTools.isEmpty(sip)) {
                    lockDeviceBean.stringMap.put("account_sip", sip);
                }
                if (ThirdPartyDeviceTools.isHaveShowLock(lockDevListBean.getType())) {
                    int lockId = getDBLockId(lockDeviceBean);
                    if (lockId != -1) {
                        lockDeviceBean.id = lockId;
                        updateThirdPartyDevLock(lockDeviceBean, flag);
                    } else {
                        addThirdPartyDevLock(lockDeviceBean, flag);
                    }
                    if (ThirdPartyDeviceTools.isHaveDormakaba(lockDevListBean.getType())) {
                        isHaveDormakaba = true;
                    }
                }
            }
            // Set whenever the list is non-empty, even if no entry passed isHaveShowLock.
            if (flag) {
                mHasLockDevice = true;
            }
        }
        // With flag true, the brand flag is written on every call, so it resets to false when no
        // matching lock is found or the list is missing.
        if (flag) {
            SharedPreferencesModel.getInstance().setIsHaveDormakaba(isHaveDormakaba);
        }
        List<ThirdPartyDeviceBean.BsiLockListBean> bsiLockListBeanList = thirdPartyDeviceBean.getBsiLockList();
        if (bsiLockListBeanList != null && bsiLockListBeanList.size() > 0) {
            for (ThirdPartyDeviceBean.BsiLockListBean bsiLockListBean : bsiLockListBeanList) {
                LockDeviceBean lockDeviceBean = new LockDeviceBean();
                // BSI locks start with a fixed status of 0 and door status of 2, since their list
                // entries carry neither field.
                lockDeviceBean.status = 0;
                lockDeviceBean.door_status = 2;
                lockDeviceBean.type = bsiLockListBean.getType();
                lockDeviceBean.stringMap.put("uuid", bsiLockListBean.getUuid());
                lockDeviceBean.stringMap.put("location", bsiLockListBean.getLocation());
                lockDeviceBean.stringMap.put("ble_id", bsiLockListBean.getBleId());
                lockDeviceBean.stringMap.put("ble_pwd", bsiLockListBean.getBlePwd());
                lockDeviceBean.stringMap.put("brand", bsiLockListBean.getBrand());
                lockDeviceBean.stringMap.put("bsi_mac", bsiLockListBean.getMac());
                if (!SystemTools.isEmpty(sip)) {
                    lockDeviceBean.stringMap.put("account_sip", sip);
                }
                if (ThirdPartyDeviceTools.isHaveShowLock(bsiLockListBean.getType())) {
                    int lockId = getDBLockId(lockDeviceBean);
                    if (lockId != -1) {
                        lockDeviceBean.id = lockId;
                        updateThirdPartyDevLock(lockDeviceBean, flag);
                    } else {
                        addThirdPartyDevLock(lockDeviceBean, flag);
                    }
                }
            }
            if (flag) {
                mHasLockDevice = true;
            }
        }
        return null;
    }

    /**
     * Replaces the given account's third-party cameras. All of them are cleared first, then each
     * listed camera is added, or updated when getDBCameraId finds it. Because clearing comes
     * before the list check, an empty or missing camera list removes every camera for the account;
     * a null bean returns before clearing. It always returns null.
     */
    public CameraDeviceBean composeThirdDevCamera(ThirdPartyDeviceBean thirdPartyDeviceBean,
                                                  String sip, boolean flag){
        if (thirdPartyDeviceBean == null) {
            return null;
        }
        DevDataModel.getInstance().clearThirdPartyDevCamera(sip);
        List<ThirdPartyDeviceBean.CameraDevListBean> cameraDevListBeanList = thirdPartyDeviceBean.getCameraDevList();
        if (cameraDevListBeanList != null && cameraDevListBeanList.size() > 0) {
            for(ThirdPartyDeviceBean.CameraDevListBean cameraDevListBean : cameraDevListBeanList) {
                CameraDeviceBean cameraDeviceBean = new CameraDeviceBean();
                cameraDeviceBean.isNeedCamera = cameraDevListBean.getIsNeedMonitor() == 1;
                cameraDeviceBean.stringMap.put("uuid", cameraDevListBean.getUuid());
                cameraDeviceBean.stringMap.put("location", cameraDevListBean.getLocation());
                cameraDeviceBean.stringMap.put("rtsp_url", cameraDevListBean.getRtspUrl());
                cameraDeviceBean.stringMap.put("port", cameraDevListBean.getPort());
                cameraDeviceBean.stringMap.put("username", cameraDevListBean.getUsername());
                cameraDeviceBean.stringMap.put("password", cameraDevListBean.getPassword());
                cameraDeviceBean.stringMap.put("bonded_device",cameraDevListBean.getBondedDevice());
                if (!SystemTools.isEmpty(sip)) {
                    cameraDeviceBean.stringMap.put("account_sip", sip);
                }
                if(CheckDataTools.getDBCameraId(cameraDeviceBean) != -1) {
                    DevDataModel.getInstance().updateThirdPartyDevCamera(cameraDeviceBean, flag);
                }else{
                    DevDataModel.getInstance().addThirdPartyDevCamera(cameraDeviceBean, flag);
                }
            }
        }
        return null;
    }

    /**
     * Replaces the given account's intercom devices with the server list. The table is cleared for
     * the account, then each device is validated by checkDeviceData and either inserted or
     * updated. With flag false, as for linked sites, favourites are synchronized once after the
     * whole list.
     */
    private void composeDevice(List<AKDeviceBean> akDeviceBeanList, String sip, boolean flag) {
        if (akDeviceBeanList == null) {
            return;
        }
        int count = akDeviceBeanList.size();
        // Cleared only after the null check, so a missing device list keeps the old rows while an
        // empty list removes them.
        DevDataModel.getInstance().clearDevice(sip);
        for (AKDeviceBean akDeviceBean: akDeviceBeanList) {
            DeviceData deviceData = new DeviceData();
            if (!SystemTools.isEmpty(sip)) {
                deviceData.stringMap.put("Account", sip);
            }
            deviceData.stringMap.put("Mac", akDeviceBean.getMac());
            String status = akDeviceBean.getStatus();
            if (!SystemTools.isEmpty(status)) {
                // A non-empty status is parsed as an integer; a non-numeric value throws out of
                // this method.
                deviceData.status = Integer.parseInt(status);
            }
            deviceData.stringMap.put("RtspNonce", akDeviceBean.getRtspNonce());
            deviceData.stringMap.put("Number", akDeviceBean.getSip());
            deviceData.stringMap.put("Name", akDeviceBean.getLocation());
            String type = akDeviceBean.getDeviceType();
            deviceData.stringMap.put("Type", type);
            deviceData.isRtspEnable = true;
            deviceData.isVideoPreview = true;
            deviceData.isRtspAudioEnable = true;
            deviceData.isRtspVideoEnable = true;
            deviceData.isRtspUsageInAudioTalk = false;
            // Only device types "0" and "1" use RTSP for incoming calls; the other RTSP flags are
            // fixed for every device.
            deviceData.isRtspUsageInIncoming = type.equals("0") ||
                    type.equals("1");
            deviceData.forceCallVideoMode = -1;
            deviceData.stringMap.put("IsPublic", akDeviceBean.getPublicDevice());
            // Live-view URLs are built from the MAC. The RTSP password is put into both URLs, and
            // stored masked, only when the IPv4 URL is non-empty and not the literal string
            // "null". Both URLs are masked before storage in every case.
            String rtspUrl = UrlTools.getLiveViewUrl(akDeviceBean.getMac(), true);
            String rtspUrlIpV6 = UrlTools.getLiveViewUrl(akDeviceBean.getMac(), false);
            String rtspPwd = akDeviceBean.getRtspPassword();
            if (!SystemTools.isEmpty(rtspUrl) && !rtspUrl.equals("null")) {
                rtspUrl = UrlTools.getLiveViewUrlByPasswd(rtspUrl, rtspPwd);
                rtspUrlIpV6 = UrlTools.getLiveViewUrlByPasswd(rtspUrlIpV6, rtspPwd);
                rtspPwd = MaskedSecurityTools.getInstance().setMaskedLargeValue(rtspPwd);
                deviceData.stringMap.put("RtspPassWd", rtspPwd);
            }
            rtspUrl = MaskedSecurityTools.getInstance().setMaskedLargeValue(rtspUrl);
            rtspUrlIpV6 = MaskedSecurityTools.getInstance().setMaskedLargeValue(rtspUrlIpV6);
            deviceData.stringMap.put("RTSP", rtspUrl);
            deviceData.stringMap.put("RTSPIpv6", rtspUrlIpV6);
            deviceData.stringMap.put("Firmware", akDeviceBean.getFirmware());
            int armingFunction = akDeviceBean.getArmingFunction();
            deviceData.isArmingFuntion = (armingFunction == 1);
            Log.i("arming function enable: " + armingFunction);

            JsonArray jsonArray = akDeviceBean.getRelay();
            // A device counts as unlockable when either its relay array or its security relay
            // array is non-empty; each non-empty array is stored as its JSON text.
            if (jsonArray != null && jsonArray.size() != 0) {
                deviceData.isUnlockEnable = true;
                String stringRelayJsonArray = jsonArray.toString();
                Log.e("UnlockInfo","stringRelayJsonArray->" + stringRelayJsonArray);
                deviceData.stringMap.put("RelayJSONArray", stringRelayJsonArray);
            } else {
                Log.i("UnlockInfo", " no relay cfg");
            }

            JsonArray securityRelay = akDeviceBean.getSecurityRelay();
            if (securityRelay != null && securityRelay.size() != 0) {
                deviceData.isUnlockEnable = true;
                String stringSecurityJsonArray = securityRelay.toString();
                Log.e("UnlockInfo","Security relay is " + stringSecurityJsonArray);
                deviceData.stringMap.put("SecurityRelayJSONArray",
                        stringSecurityJsonArray);
            } else {
                Log.i("UnlockInfo", " no security relay cfg");
            }

            deviceData.isNeedMonitor = akDeviceBean.getIsNeedMonitor() == 1;
            deviceData.isRepost = akDeviceBean.getRepost() == 1;
            int allowHoldDoor = akDeviceBean.getAllowHoldDoor();
            deviceData.allowHoldDoor = allowHoldDoor == 1;
            deviceData.cameraNum = akDeviceBean.getCameraNum();
            // Devices rejected by checkDeviceData are skipped after the table was already cleared,
            // so they are dropped locally.
            if (CheckDataTools.checkDeviceData(deviceData, mApplicationContext) == 0) {
                int devID = CheckDataTools.getDBDeviceId(deviceData);
                if (devID != -1) {
                    deviceData.id = devID;
                    DevDataModel.getInstance().updateDevice(deviceData, flag);
                } else {
                    DevDataModel.getInstance().addDevice(deviceData, flag);
                }
            } else{
                Log.e("Unexpected Device");
            }
        }
        if (!flag) {
            FavouriteDataTools.synchronizeFavorites();
        }
    }

    /**
     * Reorders audio codec priorities to follow the comma-separated payload list, highest first.
     * The target priority starts at 4 and drops by one per entry; each step swaps priorities
     * between the listed codec and the codec holding the target. With rows P0=4, P8=3, P18=2 and
     * input "8,0", step one gives P8=4 and P0=3, and step two finds P0 already at 3. Every row is
     * then written back.
     */
    protected int savAudioCodecData(String string) {
        if ((mAudioCodecModel == null) || (SystemTools.isEmpty(string))) {
            return -1;
        }
        String audioCodec[] = string.split(",");
        int priority = 4;
        int len = audioCodec.length;
        ArrayList dataList = mAudioCodecModel.getData();

        for (int i = 0; i < len; ++i) {
            // k defaults to 0, so a payload missing from the table swaps the first row instead.
            int k = 0;
            for (int j = 0; j < dataList.size(); ++j) {
                if (((AudioCodecData)dataList.get(j)).intMap.get("Payload") == Integer.parseInt(audioCodec[i])) {
                    k = j;
                    break;
                }
            }
            int curr = ((AudioCodecData)dataList.get(k)).intMap.get("Priority");
            // Also defaults to 0 when no row holds the target priority.
            int curr_priority = 0;
            for (int j = 0; j < dataList.size(); ++j) {
                if (((AudioCodecData)dataList.get(j)).intMap.get("Priority") == priority) {
                    curr_priority = j;
                    break;
                }
            }
            ((AudioCodecData)dataList.get(curr_priority)).intMap.put("Priority", curr);
            ((AudioCodecData)dataList.get(k)).intMap.put("Priority", priority);
            priority--;
        }

        for (int i = 0; i < dataList.size(); ++i) {
            mAudioCodecModel.updateData((AudioCodecData) dataList.get(i));
        }
        return 0;
    }

    /**
     * Stores the transport type as an integer in the settings row, using 0 when it is empty or not
     * numeric, then refreshes the cached settings. It returns -1 only when the setting or SIP
     * model is missing.
     */
    private int saveTransType(String transType) {
        if(mSettingModel == null || mSipModel == null){
            return -1;
        }
        SettingData data = mSettingModel.getData();
        int intTransType = 0;
        if(!SystemTools.isEmpty(transType)) {
            try {
                intTransType = Integer.parseInt(transType);
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
        }

        data.transType = intTransType;
        mSettingModel.updateData(data);
        mSettingModel.updateCachedData();
        return 0;
    }

    /**
     * Copies BLE, NFC and call-type settings from the common config into the settings row and
     * preferences, then saves them through saveComConf. A missing section is logged and leaves its
     * fields as they were. The NFC serial is handed to SdkControl only while NFC unlock is
     * enabled.
     */
    private void saveCommonConfig(ApiResult<CommonConfigBean> commonConfigBeanApiResult) {
        if (commonConfigBeanApiResult == null) {
            return;
        }

        if (null == mApplicationContext) {
            return;
        }

        SettingData settingData = mSettingModel.getData();
        if (settingData == null) {
            settingData = new SettingData();
        }

        CommonConfigBean data = commonConfigBeanApiResult.getData();
        if (data == null) {
            Log.e("ApiLog", "The common conf data is null.");
            return;
        }

        BleBean bleBean = data.getBle();
        if (bleBean != null) {
            settingData.bleCode = bleBean.getCode();
            // The BLE and NFC unlock flags are on only for the exact string "1".
            settingData.isBleUnlock = "1".equals(bleBean.getEnable());
            SharedPreferencesModel.getInstance().setBleCode(settingData.bleCode);
            SharedPreferencesModel.getInstance().setIsBleUnlock(settingData.isBleUnlock);
            settingData.openDoorType = bleBean.getOpenDoorType();
        } else {
            Log.e("BLE config is null, check cloud api!");
        }

        NfcBean nfcBean = data.getNfc();
        if (nfcBean != null) {
            settingData.nfcCode = nfcBean.getCode();
            settingData.isNfcUnlock = "1".equals(nfcBean.getEnable());
            SharedPreferencesModel.getInstance().setIsNfcUnlock(settingData.isNfcUnlock);
            if (settingData.isNfcUnlock) {
                SdkControl.getInstance().setNfcSn(settingData.nfcCode, mApplicationContext);
            }
        } else {
            Log.e("NFC config is null, check cloud api!");
        }


        // Both call-type fields share one try, so a callType parse failure leaves the show-phone
        // flag unchanged. The personal call type is parsed separately and is not affected.
        try {
            settingData.callType = Integer.parseInt(data.getCallType());
            settingData.isCallTypeShowPhone =
                    (Integer.parseInt(data.getCallTypeShowPhone()) == 1);
        } catch (Exception e) {
            Log.e("Catch an exception " + e.getMessage());
        }
        try {
            settingData.callTypePersonal =
                    Integer.parseInt(data.getCallTypePersonal());
        } catch (Exception e) {
            Log.e("Catch an exception " + e.getMessage());
        }

        saveComConf(settingData);
    }

    /**
     * Writes the settings, tells the SIP model the configuration changed, then refreshes the
     * cached settings, in that order.
     */
    private int saveComConf(SettingData settingData) {
        if(mSettingModel == null || mSipModel == null || settingData == null){
            return -1;
        }
        mSettingModel.updateData(settingData);
        mSipModel.notifyConfigChanged();
        mSettingModel.updateCachedData();
        return 0;
    }

    /**
     * Builds monitor stream rows for the account's intercom devices and third-party cameras.
     * Devices with fewer than one camera are skipped. Every other device gets a main stream; a
     * device with two or more cameras also gets an auxiliary stream, and a device with exactly one
     * has any old auxiliary stream deleted. New main streams are created selected, while new
     * auxiliary and third-party streams are not.
     */
    private void saveMonitorRtsp(UserConfigBean bean) {
        if (mApplicationContext == null || bean == null) {
            return;
        }
        List<AKDeviceBean> akDeviceBeanList = bean.getDeviceList();
        if (akDeviceBeanList != null && !akDeviceBeanList.isEmpty()) {
            String accountSip = "";
            if (bean.getAppConfigBean() != null && !TextUtils
                    .isEmpty(bean.getAppConfigBean().getSipNumber())) {
                accountSip = bean.getAppConfigBean().getSipNumber();
            }
            for (AKDeviceBean akDeviceBean : akDeviceBeanList) {
                int cameraNum = akDeviceBean.getCameraNum();
                if (cameraNum < 1) {
                    continue;
                }
                MonitorRtspBean monitorRtspBean = new MonitorRtspBean();
                monitorRtspBean.monitorVisibility = akDeviceBean.getIsNeedMonitor() == 1;
                monitorRtspBean.status = 1;
                monitorRtspBean.stringMap.put("Mac", akDeviceBean.getMac());
                monitorRtspBean.stringMap.put("AccountSip", accountSip);
                monitorRtspBean.type = MonitorDefined.MONITOR_MAIN;
                monitorRtspBean.stringMap.put("Nonce", akDeviceBean.getRtspNonce());
                monitorRtspBean.stringMap.put("Title", akDeviceBean.getLocation());
                String rtspUrl = UrlTools.getLiveViewUrl(akDeviceBean.getMac(), true);
                String rtspPwd = akDeviceBean.getRtspPassword();
                if (!TextUtils.isEmpty(rtspUrl)) {
                    rtspUrl = UrlTools
                            .getLiveViewUrlByPasswd(rtspUrl, rtspPwd);
                }
                String rtspUrlIpV6 = UrlTools.getLiveViewUrl(akDeviceBean.getMac(), false);
                if (!TextUtils.isEmpty(rtspUrlIpV6)) {
                    rtspUrlIpV6 = UrlTools
                            .getLiveViewUrlByPasswd(rtspUrlIpV6, rtspPwd);
                }
                monitorRtspBean.stringMap.put("RtspUrl",
                        MaskedSecurityTools.getInstance().setMaskedLargeValue(rtspUrl));
                monitorRtspBean.stringMap.put("RtspUrlIpV6",
                        MaskedSecurityTools.getInstance().setMaskedLargeValue(rtspUrlIpV6));
                int id = CheckDataTools.getDBMonitorRtspId(monitorRtspBean);
                if (id != -1) {
                    monitorRtspBean.id = id;
                    DevDataModel.getInstance().updateMonitorRtsp(monitorRtspBean);
                } else {
                    monitorRtspBean.choose = true;
                    DevDataModel.getInstance().addMonitorRtsp(monitorRtspBean);
                }

                if (cameraNum >= 2) {
                    MonitorRtspBean auxiliaryRtspBean = new MonitorRtspBean();
                    auxiliaryRtspBean.monitorVisibility = akDeviceBean.getIsNeedMonitor() == 1;
                    auxiliaryRtspBean.status = 1;
                    auxiliaryRtspBean.stringMap.put("Mac", akDeviceBean.getMac());
                    auxiliaryRtspBean.stringMap.put("AccountSip", accountSip);
                    auxiliaryRtspBean.type = MonitorDefined.MONITOR_AUXILIARY;
                    auxiliaryRtspBean.stringMap
                            .put("Nonce", akDeviceBean.getRtspNonce());
                    auxiliaryRtspBean.stringMap.put("Title",
                            mApplicationContext.getString(R.string.auxiliary_camera));
                    // The auxiliary URLs are derived from the main stream's URLs, which already
                    // carry the password, and they replace those URLs for the rest of this
                    // iteration.
                    rtspUrl = UrlTools.getAuxiliaryUrl(rtspUrl, true);
                    rtspUrlIpV6 = UrlTools.getAuxiliaryUrl(rtspUrlIpV6, false);
                    auxiliaryRtspBean.stringMap.put("RtspUrl",
                            MaskedSecurityTools.getInstance().setMaskedLargeValue(rtspUrl));
                    auxiliaryRtspBean.stringMap.put("RtspUrlIpV6",
                            MaskedSecurityTools.getInstance().setMaskedLargeValue(rtspUrlIpV6));
                    id = CheckDataTools.getDBMonitorRtspId(auxiliaryRtspBean);
                    if (id != -1) {
                        auxiliaryRtspBean.id = id;
                        DevDataModel.getInstance().updateMonitorRtsp(auxiliaryRtspBean);
                    } else {
                        auxiliaryRtspBean.choose = false;
                        DevDataModel.getInstance().addMonitorRtsp(auxiliaryRtspBean);
                    }
                }

                if (cameraNum == 1) {
                    DevDataModel.getInstance().deleteAuxiliary(akDeviceBean.getMac(), accountSip);
                }
            }
        }
        ThirdPartyDeviceBean thirdPartyDeviceBean = bean.getThirdPartyDevice();
        if (thirdPartyDeviceBean == null) {
            return;
        }
        List<ThirdPartyDeviceBean.CameraDevListBean> cameraDevListBeanList = thirdPartyDeviceBean
                .getCameraDevList();
        if (cameraDevListBeanList != null && !cameraDevListBeanList.isEmpty()) {
            for (ThirdPartyDeviceBean.CameraDevListBean cameraDevListBean : cameraDevListBeanList) {
                MonitorRtspBean monitorRtspBean = new MonitorRtspBean();
                monitorRtspBean.monitorVisibility = cameraDevListBean.getIsNeedMonitor() == 1;
                // A third-party camera gets status 0 only when the app config exists and its
                // enableThirdCamera is 0; with no app config the camera gets status 1.
                monitorRtspBean.status = (bean.getAppConfigBean() != null
                        && bean.getAppConfigBean().getEnableThirdCamera() == 0) ? 0 : 1;
                monitorRtspBean.type = MonitorDefined.MONITOR_THIRD_CAMERA;
                // The camera UUID fills both the Nonce and the Mac keys.
                monitorRtspBean.stringMap.put("Nonce", cameraDevListBean.getUuid());
                monitorRtspBean.stringMap.put("Title", cameraDevListBean.getLocation());
                if (bean.getAppConfigBean() != null && !TextUtils
                        .isEmpty(bean.getAppConfigBean().getSipNumber())) {
                    monitorRtspBean.stringMap.put("AccountSip", bean.getAppConfigBean().getSipNumber());
                }
                monitorRtspBean.stringMap.put("Mac", cameraDevListBean.getUuid());
                String bondedMac = cameraDevListBean.getBondedDevice();
                monitorRtspBean.stringMap.put("BondedMac", TextUtils.isEmpty(bondedMac) ? "" : bondedMac);
                String rtspUrl;
                String rtspUrlIpv6;
                // Unbonded cameras get one URL built from their own credentials, used for both IP
                // versions. Bonded cameras get URLs through the bonded intercom, using its RTSP
                // password from DeviceModel.
                if(TextUtils.isEmpty(bondedMac)){
                    rtspUrl = UrlTools.getThirdMonitorUrl(cameraDevListBean.getUsername(), cameraDevListBean.getPassword(), cameraDevListBean.getRtspUrl());
                    rtspUrlIpv6 = rtspUrl;
                } else {
                    String rtspPwd = DeviceModel.getInstance().getRtspPwdByMac(bondedMac);
                    rtspPwd = MaskedSecurityTools.getInstance().getMaskedRtspPwd(mApplicationContext, bondedMac, rtspPwd);
                    rtspUrl = UrlTools.getThirdMonitorBondedUrl(true, rtspPwd, bondedMac, cameraDevListBean.getUuid());
                    rtspUrlIpv6 = UrlTools.getThirdMonitorBondedUrl(false, rtspPwd, bondedMac, cameraDevListBean.getUuid());
                }
                monitorRtspBean.stringMap.put("RtspUrl", MaskedSecurityTools.getInstance().setMaskedLargeValue(rtspUrl));
                monitorRtspBean.stringMap.put("RtspUrlIpV6", MaskedSecurityTools.getInstance().setMaskedLargeValue(rtspUrlIpv6));
                int id = CheckDataTools.getDBMonitorRtspId(monitorRtspBean);
                if (id != -1) {
                    monitorRtspBean.id = id;
                    DevDataModel.getInstance().updateMonitorRtsp(monitorRtspBean);
                } else {
                    monitorRtspBean.choose = false;
                    DevDataModel.getInstance().addMonitorRtsp(monitorRtspBean);
                }
            }
        }
    }

    /**
     * Forwards the open-door request; a null map or null callback returns with neither a request
     * nor a callback.
     */
    public void requestOpenDoor(Map<String, String> params, DataResult.Result<ApiResult<OpenDoorBean>> result) {
        if (params == null || result == null) {
            return;
        }
        IntercomRemoteRepository.getInstance().requestOpenDoor(params, result);
    }

    /**
     * Called after a -3 server-list failure. The first three failures retry at once; the fourth
     * tries requestOldRps, whose success retries and resets the count, and whose failure sets the
     * count to -1. From then on, each failure only makes sure the timed loop is running, until a
     * server-list success resets the count and stops the loop. Without network there is no retry.
     */
    private void retryServersList(){
        if (mNetModel == null || !mNetModel.isConnected()) {
            return;
        }

        if(serverListApiFaiCount < 0){
            startServerListCheckTimeLoop();
            return;
        }

        serverListApiFaiCount++;

        if(serverListApiFaiCount <= 3){
            refreshServerInfo();
        }else {
            CheckAPITools.getInstance().requestOldRps(new CheckAPITools.OnRequestOldRPSListener() {
                @Override
                public void onSuccess() {
                    refreshServerInfo();
                    serverListApiFaiCount = 0;
                }

                @Override
                public void onFailure() {
                    serverListApiFaiCount = -1;
                }
            });
        }
        Log.e("ApiRetryInfo",
                "Server list api is failed " + serverListApiFaiCount + "times");

    }

    /**
     * Calls refreshServerInfo on the main thread, first after 5 s and then every 10 s, until
     * stopServerListCheckTimeLoop disposes the loop. Ticks that arrive while a request is in
     * flight just get -1 back.
     */
    private void startServerListCheckTimeLoop(){
        if (mServerListRequestCheck != null) {
            return;
        }
        mServerListRequestCheck = Observable.interval(SERVER_LIST_REQUEST_CHECK_DELAY,
                SERVER_LIST_REQUEST_CHECK_PERIOD, TimeUnit.MILLISECONDS)
                .map(aLong -> aLong + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    refreshServerInfo();
                });
    }

    private void stopServerListCheckTimeLoop(){
        if (mServerListRequestCheck != null) {
            mServerListRequestCheck.dispose();
            mServerListRequestCheck = null;
        }
    }

    private void startAppConfCheckTimeLoop() {
        if (mAppConfRequestCheck != null) {
            return;
        }

        // take(3) limits the loop to three attempts. Completion and errors both clear the field,
        // so a later failure can start a new loop. The map step only shifts the unused tick value.
        mAppConfRequestCheck =  Observable.interval(APP_CONF_REQUEST_CHECK_DELAY,
                APP_CONF_REQUEST_CHECK_PERIOD, TimeUnit.MILLISECONDS)
                .map(aLong -> aLong + 1)
                .take(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    requestAppConf(true, MessageFromType.OTHER_REFRESH);
                }, throwable -> {
                    Log.e("Catch an exception:" + throwable.toString());
                    mAppConfRequestCheck = null;
                }, () -> mAppConfRequestCheck = null);
    }

    /**
     * Called on every user-config response, so a late success also cancels retries still pending.
     */
    private void stopAppConfCheckTimeLoop() {
        if (mAppConfRequestCheck != null) {
         mAppConfRequestCheck.dispose();
         mAppConfRequestCheck = null;
        }
    }

    /**
     * Resolves the PBX, video RTSP and access server domains to IPv4 and IPv6 addresses and stores
     * them. composeAccount later reads the PBX values, and parserloginXML requires the access
     * server. It returns false only for a null bean.
     */
    private boolean phraseDomainToIP(ServerListBean result){
        if(result == null){
            return false;
        }

        String pbxServer = SystemTools.domainsToIPV4(result.getPbxServer());
        String pbxServerIpV6 = SystemTools.domainsToIPV6(result.getPbxServerIpv6());

        Log.d("pbx_server phrase result:" + pbxServer);
        SharedPreferencesModel.getInstance().setPbxServer(pbxServer);
        Log.d("pbx_server_ipv6 phrase result:" + pbxServerIpV6);
        SharedPreferencesModel.getInstance().setPbxServerIPV6(pbxServerIpV6);

        String vRtspServer = SystemTools.domainsToIPV4(result.getvRtspServer());
        Log.d("vrtsp_server phrase result:" + vRtspServer);
        SharedPreferencesModel.getInstance().setVrtspServer(vRtspServer);

        String vRtspServerIpV6 = SystemTools.domainsToIPV6(result.getvRtspServerIpv6());
        Log.d("vrtsp_server_ipv6 phrase result:" + vRtspServerIpV6);
        SharedPreferencesModel.getInstance().setVrtspServerIPV6(vRtspServerIpV6);

        String accessSever = SystemTools.domainsToIPV4(result.getAccessServer());
        Log.d("access_server phrase result:" + accessSever);
        SharedPreferencesModel.getInstance().setAccessServer(accessSever);

        String accessSeverIpV6 = SystemTools.domainsToIPV6(result.getAccessServerIpv6());
        Log.d("access_server_ipv6 phrase result:" + accessSeverIpV6);
        SharedPreferencesModel.getInstance().setAccessServerIPV6(accessSeverIpV6);
        return true;
    }

    // if user had Login
    public boolean isLogin() {
        return SharedPreferencesModel.getInstance().isLogin();
    }

    /*
     *if contained, return lock id for db
     */
    public int getDBLockId(LockDeviceBean lockDeviceBean){
        // Returns -1 for a null bean; otherwise it returns whatever CheckDataTools.getDBLockId
        // finds, -1 meaning no matching row.
        if (lockDeviceBean == null) {
            return -1;
        }
        return CheckDataTools.getDBLockId(lockDeviceBean);
    }

    /**
     * Posts MessageEvent id 67 with the account only on success; MessageModel is told the site
     * finished in either case.
     */
    private void notifyOtherUserConfResult(String account, boolean success) {
        if (success) {
            EventBus.getDefault().post(new MessageEvent(
                    67, 0, 0, account));
        }
        MessageModel.getInstance().handleUserConfRefreshed(account);
    }

    /**
     * When the stored main SIP is non-empty and differs from the new one, favourites, favourite
     * relays and monitor RTSP rows are all deleted. With no stored main SIP nothing is deleted.
     * The new value is stored either way.
     */
    public void updateFavouriteData(String newMainSip) {
        String oldMainSip = SharedPreferencesModel.getInstance().getMainSip();
        if (!SystemTools.isEmpty(oldMainSip)) {
            if (!oldMainSip.equals(newMainSip)) {
                FavouriteBeanModel.getInstance().deleteAllData();
                FavouriteRelayBeanModel.getInstance().deleteAllData();
                MonitorRtspModel.getInstance().deleteAllData();
            }
        }
        SharedPreferencesModel.getInstance().setMainSip(newMainSip);
    }

    /**
     * Updates an existing account row. For the main account, the SIP model is then notified with
     * 0. It returns -1 when a model or the data is missing.
     */
    protected int updateAccountData(AccountData data, boolean isMainSip) {
        if((mAccountModel == null) || (mSipModel == null) || (data == null)) {
            return -1;
        }
        mAccountModel.updateData(data, isMainSip);

        if (isMainSip) {
            mSipModel.notifyConfigChanged(0);
        }
        return 0;
    }

    /**
     * Inserts a new account row, with the same main-account notification and -1 rule as
     * updateAccountData.
     */
    protected int savaAccountData(AccountData data, boolean isMainSip) {
        if((mAccountModel == null) || (mSipModel == null) || (data == null)) {
            return -1;
        }
        mAccountModel.insertData(data, isMainSip);

        if (isMainSip) {
            mSipModel.notifyConfigChanged(0);
        }
        return 0;
    }

    /**
     * Saves the video codec settings through VideoCodecModel, keyed by account id.
     */
    protected void savaVideoCodecData(VideoCodecData data) {
        if((mVideoCodecModel == null) || (data == null)) {
            return;
        }
        mVideoCodecModel.updateDataByAccountID(data);
    }

    private void addThirdPartyDevLock(LockDeviceBean data, boolean flag) {
        if (data == null) {
            return;
        }
        DevDataModel.getInstance().addThirdPartyDevLock(data, flag);
    }

    private void updateThirdPartyDevLock(LockDeviceBean data, boolean flag) {
        if (data == null) {
            return;
        }
        DevDataModel.getInstance().updateThirdPartyDevLock(data, flag);
    }

    /**
     * Because it is queued on the main looper, the logout event is never posted inline on the
     * network callback's thread, even with a zero delay.
     */
    private void logout() {
        // Post the logout message on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(this::sendLogoutMsg, 0);
    }

    /**
     * Posted as MessageEvent id 125 with value 1 and no payload.
     */
    private void sendLogoutMsg() {
        EventBus.getDefault().post(new MessageEvent(125,
                1, 0, null));
    }

    /**
     * Runs user config, common config and alarm count in that order. Each checks its own
     * preconditions, so one can be skipped while the others still run.
     */
    public void refreshData(boolean isNeedReqSiteConf, int fromWhereRequest){
        requestAppConf(isNeedReqSiteConf, fromWhereRequest);
        getComConf();
        requestUnAlarmCount();
    }

    /**
     * True for a null or empty stored refresh token.
     */
    public boolean isEmptyRefreshToken(){
        String refreshToken = SharedPreferencesModel.getInstance().getRefreshToken();
        return TextUtils.isEmpty(refreshToken);
    }

    /**
     * Returns false when no expiry is stored (0). Otherwise it returns what
     * isExpirationWithinThreeH reports, which refreshServerInfo treats as the signal to refresh
     * the token.
     */
    public boolean tokenValid(){
        long expirationTime = SharedPreferencesModel.getInstance().getTokenExpirationTime();
        if(0 == expirationTime) {
            return false;
        }
        boolean hasThreeHourAfter = TimeControl.getinstance().isExpirationWithinThreeH(expirationTime);
        Log.i("ApiLog", "There are still three hours left to expire is " + hasThreeHourAfter);
        return hasThreeHourAfter;
    }

    /**
     * Lower-cases the app locale and maps it through LANGUAGE_HASH_MAP. A missing context or an
     * unmapped locale gives "en", so "ZH-CN" becomes "zh-cn" while "es-es" becomes "en".
     */
    public String getWordLanguage() {
        if (null == mApplicationContext) {
            return "en";
        }
        String language = PackageTools.getLanguage(mApplicationContext);
        language = language.toLowerCase();
        return getLanguage(language);
    }

    public static String getLanguage(String originLang) {
        if (TextUtils.isEmpty(originLang)) {
            return "en";
        }
        if (LANGUAGE_HASH_MAP.containsKey(originLang)) {
            return LANGUAGE_HASH_MAP.get(originLang);
        }
        return "en";
    }

    /**
     * Returns the eagerly created shared instance.
     */
    public static ApiDataModel getInstance() {
        return INSTANCE;
    }
}
