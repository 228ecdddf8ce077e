/*
 * Declares the native functions behind the wrapper classes, plus the static methods native code
 * calls back into. Proxies such as SIP_SMS, VOICE_PARAMS and SipMobileWrap pass their stored
 * address together with themselves, and constant classes such as PHONE_STATE call the
 * argument-free getters from static initializers. A struct goes through new_* to allocate it, then
 * the field accessors, then delete_* from an owning proxy. In the other direction, native code
 * holding the callback objects given to SipMobileWrap.registerCB reaches Java through the
 * SwigDirector_* methods, each of which calls the matching method on the Java object it receives.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Native entry points for the SIP library. Each struct field gets a get/set pair that takes the
 * raw native address (jarg1) together with its Java proxy (jarg1_), which keeps the proxy
 * reachable for the whole call. The *_get methods without a struct read the library's constants.
 */
public class sipJNI {
	/**
	 * Unless native code binds them with RegisterNatives, JNI finds each native here by a C name
	 * built from the package, this class and the method name, with each underscore in the Java
	 * name written as _1. Renaming a method or moving the package on the Java side alone makes the
	 * first call throw UnsatisfiedLinkError. Constants such as this one are methods, not fields,
	 * so every read is a native call.
	 */
	public final static native int ACCOUNT_KEY_ANONYMOUS_ENABLE_get();

	public final static native int ACCOUNT_KEY_ANONYMOUS_PRIVACY_HEADER_VALUE_get();

	/**
	 * Audio slots 00 to 12, thirteen in all, each have four getters: ENABLE, NAME, PAYLOAD and
	 * PRIORITY. No formula here links one slot's keys to another's, so code reads each slot
	 * through its own getter. A fourteenth slot would need new native functions, not a larger loop
	 * bound.
	 */
	public final static native int ACCOUNT_KEY_AUDIO00_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO00_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO00_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO00_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO01_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO01_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO01_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO01_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO02_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO02_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO02_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO02_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO03_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO03_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO03_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO03_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO04_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO04_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO04_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO04_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO05_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO05_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO05_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO05_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO06_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO06_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO06_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO06_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO07_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO07_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO07_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO07_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO08_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO08_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO08_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO08_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO09_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO09_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO09_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO09_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO10_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO10_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO10_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO10_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO11_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO11_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO11_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO11_PRIORITY_get();

	public final static native int ACCOUNT_KEY_AUDIO12_ENABLE_get();

	public final static native int ACCOUNT_KEY_AUDIO12_NAME_get();

	public final static native int ACCOUNT_KEY_AUDIO12_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_AUDIO12_PRIORITY_get();

	/**
	 * From here the account keys are single settings, not numbered slots. They sit in native name
	 * order, so neighbours in this list need not be related, and their numeric values are whatever
	 * native code defines.
	 */
	public final static native int ACCOUNT_KEY_BLF_NOTIFY_PARSE_TYPE_get();

	public final static native int ACCOUNT_KEY_BLF_SUBSCRIBEPERIOD_get();

	public final static native int ACCOUNT_KEY_CALL_CIDSOURCE_get();

	public final static native int ACCOUNT_KEY_CALL_ENABLE100REL_get();

	public final static native int ACCOUNT_KEY_CALL_PREVENTSIPHACKING_get();

	public final static native int ACCOUNT_KEY_CALL_PTIME_get();

	public final static native int ACCOUNT_KEY_CALL_RDRINFODETECTION_get();

	public final static native int ACCOUNT_KEY_CALL_TRIM_SIGN_OF_NUMBER_get();

	public final static native int ACCOUNT_KEY_CALL_USEREMOTECODEC_get();

	public final static native int ACCOUNT_KEY_CALL_USERPHONE_REG_get();

	public final static native int ACCOUNT_KEY_CALL_USERPHONE_get();

	/**
	 * The five DTMF keys are separate settings. DTMF_TYPE here and DTMF_TYPE_RFC2833 further down
	 * are different getters with their own numbers, so the two need not be equal.
	 */
	public final static native int ACCOUNT_KEY_DTMF_DURATION_get();

	public final static native int ACCOUNT_KEY_DTMF_INFOTYPE_get();

	public final static native int ACCOUNT_KEY_DTMF_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_DTMF_POWER_get();

	public final static native int ACCOUNT_KEY_DTMF_TYPE_get();

	public final static native int ACCOUNT_KEY_ENCRYPTION_SRTPENC_get();

	public final static native int ACCOUNT_KEY_ESCAPE_ENABLE_get();

	public final static native int ACCOUNT_KEY_GENERAL_AUTHNAME_get();

	public final static native int ACCOUNT_KEY_GENERAL_DISPLAYNAME_get();

	public final static native int ACCOUNT_KEY_GENERAL_ENABLE_get();

	public final static native int ACCOUNT_KEY_GENERAL_LABEL_get();

	public final static native int ACCOUNT_KEY_GENERAL_PROXYREQUIRE_get();

	public final static native int ACCOUNT_KEY_GENERAL_PWD_get();

	public final static native int ACCOUNT_KEY_GENERAL_USERAGENT_get();

	public final static native int ACCOUNT_KEY_GENERAL_USERNAME_get();

	public final static native int ACCOUNT_KEY_NAT_RPORT_get();

	public final static native int ACCOUNT_KEY_NAT_UDPKEEPENABLE_get();

	public final static native int ACCOUNT_KEY_NAT_UDPKEEPINTERVAL_get();

	public final static native int ACCOUNT_KEY_NAT_USERECEIVED_get();

	public final static native int ACCOUNT_KEY_OUTPROXY_BAKPORT_get();

	public final static native int ACCOUNT_KEY_OUTPROXY_BAKSERVER_get();

	public final static native int ACCOUNT_KEY_OUTPROXY_DHCPOPTION_get();

	public final static native int ACCOUNT_KEY_OUTPROXY_ENABLE_get();

	public final static native int ACCOUNT_KEY_OUTPROXY_PORT_get();

	public final static native int ACCOUNT_KEY_OUTPROXY_SERVER_get();

	/**
	 * REG_TIMEOUT_2, SIP_PORT_2 and SIP_SERVER_2 have getters separate from their unsuffixed
	 * names. Nothing here maps one onto the other, so each is read on its own.
	 */
	public final static native int ACCOUNT_KEY_REG_TIMEOUT_2_get();

	public final static native int ACCOUNT_KEY_REG_TIMEOUT_get();

	public final static native int ACCOUNT_KEY_REJANONYMOUS_ENABLE_get();

	public final static native int ACCOUNT_KEY_REMOTE_NUMBLIST_DOORPHONE_get();

	public final static native int ACCOUNT_KEY_REMOTE_USER_AGENT_DOORPHONE_get();

	public final static native int ACCOUNT_KEY_REMOTE_USER_AGENT_SEPARATOR_get();

	public final static native int ACCOUNT_KEY_RTPCONFUSE_ENABLE_get();

	public final static native int ACCOUNT_KEY_SESSION_ENABLETIMER_get();

	public final static native int ACCOUNT_KEY_SESSION_INTERVAL_get();

	public final static native int ACCOUNT_KEY_SESSION_REFRESHER_get();

	/**
	 * MAX sorts before MIN by name, so the pair appears reversed. Java does not check that the
	 * setting under the MIN key is at most the one under MAX.
	 */
	public final static native int ACCOUNT_KEY_SIP_LISTENPORT_MAX_get();

	public final static native int ACCOUNT_KEY_SIP_LISTENPORT_MIN_get();

	public final static native int ACCOUNT_KEY_SIP_PORT_2_get();

