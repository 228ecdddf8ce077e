package com.belvalix.mobile.libcommon.wrapper.rtspc.jni;

/**
 * Messages the app sends to the RTSP client. Read from the native library when the class loads, so they
 * are not compile-time constants.
 */
public class RTSPC_WRAP_SEND_MSG {
	public final static int RTSPC_WRAP_SEND_MSG_START_MONITOR = rtspcJNI.RTSPC_WRAP_SEND_MSG_START_MONITOR_get();
	public final static int RTSPC_WRAP_SEND_MSG_STOP_MONITOR = rtspcJNI.RTSPC_WRAP_SEND_MSG_STOP_MONITOR_get();
	
}
