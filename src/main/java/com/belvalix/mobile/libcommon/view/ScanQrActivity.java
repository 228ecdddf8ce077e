/*
 * Runs a camera screen that reads QR codes from the live preview or from a picked gallery image,
 * then hands the text back to the caller or uses it to log in. The camera opens only once two
 * things are ready: the camera permission (checkPermissions then initCameraManager) and a preview
 * surface (surfaceCreated). mHasSurface lets whichever comes second open the camera through
 * initCamera, which also builds the CaptureActivityHandler that calls back into handleDecode.
 * handleDecode gives feedback and passes the text to showScanResult, which either returns it
 * through setResult or decrypts and parses it into QrData for requestLogin. An unreadable code
 * schedules a camera restart through DelayControl; onPause and onDestroy cancel it and release the
 * handler and camera.
 */
package com.belvalix.mobile.libcommon.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.QrData;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.model.qrcode.ScanQrModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.viewmodel.ScanQrViewModel;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclient;
import com.belvalix.mobile.libcommon.zxing.camera.CameraManager;
import com.belvalix.mobile.libcommon.zxing.decode.CaptureActivityHandler;
import com.belvalix.mobile.libcommon.zxing.decode.InactivityTimer;
import com.belvalix.mobile.libcommon.zxing.view.ViewfinderView;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the router path scanQrCode; as the surface callback, the preview surface's
 * lifecycle decides when the camera can open.
 */