	public final static native int ACCOUNT_KEY_SIP_PORT_get();

	public final static native int ACCOUNT_KEY_SIP_SERVER_2_get();

	public final static native int ACCOUNT_KEY_SIP_SERVER_get();

	public final static native int ACCOUNT_KEY_SIP_TRANSTYPE_get();

	public final static native int ACCOUNT_KEY_STUN_ENABLE_get();

	public final static native int ACCOUNT_KEY_STUN_PORT_get();

	public final static native int ACCOUNT_KEY_STUN_SERVER_get();

	public final static native int ACCOUNT_KEY_SUBSCRIBE_ACDEXPIRE_get();

	public final static native int ACCOUNT_KEY_SUBSCRIBE_MWIEXPIRE_get();

	public final static native int ACCOUNT_KEY_SUBSCRIBE_MWI_get();

	public final static native int ACCOUNT_KEY_SUBSCRIBE_PERIOD_get();

	public final static native int ACCOUNT_KEY_SUBSCRIBE_REGISTER_get();

	public final static native int ACCOUNT_KEY_UACSTA_CONTROL_ACCOUNTID_get();

	/**
	 * Video slots 00 and 01 each have eight getters: BANDWIDTH, ENABLE, MAXBR, NAME, PACK_MODE,
	 * PAYLOAD, PRIORITY and PROF_LEVEL. The audio slots above have only four, so code that shares
	 * logic between audio and video slots has to handle the extra four keys separately.
	 */
	public final static native int ACCOUNT_KEY_VIDEO00_BANDWIDTH_get();

	public final static native int ACCOUNT_KEY_VIDEO00_ENABLE_get();

	public final static native int ACCOUNT_KEY_VIDEO00_MAXBR_get();

	public final static native int ACCOUNT_KEY_VIDEO00_NAME_get();

	public final static native int ACCOUNT_KEY_VIDEO00_PACK_MODE_get();

	public final static native int ACCOUNT_KEY_VIDEO00_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_VIDEO00_PRIORITY_get();

	public final static native int ACCOUNT_KEY_VIDEO00_PROF_LEVEL_get();

	public final static native int ACCOUNT_KEY_VIDEO01_BANDWIDTH_get();

	public final static native int ACCOUNT_KEY_VIDEO01_ENABLE_get();

	public final static native int ACCOUNT_KEY_VIDEO01_MAXBR_get();

	public final static native int ACCOUNT_KEY_VIDEO01_NAME_get();

	public final static native int ACCOUNT_KEY_VIDEO01_PACK_MODE_get();

	public final static native int ACCOUNT_KEY_VIDEO01_PAYLOAD_get();

	public final static native int ACCOUNT_KEY_VIDEO01_PRIORITY_get();

	public final static native int ACCOUNT_KEY_VIDEO01_PROF_LEVEL_get();

	/**
	 * Struct field accessors begin here. A getter takes the struct address as jarg1 and its proxy
	 * as jarg1_ and returns the field. A setter adds the new value as jarg2 and returns nothing.
	 * The value goes to the native struct, so the proxy holds no copy of it.
	 */
	public final static native int ACD_ACCOUNT_STATE_aid_get(long jarg1, ACD_ACCOUNT_STATE jarg1_);

	public final static native void ACD_ACCOUNT_STATE_aid_set(long jarg1, ACD_ACCOUNT_STATE jarg1_, int jarg2);

	public final static native int ACD_ACCOUNT_STATE_state_get(long jarg1, ACD_ACCOUNT_STATE jarg1_);

	public final static native void ACD_ACCOUNT_STATE_state_set(long jarg1, ACD_ACCOUNT_STATE jarg1_, int jarg2);

	/**
	 * ACD_DATA carries three ints (aid, nUnAvailCode, state) and three Strings (device, password,
	 * user). Each String setter hands its Java String to native code in one call.
	 */
	public final static native int ACD_DATA_aid_get(long jarg1, ACD_DATA jarg1_);

	public final static native void ACD_DATA_aid_set(long jarg1, ACD_DATA jarg1_, int jarg2);

	public final static native String ACD_DATA_device_get(long jarg1, ACD_DATA jarg1_);

	public final static native void ACD_DATA_device_set(long jarg1, ACD_DATA jarg1_, String jarg2);

	public final static native int ACD_DATA_nUnAvailCode_get(long jarg1, ACD_DATA jarg1_);

	public final static native void ACD_DATA_nUnAvailCode_set(long jarg1, ACD_DATA jarg1_, int jarg2);

	public final static native String ACD_DATA_password_get(long jarg1, ACD_DATA jarg1_);

	public final static native void ACD_DATA_password_set(long jarg1, ACD_DATA jarg1_, String jarg2);

	public final static native int ACD_DATA_state_get(long jarg1, ACD_DATA jarg1_);

	public final static native void ACD_DATA_state_set(long jarg1, ACD_DATA jarg1_, int jarg2);

	public final static native String ACD_DATA_user_get(long jarg1, ACD_DATA jarg1_);

	public final static native void ACD_DATA_user_set(long jarg1, ACD_DATA jarg1_, String jarg2);

	/**
	 * There are six ACD_STATE getters. Their name order (AVAIL, NONE, SIGN_IN, SIGN_OUT, UNAVAIL,
	 * WRAPUP) says nothing about the numbers behind them.
	 */
	public final static native int ACD_STATE_AVAIL_get();

	public final static native int ACD_STATE_NONE_get();

	public final static native int ACD_STATE_SIGN_IN_get();

	public final static native int ACD_STATE_SIGN_OUT_get();

	public final static native int ACD_STATE_UNAVAIL_get();

	public final static native int ACD_STATE_WRAPUP_get();

	/**
	 * ACTION_CALL_DATA holds aid, cid and remote_username. The same struct type is the call field
	 * of the consultation, deflect, DTMF and single-step transfer structs, and both call fields of
	 * ACTION_DOUBLE_CALL_DATA, as the jarg2_ types of their setters show.
	 */
	public final static native int ACTION_CALL_DATA_aid_get(long jarg1, ACTION_CALL_DATA jarg1_);

	public final static native void ACTION_CALL_DATA_aid_set(long jarg1, ACTION_CALL_DATA jarg1_, int jarg2);

	public final static native int ACTION_CALL_DATA_cid_get(long jarg1, ACTION_CALL_DATA jarg1_);

	public final static native void ACTION_CALL_DATA_cid_set(long jarg1, ACTION_CALL_DATA jarg1_, int jarg2);

	public final static native String ACTION_CALL_DATA_remote_username_get(long jarg1, ACTION_CALL_DATA jarg1_);

	public final static native void ACTION_CALL_DATA_remote_username_set(long jarg1, ACTION_CALL_DATA jarg1_, String jarg2);

	/**
	 * Nested struct getters return a bare long address, not a proxy. The matching setter takes the
	 * value's address and its proxy as jarg2 and jarg2_, mirroring the jarg1 and jarg1_ pair for
	 * the outer struct.
	 */
	public final static native long ACTION_CONSULTATION_CALL_DATA_call_get(long jarg1, ACTION_CONSULTATION_CALL_DATA jarg1_);

	public final static native void ACTION_CONSULTATION_CALL_DATA_call_set(long jarg1, ACTION_CONSULTATION_CALL_DATA jarg1_, long jarg2, ACTION_CALL_DATA jarg2_);

	public final static native long ACTION_CONSULTATION_CALL_DATA_dial_get(long jarg1, ACTION_CONSULTATION_CALL_DATA jarg1_);

