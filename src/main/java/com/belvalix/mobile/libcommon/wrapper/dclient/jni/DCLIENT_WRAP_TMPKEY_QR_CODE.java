/*
 * Holds the address of a native temporary-key record and forwards the action, expiry time and QR
 * code string to dclientJNI on each get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A temporary key given as a QR code.
 */
public class DCLIENT_WRAP_TMPKEY_QR_CODE {
	/**
	 * Native address used by each accessor; 0 once deleted.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_TMPKEY_QR_CODE(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_TMPKEY_QR_CODE obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_TMPKEY_QR_CODE(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNAction(long value) {
		dclientJNI.DCLIENT_WRAP_TMPKEY_QR_CODE_nAction_set(swigCPtr, this, value);
	}
	
	public long getNAction() {
		return dclientJNI.DCLIENT_WRAP_TMPKEY_QR_CODE_nAction_get(swigCPtr, this);
	}
	
	/**
	 * The expiry time is a string; this class does not parse or compare it.
	 */
	public void setSzExpireTime(String value) {
		dclientJNI.DCLIENT_WRAP_TMPKEY_QR_CODE_szExpireTime_set(swigCPtr, this, value);
	}
	
	public String getSzExpireTime() {
		return dclientJNI.DCLIENT_WRAP_TMPKEY_QR_CODE_szExpireTime_get(swigCPtr, this);
	}
	
	public void setSzQRCode(String value) {
		dclientJNI.DCLIENT_WRAP_TMPKEY_QR_CODE_szQRCode_set(swigCPtr, this, value);
	}
	
	public String getSzQRCode() {
		return dclientJNI.DCLIENT_WRAP_TMPKEY_QR_CODE_szQRCode_get(swigCPtr, this);
	}
	
	/**
	 * Allocates a new native record that this wrapper owns and must release through delete() or
	 * finalization.
	 */
	public DCLIENT_WRAP_TMPKEY_QR_CODE() {
		this(dclientJNI.new_DCLIENT_WRAP_TMPKEY_QR_CODE(), true);
	}
	
}
