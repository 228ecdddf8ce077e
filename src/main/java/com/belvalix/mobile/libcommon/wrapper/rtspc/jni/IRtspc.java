package com.belvalix.mobile.libcommon.wrapper.rtspc.jni;

/**
 * Java peer of the RTSP client's callback object; subclasses override reportMessage, and the
 * native side calls them through rtspcJNI's SwigDirector methods.
 */
public class IRtspc {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected IRtspc(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(IRtspc obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				rtspcJNI.delete_IRtspc(swigCPtr);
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
		rtspcJNI.IRtspc_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		rtspcJNI.IRtspc_change_ownership(this, swigCPtr, true);
	}

	/**
	 * A plain IRtspc calls the native virtual method; a subclass calls the explicit base version,
	 * so an override that calls super does not loop back into itself.
	 */
	public int reportMessage(int msgId, int param1, int param2) {
		return (getClass() == IRtspc.class) ? rtspcJNI.IRtspc_reportMessage__SWIG_0(swigCPtr, this, msgId, param1, param2) : rtspcJNI.IRtspc_reportMessageSwigExplicitIRtspc__SWIG_0(swigCPtr, this, msgId, param1, param2);
	}

	public int reportMessage(int msgId, int param1, int param2, RTSPC_WRAP_MEDIA_PARAMS params) {
		return (getClass() == IRtspc.class) ? rtspcJNI.IRtspc_reportMessage__SWIG_1(swigCPtr, this, msgId, param1, param2, RTSPC_WRAP_MEDIA_PARAMS.getCPtr(params), params) : rtspcJNI.IRtspc_reportMessageSwigExplicitIRtspc__SWIG_1(swigCPtr, this, msgId, param1, param2, RTSPC_WRAP_MEDIA_PARAMS.getCPtr(params), params);
	}

	public int reportMessage(int msgId, String param1) {
		return (getClass() == IRtspc.class) ? rtspcJNI.IRtspc_reportMessage__SWIG_2(swigCPtr, this, msgId, param1) : rtspcJNI.IRtspc_reportMessageSwigExplicitIRtspc__SWIG_2(swigCPtr, this, msgId, param1);
	}

	/**
	 * Creates an owned native peer, then connects the director so native callbacks reach this
	 * object's overrides.
	 */
	public IRtspc() {
		this(rtspcJNI.new_IRtspc(), true);
		rtspcJNI.IRtspc_director_connect(this, swigCPtr, true, true);
	}
}