	public final static native void ACTION_CONSULTATION_CALL_DATA_dial_set(long jarg1, ACTION_CONSULTATION_CALL_DATA jarg1_, long jarg2, DIAL_DATA jarg2_);

	public final static native long ACTION_DEFLECT_CALL_DATA_call_get(long jarg1, ACTION_DEFLECT_CALL_DATA jarg1_);

	public final static native void ACTION_DEFLECT_CALL_DATA_call_set(long jarg1, ACTION_DEFLECT_CALL_DATA jarg1_, long jarg2, ACTION_CALL_DATA jarg2_);

	public final static native String ACTION_DEFLECT_CALL_DATA_new_dest_get(long jarg1, ACTION_DEFLECT_CALL_DATA jarg1_);

	public final static native void ACTION_DEFLECT_CALL_DATA_new_dest_set(long jarg1, ACTION_DEFLECT_CALL_DATA jarg1_, String jarg2);

	public final static native int ACTION_DIVERTED_DATA_cid_get(long jarg1, ACTION_DIVERTED_DATA jarg1_);

	public final static native void ACTION_DIVERTED_DATA_cid_set(long jarg1, ACTION_DIVERTED_DATA jarg1_, int jarg2);

	public final static native String ACTION_DIVERTED_DATA_new_dest_get(long jarg1, ACTION_DIVERTED_DATA jarg1_);

	public final static native void ACTION_DIVERTED_DATA_new_dest_set(long jarg1, ACTION_DIVERTED_DATA jarg1_, String jarg2);

	/**
	 * call1 and call2 are two separate ACTION_CALL_DATA fields with their own accessor pairs, so
	 * writing one leaves the other untouched.
	 */
	public final static native long ACTION_DOUBLE_CALL_DATA_call1_get(long jarg1, ACTION_DOUBLE_CALL_DATA jarg1_);

	public final static native void ACTION_DOUBLE_CALL_DATA_call1_set(long jarg1, ACTION_DOUBLE_CALL_DATA jarg1_, long jarg2, ACTION_CALL_DATA jarg2_);

	public final static native long ACTION_DOUBLE_CALL_DATA_call2_get(long jarg1, ACTION_DOUBLE_CALL_DATA jarg1_);

	public final static native void ACTION_DOUBLE_CALL_DATA_call2_set(long jarg1, ACTION_DOUBLE_CALL_DATA jarg1_, long jarg2, ACTION_CALL_DATA jarg2_);

	/**
	 * always, busy and noanswer each hold a FORWARD_DATA and follow the nested-struct pattern
	 * above.
	 */
	public final static native long ACTION_FORWARDING_DATA_always_get(long jarg1, ACTION_FORWARDING_DATA jarg1_);

	public final static native void ACTION_FORWARDING_DATA_always_set(long jarg1, ACTION_FORWARDING_DATA jarg1_, long jarg2, FORWARD_DATA jarg2_);

	public final static native long ACTION_FORWARDING_DATA_busy_get(long jarg1, ACTION_FORWARDING_DATA jarg1_);

	public final static native void ACTION_FORWARDING_DATA_busy_set(long jarg1, ACTION_FORWARDING_DATA jarg1_, long jarg2, FORWARD_DATA jarg2_);

	public final static native long ACTION_FORWARDING_DATA_noanswer_get(long jarg1, ACTION_FORWARDING_DATA jarg1_);

	public final static native void ACTION_FORWARDING_DATA_noanswer_set(long jarg1, ACTION_FORWARDING_DATA jarg1_, long jarg2, FORWARD_DATA jarg2_);

	/**
	 * Unlike always, busy and noanswer, the set field's setter takes no proxy beside its long, so
	 * no Java object is kept reachable for this value.
	 */
	public final static native long ACTION_FORWARDING_DATA_set_get(long jarg1, ACTION_FORWARDING_DATA jarg1_);

	public final static native void ACTION_FORWARDING_DATA_set_set(long jarg1, ACTION_FORWARDING_DATA jarg1_, long jarg2);

	public final static native long ACTION_GENERATE_DTMF_DATA_call_get(long jarg1, ACTION_GENERATE_DTMF_DATA jarg1_);

	public final static native void ACTION_GENERATE_DTMF_DATA_call_set(long jarg1, ACTION_GENERATE_DTMF_DATA jarg1_, long jarg2, ACTION_CALL_DATA jarg2_);

	public final static native String ACTION_GENERATE_DTMF_DATA_dtmf_get(long jarg1, ACTION_GENERATE_DTMF_DATA jarg1_);

	public final static native void ACTION_GENERATE_DTMF_DATA_dtmf_set(long jarg1, ACTION_GENERATE_DTMF_DATA jarg1_, String jarg2);

	public final static native long ACTION_SINGLE_STEP_TRANSFER_CALL_DATA_call_get(long jarg1, ACTION_SINGLE_STEP_TRANSFER_CALL_DATA jarg1_);

	public final static native void ACTION_SINGLE_STEP_TRANSFER_CALL_DATA_call_set(long jarg1, ACTION_SINGLE_STEP_TRANSFER_CALL_DATA jarg1_, long jarg2, ACTION_CALL_DATA jarg2_);

	public final static native String ACTION_SINGLE_STEP_TRANSFER_CALL_DATA_transferred_to_get(long jarg1, ACTION_SINGLE_STEP_TRANSFER_CALL_DATA jarg1_);

	public final static native void ACTION_SINGLE_STEP_TRANSFER_CALL_DATA_transferred_to_set(long jarg1, ACTION_SINGLE_STEP_TRANSFER_CALL_DATA jarg1_, String jarg2);

	/**
	 * Every ALWAYS_FORWARD_STR field, enable and last_enable included, is a String rather than an
	 * int, so these flags are set and read as text.
	 */
	public final static native String ALWAYS_FORWARD_STR_enable_get(long jarg1, ALWAYS_FORWARD_STR jarg1_);

	public final static native void ALWAYS_FORWARD_STR_enable_set(long jarg1, ALWAYS_FORWARD_STR jarg1_, String jarg2);

	public final static native String ALWAYS_FORWARD_STR_last_enable_get(long jarg1, ALWAYS_FORWARD_STR jarg1_);

	public final static native void ALWAYS_FORWARD_STR_last_enable_set(long jarg1, ALWAYS_FORWARD_STR jarg1_, String jarg2);

	public final static native String ALWAYS_FORWARD_STR_off_code_get(long jarg1, ALWAYS_FORWARD_STR jarg1_);

	public final static native void ALWAYS_FORWARD_STR_off_code_set(long jarg1, ALWAYS_FORWARD_STR jarg1_, String jarg2);

	public final static native String ALWAYS_FORWARD_STR_on_code_get(long jarg1, ALWAYS_FORWARD_STR jarg1_);

	public final static native void ALWAYS_FORWARD_STR_on_code_set(long jarg1, ALWAYS_FORWARD_STR jarg1_, String jarg2);

	public final static native String ALWAYS_FORWARD_STR_target_get(long jarg1, ALWAYS_FORWARD_STR jarg1_);

	public final static native void ALWAYS_FORWARD_STR_target_set(long jarg1, ALWAYS_FORWARD_STR jarg1_, String jarg2);

	/**
	 * BASE_PROFILE, the CALLDATA_FLAG pair and CALLER_ID_SRC_FROM are constants that sit among the
	 * struct accessors only because of name order.
	 */
	public final static native int BASE_PROFILE_get();

	public final static native int CALLDATA_FLAG_SHOW_get();

	public final static native int CALLDATA_FLAG_VISITORCALL_get();

	public final static native int CALLER_ID_SRC_FROM_get();

