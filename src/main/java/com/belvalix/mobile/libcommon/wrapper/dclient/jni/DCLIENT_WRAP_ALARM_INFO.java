/*
 * Wraps an alarm record reached through the handle in swigCPtr. Every accessor forwards the handle
 * to a static dclientJNI call named after the class and field, so reads always reflect the record
 * itself. The no-arg constructor creates and owns a record. delete hands an owned record to
 * delete_DCLIENT_WRAP_ALARM_INFO once, then zeroes the handle so that repeat calls, including the
 * one from finalize, do nothing.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * An alarm raised by a device: its id, type, time, address and zone codes.
 */
public class DCLIENT_WRAP_ALARM_INFO {
	/**
	 * Zero after delete; accessors then pass that zero to dclientJNI.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * cMemoryOwn decides whether delete releases cPtr (true) or only drops it (false), so a
	 * borrowed record outlives this wrapper.
	 */
	protected DCLIENT_WRAP_ALARM_INFO(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Maps a null wrapper to a zero handle instead of throwing.
	 */
	protected static long getCPtr(DCLIENT_WRAP_ALARM_INFO obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that two threads calling delete together still release the record at most
	 * once: the second sees a zero handle.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_ALARM_INFO(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setAddress(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_address_set(swigCPtr, this, value);
	}
	
	public String getAddress() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_address_get(swigCPtr, this);
	}
	
	public void setAlarm_code(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_alarm_code_set(swigCPtr, this, value);
	}
	
	/**
	 * Read from the record on every call, with nothing cached here, so a value set through
	 * setAlarm_code is seen at once.
	 */
	public long getAlarm_code() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_alarm_code_get(swigCPtr, this);
	}
	
	public void setAlarm_id(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_alarm_id_set(swigCPtr, this, value);
	}
	
	public String getAlarm_id() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_alarm_id_get(swigCPtr, this);
	}
	
	public void setAlarm_time(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_alarm_time_set(swigCPtr, this, value);
	}
	
	public String getAlarm_time() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_alarm_time_get(swigCPtr, this);
	}
	
	public void setAlarm_type(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_alarm_type_set(swigCPtr, this, value);
	}
	
	public String getAlarm_type() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_alarm_type_get(swigCPtr, this);
	}
	
	public void setDevice_type(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_device_type_set(swigCPtr, this, value);
	}
	
	public long getDevice_type() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_device_type_get(swigCPtr, this);
	}
	
	public void setExt(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_ext_set(swigCPtr, this, value);
	}
	
	public long getExt() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_ext_get(swigCPtr, this);
	}
	
	public void setMac(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_mac_set(swigCPtr, this, value);
	}
	
	public String getMac() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_mac_get(swigCPtr, this);
	}
	
	public void setMsg_seq(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_msg_seq_set(swigCPtr, this, value);
	}
	
	public String getMsg_seq() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_msg_seq_get(swigCPtr, this);
	}
	
	public void setSite(String value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_site_set(swigCPtr, this, value);
	}
	
	public String getSite() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_site_get(swigCPtr, this);
	}
	
	public void setUnAlarmCustomize(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_unAlarmCustomize_set(swigCPtr, this, value);
	}
	
	public long getUnAlarmCustomize() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_unAlarmCustomize_get(swigCPtr, this);
	}
	
	public void setUnAlarmLocation(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_unAlarmLocation_set(swigCPtr, this, value);
	}
	
	public long getUnAlarmLocation() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_unAlarmLocation_get(swigCPtr, this);
	}
	
	public void setUnAlarmZone(long value) {
		dclientJNI.DCLIENT_WRAP_ALARM_INFO_unAlarmZone_set(swigCPtr, this, value);
	}
	
	public long getUnAlarmZone() {
		return dclientJNI.DCLIENT_WRAP_ALARM_INFO_unAlarmZone_get(swigCPtr, this);
	}
	
	/**
	 * Owns the record it creates; until delete or finalization, the record stays allocated.
	 */
	public DCLIENT_WRAP_ALARM_INFO() {
		this(dclientJNI.new_DCLIENT_WRAP_ALARM_INFO(), true);
	}
	
}
