package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * H.264 profiles.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class H264_PROFILE {
	public final static int BASE_PROFILE = sipJNI.BASE_PROFILE_get();
	
}