	/**
	 * CALL_DATA is the largest struct here. Its fields are mostly ints and Strings, plus time as a
	 * bare long and voice as a nested VOICE_PARAMS. The same struct reaches Java in callbacks
	 * through SwigDirector_ICbMobileIpc_reportMessage__SWIG_1.
	 */
	public final static native int CALL_DATA_aid_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_aid_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_answerafter_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_answerafter_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_aoc_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_aoc_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_bIsWaitingCall_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_bIsWaitingCall_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_call_priority_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_call_priority_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_call_protocol_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_call_protocol_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_call_recording_state_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_call_recording_state_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	/**
	 * callee_site has a getter and no setter, so Java can read it but not change it.
	 */
	public final static native String CALL_DATA_callee_site_get(long jarg1, CALL_DATA jarg1_);

	public final static native int CALL_DATA_channel_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_channel_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_cid_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_cid_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_conf_id_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_conf_id_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_conf_initiator_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_conf_initiator_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native String CALL_DATA_data_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_data_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	public final static native String CALL_DATA_dial_username_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_dial_username_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	public final static native int CALL_DATA_did_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_did_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native String CALL_DATA_divsion_info_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_divsion_info_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	/**
	 * dtmf_type, status, type and video_mode are plain int fields. Nothing in Java limits them to
	 * the values of the DTMF_TYPE, CALL_STATUS, CALL_TYPE or CALL_VIDEO_MODE getters.
	 */
	public final static native int CALL_DATA_dtmf_type_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_dtmf_type_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	/**
	 * flag is a single int. Whether the CALLDATA_FLAG values are combined in it is decided in
	 * native code, not here.
	 */
	public final static native int CALL_DATA_flag_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_flag_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_index_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_index_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native String CALL_DATA_ipcameraUrl_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_ipcameraUrl_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	public final static native String CALL_DATA_local_displayname_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_local_displayname_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	public final static native String CALL_DATA_local_username_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_local_username_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	public final static native int CALL_DATA_music_cid_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_music_cid_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_mute_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_mute_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_nAccountKey_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_nAccountKey_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_node_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_node_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native String CALL_DATA_remote_displayname_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_remote_displayname_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	public final static native int CALL_DATA_remote_type_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_remote_type_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native String CALL_DATA_remote_username_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_remote_username_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	public final static native String CALL_DATA_ringtone_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_ringtone_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	public final static native int CALL_DATA_srtp_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_srtp_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_status_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_status_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_tid_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_tid_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	/**
	 * time is a long value whose setter takes no proxy. voice, below, also returns a long from its
	 * getter, but as a struct address.
	 */
	public final static native long CALL_DATA_time_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_time_set(long jarg1, CALL_DATA jarg1_, long jarg2);

	public final static native int CALL_DATA_tone_callwaiting_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_tone_callwaiting_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_trans_cid_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_trans_cid_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native int CALL_DATA_type_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_type_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	public final static native String CALL_DATA_userpicture_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_userpicture_set(long jarg1, CALL_DATA jarg1_, String jarg2);

	public final static native int CALL_DATA_video_mode_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_video_mode_set(long jarg1, CALL_DATA jarg1_, int jarg2);

	/**
	 * Returns the address of the call's VOICE_PARAMS. The setter takes a VOICE_PARAMS address and
	 * proxy, the same pair that VOICE_PARAMS.getCPtr and the object itself provide.
	 */
	public final static native long CALL_DATA_voice_get(long jarg1, CALL_DATA jarg1_);

	public final static native void CALL_DATA_voice_set(long jarg1, CALL_DATA jarg1_, long jarg2, VOICE_PARAMS jarg2_);

	/**
	 * Two separate getters; nothing in Java checks a cid against them.
	 */
	public final static native int CALL_ID_PHONE_BEGIN_get();

	public final static native int CALL_ID_PHONE_END_get();

	/**
	 * There are seven call status getters. Their name order here (HELD, HOLD, IDLE, INCOMING,
	 * RINGBACK, TALKING, TRYING) says nothing about the numbers behind them or the order a call
	 * passes through.
	 */
	public final static native int CALL_STATUS_HELD_get();

	public final static native int CALL_STATUS_HOLD_get();

	public final static native int CALL_STATUS_IDLE_get();

	public final static native int CALL_STATUS_INCOMING_get();

	public final static native int CALL_STATUS_RINGBACK_get();

	public final static native int CALL_STATUS_TALKING_get();

	public final static native int CALL_STATUS_TRYING_get();

	/**
	 * Four call type getters, and below them two call video mode getters. Like the statuses, their
	 * numbers come only from native code.
	 */
	public final static native int CALL_TYPE_DIALIN_get();

	public final static native int CALL_TYPE_DIALOUT_get();

	public final static native int CALL_TYPE_MISSED_get();

	public final static native int CALL_TYPE_TRANSFER_RECALL_get();

	public final static native int CALL_VIDEO_MODE_AUDIO_ONLY_get();

	public final static native int CALL_VIDEO_MODE_VIDEO_WITH_AUDIO_get();

	/**
	 * Only accounts 01 and 16 have config ID getters. Nothing here guarantees that the IDs between
	 * them are consecutive, so code that steps from one to the other by 1 depends on the native
	 * values.
	 */
	public final static native int CFG_ID_ACCOUNT_01_get();

	public final static native int CFG_ID_ACCOUNT_16_get();

	public final static native int CFG_ID_DOORSETTING_get();

	public final static native int CFG_ID_FEATURE_get();

	public final static native int CFG_ID_NETWORK_get();

	public final static native int CFG_ID_SETTING_get();

	public final static native int CFG_ID_STATUS_get();

	public final static native int CFG_ID_SYSTEM_get();

	public final static native int CFG_ID_VIDEO_get();

	public final static native int CFG_ID_VOICE_get();

	public final static native int DOORSETTING_KEY_SPEEDDIAL_INDOOR_get();

	public final static native int DOORSETTING_KEY_SPEEDDIAL_OUTDOOR_get();

	public final static native int DTMF_TYPE_RFC2833_get();

	/**
	 * FALSE, OFF, ON and TRUE are read like any other constant. Native code defines their numbers,
	 * so a Java boolean is turned into a setting value through them rather than by assuming 0 and
	 * 1.
	 */
	public final static native int FALSE_get();

	/**
	 * The FEATURE_KEY getters follow the same key pattern; SIP_SESSION_TIMER1 and
	 * SIP_SESSION_TIMER2 are separate keys.
	 */
	public final static native int FEATURE_KEY_SIP_CONNECTING_TIMEOUT_get();

	public final static native int FEATURE_KEY_SIP_SESSION_TIMER1_get();

	public final static native int FEATURE_KEY_SIP_SESSION_TIMER2_get();

	public final static native int FEATURE_KEY_SIP_STAR_ESCAPED_get();

	public final static native int FEATURE_KEY_VIDEO_PROFILE_LEVEL_get();

	/**
	 * Switches how the native director holds obj. With take_or_release true, SWIG's director keeps
	 * a weak global reference, so Java decides when obj can be collected. With false it keeps a
	 * strong one, which keeps obj alive.
	 */
	public final static native void ICbMobileConfig_change_ownership(ICbMobileConfig obj, long cptr, boolean take_or_release);

	/**
	 * Ties the native director at cptr to the Java object obj, so that native virtual calls reach
	 * it through the SwigDirector_* methods below. When weak_global is true the native side holds
	 * only a weak reference, and obj can be collected unless Java code keeps a reference of its
	 * own.
	 */
	public final static native void ICbMobileConfig_director_connect(ICbMobileConfig obj, long cptr, boolean mem_own, boolean weak_global);

