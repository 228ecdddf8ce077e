package com.belvalix.mobile.libcommon.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The back camera (Camera1 API) of the QR scan screen, in portrait: opens it on a surface, runs
 * the preview, hands single preview frames to a decode handler, switches the torch, and knows the
 * square on screen where codes are read (the framing rect).
 */
public final class CameraManager {

    private static CameraManager sCameraManager;

    private final Context mContext;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private Rect mFramingRect;
    private Rect mFramingRectInPreview;
    private boolean mPreviewing;
    private Handler mPreviewHandler;
    private int mPreviewMessage;

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = mPreviewHandler;
            if (handler != null && mPreviewSize != null) {
                // One frame per request: the decoder asks again when it is done with this one.
                mPreviewHandler = null;
                handler.obtainMessage(mPreviewMessage, mPreviewSize.width, mPreviewSize.height, data)
                        .sendToTarget();
            }
        }
    };

    private CameraManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager(context);
        }
    }

    /**
     * Null until init has run.
     */
    public static CameraManager get() {
        return sCameraManager;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            Camera camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
            mCamera = camera;
            configure(camera);
        }
        mCamera.setPreviewDisplay(holder);
    }

    private void configure(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The sensor is landscape: its width runs along the portrait screen's height.
        int wantedWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        int wantedHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = null;
        if (sizes != null) {
            long bestDiff = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                long diff = Math.abs((long) size.width * wantedHeight - (long) size.height * wantedWidth)
                        + Math.abs(size.width - wantedWidth);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        mPreviewSize = camera.getParameters().getPreviewSize();
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
            mFramingRect = null;
            mFramingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewHandler = null;
            mPreviewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with arg1/arg2 the frame's
     * width and height and obj its NV21 bytes.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (mCamera != null && mPreviewing) {
            mPreviewHandler = handler;
            mPreviewMessage = what;
            mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }

    public synchronized void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void closeLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * The centred square, five eighths of the screen's shorter side, in screen pixels.
     */
    public synchronized Rect getFramingRect() {
        if (mFramingRect == null) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            mFramingRect = new Rect(left, top, left + side, top + side);
        }
        return mFramingRect;
    }

    /**
     * The framing rect in preview frame pixels. The frames are landscape (the display is turned
     * by 90 degrees), so the screen's y runs along the frame's x.
     */
    private synchronized Rect getFramingRectInPreview() {
        if (mFramingRectInPreview == null && mPreviewSize != null) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            Rect frame = getFramingRect();
            int frameWidth = mPreviewSize.width;
            int frameHeight = mPreviewSize.height;
            mFramingRectInPreview = new Rect(
                    frame.top * frameWidth / metrics.heightPixels,
                    frame.left * frameHeight / metrics.widthPixels,
                    frame.bottom * frameWidth / metrics.heightPixels,
                    frame.right * frameHeight / metrics.widthPixels);
        }
        return mFramingRectInPreview;
    }

    /**
     * The part of a preview frame inside the framing rect, for the decoder.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
