/*
 * Persists SDK state in private SharedPreferences files. The device secret, device UUID and bind
 * flag are stored as plain values, and the MQTT connection parameters and two server descriptions
 * are stored as Gson JSON. Each getter and setter pair uses the same file name and key, so a value
 * saved by one is found by the other. A null context makes setters do nothing and getters return a
 * default. Writes use apply(), so they update memory at once and reach disk in the background.
 */
package com.mobile.tdp2pprosdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.mobile.tdp2pprosdk.bean.MqttInfo;
import com.mobile.tdp2pprosdk.bean.ProServerInfo;
import com.dranonix.bclloglibrary.core.BCLLog;

//p2p pro工具类，存储信息以及缓存用户的绑定信息、所需要的一些key值等
public class P2PProUtil {

    /**
     * One Gson instance is shared by all the JSON save and load methods.
     */
    private static Gson gson = new Gson();

    //deviceSecret
    public static String getDeviceSecret(Context context) {
        // Without a context the secret, like the UUID, reads as empty and the bind flag as false,
        // the same as when nothing has been saved.
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("DEVICE_SECRET", Context.MODE_PRIVATE);
        return sp.getString("deviceSecret", "");
    }

    public static void saveDeviceSecret(Context context, String deviceSecret) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("DEVICE_SECRET", Context.MODE_PRIVATE);
        sp.edit().putString("deviceSecret", deviceSecret).apply();
    }

    //deviceUUID
    public static String getDeviceUUID(Context context) {
        if (context == null) {
            return "";
        }
        // P2PProIotClient builds its topic names from this value, so changing this file or key
        // changes which topics it recognizes.
        SharedPreferences sp = context.getSharedPreferences("DEVICE_UUID", Context.MODE_PRIVATE);
        return sp.getString("deviceUUID", "");
    }

    public static void saveDeviceUUID(Context context, String deviceUUID) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("DEVICE_UUID", Context.MODE_PRIVATE);
        sp.edit().putString("deviceUUID", deviceUUID).apply();
    }

    //bindStatus 设备是否绑定了用户 true:设备已经被绑定
    public static boolean getBindStatus(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("BIND_STATUS", Context.MODE_PRIVATE);
        return sp.getBoolean("bindStatus", false);
    }

    public static void setBindStatus(Context context, boolean bindStatus) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("BIND_STATUS", Context.MODE_PRIVATE);
        sp.edit().putBoolean("bindStatus", bindStatus).apply();
    }

    //mqtt info 连接参数
    public static MqttInfo getMqttInfo(Context context) {
        // The fresh MqttInfo is returned only when context is null; otherwise the result is
        // whatever Gson parses from the stored JSON.
        MqttInfo mqttInfo = new MqttInfo();
        if (context == null) {
            BCLLog.e("context == null");
            return mqttInfo;
        }
        SharedPreferences sp = context.getSharedPreferences("mqtt_connect_info", Context.MODE_PRIVATE);
        String jsonMqttInfo = sp.getString("mqtt_info", "");
        return gson.fromJson(jsonMqttInfo, MqttInfo.class);
    }

    public static void saveMqttInfo(Context context, MqttInfo mqttInfo) {
        // A null mqttInfo is ignored, so stored parameters cannot be cleared through this method.
        if (context == null || mqttInfo == null) {
            BCLLog.e("context == null || mqttInfo == null");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("mqtt_connect_info", Context.MODE_PRIVATE);
        sp.edit().putString("mqtt_info", gson.toJson(mqttInfo)).apply();
    }

    /**
     * Reads the token from SPUtils' default store rather than a named file, so no context is
     * needed.
     */
    public static String getAppToken() {
        return SPUtils.getInstance().getString("appToken", "");
    }

    //mqtt服务web地址
    public static void saveMqttWebServerInfo(Context context, ProServerInfo serverInfo) {
        if (context == null || serverInfo == null) {
            BCLLog.e("context == null || serverInfo == null");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("mqtt_web_server_info", Context.MODE_PRIVATE);
        sp.edit().putString("mqtt_web_server_info", gson.toJson(serverInfo)).apply();
    }

    public static ProServerInfo getMqttWebServerInfo(Context context) {
        // As in getMqttInfo, the default object is returned only for a null context.
        ProServerInfo serverInfo = new ProServerInfo();
        if (context == null) {
            BCLLog.e("context == null");
            return serverInfo;
        }
        SharedPreferences sp = context.getSharedPreferences("mqtt_web_server_info", Context.MODE_PRIVATE);
        String mqttWebServerInfo = sp.getString("mqtt_web_server_info", "");
        return gson.fromJson(mqttWebServerInfo, ProServerInfo.class);
    }

    //中转服务器地址
    public static void saveRelayWebServerInfo(Context context, ProServerInfo serverInfo) {
        if (context == null || serverInfo == null) {
            BCLLog.e("context == null || serverInfo == null");
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("relay_web_server_info", Context.MODE_PRIVATE);
        // Kept in its own file and key, apart from the MQTT web server entry, so both can be
        // stored at once.
        sp.edit().putString("relay_web_server_info", gson.toJson(serverInfo)).apply();
    }

    public static ProServerInfo getRelayWebServerInfo(Context context) {
        ProServerInfo serverInfo = new ProServerInfo();
        if (context == null) {
            BCLLog.e("context == null");
            return serverInfo;
        }
        SharedPreferences sp = context.getSharedPreferences("relay_web_server_info", Context.MODE_PRIVATE);
        String relayWebServerInfo = sp.getString("relay_web_server_info", "");
        return gson.fromJson(relayWebServerInfo, ProServerInfo.class);
    }
}
