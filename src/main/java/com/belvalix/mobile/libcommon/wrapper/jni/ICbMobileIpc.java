package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Java peer of the SIP stack's report callback: the stack reports calls, registration and text
 * messages through reportMessage, which subclasses override.
 */
public class ICbMobileIpc {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected ICbMobileIpc(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ICbMobileIpc obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ICbMobileIpc(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		sipJNI.ICbMobileIpc_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		sipJNI.ICbMobileIpc_change_ownership(this, swigCPtr, true);
	}

	/**
	 * A plain ICbMobileIpc calls the native method; a subclass calls the explicit base version, so
	 * an override that calls super does not loop back into itself.
	 */
	public int reportMessage(int msgId, int param1, int param2) {
		return (getClass() == ICbMobileIpc.class) ? sipJNI.ICbMobileIpc_reportMessage__SWIG_0(swigCPtr, this, msgId, param1, param2) : sipJNI.ICbMobileIpc_reportMessageSwigExplicitICbMobileIpc__SWIG_0(swigCPtr, this, msgId, param1, param2);
	}

	public int reportMessage(int msgId, int param1, int param2, CALL_DATA callData) {
		return (getClass() == ICbMobileIpc.class) ? sipJNI.ICbMobileIpc_reportMessage__SWIG_1(swigCPtr, this, msgId, param1, param2, CALL_DATA.getCPtr(callData), callData) : sipJNI.ICbMobileIpc_reportMessageSwigExplicitICbMobileIpc__SWIG_1(swigCPtr, this, msgId, param1, param2, CALL_DATA.getCPtr(callData), callData);
	}

	public int reportMessage(int msgId, int param1, int param2, SIP_SMS sms) {
		return (getClass() == ICbMobileIpc.class) ? sipJNI.ICbMobileIpc_reportMessage__SWIG_2(swigCPtr, this, msgId, param1, param2, SIP_SMS.getCPtr(sms), sms) : sipJNI.ICbMobileIpc_reportMessageSwigExplicitICbMobileIpc__SWIG_2(swigCPtr, this, msgId, param1, param2, SIP_SMS.getCPtr(sms), sms);
	}

	public int reportMessage(int msgId, int param1, int param2, String text) {
		return (getClass() == ICbMobileIpc.class) ? sipJNI.ICbMobileIpc_reportMessage__SWIG_3(swigCPtr, this, msgId, param1, param2, text) : sipJNI.ICbMobileIpc_reportMessageSwigExplicitICbMobileIpc__SWIG_3(swigCPtr, this, msgId, param1, param2, text);
	}

	/**
	 * Creates an owned native peer, then connects the director so native callbacks reach this
	 * object's overrides.
	 */
	public ICbMobileIpc() {
		this(sipJNI.new_ICbMobileIpc(), true);
		sipJNI.ICbMobileIpc_director_connect(this, swigCPtr, true, true);
	}
}
