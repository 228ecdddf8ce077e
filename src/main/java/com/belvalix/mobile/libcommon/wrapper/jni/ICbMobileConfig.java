package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * Java peer of the SIP stack's configuration callback: the stack reads its settings by config id
 * (sipConstants.CFG_ID_*) and key, and writes its status back, through these methods.
 */
public class ICbMobileConfig {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	protected ICbMobileConfig(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ICbMobileConfig obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				sipJNI.delete_ICbMobileConfig(swigCPtr);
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
		sipJNI.ICbMobileConfig_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		swigCMemOwn = true;
		sipJNI.ICbMobileConfig_change_ownership(this, swigCPtr, true);
	}

	/**
	 * A plain ICbMobileConfig calls the native method; a subclass calls the explicit base version, so
	 * an override that calls super does not loop back into itself.
	 */
	public int getInt(int nID, int nKey, int defaultVal) {
		return (getClass() == ICbMobileConfig.class) ? sipJNI.ICbMobileConfig_getInt(swigCPtr, this, nID, nKey, defaultVal) : sipJNI.ICbMobileConfig_getIntSwigExplicitICbMobileConfig(swigCPtr, this, nID, nKey, defaultVal);
	}

	public String getString(int nID, int nKey, String defaultVal) {
		return (getClass() == ICbMobileConfig.class) ? sipJNI.ICbMobileConfig_getString(swigCPtr, this, nID, nKey, defaultVal) : sipJNI.ICbMobileConfig_getStringSwigExplicitICbMobileConfig(swigCPtr, this, nID, nKey, defaultVal);
	}

	public double getFloat(int nID, int nKey, double defaultVal) {
		return (getClass() == ICbMobileConfig.class) ? sipJNI.ICbMobileConfig_getFloat(swigCPtr, this, nID, nKey, defaultVal) : sipJNI.ICbMobileConfig_getFloatSwigExplicitICbMobileConfig(swigCPtr, this, nID, nKey, defaultVal);
	}

	public int setInt(int nID, int nKey, int value) {
		return (getClass() == ICbMobileConfig.class) ? sipJNI.ICbMobileConfig_setInt(swigCPtr, this, nID, nKey, value) : sipJNI.ICbMobileConfig_setIntSwigExplicitICbMobileConfig(swigCPtr, this, nID, nKey, value);
	}

	public int setString(int nID, int nKey, String value) {
		return (getClass() == ICbMobileConfig.class) ? sipJNI.ICbMobileConfig_setString(swigCPtr, this, nID, nKey, value) : sipJNI.ICbMobileConfig_setStringSwigExplicitICbMobileConfig(swigCPtr, this, nID, nKey, value);
	}

	public int setFloat(int nID, int nKey, double value) {
		return (getClass() == ICbMobileConfig.class) ? sipJNI.ICbMobileConfig_setFloat(swigCPtr, this, nID, nKey, value) : sipJNI.ICbMobileConfig_setFloatSwigExplicitICbMobileConfig(swigCPtr, this, nID, nKey, value);
	}

	public int isPortReserved(int port) {
		return (getClass() == ICbMobileConfig.class) ? sipJNI.ICbMobileConfig_isPortReserved(swigCPtr, this, port) : sipJNI.ICbMobileConfig_isPortReservedSwigExplicitICbMobileConfig(swigCPtr, this, port);
	}

	public String getUserAgent() {
		return (getClass() == ICbMobileConfig.class) ? sipJNI.ICbMobileConfig_getUserAgent(swigCPtr, this) : sipJNI.ICbMobileConfig_getUserAgentSwigExplicitICbMobileConfig(swigCPtr, this);
	}

	/**
	 * Creates an owned native peer, then connects the director so native callbacks reach this
	 * object's overrides.
	 */
	public ICbMobileConfig() {
		this(sipJNI.new_ICbMobileConfig(), true);
		sipJNI.ICbMobileConfig_director_connect(this, swigCPtr, true, true);
	}
}
