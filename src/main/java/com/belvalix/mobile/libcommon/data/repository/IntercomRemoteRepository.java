/*
 * Builds the app's HTTP calls, sends them through VolleyRequestTools and turns the replies into
 * ApiResult or ApiWebResult callbacks. Each public request method gets its url from UrlTools,
 * checks it and any body, and passes it to a commonRequest* helper. That helper checks the api
 * version and bean class, then calls requestCommon, which builds a RequestBean with headers,
 * parameters, timeout and a callback. Replies pass through handleOnSuccess, handleOnWebSuccess or
 * handleOnFailure, and handleRequestCode may start a token refresh or a logout. During a refresh,
 * mIsRequestRefreshToken and mRequestBeanList are shared under mModelSelfLock.
 */
package com.belvalix.mobile.libcommon.data.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.bean.DeviceAbilitiesBean;
import com.belvalix.mobile.libcommon.bean.FileEntity;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.RequestBean;
import com.belvalix.mobile.libcommon.control.TimeControl;
import com.belvalix.mobile.libcommon.data.bean.CallTypeBean;
import com.belvalix.mobile.libcommon.data.bean.CommonConfigBean;
import com.belvalix.mobile.libcommon.data.bean.DndBean;
import com.belvalix.mobile.libcommon.data.bean.DoorRelayStatus;
import com.belvalix.mobile.libcommon.data.bean.FaceStatusBean;
import com.belvalix.mobile.libcommon.data.bean.FeedbackReqBean;
import com.belvalix.mobile.libcommon.data.bean.GateRedirectBean;
import com.belvalix.mobile.libcommon.data.bean.GetSiteBean;
import com.belvalix.mobile.libcommon.data.bean.LogReqBean;
import com.belvalix.mobile.libcommon.data.bean.LoginBean;
import com.belvalix.mobile.libcommon.data.bean.LoginConfBean;
import com.belvalix.mobile.libcommon.data.bean.LoginRequestBean;
import com.belvalix.mobile.libcommon.data.bean.MotionBean;
import com.belvalix.mobile.libcommon.data.bean.OpenDoorBean;
import com.belvalix.mobile.libcommon.data.bean.RefreshTokenBean;
import com.belvalix.mobile.libcommon.data.bean.RestServerBean;
import com.belvalix.mobile.libcommon.data.bean.ServerListBean;
import com.belvalix.mobile.libcommon.data.bean.SetBleBean;
import com.belvalix.mobile.libcommon.data.bean.SetNfcBean;
import com.belvalix.mobile.libcommon.data.bean.DranonixUserConf;
import com.belvalix.mobile.libcommon.data.bean.UnDealAlarmBean;
import com.belvalix.mobile.libcommon.data.bean.UploadFaceReqBean;
import com.belvalix.mobile.libcommon.data.bean.UserConfigBean;
import com.belvalix.mobile.libcommon.data.bean.UserFlagsBean;
import com.belvalix.mobile.libcommon.data.bean.UserSetting;
import com.belvalix.mobile.libcommon.data.bean.VerCheckBean;
import com.belvalix.mobile.libcommon.data.bean.WebServerBean;
import com.belvalix.mobile.libcommon.data.bean.WebTxtBean;
import com.belvalix.mobile.libcommon.data.http.bean.ApiResult;
import com.belvalix.mobile.libcommon.data.http.bean.ApiWebResult;
import com.belvalix.mobile.libcommon.data.response.DataResult;
import com.belvalix.mobile.libcommon.defined.OemDefined;
import com.belvalix.mobile.libcommon.defined.RequestCode;
import com.belvalix.mobile.libcommon.defined.ResultCode;
import com.belvalix.mobile.libcommon.defined.VolleyRequestType;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.thread.ThreadExecutorFactory;
import com.belvalix.mobile.libcommon.utils.EncryptTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OemTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Used as one shared instance from getInstance, so the refresh flag and the queue below are shared
 * by every request sent through it.
 */
public class IntercomRemoteRepository {

    /**
     * Header name under which getRequestBean adds the OEM user agent, when one exists.
     */
    private final static String USER_AGENT = "User-Agent";
    private static IntercomRemoteRepository mInstance = null;
    /**
     * Marker that splits a url into address and token. For example, 'p?token=abc' is cut to 'p'
     * for logging and rebuilt as 'p?token=' plus the new token on retry. Everything from the
     * marker on counts as the token.
     */
    private String TOKEN = "?token=";
    /**
     * Set from the moment requestRefreshToken commits to a refresh until it ends. While it is set,
     * further requests that need a refresh are queued in mRequestBeanList rather than starting
     * another refresh. It is read and written under mModelSelfLock.
     */
    public boolean mIsRequestRefreshToken = false;
    /**
     * The lock is the instance itself, so it is the same monitor that synchronized(this) would use
     * on this object.
     */
    protected final Object mModelSelfLock = this;
    /**
     * Requests that hit a token code while a refresh was already running. After a successful
     * refresh, retryRequestList re-sends them. After a failed one, failRefreshRequests reports
     * their failure. Access happens under mModelSelfLock.
     */
    public ArrayList<RequestBean> mRequestBeanList = new ArrayList<>();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static IntercomRemoteRepository getInstance() {
        if (mInstance == null) {
            mInstance = new IntercomRemoteRepository();
        }

        return mInstance;
    }

    /**
     * The api version comes from UrlTools.getAdminApiByRole rather than a fixed string, and
     * isNoRestApi only changes the url that UrlTools builds.
     */
    public void requestServersList(boolean isNoRestApi, final DataResult.Result<ApiResult<ServerListBean>> serverListBeanResult) {
        final String url = UrlTools.getPostServerListUrl(isNoRestApi);
        if (urlNull(url, serverListBeanResult)) {
            return;
        }

        commonRequestGet(url, null, UrlTools.getAdminApiByRole(), serverListBeanResult, ServerListBean.class);
    }

    /**
     * Sends a GET carrying the bean's own headers and parses the reply as ApiResult<LoginBean>.
     */
    public void requestLogin(LoginRequestBean loginRequestBean, final DataResult.Result<ApiResult<LoginBean>> loginResult) {
        if (loginRequestBean == null
                || SystemTools.isEmpty(loginRequestBean.getUsername())
                || SystemTools.isEmpty(loginRequestBean.getPwd())) {
            // A null bean, an empty username or an empty password fails at once with code -4, and
            // no request is sent.
            loginResult.onFailure(-4, "Login value is null.");
            return;
        }

        final String url = UrlTools.getGetLoginUrl(loginRequestBean);
        if (urlNull(url, loginResult)) {
            return;
        }

        // The bean's header map is passed as it is, so getRequestBean may put the User-Agent into
        // that same map.
        commonRequestGet(url, loginRequestBean.getHeaders(), "7.11", loginResult, LoginBean.class);
    }

