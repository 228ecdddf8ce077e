/*
 * Collects login request inputs: username, password, id code, server, country code, a review flag
 * and a map of headers. It has no serialization annotations and no checks, so each value is stored
 * and returned exactly as set.
 */
package com.belvalix.mobile.libcommon.data.bean;

import java.util.Map;

public class LoginRequestBean {

    private String username;
    private String idCode;
    private boolean isReview;
    private String server;
    private String pwd;
    private String countryCode;
    /**
     * The setter keeps the caller's map itself, not a copy, so later changes to that map show
     * through getHeaders.
     */
    private Map<String , String> headers;

    public String getCountryCode() {
        return countryCode;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getPwd() {
        return pwd;
    }

    public String getServer() {
        return server;
    }

    public String getUsername() {
        return username;
    }

    public boolean isReview() {
        return isReview;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Writes the isReview field; the matching getter follows the boolean is-prefix as isReview().
     */
    public void setReview(boolean review) {
        isReview = review;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
