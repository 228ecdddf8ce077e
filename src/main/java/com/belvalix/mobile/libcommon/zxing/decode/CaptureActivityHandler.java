/*
 * Main-thread side of the QR scan loop, run as a three-state machine that decides whether another
 * frame is requested. The constructor starts DecodeThread and the preview, then primes the state
 * so restartPreviewAndDecode sends the first frame request. Each DECODE_FAILED reply asks for one
 * more frame only while in PREVIEW. A success moves to SUCCESS, which stops the chain until
 * restartPreviewAndDecode is called again, and quitSynchronously moves to DONE so late replies
 * start nothing.
 */
package com.belvalix.mobile.libcommon.zxing.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvalix.mobile.libcommon.view.ScanQrActivity;
import com.belvalix.mobile.libcommon.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs the scan on the main thread: starts the preview and the decode thread, asks for one frame
 * at a time until a code is read, then hands it to ScanQrActivity.handleDecode and waits for
 * restartPreviewAndDecode.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * Message codes shared with DecodeHandler: DECODE and QUIT go to the decode thread, and the
     * other two come back to this handler.
     */
    static final int MSG_DECODE = 1;
    static final int MSG_DECODE_SUCCEEDED = 2;
    static final int MSG_DECODE_FAILED = 3;
    static final int MSG_QUIT = 4;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final ScanQrActivity mActivity;
    private final DecodeThread mDecodeThread;
    private State mState;

    public CaptureActivityHandler(ScanQrActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        mActivity = activity;
        mDecodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        mDecodeThread.start();
        // Set to SUCCESS only so that the call below passes its guard and switches to PREVIEW.
        mState = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MSG_DECODE_SUCCEEDED) {
            mState = State.SUCCESS;
            mActivity.handleDecode((Result) message.obj, null);
        } else if (message.what == MSG_DECODE_FAILED && mState == State.PREVIEW) {
            CameraManager.get().requestPreviewFrame(mDecodeThread.getHandler(), MSG_DECODE);
        }
    }

    public void quitSynchronously() {
        mState = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(mDecodeThread.getHandler(), MSG_QUIT).sendToTarget();
        try {
            // Waits at most half a second for the decode thread to end, then carries on either
            // way.
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops replies the decode thread posted before it stopped, so none of them reach
        // handleMessage after quitting.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }

    /**
     * After a code was read, scans again.
     */
    public void restartPreviewAndDecode() {
        // Calls made in PREVIEW or DONE do nothing, so at most one frame request is outstanding at
        // a time.
        if (mState == State.SUCCESS) {
            mState = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(mDecodeThread.getHandler(), MSG_DECODE);
            mActivity.drawViewfinder();
        }
    }
}
