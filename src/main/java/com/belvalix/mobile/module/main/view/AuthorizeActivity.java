/*
 * Guides the user through granting background-related settings and then marks the app authorized.
 * Tapping Done runs authorizeFinish, which first asks to ignore battery optimization and then asks
 * for overlay permission. Two flags limit each request to once per activity instance. Each
 * settings screen is opened for a result, and onActivityResult re-enters authorizeFinish, which
 * re-checks the real state. Once each step is either satisfied or already asked, the view model
 * stores the authorized flag, the policy page opens and the activity finishes. The two other
 * buttons only delegate to the view model.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.StatusBarUtil;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.VersionCheckTools;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.viewmodel.AuthorizeViewModel;
import com.github.mzule.activityrouter.annotation.Router;

@Router("authorize")
public class AuthorizeActivity extends BaseActivity<AuthorizeViewModel> implements View.OnClickListener {

    /**
     * Request codes routed back through onActivityResult; both lead to the same re-check.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 10;
    private static final int REQUEST_IGNORE_BATTERY_CODE = 11;

    private TextView mTvDone = null;
    private TextView mBtnGoAutoStart = null;
    private TextView mBtnGoOther = null;

    /**
     * Each flag is set before its request starts. Re-entry from onActivityResult or from a direct
     * fallback call therefore skips a step already asked and cannot loop. These are plain instance
     * fields, so they start false in every new instance.
     */
    private boolean mHasRequestAlertWindow = false;
    private boolean mHasRequestIgnoreBatteryOption = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        // When the launch intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT set, this instance finishes at
        // once without binding any view.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();

            return;
        }

        // Here the boolean results stop the sequence: any failed step finishes the activity.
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
        return R.layout.main_activity_authorize;
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     *  check that the intent exists
     * @return  true, success
     * 			false, failed
     */
    private boolean initData() {
        if (getIntent() == null) {
            Log.e("intent is null");
            return false;
        }

        return true;
    }

    /**
     *  init major view
     * @return  true, success
     * 			false, failed
     */
    private boolean initView() {

        mTvDone = findViewById(R.id.tv_authorize_done);
        mBtnGoAutoStart = findViewById(R.id.btn_authorize_go_autostart);
        mBtnGoOther = findViewById(R.id.btn_authorize_go_other);

        if (null == mTvDone || null == mBtnGoAutoStart || null == mBtnGoOther) {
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
        if (null == mTvDone || null == mBtnGoAutoStart || null == mBtnGoOther) {
            Log.e("view is null");

            return false;
        }

        mTvDone.setOnClickListener(this);
        mBtnGoAutoStart.setOnClickListener(this);
        mBtnGoOther.setOnClickListener(this);

        return true;
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }

        int id = v.getId();
        if (isFastClick(id)) {
            return;
        }

        if (id == R.id.tv_authorize_done) {
            authorizeFinish();
        } else if (id == R.id.btn_authorize_go_autostart) {
            if (mViewModel == null) {
                Log.e("mViewModel is null, onClick failed!");

                return;
            }

            mViewModel.goToAutoStartPage();
        } else if (id == R.id.btn_authorize_go_other) {
            if (mViewModel == null) {
                Log.e("mViewModel is null, onClick failed!");

                return;
            }

            mViewModel.goToAppPermissionPage();
        }
    }

    /**
     * Example: battery optimization is active and there is no overlay permission. The first Done
     * tap sets the battery flag and opens its settings screen. On return, the battery check may
     * still fail, but the flag skips it; the overlay flag is then set and the overlay settings
     * open. On that return both flags are set, so authorization is stored and the policy page
     * opens.
     */
    private void authorizeFinish() {
        if (mViewModel == null) {
            return;
        }

        boolean result;

        // request ignore battery option
        result = SystemTools.isIgnoreBatteryOption(this);
        Log.e("isIgnoreBatteryOption = " + result);
        if (!result && !mHasRequestIgnoreBatteryOption) {
            mHasRequestIgnoreBatteryOption = true;
            requestIgnoreBatteryOption();
            return;
        }

        // request system alert window permission
        result = SystemTools.isAlertWindowPermission(this);
        Log.e("isAlertWindowPermission = " + result);
        if (!result && !mHasRequestAlertWindow) {
            mHasRequestAlertWindow = true;
            requestAlertWindowPermission();
            return;
        }

        // Stored even when the user refused a request, because each flag only records that the
        // request was made.
        mViewModel.setIsAuthorize(true);

        result = mViewModel.openPolicyPage();
        Log.i("openPolicyPage result:" + result);
        finishActivity();
    }

    /**
     * Request to ignore battery optimization
     */
    private void requestIgnoreBatteryOption() {
        // Below API 23 the sequence continues directly. The caller has already set the battery
        // flag, so this nested call moves on to the overlay step.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_IGNORE_BATTERY_CODE);
        } else {
            authorizeFinish();
        }
    }

    /**
     * on handle activity result
     * @param requestCode   request code
     * @param resultCode    result code
     * @param data          result data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("onActivityResult requestCode = " + requestCode + ",resultCode = " +
                resultCode + ",resultCode = " + resultCode);

        // resultCode is ignored; authorizeFinish decides from the current system state and the two
        // flags.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            authorizeFinish();
        } else if (requestCode == REQUEST_IGNORE_BATTERY_CODE) {
            authorizeFinish();
        }
    }

    private void requestAlertWindowPermission() {

        // MI ROM permission
        if (VersionCheckTools.checkIsMiuiRom()) {
            if (VersionCheckTools.getMiuiVersion() < 9) {
                if (!VersionCheckTools.applyMiuiPermission(this)) {
                    authorizeFinish();
                }

                return;
            }
        }

        // On API 23 and up, the overlay settings page for this package opens for a result; older
        // versions continue directly.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
        } else {
            authorizeFinish();
        }
    }
}
