package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * The states of a call.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class CALL_STATUS {
	public final static int CALL_STATUS_IDLE = sipJNI.CALL_STATUS_IDLE_get();
	public final static int CALL_STATUS_TRYING = sipJNI.CALL_STATUS_TRYING_get();
	public final static int CALL_STATUS_RINGBACK = sipJNI.CALL_STATUS_RINGBACK_get();
	public final static int CALL_STATUS_INCOMING = sipJNI.CALL_STATUS_INCOMING_get();
	public final static int CALL_STATUS_TALKING = sipJNI.CALL_STATUS_TALKING_get();
	public final static int CALL_STATUS_HOLD = sipJNI.CALL_STATUS_HOLD_get();
	public final static int CALL_STATUS_HELD = sipJNI.CALL_STATUS_HELD_get();
	
}
