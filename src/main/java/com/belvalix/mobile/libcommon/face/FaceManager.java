/*
 * Loads the facesdk native library and then starts the shared FaceModel engine, skipping both for
 * a null Application; deInit releases the engine.
 */
package com.belvalix.mobile.libcommon.face;

import android.app.Application;

public class FaceManager {


    public static void init(Application application) {
        if (null == application) {
            return;
        }
        System.loadLibrary("facesdk");
        FaceModel.getInstance().initFaceSDK(application);
    }

    public static void deInit(){
        FaceModel.getInstance().deInitFaceSDK();
    }
}
