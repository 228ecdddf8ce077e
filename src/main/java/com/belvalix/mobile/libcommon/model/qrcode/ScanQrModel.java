/*
 * Logs a user in from a scanned QR code and decodes QR codes from images. scanningImage turns an
 * image Uri into text by shrinking the bitmap, converting it to NV21 bytes and trying ZXing first,
 * then ZBar. transferToJsonObject and parserJson turn that text into a QrData holding the account,
 * password and gateway addresses. loginScanResult sends a login request to the gateway and
 * branches on the numeric "result" field of the reply, storing server data, opening web or main
 * pages, or posting a finish-scan event with a message. State is shared through SharedPreferences,
 * SharedPreferencesModel and the VolleyRequestTools.mNetToken field, and other components learn of
 * outcomes through EventBus events.
 */
package com.belvalix.mobile.libcommon.model.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.QrData;
import com.belvalix.mobile.libcommon.defined.H5PageIdDefine;
import com.belvalix.mobile.libcommon.defined.VersionDefined;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.AESUtil;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UriTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VersionCheckTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.github.mzule.activityrouter.router.Routers;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;

import java.io.File;
import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide model that relies on mApplicationContext inherited from BaseModel; most public
 * methods return -1 or null instead of working when that context is still null.
 */
public class ScanQrModel extends BaseModel {
    /**
     * Created on the first getInstance call and kept afterwards, so the NetModel lookup in the
     * constructor happens only once.
     */
    private static ScanQrModel mInstance = null;

    /**
     * Stays null when the instance was built before the application context existed. In that case
     * loginScanResult always uses the IPv4 gateway, and both page-opening methods return -1.
     */
    private NetModel mNetModel = null;

    public ScanQrModel() {
        // The application context may not be set yet
        if (mApplicationContext == null) {
            return;
        }
        mNetModel = NetModel.getInstance();
    }

    /**
     * Because the first instance is kept, an instance built while the context was null keeps a
     * null mNetModel even after the context is set.
     */
    public static ScanQrModel getInstance() {
        if (mInstance == null) {
            mInstance = new ScanQrModel();
        }
        return mInstance;
    }

    /**
     * Returns null both for empty input and for text that is not a JSON object, so callers must
     * check for null before passing the result to parserJson.
     */
    public JSONObject transferToJsonObject(String jsonString) {
        if (SystemTools.isEmpty(jsonString)) {
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            return null;
        }

        return jsonObject;
    }

    /**
     * Never returns null, but may return a partly filled object. account, pwd and gate_srv_net are
     * read in that order inside one try, so a missing key stops the reads that follow it. For
     * example, {"account":"a","pwd":"p"} sets account and pwd but leaves server and the rest at
     * their QrData defaults. The IPv6 address and sid are optional. A null jsonObject is not
     * handled.
     */
    public QrData parserJson(JSONObject jsonObject) {
        QrData qrData = new QrData();
        try {
            qrData.account = jsonObject.getString("account");
            qrData.pwd = jsonObject.getString("pwd");
            qrData.server = jsonObject.getString("gate_srv_net");
            // The IPv6 gateway gets its own try, so a QR code without it still yields the account,
            // password, IPv4 server and sid.
            try {
                qrData.serverIpv6 = jsonObject.getString("gate_srv_net_ipv6");
            } catch (JSONException e) {
                Log.e("Catch an exception:" + e.toString());
            }

            if (jsonObject.has("sid")) {
                qrData.serverID = jsonObject.getString("sid");
            } else {
                Log.e("qrCode no sid");
            }

        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }

        return qrData;
    }

