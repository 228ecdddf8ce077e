/*
 * Where the P2PPro cloud is: the web server the open platform's init reply names
 * (proWebHost, "host:port", https unless it names its own scheme), which the relay and device
 * requests of P2PProHttpClient and the NAT signalling websocket go to, and the SDK's certificates
 * that their requests are signed with. OpenSDKManager sets both up by reflection at init.
 */
package com.mobile.tdp2pprosdk;

import android.content.Context;

import com.mobile.basesdk.bean.CertInfo;
import com.mobile.tdp2pprosdk.ws.WSStartNatServerRequest;

public class TDP2PProServerManager {
    private static final TDP2PProServerManager instance = new TDP2PProServerManager();
    private volatile String webServerUrl;
    private volatile CertInfo certInfo;

    public static TDP2PProServerManager getInstance() {
        return instance;
    }

    /**
     * Keeps the web server's address and points the NAT signalling websocket at the same host and
     * port.
     */
    public void setWebServerUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        webServerUrl = url.contains("://") ? url : "https://" + url;
        String hostPort = webServerUrl.substring(webServerUrl.indexOf("://") + 3);
        int slash = hostPort.indexOf('/');
        if (slash >= 0) {
            hostPort = hostPort.substring(0, slash);
        }
        int colon = hostPort.lastIndexOf(':');
        WSStartNatServerRequest.WS_SERVER_HOST = colon >= 0 ? hostPort.substring(0, colon) : hostPort;
        WSStartNatServerRequest.WS_SERVER_PORT = colon >= 0 ? hostPort.substring(colon) : "";
    }

    public String getWebServerUrl() {
        return webServerUrl;
    }

    /**
     * Keeps the certificates; the signed request headers need an app key and secret, so missing
     * ones become empty.
     */
    public void initP2PProSDK(Context context, CertInfo certInfo) {
        if (certInfo != null) {
            if (certInfo.getAppKey() == null) {
                certInfo.setAppKey("");
            }
            if (certInfo.getAppSecret() == null) {
                certInfo.setAppSecret("");
            }
        }
        this.certInfo = certInfo;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }
}
