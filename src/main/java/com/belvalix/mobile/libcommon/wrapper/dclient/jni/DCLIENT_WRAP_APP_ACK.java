/*
 * Wraps an acknowledgement record reached through swigCPtr. Its four accessors forward the handle
 * to dclientJNI, and the public constructor creates an owned record that delete or finalize
 * releases exactly once.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The cloud's acknowledgement of a message the app sent.
 */
public class DCLIENT_WRAP_APP_ACK {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_APP_ACK(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_APP_ACK obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Zeroing the handle at the end makes further delete calls, and the one from finalize, do
	 * nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_APP_ACK(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNMsgID(long value) {
		dclientJNI.DCLIENT_WRAP_APP_ACK_nMsgID_set(swigCPtr, this, value);
	}
	
	public long getNMsgID() {
		return dclientJNI.DCLIENT_WRAP_APP_ACK_nMsgID_get(swigCPtr, this);
	}
	
	public void setNResult(long value) {
		dclientJNI.DCLIENT_WRAP_APP_ACK_nResult_set(swigCPtr, this, value);
	}
	
	public long getNResult() {
		return dclientJNI.DCLIENT_WRAP_APP_ACK_nResult_get(swigCPtr, this);
	}
	
	public void setSzInfo(String value) {
		dclientJNI.DCLIENT_WRAP_APP_ACK_szInfo_set(swigCPtr, this, value);
	}
	
	public String getSzInfo() {
		return dclientJNI.DCLIENT_WRAP_APP_ACK_szInfo_get(swigCPtr, this);
	}
	
	public void setSzSequenceNum(String value) {
		dclientJNI.DCLIENT_WRAP_APP_ACK_szSequenceNum_set(swigCPtr, this, value);
	}
	
	public String getSzSequenceNum() {
		return dclientJNI.DCLIENT_WRAP_APP_ACK_szSequenceNum_get(swigCPtr, this);
	}
	
	/**
	 * Passes true, so this wrapper releases the record it creates.
	 */
	public DCLIENT_WRAP_APP_ACK() {
		this(dclientJNI.new_DCLIENT_WRAP_APP_ACK(), true);
	}
	
}
