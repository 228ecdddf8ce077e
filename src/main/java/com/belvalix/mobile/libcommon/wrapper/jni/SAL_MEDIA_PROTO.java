package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Media transport protocols; the app reads none of them.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class SAL_MEDIA_PROTO {
	
}
