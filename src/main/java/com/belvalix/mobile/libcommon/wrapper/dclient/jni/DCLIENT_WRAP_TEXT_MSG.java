/*
 * Holds the address of a native text-message record and forwards the content, sender, ID, time,
 * title and receiver to dclientJNI on each get or set, releasing an owned record on delete() or
 * finalization.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A text message from the cloud.
 */
public class DCLIENT_WRAP_TEXT_MSG {
	/**
	 * Address of the native message, 0 after delete().
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_TEXT_MSG(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_TEXT_MSG obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that the finalizer and an explicit call cannot both release the message.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_TEXT_MSG(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setContent(String value) {
		dclientJNI.DCLIENT_WRAP_TEXT_MSG_content_set(swigCPtr, this, value);
	}
	
	public String getContent() {
		return dclientJNI.DCLIENT_WRAP_TEXT_MSG_content_get(swigCPtr, this);
	}
	
	public void setFrom(String value) {
		dclientJNI.DCLIENT_WRAP_TEXT_MSG_from_set(swigCPtr, this, value);
	}
	
	public String getFrom() {
		return dclientJNI.DCLIENT_WRAP_TEXT_MSG_from_get(swigCPtr, this);
	}
	
	/**
	 * The message ID is a long, passed through unchanged.
	 */
	public void setNMsgID(long value) {
		dclientJNI.DCLIENT_WRAP_TEXT_MSG_nMsgID_set(swigCPtr, this, value);
	}
	
	public long getNMsgID() {
		return dclientJNI.DCLIENT_WRAP_TEXT_MSG_nMsgID_get(swigCPtr, this);
	}
	
	/**
	 * The time is kept as a string; no format is parsed or enforced in Java.
	 */
	public void setTime(String value) {
		dclientJNI.DCLIENT_WRAP_TEXT_MSG_time_set(swigCPtr, this, value);
	}
	
	public String getTime() {
		return dclientJNI.DCLIENT_WRAP_TEXT_MSG_time_get(swigCPtr, this);
	}
	
	public void setTitle(String value) {
		dclientJNI.DCLIENT_WRAP_TEXT_MSG_title_set(swigCPtr, this, value);
	}
	
	public String getTitle() {
		return dclientJNI.DCLIENT_WRAP_TEXT_MSG_title_get(swigCPtr, this);
	}
	
	public void setTo(String value) {
		dclientJNI.DCLIENT_WRAP_TEXT_MSG_to_set(swigCPtr, this, value);
	}
	
	public String getTo() {
		return dclientJNI.DCLIENT_WRAP_TEXT_MSG_to_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_TEXT_MSG() {
		this(dclientJNI.new_DCLIENT_WRAP_TEXT_MSG(), true);
	}
	
}
