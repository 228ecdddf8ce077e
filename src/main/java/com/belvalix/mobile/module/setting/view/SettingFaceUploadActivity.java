/*
 * Shows a picked face photo and lets the user upload or discard it. The photo file comes from the
 * intent extra "localImgFile". With no file there, the screen goes straight to its completed
 * state. Confirming uploads the file through the view model. A result of 0 shows the completion
 * panel and starts a timer that, after mHideDelayTimeMs, closes the page and opens the main page.
 * mIsComplete decides whether the back button and the back key only close the page or also open
 * the main page. onDestroy cancels any pending timer.
 */
package com.belvalix.mobile.module.setting.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.callback.UploadCallBack;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.SettingFaceUploadViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class SettingFaceUploadActivity extends BaseActivity<SettingFaceUploadViewModel> implements View.OnClickListener {
    private NavigationBar mNavigationBar;

    RelativeLayout mRlUploadComplete = null;
    ImageView mIvFaceUpload = null;
    TextView mTvConfirm = null;
    TextView mTvDiscard = null;
    private File mFile = null;
    /**
     * Set once the upload succeeds or when no file was given; it is never cleared.
     */
    private boolean mIsComplete = false;

    private HideControl mHideControl = null;// closes the page after upload completes
    /**
     * Milliseconds, so the page closes two seconds after success.
     */
    private int mHideDelayTimeMs = 2000;// delay before closing the page

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_face_upload;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the pending close so it cannot run after the activity is destroyed.
        if (mHideControl != null) {
            mHideControl.endHideTimer();
            mHideControl = null;
        }
    }

    private void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mNavigationBar.setStatusBarPadding().setBackground(R.drawable.bg_navigationbar).setTitle(R.string.face_recognition).setLeftImage(R.drawable.btn_activity_back).setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
            public void onClick(View view) {
                int i = view.getId();
                if (isFastClick(i)) {
                    return;
                }
                if (i == R.id.iv_navigationbar_left) {
                    if (mIsComplete) {
                        finishAndOpenMain();
                    } else {
                        finishActivity();
                    }
                }
            }
        });

        mRlUploadComplete = findViewById(R.id.rl_face_upload_complete);
        mIvFaceUpload = findViewById(R.id.iv_face_upload);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvDiscard = findViewById(R.id.tv_discard);

        if (mTvConfirm == null || mTvDiscard == null || mIvFaceUpload == null || mRlUploadComplete == null) {
            Log.e("Bad layout! Create failed");
            finish();
        }

        mTvConfirm.setOnClickListener(this);
        mTvDiscard.setOnClickListener(this);

        setPicture();
    }


    private void setPicture() {
        if (mRlUploadComplete == null) {
            return;
        }

        // Keeps any file already held when the intent has no usable extra.
        if (getIntent() != null && getIntent().getExtras() != null) {
            File file = (File) getIntent().getExtras().get("localImgFile");
            if (file != null) {
                mFile = file;
            }
        }

        if (mFile != null) {
            // Clears the view and skips both caches, so a file reused at the same path still shows
            // its current contents.
            Glide.with(this).clear(mIvFaceUpload);
            Glide.with(this).load(mFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvFaceUpload);
        } else {
            handleUploadSuccess();
        }
    }

    private void handleUploadSuccess() {
        if (mRlUploadComplete == null) {
            return;
        }

        mIsComplete = true;
        mRlUploadComplete.setVisibility(View.VISIBLE);
        // The timer object is reused; startHideTimer removes a pending run first, so a second
        // success restarts the full delay.
        if (mHideControl == null) {
            mHideControl = new HideControl();
        }
        mHideControl.startHideTimer();
    }

    private void onConfirmClick() {
        if (mViewModel == null || mFile == null || mRlUploadComplete == null) {
            return;
        }

        showLoadDialog(R.string.upload);
        mViewModel.uploadFacialData(mFile, new UploadCallBack() {
            @Override
            public void onResult(int result, String errStr) {
                cancelLoadDialog();
                // Only 0 means success; any other code shows a toast asking for a clearer photo
                // and leaves the page open.
                if (0 == result) {
                    handleUploadSuccess();
                } else {
                    ToastTools.showTips(SettingFaceUploadActivity.this, R.string.please_upload_a_clear_photo, false);
                }
            }
        });
    }

    private void onDiscardClick() {
        finishActivity();
    }

    private void finishAndOpenMain() {
        finishActivity();
        if (mViewModel != null) {
            mViewModel.openMainPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the base handling never runs for it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mIsComplete) {
                finishAndOpenMain();
            } else {
                finishActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (isFastClick(i)) {
            return;
        }

        if (i == R.id.tv_discard) {
            onDiscardClick();
        } else if (i == R.id.tv_confirm) {
            onConfirmClick();
        }
    }

    @Override
    protected void deInitViewModel() {

    }

    public class HideControl {

        private static final int MSG_CLOSE_PAGE = 1;
        private HideHandler mHideHandler = new HideHandler();
        private Runnable hideRunable = new Runnable() {
            @Override
            public void run() {
                // Sends a message to the same handler, so the page is closed in handleMessage
                // rather than in the runnable.
                mHideHandler.obtainMessage(MSG_CLOSE_PAGE).sendToTarget();
            }
        };

        private HideControl() {
        }

        private void startHideTimer() {
            mHideHandler.removeCallbacks(hideRunable);
            mHideHandler.postDelayed(hideRunable, mHideDelayTimeMs);
        }

        private void endHideTimer() {
            mHideHandler.removeCallbacks(hideRunable);
        }

        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only MSG_CLOSE_PAGE is acted on; it finishes the page and opens the main page.
                if (msg.what == MSG_CLOSE_PAGE) {
                    finishAndOpenMain();
                }
            }
        }
    }
}