	/**
	 * Each config method has two natives. The plain one goes through native virtual dispatch and
	 * can reach a Java override, while the SwigExplicit one runs the native base implementation
	 * directly. In SWIG's director pattern the Java proxy picks the plain form for an instance of
	 * the base class and the explicit form for a subclass. That way, a subclass override that
	 * calls super lands in native base code instead of looping back into itself.
	 */
	public final static native double ICbMobileConfig_getFloat(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, double jarg4);

	public final static native double ICbMobileConfig_getFloatSwigExplicitICbMobileConfig(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, double jarg4);

	/**
	 * The arguments are the config ID, the key and a default, matching nID, nKey and defaultVal in
	 * SwigDirector_ICbMobileConfig_getInt; getString and getFloat use the same order.
	 */
	public final static native int ICbMobileConfig_getInt(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, int jarg4);

	public final static native int ICbMobileConfig_getIntSwigExplicitICbMobileConfig(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, int jarg4);

	public final static native String ICbMobileConfig_getString(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, String jarg4);

	public final static native String ICbMobileConfig_getStringSwigExplicitICbMobileConfig(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, String jarg4);

	/**
	 * getUserAgent takes only the object, with no ID or key.
	 */
	public final static native String ICbMobileConfig_getUserAgent(long jarg1, ICbMobileConfig jarg1_);

	public final static native String ICbMobileConfig_getUserAgentSwigExplicitICbMobileConfig(long jarg1, ICbMobileConfig jarg1_);

	/**
	 * Returns an int rather than a boolean, so the meaning of each number is set in native code.
	 */
	public final static native int ICbMobileConfig_isPortReserved(long jarg1, ICbMobileConfig jarg1_, int jarg2);

	public final static native int ICbMobileConfig_isPortReservedSwigExplicitICbMobileConfig(long jarg1, ICbMobileConfig jarg1_, int jarg2);

	/**
	 * The setters return an int status instead of a value, and they take the new value as jarg4 in
	 * place of a default.
	 */
	public final static native int ICbMobileConfig_setFloat(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, double jarg4);

	public final static native int ICbMobileConfig_setFloatSwigExplicitICbMobileConfig(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, double jarg4);

	public final static native int ICbMobileConfig_setInt(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, int jarg4);

	public final static native int ICbMobileConfig_setIntSwigExplicitICbMobileConfig(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, int jarg4);

	public final static native int ICbMobileConfig_setString(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, String jarg4);

	public final static native int ICbMobileConfig_setStringSwigExplicitICbMobileConfig(long jarg1, ICbMobileConfig jarg1_, int jarg2, int jarg3, String jarg4);

	/**
	 * ICbMobileDevctrl has a single operation, reboot, with the same plain and explicit pair as
	 * the config methods.
	 */
	public final static native void ICbMobileDevctrl_change_ownership(ICbMobileDevctrl obj, long cptr, boolean take_or_release);

	public final static native void ICbMobileDevctrl_director_connect(ICbMobileDevctrl obj, long cptr, boolean mem_own, boolean weak_global);

	public final static native int ICbMobileDevctrl_reboot(long jarg1, ICbMobileDevctrl jarg1_);

	public final static native int ICbMobileDevctrl_rebootSwigExplicitICbMobileDevctrl(long jarg1, ICbMobileDevctrl jarg1_);

	/**
	 * For ICbMobileIpc the explicit forms come first only because S sorts before _. Explicit
	 * __SWIG_n and plain __SWIG_n take the same arguments.
	 */
	public final static native void ICbMobileIpc_change_ownership(ICbMobileIpc obj, long cptr, boolean take_or_release);

	public final static native void ICbMobileIpc_director_connect(ICbMobileIpc obj, long cptr, boolean mem_own, boolean weak_global);

	/**
	 * The explicit reportMessage forms run the native base method, so a Java subclass that calls
	 * super.reportMessage does not come back into its own override.
	 */
	public final static native int ICbMobileIpc_reportMessageSwigExplicitICbMobileIpc__SWIG_0(long jarg1, ICbMobileIpc jarg1_, int jarg2, int jarg3, int jarg4);

	public final static native int ICbMobileIpc_reportMessageSwigExplicitICbMobileIpc__SWIG_1(long jarg1, ICbMobileIpc jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, CALL_DATA jarg5_);

	public final static native int ICbMobileIpc_reportMessageSwigExplicitICbMobileIpc__SWIG_2(long jarg1, ICbMobileIpc jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, SIP_SMS jarg5_);

	public final static native int ICbMobileIpc_reportMessageSwigExplicitICbMobileIpc__SWIG_3(long jarg1, ICbMobileIpc jarg1_, int jarg2, int jarg3, int jarg4, String jarg5);

	/**
	 * Overload numbers: __SWIG_0 carries just three ints, __SWIG_1 adds a CALL_DATA, __SWIG_2 adds
	 * a SIP_SMS and __SWIG_3 adds a String. The SwigDirector upcalls below use the same numbering.
	 */
	public final static native int ICbMobileIpc_reportMessage__SWIG_0(long jarg1, ICbMobileIpc jarg1_, int jarg2, int jarg3, int jarg4);

	public final static native int ICbMobileIpc_reportMessage__SWIG_1(long jarg1, ICbMobileIpc jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, CALL_DATA jarg5_);

	public final static native int ICbMobileIpc_reportMessage__SWIG_2(long jarg1, ICbMobileIpc jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, SIP_SMS jarg5_);

	public final static native int ICbMobileIpc_reportMessage__SWIG_3(long jarg1, ICbMobileIpc jarg1_, int jarg2, int jarg3, int jarg4, String jarg5);

	/**
	 * IMAGE_QUALITY_MODE_HIGH and INFO_TYPE_NONE are each the only getter of their family here.
	 */
	public final static native int IMAGE_QUALITY_MODE_HIGH_get();

	public final static native int INFO_TYPE_NONE_get();

	/**
	 * INVITE_DATA has the fields nAccountID, nVideoMode and szCallNum. Its address and proxy reach
	 * native code through SipMobileWrap_addMsg__SWIG_1.
	 */
	public final static native int INVITE_DATA_nAccountID_get(long jarg1, INVITE_DATA jarg1_);

	public final static native void INVITE_DATA_nAccountID_set(long jarg1, INVITE_DATA jarg1_, int jarg2);

	public final static native int INVITE_DATA_nVideoMode_get(long jarg1, INVITE_DATA jarg1_);

	public final static native void INVITE_DATA_nVideoMode_set(long jarg1, INVITE_DATA jarg1_, int jarg2);

	public final static native String INVITE_DATA_szCallNum_get(long jarg1, INVITE_DATA jarg1_);

	public final static native void INVITE_DATA_szCallNum_set(long jarg1, INVITE_DATA jarg1_, String jarg2);

	public final static native int LINE_STATE_REGISTERED_get();

	public final static native int LINE_STATE_REGISTERING_get();

	public final static native int LINE_STATE_UNKNOW_get();

	public final static native int MSG_ACCOUNT_ID_BITOFFSET_get();

	/**
	 * Message ID getters follow. The P2S group and the S2P group sit apart only because of name
	 * order, and each value comes from native code at run time.
	 */
	public final static native int MSG_P2S_ANSWER_get();

	public final static native int MSG_P2S_AUDIO_VIDEO_SWITCH_get();

	public final static native int MSG_P2S_CONFIG_CHANGED_get();

	public final static native int MSG_P2S_HANGUP_get();

	public final static native int MSG_P2S_HOLD_get();

	public final static native int MSG_P2S_INVITE_get();

