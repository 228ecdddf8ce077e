package com.belvalix.mobile.libcommon.wrapper;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_ALARM_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_REPORT_STATUS;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLINET_WRAP_MOTION_ALERT;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.ICbDclient;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclientJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the cloud client library's part that the jobs under test read: the callbacks the app
 * registers (the client reports through them), the alarm and motion fields the app shows, the
 * status request's message type and the status reports the app sends (their push tokens).
 * Everything else keeps the native stand-in's 0/null.
 */
@Implements(dclientJNI.class)
public class ShadowDclientJNI {
    private static final Map<Long, Map<String, Object>> STRUCTS = new HashMap<>();
    private static long nextStruct = 1;
    /** The app's cloud client callbacks, as registered with the client. */
    public static ICbDclient dclient;
    /** The push token of each status report the app sent. */
    public static final List<String> REPORTED_TOKENS = Collections.synchronizedList(new ArrayList<>());

    private static synchronized Object get(long ptr, String field, Object none) {
        Map<String, Object> struct = STRUCTS.get(ptr);
        return struct == null || !struct.containsKey(field) ? none : struct.get(field);
    }

    private static synchronized void set(long ptr, String field, Object value) {
        STRUCTS.computeIfAbsent(ptr, p -> new HashMap<>()).put(field, value);
    }

    private static synchronized long newStruct() {
        return nextStruct++;
    }

    @Implementation
    protected static int registerDclientCb(long p, ICbDclient callbacks) {
        dclient = callbacks;
        return 0;
    }

    @Implementation protected static int DCLIENT_WRAP_IPC_MSG_TYPE_APP_REQUEST_STATUS_get() { return 4; }

    @Implementation protected static long new_DCLIENT_WRAP_ALARM_INFO() { return newStruct(); }
    @Implementation protected static String DCLIENT_WRAP_ALARM_INFO_address_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (String) get(p, "address", null); }
    @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_address_set(long p, DCLIENT_WRAP_ALARM_INFO s, String v) { set(p, "address", v); }
    @Implementation protected static long DCLIENT_WRAP_ALARM_INFO_alarm_code_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (long) get(p, "alarm_code", 0L); }
    @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_alarm_code_set(long p, DCLIENT_WRAP_ALARM_INFO s, long v) { set(p, "alarm_code", v); }
    @Implementation protected static String DCLIENT_WRAP_ALARM_INFO_alarm_id_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (String) get(p, "alarm_id", null); }
    @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_alarm_id_set(long p, DCLIENT_WRAP_ALARM_INFO s, String v) { set(p, "alarm_id", v); }
    @Implementation protected static String DCLIENT_WRAP_ALARM_INFO_alarm_type_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (String) get(p, "alarm_type", null); }
    @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_alarm_type_set(long p, DCLIENT_WRAP_ALARM_INFO s, String v) { set(p, "alarm_type", v); }
    @Implementation protected static String DCLIENT_WRAP_ALARM_INFO_mac_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (String) get(p, "mac", null); }
    @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_mac_set(long p, DCLIENT_WRAP_ALARM_INFO s, String v) { set(p, "mac", v); }

    @Implementation protected static long new_DCLINET_WRAP_MOTION_ALERT() { return newStruct(); }
    @Implementation protected static long DCLINET_WRAP_MOTION_ALERT_capture_id_get(long p, DCLINET_WRAP_MOTION_ALERT s) { return (long) get(p, "capture_id", 0L); }
    @Implementation protected static void DCLINET_WRAP_MOTION_ALERT_capture_id_set(long p, DCLINET_WRAP_MOTION_ALERT s, long v) { set(p, "capture_id", v); }
    @Implementation protected static String DCLINET_WRAP_MOTION_ALERT_mac_get(long p, DCLINET_WRAP_MOTION_ALERT s) { return (String) get(p, "mac", null); }
    @Implementation protected static void DCLINET_WRAP_MOTION_ALERT_mac_set(long p, DCLINET_WRAP_MOTION_ALERT s, String v) { set(p, "mac", v); }

    @Implementation protected static long new_DCLIENT_WRAP_APP_REPORT_STATUS() { return newStruct(); }
    @Implementation protected static String DCLIENT_WRAP_APP_REPORT_STATUS_szFcmToken_get(long p, DCLIENT_WRAP_APP_REPORT_STATUS s) { return (String) get(p, "szFcmToken", null); }
    @Implementation protected static void DCLIENT_WRAP_APP_REPORT_STATUS_szFcmToken_set(long p, DCLIENT_WRAP_APP_REPORT_STATUS s, String v) { set(p, "szFcmToken", v); }

    @Implementation
    protected static int sendAppIdentityMsg(int type, long session, long sequence, long p, DCLIENT_WRAP_APP_REPORT_STATUS s) {
        REPORTED_TOKENS.add((String) get(p, "szFcmToken", null));
        return 0;
    }
}
