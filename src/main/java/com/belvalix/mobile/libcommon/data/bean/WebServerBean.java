/*
 * Holds the web server address pair, web_server and web_server_ipv6, as Gson-decoded strings;
 * either one is null when its key is missing, and toString prints both for logging. It is
 * Cloneable with no clone override, so any clone is a shallow copy of the two references.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class WebServerBean implements Cloneable {
    @SerializedName("web_server")
    private String webServer;
    @SerializedName("web_server_ipv6")
    private String webServerIpv6;

    @Override
    public String toString() {
        return "WebServerBean{" +
                "webServer='" + webServer + '\'' +
                ", webServerIpv6='" + webServerIpv6 + '\'' +
                '}';
    }

    public String getWebServer() {
        return webServer;
    }

    public String getWebServerIpv6() {
        return webServerIpv6;
    }

    public void setWebServer(String webServer) {
        this.webServer = webServer;
    }

    public void setWebServerIpv6(String webServerIpv6) {
        this.webServerIpv6 = webServerIpv6;
    }
}
