package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Video resolutions a call can agree on.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class PROFILE_LEVEL {
	public final static int PROFILE_LEVEL_QCIF = sipJNI.PROFILE_LEVEL_QCIF_get();
	public final static int PROFILE_LEVEL_QVGA = sipJNI.PROFILE_LEVEL_QVGA_get();
	public final static int PROFILE_LEVEL_CIF = sipJNI.PROFILE_LEVEL_CIF_get();
	public final static int PROFILE_LEVEL_VGA = sipJNI.PROFILE_LEVEL_VGA_get();
	public final static int PROFILE_LEVEL_4CIF = sipJNI.PROFILE_LEVEL_4CIF_get();
	public final static int PROFILE_LEVEL_720P = sipJNI.PROFILE_LEVEL_720P_get();
	
}
