/*
 * Wraps one native motion alert struct and exposes its eight fields as getter and setter pairs,
 * each passing the stored address to dclientJNI. An instance made with no arguments allocates and
 * owns its struct. One built from an existing address owns it only when told to, and delete frees
 * an owned struct at most once.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A motion alert from a device's camera (the native name is spelt DCLINET).
 */
public class DCLINET_WRAP_MOTION_ALERT {
	/**
	 * Native address of the struct, set to 0 by delete so that the free is never repeated.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * Wraps an existing native struct. With cMemoryOwn false, delete only drops the address and
	 * never frees the struct.
	 */
	protected DCLINET_WRAP_MOTION_ALERT(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLINET_WRAP_MOTION_ALERT obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that an explicit delete racing with finalize on another thread cannot free
	 * the same struct twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLINET_WRAP_MOTION_ALERT(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * Each accessor also passes this, which keeps the proxy reachable until the native call
	 * returns, so finalize cannot free the struct during the call.
	 */
	public void setCapture_id(long value) {
		dclientJNI.DCLINET_WRAP_MOTION_ALERT_capture_id_set(swigCPtr, this, value);
	}
	
	public long getCapture_id() {
		return dclientJNI.DCLINET_WRAP_MOTION_ALERT_capture_id_get(swigCPtr, this);
	}
	
	public void setLocation(String value) {
		dclientJNI.DCLINET_WRAP_MOTION_ALERT_location_set(swigCPtr, this, value);
	}
	
	public String getLocation() {
		return dclientJNI.DCLINET_WRAP_MOTION_ALERT_location_get(swigCPtr, this);
	}
	
	public void setMac(String value) {
		dclientJNI.DCLINET_WRAP_MOTION_ALERT_mac_set(swigCPtr, this, value);
	}
	
	public String getMac() {
		return dclientJNI.DCLINET_WRAP_MOTION_ALERT_mac_get(swigCPtr, this);
	}
	
	public void setNDetectionType(long value) {
		dclientJNI.DCLINET_WRAP_MOTION_ALERT_nDetectionType_set(swigCPtr, this, value);
	}
	
	public long getNDetectionType() {
		return dclientJNI.DCLINET_WRAP_MOTION_ALERT_nDetectionType_get(swigCPtr, this);
	}
	
	public void setSip(String value) {
		dclientJNI.DCLINET_WRAP_MOTION_ALERT_sip_set(swigCPtr, this, value);
	}
	
	public String getSip() {
		return dclientJNI.DCLINET_WRAP_MOTION_ALERT_sip_get(swigCPtr, this);
	}
	
	public void setSite(String value) {
		dclientJNI.DCLINET_WRAP_MOTION_ALERT_site_set(swigCPtr, this, value);
	}
	
	public String getSite() {
		return dclientJNI.DCLINET_WRAP_MOTION_ALERT_site_get(swigCPtr, this);
	}
	
	public void setSzDetectionInfo(String value) {
		dclientJNI.DCLINET_WRAP_MOTION_ALERT_szDetectionInfo_set(swigCPtr, this, value);
	}
	
	public String getSzDetectionInfo() {
		return dclientJNI.DCLINET_WRAP_MOTION_ALERT_szDetectionInfo_get(swigCPtr, this);
	}
	
	public void setTime(String value) {
		dclientJNI.DCLINET_WRAP_MOTION_ALERT_time_set(swigCPtr, this, value);
	}
	
	public String getTime() {
		return dclientJNI.DCLINET_WRAP_MOTION_ALERT_time_get(swigCPtr, this);
	}
	
	/**
	 * Allocates a fresh native struct and marks it owned, so the struct is freed by delete or,
	 * failing that, by finalize.
	 */
	public DCLINET_WRAP_MOTION_ALERT() {
		this(dclientJNI.new_DCLINET_WRAP_MOTION_ALERT(), true);
	}
	
}
