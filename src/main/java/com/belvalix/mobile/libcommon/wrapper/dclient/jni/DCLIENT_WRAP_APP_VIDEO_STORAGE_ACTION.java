/*
 * Wraps a video-storage action record reached through swigCPtr. Its two accessors forward the
 * handle to dclientJNI, and the public constructor creates an owned record that delete or finalize
 * releases once.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * An action on a stored video.
 */
public class DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Releases only an owned record and always zeroes the handle, so repeat calls do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNAction(long value) {
		dclientJNI.DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION_nAction_set(swigCPtr, this, value);
	}
	
	public long getNAction() {
		return dclientJNI.DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION_nAction_get(swigCPtr, this);
	}
	
	public void setSzVid(String value) {
		dclientJNI.DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION_szVid_set(swigCPtr, this, value);
	}
	
	public String getSzVid() {
		return dclientJNI.DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION_szVid_get(swigCPtr, this);
	}
	
	/**
	 * Passes true, so this wrapper owns the new record.
	 */
	public DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION() {
		this(dclientJNI.new_DCLIENT_WRAP_APP_VIDEO_STORAGE_ACTION(), true);
	}
	
}
