/*
 * Runs the login screen, where a user signs in either with a user name and password (mode 1) or
 * with a mobile number and verification code (mode 2). Typed input is pushed into the view model
 * as it changes and read back in onResume, so it survives a pause. All clicks go through one
 * listener; login, mode change and forgot-password first require a gateway server, chosen through
 * the area picker, and some actions first fetch a REST or register server through the view model.
 * Results return through the LoginModel.OnLoginListener callbacks, which hide the progress bar,
 * show a dialog or toast, and finish on success. Two countdown timers drive the get-code button
 * and the login lockout, and sticky EventBus messages can show a forced-logout dialog, start a
 * login or reload stored credentials.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ServerTools;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.bean.LoginActivityParams;
import com.belvalix.mobile.module.main.model.LoginModel;
import com.belvalix.mobile.module.main.viewmodel.LoginViewModel;

import com.github.mzule.activityrouter.annotation.Router;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implement page about user account login.
 *
 */
@Router("login")
public class LoginActivity extends BaseActivity<LoginViewModel> implements LoginModel.OnLoginListener {

    /**
     * Holds the user name in mode 1 and the mobile number in mode 2.
     */
    private EditText mEtUserName = null;

    /**
     * Holds the password in mode 1 and the verification code in mode 2; in mode 1 its end drawable
     * toggles visibility through PasswdTextListener.onTouch.
     */
    private EditText mEtPasswd = null;

    /**
     * Shows the name of the current area and opens the area picker.
     */
    private TextView mAdvance = null;

    /**
     * Its label always names the mode the user would switch to, not the current one.
     */
    private TextView mTvLoginMode = null;

    private TextView mForgetPwd = null;

    private TextView mLogin = null;

    /**
     * Disabled together with the login button while the login lockout runs.
     */
    private ImageView mLlScanQrCode = null;

    private ButtonClickListener mClickListener = null;

    private UserNameTextListener mUserNameTextListener = null;

    private PasswdTextListener mPasswdTextListener = null;

    /**
     * Shown before each login or server lookup request and hidden again by the result callbacks.
     */
    private ProgressBar mProgess = null;

    /**
     * Time of the last back press. Starting at 0 means the first press is always more than 2000 ms
     * later, so it only shows the toast.
     */
    private long mExitTime = 0;

    /**
     * True until the first counted change to the password text. That change re-sets the text and
     * moves the caret to the end, and a reveal tap made while this is still true clears the field.
     */
    private boolean mIsFirstInput = true;

    /**
     * While true, the password watcher swallows the next text change and only clears the flag, so
     * nothing is saved for that change.
     */
    private boolean mIsFirstEdit = true;

    private String mPasswd = null;

    /**
     * Index into both mAreaNameItems and mAreaIDItems, which are read in parallel.
     */
    private int mAreaPosition = 0;

    /**
     * The last entry does not select a server; picking it opens the advanced options page.
     */
    private String[] mAreaNameItems = null;

    private String[] mAreaIDItems = null;

    private boolean isFirstUpdate = true;

    // 1: user name and password, 2: mobile number and verification code
    private int mLoginMode = 1;

    /**
     * Mode 1 input type, kept so that returning from mode 2 restores whether the password was
     * shown or hidden.
     */
    private int mLoginWithUserNameInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

    private TextView mBtnGetCode = null;

    private AgreeTimer mAgreeTimer = null;

    private LoginTimer mLoginTimer = null;

    /**
     * Milliseconds left on the login lockout. It equals Constant.countTimes when no lockout is
     * running, which showLoginLimitCountDown relies on.
     */
    public long mCountTimer = Constant.countTimes;

    private ServerTools mServerTools = null;

    private CustomDialog mChooseAreaTipsDialog = null;

    private CustomDialog mForceLogoutDialog = null;

    /**
     * False between onStop and onResume; while false, a force-logout event is neither shown nor
     * removed from the sticky events.
     */
    private boolean mIsNeedShowForceLogout = true;

    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (null == view) {
                return;
            }

