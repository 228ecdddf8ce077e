package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Java peer of the SIP stack's device-control callback.
 */
public class ICbMobileDevctrl {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected ICbMobileDevctrl(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ICbMobileDevctrl obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ICbMobileDevctrl(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		sipJNI.ICbMobileDevctrl_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		sipJNI.ICbMobileDevctrl_change_ownership(this, swigCPtr, true);
	}

	/**
	 * A plain ICbMobileDevctrl calls the native method; a subclass calls the explicit base version, so
	 * an override that calls super does not loop back into itself.
	 */
	public int reboot() {
		return (getClass() == ICbMobileDevctrl.class) ? sipJNI.ICbMobileDevctrl_reboot(swigCPtr, this) : sipJNI.ICbMobileDevctrl_rebootSwigExplicitICbMobileDevctrl(swigCPtr, this);
	}

	/**
	 * Creates an owned native peer, then connects the director so native callbacks reach this
	 * object's overrides.
	 */
	public ICbMobileDevctrl() {
		this(sipJNI.new_ICbMobileDevctrl(), true);
		sipJNI.ICbMobileDevctrl_director_connect(this, swigCPtr, true, true);
	}
}
