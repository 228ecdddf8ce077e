package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * The dial part of a consultation call; the app reads none of its fields.
 */
public class DIAL_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DIAL_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DIAL_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_DIAL_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public DIAL_DATA() {
		this(sipJNI.new_DIAL_DATA(), true);
	}
	
}
