/*
 * Decode-thread side of the scan loop. A DECODE message carries a preview frame's bytes, with the
 * width in arg1 and the height in arg2. CameraManager turns the frame into a luminance source,
 * which is binarized and read with the hints built by DecodeThread. Each attempt is answered to
 * the activity's handler with DECODE_SUCCEEDED carrying the Result, or with DECODE_FAILED. QUIT
 * stops this thread's looper.
 */
package com.belvalix.mobile.libcommon.zxing.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvalix.mobile.libcommon.view.ScanQrActivity;
import com.belvalix.mobile.libcommon.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes the framing rect of one preview frame on the decode thread and tells the screen's
 * CaptureActivityHandler whether a code was found.
 */
final class DecodeHandler extends Handler {
    private final ScanQrActivity mActivity;
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Cleared on QUIT so that messages still queued behind it are ignored.
     */
    private boolean mRunning = true;

    DecodeHandler(ScanQrActivity activity, Map<DecodeHintType, Object> hints) {
        mActivity = activity;
        mReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!mRunning) {
            return;
        }
        if (message.what == CaptureActivityHandler.MSG_DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == CaptureActivityHandler.MSG_QUIT) {
            mRunning = false;
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        CameraManager cameraManager = CameraManager.get();
        if (cameraManager != null) {
            try {
                // decodeWithState keeps the hints set in the constructor instead of setting them
                // again for each frame.
                result = mReader.decodeWithState(
                        new BinaryBitmap(new HybridBinarizer(cameraManager.buildLuminanceSource(data, width, height))));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                // Clears the reader's per-frame state after every attempt, whether or not a code
                // was found.
                mReader.reset();
            }
        }
        // When the activity has no handler the result is dropped, and this side requests no
        // further frame.
        Handler handler = mActivity.getHandler();
        if (handler == null) {
            return;
        }
        if (result != null) {
            Message.obtain(handler, CaptureActivityHandler.MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            // A frame without a code, or a missing CameraManager, is reported as failed so
            // CaptureActivityHandler can ask for the next frame.
            Message.obtain(handler, CaptureActivityHandler.MSG_DECODE_FAILED).sendToTarget();
        }
    }
}
