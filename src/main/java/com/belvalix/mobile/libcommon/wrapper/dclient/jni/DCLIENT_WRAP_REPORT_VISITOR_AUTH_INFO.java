/*
 * Holds the address of a native visitor-authorisation report and forwards the count and the SIP
 * account to dclientJNI on each get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The number of visitor authorisations granted for a SIP account.
 */
public class DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that an explicit call and the finalizer cannot release the record twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * The count is an int, unlike the long fields of the neighbouring classes, so no value above
	 * Integer.MAX_VALUE can be passed.
	 */
	public void setNCount(int value) {
		dclientJNI.DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO_nCount_set(swigCPtr, this, value);
	}
	
	public int getNCount() {
		return dclientJNI.DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO_nCount_get(swigCPtr, this);
	}
	
	public void setSzSipAccout(String value) {
		dclientJNI.DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO_szSipAccout_set(swigCPtr, this, value);
	}
	
	public String getSzSipAccout() {
		return dclientJNI.DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO_szSipAccout_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO() {
		this(dclientJNI.new_DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO(), true);
	}
	
}
