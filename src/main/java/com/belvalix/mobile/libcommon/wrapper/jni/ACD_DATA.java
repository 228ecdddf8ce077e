/*
 * Wraps a native ACD record holding three int fields and three string fields. Each accessor reads
 * or writes the native field through sipJNI, so no value is cached on the Java side. Ownership
 * follows the constructor used: the no-argument one allocates and owns, and the protected one
 * wraps an existing pointer.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACD_DATA {
	/**
	 * Native address of the record; 0 once deleted or when wrapping nothing.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected ACD_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ACD_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so two threads, or a caller and the finalizer, cannot both free the same
	 * record.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACD_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setAid(int value) {
		sipJNI.ACD_DATA_aid_set(swigCPtr, this, value);
	}
	
	public int getAid() {
		return sipJNI.ACD_DATA_aid_get(swigCPtr, this);
	}
	
	public void setState(int value) {
		sipJNI.ACD_DATA_state_set(swigCPtr, this, value);
	}
	
	public int getState() {
		return sipJNI.ACD_DATA_state_get(swigCPtr, this);
	}
	
	public void setNUnAvailCode(int value) {
		sipJNI.ACD_DATA_nUnAvailCode_set(swigCPtr, this, value);
	}
	
	public int getNUnAvailCode() {
		return sipJNI.ACD_DATA_nUnAvailCode_get(swigCPtr, this);
	}
	
	public void setUser(String value) {
		sipJNI.ACD_DATA_user_set(swigCPtr, this, value);
	}
	
	public String getUser() {
		return sipJNI.ACD_DATA_user_get(swigCPtr, this);
	}
	
	public void setPassword(String value) {
		sipJNI.ACD_DATA_password_set(swigCPtr, this, value);
	}
	
	public String getPassword() {
		return sipJNI.ACD_DATA_password_get(swigCPtr, this);
	}
	
	public void setDevice(String value) {
		sipJNI.ACD_DATA_device_set(swigCPtr, this, value);
	}
	
	public String getDevice() {
		return sipJNI.ACD_DATA_device_get(swigCPtr, this);
	}
	
	public ACD_DATA() {
		this(sipJNI.new_ACD_DATA(), true);
	}
	
}
