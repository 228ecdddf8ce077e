/*
 * Wraps a native single-step transfer record holding a transfer-target string and the call being
 * transferred. Java keeps only the address and an ownership flag; the public constructor allocates
 * and owns, while wrappers created from an existing pointer take their ownership from the flag
 * passed in.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACTION_SINGLE_STEP_TRANSFER_CALL_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * Used by code that already holds an address; pass false to leave freeing to whoever allocated
	 * it.
	 */
	protected ACTION_SINGLE_STEP_TRANSFER_CALL_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ACTION_SINGLE_STEP_TRANSFER_CALL_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACTION_SINGLE_STEP_TRANSFER_CALL_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setTransferred_to(String value) {
		sipJNI.ACTION_SINGLE_STEP_TRANSFER_CALL_DATA_transferred_to_set(swigCPtr, this, value);
	}
	
	public String getTransferred_to() {
		return sipJNI.ACTION_SINGLE_STEP_TRANSFER_CALL_DATA_transferred_to_get(swigCPtr, this);
	}
	
	public void setCall(ACTION_CALL_DATA value) {
		sipJNI.ACTION_SINGLE_STEP_TRANSFER_CALL_DATA_call_set(swigCPtr, this, ACTION_CALL_DATA.getCPtr(value), value);
	}
	
	public ACTION_CALL_DATA getCall() {
		long cPtr = sipJNI.ACTION_SINGLE_STEP_TRANSFER_CALL_DATA_call_get(swigCPtr, this);
		return (cPtr == 0) ? null : new ACTION_CALL_DATA(cPtr, false);
	}
	
	public ACTION_SINGLE_STEP_TRANSFER_CALL_DATA() {
		this(sipJNI.new_ACTION_SINGLE_STEP_TRANSFER_CALL_DATA(), true);
	}
	
}
