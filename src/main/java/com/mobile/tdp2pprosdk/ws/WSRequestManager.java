/*
 * Lazily created singleton that builds WSRequest objects on one shared OkHttpClient taken from
 * OkHttpTool. Each request gets signed API headers computed from its own URL: the app key from the
 * server manager's certificate info, a millisecond timestamp, a random six-digit nonce, the app
 * token and a SHA-256 signature. If the certificate info or URL is missing, or the URL contains no
 * "rest", the request is still created but with null headers.
 */
package com.mobile.tdp2pprosdk.ws;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.mobile.basesdk.bean.CertInfo;
import com.mobile.network.OkHttpTool;
import com.mobile.tdp2pprosdk.P2PProUtil;
import com.mobile.tdp2pprosdk.TDP2PProServerManager;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

public class WSRequestManager {

    private static volatile WSRequestManager instance;
    private OkHttpClient client;

    private WSRequestManager() {
        initOkHttpClient();
    }

    private void initOkHttpClient() {
        client = OkHttpTool.getInstance().getProOkHttpClient();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static WSRequestManager getInstance() {
        if (instance == null) {
            synchronized (WSRequestManager.class) {
                if (instance == null) {
                    instance = new WSRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Headers are built fresh on every call, so each request carries its own timestamp, nonce and
     * signature.
     */
    public WSRequest createRequest(String url, WSWebSocketListener wsWebSocketListener) {
        Headers header = getRequestHeader(url);
        return new WSRequest(client, url, wsWebSocketListener, header);
    }

    private Headers getRequestHeader(String url) {
        CertInfo certInfo = TDP2PProServerManager.getInstance().getCertInfo();
        // 这里要判定certInfo不能为空
        if (certInfo == null) {
            BCLLog.e("getRequestHeader:certInfo == null");
            return null;
        }

        if (url == null) {
            BCLLog.e("getRequestHeader:url == null");
            return null;
        }

        // 截取地址
        String[] strs = url.split("rest");
        if (strs.length < 2) {
            return null;
        }
        String path = strs[1];
        Headers headers = null;
        Headers.Builder headerBuilder = new Headers.Builder();
        String token = P2PProUtil.getAppToken();
        // certInfo cannot be null here because of the earlier return, so these fallbacks to ""
        // never apply.
        String ownerKey = certInfo != null ? certInfo.getAppKey() : "";
        String secretKey = certInfo != null ? certInfo.getAppSecret() : "";
        String timestamp = System.currentTimeMillis() + "";
        // 六位随机数 100000~999999
        String nonce = (int) (100000*(Math.random()*9.0+1)) + "";


        headerBuilder.add("API-AppKey", ownerKey);
        headerBuilder.add("API-Timestamp", timestamp);
        headerBuilder.add("API-Nonce", nonce);
        headerBuilder.add("API-Token", token);

        String contentMD5 = ConvertUtils.bytes2HexString(EncryptUtils.encryptMD5(path.getBytes(StandardCharsets.UTF_8)), false);
        // The signed string reuses the same timestamp, nonce, app key and token placed in the
        // headers, so the signature covers exactly the values sent. The app secret goes only into
        // the hash and never into a header.
        String signContent = String.format("Content=%s&AppSecret=%s&Timestamp=%s&Nonce=%s&AppKey=%s", contentMD5, secretKey, timestamp, nonce, ownerKey);
        signContent = signContent + String.format("&Token=%s", token);
        String sign = EncryptUtils.encryptSHA256ToString(signContent.getBytes(StandardCharsets.UTF_8)).toLowerCase();
        headerBuilder.add("API-Sign", sign);
        headers = headerBuilder.build();
        return headers;
    }
}
