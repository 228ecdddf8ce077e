package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Image quality modes of the video encoder.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class IMAGE_QUALITY_MODE {
	public final static int IMAGE_QUALITY_MODE_HIGH = sipJNI.IMAGE_QUALITY_MODE_HIGH_get();
	
}
