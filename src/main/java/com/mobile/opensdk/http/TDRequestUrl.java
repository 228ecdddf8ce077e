/*
 * Request paths for TDRequestModel: getServerInfoPath is joined to baseUrl, and every other path
 * is joined to the host URL that LocalUtils stores.
 */
package com.mobile.opensdk.http;

public class TDRequestUrl {
    public final static String baseUrl = "https://sdk-server.example:9000";
    public final static String getServerInfoPath = "/api/opensdk/getServerInfo";
    public final static String checkAppInfoPath = "/api/opensdk/checkAppInfo";
    public final static String checkDeviceInfoPath = "/api/opensdk/checkDeviceInfo";
    public final static String checkAppUserInfoPath = "/api/appuser/checkAppUserInfo";
    public final static String unRegisterUserPath = "/api/appuser/unRegisterUser";
}
