/*
 * Wraps a native record of five string fields, enable, last_enable, target, on_code and off_code,
 * each read and written through its own sipJNI accessor pair. No Java field mirrors them, so every
 * get reaches native code.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ALWAYS_FORWARD_STR {
	private transient long swigCPtr;
	/**
	 * True only for records this wrapper allocated; delete frees native memory only while it is
	 * set.
	 */
	protected transient boolean swigCMemOwn;
	
	protected ALWAYS_FORWARD_STR(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ALWAYS_FORWARD_STR obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Lets garbage collection free an owned record the caller never deleted; delete's zeroed
	 * pointer makes a later explicit call a no-op.
	 */
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ALWAYS_FORWARD_STR(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setEnable(String value) {
		sipJNI.ALWAYS_FORWARD_STR_enable_set(swigCPtr, this, value);
	}
	
	public String getEnable() {
		return sipJNI.ALWAYS_FORWARD_STR_enable_get(swigCPtr, this);
	}
	
	public void setLast_enable(String value) {
		sipJNI.ALWAYS_FORWARD_STR_last_enable_set(swigCPtr, this, value);
	}
	
	public String getLast_enable() {
		return sipJNI.ALWAYS_FORWARD_STR_last_enable_get(swigCPtr, this);
	}
	
	public void setTarget(String value) {
		sipJNI.ALWAYS_FORWARD_STR_target_set(swigCPtr, this, value);
	}
	
	public String getTarget() {
		return sipJNI.ALWAYS_FORWARD_STR_target_get(swigCPtr, this);
	}
	
	public void setOn_code(String value) {
		sipJNI.ALWAYS_FORWARD_STR_on_code_set(swigCPtr, this, value);
	}
	
	public String getOn_code() {
		return sipJNI.ALWAYS_FORWARD_STR_on_code_get(swigCPtr, this);
	}
	
	public void setOff_code(String value) {
		sipJNI.ALWAYS_FORWARD_STR_off_code_set(swigCPtr, this, value);
	}
	
	public String getOff_code() {
		return sipJNI.ALWAYS_FORWARD_STR_off_code_get(swigCPtr, this);
	}
	
	public ALWAYS_FORWARD_STR() {
		this(sipJNI.new_ALWAYS_FORWARD_STR(), true);
	}
	
}
