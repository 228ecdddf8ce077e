/*
 * Declares the native functions of the face engine, plus one static Java method that native code
 * calls back into. new_ and delete_ functions allocate and free the native objects behind the
 * FacesdkConfig and FacesdkCallBack proxies. facesdk forwards its engine calls to the FacesdkAPI
 * functions here. Engine notifications return through SwigDirector_FacesdkCallBack_Notify to the
 * Java callback object. The static initializer runs swig_module_init when the class is loaded.
 */
package com.belvalix.sdk.face;

/**
 * Native entry points of the face engine (libfacesdk), bound by name. Each config field gets a
 * get/set pair that takes the raw native address (jarg1) with its Java proxy (jarg1_).
 */
public class facesdkJNI {
	/**
	 * Each getter returns the type its setter takes: float for cfgOutputScale, cfgFaceLimitArea
	 * and cfgFaceLimitScale, String for cfgFaceInfoSavePath, and int for every other field.
	 */
	public final static native void FacesdkConfig_cfgDims_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgDims_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgInputMinWidth_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgInputMinWidth_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgInputMinHeight_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgInputMinHeight_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgOutputWidth_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgOutputWidth_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgOutputHeight_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgOutputHeight_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgOutputScale_set(long jarg1, FacesdkConfig jarg1_, float jarg2);

	public final static native float FacesdkConfig_cfgOutputScale_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceLimitNum_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgFaceLimitNum_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceStdCheck_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgFaceStdCheck_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceLimitArea_set(long jarg1, FacesdkConfig jarg1_, float jarg2);

	public final static native float FacesdkConfig_cfgFaceLimitArea_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceLimitScale_set(long jarg1, FacesdkConfig jarg1_, float jarg2);

	public final static native float FacesdkConfig_cfgFaceLimitScale_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceLimitRoll_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgFaceLimitRoll_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceLimitYaw_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgFaceLimitYaw_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceLimitPitch_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgFaceLimitPitch_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceLimitEyeSpan_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgFaceLimitEyeSpan_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceFeatureSave_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgFaceFeatureSave_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceInfoSavePath_set(long jarg1, FacesdkConfig jarg1_, String jarg2);

	public final static native String FacesdkConfig_cfgFaceInfoSavePath_get(long jarg1, FacesdkConfig jarg1_);

	public final static native void FacesdkConfig_cfgFaceDebug_set(long jarg1, FacesdkConfig jarg1_, int jarg2);

	public final static native int FacesdkConfig_cfgFaceDebug_get(long jarg1, FacesdkConfig jarg1_);

	/**
	 * Returns the address of a newly allocated native config, and delete_FacesdkConfig frees the
	 * object at such an address. An address is usable from new_ until delete_.
	 */
	public final static native long new_FacesdkConfig();

	public final static native void delete_FacesdkConfig(long jarg1);

	/**
	 * Calls Notify on the native callback object at jarg1, passing the three ints and the string.
	 */
	public final static native int FacesdkCallBack_Notify(long jarg1, FacesdkCallBack jarg1_, int jarg2, int jarg3, int jarg4, String jarg5);

	/**
	 * Same new_/delete_ address pairing as for the config, here for the callback object.
	 */
	public final static native long new_FacesdkCallBack();

	public final static native void delete_FacesdkCallBack(long jarg1);

	/**
	 * Links a Java FacesdkCallBack to its native object at cptr so that native calls can reach the
	 * Java Notify; the two flags are passed through as given.
	 */
	public final static native void FacesdkCallBack_director_connect(FacesdkCallBack obj, long cptr, boolean mem_own, boolean weak_global);

	/**
	 * take_or_release is passed through to native code for the object at cptr.
	 */
	public final static native void FacesdkCallBack_change_ownership(FacesdkCallBack obj, long cptr, boolean take_or_release);

	/**
	 * The callback is passed both as a native address and as its proxy; facesdk supplies
	 * FacesdkCallBack.getCPtr(callBack) for jarg2.
	 */
	public final static native int FacesdkAPI_InitEngine(String jarg1, long jarg2, FacesdkCallBack jarg2_);

	public final static native int FacesdkAPI_UpdateConfig(long jarg1, FacesdkConfig jarg1_);

	public final static native int FacesdkAPI_DeinitEngine();

	/**
	 * Takes frame bytes with their width and height; facesdk returns the int result unchanged.
	 */
	public final static native int FacesdkAPI_DoRegFaceSingle(byte[] jarg1, int jarg2, int jarg3);

	/**
	 * Takes the same arguments as DoRegFaceSingle, plus a restart flag.
	 */
	public final static native int FacesdkAPI_DoRegFaceLoop(byte[] jarg1, int jarg2, int jarg3, boolean jarg4);

	public final static native int FacesdkAPI_DoCheckRegFace();

	/**
	 * Upcall from the engine into the Java director: the engine's notifications reach Notify.
	 */
	public static int SwigDirector_FacesdkCallBack_Notify(FacesdkCallBack self, int notifyActType,
			int notifyLiveness, int notifyMotionFailType, String wOffset) {
		// Called from native code with the Java proxy as self; the int returned by Notify goes
		// back to native code.
		return self.Notify(notifyActType, notifyLiveness, notifyMotionFailType, wOffset);
	}

	/**
	 * Private, so it is only called from the static block below.
	 */
	private final static native void swig_module_init();

	static {
		// Registers the upcall above before any native method of this class can call back.
		swig_module_init();
	}
}
