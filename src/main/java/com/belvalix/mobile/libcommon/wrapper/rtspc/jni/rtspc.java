package com.belvalix.mobile.libcommon.wrapper.rtspc.jni;

/**
 * Static entry points into the native RTSP client; each forwards to rtspcJNI and returns its
 * status unchanged.
 */
public class rtspc {
	public static int rtspcInit() {
		return rtspcJNI.rtspcInit();
	}

	public static int rtspcDeinit() {
		return rtspcJNI.rtspcDeinit();
	}

	public static int rtspcSetLogLevel(int level) {
		return rtspcJNI.rtspcSetLogLevel(level);
	}

	/**
	 * Only the callback's pointer is kept natively, so the object must stay reachable while it
	 * is registered.
	 */
	public static int registerRtspcCb(IRtspc pCb) {
		return rtspcJNI.registerRtspcCb(IRtspc.getCPtr(pCb), pCb);
	}

	public static int unregisterRtspcCb() {
		return rtspcJNI.unregisterRtspcCb();
	}

	public static int rtspSendMsg(int msgType, long param1, long param2, RTSPC_WRAP_DATA pData) {
		return rtspcJNI.rtspSendMsg(msgType, param1, param2, RTSPC_WRAP_DATA.getCPtr(pData), pData);
	}
}
