/*
 * Holds the address of a native motion-alert setting and forwards its status to dclientJNI on each
 * get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * Turns the motion alerts on (1) or off (0).
 */
public class DCLIENT_WRAP_SET_MOTION_ALERT {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_SET_MOTION_ALERT(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_SET_MOTION_ALERT obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_SET_MOTION_ALERT(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * Only 1 and 0 have a meaning given in the class comment; any other long is passed to the
	 * native field as it is.
	 */
	public void setStatus(long value) {
		dclientJNI.DCLIENT_WRAP_SET_MOTION_ALERT_status_set(swigCPtr, this, value);
	}
	
	public long getStatus() {
		return dclientJNI.DCLIENT_WRAP_SET_MOTION_ALERT_status_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_SET_MOTION_ALERT() {
		this(dclientJNI.new_DCLIENT_WRAP_SET_MOTION_ALERT(), true);
	}
	
}
