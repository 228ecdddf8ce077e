package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * H.264 rate control modes.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class H264_RATE_CTRL {
	public final static int RATE_CRF = sipJNI.RATE_CRF_get();
	
}
