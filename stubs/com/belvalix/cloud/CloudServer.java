/*
 * Stand-in for the intercom cloud that the app talks to over HTTP, which can't be had here:
 * - the redirect server (RPS, "rps.vendor.example:8080/redirectv6"), which tells the app the
 *   gateway that serves a device MAC or a server area ("0000000000" + the area id);
 * - the gateway: login, sms_login, servers_list, rest_server, web_server, ver_check,
 *   send_two_factor_auth_code, pm_verify_code;
 * - the REST server: userconf, commconf, opendoor, get_dnd, set_dnd, feedback, undealedalarm,
 *   dealpersonalalarm, bind_bsi_lock, setcalltype, setnfcconf, setbleconf,
 *   get_face_status, delete_face, upload_face, upload_face_dynamic, send_mobile_checkcode.
 * One JDK HttpServer on 127.0.0.1, at a port chosen at start, serves all three. The app finds the
 * gateway through its own settings (the device code of the advanced login options, asked of the
 * redirect server, or the stored gateway); the redirect host written in the code stays as it is,
 * and a run points the JVM's http.proxyHost/http.proxyPort at this server to reach it.
 * It keeps in memory what it is told: accounts with their password, state, settings and devices
 * (by the host's calls), and what the app sends (do-not-disturb times, door openings, feedback,
 * alarms dealt with, BSI locks bound, call type, NFC/BLE unlock, the face registered). It
 * checks the password, the session token and the codes it sent, and refuses in the result codes
 * the app parses. The SMS and two-factor codes it "sends" are kept on the account, where a test
 * reads them as the phone or the mailbox would receive them.
 * Account state is answered as held: an expired or inactive account is refused as such.
 * The log upload (https://maintenance.vendor.example:8483/AppUploadLog, written in the app) is
 * served over HTTPS at port 8483 of the address that name has: a run points it at a loopback address
 * of its own (jdk.net.hosts.file), so that two runs at once each serve it, and makes the JVM trust
 * the certificate the build made (javax.net.ssl.trustStore).
 * Only HTTP(S) is served: SIP, the dclient link, RTSP and the H5 pages are not; every server address
 * handed to the app is this one. It has no IPv6 address, so the IPv6 fields are empty.
 */
package com.belvalix.cloud;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;

public final class CloudServer {

    /** An account of the cloud, as the host told it. */
    public static final class Account {
        public final String user;
        public final String password;
        public String displayName;
        /** Role as the cloud names it; "10" and "20" are main accounts, others are members. */
        public String role = "20";
        public String sip;
        public String sipPassword;
        public boolean active = true;
        /** False until the user has set the first-use preferences (H5 page). */
        public boolean initialised = true;
        /** Last day of service, or null for an account without an end date. */
        public LocalDate expires;
        public final List<Device> devices = new ArrayList<>();
        /** Ids of the alarms not yet dealt with; the app deals one by its id. */
        public final List<String> undealtAlarms = new ArrayList<>();
        /** BSI locks bound to the account by lock MAC: the form the app sent (ble_id, ble_pwd, mac). */
        public final Map<String, Map<String, String>> bsiLocks = new LinkedHashMap<>();
        public boolean dndEnabled;
        public String dndStart = "22:00";
        public String dndEnd = "07:00";
        public final List<String> openedDoors = new ArrayList<>();
        public final List<Map<String, String>> feedback = new ArrayList<>();
        /** The rows the app shows or hides: Subscription, Payments, Landline, Temp key. */
        public boolean showSubscription;
        public boolean showPayment;
        public boolean showLandline;
        public boolean showTempKey = true;
        /** Motion alerts of the account's devices are on. */
        public boolean motionAlert;
        /** Contact preference (setcalltype), 0 to 5. */
        public int callType;
        public boolean nfcEnabled;
        public String nfcCode = "";
        public boolean bleEnabled;
        public String bleCode = "";
        /** How the BLE unlock opens a door: "0" shake, "1" hands-free. */
        public String bleOpenDoorType = "0";
        /** A face is registered: one picture (upload_face) or all pictures of a capture. */
        public boolean faceRegistered;
        /** The mobile number that SMS codes go to, for the SMS-code login. */
        public String phone;
        /** The last code sent to the phone (send_mobile_checkcode), as the phone receives it. */
        public String lastSmsCode;
        /** Login needs a second step: a code sent to the email, checked by pm_verify_code. */
        public boolean twoFactorAuth;
        public String email;
        /** The temporary token of the last login that needs the second step. */
        public String twoFactorTempToken;
        /** The last code sent to the email (send_two_factor_auth_code). */
        public String lastTwoFactorCode;
        /** The logs the app uploaded (AppUploadLog), each "file:<file name>:<size>". */
        public final List<String> uploadedLogs = new ArrayList<>();
        /** Pictures of the face captures under way (upload_face_dynamic), by capture tag. */
        final Map<String, Set<String>> faceCaptures = new HashMap<>();
        String token;
        String authToken;

