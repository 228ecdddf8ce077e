/*
 * Bridges Java to a native messaging client over JNI; apart from the SwigDirector_ forwarders near
 * the end, every method is a static native entry point with no Java body. Native structs live
 * outside the Java heap and are handled as long addresses: new_ methods create them, per-field
 * _get and _set methods read and write them, and delete_ methods release them. Outbound messages
 * go through send and set methods that take a struct address plus its wrapper. Inbound events
 * reach Java when native code calls the SwigDirector_ methods, which wrap the address and forward
 * it to an ICbDclient reportMessage overload.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * Has no instance fields, so all state reachable through it lives in native memory behind the long
 * addresses. JNI binds each native method by package, class and method name. Renaming this class,
 * moving its package or renaming any native method therefore breaks the binding, and the first
 * call to the affected method throws UnsatisfiedLinkError.
 */
public class dclientJNI {
	/**
	 * Each parameterless int method ending in _get returns the native value of the constant with
	 * the same name. Nothing on the Java side caches the result, so every call crosses JNI, and
	 * the caller gets a bare int with no range check on what native code reports.
	 */
	public final static native int DCLIENT_ARMING_ACTION_SIZE_get();

	public final static native int DCLIENT_WRAP_ACK_INFO_SIZE_get();

	public final static native int DCLIENT_WRAP_ACK_SEQUENCE_SIZE_get();

	public final static native int DCLIENT_WRAP_ACTION_SIZE_get();

	public final static native int DCLIENT_WRAP_AES_BUF_SIZE_get();

	public final static native int DCLIENT_WRAP_ALARM_ADDR_SIZE_get();

	public final static native int DCLIENT_WRAP_ALARM_DEAL_DEVNAME_SIZE_get();

