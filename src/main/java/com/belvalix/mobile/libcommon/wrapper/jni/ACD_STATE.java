/*
 * Exposes six native enum values as int constants read through sipJNI when the class initializes;
 * since they are not compile-time constants, they cannot serve as switch case labels.
 */
package com.belvalix.mobile.libcommon.wrapper.jni;

public class ACD_STATE {
	public final static int ACD_STATE_NONE = sipJNI.ACD_STATE_NONE_get();
	public final static int ACD_STATE_SIGN_IN = sipJNI.ACD_STATE_SIGN_IN_get();
	public final static int ACD_STATE_SIGN_OUT = sipJNI.ACD_STATE_SIGN_OUT_get();
	public final static int ACD_STATE_AVAIL = sipJNI.ACD_STATE_AVAIL_get();
	public final static int ACD_STATE_UNAVAIL = sipJNI.ACD_STATE_UNAVAIL_get();
	public final static int ACD_STATE_WRAPUP = sipJNI.ACD_STATE_WRAPUP_get();
	
}
