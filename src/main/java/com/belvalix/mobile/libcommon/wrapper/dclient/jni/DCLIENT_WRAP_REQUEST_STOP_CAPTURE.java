/*
 * Holds the address of a native stop-capture request and forwards the stream ID, camera, MAC and
 * site to dclientJNI on each get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A request to stop a recording started with DCLIENT_WRAP_REQUEST_CAPTURE.
 */
public class DCLIENT_WRAP_REQUEST_STOP_CAPTURE {
	/**
	 * Address of the native request; it is zeroed by delete() whether owned or not.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_REQUEST_STOP_CAPTURE(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Returns 0 for a null wrapper so that a null request can be passed on.
	 */
	protected static long getCPtr(DCLIENT_WRAP_REQUEST_STOP_CAPTURE obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_REQUEST_STOP_CAPTURE(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * Takes the same kind of stream ID as DCLIENT_WRAP_REQUEST_CAPTURE; this class does not check
	 * that the two match.
	 */
	public void setNStreamID(long value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_STOP_CAPTURE_nStreamID_set(swigCPtr, this, value);
	}
	
	public long getNStreamID() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_STOP_CAPTURE_nStreamID_get(swigCPtr, this);
	}
	
	public void setSzCamera(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szCamera_set(swigCPtr, this, value);
	}
	
	public String getSzCamera() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szCamera_get(swigCPtr, this);
	}
	
	/**
	 * The MAC field is named szMAC here but mac in DCLIENT_WRAP_REQUEST_CAPTURE.
	 */
	public void setSzMAC(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szMAC_set(swigCPtr, this, value);
	}
	
	public String getSzMAC() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szMAC_get(swigCPtr, this);
	}
	
	public void setSzSite(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szSite_set(swigCPtr, this, value);
	}
	
	public String getSzSite() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_STOP_CAPTURE_szSite_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_REQUEST_STOP_CAPTURE() {
		this(dclientJNI.new_DCLIENT_WRAP_REQUEST_STOP_CAPTURE(), true);
	}
	
}