    /**
     * Works like requestLogin, but the country code is also required and the url is built from
     * username, password and country code instead of the whole bean.
     */
    public void requestSmsLogin(LoginRequestBean loginRequestBean, final DataResult.Result<ApiResult<LoginBean>> loginResult) {
        if (loginRequestBean == null
                || SystemTools.isEmpty(loginRequestBean.getUsername())
                || SystemTools.isEmpty(loginRequestBean.getPwd())
                || SystemTools.isEmpty(loginRequestBean.getCountryCode())) {
            loginResult.onFailure(-4, "Login value is null.");
            return;
        }

        final String url = UrlTools.getGetLoginSmsUrl(loginRequestBean.getUsername(),
                loginRequestBean.getPwd(), loginRequestBean.getCountryCode());
        if (urlNull(url, loginResult)) {
            return;
        }

        commonRequestGet(url, loginRequestBean.getHeaders(), "7.11", loginResult, LoginBean.class);
    }

    /**
     * Plain GET with no extra headers, parsed as ApiResult<WebServerBean>.
     */
    public void requestWebService(final DataResult.Result<ApiResult<WebServerBean>> webServerResult) {
        final String url = UrlTools.getGetWebServerUrl();
        if (urlNull(url, webServerResult)) {
            return;
        }

        commonRequestGet(url, null, "4.0", webServerResult, WebServerBean.class);
    }

    /**
     * The mac goes straight into UrlTools and is not checked here. An empty url built from it is
     * reported by urlNull.
     */
    public void requestRestServer(String mac, final DataResult.Result<ApiResult<RestServerBean>> restServerResult) {
        final String url = UrlTools.getGetRestServerUrl(mac);
        if (urlNull(url, restServerResult)) {
            return;
        }

        commonRequestGet(url, null, "6.0", restServerResult, RestServerBean.class);
    }

    /**
     * Posts the body as JSON to the given server. requestRefreshToken calls this with the stored
     * gate server, and the reply comes back through the JSONObject callback chosen in
     * requestCommon.
     */
    public void requestRefreshTokenUrl(String server, Map<String, String> params,
                                       final DataResult.Result<ApiResult<RefreshTokenBean>> refreshTokenResult) {
        final String url = UrlTools.getPostRefreshTokenUrl(server);
        if (urlNull(url, refreshTokenResult)) {
            return;
        }

        commonRequestPostJson(url, params, UrlTools.getAdminApiByRole(), refreshTokenResult, RefreshTokenBean.class);
    }

    /**
     * Sent as a JSON post like the refresh call, so its reply also takes the JSONObject callback
     * path before being parsed as ApiResult<LoginBean>.
     */
    public void requestPmVerifyCodeUrl(Map<String, String> body, final DataResult.Result<ApiResult<LoginBean>> verifyCodeResult) {
        final String url = UrlTools.getPostPmVerifyCodeUrl();
        if (urlNull(url, verifyCodeResult)) {
            return;
        }

        commonRequestPostJson(url, body, "7.1", verifyCodeResult, LoginBean.class);
    }

    public void requestLoginConf(final DataResult.Result<ApiResult<LoginConfBean>> loginConfResult) {
        final String url = UrlTools.getGetLoginConfUrl();
        if (urlNull(url, loginConfResult)) {
            return;
        }

        commonRequestGet(url, null, "7.0", loginConfResult, LoginConfBean.class);
    }

    /**
     * Passing null as site id asks UrlTools for the user config url without a site. Compare
     * requestUserConfBySite.
     */
    public void requestUserConf(final DataResult.Result<ApiResult<UserConfigBean>> userConfigResult) {
        final String url = UrlTools.getGetUserConfUrl(null);
        if (urlNull(url, userConfigResult)) {
            return;
        }

        commonRequestGet(url, null, "7.10", userConfigResult, UserConfigBean.class);
    }

    public void requestCommConf(final DataResult.Result<ApiResult<CommonConfigBean>> commonConfigResult) {
        final String url = UrlTools.getGetCommonConfUrl();
        if (urlNull(url, commonConfigResult)) {
            return;
        }

        commonRequestGet(url, null, "4.3", commonConfigResult, CommonConfigBean.class);
    }

    /**
     * Both url and body must be present. A null body is reported by mapNull with
     * RESULT_CODE_REQUEST_BODY_IS_NULL before anything is sent.
     */
    public void requestAlarmDeal(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostAlarmDealResultUrl();
        if (urlNull(url, result) || mapNull(body, result)) {
            return;
        }

        commonRequestPost(url, body, "6.6", result, String.class);
    }

    public void requestSetConfirmSwitch(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getSetConfirmSwitchUrl();
        if (urlNull(url, result) || mapNull(body, result)) {
            return;
        }

        commonRequestPost(url, body, "6.5", result, String.class);
    }

