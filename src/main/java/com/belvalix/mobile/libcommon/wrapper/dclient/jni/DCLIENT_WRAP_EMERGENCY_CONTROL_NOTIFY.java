/*
 * Holds the address of a native emergency-control record and forwards its control type, site and
 * time to dclientJNI on each get or set, releasing the record on delete() when owned.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * An emergency control notice for a site.
 */
public class DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * Wraps an address created elsewhere; cMemoryOwn decides whether delete() releases it or only
	 * drops it.
	 */
	protected DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		// Example: an owned wrapper with a nonzero address releases it and sets the address to 0,
		// and a second call sees 0 and returns at once.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNControlType(long value) {
		dclientJNI.DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_nControlType_set(swigCPtr, this, value);
	}
	
	public long getNControlType() {
		return dclientJNI.DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_nControlType_get(swigCPtr, this);
	}
	
	public void setSzSite(String value) {
		dclientJNI.DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_szSite_set(swigCPtr, this, value);
	}
	
	public String getSzSite() {
		return dclientJNI.DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_szSite_get(swigCPtr, this);
	}
	
	public void setSzTime(String value) {
		dclientJNI.DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_szTime_set(swigCPtr, this, value);
	}
	
	/**
	 * Returns the time as the native string holds it; no parsing is done in Java.
	 */
	public String getSzTime() {
		return dclientJNI.DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY_szTime_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY() {
		this(dclientJNI.new_DCLIENT_WRAP_EMERGENCY_CONTROL_NOTIFY(), true);
	}
	
}
