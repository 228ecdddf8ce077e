/*
 * Holds what a login response carries: server addresses for access, REST, web, pbx and vrtsp, most
 * with a plain field and an Ipv6 field, plus several tokens, two-factor fields and a redirect
 * flag. Every value, flags included, is a String, so callers compare text rather than numbers.
 * Getters and setters only store and return values; nothing here checks them, combines them or
 * chooses between a plain address and its Ipv6 twin.
 */
package com.belvalix.mobile.libcommon.data.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class LoginBean {

    @SerializedName(value =  "access_server")
    private String accessServer;
    @SerializedName(value =  "access_server_ipv6")
    private String accessServerIpv6;
    /**
     * auth_token, refresh_token, token and two_factor_auth_temp_token are separate fields, each
     * filled from its own key; none is derived from another.
     */
    @SerializedName(value =  "auth_token")
    private String authToken;
    @SerializedName(value =  "email")
    private String email;
    /**
     * Named isTwoFactorAuth but read from "is_need_two_factor_auth"; it holds text, not a boolean.
     */
    @SerializedName(value =  "is_need_two_factor_auth")
    private String isTwoFactorAuth;
    @SerializedName(value =  "pbx_server")
    private String pbxServer;
    @SerializedName(value =  "pbx_server_ipv6")
    private String pbxServerIpv6;
    @SerializedName(value =  "platform_ver")
    private String platformVer;
    /**
     * The JSON key is "two_factor_auth_idcode" while the field and its accessors carry a Pm
     * prefix.
     */
    @SerializedName(value =  "two_factor_auth_idcode")
    private String pmTwoFactorAuthIdCode;
    @SerializedName(value =  "redirect_cloud_word_key")
    private String redirectCloudWordKey;
    @SerializedName(value =  "refresh_token")
    private String refreshToken;
    @SerializedName(value =  "rest_server")
    private String restServer;
    /**
     * REST addresses come in four independent variants: plain and https, each with an Ipv6 twin.
     */
    @SerializedName(value =  "rest_server_https")
    private String restServerHttps;
    @SerializedName(value =  "rest_server_https_ipv6")
    private String restServerHttpsIpv6;
    @SerializedName(value =  "rest_server_ipv6")
    private String restServerIpv6;
    private String token;
    /**
     * Kept as a String, so any numeric use needs the caller to parse it.
     */
    @SerializedName(value =  "token_valid")
    private String tokenValid;
    @SerializedName(value =  "two_factor_auth_temp_token")
    private String twoFactorAuthTempToken;
    /**
     * Field and accessor names spell vrstp while the JSON keys spell vrtsp; only the annotation
     * string decides which key is read.
     */
    @SerializedName(value =  "vrtsp_server")
    private String vrstpServer;
    @SerializedName(value =  "vrtsp_server_ipv6")
    private String vrstpServerIpv6;
    /**
     * webBackendServer has no Ipv6 twin, unlike webServer below.
     */
    @SerializedName(value =  "web_backend_server")
    private String webBackendServer;

    @SerializedName(value =  "web_server")
    private String webServer;
    @SerializedName(value =  "web_server_ipv6")
    private String webServerIpv6;

    /**
     * Starts as "0", so when Gson builds the object through the no-argument constructor and the
     * response has no "is_need_redirect" key, getIsNeedRedirect still returns "0"; an explicit
     * JSON null replaces it with null.
     */
    @SerializedName(value =  "is_need_redirect")
    private String isNeedRedirect = "0";

    /**
     * Lists server addresses, flags and email but none of token, auth_token, refresh_token,
     * two_factor_auth_temp_token or two_factor_auth_idcode, so logging this output shows no token
     * values. Labels use the JSON key spellings, such as vrtsp_server, rather than the field
     * names.
     */
    @NonNull
    @Override
    public String toString() {
        return "LoginBean{" +
                "access_server='" + accessServer + '\'' +
                ", access_server_ipv6='" + accessServerIpv6 + '\'' +
                ", rest_server='" + restServer + '\'' +
                ", rest_server_ipv6='" + restServerIpv6 + '\'' +
                ", rest_server_https='" + restServerHttps + '\'' +
                ", rest_server_https_ipv6='" + restServerHttpsIpv6 + '\'' +
                ", platform_ver='" + platformVer + '\'' +
                ", web_server='" + webServer + '\'' +
                ", web_server_ipv6='" + webServerIpv6 + '\'' +
                ", vrtsp_server='" + vrstpServer + '\'' +
                ", vrtsp_server_ipv6='" + vrstpServerIpv6 + '\'' +
                ", pbx_server='" + pbxServer + '\'' +
                ", pbx_server_ipv6='" + pbxServerIpv6 + '\'' +
                ", token_valid='" + tokenValid + '\'' +
                ", is_need_two_factor_auth='" + isTwoFactorAuth + '\'' +
                ", email='" + email + '\'' +
                ", is_need_redirect='" + isNeedRedirect + '\'' +
                ", web_backend_server='" + webBackendServer + '\'' +
                ", redirect_cloud_word_key='" + redirectCloudWordKey + '\'' +
                '}';
    }

    public String getAccessServer() {
        return accessServer;
    }

    public String getAccessServerIpv6() {
        return accessServerIpv6;
    }

    /**
     * Returns null when the response carried no "auth_token".
     */
    public String getAuthToken() {
        return authToken;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the stored string, "0" unless a response or a setter changed it.
     */
    public String getIsNeedRedirect() {
        return isNeedRedirect;
    }

    public String getIsTwoFactorAuth() {
        return isTwoFactorAuth;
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

    public String getPmTwoFactorAuthIdCode() {
        return pmTwoFactorAuthIdCode;
    }

    public String getRedirectCloudWordKey() {
        return redirectCloudWordKey;
    }

    public String getRefreshToken() {
        return refreshToken;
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

    public String getToken() {
        return token;
    }

    public String getTokenValid() {
        return tokenValid;
    }

    public String getTwoFactorAuthTempToken() {
        return twoFactorAuthTempToken;
    }

    public String getVrstpServer() {
        return vrstpServer;
    }

    public String getVrstpServerIpv6() {
        return vrstpServerIpv6;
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

    public void setAccessServer(String accessServer) {
        this.accessServer = accessServer;
    }

    public void setAccessServerIpv6(String accessServerIpv6) {
        this.accessServerIpv6 = accessServerIpv6;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Accepts any string, null included; getIsNeedRedirect then returns it unchanged.
     */
    public void setIsNeedRedirect(String isNeedRedirect) {
        this.isNeedRedirect = isNeedRedirect;
    }

    public void setIsTwoFactorAuth(String isTwoFactorAuth) {
        this.isTwoFactorAuth = isTwoFactorAuth;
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

    public void setPmTwoFactorAuthIdCode(String pmTwoFactorAuthIdCode) {
        this.pmTwoFactorAuthIdCode = pmTwoFactorAuthIdCode;
    }

    public void setRedirectCloudWordKey(String redirectCloudWordKey) {
        this.redirectCloudWordKey = redirectCloudWordKey;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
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

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenValid(String tokenValid) {
        this.tokenValid = tokenValid;
    }

    public void setTwoFactorAuthTempToken(String twoFactorAuthTempToken) {
        this.twoFactorAuthTempToken = twoFactorAuthTempToken;
    }

    public void setVrstpServer(String vrstpServer) {
        this.vrstpServer = vrstpServer;
    }

    public void setVrstpServerIpv6(String vrstpServerIpv6) {
        this.vrstpServerIpv6 = vrstpServerIpv6;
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
}
