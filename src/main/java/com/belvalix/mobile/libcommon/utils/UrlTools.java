/*
 * Builds the URLs the app calls from server addresses stored in SharedPreferencesModel, picking
 * the IPv4 or IPv6 stored value by NetModel's current address family. REST endpoints go through
 * getRestServerRequestUrl, which fills a two-slot format with the server base and the stored app
 * token; gateway endpoints go through getGateServer and carry no token, except the server list
 * overload. RTSP live-view URLs are built on the stored streaming server, and H5 web pages on the
 * stored web server with shared query parameters, mostly returned Base64 encoded and reached
 * through getUrlByPageId. Most builders return null when a stored value or argument they need is
 * null, so callers must check the result. Nothing is cached: every call reads the stored settings
 * again, so a changed server or token takes effect on the next call.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;

import com.belvalix.mobile.libcommon.defined.H5PageIdDefine;
import com.belvalix.mobile.libcommon.data.bean.LoginRequestBean;
import com.belvalix.mobile.libcommon.model.RoleModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;

public class UrlTools {

    private static String getRestServer(){
        boolean isV4 = NetModel.getInstance().getIsIpv4();
        String restServer = isV4 ? SharedPreferencesModel.getInstance().getRestServerHttps() :
                SharedPreferencesModel.getInstance().getRestServerHttpsIPV6();
        boolean isIpServer = SystemTools.isIPAddress(restServer);
        if(isIpServer){
            restServer = isV4 ? (SharedPreferencesModel.getInstance().getRestServer()) : SharedPreferencesModel.getInstance().getRestServerIPV6() ;
        }
        // Only the value finally chosen is checked, so a null plain setting after an IP HTTPS
        // setting also ends here.
        if(restServer == null){
            Log.e("restServer is null");
            return null;
        }
        String serverType = isIpServer ? "http://%s" : "https://%s";
        return String.format(serverType, restServer);
    }

    public static String getRestServerRequestUrl(String type){
        if(type == null){
            return null;
        }
        // The token goes into the query exactly as stored, with no URL encoding.
        String token = SharedPreferencesModel.getInstance().getAppToken();
        String restServer = getRestServer();
        if(restServer == null || token == null){
            Log.e("bad restServer or token");
            return null;
        }
        return String.format(type, restServer, token);
    }

    /**
     * This getter and the ones after it only supply their path; server, scheme and token all come
     * from getRestServerRequestUrl, so they all return null together when the token or the REST
     * server is missing.
     */
    public static String getGetDndUrl(){
        String type = "%s/get_dnd?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostDndUrl(){
        String type = "%s/set_dnd?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostAlarmDealResultUrl(){
        String type = "%s/dealpersonalalarm?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostMotionReadUrl(){
        String type = "%s/setmotionread?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostCallTypeUrl(){
        String type = "%s/setcalltype?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostOpenDoorUrl(){
        String type = "%s/opendoor?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getGetUserConfUrl(){
        String type = "%s/userconf?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getGetCommonConfUrl(){
        String type = "%s/commconf?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostNfcConfUrl(){
        String type = "%s/setnfcconf?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostBleConfUrl(){
        String type = "%s/setbleconf?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostMobileCheckCodeUrl(){
        String type = "%s/send_mobile_checkcode?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostUploadFaceUrl(){
        String type = "%s/upload_face?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getGetFaceStatusUrl(){
        String type = "%s/get_face_status?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getGetDeleteFaceUrl(){
        String type = "%s/delete_face?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostUploadFaceDynamicUrl(){
        String type = "%s/upload_face_dynamic?token=%s";
        return getRestServerRequestUrl(type);
    }

    public static String getPostFeedbackUrl(){
        String type = "%s/feedback?token=%s";
        return getRestServerRequestUrl(type);
    }

    /**
     * site null: the user's own site; else the config of another site of the user.
     */
    public static String getGetUserConfUrl(String site){
        if(site == null){
            return getGetUserConfUrl();
        }
        // The site is pasted into the format string itself, so its percent signs are doubled to
        // stay literal after formatting; other characters go in unencoded. Example: site "a%b"
        // becomes "a%%b" in the format and "a%b" in the url.
        return getRestServerRequestUrl("%s/userconf/" + site.replace("%", "%%") + "?token=%s");
    }

    /**
     * server null: the REST server of the settings; else that server, e.g. a device's address.
     */
    public static String getGetFaceStatusUrl(String server){
        return getServerRequestUrl(server, "%s/get_face_status?token=%s");
    }

    public static String getGetDeleteFaceUrl(String server){
        return getServerRequestUrl(server, "%s/delete_face?token=%s");
    }

    /**
     * Same server rule as getGetFaceStatusUrl(String): an empty server means the stored REST
     * server.
     */
    public static String getGetDoorRelayStatusUrl(String server){
        return getServerRequestUrl(server, "%s/get_door_relay_status?token=%s");
    }

    /**
     * Like getRestServer: an IP address is reached over http, a host name over https.
     */
    private static String getServerRequestUrl(String server, String type){
        // Null or empty falls back to the stored REST server, which brings its own IP-or-host
        // scheme choice.
        if(SystemTools.isEmpty(server)){
            return getRestServerRequestUrl(type);
        }
        String token = SharedPreferencesModel.getInstance().getAppToken();
        if(token == null){
            Log.e("bad token");
            return null;
        }
        if(!server.contains("://")){
            server = String.format(SystemTools.isIPAddress(server) ? "http://%s" : "https://%s", server);
        }
        return String.format(type, server, token);
    }

    /**
     * These getters also differ only in path; for example getAllSiteInfo gives
     * "<base>/get_all_site?token=<token>".
     */
    public static String getGetLoginConfUrl(){
        return getRestServerRequestUrl("%s/login_conf?token=%s");
    }

    public static String getSetConfirmSwitchUrl(){
        return getRestServerRequestUrl("%s/set_confirm_switch?token=%s");
    }

    public static String getGetThirdPartyLockUrl(){
        return getRestServerRequestUrl("%s/get_third_party_lock?token=%s");
    }

    public static String getAllSiteInfo(){
        return getRestServerRequestUrl("%s/get_all_site?token=%s");
    }

    public static String getPostChangeSite(){
        return getRestServerRequestUrl("%s/change_site?token=%s");
    }

    public static String getBindBsiLockUrl(){
        return getRestServerRequestUrl("%s/bind_bsi_lock?token=%s");
    }

    public static String getMotionDetection(){
        return getRestServerRequestUrl("%s/get_motion_detection?token=%s");
    }

    public static String setMotionDetection(){
        return getRestServerRequestUrl("%s/set_motion_detection?token=%s");
    }

    public static String getPostOpenThirdPartyDoorUrl(){
        return getRestServerRequestUrl("%s/open_third_party_door?token=%s");
    }

    public static String getPostSetMsgReadUrl(){
        return getRestServerRequestUrl("%s/set_msg_read?token=%s");
    }

    public static String getGetDranonixUserConf(){
        return getRestServerRequestUrl("%s/dranonix_userconf?token=%s");
    }

    public static String getGetUserSetting(){
        return getRestServerRequestUrl("%s/get_user_setting?token=%s");
    }

    public static String getSetAlarmReminder(){
        return getRestServerRequestUrl("%s/set_alarm_reminder?token=%s");
    }

    public static String getGetAppFlagsUrl(){
        return getRestServerRequestUrl("%s/get_app_flags?token=%s");
    }

    public static String getPostDeviceAbilitiesUrl(){
        return getRestServerRequestUrl("%s/device_abilities?token=%s");
    }

    public static String getPostSetShowHoldDoorUrl(){
        return getRestServerRequestUrl("%s/set_show_hold_door?token=%s");
    }

    public static String getPostSetPackageDetectionUrl(){
        return getRestServerRequestUrl("%s/set_package_detection?token=%s");
    }

    public static String getGetUndealtAlarmCountUrl(){
        String type = "%s/undealedalarm?token=%s";
        return getRestServerRequestUrl(type);
    }

    private static String getGateServer(){
        boolean isV4 = NetModel.getInstance().getIsIpv4();
        String gateServer = isV4 ? SharedPreferencesModel.getInstance().getGateServer() : SharedPreferencesModel.getInstance().getGateServerIPV6();
        if(gateServer == null){
            return null;
        }
        return gateServer.contains("://") ? gateServer : String.format("http://%s", gateServer);
    }

    /**
     * No token is added here; the boolean overload below appends it when needed.
     */
    public static String getPostServerListUrl(){
        String gateServer = getGateServer();
        if(gateServer == null){
            Log.e("gate server is null");
            return null;
        }
        return String.format("%s/servers_list", gateServer);
    }

    /**
     * The demo account (isNoRestApi) asks the gateway without a token, every other account with
     * its token.
     */
    public static String getPostServerListUrl(boolean isNoRestApi){
        String url = getPostServerListUrl();
        // A null base url is passed back unchanged, so the failure is logged once, by the base
        // builder.
        if(isNoRestApi || url == null){
            return url;
        }
        String token = SharedPreferencesModel.getInstance().getAppToken();
        // An empty token is refused here as well as null, which is stricter than
        // getRestServerRequestUrl.
        if(SystemTools.isEmpty(token)){
            Log.e("token is null");
            return null;
        }
        return String.format("%s?token=%s", url, token);
    }

    /**
     * The api version of the gateway requests: the admin API for the property manager roles.
     */
    public static String getAdminApiByRole(){
        RoleModel role = RoleModel.getInstance();
        return (role.isPMAccount() || role.isAdmin()) ? "7.1" : "6.0";
    }

    /**
     * server is the stored gateway "host:port", with or without its scheme.
     */
    public static String getPostRefreshTokenUrl(String server){
        if(SystemTools.isEmpty(server)){
            Log.e("gate server is null");
            return null;
        }
        // Uses the server the caller passes, not getGateServer, so the refresh goes to whichever
        // gateway the caller names; the scheme rule matches getGateServer.
        String gateServer = server.contains("://") ? server : String.format("http://%s", server);
        return String.format("%s/refresh_token", gateServer);
    }

    /**
     * Gateway requests built through getGateServerRequestUrl carry no token.
     */
    public static String getPostPmVerifyCodeUrl(){
        return getGateServerRequestUrl("%s/pm_verify_code");
    }

    public static String getPostSendTwoFactorAuthenticationCodeUrl(){
        return getGateServerRequestUrl("%s/send_two_factor_auth_code");
    }

    /**
     * The version comes from PackageTools for the installed app, with phone_type fixed at 0; a
     * null context returns null with the same log text as a missing gateway.
     */
    public static String getCheckVersionUrl(Context context){
        String gateServer = getGateServer();
        if(gateServer == null || context == null){
            Log.e("gate server is null");
            return null;
        }
        return String.format("%s/ver_check?ver=%s&phone_type=0", gateServer, PackageTools.getVersion(context));
    }

    /**
     * type has one %s slot, filled with the gateway base.
     */
    private static String getGateServerRequestUrl(String type){
        String gateServer = getGateServer();
        if(gateServer == null){
            Log.e("gate server is null");
            return null;
        }
        return String.format(type, gateServer);
    }

    /**
     * Same endpoint and query shape as getCheckVersionUrl, but with a fixed ver value in place of
     * the installed version.
     */
    public static String getIsForceUpgradeUrl(){
        String gateServer = getGateServer();
        if(gateServer == null){
            Log.e("gate server is null");
            return null;
        }
        return String.format("%s/ver_check?ver=%s&phone_type=0", gateServer, "6001");
    }

    public static String getGetLoginUrl(String serverIp, String user, String password){
        String gateServer = SystemTools.isEmpty(serverIp) ? getGateServer() : String.format("http://%s", serverIp);
        if(gateServer == null || user == null || password == null){
            Log.e("gate server is null");
            return null;
        }
        return String.format("%s/login?user=%s&passwd=%s", gateServer ,user, password);
    }

    public static String getGetLoginUrl(LoginRequestBean bean){
        if(bean == null){
            return null;
        }
        // An empty server in the bean means the stored gateway, by the rule of the overload above.
        return getGetLoginUrl(bean.getServer(), bean.getUsername(), bean.getPwd());
    }

    public static String getGetLoginSmsUrl(String phone, String code, String countryCode){
        String url = getGetLoginSmsUrl(phone, code);
        // country_code is optional: a null countryCode returns the plain sms login url unchanged.
        // Example: phone "555", code "1234", countryCode "1" give
        // ".../sms_login?phone=555&code=1234&country_code=1".
        if(url == null || countryCode == null){
            return url;
        }
        return String.format("%s&country_code=%s", url, countryCode);
    }

    public static String getGetLoginSmsUrl(String phone, String code){
        String gateServer = getGateServer();
        // Any null among gateway, phone and code gives null, though the log only names the
        // gateway.
        if(gateServer == null || phone == null || code == null ){
            Log.e("gate server is null");
            return null;
        }
        return String.format("%s/sms_login?phone=%s&code=%s", gateServer, phone, code);
    }

    public static String getGetWebServerUrl(){
        String gateServer = getGateServer();
        if(gateServer == null){
            Log.e("gate server is null");
            return null;
        }
        return String.format("%s/web_server", gateServer);
    }

    /**
     * Asks the stored gateway which REST server to use; the overload below asks a gateway given by
     * the caller.
     */
    public static String getGetRestServerUrl(){
        String gateServer = getGateServer();
        if(gateServer == null){
            Log.e("gate server is null");
            return null;
        }
        return String.format("%s/rest_server", gateServer);
    }

    /**
     * gate is the gateway with its scheme, e.g. "http://host:port".
     */
    public static String getGetRestServerUrl(String gate){
        // No scheme is added here, unlike getGateServer, so gate must already include it.
        if(gate == null){
            Log.e("gate server is null");
            return null;
        }
        return String.format("%s/rest_server", gate);
    }

    /**
     * The backup redirect server that is asked when the first one does not answer.
     */
    public static String getGetAlternateRedirectUrl(String mac){
        // Only a null MAC is refused; an empty one still builds a url on the fixed host.
        if(mac == null){
            Log.e("mac is null");
            return null;
        }
        return String.format("http://rps2.vendor.example:8080/redirectv6?mac=%s",mac);
    }

    public static String getGetRedirectUrl(String mac){
        if(mac == null){
            Log.e("mac is null");
            return null;
        }
        return String.format("http://rps.vendor.example:8080/redirectv6?mac=%s",mac);
    }


    /**
     * Uses the family the caller passes, not NetModel's current one.
     */
    private static String getVrtspServer(boolean isIpv4){
        return isIpv4 ? SharedPreferencesModel.getInstance().getVrtspServer() : SharedPreferencesModel.getInstance().getVrtspServerIPV6();
    }
    public static String getLiveViewUrl(String path, boolean isIpv4){
        String url = getVrtspServer(isIpv4);
        if(url == null){
            return null;
        }
        return String.format("rtsp://%s/%s", url, path);
    }

    /**
     * The second camera of a device streams under the main camera's path plus "/1"; the url
     * already holds the address of its family (isIpv4).
     */
    public static String getAuxiliaryUrl(String url, boolean isIpv4){
        if(url == null){
            Log.e("bad params, ipv4 " + isIpv4);
            return null;
        }
        return url + "/1";
    }

    /**
     * A third-party camera's own RTSP url with its credentials put in.
     */
    public static String getThirdMonitorUrl(String user, String passwd, String url){
        // Returns url unchanged when it is null, no user is given or it has no "//", so the caller
        // can pass any camera url.
        if(url == null || SystemTools.isEmpty(user) || !url.contains("//")){
            return url;
        }
        return url.split("//")[0] + "//" + user + ":" + passwd + "@" + url.split("//")[1];
    }

    /**
     * A third-party camera bound to a door device streams through the RTSP server under the
     * device's MAC and the camera's uuid, with the device's RTSP password.
     */
    public static String getThirdMonitorBondedUrl(boolean isIpv4, String passwd, String mac, String uuid){
        String url = getLiveViewUrl(String.format("%s/%s", mac, uuid), isIpv4);
        return getLiveViewUrlByPasswd(url, passwd);
    }

    public static String getLiveViewUrlByPasswd(String url, String passwd){
        if(url == null){
            Log.e("bad params");
            return null;
        }
        if(url.contains("//")){
            return url.split("//")[0] + "//user:"+passwd+"@" + url.split("//")[1];
        }
        return null;
    }

    /**
     * Query shared by the H5 pages that take it: TOKEN, optional USERTYPE, then VERSION fixed at
     * "6.0". Only a missing token returns null; a missing user type just drops USERTYPE. Example:
     * token "t1" and user type "2" give "TOKEN=t1&USERTYPE=2&VERSION=6.0".
     */
    public static String getH5PageCommonParams(){
        String token = SharedPreferencesModel.getInstance().getAppToken();
        String userType = SharedPreferencesModel.getInstance().getUserType();
        if(SystemTools.isEmpty(token) || SystemTools.isEmpty("6.0")){
            Log.e("token/version is null");
            return null;
        }
        if(SystemTools.isEmpty(userType)){
            Log.e("userType is null, cont");
            return String.format("TOKEN=%s&VERSION=%s", token, "6.0");
        }
        return String.format("TOKEN=%s&USERTYPE=%s&VERSION=%s", token, userType, "6.0");

    }

    public static String getWebServerUrl(){
        boolean isIPV4 = NetModel.getInstance().getIsIpv4();
        String webServerUrl = isIPV4 ? SharedPreferencesModel.getInstance().getWebServer() : SharedPreferencesModel.getInstance().getWebServerIPV6();
        return webServerUrl;
    }

    /**
     * The texts of the upgrade notice, from the web server.
     */
    public static String getGetAppUpgradeInfoUrl(){
        String webServerUrl = getWebServerUrl();
        if(webServerUrl == null){
            Log.e("webServerUrl is null");
            return null;
        }
        return String.format("https://%s/app_upgrade_txt", webServerUrl);
    }

    /**
     * The texts of the login page, from the web server named by the login answer.
     */
    public static String getGetAppLoginInfoUrl(String domain){
        if(SystemTools.isEmpty(domain)){
            Log.e("domain is null");
            return null;
        }
        return String.format("https://%s/app_login_txt", domain);
    }

    /**
     * Builds the same url as getTempKeyPageUrl but is public. The whole url, not just its query,
     * is Base64 encoded by EncryptTools before it is returned.
     */
    public static String getH5PageUrlTempKey(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/TmpKey.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    /**
     * id goes unencoded into ID after the common params; this page is reached through
     * getUrlByPageId with the id in params[0].
     */
    private static String getH5PageUrlNotification(String id){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/Notification.html?%s&ID=%s", webServerUrl, params, id);
        return EncryptTools.Base64Encode(url);
    }

    private static String getH5PageUrlForgetPassword(String accountName){
        String webServerUrl = getWebServerUrl();
        if(webServerUrl == null){
            Log.e("webServerUrl is null");
            return null;
        }
        if(accountName == null) {
            accountName = "";
        }
        String url = String.format("https://%s/smartplus/ForgetPw.html?account=%s", webServerUrl,accountName);
        return EncryptTools.Base64Encode(url);
    }

    /**
     * The builders from here through getPreferencePageUrl share one pattern: web server plus
     * common params, a page under /smartplus, then Base64 of the whole url; a missing token or web
     * server gives null. The charge page also adds TYPE and INIT.
     */
    private static String getH5PageUrlLandLine(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/LandLine.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getH5PageUrlPayment(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/OrderList.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getPersonalPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/Personal.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    /**
     * Private twin of getH5PageUrlTempKey, used by getUrlByPageId for the temp key page.
     */
    private static String getTempKeyPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/TmpKey.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getDoorReleasePinPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/Pin.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getArmingAlarmLogsPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/Alarm.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getFamilyMembersPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/FamilyMember.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getSubscriptionPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/Subscription.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getHelpPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/Help.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getProtocolPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/PrivacyPolicy.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getUserAgreementPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/UserAgreement.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    private static String getChargePageUrl(String type){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        // INIT carries the stored isInit string as is; it is read before the checks and is not
        // itself checked.
        String init = SharedPreferencesModel.getInstance().isInit();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        // TYPE is the caller's value from params[0], inserted unencoded.
        String url = String.format("https://%s/smartplus/LoginOncePay.html?%s&TYPE=%s&INIT=%s", webServerUrl, params,type,init);
        return EncryptTools.Base64Encode(url);
    }

    private static String getPreferencePageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/Preferences.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    /**
     * Unlike the other page builders, this one returns the url as plain text, not Base64 encoded,
     * so callers of getUrlByPageId get both forms.
     */
    private static String getActivitiesPageUrl(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/Activities.html?%s", webServerUrl, params);
        return url;
    }

    private static String getH5PageUrlPermissionSetting(String phoneName){
        String webServerUrl = getWebServerUrl();
        if(webServerUrl == null){
            Log.e("webServerUrl is null");
            return null;
        }
        // Null and the one named value both fall back to "sys_default"; any other value goes into
        // os unchanged. This page needs no token.
        if(phoneName == null || phoneName.equals("sys_samsung")) {
            phoneName = "sys_default";
        }
        String url = String.format("https://%s/smartplus/PermissionSetting.html?os=%s", webServerUrl,phoneName);
        return EncryptTools.Base64Encode(url);
    }

    private static String getH5PageUrlContactPreference(){
        String webServerUrl = getWebServerUrl();
        String params = getH5PageCommonParams();
        if(SystemTools.isEmpty(params) || webServerUrl == null){
            Log.e("params/webServerUrl is null");
            return null;
        }
        String url = String.format("https://%s/smartplus/ContactPreference.html?%s", webServerUrl, params);
        return EncryptTools.Base64Encode(url);
    }

    public static String getAccessServerIp(){
        boolean isIPV4 = NetModel.getInstance().getIsIpv4();
        String accessServerIp = isIPV4 ? SharedPreferencesModel.getInstance().getAccessServer() : SharedPreferencesModel.getInstance().getAccessServerIPV6();
        if(accessServerIp == null){
            Log.e("bad accessServerIp");
            return null;
        }
        // "]:" is tested first because an IPv6 address has colons of its own, and splitting it at
        // ":" would keep only its first group.
        if(accessServerIp.contains("]:")){
            accessServerIp = (accessServerIp.split("]:")[0] + "]");
        }else if(accessServerIp.contains(":")){
            accessServerIp = (accessServerIp.split(":")[0]);
        }else {
            Log.e("bad server");
        }
        return accessServerIp;
    }

    public static String getAccessServerPort(){
        boolean isIPV4 = NetModel.getInstance().getIsIpv4();
        String accessServerIp = isIPV4 ? SharedPreferencesModel.getInstance().getAccessServer() : SharedPreferencesModel.getInstance().getAccessServerIPV6();
        if(accessServerIp == null){
            Log.e("bad accessServerIp");
            return null;
        }
        String port = null;
        // The family is asked of NetModel again here, so the split rule follows the current
        // family, as the setting read above does.
        if(NetModel.getInstance().getIsIpv4()){
            if(accessServerIp.contains(":")){
                port = accessServerIp.split(":")[1];
            }
        }else {
            if(accessServerIp.contains("]:")){
                port = accessServerIp.split("]:")[1];
            }
        }
        if(port == null){
            Log.e("bad accessServerIp");
            return null;
        }
        return port;
    }

    /**
     * Maps an H5 page id to its builder. Pages needing an argument take it from params[0]; with no
     * params they leave the result at "", as does an unknown id. Callers therefore get "" for a
     * missing argument or unknown id but null when a builder fails, and must check both.
     */
    public static String getUrlByPageId(int pageId, String... params){
        String url = "";
        switch (pageId){
            case H5PageIdDefine.H5_PAGE_PERMISSION_SETTING:
                if(params == null || params.length <= 0){
                    break;
                }
                url = getH5PageUrlPermissionSetting(params[0]);
                break;
            case H5PageIdDefine.H5_PAGE_CONTACT_PREFERENCE:
                url = getH5PageUrlContactPreference();
                break;
            case H5PageIdDefine.H5_PAGE_TMPKEY:
                url = getTempKeyPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_FORGET_PASSWORD:
                if(params == null || params.length <= 0){
                    break;
                }
                url = getH5PageUrlForgetPassword(params[0]);
                break;
            case H5PageIdDefine.H5_PAGE_DOOR_RELEASE_PIN_PAGE:
                url = getDoorReleasePinPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_SUBSCRIPTION:
                url = getSubscriptionPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_FAMILY_MUMBER:
                url = getFamilyMembersPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_ACTIVITIES:
                url = getActivitiesPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_HELP_PAGE:
                url = getHelpPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_USER_AGREEMENT_PAGE:
                url = getUserAgreementPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_PROTOCOL_PAGE:
                url = getProtocolPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_ARMING_ALARM_LOGS:
                url = getArmingAlarmLogsPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_PERSONAL:
                url = getPersonalPageUrl();
                break;
            case H5PageIdDefine.H5_PAGE_LANDLINE:
                url = getH5PageUrlLandLine();
                break;
            case H5PageIdDefine.H5_PAGE_NOTIFICATION:
                if(params == null || params.length <= 0){
                    break;
                }
                url = getH5PageUrlNotification(params[0]);
                break;
            case H5PageIdDefine.H5_PAGE_CHARGE_DEAL:
                if(params == null || params.length <= 0){
                    break;
                }
                url = getChargePageUrl(params[0]);
                break;
            case H5PageIdDefine.H5_PAGE_PAYMENTS:
                url = getH5PageUrlPayment();
                break;
            case H5PageIdDefine.H5_PAGE_PREFERENCE:
                url = getPreferencePageUrl();
                break;
        }
        return url;
    }

    /**
     * A fixed endpoint, independent of the stored servers, the address family and the token; it
     * never returns null.
     */
    public static String getPostReportLogUrl(){
        return "https://maintenance.vendor.example:8483/AppUploadLog";
    }

}
