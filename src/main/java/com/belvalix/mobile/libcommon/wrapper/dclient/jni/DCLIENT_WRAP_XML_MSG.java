/*
 * Wraps a native struct that holds one text field. The Java object keeps the struct's address and
 * reads or writes the text through dclientJNI.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A raw XML message.
 */
public class DCLIENT_WRAP_XML_MSG {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_XML_MSG(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_XML_MSG obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Safe to call twice. The owner flag is cleared before the native free and the address is
	 * zeroed afterwards, so a second delete, or finalize, does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_XML_MSG(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setText(String value) {
		dclientJNI.DCLIENT_WRAP_XML_MSG_text_set(swigCPtr, this, value);
	}
	
	public String getText() {
		return dclientJNI.DCLIENT_WRAP_XML_MSG_text_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_XML_MSG() {
		this(dclientJNI.new_DCLIENT_WRAP_XML_MSG(), true);
	}
	
}
