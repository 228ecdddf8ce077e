/*
 * Holds the address of a native configuration-change notice and forwards its sequence number, bind
 * code and configuration URL to dclientJNI on each get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A notice that the configuration at szConfUrl changed.
 */
public class DCLIENT_WRAP_NOTIFY_CONF_CHANGE {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * With cMemoryOwn false, the wrapper only reads and writes the record and never releases it.
	 */
	protected DCLIENT_WRAP_NOTIFY_CONF_CHANGE(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Returns 0 for a null wrapper, so a null object can be handed to a native call.
	 */
	protected static long getCPtr(DCLIENT_WRAP_NOTIFY_CONF_CHANGE obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_NOTIFY_CONF_CHANGE(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * The sequence number is a long here, while DCLIENT_WRAP_BINDCODE_CHANGE_INFO carries its
	 * msg_seq as a String.
	 */
	public void setNMsgSeq(long value) {
		dclientJNI.DCLIENT_WRAP_NOTIFY_CONF_CHANGE_nMsgSeq_set(swigCPtr, this, value);
	}
	
	public long getNMsgSeq() {
		return dclientJNI.DCLIENT_WRAP_NOTIFY_CONF_CHANGE_nMsgSeq_get(swigCPtr, this);
	}
	
	public void setSzBindCode(String value) {
		dclientJNI.DCLIENT_WRAP_NOTIFY_CONF_CHANGE_szBindCode_set(swigCPtr, this, value);
	}
	
	public String getSzBindCode() {
		return dclientJNI.DCLIENT_WRAP_NOTIFY_CONF_CHANGE_szBindCode_get(swigCPtr, this);
	}
	
	public void setSzConfUrl(String value) {
		dclientJNI.DCLIENT_WRAP_NOTIFY_CONF_CHANGE_szConfUrl_set(swigCPtr, this, value);
	}
	
	public String getSzConfUrl() {
		return dclientJNI.DCLIENT_WRAP_NOTIFY_CONF_CHANGE_szConfUrl_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_NOTIFY_CONF_CHANGE() {
		this(dclientJNI.new_DCLIENT_WRAP_NOTIFY_CONF_CHANGE(), true);
	}
	
}