	public final static native int MSG_P2S_NETWORK_CHANGED_get();

	public final static native int MSG_P2S_REACTIVE_get();

	public final static native int MSG_P2S_READ_CALL_get();

	public final static native int MSG_P2S_RINGING_get();

	public final static native int MSG_P2S_SEND_TXT_MSG_get();

	/**
	 * Native callbacks hand message IDs to Java as the msgId of reportMessage; which IDs arrive
	 * there is decided in native code.
	 */
	public final static native int MSG_S2P_ESTABLISHED_CALL_get();

	public final static native int MSG_S2P_FAILED_CALL_get();

	public final static native int MSG_S2P_FINISHED_CALL_get();

	public final static native int MSG_S2P_INCOMING_get();

	public final static native int MSG_S2P_REG_STATUS_get();

	public final static native int MSG_S2P_REINVITE_ALERT_get();

	public final static native int MSG_S2P_RESET_MWI_get();

	public final static native int MSG_S2P_RINGBACK_get();

	public final static native int MSG_S2P_START_SEND_OUTBOUND_OPTION_get();

	public final static native int MSG_S2P_TRYING_get();

	public final static native int MSG_S2P_TXT_MSG_get();

	public final static native int MSG_S2P_UPDATE_CALL_get();

	/**
	 * MSG_S2P_get has nothing after the group name and is a getter of its own, separate from the
	 * MSG_S2P_* IDs above it.
	 */
	public final static native int MSG_S2P_get();

	/**
	 * RTPPORT_MAX and RTPPORT_MIN are separate keys, and the VOICE_PARAMS port setters accept any
	 * int without consulting either.
	 */
	public final static native int NETWORK_KEY_IP_TYPE_get();

	public final static native int NETWORK_KEY_LAN6_DNS1_get();

	public final static native int NETWORK_KEY_LAN6_DNS2_get();

	public final static native int NETWORK_KEY_LAN_DNS1_get();

	public final static native int NETWORK_KEY_LAN_DNS2_get();

	public final static native int NETWORK_KEY_LAN_GATEWAY_get();

	public final static native int NETWORK_KEY_RTPPORT_MAX_get();

	public final static native int NETWORK_KEY_RTPPORT_MIN_get();

	public final static native int NETWORK_TYPE_NORMAL_get();

	public final static native int OFF_get();

	public final static native int ON_get();

	/**
	 * PHONE_STATE reads these two once, in its static initializer, and keeps them in static final
	 * fields. Other constant classes do the same, so code reads those fields rather than calling a
	 * getter each time.
	 */
	public final static native int PHONE_STATE_READY_get();

	public final static native int PHONE_STATE_TALKING_get();

	/**
	 * These are declared here in name order (4CIF, 720P, CIF, QCIF, QVGA, VGA) and in
	 * PROFILE_LEVEL in another order; neither order says which number is larger.
	 */
	public final static native int PROFILE_LEVEL_4CIF_get();

	public final static native int PROFILE_LEVEL_720P_get();

	public final static native int PROFILE_LEVEL_CIF_get();

	public final static native int PROFILE_LEVEL_QCIF_get();

	public final static native int PROFILE_LEVEL_QVGA_get();

	public final static native int PROFILE_LEVEL_VGA_get();

	/**
	 * RATE_CRF and RINGBACK_REMOTE are likewise the only getters of their families.
	 */
	public final static native int RATE_CRF_get();

	public final static native int RINGBACK_REMOTE_get();

	/**
	 * SESSION_TIMER_REFRESHER_NONE, and SIP_REDIRECT_INFO_DETECTION_NONE below it, are each the
	 * only value their Java constant class defines.
	 */
	public final static native int SESSION_TIMER_REFRESHER_NONE_get();

	public final static native int SETTING_KEY_GENERAL_DIRECTIP_get();

	public final static native int SETTING_KEY_LOG_LEVEL_get();

	public final static native int SETTING_KEY_SECURITY_ONLY_ACCEPT_TRUSTED_get();

	public final static native int SETTING_KEY_SIP_DNS_CACHE_LEVEL_get();

	/**
	 * SIP_ACCOUNT_ID_DIRECTIP and SIP_ACCOUNT_NUM_MAX are separate numbers. Java does not relate
	 * the DIRECTIP ID to the account count, so any check between them has to use the values read
	 * at run time.
	 */
	public final static native int SIP_ACCOUNT_ID_DIRECTIP_get();

	public final static native int SIP_ACCOUNT_NUM_MAX_get();

	public final static native int SIP_REDIRECT_INFO_DETECTION_NONE_get();

	/**
	 * SIP_SMS has one int field, nServPort, and six String fields. SIP_SMS's accessors call these
	 * with its own address and itself.
	 */
	public final static native int SIP_SMS_nServPort_get(long jarg1, SIP_SMS jarg1_);

	public final static native void SIP_SMS_nServPort_set(long jarg1, SIP_SMS jarg1_, int jarg2);

	public final static native String SIP_SMS_szFromDisplay_get(long jarg1, SIP_SMS jarg1_);

	public final static native void SIP_SMS_szFromDisplay_set(long jarg1, SIP_SMS jarg1_, String jarg2);

	public final static native String SIP_SMS_szFromUser_get(long jarg1, SIP_SMS jarg1_);

	public final static native void SIP_SMS_szFromUser_set(long jarg1, SIP_SMS jarg1_, String jarg2);

	public final static native String SIP_SMS_szServAddr_get(long jarg1, SIP_SMS jarg1_);

	public final static native void SIP_SMS_szServAddr_set(long jarg1, SIP_SMS jarg1_, String jarg2);

	public final static native String SIP_SMS_szText_get(long jarg1, SIP_SMS jarg1_);

	public final static native void SIP_SMS_szText_set(long jarg1, SIP_SMS jarg1_, String jarg2);

	public final static native String SIP_SMS_szToDisplay_get(long jarg1, SIP_SMS jarg1_);

	public final static native void SIP_SMS_szToDisplay_set(long jarg1, SIP_SMS jarg1_, String jarg2);

	public final static native String SIP_SMS_szToUser_get(long jarg1, SIP_SMS jarg1_);

	public final static native void SIP_SMS_szToUser_set(long jarg1, SIP_SMS jarg1_, String jarg2);

	/**
	 * SIP_TRANSPORT_TYPE reads these once. The name order here (TCP, TLS, UDP) differs from the
	 * UDP, TCP, TLS order there, and neither fixes the numbers.
	 */
	public final static native int SIP_TRANSPORT_TYPE_TCP_get();

	public final static native int SIP_TRANSPORT_TYPE_TLS_get();

	public final static native int SIP_TRANSPORT_TYPE_UDP_get();

	/**
	 * Only account status keys 01 and 06 have getters, and as with the config IDs, Java defines no
	 * arithmetic between them.
	 */
	public final static native int STATUS_KEY_ACCOUNT_01_get();

	public final static native int STATUS_KEY_ACCOUNT_06_get();

	public final static native int STATUS_KEY_CLIENT_CERT_FILE_get();

	public final static native int STATUS_KEY_GENERAL_FIRMWARE_get();

	public final static native int STATUS_KEY_GENERAL_MODEL_get();

	public final static native int STATUS_KEY_GENERAL_SIPRUN_get();

	public final static native int STATUS_KEY_GENERAL_VENDOR_get();

	public final static native int STATUS_KEY_NETWORK_LAN6IPADDR_get();

	public final static native int STATUS_KEY_NETWORK_LANIPADDR_get();

	public final static native int STATUS_KEY_NETWORK_LANLINK_get();

