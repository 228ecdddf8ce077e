/*
 * Intent action strings shared across the app. Two come from Android framework constants for
 * connectivity and Wi-Fi state, two are literal ethernet and VLAN broadcast names, and the rest
 * are the app's own start-service and notification actions. A sender and a receiver match only
 * when the action text is identical, so changing a value here changes every side that references
 * the constant.
 */
package com.belvalix.mobile.libcommon.defined;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * network action name
 */
public final class ActionNameDefined {
    /**
     *connectivity change network action name(wifi,mobile and wire)
     */
    public static final String ACTION_CONNECT_CHANGED = ConnectivityManager.CONNECTIVITY_ACTION;
    /**
     * wifi broadcast action name
     */
    public static final String ACTION_WIFI_CHANGED = WifiManager.WIFI_STATE_CHANGED_ACTION;
    /**
     * ethernet broadcast action name
     */
    public static final String ACTION_NETWORK_CHANGED = "android.net.ethernet.ETHERNET_STATE_CHANGED";
    /**
     * vlan broadcast action name
     */
    public static final String ACTION_VLAN_CHANGED = "android.net.vlan.VLAN_STATE_CHANGED";
    /**
     * start server action name
     */
    public static final String ACTION_STARTSERVICE ="com.belvalix.mobile.vbell.START_SERVICE";
    //notification action
    public static final String ACTION_NOTIFICATION_SHOW_FCM_CALL="com.belvalix.mobile.vbell.notification.SHOW_FCM_CALL";
    public static final String ACTION_NOTIFICATION_SHOW_AKCS_ALARM="com.belvalix.mobile.vbell.notification.SHOW_AKCS_ALARM";
    public static final String ACTION_NOTIFICATION_SHOW_MOTION="com.belvalix.mobile.vbell.notification.SHOW_MOTION";
    public static final String ACTION_NOTIFICATION_SHOW_FORCE_LOGOUT="com.belvalix.mobile.vbell.notification.SHOW_FORCE_LOGOUT";
    public static final String ACTION_NOTIFICATION_SHOW_DEAL_ALARM="com.belvalix.mobile.vbell.notification.SHOW_DEAL_ALARM";
    /**
     * Uses a different package prefix from the vbell and smartplus actions around it, so any
     * receiver must register this exact text.
     */
    public static final String ACTION_NOTIFICATION_WATCHMAN_CALL="com.watchman.mobile.notification.WATCHMAN_CALL";
    public static final String ACTION_NOTIFICATION_APP_STATUS ="com.belvalix.mobile.smartplus.notification.APP_STATUS";
    //smartplus notification
    public static final String ACTION_NOTIFICATION_SHOW_DEAL_UNLOCK_ALARM="com.belvalix.mobile.smartplus.notification.SHOW_DEAL_UNLOCK_ALARM";
    /**
     * Differs from ACTION_NOTIFICATION_SHOW_DEAL_UNLOCK_ALARM only by the DEAL_ part of its
     * suffix.
     */
    public static final String ACTION_NOTIFICATION_SHOW_UNLOCK_ALARM="com.belvalix.mobile.smartplus.notification.SHOW_UNLOCK_ALARM";

}
