package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Where the caller id is taken from.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class CALLER_ID_SRC {
	public final static int CALLER_ID_SRC_FROM = sipJNI.CALLER_ID_SRC_FROM_get();
	
}
