/*
 * Wraps a native consultation-call record that nests a dial record and a call record. Setters pass
 * the nested wrapper's pointer to native code, and getters build fresh non-owning wrappers around
 * what native code returns, so two getDial calls give distinct Java objects.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACTION_CONSULTATION_CALL_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected ACTION_CONSULTATION_CALL_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ACTION_CONSULTATION_CALL_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACTION_CONSULTATION_CALL_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setDial(DIAL_DATA value) {
		sipJNI.ACTION_CONSULTATION_CALL_DATA_dial_set(swigCPtr, this, DIAL_DATA.getCPtr(value), value);
	}
	
	public DIAL_DATA getDial() {
		// A 0 address maps to null; otherwise the wrapper gets ownership false, so its delete or
		// finalize never frees the nested record.
		long cPtr = sipJNI.ACTION_CONSULTATION_CALL_DATA_dial_get(swigCPtr, this);
		return (cPtr == 0) ? null : new DIAL_DATA(cPtr, false);
	}
	
	public void setCall(ACTION_CALL_DATA value) {
		sipJNI.ACTION_CONSULTATION_CALL_DATA_call_set(swigCPtr, this, ACTION_CALL_DATA.getCPtr(value), value);
	}
	
	public ACTION_CALL_DATA getCall() {
		long cPtr = sipJNI.ACTION_CONSULTATION_CALL_DATA_call_get(swigCPtr, this);
		return (cPtr == 0) ? null : new ACTION_CALL_DATA(cPtr, false);
	}
	
	public ACTION_CONSULTATION_CALL_DATA() {
		this(sipJNI.new_ACTION_CONSULTATION_CALL_DATA(), true);
	}
	
}
