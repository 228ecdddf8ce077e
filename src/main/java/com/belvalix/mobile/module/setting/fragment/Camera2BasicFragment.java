/*
 * Front-camera capture screen that uploads FACE_IMAGE_COUNT pictures under one tag, one picture
 * per tap. onResume starts a background HandlerThread and opens the camera once the TextureView
 * surface exists. onOpened builds a session holding the preview surface and a one-image JPEG
 * ImageReader, and each tap sends one still request to that reader. The image listener writes the
 * JPEG to a file and posts the upload to the main thread. The observed upload result either
 * advances mIndex or re-enables the button, and a semaphore keeps opening and closing the camera
 * from overlapping.
 */
package com.belvalix.mobile.module.setting.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.view.FaceRecognitionActivity;
import com.belvalix.mobile.module.setting.viewmodel.Camera2ViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

/**
 * Camera preview of the face registration page. Each tap on capture takes one still picture with
 * the front camera and uploads it as one of FACE_IMAGE_COUNT images of the same tag; when the last
 * one is accepted the page closes with FaceRecognitionActivity.RET_UPLOAD_FACE.
 */
public class Camera2BasicFragment extends Fragment implements View.OnClickListener {

    /**
     * The dynamic upload sends "all" = 3, so three pictures make one registration.
     */
    private static final int FACE_IMAGE_COUNT = 3;

    private TextureView mTextureView = null;
    private TextView mTvCapture = null;
    private TextView mTvTips = null;
    private Camera2ViewModel mViewModel = null;

    /**
     * These camera objects are set and cleared from both the background thread and the main
     * thread; mCameraOpenCloseLock orders open against close.
     */
    private CameraDevice mCameraDevice = null;
    private CameraCaptureSession mCaptureSession = null;
    private ImageReader mImageReader = null;
    private HandlerThread mBackgroundThread = null;
    private Handler mBackgroundHandler = null;
    /**
     * Holds one permit. It is taken before the device is requested and returned in mStateCallback,
     * and it is held around closeCamera, so closing waits for a pending open to finish.
     */
    private final Semaphore mCameraOpenCloseLock = new Semaphore(1);

    /**
     * The tag is shared by every picture of one registration and is sent with each upload.
     */
    private String mTag = null;
    /**
     * One-based number of the picture being taken, from 1 to FACE_IMAGE_COUNT; it names the saved
     * file and is sent with the upload.
     */
    private int mIndex = 1;

    public static Camera2BasicFragment newInstance() {
        return new Camera2BasicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera2_basic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextureView = view.findViewById(R.id.texture);
        mTvCapture = view.findViewById(R.id.tv_capture);
        mTvTips = view.findViewById(R.id.tv_face_tips);
        mTvCapture.setOnClickListener(this);
        // Taken from the current time in milliseconds once per created view, then reused for all
        // pictures of this registration.
        mTag = String.valueOf(System.currentTimeMillis());
        updateTips();

        mViewModel = ViewModelProviders.of(this).get(Camera2ViewModel.class);
        mViewModel.init(getContext());
        // Observed with the view's lifecycle, so upload results are only delivered while the view
        // exists.
        mViewModel.getUploadFaceDynamicData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                onUploadResult(result);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread must exist before openCamera, because the image listener and the camera
        // callbacks are given its handler.
        startBackgroundThread();
        if (mTextureView.isAvailable()) {
            openCamera();
        } else {
            // On the first resume the surface is usually not ready yet; the listener then opens
            // the camera once the surface becomes available.
            mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // Closes the camera first, while the background thread that its callbacks run on still
        // exists.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_capture) {
            takePicture();
        }
    }

