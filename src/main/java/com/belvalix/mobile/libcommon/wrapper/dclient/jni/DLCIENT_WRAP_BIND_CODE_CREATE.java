/*
 * Wraps the native result of creating a bind code: a numeric result, a sequence number and the
 * code string. Every getter and setter forwards the held address to dclientJNI. An owned struct is
 * released once, by delete or by finalize.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The result of creating a bind code (the native name is spelt DLCIENT).
 */
public class DLCIENT_WRAP_BIND_CODE_CREATE {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DLCIENT_WRAP_BIND_CODE_CREATE(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Lets other wrappers pass this struct to native calls. A null argument yields address 0
	 * rather than throwing.
	 */
	protected static long getCPtr(DLCIENT_WRAP_BIND_CODE_CREATE obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * The owner flag guards the free: a non-owning proxy only forgets its address here.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DLCIENT_WRAP_BIND_CODE_CREATE(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * Values cross as Java long and are stored without checks.
	 */
	public void setNResult(long value) {
		dclientJNI.DLCIENT_WRAP_BIND_CODE_CREATE_nResult_set(swigCPtr, this, value);
	}
	
	public long getNResult() {
		return dclientJNI.DLCIENT_WRAP_BIND_CODE_CREATE_nResult_get(swigCPtr, this);
	}
	
	public void setNSequenceNum(long value) {
		dclientJNI.DLCIENT_WRAP_BIND_CODE_CREATE_nSequenceNum_set(swigCPtr, this, value);
	}
	
	public long getNSequenceNum() {
		return dclientJNI.DLCIENT_WRAP_BIND_CODE_CREATE_nSequenceNum_get(swigCPtr, this);
	}
	
	public void setSzBindCode(String value) {
		dclientJNI.DLCIENT_WRAP_BIND_CODE_CREATE_szBindCode_set(swigCPtr, this, value);
	}
	
	public String getSzBindCode() {
		return dclientJNI.DLCIENT_WRAP_BIND_CODE_CREATE_szBindCode_get(swigCPtr, this);
	}
	
	/**
	 * Allocates a native struct and owns it, so delete or finalize frees it.
	 */
	public DLCIENT_WRAP_BIND_CODE_CREATE() {
		this(dclientJNI.new_DLCIENT_WRAP_BIND_CODE_CREATE(), true);
	}
	
}
