/*
 * Wraps the native facesdk engine as one shared instance: initFaceSDK starts the engine and sets
 * its save path, regFaceSingle or regFaceLoop feed decoded RGB images, and checkRegResult polls
 * the outcome. Each of those three calls stores its callback in mFaceRegCallback. The engine's
 * notifications, relayed by CustomFaceCallback, go to whichever callback was stored last. Each
 * call also passes the engine's return code to its own callback straight away.
 */
package com.belvalix.mobile.libcommon.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.belvalix.mobile.libcommon.face.callback.CustomFaceCallback;
import com.belvalix.mobile.libcommon.face.callback.FaceRegCallback;
import com.belvalix.mobile.libcommon.face.defined.FaceConstantsDefined;
import com.belvalix.mobile.libcommon.face.defined.FaceConstantsDefined.FaceDetectStatus;
import com.belvalix.mobile.libcommon.face.tools.FileTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.sdk.face.FacesdkConfig;
import com.belvalix.sdk.face.facesdk;

import java.io.File;

/**
 * 面模组调用流程：
 * 1、初始化模组
 * 2、传入RGB素材图开始计算（函数 regFaceLoop）
 * 3、查询计算结果（函数 checkRegResult）
 */
public class FaceModel {

    /**
     * Shared by all registration calls and read by the listener built in initFaceSDK; until a call
     * stores a callback it is null, and notifications are dropped.
     */
    private FaceRegCallback mFaceRegCallback = null;

    /**
     * Volatile, so that with the double-checked locking in getInstance other threads see a fully
     * built instance.
     */
    private static volatile FaceModel mInstance = null;

    /**
     * Minimum width and height, in pixels, that regFaceSingle accepts.
     */
    private static final int PHONE_SIZE = 250;

    public static FaceModel getInstance() {
        if (null == mInstance) {
            synchronized (FaceModel.class) {
                if (null == mInstance) {
                    mInstance = new FaceModel();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化面模组
     */
    public void initFaceSDK(Context context) {
        if (null == context) {
            Log.e("FaceSDK", "context is null , initFaceSDK fail");
            return;
        }
        CustomFaceCallback callback = new CustomFaceCallback();
        // The anonymous listener reads the field when a notification arrives instead of capturing
        // one callback, so each later call changes where notifications go.
        callback.setFaceRegCallback(new FaceRegCallback() {
            @Override
            public void onResult(int status, String json) {
                if (null != mFaceRegCallback) {
                    mFaceRegCallback.onResult(status, json);
                }
            }
        });
        // /NoNeedLocalModel/ 无意义
        Log.e("FaceSDK", "FaceSdkAPI InitEngine Result : "
                + facesdk.FacesdkAPI_InitEngine(
                FaceConstantsDefined.FACE_SDK_INIT_PATH_NAME, callback));
        //配置面图保存路径
        FacesdkConfig config = new FacesdkConfig();
        // getDirPath returns the faceconfig folder under external app storage, or the internal
        // files folder when external storage is unmounted and removable.
        config.setCfgFaceInfoSavePath(FileTools.getDirPath(context,
                FaceConstantsDefined.FACE_SDK_PATH_NAME, ""));
        Log.e("FaceSDK", "FaceSdkAPI UpdateConfig Result : " + facesdk.FacesdkAPI_UpdateConfig(config));
    }

    /**
     * 释放面模组
     */
    public void deInitFaceSDK() {
        Log.e("FaceSDK", "FaceSdkAPI DeinitEngine Result : " + facesdk.FacesdkAPI_DeinitEngine());
    }

    /**
     * 提交单张图片注册人脸
     */
    public void regFaceSingle(File file, FaceRegCallback callback) {
        if (null == callback) {
            Log.e("FaceSDK", "regFaceSingle callback is null");
            return;
        }
        if (null == file || SystemTools.isEmpty(file.getPath())) {
            Log.e("FaceSDK", "regFaceSingle file is null");
            return;
        }
        // Stored before decoding, so engine notifications go to this callback even if the file
        // then fails to decode.
        this.mFaceRegCallback = callback;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (null == bitmap) {
            Log.e("FaceSDK", "regFaceSingle bitmap is null");
            return;
        }
        byte[] bytes = FileTools.bitmap2RGBData(bitmap);
        if (null == bytes) {
            Log.e("FaceSDK", "regFaceSingle bytes is null");
            return;
        }
        // 强制判断最小边，避免导入的图像质量太差
        if (Math.min(bitmap.getWidth(), bitmap.getHeight()) < PHONE_SIZE) {
            // Example: a 300x200 image has a shortest side of 200, below 250, so the caller gets
            // FACE_ERROR_PHOTO_MIN_BORDER_LESS_THAN_250_PIXELS and the engine is never called,
            // although the RGB bytes were already converted.
            Log.e("FaceSDK", "regFaceSingle image border less than 250 pixel");
            callback.onResult(FaceDetectStatus.FACE_ERROR_PHOTO_MIN_BORDER_LESS_THAN_250_PIXELS, "");
            return;
        }
        Log.i("FaceSDK", "regFaceSingle bitmap width : " + bitmap.getWidth() + " height : " +
                bitmap.getHeight() + " file path :" + file.getPath());
        int ret = facesdk.FacesdkAPI_DoRegFaceSingle(bytes, bitmap.getWidth(), bitmap.getHeight());
        Log.e("FaceSDK", "regFaceSingle result : " + ret);
        callback.onResult(ret, "");
    }

    /**
     * 更新用户人脸信息
     */
    public void regFaceLoop(File file, boolean isRestart, FaceRegCallback callback){
        // Assigned before the null check, so passing null also clears the target for engine
        // notifications before returning early.
        this.mFaceRegCallback = callback;
        if (null == mFaceRegCallback) {
            Log.e("FaceSDK", "regFaceLoop callback is null");
            return;
        }
        if (null == file || SystemTools.isEmpty(file.getPath())) {
            Log.e("FaceSDK", "regFaceLoop file is null");
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (null == bitmap) {
            Log.e("FaceSDK", "regFaceLoop bitmap is null");
            return;
        }
        byte[] bytes = FileTools.bitmap2RGBData(bitmap);
        if (null == bytes) {
            Log.e("FaceSDK", "regFaceLoop bytes is null");
            return;
        }
        Log.i("FaceSDK", "regFaceLoop bitmap width : " + bitmap.getWidth() + " height : " +
                bitmap.getHeight() + " isRestart :" + isRestart);
        // isRestart goes straight to the engine, and the engine's return code reaches the callback
        // unchanged.
        int ret = facesdk.FacesdkAPI_DoRegFaceLoop(bytes,bitmap.getWidth(), bitmap.getHeight(), isRestart);
        callback.onResult(ret, "");
    }

    /**
     * 查询计算结果
     */
    public void checkRegResult(FaceRegCallback callback) {
        if (null == callback) {
            Log.e("FaceSDK", "checkRegResult callback is null");
            return;
        }
        this.mFaceRegCallback = callback;
        // Unlike the other entry points, this only polls the engine and needs no image.
        int ret = facesdk.FacesdkAPI_DoCheckRegFace();
        mFaceRegCallback.onResult(ret, "");
    }

}
