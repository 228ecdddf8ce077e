/*
 * Replaces the native entry points of the SIP stack, cloud client, media engine and RTSP client,
 * under Robolectric, with bookkeeping over one shared in-memory store. A native struct is a long
 * handle into STRUCTS, and the generated getters and setters read and write its field map by field
 * name, so the app's wrapper objects behave as if backed by memory. Test-side statics such as
 * answer, ring, alarm, motion and statusRequest build such structs and push them into the app
 * through the callbacks it registered, while calls, cloudRequests, monitors and dtmfs expose what
 * the app sent. All shared state sits behind the DeviceStandIn class monitor, and Sip's resetter
 * empties it between tests, so each test starts with no registered callbacks.
 */
package com.belvalix.mobile;

import android.text.TextUtils;
import android.util.Base64;

import com.belvalix.mobile.libcommon.utils.AESUtil;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_ALARM_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_REPORT_STATUS;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_IPC_MSG_TYPE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_ARMING;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_CAPTURE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SET_MOTION_ALERT;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLINET_WRAP_MOTION_ALERT;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.ICbDclient;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclientJNI;
import com.belvalix.mobile.libcommon.wrapper.jni.CALL_DATA;
import com.belvalix.mobile.libcommon.wrapper.jni.ICbMobileConfig;
import com.belvalix.mobile.libcommon.wrapper.jni.ICbMobileDevctrl;
import com.belvalix.mobile.libcommon.wrapper.jni.ICbMobileIpc;
import com.belvalix.mobile.libcommon.wrapper.jni.INVITE_DATA;
import com.belvalix.mobile.libcommon.wrapper.jni.SipMobileWrap;
import com.belvalix.mobile.libcommon.wrapper.jni.VOICE_PARAMS;
import com.belvalix.mobile.libcommon.wrapper.jni.sipJNI;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_DATA;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_SEND_MSG;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.rtspcJNI;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.CallStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.CallVideoModeWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.LineStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MsgPhone2SipDefinedWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MsgSip2PhoneDefinedWrap;

import org.media.engine.av;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the device side's native libraries, which can't be had here: the SIP stack
 * (sipJNI), the cloud client (dclientJNI) and the RTSP client (rtspcJNI), as far as the start,
 * the home-tile, call and alarm jobs reach them. It does their bookkeeping and nothing more, no
 * media and no network: a struct that the Java side asks for gets a handle whose fields read back
 * what was set; the constants that the app compares are distinct; a SIP line with a user name
 * registers and the stack reports it; a call placed or rung in is kept with its id and state, the
 * far end's answer and the app's answer and hang-up change it, and the stack reports the media
 * the far end negotiates (PCMU, DTMF on payload 101, H264 for video); the cloud client reports
 * alarms, motion and its status request through the app's callbacks, and its AES-and-Base64
 * encoding round-trips under the key that the app passes; its requests, the monitor streams asked
 * for and the DTMF events that the media engine (av) sends are kept for a test to read. Every
 * other native keeps the 0/null of the instrumentedPackages stand-in. Robolectric shadows,
 * registered for every test in robolectric.properties (shadows=).
 */
public final class DeviceStandIn {
    /**
     * Every struct allocated through the shadows, keyed by handle. Each value maps a field name to
     * the boxed value last set, and a nested struct such as CALL_DATA's voice is stored as the
     * Long handle of its own entry.
     */
    private static final Map<Long, Map<String, Object>> STRUCTS = new HashMap<>();
    /**
     * The handle newStruct gives out next. It starts at 1, so no allocation returns 0. Reset
     * leaves it where it is, so handles keep growing across tests and are not reused.
     */
    private static long nextHandle = 1;
    /**
     * Calls in the order they were placed or rung in. A hung-up call stays here in
     * CALL_STATUS_IDLE rather than being removed, so ids and numbers can repeat in this list.
     */
    private static final List<Call> CALLS = new ArrayList<>();
    /**
     * Cloud requests in the order they were sent, each with a copy of its struct taken at send
     * time.
     */
    private static final List<Request> REQUESTS = new ArrayList<>();
    /**
     * Field copies of the RTSP structs passed with START_MONITOR, which a STOP_MONITOR with the
     * same Url removes again.
     */
    private static final List<Map<String, Object>> MONITORS = new ArrayList<>();
    /**
     * Event codes passed to ave_VoE_SendDtmf, in call order; channel, payload and playout are not
     * kept.
     */
    private static final List<Integer> DTMFS = new ArrayList<>();
    /**
     * The ICbMobileIpc given to registerCB. Every SIP report (registration, incoming, established)
     * is sent to it, so it must be set before a test drives one.
     */
    private static ICbMobileIpc sipReports;
    /**
     * The ICbMobileConfig given to registerCB. It is read for an account's settings and written
     * with the line state; while it is null, a config change does nothing.
     */
    private static ICbMobileConfig sipConfig;
    /**
     * The callbacks given to registerDclientCb. Alarm, motion and statusRequest send through it,
     * and isCloudClientRegistered tests it for null.
     */
    private static ICbDclient dclientReports;

    private DeviceStandIn() {
    }

    /** A call that the SIP stack placed, by the app's call id. */
    public static final class Call {
        /**
         * The call id the app gave as param1 of the invite, or the id a test passes to ring. The
         * app's answer and hang-up match calls on it, while a test's answer matches on the number.
         */
        public final int id;
        /**
         * The account taken from the invite's nAccountID; it is 0 for a call rung in by ring.
         */
        public final int account;
        /**
         * The far end's number. A test's answer(number, ...) finds the call by it, and report
         * sends it as remote_username.
         */
        public final String number;
        /**
         * The CALL_VIDEO_MODE the app asked for, or 0 for a rung-in call. It is reported when the
         * app answers the call; a test's answer passes its own mode instead.
         */
        public final int videoMode;
        /** A CALL_STATUS value. */
        public int state = CallStatusWrap.CALL_STATUS_TRYING;

        /**
         * The state starts as CALL_STATUS_TRYING from its initializer, and ring overwrites it with
         * CALL_STATUS_INCOMING after construction.
         */
        Call(int id, int account, String number, int videoMode) {
            this.id = id;
            this.account = account;
            this.number = number;
            this.videoMode = videoMode;
        }
    }

    /** A request that the cloud client was asked to send: its message type and struct fields. */
    public static final class Request {
        /**
         * The cloud client message type passed to the send call.
         */
        public final int type;
        /**
         * A copy of the struct's fields at send time, so later sets on the same handle do not
         * change it.
         */
        public final Map<String, Object> fields;

        Request(int type, Map<String, Object> fields) {
            this.type = type;
            this.fields = fields;
        }
    }

    /**
     * Returns a new list each time, but the Call objects in it are the live ones, so a state read
     * from them can change with later answers and hang-ups.
     */
    public static synchronized List<Call> calls() {
        return new ArrayList<>(CALLS);
    }

    /**
     * A copy of the request list; each Request's field map is already a snapshot.
     */
    public static synchronized List<Request> cloudRequests() {
        return new ArrayList<>(REQUESTS);
    }

    /** The RTSP streams that the app has asked for and not stopped (their "Url"). */
    public static synchronized List<Map<String, Object>> monitors() {
        // A new list holding the stored field maps themselves, one for each START_MONITOR that no
        // STOP_MONITOR has matched yet.
        return new ArrayList<>(MONITORS);
    }

    /** The DTMF events that the media engine was asked to send, in order. */
    public static synchronized List<Integer> dtmfs() {
        // A new list, so later DTMF sends do not change what the test already holds.
        return new ArrayList<>(DTMFS);
    }

    /**
     * The device called at this number picks up the app's call with this CALL_VIDEO_MODE (a door
     * unit may take a video call as audio only): the stack reports the call established, on the
     * caller's thread (the stack's own thread: AppHost.callFromThread).
     */
    public static void answer(String number, int videoMode) {
        Call call;
        synchronized (DeviceStandIn.class) {
            // Picks the first call in placement order that has this number and is still TRYING, so
            // a second call to the same number is answered only after the first has left TRYING.
            // If there is none, get throws NoSuchElementException and nothing is reported.
            call = CALLS.stream().filter(c -> c.number.equals(number)
                    && c.state == CallStatusWrap.CALL_STATUS_TRYING).findFirst().get();
            // The state changes under the lock before the report, so code in the app's callback
            // that reads calls() already sees TALKING.
            call.state = CallStatusWrap.CALL_STATUS_TALKING;
        }
        // Reported after the lock is released, so the app's callback runs without holding the
        // DeviceStandIn monitor. The mode given here, not the call's own videoMode, decides
        // whether H264 is reported.
        report(MsgSip2PhoneDefinedWrap.MSG_S2P_ESTABLISHED_CALL, call, videoMode);
    }

