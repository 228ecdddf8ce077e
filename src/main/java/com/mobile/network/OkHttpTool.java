/*
 * The OkHttp client of the P2PPro cloud requests and websockets. Once setCertInfo has given it the
 * SDK's certificates, the client shows their PKCS#12 client key (see SSLUtils); without one it is
 * a plain client.
 */
package com.mobile.network;

import com.mobile.basesdk.bean.CertInfo;
import com.mobile.mqtt.SSLUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OkHttpTool {
    /**
     * Created eagerly, so every caller shares this one instance and its cached client.
     */
    private static final OkHttpTool instance = new OkHttpTool();
    private CertInfo certInfo;
    /**
     * Built lazily by getProOkHttpClient; null means the next call builds a new one from the
     * current certInfo.
     */
    private OkHttpClient proClient;

    public static OkHttpTool getInstance() {
        return instance;
    }

    public synchronized void setCertInfo(CertInfo certInfo) {
        this.certInfo = certInfo;
        // Dropping the cache makes the next getProOkHttpClient build with the new certificates;
        // clients already handed out keep the settings they were built with.
        proClient = null;
    }

    /**
     * Both methods lock the instance, so a client is never built while certInfo is being swapped,
     * and at most one client is built after each reset.
     */
    public synchronized OkHttpClient getProOkHttpClient() {
        if (proClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .pingInterval(30, TimeUnit.SECONDS);
            if (certInfo != null) {
                try {
                    KeyManagerFactory keyManagers = SSLUtils.getKeyManagerFactory(certInfo.getP12(), certInfo.getP12Pwd());
                    // SSLUtils returns null for an empty P12, so neither that nor a null certInfo
                    // changes OkHttp's default TLS setup.
                    if (keyManagers != null) {
                        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        // A null KeyStore selects the platform's default CAs, so servers are
                        // checked by system trust and only the client key comes from the P12
                        // store.
                        trustManagers.init((KeyStore) null);
                        TrustManager[] trust = trustManagers.getTrustManagers();
                        SSLContext context = SSLContext.getInstance("TLS");
                        context.init(keyManagers.getKeyManagers(), trust, null);
                        // OkHttp needs the X509TrustManager behind the factory, taken as the first
                        // default one; a failed cast falls to the catch below.
                        builder.sslSocketFactory(context.getSocketFactory(), (X509TrustManager) trust[0]);
                    }
                } catch (Exception e) {
                    // Any failure here, such as bad Base64 or a wrong password, is only logged,
                    // and the client is built without a client key.
                    BCLLog.e("OkHttpTool:certificates not usable:" + e.getMessage());
                }
            }
            // Kept and reused until setCertInfo clears it, including after a certificate failure.
            proClient = builder.build();
        }
        return proClient;
    }
}
