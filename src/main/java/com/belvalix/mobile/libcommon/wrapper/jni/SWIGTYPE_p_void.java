package com.belvalix.mobile.libcommon.wrapper.jni;

/**
 * An opaque native pointer of a type the wrapper does not name; Java only passes it along.
 */
public class SWIGTYPE_p_void {
	private transient long swigCPtr;

	protected SWIGTYPE_p_void(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	protected SWIGTYPE_p_void() {
		swigCPtr = 0;
	}

	protected static long getCPtr(SWIGTYPE_p_void obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
