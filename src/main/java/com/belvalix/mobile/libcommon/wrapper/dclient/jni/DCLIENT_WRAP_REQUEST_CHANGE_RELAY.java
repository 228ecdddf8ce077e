/*
 * Holds the address of a native relay-switch request and forwards the relay number, switch value,
 * MAC and relay type to dclientJNI on each get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A request to switch a relay of a device.
 */
public class DCLIENT_WRAP_REQUEST_CHANGE_RELAY {
	/**
	 * Native address, 0 once delete() has run.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_REQUEST_CHANGE_RELAY(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Null maps to 0 rather than throwing.
	 */
	protected static long getCPtr(DCLIENT_WRAP_REQUEST_CHANGE_RELAY obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_REQUEST_CHANGE_RELAY(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNRelay(long value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_CHANGE_RELAY_nRelay_set(swigCPtr, this, value);
	}
	
	public long getNRelay() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_CHANGE_RELAY_nRelay_get(swigCPtr, this);
	}
	
	/**
	 * The switch value is a plain long; nothing in Java limits it to on or off.
	 */
	public void setNSwitch(long value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_CHANGE_RELAY_nSwitch_set(swigCPtr, this, value);
	}
	
	public long getNSwitch() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_CHANGE_RELAY_nSwitch_get(swigCPtr, this);
	}
	
	public void setSzMAC(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_CHANGE_RELAY_szMAC_set(swigCPtr, this, value);
	}
	
	public String getSzMAC() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_CHANGE_RELAY_szMAC_get(swigCPtr, this);
	}
	
	/**
	 * Carries the relay type as text, like szRelayType in DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM.
	 */
	public void setSzRelayType(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_CHANGE_RELAY_szRelayType_set(swigCPtr, this, value);
	}
	
	public String getSzRelayType() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_CHANGE_RELAY_szRelayType_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_REQUEST_CHANGE_RELAY() {
		this(dclientJNI.new_DCLIENT_WRAP_REQUEST_CHANGE_RELAY(), true);
	}
	
}