    /**
     * Returns 0 as soon as the GET request is queued. The real outcome arrives later through the
     * listener or a finish-scan event. It returns -1 without a request when there is no context or
     * when the chosen gateway address is empty; in the second case checkServer has already
     * reported the failure to the listener.
     */
    public int loginScanResult(final QrData qrData, final OnLoginListener loginListenter) {
        if (mApplicationContext == null) {
            return -1;
        }
        // The plain QR password is hashed twice with GetMD5Code, and only that value goes into the
        // login URL. The plain password is kept in qrData for the save methods.
        final String md5Pwd = SystemTools.GetMD5Code(SystemTools.GetMD5Code(qrData.pwd));
        Boolean isIpv4 = true;
        // The expiration flag is reset before every attempt. It is set to true again only on the
        // result 3 path.
        SharedPreferencesModel.getInstance().setIsExpiration(false);
        // IPv6 is used only when a NetModel exists and reports that the network is not IPv4. The
        // same choice feeds both the URL and checkServer.
        if (mNetModel != null && !mNetModel.getIsIpv4()) {
            isIpv4 = false;
        }
        String SendUrl = UrlTools.getGetLoginUrl((isIpv4 ? qrData.server
                : qrData.serverIpv6), qrData.account, md5Pwd);
        if (checkServer((isIpv4 ? qrData.server
                : qrData.serverIpv6), loginListenter) != 0) {
            return -1;
        }

        VolleyRequestTools.get(SendUrl,
                new VolleyRequestTools.ResultCallback<String>(SendUrl) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Responses from newer platforms are encrypted
                            if (VersionCheckTools.checkPlatformVersion(mApplicationContext) >= VersionDefined.PLATFORM_VERSION_V4_6) {
                                // The decryption key is the MD5 of the account name. Decryption
                                // runs before the empty check, so a reply that decrypts to nothing
                                // takes the failure path.
                                response = AESUtil.decryptCsgate(response, SystemTools
                                        .GetMD5Code(qrData.account));
                            }
                            if (TextUtils.isEmpty(response)) {
                                loginListenter.onFailure(mApplicationContext.getString(R.string
                                        .unexpected_response_when_login));
                                return;
                            }
                            // Both message and result are required. A missing key, or a result
                            // that is not an integer, lands in the catch below and reports a
                            // generic failure.
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            String strResult = jsonObject.getString("result");
                            int iResult = Integer.parseInt(strResult);
                            // The raw result code is stored before branching, so it is kept for
                            // failure codes as well as for success.
                            SharedPreferencesTools.putInt(mApplicationContext,
                                    "account_data",
                                    "login_result", iResult);
                            // Code 0 is success. The login and active flags are set only after the
                            // required server data has been saved, and showMainActivity runs after
                            // the listener hears of the success.
                            if (iResult == 0) {
                                if (saveLoginSuccessData(jsonObject, qrData) != 0) {
                                    Log.e("saveLoginSuccessData failed");
                                    loginListenter.onFailure(mApplicationContext.getString(R.string
                                            .unexpected_response_when_login));
                                    return;
                                }
                                SharedPreferencesModel.getInstance().setIsLogin(true);
                                SharedPreferencesModel.getInstance().setIsActive(true);
                                loginListenter.onSuccess(mApplicationContext.getString(R.string
                                        .login_successful));
                                showMainActivity();
                            } else if (iResult == 1) {
                                finishScanQrActivity
                                        (mApplicationContext.getString(R.string
                                                .login_failed_with_invalid_user));
                            } else if (iResult == 2) {
                                finishScanQrActivity
                                        (mApplicationContext.getString(R.string
                                                .login_failed_with_invalid_pwd));
                            } else if (iResult == 3) {
                                // Code 3 saves whatever partial data the reply has, then marks the
                                // account as expired and still active.
                                if (saveLoginFailedData(jsonObject, qrData) != 0) {
                                    Log.e("saveLoginData failed");
                                    loginListenter.onFailure(mApplicationContext.getString(R.string
                                            .unexpected_response_when_login));
                                    return;
                                }
                                SharedPreferencesTools.putBoolean(mApplicationContext,
                                        "account_data",
                                        "is_expiration",
                                        true);
                                SharedPreferencesTools.putBoolean(mApplicationContext,
                                        "account_data",
                                        "is_active",
                                        true);
                                // On platforms at or above V4_5, the path depends on the user_type
                                // stored under server_data. An empty value is treated as an
                                // unexpected reply.
                                if (VersionCheckTools.checkPlatformVersion(mApplicationContext) >= VersionDefined.PLATFORM_VERSION_V4_5) {
                                    String strUserType = SharedPreferencesTools.getString(mApplicationContext,
                                            "server_data", "user_type", "");
                                    if (TextUtils.isEmpty(strUserType)) {
                                        Log.e("userType is empty");
                                        loginListenter.onFailure(mApplicationContext.getString(R.string
                                                .unexpected_response_when_login));
                                        return;
                                    }
                                    // "20" and "10" are the user types that may renew the account
                                    if (strUserType.equals("20") ||
                                            strUserType.equals("10")) {
                                        // The charge page is opened with request "1". The finish
                                        // event then carries an empty message, because the page
                                        // replaces the error text.
                                        goToChargeDealPage("1");
                                        finishScanQrActivity("");
                                    } else {
                                        finishScanQrActivity
                                                (mApplicationContext.getString(R.string
                                                        .login_failed_with_expired_subordinate));
                                    }
                                } else {
                                    finishScanQrActivity
                                            (mApplicationContext.getString(R.string.login_failed_with_expired));
                                }
                            } else if (iResult == 4) {
                                // Code 4 saves partial data and marks the account inactive. Newer
                                // platforms open the charge page with request "0".
                                if (saveLoginFailedData(jsonObject, qrData) != 0) {
                                    Log.e("saveLoginData failed");
                                    loginListenter.onFailure(mApplicationContext.getString(R.string
                                            .unexpected_response_when_login));
                                    return;
                                }
                                SharedPreferencesTools.putBoolean(mApplicationContext,
                                        "account_data",
                                        "is_active", false);
                                if (VersionCheckTools.checkPlatformVersion(mApplicationContext) >= VersionDefined.PLATFORM_VERSION_V4_5) {
                                    goToChargeDealPage("0");
                                    finishScanQrActivity("");
                                } else {
                                    finishScanQrActivity
                                            (mApplicationContext.getString(R.string.login_failed_with_disable));
                                }
                            } else if (iResult == 5) {
                                // Code 5 does the same as code 4 but uses request "2". On older
                                // platforms it shows the same disabled message as code 4.
                                if (saveLoginFailedData(jsonObject, qrData) != 0) {
                                    Log.e("saveLoginData failed");
                                    loginListenter.onFailure(mApplicationContext.getString(R.string
                                            .unexpected_response_when_login));
                                    return;
                                }
                                SharedPreferencesTools.putBoolean(mApplicationContext,
                                        "account_data",
                                        "is_active", false);
                                if (VersionCheckTools.checkPlatformVersion(mApplicationContext) >= VersionDefined.PLATFORM_VERSION_V4_5) {
                                    goToChargeDealPage("2");
                                    finishScanQrActivity("");
                                } else {
                                    finishScanQrActivity
                                            (mApplicationContext.getString(R.string.login_failed_with_disable));
                                }
                            } else {
                                // Any other code shows the server's own message text.
                                finishScanQrActivity(message);
                            }

                        } catch (JSONException | NumberFormatException e) {
                            Log.e("Catch an exception:" + e.toString());
                            loginListenter.onFailure(mApplicationContext.getString(R.string
                                    .unexpected_response_when_login));
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        loginListenter.onFailure(mApplicationContext.getString(R.string.login_restful_server_failed));
                    }
                }, "6.0");

        return 0;
    }

    /**
     * Returns 0 only when datas and its four keys access_server, rest_server, rest_server_https
     * and token all exist. All four are read before any write, so a missing one returns -1 and
     * leaves server_data untouched. Each optional group after that has its own try, so it is
     * stored or skipped on its own. The QR credentials are stored last and only on success.
     */
    private int saveLoginSuccessData(JSONObject jsonObject, QrData qrData) {
        try {
            JSONObject jsonObjectData = jsonObject.getJSONObject("datas");
            final String accessServer = jsonObjectData.getString("access_server");
            final String restServer = jsonObjectData.getString("rest_server");
            final String resHttpsServer = jsonObjectData.getString("rest_server_https");
            final String token = jsonObjectData.getString("token");
            SharedPreferencesTools.putString(mApplicationContext, "server_data", "access_server", accessServer);
            SharedPreferencesTools.putString(mApplicationContext, "server_data", "rest_server", restServer);
            SharedPreferencesTools.putString(mApplicationContext, "server_data", "rest_server_https", resHttpsServer);
            SharedPreferencesTools.putString(mApplicationContext, "server_data", "token", token);
            // The token is also placed in VolleyRequestTools.mNetToken so that later requests use
            // it.
            VolleyRequestTools.mNetToken = token;
            try {
                String isHavePublicDevice = jsonObjectData.getString("have_public_dev");
                SharedPreferencesTools.putString(mApplicationContext, "server_data",
                        "have_public_device", isHavePublicDevice);
            } catch (JSONException e) {
                Log.e(e.toString());
            }
            try {
                String isInit = jsonObjectData.getString("is_init");
                SharedPreferencesTools.putString(mApplicationContext, "server_data", "is_init", isInit);
            } catch (JSONException e) {
                Log.e(e.toString());
            }
            try {
                String isShowPayment = jsonObjectData.getString("show_payment");
                SharedPreferencesTools.putString(mApplicationContext, "server_data", "show_payment", isShowPayment);
            } catch (JSONException e) {
                Log.e(e.toString());
            }

            try {
                String platformVer = jsonObjectData.getString("platform_ver");
                SharedPreferencesTools.putString(mApplicationContext, "server_data", "platform_ver", platformVer);
            } catch (Exception e) {
                Log.e(e.toString());
            }

            // Both web server keys must exist. If web_server_ipv6 is missing, web_server is not
            // stored either.
            try {
                String webServer = jsonObjectData.getString("web_server");
                String webServerIpv6 = jsonObjectData.getString("web_server_ipv6");
                SharedPreferencesTools.putString(mApplicationContext, "server_data", "web_server", webServer);
                SharedPreferencesTools.putString(mApplicationContext, "server_data", "web_server_ipv6", webServerIpv6);
            } catch (JSONException e) {
                Log.e("Catch an exception:" + e.toString());
            }

            // All-or-nothing group of five keys. The IPv4 vrtsp_server is part of it, so it is
            // lost when any of the IPv6 keys is missing.
            try {
                String sipProxyServerIpv6 = jsonObjectData.getString("access_server_ipv6");
                String httpProxyServerIpv6 = jsonObjectData.getString("rest_server_ipv6");
                String rtspProxyServerIpv6 = jsonObjectData.getString("vrtsp_server_ipv6");
                String rtspProxyServer = jsonObjectData.getString("vrtsp_server");
                String httpsProxyServerIpv6 = jsonObjectData.getString("rest_server_https_ipv6");
                SharedPreferencesTools.putString(mApplicationContext, "server_data",
                        "access_server_ipv6",
                        sipProxyServerIpv6);
                SharedPreferencesTools.putString(mApplicationContext, "server_data",
                        "rest_server_ipv6",
                        httpProxyServerIpv6);
                SharedPreferencesTools.putString(mApplicationContext, "server_data",
                        "rest_server_https_ipv6",
                        httpsProxyServerIpv6);
                SharedPreferencesTools.putString(mApplicationContext, "server_data",
                        "vrtsp_server_ipv6",
                        rtspProxyServerIpv6);
                SharedPreferencesTools.putString(mApplicationContext, "server_data",
                        "vrtsp_server",
                        rtspProxyServer);
            } catch (JSONException e) {
                Log.e("Catch an exception:" + e.toString());
			}
            try {
                // An empty role does not overwrite the user_type stored earlier. That user_type is
                // what the result 3 branch later reads.
                final String userRole = jsonObject.getJSONObject("datas").getString("role");
                if (!SystemTools.isEmpty(userRole)) {
                    SharedPreferencesTools.putString
                            (mApplicationContext,
                                    "server_data",
                                    "user_type", userRole);
                }
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
            try {
                // Both keys must exist or neither is stored. Once both exist, an empty value is
                // skipped on its own.
                final String pbxServer = jsonObjectData.getString("pbx_server");
                final String pbxServerIPV6 = jsonObjectData.getString("pbx_server_ipv6");
                if (!SystemTools.isEmpty(pbxServer)) {
                    SharedPreferencesTools.putString
                            (mApplicationContext,
                                    "server_data",
                                    "pbx_server", pbxServer);
                }
                if (!SystemTools.isEmpty(pbxServerIPV6)) {
                    SharedPreferencesTools.putString
                            (mApplicationContext,
                                    "server_data",
                                    "pbx_server_ipv6", pbxServerIPV6);
                }
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
            try {
                // get show_tempkey value from server
                final String showTempKey = jsonObjectData.getString("show_tempkey");
                SharedPreferencesTools.putString
                        (mApplicationContext,
                                "server_data",
                                "show_tempkey", showTempKey);
            } catch (JSONException e) {
                Log.e(e.toString());
            }
            // isNull is true for a missing key and for a JSON null, so either case leaves the
            // stored value as it was.
            if (!jsonObjectData.isNull("show_subscription")) {
                SharedPreferencesTools.putString(mApplicationContext, "server_data",
                        "show_subscription",
                        jsonObjectData.getString("show_subscription"));
            }

            if (!jsonObjectData.isNull("push_mode")) {
                SharedPreferencesTools.putString(mApplicationContext, "server_data",
                        "push_mode",
                        jsonObjectData.getString("push_mode"));
            }


            SharedPreferencesModel.getInstance().setUsername(qrData.account);
            SharedPreferencesModel.getInstance().setPassword(qrData.pwd);
            SharedPreferencesModel.getInstance().setGatewayMac(qrData.serverID);
            SharedPreferencesModel.getInstance().setGateServer(qrData.server);
            SharedPreferencesModel.getInstance().setGateServerIPV6(qrData.serverIpv6);
            return 0;

        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        return -1;
    }

    /**
     * Only the datas object is required; each other key is written through a
     * SharedPreferencesModel setter only when has() reports it. Returns -1 only when datas is
     * missing or a getString fails, in which case the QR credentials are not stored.
     */
    private int saveLoginFailedData(JSONObject jsonObject, QrData qrData) {
        try {
            JSONObject jsonObjectData = jsonObject.getJSONObject("datas");
            if (jsonObjectData.has("show_subscription")) {
                SharedPreferencesModel.getInstance().setShowSubscription(jsonObjectData
                        .getString("show_subscription"));
            }

            if (jsonObjectData.has("push_mode")) {
                SharedPreferencesModel.getInstance().setPushMode(jsonObjectData
                        .getString("push_mode"));
            }
            String authToken;
            if (jsonObjectData.has("auth_token")) {
                authToken = (jsonObjectData.getString("auth_token"));
                    SharedPreferencesModel.getInstance().setAuthToken(authToken);
            }
            String appTokenStr;
            // The token is stored as the app token and also placed in
            // VolleyRequestTools.mNetToken, so requests such as the charge page can run after a
            // failed login.
            if (jsonObjectData.has("token")) {
                // token is cached even when login failed
                appTokenStr = jsonObjectData.getString("token");
                SharedPreferencesModel.getInstance().setAppToken(appTokenStr);
                VolleyRequestTools.mNetToken = jsonObjectData.getString("token");
            }

            if (jsonObjectData.has("is_init")) {
                SharedPreferencesModel.getInstance().setIsInit(jsonObjectData
                        .getString("is_init"));
            }

            // The user type is read from a key that is also named datas, inside the datas object.
            if (jsonObjectData.has("datas")) {
                SharedPreferencesModel.getInstance().setUserType(jsonObjectData
                        .getString("datas"));
            }

            if (jsonObjectData.has("platform_ver")) {
                SharedPreferencesModel.getInstance().setPlatformVersion(jsonObjectData
                        .getString("platform_ver"));
            }

            if (jsonObjectData.has("web_server")) {
                SharedPreferencesModel.getInstance().setWebServer(jsonObjectData
                        .getString("web_server"));
            }

            if (jsonObjectData.has("web_server_ipv6")) {
                SharedPreferencesModel.getInstance().setWebServerIPV6(jsonObjectData
                        .getString("web_server_ipv6"));
            }

            SharedPreferencesModel.getInstance().setUsername(qrData.account);
            SharedPreferencesModel.getInstance().setPassword(qrData.pwd);
            SharedPreferencesModel.getInstance().setGatewayMac(qrData.serverID);
            SharedPreferencesModel.getInstance().setGateServer(qrData.server);
            SharedPreferencesModel.getInstance().setGateServerIPV6(qrData.serverIpv6);
            return 0;
        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        return -1;
    }

    /**
     * Checks only that the address is non-empty; it does not test whether the server can be
     * reached. On failure it reports to the listener and returns -1.
     */
    public int checkServer(String server, OnLoginListener loginListenter) {
        if (SystemTools.isEmpty(server)) {
            loginListenter.onFailure(mApplicationContext.getString(R.string.gateway_server_unavailable));
            return -1;
        }
        return 0;
    }

    /**
     * Returns null for a null Uri, a missing context, an unreachable file or an undecodable image.
     * It may also return null when ZBar finds no symbol after ZXing failed.
     */
    public String scanningImage(Uri uri) {
        String result = null;
        Bitmap bitmap;
        if (uri != null) {
            if (mApplicationContext == null) {
                return null;
            }
            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

            File file = UriTools.getReachableFileFromUri(mApplicationContext, uri, "qrcode");

            if (file == null) {
                return null;
            }

            // The image is downsampled by a power of two so that both sides stay at or above 256
            // pixels where the source allows it, which keeps the pixel and YUV arrays small.
            bitmap = decodeSampledBitmapFromFile(file.getAbsolutePath(), 256, 256);

            if (bitmap != null) {
                // Width and height must be read before getBitmapYUVBytes, because that method
                // recycles the bitmap.
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                byte[] pbyte = getBitmapYUVBytes(bitmap);

                result = decodeYUVByZxing(pbyte, width, height);

                // fall back to zbar when zxing finds nothing
                if (result.length() <= 0) {
                    // decodeYUVByZxing returns an empty string, never null, when it finds nothing,
                    // so length() can be called on its result.
                    result = decodeYUVByZbar(pbyte, width, height);
                }

                bitmap.recycle();
            } else {
                result = null;
            }

        }

        return result;
    }

    /**
     * Stores the QR credentials and marks the gateway server as obtained, then posts a request to
     * fetch the register server. Returns -1 only when the context or qrData is null.
     */
    public int saveQrData(QrData qrData) {
        if ((mApplicationContext == null) || (qrData == null)) {
            return -1;
        }
        SharedPreferencesModel.getInstance().setUsername(qrData.account);
        SharedPreferencesModel.getInstance().setPassword(qrData.pwd);
        SharedPreferencesModel.getInstance().setGatewayMac(qrData.serverID);
        SharedPreferencesModel.getInstance().setGateServer(qrData.server);
        SharedPreferencesModel.getInstance().setGateServerIPV6(qrData.serverIpv6);
        SharedPreferencesModel.getInstance().setIsGetGatewayServer(true);
        int index = -1;
        String serverID = qrData.serverID;
        // Maps serverID to a position in R.array.area_id: the first entry containing serverID as a
        // substring wins, and 6 is used when no entry matches. For example, entries ["x1","x2"]
        // with serverID "x2" give 1. An empty serverID leaves the stored position unchanged.
        if (!SystemTools.isEmpty(serverID)) {
            if (!SystemTools.isEmpty(serverID)) {
                index = 6;
                String[] areaIDArray = mApplicationContext.getResources().getStringArray(R.array.area_id);
                for (int i = 0; i < areaIDArray.length; i++) {
                    Log.i("areaIDArray[i]=" + areaIDArray[i] + ";i=" + i + ";serverID" + serverID);
                    if (areaIDArray[i].contains(serverID)) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                SharedPreferencesModel.getInstance().setGateServerPosition(index);
            }
        }
        // The event is posted even when serverID is empty.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_MODEL_TO_SERVICE_GET_REGISTER_SERVER;
        EventBus.getDefault().post(messageEvent);
        return 0;
    }

    //use zbar and zxing to decode
    private byte[] getBitmapYUVBytes(Bitmap bitmap) {
        // Returns null for a null bitmap. Otherwise it returns an NV21 buffer and recycles the
        // bitmap it was given.
        byte[] yuvs = null;
        if (bitmap != null) {
            int mWidth = bitmap.getWidth();
            int mHeight = bitmap.getHeight();
            int[] mIntArray = new int[mWidth * mHeight];
            // getPixels fills one packed ARGB int per pixel, row by row, with stride mWidth, which
            // is the layout encodeYUV420SP indexes through.
            bitmap.getPixels(mIntArray, 0, mWidth, 0, 0, mWidth, mHeight);
            // encodeYUV420SP
            byte[] yuv = new byte[mWidth * mHeight + ((mWidth % 2 == 0) ? mWidth : (mWidth + 1))
                    * ((mHeight % 2 == 0) ? mHeight : (mHeight + 1)) / 2];
            byte[] data = yuv;
            // The buffer holds w*h luma bytes plus two chroma bytes per 2x2 block, with odd sides
            // rounded up. A 255x255 bitmap gives 65025 + 256*256/2 = 97793 bytes, which matches
            // the 128*128 VU pairs the encoder writes.
            encodeYUV420SP(yuv, mIntArray, mWidth, mHeight);

            bitmap.recycle();

            yuvs = data;
        }
        return yuvs;
    }

    /**
     * Returns an empty string when the input is invalid or when nothing decodes. Any exception
     * from ZXing, including a not-found result, is logged and swallowed.
     */
    private String decodeYUVByZxing(byte[] pbyte, int width, int height) {
        String resStr = "";
        if ((pbyte != null) && (width > 0) && (height > 0)) {
            try {
                // Only the first width*height bytes, the luma plane, are read. The final true asks
                // ZXing to read each row mirrored horizontally.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(pbyte, width, height, 0, 0, width, height, true);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                Result bitmapResult;
                QRCodeReader reader = new QRCodeReader();
                bitmapResult = reader.decode(binaryBitmap);
                if (null != bitmapResult) {
                    resStr = bitmapResult.getText();
                }

            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
        }
        return resStr;
    }

    /**
     * Converts with integer BT.601 coefficients. White (255,255,255) gives
     * Y=((220*255+128)>>8)+16=235 and U=V=128; black gives Y=16. Each chroma pair is taken from
     * the top-left pixel of its 2x2 block, without averaging. Values are clamped to 0..255 before
     * the byte cast.
     */
    private void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;

        int a, R, G, B, Y, U, V;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                a = (argb[index] & 0xff000000) >> 24; // a is not used
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff) >> 0;

                // RGB to YUV conversion coefficients
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // NV21 has a plane of Y and interleaved planes of VU
                // each sampled by a factor of 2
                // horizontally and vertically, respectively.
                yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }

                index++;
            }
        }
    }

    /**
     * Returns an empty string for invalid input. Otherwise it returns the ZBar result, which is
     * null when no symbol is found.
     */
    private String decodeYUVByZbar(byte[] pbyte, int width, int height) {
        String result = "";
        if ((pbyte != null) && (width > 0) && (height > 0)) {
            result = decodeBarcodeZbar(pbyte, width, height);
        }
        return result;
    }

    private String decodeBarcodeZbar(byte[] pbyte, int width, int height) {
        // Y800 is a single 8-bit grey plane, so ZBar treats the leading width*height bytes of the
        // NV21 buffer as the image.
        Image barcode = new Image(width, height, "Y800");
        barcode.setData(pbyte);
        String resultStr = null;
        ImageScanner imageScanner = new ImageScanner();

        int result = imageScanner.scanImage(barcode);
        // scanImage returns 0 when nothing is found, which leaves the result null. When several
        // symbols are found, the loop keeps the data of the last one.
        if (result != 0) {
            for (Symbol sym : imageScanner.getResults()) {
                resultStr = sym.getData();
            }
        }
        return resultStr;
    }

    //Scan from album
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Finds the largest power of two that keeps both sampled sides above the requested size.
        // For a 4000x3000 image and 256x256, the halves 2000x1500 give 1, then 2, then 4, then 8;
        // at 8 the halved width is 250, which is not above 256, so 8 is returned and the bitmap
        // decodes at 500x375.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds, only fills outWidth and
     * outHeight; the second pass decodes using the computed sample size. Returns null when the
     * file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * An is_init value of "1" means the account is set up: the reconnect event is posted before
     * the main module opens. Any other value, including empty, opens the preferences web page
     * instead.
     */
    private int showMainActivity() {
        if (mApplicationContext == null) {
            return -1;
        }
        final String isInit = SharedPreferencesModel.getInstance().isInit();
        if (!SystemTools.isEmpty(isInit) && isInit
                .equals("1")) {
            MessageEvent messageEvent = new MessageEvent(MessageDefined.MSG_MODEL_TO_SERVICE_RECONNECT_SERVER,
                    0, 0,null);
            EventBus.getDefault().post(messageEvent);
            Routers.open(mApplicationContext, "module://main");
        } else {
            goToPreferencesPage();
        }
        return 0;
    }

    /**
     * Returns 0 only when the router reports that it opened the route. The last path segment is
     * the numeric resource id of app_name, not its text.
     */
    public int goToPreferencesPage() {
        if (mApplicationContext == null || mNetModel == null) {
            Log.e("bad params");
            return -1;
        }
        final String preferencesUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_PREFERENCE);
        if (preferencesUrl != null) {
            if (Routers.open(mApplicationContext, "module://simpleWeb/"
                    + preferencesUrl + "/" + R.string.app_name)) {
                return 0;
            }
        } else {
            Log.e("bad preferencesUrl");
            return -1;
        }
        return -1;
    }

    /**
     * The request code is passed through to UrlTools. loginScanResult uses "1", "0" and "2" for
     * results 3, 4 and 5. Returns 0 only when the route opened.
     */
    public int goToChargeDealPage(String request) {
        if (mApplicationContext == null || mNetModel == null) {
            Log.e("bad params");
            return -1;
        }
        final String chargeDealUrl = UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_CHARGE_DEAL, request);
        if (chargeDealUrl != null) {
            if (Routers.open(mApplicationContext,
                    "module://simpleWeb/" + chargeDealUrl + "/" + R.string.app_name)) {
                return 0;
            }
        } else {
            Log.e("bad chargeDealUrl");
            return -1;
        }
        return -1;
    }

    /**
     * Always returns 0. An empty msgContent is used when a web page was opened in place of an
     * error message.
     */
    private int finishScanQrActivity(String msgContent) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_MODEL_TO_VIEW_FINISH_SCAN;
        messageEvent.object = msgContent;
        EventBus.getDefault().post(messageEvent);
        return 0;
    }

    /**
     * onSuccess is called only for result 0. onFailure covers an empty gateway address, network
     * errors, unreadable replies and failed data saves. Result codes 1 to 5 and unknown codes
     * report through the finish-scan event instead.
     */
    public interface OnLoginListener {
        void onSuccess(String resultString);

        void onFailure(String resultString);
    }
}
