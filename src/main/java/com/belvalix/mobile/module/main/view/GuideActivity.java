/*
 * Shows an introduction screen whose Next button gates progress on the runtime permissions in
 * SystemDefined.PERMISSIONS. When mPermissionsChecker reports any as lacking, they are requested.
 * The result callback re-runs the check, and once nothing is lacking, guideFinish stores the
 * authorized flag, opens the login page and finishes. A refused or interrupted request shows a
 * dialog. Its two buttons either leave for the home screen and kill the process, or open this
 * app's system settings page.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PermissionsChecker;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.viewmodel.GuideViewModel;
import com.github.mzule.activityrouter.annotation.Router;

@Router("guide")
public class GuideActivity extends BaseActivity<GuideViewModel> {

    /**
     * Created in initData before any click can reach checkPermissions, which uses it without a
     * null check.
     */
    private PermissionsChecker mPermissionsChecker = null;

    private TextView mTvNext = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initData()) {
            Log.e("initData failed");
            finish();
            return;
        }

        if (!initView()) {
            Log.e("initView failed");
            finish();
            return;
        }

        if (!initListener()) {
            Log.e("initListener failed");
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_activity_guide;
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     *  create the permission checker
     * @return  true, success
     * 			false, failed
     */
    private boolean initData() {
        mPermissionsChecker = new PermissionsChecker(this);

        return true;
    }

    /**
     *  init major view
     * @return  true, success
     * 			false, failed
     */
    private boolean initView() {

        mTvNext = findViewById(R.id.tv_guide_next);

        if (null == mTvNext) {
            Log.e("Bad layout! Create failed");
            return false;
        }

        return true;
    }

    /**
     *  init major event listener
     * @return  true, success
     * 			false, failed
     */
    private boolean initListener() {
        if (null == mTvNext) {
            Log.e("view is null");

            return false;
        }

        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (isFastClick(id)) {
                    return;
                }
                checkPermissions();
            }
        });
        return true;
    }


    /**
     * check permission
     */
    private void checkPermissions() {

        // Also re-entered from onRequestPermissionsResult, so a grant is confirmed against the
        // checker and not only against the callback.
        if (mPermissionsChecker.lacksPermissions(SystemDefined.PERMISSIONS)) {
            requestPermissions(SystemDefined.PERMISSIONS);
        } else {
            guideFinish();
        }
    }

    /**
     * request permission
     * @param permissions       permission
     */
    private void requestPermissions(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }

        // Request code 0 is the value onRequestPermissionsResult tests for.
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * save authorize and goto loginactivity
     */
    private void guideFinish() {
        if (mViewModel == null) {
            return;
        }

        boolean result;

        // Sets the same authorized flag as the authorize screen, but then opens the login page
        // instead of the policy page.
        mViewModel.setIsAuthorize(true);

        result = mViewModel.openLoginPage();
        Log.i("openLoginPage result:" + result);
        finishActivity();
    }

    /**
     * on handle request permission
     * @param requestCode   request code
     * @param permissions   permissions
     * @param grantResults  grant result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Any other request code also leads to the dialog.
        if (requestCode == 0 && hasAllPermissionsGranted(grantResults)) {
            checkPermissions();
        } else {
            showMissingPermissionDialog();
        }
    }

    /**
     * An empty array, which the platform delivers when a request is interrupted, counts as not
     * granted. Example: {GRANTED, DENIED} returns false at the second entry.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }

        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    /**
     *  permission is missing alert dialog
     * @return  0 successful, -1 failed
     */
    private int showMissingPermissionDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setDialogType(0);
        customDialog.setTitle(R.string.permission_help);
        customDialog.setMessage(R.string.permission_help_content);

        customDialog.setNegativeButton(R.string.dialog_exit, new CustomDialog.OnClickListener() {

            @Override
            public void onClick(CustomDialog customDialog, int which) {
                // Result code 1 is set before leaving. The process is then killed, so nothing
                // after killProcess runs.
                setResult(1);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // kill current process
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        customDialog.setPositiveButton(R.string.permission_settings, new CustomDialog.OnClickListener() {

            @Override
            public void onClick(CustomDialog customDialog, int which) {
                // Nothing in this class re-checks permissions after settings, so the user returns
                // and taps Next again.
                startAppSettings();
            }
        });
        customDialog.show();
        return 0;
    }
    /**
     *  start application settings activity
     * @return  0 successful, -1 failed
     */
    private int startAppSettings() {

        if (getPackageName() == null || getPackageName().equals("")) {
            return -1;
        }

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);

        return 0;
    }
}
