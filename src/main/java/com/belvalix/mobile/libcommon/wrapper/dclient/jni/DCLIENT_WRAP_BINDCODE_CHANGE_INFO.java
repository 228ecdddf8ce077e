/*
 * Wraps one native bind-code change record in a Java object that holds the record's address, reads
 * and writes each field by passing that address to dclientJNI, and releases the record on delete()
 * or finalization when this object owns it.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A change of the bind code.
 */
public class DCLIENT_WRAP_BINDCODE_CHANGE_INFO {
	/**
	 * Address of the native record; it becomes 0 after delete(), and from then on every accessor
	 * passes 0.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_BINDCODE_CHANGE_INFO(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_BINDCODE_CHANGE_INFO obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				// The ownership flag is cleared before the release call, so a later delete() or
				// finalize() never hands the same address over a second time.
				dclientJNI.delete_DCLIENT_WRAP_BINDCODE_CHANGE_INFO(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setBindcode(String value) {
		dclientJNI.DCLIENT_WRAP_BINDCODE_CHANGE_INFO_bindcode_set(swigCPtr, this, value);
	}
	
	public String getBindcode() {
		return dclientJNI.DCLIENT_WRAP_BINDCODE_CHANGE_INFO_bindcode_get(swigCPtr, this);
	}
	
	public void setMsg_seq(String value) {
		dclientJNI.DCLIENT_WRAP_BINDCODE_CHANGE_INFO_msg_seq_set(swigCPtr, this, value);
	}
	
	public String getMsg_seq() {
		return dclientJNI.DCLIENT_WRAP_BINDCODE_CHANGE_INFO_msg_seq_get(swigCPtr, this);
	}
	
	public void setStatus(long value) {
		dclientJNI.DCLIENT_WRAP_BINDCODE_CHANGE_INFO_status_set(swigCPtr, this, value);
	}
	
	public long getStatus() {
		return dclientJNI.DCLIENT_WRAP_BINDCODE_CHANGE_INFO_status_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_BINDCODE_CHANGE_INFO() {
		this(dclientJNI.new_DCLIENT_WRAP_BINDCODE_CHANGE_INFO(), true);
	}
	
}
