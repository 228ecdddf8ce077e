/*
 * Holds the address of one native extern-relay record and forwards its action, index, status and
 * type to dclientJNI on each get or set.
 */
package com.belvalix.mobile.libcommon.wrapper.dclient.jni;

/**
 * One extern relay of a device.
 */
public class DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM {
	/**
	 * Native address, 0 when this wrapper no longer refers to a record.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Lets garbage collection release an owned record that was never deleted explicitly; after an
	 * explicit delete() this call finds the address at 0 and does nothing.
	 */
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that an explicit call and the finalizer thread cannot both pass the address
	 * check and release the record twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				dclientJNI.delete_DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM(swigCPtr);
			}
	
			swigCPtr = 0;
		}
	}
	
	/**
	 * The action is a plain long; this class gives no meaning to its values and passes them on
	 * unchanged.
	 */
	public void setNAction(long value) {
		dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nAction_set(swigCPtr, this, value);
	}
	
	public long getNAction() {
		return dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nAction_get(swigCPtr, this);
	}
	
	public void setNRelayIndex(long value) {
		dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nRelayIndex_set(swigCPtr, this, value);
	}
	
	public long getNRelayIndex() {
		return dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nRelayIndex_get(swigCPtr, this);
	}
	
	public void setNStatus(long value) {
		dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nStatus_set(swigCPtr, this, value);
	}
	
	public long getNStatus() {
		return dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_nStatus_get(swigCPtr, this);
	}
	
	public void setSzRelayType(String value) {
		dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_szRelayType_set(swigCPtr, this, value);
	}
	
	public String getSzRelayType() {
		return dclientJNI.DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM_szRelayType_get(swigCPtr, this);
	}
	
	public DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM() {
		this(dclientJNI.new_DCLIENT_WRAP_CHANGE_RELAY_STATUS_ITEM(), true);
	}
	
}
