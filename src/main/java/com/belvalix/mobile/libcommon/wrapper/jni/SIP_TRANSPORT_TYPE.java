package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * SIP transports.
 * Read from the native library when the class loads, so they are not compile-time constants.
 */
public class SIP_TRANSPORT_TYPE {
	public final static int SIP_TRANSPORT_TYPE_UDP = sipJNI.SIP_TRANSPORT_TYPE_UDP_get();
	public final static int SIP_TRANSPORT_TYPE_TCP = sipJNI.SIP_TRANSPORT_TYPE_TCP_get();
	public final static int SIP_TRANSPORT_TYPE_TLS = sipJNI.SIP_TRANSPORT_TYPE_TLS_get();
	
}
