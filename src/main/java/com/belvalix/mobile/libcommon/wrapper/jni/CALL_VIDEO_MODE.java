package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Whether a call carries video.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class CALL_VIDEO_MODE {
	public final static int CALL_VIDEO_MODE_AUDIO_ONLY = sipJNI.CALL_VIDEO_MODE_AUDIO_ONLY_get();
	public final static int CALL_VIDEO_MODE_VIDEO_WITH_AUDIO = sipJNI.CALL_VIDEO_MODE_VIDEO_WITH_AUDIO_get();
	
}
