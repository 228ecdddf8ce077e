/*
 * Exercises the QR scanning screen under Robolectric in three cases: camera permission granted up
 * front, refused, or granted after the preview surface exists. Each case sets up the app context,
 * puts the ringer on vibrate and builds the activity; it raises surfaceCreated by hand where a
 * preview is needed. Where needed, answerCameraRequest answers the runtime permission request. The
 * open camera is read through reflection from CameraManager's private mCamera field and fed one
 * preview frame made by AppUser.qrFrame. The main looper is then polled until the activity
 * finishes, and the result intent is checked.
 */
package com.belvalix.mobile.libcommon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;

import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScanQrActivityTest {

    @Test
    public void aCodeInThePreviewGoesBackToTheAdvancedOptions() throws Exception {
        // BaseApplication's part, the test application being the plain one
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // The permission is granted before the activity starts, so this case never has to answer a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the phone on vibrate: no beep, whose sound Robolectric's player cannot play
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // The activity type marks the caller as the advanced options screen. The asserts below
        // expect the matching result code and the scanned text in SCAN_RESULT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQrActivity.class)
                .putExtra(Constant.ACTIVITY_TYPE, Constant.TYPE_FROM_ADVANCE_OPTION);
        ScanQrActivity activity = Robolectric.buildActivity(ScanQrActivity.class, intent).setup().get();
        // Android's part: the preview surface comes up
        SurfaceView surfaceView = activity.findViewById(R.id.preview_view);
        activity.surfaceCreated(surfaceView.getHolder());

        // The camera is read from CameraManager's private mCamera field by reflection. If that
        // field is renamed, getDeclaredField throws NoSuchFieldException.
        Field field = CameraManager.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        // The frame is built at the camera's own preview size, so its buffer has the dimensions a
        // real preview callback would deliver.
        Camera.Size size = camera.getParameters().getPreviewSize();
        ShadowCamera shadowCamera = shadowOf(camera);
        shadowCamera.invokePreviewCallback(AppUser.qrFrame("server=127.0.0.1", size.width, size.height));

        // The loop polls up to 100 rounds of a 20 ms sleep plus a looper idle, about 2 seconds at
        // most, and stops as soon as the activity is finishing. If the activity never finishes,
        // the asserts below fail instead of the test hanging.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both the result code and the decoded text must come back to the caller.
        assertEquals(Constant.ADVANCE_OPTION_SACN_RESULT_CODE, shadowOf(activity).getResultCode());
        assertEquals("server=127.0.0.1", shadowOf(activity).getResultIntent().getStringExtra(Constant.SCAN_RESULT));
    }

    // Each case below is a fresh process (its own sandbox): the camera manager is not set up yet.

    @Test
    @Config(instrumentedPackages = "process.scan_qr_camera_denied")
    public void aRefusedCameraClosesTheScreen() {
        // Here the activity is built with no intent and no granted camera. Setup therefore ends
        // with a pending camera request, and denying that request must finish the screen.
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        ActivityController<ScanQrActivity> controller = Robolectric.buildActivity(ScanQrActivity.class).setup();
        answerCameraRequest(controller.get(), false);
        assertTrue(controller.get().isFinishing());
        // Driving the controller through pause, stop and destroy also runs the screen's teardown
        // after a refusal. Any exception there fails the test.
        controller.pause().stop().destroy();
    }

    @Test
    @Config(instrumentedPackages = "process.scan_qr_camera_granted_late")
    public void theCameraGrantedOnceThePreviewShowsReadsACode() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQrActivity.class)
                .putExtra(Constant.ACTIVITY_TYPE, Constant.TYPE_FROM_ADVANCE_OPTION);
        ScanQrActivity activity = Robolectric.buildActivity(ScanQrActivity.class, intent).setup().get();
        // the preview surface comes up while Android still asks for the camera
        SurfaceView surfaceView = activity.findViewById(R.id.preview_view);
        activity.surfaceCreated(surfaceView.getHolder());
        // The answer arrives only after surfaceCreated, which covers the order where the surface
        // is ready first. The camera must be open after the grant alone.
        answerCameraRequest(activity, true);

        Field field = CameraManager.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        assertNotNull("the camera is not open", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(AppUser.qrFrame("server=127.0.0.1", size.width, size.height));
        // Same bounded poll as the first case: at most 100 rounds of 20 ms.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("server=127.0.0.1", shadowOf(activity).getResultIntent().getStringExtra(Constant.SCAN_RESULT));
    }

    /** The user answers the screen's camera request; Android hands the answer back as AppHost does. */
    private static void answerCameraRequest(Activity activity, boolean grant) {
        // Uses the activity's latest permission request, so the answer carries that request's code
        // and permission names back unchanged.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant is also recorded on the application, so a later permission check agrees with
        // the result array.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // The extras follow the platform's permission-result layout: the requested names, and one
        // result per name. Only one result is given, so the request must ask for a single
        // permission.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {
                        grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Activity.dispatchActivityResult routes a who-value starting with
        // "@android:requestPermissions:" to onRequestPermissionsResult instead of
        // onActivityResult, and RESULT_OK is the code the platform uses for it.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, answer);
        // Idling runs any work the screen posts in reaction to the answer, such as finishing or
        // opening the camera.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
