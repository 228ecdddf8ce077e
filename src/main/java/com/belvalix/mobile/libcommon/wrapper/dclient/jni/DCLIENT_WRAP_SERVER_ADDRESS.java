/*
 * Holds the address of a native server-address record and forwards the address, IPv6 flag and port
 * to dclientJNI on each get or set, releasing an owned record on delete().
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * The address of the cloud server.
 */
public class DCLIENT_WRAP_SERVER_ADDRESS {
	/**
	 * Native address; 0 means this wrapper refers to no record.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_SERVER_ADDRESS(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_SERVER_ADDRESS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_SERVER_ADDRESS(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	public void setIpaddr(String value) {
		dclientJNI.DCLIENT_WRAP_SERVER_ADDRESS_ipaddr_set(swigCPtr, this, value);
	}
	
	public String getIpaddr() {
		return dclientJNI.DCLIENT_WRAP_SERVER_ADDRESS_ipaddr_get(swigCPtr, this);
	}
	
	public void setIsipv6(long value) {
		dclientJNI.DCLIENT_WRAP_SERVER_ADDRESS_isipv6_set(swigCPtr, this, value);
	}
	
	public long getIsipv6() {
		return dclientJNI.DCLIENT_WRAP_SERVER_ADDRESS_isipv6_get(swigCPtr, this);
	}
	
	/**
	 * The port is a long, and no check against the 0 to 65535 port range is made here.
	 */
	public void setPort(long value) {
		dclientJNI.DCLIENT_WRAP_SERVER_ADDRESS_port_set(swigCPtr, this, value);
	}
	
	public long getPort() {
		return dclientJNI.DCLIENT_WRAP_SERVER_ADDRESS_port_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_SERVER_ADDRESS() {
		this(dclientJNI.new_DCLIENT_WRAP_SERVER_ADDRESS(), true);
	}
	
}
