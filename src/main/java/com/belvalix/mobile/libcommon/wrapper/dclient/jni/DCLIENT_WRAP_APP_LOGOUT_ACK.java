/*
 * Holds only a handle and an ownership flag, with no accessors. The public constructor creates and
 * owns a record, and delete or finalize releases it once, then zeroes the handle.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The cloud's acknowledgement of the app's logout; it carries no field the app reads.
 */
public class DCLIENT_WRAP_APP_LOGOUT_ACK {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_APP_LOGOUT_ACK(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_APP_LOGOUT_ACK obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_APP_LOGOUT_ACK(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public DCLIENT_WRAP_APP_LOGOUT_ACK() {
		this(dclientJNI.new_DCLIENT_WRAP_APP_LOGOUT_ACK(), true);
	}
	
}
