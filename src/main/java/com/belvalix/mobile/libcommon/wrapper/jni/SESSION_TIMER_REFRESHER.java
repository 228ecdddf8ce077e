package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Which side refreshes the SIP session timer.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class SESSION_TIMER_REFRESHER {
	public final static int SESSION_TIMER_REFRESHER_NONE = sipJNI.SESSION_TIMER_REFRESHER_NONE_get();
	
}
