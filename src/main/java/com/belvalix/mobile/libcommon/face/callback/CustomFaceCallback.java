/*
 * Turns raw engine notifications into FaceDetectStatus codes and passes them, with the
 * notification text, to a single FaceRegCallback. Log notifications are only written to the device
 * log. Every notification returns its own msgID to the engine, whether or not a callback is set.
 */
package com.belvalix.mobile.libcommon.face.callback;

import android.util.Log;

import com.belvalix.mobile.libcommon.face.defined.FaceConstantsDefined;
import com.belvalix.sdk.face.FacesdkCallBack;

public class CustomFaceCallback extends FacesdkCallBack {

    /**
     * Single target; setting it again replaces the previous one.
     */
    private FaceRegCallback mFaceRegCallback = null;

    /**
     * Called by the engine; paramA carries the detail for face-count and face-size messages, and
     * paramC is forwarded as the callback's text.
     */
    @Override
    public int Notify(int msgID, int paramA, int paramB, String paramC) {
        Log.d("FaceSDK", "Notify = msgID: [" + msgID + "] ," +
                "paramA: [" + paramA + "] ,paramB:[" + paramB + "], paramC:[" + paramC + "]");
        //日志消息不反馈
        if (msgID != FaceConstantsDefined.CallbackMsgID.MSG_ID_LOG_RESULT) {
            // With no callback set, non-log notifications are logged and discarded.
            if (null != mFaceRegCallback) {
                int status;
                switch(msgID) {
                    case FaceConstantsDefined.CallbackMsgID.MSG_ID_SAVE_RESULT: { //保存结果
                        status = FaceConstantsDefined.FaceDetectStatus.FACE_SAVE_SUCCESS;
                        break;
                    }
                    case FaceConstantsDefined.CallbackMsgID.MSG_ID_CHECK_FACENUM: { //检查人脸数
                        // Example: paramA 2 gives FACE_ERROR_MORE_FACE_DETECTED, while 0 or 1
                        // falls through to FACE_ERROR_OTHER.
                        if (paramA > 1) {
                            status = FaceConstantsDefined.FaceDetectStatus.FACE_ERROR_MORE_FACE_DETECTED;
                        } else {
                            status = FaceConstantsDefined.FaceDetectStatus.FACE_ERROR_OTHER;
                        }
                        break;
                    }
                    case FaceConstantsDefined.CallbackMsgID.MSG_ID_CHECK_FACEPOSE: {
                        status = FaceConstantsDefined.FaceDetectStatus.FACE_ERROR_BAD_VIEW;
                        break;
                    }
                    case FaceConstantsDefined.CallbackMsgID.MSG_ID_CHECK_FACEQUALITY: {
                        status = FaceConstantsDefined.FaceDetectStatus.FACE_ERROR_FACE_UNQUALIFIED;
                        break;
                    }
                    case FaceConstantsDefined.CallbackMsgID.MSG_ID_CHECK_FACESIZE: {
                        // Only the exact values 1 and -1 map to a size error; any other paramA,
                        // such as 0 or 2, becomes FACE_ERROR_OTHER.
                        if (paramA == 1) {    // 人脸过大
                            status = FaceConstantsDefined.FaceDetectStatus.FACE_ERROR_FACE_TOO_LARGE;
                        } else if (paramA == -1) {  // 人脸过小
                            status = FaceConstantsDefined.FaceDetectStatus.FACE_ERROR_FACE_TOO_SMALL;
                        } else {
                            status = FaceConstantsDefined.FaceDetectStatus.FACE_ERROR_OTHER;
                        }
                        break;
                    }
                    case FaceConstantsDefined.CallbackMsgID.MSG_ID_CHECK_FACEMASK: {
                        status = FaceConstantsDefined.FaceDetectStatus.FACE_ERROR_WITH_MASK;
                        break;
                    }
                    // Any msgID not matched above becomes FACE_ERROR_OTHER and is still delivered.
                    default: {
                        status = FaceConstantsDefined.FaceDetectStatus.FACE_ERROR_OTHER;
                        break;
                    }
                }
                mFaceRegCallback.onResult(status, paramC);
            }
        }
        return msgID;
    }

    /**
     * FaceModel sets this once in initFaceSDK, to a listener that forwards to FaceModel's current
     * callback.
     */
    public void setFaceRegCallback(FaceRegCallback callback) {
        this.mFaceRegCallback = callback;
    }
}
