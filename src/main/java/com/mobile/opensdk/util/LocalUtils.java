/*
 * What the SDK keeps between runs about the open platform: the app's key and secret, the country
 * and token of the last init, the server addresses, the init reply's settings (product keys,
 * permissions, limits, version) and the certificate info. Everything lives in one
 * SharedPreferences store, so a later start finds it (OpenSDKManager.initSDK then skips fetching
 * the server address again).
 */
package com.mobile.opensdk.util;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.opensdk.po.PoVideoLimit;
import com.mobile.opensdk.po.ProductKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalUtils {
    private static final String SP_NAME = "opensdk_local";

    private static SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }

    /**
     * True when a token was stored by an init with this same app key, app secret and country,
     * so it can be used again.
     */
    public static boolean checkTokenInvalid(String appKey, String appSecret, String countryCode) {
        String token = getToken();
        return token != null && !token.isEmpty()
                && equal(appKey, getAppKey()) && equal(appSecret, getAppSecret())
                && equal(countryCode, sp().getString("countryCode", null));
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String getAppKey() {
        return sp().getString("appKey", "");
    }

    public static void setAppKey(String appKey) {
        sp().put("appKey", appKey == null ? "" : appKey);
    }

    public static String getAppSecret() {
        return sp().getString("appSecret", "");
    }

    public static void setAppSecret(String appSecret) {
        sp().put("appSecret", appSecret == null ? "" : appSecret);
    }

    public static void setCountryCode(String countryCode) {
        sp().put("countryCode", countryCode == null ? "" : countryCode);
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void setToken(String token) {
        sp().put("token", token == null ? "" : token);
    }

    public static String getHostUrl() {
        return sp().getString("hostUrl", "");
    }

    public static void setHostUrl(String hostUrl) {
        sp().put("hostUrl", hostUrl == null ? "" : hostUrl);
    }

    public static String getProWebHost() {
        return sp().getString("proWebHost", "");
    }

    public static void setProWebHost(String proWebHost) {
        sp().put("proWebHost", proWebHost == null ? "" : proWebHost);
    }

    public static String getAppSuffix() {
        return sp().getString("appSuffix", "");
    }

    public static void setAppSuffix(String appSuffix) {
        sp().put("appSuffix", appSuffix == null ? "" : appSuffix);
    }

    public static String getAliAppKey() {
        return sp().getString("aliAppKey", "");
    }

    public static void setAliAppKey(String aliAppKey) {
        sp().put("aliAppKey", aliAppKey == null ? "" : aliAppKey);
    }

    public static String getAliAppSecret() {
        return sp().getString("aliAppSecret", "");
    }

    public static void setAliAppSecret(String aliAppSecret) {
        sp().put("aliAppSecret", aliAppSecret == null ? "" : aliAppSecret);
    }

    public static int getInitVersion() {
        return sp().getInt("initVersion", 0);
    }

    public static void setInitVersion(int initVersion) {
        sp().put("initVersion", initVersion);
    }

    public static int getSoftType() {
        return sp().getInt("softType", 0);
    }

    public static void setSoftType(int softType) {
        sp().put("softType", softType);
    }

    public static void setProductType(int productType) {
        sp().put("productType", productType);
    }

    public static boolean getAddWifiDevice() {
        return sp().getBoolean("addWifiDevice", false);
    }

    public static void setAddWifiDevice(boolean addWifiDevice) {
        sp().put("addWifiDevice", addWifiDevice);
    }

    /**
     * The init reply's permission list: the EEnum.PermissionType names, comma separated.
     */
    public static void setPermissions(String permissions) {
        sp().put("permissions", permissions == null ? "" : permissions);
    }

    public static List<String> getPermissions() {
        List<String> permissions = new ArrayList<>();
        for (String permission : Arrays.asList(sp().getString("permissions", "").split(","))) {
            if (!permission.trim().isEmpty()) {
                permissions.add(permission.trim());
            }
        }
        return permissions;
    }

    public static void setPKList(List<ProductKey> pkList) {
        sp().put("pkList", GsonUtils.toJson(pkList));
    }

    public static List<ProductKey> getPKList() {
        return GsonUtils.fromJson(sp().getString("pkList", "[]"), new TypeToken<List<ProductKey>>() {
        }.getType());
    }

    public static void setNewPKList(List<ProductKey> pkList) {
        sp().put("newPKList", GsonUtils.toJson(pkList));
    }

    public static List<ProductKey> getNewPKList() {
        return GsonUtils.fromJson(sp().getString("newPKList", "[]"), new TypeToken<List<ProductKey>>() {
        }.getType());
    }

    public static void setSupportAuthConfig(List<Integer> authConfig) {
        sp().put("supportAuthConfig", GsonUtils.toJson(authConfig));
    }

    public static void saveVideoLimitInfo(PoVideoLimit videoLimit) {
        sp().put("videoLimit", GsonUtils.toJson(videoLimit));
    }

    /**
     * The stored limits; all 0 (no limit) when none were stored.
     */
    public static PoVideoLimit getVideoLimitInfo() {
        PoVideoLimit videoLimit = GsonUtils.fromJson(sp().getString("videoLimit", "{}"), PoVideoLimit.class);
        return videoLimit == null ? new PoVideoLimit() : videoLimit;
    }

    /**
     * The init reply's certificate info (proNeedInfo), which the certificates are read from.
     */
    public static void saveCertInfo(String certInfo) {
        sp().put("certInfo", certInfo == null ? "" : certInfo);
    }

    public static String getCertInfo() {
        return sp().getString("certInfo", "");
    }
}