    /**
     * The device at this number calls the app: the stack reports the incoming call, with this id,
     * on the caller's thread (AppHost.callFromThread).
     */
    public static void ring(int id, String number) {
        // A rung-in call has account 0 and video mode 0. Since 0 is not the 1 that
        // CALL_VIDEO_MODE_VIDEO_WITH_AUDIO_get returns below, its reports carry no video decoder
        // name.
        Call call = new Call(id, 0, number, 0);
        // INCOMING is the state the app's MSG_P2S_ANSWER looks for; a test's answer() never
        // matches this call, because it looks for TRYING.
        call.state = CallStatusWrap.CALL_STATUS_INCOMING;
        synchronized (DeviceStandIn.class) {
            CALLS.add(call);
        }
        // Reported only once the call is in CALLS, so an answer that the app sends from within its
        // callback finds it.
        report(MsgSip2PhoneDefinedWrap.MSG_S2P_INCOMING, call, call.videoMode);
    }

    /** The stack reports the call in its state and the media its far end negotiated. */
    private static void report(int message, Call call, int videoMode) {
        // Sip.new_CALL_DATA allocates the call struct together with its nested voice struct, so
        // the get of "voice" below yields a real handle. Both structs stay in STRUCTS until the
        // next reset.
        long data = Sip.new_CALL_DATA();
        set(data, "cid", call.id);
        set(data, "aid", call.account);
        set(data, "remote_username", call.number);
        set(data, "status", call.state);
        set(data, "video_mode", videoMode);
        // The Long default matters: the (long) cast unboxes a Long, and an Integer default would
        // throw ClassCastException.
        long voice = (long) get(data, "voice", 0L);
        set(voice, "dec_name", "PCMU");
        set(voice, "dtmf_payload", 101);
        set(voice, "video_mode", videoMode);
        // Only a video-with-audio mode gets a video decoder name. For an audio-only report,
        // VOICE_PARAMS_video_dec_name_get reads null, since that field is never set.
        if (videoMode == CallVideoModeWrap.CALL_VIDEO_MODE_VIDEO_WITH_AUDIO) {
            set(voice, "video_dec_name", "H264");
        }
        // The SWIG director upcall hands the registered ICbMobileIpc the message, the call id as
        // first parameter, 0 as second, and the struct handle. A CALL_DATA wrapper on that handle
        // then reads the values set above through the getters in Sip.
        sipJNI.SwigDirector_ICbMobileIpc_reportMessage__SWIG_1(sipReports, message, call.id, 0, data);
    }

    /** The cloud reports an alarm of the device with this MAC through the client (on the caller's thread). */
    public static void alarm(String id, String type, String address, long code, String mac) {
        // Each alarm gets a fresh handle. The DCLIENT_WRAP_ALARM_INFO getters in Dclient read
        // these same field names, and alarm_code is stored as a Long because code is a long, which
        // their 0L-default cast needs.
        long alarm = newStruct();
        set(alarm, "alarm_id", id);
        set(alarm, "alarm_type", type);
        set(alarm, "address", address);
        set(alarm, "alarm_code", code);
        set(alarm, "mac", mac);
        // Overload 3 of the client's director reportMessage carries the alarm struct; the three
        // leading numbers are 0.
        dclientJNI.SwigDirector_ICbDclient_reportMessage__SWIG_3(dclientReports, 0, 0, 0, alarm);
    }

    /** The cloud reports motion seen by the device with this MAC through the client. */
    public static void motion(String mac, long captureId) {
        // A fresh motion struct, read back through the DCLINET_WRAP_MOTION_ALERT getters.
        // capture_id is stored as a Long to match their cast.
        long motion = newStruct();
        set(motion, "mac", mac);
        set(motion, "capture_id", captureId);
        // Overload 11 of the director reportMessage carries the motion struct, with the same three
        // zero numbers.
        dclientJNI.SwigDirector_ICbDclient_reportMessage__SWIG_11(dclientReports, 0, 0, 0, motion);
    }

    /** The cloud client asks the app for its status (sendAppIdentityMsg answers). */
    public static void statusRequest() {
        // Overload 0 carries only a message type, here APP_REQUEST_STATUS, and two zero
        // parameters, with no struct.
        dclientJNI.SwigDirector_ICbDclient_reportMessage__SWIG_0(dclientReports,
                DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_APP_REQUEST_STATUS, 0, 0);
    }

    public static synchronized boolean isCloudClientRegistered() {
        // True from registerDclientCb until the next reset.
        return dclientReports != null;
    }

