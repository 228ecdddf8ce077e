package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Whether the phone is free or in a call.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class PHONE_STATE {
	public final static int PHONE_STATE_READY = sipJNI.PHONE_STATE_READY_get();
	public final static int PHONE_STATE_TALKING = sipJNI.PHONE_STATE_TALKING_get();
	
}