    /**
     * The reply is parsed with UserConfigBean, the same class used by requestUserConf.
     */
    public void requestGetThirdPartyLock(DataResult.Result<ApiResult<UserConfigBean>> result) {
        final String url = UrlTools.getGetThirdPartyLockUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "6.4", result, UserConfigBean.class);
    }

    public void requestSite(DataResult.Result<ApiResult<GetSiteBean>> result) {
        final String url = UrlTools.getAllSiteInfo();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "6.6", result, GetSiteBean.class);
    }

    /**
     * Fetches one site's user config through the timed GET path instead of commonRequestGet.
     */
    public void requestUserConfBySite(String siteId, DataResult.Result<ApiResult<UserConfigBean>> result) {
        // An empty siteId returns without sending anything and without calling result.
        if (SystemTools.isEmpty(siteId)) {
            return;
        }

        final String url = UrlTools.getGetUserConfUrl(siteId);
        if (urlNull(url, result)) {
            return;
        }
        // commonRequestGetTime sends no extra headers and passes 5000 as the initial timeout,
        // where the other GETs pass -1.
        commonRequestGetTime(url, "7.10", result, UserConfigBean.class);
    }

    public void requestChangeSite(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostChangeSite();
        if (urlNull(url, result) || mapNull(body, result)) {
            return;
        }

        commonRequestPost(url, body, "6.6", result, String.class);
    }

    /**
     * The context is only needed by UrlTools to build the version check url.
     */
    public void requestVerCheck(Context context, DataResult.Result<ApiResult<VerCheckBean>> verCheckResult) {
        // A null context returns without calling verCheckResult.
        if (context == null) {
            return;
        }

        final String url = UrlTools.getCheckVersionUrl(context);
        if (urlNull(url, verCheckResult)) {
            return;
        }

        commonRequestGet(url, null, "6.1", verCheckResult, VerCheckBean.class);
    }

    /**
     * The ip goes into the url unchecked. Compare requestDeleteFace, which shares this api version
     * and also sends a GET.
     */
    public void requestGetFaceStatus(final String ip, DataResult.Result<ApiResult<FaceStatusBean>> result) {
        final String url = UrlTools.getGetFaceStatusUrl(ip);
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "5.4", result, FaceStatusBean.class);
    }

    public void requestDeleteFace(final String ip, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getGetDeleteFaceUrl(ip);
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "5.4", result, String.class);
    }

    /**
     * Form post whose reply is parsed as ApiResult<OpenDoorBean>, after url and body have both
     * been checked.
     */
    public void requestOpenDoor(Map<String, String> body, DataResult.Result<ApiResult<OpenDoorBean>> result) {
        final String url = UrlTools.getPostOpenDoorUrl();
        if (urlNull(url, result) || mapNull(body, result)) {
            return;
        }

        commonRequestPost(url, body, "7.1", result, OpenDoorBean.class);
    }

    /**
     * File, body and headers all come from the request bean and go out as a single-file multipart
     * post.
     */
    public void requestUploadFace(UploadFaceReqBean upLoadFaceReq, DataResult.Result<ApiResult<String>> result) {
        // A null request bean returns without calling result.
        if (upLoadFaceReq == null) {
            return;
        }
        final String url = UrlTools.getPostUploadFaceUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestPostMultipart(url, upLoadFaceReq.getFileEntity(), upLoadFaceReq.getBody(), upLoadFaceReq.getHeaders(), result, String.class);
    }

    public void requestBindBsiLock(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getBindBsiLockUrl();
        if (urlNull(url, result) || mapNull(body, result)) {
            return;
        }

        commonRequestPost(url, body, "6.5", result, String.class);
    }

    public void requestGetDnd(DataResult.Result<ApiResult<DndBean>> result) {
        final String url = UrlTools.getGetDndUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "6.0", result, DndBean.class);
    }

    /**
     * Unlike requestAlarmDeal, the body is not checked for null here and is passed on as it is.
     */
    public void requestSetDnd(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostDndUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestPost(url, body, "6.0", result, String.class);
    }

    public void requestSendMobileCheckCode(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostMobileCheckCodeUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestPost(url, body, "7.11", result, String.class);
    }

    /**
     * The bean's file list decides, in commonRequestPostMultipartList, whether a single-file or a
     * multi-file request type is used.
     */
    public void requestFeedback(FeedbackReqBean feedbackReq, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostFeedbackUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestPostMultipartList(url, feedbackReq.getFileEntity(), feedbackReq.getParams(),
                feedbackReq.getHeaders(), result, String.class);
    }

    /**
     * Both url and body are checked, and the reply is parsed as ApiResult<SetBleBean>.
     */
    public void requestSetBleConf(Map<String, String> body, DataResult.Result<ApiResult<SetBleBean>> result) {
        final String url = UrlTools.getPostBleConfUrl();
        if (urlNull(url, result) || mapNull(body, result)) {
            return;
        }

        commonRequestPost(url, body, "4.3", result, SetBleBean.class);
    }

    public void requestSetNfcConf(Map<String, String> body, DataResult.Result<ApiResult<SetNfcBean>> result) {
        final String url = UrlTools.getPostNfcConfUrl();
        if (urlNull(url, result) || mapNull(body, result)) {
            return;
        }

        commonRequestPost(url, body, "4.2", result, SetNfcBean.class);
    }

    public void requestSetCallType(Map<String, String> body, DataResult.Result<ApiResult<CallTypeBean>> result) {
        final String url = UrlTools.getPostCallTypeUrl();
        if (urlNull(url, result) || mapNull(body, result)) {
            return;
        }

        commonRequestPost(url, body, "4.3", result, CallTypeBean.class);
    }

    /**
     * Reads the motion settings that requestSetMotionConf writes, using the same api version.
     */
    public void requestGetMotionConf(DataResult.Result<ApiResult<MotionBean>> result) {
        final String url = UrlTools.getMotionDetection();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "6.5", result, MotionBean.class);
    }

    public void requestSetMotionConf(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.setMotionDetection();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestPost(url, body, "6.5", result, String.class);
    }

    /**
     * Plain GET parsed as ApiResult<UnDealAlarmBean>.
     */
    public void requestUnDealtAlarm(DataResult.Result<ApiResult<UnDealAlarmBean>> result) {
        final String url = UrlTools.getGetUndealtAlarmCountUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "3.0", result, UnDealAlarmBean.class);
    }

    /**
     * The only caller of the commonRequestPost overload that takes a timeout.
     */
    public void requestThirdPartyDoorControl(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostOpenThirdPartyDoorUrl();
        if (urlNull(url, result)) {
            return;
        }

        // 20000 is passed as the initial timeout in place of the -1 used by the other posts.
        commonRequestPost(url, body, 20000, "6.4", result, String.class);
    }

    /**
     * Form post of the read state.
     */
    public void requestSetMsgRead(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostSetMsgReadUrl();
        // A null body returns without calling result. mapNull would instead report it as a
        // failure.
        if (urlNull(url, result) || body == null) {
            return;
        }

        commonRequestPost(url, body, "6.7.0", result, String.class);
    }

    /**
     * The ip goes into the url unchecked, and the reply is parsed as ApiResult<DoorRelayStatus>.
     */
    public void requestGetDoorRelayStatus(final String ip, DataResult.Result<ApiResult<DoorRelayStatus>> result) {
        final String url = UrlTools.getGetDoorRelayStatusUrl(ip);
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "6.7.0", result, DoorRelayStatus.class);
    }

    public void requestDranonixUserconf(DataResult.Result<ApiResult<DranonixUserConf>> result) {
        final String url = UrlTools.getGetDranonixUserConf();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "6.7.1", result, DranonixUserConf.class);
    }

    public void requestGetUserSetting(DataResult.Result<ApiResult<UserSetting>> result) {
        final String url = UrlTools.getGetUserSetting();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "6.7.1", result, UserSetting.class);
    }

    public void setAlarmReminder(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getSetAlarmReminder();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestPost(url, body, "6.7.1", result, String.class);
    }

    public void requestAppFlags(DataResult.Result<ApiResult<UserFlagsBean>> result) {
        final String url = UrlTools.getGetAppFlagsUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestGet(url, null, "7.0", result, UserFlagsBean.class);
    }

    /**
     * The parameters are a Map of Objects rather than Strings, so they travel through
     * commonRequestPostObject.
     */
    public void requestDeviceAbilities(Map<String, Object> param, DataResult.Result<ApiResult<DeviceAbilitiesBean>> result) {
        final String url = UrlTools.getPostDeviceAbilitiesUrl();
        if (urlNull(url, result)) {
            return;
        }

        // The POST_JSON_OBJECT type makes requestCommon attach the JSONObject callback.
        commonRequestPostObject(url, param, "7.1", result, DeviceAbilitiesBean.class);
    }

    public void requestTwoFactorCode(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostSendTwoFactorAuthenticationCodeUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestPost(url, body, "7.1", result, String.class);
    }

    public void requestPostSetShowHoldDoor(Map<String, String> param, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostSetShowHoldDoorUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestPost(url, param, "7.1", result, String.class);
    }

    public void requestPostSetPackageDetection(Map<String, String> body, DataResult.Result<ApiResult<String>> result) {
        final String url = UrlTools.getPostSetPackageDetectionUrl();
        if (urlNull(url, result)) {
            return;
        }

        commonRequestPost(url, body, "7.11", result, String.class);
    }

    /**
     * Without headers this returns silently. The reply is parsed as ApiWebResult, which skips the
     * result-code handling applied to ApiResult.
     */
    public void requestGetAppUpgradeTXT(Map<String, String> headers, DataResult.Result<ApiWebResult<WebTxtBean>> webTxtResult) {
        if (headers == null) {
            return;
        }

        final String url = UrlTools.getGetAppUpgradeInfoUrl();
        if (urlNull(url, webTxtResult)) {
            return;
        }

        requestWebCommon(url, webTxtResult, WebTxtBean.class, headers, "6.1");
    }

    /**
     * Requires a domain and headers. If either is missing, it returns without calling
     * webTxtResult.
     */
    public void requestGetAppLoginTXT(String domain, Map<String, String> headers, DataResult.Result<ApiWebResult<WebTxtBean>> webTxtResult) {
        if (SystemTools.isEmpty(domain) || headers == null) {
            return;
        }

        final String url = UrlTools.getGetAppLoginInfoUrl(domain);
        if (urlNull(url, webTxtResult)) {
            return;
        }

        // Goes through requestWebCommon, so the reply reaches handleOnWebSuccess rather than
        // handleOnSuccess.
        requestWebCommon(url, webTxtResult, WebTxtBean.class, headers, "6.4");
    }

    /**
     * Builds the redirect url from the given value and parses the reply as
     * ApiResult<GateRedirectBean>.
     */
    public void requestGetRedirect(String url, DataResult.Result<ApiResult<GateRedirectBean>> webTxtResult) {
        if (SystemTools.isEmpty(url)) {
            // An empty value fails at once with code -3 and the message shown.
            webTxtResult.onFailure(-3, "The mac is null.");
            return;
        }

        final String uri = UrlTools.getGetRedirectUrl(url);
        if (urlNull(uri, webTxtResult)) {
            return;
        }

        commonRequestGet(uri, null, "6.54", webTxtResult, GateRedirectBean.class);
    }

    /**
     * Same checks as requestGetRedirect, but uses the alternate redirect url and api version
     * '3.0'.
     */
    public void requestBKGetRedirect(String url, DataResult.Result<ApiResult<GateRedirectBean>> webTxtResult) {
        if (SystemTools.isEmpty(url)) {
            webTxtResult.onFailure(-3, "The mac is null.");
            return;
        }

        final String uri = UrlTools.getGetAlternateRedirectUrl(url);
        if (urlNull(uri, webTxtResult)) {
            return;
        }

        commonRequestGet(uri, null, "3.0", webTxtResult, GateRedirectBean.class);
    }

    /**
     * Uploads a log as a single-file multipart post, taking file, params and headers from the
     * bean.
     */
    public void requestAppUploadLog(LogReqBean body, DataResult.Result<ApiResult<String>> result) {
        String url = UrlTools.getPostReportLogUrl();
        // The body is checked before the url, so a null body is reported first, with
        // RESULT_CODE_REQUEST_BODY_IS_NULL.
        if (body == null) {
            result.onFailure(ResultCode.RESULT_CODE_REQUEST_BODY_IS_NULL, "Body is null.");
            return;
        }
        if (urlNull(url, result)) {
            return;
        }
        commonRequestPostMultipart(url, body.getFileEntity(), body.getParams(), body.getHeaders(), result, String.class);
    }

    /**
     * Returns true, and reports RESULT_CODE_REQUEST_URL_IS_NULL with a null message, only when the
     * url is empty and a callback exists. With a null result it returns false even for an empty
     * url, and the caller goes on.
     */
    private <T> boolean urlNull(String url, DataResult.Result<T> result) {
        if (SystemTools.isEmpty(url) && result != null) {
            result.onFailure(ResultCode.RESULT_CODE_REQUEST_URL_IS_NULL, null);
            Log.e("ApiLog", "Url is null.");
            return true;
        }
        return false;
    }

    /**
     * Returns true and reports RESULT_CODE_REQUEST_BODY_IS_NULL only when the body is null and a
     * callback exists. With a null result it returns false.
     */
    private <T> boolean mapNull(Map<String, String> body, DataResult.Result<T> result) {
        if (body == null && result != null) {
            result.onFailure(ResultCode.RESULT_CODE_REQUEST_BODY_IS_NULL, null);
            Log.e("ApiLog", "Body is null.");
            return true;
        }
        return false;
    }

    /**
     * Reports a transport failure as RESULT_CODE_REQUEST_FAIL with the exception text. A null
     * bean, an empty url or a null error returns without calling callback.
     */
    private <T> void handleOnFailure(RequestBean requestBean, final Exception error, final DataResult.Result<T> callback) {
        if (requestBean == null) {
            return;
        }

        String url = requestBean.getUrl();
        if (SystemTools.isEmpty(url) || (null == error)) {
            return;
        }

        try {
            // The token is cut off so that it does not appear in the log line.
            if (url.contains(TOKEN)) {
                url = url.substring(0, url.indexOf(TOKEN));
            }

            callback.onFailure(ResultCode.RESULT_CODE_REQUEST_FAIL, error.toString());
            Log.e("ApiLog", "Http [" + url + "] on failure is " + error);
        } catch (Exception e) {
            callback.onFailure(ResultCode.RESULT_CODE_REQUEST_FAIL, error.toString());
            Log.e("ApiLog", "Http [" + url + "] on failure is " + error);
        }
    }

    /**
     * Parses a reply into ApiResult<T>. A reply with no code goes straight to onSuccess; otherwise
     * handleRequestCode decides. The try also covers the callback calls, so an exception thrown
     * inside onSuccess also reaches onFailure.
     */
    private <T> void handleOnSuccess(RequestBean requestBean, String data, DataResult.Result<ApiResult<T>> callback,
                                     Class<T> tClass) {
        try {
            String url = requestBean.getUrl();
            if (!SystemTools.isEmpty(url) && url.contains(TOKEN)) {
                url = url.substring(0, url.indexOf(TOKEN));
            }

            // An empty body is reported as a parse failure, not passed on as an empty success.
            if (SystemTools.isEmpty(data)) {
                Log.e("ApiLog", "Http [" + url + "] response is null");
                callback.onFailure(ResultCode.RESULT_CODE_REQUEST_FAIL, "Http - [" + url + "] parsing failed");
                return;
            }

            Log.i("ApiLog", "Request " + url);
            Log.json(data);

            Gson gson = new Gson();
            //Get ParameterizedType
            Type type = TypeToken.getParameterized(ApiResult.class, tClass).getType();
            ApiResult<T> apiResult = gson.fromJson(data, type);
            // Gson can return null instead of throwing, for example for the JSON literal null.
            if (null == apiResult) {
                callback.onFailure(ResultCode.RESULT_CODE_REQUEST_FAIL, "Http - [" + url + "] parsing failed");
                Log.e("ApiLog", "Api -  [" + url + "] result is null");
                return;
            }
            String code = apiResult.getCode();
            if (TextUtils.isEmpty(code)) {
                callback.onSuccess(apiResult);
            } else {
                // When this returns false, callback is not called here. Token codes lead to a
                // retry or to failRefreshRequests, and logout codes lead only to a logout event.
                if (handleRequestCode(requestBean, code)) {
                    callback.onSuccess(apiResult);
                }
            }
        } catch (Exception e) {
            callback.onFailure(ResultCode.RESULT_CODE_REQUEST_FAIL, e.toString());
            Log.e("ApiLog", e.toString());
        }
    }

    /**
     * Same parsing as handleOnSuccess, but into ApiWebResult<T> and with no result-code check, so
     * any non-null result goes to onSuccess. A null requestBean returns without a callback.
     */
    private <T> void handleOnWebSuccess(RequestBean requestBean, String data, DataResult.Result<ApiWebResult<T>> callback,
                                        Class<T> tClass) {
        if (requestBean == null) {
            return;
        }

        try {
            String url = requestBean.getUrl();
            if (!SystemTools.isEmpty(url) && url.contains(TOKEN)) {
                url = url.substring(0, url.indexOf(TOKEN));
            }

            if (SystemTools.isEmpty(data)) {
                Log.e("ApiLog", "Http [" + url + "] response is null");
                callback.onFailure(ResultCode.RESULT_CODE_REQUEST_FAIL, "Http - [" + url + "] parsing failed");
                return;
            }

            Log.i("ApiLog", "Request " + url);
            Log.json(data);

            Gson gson = new Gson();
            //Get ParameterizedType
            Type type = TypeToken.getParameterized(ApiWebResult.class, tClass).getType();
            //Get to the specific type
            ApiWebResult<T> apiResult = gson.fromJson(data, type);
            if (null != apiResult) {
                callback.onSuccess(apiResult);
            } else {
                callback.onFailure(ResultCode.RESULT_CODE_REQUEST_FAIL, "Http - [" + url + "] parsing failed");
                Log.e("ApiLog", "Api -  [" + url + "] result is null");
            }
        } catch (Exception e) {
            callback.onFailure(ResultCode.RESULT_CODE_REQUEST_FAIL, e.toString());
            Log.e("ApiLog", e.toString());
        }
    }

    /**
     * Checks that the api version and bean class are given (failure code -3 otherwise) and checks
     * the url again. It then sends a GET with headers, passing -1 as the timeout.
     */
    private <T> void commonRequestGet(String url, Map<String, String> headers, String api,
                                      final DataResult.Result<ApiResult<T>> result, Class<T> tClass) {
        if (SystemTools.isEmpty(api) || (tClass == null)) {
            result.onFailure(-3, "Api is null");
            return;
        }

        if (urlNull(url, result)) {
            return;
        }

        requestCommon(VolleyRequestType.REQUEST_TYPE_GET_HEADERS, url, -1, result, tClass, headers,
                null, null, null, null, api);
    }

    /**
     * GET variant with no headers and a fixed 5000 ms initial timeout.
     */
    private <T> void commonRequestGetTime(String url, String api,
                                          final DataResult.Result<ApiResult<T>> result, Class<T> tClass) {
        if (SystemTools.isEmpty(api) || (tClass == null)) {
            result.onFailure(-3, "Api is null");
            return;
        }

        if (urlNull(url, result)) {
            return;
        }

        requestCommon(VolleyRequestType.REQUEST_TYPE_GET_HEADERS_TIME, url, 5000, result, tClass, null,
                null, null, null, null, api);
    }

    /**
     * Form post: params go in the String params slot of requestCommon, and a String callback is
     * attached.
     */
    private <T> void commonRequestPost(String url, Map<String, String> params, String api,
                                       final DataResult.Result<ApiResult<T>> result, Class<T> tClass) {
        if (SystemTools.isEmpty(api) || (tClass == null)) {
            result.onFailure(-3, "Api is null");
            return;
        }

        if (urlNull(url, result)) {
            return;
        }

        requestCommon(VolleyRequestType.REQUEST_TYPE_POST, url, -1, result, tClass, null,
                params, null, null, null, api);
    }

    /**
     * params go in the Object slot of requestCommon, and the JSON_OBJECT type selects the
     * JSONObject callback.
     */
    private <T> void commonRequestPostObject(String url, Map<String, Object> params, String api,
                                             final DataResult.Result<ApiResult<T>> result, Class<T> tClass) {
        if (SystemTools.isEmpty(api) || (tClass == null)) {
            result.onFailure(-3, "Api is null");
            return;
        }

        if (urlNull(url, result)) {
            return;
        }

        requestCommon(VolleyRequestType.REQUEST_TYPE_POST_JSON_OBJECT, url, -1, result, tClass, null,
                null, params, null, null, api);
    }

    /**
     * Uses the same String params slot as commonRequestPost, but the POST_JSON type selects the
     * JSONObject callback.
     */
    private <T> void commonRequestPostJson(String url, Map<String, String> params, String api,
                                           final DataResult.Result<ApiResult<T>> result, Class<T> tClass) {

        if (SystemTools.isEmpty(api) || (tClass == null)) {
            result.onFailure(-3, "Api is null");
            return;
        }

        if (urlNull(url, result)) {
            return;
        }

        requestCommon(VolleyRequestType.REQUEST_TYPE_POST_JSON, url, -1, result, tClass, null,
                params, null, null, null, api);
    }

    /**
     * The multipart helpers skip the api version check and pass null as the api version. Their
     * Map<String,Object> params travel in the Object slot next to the file.
     */
    private <T> void commonRequestPostMultipart(String url, FileEntity fileEntity, Map<String, Object> params,
                                                Map<String, String> headers, DataResult.Result<ApiResult<T>> result, Class<T> tClass) {
        if (tClass == null) {
            result.onFailure(-3, "Api is null");
            return;
        }

        if (urlNull(url, result)) {
            return;
        }

        requestCommon(VolleyRequestType.REQUEST_TYPE_POST_SINGLE_FILE, url, -1, result, tClass,
                headers, null, params, fileEntity, null, null);
    }

    private <T> void commonRequestPostMultipartList(String url, List<FileEntity> fileEntityList,
                                                    Map<String, Object> params, Map<String, String> headers,
                                                    DataResult.Result<ApiResult<T>> result, Class<T> tClass) {
        if (tClass == null) {
            result.onFailure(-3, "Api is null");
            return;
        }

        if (urlNull(url, result)) {
            return;
        }

        // An empty default entity means a non-null FileEntity is always passed. A null or empty
        // list, or one with more than one file, selects the multi-file type.
        FileEntity fileEntity = new FileEntity();
        boolean isMultipart = false;
        if (fileEntityList != null && fileEntityList.size() == 1) {
            isMultipart = true;
            fileEntity = fileEntityList.get(0);
        }
        // A single file is sent as a plain multipart request, otherwise as a multipart list
        int request_type = isMultipart ? VolleyRequestType.REQUEST_TYPE_POST_SINGLE_FILE : VolleyRequestType.REQUEST_TYPE_POST_MULTIPLE_FILE;

        requestCommon(request_type, url, -1, result, tClass,
                headers, null, params, fileEntity, fileEntityList, null);
    }

    /**
     * Same as the other commonRequestPost, except that the given connTimeOut replaces -1 as the
     * initial timeout.
     */
    private <T> void commonRequestPost(String url, Map<String, String> params, int connTimeOut, String api,
                                       final DataResult.Result<ApiResult<T>> result, Class<T> tClass) {

        if (SystemTools.isEmpty(api) || (tClass == null)) {
            result.onFailure(-3, "Api is null");
            return;
        }

        if (urlNull(url, result)) {
            return;
        }

        requestCommon(VolleyRequestType.REQUEST_TYPE_POST, url, connTimeOut, result, tClass, null,
                params, null, null, null, api);
    }

    /**
     * Shared sender for the ApiResult paths: it builds the RequestBean, attaches the callback that
     * matches the type, and dispatches it. The callback is stored on the bean, so a later retry
     * can re-send the same bean with its callback intact.
     */
    private <T> void requestCommon(int type, String url, int initialTimeoutMs, final DataResult.Result<ApiResult<T>> result,
                                   Class<T> tClass, Map<String, String> headers, Map<String, String> params,
                                   Map<String, Object> paramsObject, FileEntity fileEntity, List<FileEntity> fileEntityList, String api) {
        RequestBean requestBean = getRequestBean(type, url, initialTimeoutMs, headers, params, paramsObject, fileEntity,
                fileEntityList, api);

        // JSON post types get a JSONObject callback, all others a String callback
        if (requestBean.getType() == VolleyRequestType.REQUEST_TYPE_POST_JSON || requestBean.getType() == VolleyRequestType.REQUEST_TYPE_POST_JSON_OBJECT) {
            requestBean.setCallbackJSONObject(requestCallBackJson(requestBean, result, tClass));
        } else {
            requestBean.setCallbackString(requestCallBack(requestBean, result, tClass));
        }
        request(requestBean);
    }

    /**
     * GET with headers whose String callback leads to handleOnWebSuccess, whatever the type of
     * reply.
     */
    private <T> void requestWebCommon(String url, final DataResult.Result<ApiWebResult<T>> result, Class<T> tClass,
                                      Map<String, String> headers, String api) {
        RequestBean requestBean = getRequestBean(VolleyRequestType.REQUEST_TYPE_GET_HEADERS, url, -1, headers, null,
                null, null, null, api);

        requestBean.setCallbackString(requestWebCallBack(requestBean, result, tClass));
        request(requestBean);
    }

    /**
     * Copies every argument into a new RequestBean. When an OEM user agent exists it goes into
     * headers: a null map is replaced by a new one, while a map passed in by the caller gets the
     * header added to it.
     */
    private <T> RequestBean getRequestBean(int type, String url, int initialTimeoutMs, Map<String, String> headers,
                                           Map<String, String> params, Map<String, Object> paramsObject, FileEntity fileEntity,
                                           List<FileEntity> fileEntityList, String apiVersion) {
        RequestBean requestBean = new RequestBean();
        requestBean.setType(type);
        requestBean.setUrl(url);
        requestBean.setInitialTimeoutMs(initialTimeoutMs);

        String userAgent = getOemUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(USER_AGENT, userAgent);
        }

        requestBean.setHeaders(headers);
        requestBean.setParams(params);
        requestBean.setParamsObject(paramsObject);
        requestBean.setFileEntity(fileEntity);
        requestBean.setFileEntityList(fileEntityList);
        requestBean.setApiVersion(apiVersion);
        return requestBean;
    }

    /**
     * Every send goes through here, first attempts and retries alike.
     */
    private void request(RequestBean requestBean) {
        VolleyRequestTools.request(requestBean);
    }

    /**
     * The handlers route back into this instance. The captured bean lets them read its current
     * url, including a token swapped in by a retry.
     */
    private <T> ResultCallback<String> requestWebCallBack(RequestBean requestBean, final DataResult.Result<ApiWebResult<T>> result,
                                                          Class<T> tClass) {
        return new ResultCallback<String>(requestBean.getUrl()) {
            @Override
            public void onSuccess(String response) {
                IntercomRemoteRepository.this.handleOnWebSuccess(requestBean, response, result, tClass);
            }

            @Override
            public void onFailure(Exception error) {
                IntercomRemoteRepository.this.handleOnFailure(requestBean, error, result);
            }
        };
    }

    /**
     * String callback for the ApiResult paths. Success goes to handleOnSuccess and failure to
     * handleOnFailure.
     */
    private <T> ResultCallback<String> requestCallBack(RequestBean requestBean, final DataResult.Result<ApiResult<T>> result,
                                                       Class<T> tClass) {
        return new ResultCallback<String>(requestBean.getUrl()) {
            @Override
            public void onSuccess(String response) {
                IntercomRemoteRepository.this.handleOnSuccess(requestBean, response, result, tClass);
            }

            @Override
            public void onFailure(Exception error) {
                IntercomRemoteRepository.this.handleOnFailure(requestBean, error, result);
            }
        };
    }

    /**
     * JSONObject callback for the two JSON post types.
     */
    private <T> ResultCallback<JSONObject> requestCallBackJson(RequestBean requestBean, final DataResult.Result<ApiResult<T>> result,
                                                               Class<T> tClass) {
        return new ResultCallback<JSONObject>(requestBean.getUrl()) {
            @Override
            public void onSuccess(JSONObject response) {
                // A null JSONObject returns without calling result. Otherwise the object is turned
                // back into a string so the Gson path used for String replies applies.
                if (response == null) {
                    return;
                }
                IntercomRemoteRepository.this.handleOnSuccess(requestBean, response.toString(), result, tClass);
            }

            @Override
            public void onFailure(Exception error) {
                IntercomRemoteRepository.this.handleOnFailure(requestBean, error, result);
            }
        };
    }

    /**
     * Returns null unless OemTools reports an OEM build matching one of the two variants checked.
     * With null, getRequestBean adds no User-Agent header.
     */
    public String getOemUserAgent() {
        String userAgent = null;
        if (OemTools.isOem()) {
            if (OemTools.isFasttelphone()) {
                userAgent = OemDefined.FASTTELPHONE.getUserAgent();
            } else if (OemTools.isAzerbaijian()) {
                userAgent = OemDefined.AZERBAIJIAN.getUserAgent();
            }
        }
        return userAgent;
    }

    /**
     * Decides whether a reply carrying a code reaches the caller. It returns true for the success
     * code, for codes RequestCode does not hold valid (after a main-thread event), and for other
     * listed codes (after logging their tips). It returns false for the four token codes, which
     * start requestRefreshToken, and for logout codes.
     */
    private boolean handleRequestCode(RequestBean requestBean, String code) {
        if (!TextUtils.isEmpty(code)) {
            //normal
            if (code.equals(RequestCode.CODE_0000000000.getCode())) {
                return true;
            } else if (RequestCode.CODE_1000000002.getCode().equals(code)
                    || RequestCode.CODE_1000000001.getCode().equals(code)
                    || RequestCode.CODE_1000100001.getCode().equals(code)
                    || RequestCode.CODE_1000100002.getCode().equals(code)) {
                // The current time is stored as the expiration before requestRefreshToken reads it
                // back in tokenValid.
                SharedPreferencesModel.getInstance().setTokenExpirationTime(System.currentTimeMillis());
                requestRefreshToken(requestBean);
                return false;
            } else if (isLogoutCode(code)) {
                // Cleared so that after this logout the next token code can start a refresh
                // instead of being queued behind one marked as running.
                synchronized (mModelSelfLock) {
                    mIsRequestRefreshToken = false;
                }
                logout();
                return false;
            } else if (!RequestCode.isCodeValid(code)) {
                Log.e("ApiLog", "Request code is " + code);
                showCode(code);
            } else {
                Log.e("ApiLog", "Request code is " + code + "," + RequestCode.getTipsByCode(code));
            }
        }

        return true;
    }

    /**
     * Codes that end the session and post the logout event instead of a refresh.
     */
    private boolean isLogoutCode(String code) {
        List<String> logoutList = Arrays.asList(
                RequestCode.CODE_1000100003.getCode(),
                RequestCode.CODE_1000000010.getCode()
        );
        return logoutList.contains(code);
    }

    /**
     * Posting to the main looper with zero delay moves the EventBus post onto the main thread,
     * whichever thread the reply arrived on.
     */
    private void logout() {
        new Handler(Looper.getMainLooper()).postDelayed(this::sendLogoutMsg, 0);
    }

    private void sendLogoutMsg() {
        EventBus.getDefault().post(new MessageEvent(125, 1, 0, null));
    }

    /**
     * Like logout, this moves the event post carrying the code onto the main thread.
     */
    private void showCode(String code) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> sendShowCodeMsg(code), 0);
    }

    private void sendShowCodeMsg(String code) {
        EventBus.getDefault().post(new MessageEvent(136, 0, 0, code));
    }

    /**
     * Re-sends the same bean on a background thread with the current app token swapped into its
     * url, for example 'p?token=old' becomes 'p?token=new'. Everything from '?token=' on is
     * replaced. If no app token is stored, nothing is sent and the callback is not called.
     */
    private void retryRequest(RequestBean requestBean) {
        if (requestBean == null) {
            return;
        }
        Runnable runnable = () -> {
            String url = requestBean.getUrl();
            String token = SharedPreferencesModel.getInstance().getAppToken();
            if (!TextUtils.isEmpty(token)) {
                if (!SystemTools.isEmpty(url) && url.contains(TOKEN)) {
                    String newUrl = url.substring(0, url.indexOf(TOKEN)) + TOKEN + token;
                    requestBean.setUrl(newUrl);
                }
                request(requestBean);
            }
        };
        ThreadExecutorFactory.getInstance().forBackgroundTasks().execute(runnable);
    }

    /**
     * Takes a copy of the queue and clears it under the lock, then re-sends each bean outside the
     * lock, so new requests can be queued while these go out. The token is read once for the whole
     * batch.
     */
    private void retryRequestList() {
        if (mRequestBeanList == null || mRequestBeanList.size() == 0) {
            return;
        }

        Runnable runnable = () -> {
            String token = SharedPreferencesModel.getInstance().getAppToken();
            List<RequestBean> pendingList;
            synchronized (mModelSelfLock) {
                pendingList = new ArrayList<>(mRequestBeanList);
                mRequestBeanList.clear();
            }
            for (RequestBean requestBean : pendingList) {
                String url = requestBean.getUrl();
                if (!TextUtils.isEmpty(token)) {
                    if (!SystemTools.isEmpty(url) && url.contains(TOKEN)) {
                        String newUrl = url.substring(0, url.indexOf(TOKEN)) + TOKEN + token;
                        requestBean.setUrl(newUrl);
                    }
                    request(requestBean);
                }
            }
        };
        ThreadExecutorFactory.getInstance().forBackgroundTasks().execute(runnable);
    }

    /**
     * Handles a request that got a token code. Under the lock it queues the request if a refresh
     * is running, or re-sends it if tokenValid is false or its url token differs from the stored
     * one. Otherwise it marks a refresh as running, and the network call happens after the lock is
     * released.
     */
    public void requestRefreshToken(RequestBean requestBean) {
        synchronized (mModelSelfLock) {
            if (requestBean == null) {
                return;
            }

            if (mIsRequestRefreshToken) {
                Log.e("ApiLog", "Refreshing token in progress.");

                if (mRequestBeanList != null) {
                    mRequestBeanList.add(requestBean);
                }
                return;
            }

            // tokenValid is false here, so the request is re-sent with the stored token and no
            // refresh is started.
            if (!tokenValid()) {
                Log.e("ApiLog", "The expiration threshold has not been reached yet, and the interface needs to be retried.");
                retryRequest(requestBean);
                return;
            }

            // A url built with an older token means another refresh already replaced it, so the
            // request is re-sent with the current token.
            if (isDiffToken(requestBean)) {
                Log.e("ApiLog", "Token inconsistency, and the interface needs to be retried.");
                retryRequest(requestBean);
                return;
            }
            mIsRequestRefreshToken = true;
        }
        Log.e("ApiLog", "Interface returned error, calling refresh token." + requestBean.getUrl());

        // Credentials are picked in this order: the stored refresh token; otherwise user and
        // password when the login mode is 1; otherwise the auth token.
        String domain = SharedPreferencesModel.getInstance().getGateServer();
        Map<String, String> body = new HashMap<>();
        String refreshToken = SharedPreferencesModel.getInstance().getRefreshToken();
        if (!TextUtils.isEmpty(refreshToken)) {
            body.put("refresh_token", refreshToken);
        } else {
            if (SharedPreferencesModel.getInstance().getLoginMode() == 1) {
                String user = SharedPreferencesModel.getInstance().getUsername();
                String pwd = SharedPreferencesModel.getInstance().getPassword();
                // Missing credentials end the attempt. The flag is cleared, but requestBean gets
                // no callback and queued requests stay in mRequestBeanList.
                if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
                    Log.e("ApiLog", "Refresh token failed, lack params.");
                    synchronized (mModelSelfLock) {
                        mIsRequestRefreshToken = false;
                    }
                    return;
                }
                // Before sending, the user name goes through EncryptTools.kaiserEncrypt with 3,
                // and the password goes through GetMD5Code twice.
                user = EncryptTools.kaiserEncrypt(user, 3);
                pwd = SystemTools.GetMD5Code(SystemTools.GetMD5Code(pwd));
                body.put("user", user);
                body.put("passwd", pwd);
            } else {
                String authToken = SharedPreferencesModel.getInstance().getAuthToken();
                if (TextUtils.isEmpty(authToken)) {
                    Log.e("ApiLog", "Refresh token failed, lack params.");
                    synchronized (mModelSelfLock) {
                        mIsRequestRefreshToken = false;
                    }
                    return;
                }
                body.put("auth_token", authToken);
            }

        }
        // The refresh is itself sent through this class, so its reply passes handleOnSuccess and
        // handleRequestCode like any other.
        requestRefreshTokenUrl(domain, body, new DataResult.Result<ApiResult<RefreshTokenBean>>() {
            @Override
            public void onSuccess(ApiResult<RefreshTokenBean> data) {
                boolean refreshed = false;
                if (data != null) {
                    RefreshTokenBean refreshTokenBean = data.getData();
                    if (refreshTokenBean != null) {
                        // Only a non-null data bean with result 0 counts as success. Anything else
                        // leaves refreshed false and goes to failRefreshRequests.
                        if (data.getResult() == 0) {
                            //refresh token success, replace token
                            SharedPreferencesModel.getInstance().setAppToken(refreshTokenBean.getToken());
                            // The new expiration is TimeControl's timestamp with the bean's token
                            // validity added as seconds.
                            long timestamp = TimeControl.getinstance().getAddSecondToTimestamp(refreshTokenBean.getTokenValid());
                            Log.d("ApiLog", "The timestamp for token expiration is " + timestamp);
                            SharedPreferencesModel.getInstance().setTokenExpirationTime(timestamp);
                            SharedPreferencesModel.getInstance().setRefreshToken(refreshTokenBean.getRefreshToken());
                            refreshed = true;
                            // The request that triggered the refresh is re-sent first, then any
                            // queued ones.
                            retryRequest(requestBean);

                            if (mRequestBeanList != null && mRequestBeanList.size() > 0) {
                                Log.e("ApiLog", "Retrying the interface in the request.");
                                retryRequestList();
                            }
                        } else {
                            Log.e("ApiLog", "Refresh token returns empty");
                        }
                    }
                }

                if (!refreshed) {
                    failRefreshRequests(requestBean, "Refresh token failed");
                    return;
                }
                // The flag is cleared only after the retries are scheduled, so token codes that
                // arrive before then are still queued.
                synchronized (mModelSelfLock) {
                    mIsRequestRefreshToken = false;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport or parse failure of the refresh fails the original request and every
                // queued one.
                failRefreshRequests(requestBean, "Refresh token failed: " + msg);
            }
        });
    }

    /**
     * The refresh failed: the request that asked for it and those queued meanwhile get their
     * failure, as a request that fails on the network does.
     */
    private void failRefreshRequests(RequestBean requestBean, String msg) {
        List<RequestBean> failedList;
        synchronized (mModelSelfLock) {
            mIsRequestRefreshToken = false;
            failedList = new ArrayList<>(mRequestBeanList);
            mRequestBeanList.clear();
        }
        // The request that triggered the refresh goes first, ahead of the queued ones.
        failedList.add(0, requestBean);
        Exception error = new Exception(msg);
        for (RequestBean failedBean : failedList) {
            // The JSONObject callback is checked first. Either callback reaches handleOnFailure,
            // which reports RESULT_CODE_REQUEST_FAIL with the message to the caller.
            if (failedBean.getCallbackJSONObject() != null) {
                failedBean.getCallbackJSONObject().onFailure(error);
            } else if (failedBean.getCallbackString() != null) {
                failedBean.getCallbackString().onFailure(error);
            }
        }
    }

    /**
     * A stored value of 0 means no expiration is known and gives false. Otherwise it returns
     * TimeControl.isExpirationWithinThreeH for the stored time, and requestRefreshToken only
     * starts a refresh when this is true.
     */
    public boolean tokenValid() {
        long tokenExpirationTime = SharedPreferencesModel.getInstance().getTokenExpirationTime();
        if (0 == tokenExpirationTime) {
            return false;
        }

        boolean tokenThreshold = TimeControl.getinstance().isExpirationWithinThreeH(tokenExpirationTime);
        Log.i("ApiLog", "There are still three hours left to expire is " + tokenThreshold);
        return tokenThreshold;
    }

    /**
     * True only when the url carries '?token=' and does not contain the stored app token, for
     * example url 'p?token=old' with stored 'new'. A null bean, an empty url, an empty stored
     * token or a url without the marker gives false.
     */
    public boolean isDiffToken(RequestBean requestBean) {
        if (requestBean == null) {
            return false;
        }
        String url = requestBean.getUrl();
        String appToken = SharedPreferencesModel.getInstance().getAppToken();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appToken)) {
            return false;
        }

        if (!url.contains(TOKEN)) {
            Log.e("ApiLog", "The api contains token, request refresh token.");
            return false;
        }

        return !url.contains(appToken);
    }
}
