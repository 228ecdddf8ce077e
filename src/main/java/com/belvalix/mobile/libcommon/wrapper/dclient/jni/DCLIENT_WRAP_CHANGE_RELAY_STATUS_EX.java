/*
 * Holds the address of a native record for a device's extern relays and forwards the count, the
 * MAC and the JSON relay list to dclientJNI on each get or set, releasing an owned record on
 * delete().
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The state of a device's extern relays; szRelayItem holds them as a JSON list.
 */
public class DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		// Both steps are skipped once the address is 0, so repeated calls do nothing.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX(swigCPtr);
			}
	
			// The address is zeroed whether or not it was owned, so a wrapper of borrowed memory
			// also stops using it.
			swigCPtr = 0;
		}
	}
	
	public void setNRelayCount(long value) {
		dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_nRelayCount_set(swigCPtr, this, value);
	}
	
	public long getNRelayCount() {
		return dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_nRelayCount_get(swigCPtr, this);
	}
	
	public void setSzMAC(String value) {
		dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_szMAC_set(swigCPtr, this, value);
	}
	
	public String getSzMAC() {
		return dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_szMAC_get(swigCPtr, this);
	}
	
	/**
	 * Takes the whole relay list as one string; this class neither parses nor checks it.
	 */
	public void setSzRelayItem(String value) {
		dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_szRelayItem_set(swigCPtr, this, value);
	}
	
	public String getSzRelayItem() {
		return dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX_szRelayItem_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX() {
		this(dclientJNI.new_DCLIENT_WRAP_CHANGE_RELAY_STATUS_EX(), true);
	}
	
}
