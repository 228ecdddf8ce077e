/*
 * Enterprise OEM variants. Each one bundles a user-agent tag, an H5 parameter value, and the
 * privacy-policy and user-agreement addresses for that variant.
 */
package com.belvalix.mobile.libcommon.defined;

public enum OemDefined {
    /**
     * Enterprise OEM configuration
     */
    FASTTELPHONE("fasttel", "fasttel",
            "https://ggw.vendor.example/global-policies/privacy-policy/smartplus.html"+"?APP="+"fasttel",
            "https://scloud.vendor.example/smartplus/UserAgreement.html"+"?APP="+"fasttel"+"&VERSION="+"%s"),

    /**
     * Azerbaijan's unique enterprise
     */
    AZERBAIJIAN("ASBJ", "azerbaijian",
            "https://azcloud.vendor.example/smartplus/PrivacyPolicy.html"+"?VERSION="+"%s",
            "https://azcloud.vendor.example/smartplus/UserAgreement.html"+"?VERSION="+"%s");


    /**
     * Arguments map in order to userAgent, h5Params, privacyPolicy and userAgreement.
     */
    OemDefined(String userAgent, String h5Params, String policy, String agreement) {
        this.userAgent = userAgent;
        this.h5Params = h5Params;
        this.privacyPolicy = policy;
        this.userAgreement = agreement;
    }

    private String userAgent;
    private String h5Params;
    private String privacyPolicy;
    private String userAgreement;

    public String getH5Params() {
        return h5Params;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    /**
     * Each enum constant exists once per process, so a setter changes the value seen by every user
     * of that constant until the process ends.
     */
    public void setH5Params(String h5Params) {
        this.h5Params = h5Params;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }
}
