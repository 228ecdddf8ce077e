/*
 * Holds the address of one native call-forwarding struct that has no Java accessors. It only
 * allocates, wraps and frees the struct through sipJNI.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * One call-forwarding rule; the app reads none of its fields.
 */
public class FORWARD_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected FORWARD_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(FORWARD_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Frees the struct only when owned, and at most once, because ownership is cleared and the
	 * address is zeroed.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_FORWARD_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * Allocates a new native struct owned by this proxy.
	 */
	public FORWARD_DATA() {
		this(sipJNI.new_FORWARD_DATA(), true);
	}
	
}
