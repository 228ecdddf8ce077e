/*
 * Wraps a native invite request: an account id, a video mode and the number to call, each stored
 * in the native struct through sipJNI. Callers fill the fields before handing the struct to native
 * code through getCPtr; an owned struct is freed once.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * What an outgoing call asks for: the account, the video mode and the number to call.
 */
public class INVITE_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected INVITE_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(INVITE_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized, with ownership cleared first, so that concurrent delete and finalize free the
	 * struct only once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_INVITE_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNAccountID(int value) {
		sipJNI.INVITE_DATA_nAccountID_set(swigCPtr, this, value);
	}
	
	public int getNAccountID() {
		return sipJNI.INVITE_DATA_nAccountID_get(swigCPtr, this);
	}
	
	/**
	 * Stored as given. CALL_VIDEO_MODE supplies the values the stack defines.
	 */
	public void setNVideoMode(int value) {
		sipJNI.INVITE_DATA_nVideoMode_set(swigCPtr, this, value);
	}
	
	public int getNVideoMode() {
		return sipJNI.INVITE_DATA_nVideoMode_get(swigCPtr, this);
	}
	
	public void setSzCallNum(String value) {
		sipJNI.INVITE_DATA_szCallNum_set(swigCPtr, this, value);
	}
	
	public String getSzCallNum() {
		return sipJNI.INVITE_DATA_szCallNum_get(swigCPtr, this);
	}
	
	/**
	 * Allocates an empty native struct owned by this proxy; its fields must be set before use.
	 */
	public INVITE_DATA() {
		this(sipJNI.new_INVITE_DATA(), true);
	}
	
}
