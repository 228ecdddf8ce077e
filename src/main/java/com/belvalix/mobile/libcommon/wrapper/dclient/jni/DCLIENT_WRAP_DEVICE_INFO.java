/*
 * Holds the address of a native device-description record and forwards each descriptive string to
 * dclientJNI, which reads or writes that field of the record; an owned record is released on
 * delete() or finalization.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * This device as described to the cloud client.
 */
public class DCLIENT_WRAP_DEVICE_INFO {
	/**
	 * Address of the native record that every getter and setter below reads or writes.
	 */
	private transient long swigCPtr;
	/**
	 * True only when this object must release the record; a wrapper created with false never
	 * releases it.
	 */
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_DEVICE_INFO(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_DEVICE_INFO obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_DEVICE_INFO(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * Passing this along with the address keeps the wrapper reachable for the whole native call,
	 * so the finalizer cannot release the record in the middle of it.
	 */
	public void setDevice_code(String value) {
		dclientJNI.DCLIENT_WRAP_DEVICE_INFO_device_code_set(swigCPtr, this, value);
	}
	
	/**
	 * Reads the field from the native record on every call; nothing is cached in Java.
	 */
	public String getDevice_code() {
		return dclientJNI.DCLIENT_WRAP_DEVICE_INFO_device_code_get(swigCPtr, this);
	}
	
	public void setDevice_id(String value) {
		dclientJNI.DCLIENT_WRAP_DEVICE_INFO_device_id_set(swigCPtr, this, value);
	}
	
	public String getDevice_id() {
		return dclientJNI.DCLIENT_WRAP_DEVICE_INFO_device_id_get(swigCPtr, this);
	}
	
	public void setExtension(String value) {
		dclientJNI.DCLIENT_WRAP_DEVICE_INFO_extension_set(swigCPtr, this, value);
	}
	
	public String getExtension() {
		return dclientJNI.DCLIENT_WRAP_DEVICE_INFO_extension_get(swigCPtr, this);
	}
	
	public void setLocation(String value) {
		dclientJNI.DCLIENT_WRAP_DEVICE_INFO_location_set(swigCPtr, this, value);
	}
	
	public String getLocation() {
		return dclientJNI.DCLIENT_WRAP_DEVICE_INFO_location_get(swigCPtr, this);
	}
	
	public void setMac(String value) {
		dclientJNI.DCLIENT_WRAP_DEVICE_INFO_mac_set(swigCPtr, this, value);
	}
	
	public String getMac() {
		return dclientJNI.DCLIENT_WRAP_DEVICE_INFO_mac_get(swigCPtr, this);
	}
	
	public void setSwversion(String value) {
		dclientJNI.DCLIENT_WRAP_DEVICE_INFO_swversion_set(swigCPtr, this, value);
	}
	
	public String getSwversion() {
		return dclientJNI.DCLIENT_WRAP_DEVICE_INFO_swversion_get(swigCPtr, this);
	}
	
	public void setType(String value) {
		dclientJNI.DCLIENT_WRAP_DEVICE_INFO_type_set(swigCPtr, this, value);
	}
	
	public String getType() {
		return dclientJNI.DCLIENT_WRAP_DEVICE_INFO_type_get(swigCPtr, this);
	}
	
	/**
	 * Allocates a fresh native record and takes ownership of it (true), so delete() or
	 * finalization will release it.
	 */
	public DCLIENT_WRAP_DEVICE_INFO() {
		this(dclientJNI.new_DCLIENT_WRAP_DEVICE_INFO(), true);
	}
	
}
