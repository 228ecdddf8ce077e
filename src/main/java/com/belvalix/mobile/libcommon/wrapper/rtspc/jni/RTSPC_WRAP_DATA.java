/*
 * Wraps a native structure by its address: each getter and setter passes swigCPtr and this object
 * to rtspcJNI, which reads or writes the field natively, so the Java object holds only the pointer
 * and an ownership flag. The no-argument constructor creates an owned struct, delete releases it,
 * and finalize calls delete when the object is collected.
 */
package com.belvalix.mobile.libcommon.wrapper.rtspc.jni;

/**
 * What a monitor request names: the stream URL, its nonce, the account and the monitor id.
 */
public class RTSPC_WRAP_DATA {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected RTSPC_WRAP_DATA(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(RTSPC_WRAP_DATA obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * The flag is cleared before the native release and the pointer is zeroed afterwards, so a
	 * second call, whether explicit or from finalize, finds swigCPtr at 0 and does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				rtspcJNI.delete_RTSPC_WRAP_DATA(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setUserAccount(String value) {
		rtspcJNI.RTSPC_WRAP_DATA_UserAccount_set(swigCPtr, this, value);
	}
	
	public String getUserAccount() {
		return rtspcJNI.RTSPC_WRAP_DATA_UserAccount_get(swigCPtr, this);
	}
	
	public void setNonce(String value) {
		rtspcJNI.RTSPC_WRAP_DATA_Nonce_set(swigCPtr, this, value);
	}
	
	public String getNonce() {
		return rtspcJNI.RTSPC_WRAP_DATA_Nonce_get(swigCPtr, this);
	}
	
	public void setUrl(String value) {
		rtspcJNI.RTSPC_WRAP_DATA_Url_set(swigCPtr, this, value);
	}
	
	public String getUrl() {
		return rtspcJNI.RTSPC_WRAP_DATA_Url_get(swigCPtr, this);
	}
	
	public void setNMid(int value) {
		rtspcJNI.RTSPC_WRAP_DATA_nMid_set(swigCPtr, this, value);
	}
	
	public int getNMid() {
		return rtspcJNI.RTSPC_WRAP_DATA_nMid_get(swigCPtr, this);
	}
	
	public void setNManualMonitor(int value) {
		rtspcJNI.RTSPC_WRAP_DATA_nManualMonitor_set(swigCPtr, this, value);
	}
	
	public int getNManualMonitor() {
		return rtspcJNI.RTSPC_WRAP_DATA_nManualMonitor_get(swigCPtr, this);
	}
	
	public RTSPC_WRAP_DATA() {
		this(rtspcJNI.new_RTSPC_WRAP_DATA(), true);
	}
	
}
