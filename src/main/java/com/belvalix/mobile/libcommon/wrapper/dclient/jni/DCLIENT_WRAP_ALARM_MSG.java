/*
 * Wraps an alarm-message record held behind swigCPtr, with getters and setters that forward the
 * handle to dclientJNI rather than keeping values in Java. Records made by the public constructor
 * are owned and released by delete or finalize, once.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * An alarm message between two named parties.
 */
public class DCLIENT_WRAP_ALARM_MSG {
	/**
	 * Zero means no record, either from the start or after delete.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_ALARM_MSG(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_ALARM_MSG obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Only an owning wrapper releases the record. A borrowing one just zeroes its handle.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_ALARM_MSG(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setFrom_name(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_MSG_from_name_set(swigCPtr, this, value);
	}
	
	public String getFrom_name() {
		return dclientJNI.DCLIENT_WRAP_ALARM_MSG_from_name_get(swigCPtr, this);
	}
	
	public void setId(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_MSG_id_set(swigCPtr, this, value);
	}
	
	public long getId() {
		return dclientJNI.DCLIENT_WRAP_ALARM_MSG_id_get(swigCPtr, this);
	}
	
	public void setNSequenceNum(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_MSG_nSequenceNum_set(swigCPtr, this, value);
	}
	
	public long getNSequenceNum() {
		return dclientJNI.DCLIENT_WRAP_ALARM_MSG_nSequenceNum_get(swigCPtr, this);
	}
	
	public void setTime(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_MSG_time_set(swigCPtr, this, value);
	}
	
	public String getTime() {
		return dclientJNI.DCLIENT_WRAP_ALARM_MSG_time_get(swigCPtr, this);
	}
	
	public void setTo_name(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_MSG_to_name_set(swigCPtr, this, value);
	}
	
	public String getTo_name() {
		return dclientJNI.DCLIENT_WRAP_ALARM_MSG_to_name_get(swigCPtr, this);
	}
	
	public void setType(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_MSG_type_set(swigCPtr, this, value);
	}
	
	public String getType() {
		return dclientJNI.DCLIENT_WRAP_ALARM_MSG_type_get(swigCPtr, this);
	}
	
	/**
	 * Creates and owns a new record.
	 */
	public DCLIENT_WRAP_ALARM_MSG() {
		this(dclientJNI.new_DCLIENT_WRAP_ALARM_MSG(), true);
	}
	
}
