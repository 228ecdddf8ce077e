/*
 * Wraps a native record that carries a DTMF string together with the call it targets; the string
 * is read and written through sipJNI, and the call travels as a nested record pointer.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACTION_GENERATE_DTMF_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected ACTION_GENERATE_DTMF_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ACTION_GENERATE_DTMF_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Runs at most one native free, because ownership is cleared first.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACTION_GENERATE_DTMF_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setDtmf(String value) {
		sipJNI.ACTION_GENERATE_DTMF_DATA_dtmf_set(swigCPtr, this, value);
	}
	
	public String getDtmf() {
		return sipJNI.ACTION_GENERATE_DTMF_DATA_dtmf_get(swigCPtr, this);
	}
	
	public void setCall(ACTION_CALL_DATA value) {
		sipJNI.ACTION_GENERATE_DTMF_DATA_call_set(swigCPtr, this, ACTION_CALL_DATA.getCPtr(value), value);
	}
	
	/**
	 * Returns a new non-owning wrapper on each call, or null if native code reports address 0.
	 */
	public ACTION_CALL_DATA getCall() {
		long cPtr = sipJNI.ACTION_GENERATE_DTMF_DATA_call_get(swigCPtr, this);
		return (cPtr == 0) ? null : new ACTION_CALL_DATA(cPtr, false);
	}
	
	public ACTION_GENERATE_DTMF_DATA() {
		this(sipJNI.new_ACTION_GENERATE_DTMF_DATA(), true);
	}
	
}
