/*
 * Wraps a native deflect record pairing a new destination string with a nested call record; the
 * string passes through sipJNI as is, while the call is handled by pointer.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACTION_DEFLECT_CALL_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected ACTION_DEFLECT_CALL_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ACTION_DEFLECT_CALL_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Ownership is cleared before the native free, so a repeat call skips the free.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACTION_DEFLECT_CALL_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNew_dest(String value) {
		sipJNI.ACTION_DEFLECT_CALL_DATA_new_dest_set(swigCPtr, this, value);
	}
	
	public String getNew_dest() {
		return sipJNI.ACTION_DEFLECT_CALL_DATA_new_dest_get(swigCPtr, this);
	}
	
	/**
	 * A null value sends pointer 0, since getCPtr maps null to 0; the wrapper object itself is
	 * passed alongside.
	 */
	public void setCall(ACTION_CALL_DATA value) {
		sipJNI.ACTION_DEFLECT_CALL_DATA_call_set(swigCPtr, this, ACTION_CALL_DATA.getCPtr(value), value);
	}
	
	public ACTION_CALL_DATA getCall() {
		long cPtr = sipJNI.ACTION_DEFLECT_CALL_DATA_call_get(swigCPtr, this);
		return (cPtr == 0) ? null : new ACTION_CALL_DATA(cPtr, false);
	}
	
	public ACTION_DEFLECT_CALL_DATA() {
		this(sipJNI.new_ACTION_DEFLECT_CALL_DATA(), true);
	}
	
}