    /** The stack's own reaction to what the app sent, from the stack's thread. */
    private static void fromStack(Runnable report) {
        // Runs the report on a new thread named SIP and joins it. The app's callback therefore
        // sees a thread other than the caller's, yet the report has finished by the time the
        // shadowed native returns.
        Thread thread = new Thread(report, "SIP");
        thread.start();
        try {
            // Callers must not hold the DeviceStandIn monitor here. The SIP thread's report takes
            // the monitor in get and set, and a caller blocked in join while holding it would
            // leave the two threads waiting on each other.
            thread.join();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the method returns without waiting, so the
            // report may still be running.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Registers an empty field map before handing out the handle. The post-increment returns the
     * current value: with nextHandle at 5, this struct is 5 and the next one is 6.
     */
    private static synchronized long newStruct() {
        STRUCTS.put(nextHandle, new HashMap<>());
        return nextHandle++;
    }

    /**
     * Looks up one field. An unknown handle or a never-set field gives none, but a field set to
     * null gives null, because containsKey is true. Callers cast the result, so none must have the
     * boxed type the field holds: 0 for int, 0L for long, null for String.
     */
    private static synchronized Object get(long handle, String field, Object none) {
        Map<String, Object> struct = STRUCTS.get(handle);
        return struct == null || !struct.containsKey(field) ? none : struct.get(field);
    }

    /**
     * Creates the map when the handle is unknown, so a set on a handle that did not come from
     * newStruct, even 0, still reads back.
     */
    private static synchronized void set(long handle, String field, Object value) {
        STRUCTS.computeIfAbsent(handle, h -> new HashMap<>()).put(field, value);
    }

    /**
     * Returns a copy, so what the caller keeps does not change with later sets; an unknown handle
     * gives an empty map.
     */
    private static synchronized Map<String, Object> fields(long handle) {
        return new HashMap<>(STRUCTS.getOrDefault(handle, new HashMap<>()));
    }

    /**
     * Records the message type with a snapshot of the struct, and answers 0 for every send.
     */
    private static synchronized int keep(int type, long handle) {
        REQUESTS.add(new Request(type, fields(handle)));
        return 0;
    }

    /** The SIP stack: its line registration, the calls it places and the call structs. */
    @Implements(sipJNI.class)
    public static class Sip {
        /**
         * Robolectric calls this resetter between tests. All four shadows share the outer class's
         * statics, so it also clears the state of Dclient, Media and Rtspc and drops every
         * registered callback. nextHandle is left as it is.
         */
        @Resetter
        public static void reset() {
            synchronized (DeviceStandIn.class) {
                STRUCTS.clear();
                CALLS.clear();
                REQUESTS.clear();
                MONITORS.clear();
                DTMFS.clear();
                sipReports = null;
                sipConfig = null;
                dclientReports = null;
            }
        }

        /**
         * Keeps only the IPC and config callbacks and returns 0. The device-control callback and
         * the pointer arguments are ignored.
         */
        @Implementation protected static int SipMobileWrap_registerCB(long p, SipMobileWrap s, long ipcPtr, ICbMobileIpc ipc,
                long devctrlPtr, ICbMobileDevctrl devctrl, long configPtr, ICbMobileConfig config, long reserved) {
            sipReports = ipc;
            sipConfig = config;
            return 0;
        }

        @Implementation protected static int SipMobileWrap_addMsg__SWIG_0(long p, SipMobileWrap s, int msgId, int param1, int param2) {
            // The low MSG_ACCOUNT_ID_BITOFFSET bits carry the message type. With 24, the offset
            // its getter returns below, the mask is 0xFFFFFF, so msgId 0x02000001 gives type 1,
            // which is MSG_P2S_CONFIG_CHANGED in the getters below.
            int type = msgId & ((1 << ConstantsWrap.MSG_ACCOUNT_ID_BITOFFSET) - 1);
            // The bits above the offset carry the account, so 0x02000001 gives account 2. The
            // unsigned shift keeps a set top bit from turning the account negative.
            int account = msgId >>> ConstantsWrap.MSG_ACCOUNT_ID_BITOFFSET;
            // Without a config callback, a config change does nothing: it falls through the other
            // branches, because their types differ.
            if (type == MsgPhone2SipDefinedWrap.MSG_P2S_CONFIG_CHANGED && sipConfig != null) {
                // The stack reads the line's account through the config callback and reports its state.
                String user = sipJNI.SwigDirector_ICbMobileConfig_getString(sipConfig, param1, ConstantsWrap.ACCOUNT_KEY_GENERAL_USERNAME, "");
                // param1 names the account's config section, and each read passes an empty
                // default.
                String server = sipJNI.SwigDirector_ICbMobileConfig_getString(sipConfig, param1, ConstantsWrap.ACCOUNT_KEY_SIP_SERVER, "");
                // The enable key must equal TRUE; any other value leaves the line disabled.
                boolean enabled = sipJNI.SwigDirector_ICbMobileConfig_getInt(sipConfig, param1,
                        ConstantsWrap.ACCOUNT_KEY_GENERAL_ENABLE, 0) == ConstantsWrap.TRUE;
                // Registration needs all three: enabled, a user name and a SIP server.
                // TextUtils.isEmpty treats null like an empty string.
                boolean registered = enabled && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(server);
                // The line state is written back through the config callback under
                // STATUS_KEY_ACCOUNT_01 plus the account. With the key numbers below, account 5
                // gives 200 + 5 = 205, the value of STATUS_KEY_ACCOUNT_06. An unregistered line
                // gets LINE_STATE_UNKNOW, and this write runs on the caller's thread.
                sipJNI.SwigDirector_ICbMobileConfig_setInt(sipConfig, ConstantsWrap.CFG_ID_STATUS, ConstantsWrap.STATUS_KEY_ACCOUNT_01 + account,
                        registered ? LineStatusWrap.LINE_STATE_REGISTERED : LineStatusWrap.LINE_STATE_UNKNOW);
                // Only a registered line is reported, with its account as the first parameter. An
                // unregistered line changes its status without any report.
                if (registered) {
                    // The registration report comes from the SIP thread; no lock is held here, as
                    // fromStack requires.
                    fromStack(() -> sipJNI.SwigDirector_ICbMobileIpc_reportMessage__SWIG_0(
                            sipReports, MsgSip2PhoneDefinedWrap.MSG_S2P_REG_STATUS, account, 0));
                }
            } else if (type == MsgPhone2SipDefinedWrap.MSG_P2S_ANSWER) {
                // The app answers an incoming call: the stack reports it established.
                Call call;
                synchronized (DeviceStandIn.class) {
                    // Only an INCOMING call with the id in param1 is answered. A repeat answer, or
                    // one for a placed call, finds nothing and reports nothing.
                    call = CALLS.stream().filter(c -> c.id == param1
                            && c.state == CallStatusWrap.CALL_STATUS_INCOMING).findFirst().orElse(null);
                    if (call != null) {
                        call.state = CallStatusWrap.CALL_STATUS_TALKING;
                    }
                }
                // The report starts after the synchronized block has ended, which fromStack needs,
                // and it uses the video mode kept on the call.
                if (call != null) {
                    fromStack(() -> report(MsgSip2PhoneDefinedWrap.MSG_S2P_ESTABLISHED_CALL, call, call.videoMode));
                }
            } else if (type == MsgPhone2SipDefinedWrap.MSG_P2S_HANGUP) {
                synchronized (DeviceStandIn.class) {
                    // Every call with this id goes to IDLE, whatever its state, and stays in
                    // CALLS; no finished-call report is sent.
                    CALLS.stream().filter(c -> c.id == param1).forEach(c -> c.state = CallStatusWrap.CALL_STATUS_IDLE);
                }
            }
            // Every other message type is accepted and ignored.
            return 0;
        }

        @Implementation protected static int SipMobileWrap_addMsg__SWIG_1(long p, SipMobileWrap s, int msgId, int param1, int param2, long inviteP, INVITE_DATA invite) {
            synchronized (DeviceStandIn.class) {
                // Each invite adds a TRYING call, whatever msgId says and even if the id is
                // already in CALLS. Unset invite fields default to account 0, an empty number and
                // mode 0. No report follows, so the call stays TRYING until a test calls answer.
                CALLS.add(new Call(param1, (int) get(inviteP, "nAccountID", 0), (String) get(inviteP, "szCallNum", ""),
                        (int) get(inviteP, "nVideoMode", 0)));
            }
            return 0;
        }

        @Implementation protected static long new_CALL_DATA() {
            // The call struct is allocated first and its voice struct second, so a call handle of
            // 7 has voice handle 8 stored in its voice field.
            long handle = newStruct();
            set(handle, "voice", newStruct());
            return handle;
        }

        /**
         * VOICE_PARAMS and INVITE_DATA structs are plain empty entries.
         */
        @Implementation protected static long new_VOICE_PARAMS() { return newStruct(); }
        @Implementation protected static long new_INVITE_DATA() { return newStruct(); }
        /**
         * Returns the nested voice handle, or 0 when the struct has none, so writes through it
         * land in the call's own voice struct.
         */
        @Implementation protected static long CALL_DATA_voice_get(long p, CALL_DATA s) { return (long) get(p, "voice", 0L); }

        @Implementation protected static void CALL_DATA_voice_set(long p, CALL_DATA s, long voiceP, VOICE_PARAMS voice) {
            // Copies the source's fields now, so later writes to voiceP do not reach the call. The
            // copy replaces the call's voice map as a whole and drops any fields the source lacks.
            Map<String, Object> copy = fields(voiceP);
            synchronized (DeviceStandIn.class) {
                // If the call struct has no voice field, the copy is stored under handle 0, which
                // newStruct never hands out.
                STRUCTS.put((long) get(p, "voice", 0L), copy);
            }
        }

        /**
         * The CALL_DATA accessors from here to video_mode all work the same way. Each setter
         * stores under the field's own name on the call handle, and each getter reads it back,
         * giving 0 for an int, 0L for a long and null for a String never set. report fills cid,
         * aid, remote_username, status and video_mode.
         */
        @Implementation protected static int CALL_DATA_aid_get(long p, CALL_DATA s) { return (int) get(p, "aid", 0); }
        @Implementation protected static void CALL_DATA_aid_set(long p, CALL_DATA s, int v) { set(p, "aid", v); }
        @Implementation protected static int CALL_DATA_answerafter_get(long p, CALL_DATA s) { return (int) get(p, "answerafter", 0); }
        @Implementation protected static void CALL_DATA_answerafter_set(long p, CALL_DATA s, int v) { set(p, "answerafter", v); }
        @Implementation protected static int CALL_DATA_aoc_get(long p, CALL_DATA s) { return (int) get(p, "aoc", 0); }
        @Implementation protected static void CALL_DATA_aoc_set(long p, CALL_DATA s, int v) { set(p, "aoc", v); }
        @Implementation protected static int CALL_DATA_bIsWaitingCall_get(long p, CALL_DATA s) { return (int) get(p, "bIsWaitingCall", 0); }
        @Implementation protected static void CALL_DATA_bIsWaitingCall_set(long p, CALL_DATA s, int v) { set(p, "bIsWaitingCall", v); }
        @Implementation protected static int CALL_DATA_call_priority_get(long p, CALL_DATA s) { return (int) get(p, "call_priority", 0); }
        @Implementation protected static void CALL_DATA_call_priority_set(long p, CALL_DATA s, int v) { set(p, "call_priority", v); }
        @Implementation protected static int CALL_DATA_call_protocol_get(long p, CALL_DATA s) { return (int) get(p, "call_protocol", 0); }
        @Implementation protected static void CALL_DATA_call_protocol_set(long p, CALL_DATA s, int v) { set(p, "call_protocol", v); }
        @Implementation protected static int CALL_DATA_call_recording_state_get(long p, CALL_DATA s) { return (int) get(p, "call_recording_state", 0); }
        @Implementation protected static void CALL_DATA_call_recording_state_set(long p, CALL_DATA s, int v) { set(p, "call_recording_state", v); }
        @Implementation protected static int CALL_DATA_channel_get(long p, CALL_DATA s) { return (int) get(p, "channel", 0); }
        @Implementation protected static void CALL_DATA_channel_set(long p, CALL_DATA s, int v) { set(p, "channel", v); }
        /**
         * For a reported call, cid reads the call id: the one the app gave, or the one ring
         * received.
         */
        @Implementation protected static int CALL_DATA_cid_get(long p, CALL_DATA s) { return (int) get(p, "cid", 0); }
        @Implementation protected static void CALL_DATA_cid_set(long p, CALL_DATA s, int v) { set(p, "cid", v); }
        @Implementation protected static int CALL_DATA_conf_id_get(long p, CALL_DATA s) { return (int) get(p, "conf_id", 0); }
        @Implementation protected static void CALL_DATA_conf_id_set(long p, CALL_DATA s, int v) { set(p, "conf_id", v); }
        @Implementation protected static int CALL_DATA_conf_initiator_get(long p, CALL_DATA s) { return (int) get(p, "conf_initiator", 0); }
        @Implementation protected static void CALL_DATA_conf_initiator_set(long p, CALL_DATA s, int v) { set(p, "conf_initiator", v); }
        /**
         * String getters return null for a never-set field, not an empty string.
         */
        @Implementation protected static String CALL_DATA_data_get(long p, CALL_DATA s) { return (String) get(p, "data", null); }
        @Implementation protected static void CALL_DATA_data_set(long p, CALL_DATA s, String v) { set(p, "data", v); }
        @Implementation protected static String CALL_DATA_dial_username_get(long p, CALL_DATA s) { return (String) get(p, "dial_username", null); }
        @Implementation protected static void CALL_DATA_dial_username_set(long p, CALL_DATA s, String v) { set(p, "dial_username", v); }
        @Implementation protected static int CALL_DATA_did_get(long p, CALL_DATA s) { return (int) get(p, "did", 0); }
        @Implementation protected static void CALL_DATA_did_set(long p, CALL_DATA s, int v) { set(p, "did", v); }
        @Implementation protected static String CALL_DATA_divsion_info_get(long p, CALL_DATA s) { return (String) get(p, "divsion_info", null); }
        @Implementation protected static void CALL_DATA_divsion_info_set(long p, CALL_DATA s, String v) { set(p, "divsion_info", v); }
        @Implementation protected static int CALL_DATA_dtmf_type_get(long p, CALL_DATA s) { return (int) get(p, "dtmf_type", 0); }
        @Implementation protected static void CALL_DATA_dtmf_type_set(long p, CALL_DATA s, int v) { set(p, "dtmf_type", v); }
        @Implementation protected static int CALL_DATA_flag_get(long p, CALL_DATA s) { return (int) get(p, "flag", 0); }
        @Implementation protected static void CALL_DATA_flag_set(long p, CALL_DATA s, int v) { set(p, "flag", v); }
        @Implementation protected static int CALL_DATA_index_get(long p, CALL_DATA s) { return (int) get(p, "index", 0); }
        @Implementation protected static void CALL_DATA_index_set(long p, CALL_DATA s, int v) { set(p, "index", v); }
        @Implementation protected static String CALL_DATA_ipcameraUrl_get(long p, CALL_DATA s) { return (String) get(p, "ipcameraUrl", null); }
        @Implementation protected static void CALL_DATA_ipcameraUrl_set(long p, CALL_DATA s, String v) { set(p, "ipcameraUrl", v); }
        @Implementation protected static String CALL_DATA_local_displayname_get(long p, CALL_DATA s) { return (String) get(p, "local_displayname", null); }
        @Implementation protected static void CALL_DATA_local_displayname_set(long p, CALL_DATA s, String v) { set(p, "local_displayname", v); }
        @Implementation protected static String CALL_DATA_local_username_get(long p, CALL_DATA s) { return (String) get(p, "local_username", null); }
        @Implementation protected static void CALL_DATA_local_username_set(long p, CALL_DATA s, String v) { set(p, "local_username", v); }
        @Implementation protected static int CALL_DATA_music_cid_get(long p, CALL_DATA s) { return (int) get(p, "music_cid", 0); }
        @Implementation protected static void CALL_DATA_music_cid_set(long p, CALL_DATA s, int v) { set(p, "music_cid", v); }
        @Implementation protected static int CALL_DATA_mute_get(long p, CALL_DATA s) { return (int) get(p, "mute", 0); }
        @Implementation protected static void CALL_DATA_mute_set(long p, CALL_DATA s, int v) { set(p, "mute", v); }
        @Implementation protected static int CALL_DATA_nAccountKey_get(long p, CALL_DATA s) { return (int) get(p, "nAccountKey", 0); }
        @Implementation protected static void CALL_DATA_nAccountKey_set(long p, CALL_DATA s, int v) { set(p, "nAccountKey", v); }
        @Implementation protected static int CALL_DATA_node_get(long p, CALL_DATA s) { return (int) get(p, "node", 0); }
        @Implementation protected static void CALL_DATA_node_set(long p, CALL_DATA s, int v) { set(p, "node", v); }
        @Implementation protected static String CALL_DATA_remote_displayname_get(long p, CALL_DATA s) { return (String) get(p, "remote_displayname", null); }
        @Implementation protected static void CALL_DATA_remote_displayname_set(long p, CALL_DATA s, String v) { set(p, "remote_displayname", v); }
        @Implementation protected static int CALL_DATA_remote_type_get(long p, CALL_DATA s) { return (int) get(p, "remote_type", 0); }
        @Implementation protected static void CALL_DATA_remote_type_set(long p, CALL_DATA s, int v) { set(p, "remote_type", v); }
        /**
         * For a reported call, this reads the far end's number from the Call.
         */
        @Implementation protected static String CALL_DATA_remote_username_get(long p, CALL_DATA s) { return (String) get(p, "remote_username", null); }
        @Implementation protected static void CALL_DATA_remote_username_set(long p, CALL_DATA s, String v) { set(p, "remote_username", v); }
        @Implementation protected static String CALL_DATA_ringtone_get(long p, CALL_DATA s) { return (String) get(p, "ringtone", null); }
        @Implementation protected static void CALL_DATA_ringtone_set(long p, CALL_DATA s, String v) { set(p, "ringtone", v); }
        @Implementation protected static int CALL_DATA_srtp_get(long p, CALL_DATA s) { return (int) get(p, "srtp", 0); }
        @Implementation protected static void CALL_DATA_srtp_set(long p, CALL_DATA s, int v) { set(p, "srtp", v); }
        /**
         * For a reported call, this is the Call's state: TALKING with ESTABLISHED_CALL, INCOMING
         * with INCOMING.
         */
        @Implementation protected static int CALL_DATA_status_get(long p, CALL_DATA s) { return (int) get(p, "status", 0); }
        @Implementation protected static void CALL_DATA_status_set(long p, CALL_DATA s, int v) { set(p, "status", v); }
        @Implementation protected static int CALL_DATA_tid_get(long p, CALL_DATA s) { return (int) get(p, "tid", 0); }
        @Implementation protected static void CALL_DATA_tid_set(long p, CALL_DATA s, int v) { set(p, "tid", v); }
        /**
         * time is the only long CALL_DATA field, so it must be set as a long for this cast to
         * hold.
         */
        @Implementation protected static long CALL_DATA_time_get(long p, CALL_DATA s) { return (long) get(p, "time", 0L); }
        @Implementation protected static void CALL_DATA_time_set(long p, CALL_DATA s, long v) { set(p, "time", v); }
        @Implementation protected static int CALL_DATA_tone_callwaiting_get(long p, CALL_DATA s) { return (int) get(p, "tone_callwaiting", 0); }
        @Implementation protected static void CALL_DATA_tone_callwaiting_set(long p, CALL_DATA s, int v) { set(p, "tone_callwaiting", v); }
        @Implementation protected static int CALL_DATA_trans_cid_get(long p, CALL_DATA s) { return (int) get(p, "trans_cid", 0); }
        @Implementation protected static void CALL_DATA_trans_cid_set(long p, CALL_DATA s, int v) { set(p, "trans_cid", v); }
        @Implementation protected static int CALL_DATA_type_get(long p, CALL_DATA s) { return (int) get(p, "type", 0); }
        @Implementation protected static void CALL_DATA_type_set(long p, CALL_DATA s, int v) { set(p, "type", v); }
        @Implementation protected static String CALL_DATA_userpicture_get(long p, CALL_DATA s) { return (String) get(p, "userpicture", null); }
        @Implementation protected static void CALL_DATA_userpicture_set(long p, CALL_DATA s, String v) { set(p, "userpicture", v); }
        /**
         * Holds the video mode that report was given.
         */
        @Implementation protected static int CALL_DATA_video_mode_get(long p, CALL_DATA s) { return (int) get(p, "video_mode", 0); }
        @Implementation protected static void CALL_DATA_video_mode_set(long p, CALL_DATA s, int v) { set(p, "video_mode", v); }
        /**
         * The VOICE_PARAMS accessors from here to video_mode work the same way on the voice
         * handle. report sets dec_name, dtmf_payload and video_mode, and also video_dec_name for
         * video with audio.
         */
        @Implementation protected static int VOICE_PARAMS_agc_recv_get(long p, VOICE_PARAMS s) { return (int) get(p, "agc_recv", 0); }
        @Implementation protected static void VOICE_PARAMS_agc_recv_set(long p, VOICE_PARAMS s, int v) { set(p, "agc_recv", v); }
        @Implementation protected static int VOICE_PARAMS_agc_send_get(long p, VOICE_PARAMS s) { return (int) get(p, "agc_send", 0); }
        @Implementation protected static void VOICE_PARAMS_agc_send_set(long p, VOICE_PARAMS s, int v) { set(p, "agc_send", v); }
        @Implementation protected static int VOICE_PARAMS_agc_target_get(long p, VOICE_PARAMS s) { return (int) get(p, "agc_target", 0); }
        @Implementation protected static void VOICE_PARAMS_agc_target_set(long p, VOICE_PARAMS s, int v) { set(p, "agc_target", v); }
        @Implementation protected static int VOICE_PARAMS_channel_get(long p, VOICE_PARAMS s) { return (int) get(p, "channel", 0); }
        @Implementation protected static void VOICE_PARAMS_channel_set(long p, VOICE_PARAMS s, int v) { set(p, "channel", v); }
        @Implementation protected static int VOICE_PARAMS_cng_get(long p, VOICE_PARAMS s) { return (int) get(p, "cng", 0); }
        @Implementation protected static void VOICE_PARAMS_cng_set(long p, VOICE_PARAMS s, int v) { set(p, "cng", v); }
        @Implementation protected static int VOICE_PARAMS_codec_rate_get(long p, VOICE_PARAMS s) { return (int) get(p, "codec_rate", 0); }
        @Implementation protected static void VOICE_PARAMS_codec_rate_set(long p, VOICE_PARAMS s, int v) { set(p, "codec_rate", v); }
        @Implementation protected static int VOICE_PARAMS_color_enh_get(long p, VOICE_PARAMS s) { return (int) get(p, "color_enh", 0); }
        @Implementation protected static void VOICE_PARAMS_color_enh_set(long p, VOICE_PARAMS s, int v) { set(p, "color_enh", v); }
        /**
         * Reads PCMU for every reported call.
         */
        @Implementation protected static String VOICE_PARAMS_dec_name_get(long p, VOICE_PARAMS s) { return (String) get(p, "dec_name", null); }
        @Implementation protected static void VOICE_PARAMS_dec_name_set(long p, VOICE_PARAMS s, String v) { set(p, "dec_name", v); }
        @Implementation protected static int VOICE_PARAMS_dec_payload_get(long p, VOICE_PARAMS s) { return (int) get(p, "dec_payload", 0); }
        @Implementation protected static void VOICE_PARAMS_dec_payload_set(long p, VOICE_PARAMS s, int v) { set(p, "dec_payload", v); }
        /**
         * Reads 101 for every reported call.
         */
        @Implementation protected static int VOICE_PARAMS_dtmf_payload_get(long p, VOICE_PARAMS s) { return (int) get(p, "dtmf_payload", 0); }
        @Implementation protected static void VOICE_PARAMS_dtmf_payload_set(long p, VOICE_PARAMS s, int v) { set(p, "dtmf_payload", v); }
        @Implementation protected static int VOICE_PARAMS_echo_cancellation_get(long p, VOICE_PARAMS s) { return (int) get(p, "echo_cancellation", 0); }
        @Implementation protected static void VOICE_PARAMS_echo_cancellation_set(long p, VOICE_PARAMS s, int v) { set(p, "echo_cancellation", v); }
        @Implementation protected static String VOICE_PARAMS_enc_name_get(long p, VOICE_PARAMS s) { return (String) get(p, "enc_name", null); }
        @Implementation protected static void VOICE_PARAMS_enc_name_set(long p, VOICE_PARAMS s, String v) { set(p, "enc_name", v); }
        @Implementation protected static int VOICE_PARAMS_enc_payload_get(long p, VOICE_PARAMS s) { return (int) get(p, "enc_payload", 0); }
        @Implementation protected static void VOICE_PARAMS_enc_payload_set(long p, VOICE_PARAMS s, int v) { set(p, "enc_payload", v); }
        @Implementation protected static int VOICE_PARAMS_filter_forget_factor_get(long p, VOICE_PARAMS s) { return (int) get(p, "filter_forget_factor", 0); }
        @Implementation protected static void VOICE_PARAMS_filter_forget_factor_set(long p, VOICE_PARAMS s, int v) { set(p, "filter_forget_factor", v); }
        @Implementation protected static int VOICE_PARAMS_fir_get(long p, VOICE_PARAMS s) { return (int) get(p, "fir", 0); }
        @Implementation protected static void VOICE_PARAMS_fir_set(long p, VOICE_PARAMS s, int v) { set(p, "fir", v); }
        @Implementation protected static int VOICE_PARAMS_framerate_get(long p, VOICE_PARAMS s) { return (int) get(p, "framerate", 0); }
        @Implementation protected static void VOICE_PARAMS_framerate_set(long p, VOICE_PARAMS s, int v) { set(p, "framerate", v); }
        @Implementation protected static int VOICE_PARAMS_h264_idr_get(long p, VOICE_PARAMS s) { return (int) get(p, "h264_idr", 0); }
        @Implementation protected static void VOICE_PARAMS_h264_idr_set(long p, VOICE_PARAMS s, int v) { set(p, "h264_idr", v); }
        @Implementation protected static int VOICE_PARAMS_h264_level_get(long p, VOICE_PARAMS s) { return (int) get(p, "h264_level", 0); }
        @Implementation protected static void VOICE_PARAMS_h264_level_set(long p, VOICE_PARAMS s, int v) { set(p, "h264_level", v); }
        @Implementation protected static int VOICE_PARAMS_h264_profile_get(long p, VOICE_PARAMS s) { return (int) get(p, "h264_profile", 0); }
        @Implementation protected static void VOICE_PARAMS_h264_profile_set(long p, VOICE_PARAMS s, int v) { set(p, "h264_profile", v); }
        @Implementation protected static int VOICE_PARAMS_h264_ratecontrol_get(long p, VOICE_PARAMS s) { return (int) get(p, "h264_ratecontrol", 0); }
        @Implementation protected static void VOICE_PARAMS_h264_ratecontrol_set(long p, VOICE_PARAMS s, int v) { set(p, "h264_ratecontrol", v); }
        @Implementation protected static int VOICE_PARAMS_hw_dec_accelerate_get(long p, VOICE_PARAMS s) { return (int) get(p, "hw_dec_accelerate", 0); }
        @Implementation protected static void VOICE_PARAMS_hw_dec_accelerate_set(long p, VOICE_PARAMS s, int v) { set(p, "hw_dec_accelerate", v); }
        @Implementation protected static int VOICE_PARAMS_hw_enc_accelerate_get(long p, VOICE_PARAMS s) { return (int) get(p, "hw_enc_accelerate", 0); }
        @Implementation protected static void VOICE_PARAMS_hw_enc_accelerate_set(long p, VOICE_PARAMS s, int v) { set(p, "hw_enc_accelerate", v); }
        @Implementation protected static int VOICE_PARAMS_iFrame_sipinfo_get(long p, VOICE_PARAMS s) { return (int) get(p, "iFrame_sipinfo", 0); }
        @Implementation protected static void VOICE_PARAMS_iFrame_sipinfo_set(long p, VOICE_PARAMS s, int v) { set(p, "iFrame_sipinfo", v); }
        @Implementation protected static int VOICE_PARAMS_image_quality_get(long p, VOICE_PARAMS s) { return (int) get(p, "image_quality", 0); }
        @Implementation protected static void VOICE_PARAMS_image_quality_set(long p, VOICE_PARAMS s, int v) { set(p, "image_quality", v); }
        @Implementation protected static int VOICE_PARAMS_local_bandwidth_get(long p, VOICE_PARAMS s) { return (int) get(p, "local_bandwidth", 0); }
        @Implementation protected static void VOICE_PARAMS_local_bandwidth_set(long p, VOICE_PARAMS s, int v) { set(p, "local_bandwidth", v); }
        @Implementation protected static String VOICE_PARAMS_local_ipaddr_get(long p, VOICE_PARAMS s) { return (String) get(p, "local_ipaddr", null); }
        @Implementation protected static void VOICE_PARAMS_local_ipaddr_set(long p, VOICE_PARAMS s, String v) { set(p, "local_ipaddr", v); }
        @Implementation protected static int VOICE_PARAMS_local_rtcp_port_get(long p, VOICE_PARAMS s) { return (int) get(p, "local_rtcp_port", 0); }
        @Implementation protected static void VOICE_PARAMS_local_rtcp_port_set(long p, VOICE_PARAMS s, int v) { set(p, "local_rtcp_port", v); }
        @Implementation protected static int VOICE_PARAMS_local_rtcp_videoport_get(long p, VOICE_PARAMS s) { return (int) get(p, "local_rtcp_videoport", 0); }
        @Implementation protected static void VOICE_PARAMS_local_rtcp_videoport_set(long p, VOICE_PARAMS s, int v) { set(p, "local_rtcp_videoport", v); }
        @Implementation protected static int VOICE_PARAMS_local_rtp_port_get(long p, VOICE_PARAMS s) { return (int) get(p, "local_rtp_port", 0); }
        @Implementation protected static void VOICE_PARAMS_local_rtp_port_set(long p, VOICE_PARAMS s, int v) { set(p, "local_rtp_port", v); }
        @Implementation protected static int VOICE_PARAMS_local_rtp_videoport_get(long p, VOICE_PARAMS s) { return (int) get(p, "local_rtp_videoport", 0); }
        @Implementation protected static void VOICE_PARAMS_local_rtp_videoport_set(long p, VOICE_PARAMS s, int v) { set(p, "local_rtp_videoport", v); }
        @Implementation protected static int VOICE_PARAMS_local_video_bandwidth_get(long p, VOICE_PARAMS s) { return (int) get(p, "local_video_bandwidth", 0); }
        @Implementation protected static void VOICE_PARAMS_local_video_bandwidth_set(long p, VOICE_PARAMS s, int v) { set(p, "local_video_bandwidth", v); }
        @Implementation protected static int VOICE_PARAMS_mtu_get(long p, VOICE_PARAMS s) { return (int) get(p, "mtu", 0); }
        @Implementation protected static void VOICE_PARAMS_mtu_set(long p, VOICE_PARAMS s, int v) { set(p, "mtu", v); }
        @Implementation protected static int VOICE_PARAMS_nack_get(long p, VOICE_PARAMS s) { return (int) get(p, "nack", 0); }
        @Implementation protected static void VOICE_PARAMS_nack_set(long p, VOICE_PARAMS s, int v) { set(p, "nack", v); }
        @Implementation protected static int VOICE_PARAMS_packetization_mode_get(long p, VOICE_PARAMS s) { return (int) get(p, "packetization_mode", 0); }
        @Implementation protected static void VOICE_PARAMS_packetization_mode_set(long p, VOICE_PARAMS s, int v) { set(p, "packetization_mode", v); }
        @Implementation protected static int VOICE_PARAMS_preview_get(long p, VOICE_PARAMS s) { return (int) get(p, "preview", 0); }
        @Implementation protected static void VOICE_PARAMS_preview_set(long p, VOICE_PARAMS s, int v) { set(p, "preview", v); }
        @Implementation protected static int VOICE_PARAMS_profile_level_get(long p, VOICE_PARAMS s) { return (int) get(p, "profile_level", 0); }
        @Implementation protected static void VOICE_PARAMS_profile_level_set(long p, VOICE_PARAMS s, int v) { set(p, "profile_level", v); }
        @Implementation protected static int VOICE_PARAMS_protection_FEC_get(long p, VOICE_PARAMS s) { return (int) get(p, "protection_FEC", 0); }
        @Implementation protected static void VOICE_PARAMS_protection_FEC_set(long p, VOICE_PARAMS s, int v) { set(p, "protection_FEC", v); }
        @Implementation protected static int VOICE_PARAMS_remote_bandwidth_get(long p, VOICE_PARAMS s) { return (int) get(p, "remote_bandwidth", 0); }
        @Implementation protected static void VOICE_PARAMS_remote_bandwidth_set(long p, VOICE_PARAMS s, int v) { set(p, "remote_bandwidth", v); }
        @Implementation protected static String VOICE_PARAMS_remote_ipaddr_get(long p, VOICE_PARAMS s) { return (String) get(p, "remote_ipaddr", null); }
        @Implementation protected static void VOICE_PARAMS_remote_ipaddr_set(long p, VOICE_PARAMS s, String v) { set(p, "remote_ipaddr", v); }
        @Implementation protected static int VOICE_PARAMS_remote_rtcp_port_get(long p, VOICE_PARAMS s) { return (int) get(p, "remote_rtcp_port", 0); }
        @Implementation protected static void VOICE_PARAMS_remote_rtcp_port_set(long p, VOICE_PARAMS s, int v) { set(p, "remote_rtcp_port", v); }
        @Implementation protected static int VOICE_PARAMS_remote_rtcp_videoport_get(long p, VOICE_PARAMS s) { return (int) get(p, "remote_rtcp_videoport", 0); }
        @Implementation protected static void VOICE_PARAMS_remote_rtcp_videoport_set(long p, VOICE_PARAMS s, int v) { set(p, "remote_rtcp_videoport", v); }
        @Implementation protected static int VOICE_PARAMS_remote_rtp_port_get(long p, VOICE_PARAMS s) { return (int) get(p, "remote_rtp_port", 0); }
        @Implementation protected static void VOICE_PARAMS_remote_rtp_port_set(long p, VOICE_PARAMS s, int v) { set(p, "remote_rtp_port", v); }
        @Implementation protected static int VOICE_PARAMS_remote_rtp_videoport_get(long p, VOICE_PARAMS s) { return (int) get(p, "remote_rtp_videoport", 0); }
        @Implementation protected static void VOICE_PARAMS_remote_rtp_videoport_set(long p, VOICE_PARAMS s, int v) { set(p, "remote_rtp_videoport", v); }
        @Implementation protected static int VOICE_PARAMS_remote_video_bandwidth_get(long p, VOICE_PARAMS s) { return (int) get(p, "remote_video_bandwidth", 0); }
        @Implementation protected static void VOICE_PARAMS_remote_video_bandwidth_set(long p, VOICE_PARAMS s, int v) { set(p, "remote_video_bandwidth", v); }
        @Implementation protected static int VOICE_PARAMS_reserved_get(long p, VOICE_PARAMS s) { return (int) get(p, "reserved", 0); }
        @Implementation protected static void VOICE_PARAMS_reserved_set(long p, VOICE_PARAMS s, int v) { set(p, "reserved", v); }
        @Implementation protected static int VOICE_PARAMS_rtp_confuse_get(long p, VOICE_PARAMS s) { return (int) get(p, "rtp_confuse", 0); }
        @Implementation protected static void VOICE_PARAMS_rtp_confuse_set(long p, VOICE_PARAMS s, int v) { set(p, "rtp_confuse", v); }
        @Implementation protected static int VOICE_PARAMS_send_recv_get(long p, VOICE_PARAMS s) { return (int) get(p, "send_recv", 0); }
        @Implementation protected static void VOICE_PARAMS_send_recv_set(long p, VOICE_PARAMS s, int v) { set(p, "send_recv", v); }
        @Implementation protected static String VOICE_PARAMS_srtp_dec_param_get(long p, VOICE_PARAMS s) { return (String) get(p, "srtp_dec_param", null); }
        @Implementation protected static void VOICE_PARAMS_srtp_dec_param_set(long p, VOICE_PARAMS s, String v) { set(p, "srtp_dec_param", v); }
        @Implementation protected static String VOICE_PARAMS_srtp_enc_param_get(long p, VOICE_PARAMS s) { return (String) get(p, "srtp_enc_param", null); }
        @Implementation protected static void VOICE_PARAMS_srtp_enc_param_set(long p, VOICE_PARAMS s, String v) { set(p, "srtp_enc_param", v); }
        @Implementation protected static int VOICE_PARAMS_tmmbr_get(long p, VOICE_PARAMS s) { return (int) get(p, "tmmbr", 0); }
        @Implementation protected static void VOICE_PARAMS_tmmbr_set(long p, VOICE_PARAMS s, int v) { set(p, "tmmbr", v); }
        @Implementation protected static int VOICE_PARAMS_vad_get(long p, VOICE_PARAMS s) { return (int) get(p, "vad", 0); }
        @Implementation protected static void VOICE_PARAMS_vad_set(long p, VOICE_PARAMS s, int v) { set(p, "vad", v); }
        /**
         * Reads H264 only when the report's mode was video with audio, and null otherwise.
         */
        @Implementation protected static String VOICE_PARAMS_video_dec_name_get(long p, VOICE_PARAMS s) { return (String) get(p, "video_dec_name", null); }
        @Implementation protected static void VOICE_PARAMS_video_dec_name_set(long p, VOICE_PARAMS s, String v) { set(p, "video_dec_name", v); }
        @Implementation protected static int VOICE_PARAMS_video_dec_payload_get(long p, VOICE_PARAMS s) { return (int) get(p, "video_dec_payload", 0); }
        @Implementation protected static void VOICE_PARAMS_video_dec_payload_set(long p, VOICE_PARAMS s, int v) { set(p, "video_dec_payload", v); }
        @Implementation protected static String VOICE_PARAMS_video_enc_name_get(long p, VOICE_PARAMS s) { return (String) get(p, "video_enc_name", null); }
        @Implementation protected static void VOICE_PARAMS_video_enc_name_set(long p, VOICE_PARAMS s, String v) { set(p, "video_enc_name", v); }
        @Implementation protected static int VOICE_PARAMS_video_enc_payload_get(long p, VOICE_PARAMS s) { return (int) get(p, "video_enc_payload", 0); }
        @Implementation protected static void VOICE_PARAMS_video_enc_payload_set(long p, VOICE_PARAMS s, int v) { set(p, "video_enc_payload", v); }
        @Implementation protected static int VOICE_PARAMS_video_max_br_get(long p, VOICE_PARAMS s) { return (int) get(p, "video_max_br", 0); }
        @Implementation protected static void VOICE_PARAMS_video_max_br_set(long p, VOICE_PARAMS s, int v) { set(p, "video_max_br", v); }
        @Implementation protected static int VOICE_PARAMS_video_max_mbps_get(long p, VOICE_PARAMS s) { return (int) get(p, "video_max_mbps", 0); }
        @Implementation protected static void VOICE_PARAMS_video_max_mbps_set(long p, VOICE_PARAMS s, int v) { set(p, "video_max_mbps", v); }
        /**
         * The same mode that report put in CALL_DATA's video_mode.
         */
        @Implementation protected static int VOICE_PARAMS_video_mode_get(long p, VOICE_PARAMS s) { return (int) get(p, "video_mode", 0); }
        @Implementation protected static void VOICE_PARAMS_video_mode_set(long p, VOICE_PARAMS s, int v) { set(p, "video_mode", v); }
        /**
         * INVITE_DATA has only setters. addMsg__SWIG_1 reads these three names back, so a renamed
         * field would fall to its default there.
         */
        @Implementation protected static void INVITE_DATA_nAccountID_set(long p, INVITE_DATA s, int v) { set(p, "nAccountID", v); }
        @Implementation protected static void INVITE_DATA_nVideoMode_set(long p, INVITE_DATA s, int v) { set(p, "nVideoMode", v); }
        @Implementation protected static void INVITE_DATA_szCallNum_set(long p, INVITE_DATA s, String v) { set(p, "szCallNum", v); }

        /**
         * These getters return plain numbers for the stack's constants. Values within one group
         * differ, so comparisons between them can tell them apart, though SIP_ACCOUNT_NUM_MAX and
         * SIP_ACCOUNT_ID_DIRECTIP are both 16.
         */
        @Implementation protected static int TRUE_get() { return 1; }
        @Implementation protected static int ON_get() { return 1; }
        @Implementation protected static int SIP_ACCOUNT_NUM_MAX_get() { return 16; }
        @Implementation protected static int SIP_ACCOUNT_ID_DIRECTIP_get() { return 16; }
        @Implementation protected static int CFG_ID_STATUS_get() { return 1; }
        @Implementation protected static int CFG_ID_SETTING_get() { return 2; }
        @Implementation protected static int CFG_ID_FEATURE_get() { return 3; }
        @Implementation protected static int CFG_ID_NETWORK_get() { return 4; }
        @Implementation protected static int CFG_ID_VOICE_get() { return 5; }
        @Implementation protected static int CFG_ID_VIDEO_get() { return 6; }
        @Implementation protected static int CFG_ID_SYSTEM_get() { return 7; }
        @Implementation protected static int CFG_ID_DOORSETTING_get() { return 8; }
        /**
         * Account config ids span 16 to 31, room for 16 consecutive ids.
         */
        @Implementation protected static int CFG_ID_ACCOUNT_01_get() { return 16; }
        @Implementation protected static int CFG_ID_ACCOUNT_16_get() { return 31; }
        @Implementation protected static int ACCOUNT_KEY_GENERAL_ENABLE_get() { return 100; }
        @Implementation protected static int ACCOUNT_KEY_GENERAL_USERNAME_get() { return 103; }
        @Implementation protected static int ACCOUNT_KEY_SIP_SERVER_get() { return 110; }
        /**
         * The status keys for accounts 01 and 06 are 200 and 205, so STATUS_KEY_ACCOUNT_01 plus an
         * account, as used in addMsg__SWIG_0, lands on the matching key: account 5 gives 205.
         */
        @Implementation protected static int STATUS_KEY_ACCOUNT_01_get() { return 200; }
        @Implementation protected static int STATUS_KEY_ACCOUNT_06_get() { return 205; }
        @Implementation protected static int LINE_STATE_UNKNOW_get() { return 0; }
        @Implementation protected static int LINE_STATE_REGISTERING_get() { return 1; }
        @Implementation protected static int LINE_STATE_REGISTERED_get() { return 2; }
        @Implementation protected static int PHONE_STATE_READY_get() { return 0; }
        @Implementation protected static int PHONE_STATE_TALKING_get() { return 1; }
        /**
         * CALL_STATUS runs from 0 to 6; the Call states and report use IDLE, TRYING, INCOMING and
         * TALKING.
         */
        @Implementation protected static int CALL_STATUS_IDLE_get() { return 0; }
        @Implementation protected static int CALL_STATUS_TRYING_get() { return 1; }
        @Implementation protected static int CALL_STATUS_RINGBACK_get() { return 2; }
        @Implementation protected static int CALL_STATUS_INCOMING_get() { return 3; }
        @Implementation protected static int CALL_STATUS_TALKING_get() { return 4; }
        @Implementation protected static int CALL_STATUS_HOLD_get() { return 5; }
        @Implementation protected static int CALL_STATUS_HELD_get() { return 6; }
        @Implementation protected static int CALL_VIDEO_MODE_AUDIO_ONLY_get() { return 0; }
        @Implementation protected static int CALL_VIDEO_MODE_VIDEO_WITH_AUDIO_get() { return 1; }
        @Implementation protected static int CALL_TYPE_DIALIN_get() { return 1; }
        @Implementation protected static int CALL_TYPE_DIALOUT_get() { return 2; }
        @Implementation protected static int CALL_TYPE_MISSED_get() { return 3; }
        @Implementation protected static int CALL_TYPE_TRANSFER_RECALL_get() { return 4; }
        @Implementation protected static int CALLDATA_FLAG_SHOW_get() { return 1; }
        @Implementation protected static int CALLDATA_FLAG_VISITORCALL_get() { return 2; }
        @Implementation protected static int CALL_ID_PHONE_BEGIN_get() { return 1; }
        @Implementation protected static int CALL_ID_PHONE_END_get() { return 1000; }
        @Implementation protected static int RINGBACK_REMOTE_get() { return 1; }
        /**
         * The account sits above bit 24 of a phone-to-stack msgId, which leaves 8 bits for the
         * account and 24 for the type.
         */
        @Implementation protected static int MSG_ACCOUNT_ID_BITOFFSET_get() { return 24; }
        /**
         * Phone-to-stack types 1 to 4 stay below 1 << 24, so the mask in addMsg__SWIG_0 leaves
         * them intact.
         */
        @Implementation protected static int MSG_P2S_CONFIG_CHANGED_get() { return 1; }
        @Implementation protected static int MSG_P2S_INVITE_get() { return 2; }
        @Implementation protected static int MSG_P2S_HANGUP_get() { return 3; }
        @Implementation protected static int MSG_P2S_ANSWER_get() { return 4; }
        /**
         * Stack-to-phone messages start at 0x10000, apart from the phone-to-stack range of 1 to 4.
         */
        @Implementation protected static int MSG_S2P_get() { return 0x10000; }
        @Implementation protected static int MSG_S2P_INCOMING_get() { return 0x10001; }
        @Implementation protected static int MSG_S2P_REG_STATUS_get() { return 0x10002; }
        @Implementation protected static int MSG_S2P_ESTABLISHED_CALL_get() { return 0x10004; }
        @Implementation protected static int MSG_S2P_FINISHED_CALL_get() { return 0x10006; }
    }

    /**
     * The cloud client: the callbacks the app registers (it reports alarms, motion and its status
     * request through them) and the requests it is asked to send, kept.
     */
    @Implements(dclientJNI.class)
    public static class Dclient {
        /**
         * Keeps the client's callback object for alarm, motion and statusRequest; the pointer is
         * ignored.
         */
        @Implementation protected static int registerDclientCb(long p, ICbDclient callbacks) {
            synchronized (DeviceStandIn.class) {
                dclientReports = callbacks;
            }
            return 0;
        }

        /**
         * Alarm, motion and status structs are empty entries. The alarm and motion getters below
         * read the names that alarm() and motion() set.
         */
        @Implementation protected static long new_DCLIENT_WRAP_ALARM_INFO() { return newStruct(); }
        @Implementation protected static long new_DCLINET_WRAP_MOTION_ALERT() { return newStruct(); }
        @Implementation protected static long new_DCLIENT_WRAP_APP_REPORT_STATUS() { return newStruct(); }
        @Implementation protected static String DCLIENT_WRAP_ALARM_INFO_address_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (String) get(p, "address", null); }
        @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_address_set(long p, DCLIENT_WRAP_ALARM_INFO s, String v) { set(p, "address", v); }
        /**
         * alarm_code and capture_id are long fields, read with a 0L default.
         */
        @Implementation protected static long DCLIENT_WRAP_ALARM_INFO_alarm_code_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (long) get(p, "alarm_code", 0L); }
        @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_alarm_code_set(long p, DCLIENT_WRAP_ALARM_INFO s, long v) { set(p, "alarm_code", v); }
        @Implementation protected static String DCLIENT_WRAP_ALARM_INFO_alarm_id_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (String) get(p, "alarm_id", null); }
        @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_alarm_id_set(long p, DCLIENT_WRAP_ALARM_INFO s, String v) { set(p, "alarm_id", v); }
        @Implementation protected static String DCLIENT_WRAP_ALARM_INFO_alarm_type_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (String) get(p, "alarm_type", null); }
        @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_alarm_type_set(long p, DCLIENT_WRAP_ALARM_INFO s, String v) { set(p, "alarm_type", v); }
        @Implementation protected static String DCLIENT_WRAP_ALARM_INFO_mac_get(long p, DCLIENT_WRAP_ALARM_INFO s) { return (String) get(p, "mac", null); }
        @Implementation protected static void DCLIENT_WRAP_ALARM_INFO_mac_set(long p, DCLIENT_WRAP_ALARM_INFO s, String v) { set(p, "mac", v); }
        @Implementation protected static long DCLINET_WRAP_MOTION_ALERT_capture_id_get(long p, DCLINET_WRAP_MOTION_ALERT s) { return (long) get(p, "capture_id", 0L); }
        @Implementation protected static void DCLINET_WRAP_MOTION_ALERT_capture_id_set(long p, DCLINET_WRAP_MOTION_ALERT s, long v) { set(p, "capture_id", v); }
        @Implementation protected static String DCLINET_WRAP_MOTION_ALERT_mac_get(long p, DCLINET_WRAP_MOTION_ALERT s) { return (String) get(p, "mac", null); }
        @Implementation protected static void DCLINET_WRAP_MOTION_ALERT_mac_set(long p, DCLINET_WRAP_MOTION_ALERT s, String v) { set(p, "mac", v); }
        /**
         * The status struct has only its token setter; the value shows up in the Request that
         * sendAppIdentityMsg keeps.
         */
        @Implementation protected static void DCLIENT_WRAP_APP_REPORT_STATUS_szFcmToken_set(long p, DCLIENT_WRAP_APP_REPORT_STATUS s, String v) { set(p, "szFcmToken", v); }

        /**
         * Session and sequence are dropped; the type and a snapshot holding szFcmToken are kept as
         * a Request.
         */
        @Implementation protected static int sendAppIdentityMsg(int type, long session, long sequence, long p, DCLIENT_WRAP_APP_REPORT_STATUS s) {
            return keep(type, p);
        }

        /**
         * Request structs for arming, capture and motion-alert settings, filled by the setters
         * below and captured by the send calls.
         */
        @Implementation protected static long new_DCLIENT_WRAP_REQUEST_ARMING() { return newStruct(); }
        @Implementation protected static long new_DCLIENT_WRAP_REQUEST_CAPTURE() { return newStruct(); }
        @Implementation protected static long new_DCLIENT_WRAP_SET_MOTION_ALERT() { return newStruct(); }
        @Implementation protected static void DCLIENT_WRAP_REQUEST_ARMING_action_set(long p, DCLIENT_WRAP_REQUEST_ARMING s, String v) { set(p, "action", v); }
        /**
         * mode and status are stored as Long, so a test reading them from Request.fields gets a
         * Long.
         */
        @Implementation protected static void DCLIENT_WRAP_REQUEST_ARMING_mode_set(long p, DCLIENT_WRAP_REQUEST_ARMING s, long v) { set(p, "mode", v); }
        @Implementation protected static void DCLIENT_WRAP_REQUEST_ARMING_from_name_set(long p, DCLIENT_WRAP_REQUEST_ARMING s, String v) { set(p, "from_name", v); }
        @Implementation protected static void DCLIENT_WRAP_REQUEST_ARMING_to_name_set(long p, DCLIENT_WRAP_REQUEST_ARMING s, String v) { set(p, "to_name", v); }
        @Implementation protected static void DCLIENT_WRAP_REQUEST_CAPTURE_mac_set(long p, DCLIENT_WRAP_REQUEST_CAPTURE s, String v) { set(p, "mac", v); }
        @Implementation protected static void DCLIENT_WRAP_SET_MOTION_ALERT_status_set(long p, DCLIENT_WRAP_SET_MOTION_ALERT s, long v) { set(p, "status", v); }

        /**
         * Each send keeps the type and a field snapshot and returns 0; session and sequence are
         * not kept.
         */
        @Implementation protected static int sendRequestArmingMsg(int type, long session, long sequence, long p, DCLIENT_WRAP_REQUEST_ARMING s) {
            return keep(type, p);
        }

        @Implementation protected static int sendRequestCaptureMsg(int type, long session, long sequence, long p, DCLIENT_WRAP_REQUEST_CAPTURE s) {
            return keep(type, p);
        }

        @Implementation protected static int sendSetMotionAlertMsg(int type, long session, long sequence, long p, DCLIENT_WRAP_SET_MOTION_ALERT s) {
            return keep(type, p);
        }

        /** The client's AES under the key string that the app passes, as Base64 text (the app's AESUtil cipher). */
        @Implementation protected static String aesBase64Encrypt(String input, String key) {
            // NO_WRAP keeps the Base64 text free of line breaks and of a trailing newline.
            return Base64.encodeToString(AESUtil.encrypt(input, key), Base64.NO_WRAP);
        }

        /** The text that aesBase64Encrypt made under this key; null for any other text. */
        @Implementation protected static String aesBase64Decrypt(String input, String key) {
            try {
                // Base64.DEFAULT decoding also accepts line breaks in the input, and a null from
                // AESUtil.decrypt is passed on as null.
                byte[] plain = AESUtil.decrypt(Base64.decode(input, Base64.DEFAULT), key);
                return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        /**
         * Send-message types run from 1 to 4. APP_REQUEST_STATUS is also 4, but it belongs to the
         * IPC types that the client reports, not to these.
         */
        @Implementation protected static int DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_ARMING_CLOUD_get() { return 1; }
        @Implementation protected static int DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_CAPTURE_get() { return 2; }
        @Implementation protected static int DCLIENT_WRAP_SEND_MSG_TYPE_SET_MOTION_ALERT_get() { return 3; }
        @Implementation protected static int DCLIENT_WRAP_SEND_MSG_TYPE_ANDROID_REPORT_STATUS_get() { return 4; }
        @Implementation protected static int DCLIENT_WRAP_IPC_MSG_TYPE_APP_REQUEST_STATUS_get() { return 4; }
    }

    /** The media engine (the av stand-in): the DTMF events it sends on a call, kept. */
    @Implements(av.class)
    public static class Media {
        /**
         * Only the event code is recorded, in order, and every send returns 0.
         */
        @Implementation protected static int ave_VoE_SendDtmf(int channel, int event, int payload, int playout) {
            synchronized (DeviceStandIn.class) {
                DTMFS.add(event);
            }
            return 0;
        }
    }

    /** The RTSP client: the streams that the app starts and stops. */
    @Implements(rtspcJNI.class)
    public static class Rtspc {
        /**
         * RTSP data structs are empty entries, and only Url is set on them.
         */
        @Implementation protected static long new_RTSPC_WRAP_DATA() { return newStruct(); }
        @Implementation protected static void RTSPC_WRAP_DATA_Url_set(long p, RTSPC_WRAP_DATA s, String v) { set(p, "Url", v); }

        @Implementation protected static int rtspSendMsg(int type, long param1, long param2, long p, RTSPC_WRAP_DATA s) {
            // The lock is held throughout, and get and fields reenter it.
            synchronized (DeviceStandIn.class) {
                Object url = get(p, "Url", null);
                // START keeps a snapshot of the whole struct, so starting the same Url twice keeps
                // two entries.
                if (type == RTSPC_WRAP_SEND_MSG.RTSPC_WRAP_SEND_MSG_START_MONITOR) {
                    MONITORS.add(fields(p));
                } else if (type == RTSPC_WRAP_SEND_MSG.RTSPC_WRAP_SEND_MSG_STOP_MONITOR) {
                    // STOP removes every kept entry whose Url equals this struct's, so one stop
                    // clears duplicates; a struct with no Url removes nothing. Other types change
                    // nothing.
                    MONITORS.removeIf(monitor -> url != null && url.equals(monitor.get("Url")));
                }
            }
            // Returns 0 for every message type.
            return 0;
        }

        /**
         * START and STOP get the distinct values 1 and 2, so rtspSendMsg can tell them apart.
         */
        @Implementation protected static int RTSPC_WRAP_SEND_MSG_START_MONITOR_get() { return 1; }
        @Implementation protected static int RTSPC_WRAP_SEND_MSG_STOP_MONITOR_get() { return 2; }
    }
}
