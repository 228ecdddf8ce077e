/*
 * Groups security credentials as strings: the p12 certificate file with its password, a
 * certificate, the DER client certificate and key, and the application key and secret. It only
 * stores values set and read through the accessors. Without a serialVersionUID the JVM derives one
 * from the class shape, so adding or removing fields breaks reading older serialized copies.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * 安全证书信息
 */
public class CertInfo implements Serializable {

    /**
     * 安全证书文件
     */
    private String p12;
    /**
     * Password for the p12 content, kept as a plain String like the other fields.
     */
    private String p12Pwd;
    private String cert;

    /**
     * 应用的appkey
     */
    private String appKey;
    /**
     * 应用的appsecret
     */
    private String appSecret;

    /**
     * Held as Strings; how the DER bytes are turned into text depends on whoever calls the
     * setters.
     */
    private String clientCertDer;
    private String clientKeyDer;

    /**
     * Prints every field in full, including p12Pwd, appSecret and clientKeyDer, so the output
     * carries those values wherever it is logged.
     */
    @Override
    public String toString() {
        return "CertInfo{" +
                "p12='" + p12 + '\'' +
                ", p12Pwd='" + p12Pwd + '\'' +
                ", cert='" + cert + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", clientCertDer='" + clientCertDer + '\'' +
                ", clientKeyDer='" + clientKeyDer + '\'' +
                '}';
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getCert() {
        return cert;
    }

    public String getClientCertDer() {
        return clientCertDer;
    }

    public String getClientKeyDer() {
        return clientKeyDer;
    }

    public String getP12() {
        return p12;
    }

    public String getP12Pwd() {
        return p12Pwd;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setClientCertDer(String clientCertDer) {
        this.clientCertDer = clientCertDer;
    }

    public void setClientKeyDer(String clientKeyDer) {
        this.clientKeyDer = clientKeyDer;
    }

    public void setP12(String p12) {
        this.p12 = p12;
    }

    public void setP12Pwd(String p12Pwd) {
        this.p12Pwd = p12Pwd;
    }
}
