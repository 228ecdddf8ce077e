/*
 * Collects a name and code for a network video recorder and binds it through the view model,
 * prefilling the code from the launching intent and the name from DeviceTools. Save validates the
 * name, shows a loading dialog and calls bindDevice; success refreshes the NVR list, sends the
 * add-success notice and closes the screen. Errors map to toasts, a password dialog whose submit
 * goes through setDevicePassword, or a one-time SDK re-init request. After that request, event id
 * 127 arriving in onMessageEvent repeats the save with bWindow true. Leaving by key or back icon
 * always calls notifyH5BackRoot first.
 */
package com.belvalix.mobile.module.setting.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.DeviceTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.NVRDranonixDeviceAddViewModel;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @see BaseActivity
 * @see NVRDranonixDeviceAddViewModel
 * @description Dranonix device add
 */
public class NVRDranonixDeviceAddActivity extends BaseActivity<NVRDranonixDeviceAddViewModel> implements View.OnClickListener {

    private EditText mEtName, mEtCode;
    private Button mBtnSave;
    private NavigationBar mNavigationBar;
    /**
     * Set from the "deviceCode" intent extra; stays null when the extra is absent, which leaves
     * the code field empty.
     */
    private String mDeviceCode = null;
    /**
     * Kept so onDestroy can dismiss it and so showSetPasswordDialog can skip opening a second
     * copy.
     */
    private CustomDialog mSetPasswordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which copies mDeviceCode into the code field.
        getReceiveData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an open password dialog so it does not outlive the activity.
        cancelSetPasswordDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key code, not just back, before the default handling decides whether to
        // finish.
        notifyH5BackRoot();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isFastClick(v.getId())) {
            return;
        }
        if (id == R.id.btn_save) {
            // False marks a user-started save, so an SDK-not-initialised error may still post the
            // re-init request.
            onSaveClick(false);
        }
    }

    @Override
    protected void deInitViewModel() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nvr_dranonix_device_add;
    }

    private void getReceiveData() {
        mDeviceCode = getIntent().getStringExtra("deviceCode");
    }

    private void initView() {
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mBtnSave = (Button) findViewById(R.id.btn_save);
        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_top);

        // If any view is missing, setup stops here and the fields stay null; every later method
        // checks them before use.
        if (mEtName == null ||
                mEtCode == null ||
                mBtnSave == null ||
                mNavigationBar == null) {
            return;
        }

        mEtCode.setText(mDeviceCode);
        mEtName.setText(DeviceTools.getTinadyTypeName());

        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.add_device)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();

                        if (isFastClick(view.getId())) {
                            return;
                        }

                        if (id == R.id.iv_navigationbar_left) {
                            notifyH5BackRoot();
                            finish();
                        }
                    }
                });
    }

    private void initListener() {
        if (mBtnSave == null) {
            return;
        }
        mBtnSave.setOnClickListener(this);
    }

    private void showSetPasswordDialog() {
        // A dialog that is already on screen is left as is; otherwise a fresh one replaces the old
        // reference.
        if (mSetPasswordDialog != null && mSetPasswordDialog.isShowing()) {
            return;
        }

        mSetPasswordDialog = new CustomDialog(this);
        mSetPasswordDialog.setDialogType(2);
        mSetPasswordDialog.setTitle(R.string.device_password);
        mSetPasswordDialog.setInputTypePassword();
        mSetPasswordDialog.setNegativeButton(R.string.cancel, null);
        mSetPasswordDialog.setPositiveButton(R.string.submit, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int whichBtn) {
                if (dialog == null) {
                    return;
                }

                // An empty password only shows a toast and sends nothing to the device.
                String password = dialog.getInputText1();
                if (TextUtils.isEmpty(password)) {
                    showToast(R.string.please_enter_the_device_password);
                    return;
                }

                setDevicePassword(password);
            }
        });

        mSetPasswordDialog.show();
    }

    private void cancelSetPasswordDialog() {
        if (mSetPasswordDialog != null) {
            mSetPasswordDialog.dismiss();
            mSetPasswordDialog = null;
        }
    }

    private void onSaveClick(boolean bWindow) {
        // The code field is sent as typed, even when empty; only the name is validated.
        if (mViewModel == null || mEtName == null || mEtCode == null) {
            return;
        }

        String name = mEtName.getText().toString();
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.please_enter_the_device_name);
            return;
        }
        // Names of 1 to 32 characters pass; for example a 33-character name stops here with the
        // name_too_long toast and no loading dialog.
        if (name.length() > 32) {
            showToast(R.string.name_too_long);
            return;
        }

        showLoadDialog(R.string.loading);
        mViewModel.bindDevice(code, name, new OpenListener.AddDeviceListener() {
            @Override
            public void onSuccess(OpenHost openHost) {
                Log.i("DranonixLog", "Bind device success");
                cancelLoadDialog();
                mViewModel.requestNvrList();
                mViewModel.notifyDranonixDeviceAddSuccess();
                finishActivity();
            }

            @Override
            public void onError(ErrorMessage errorMessage, OpenHost openHost) {
                // The loading dialog is closed first on every error path, including the silent
                // return for a null error.
                cancelLoadDialog();

                if (errorMessage == null) {
                    return;
                }

                // Errors are matched by code, so any ErrorMessage carrying the same code takes the
                // same branch.
                if (errorMessage.getCode() == ErrorMessage.ErrorMessage_DeviceBindByOther.getCode()) {
                    showToast(R.string.the_device_has_been_added_by_another_user);
                } else if (errorMessage.getCode() == ErrorMessage.ErrorMessage_DeviceNotInWindow.getCode()) {
                    showToast(R.string.please_restart_the_device);
                } else if (errorMessage.getCode() == ErrorMessage.ErrorMessage_SDKIsNotInit.getCode()) {
                    // Ask for an SDK re-init once; the retry comes back through onMessageEvent
                    if (!bWindow) {
                        EventBus.getDefault().post(new MessageEvent(126, 2, 0, null));
                        // When bWindow is true this branch shows no toast and posts nothing, so a
                        // second SDK-not-initialised failure only reaches the log below.
                        Log.e("DranonixLog", "Again init sdk");
                    }
                } else if (errorMessage.getCode() == ErrorMessage.ErrorMessage_DeviceNeedCheckPwd.getCode()) {
                    showSetPasswordDialog();
                } else {
                    showToast(R.string.failed_to_add_device);
                }

                // Logged for every non-null error, whichever branch handled it.
                Log.e("DranonixLog", "Error message is code : " + errorMessage.getCode() + "  desc : " + errorMessage.getDes());
            }
        });
    }

    private void notifyH5BackRoot() {
        if (mViewModel == null) {
            return;
        }
        mViewModel.notifyH5BackRoot();
    }

    private void setDevicePassword(String password) {
        if (mEtCode == null) {
            return;
        }

        // Reads the code again at submit time, so an edit made after the first save is what gets
        // sent with the password.
        String deviceCode = mEtCode.getText().toString();
        showLoadDialog(R.string.loading);
        mViewModel.setDevicePassword(password, deviceCode, new OpenListener.AddDeviceListener() {
            @Override
            public void onSuccess(OpenHost openHost) {
                Log.i("DranonixLog", "Bind device success " + openHost.getStrId());
                cancelLoadDialog();
                showToast(R.string.submit_successfully);
                mViewModel.requestNvrList();
                mViewModel.notifyDranonixDeviceAddSuccess();
                finishActivity();
            }

            @Override
            public void onError(ErrorMessage errorMessage, OpenHost openHost) {
                cancelLoadDialog();

                // Compared by identity, not by code; on a wrong password the dialog reopens for
                // another try, and any other error only closes the loading dialog.
                if (errorMessage == ErrorMessage.ErrorMessage_DeviceCheckPwdError) {
                    showToast(R.string.invalid_device_password);
                    showSetPasswordDialog();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent event) {
        // Only id 127 acts here; passing true limits the SDK re-init request to one per user save.
        if (event.id == 127) {
            onSaveClick(true);
        }
        return 0;
    }

}