        Account(String user, String password) {
            this.user = user;
            this.password = password;
            this.displayName = user;
        }

        boolean isExpired() {
            return expires != null && LocalDate.now().isAfter(expires);
        }
    }

    /** A device of an account: a door unit ("0"/"1"), indoor monitor ("2"), access control ("50"). */
    public static final class Device {
        public final String mac;
        public final String location;
        public final String sip;
        public final String type;
        public final List<String> relays;
        public boolean online = true;
        /** The device can be armed and disarmed from the app (an indoor monitor's tile). */
        public boolean armingFunction;

        Device(String mac, String location, String sip, String type, List<String> relays) {
            this.mac = mac;
            this.location = location;
            this.sip = sip;
            this.type = type;
            this.relays = relays;
        }
    }

    /** The REST server's paths, each asked with the session token. */
    private static final Set<String> REST_PATHS = new HashSet<>(Arrays.asList("/userconf", "/commconf",
            "/opendoor", "/get_dnd", "/set_dnd", "/feedback", "/undealedalarm", "/dealpersonalalarm",
            "/bind_bsi_lock", "/setcalltype", "/setnfcconf", "/setbleconf",
            "/get_face_status", "/delete_face", "/upload_face", "/upload_face_dynamic"));

    /** The log upload server's host and port, written in the app. */
    private static final String LOG_HOST = "maintenance.vendor.example";
    public static final int LOG_PORT = 8483;

    private final HttpServer mServer;
    /** HTTPS on LOG_HOST:LOG_PORT, or null where that can't be served. */
    private final HttpsServer mLogServer;
    private final String mAddress;
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private final Gson mGson = new Gson();
    private long mNumbers;
    /** Apps older than this version are told to upgrade (ver_check). */
    public volatile int requiredAppVersion = 0;

    private CloudServer(HttpServer server, HttpsServer logServer) {
        mServer = server;
        mLogServer = logServer;
        mAddress = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        if (logServer != null) {
            logServer.createContext("/AppUploadLog", this::handle);
        }
    }

