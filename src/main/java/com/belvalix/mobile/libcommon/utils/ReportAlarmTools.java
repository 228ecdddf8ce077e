/*
 * Forwards failure reports to ReportAlarm for API, SIP, DClient, video, monitor and open-door
 * errors. Every public on*Error method follows the same order. It returns early when offline,
 * builds a map with server_ip and api, adds the app, version, account and gateway fields through
 * putCommonParams, and then needs the Application from ContextUtils before calling the matching
 * ReportAlarm method and logging. Server addresses come from SharedPreferencesModel, with IPv4 or
 * IPv6 chosen by NetModel.getIsIpv4. Instances keep no per-report state; only the static writers
 * used by getErrorInfoFromException are shared.
 */
package com.belvalix.mobile.libcommon.utils;

import android.app.Application;

import com.belvalix.mobile.erroruploadsdk.ReportAlarm;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class ReportAlarmTools {

    private static ReportAlarmTools mInstance;
    private static StringWriter mStringWriter;
    private static PrintWriter mPrintWriter;

    public static ReportAlarmTools getInstance() {
        if (mInstance == null) {
            mInstance = new ReportAlarmTools();
        }
        return mInstance;
    }

    /**
     * Callback interface for API error upload
     *
     * @param api Called api
     * @param e   Exception that occurred when the api is called,
     *            if not, pass in null
     */
    public void onAPIError(String api, Exception e) {
        // Reports raised while NetModel says the device is offline are dropped, not queued.
        if (netDisConnect()) {
            return;
        }
        String serverIp = "";// Does API bring a server address?
        String message = "";
        try {
            if (e != null) {
                // The stack trace text becomes the message. If closing the writers throws
                // IOException, it is logged and the message stays empty.
                message = getErrorInfoFromException(e);
            }
        } catch (IOException ioException) {
            Log.e("ErrorUploadSdk", "Parsing failed, the error is " + ioException.getMessage());
        }

        Map<String, Object> param = new HashMap<>();
        param.put("server_ip", serverIp);
        param.put("api", api);
        // A null or empty message is sent as "", so the "msg" key is always present.
        param.put("msg", SystemTools.isEmpty(message) ? "" : message);
        putCommonParams(param);
        Application app = ContextUtils.getApp();
        // The map is built before this check, but nothing is sent without an Application.
        if (app == null) {
            return;
        }

        ReportAlarm.getInstance().onAPIError(app, param);
        Log.e("ErrorUploadSdk", "On api error, is " + api);
    }

    /**
     * Callback interface for sip error upload
     *
     * @param errorCode
     * @param errorMessage
     */
    public void onSipError(int errorCode, String errorMessage) {
        if (netDisConnect()) {
            return;
        }
        String serverIp;
        // Picks the PBX server address that matches the current address family. An empty address
        // is sent as "".
        boolean isIpv4 = NetModel.getInstance().getIsIpv4();
        if (isIpv4) {
            serverIp = SharedPreferencesModel.getInstance().getPbxServer();
        } else {
            serverIp = SharedPreferencesModel.getInstance().getPbxServerIPV6();
        }

        Map<String, Object> param = new HashMap<>();
        param.put("server_ip", SystemTools.isEmpty(serverIp) ? "" : serverIp);
        param.put("api", "");
        putCommonParams(param);
        Application app = ContextUtils.getApp();
        if (app == null) {
            return;
        }

        // The SIP code and text go to ReportAlarm as separate arguments, not inside the map.
        ReportAlarm.getInstance().onSIPError(app, param, errorCode, errorMessage);
        Log.e("ErrorUploadSdk", "On sip error is " + errorCode);
    }

    /**
     * Callback interface for DClient error upload
     */
    public void onDClientError() {
        if (netDisConnect()) {
            return;
        }
        String serverIp;
        boolean isIpv4 = NetModel.getInstance().getIsIpv4();
        if (isIpv4) {
            // DClient errors report the access server, chosen by address family in the same way as
            // the PBX server for SIP errors.
            serverIp = SharedPreferencesModel.getInstance().getAccessServer();
        } else {
            serverIp = SharedPreferencesModel.getInstance().getAccessServerIPV6();
        }

        Map<String, Object> param = new HashMap<>();
        param.put("server_ip", SystemTools.isEmpty(serverIp) ? "" : serverIp);
        param.put("api", "");
        putCommonParams(param);

        Application app = ContextUtils.getApp();
        if (app == null) {
            return;
        }

        ReportAlarm.getInstance().onDClientError(app, param);
        Log.e("ErrorUploadSdk", "On dclient error");
    }

    /**
     * Callback interface for Video error upload
     */
    public void onVideoError() {
        if (netDisConnect()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // Video, monitor and open-door reports carry no server address and no api name.
        param.put("server_ip", "");
        param.put("api", "");
        putCommonParams(param);
        Application app = ContextUtils.getApp();
        if (app == null) {
            return;
        }

        ReportAlarm.getInstance().onVideoError(app, param);
        Log.e("ErrorUploadSdk", "On video error");
    }

    /**
     * Callback interface for Monitor error upload
     */
    public void onMonitorError() {
        if (netDisConnect()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("server_ip", "");
        param.put("api", "");
        putCommonParams(param);
        Application app = ContextUtils.getApp();
        if (app == null) {
            return;
        }

        ReportAlarm.getInstance().onMonitorError(app, param);
        Log.e("ErrorUploadSdk", "On monitor error");
    }

    /**
     * Callback interface for OpenDoor error upload
     *
     * @param errorCode
     * @param errorMessage
     */
    public void onOpenDoorError(int errorCode, String errorMessage) {
        if (netDisConnect()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("server_ip", "");
        param.put("api", "");
        putCommonParams(param);
        Application app = ContextUtils.getApp();
        if (app == null) {
            return;
        }

        ReportAlarm.getInstance().onOpenDoorError(app, param, errorCode, errorMessage);
        Log.e("ErrorUploadSdk", "On open door error is" + errorCode);
    }

    /**
     * Fills in the fields shared by every report. The app name is fixed and the version is read
     * from the Application. The account falls back to "000000000" and the gateway MAC falls back
     * to "0", so these keys are never empty.
     */
    private static void putCommonParams(Map<String, Object> param) {
        if (param == null) {
            return;
        }
        param.put("app", "smartplus");
        param.put("app_ver", PackageTools.getVersion(ContextUtils.getApp()));
        String account;
        account = AccountModel.getInstance().getUserSip();
        param.put("account", SystemTools.isEmpty(account) ? "000000000" : account);
        String mac = SharedPreferencesModel.getInstance().getGatewayMac();
        param.put("gate_server", SystemTools.isEmpty(mac) ? "0" : mac);
    }

    /**
     * Returns null for a null event or null payload. It returns "" when the payload is not a
     * CallDataWrap or its remote username is empty, and the username otherwise.
     */
    public String getRemoteNumber(MessageEvent event) {
        if (event == null || event.object == null) {
            return null;
        }

        String remoteNumber = "";
        if (event.object instanceof CallDataWrap) {
            String remoteUserName = ((CallDataWrap) event.object).getRemote_username();
            if (!SystemTools.isEmpty(remoteUserName)) {
                remoteNumber = remoteUserName;
            }
        }
        return remoteNumber;
    }

    /**
     * Excluding network disconnection scenarios
     */
    public boolean netDisConnect() {
        return !NetModel.getInstance().isConnected();
    }

    /**
     * Prints the stack trace into a StringWriter and returns its text. Any exception while
     * printing returns a fixed marker string instead. The return value is computed before the
     * finally block runs, so closing both writers and clearing the static fields does not change
     * the result. Only the declared IOException from close can escape.
     */
    public static synchronized String getErrorInfoFromException(Exception e) throws IOException {
        try {
            mStringWriter = new StringWriter();
            mPrintWriter = new PrintWriter(mStringWriter);
            e.printStackTrace(mPrintWriter);
            return mStringWriter.toString();
        } catch (Exception e2) {
            return "bad getErrorInfoFromException";
        } finally {
            if (mStringWriter != null) {
                mStringWriter.close();
                mStringWriter = null;
            }
            if (mPrintWriter != null) {
                mPrintWriter.close();
                mPrintWriter = null;
            }
        }
    }
}
