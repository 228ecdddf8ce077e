package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * A time value of the native runtime; the app reads none of its fields.
 */
public class rl_time_val {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected rl_time_val(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(rl_time_val obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_rl_time_val(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public rl_time_val() {
		this(sipJNI.new_rl_time_val(), true);
	}
	
}
