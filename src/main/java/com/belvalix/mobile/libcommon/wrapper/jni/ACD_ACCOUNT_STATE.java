/*
 * Wraps a native account-state record for Java: the public constructor allocates one through
 * sipJNI and owns it, while the protected constructor wraps an existing pointer. The aid and state
 * accessors read and write the native fields directly, and delete frees the record once, either
 * when called or from finalize.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACD_ACCOUNT_STATE {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected ACD_ACCOUNT_STATE(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(ACD_ACCOUNT_STATE obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACD_ACCOUNT_STATE(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setAid(int value) {
		sipJNI.ACD_ACCOUNT_STATE_aid_set(swigCPtr, this, value);
	}
	
	public int getAid() {
		return sipJNI.ACD_ACCOUNT_STATE_aid_get(swigCPtr, this);
	}
	
	public void setState(int value) {
		sipJNI.ACD_ACCOUNT_STATE_state_set(swigCPtr, this, value);
	}
	
	public int getState() {
		return sipJNI.ACD_ACCOUNT_STATE_state_get(swigCPtr, this);
	}
	
	public ACD_ACCOUNT_STATE() {
		this(sipJNI.new_ACD_ACCOUNT_STATE(), true);
	}
	
}
