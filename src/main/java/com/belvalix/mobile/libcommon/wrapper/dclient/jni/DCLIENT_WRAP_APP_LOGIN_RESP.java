/*
 * Wraps a login-response record behind swigCPtr: getters and setters pass the handle to static
 * dclientJNI calls, and only the Java-side handle and ownership flag live in this object. A record
 * from the public constructor is owned, and delete releases it once, whether called directly or
 * from finalize.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The cloud's answer to the app's status report: unread messages, expiry and activation.
 */
public class DCLIENT_WRAP_APP_LOGIN_RESP {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_APP_LOGIN_RESP(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_APP_LOGIN_RESP obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Releases only if owned, and always leaves the handle zero, so repeat calls are harmless.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_APP_LOGIN_RESP(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setIsExipre(long value) {
		dclientJNI.DCLIENT_WRAP_APP_LOGIN_RESP_isExipre_set(swigCPtr, this, value);
	}
	
	/**
	 * Read through dclientJNI on every call, as stored, with no conversion here.
	 */
	public long getIsExipre() {
		return dclientJNI.DCLIENT_WRAP_APP_LOGIN_RESP_isExipre_get(swigCPtr, this);
	}
	
	public void setLast_id(String value) {
		dclientJNI.DCLIENT_WRAP_APP_LOGIN_RESP_last_id_set(swigCPtr, this, value);
	}
	
	public String getLast_id() {
		return dclientJNI.DCLIENT_WRAP_APP_LOGIN_RESP_last_id_get(swigCPtr, this);
	}
	
	public void setNActive(long value) {
		dclientJNI.DCLIENT_WRAP_APP_LOGIN_RESP_nActive_set(swigCPtr, this, value);
	}
	
	public long getNActive() {
		return dclientJNI.DCLIENT_WRAP_APP_LOGIN_RESP_nActive_get(swigCPtr, this);
	}
	
	public void setUnread_msg_count(long value) {
		dclientJNI.DCLIENT_WRAP_APP_LOGIN_RESP_unread_msg_count_set(swigCPtr, this, value);
	}
	
	public long getUnread_msg_count() {
		return dclientJNI.DCLIENT_WRAP_APP_LOGIN_RESP_unread_msg_count_get(swigCPtr, this);
	}
	
	/**
	 * Takes ownership of the new record.
	 */
	public DCLIENT_WRAP_APP_LOGIN_RESP() {
		this(dclientJNI.new_DCLIENT_WRAP_APP_LOGIN_RESP(), true);
	}
	
}
