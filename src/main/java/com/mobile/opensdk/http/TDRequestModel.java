/*
 * Sends signed JSON POST requests to the SDK server to fetch the service address, initialize the
 * SDK, check a user name, check whether a device may be added, and unregister a user. Each public
 * method validates its inputs and builds a parameter map. It turns the map into a compact JSON
 * body, signs that exact body into four API headers and enqueues the call. The callback parses the
 * reply into a BaseBean and maps its status code to a success call or an ErrorMessage. Host URL,
 * app key and secret come from LocalUtils, except where a method takes them as arguments.
 */
package com.mobile.opensdk.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.manager.InnerListener;
import com.mobile.opensdk.po.AddDevicePermissionBean;
import com.mobile.opensdk.po.OpenInitSDKResult;
import com.mobile.opensdk.po.UserDevice;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.opensdk.util.OpenLogUtil;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.network.HttpUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TDRequestModel {
    /**
     * Set once under the class lock in getInstance; volatile so that double-checked locking
     * publishes a fully built instance to other threads.
     */
    public static volatile TDRequestModel instance;
    /**
     * Content type sent with every request body; it is public and mutable, so changing it affects
     * all later requests made through the shared instance.
     */
    public String contentType = "application/json";

    private TDRequestModel(){}

    /**
     * Removes the spaces and line breaks between the JSON tokens and keeps those inside string
     * values, so {"userName": "a b"} becomes {"userName":"a b"}; null passes through unchanged.
     */
    private String clearString(String str) {
        if (str == null) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        boolean inValue = false;
        boolean escaped = false;
        for (char c : str.toCharArray()) {
            if (!inValue && (c == ' ' || c == '\n')) {
                continue;
            }
            if (c == '"' && !escaped) {
                inValue = !inValue;
            }
            escaped = inValue && !escaped && c == '\\';
            builder.append(c);
        }

        return builder.toString();
    }

    /**
     * Splits a comma-separated string and drops empty pieces: "1,,2" gives ["1", "2"], "" gives an
     * empty list, and null gives null.
     */
    private ArrayList<String> formatSupportAuthConfig(String supportAuthConfig) {
        if (supportAuthConfig == null) {
            return null;
        }

        String[] array = supportAuthConfig.split(",");
        ArrayList<String> list = new ArrayList();
        for (String str : array) {
            if (!StringUtils.isEmpty(str)) {
                list.add(str);
            }
        }

        return list;
    }

    /**
     * If Gson throws, the error is logged and the empty string is returned. Signing and sending
     * then still go ahead with that empty body.
     */
    private String getBodyStringByParams(HashMap<String, Object> params) {
        String bodyString = "";
        try {
            bodyString = GsonUtils.toJson(params);
            bodyString = clearString(bodyString);
        }catch (Exception e) {
            OpenLogUtil.e(e.getMessage());
        }

        return  bodyString;
    }

    /**
     * Returns the value only when its runtime class equals clazz exactly, so a subclass gives
     * null. In raw HashMap content Gson stores JSON numbers as Double, so {"url": 5} with
     * String.class yields null while {"url": "x"} yields "x".
     */
    private <E> E getDataFromContent(Map content, String key, Class<E> clazz) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (content == null ||  !content.containsKey(key)) {
            return null;
        }

        Object value =  content.get(key);
        if (value == null || !value.getClass().equals(clazz)) {
            return null;
        }

        return (E) value;
    }

    public static TDRequestModel getInstance(){
        if(instance == null){
            synchronized (TDRequestModel.class){
                if(instance == null){
                    instance = new TDRequestModel();
                }
            }
        }

        return instance;
    }

    /**
     * A millisecond timestamp and a fresh random UUID nonce make each call's signature differ even
     * for the same body. When the key or secret is empty, the map is empty and the request goes
     * out without these headers.
     */
    private HashMap<String, String> getRequestHeader(String content, String appKey, String appSecret) {
        HashMap<String, String> header = new HashMap<>();
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            return header;
        }

        String timestamp = System.currentTimeMillis() + "";
        String nonce = UUID.randomUUID().toString();
        String sign = getSignString(content, appSecret, timestamp, nonce);

        header.put("API-AppKey", appKey);
        header.put("API-Sign", sign);
        header.put("API-Timestamp", timestamp);
        header.put("API-Nonce", nonce);

        return header;
    }

    /**
     * Turns the UserDevice into a string map by a Gson round trip and merges it after appKey, so a
     * UserDevice field named appKey would replace it. If the conversion throws, the error is
     * logged and only appKey is sent.
     */
    private HashMap<String, Object> getRequestParamByUserDevice(UserDevice userDevice) {
        HashMap<String, Object> params = new HashMap<>();
        if (userDevice == null) {
            return params;
        }

        params.put("appKey", LocalUtils.getAppKey());

        try {
            String gsonString = GsonUtils.toJson(userDevice);
            HashMap<String, String> map = GsonUtils.fromJson(gsonString, new TypeToken<HashMap<String, String>>(){}.getType());
            params.putAll(map);
        }
        catch (Exception e) {
            BCLLog.e("getRequestParamByUserDevice:" + e.getMessage());
        }

        return params;
    }

    /**
     * Reads the whole body as one string, which consumes it, then parses it into the BaseBean type
     * carried by the token. Returns null for a null response, a null token, an empty body or one
     * that does not parse.
     */
    private <T> BaseBean<T> getResultObjByResponse(Response response, TypeToken<BaseBean<T>> typeToken) throws IOException {
        BaseBean<T> result = null;
        if (response == null || typeToken == null) {
            return result;
        }

        String json = response.body().string();
        if (!TextUtils.isEmpty(json)) {
            try {
                result = GsonUtils.fromJson(json, typeToken.getType());
            } catch (Exception e) {
                OpenLogUtil.e(e.getMessage());
            }
        }
        return  result;
    }

    /**
     * The sign is the SHA-256 hex of a query-style string whose Content part is the lowercase hex
     * MD5 of the body. Example: body digest d, secret s, timestamp 1000 and nonce n give
     * Content=d&AppSecret=s&Timestamp=1000&Nonce=n, which is then hashed. Returns "" when any
     * input is missing or hashing throws.
     */
    private String getSignString(String content, String appSecret, String timestamp, String nonce) {
        String signString = "";
        if (content == null || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(nonce)) {
            return signString;
        }

        try {
            byte[] md5Content = EncryptUtils.encryptMD5(content.getBytes(StandardCharsets.UTF_8));
            String md5HexString = ConvertUtils.bytes2HexString(md5Content, false);

            String param = "Content=" + md5HexString + "&AppSecret=" + appSecret + "&Timestamp=" + timestamp + "&Nonce=" + nonce;

            String sign = EncryptUtils.encryptSHA256ToString(param.getBytes(StandardCharsets.UTF_8));

            signString = sign;
        }catch (Exception e) {
            OpenLogUtil.e(e.getMessage());
        }
        return signString;
    }

    /**
     * Asks the server whether the user name is known under the stored app key and init version;
     * onSuccess means the reply carried the OK code. A null listener makes the call do nothing,
     * and an empty name or a missing host URL fail before any request is sent.
     */
    public void checkUserNameInvalid(String username, final OpenListener.Listener resultListener) {
        if (resultListener == null) {
            return;
        }

        if (TextUtils.isEmpty(username)) {
            resultListener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }

        String hostUrl = LocalUtils.getHostUrl();
        if (TextUtils.isEmpty(hostUrl)) {
            OpenLogUtil.e("TextUtils.isEmpty(hostUrl)");
            resultListener.onError(ErrorMessage.ErrorMessage_InitSDKError);
            return;
        }

        String url = hostUrl + TDRequestUrl.checkAppUserInfoPath;
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", username);
        params.put("appKey", LocalUtils.getAppKey());
        // Sending the init version lets the server answer with initVersionChangeCode, which is
        // reported as InitSDKError.
        params.put("initVersion", LocalUtils.getInitVersion());

        String bodyString = getBodyStringByParams(params);
        // The headers must be built from the exact string that is posted, or the signature would
        // not match the body.
        HashMap<String, String> headers = getRequestHeader(bodyString, LocalUtils.getAppKey(), LocalUtils.getAppSecret());

        HttpUtil.post(url).setBodyString(contentType, bodyString).headers(headers).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String message = null;
                if (e != null) {
                    message = "checkUserNameInvalid:" + e.getMessage();
                } else {
                    message = "checkUserNameInvalid:";
                }

                OpenLogUtil.e(message);

                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_ServerError);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                TypeToken typeToken = new TypeToken<BaseBean<String>>(){};
                BaseBean<String> result = getResultObjByResponse(response, typeToken);
                if (result == null) {
                    if (resultListener != null) {
                        resultListener.onError(ErrorMessage.ErrorMessage_ServerError);
                    }
                    return;
                }

                if (TextUtils.equals(TDResultCode.okCode, result.getStatusCode())) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                    }
                } else {
                    String message = null;
                    if (!TextUtils.isEmpty(result.getStatusMessage())) {
                        message = "checkUserNameInvalid:" + result.getStatusMessage();
                    } else {
                        message = "checkUserNameInvalid:";
                    }

                    OpenLogUtil.e(message + result.getStatusMessage());

                    if (resultListener != null) {
                        ErrorMessage err;
                        // Unknown user maps to UserNotExist, a changed init version to
                        // InitSDKError, and any other code to ServerError.
                        if(TextUtils.equals(result.getStatusCode(), TDResultCode.userNotExistCode)){
                            err = ErrorMessage.ErrorMessage_UserNotExist;
                        }else if(TextUtils.equals(result.getStatusCode(), TDResultCode.initVersionChangeCode)){
                            err = ErrorMessage.ErrorMessage_InitSDKError;
                        }else{
                            err = ErrorMessage.ErrorMessage_ServerError;
                        }

                        resultListener.onError(err);
                    }
                }
            }
        });
    }

    /**
     * Fetches the service address from the fixed base URL with the key and secret passed in, so it
     * does not depend on LocalUtils.getHostUrl. A null listener still sends the request but drops
     * the result.
     */
    public void getWebServiceUrl(String appKey, String appSecret, final OpenListener.StringResultListener resultListener) {
        String url = TDRequestUrl.baseUrl + TDRequestUrl.getServerInfoPath;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);

        String bodyString = getBodyStringByParams(params);
        HashMap<String, String> headers = getRequestHeader(bodyString, appKey, appSecret);

        HttpUtil.post(url).setBodyString(contentType, bodyString).headers(headers).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String logText = null;

                if (e != null) {
                    logText = "getWebServiceUrl:onFailure" + e.getMessage();
                } else {
                    logText = "getWebServiceUrl:onFailure";
                }

                OpenLogUtil.e(logText);

                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_ServerError);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                TypeToken typeToken = new TypeToken<BaseBean<HashMap>>(){};

                BaseBean<HashMap> result = getResultObjByResponse(response, typeToken);

                if (resultListener != null) {
                    if (result != null && TDResultCode.okCode.equals(result.getStatusCode())) {
                        HashMap map = result.getContent();

                        // serverUrl is null when the content lacks "url" or holds a non-string
                        // there, and onSuccess still receives that null.
                        String serverUrl = getDataFromContent(map, "url", String.class);
                        resultListener.onSuccess(serverUrl);
                    } else if (result != null && TDResultCode.invalidAppKeyCode.equals(result.getStatusCode())) {
                        resultListener.onError(ErrorMessage.ErrorMessage_InvalidAppKey);
                    } else {
                        resultListener.onError(ErrorMessage.ErrorMessage_ServerError);
                    }
                }
            }
        });
    }

    /**
     * Checks the app against the stored host and hands the parsed OpenInitSDKResult to the
     * listener. The empty-argument check covers key, secret, appId and uuid only; areaCode may be
     * null or empty.
     */
    public void initSdk(String appKey, String appSecret, String appId, String uuid
            , String areaCode, final InnerListener.InitSDKResultListener resultListener) {
        if (resultListener == null) {
            BCLLog.e("listener == null");
            return;
        }

        String hostUrl = LocalUtils.getHostUrl();
        if (TextUtils.isEmpty(hostUrl)) {
            OpenLogUtil.e("TextUtils.isEmpty(hostUrl)");
            resultListener.onError(ErrorMessage.ErrorMessage_InitSDKError);
            return;
        }

        String url = hostUrl + TDRequestUrl.checkAppInfoPath;

        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(uuid)) {
            BCLLog.e("initSdk:TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(uuid)");
            resultListener.onError(ErrorMessage.ErrorMessage_ParamError);

            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("appKey", appKey);
        // The secret travels in the body as well as being used for the header signature.
        params.put("appSecret", appSecret);
        params.put("appId", appId);
        params.put("appType", "0");
        // The server can reject this fixed version string with invalidVersionCode, which is
        // reported as InvalidSDKVersion.
        params.put("sdkVersion", "2.2.0");
        params.put("areaCode", areaCode);

        String bodyString = getBodyStringByParams(params);

        HashMap<String, String> headers = getRequestHeader(bodyString, appKey, appSecret);

        HttpUtil.post(url).setBodyString(contentType, bodyString).headers(headers).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String message = null;
                if (e != null) {
                    message = "initSdk:" + e.getMessage();
                } else {
                    message = "initSdk:";
                }

                OpenLogUtil.e(message);

                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_ServerError);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (resultListener == null) {
                    return;
                }

                TypeToken typeToken = new TypeToken<BaseBean<OpenInitSDKResult>>(){};
                BaseBean<OpenInitSDKResult> result = getResultObjByResponse(response, typeToken);

                // A null response or empty body yields OtherError here, not ServerError as in the
                // other methods.
                if (result == null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_OtherError);

                    return;
                }

                String code = result.getStatusCode();
                if (TextUtils.equals(TDResultCode.okCode, code)) {
                    OpenInitSDKResult openInitSDKResult = result.getContent();

                    resultListener.onSuccess(openInitSDKResult);
                } else {
                    ErrorMessage errorMessage;
                    if (TextUtils.equals(TDResultCode.paramMissingCode, code)) {
                        errorMessage = ErrorMessage.ErrorMessage_ParamError;
                    } else if (TextUtils.equals(TDResultCode.invalidAppKeyCode, code)) {
                        errorMessage = ErrorMessage.ErrorMessage_InvalidAppKey;
                    } else if (TextUtils.equals(TDResultCode.invalidSecretCode, code)) {
                        errorMessage = ErrorMessage.ErrorMessage_InvalidSecret;
                    } else if (TextUtils.equals(TDResultCode.invalidAppIdCode, code)) {
                        errorMessage = ErrorMessage.ErrorMessage_InvalidAppId;
                    } else if (TextUtils.equals(TDResultCode.invalidVersionCode, code)) {
                        errorMessage = ErrorMessage.ErrorMessage_InvalidSDKVersion;
                    } else if (TextUtils.equals(TDResultCode.invalidAppTypeCode, code) || TextUtils.equals(TDResultCode.genTokenErrorCode, code)) {
                        errorMessage = ErrorMessage.ErrorMessage_ServerError;
                    } else {
                        errorMessage = ErrorMessage.ErrorMessage_OtherError;
                    }

                    resultListener.onError(errorMessage);
                }
            }
        });
    }


    /**
     * Asks whether the device with this serial may be added under the token, with random optional.
     * On the OK code the listener gets the device's dn and its list of supported auth settings.
     */
    public void queryAddDevicePermission(String token, String sn, String random, String appKey, final OpenListener.QueryAddDevicePermissionListener resultListener) {
        if (resultListener == null) {
            return;
        }

        String hostUrl = LocalUtils.getHostUrl();
        if (TextUtils.isEmpty(hostUrl)) {
            OpenLogUtil.e("TextUtils.isEmpty(hostUrl)");
            resultListener.onError(ErrorMessage.ErrorMessage_DeviceBindError);
            return;
        }

        String url = hostUrl + TDRequestUrl.checkDeviceInfoPath;
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(sn) || TextUtils.isEmpty(appKey)) {
            OpenLogUtil.e("TextUtils.isEmpty(token) || TextUtils.isEmpty(sn) || TextUtils.isEmpty(appKey)");
            resultListener.onError(ErrorMessage.ErrorMessage_CheckDeviceAuthError);

            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sn", sn);
        params.put("appKey", appKey);
        params.put("random", random);
        params.put("apiVersion", "2.2.0");

        String bodyString = getBodyStringByParams(params);

        // Unlike initSdk, the header pairs the passed appKey with the secret stored in LocalUtils.
        HashMap<String, String> headers = getRequestHeader(bodyString, appKey, LocalUtils.getAppSecret());

        HttpUtil.post(url).setBodyString(contentType, bodyString).headers(headers).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String message = null;

                if (e != null) {
                    message = "queryAddDevicePermission:onFailure:" + e.getMessage();
                } else {
                    message = "queryAddDevicePermission:onFailure:";
                }

                OpenLogUtil.e(message);

                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_CheckDeviceAuthError);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                TypeToken typeToken = new TypeToken<BaseBean<AddDevicePermissionBean>>(){};
                BaseBean<AddDevicePermissionBean> result = getResultObjByResponse(response, typeToken);

                if (resultListener == null) {
                    return;
                }

                if (result == null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_CheckDeviceAuthError);
                    return;
                }

                String code = result.getStatusCode();
                if (TDResultCode.okCode.equals(code)) {
                    AddDevicePermissionBean addDevicePermissionBean = result.getContent();

                    // An OK code without content is reported as CheckDeviceAuthError.
                    if (addDevicePermissionBean == null) {
                        OpenLogUtil.e("error response :" + code);
                        resultListener.onError(ErrorMessage.ErrorMessage_CheckDeviceAuthError);
                        return;
                    }

                    String sn = addDevicePermissionBean.getDn();
                    ArrayList<Integer> supportAuthList = addDevicePermissionBean.getSupportAuthConfig();

                    resultListener.onSuccess(sn, supportAuthList);
                } else {
                    ErrorMessage errorMessage;
                    // Token failures map to SDKIsNotInit, DN-generation and illegal-serial errors
                    // to QrCodeError, and an invalid device to DeviceNotFind. Every other code
                    // becomes CheckDeviceAuthError.
                    if (TextUtils.equals(TDResultCode.invalidTokenCode, code) || TextUtils.equals(TDResultCode.tokenExpiredCode, code)) {
                        errorMessage = ErrorMessage.ErrorMessage_SDKIsNotInit;
                    } else if (TextUtils.equals(TDResultCode.deviceGenDnErrorCode, code) || TextUtils.equals(TDResultCode.illegalSnCode, code)) {
                        errorMessage = ErrorMessage.ErrorMessage_QrCodeError;
                    } else if (TextUtils.equals(TDResultCode.invalidDeviceCode, code)) {
                        errorMessage = ErrorMessage.ErrorMessage_DeviceNotFind;
                    } else {
                        errorMessage = ErrorMessage.ErrorMessage_CheckDeviceAuthError;
                    }

                    OpenLogUtil.e("queryAddDevicePermission：" + code);

                    resultListener.onError(errorMessage);
                }
            }
        });
    }

    /**
     * Unregisters the user described by userDevice; the body is appKey plus every UserDevice
     * field, signed with the stored key and secret.
     */
    public void unRegisterUser(UserDevice userDevice, final OpenListener.Listener resultListener) {
        if (resultListener == null) {
            BCLLog.e("unRegisterUser:listener == null");
            return;
        }

        if (userDevice == null) {
            resultListener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }

        String hostUrl = LocalUtils.getHostUrl();
        if (TextUtils.isEmpty(hostUrl)) {
            OpenLogUtil.e("TextUtils.isEmpty(hostUrl)");
            resultListener.onError(ErrorMessage.ErrorMessage_InitSDKError);
            return;
        }

        String url = hostUrl + TDRequestUrl.unRegisterUserPath;

        HashMap<String, Object> params = getRequestParamByUserDevice(userDevice);

        String bodyString = getBodyStringByParams(params);
        HashMap<String, String> headers = getRequestHeader(bodyString, LocalUtils.getAppKey(), LocalUtils.getAppSecret());

        HttpUtil.post(url).setBodyString(contentType, bodyString).headers(headers).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String logText = null;
                if (e != null) {
                    logText = "unRegisterUser:" + e.getMessage();
                } else {
                    logText = "unRegisterUser:";
                }

                OpenLogUtil.e(logText);

                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_ServerError);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                TypeToken typeToken = new TypeToken<BaseBean<String>>(){};
                BaseBean<String> result = getResultObjByResponse(response, typeToken);
                if (result == null) {
                    if (resultListener != null) {
                        resultListener.onError(ErrorMessage.ErrorMessage_ServerError);
                    }
                    return;
                }

                if (TextUtils.equals(TDResultCode.okCode, result.getStatusCode())) {
                    if (resultListener != null) {
                        resultListener.onSuccess();
                    }
                } else {
                    String logText = null;
                    if (!TextUtils.isEmpty(result.getStatusMessage())) {
                        logText = "unRegisterUser:" + result.getStatusMessage();
                    } else {
                        logText = "unRegisterUser:";
                    }

                    OpenLogUtil.e(logText + result.getStatusMessage());
                    if (resultListener != null) {
                        ErrorMessage err;
                        // Only the unknown-user code gets its own error; every other code,
                        // country-not-supported included, becomes UnRegisterError.
                        if (TextUtils.equals(result.getStatusCode(), TDResultCode.userNotExistCode)) {
                            err = ErrorMessage.ErrorMessage_UserNotExist;
                        } else if (TextUtils.equals(result.getStatusCode(), TDResultCode.countryNotSupportedCode)) {
                            err = ErrorMessage.ErrorMessage_UnRegisterError;
                        } else {
                            err = ErrorMessage.ErrorMessage_UnRegisterError;
                        }

                        resultListener.onError(err);
                    }
                }
            }
        });
    }
}
