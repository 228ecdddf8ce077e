/*
 * Holds the fields of one session reply: an int code and timeout, the endpoint, session and token
 * strings, a single ProxyBean and a list of NatServerBean entries. Each is exposed through a
 * getter and setter without checks.
 */
package com.mobile.tdp2pprosdk.bean;

import java.util.List;

public class GetWSSessionIDBean {

    private int code;
    private int timeout;
    private String endpoint;
    private String session;
    private String token;
    private ProxyBean proxy;
    /**
     * Null until setNatserver is called. The setter keeps the given list itself, so adding to or
     * removing from that list later changes what getNatserver returns.
     */
    private List<NatServerBean> natserver;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ProxyBean getProxy() {
        return proxy;
    }

    public void setProxy(ProxyBean proxy) {
        this.proxy = proxy;
    }

    public List<NatServerBean> getNatserver() {
        return natserver;
    }

    public void setNatserver(List<NatServerBean> natserver) {
        this.natserver = natserver;
    }
}
