/*
 * Holds the address of a native direct arming request and forwards the action, the sender and
 * receiver names and addresses, the mode and the sequence number to dclientJNI on each get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * A request to change the arming mode, sent directly to a device.
 */
public class DCLIENT_WRAP_REQUEST_ARMING_P2P {
	/**
	 * Native address that each accessor passes along with this wrapper.
	 */
	private transient long swigCPtr;
	/**
	 * True when this wrapper created the record through the public constructor, or was given
	 * ownership, and must release it.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Takes over an existing address; ownership decides whether delete() passes it to the native
	 * release call.
	 */
	protected DCLIENT_WRAP_REQUEST_ARMING_P2P(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_REQUEST_ARMING_P2P obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Releases only an owned record, then zeroes the address in either case; later calls return at
	 * once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_REQUEST_ARMING_P2P(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setAction(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_action_set(swigCPtr, this, value);
	}
	
	public String getAction() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_action_get(swigCPtr, this);
	}
	
	public void setFrom(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_from_set(swigCPtr, this, value);
	}
	
	public String getFrom() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_from_get(swigCPtr, this);
	}
	
	public void setFrom_ip(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_from_ip_set(swigCPtr, this, value);
	}
	
	public String getFrom_ip() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_from_ip_get(swigCPtr, this);
	}
	
	/**
	 * The mode is an int here, unlike the long mode of DCLIENT_WRAP_REQUEST_ARMING.
	 */
	public void setMode(int value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_mode_set(swigCPtr, this, value);
	}
	
	public int getMode() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_mode_get(swigCPtr, this);
	}
	
	/**
	 * The sequence number is a long and is passed to the native field unchanged.
	 */
	public void setNSequenceNum(long value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_nSequenceNum_set(swigCPtr, this, value);
	}
	
	public long getNSequenceNum() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_nSequenceNum_get(swigCPtr, this);
	}
	
	public void setTo(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_to_set(swigCPtr, this, value);
	}
	
	public String getTo() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_to_get(swigCPtr, this);
	}
	
	public void setTo_ip(String value) {
		dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_to_ip_set(swigCPtr, this, value);
	}
	
	public String getTo_ip() {
		return dclientJNI.DCLIENT_WRAP_REQUEST_ARMING_P2P_to_ip_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_REQUEST_ARMING_P2P() {
		this(dclientJNI.new_DCLIENT_WRAP_REQUEST_ARMING_P2P(), true);
	}
	
}
