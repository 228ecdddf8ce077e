/*
 * Wraps one native SIP_SMS struct. The Java object holds only its address and an ownership flag,
 * and each getter and setter reads or writes the native field through sipJNI. SipMobileWrap's SMS
 * overload of addMsg passes one to native code by address, and sipJNI's reportMessage upcall hands
 * one back to Java as a non-owning proxy.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * A SIP text message with its sender, recipient and server.
 */
public class SIP_SMS {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected SIP_SMS(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(SIP_SMS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Example: new SIP_SMS() owns address A, so delete() clears the flag, frees A and sets the
	 * address to 0; a later finalize finds 0 and does nothing. A callback proxy has the flag
	 * false, so delete only zeroes the address.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_SIP_SMS(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setSzFromDisplay(String value) {
		sipJNI.SIP_SMS_szFromDisplay_set(swigCPtr, this, value);
	}
	
	public String getSzFromDisplay() {
		return sipJNI.SIP_SMS_szFromDisplay_get(swigCPtr, this);
	}
	
	public void setSzFromUser(String value) {
		sipJNI.SIP_SMS_szFromUser_set(swigCPtr, this, value);
	}
	
	public String getSzFromUser() {
		return sipJNI.SIP_SMS_szFromUser_get(swigCPtr, this);
	}
	
	public void setSzServAddr(String value) {
		sipJNI.SIP_SMS_szServAddr_set(swigCPtr, this, value);
	}
	
	public String getSzServAddr() {
		return sipJNI.SIP_SMS_szServAddr_get(swigCPtr, this);
	}
	
	public void setNServPort(int value) {
		sipJNI.SIP_SMS_nServPort_set(swigCPtr, this, value);
	}
	
	public int getNServPort() {
		return sipJNI.SIP_SMS_nServPort_get(swigCPtr, this);
	}
	
	public void setSzToDisplay(String value) {
		sipJNI.SIP_SMS_szToDisplay_set(swigCPtr, this, value);
	}
	
	public String getSzToDisplay() {
		return sipJNI.SIP_SMS_szToDisplay_get(swigCPtr, this);
	}
	
	public void setSzToUser(String value) {
		sipJNI.SIP_SMS_szToUser_set(swigCPtr, this, value);
	}
	
	public String getSzToUser() {
		return sipJNI.SIP_SMS_szToUser_get(swigCPtr, this);
	}
	
	public void setSzText(String value) {
		sipJNI.SIP_SMS_szText_set(swigCPtr, this, value);
	}
	
	public String getSzText() {
		return sipJNI.SIP_SMS_szText_get(swigCPtr, this);
	}
	
	public SIP_SMS() {
		this(sipJNI.new_SIP_SMS(), true);
	}
	
}
