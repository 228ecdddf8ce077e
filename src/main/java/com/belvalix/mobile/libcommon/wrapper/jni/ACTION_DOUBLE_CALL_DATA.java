/*
 * Wraps a native record holding two call records, call1 and call2, each exposed through a setter
 * that passes its pointer and a getter that returns a non-owning wrapper or null.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACTION_DOUBLE_CALL_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected ACTION_DOUBLE_CALL_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ACTION_DOUBLE_CALL_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACTION_DOUBLE_CALL_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setCall1(ACTION_CALL_DATA value) {
		sipJNI.ACTION_DOUBLE_CALL_DATA_call1_set(swigCPtr, this, ACTION_CALL_DATA.getCPtr(value), value);
	}
	
	/**
	 * Each call creates a new wrapper, so two results for the same field are never == to each
	 * other.
	 */
	public ACTION_CALL_DATA getCall1() {
		long cPtr = sipJNI.ACTION_DOUBLE_CALL_DATA_call1_get(swigCPtr, this);
		return (cPtr == 0) ? null : new ACTION_CALL_DATA(cPtr, false);
	}
	
	public void setCall2(ACTION_CALL_DATA value) {
		sipJNI.ACTION_DOUBLE_CALL_DATA_call2_set(swigCPtr, this, ACTION_CALL_DATA.getCPtr(value), value);
	}
	
	public ACTION_CALL_DATA getCall2() {
		long cPtr = sipJNI.ACTION_DOUBLE_CALL_DATA_call2_get(swigCPtr, this);
		return (cPtr == 0) ? null : new ACTION_CALL_DATA(cPtr, false);
	}
	
	/**
	 * Allocates a new native record and owns it, so delete or finalize frees it.
	 */
	public ACTION_DOUBLE_CALL_DATA() {
		this(sipJNI.new_ACTION_DOUBLE_CALL_DATA(), true);
	}
	
}
