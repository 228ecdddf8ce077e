/*
 * Owns the decode thread. The constructor builds the decoder hints, run prepares a looper on the
 * new thread and creates DecodeHandler there, and getHandler gives that handler to other threads.
 * A latch makes getHandler block until run has created the handler, so frames can be requested
 * right after start(). Possible result points found while decoding are posted to the viewfinder
 * view.
 */
package com.belvalix.mobile.libcommon.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.belvalix.mobile.libcommon.view.ScanQrActivity;
import com.belvalix.mobile.libcommon.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, with its own looper and DecodeHandler.
 */
final class DecodeThread extends Thread {
    private final ScanQrActivity mActivity;
    private final Map<DecodeHintType, Object> mHints = new EnumMap<>(DecodeHintType.class);
    /**
     * Counted down once in run after the handler exists; getHandler waits on it.
     */
    private final CountDownLatch mHandlerReady = new CountDownLatch(1);
    private Handler mHandler;

    /**
     * With no formats given, QR codes are read.
     */
    DecodeThread(final ScanQrActivity activity, Collection<BarcodeFormat> formats, String characterSet) {
        mActivity = activity;
        mHints.put(DecodeHintType.POSSIBLE_FORMATS,
                formats == null || formats.isEmpty() ? EnumSet.of(BarcodeFormat.QR_CODE) : formats);
        if (characterSet != null) {
            mHints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        mHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(final ResultPoint point) {
                // This runs on the decode thread, so the point is handed to the view through post
                // instead of being added directly.
                final ViewfinderView viewfinderView = activity.getViewfinderView();
                if (viewfinderView != null) {
                    viewfinderView.post(new Runnable() {
                        @Override
                        public void run() {
                            viewfinderView.addPossibleResultPoint(point);
                        }
                    });
                }
            }
        });
    }

    Handler getHandler() {
        try {
            // If the wait is interrupted, the interrupt flag is kept and the method may return
            // null before run has set the handler.
            mHandlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return mHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare so that the handler is bound to this thread's looper.
        mHandler = new DecodeHandler(mActivity, mHints);
        mHandlerReady.countDown();
        Looper.loop();
    }
}