@Router("scanQrCode")
public class ScanQrActivity extends BaseActivity<ScanQrViewModel>
        implements SurfaceHolder.Callback{
    private ClickListener mClickListener                = null;
    /**
     * Built by initCamera only when null and cleared on pause and destroy, so each resume gets a
     * fresh decode handler while restarts reuse the live one.
     */
    private CaptureActivityHandler mHandler             = null;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; initSurfaceView and initCameraManager
     * read it to open the camera at once instead of waiting for a callback.
     */
    private boolean mHasSurface                         = false;
    /**
     * Like mCharacterSet, only ever null in this class; initSurfaceView resets both before they
     * reach the CaptureActivityHandler constructor.
     */
    private Vector<BarcodeFormat> mDecodeFormats        = null;
    private String mCharacterSet                        = null;
    private InactivityTimer mInactivityTimer            = null;
    private MediaPlayer mMediaPlayer                    = null;
    /**
     * Turned on at each resume and off again when the ringer is not in normal mode.
     */
    private boolean mPlayBeep                           = false;
    private static final float BEEP_VOLUME              = 1.0f;
    private boolean mVibrate                            = false;
    private static final long VIBRATE_DURATION          = 200L;
    private ViewfinderView mViewfinderView              = null;
    private SurfaceView mSurfaceView                    = null;
    private Dialog mConfigWaitDialog                    = null;
    private Toolbar mToolBar                            = null;
    private TextView mTvToolbar                         = null;
    private TextView mTvPicture                         = null;
    private TextView mTvTurnLight                       = null;
    /**
     * Torch state; the flashlight button's label is kept in step with it.
     */
    private boolean mIsOpen = false;
    private ProgressDialog mProgress                    = null;
    private Bitmap scanBitmap                           = null;
    /**
     * Matched in onActivityResult to recognise the gallery picker's reply.
     */
    private static int REQUEST_CODE_SCAN_GALLERY        = 100;

    private ProgressBar mProgessBar                     = null;

    //Caller type, decides how the scan result is used.
    private int mType = -1;
    /**
     * Owns the one-second delayed restart after an unreadable code; it must exist before onPause
     * runs, since onPause uses it without a null check.
     */
    private DelayControl mDelayControl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDelayControl = new DelayControl();

        // Each init step creates the shared listener on demand, so their order does not matter for
        // it.
        this.initListener();
        this.initView();
        this.initNavigationBar();
        // When the permission is already held, this sets up the camera manager synchronously
        // before onCreate returns.
        this.checkPermissions();

        // The default -1 matches neither caller type, so results then take the decrypt-and-login
        // path.
        mType = this.getIntent().getIntExtra(Constant.ACTIVITY_TYPE, -1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because onPause closed the camera driver; with a surface still
        // alive the camera reopens here, otherwise surfaceCreated reopens it.
        this.initSurfaceView();

        //Revert turn light button text and stop light.
        if (mIsOpen && mTvTurnLight != null && CameraManager.get() != null){
            mTvTurnLight.setText(R.string.turn_light_on);
            CameraManager.get().closeLight();
            mIsOpen = false;
        }
    }

    @Override
    protected void onDestroy() {

        if (mSurfaceView != null && mSurfaceView.getHolder() != null){
            // Unhooks the activity so later surface events cannot try to reopen the camera during
            // teardown.
            mSurfaceView.getHolder().removeCallback(this);
        }

        if (mInactivityTimer != null){
            mInactivityTimer.shutdown();
            mInactivityTimer = null;
        }

        if (mHandler != null){
            // The decode handler is stopped before the driver is closed, the same order onPause
            // uses.
            mHandler.quitSynchronously();
            mHandler = null;
        }

        // Null when the camera permission was refused and the manager was never set up.
        CameraManager manager = CameraManager.get();
        if (manager != null){
            manager.closeDriver();
        }

        super.onDestroy();
    }

    @Override
    protected void deInitViewModel() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan_qr;
    }

    protected void onPause() {
        super.onPause();
        // A restart still pending after an unreadable code would reopen the camera after the
        // pause; onResume opens it and scans again.
        mDelayControl.endDelayTimer();

        if (mHandler != null){
            mHandler.quitSynchronously();
            mHandler = null;
        }

        CameraManager manager = CameraManager.get();
        if (manager != null){
            manager.closeDriver();
        }
    }

    private void checkPermissions() {
        // If the permission is missing, the request is asynchronous and the camera manager is set
        // up only from the grant callback.
        if (!XXPermissions.isGrantedPermission(this, SystemDefined.PERMISSIONS_CAMERA)) {
            Log.e("Lack permissions");
            XXPermissions.with(this)
                    .permission(SystemDefined.PERMISSIONS_CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean isAllGranted) {
                            if (isAllGranted) {
                                Log.i("All permissions have been granted");
                                initCameraManager();
                            } else {
                                Log.e("Lack permissions");
                                // A partial grant is treated like a refusal and closes the screen.
                                finishActivity();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean isNeverAsk) {
                            Log.e("Lack permissions");
                            finishActivity();
                        }
                    });
        }else {
            Log.i("All permissions have been granted");
            this.initCameraManager();
        }
    }

    private int initListener() {
        if (mClickListener == null) {
            mClickListener = new ClickListener();
        }

        return 0;
    }

    private int initView() {
        mViewfinderView = ((ViewfinderView) this.findViewById(R.id.viewfinder_view));
        mSurfaceView = (SurfaceView) this.findViewById(R.id.preview_view);
        mTvTurnLight = (TextView) this.findViewById(R.id.tv_turn_light);
        mProgessBar = this.findViewById(R.id.scan_pb_progress);

        // A layout missing any required view closes the activity and reports -1.
        if (mViewfinderView == null || mSurfaceView == null || mTvTurnLight == null
                || mProgessBar == null) {
            Log.e("Bad layout! Create failed");
            this.finish();
            return -1;
        }

        if (mClickListener == null) {
            mClickListener = new ClickListener();
        }

        mTvTurnLight.setOnClickListener(mClickListener);

        return 0;
    }

    private int initNavigationBar() {
        if (mClickListener == null) {
            mClickListener = new ClickListener();
        }

        // The left and right images route their taps to ClickListener through the
        // iv_navigationbar_left and iv_navigationbar_right ids.
        NavigationBar navigationBar = this.findViewById(R.id.navigation_top);
        navigationBar
                .setTitle(R.string.scan_qr_code)
                .setBackground(R.drawable.bg_navigationbar)
                .setStatusBarPadding()
                .setLeftImage(R.mipmap.ic_activity_back)
                .setRightImage(R.mipmap.ic_album)
                .setOnNavigationBarClickListener(mClickListener);

        if (mToolBar == null || mTvToolbar == null || mTvPicture == null) {
            return -1;
        }

        mTvPicture.setOnClickListener(mClickListener);

        return 0;
    }

    private int initCameraManager() {
        // Must come before initCamera, which reaches the manager through CameraManager.get().
        CameraManager.init(getApplication());
        // Until this runs handleDecode sees a null timer and ignores results, so nothing is
        // decoded before the permission is granted.
        mInactivityTimer = new InactivityTimer(this);
        // A surface that came up while the permission was asked for gets no new surfaceCreated,
        // so the camera is opened on it here; otherwise surfaceCreated opens it.
        if (mHasSurface) {
            this.initCamera(mSurfaceView.getHolder());
        }

        return 0;
    }

    /**
     * Run by DelayHandler after an unreadable code: reopens the driver on the current surface and
     * restarts preview and decoding. Because initCamera only builds a handler when none exists,
     * the existing one is reused.
     */
    private int restartCamera() {
        mViewfinderView.setVisibility(View.VISIBLE);

        SurfaceView surfaceView = this.findViewById(R.id.preview_view);
        SurfaceHolder holder = surfaceView.getHolder();
        this.initCamera(holder);

        if (mHandler != null) {
            mHandler.restartPreviewAndDecode();
        }

        return 0;
    }

    /**
     * Returns -1 if the audio service is missing; in that case the beep and vibrate set-up below
     * is skipped.
     */
    private int initSurfaceView() {
        SurfaceView surfaceView = this.findViewById(R.id.preview_view);
        SurfaceHolder holder = surfaceView.getHolder();
        if(holder == null){
            return -1;
        }

        if (mHasSurface) {
            this.initCamera(holder);
        }else{
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }


        mDecodeFormats = null;
        mCharacterSet = null;
        mPlayBeep = true;
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager == null){
            return -1;
        }

        // Silent and vibrate ringer modes suppress the beep; vibration is still enabled.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }

        this.initBeepSound();

        mVibrate = true;

        return 0;
    }

    /**
     * The player is built once and kept across resumes, so later calls do nothing while it exists.
     */
    private void initBeepSound() {
        if (mPlayBeep && mMediaPlayer == null) {
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The completion listener rewinds the player so the next start plays the whole beep.
            mMediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.beep);
            try {
                mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                // With no player, playBeepSoundAndVibrate skips the sound and still vibrates.
                mMediaPlayer = null;
            }
        }
    }

    /**
     * Returns -1 without building a handler if the driver cannot open, for example when the
     * manager is not set up yet and get() yields null, which surfaces here as a RuntimeException.
     */
    private int initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return -1;
        } catch (RuntimeException e) {
            return -1;
        }

        if (mHandler == null) {
            mHandler = new CaptureActivityHandler(this, mDecodeFormats, mCharacterSet);
        }

        return 0;
    }

    public int showProgressBar() {
        if (mProgessBar == null) {
            return -1;
        }

        mProgessBar.setVisibility(View.VISIBLE);

        return 0;
    }

    /**
     * Same steps as restartCamera; called right away after a failed login rather than after a
     * delay.
     */
    public int restartScanQr() {
        mViewfinderView.setVisibility(View.VISIBLE);

        SurfaceView surfaceView = this.findViewById(R.id.preview_view);
        SurfaceHolder holder = surfaceView.getHolder();
        this.initCamera(holder);

        if (mHandler != null) {
            mHandler.restartPreviewAndDecode();
        }

        return 0;
    }

    public int hideProgressBar() {
        if (mProgessBar == null) {
            return -1;
        }

        mProgessBar.setVisibility(View.GONE);

        return 0;
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    /**
     * Returns the view model's status, or -1 when there is no view model.
     */
    private int requestLogin(QrData qrData) {
        if (mViewModel == null){
            return -1;
        }

        // On success the activity closes. On failure any message is shown and scanning restarts in
        // place, unless the activity is already finishing (the gallery path).
        return mViewModel.requestLogin(qrData, new ScanQrModel.OnLoginListener() {
            @Override
            public void onSuccess(String msg) {
                Toast.makeText(ScanQrActivity.this, msg, Toast.LENGTH_SHORT).show();
                hideProgressBar();
                finishActivity();
            }

            @Override
            public void onFailure(String msg) {

                if(!TextUtils.isEmpty(msg)) {

                    showActivityDialog(0, msg);
                }

                hideProgressBar();
                if (!isFinishing()) {
                    restartScanQr();
                }

            }
        });

    }

    /**
     * For the webview and advance option callers the raw text goes back unchanged, under a result
     * code that differs per caller, and the screen closes. Otherwise the text is decrypted with a
     * fixed key and parsed. Example: a code that parses to null shows a toast and hides the
     * progress bar, and the camera restarts about 1000 ms later.
     */
    private int showScanResult(String result) {
        if (mType == Constant.TYPE_FROM_WEBVIEW) {
            Intent intent = new Intent();
            intent.putExtra(Constant.SCAN_RESULT, result);
            setResult(Constant.SIGN_UP_SACN_RESULT_CODE, intent);
            ScanQrActivity.this.finish();
            return 0;
        }else if(mType == Constant.TYPE_FROM_ADVANCE_OPTION){
            Intent intent = new Intent();
            intent.putExtra(Constant.SCAN_RESULT, result);
            setResult(Constant.ADVANCE_OPTION_SACN_RESULT_CODE, intent);
            ScanQrActivity.this.finish();
            return 0;
        }


        //directly parse result.
        String  jsonStr = dclient.aesBase64Decrypt(result, "AES_KEY_PLACEHOLDER");
        if (mViewModel == null){
            return 0;
        }

        QrData qrData = mViewModel.parserJson(jsonStr);
        if (qrData != null){
            return requestLogin(qrData);
        }else{
            ToastTools.showTips(ScanQrActivity.this, R.string.qr_information_error, false);
            hideProgressBar();
            //try restart camera

            //Must pause a while.
            if (mDelayControl != null){
                mDelayControl.startDelayTimer();
            }

            // The -1 reaches handleDecode, which ignores it.
            return -1;
        }

    }

    /**
     * play beep sound and vibrate
     */
    private void playBeepSoundAndVibrate() {
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }

        if (mVibrate) {
            Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            // One pulse of VIBRATE_DURATION, 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * One instance serves both plain views and the navigation bar, and tells them apart by view
     * id.
     */
    private class ClickListener implements View.OnClickListener, NavigationBar.OnNavigationBarClickListener {

        @Override
        public void onClick(View view) {
            if (view == null) {
                return;
            }

            final int id = view.getId();
            // Repeated taps that BaseActivity's isFastClick reports for the same id are dropped.
            if (ScanQrActivity.this.isFastClick(id)) {
                return;
            }

            if (id == R.id.tv_turn_light){
                // Before the permission grant there is no camera manager, so the button does
                // nothing.
                if (mTvTurnLight == null || CameraManager.get() == null){
                    return;
                }
                if (!mIsOpen) {
                    mTvTurnLight.setText(R.string.turn_light_off);//turn off
                    CameraManager.get().openLight();
                    mIsOpen = true;
                } else {
                    mTvTurnLight.setText(R.string.turn_light_on);
                    CameraManager.get().closeLight();
                    mIsOpen = false;
                }
            }else if(id == R.id.iv_navigationbar_right) {
                //page jump
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                //select all picture
                intent.setType("image/*");
                // The picked image comes back in onActivityResult under REQUEST_CODE_SCAN_GALLERY.
                ScanQrActivity.this.startActivityForResult(intent, REQUEST_CODE_SCAN_GALLERY);
            }else if(id == R.id.iv_navigationbar_left){
                ScanQrActivity.this.finishActivity();
            } else {
                Log.e("Bad view id " + view.getId());
            }

        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second create event from opening the driver twice. If it fires before
        // the permission grant, initCamera fails and returns -1, and initCameraManager later sees
        // mHasSurface and opens the camera.
        if (!mHasSurface) {
            mHasSurface = true;
            this.initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The registered callback stays in place, so a recreated surface reaches surfaceCreated
        // again and reopens the camera.
        mHasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Returns -1 when the viewfinder view is absent.
     */
    public int drawViewfinder() {
        if (mViewfinderView == null){
            return -1;
        }

        mViewfinderView.drawViewfinder();

        return 0;
    }

    /**
     * Returns -1 when the timer is null (no permission yet) or there is no result. Otherwise it
     * shows progress, resets the inactivity timer, beeps and vibrates, then processes the text;
     * the result of showScanResult is discarded.
     */
    public int handleDecode(Result result, Bitmap bitmap) {
        if (mInactivityTimer == null || result == null){
            return -1;
        }

        this.showProgressBar();

        mInactivityTimer.onActivity();
        this.playBeepSoundAndVibrate();

        this.showScanResult(result.getText());

        return 0;
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Because onActivityResult runs on the main thread, runOnUiThread runs the body at once, so
     * the image is decoded before this method returns.
     */
    private void handleAlbumPic(final Intent data) {
        //Decode the QR code from the picture picked in the gallery.
        this.showProgressBar();

        ScanQrActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressBar();

                if (mViewModel == null) {
                    return;
                }
                // A null or empty result shows a toast and leaves the live scanner running.
                String result = mViewModel.scanningImage(data.getData());

                if (result == null || SystemTools.isEmpty(result)) {

                    ToastTools.showTips(ScanQrActivity.this, R.string.qr_information_error, false);
                    return;
                }

                if (mType == Constant.TYPE_FROM_WEBVIEW) {
                    Intent intent = new Intent();
                    intent.putExtra(Constant.SCAN_RESULT, result);
                    setResult(Constant.SIGN_UP_SACN_RESULT_CODE, intent);
                    ScanQrActivity.this.finish();
                    return;
                }else if(mType == Constant.TYPE_FROM_ADVANCE_OPTION){
                    Intent intent = new Intent();
                    intent.putExtra(Constant.SCAN_RESULT, result);
                    setResult(Constant.ADVANCE_OPTION_SACN_RESULT_CODE, intent);
                    ScanQrActivity.this.finish();
                    return;
                }

                String  jsonStr = dclient.aesBase64Decrypt(result, "AES_KEY_PLACEHOLDER");
                // A code that does not decrypt is reported as identification_failed rather than as
                // bad QR data.
                if (jsonStr == null){
                    ToastTools.showTips(ScanQrActivity.this, R.string.identification_failed, false);
                    return;
                }

                if (mViewModel != null){
                    QrData qrData = mViewModel.parserJson(jsonStr);
                    if (qrData == null){
                        ToastTools.showTips(ScanQrActivity.this, R.string.qr_information_error, false);
                        return;
                    }

                    requestLogin(qrData);
                }

                // Closing here right after requestLogin means its failure callback sees
                // isFinishing and does not restart the scanner.
                ScanQrActivity.this.finish();


            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //当返回调用后自动执行的方法，
        if (requestCode == REQUEST_CODE_SCAN_GALLERY && resultCode == RESULT_OK) {
            // A cancelled picker or any other request leaves the live scanner untouched.
            handleAlbumPic(data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent event){
        if (event == null){
            return -1;
        }

        if (event.id == MessageDefined.MSG_MODEL_TO_VIEW_FINISH_SCAN){

            // The cast assumes event.object is a String or null; any other type throws
            // ClassCastException.
            if (!TextUtils.isEmpty((String)event.object)){
                ToastTools.showTips(ScanQrActivity.this, (String)event.object);
            }

            //release camera resources.
            this.finish();
            MessageEvent returnFailed = new MessageEvent();
            returnFailed.id = MessageDefined.MSG_VIEW_TO_VIEW_REFRESH_USERNAME_AND_PASSWD;
            // Posted after finish is called, so other subscribers get the refresh message while
            // this screen is closing.
            EventBus.getDefault().post(returnFailed);

        }

        return 0;

    }

    /**
     * Turns a one-second delay into a camera restart on the main thread. The Handler is built in
     * onCreate, so it uses the main looper, and the posted runnable sends a message back to that
     * same handler.
     */
    public class DelayControl{
        private static final int MSG_START_RESTART_CAMERA = 0x1 << 0;
        private DelayHandler mDelayHandler = null;
        private Runnable delayRunnable     = new Runnable() {
            @Override
            public void run() {
                // The runnable only sends a message; the restart itself happens in handleMessage.
                mDelayHandler.obtainMessage(MSG_START_RESTART_CAMERA).sendToTarget();
            }
        };

        private DelayControl(){
            mDelayHandler = new DelayHandler();
        }

        public class DelayHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what){
                    case MSG_START_RESTART_CAMERA:
                        // Runs restartCamera, then clears any runnable posted while the restart
                        // ran, so one timer gives exactly one restart.
                        restartCamera();

                        endDelayTimer();
                        break;
                    default:
                        break;
                }
            }
        }

        private void startDelayTimer(){
            // Removing the pending runnable first merges quick failures: unreadable codes at 0 ms
            // and 400 ms give a single restart at 1400 ms.
            mDelayHandler.removeCallbacks(delayRunnable);
            mDelayHandler.postDelayed(delayRunnable, 1000);
        }

        private void endDelayTimer(){
            mDelayHandler.removeCallbacks(delayRunnable);
        }


    }
}
