/*
 * Wraps a third-party arming record reached through swigCPtr, with accessors forwarding the handle
 * to dclientJNI. The public constructor creates an owned record, which delete or finalize releases
 * once.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The arming state of a third-party device.
 */
public class DCLIENT_WRAP_APP_THIRDPARTY_ARMING {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_APP_THIRDPARTY_ARMING(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_APP_THIRDPARTY_ARMING obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * A borrowed record is never released here, only forgotten.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_APP_THIRDPARTY_ARMING(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNArmingType(long value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_ARMING_nArmingType_set(swigCPtr, this, value);
	}
	
	public long getNArmingType() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_ARMING_nArmingType_get(swigCPtr, this);
	}
	
	public void setNMnft(long value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_ARMING_nMnft_set(swigCPtr, this, value);
	}
	
	public long getNMnft() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_ARMING_nMnft_get(swigCPtr, this);
	}
	
	public void setSzDevMac(String value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_ARMING_szDevMac_set(swigCPtr, this, value);
	}
	
	public String getSzDevMac() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_ARMING_szDevMac_get(swigCPtr, this);
	}
	
	/**
	 * Creates and owns a new record.
	 */
	public DCLIENT_WRAP_APP_THIRDPARTY_ARMING() {
		this(dclientJNI.new_DCLIENT_WRAP_APP_THIRDPARTY_ARMING(), true);
	}
	
}