	public final static native int STATUS_KEY_NETWORK_TYPE_get();

	public final static native int STATUS_KEY_PHONE_CERT_DIR_get();

	/**
	 * The addMsg overloads are __SWIG_0 with three ints, __SWIG_1 adding an INVITE_DATA and
	 * __SWIG_2 adding a SIP_SMS, each extra struct passed as address plus proxy.
	 * SipMobileWrap.addMsg picks the number by its Java overload, and a null SIP_SMS arrives as
	 * address 0 with a null proxy.
	 */
	public final static native int SipMobileWrap_addMsg__SWIG_0(long jarg1, SipMobileWrap jarg1_, int jarg2, int jarg3, int jarg4);

	public final static native int SipMobileWrap_addMsg__SWIG_1(long jarg1, SipMobileWrap jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, INVITE_DATA jarg5_);

	public final static native int SipMobileWrap_addMsg__SWIG_2(long jarg1, SipMobileWrap jarg1_, int jarg2, int jarg3, int jarg4, long jarg5, SIP_SMS jarg5_);

	/**
	 * jniDeInit, jniInit, start, stop and unregisterCB take only the wrapper's address and proxy
	 * and return an int whose meaning is set in native code.
	 */
	public final static native int SipMobileWrap_jniDeInit(long jarg1, SipMobileWrap jarg1_);

	public final static native int SipMobileWrap_jniInit(long jarg1, SipMobileWrap jarg1_);

	/**
	 * Each callback travels as an address plus its proxy, and the reserved argument as a bare
	 * address. SipMobileWrap passes SWIGTYPE_p_void.getCPtr(reserved), which is 0 for null.
	 */
	public final static native int SipMobileWrap_registerCB(long jarg1, SipMobileWrap jarg1_, long jarg2, ICbMobileIpc jarg2_, long jarg3, ICbMobileDevctrl jarg3_, long jarg4, ICbMobileConfig jarg4_, long jarg5);

	public final static native int SipMobileWrap_start(long jarg1, SipMobileWrap jarg1_);

	public final static native int SipMobileWrap_stop(long jarg1, SipMobileWrap jarg1_);

	public final static native int SipMobileWrap_unregisterCB(long jarg1, SipMobileWrap jarg1_);

	public final static native int TRUE_get();

	/**
	 * The VIDEO_KEY and VOICE_KEY getters close the key groups, and each is a native call like the
	 * rest.
	 */
	public final static native int VIDEO_KEY_GENERAL_DECODE_ACCELERATION_get();

	public final static native int VIDEO_KEY_GENERAL_ENDEC_ACCELERATION_get();

	public final static native int VOICE_KEY_GENERAL_CNG_get();

	public final static native int VOICE_KEY_GENERAL_VAD_get();

	/**
	 * VOICE_PARAMS accessors, mostly get and set pairs in name order. VOICE_PARAMS's methods call
	 * them with its own address and itself.
	 */
	public final static native int VOICE_PARAMS_agc_recv_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_agc_recv_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_agc_send_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_agc_send_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_agc_target_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_agc_target_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_channel_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_channel_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_cng_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_cng_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_codec_rate_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_codec_rate_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_color_enh_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_color_enh_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	/**
	 * The String-valued VOICE_PARAMS fields (codec names, IP addresses, SRTP parameters) pass Java
	 * Strings; the rest are ints.
	 */
	public final static native String VOICE_PARAMS_dec_name_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_dec_name_set(long jarg1, VOICE_PARAMS jarg1_, String jarg2);

	public final static native int VOICE_PARAMS_dec_payload_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_dec_payload_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_dtmf_payload_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_dtmf_payload_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_echo_cancellation_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_echo_cancellation_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native String VOICE_PARAMS_enc_name_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_enc_name_set(long jarg1, VOICE_PARAMS jarg1_, String jarg2);

	public final static native int VOICE_PARAMS_enc_payload_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_enc_payload_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_filter_forget_factor_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_filter_forget_factor_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_fir_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_fir_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_framerate_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_framerate_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_h264_idr_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_h264_idr_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_h264_level_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_h264_level_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_h264_profile_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_h264_profile_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_h264_ratecontrol_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_h264_ratecontrol_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_hw_dec_accelerate_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_hw_dec_accelerate_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_hw_enc_accelerate_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_hw_enc_accelerate_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_iFrame_sipinfo_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_iFrame_sipinfo_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_image_quality_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_image_quality_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_local_bandwidth_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_local_bandwidth_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native String VOICE_PARAMS_local_ipaddr_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_local_ipaddr_set(long jarg1, VOICE_PARAMS jarg1_, String jarg2);

	public final static native int VOICE_PARAMS_local_rtcp_port_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_local_rtcp_port_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_local_rtcp_videoport_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_local_rtcp_videoport_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_local_rtp_port_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_local_rtp_port_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_local_rtp_videoport_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_local_rtp_videoport_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_local_video_bandwidth_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_local_video_bandwidth_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_mtu_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_mtu_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_nack_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_nack_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_packetization_mode_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_packetization_mode_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_preview_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_preview_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_profile_level_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_profile_level_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_protection_FEC_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_protection_FEC_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_remote_bandwidth_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_remote_bandwidth_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native String VOICE_PARAMS_remote_ipaddr_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_remote_ipaddr_set(long jarg1, VOICE_PARAMS jarg1_, String jarg2);

	public final static native int VOICE_PARAMS_remote_rtcp_port_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_remote_rtcp_port_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_remote_rtcp_videoport_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_remote_rtcp_videoport_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_remote_rtp_port_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_remote_rtp_port_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_remote_rtp_videoport_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_remote_rtp_videoport_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_remote_video_bandwidth_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_remote_video_bandwidth_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_reserved_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_reserved_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_rtp_confuse_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_rtp_confuse_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_send_recv_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_send_recv_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native String VOICE_PARAMS_srtp_dec_param_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_srtp_dec_param_set(long jarg1, VOICE_PARAMS jarg1_, String jarg2);

	public final static native String VOICE_PARAMS_srtp_enc_param_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_srtp_enc_param_set(long jarg1, VOICE_PARAMS jarg1_, String jarg2);

	public final static native int VOICE_PARAMS_tmmbr_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_tmmbr_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_vad_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_vad_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native String VOICE_PARAMS_video_dec_name_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_video_dec_name_set(long jarg1, VOICE_PARAMS jarg1_, String jarg2);

	public final static native int VOICE_PARAMS_video_dec_payload_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_video_dec_payload_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native String VOICE_PARAMS_video_enc_name_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_video_enc_name_set(long jarg1, VOICE_PARAMS jarg1_, String jarg2);

	public final static native int VOICE_PARAMS_video_enc_payload_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_video_enc_payload_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_video_max_br_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_video_max_br_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_video_max_mbps_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_video_max_mbps_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	public final static native int VOICE_PARAMS_video_mode_get(long jarg1, VOICE_PARAMS jarg1_);

	public final static native void VOICE_PARAMS_video_mode_set(long jarg1, VOICE_PARAMS jarg1_, int jarg2);

	/**
	 * voice_encrypt is the one VOICE_PARAMS field with a getter and no setter.
	 */
	public final static native int VOICE_PARAMS_voice_encrypt_get(long jarg1, VOICE_PARAMS jarg1_);

	/**
	 * delete_* frees the struct at an address. An owning proxy calls it from delete at most once,
	 * because it clears its ownership flag first and zeroes the address afterwards. SIP_SMS
	 * proxies made with ownership false, as in the upcall below, never call it.
	 */
	public final static native void delete_ACD_ACCOUNT_STATE(long jarg1);

