package com.belvalix.sdk.face;

/**
 * Static functions of the face engine; each forwards to facesdkJNI. They return the engine's
 * result code, and the engine reports its progress through the FacesdkCallBack given at init.
 */
public class facesdk {
	public static int FacesdkAPI_InitEngine(String modelPath, FacesdkCallBack callBack) {
		return facesdkJNI.FacesdkAPI_InitEngine(modelPath, FacesdkCallBack.getCPtr(callBack), callBack);
	}

	public static int FacesdkAPI_UpdateConfig(FacesdkConfig config) {
		return facesdkJNI.FacesdkAPI_UpdateConfig(FacesdkConfig.getCPtr(config), config);
	}

	public static int FacesdkAPI_DeinitEngine() {
		return facesdkJNI.FacesdkAPI_DeinitEngine();
	}

	public static int FacesdkAPI_DoRegFaceSingle(byte[] rgbData, int width, int height) {
		return facesdkJNI.FacesdkAPI_DoRegFaceSingle(rgbData, width, height);
	}

	public static int FacesdkAPI_DoRegFaceLoop(byte[] rgbData, int width, int height, boolean isRestart) {
		return facesdkJNI.FacesdkAPI_DoRegFaceLoop(rgbData, width, height, isRestart);
	}

	public static int FacesdkAPI_DoCheckRegFace() {
		return facesdkJNI.FacesdkAPI_DoCheckRegFace();
	}
}
