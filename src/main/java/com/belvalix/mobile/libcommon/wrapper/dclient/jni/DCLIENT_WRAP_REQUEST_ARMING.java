/*
 * Holds the address of a native arming request and forwards the action, both names and the mode to
 * dclientJNI on each get or set, releasing an owned record on delete().
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A request to change the arming mode, sent through the cloud.
 */
public class DCLIENT_WRAP_REQUEST_ARMING {
	/**
	 * Address of the native request, 0 after delete().
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_REQUEST_ARMING(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_REQUEST_ARMING obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_REQUEST_ARMING(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setAction(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_action_set(swigCPtr, this, value);
	}
	
	public String getAction() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_action_get(swigCPtr, this);
	}
	
	public void setFrom_name(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_from_name_set(swigCPtr, this, value);
	}
	
	public String getFrom_name() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_from_name_get(swigCPtr, this);
	}
	
	/**
	 * The mode is a long here, while DCLIENT_WRAP_REQUEST_ARMING_P2P takes an int mode.
	 */
	public void setMode(long value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_mode_set(swigCPtr, this, value);
	}
	
	public long getMode() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_mode_get(swigCPtr, this);
	}
	
	public void setTo_name(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_to_name_set(swigCPtr, this, value);
	}
	
	public String getTo_name() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_to_name_get(swigCPtr, this);
	}
	
	/**
	 * Allocates and owns a new native request, so it must be released through delete() or
	 * finalization.
	 */
	public DCLIENT_WRAP_REQUEST_ARMING() {
		this(dclientJNI.new_DCLIENT_WRAP_REQUEST_ARMING(), true);
	}
	
}
