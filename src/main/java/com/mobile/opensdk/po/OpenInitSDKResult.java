/*
 * Holds the values returned by SDK initialization: supported auth configs and product key lists, a
 * token and web host, product and soft type codes, stun and relay limits for the ali and pro
 * sides, an init version, permissions, several strings and a Wi-Fi add flag. Every field is
 * private with a plain getter and setter and no checks; lists are stored and returned as given, so
 * the caller and this object share them.
 */
package com.mobile.opensdk.po;

import java.util.List;

public class OpenInitSDKResult {
    /**
     * Auth config codes as integers, the same name and element type as in AddDevicePermissionBean,
     * though typed here as List rather than ArrayList.
     */
    private List<Integer> supportAuthConfig;

    /**
     * 支持的 product key 列表
     */
    private List<ProductKey> supportPKList;

    /**
     * 新版支持的 product key 列表
     */
    private List<ProductKey> supportNewPKList;

    /**
     * token
     */
    private String token;

    /**
     * web host
     */
    private String proWebHost;

    /**
     * 产品类型
     */
    private int productType;

    /**
     * stun 数量限制
     */
    private int aliStunLimit;

    /**
     * relay 数量限制
     */
    private int aliRelayLimit;

    /**
     * stun 数量限制
     */
    private int proStunLimit;

    /**
     * relay 数量限制
     */
    private int proRelayLimit;

    /**
     * 版本标识
     */
    private int softType;

    /**
     * 初始化版本号
     */
    private int initVersion;

    /**
     * 权限
     */
    private String permissions;

    /**
     * Like aliAppKey, aliAppSecret and appSuffix, this string is stored and returned unchanged and
     * reads null when unset.
     */
    private String proNeedInfo;

    private String aliAppKey;

    private String aliAppSecret;

    /**
     * 是否支持添加 Wi-Fi 设备
     */
    private boolean addWifiDevice;

    private String appSuffix;

    /**
     * Named get rather than is; reads false until setAddWifiDevice(true) is called.
     */
    public boolean getAddWifiDevice() {
        return addWifiDevice;
    }

    public String getAliAppKey() {
        return aliAppKey;
    }

    public String getAliAppSecret() {
        return aliAppSecret;
    }

    /**
     * This and the other stun and relay limits read 0 until set, and no range is enforced, so any
     * int, even negative, is kept as given.
     */
    public int getAliRelayLimit() {
        return aliRelayLimit;
    }

    public int getAliStunLimit() {
        return aliStunLimit;
    }

    public String getAppSuffix() {
        return appSuffix;
    }

    public int getInitVersion() {
        return initVersion;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getProNeedInfo() {
        return proNeedInfo;
    }

    public int getProRelayLimit() {
        return proRelayLimit;
    }

    public int getProStunLimit() {
        return proStunLimit;
    }

    public String getProWebHost() {
        return proWebHost;
    }

    public int getProductType() {
        return productType;
    }

    public int getSoftType() {
        return softType;
    }

    public List<Integer> getSupportAuthConfig() {
        return supportAuthConfig;
    }

    /**
     * Returns the stored list itself, or null if never set; changes made through it show in this
     * object.
     */
    public List<ProductKey> getSupportNewPKList() {
        return supportNewPKList;
    }

    public List<ProductKey> getSupportPKList() {
        return supportPKList;
    }

    public String getToken() {
        return token;
    }

    public void setAddWifiDevice(boolean addWifiDevice) {
        this.addWifiDevice = addWifiDevice;
    }

    public void setAliAppKey(String aliAppKey) {
        this.aliAppKey = aliAppKey;
    }

    public void setAliAppSecret(String aliAppSecret) {
        this.aliAppSecret = aliAppSecret;
    }

    public void setAliRelayLimit(int aliRelayLimit) {
        this.aliRelayLimit = aliRelayLimit;
    }

    public void setAliStunLimit(int aliStunLimit) {
        this.aliStunLimit = aliStunLimit;
    }

    public void setAppSuffix(String appSuffix) {
        this.appSuffix = appSuffix;
    }

    /**
     * Stores any int, with no comparison against an earlier version.
     */
    public void setInitVersion(int initVersion) {
        this.initVersion = initVersion;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public void setProNeedInfo(String proNeedInfo) {
        this.proNeedInfo = proNeedInfo;
    }

    public void setProRelayLimit(int proRelayLimit) {
        this.proRelayLimit = proRelayLimit;
    }

    public void setProStunLimit(int proStunLimit) {
        this.proStunLimit = proStunLimit;
    }

    public void setProWebHost(String proWebHost) {
        this.proWebHost = proWebHost;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSoftType(int softType) {
        this.softType = softType;
    }

    /**
     * Keeps the caller's list reference; null is accepted and later returned as is.
     */
    public void setSupportAuthConfig(List<Integer> supportAuthConfig) {
        this.supportAuthConfig = supportAuthConfig;
    }

    public void setSupportNewPKList(List<ProductKey> supportNewPKList) {
        this.supportNewPKList = supportNewPKList;
    }

    public void setSupportPKList(List<ProductKey> supportPKList) {
        this.supportPKList = supportPKList;
    }

    /**
     * Replaces the token outright; null is accepted.
     */
    public void setToken(String token) {
        this.token = token;
    }

}
