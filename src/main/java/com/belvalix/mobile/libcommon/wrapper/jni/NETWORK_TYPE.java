package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Network types.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class NETWORK_TYPE {
	public final static int NETWORK_TYPE_NORMAL = sipJNI.NETWORK_TYPE_NORMAL_get();
	
}