	public final static native void delete_ACD_DATA(long jarg1);

	public final static native void delete_ACTION_CALL_DATA(long jarg1);

	public final static native void delete_ACTION_CONSULTATION_CALL_DATA(long jarg1);

	public final static native void delete_ACTION_DEFLECT_CALL_DATA(long jarg1);

	public final static native void delete_ACTION_DIVERTED_DATA(long jarg1);

	public final static native void delete_ACTION_DOUBLE_CALL_DATA(long jarg1);

	public final static native void delete_ACTION_FORWARDING_DATA(long jarg1);

	public final static native void delete_ACTION_GENERATE_DTMF_DATA(long jarg1);

	public final static native void delete_ACTION_SINGLE_STEP_TRANSFER_CALL_DATA(long jarg1);

	public final static native void delete_ALWAYS_FORWARD_STR(long jarg1);

	public final static native void delete_CALL_DATA(long jarg1);

	public final static native void delete_DIAL_DATA(long jarg1);

	public final static native void delete_FORWARD_DATA(long jarg1);

	/**
	 * The three ICbMobile* entries free callback objects in the same way as the struct ones.
	 */
	public final static native void delete_ICbMobileConfig(long jarg1);

	public final static native void delete_ICbMobileDevctrl(long jarg1);

	public final static native void delete_ICbMobileIpc(long jarg1);

	public final static native void delete_INVITE_DATA(long jarg1);

	public final static native void delete_SIP_SMS(long jarg1);

	public final static native void delete_SipMobileWrap(long jarg1);

	public final static native void delete_VOICE_PARAMS(long jarg1);

	public final static native void delete_rl_time_val(long jarg1);

	/**
	 * new_* allocates a struct and returns its address. The public constructors of SIP_SMS,
	 * SipMobileWrap and VOICE_PARAMS pass that address to their protected constructor with
	 * ownership true.
	 */
	public final static native long new_ACD_ACCOUNT_STATE();

	public final static native long new_ACD_DATA();

	public final static native long new_ACTION_CALL_DATA();

	public final static native long new_ACTION_CONSULTATION_CALL_DATA();

	public final static native long new_ACTION_DEFLECT_CALL_DATA();

	public final static native long new_ACTION_DIVERTED_DATA();

	public final static native long new_ACTION_DOUBLE_CALL_DATA();

	public final static native long new_ACTION_FORWARDING_DATA();

	public final static native long new_ACTION_GENERATE_DTMF_DATA();

	public final static native long new_ACTION_SINGLE_STEP_TRANSFER_CALL_DATA();

	public final static native long new_ALWAYS_FORWARD_STR();

	public final static native long new_CALL_DATA();

	public final static native long new_DIAL_DATA();

	public final static native long new_FORWARD_DATA();

	/**
	 * These allocate native objects of the three callback types; registerCB later receives such
	 * objects by address.
	 */
	public final static native long new_ICbMobileConfig();

	public final static native long new_ICbMobileDevctrl();

	public final static native long new_ICbMobileIpc();

	public final static native long new_INVITE_DATA();

	public final static native long new_SIP_SMS();

	public final static native long new_SipMobileWrap();

	public final static native long new_VOICE_PARAMS();

	public final static native long new_rl_time_val();

	/**
	 * Backs sip.rl_udp_log_deinit, which returns this int unchanged.
	 */
	public final static native int rl_udp_log_deinit();

	/**
	 * Upcalls from the native callbacks into the Java directors. A zero struct address becomes
	 * null, and the proxy does not own the native memory.
	 */
	public static int SwigDirector_ICbMobileIpc_reportMessage__SWIG_0(ICbMobileIpc self,
			int msgId, int param1, int param2) {
		// The three ints reach the override unchanged, and its int result is what native code
		// receives.
		return self.reportMessage(msgId, param1, param2);
	}

	public static int SwigDirector_ICbMobileIpc_reportMessage__SWIG_1(ICbMobileIpc self,
			int msgId, int param1, int param2, long callDataCPtr) {
		// A new proxy is built for each upcall, so two callbacks about the same struct give
		// different Java objects and == between them is false; compare fields instead.
		return self.reportMessage(msgId, param1, param2,
				(callDataCPtr == 0) ? null : new CALL_DATA(callDataCPtr, false));
	}

	public static int SwigDirector_ICbMobileIpc_reportMessage__SWIG_2(ICbMobileIpc self,
			int msgId, int param1, int param2, long smsCPtr) {
		// Because this SIP_SMS proxy has ownership false, calling delete on it frees nothing and
		// only zeroes its address, and finalize does the same.
		return self.reportMessage(msgId, param1, param2,
				(smsCPtr == 0) ? null : new SIP_SMS(smsCPtr, false));
	}

	public static int SwigDirector_ICbMobileIpc_reportMessage__SWIG_3(ICbMobileIpc self,
			int msgId, int param1, int param2, String text) {
		// The text overload passes the String through as received, with no struct wrapping.
		return self.reportMessage(msgId, param1, param2, text);
	}

	public static int SwigDirector_ICbMobileConfig_getInt(ICbMobileConfig self, int nID,
			int nKey, int defaultVal) {
		// Config reads arrive as nID, nKey and a default. Whatever the override returns,
		// defaultVal included, reaches native code unchanged.
		return self.getInt(nID, nKey, defaultVal);
	}

	public static String SwigDirector_ICbMobileConfig_getString(ICbMobileConfig self, int nID,
			int nKey, String defaultVal) {
		// Follows the same flow as getInt, for String values.
		return self.getString(nID, nKey, defaultVal);
	}

	public static double SwigDirector_ICbMobileConfig_getFloat(ICbMobileConfig self, int nID,
			int nKey, double defaultVal) {
		// Float reads and writes use Java double, matching the double in the native declarations
		// above.
		return self.getFloat(nID, nKey, defaultVal);
	}

	public static int SwigDirector_ICbMobileConfig_setInt(ICbMobileConfig self, int nID,
			int nKey, int value) {
		// Config writes arrive as nID, nKey and the new value, and the override's int result
		// returns to native code unchanged.
		return self.setInt(nID, nKey, value);
	}

	public static int SwigDirector_ICbMobileConfig_setString(ICbMobileConfig self, int nID,
			int nKey, String value) {
		return self.setString(nID, nKey, value);
	}

	public static int SwigDirector_ICbMobileConfig_setFloat(ICbMobileConfig self, int nID,
			int nKey, double value) {
		return self.setFloat(nID, nKey, value);
	}

	public static int SwigDirector_ICbMobileConfig_isPortReserved(ICbMobileConfig self,
			int port) {
		// The port check hands an int back to native code, not a boolean.
		return self.isPortReserved(port);
	}

	public static String SwigDirector_ICbMobileConfig_getUserAgent(ICbMobileConfig self) {
		// Takes no ID or key; the override's String goes back as the answer.
		return self.getUserAgent();
	}

	public static int SwigDirector_ICbMobileDevctrl_reboot(ICbMobileDevctrl self) {
		// Forwards the native reboot call to the Java override and returns its int result.
		return self.reboot();
	}

	/**
	 * Called once, from the static block, when sipJNI initializes. If the library holding these
	 * natives is not loaded by then, the call throws UnsatisfiedLinkError and class initialization
	 * fails. After that, every use of sipJNI throws NoClassDefFoundError, the constant classes'
	 * static initializers included. The library must therefore be loaded before anything touches
	 * sipJNI.
	 */
	private final static native void swig_module_init();

	static {
		// Registers the upcalls above before any native method of this class can call back.
		swig_module_init();
	}
}
