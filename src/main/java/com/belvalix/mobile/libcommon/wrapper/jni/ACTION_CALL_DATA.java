/*
 * Wraps a native call record with two int ids and a remote user name, and several other action
 * records use it as a nested field. Instances built by those parents' getters do not own their
 * memory, whereas the public constructor allocates and owns a new record.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACTION_CALL_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected ACTION_CALL_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Returns 0 for null so parent setters can pass a missing call straight to native code.
	 */
	protected static long getCPtr(ACTION_CALL_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACTION_CALL_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setCid(int value) {
		sipJNI.ACTION_CALL_DATA_cid_set(swigCPtr, this, value);
	}
	
	public int getCid() {
		return sipJNI.ACTION_CALL_DATA_cid_get(swigCPtr, this);
	}
	
	public void setAid(int value) {
		sipJNI.ACTION_CALL_DATA_aid_set(swigCPtr, this, value);
	}
	
	public int getAid() {
		return sipJNI.ACTION_CALL_DATA_aid_get(swigCPtr, this);
	}
	
	public void setRemote_username(String value) {
		sipJNI.ACTION_CALL_DATA_remote_username_set(swigCPtr, this, value);
	}
	
	public String getRemote_username() {
		return sipJNI.ACTION_CALL_DATA_remote_username_get(swigCPtr, this);
	}
	
	public ACTION_CALL_DATA() {
		this(sipJNI.new_ACTION_CALL_DATA(), true);
	}
	
}
