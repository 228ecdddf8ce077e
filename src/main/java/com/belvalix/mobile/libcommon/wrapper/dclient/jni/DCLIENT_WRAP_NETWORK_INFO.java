/*
 * Holds the address of a native network-settings record and forwards the address, mask, gateway,
 * the two DNS servers and the IPv6 flag to dclientJNI on each get or set, releasing an owned
 * record on delete() or finalization.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The network the phone is on: address, mask, gateway and DNS servers.
 */
public class DCLIENT_WRAP_NETWORK_INFO {
	/**
	 * Native address; 0 means no record, either from the start or after delete().
	 */
	private transient long swigCPtr;
	/**
	 * Decides whether delete() releases the record or merely drops the address.
	 */
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_NETWORK_INFO(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_NETWORK_INFO obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized because finalize() runs on the finalizer thread and may race an explicit call.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_NETWORK_INFO(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setDns1(String value) {
		dclientJNI.DCLIENT_WRAP_NETWORK_INFO_dns1_set(swigCPtr, this, value);
	}
	
	public String getDns1() {
		return dclientJNI.DCLIENT_WRAP_NETWORK_INFO_dns1_get(swigCPtr, this);
	}
	
	public void setDns2(String value) {
		dclientJNI.DCLIENT_WRAP_NETWORK_INFO_dns2_set(swigCPtr, this, value);
	}
	
	public String getDns2() {
		return dclientJNI.DCLIENT_WRAP_NETWORK_INFO_dns2_get(swigCPtr, this);
	}
	
	public void setGateway(String value) {
		dclientJNI.DCLIENT_WRAP_NETWORK_INFO_gateway_set(swigCPtr, this, value);
	}
	
	public String getGateway() {
		return dclientJNI.DCLIENT_WRAP_NETWORK_INFO_gateway_get(swigCPtr, this);
	}
	
	public void setIpaddr(String value) {
		dclientJNI.DCLIENT_WRAP_NETWORK_INFO_ipaddr_set(swigCPtr, this, value);
	}
	
	public String getIpaddr() {
		return dclientJNI.DCLIENT_WRAP_NETWORK_INFO_ipaddr_get(swigCPtr, this);
	}
	
	/**
	 * Stored as a long rather than a boolean; any value is passed to the native field unchanged.
	 */
	public void setIsipv6(long value) {
		dclientJNI.DCLIENT_WRAP_NETWORK_INFO_isipv6_set(swigCPtr, this, value);
	}
	
	public long getIsipv6() {
		return dclientJNI.DCLIENT_WRAP_NETWORK_INFO_isipv6_get(swigCPtr, this);
	}
	
	public void setMask(String value) {
		dclientJNI.DCLIENT_WRAP_NETWORK_INFO_mask_set(swigCPtr, this, value);
	}
	
	public String getMask() {
		return dclientJNI.DCLIENT_WRAP_NETWORK_INFO_mask_get(swigCPtr, this);
	}
	
	/**
	 * Creates a new native record that this wrapper owns and must release.
	 */
	public DCLIENT_WRAP_NETWORK_INFO() {
		this(dclientJNI.new_DCLIENT_WRAP_NETWORK_INFO(), true);
	}
	
}
