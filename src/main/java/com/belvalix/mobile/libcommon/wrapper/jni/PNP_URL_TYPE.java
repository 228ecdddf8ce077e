package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Plug-and-play URL types; the app reads none of them.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class PNP_URL_TYPE {
	
}
