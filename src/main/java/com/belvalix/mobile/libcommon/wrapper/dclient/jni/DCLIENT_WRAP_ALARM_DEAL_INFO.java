/*
 * Gives Java access to an alarm-deal record behind the handle in swigCPtr. Each setter and getter
 * forwards that handle, with this wrapper, to a matching static dclientJNI call, so the object
 * stores no field values of its own. The public constructor obtains a new record and owns it.
 * Calling delete directly, or through finalize, releases an owned record once and then zeroes the
 * handle.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A report that an alarm was dealt with: who dealt with it, on which device, and the result.
 */
public class DCLIENT_WRAP_ALARM_DEAL_INFO {
	/**
	 * Handle of the underlying record that every accessor passes on. Zero means the wrapper refers
	 * to nothing, whether it was built that way or has been through delete.
	 */
	private transient long swigCPtr;
	/**
	 * True only when this wrapper must release the record. A wrapper built with false merely
	 * borrows the handle, and delete just forgets it.
	 */
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_ALARM_DEAL_INFO(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_ALARM_DEAL_INFO obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Lets the garbage collector release an owned record that was never deleted explicitly.
	 * Running after an explicit delete, it finds a zero handle and does nothing.
	 */
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The flag is cleared before the release call, so even if that call throws, no later
			// delete tries to release the same record again.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_ALARM_DEAL_INFO(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setNAlarmCode(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_nAlarmCode_set(swigCPtr, this, value);
	}
	
	public long getNAlarmCode() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_nAlarmCode_get(swigCPtr, this);
	}
	
	public void setSzDevName(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szDevName_set(swigCPtr, this, value);
	}
	
	public String getSzDevName() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szDevName_get(swigCPtr, this);
	}
	
	public void setSzID(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szID_set(swigCPtr, this, value);
	}
	
	public String getSzID() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szID_get(swigCPtr, this);
	}
	
	public void setSzResult(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szResult_set(swigCPtr, this, value);
	}
	
	public String getSzResult() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szResult_get(swigCPtr, this);
	}
	
	public void setSzSite(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szSite_set(swigCPtr, this, value);
	}
	
	public String getSzSite() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szSite_get(swigCPtr, this);
	}
	
	public void setSzTime(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szTime_set(swigCPtr, this, value);
	}
	
	public String getSzTime() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szTime_get(swigCPtr, this);
	}
	
	public void setSzType(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szType_set(swigCPtr, this, value);
	}
	
	public String getSzType() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szType_get(swigCPtr, this);
	}
	
	public void setSzUser(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szUser_set(swigCPtr, this, value);
	}
	
	public String getSzUser() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_szUser_get(swigCPtr, this);
	}
	
	public void setUnAlarmCustomize(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmCustomize_set(swigCPtr, this, value);
	}
	
	public long getUnAlarmCustomize() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmCustomize_get(swigCPtr, this);
	}
	
	public void setUnAlarmLocation(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmLocation_set(swigCPtr, this, value);
	}
	
	public long getUnAlarmLocation() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmLocation_get(swigCPtr, this);
	}
	
	public void setUnAlarmZone(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmZone_set(swigCPtr, this, value);
	}
	
	public long getUnAlarmZone() {
		return dclientJNI.DCLIENT_WRAP_ALARM_DEAL_INFO_unAlarmZone_get(swigCPtr, this);
	}
	
	/**
	 * Passes true so this wrapper owns the fresh record and is the one to release it.
	 */
	public DCLIENT_WRAP_ALARM_DEAL_INFO() {
		this(dclientJNI.new_DCLIENT_WRAP_ALARM_DEAL_INFO(), true);
	}
	
}