    private void onUploadResult(Integer result) {
        // A null or non-zero result counts as a failure. mIndex is unchanged in that case, so the
        // same picture number is taken again.
        if (result == null || result != 0) {
            ToastTools.showTips(getContext(), R.string.upload_failed, false);
            mTvCapture.setEnabled(true);
            return;
        }
        // Example with FACE_IMAGE_COUNT 3: successes at mIndex 1 and 2 move it to 2 and 3. The
        // success at 3 closes the page with RET_UPLOAD_FACE without re-enabling the button.
        if (mIndex >= FACE_IMAGE_COUNT) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setResult(FaceRecognitionActivity.RET_UPLOAD_FACE);
                activity.finish();
            }
            return;
        }
        mIndex++;
        updateTips();
        mTvCapture.setEnabled(true);
    }

    private void updateTips() {
        // Shows progress as the current index over the total, such as 2 of 3, through the
        // face_capture_tips format string.
        mTvTips.setText(getString(R.string.face_capture_tips, mIndex, FACE_IMAGE_COUNT));
    }

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (mBackgroundThread == null) {
            return;
        }
        // quitSafely lets messages already queued run, then ends the loop; it does not wait for
        // the thread to finish.
        mBackgroundThread.quitSafely();
        mBackgroundThread = null;
        mBackgroundHandler = null;
    }

    /**
     * Opens the front camera, or the first one when the phone has none facing the user. The
     * hosting page asks for the camera permission before it shows this fragment.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        Context context = getContext();
        // Without a context or the permission it only logs, and the camera stays closed until the
        // next onResume or surface callback.
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e("FaceLog:", "no camera permission");
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIds = manager.getCameraIdList();
            if (cameraIds.length == 0) {
                ToastTools.showTips(context, R.string.camera_error, false);
                return;
            }
            // Falls back to the first listed id when no camera reports LENS_FACING_FRONT.
            String cameraId = cameraIds[0];
            for (String id : cameraIds) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraId = id;
                    break;
                }
            }
            // A 640x480 JPEG reader with room for one image, the same size as the preview buffer;
            // every still capture lands here.
            mImageReader = ImageReader.newInstance(640, 480, ImageFormat.JPEG, 1);
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
            // Taken here and released in mStateCallback once the device opens, disconnects or
            // reports an error.
            mCameraOpenCloseLock.acquireUninterruptibly();
            try {
                manager.openCamera(cameraId, mStateCallback, mBackgroundHandler);
            } catch (CameraAccessException e) {
                // When openCamera throws, no state callback follows, so the permit is returned
                // here before the exception is rethrown to the outer log.
                mCameraOpenCloseLock.release();
                throw e;
            }
        } catch (CameraAccessException e) {
            Log.e("FaceLog:", "open camera failed " + e.getMessage());
        }
    }

    private void closeCamera() {
        // Waits for an open in progress, so the device it produces is also closed here.
        mCameraOpenCloseLock.acquireUninterruptibly();
        try {
            // Closes the session, then the device, then the reader, and nulls each field so
            // takePicture treats the camera as closed.
            if (mCaptureSession != null) {
                mCaptureSession.close();
                mCaptureSession = null;
            }
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
        } finally {
            mCameraOpenCloseLock.release();
        }
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            mCameraDevice = cameraDevice;
            // The permit is returned only after mCameraDevice is set, so a waiting closeCamera
            // sees and closes the new device.
            mCameraOpenCloseLock.release();
            createPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            // On disconnect or error the device is closed and cleared, and no preview session is
            // built.
            cameraDevice.close();
            mCameraDevice = null;
            mCameraOpenCloseLock.release();
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            cameraDevice.close();
            mCameraDevice = null;
            mCameraOpenCloseLock.release();
            Log.e("FaceLog:", "camera error " + error);
        }
    };

    private void createPreviewSession() {
        try {
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // The preview buffer uses the same 640x480 size as the ImageReader.
            texture.setDefaultBufferSize(640, 480);
            final Surface surface = new Surface(texture);
            final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // Both surfaces are registered so that still captures to the reader can use this same
            // session; the repeating request targets only the preview.
            mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The camera may have been closed while the session was being
                            // configured; in that case the session is not kept.
                            if (mCameraDevice == null) {
                                return;
                            }
                            mCaptureSession = session;
                            try {
                                session.setRepeatingRequest(builder.build(), null, mBackgroundHandler);
                            } catch (CameraAccessException e) {
                                Log.e("FaceLog:", "preview failed " + e.getMessage());
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e("FaceLog:", "configure preview failed");
                        }
                    }, mBackgroundHandler);
        } catch (CameraAccessException e) {
            Log.e("FaceLog:", "create preview failed " + e.getMessage());
        }
    }

    private void takePicture() {
        // A capture needs the device, the session and the reader. Before the session is
        // configured, or after closeCamera, only an error is shown.
        if (mCameraDevice == null || mCaptureSession == null || mImageReader == null) {
            ToastTools.showTips(getContext(), R.string.camera_error, false);
            return;
        }
        try {
            CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(mImageReader.getSurface());
            // Stays disabled until an upload result or a save error re-enables it, so only one
            // picture is in flight at a time.
            mTvCapture.setEnabled(false);
            mCaptureSession.capture(builder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException e) {
            mTvCapture.setEnabled(true);
            Log.e("FaceLog:", "capture failed " + e.getMessage());
        }
    }

    /**
     * Saves the picture as faceData/face_<index>.jpg and uploads it from the main thread.
     */
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Context context = getContext();
            // The reader holds one image, so each image must be closed before the next capture can
            // be acquired.
            Image image = reader.acquireNextImage();
            if (context == null || image == null) {
                return;
            }
            // Example: at mIndex 2 the file is face_2.jpg in the app's external faceData
            // directory, overwriting an earlier try at that index.
            final File file = new File(context.getExternalFilesDir("faceData"), "face_" + mIndex + ".jpg");
            // A JPEG image has a single plane whose buffer holds the whole compressed file.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            // Closed right after copying so the reader's single slot is free again before the file
            // is written.
            image.close();
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write(bytes);
            } catch (IOException e) {
                Log.e("FaceLog:", "save picture failed " + e.getMessage());
                // UI changes are posted because this listener runs on the background thread.
                mTvCapture.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCapture.setEnabled(true);
                    }
                });
                return;
            }
            // The upload is started on the main thread, and its result comes back through the
            // LiveData observed in onViewCreated.
            mTvCapture.post(new Runnable() {
                @Override
                public void run() {
                    if (mViewModel != null) {
                        mViewModel.uploadFaceDynamic(file, mTag, String.valueOf(mIndex));
                    }
                }
            });
        }
    };
}
