/*
 * Wraps a native diverted-call record with a call id and a new destination, both read and written
 * straight through sipJNI on every access.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACTION_DIVERTED_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected ACTION_DIVERTED_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Lets other wrappers pass this record's address, or 0 for null.
	 */
	protected static long getCPtr(ACTION_DIVERTED_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Clears the pointer even for non-owned records, so later accessors pass 0 to native code.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ACTION_DIVERTED_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setCid(int value) {
		sipJNI.ACTION_DIVERTED_DATA_cid_set(swigCPtr, this, value);
	}
	
	public int getCid() {
		return sipJNI.ACTION_DIVERTED_DATA_cid_get(swigCPtr, this);
	}
	
	public void setNew_dest(String value) {
		sipJNI.ACTION_DIVERTED_DATA_new_dest_set(swigCPtr, this, value);
	}
	
	public String getNew_dest() {
		return sipJNI.ACTION_DIVERTED_DATA_new_dest_get(swigCPtr, this);
	}
	
	public ACTION_DIVERTED_DATA() {
		this(sipJNI.new_ACTION_DIVERTED_DATA(), true);
	}
	
}
