package com.belvalix.mobile.libcommon.wrapper.rtspc.jni;

/**
 * Messages the RTSP client reports to the app. Read from the native library when the class loads, so they
 * are not compile-time constants.
 */
public class RTSPC_WRAP_RECV_MSG {
	public final static int RTSPC_WRAP_RECV_MSG_ESTABLISE_MONITOR = rtspcJNI.RTSPC_WRAP_RECV_MSG_ESTABLISE_MONITOR_get();
	public final static int RTSPC_WRAP_RECV_MSG_FINISH_MONITOR = rtspcJNI.RTSPC_WRAP_RECV_MSG_FINISH_MONITOR_get();
	public final static int RTSPC_WRAP_RECV_MSG_ERROR_MONITOR = rtspcJNI.RTSPC_WRAP_RECV_MSG_ERROR_MONITOR_get();
	
}
