/*
 * The P2PPro cloud's web API (TDP2PProServerManager's web server): the relay endpoints a player
 * streams live video, talk and playback through, a device's online state, and device service
 * calls forwarded to the device (invokeService). Every request is a POST of a JSON body, signed in
 * headers as the signalling websocket is (API-AppKey, API-Timestamp, API-Nonce, API-Token and
 * API-Sign, the SHA-256 of the path after "rest" with the app secret), and every reply is a JSON
 * object {"ret": 0 on success, "message", "content"}. Failures come back as P2PProError: the
 * reply's ret and message, or TD_HTTPS_REQUEST_ERROR when no answer came.
 */
package com.mobile.tdp2pprosdk;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.mobile.basesdk.bean.CertInfo;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.network.OkHttpTool;
import com.mobile.tdp2pprosdk.bean.P2PProError;
import com.mobile.tdp2pprosdk.bean.RelayEndpoint;
import com.mobile.tdp2pprosdk.bean.RequestVodEndpointBean;
import com.mobile.tdp2pprosdk.callback.TDProHttpCallback;
import com.mobile.tdp2pprosdk.callback.TDProInvokeServiceCallback;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class P2PProHttpClient {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final String PATH_REALPLAY_ENDPOINT = "/relayweb/rest/vision/getRealPlayEndpoint";
    public static final String PATH_TALK_ENDPOINT = "/relayweb/rest/vision/getTalkEndpoint";
    public static final String PATH_VOD_ENDPOINT = "/relayweb/rest/vision/getVodEndpoint";
    public static final String PATH_DEVICE_STATUS = "/relayweb/rest/device/getDevStatus";
    public static final String PATH_INVOKE_SERVICE = "/relayweb/rest/device/invokeService";

    private static final P2PProHttpClient instance = new P2PProHttpClient();

    public static P2PProHttpClient getInstance() {
        return instance;
    }

    /**
     * The relay endpoint of one channel's live stream; content is a RelayEndpoint
     * {params: [{relay: {errorCode, channel, stream, endpoint}}]}.
     */
    public void getRealPlayInfoWithDeviceSN(String sn, int channel, int stream, TDProHttpCallback<RelayEndpoint> callback) {
        post(PATH_REALPLAY_ENDPOINT, endpointRequest(sn, channel, stream, -1, -1), endpointReply(callback));
    }

    /**
     * The relay endpoint of a channel's two-way talk, with the phone's audio coder and rate.
     */
    public void getTalkInfoWithDeviceSN(String sn, int channel, int stream, int audioCoder, int sampleRate, TDProHttpCallback<RelayEndpoint> callback) {
        post(PATH_TALK_ENDPOINT, endpointRequest(sn, channel, stream, audioCoder, sampleRate), endpointReply(callback));
    }

    /**
     * The relay endpoint of a recording, by time or by file (the request bean as JSON).
     */
    public void getPlaybackInfoWithDeviceSN(RequestVodEndpointBean request, TDProHttpCallback<RelayEndpoint> callback) {
        post(PATH_VOD_ENDPOINT, GsonUtils.toJson(request), endpointReply(callback));
    }

    /**
     * A device's state; the callback gets the reply text, whose content is {stat: 1 online, mode:
     * the device's add mode}. fromCache asks for the server's last known state rather than a
     * fresh one.
     */
    public void getDeviceStatus(boolean fromCache, String sn, TDProInvokeServiceCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("sn", sn);
            body.put("fromCache", fromCache);
        } catch (JSONException e) {
            BCLLog.e("getDeviceStatus:" + e.getMessage());
        }
        post(PATH_DEVICE_STATUS, body.toString(), textReply(callback));
    }

    /**
     * Forwards a service call to the device (JSON {deviceSN, channel, method, type, params}); the
     * callback gets the device's reply text, {ret, content}.
     */
    public void invokeService(String param, TDProInvokeServiceCallback callback) {
        post(PATH_INVOKE_SERVICE, param, textReply(callback));
    }

    private static String endpointRequest(String sn, int channel, int stream, int audioCoder, int sampleRate) {
        JSONObject body = new JSONObject();
        try {
            JSONObject param = new JSONObject();
            param.put("channel", channel);
            param.put("stream", stream);
            if (audioCoder >= 0) {
                param.put("audioCoder", audioCoder);
                param.put("sampleRate", sampleRate);
            }
            body.put("sn", sn);
            body.put("params", new JSONArray().put(param));
        } catch (JSONException e) {
            BCLLog.e("endpointRequest:" + e.getMessage());
        }
        return body.toString();
    }

    private interface Reply {
        void onReply(JSONObject reply, String text);

        void onError(P2PProError error);
    }

    private static Reply endpointReply(final TDProHttpCallback<RelayEndpoint> callback) {
        return new Reply() {
            @Override
            public void onReply(JSONObject reply, String text) {
                JSONObject content = reply.optJSONObject("content");
                RelayEndpoint endpoint = content == null ? null : GsonUtils.fromJson(content.toString(), RelayEndpoint.class);
                if (endpoint == null) {
                    callback.onError(new P2PProError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue(), "no endpoint"));
                } else {
                    callback.onSuccess(endpoint);
                }
            }

            @Override
            public void onError(P2PProError error) {
                callback.onError(error);
            }
        };
    }

    private static Reply textReply(final TDProInvokeServiceCallback callback) {
        return new Reply() {
            @Override
            public void onReply(JSONObject reply, String text) {
                callback.onSuccess(text);
            }

            @Override
            public void onError(P2PProError error) {
                callback.onError(error);
            }
        };
    }

    private void post(String path, String body, final Reply reply) {
        String server = TDP2PProServerManager.getInstance().getWebServerUrl();
        if (server == null) {
            reply.onError(new P2PProError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue(), "no web server"));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(server + path).headers(signedHeaders(path))
                    .post(RequestBody.create(JSON_TYPE, body == null ? "{}" : body)).build();
        } catch (IllegalArgumentException e) {
            reply.onError(new P2PProError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue(), e.getMessage()));
            return;
        }
        OkHttpTool.getInstance().getProOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply.onError(new P2PProError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue(), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    reply.onError(new P2PProError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue(),
                            "HTTP " + response.code() + ": " + text));
                    return;
                }
                int ret = json.optInt("ret", -1);
                if (ret != 0) {
                    reply.onError(new P2PProError(ret, json.optString("message")));
                } else {
                    reply.onReply(json, text);
                }
            }
        });
    }

    private static okhttp3.Headers signedHeaders(String path) {
        CertInfo certInfo = TDP2PProServerManager.getInstance().getCertInfo();
        String appKey = certInfo == null || certInfo.getAppKey() == null ? "" : certInfo.getAppKey();
        String appSecret = certInfo == null || certInfo.getAppSecret() == null ? "" : certInfo.getAppSecret();
        String token = P2PProUtil.getAppToken();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = String.valueOf((int) (100000 * (Math.random() * 9.0 + 1)));
        String[] parts = path.split("rest", 2);
        String signed = parts.length < 2 ? path : parts[1];
        String contentMD5 = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(signed.getBytes(StandardCharsets.UTF_8)), false);
        String signContent = String.format("Content=%s&AppSecret=%s&Timestamp=%s&Nonce=%s&AppKey=%s&Token=%s",
                contentMD5, appSecret, timestamp, nonce, appKey, token);
        return new okhttp3.Headers.Builder()
                .add("API-AppKey", appKey)
                .add("API-Timestamp", timestamp)
                .add("API-Nonce", nonce)
                .add("API-Token", token)
                .add("API-Sign", EncryptUtils.encryptSHA256ToString(signContent.getBytes(StandardCharsets.UTF_8)).toLowerCase())
                .build();
    }
}
