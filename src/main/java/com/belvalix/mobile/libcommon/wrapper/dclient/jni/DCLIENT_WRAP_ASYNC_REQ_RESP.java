/*
 * Wraps an asynchronous-response record behind swigCPtr. Getters and setters pass the handle to
 * static dclientJNI calls, with no values kept in Java. The public constructor creates an owned
 * record, and delete, directly or from finalize, releases it once and zeroes the handle.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The answer to an asynchronous request, matched to it by the trace id.
 */
public class DCLIENT_WRAP_ASYNC_REQ_RESP {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_ASYNC_REQ_RESP(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_ASYNC_REQ_RESP obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized and keyed on a nonzero handle, so concurrent or repeated calls release at most
	 * once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_ASYNC_REQ_RESP(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setSzResp(String value) {
		dclientJNI.DCLIENT_WRAP_ASYNC_REQ_RESP_szResp_set(swigCPtr, this, value);
	}
	
	public String getSzResp() {
		return dclientJNI.DCLIENT_WRAP_ASYNC_REQ_RESP_szResp_get(swigCPtr, this);
	}
	
	public void setSzTraceID(String value) {
		dclientJNI.DCLIENT_WRAP_ASYNC_REQ_RESP_szTraceID_set(swigCPtr, this, value);
	}
	
	public String getSzTraceID() {
		return dclientJNI.DCLIENT_WRAP_ASYNC_REQ_RESP_szTraceID_get(swigCPtr, this);
	}
	
	public void setSzType(String value) {
		dclientJNI.DCLIENT_WRAP_ASYNC_REQ_RESP_szType_set(swigCPtr, this, value);
	}
	
	public String getSzType() {
		return dclientJNI.DCLIENT_WRAP_ASYNC_REQ_RESP_szType_get(swigCPtr, this);
	}
	
	/**
	 * Creates and owns a new record.
	 */
	public DCLIENT_WRAP_ASYNC_REQ_RESP() {
		this(dclientJNI.new_DCLIENT_WRAP_ASYNC_REQ_RESP(), true);
	}
	
}
