package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * The registration states of a SIP line.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class LINE_STATE {
	public final static int LINE_STATE_UNKNOW = sipJNI.LINE_STATE_UNKNOW_get();
	public final static int LINE_STATE_REGISTERING = sipJNI.LINE_STATE_REGISTERING_get();
	public final static int LINE_STATE_REGISTERED = sipJNI.LINE_STATE_REGISTERED_get();
	
}
