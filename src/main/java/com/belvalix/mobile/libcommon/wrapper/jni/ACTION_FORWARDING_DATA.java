/*
 * Wraps a native forwarding record with three nested forward records, always, busy and noanswer,
 * plus an int-pointer field named set. The forward records follow the usual pattern of passing
 * pointers in and returning non-owning wrappers out.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACTION_FORWARDING_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected ACTION_FORWARDING_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ACTION_FORWARDING_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACTION_FORWARDING_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * Unlike the record setters, only the raw int-pointer address is passed, without the wrapper
	 * object.
	 */
	public void setSet(SWIGTYPE_p_int value) {
		sipJNI.ACTION_FORWARDING_DATA_set_set(swigCPtr, this, SWIGTYPE_p_int.getCPtr(value));
	}
	
	public SWIGTYPE_p_int getSet() {
		// The opaque int-pointer wrapper is built with ownership false, and 0 becomes null.
		long cPtr = sipJNI.ACTION_FORWARDING_DATA_set_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
	}
	
	public void setAlways(FORWARD_DATA value) {
		sipJNI.ACTION_FORWARDING_DATA_always_set(swigCPtr, this, FORWARD_DATA.getCPtr(value), value);
	}
	
	/**
	 * Each forward getter returns null for a 0 address and otherwise a wrapper that never frees
	 * the record it wraps.
	 */
	public FORWARD_DATA getAlways() {
		long cPtr = sipJNI.ACTION_FORWARDING_DATA_always_get(swigCPtr, this);
		return (cPtr == 0) ? null : new FORWARD_DATA(cPtr, false);
	}
	
	public void setBusy(FORWARD_DATA value) {
		sipJNI.ACTION_FORWARDING_DATA_busy_set(swigCPtr, this, FORWARD_DATA.getCPtr(value), value);
	}
	
	public FORWARD_DATA getBusy() {
		long cPtr = sipJNI.ACTION_FORWARDING_DATA_busy_get(swigCPtr, this);
		return (cPtr == 0) ? null : new FORWARD_DATA(cPtr, false);
	}
	
	public void setNoanswer(FORWARD_DATA value) {
		sipJNI.ACTION_FORWARDING_DATA_noanswer_set(swigCPtr, this, FORWARD_DATA.getCPtr(value), value);
	}
	
	public FORWARD_DATA getNoanswer() {
		long cPtr = sipJNI.ACTION_FORWARDING_DATA_noanswer_get(swigCPtr, this);
		return (cPtr == 0) ? null : new FORWARD_DATA(cPtr, false);
	}
	
	public ACTION_FORWARDING_DATA() {
		this(sipJNI.new_ACTION_FORWARDING_DATA(), true);
	}
	
}