    /**
     * Starts the server on 127.0.0.1 at a free port, and the log upload server over HTTPS at
     * LOG_HOST:LOG_PORT with the JVM's default SSL context (its javax.net.ssl.keyStore holds the
     * certificate). Where the name is unknown or its port taken, this run serves no log upload.
     */
    public static CloudServer start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        HttpsServer logServer = null;
        try {
            logServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(LOG_HOST), LOG_PORT), 0);
            logServer.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (BindException | UnknownHostException e) {
            System.err.println("CloudServer: " + LOG_HOST + ":" + LOG_PORT + " can't be served (" + e
                    + "), no log upload served");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        CloudServer cloud = new CloudServer(server, logServer);
        server.start();
        if (logServer != null) {
            logServer.start();
        }
        return cloud;
    }

    public void stop() {
        mServer.stop(0);
        if (mLogServer != null) {
            mLogServer.stop(0);
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** "127.0.0.1:port", the address handed to the app for every server. */
    public String getAddress() {
        return mAddress;
    }

    public synchronized Account addAccount(String user, String password) {
        Account account = new Account(user, password);
        account.sip = String.valueOf(6000000000L + ++mNumbers);
        account.sipPassword = newToken().substring(0, 8);
        mAccounts.put(user, account);
        return account;
    }

    public synchronized Device addDevice(Account account, String mac, String location, String type,
                                         String... relays) {
        String sip = String.valueOf(7000000000L + ++mNumbers);
        Device device = new Device(mac.replace(":", "").toUpperCase(), location, sip, type,
                new ArrayList<>(Arrays.asList(relays)));
        account.devices.add(device);
        return device;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            answer = answer(path, query, exchange, body);
        } catch (RuntimeException e) {
            answer = result(-1, "bad request: " + e, null);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = mGson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String path, Map<String, String> query, HttpExchange exchange, byte[] body) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean isForm = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
        Map<String, String> form = parseForm(isForm ? new String(body, StandardCharsets.UTF_8) : null);
        switch (path) {
            case "/redirectv6":
                return redirect(query.get("mac"));
            case "/login":
                return login(query.get("user"), query.get("passwd"));
            case "/sms_login":
                return smsLogin(query.get("phone"), query.get("code"));
            case "/send_two_factor_auth_code":
                return sendTwoFactorCode(form.get("login_account"), form.get("two_factor_auth_temp_token"));
            case "/pm_verify_code":
                return verifyTwoFactorCode(mGson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class));
            case "/AppUploadLog":
                return exchange instanceof HttpsExchange ? uploadLog(exchange.getRequestHeaders().getFirst("account"),
                        exchange.getRequestHeaders().getFirst("Authorization"), parseMultipart(contentType, body)) : null;
            case "/send_mobile_checkcode":
                // Asked on the login screen, before there is a session to check.
                return sendSmsCode(form.get("MobileNumber"));
            case "/servers_list":
                return serversList(exchange.getRequestHeaders().getFirst("x-auth-token"), body);
            case "/rest_server":
                return result(0, "", restServers());
            case "/web_server":
                return result(0, "", webServers());
            case "/ver_check":
                return verCheck(query.get("ver"));
            default:
                break;
        }
        Account account = findByToken(query.get("token"));
        if (account == null && REST_PATHS.contains(path)) {
            return result(-1, "invalid token", null);
        }
        switch (path) {
            case "/userconf":
                return userConf(account);
            case "/commconf":
                return commConf(account);
            case "/setcalltype":
                return setCallType(account, form.get("calltype"));
            case "/setnfcconf":
            case "/setbleconf":
                return setUnlockConf(account, path.equals("/setnfcconf"), form.get("enable"));
            case "/get_face_status":
                return result(0, "", map("status", account.faceRegistered ? 1 : 0));
            case "/delete_face":
                return deleteFace(account);
            case "/upload_face":
            case "/upload_face_dynamic":
                return uploadFace(account, parseMultipart(contentType, body));
            case "/undealedalarm":
                return result(0, "", map("num", account.undealtAlarms.size()));
            case "/dealpersonalalarm":
                return removeRecord(account.undealtAlarms, "Deal".equals(form.get("Result")) ? form.get("ID") : null);
            case "/bind_bsi_lock":
                return bindBsiLock(account, form);
            case "/opendoor":
                return openDoor(account, form);
            case "/get_dnd":
                return result(0, "", map("status", account.dndEnabled ? 1 : 0,
                        "start_time", account.dndStart, "end_time", account.dndEnd));
            case "/set_dnd":
                return setDnd(account, form);
            case "/feedback":
                account.feedback.add(parseMultipart(contentType, body));
                return result(0, "", null);
            default:
                return null;
        }
    }

    private Object redirect(String mac) {
        // The server area picked on the login screen is asked as "0000000000" + its area id.
        if (mac != null && mac.matches("0{10}(?!00)\\d\\d")) {
            return result(0, "", map("gate_serverV4", mAddress, "gate_serverV6", ""));
        }
        for (Account account : mAccounts.values()) {
            for (Device device : account.devices) {
                if (device.mac.equalsIgnoreCase(mac)) {
                    return result(0, "", map("gate_serverV4", mAddress, "gate_serverV6", ""));
                }
            }
        }
        return result(-1, "unknown mac", null);
    }

    private Object login(String user, String passwd) {
        Account account = user == null ? null : mAccounts.get(user);
        if (account == null) {
            return result(1, "invalid user", null);
        }
        if (passwd == null || !passwd.equalsIgnoreCase(md5(md5(account.password)))) {
            return result(2, "invalid password", null);
        }
        return startSession(account);
    }

    /** The SMS-code login: the code last sent to the account's phone. */
    private Object smsLogin(String phone, String code) {
        Account account = findByPhone(phone);
        if (account == null) {
            return result(1, "invalid user", null);
        }
        if (code == null || !code.equals(account.lastSmsCode)) {
            return result(2, "invalid code", null);
        }
        return startSession(account);
    }

    /**
     * The log upload names the account by its SIP number and signs in with
     * Basic base64("smartplus:" + md5("aknms" + number)).
     */
    private Object uploadLog(String number, String authorization, Map<String, String> parts) {
        Account account = null;
        for (Account held : mAccounts.values()) {
            if (held.sip.equals(number)) {
                account = held;
            }
        }
        String expected = account == null ? null : "Basic " + Base64.getEncoder().encodeToString(
                ("smartplus:" + md5("aknms" + number)).getBytes(StandardCharsets.UTF_8));
        if (expected == null || !expected.equals(authorization)) {
            return result(-1, "unauthorized", null);
        }
        String log = parts.get("fileupload");
        if (log == null || !log.startsWith("file:")) {
            return result(-1, "no log", null);
        }
        account.uploadedLogs.add(log);
        return result(0, "", null);
    }

    private Object sendSmsCode(String number) {
        Account account = findByPhone(number);
        if (account == null) {
            return result(1, "no account has this number", null);
        }
        account.lastSmsCode = newCode();
        return result(0, "", null);
    }

    /** Answered in "code" too, which the two-factor screen reads: "0" sent, "-1" refused. */
    private Object sendTwoFactorCode(String user, String tempToken) {
        Account account = user == null ? null : mAccounts.get(user);
        if (account == null || tempToken == null || !tempToken.equals(account.twoFactorTempToken)) {
            return coded(result(-1, "invalid temporary token", null), "-1");
        }
        account.lastTwoFactorCode = newCode();
        return coded(result(0, "", null), "0");
    }

    /** The app posts {user, verify_code} as JSON; the answer holds the session as login gives it. */
    private Object verifyTwoFactorCode(Map<?, ?> request) {
        Account account = request == null ? null : mAccounts.get(request.get("user"));
        if (account == null || account.twoFactorTempToken == null) {
            return coded(result(-1, "no such login", null), "1000100004");
        }
        if (account.lastTwoFactorCode == null || !account.lastTwoFactorCode.equals(request.get("verify_code"))) {
            return coded(result(-1, "invalid code", null), "1000100007");
        }
        account.twoFactorTempToken = null;
        Map<String, Object> datas = sessionDatas(account);
        datas.putAll(sessionServers(account));
        datas.put("two_factor_auth_idcode", newToken());
        return coded(result(0, "", datas), "0");
    }

    /** A login whose credentials passed: a new session, refused if the account is expired or inactive. */
    private Object startSession(Account account) {
        account.token = newToken();
        account.authToken = newToken();
        Map<String, Object> datas = sessionDatas(account);
        // A refused login is read by another part of the app, which takes the role from "datas".
        Map<String, Object> refused = new LinkedHashMap<>(datas);
        refused.put("datas", account.role);
        if (account.isExpired()) {
            return result(3, "account expired", refused);
        }
        if (!account.active) {
            return result(4, "account not activated", refused);
        }
        if (account.twoFactorAuth) {
            account.twoFactorTempToken = newToken();
            datas.putAll(map("is_need_two_factor_auth", "1",
                    "two_factor_auth_temp_token", account.twoFactorTempToken, "email", account.email));
        }
        datas.putAll(sessionServers(account));
        return result(0, "", datas);
    }

    private Map<String, Object> sessionDatas(Account account) {
        Map<String, Object> datas = map("token", account.token, "auth_token", account.authToken,
                "role", account.role, "is_init", account.initialised ? "1" : "0");
        datas.putAll(webServers());
        return datas;
    }

    private Map<String, Object> sessionServers(Account account) {
        Map<String, Object> datas = restServers();
        datas.putAll(map("access_server", mAddress, "access_server_ipv6", "",
                "vrtsp_server", mAddress, "vrtsp_server_ipv6", "",
                "pbx_server", mAddress, "pbx_server_ipv6", "",
                "show_payment", flag(account.showPayment), "show_subscription", flag(account.showSubscription),
                "show_tempkey", flag(account.showTempKey), "have_public_dev", "0", "push_mode", "0"));
        return datas;
    }

    /**
     * The app posts {user, datas} where datas holds its password and token encrypted; the token
     * also comes in the x-auth-token header, and that is what is checked here.
     */
    private Object serversList(String token, byte[] body) {
        Map<?, ?> request = mGson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
        Account account = findByToken(token);
        Map<String, Object> inner;
        // The app names the user as it logged in: the account, or the phone of an SMS-code login.
        if (account == null || request == null || !(account.user.equals(request.get("user"))
                || request.get("user") != null && request.get("user").equals(account.phone))) {
            inner = result(-1, "invalid token", null);
        } else {
            Map<String, Object> datas = map("access_server", mAddress, "access_server_ipv6", "",
                    "vrtsp_server", mAddress, "vrtsp_server_ipv6", "",
                    "pbx_server", mAddress, "pbx_server_ipv6", "",
                    "gate_svr", mAddress, "gate_svr_ipv6", "",
                    "show_payment", flag(account.showPayment), "token", account.token);
            datas.putAll(restServers());
            datas.putAll(webServers());
            inner = result(0, "", datas);
        }
        return result(0, "", inner);
    }

    private Map<String, Object> restServers() {
        return map("rest_server", mAddress, "rest_server_ipv6", "",
                "rest_server_https", mAddress, "rest_server_https_ipv6", "");
    }

    private Map<String, Object> webServers() {
        return map("web_server", mAddress, "web_server_ipv6", "");
    }

    private Object verCheck(String ver) {
        int version = ver == null ? 0 : Integer.parseInt(ver);
        int upgrade = version < requiredAppVersion ? 1 : 0;
        return result(0, "", map("upgrade", upgrade, "force_upgrade", upgrade,
                "app_latest_version", String.valueOf(Math.max(version, requiredAppVersion))));
    }

    private Object userConf(Account account) {
        Map<String, Object> appConf = map("sip", account.sip, "display_name", account.displayName,
                "sip_server", mAddress, "sip_passwd", account.sipPassword, "uid", account.user,
                "video_res", "", "video_bitrate", "", "video_storage_time", "",
                "trans_type", "0", "codec", "0", "motion_alert", flag(account.motionAlert), "have_public_dev", "0",
                "show_landline", account.showLandline ? 1 : 0, "show_tempkey", account.showTempKey ? 1 : 0,
                "show_payment", account.showPayment ? 1 : 0, "show_subscription", account.showSubscription ? 1 : 0,
                "role", Integer.parseInt(account.role),
                "account_expire", account.isExpired() ? 1 : 0);
        if (account.expires != null) {
            appConf.put("surplus_expire_day", ChronoUnit.DAYS.between(LocalDate.now(), account.expires));
        }
        List<Object> devices = new ArrayList<>();
        for (Device device : account.devices) {
            List<Object> relays = new ArrayList<>();
            for (int i = 0; i < device.relays.size(); i++) {
                relays.add(map("relay_id", i, "door_name", device.relays.get(i),
                        "dtmf", i == 0 ? "#" : String.valueOf(i), "enable", 1, "show_home", 1, "show_talking", 1));
            }
            Map<String, Object> dev = map("mac", device.mac, "location", device.location,
                    "sip", device.sip, "dev_type", device.type, "is_public", "0",
                    "status", device.online ? 1 : 0, "arming_function", device.armingFunction ? 1 : 0,
                    "rtsp_pwd", "", "rtsp_nonce", "");
            if (!relays.isEmpty()) {
                dev.put("relay", relays);
            }
            devices.add(dev);
        }
        return result(0, "", map("app_conf", appConf, "dev_list", devices,
                "unread_msg", map("activities_num", 0)));
    }

    private Object commConf(Account account) {
        return result(0, "", map("ble", map("code", account.bleCode, "enable", flag(account.bleEnabled),
                        "opendoor_type", account.bleOpenDoorType),
                "nfc", map("code", account.nfcCode, "enable", flag(account.nfcEnabled)),
                "calltype", account.callType));
    }

    private Object setCallType(Account account, String callType) {
        if (callType == null || !callType.matches("[0-5]")) {
            return result(-1, "bad call type", null);
        }
        account.callType = Integer.parseInt(callType);
        return result(0, "", map("calltype", callType));
    }

    /** NFC or BLE unlock switched on gets a new code of its own, switched off loses it. */
    private Object setUnlockConf(Account account, boolean nfc, String enable) {
        if (!"1".equals(enable) && !"0".equals(enable)) {
            return result(-1, "bad enable", null);
        }
        boolean on = "1".equals(enable);
        String code = on ? newToken().substring(0, 16).toUpperCase() : "";
        if (nfc) {
            account.nfcEnabled = on;
            account.nfcCode = code;
            return result(0, "", map("nfccode", code));
        }
        account.bleEnabled = on;
        account.bleCode = code;
        return result(0, "", map("blecode", code, "opendoor_type", account.bleOpenDoorType));
    }

    /**
     * One picture registers the face (upload_face); a capture (upload_face_dynamic, with its tag,
     * the count of pictures "all" and this one's "index" from 1) registers it once all are in.
     */
    private Object uploadFace(Account account, Map<String, String> parts) {
        String picture = parts.get("fileupload");
        if (picture == null || !picture.startsWith("file:") || picture.endsWith(":0")) {
            return result(-1, "no picture", null);
        }
        String tag = parts.get("tag");
        if (tag == null) {
            account.faceRegistered = true;
            return result(0, "", null);
        }
        String all = parts.get("all");
        String index = parts.get("index");
        if (all == null || index == null || !all.matches("[1-9]\\d*") || !index.matches("[1-9]\\d*")
                || Integer.parseInt(index) > Integer.parseInt(all)) {
            return result(-1, "bad picture index", null);
        }
        Set<String> captured = account.faceCaptures.computeIfAbsent(tag, t -> new HashSet<>());
        captured.add(index);
        if (captured.size() == Integer.parseInt(all)) {
            account.faceCaptures.remove(tag);
            account.faceRegistered = true;
        }
        return result(0, "", null);
    }

    private Object deleteFace(Account account) {
        if (!account.faceRegistered) {
            return result(-1, "no face", null);
        }
        account.faceRegistered = false;
        account.faceCaptures.clear();
        return result(0, "", null);
    }

    private Object openDoor(Account account, Map<String, String> form) {
        String mac = form.get("mac");
        String relay = form.get("relay");
        for (Device device : account.devices) {
            if (device.mac.equalsIgnoreCase(mac) && relay != null && relay.matches("\\d+")
                    && Integer.parseInt(relay) < device.relays.size()) {
                if (!device.online) {
                    return result(-1, "device offline", null);
                }
                account.openedDoors.add(device.mac + "/" + relay);
                return result(0, "", map("is_need_wait_response", 0));
            }
        }
        return result(-1, "no such door", null);
    }

    /** An alarm dealt with: answered in "code"/"msg" too, which its caller reads. */
    private Object removeRecord(List<String> records, String id) {
        boolean removed = id != null && records.remove(id);
        Map<String, Object> answer = coded(result(removed ? 0 : -1, removed ? "" : "no such record", null),
                removed ? "0" : "-1");
        answer.put("msg", answer.get("message"));
        return answer;
    }

    private Object bindBsiLock(Account account, Map<String, String> form) {
        String mac = form.get("mac");
        if (mac == null || !mac.matches("[0-9A-Fa-f]{12}")
                || isEmpty(form.get("ble_id")) || isEmpty(form.get("ble_pwd"))) {
            return result(-1, "bad lock", null);
        }
        account.bsiLocks.put(mac.toUpperCase(), form);
        return result(0, "", null);
    }

    private Object setDnd(Account account, Map<String, String> form) {
        String start = form.get("start_time");
        String end = form.get("end_time");
        String hhmm = "([01]\\d|2[0-3]):[0-5]\\d";
        if (start == null || end == null || !start.matches(hhmm) || !end.matches(hhmm)) {
            return result(-1, "bad time", null);
        }
        account.dndEnabled = "1".equals(form.get("status"));
        account.dndStart = start;
        account.dndEnd = end;
        return result(0, "", null);
    }

    private Account findByPhone(String phone) {
        for (Account account : mAccounts.values()) {
            if (phone != null && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    private Account findByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account account : mAccounts.values()) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    private String newToken() {
        return String.format("%032x", new BigInteger(128, mRandom));
    }

    /** A six-digit code as SMS and email codes are. */
    private String newCode() {
        return String.format("%06d", mRandom.nextInt(1000000));
    }

    private static Map<String, Object> result(int result, String message, Object datas) {
        Map<String, Object> answer = map("result", result, "message", message);
        if (datas != null) {
            answer.put("datas", datas);
        }
        return answer;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** A switch as the gateway answers it, "1" or "0". */
    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /** The answer with the text code that the newer callers read beside the result. */
    private static Map<String, Object> coded(Map<String, Object> answer, String code) {
        answer.put("code", code);
        return answer;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    /** Text parts by name; a file part is kept as "file:<file name>:<size>". */
    private static Map<String, String> parseMultipart(String contentType, byte[] body) {
        Map<String, String> parts = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new IllegalArgumentException("not multipart");
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            parts.put(name.group(1), file.find() ? "file:" + file.group(1) + ":" + content.length()
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
