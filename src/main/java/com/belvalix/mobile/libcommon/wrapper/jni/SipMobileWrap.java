package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * The SIP stack as one native object: jniInit and start bring it up, registerCB gives it the
 * app's callbacks, and addMsg queues a message (MSG_PHONE_TO_SIP) for its thread.
 */
public class SipMobileWrap {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected SipMobileWrap(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(SipMobileWrap obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_SipMobileWrap(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public int jniInit() {
		return sipJNI.SipMobileWrap_jniInit(swigCPtr, this);
	}

	public int jniDeInit() {
		return sipJNI.SipMobileWrap_jniDeInit(swigCPtr, this);
	}

	public int start() {
		return sipJNI.SipMobileWrap_start(swigCPtr, this);
	}

	public int stop() {
		return sipJNI.SipMobileWrap_stop(swigCPtr, this);
	}

	/**
	 * Only the callbacks' pointers are kept natively, so they must stay reachable while
	 * registered. The last argument is a native pointer that the app passes as null.
	 */
	public int registerCB(ICbMobileIpc ipc, ICbMobileDevctrl devctrl, ICbMobileConfig config, SWIGTYPE_p_void reserved) {
		return sipJNI.SipMobileWrap_registerCB(swigCPtr, this, ICbMobileIpc.getCPtr(ipc), ipc, ICbMobileDevctrl.getCPtr(devctrl), devctrl, ICbMobileConfig.getCPtr(config), config, SWIGTYPE_p_void.getCPtr(reserved));
	}

	public int unregisterCB() {
		return sipJNI.SipMobileWrap_unregisterCB(swigCPtr, this);
	}

	public int addMsg(int msgId, int param1, int param2) {
		return sipJNI.SipMobileWrap_addMsg__SWIG_0(swigCPtr, this, msgId, param1, param2);
	}

	public int addMsg(int msgId, int param1, int param2, INVITE_DATA invite) {
		return sipJNI.SipMobileWrap_addMsg__SWIG_1(swigCPtr, this, msgId, param1, param2, INVITE_DATA.getCPtr(invite), invite);
	}

	public int addMsg(int msgId, int param1, int param2, SIP_SMS sms) {
		return sipJNI.SipMobileWrap_addMsg__SWIG_2(swigCPtr, this, msgId, param1, param2, SIP_SMS.getCPtr(sms), sms);
	}

	public SipMobileWrap() {
		this(sipJNI.new_SipMobileWrap(), true);
	}
}