	/**
	 * Field accessors for DCLIENT_WRAP_ALARM_DEAL_INFO take the struct address as jarg1 and its
	 * Java wrapper as jarg1_. Nothing in Java checks the address, so zero, or an address already
	 * passed to delete_DCLIENT_WRAP_ALARM_DEAL_INFO, reaches native code as is. Holding the
	 * wrapper as an argument keeps it strongly reachable until the call returns, so garbage
	 * collection cannot reclaim it mid-call even when the caller held no other reference.
	 */
	public final static native long DCLIENT_WRAP_ALARM_DEAL_INFO_nAlarmCode_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	/**
	 * Setters write into the native struct in place rather than into a copy. Every wrapper built
	 * on the same address sees the change through its getters, including a wrapper that a
	 * reportMessage callback received.
	 */
	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_nAlarmCode_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, long jarg2);

	/**
	 * String getters return a Java String that native code builds from the current field contents.
	 * Java strings are immutable, so changing the field needs the matching _set call with a new
	 * value; editing the returned value is not possible.
	 */
	public final static native String DCLIENT_WRAP_ALARM_DEAL_INFO_szDevName_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_szDevName_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_DEAL_INFO_szID_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_szID_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_DEAL_INFO_szResult_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_szResult_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_DEAL_INFO_szSite_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_szSite_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_DEAL_INFO_szTime_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_szTime_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_DEAL_INFO_szType_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_szType_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_DEAL_INFO_szUser_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_szUser_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, String jarg2);

	/**
	 * unAlarmCustomize, unAlarmLocation and unAlarmZone are numeric and carried as Java long. The
	 * setters accept any long, and how much of it the native field keeps is decided natively, so
	 * nothing in Java guarantees that an out-of-range value reads back unchanged.
	 */
	public final static native long DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmCustomize_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmCustomize_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmLocation_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmLocation_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmZone_get(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmZone_set(
			long jarg1, DCLIENT_WRAP_ALARM_DEAL_INFO jarg1_, long jarg2);

	/**
	 * Constants like these are read on demand instead of being copied into Java fields. A native
	 * library built with different values is therefore picked up without any change to this class.
	 */
	public final static native int DCLIENT_WRAP_ALARM_DEAL_RESULT_SIZE_get();

	public final static native int DCLIENT_WRAP_ALARM_DEAL_USER_SIZE_get();

	public final static native int DCLIENT_WRAP_ALARM_ID_SIZE_get();

	/**
	 * DCLIENT_WRAP_ALARM_INFO follows the same address-plus-wrapper convention. It reaches Java
	 * through reportMessage overload 3, so getters called inside that callback read the struct the
	 * native caller supplied, through its address, not a Java-side copy.
	 */
	public final static native String DCLIENT_WRAP_ALARM_INFO_address_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_address_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_ALARM_INFO_alarm_code_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_alarm_code_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_ALARM_INFO_alarm_id_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_alarm_id_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_INFO_alarm_time_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_alarm_time_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_INFO_alarm_type_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_alarm_type_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_ALARM_INFO_device_type_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_device_type_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, long jarg2);

	/**
	 * ext is numeric, unlike most fields of this struct, and both its getter and its setter carry
	 * it as a Java long.
	 */
	public final static native long DCLIENT_WRAP_ALARM_INFO_ext_get(long jarg1,
			DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_ext_set(long jarg1,
			DCLIENT_WRAP_ALARM_INFO jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_ALARM_INFO_mac_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_mac_set(long jarg1,
			DCLIENT_WRAP_ALARM_INFO jarg1_, String jarg2);

	/**
	 * msg_seq is a String here, while other structs carry sequence numbers as long (nSequenceNum,
	 * nMsgSeq). Comparing sequence values across structs therefore needs a conversion that the
	 * caller chooses.
	 */
	public final static native String DCLIENT_WRAP_ALARM_INFO_msg_seq_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_msg_seq_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_INFO_site_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_site_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_ALARM_INFO_unAlarmCustomize_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_unAlarmCustomize_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_ALARM_INFO_unAlarmLocation_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_unAlarmLocation_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_ALARM_INFO_unAlarmZone_get(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_INFO_unAlarmZone_set(
			long jarg1, DCLIENT_WRAP_ALARM_INFO jarg1_, long jarg2);

	public final static native int DCLIENT_WRAP_ALARM_MSG_TYPE_SIZE_get();

	/**
	 * DCLIENT_WRAP_ALARM_MSG reaches Java through reportMessage overload 2. id and nSequenceNum
	 * are numeric longs, while from_name, to_name, time and type are strings.
	 */
	public final static native String DCLIENT_WRAP_ALARM_MSG_from_name_get(
			long jarg1, DCLIENT_WRAP_ALARM_MSG jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_MSG_from_name_set(
			long jarg1, DCLIENT_WRAP_ALARM_MSG jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_ALARM_MSG_id_get(long jarg1,
			DCLIENT_WRAP_ALARM_MSG jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_MSG_id_set(long jarg1,
			DCLIENT_WRAP_ALARM_MSG jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_ALARM_MSG_nSequenceNum_get(
			long jarg1, DCLIENT_WRAP_ALARM_MSG jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_MSG_nSequenceNum_set(
			long jarg1, DCLIENT_WRAP_ALARM_MSG jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_ALARM_MSG_time_get(
			long jarg1, DCLIENT_WRAP_ALARM_MSG jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_MSG_time_set(long jarg1,
			DCLIENT_WRAP_ALARM_MSG jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_MSG_to_name_get(
			long jarg1, DCLIENT_WRAP_ALARM_MSG jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_MSG_to_name_set(
			long jarg1, DCLIENT_WRAP_ALARM_MSG jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ALARM_MSG_type_get(
			long jarg1, DCLIENT_WRAP_ALARM_MSG jarg1_);

	public final static native void DCLIENT_WRAP_ALARM_MSG_type_set(long jarg1,
			DCLIENT_WRAP_ALARM_MSG jarg1_, String jarg2);

	public final static native int DCLIENT_WRAP_ALARM_TYPE_SIZE_get();

	public final static native int DCLIENT_WRAP_APPTOKEN_SIZE_get();

	public final static native int DCLIENT_WRAP_APPVERSION_SIZE_get();

	/**
	 * DCLIENT_WRAP_APP_ACK arrives through reportMessage overload 16. nMsgID and nResult are longs
	 * but szSequenceNum is a String, so code relating these fields to numeric sequence values must
	 * convert between the two forms itself.
	 */
	public final static native long DCLIENT_WRAP_APP_ACK_nMsgID_get(long jarg1,
			DCLIENT_WRAP_APP_ACK jarg1_);

	public final static native void DCLIENT_WRAP_APP_ACK_nMsgID_set(long jarg1,
			DCLIENT_WRAP_APP_ACK jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_APP_ACK_nResult_get(
			long jarg1, DCLIENT_WRAP_APP_ACK jarg1_);

	public final static native void DCLIENT_WRAP_APP_ACK_nResult_set(
			long jarg1, DCLIENT_WRAP_APP_ACK jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_APP_ACK_szInfo_get(
			long jarg1, DCLIENT_WRAP_APP_ACK jarg1_);

	public final static native void DCLIENT_WRAP_APP_ACK_szInfo_set(long jarg1,
			DCLIENT_WRAP_APP_ACK jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_ACK_szSequenceNum_get(
			long jarg1, DCLIENT_WRAP_APP_ACK jarg1_);

	public final static native void DCLIENT_WRAP_APP_ACK_szSequenceNum_set(
			long jarg1, DCLIENT_WRAP_APP_ACK jarg1_, String jarg2);

	public final static native int DCLIENT_WRAP_APP_LOGIN_RESP_ID_SIZE_get();

	/**
	 * isExipre and nActive are carried as long, not boolean, so callers test them against numbers;
	 * this class does not fix which numbers mean what. The struct arrives through reportMessage
	 * overload 12.
	 */
	public final static native long DCLIENT_WRAP_APP_LOGIN_RESP_isExipre_get(
			long jarg1, DCLIENT_WRAP_APP_LOGIN_RESP jarg1_);

	public final static native void DCLIENT_WRAP_APP_LOGIN_RESP_isExipre_set(
			long jarg1, DCLIENT_WRAP_APP_LOGIN_RESP jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_APP_LOGIN_RESP_last_id_get(
			long jarg1, DCLIENT_WRAP_APP_LOGIN_RESP jarg1_);

	public final static native void DCLIENT_WRAP_APP_LOGIN_RESP_last_id_set(
			long jarg1, DCLIENT_WRAP_APP_LOGIN_RESP jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_APP_LOGIN_RESP_nActive_get(
			long jarg1, DCLIENT_WRAP_APP_LOGIN_RESP jarg1_);

	public final static native void DCLIENT_WRAP_APP_LOGIN_RESP_nActive_set(
			long jarg1, DCLIENT_WRAP_APP_LOGIN_RESP jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_APP_LOGIN_RESP_unread_msg_count_get(
			long jarg1, DCLIENT_WRAP_APP_LOGIN_RESP jarg1_);

	public final static native void DCLIENT_WRAP_APP_LOGIN_RESP_unread_msg_count_set(
			long jarg1, DCLIENT_WRAP_APP_LOGIN_RESP jarg1_, long jarg2);

	/**
	 * DCLIENT_WRAP_APP_REPORT_STATUS is the struct that sendAppIdentityMsg accepts. Only its
	 * address and wrapper cross JNI, so every field meant to be sent must be set before that call.
	 * Deleting the struct from another thread while the send runs would leave the address dangling
	 * mid-call.
	 */
	public final static native long DCLIENT_WRAP_APP_REPORT_STATUS_nModuleID_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_nModuleID_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_APP_REPORT_STATUS_nMsgSeq_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_nMsgSeq_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_APP_REPORT_STATUS_szAppToken_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_szAppToken_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_REPORT_STATUS_szAppVersion_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_szAppVersion_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_REPORT_STATUS_szDeviceToken_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_szDeviceToken_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_REPORT_STATUS_szFcmToken_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_szFcmToken_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_REPORT_STATUS_szLanguage_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_szLanguage_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_REPORT_STATUS_szPasswd_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_szPasswd_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_REPORT_STATUS_szUsr_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_szUsr_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_REPORT_STATUS_szVersion_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_szVersion_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_REPORT_STATUS_szVoipToken_get(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_APP_REPORT_STATUS_szVoipToken_set(
			long jarg1, DCLIENT_WRAP_APP_REPORT_STATUS jarg1_, String jarg2);

	/**
	 * reportMessage overload 14 delivers DCLIENT_WRAP_APP_THIRDPARTY_ALARM. nMnft is its one
	 * numeric field, and the rest are strings read through the matching getters.
	 */
	public final static native long DCLIENT_WRAP_APP_THIRDPARTY_ALARM_nMnft_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_ALARM_nMnft_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szDevMac_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szDevMac_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szDevName_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szDevName_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szID_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szID_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szMsg_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szMsg_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szTime_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_ALARM_szTime_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg1_, String jarg2);

	/**
	 * DCLIENT_WRAP_APP_THIRDPARTY_ARMING travels both ways: sendAppThirdPartyArmingMsg takes it
	 * outbound and reportMessage overload 13 delivers it inbound. The same accessors therefore
	 * serve both building a request and reading an event.
	 */
	public final static native long DCLIENT_WRAP_APP_THIRDPARTY_ARMING_nArmingType_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ARMING jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_ARMING_nArmingType_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ARMING jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_APP_THIRDPARTY_ARMING_nMnft_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ARMING jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_ARMING_nMnft_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ARMING jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_ARMING_szDevMac_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ARMING jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_ARMING_szDevMac_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_ARMING jarg1_, String jarg2);

	/**
	 * reportMessage overload 15 delivers this struct. It shares szDevMac, szDevName, szID, szMsg,
	 * szTime and nMnft with DCLIENT_WRAP_APP_THIRDPARTY_ALARM and adds szUser, but the two are
	 * distinct native types. The compiler checks the wrapper argument but not the long address, so
	 * an address of one type can be passed to the other's accessors unnoticed.
	 */
	public final static native long DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_nMnft_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_nMnft_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_,
			long jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szDevMac_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szDevMac_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_,
			String jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szDevName_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szDevName_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_,
			String jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szID_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szID_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_,
			String jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szMsg_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szMsg_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_,
			String jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szTime_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szTime_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_,
			String jarg2);

	public final static native String DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szUser_get(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_);

	public final static native void DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szUser_set(
			long jarg1, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg1_,
			String jarg2);

	/**
	 * sendAppVideoStorageMsg takes this struct. nAction is a long and szVid a String, and both
	 * must be set before the send because only the address crosses JNI.
	 */
	public final static native long DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION_nAction_get(
			long jarg1, DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION jarg1_);

	public final static native void DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION_nAction_set(
			long jarg1, DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION jarg1_,
			long jarg2);

	public final static native String DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION_szVid_get(
			long jarg1, DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION jarg1_);

	public final static native void DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION_szVid_set(
			long jarg1, DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION jarg1_,
			String jarg2);

	/**
	 * All three fields of DCLIENT_WRAP_ASYNC_REQ_RESP are strings, so values such as szTraceID
	 * pass as text with no numeric conversion in Java.
	 */
	public final static native String DCLIENT_WRAP_ASYNC_REQ_RESP_szResp_get(
			long jarg1, DCLIENT_WRAP_ASYNC_REQ_RESP jarg1_);

	public final static native void DCLIENT_WRAP_ASYNC_REQ_RESP_szResp_set(
			long jarg1, DCLIENT_WRAP_ASYNC_REQ_RESP jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ASYNC_REQ_RESP_szTraceID_get(
			long jarg1, DCLIENT_WRAP_ASYNC_REQ_RESP jarg1_);

	public final static native void DCLIENT_WRAP_ASYNC_REQ_RESP_szTraceID_set(
			long jarg1, DCLIENT_WRAP_ASYNC_REQ_RESP jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_ASYNC_REQ_RESP_szType_get(
			long jarg1, DCLIENT_WRAP_ASYNC_REQ_RESP jarg1_);

	public final static native void DCLIENT_WRAP_ASYNC_REQ_RESP_szType_set(
			long jarg1, DCLIENT_WRAP_ASYNC_REQ_RESP jarg1_, String jarg2);

	/**
	 * reportMessage overload 4 delivers DCLIENT_WRAP_BINDCODE_CHANGE_INFO. status is a long, while
	 * the BIND_CODE_STATUS_ constants below are int; if the two are compared with ==, Java widens
	 * the int to long automatically.
	 */
	public final static native String DCLIENT_WRAP_BINDCODE_CHANGE_INFO_bindcode_get(
			long jarg1, DCLIENT_WRAP_BINDCODE_CHANGE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_BINDCODE_CHANGE_INFO_bindcode_set(
			long jarg1, DCLIENT_WRAP_BINDCODE_CHANGE_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_BINDCODE_CHANGE_INFO_msg_seq_get(
			long jarg1, DCLIENT_WRAP_BINDCODE_CHANGE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_BINDCODE_CHANGE_INFO_msg_seq_set(
			long jarg1, DCLIENT_WRAP_BINDCODE_CHANGE_INFO jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_BINDCODE_CHANGE_INFO_status_get(
			long jarg1, DCLIENT_WRAP_BINDCODE_CHANGE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_BINDCODE_CHANGE_INFO_status_set(
			long jarg1, DCLIENT_WRAP_BINDCODE_CHANGE_INFO jarg1_, long jarg2);

	public final static native int DCLIENT_WRAP_BIND_CODE_SIZE_get();

	/**
	 * NEWBIND, NONE and UNBIND come from native code like every constant here. Nothing in Java
	 * orders them, so code should compare them for equality rather than assume any ordering
	 * between their values.
	 */
	public final static native int DCLIENT_WRAP_BIND_CODE_STATUS_NEWBIND_get();

	public final static native int DCLIENT_WRAP_BIND_CODE_STATUS_NONE_get();

	public final static native int DCLIENT_WRAP_BIND_CODE_STATUS_UNBIND_get();

	/**
	 * nRelayCount is numeric, while the relay entries travel in the single string szRelayItem.
	 * Keeping the count consistent with that string falls to whoever sets them, because the two
	 * setters are independent native calls.
	 */
	public final static native long DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_nRelayCount_get(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX jarg1_);

	public final static native void DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_nRelayCount_set(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_szMAC_get(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX jarg1_);

	public final static native void DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_szMAC_set(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_szRelayItem_get(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX jarg1_);

	public final static native void DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_szRelayItem_set(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX jarg1_, String jarg2);

	/**
	 * DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM holds one action, index and status as longs and a type
	 * as a string. It has its own new_ and delete_ pair, separate from the _EX struct.
	 */
	public final static native long DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nAction_get(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM jarg1_);

	public final static native void DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nAction_set(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nRelayIndex_get(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM jarg1_);

	public final static native void DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nRelayIndex_set(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nStatus_get(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM jarg1_);

	public final static native void DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nStatus_set(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_szRelayType_get(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM jarg1_);

	public final static native void DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_szRelayType_set(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_CHANGE_RELAY_STATUS_nStatus_get(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_CHANGE_RELAY_STATUS_nStatus_set(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_CHANGE_RELAY_STATUS_szMAC_get(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS jarg1_);

	public final static native void DCLIENT_WRAP_CHANGE_RELAY_STATUS_szMAC_set(
			long jarg1, DCLIENT_WRAP_CHANGE_RELAY_STATUS jarg1_, String jarg2);

	/**
	 * DCLIENT_WRAP_DEVICE_INFO is filled through these setters and then handed whole to
	 * setDeviceInfo, which takes only the address and wrapper. Every field is a string, swversion
	 * included, so no numeric parsing happens on the Java side.
	 */
	public final static native String DCLIENT_WRAP_DEVICE_INFO_device_code_get(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_DEVICE_INFO_device_code_set(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_DEVICE_INFO_device_id_get(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_DEVICE_INFO_device_id_set(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_DEVICE_INFO_extension_get(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_DEVICE_INFO_extension_set(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_DEVICE_INFO_location_get(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_DEVICE_INFO_location_set(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_DEVICE_INFO_mac_get(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_DEVICE_INFO_mac_set(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_DEVICE_INFO_swversion_get(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_DEVICE_INFO_swversion_set(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_DEVICE_INFO_type_get(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_);

	public final static native void DCLIENT_WRAP_DEVICE_INFO_type_set(
			long jarg1, DCLIENT_WRAP_DEVICE_INFO jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_nControlType_get(
			long jarg1, DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY jarg1_);

	public final static native void DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_nControlType_set(
			long jarg1, DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_szSite_get(
			long jarg1, DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY jarg1_);

	public final static native void DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_szSite_set(
			long jarg1, DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_szTime_get(
			long jarg1, DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY jarg1_);

	public final static native void DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_szTime_set(
			long jarg1, DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY jarg1_, String jarg2);

	public final static native int DCLIENT_WRAP_FCMTOKEN_SIZE_get();

	public final static native int DCLIENT_WRAP_INT_SIZE_get();

	/**
	 * The IPC_MSG_TYPE_ constants and the SEND_MSG_TYPE_ constants further down are two separate
	 * native sets, both returned as plain int. The compiler cannot stop a value from one set being
	 * used where the other is expected, and nothing here shows that their values differ.
	 */
	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_ACK_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_ALARM_DEAL_NOTIFY_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_ALARM_INFO_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_ALARM_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_APP_FORCE_LOGOUT_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_APP_LOGIN_RESP_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_APP_REPORT_STATUS_ACK_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_APP_REQUEST_STATUS_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_APP_THIRDPARYT_ALARM_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_APP_THIRDPARYT_ARMING_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_APP_THIRDPARYT_DEAL_ALARM_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_BIND_CHANGE_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_CONF_CHANGE_NOTIFY_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_CONNECT_STATUS_CHANGE_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_DEVICELIST_CHANGE_NOTIFY_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_DISCOVER_RECV_ADDR_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_LOGOUT_SIP_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_MOTION_ALERT_get();

	/**
	 * IPC_MSG_TYPE_NONE is fetched like every other constant, so its value is whatever native code
	 * reports. Code should compare against the call result rather than a literal such as zero.
	 */
	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_NONE_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_RECONNECT_NOTIFY_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_REPORT_ARMING_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_TEXT_MSG_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_UNBIND_CODE_get();

	public final static native int DCLIENT_WRAP_IPC_MSG_TYPE_XML_MSG_get();

	public final static native int DCLIENT_WRAP_IPV6_SIZE_get();

	public final static native int DCLIENT_WRAP_IP_SIZE_get();

	public final static native int DCLIENT_WRAP_LANGUAGE_SIZE_get();

	public final static native int DCLIENT_WRAP_MAC_SIZE_get();

	public final static native int DCLIENT_WRAP_MOTION_ALERT_LOCATION_SIZE_get();

	/**
	 * DCLIENT_WRAP_NETWORK_INFO is built with these setters and passed to setNetworkStatus. isipv6
	 * is a long flag, not a boolean. The address strings ipaddr, mask, gateway, dns1 and dns2 go
	 * to native code as written, with no parsing or validation in Java.
	 */
	public final static native String DCLIENT_WRAP_NETWORK_INFO_dns1_get(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_);

	public final static native void DCLIENT_WRAP_NETWORK_INFO_dns1_set(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_NETWORK_INFO_dns2_get(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_);

	public final static native void DCLIENT_WRAP_NETWORK_INFO_dns2_set(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_NETWORK_INFO_gateway_get(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_);

	public final static native void DCLIENT_WRAP_NETWORK_INFO_gateway_set(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_NETWORK_INFO_ipaddr_get(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_);

	public final static native void DCLIENT_WRAP_NETWORK_INFO_ipaddr_set(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_NETWORK_INFO_isipv6_get(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_);

	public final static native void DCLIENT_WRAP_NETWORK_INFO_isipv6_set(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_NETWORK_INFO_mask_get(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_);

	public final static native void DCLIENT_WRAP_NETWORK_INFO_mask_set(
			long jarg1, DCLIENT_WRAP_NETWORK_INFO jarg1_, String jarg2);

	/**
	 * reportMessage overload 7 delivers this struct. nMsgSeq is a long, while szBindCode and
	 * szConfUrl are strings.
	 */
	public final static native long DCLIENT_WRAP_NOTIFY_CONF_CHANGE_nMsgSeq_get(
			long jarg1, DCLIENT_WRAP_NOTIFY_CONF_CHANGE jarg1_);

	public final static native void DCLIENT_WRAP_NOTIFY_CONF_CHANGE_nMsgSeq_set(
			long jarg1, DCLIENT_WRAP_NOTIFY_CONF_CHANGE jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_NOTIFY_CONF_CHANGE_szBindCode_get(
			long jarg1, DCLIENT_WRAP_NOTIFY_CONF_CHANGE jarg1_);

	public final static native void DCLIENT_WRAP_NOTIFY_CONF_CHANGE_szBindCode_set(
			long jarg1, DCLIENT_WRAP_NOTIFY_CONF_CHANGE jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_NOTIFY_CONF_CHANGE_szConfUrl_get(
			long jarg1, DCLIENT_WRAP_NOTIFY_CONF_CHANGE jarg1_);

	public final static native void DCLIENT_WRAP_NOTIFY_CONF_CHANGE_szConfUrl_set(
			long jarg1, DCLIENT_WRAP_NOTIFY_CONF_CHANGE jarg1_, String jarg2);

	public final static native int DCLIENT_WRAP_PASSWD_SIZE_get();

	/**
	 * nCount is an int here, unlike most numeric fields in this class, which are long.
	 * sendVisitorAuthInfo takes this struct, so nCount and szSipAccout need to be set before the
	 * send.
	 */
	public final static native int DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO_nCount_get(
			long jarg1, DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO jarg1_);

	public final static native void DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO_nCount_set(
			long jarg1, DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO jarg1_,
			int jarg2);

	public final static native String DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO_szSipAccout_get(
			long jarg1, DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO jarg1_);

	public final static native void DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO_szSipAccout_set(
			long jarg1, DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO jarg1_,
			String jarg2);

	/**
	 * DCLIENT_WRAP_REQUEST_ARMING_P2P carries names and addresses for both ends (from, from_ip,
	 * to, to_ip) and is sent with sendRequestArmingP2PMsg. Its mode is an int, while mode in
	 * DCLIENT_WRAP_REQUEST_ARMING and DCLINET_WRAP_REPORT_ARMING is a long. Copying from those
	 * into this one therefore needs an explicit cast, which can drop high bits.
	 */
	public final static native String DCLIENT_WRAP_REQUEST_ARMING_P2P_action_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_P2P_action_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_ARMING_P2P_from_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_);

	public final static native String DCLIENT_WRAP_REQUEST_ARMING_P2P_from_ip_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_P2P_from_ip_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_, String jarg2);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_P2P_from_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_, String jarg2);

	public final static native int DCLIENT_WRAP_REQUEST_ARMING_P2P_mode_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_P2P_mode_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_, int jarg2);

	public final static native long DCLIENT_WRAP_REQUEST_ARMING_P2P_nSequenceNum_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_P2P_nSequenceNum_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_ARMING_P2P_to_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_);

	public final static native String DCLIENT_WRAP_REQUEST_ARMING_P2P_to_ip_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_P2P_to_ip_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_, String jarg2);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_P2P_to_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING_P2P jarg1_, String jarg2);

	/**
	 * sendRequestArmingMsg takes DCLIENT_WRAP_REQUEST_ARMING. action is a string and mode a long,
	 * and unlike the P2P struct it has no sequence number field.
	 */
	public final static native String DCLIENT_WRAP_REQUEST_ARMING_action_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_action_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_ARMING_from_name_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_from_name_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_REQUEST_ARMING_mode_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_mode_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_ARMING_to_name_get(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_ARMING_to_name_set(
			long jarg1, DCLIENT_WRAP_REQUEST_ARMING jarg1_, String jarg2);

	/**
	 * sendRequestCaptureMsg takes this struct. nStreamID also appears in
	 * DCLIENT_WRAP_REQUEST_STOP_CAPTURE, and both are long, so a value read from one can be
	 * written into the other without conversion.
	 */
	public final static native String DCLIENT_WRAP_REQUEST_CAPTURE_mac_get(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_CAPTURE_mac_set(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_REQUEST_CAPTURE_nStreamID_get(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_CAPTURE_nStreamID_set(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_REQUEST_CAPTURE_nVideoRecord_get(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_CAPTURE_nVideoRecord_set(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_CAPTURE_szCamera_get(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_CAPTURE_szCamera_set(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_CAPTURE_szSite_get(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_CAPTURE_szSite_set(
			long jarg1, DCLIENT_WRAP_REQUEST_CAPTURE jarg1_, String jarg2);

	/**
	 * sendRequestChangeRelay takes this struct. nRelay and nSwitch are longs, and szMAC and
	 * szRelayType are strings.
	 */
	public final static native long DCLIENT_WRAP_REQUEST_CHANGE_RELAY_nRelay_get(
			long jarg1, DCLIENT_WRAP_REQUEST_CHANGE_RELAY jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_CHANGE_RELAY_nRelay_set(
			long jarg1, DCLIENT_WRAP_REQUEST_CHANGE_RELAY jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_REQUEST_CHANGE_RELAY_nSwitch_get(
			long jarg1, DCLIENT_WRAP_REQUEST_CHANGE_RELAY jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_CHANGE_RELAY_nSwitch_set(
			long jarg1, DCLIENT_WRAP_REQUEST_CHANGE_RELAY jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_CHANGE_RELAY_szMAC_get(
			long jarg1, DCLIENT_WRAP_REQUEST_CHANGE_RELAY jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_CHANGE_RELAY_szMAC_set(
			long jarg1, DCLIENT_WRAP_REQUEST_CHANGE_RELAY jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_CHANGE_RELAY_szRelayType_get(
			long jarg1, DCLIENT_WRAP_REQUEST_CHANGE_RELAY jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_CHANGE_RELAY_szRelayType_set(
			long jarg1, DCLIENT_WRAP_REQUEST_CHANGE_RELAY jarg1_, String jarg2);

	/**
	 * sendRequestStopCapture takes this struct. It repeats nStreamID, szCamera and szSite from the
	 * capture request, but its MAC field is szMAC where the capture request uses mac, so copying
	 * code must map the two names.
	 */
	public final static native long DCLIENT_WRAP_REQUEST_STOP_CAPTURE_nStreamID_get(
			long jarg1, DCLIENT_WRAP_REQUEST_STOP_CAPTURE jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_STOP_CAPTURE_nStreamID_set(
			long jarg1, DCLIENT_WRAP_REQUEST_STOP_CAPTURE jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szCamera_get(
			long jarg1, DCLIENT_WRAP_REQUEST_STOP_CAPTURE jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szCamera_set(
			long jarg1, DCLIENT_WRAP_REQUEST_STOP_CAPTURE jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szMAC_get(
			long jarg1, DCLIENT_WRAP_REQUEST_STOP_CAPTURE jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szMAC_set(
			long jarg1, DCLIENT_WRAP_REQUEST_STOP_CAPTURE jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szSite_get(
			long jarg1, DCLIENT_WRAP_REQUEST_STOP_CAPTURE jarg1_);

	public final static native void DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szSite_set(
			long jarg1, DCLIENT_WRAP_REQUEST_STOP_CAPTURE jarg1_, String jarg2);

	/**
	 * SEND_MSG_TYPE_ values are plain ints from native code. No signature here ties a given
	 * constant to a given send method, so pairing the right value with the right call is up to the
	 * caller.
	 */
	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_ALARM_DEAL_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_ANDROID_REPORT_STATUS_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_APP_THIRDPARTY_GET_ARMING_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_APP_THIRDPARTY_SET_ARMING_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_APP_VIDEO_STORAGE_ACTION_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_AUTO_DISCOVER_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_BINDCODE_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_DELETE_BINDCODE_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_IOS_REPORT_STATUS_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_REPORT_LOGOUT_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_ARMING_CLOUD_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_ARMING_P2P_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_ARMING_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_CAPTURE_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_CHANGE_RELAY_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_STOP_CAPTURE_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_SET_MOTION_ALERT_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_TEXT_MSG_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_TMPKEY_QR_CODE_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_VISITOR_AUTH_INFO_get();

	public final static native int DCLIENT_WRAP_SEND_MSG_TYPE_XML_MSG_get();

	public final static native int DCLIENT_WRAP_SEQUENCE_NUM_SIZE_get();

	/**
	 * DCLIENT_WRAP_SERVER_ADDRESS is passed whole to setServerAddr. port and isipv6 are longs, so
	 * a negative port or one above 65535 can be stored here; nothing in Java checks the range.
	 */
	public final static native String DCLIENT_WRAP_SERVER_ADDRESS_ipaddr_get(
			long jarg1, DCLIENT_WRAP_SERVER_ADDRESS jarg1_);

	public final static native void DCLIENT_WRAP_SERVER_ADDRESS_ipaddr_set(
			long jarg1, DCLIENT_WRAP_SERVER_ADDRESS jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_SERVER_ADDRESS_isipv6_get(
			long jarg1, DCLIENT_WRAP_SERVER_ADDRESS jarg1_);

	public final static native void DCLIENT_WRAP_SERVER_ADDRESS_isipv6_set(
			long jarg1, DCLIENT_WRAP_SERVER_ADDRESS jarg1_, long jarg2);

	public final static native long DCLIENT_WRAP_SERVER_ADDRESS_port_get(
			long jarg1, DCLIENT_WRAP_SERVER_ADDRESS jarg1_);

	public final static native void DCLIENT_WRAP_SERVER_ADDRESS_port_set(
			long jarg1, DCLIENT_WRAP_SERVER_ADDRESS jarg1_, long jarg2);

	/**
	 * sendSetMotionAlertMsg takes this struct, and status is its only field.
	 */
	public final static native long DCLIENT_WRAP_SET_MOTION_ALERT_status_get(
			long jarg1, DCLIENT_WRAP_SET_MOTION_ALERT jarg1_);

	public final static native void DCLIENT_WRAP_SET_MOTION_ALERT_status_set(
			long jarg1, DCLIENT_WRAP_SET_MOTION_ALERT jarg1_, long jarg2);

	public final static native int DCLIENT_WRAP_SIP_SIZE_get();

	public final static native int DCLIENT_WRAP_TEXT_MSG_CONTENT_SIZE_get();

	public final static native int DCLIENT_WRAP_TEXT_MSG_TITLE_SIZE_get();

	/**
	 * DCLIENT_WRAP_TEXT_MSG goes both ways: sendTextMsg sends it and reportMessage overload 9
	 * delivers it. nMsgID is a long, while content, from, time, title and to are strings.
	 */
	public final static native String DCLIENT_WRAP_TEXT_MSG_content_get(
			long jarg1, DCLIENT_WRAP_TEXT_MSG jarg1_);

	public final static native void DCLIENT_WRAP_TEXT_MSG_content_set(
			long jarg1, DCLIENT_WRAP_TEXT_MSG jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_TEXT_MSG_from_get(
			long jarg1, DCLIENT_WRAP_TEXT_MSG jarg1_);

	public final static native void DCLIENT_WRAP_TEXT_MSG_from_set(long jarg1,
			DCLIENT_WRAP_TEXT_MSG jarg1_, String jarg2);

	public final static native long DCLIENT_WRAP_TEXT_MSG_nMsgID_get(
			long jarg1, DCLIENT_WRAP_TEXT_MSG jarg1_);

	public final static native void DCLIENT_WRAP_TEXT_MSG_nMsgID_set(
			long jarg1, DCLIENT_WRAP_TEXT_MSG jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_TEXT_MSG_time_get(
			long jarg1, DCLIENT_WRAP_TEXT_MSG jarg1_);

	public final static native void DCLIENT_WRAP_TEXT_MSG_time_set(long jarg1,
			DCLIENT_WRAP_TEXT_MSG jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_TEXT_MSG_title_get(
			long jarg1, DCLIENT_WRAP_TEXT_MSG jarg1_);

	public final static native void DCLIENT_WRAP_TEXT_MSG_title_set(long jarg1,
			DCLIENT_WRAP_TEXT_MSG jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_TEXT_MSG_to_get(long jarg1,
			DCLIENT_WRAP_TEXT_MSG jarg1_);

	public final static native void DCLIENT_WRAP_TEXT_MSG_to_set(long jarg1,
			DCLIENT_WRAP_TEXT_MSG jarg1_, String jarg2);

	public final static native int DCLIENT_WRAP_TEXT_USER_SIZE_get();

	public final static native int DCLIENT_WRAP_THIRDPARTY_DEVMAC_SIZE_get();

	public final static native int DCLIENT_WRAP_THIRDPARTY_DEVNAME_SIZE_get();

	public final static native int DCLIENT_WRAP_THIRDPARTY_ID_SIZE_get();

	public final static native int DCLIENT_WRAP_THIRDPARTY_MSG_SIZE_get();

	public final static native int DCLIENT_WRAP_THIRDPARTY_USER_SIZE_get();

	public final static native int DCLIENT_WRAP_TIME_SIZE_get();

	/**
	 * sendTmpKeyQRCode takes this struct. nAction is a long, and szExpireTime and szQRCode are
	 * strings, so the expiry arrives as text and any time parsing is left to the caller.
	 */
	public final static native long DCLIENT_WRAP_TMPKEY_QR_CODE_nAction_get(
			long jarg1, DCLIENT_WRAP_TMPKEY_QR_CODE jarg1_);

	public final static native void DCLIENT_WRAP_TMPKEY_QR_CODE_nAction_set(
			long jarg1, DCLIENT_WRAP_TMPKEY_QR_CODE jarg1_, long jarg2);

	public final static native String DCLIENT_WRAP_TMPKEY_QR_CODE_szExpireTime_get(
			long jarg1, DCLIENT_WRAP_TMPKEY_QR_CODE jarg1_);

	public final static native void DCLIENT_WRAP_TMPKEY_QR_CODE_szExpireTime_set(
			long jarg1, DCLIENT_WRAP_TMPKEY_QR_CODE jarg1_, String jarg2);

	public final static native String DCLIENT_WRAP_TMPKEY_QR_CODE_szQRCode_get(
			long jarg1, DCLIENT_WRAP_TMPKEY_QR_CODE jarg1_);

	public final static native void DCLIENT_WRAP_TMPKEY_QR_CODE_szQRCode_set(
			long jarg1, DCLIENT_WRAP_TMPKEY_QR_CODE jarg1_, String jarg2);

	public final static native int DCLIENT_WRAP_TMPKEY_QR_SIZE_get();

	public final static native int DCLIENT_WRAP_TMPKEY_TIME_SIZE_get();

	public final static native int DCLIENT_WRAP_URL_SIZE_get();

	public final static native int DCLIENT_WRAP_USER_SIZE_get();

	public final static native int DCLIENT_WRAP_VALUE_SIZE_get();

	public final static native int DCLIENT_WRAP_VID_SIZE_get();

	public final static native int DCLIENT_WRAP_XML_MSG_TEXT_SIZE_get();

	/**
	 * text is the single field of DCLIENT_WRAP_XML_MSG, which reportMessage overload 8 delivers.
	 * It comes back as a raw String, with no XML parsing in Java.
	 */
	public final static native String DCLIENT_WRAP_XML_MSG_text_get(long jarg1,
			DCLIENT_WRAP_XML_MSG jarg1_);

	public final static native void DCLIENT_WRAP_XML_MSG_text_set(long jarg1,
			DCLIENT_WRAP_XML_MSG jarg1_, String jarg2);

	/**
	 * Like every native method here, these names must stay exactly as written, because JNI links
	 * them by name. reportMessage overload 11 delivers this struct, with capture_id and
	 * nDetectionType as longs and the remaining fields as strings.
	 */
	public final static native long DCLINET_WRAP_MOTION_ALERT_capture_id_get(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_);

	public final static native void DCLINET_WRAP_MOTION_ALERT_capture_id_set(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_, long jarg2);

	public final static native String DCLINET_WRAP_MOTION_ALERT_location_get(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_);

	public final static native void DCLINET_WRAP_MOTION_ALERT_location_set(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_, String jarg2);

	public final static native String DCLINET_WRAP_MOTION_ALERT_mac_get(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_);

	public final static native void DCLINET_WRAP_MOTION_ALERT_mac_set(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_, String jarg2);

	public final static native long DCLINET_WRAP_MOTION_ALERT_nDetectionType_get(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_);

	public final static native void DCLINET_WRAP_MOTION_ALERT_nDetectionType_set(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_, long jarg2);

	public final static native String DCLINET_WRAP_MOTION_ALERT_sip_get(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_);

	public final static native void DCLINET_WRAP_MOTION_ALERT_sip_set(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_, String jarg2);

	public final static native String DCLINET_WRAP_MOTION_ALERT_site_get(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_);

	public final static native void DCLINET_WRAP_MOTION_ALERT_site_set(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_, String jarg2);

	public final static native String DCLINET_WRAP_MOTION_ALERT_szDetectionInfo_get(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_);

	public final static native void DCLINET_WRAP_MOTION_ALERT_szDetectionInfo_set(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_, String jarg2);

	public final static native String DCLINET_WRAP_MOTION_ALERT_time_get(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_);

	public final static native void DCLINET_WRAP_MOTION_ALERT_time_set(
			long jarg1, DCLINET_WRAP_MOTION_ALERT jarg1_, String jarg2);

	/**
	 * reportMessage overload 10 delivers this struct. mode is a long, and from_name and to_name
	 * are strings.
	 */
	public final static native String DCLINET_WRAP_REPORT_ARMING_from_name_get(
			long jarg1, DCLINET_WRAP_REPORT_ARMING jarg1_);

	public final static native void DCLINET_WRAP_REPORT_ARMING_from_name_set(
			long jarg1, DCLINET_WRAP_REPORT_ARMING jarg1_, String jarg2);

	public final static native long DCLINET_WRAP_REPORT_ARMING_mode_get(
			long jarg1, DCLINET_WRAP_REPORT_ARMING jarg1_);

	public final static native void DCLINET_WRAP_REPORT_ARMING_mode_set(
			long jarg1, DCLINET_WRAP_REPORT_ARMING jarg1_, long jarg2);

	public final static native String DCLINET_WRAP_REPORT_ARMING_to_name_get(
			long jarg1, DCLINET_WRAP_REPORT_ARMING jarg1_);

	public final static native void DCLINET_WRAP_REPORT_ARMING_to_name_set(
			long jarg1, DCLINET_WRAP_REPORT_ARMING jarg1_, String jarg2);

	/**
	 * reportMessage overload 5 delivers DLCIENT_WRAP_BIND_CODE_CREATE. nResult and nSequenceNum
	 * are longs, and szBindCode is a string.
	 */
	public final static native long DLCIENT_WRAP_BIND_CODE_CREATE_nResult_get(
			long jarg1, DLCIENT_WRAP_BIND_CODE_CREATE jarg1_);

	public final static native void DLCIENT_WRAP_BIND_CODE_CREATE_nResult_set(
			long jarg1, DLCIENT_WRAP_BIND_CODE_CREATE jarg1_, long jarg2);

	public final static native long DLCIENT_WRAP_BIND_CODE_CREATE_nSequenceNum_get(
			long jarg1, DLCIENT_WRAP_BIND_CODE_CREATE jarg1_);

	public final static native void DLCIENT_WRAP_BIND_CODE_CREATE_nSequenceNum_set(
			long jarg1, DLCIENT_WRAP_BIND_CODE_CREATE jarg1_, long jarg2);

	public final static native String DLCIENT_WRAP_BIND_CODE_CREATE_szBindCode_get(
			long jarg1, DLCIENT_WRAP_BIND_CODE_CREATE jarg1_);

	public final static native void DLCIENT_WRAP_BIND_CODE_CREATE_szBindCode_set(
			long jarg1, DLCIENT_WRAP_BIND_CODE_CREATE jarg1_, String jarg2);

	/**
	 * change_ownership and director_connect tie an ICbDclient Java object to its native
	 * counterpart at cptr. In the SWIG director scheme, take_or_release moves responsibility for
	 * the native object between the Java and native sides. director_connect records the Java
	 * object so native virtual calls can reach it, holding it by a weak global reference when
	 * weak_global is true and by a strong one otherwise.
	 */
	public final static native void ICbDclient_change_ownership(ICbDclient obj,
			long cptr, boolean take_or_release);

	public final static native void ICbDclient_director_connect(ICbDclient obj,
			long cptr, boolean mem_own, boolean weak_global);

	/**
	 * The SwigExplicitICbDclient variants call the native base implementation of reportMessage
	 * directly, with no virtual dispatch. In the director scheme, a Java subclass reaches these
	 * when it calls the inherited reportMessage, which keeps that call from bouncing back into its
	 * own override and recursing.
	 */
	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_0(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4);

	/**
	 * Overload 1 is the only reportMessage form whose extra data is a String and an int rather
	 * than a struct address; the director bridge below names them mac and code.
	 */
	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_1(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			String jarg5, int jarg6);

	/**
	 * The numeric suffix, not the position in this file, pairs each native overload with the
	 * director bridge of the same number; here 10 to 16 appear before 2.
	 */
	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_10(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLINET_WRAP_REPORT_ARMING jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_11(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLINET_WRAP_MOTION_ALERT jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_12(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_LOGIN_RESP jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_13(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_THIRDPARTY_ARMING jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_14(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_15(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_16(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_ACK jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_2(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_ALARM_MSG jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_3(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_ALARM_INFO jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_4(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_BINDCODE_CHANGE_INFO jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_5(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DLCIENT_WRAP_BIND_CODE_CREATE jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_6(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_ALARM_DEAL_INFO jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_7(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_NOTIFY_CONF_CHANGE jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_8(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_XML_MSG jarg5_);

	public final static native int ICbDclient_reportMessageSwigExplicitICbDclient__SWIG_9(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_TEXT_MSG jarg5_);

	/**
	 * These reportMessage entries dispatch through the native object's virtual table. When the
	 * native object is a director for a Java subclass, the call can therefore come back up into
	 * that subclass's override.
	 */
	public final static native int ICbDclient_reportMessage__SWIG_0(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4);

	public final static native int ICbDclient_reportMessage__SWIG_1(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4, String jarg5,
			int jarg6);

	public final static native int ICbDclient_reportMessage__SWIG_10(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLINET_WRAP_REPORT_ARMING jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_11(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLINET_WRAP_MOTION_ALERT jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_12(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_LOGIN_RESP jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_13(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_THIRDPARTY_ARMING jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_14(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_THIRDPARTY_ALARM jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_15(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_16(
			long jarg1, ICbDclient jarg1_, int jarg2, int jarg3, int jarg4,
			long jarg5, DCLIENT_WRAP_APP_ACK jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_2(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4, long jarg5,
			DCLIENT_WRAP_ALARM_MSG jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_3(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4, long jarg5,
			DCLIENT_WRAP_ALARM_INFO jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_4(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4, long jarg5,
			DCLIENT_WRAP_BINDCODE_CHANGE_INFO jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_5(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4, long jarg5,
			DLCIENT_WRAP_BIND_CODE_CREATE jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_6(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4, long jarg5,
			DCLIENT_WRAP_ALARM_DEAL_INFO jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_7(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4, long jarg5,
			DCLIENT_WRAP_NOTIFY_CONF_CHANGE jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_8(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4, long jarg5,
			DCLIENT_WRAP_XML_MSG jarg5_);

	public final static native int ICbDclient_reportMessage__SWIG_9(long jarg1,
			ICbDclient jarg1_, int jarg2, int jarg3, int jarg4, long jarg5,
			DCLIENT_WRAP_TEXT_MSG jarg5_);

	/**
	 * aesBase64Decrypt and aesBase64Encrypt each take two strings and return one, and native code
	 * fixes which argument is which. Results cross JNI as a String, so callers get text rather
	 * than a byte array.
	 */
	public final static native String aesBase64Decrypt(String jarg1,
			String jarg2);

	public final static native String aesBase64Encrypt(String jarg1,
			String jarg2);

	/**
	 * dclientInit and dclientDeInit return an int status from native code. Nothing in Java checks
	 * that status or blocks other calls before init or after deinit, so that ordering rests with
	 * the caller.
	 */
	public final static native int dclientDeInit();

	public final static native int dclientInit();

	/**
	 * Each delete_ method pairs with the new_ method of the same struct name and takes the address
	 * that new_ returned. The garbage collector does not track native memory, so an address that
	 * never reaches its delete_ stays allocated. An address passed twice, or used after deletion,
	 * reaches native code unchecked.
	 */
	public final static native void delete_DCLIENT_WRAP_ALARM_DEAL_INFO(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_ALARM_INFO(long jarg1);

	public final static native void delete_DCLIENT_WRAP_ALARM_MSG(long jarg1);

	public final static native void delete_DCLIENT_WRAP_APP_ACK(long jarg1);

	public final static native void delete_DCLIENT_WRAP_APP_LOGIN_RESP(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_APP_LOGOUT_ACK(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_APP_REPORT_STATUS(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_APP_THIRDPARTY_ALARM(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_APP_THIRDPARTY_ARMING(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_ASYNC_REQ_RESP(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_BINDCODE_CHANGE_INFO(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_CHANGE_RELAY_STATUS(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_DEVICE_INFO(long jarg1);

	public final static native void delete_DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_NETWORK_INFO(long jarg1);

	public final static native void delete_DCLIENT_WRAP_NOTIFY_CONF_CHANGE(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_REQUEST_ARMING(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_REQUEST_ARMING_P2P(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_REQUEST_CAPTURE(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_REQUEST_CHANGE_RELAY(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_REQUEST_STOP_CAPTURE(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_SERVER_ADDRESS(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_SET_MOTION_ALERT(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_TEXT_MSG(long jarg1);

	public final static native void delete_DCLIENT_WRAP_TMPKEY_QR_CODE(
			long jarg1);

	public final static native void delete_DCLIENT_WRAP_XML_MSG(long jarg1);

	public final static native void delete_DCLINET_WRAP_MOTION_ALERT(long jarg1);

	public final static native void delete_DCLINET_WRAP_REPORT_ARMING(
			long jarg1);

	public final static native void delete_DLCIENT_WRAP_BIND_CODE_CREATE(
			long jarg1);

	/**
	 * delete_ICbDclient takes the callback object's address like any other delete_. Nothing in
	 * Java stops it from being called while that object is still registered through
	 * registerDclientCb, so unregisterDclientCb belongs before it.
	 */
	public final static native void delete_ICbDclient(long jarg1);

	/**
	 * Returns the native connection status as an int on each call. Nothing is cached in Java, and
	 * native code sets the meaning of each value.
	 */
	public final static native int getConnectStatus();

	public final static native String getKeyFileDecKey();

	public final static native String getKeyFileInfo(
			String jarg1, String jarg2);

	/**
	 * Each new_ method returns the address of a freshly created native struct as a long. The value
	 * is opaque to Java and passes back unchanged to the accessors, the send methods and the
	 * matching delete_. Arithmetic on it, or an address of another struct type, still goes to
	 * native code as is.
	 */
	public final static native long new_DCLIENT_WRAP_ALARM_DEAL_INFO();

	public final static native long new_DCLIENT_WRAP_ALARM_INFO();

	public final static native long new_DCLIENT_WRAP_ALARM_MSG();

	public final static native long new_DCLIENT_WRAP_APP_ACK();

	public final static native long new_DCLIENT_WRAP_APP_LOGIN_RESP();

	public final static native long new_DCLIENT_WRAP_APP_LOGOUT_ACK();

	public final static native long new_DCLIENT_WRAP_APP_REPORT_STATUS();

	public final static native long new_DCLIENT_WRAP_APP_THIRDPARTY_ALARM();

	public final static native long new_DCLIENT_WRAP_APP_THIRDPARTY_ARMING();

	public final static native long new_DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM();

	public final static native long new_DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION();

	public final static native long new_DCLIENT_WRAP_ASYNC_REQ_RESP();

	public final static native long new_DCLIENT_WRAP_BINDCODE_CHANGE_INFO();

	public final static native long new_DCLIENT_WRAP_CHANGE_RELAY_STATUS();

	public final static native long new_DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX();

	public final static native long new_DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM();

	public final static native long new_DCLIENT_WRAP_DEVICE_INFO();

	public final static native long new_DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY();

	public final static native long new_DCLIENT_WRAP_NETWORK_INFO();

	public final static native long new_DCLIENT_WRAP_NOTIFY_CONF_CHANGE();

	public final static native long new_DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO();

	public final static native long new_DCLIENT_WRAP_REQUEST_ARMING();

	public final static native long new_DCLIENT_WRAP_REQUEST_ARMING_P2P();

	public final static native long new_DCLIENT_WRAP_REQUEST_CAPTURE();

	public final static native long new_DCLIENT_WRAP_REQUEST_CHANGE_RELAY();

	public final static native long new_DCLIENT_WRAP_REQUEST_STOP_CAPTURE();

	public final static native long new_DCLIENT_WRAP_SERVER_ADDRESS();

	public final static native long new_DCLIENT_WRAP_SET_MOTION_ALERT();

	public final static native long new_DCLIENT_WRAP_TEXT_MSG();

	public final static native long new_DCLIENT_WRAP_TMPKEY_QR_CODE();

	public final static native long new_DCLIENT_WRAP_XML_MSG();

	public final static native long new_DCLINET_WRAP_MOTION_ALERT();

	public final static native long new_DCLINET_WRAP_REPORT_ARMING();

	public final static native long new_DLCIENT_WRAP_BIND_CODE_CREATE();

	/**
	 * Creates the native callback object. The returned address is what registerDclientCb takes,
	 * together with its ICbDclient wrapper.
	 */
	public final static native long new_ICbDclient();

	/**
	 * registerDclientCb passes the callback's address and its wrapper. The wrapper argument keeps
	 * the Java object reachable only for the length of this call, so the object that receives
	 * later callbacks must stay reachable by other means, such as a caller reference or the
	 * director's global reference.
	 */
	public final static native int registerDclientCb(long jarg1,
			ICbDclient jarg1_);

	/**
	 * Each typed send method takes three leading values, an int and two longs whose meaning is
	 * fixed natively, then the address of the struct to send and its wrapper. The struct's fields
	 * must be set before the call, because only the address crosses JNI. The int result returns to
	 * the caller untouched.
	 */
	public final static native int sendAlarmDealMsg(int jarg1, long jarg2,
			long jarg3, long jarg4, DCLIENT_WRAP_ALARM_DEAL_INFO jarg4_);

	public final static native int sendAppIdentityMsg(int jarg1, long jarg2,
			long jarg3, long jarg4, DCLIENT_WRAP_APP_REPORT_STATUS jarg4_);

	public final static native int sendAppThirdPartyArmingMsg(int jarg1,
			long jarg2, long jarg3, long jarg4,
			DCLIENT_WRAP_APP_THIRDPARTY_ARMING jarg4_);

	public final static native int sendAppVideoStorageMsg(int jarg1,
			long jarg2, long jarg3, long jarg4,
			DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION jarg4_);

	/**
	 * sendMsg is the one send form that takes a String payload directly instead of a struct
	 * address, so it needs no new_ and delete_ pairing around it.
	 */
	public final static native int sendMsg(int jarg1, long jarg2, long jarg3,
			String jarg4);

	public final static native int sendRequestArmingMsg(int jarg1, long jarg2,
			long jarg3, long jarg4, DCLIENT_WRAP_REQUEST_ARMING jarg4_);

	public final static native int sendRequestArmingP2PMsg(int jarg1,
			long jarg2, long jarg3, long jarg4,
			DCLIENT_WRAP_REQUEST_ARMING_P2P jarg4_);

	public final static native int sendRequestCaptureMsg(int jarg1, long jarg2,
			long jarg3, long jarg4, DCLIENT_WRAP_REQUEST_CAPTURE jarg4_);

	public final static native int sendRequestChangeRelay(
			int jarg1, long jarg2, long jarg3, long jarg4, DCLIENT_WRAP_REQUEST_CHANGE_RELAY jarg4_);

	public final static native int sendRequestStopCapture(
			int jarg1, long jarg2, long jarg3, long jarg4, DCLIENT_WRAP_REQUEST_STOP_CAPTURE jarg4_);

	public final static native int sendSetMotionAlertMsg(int jarg1, long jarg2,
			long jarg3, long jarg4, DCLIENT_WRAP_SET_MOTION_ALERT jarg4_);

	public final static native int sendTextMsg(int jarg1, long jarg2,
			long jarg3, long jarg4, DCLIENT_WRAP_TEXT_MSG jarg4_);

	public final static native int sendTmpKeyQRCode(int jarg1, long jarg2,
			long jarg3, long jarg4, DCLIENT_WRAP_TMPKEY_QR_CODE jarg4_);

	public final static native int sendVisitorAuthInfo(int jarg1, long jarg2,
			long jarg3, long jarg4,
			DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO jarg4_);

	/**
	 * setDeviceInfo, setNetworkStatus and setServerAddr each take a whole struct by address, so
	 * every field meant to reach native code must be set first. Each returns an int status from
	 * native code.
	 */
	public final static native int setDeviceInfo(long jarg1,
			DCLIENT_WRAP_DEVICE_INFO jarg1_);

	public final static native int setDiscoverMode(int jarg1);

	public final static native int setKeyFilePath(
			String jarg1);

	public final static native int setNetworkStatus(long jarg1,
			DCLIENT_WRAP_NETWORK_INFO jarg1_);

	public final static native int setServerAddr(long jarg1,
			DCLIENT_WRAP_SERVER_ADDRESS jarg1_);

	public final static native int setTmpFoldPath(String jarg1, int jarg2);

	/**
	 * This method is private and called only from the static initializer below, so module setup
	 * runs once per loading of this class, at class initialization.
	 */
	private final static native void swig_module_init();

	public final static native int unregisterDclientCb();

	/**
	 * Native code calls these public static forwarders, by name and signature, when the native
	 * callback's virtual reportMessage fires. Each turns the native arguments into Java values,
	 * invokes the matching reportMessage overload on self, and returns its int to the native
	 * caller. Renaming a forwarder or changing a parameter type breaks that lookup. Overload 0
	 * passes only type, cmd and msgID.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_0(
			ICbDclient self, int type, int cmd, int msgID) {
		return self.reportMessage(type, cmd, msgID);
	}

	/**
	 * Overload 1 forwards the mac string and the code int unchanged, with no struct to wrap.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_1(
			ICbDclient self, int type, int cmd, int msgID, String mac, int code) {
		return self.reportMessage(type, cmd, msgID, mac, code);
	}

	/**
	 * A zero address becomes null rather than a wrapper, so every reportMessage overload that
	 * takes a struct must handle null. The conditional expression has static type
	 * DCLIENT_WRAP_ALARM_MSG even when it yields null, so Java still picks the ALARM_MSG overload.
	 * For example, alarmMsgCPtr 0 calls reportMessage(type, cmd, msgID, (DCLIENT_WRAP_ALARM_MSG)
	 * null).
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_2(
			ICbDclient self, int type, int cmd, int msgID, long alarmMsgCPtr) {
		// The wrapper is built with false as its second argument. In the SWIG wrapper convention,
		// that marks the Java object as not owning the struct, so collecting the wrapper does not
		// free it. Reading it after the callback returns relies on the native caller keeping the
		// struct alive, which nothing here guarantees.
		return self.reportMessage(type, cmd, msgID,
				(alarmMsgCPtr == 0) ? null : new DCLIENT_WRAP_ALARM_MSG(
						alarmMsgCPtr, false));
	}

	/**
	 * Uses the same null-or-wrap step for DCLIENT_WRAP_ALARM_INFO. The wrapper shares the native
	 * caller's struct, so setters called inside the override change that struct, not a copy.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_3(
			ICbDclient self, int type, int cmd, int msgID, long alarmInfoCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(alarmInfoCPtr == 0) ? null : new DCLIENT_WRAP_ALARM_INFO(
						alarmInfoCPtr, false));
	}

	/**
	 * Wraps DCLIENT_WRAP_BINDCODE_CHANGE_INFO. The override's int result goes straight back to
	 * native code, so that return value is the callback's answer to its native caller.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_4(
			ICbDclient self, int type, int cmd, int msgID, long bindCodeInfoCPtr) {
		return self.reportMessage(
				type,
				cmd,
				msgID,
				(bindCodeInfoCPtr == 0) ? null
						: new DCLIENT_WRAP_BINDCODE_CHANGE_INFO(
								bindCodeInfoCPtr, false));
	}

	/**
	 * Builds DLCIENT_WRAP_BIND_CODE_CREATE, a different type from the BINDCODE_CHANGE_INFO of
	 * overload 4. Each bridge constructs exactly the type its overload number expects; swapping
	 * two would put a wrapper of the wrong type over a valid address.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_5(
			ICbDclient self, int type, int cmd, int msgID, long bindCreateCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(bindCreateCPtr == 0) ? null : new DLCIENT_WRAP_BIND_CODE_CREATE(
						bindCreateCPtr, false));
	}

	/**
	 * DCLIENT_WRAP_ALARM_DEAL_INFO arrives here inbound, and the same type goes outbound through
	 * sendAlarmDealMsg. An inbound wrapper was not created with new_ by the receiver, so passing
	 * its address to delete_DCLIENT_WRAP_ALARM_DEAL_INFO would release memory the receiver did not
	 * allocate.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_6(
			ICbDclient self, int type, int cmd, int msgID,
			long alarmDealResultCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(alarmDealResultCPtr == 0) ? null
						: new DCLIENT_WRAP_ALARM_DEAL_INFO(alarmDealResultCPtr,
								false));
	}

	/**
	 * Wraps DCLIENT_WRAP_NOTIFY_CONF_CHANGE, or passes null for a zero address.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_7(
			ICbDclient self, int type, int cmd, int msgID, long notifyConfCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(notifyConfCPtr == 0) ? null : new DCLIENT_WRAP_NOTIFY_CONF_CHANGE(
						notifyConfCPtr, false));
	}

	/**
	 * Wraps DCLIENT_WRAP_XML_MSG without copying its text. The text getter reads the native struct
	 * at the moment it is called.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_8(
			ICbDclient self, int type, int cmd, int msgID, long xmlMsgCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(xmlMsgCPtr == 0) ? null : new DCLIENT_WRAP_XML_MSG(xmlMsgCPtr,
						false));
	}

	/**
	 * Wraps an inbound DCLIENT_WRAP_TEXT_MSG. A receiver that sends a reply builds its own struct
	 * with new_DCLIENT_WRAP_TEXT_MSG for sendTextMsg instead of reusing this wrapper, which it did
	 * not allocate.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_9(
			ICbDclient self, int type, int cmd, int msgID, long textMsgCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(textMsgCPtr == 0) ? null : new DCLIENT_WRAP_TEXT_MSG(
						textMsgCPtr, false));
	}

	/**
	 * Wraps DCLINET_WRAP_REPORT_ARMING. Its mode is a long, so comparing it with an int constant
	 * widens the constant automatically.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_10(
			ICbDclient self, int type, int cmd, int msgID,
			long reportArmingCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(reportArmingCPtr == 0) ? null : new DCLINET_WRAP_REPORT_ARMING(
						reportArmingCPtr, false));
	}

	/**
	 * Wraps DCLINET_WRAP_MOTION_ALERT for overload 11, or passes null for a zero address.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_11(
			ICbDclient self, int type, int cmd, int msgID,
			long motionAlertCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(motionAlertCPtr == 0) ? null : new DCLINET_WRAP_MOTION_ALERT(
						motionAlertCPtr, false));
	}

	/**
	 * Wraps DCLIENT_WRAP_APP_LOGIN_RESP. The override reads the struct exactly as the native
	 * caller left it, through the shared address.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_12(
			ICbDclient self, int type, int cmd, int msgID, long loginRespCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(loginRespCPtr == 0) ? null : new DCLIENT_WRAP_APP_LOGIN_RESP(
						loginRespCPtr, false));
	}

	/**
	 * Wraps DCLIENT_WRAP_APP_THIRDPARTY_ARMING, the same type that sendAppThirdPartyArmingMsg
	 * sends outbound.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_13(
			ICbDclient self, int type, int cmd, int msgID, long armingCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(armingCPtr == 0) ? null : new DCLIENT_WRAP_APP_THIRDPARTY_ARMING(
						armingCPtr, false));
	}

	/**
	 * Overloads 14 and 15 both take a parameter named alarmCPtr but build different types:
	 * THIRDPARTY_ALARM here and THIRDPARTY_DEAL_ALARM in 15. The overload number, not the
	 * parameter name, decides which.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_14(
			ICbDclient self, int type, int cmd, int msgID, long alarmCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(alarmCPtr == 0) ? null : new DCLIENT_WRAP_APP_THIRDPARTY_ALARM(
						alarmCPtr, false));
	}

	public static int SwigDirector_ICbDclient_reportMessage__SWIG_15(
			ICbDclient self, int type, int cmd, int msgID, long alarmCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(alarmCPtr == 0) ? null
						: new DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM(
								alarmCPtr, false));
	}

	/**
	 * Wraps DCLIENT_WRAP_APP_ACK. A zero ackCPtr reaches the override as null, like in every other
	 * struct bridge here.
	 */
	public static int SwigDirector_ICbDclient_reportMessage__SWIG_16(
			ICbDclient self, int type, int cmd, int msgID, long ackCPtr) {
		return self.reportMessage(type, cmd, msgID,
				(ackCPtr == 0) ? null : new DCLIENT_WRAP_APP_ACK(ackCPtr, false));
	}

	static {
		// Runs once, when the class is first initialized through any static member. Nothing in
		// this class calls System.loadLibrary, so the native library must already be loaded by
		// then. Otherwise swig_module_init throws UnsatisfiedLinkError, class initialization
		// fails, and every later use of the class throws NoClassDefFoundError.
		swig_module_init();
	}
}
