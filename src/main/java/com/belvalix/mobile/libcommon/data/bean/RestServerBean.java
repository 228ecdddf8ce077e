/*
 * Holds REST and gate server addresses that Gson decodes from a JSON object, one string per
 * @SerializedName key, with plain accessors and a toString for logging. Each address comes as an
 * IPv4 and IPv6 pair, and the REST address also in plain and HTTPS form, so callers choose the
 * pair that fits their network. A key missing from the JSON leaves its field null, so every getter
 * can return null.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Declares Cloneable but does not override clone, so any clone is Object's shallow field-by-field
 * copy; all fields are immutable Strings, so a copy shares nothing that can change.
 */
public class RestServerBean implements Cloneable {
    @SerializedName("rest_server")
    private String restServer;
    @SerializedName("rest_server_ipv6")
    private String restServerIpv6;

    @SerializedName("rest_server_https")
    private String restServerHttps;
    @SerializedName("rest_server_https_ipv6")
    private String restServerHttpsIpv6;

    @SerializedName("gate_srv_net_https")
    private String gateSrvNetHttps;
    @SerializedName("gate_srv_net_ipv6_https")
    private String gateSrvNetIpv6Https;

    @Override
    public String toString() {
        // Prints every field in declaration order, and a null value appears as the text null, for
        // example restServer='null'.
        return "RestServerBean{" +
                "restServer='" + restServer + '\'' +
                ", restServerIpv6='" + restServerIpv6 + '\'' +
                ", restServerHttps='" + restServerHttps + '\'' +
                ", restServerHttpsIpv6='" + restServerHttpsIpv6 + '\'' +
                ", gateSrvNetHttps='" + gateSrvNetHttps + '\'' +
                ", gateSrvNetIpv6Https='" + gateSrvNetIpv6Https + '\'' +
                '}';
    }

    public String getGateSrvNetHttps() {
        return gateSrvNetHttps;
    }

    public String getGateSrvNetIpv6Https() {
        return gateSrvNetIpv6Https;
    }

    public String getRestServer() {
        return restServer;
    }

    public String getRestServerHttps() {
        return restServerHttps;
    }

    public String getRestServerHttpsIpv6() {
        return restServerHttpsIpv6;
    }

    public String getRestServerIpv6() {
        return restServerIpv6;
    }

    public void setGateSrvNetHttps(String gateSrvNetHttps) {
        this.gateSrvNetHttps = gateSrvNetHttps;
    }

    public void setGateSrvNetIpv6Https(String gateSrvNetIpv6Https) {
        this.gateSrvNetIpv6Https = gateSrvNetIpv6Https;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public void setRestServerHttps(String restServerHttps) {
        this.restServerHttps = restServerHttps;
    }

    public void setRestServerHttpsIpv6(String restServerHttpsIpv6) {
        this.restServerHttpsIpv6 = restServerHttpsIpv6;
    }

    public void setRestServerIpv6(String restServerIpv6) {
        this.restServerIpv6 = restServerIpv6;
    }
}