            int viewId = view.getId();
            // Clicks for which the inherited isFastClick reports true are dropped before dispatch.
            if (isFastClick(viewId)) {
                return;
            }
            if (viewId == R.id.main_bt_login_ok) {
                onLoginClick();
            } else if (viewId == R.id.main_tv_advance_option) {
                onAdvancedOptionsClick();
            } else if (viewId == R.id.main_tv_login_mode) {
                onLoginModeClick();
            } else if (viewId == R.id.main_tv_forget_passwd) {
                onForgetPasswordClick();
            } else if (viewId == R.id.iv_login_qrcode) {
                onScanQrClick();
            } else if (viewId == R.id.main_btn_get_code) {
                onGetVerCodeClick();
            }
        }
    }

    private class UserNameTextListener implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
            // Saves only when the removed and inserted lengths differ. Typing one character
            // (before 0, count 1) saves, but replacing a selected "a" with "b" (before 1, count 1)
            // does not.
            if (before != count) {
                saveUserName();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class PasswdTextListener implements TextWatcher, View.OnTouchListener {

        @Override
        public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
            if (null == mEtPasswd) {
                return;
            }

            // Swallows one change and clears the flag without saving it.
            if (mIsFirstEdit) {
                mIsFirstEdit = false;
                return;
            }

            if (before != count) {
                // setText inside onTextChanged re-enters this method. mIsFirstInput is cleared
                // first, so the nested call only saves. setText puts the caret at the start, so it
                // is moved back to the end.
                if (mIsFirstInput) {
                    mIsFirstInput = false;
                    mEtPasswd.setText(charsequence);
                    Editable etext = mEtPasswd.getText();
                    Selection.setSelection(etext, etext.length());
                }
                savePassword();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (null == mEtPasswd) {
                return false;
            }

            // Index 2 is the right-hand compound drawable, which is the end drawable in
            // left-to-right layouts. In mode 2 none is set, so touches pass through untouched.
            Drawable drawable = mEtPasswd.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            }

            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }

            // toggle password visibility when the end drawable is touched
            float clickdeltax = mEtPasswd.getWidth() - mEtPasswd.getPaddingRight() - drawable.getIntrinsicWidth();
            if (event.getX() > clickdeltax) {
                // Compares against the bare VISIBLE_PASSWORD value, which is exactly what the
                // reveal branch stores. The hidden state uses TYPE_CLASS_TEXT |
                // TYPE_TEXT_VARIATION_PASSWORD and never matches it.
                if (mEtPasswd.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {

                    mLoginWithUserNameInputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                    mEtPasswd.setInputType(mLoginWithUserNameInputType);
                    mEtPasswd.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_login_password, 0, R.mipmap.ic_login_password_show, 0);
                    // If the field has not had a counted change yet, revealing clears it instead
                    // of showing its text.
                    if (mIsFirstInput) {
                        mEtPasswd.setText("");
                    }
                } else {
                    mLoginWithUserNameInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    mEtPasswd.setInputType(mLoginWithUserNameInputType);
                    mEtPasswd.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_login_password, 0, R.mipmap.ic_login_password_hide, 0);
                }
                // Changing the input type can move the caret, so it is put back at the end in both
                // directions.
                Editable etext = mEtPasswd.getText();
                Selection.setSelection(etext, etext.length());
            }

            // Always returns false so the EditText still handles the touch itself, for focus and
            // caret placement.
            return false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags are reset before the listeners are attached, so the first password change
        // after creation is swallowed and the next one re-sets the text.
        mIsFirstInput = true;
        mIsFirstEdit = true;

        releaseWakeLock();
        // Views must be bound before initListener attaches to them. initData must run before
        // onResume, which reads the area arrays.
        initView();
        initData();
        initListener();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_activity_login;
    }

    @Override
    protected void deInitViewModel() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsNeedShowForceLogout = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelForceLogoutDialog();
        if (null != mAgreeTimer) {
            mAgreeTimer.cancel();
            mAgreeTimer = null;
        }
    }

    private int initView() {
        mEtUserName = (EditText) findViewById(R.id.main_et_username_login);
        mEtPasswd = (EditText) findViewById(R.id.main_et_password_login);
        mAdvance = (TextView) findViewById(R.id.main_tv_advance_option);
        mTvLoginMode = (TextView) findViewById(R.id.main_tv_login_mode);
        mForgetPwd = (TextView) findViewById(R.id.main_tv_forget_passwd);
        mLogin = (TextView) findViewById(R.id.main_bt_login_ok);
        mProgess = (ProgressBar) findViewById(R.id.main_pb_progress);
        mLlScanQrCode = (ImageView) findViewById(R.id.iv_login_qrcode);
        mBtnGetCode = (TextView) findViewById(R.id.main_btn_get_code);



        // On any missing view the activity finishes. onCreate does not read the result, and
        // initListener repeats the check before touching the views.
        if (null == mAdvance || null == mTvLoginMode
                || null == mForgetPwd ||
                null == mLogin || null == mEtPasswd || null == mEtUserName
                || null == mProgess || null == mLlScanQrCode || null == mBtnGetCode) {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }

        return 0;
    }

    private void initData() {
        mAreaNameItems = getResources().getStringArray(R.array.area_name);
        mAreaIDItems = getResources().getStringArray(R.array.area_id);
        mAreaPosition = 0;
        mServerTools = ServerTools.getInstance(this);

        // Only logs; later methods check the arrays for null themselves.
        if (null == mAreaNameItems || null == mAreaIDItems || null == mServerTools) {
            Log.e("init data failed");
        }
    }

    private int initListener() {
        if (null == mAdvance || null == mTvLoginMode
                || null == mForgetPwd ||
                null == mLogin ||
                null == mLlScanQrCode ||
                null == mBtnGetCode) {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }

        // Listeners are created once and reused. One PasswdTextListener instance acts as both text
        // watcher and touch listener for the password field.
        if (null == mClickListener) {
            mClickListener = new ButtonClickListener();
        }

        if (null == mUserNameTextListener) {
            mUserNameTextListener = new UserNameTextListener();
        }

        if (null == mPasswdTextListener) {
            mPasswdTextListener = new PasswdTextListener();
        }

        mAdvance.setOnClickListener(mClickListener);
        mTvLoginMode.setOnClickListener(mClickListener);
        mEtUserName.addTextChangedListener(mUserNameTextListener);
        mEtPasswd.addTextChangedListener(mPasswdTextListener);
        mEtPasswd.setOnTouchListener(mPasswdTextListener);
        mForgetPwd.setOnClickListener(mClickListener);
        mLogin.setOnClickListener(mClickListener);
        mLlScanQrCode.setOnClickListener(mClickListener);
        mBtnGetCode.setOnClickListener(mClickListener);

        return 0;
    }

    private int requestLogin() {
        if (null == mEtPasswd || null == mEtUserName || null == mProgess) {
            return -1;
        }

        // Both fields are trimmed. In mode 2 passwd carries the verification code and userName
        // carries the mobile number.
        LoginActivityParams loginActivityInfo = new LoginActivityParams();
        loginActivityInfo.passwd = mEtPasswd.getText().toString().trim();
        loginActivityInfo.userName = mEtUserName.getText().toString().trim();
        loginActivityInfo.loginMode = mLoginMode;

        // The name is checked before the password, so at most one dialog is shown per attempt,
        // with mode-specific wording.
        if (SystemTools.isEmpty(loginActivityInfo.userName)) {
            if (mLoginMode == 2) {
                showActivityDialog(0, getString(R.string.mobile_number_empty_tips));
            } else {
                showActivityDialog(0, getString(R.string.user_name_cannot_be_empty));
            }
            return -1;
        }

        if (SystemTools.isEmpty(loginActivityInfo.passwd)) {
            if (mLoginMode == 2) {
                showActivityDialog(0, getString(R.string.code_empty_tips));
            } else {
                showActivityDialog(0, getString(R.string.password_empty_tips));
            }
            return -1;
        }

        // The progress bar is shown before the asynchronous request and hidden by onSuccess or
        // onFailure.
        showProgress();
        mViewModel.requestLogin(loginActivityInfo, this);

        return 0;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    private void openAdvancedOptionsPage() {
        if (null == mViewModel) {
            return;
        }
        boolean result = mViewModel.openAdvancedOptionsPage();
        Log.i("openAdvancedOptionsPage result:" + result);
    }

    private void showForgetPasswdActivity() {
        if (null == mViewModel || null == mEtUserName) {
            return;
        }

        // The register server is requested first, and the page opens only on success. The user
        // name is read when the callback runs, not when the button was pressed.
        mViewModel.requestRegisterServer(new LoginModel.OnRequestServerListener() {
            @Override
            public void onSuccess() {
                openForgetPasswordPage();
            }

            @Override
            public void onFailure() {
                ToastTools.showTips(LoginActivity.this, R.string.net_err_msg, false);
            }
        });
    }

    private void openForgetPasswordPage() {
        if (null == mEtUserName || null == mViewModel) {
            return;
        }
        String userName = mEtUserName.getText().toString().trim();
        boolean result = mViewModel.openForgetPasswordPage(userName);
        Log.i("openForgetPasswordPage result:" + result);
    }

    private void showChangeLoginMode() {
        if (null == mViewModel || null == mServerTools) {
            return;
        }

        // A REST server is fetched first only when switching from mode 1 to mode 2 and the view
        // model asks for one. Switching back to mode 1 is immediate.
        if (mLoginMode == 1
                && mViewModel.isNeedGetRestServer()) {
            mViewModel.requestRestServer(new LoginModel.OnRequestServerListener() {
                @Override
                public void onSuccess() {
                    changeLoginMode();
                }

                @Override
                public void onFailure() {
                    ToastTools.showTips(LoginActivity.this, R.string.net_err_msg, false);
                }
            });
        } else {
            changeLoginMode();
        }
    }

    /**
     * Applies only the labels, visibility, hints and input type of a mode. Unlike changeLoginMode,
     * it leaves the text, the drawables, mLoginMode and the view model untouched.
     */
    private void resumeLoginMode(int loginMode) {
        if (null == mTvLoginMode || null == mForgetPwd ||
                null == mAdvance || null == mBtnGetCode ||
                null == mEtUserName || null == mEtPasswd) {
            return;
        }
        if (loginMode == 1) {
            mTvLoginMode.setText(R.string.login_with_verification_code);
            mForgetPwd.setVisibility(View.VISIBLE);
            mBtnGetCode.setVisibility(View.GONE);
            mEtUserName.setHint(R.string.user_name_hint_cn);
            mEtPasswd.setHint(R.string.password);
            mEtPasswd.setInputType(mLoginWithUserNameInputType);

        } else {
            mTvLoginMode.setText(R.string.login_with_username);
            mForgetPwd.setVisibility(View.INVISIBLE);
            mBtnGetCode.setVisibility(View.VISIBLE);
            mEtUserName.setHint(R.string.user_name_hint_code);
            mEtPasswd.setHint("");
            mEtPasswd.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
    }

    private void changeLoginMode() {
        if (null == mViewModel || null == mTvLoginMode || null == mForgetPwd
                || null == mAdvance || null == mBtnGetCode
                || null == mEtUserName || null == mEtPasswd) {
            Log.e("bad view");
            return;
        }

        // Flips between the two modes and clears the password field in both directions.
        if (mLoginMode == 1) {
            mLoginMode = 2;
            mTvLoginMode.setText(R.string.login_with_username);
            mForgetPwd.setVisibility(View.INVISIBLE);
            mBtnGetCode.setVisibility(View.VISIBLE);
            mEtUserName.setHint(R.string.user_name_hint_code);
            mEtPasswd.setHint("");
            mEtPasswd.setInputType(InputType.TYPE_CLASS_NUMBER);
            // At this point mLoginMode is already 2, so the watcher's savePassword call stores
            // nothing; the stored password is cleared explicitly on the next line.
            mEtPasswd.setText("");
            mViewModel.setPassword("");
            // No end drawable is set in mode 2, so the visibility toggle in onTouch does nothing
            // in that mode.
            mEtUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_login_mobile, 0, 0, 0);
            mEtPasswd.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_login_ver_code, 0, 0, 0);
        } else {
            mLoginMode = 1;
            mTvLoginMode.setText(R.string.login_with_verification_code);
            mForgetPwd.setVisibility(View.VISIBLE);
            mBtnGetCode.setVisibility(View.GONE);
            mEtUserName.setHint(R.string.user_name_hint_cn);
            mEtPasswd.setHint(R.string.password);
            mEtPasswd.setInputType(mLoginWithUserNameInputType);
            mEtPasswd.setText("");
            mEtUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_login_username, 0, 0, 0);
            mEtPasswd.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_login_password, 0, R.mipmap.ic_login_password_hide, 0);
        }

        // The new mode and an empty password are stored in the view model, so onResume later
        // restores this state.
        mViewModel.setLoginMode(mLoginMode);
        mViewModel.setPassword("");
    }

    private int showProgress() {
        if (null == mProgess) {
            return -1;
        }

        mProgess.setVisibility(View.VISIBLE);

        return 0;
    }

    private int hideProgress() {
        if (null == mProgess) {
            return -1;
        }

        mProgess.setVisibility(View.GONE);

        return 0;
    }

    /**
     * Called by the login model to start a lockout. It runs Constant.countTimes milliseconds with
     * one tick per second.
     */
    @Override
    public void onReCount() {
        mLoginTimer = new LoginTimer(Constant.countTimes, 1000L);
        mLoginTimer.start();
    }

    private void setLoginRecount(long countTimer) {
        if (null == mLogin || null == mLlScanQrCode) {
            return;
        }

        mLogin.setEnabled(false);
        mLlScanQrCode.setEnabled(false);
        // Each tick passes whole seconds, rounded down; 29500 ms left shows as " ( 29 ) " followed
        // by the login label.
        mLogin.setText(String.format(Locale.getDefault(), " ( %d ) %s", countTimer, getResources().getString(R.string.login)));
    }

    private void setLoginEnable() {
        if (null == mLogin || null == mLlScanQrCode || null == mViewModel) {
            return;
        }

        // Ending or cancelling a lockout also resets the failed-attempt count held in the view
        // model.
        mViewModel.resetFaliedCount();
        mLogin.setEnabled(true);
        mLlScanQrCode.setEnabled(true);
        mLogin.setText(getResources().getString(R.string.login));
    }

    private void updateChooseAreaButton(boolean isNeedSave) {
        if (null == mAdvance || null == mAreaNameItems || null == mViewModel) {
            Log.e("bad view");
            return;
        }

        // Callers must keep mAreaPosition within the array bounds. When isNeedSave is true, the
        // index is also stored in the view model for onResume.
        mAdvance.setText(mAreaNameItems[mAreaPosition]);
        if (isNeedSave) {
            mViewModel.setServerPosition(mAreaPosition);
        }
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before this screen subscribed is
     * still received.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent eventMessage) {
        if (eventMessage == null) {
            return -1;
        }

        int eventId = eventMessage.id;
        switch (eventId) {
            case MessageDefined.MSG_SERVICE_TO_VIEW_FORCE_LOGOUT:
                if (!mIsNeedShowForceLogout) {
                    return 0;
                }
                // arg1 equal to 1 selects the invalid-account text; any other value selects the
                // timed logout text. The sticky event is removed only after it has been shown.
                showForceLogoutDialog(eventMessage.arg1 == 1);
                EventBus.getDefault().removeStickyEvent(eventMessage);
                break;
            case MessageDefined.MSG_VIEW_TO_VIEW_CHARGE_SUCCESS_REQUEST_LOGIN:
                requestLogin();
                break;
            case MessageDefined.MSG_VIEW_TO_VIEW_REFRESH_USERNAME_AND_PASSWD:
                refreshUserNameAndPasswd();
                break;

            default:
                break;
        }

        return 0;
    }

    private boolean saveUserName() {
        if (null == mEtUserName || null == mViewModel) {
            return false;
        }

        String userName = mEtUserName.getText().toString();
        // Empty text is not stored, so clearing the field leaves the previously stored name in the
        // view model.
        if (SystemTools.isEmpty(userName)) {
            return false;
        }

        return mViewModel.setUserName(userName);
    }

    private boolean savePassword() {
        if (null == mEtPasswd || null == mViewModel) {
            return false;
        }

        String passwd = mEtPasswd.getText().toString();
        // A verification code typed in mode 2 is not kept as the saved password.
        if (mLoginMode != 1) {
            return false;
        }

        return mViewModel.setPassword(passwd);
    }

    private void refreshUserNameAndPasswd() {
        if (null == mViewModel || null == mEtUserName || null == mEtPasswd) {
            return;
        }

        String userName = mViewModel.getUserName();
        String password = mViewModel.getPassword();

        if (!SystemTools.isEmpty(userName)) {
            mEtUserName.setText(userName);
        }

        // Mode 1 is restored before the text is set, because changeLoginMode clears both the field
        // and the stored password. The local copy is then written back.
        if (!SystemTools.isEmpty(password)) {
            if (mLoginMode != 1) {
                changeLoginMode();
            }
            
            mEtPasswd.setText(password);
            // Set after setText, so the change made by that setText is still handled, and the next
            // change after it is swallowed.
            mIsFirstEdit = true;
        }

    }

    private void showChooseAreaTipsDialog() {
        // Any earlier tips dialog is cancelled, so only one is shown. Its single button is
        // labelled cancel and has no action.
        if (mChooseAreaTipsDialog != null) {
            mChooseAreaTipsDialog.cancel();
            mChooseAreaTipsDialog = null;
        }
        mChooseAreaTipsDialog = new CustomDialog(this);
        mChooseAreaTipsDialog.setMessage(R.string.choose_area_tips);
        mChooseAreaTipsDialog.setDialogType(0);
        mChooseAreaTipsDialog.setPositiveButton(R.string.cancel, null);
        mChooseAreaTipsDialog.show();
    }

    private void showChooseAreaDialog() {
        if (null == mAreaNameItems) {
            return;
        }

        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle(R.string.choose_area);
        customDialog.setSingleChoiceItems(mAreaNameItems,
                mAreaPosition,
                new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        // Rejects indices outside the array before they are used in both parallel
                        // arrays.
                        if (which > mAreaNameItems.length - 1 || which < 0) {
                            Log.e("invalid position");
                            return;
                        }

                        mAreaPosition = which;

                        // the last item opens the advanced options page
                        if (mAreaPosition == mAreaNameItems.length - 1) {
                            openAdvancedOptionsPage();
                            return;
                        }

                        // The button text and the saved position change only in onObtainSuccess,
                        // after the server for this area id has been obtained.
                        String areaId = mAreaIDItems[mAreaPosition];
                        if (!SystemTools.isEmpty(areaId)) {
                            showProgress();
                            mViewModel.obtainServer(areaId, LoginActivity.this);
                        }
                    }
                });
        customDialog.setNegativeButton(R.string.cancel, null);
        customDialog.show();
    }

    protected void showForceLogoutDialog(boolean isInvalidInformation) {
        // An earlier dialog is dismissed only if it is still showing; the field is replaced in
        // either case.
        if (mForceLogoutDialog != null && mForceLogoutDialog.isShowing()) {
            mForceLogoutDialog.dismiss();
            mForceLogoutDialog = null;
        }

        Log.e("showForceLogoutDialog isInvalidInformation->"+isInvalidInformation);
        // Uses the stored logout time. If none is stored, it falls back to the current time,
        // formatted as hour and minute followed by year, month and day.
        String time = SharedPreferencesTools.getString(
                this,
                "account_data",
                "logout_time", "");
        if (SystemTools.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm yyyy-MM-dd");
            time = sdf.format(new Date(System.currentTimeMillis()));
        }
        String tips;
        if (isInvalidInformation) {
            tips = getString(R.string.account_invalid_content);
        } else {
            // The time is substituted into the account_exit_content format string.
            tips = String.format(
                    this.getString(R.string.account_exit_content),
                    time);
        }
        mForceLogoutDialog = new CustomDialog(this);
        mForceLogoutDialog.setDialogType(0);
        mForceLogoutDialog.setTitle(com.belvalix.mobile.atalk.R.string.dialog_waring);
        mForceLogoutDialog.setMessage(tips);
        mForceLogoutDialog.setPositiveButton(com.belvalix.mobile.atalk.R.string.confirm, null);
        mForceLogoutDialog.show();
    }

    private void cancelForceLogoutDialog() {
        if (mForceLogoutDialog != null) {
            mForceLogoutDialog.dismiss();
            mForceLogoutDialog = null;
        }
    }

    @Override
    public void onSuccess(String tips) {
        // On success it shows a toast, hides the progress bar and closes the screen.
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
        hideProgress();
        finishActivity();
    }

    @Override
    public void onFailure(String tips) {
        // Empty tips skip the dialog, and the progress bar is still hidden.
        if (!TextUtils.isEmpty(tips)) {
            showActivityDialog(0, tips);
        }

        hideProgress();
    }

    @Override
    public void onObtainSuccess(String tips) {
        hideProgress();
        // Displays and stores the mAreaPosition chosen before the lookup was started.
        updateChooseAreaButton(true);
    }

    @Override
    public void onObtainFailure(String tips) {
        hideProgress();
    }

    @Override
    public void onGetVerCodeSuccess(String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
        // A successful request starts the 59-second cooldown on the get-code button.
        showTimeCount();
    }

    @Override
    public void onGetVerCodeFailure(String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
    }

    private void onLoginClick() {
        // Until a gateway server is obtained, a login tap only shows the choose-area tips dialog.
        if (mViewModel != null && !mViewModel.isGetGatewayServer()) {
            showChooseAreaTipsDialog();
        } else {
            requestLogin();
        }
    }

    private void onAdvancedOptionsClick() {
        showChooseAreaDialog();
    }

    private void onForgetPasswordClick() {
        if (mViewModel != null && !mViewModel.isGetGatewayServer()) {
            showChooseAreaTipsDialog();
        } else {
            showForgetPasswdActivity();
        }
    }

    private void onLoginModeClick() {
        if (mViewModel != null && !mViewModel.isGetGatewayServer()) {
            showChooseAreaTipsDialog();
        } else {
            showChangeLoginMode();
        }
    }

    private void onScanQrClick() {
        if (null == mViewModel) {
            return;
        }

        mViewModel.openScanQrCodePage();
    }

    private void onGetVerCodeClick() {
        if (null == mViewModel || null == mServerTools || null == mEtUserName) {
            return;
        }

        // An empty number is rejected before any server request is made.
        String account = mEtUserName.getText().toString().trim();
        if (SystemTools.isEmpty(account)) {
            showActivityDialog(0, getString(R.string.mobile_number_empty_tips));
            return;
        }


        // A REST server is fetched first only when ServerTools has none. getVerCode then reads the
        // field again, so edits made during the fetch are used.
        if (mServerTools.isRestServerEmpty()) {
            mViewModel.requestRestServer(new LoginModel.OnRequestServerListener() {
                @Override
                public void onSuccess() {
                    getVerCode();
                }

                @Override
                public void onFailure() {
                    ToastTools.showTips(LoginActivity.this, R.string.net_err_msg, false);
                }
            });
        } else {
            getVerCode();
        }
    }

    private void getVerCode() {
        if (null == mViewModel || null == mEtUserName) {
            Log.e("LoginActivity", "getVerCode failed");
            return;
        }

        String account = mEtUserName.getText().toString().trim();
        mViewModel.getVerCode(account, this);
    }

    private void showTimeCount() {
        // Example: the first tick at 58999 ms left shows 58 + 1 = 59. The button stays unclickable
        // until onFinish.
        mAgreeTimer = new AgreeTimer(59000L, 1000L);
        mAgreeTimer.start();
    }

    private void showLoginLimitCountDown() {
        // A value other than the full duration means a lockout was interrupted by onPause. The new
        // timer always runs the full Constant.countTimes.
        if (mCountTimer == Constant.countTimes) {
            return;
        }

        mLoginTimer = new LoginTimer(Constant.countTimes, 1000L);
        mLoginTimer.start();
    }

    private void destroyCountTimer() {
        if (null == mLoginTimer) {
            return;
        }

        // Cancelling re-enables login but leaves mCountTimer at its last tick value, so the next
        // onResume starts the lockout again.
        mLoginTimer.cancel();
        mLoginTimer = null;
        setLoginEnable();
    }

    private void initAreaByLanguage() {
        if (null == mViewModel || null == mAreaNameItems || null == mAreaIDItems) {
            Log.e("ServerTools is null");
            return;
        }

        // Runs only while the view model reports a first init. The flag is then cleared even when
        // the region index is out of range, so this runs once.
        if (mViewModel.isFirstInit()) {
            mAreaPosition = mServerTools.getSeverByRegion();
            if (mAreaPosition >= 0 && mAreaPosition < mAreaNameItems.length) {
                String areaId = mAreaIDItems[mAreaPosition];
                if (!SystemTools.isEmpty(areaId)) {
                    showProgress();
                    mViewModel.obtainServer(areaId, LoginActivity.this);
                }
            }
            mViewModel.setIsFirstInit(false);
        }
    }

    private void exit() {
        // Two back presses within 2000 ms leave the app. For example, a second press 1500 ms after
        // the first sends the user home and kills this process.
        if (System.currentTimeMillis() - mExitTime > 2000L) {
            ToastTools.showTips(this, getString(R.string.exit_after_press_again));
            mExitTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and never reaches the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * if the activity is shown, recover the saved input from the view model.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsNeedShowForceLogout = true;

        if (null == mViewModel) {
            return;
        }

        // Restarts an interrupted lockout before the fields are restored.
        showLoginLimitCountDown();

        // The stored mode is applied without clearing anything, and the stored name and password
        // are then written back into the fields.
        mLoginMode = mViewModel.getLoginMode();
        resumeLoginMode(mLoginMode);

        String userName = mViewModel.getUserName();
        String password = mViewModel.getPassword();

        if (!SystemTools.isEmpty(userName)) {
            mEtUserName.setText(userName);
        }

        if (!SystemTools.isEmpty(password)) {
            if (mLoginMode != 1) {
                changeLoginMode();
            }
            mEtPasswd.setText(password);
        }

        // A stored area index is used only when it lies within the area list.
        int area = mViewModel.getServerPosition();
        Log.i("area position is " + area);
        if (area >= 0 && area < mAreaNameItems.length) {
            mAreaPosition = area;
            updateChooseAreaButton(true);
        }

        if (null == mAreaNameItems || null == mAreaIDItems) {
            Log.e("init data failed");
        }

        // Runs last, so a first-run region lookup can still override the position restored above.
        initAreaByLanguage();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The login lockout timer is cancelled here and restarted by onResume through
        // showLoginLimitCountDown.
        destroyCountTimer();
    }

    /**
     * Counts down the cooldown on the get-code button, rendering the remaining seconds with the
     * get_code_count format.
     */
    private class AgreeTimer extends CountDownTimer {
        public AgreeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetCode.setClickable(false);
            String code = String.format(
                    getResources().getString(R.string.get_code_count),
                    "" + (millisUntilFinished / 1000L + 1L));
            mBtnGetCode.setText(code);
        }

        @Override
        public void onFinish() {
            mBtnGetCode.setText(getResources().getString(R.string.get_code));
            mBtnGetCode.setClickable(true);
        }
    }

    private class LoginTimer extends CountDownTimer {
        public LoginTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the remaining milliseconds so onResume can tell that the lockout did not
            // finish.
            mCountTimer = millisUntilFinished;
            setLoginRecount(millisUntilFinished / 1000L);
        }

        @Override
        public void onFinish() {
            setLoginEnable();
            // Resetting to the full value marks that no lockout is pending.
            mCountTimer = Constant.countTimes;
        }
    }

}
