/*
 * Holds the address of a native capture request and forwards the MAC, stream ID, recording flag,
 * camera and site to dclientJNI on each get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A request for a snapshot, or a recording when nVideoRecord is 1, from a camera of a device.
 */
public class DCLIENT_WRAP_REQUEST_CAPTURE {
	/**
	 * Address of the native request; every accessor reads or writes through it.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_REQUEST_CAPTURE(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_REQUEST_CAPTURE obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_REQUEST_CAPTURE(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setMac(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_mac_set(swigCPtr, this, value);
	}
	
	public String getMac() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_mac_get(swigCPtr, this);
	}
	
	/**
	 * DCLIENT_WRAP_REQUEST_STOP_CAPTURE has the same stream ID, camera and site fields, so a stop
	 * request can carry the values given here.
	 */
	public void setNStreamID(long value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_nStreamID_set(swigCPtr, this, value);
	}
	
	public long getNStreamID() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_nStreamID_get(swigCPtr, this);
	}
	
	/**
	 * Per the class comment, 1 asks for a recording, otherwise a snapshot; no other value is
	 * checked in Java.
	 */
	public void setNVideoRecord(long value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_nVideoRecord_set(swigCPtr, this, value);
	}
	
	public long getNVideoRecord() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_nVideoRecord_get(swigCPtr, this);
	}
	
	public void setSzCamera(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_szCamera_set(swigCPtr, this, value);
	}
	
	public String getSzCamera() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_szCamera_get(swigCPtr, this);
	}
	
	public void setSzSite(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_szSite_set(swigCPtr, this, value);
	}
	
	public String getSzSite() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_CAPTURE_szSite_get(swigCPtr, this);
	}
	
	/**
	 * Allocates a new native request owned by this wrapper, released by delete() or finalization.
	 */
	public DCLIENT_WRAP_REQUEST_CAPTURE() {
		this(dclientJNI.new_DCLIENT_WRAP_REQUEST_CAPTURE(), true);
	}
	
}
