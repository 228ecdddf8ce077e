/*
 * Wraps a third-party dealt-alarm record behind swigCPtr. Each getter and setter forwards the
 * handle to a static dclientJNI call, so values live only in the record. The public constructor
 * creates and owns one record. delete releases an owned record once, and finalize calls delete for
 * wrappers dropped without it.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A dealt alarm of a third-party device.
 */
public class DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM {
	/**
	 * Zero means no record, from the start or after delete.
	 */
	private transient long swigCPtr;
	/**
	 * Whether delete should release the record or only forget the handle.
	 */
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Runs delete at collection. It does nothing if delete already ran, since the handle is then
	 * zero.
	 */
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Ownership is dropped before the release call, so a throwing release is not retried
			// on a later delete.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNMnft(long value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_nMnft_set(swigCPtr, this, value);
	}
	
	public long getNMnft() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_nMnft_get(swigCPtr, this);
	}
	
	public void setSzDevMac(String value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szDevMac_set(swigCPtr, this, value);
	}
	
	public String getSzDevMac() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szDevMac_get(swigCPtr, this);
	}
	
	public void setSzDevName(String value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szDevName_set(swigCPtr, this, value);
	}
	
	public String getSzDevName() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szDevName_get(swigCPtr, this);
	}
	
	public void setSzID(String value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szID_set(swigCPtr, this, value);
	}
	
	public String getSzID() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szID_get(swigCPtr, this);
	}
	
	public void setSzMsg(String value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szMsg_set(swigCPtr, this, value);
	}
	
	public String getSzMsg() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szMsg_get(swigCPtr, this);
	}
	
	public void setSzTime(String value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szTime_set(swigCPtr, this, value);
	}
	
	public String getSzTime() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szTime_get(swigCPtr, this);
	}
	
	public void setSzUser(String value) {
		dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szUser_set(swigCPtr, this, value);
	}
	
	public String getSzUser() {
		return dclientJNI.DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM_szUser_get(swigCPtr, this);
	}
	
	/**
	 * Owns the created record.
	 */
	public DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM() {
		this(dclientJNI.new_DCLIENT_WRAP_APP_THIRDPARTY_DEAL_ALARM(), true);
	}
	
}
