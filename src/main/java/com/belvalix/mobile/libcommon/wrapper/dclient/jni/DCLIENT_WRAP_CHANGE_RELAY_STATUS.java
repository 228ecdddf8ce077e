/*
 * Holds the address of a native relay-status record and forwards the bit-field status and the MAC
 * string to dclientJNI on each get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The state of a device's local relays, one bit a relay.
 */
public class DCLIENT_WRAP_CHANGE_RELAY_STATUS {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * Wraps an existing address; with cMemoryOwn false, delete() only forgets the address and
	 * leaves its release to whoever owns it.
	 */
	protected DCLIENT_WRAP_CHANGE_RELAY_STATUS(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Maps a null wrapper to address 0 instead of throwing, so callers can hand a null object to a
	 * native call.
	 */
	protected static long getCPtr(DCLIENT_WRAP_CHANGE_RELAY_STATUS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_CHANGE_RELAY_STATUS(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNStatus(long value) {
		dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_nStatus_set(swigCPtr, this, value);
	}
	
	public long getNStatus() {
		return dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_nStatus_get(swigCPtr, this);
	}
	
	public void setSzMAC(String value) {
		dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_szMAC_set(swigCPtr, this, value);
	}
	
	public String getSzMAC() {
		return dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_szMAC_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_CHANGE_RELAY_STATUS() {
		this(dclientJNI.new_DCLIENT_WRAP_CHANGE_RELAY_STATUS(), true);
	}
	
}
