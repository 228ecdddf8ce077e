/*
 * Wraps a status-report record reached through swigCPtr. Each setter writes straight into that
 * record through a static dclientJNI call, and each getter reads it back the same way, so the Java
 * object holds no copies of the account, token or version values. The public constructor creates
 * and owns the record. delete, directly or from finalize, releases it once and then zeroes the
 * handle.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The app's identity as reported to the cloud: account, tokens and versions.
 */
public class DCLIENT_WRAP_APP_REPORT_STATUS {
	/**
	 * Handle every accessor forwards. It is zero for a wrapper built from a zero pointer or after
	 * delete.
	 */
	private transient long swigCPtr;
	/**
	 * When false, delete leaves the record in place and only forgets the handle.
	 */
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_APP_REPORT_STATUS(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_APP_REPORT_STATUS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Clears ownership before the release call and zeroes the handle after it, so at most one
	 * release happens even if delete runs again.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_APP_REPORT_STATUS(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNModuleID(long value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_nModuleID_set(swigCPtr, this, value);
	}
	
	public long getNModuleID() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_nModuleID_get(swigCPtr, this);
	}
	
	public void setNMsgSeq(long value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_nMsgSeq_set(swigCPtr, this, value);
	}
	
	public long getNMsgSeq() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_nMsgSeq_get(swigCPtr, this);
	}
	
	public void setSzAppToken(String value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szAppToken_set(swigCPtr, this, value);
	}
	
	public String getSzAppToken() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szAppToken_get(swigCPtr, this);
	}
	
	public void setSzAppVersion(String value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szAppVersion_set(swigCPtr, this, value);
	}
	
	public String getSzAppVersion() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szAppVersion_get(swigCPtr, this);
	}
	
	public void setSzDeviceToken(String value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szDeviceToken_set(swigCPtr, this, value);
	}
	
	public String getSzDeviceToken() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szDeviceToken_get(swigCPtr, this);
	}
	
	public void setSzFcmToken(String value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szFcmToken_set(swigCPtr, this, value);
	}
	
	public String getSzFcmToken() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szFcmToken_get(swigCPtr, this);
	}
	
	public void setSzLanguage(String value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szLanguage_set(swigCPtr, this, value);
	}
	
	public String getSzLanguage() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szLanguage_get(swigCPtr, this);
	}
	
	/**
	 * The value goes straight to the record through dclientJNI; this object keeps no copy.
	 */
	public void setSzPasswd(String value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szPasswd_set(swigCPtr, this, value);
	}
	
	public String getSzPasswd() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szPasswd_get(swigCPtr, this);
	}
	
	public void setSzUsr(String value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szUsr_set(swigCPtr, this, value);
	}
	
	public String getSzUsr() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szUsr_get(swigCPtr, this);
	}
	
	public void setSzVersion(String value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szVersion_set(swigCPtr, this, value);
	}
	
	public String getSzVersion() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szVersion_get(swigCPtr, this);
	}
	
	public void setSzVoipToken(String value) {
		dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szVoipToken_set(swigCPtr, this, value);
	}
	
	public String getSzVoipToken() {
		return dclientJNI.DCLIENT_WRAP_APP_REPORT_STATUS_szVoipToken_get(swigCPtr, this);
	}
	
	/**
	 * Owns the record it creates, so this wrapper must be the one to release it.
	 */
	public DCLIENT_WRAP_APP_REPORT_STATUS() {
		this(dclientJNI.new_DCLIENT_WRAP_APP_REPORT_STATUS(), true);
	}
	
}
