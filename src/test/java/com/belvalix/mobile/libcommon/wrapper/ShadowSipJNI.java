package com.belvalix.mobile.libcommon.wrapper;

import com.belvalix.mobile.libcommon.wrapper.jni.CALL_DATA;
import com.belvalix.mobile.libcommon.wrapper.jni.ICbMobileConfig;
import com.belvalix.mobile.libcommon.wrapper.jni.ICbMobileDevctrl;
import com.belvalix.mobile.libcommon.wrapper.jni.ICbMobileIpc;
import com.belvalix.mobile.libcommon.wrapper.jni.SipMobileWrap;
import com.belvalix.mobile.libcommon.wrapper.jni.sipJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the SIP library's part that the Java rules under test read: distinct values for the
 * constants they compare, a store for the call fields they match on, the callbacks the app
 * registers (the stack calls back through them) and the messages it queues for the stack
 * ({msgId, param1, param2}). Everything else keeps the native stand-in's 0/null.
 */
@Implements(sipJNI.class)
public class ShadowSipJNI {
    private static final Map<Long, Map<String, Object>> STRUCTS = new HashMap<>();
    private static long nextStruct = 1;
    /** The app's SIP callbacks, as registered with the stack. */
    public static ICbMobileIpc ipc;
    public static final List<int[]> MESSAGES = Collections.synchronizedList(new ArrayList<>());

    private static synchronized Object get(long ptr, String field, Object none) {
        Map<String, Object> struct = STRUCTS.get(ptr);
        return struct == null || !struct.containsKey(field) ? none : struct.get(field);
    }

    private static synchronized void set(long ptr, String field, Object value) {
        STRUCTS.computeIfAbsent(ptr, p -> new HashMap<>()).put(field, value);
    }

    @Implementation protected static long new_CALL_DATA() { return nextStruct++; }
    @Implementation protected static int CALL_DATA_cid_get(long p, CALL_DATA s) { return (int) get(p, "cid", 0); }
    @Implementation protected static void CALL_DATA_cid_set(long p, CALL_DATA s, int v) { set(p, "cid", v); }
    @Implementation protected static int CALL_DATA_aid_get(long p, CALL_DATA s) { return (int) get(p, "aid", 0); }
    @Implementation protected static void CALL_DATA_aid_set(long p, CALL_DATA s, int v) { set(p, "aid", v); }
    @Implementation protected static String CALL_DATA_remote_username_get(long p, CALL_DATA s) { return (String) get(p, "remote_username", null); }
    @Implementation protected static void CALL_DATA_remote_username_set(long p, CALL_DATA s, String v) { set(p, "remote_username", v); }

    /** A call's voice parameters: a struct of their own inside the call's, always there. */
    @Implementation
    protected static long CALL_DATA_voice_get(long p, CALL_DATA s) {
        if (get(p, "voice", null) == null) {
            set(p, "voice", nextStruct++);
        }
        return (long) get(p, "voice", null);
    }

    @Implementation protected static int CALL_DATA_status_get(long p, CALL_DATA s) { return (int) get(p, "status", 0); }
    @Implementation protected static void CALL_DATA_status_set(long p, CALL_DATA s, int v) { set(p, "status", v); }

    @Implementation
    protected static int SipMobileWrap_registerCB(long p, SipMobileWrap s, long ipcPtr, ICbMobileIpc ipc,
            long devctrlPtr, ICbMobileDevctrl devctrl, long configPtr, ICbMobileConfig config, long reserved) {
        ShadowSipJNI.ipc = ipc;
        return 0;
    }

    @Implementation
    protected static int SipMobileWrap_addMsg__SWIG_0(long p, SipMobileWrap s, int msgId, int param1, int param2) {
        MESSAGES.add(new int[] {msgId, param1, param2});
        return 0;
    }

    @Implementation protected static int TRUE_get() { return 1; }
    @Implementation protected static int ON_get() { return 1; }
    @Implementation protected static int SIP_ACCOUNT_NUM_MAX_get() { return 16; }
    @Implementation protected static int CFG_ID_STATUS_get() { return 1; }
    @Implementation protected static int CFG_ID_SETTING_get() { return 2; }
    @Implementation protected static int CFG_ID_FEATURE_get() { return 3; }
    @Implementation protected static int CFG_ID_NETWORK_get() { return 4; }
    @Implementation protected static int CFG_ID_VOICE_get() { return 5; }
    @Implementation protected static int CFG_ID_VIDEO_get() { return 6; }
    @Implementation protected static int CFG_ID_SYSTEM_get() { return 7; }
    @Implementation protected static int CFG_ID_DOORSETTING_get() { return 8; }
    @Implementation protected static int CFG_ID_ACCOUNT_01_get() { return 16; }
    @Implementation protected static int CFG_ID_ACCOUNT_16_get() { return 31; }
    @Implementation protected static int ACCOUNT_KEY_GENERAL_USERNAME_get() { return 103; }
    @Implementation protected static int ACCOUNT_KEY_SIP_SERVER_get() { return 110; }
    @Implementation protected static int ACCOUNT_KEY_SIP_PORT_get() { return 111; }
    @Implementation protected static int STATUS_KEY_ACCOUNT_01_get() { return 200; }
    @Implementation protected static int STATUS_KEY_ACCOUNT_06_get() { return 205; }
    @Implementation protected static int LINE_STATE_REGISTERED_get() { return 2; }
    @Implementation protected static int CALL_VIDEO_MODE_VIDEO_WITH_AUDIO_get() { return 1; }
    @Implementation protected static int CALL_STATUS_INCOMING_get() { return 1; }
    @Implementation protected static int CALL_STATUS_TALKING_get() { return 2; }

    @Implementation protected static int MSG_ACCOUNT_ID_BITOFFSET_get() { return 24; }
    @Implementation protected static int MSG_P2S_ANSWER_get() { return 0x20001; }
    @Implementation protected static int MSG_P2S_HANGUP_get() { return 0x20002; }

    @Implementation protected static int MSG_S2P_get() { return 0x10000; }
    @Implementation protected static int MSG_S2P_REG_STATUS_get() { return 0x10002; }
    @Implementation protected static int MSG_S2P_INCOMING_get() { return 0x10001; }
    @Implementation protected static int MSG_S2P_ESTABLISHED_CALL_get() { return 0x10004; }
    @Implementation protected static int MSG_S2P_FAILED_CALL_get() { return 0x10005; }
    @Implementation protected static int MSG_S2P_FINISHED_CALL_get() { return 0x10006; }
}
