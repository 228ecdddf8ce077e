/*
 * Declares the static native entry points that bind Java to a native RTSP client library:
 * lifecycle and log-level calls, a message-send call, address-based accessors for two native
 * structs, natively defined constants, and the hooks that let native code call back into Java.
 * Accessors take a native struct address as a long together with its Java proxy object. new_ and
 * delete_ functions allocate and free that native memory. Callbacks run the other way: native code
 * invokes the static SwigDirector methods, which forward to the reportMessage overloads of an
 * IRtspc object. swig_module_init runs once when the class is initialised.
 */
package com.belvalix.mobile.libcommon.wrapper.rtspc.jni;

public class rtspcJNI {
  
  public final static native int rtspcInit();
  public final static native int rtspcDeinit();
  public final static native int rtspcSetLogLevel(int level);
  /**
   * Hands native code a native address and the Java IRtspc whose reportMessage overloads receive
   * later callbacks through the SwigDirector methods below. unregisterRtspcCb takes no arguments,
   * so it names no particular registration.
   */
  public final static native int registerRtspcCb(long jarg0, IRtspc jarg1);
  public final static native int unregisterRtspcCb();
  /**
   * The RTSPC_WRAP_DATA proxy is passed after its own address so that the Java object stays
   * reachable while native code reads the struct.
   */
  public final static native int rtspSendMsg(int jarg0, long jarg1, long jarg2, long jarg3,
      RTSPC_WRAP_DATA jarg4);
  /**
   * Returns the new struct's address as a long. Each address should reach delete_RTSPC_WRAP_DATA
   * exactly once, because the Java garbage collector does not reclaim native memory.
   */
  public final static native long new_RTSPC_WRAP_DATA();
  public final static native void delete_RTSPC_WRAP_DATA(long jarg0);
  /**
   * Field accessors share one shape: struct address, then its Java proxy, then the new value for
   * setters. Strings cross as Java Strings and numbers as ints.
   */
  public final static native void RTSPC_WRAP_DATA_UserAccount_set(long jarg0,
      RTSPC_WRAP_DATA jarg1, String jarg2);
  public final static native String RTSPC_WRAP_DATA_UserAccount_get(long jarg0,
      RTSPC_WRAP_DATA jarg1);
  public final static native void RTSPC_WRAP_DATA_Nonce_set(long jarg0, RTSPC_WRAP_DATA jarg1,
      String jarg2);
  public final static native String RTSPC_WRAP_DATA_Nonce_get(long jarg0, RTSPC_WRAP_DATA jarg1);
  public final static native void RTSPC_WRAP_DATA_Url_set(long jarg0, RTSPC_WRAP_DATA jarg1,
      String jarg2);
  public final static native String RTSPC_WRAP_DATA_Url_get(long jarg0, RTSPC_WRAP_DATA jarg1);
  public final static native void RTSPC_WRAP_DATA_nMid_set(long jarg0, RTSPC_WRAP_DATA jarg1,
      int jarg2);
  public final static native int RTSPC_WRAP_DATA_nMid_get(long jarg0, RTSPC_WRAP_DATA jarg1);
  public final static native void RTSPC_WRAP_DATA_nManualMonitor_set(long jarg0,
      RTSPC_WRAP_DATA jarg1, int jarg2);
  public final static native int RTSPC_WRAP_DATA_nManualMonitor_get(long jarg0,
      RTSPC_WRAP_DATA jarg1);
  /**
   * Size values are read from native code on every call rather than held as Java constants, so
   * they always match the loaded native library.
   */
  public final static native int RTSPC_WRAP_USER_ACCOUNT_SIZE_get();
  public final static native int RTSPC_WRAP_VOICE_PARAM_SIZE_IP_ADDR_get();
  public final static native int RTSPC_WRAP_VOICE_PARAM_SIZE_CODEC_NAME_get();
  public final static native int RTSPC_WRAP_VIDEO_PARAM_SIZE_SPS_PPS_get();
  public final static native int RTSPC_WRAP_URL_SIZE_get();
  public final static native int RTSPC_WRAP_NONCE_SIZE_get();
  /**
   * Same allocate-and-free pairing as new_RTSPC_WRAP_DATA: each returned address should be freed
   * exactly once with delete_RTSPC_WRAP_MEDIA_PARAMS.
   */
  public final static native long new_RTSPC_WRAP_MEDIA_PARAMS();
  public final static native void delete_RTSPC_WRAP_MEDIA_PARAMS(long jarg0);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_codec_rate_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_codec_rate_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_audio_payload_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_audio_payload_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_audio_dec_name_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, String jarg2);
  public final static native String RTSPC_WRAP_MEDIA_PARAMS_audio_dec_name_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_remote_ipaddr_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, String jarg2);
  public final static native String RTSPC_WRAP_MEDIA_PARAMS_remote_ipaddr_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_remote_rtp_audioport_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_remote_rtp_audioport_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_local_ipaddr_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, String jarg2);
  public final static native String RTSPC_WRAP_MEDIA_PARAMS_local_ipaddr_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_local_rtp_audioport_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_local_rtp_audioport_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_video_max_br_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_video_max_br_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_video_max_mbps_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_video_max_mbps_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_video_payload_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_video_payload_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_profile_level_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_profile_level_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_packetization_mode_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_packetization_mode_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_video_dec_name_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, String jarg2);
  public final static native String RTSPC_WRAP_MEDIA_PARAMS_video_dec_name_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_video_h264_sps_pps_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, String jarg2);
  public final static native String RTSPC_WRAP_MEDIA_PARAMS_video_h264_sps_pps_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_remote_rtp_videoport_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_remote_rtp_videoport_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  public final static native void RTSPC_WRAP_MEDIA_PARAMS_local_rtp_videoport_set(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1, int jarg2);
  public final static native int RTSPC_WRAP_MEDIA_PARAMS_local_rtp_videoport_get(long jarg0,
      RTSPC_WRAP_MEDIA_PARAMS jarg1);
  /**
   * Creates the native half of an IRtspc callback object. IRtspc_director_connect then ties that
   * address to a Java object so that native virtual calls reach Java.
   */
  public final static native long new_IRtspc();
  /**
   * Switches whether Java or native code owns the native callback object, according to take_obj.
   */
  public final static native void IRtspc_change_ownership(IRtspc obj, long cptr, boolean take_obj);
  /**
   * mem_own says whether the Java side owns the native object. weak_global selects a weak
   * reference from native code to the Java object, which leaves that object collectable while it
   * is still connected.
   */
  public final static native void IRtspc_director_connect(IRtspc obj, long cptr,
      boolean mem_own, boolean weak_global);
  public final static native void delete_IRtspc(long jarg0);
  /**
   * The SwigExplicit variants call the native base-class reportMessage directly. A Java override
   * that delegates to its superclass therefore does not loop back into itself.
   */
  public final static native int IRtspc_reportMessageSwigExplicitIRtspc__SWIG_0(long jarg0,
      IRtspc jarg1, int jarg2, int jarg3, int jarg4);
  public final static native int IRtspc_reportMessageSwigExplicitIRtspc__SWIG_1(long jarg0, IRtspc jarg1, int jarg2, int jarg3, int jarg4,
    long jarg5, RTSPC_WRAP_MEDIA_PARAMS jarg6);
  public final static native int IRtspc_reportMessageSwigExplicitIRtspc__SWIG_2(long jarg0,
      IRtspc jarg1, int jarg2, String jarg3);
  /**
   * These dispatch virtually. The three overloads mirror the Java ones: three ints; three ints
   * plus a media-params struct; or an int and a String.
   */
  public final static native int IRtspc_reportMessage__SWIG_0(long jarg0, IRtspc jarg1, int jarg2,
      int jarg3, int jarg4);
  public final static native int IRtspc_reportMessage__SWIG_1(long jarg0, IRtspc jarg1, int jarg2,
      int jarg3, int jarg4, long jarg5, RTSPC_WRAP_MEDIA_PARAMS jarg6);
  public final static native int IRtspc_reportMessage__SWIG_2(long jarg0, IRtspc jarg1, int jarg2,
      String jarg3);
  /**
   * Message codes are fetched from native code on each call, so Java keeps no copy that could
   * drift from the native definitions.
   */
  public final static native int RTSPC_WRAP_SEND_MSG_START_MONITOR_get();
  public final static native int RTSPC_WRAP_SEND_MSG_STOP_MONITOR_get();
  public final static native int RTSPC_WRAP_RECV_MSG_ESTABLISE_MONITOR_get();
  public final static native int RTSPC_WRAP_RECV_MSG_FINISH_MONITOR_get();
  public final static native int RTSPC_WRAP_RECV_MSG_ERROR_MONITOR_get();
  private final static native void swig_module_init();
  static {
    // Runs once during class initialisation, which completes before any static method of this
    // class runs.
    swig_module_init();
  }
  /**
   * Entry point that native code calls. It forwards to the Java reportMessage and returns its int
   * unchanged; the cast has no effect.
   */
  public static int SwigDirector_IRtspc_reportMessage__SWIG_0(IRtspc self, int arg0, int arg1, int arg2) {
    return (int)(self.reportMessage(arg0, arg1, arg2));
  }
  public static int SwigDirector_IRtspc_reportMessage__SWIG_1(IRtspc self, int arg0, int arg1, int arg2, long cPtr) {
    // A zero address becomes null, so cPtr 0 yields reportMessage(arg0, arg1, arg2, null).
    // Otherwise the struct is wrapped with false as the ownership flag, which by SWIG convention
    // means the wrapper does not free the native memory.
    return (int)(self.reportMessage(arg0, arg1, arg2, ( cPtr == 0) ? null : new RTSPC_WRAP_MEDIA_PARAMS(cPtr, false)));

  }
  /**
   * The native string arrives as a Java String and is passed through as is.
   */
  public static int SwigDirector_IRtspc_reportMessage__SWIG_2(IRtspc self, int arg0, String arg1) {
    return (int)(self.reportMessage(arg0, arg1));
  }
}
