package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Messages the SIP stack reports to the app (MSG_S2P_*); each carries the sipConstants.MSG_S2P bit.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class MSG_S2P_TO_PHONE {
	public final static int MSG_S2P_INCOMING = sipJNI.MSG_S2P_INCOMING_get();
	public final static int MSG_S2P_TRYING = sipJNI.MSG_S2P_TRYING_get();
	public final static int MSG_S2P_RINGBACK = sipJNI.MSG_S2P_RINGBACK_get();
	public final static int MSG_S2P_ESTABLISHED_CALL = sipJNI.MSG_S2P_ESTABLISHED_CALL_get();
	public final static int MSG_S2P_FAILED_CALL = sipJNI.MSG_S2P_FAILED_CALL_get();
	public final static int MSG_S2P_FINISHED_CALL = sipJNI.MSG_S2P_FINISHED_CALL_get();
	public final static int MSG_S2P_REINVITE_ALERT = sipJNI.MSG_S2P_REINVITE_ALERT_get();
	public final static int MSG_S2P_UPDATE_CALL = sipJNI.MSG_S2P_UPDATE_CALL_get();
	public final static int MSG_S2P_REG_STATUS = sipJNI.MSG_S2P_REG_STATUS_get();
	public final static int MSG_S2P_RESET_MWI = sipJNI.MSG_S2P_RESET_MWI_get();
	public final static int MSG_S2P_START_SEND_OUTBOUND_OPTION = sipJNI.MSG_S2P_START_SEND_OUTBOUND_OPTION_get();
	public final static int MSG_S2P_TXT_MSG = sipJNI.MSG_S2P_TXT_MSG_get();
	
}
