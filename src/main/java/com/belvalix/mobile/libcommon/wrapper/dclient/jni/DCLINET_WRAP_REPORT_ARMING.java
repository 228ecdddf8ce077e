/*
 * Wraps a native arming report with two name strings and a numeric mode, each read and written
 * through dclientJNI using the stored address. Ownership decides whether delete frees the struct:
 * only the no-argument constructor claims it.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A device's report of its arming mode (the native name is spelt DCLINET).
 */
public class DCLINET_WRAP_REPORT_ARMING {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLINET_WRAP_REPORT_ARMING(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLINET_WRAP_REPORT_ARMING obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Clears ownership before the native free and zeroes the address afterwards, so repeated calls
	 * and the later finalize are no-ops.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLINET_WRAP_REPORT_ARMING(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setFrom_name(String value) {
		dclientJNI.DCLINET_WRAP_REPORT_ARMING_from_name_set(swigCPtr, this, value);
	}
	
	public String getFrom_name() {
		return dclientJNI.DCLINET_WRAP_REPORT_ARMING_from_name_get(swigCPtr, this);
	}
	
	/**
	 * The mode crosses JNI as a Java long and is passed through unchanged; no range is checked on
	 * this side.
	 */
	public void setMode(long value) {
		dclientJNI.DCLINET_WRAP_REPORT_ARMING_mode_set(swigCPtr, this, value);
	}
	
	public long getMode() {
		return dclientJNI.DCLINET_WRAP_REPORT_ARMING_mode_get(swigCPtr, this);
	}
	
	public void setTo_name(String value) {
		dclientJNI.DCLINET_WRAP_REPORT_ARMING_to_name_set(swigCPtr, this, value);
	}
	
	public String getTo_name() {
		return dclientJNI.DCLINET_WRAP_REPORT_ARMING_to_name_get(swigCPtr, this);
	}
	
	/**
	 * Allocates a new native struct that this proxy owns.
	 */
	public DCLINET_WRAP_REPORT_ARMING() {
		this(dclientJNI.new_DCLINET_WRAP_REPORT_ARMING(), true);
	}
	
}
