package com.mobile.opensdk.util;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi helpers of the device provisioning flow: the connected network's name, and joining or
 * leaving a device's access point (the API before Android 10).
 */
public class WifiSupportUtil {

    public interface CallBack {
        void connnectResult(boolean connectSuccess);
    }

    private static WifiManager wifiManager(Application application) {
        return (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The SSID of the connected network without quotes, or "" when there is none.
     */
    public static String getWIFIName(Application application) {
        WifiManager manager = application == null ? null : wifiManager(application);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }

    @SuppressWarnings("deprecation")
    public static void connectWifiApByNameAndPwd(Application application, String ssid, String password, CallBack callBack) {
        WifiManager manager = application == null ? null : wifiManager(application);
        boolean success = false;
        if (manager != null) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            if (password == null || password.isEmpty()) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + password + "\"";
            }
            int networkId = manager.addNetwork(config);
            success = networkId != -1 && manager.enableNetwork(networkId, true);
        }
        if (callBack != null) {
            callBack.connnectResult(success);
        }
    }

    @SuppressWarnings("deprecation")
    public static void disConnectWifi(Application application, String ssid) {
        WifiManager manager = application == null ? null : wifiManager(application);
        if (manager == null) {
            return;
        }
        WifiInfo info = manager.getConnectionInfo();
        if (info != null && info.getSSID() != null && info.getSSID().replace("\"", "").equals(ssid)) {
            manager.disableNetwork(info.getNetworkId());
            manager.disconnect();
        }
    }
}
