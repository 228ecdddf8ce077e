/*
 * Carries the full server list the client receives as JSON: access, PBX, REST, web, gate and vrtsp
 * addresses plus a platform version, each decoded by Gson into a String through its
 * @SerializedName key. Most entries come as an IPv4 and IPv6 pair, and REST also comes in plain
 * and HTTPS form, so the caller picks one field per connection type. Nothing here validates or
 * normalises the values: a key missing from the JSON leaves the field null, and an empty string is
 * stored as given.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Cloneable with no clone override, so any clone is Object's shallow copy of these String
 * references.
 */
public class ServerListBean implements Cloneable {
    @SerializedName("access_server")
    private String accessServer; // 服务器的地址
    @SerializedName("access_server_ipv6")
    private String accessServerIpv6; // 服务器的ipv6的地址
    @SerializedName("pbx_server")
    private String pbxServer; // Pbx服务器的地址
    @SerializedName("pbx_server_ipv6")
    private String pbxServerIpv6; // Pbx服务器的ipv6地址
    @SerializedName("rest_server")
    private String restServer;
    @SerializedName("rest_server_https")
    private String restServerHttps;
    @SerializedName("rest_server_ipv6")
    private String restServerIpv6;
    /**
     * The key rest_server_https_ipv6 lands in a field named restServerIpv6Https, with Ipv6 before
     * Https, while RestServerBean maps the same key to restServerHttpsIpv6; match the two beans by
     * JSON key, not by field name.
     */
    @SerializedName("rest_server_https_ipv6")
    private String restServerIpv6Https;
    /**
     * The only address here with no IPv6 or HTTPS counterpart.
     */
    @SerializedName("web_backend_server")
    private String webBackendServer;

    @SerializedName("web_server")
    private String webServer; // web服务器地址
    @SerializedName("web_server_ipv6")
    private String webServerIpv6; // web服务器的ipv6地址
    /**
     * The version is kept as a String exactly as sent; nothing here parses or compares it.
     */
    @SerializedName("platform_ver")
    private String platformVer;
    /**
     * The gate pair is read from gate_svr and gate_svr_ipv6, which are different keys from the
     * gate_srv_net_https keys in RestServerBean, so the two beans are filled from different JSON
     * fields.
     */
    @SerializedName("gate_svr")
    private String gateSvr;

    @SerializedName("gate_svr_ipv6")
    private String gateSvrIpv6;//ipv6

    /**
     * The accessors keep the lower-case v, as getvRtspServer and setvRtspServer; Gson reads and
     * writes the field directly, so renaming the accessors would not change decoding.
     */
    @SerializedName("vrtsp_server")
    private String vRtspServer;

    @SerializedName("vrtsp_server_ipv6")
    private String vRtspServerIpv6;

    @Override
    public String toString() {
        return "ServerListBean{" +
                "accessServer='" + accessServer + '\'' +
                ", accessServerIpv6='" + accessServerIpv6 + '\'' +
                ", pbxServer='" + pbxServer + '\'' +
                ", pbxServerIpv6='" + pbxServerIpv6 + '\'' +
                ", restServer='" + restServer + '\'' +
                ", restServerHttps='" + restServerHttps + '\'' +
                ", restServerIpv6='" + restServerIpv6 + '\'' +
                ", restServerIpv6Https='" + restServerIpv6Https + '\'' +
                ", vRtspServer='" + vRtspServer + '\'' +
                ", vRtspServerIpv6='" + vRtspServerIpv6 + '\'' +
                ", webServer='" + webServer + '\'' +
                ", webServerIpv6='" + webServerIpv6 + '\'' +
                ", platformVer='" + platformVer + '\'' +
                ", gateSvr='" + gateSvr + '\'' +
                ", gateSvrIpv6='" + gateSvrIpv6 + '\'' +
                '}';
    }

    /**
     * The getters and setters below only read or replace the reference with no checks, so a null
     * passed to a setter stays null.
     */
    public String getAccessServer() {
        return accessServer;
    }

    public String getAccessServerIpv6() {
        return accessServerIpv6;
    }

    public String getGateSvr() {
        return gateSvr;
    }

    public String getGateSvrIpv6() {
        return gateSvrIpv6;
    }

    public String getPbxServer() {
        return pbxServer;
    }

    public String getPbxServerIpv6() {
        return pbxServerIpv6;
    }

    public String getPlatformVer() {
        return platformVer;
    }

    public String getRestServer() {
        return restServer;
    }

    public String getRestServerHttps() {
        return restServerHttps;
    }

    public String getRestServerIpv6() {
        return restServerIpv6;
    }

    public String getRestServerIpv6Https() {
        return restServerIpv6Https;
    }

    public String getWebBackendServer() {
        return webBackendServer;
    }

    public String getWebServer() {
        return webServer;
    }

    public String getWebServerIpv6() {
        return webServerIpv6;
    }

    public String getvRtspServer() {
        return vRtspServer;
    }

    public String getvRtspServerIpv6() {
        return vRtspServerIpv6;
    }

    public void setAccessServer(String accessServer) {
        this.accessServer = accessServer;
    }

    public void setAccessServerIpv6(String accessServerIpv6) {
        this.accessServerIpv6 = accessServerIpv6;
    }

    public void setGateSvr(String gateSvr) {
        this.gateSvr = gateSvr;
    }

    public void setGateSvrIpv6(String gateSvrIpv6) {
        this.gateSvrIpv6 = gateSvrIpv6;
    }

    public void setPbxServer(String pbxServer) {
        this.pbxServer = pbxServer;
    }

    public void setPbxServerIpv6(String pbxServerIpv6) {
        this.pbxServerIpv6 = pbxServerIpv6;
    }

    public void setPlatformVer(String platformVer) {
        this.platformVer = platformVer;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public void setRestServerHttps(String restServerHttps) {
        this.restServerHttps = restServerHttps;
    }

    public void setRestServerIpv6(String restServerIpv6) {
        this.restServerIpv6 = restServerIpv6;
    }

    public void setRestServerIpv6Https(String restServerIpv6Https) {
        this.restServerIpv6Https = restServerIpv6Https;
    }

    public void setWebBackendServer(String webBackendServer) {
        this.webBackendServer = webBackendServer;
    }

    public void setWebServer(String webServer) {
        this.webServer = webServer;
    }

    public void setWebServerIpv6(String webServerIpv6) {
        this.webServerIpv6 = webServerIpv6;
    }

    public void setvRtspServer(String vRtspServer) {
        this.vRtspServer = vRtspServer;
    }

    public void setvRtspServerIpv6(String vRtspServerIpv6) {
        this.vRtspServerIpv6 = vRtspServerIpv6;
    }
}
