package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * How redirect information is detected.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class SIP_REDIRECT_INFO_DETECTION {
	public final static int SIP_REDIRECT_INFO_DETECTION_NONE = sipJNI.SIP_REDIRECT_INFO_DETECTION_NONE_get();
	
}
