/*
 * Network state for the players and devices: whether a network is connected, and listeners told
 * when it comes (with its type) or goes, through the connectivity broadcast.
 */
package com.mobile.wiget.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_UNKNOWN, NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    /**
     * One receiver per listener: the keys block a second registration and let unregister find the
     * receiver, and both methods that touch the map are synchronized.
     */
    private static final Map<OnNetworkStatusChangedListener, BroadcastReceiver> receivers = new HashMap<>();

    /**
     * A null context or a missing ConnectivityManager gives null, which both callers treat as no
     * network.
     */
    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetworkInfo(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Package-private. Only a connected network gets a type: TYPE_WIFI maps to NETWORK_WIFI, and
     * any type other than Wi-Fi, mobile and Ethernet maps to NETWORK_UNKNOWN.
     */
    @SuppressWarnings("deprecation")
    static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    @SuppressWarnings("deprecation")
    public static synchronized void registerNetworkStatusChangedListener(final OnNetworkStatusChangedListener listener, Application application) {
        // Null arguments and an already registered listener are ignored silently, so a second call
        // cannot add a second receiver.
        if (listener == null || application == null || receivers.containsKey(listener)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The state is read again from ConnectivityManager rather than from the intent;
                // onReceive runs on the main thread because no handler is given.
                NetworkType type = getNetworkType(context);
                if (type == NetworkType.NETWORK_NO) {
                    listener.onDisconnected();
                } else {
                    listener.onConnected(type);
                }
            }
        };
        // Kept so that unregister can hand Android the same receiver object it registered.
        receivers.put(listener, receiver);
        application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener, Application application) {
        // An unknown or null listener finds nothing and does nothing; unregisterReceiver throws
        // IllegalArgumentException for a receiver not registered on that context, so pass the same
        // Application that was used to register.
        BroadcastReceiver receiver = receivers.remove(listener);
        if (receiver != null && application != null) {
            application.unregisterReceiver(receiver);
        }
    }
}
