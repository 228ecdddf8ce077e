/*
 * Drives a two-factor verification screen. It reads a temporary token from the launching intent
 * and asks the view model for a code; when the server answers with the success code, a 59-second
 * countdown runs on the get-code button. The typed code is then sent for verification. On success
 * the checkbox decides whether the returned id code is saved or the stored two-factor data is
 * removed, the login data is posted on EventBus and the activity finishes. A back-to-login dialog
 * appears after ten minutes, or once five wrong codes have been counted; onDestroy clears both.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.data.bean.LoginBean;
import com.belvalix.mobile.libcommon.data.http.bean.ApiResult;
import com.belvalix.mobile.libcommon.data.response.DataResult;
import com.belvalix.mobile.libcommon.defined.RequestCode;
import com.belvalix.mobile.libcommon.thread.ThreadExecutorFactory;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.viewmodel.TwoAuthorizationViewModel;

import org.greenrobot.eventbus.EventBus;

public class TwoAuthorizationActivity extends BaseActivity<TwoAuthorizationViewModel> implements
        View.OnClickListener, TextWatcher {
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000), the delay before the back-to-login
     * dialog is shown.
     */
    private static final int TEM_MINUTE = 10 * 60 * 1000;
    /**
     * Static, so the count survives across instances of this activity until onDestroy resets it;
     * only the CODE_1000100007 reply increments it.
     */
    private static int mErrorCount = 0;
    // Controls
    private NavigationBar mNavigationBar;
    private TextView mTvTopTips;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private TextView mTvControl;
    /**
     * Non-null only while a countdown runs, which lets showTimeCount avoid starting a second timer
     * on a repeated success.
     */
    private AgreeTimer mAgreeTimer = null;
    private CheckBox mCbCheck;
    private ProgressBar mPbProgress;

    // Dialog
    private CustomDialog mBackToLoginDialog;

    // Data
    /**
     * Handler
     */
    private Handler mLoginHandler;

    /**
     * 临时Token
     */
    private String mTempToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any request, since requestCode rejects an empty token with a toast
        // instead of calling the view model.
        getReceiveData();
        initData();
        initView();
        initListener();
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static counter gives the next instance of the screen a fresh five
        // attempts.
        mErrorCount = 0;
        // Removing the pending callbacks stops the ten-minute dialog from firing after the
        // activity is gone.
        cancelHandler();
        cancelShowBackToLoginDialog();
        cancelAgreeTimer();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_two_authorization;
    }

    private void getReceiveData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mTempToken = intent.getStringExtra("tempToken");
    }

    private void initView() {

        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mTvControl = findViewById(R.id.tv_control);
        mCbCheck = findViewById(R.id.cb_check);
        mNavigationBar = findViewById(R.id.navigation_top);
        mTvTopTips = findViewById(R.id.tv_top_tips);
        mPbProgress = findViewById(R.id.pb_progress);

        // If either view is missing, the navigation bar setup, unchecked box, disabled confirm
        // button and top tip are all skipped.
        if (mNavigationBar == null || mCbCheck == null) {
            return;
        }
        mNavigationBar.setStatusBarPadding()
                .setBackground(com.belvalix.mobile.atalk.R.drawable.bg_navigationbar)
                .setTitle(R.string.two_factor_authorization)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(v -> {
                    int id = v.getId();
                    if (isFastClick(id)) {
                        return;
                    }
                    if (id == R.id.iv_navigationbar_left) {
                        finish();
                    }
                });

        mCbCheck.setChecked(false);
        // The confirm button starts disabled; onTextChanged enables it as soon as the code field
        // holds text.
        setBottomControl(false);
        initTopTips();
    }

    private void initData() {
    }

    private void initListener() {
        if (mEtCode == null || mTvGetCode == null || mTvControl == null || mCbCheck == null) {
            return;
        }

        mEtCode.setOnClickListener(this);
        mEtCode.addTextChangedListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvControl.setOnClickListener(this);
        mCbCheck.setOnClickListener(this);
    }

    /**
     * Only swaps the checkbox background to match its checked state; the checked state itself is
     * read later in requestAuth.
     */
    private void handleCheck30() {
        if (mViewModel == null || mCbCheck == null) {
            return;
        }
        boolean isCheck = mCbCheck.isChecked();
        mCbCheck.setBackgroundResource(isCheck ? R.mipmap.ic_checkouted
                : R.mipmap.ic_checkout);
    }

    private void setBottomControl(boolean isEnable) {
        if (mTvControl == null) {
            return;
        }
        // Background, clickable and enabled are switched together so the button looks and behaves
        // the same way.
        mTvControl.setBackgroundResource(isEnable ? R.drawable.btn_confirm_selector
                : R.drawable.common_btn_cancel);
        mTvControl.setClickable(isEnable);
        mTvControl.setEnabled(isEnable);
    }

    /**
     * 初始提示
     */
    private void initTopTips() {
        if (mViewModel == null || mTvTopTips == null) {
            return;
        }

        String pmTwoFactorAuthAccount = mViewModel.getTwoAuthEmail();
        if (TextUtils.isEmpty(pmTwoFactorAuthAccount)) {
            // Fallback so the format string still receives an argument when the view model has no
            // address.
            pmTwoFactorAuthAccount = "XX@XX.com";
        }
        String tip = getResources().getString(R.string.click_obtain_code);
        tip = String.format(tip, pmTwoFactorAuthAccount);
        mTvTopTips.setText(tip);
    }

    /**
     * 显示进度条
     */
    private int showProgress() {
        // Returns -1 when the bar is missing and 0 otherwise; no caller here uses the value.
        if (mPbProgress == null) {
            return -1;
        }
        mPbProgress.setVisibility(View.VISIBLE);
        return 0;
    }

    private int hideProgress() {
        if (mPbProgress == null) {
            return -1;
        }
        mPbProgress.setVisibility(View.GONE);
        return 0;
    }

    private void showTimeCount() {
        if (mTvGetCode == null) {
            return;
        }
        // A timer already running is left alone rather than restarted.
        if (mAgreeTimer == null) {
            mAgreeTimer = new AgreeTimer(59000, 1000);
            mAgreeTimer.start();
        }
        // The button is made unclickable even when an existing timer is reused.
        mTvGetCode.setClickable(false);
    }

    /**
     * Called from AgreeTimer.onFinish: restores the label and clickability, then drops the timer
     * so the next successful request can start a new one.
     */
    private void resetAgreeTimer() {
        if (mTvGetCode == null) {
            return;
        }
        mTvGetCode.setText(getResources().getString(R.string.get_code));
        mTvGetCode.setClickable(true);
        cancelAgreeTimer();
    }

    private void cancelAgreeTimer() {
        if (mAgreeTimer != null) {
            mAgreeTimer.cancel();
            mAgreeTimer = null;
        }
    }

    private void requestCode() {
        // Without a view model or token, no request is made and the user only sees the
        // invalid-user toast.
        if (mViewModel == null || TextUtils.isEmpty(mTempToken)) {
            showToast(R.string.login_failed_with_invalid_user);
            return;
        }

        showProgress();
        mViewModel.requestCode(mTempToken, new DataResult.Result<ApiResult<String>>() {
            @Override
            public void onSuccess(ApiResult<String> result) {
                hideProgress();
                if (result == null) {
                    return;
                }
                String code = result.getCode();
                // Any reply code other than CODE_0000000000 counts as failure; the countdown
                // starts only on success, and a null result just hides the progress bar.
                if (!TextUtils.equals(code, RequestCode.CODE_0000000000.getCode())) {
                    showToast(R.string.failed_to_obtain);
                } else {
                    showTimeCount();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                hideProgress();
                showToast(R.string.failed_to_obtain);
                Log.e("LoginInfo", "Request error is " + error + "(" + statusCode + ")");
            }
        });
    }

    private void requestAuth() {
        if (mEtCode == null || mViewModel == null) {
            return;
        }
        // Checked before the field is read: after five counted rejections every confirm press only
        // shows the dialog and sends nothing.
        if (mErrorCount >= 5) {
            showBackToLoginDialog();
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            return;
        }

        mViewModel.requestPmVerifyCode(code, new DataResult.Result<ApiResult<LoginBean>>() {
            @Override
            public void onSuccess(ApiResult<LoginBean> result) {
                if (mViewModel == null || mCbCheck == null) {
                    return;
                }
                if (result == null) {
                    return;
                }
                String code = result.getCode();
                // On success a checked box stores the id code from the data, if present, while an
                // unchecked box removes the stored two-factor data; event 133 then carries the
                // LoginBean to subscribers before the activity closes.
                if (TextUtils.equals(code, RequestCode.CODE_0000000000.getCode())) {
                    if (mCbCheck.isChecked()) {
                        if (result.getData() != null) {
                            mViewModel.saveTwoAuthCode(result.getData().getPmTwoFactorAuthIdCode());
                        }
                    } else {
                        mViewModel.removeTwoAuth();
                    }

                    EventBus.getDefault().post(new MessageEvent(133, 0, 0, result.getData()));
                    finish();
                } else {
                    showToast(RequestCode.getMessageByCode(result.getCode()));
                    // Only this reply counts toward the limit; other error codes show their
                    // message without counting. Five such replies bring the count to 5, so the
                    // sixth press opens the dialog.
                    if (TextUtils.equals(code, RequestCode.CODE_1000100007.getCode())) {
                        mErrorCount++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                showCommonFail();
                Log.e("LoginInfo", "Request error is " + error + "(" + statusCode + ")");
            }
        });
    }

    /**
     * Shows the back-to-login dialog once the verification time has run out.
     */
    private void initHandler() {
        if (mLoginHandler == null) {
            mLoginHandler = new Handler();
        }
        // The background task only schedules the runnable. The Handler was created in onCreate on
        // the main thread, so the delayed runnable runs on the main looper, and runOnUiThread then
        // runs the dialog call directly.
        ThreadExecutorFactory.getInstance().forBackgroundTasks().execute(() -> {
            if (mLoginHandler != null) {
                mLoginHandler.postDelayed(() -> runOnUiThread(TwoAuthorizationActivity.this::showBackToLoginDialog), TEM_MINUTE);
            }
        });
    }

    private void showBackToLoginDialog() {
        // Built once and reused; the isShowing check keeps the timeout and the error limit from
        // opening the dialog twice.
        if (mBackToLoginDialog == null) {
            mBackToLoginDialog = new CustomDialog(this);
            mBackToLoginDialog.setDialogType(0);
            mBackToLoginDialog.setTitle(R.string.notice);
            mBackToLoginDialog.setMessage(R.string.invalid_identity);
        }
        if (mBackToLoginDialog.isShowing()) {
            return;
        }
        mBackToLoginDialog.setCanceledOnTouchOutside(false);
        // Pressing OK closes the activity, and touches outside the dialog cannot dismiss it.
        mBackToLoginDialog.setPositiveButton(R.string.dialog_ok, (dialog, which) -> finish());
        mBackToLoginDialog.show();
    }

    /**
     * 取消登录超时
     */
    private void cancelShowBackToLoginDialog() {
        // Closes any open dialog and clears the reference, so a later call would build a new one.
        if (mBackToLoginDialog != null) {
            mBackToLoginDialog.cancel();
            mBackToLoginDialog = null;
        }
    }

    private void cancelHandler() {

        if (mLoginHandler != null) {
            // A null token removes every callback and message queued on this handler.
            mLoginHandler.removeCallbacksAndMessages(null);
            mLoginHandler = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mEtCode == null) {
            return;
        }
        // Reads the whole field rather than the changed range, so clearing the text disables the
        // confirm button again.
        String code = mEtCode.getText().toString();

        boolean contentNotEmpty = !TextUtils.isEmpty(code);

        setBottomControl(contentNotEmpty);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks that isFastClick reports for this id are dropped, which applies to get-code,
        // confirm and the checkbox alike.
        if (isFastClick(id)) {
            return;
        }
        if (id == R.id.tv_get_code) {
            requestCode();
        } else if (id == R.id.tv_control) {
            requestAuth();
        } else if (id == R.id.cb_check) {
            handleCheck30();
        }
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * Runs for 59000 ms with one tick per 1000 ms, relabelling the get-code button each second.
     */
    private class AgreeTimer extends CountDownTimer {
        public AgreeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvGetCode == null) {
                return;
            }
            mTvGetCode.setClickable(false);
            // Adding 1 rounds the remaining seconds up: 58990 ms shows 59 and 990 ms shows 1, so
            // the label never reads 0 before onFinish.
            String showTime = "" + (millisUntilFinished / 1000 + 1);

            String btnText = getResources().getString(R.string.get_code_count);
            btnText = String.format(btnText, showTime);
            mTvGetCode.setText(btnText);
        }

        @Override
        public void onFinish() {
            // When the countdown ends the button becomes usable again with its original label.
            resetAgreeTimer();
        }
    }

    private void showCommonFail() {
        showToast(R.string.net_err_msg);
    }
}
