/*
 * Export-log screen: it shows the current log level from the view model, lets the user pick a new
 * level in a single-choice dialog, saves that pick on demand, and uploads the log directory.
 * onCreate loads the level labels and the log directory before initView, which reads mLogLevel,
 * and initView runs before initListener, which binds the rows initView found. Picking in the
 * dialog only changes mLogLevelPosition and the label, and nothing is saved until the Save row is
 * tapped. Upload shows a loading dialog that handleUploadResult closes from the view model's
 * callback, and a successful first upload starts a second one.
 */
package com.belvalix.mobile.module.setting.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.params.ExportLogActivityParams;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PackageTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.ExportLogViewModel;
import com.github.mzule.activityrouter.annotation.Router;

@Router("exportlog")
public class ExportLogActivity extends BaseActivity<ExportLogViewModel> {
    private LinearLayout mLlSave = null;
    private LinearLayout mLlUpload = null;

    private TextView mTvLogLevel = null;

    private ClickListener mClickListener = null;

    private Context mContext = null;
    private final String mTag = ExportLogActivity.class.getName();

    private ExportLogActivityParams mExportLogParams = null;
    private String mDefaultLogDir = null;
    /**
     * Level labels from resources, listed in the dialog; the index of the chosen label, plus one,
     * is what onSave stores.
     */
    private String[] mLogLevel = null;

    /**
     * Index of the current level in mLogLevel; it stays 0 when the stored level matches no label.
     */
    private int mLogLevelPosition = 0;
    /**
     * Item tapped in the open dialog, -1 until a tap, so pressing OK without a tap keeps the
     * current level.
     */
    private int mTmpLogLevelPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogLevel = getResources().getStringArray(R.array.log_level);
        // Concatenation turns the File into its path string, or into the text "null" when
        // getExternalFilesDir returns null because shared storage is unavailable.
        mDefaultLogDir = getExternalFilesDir("log") + "";
        releaseWakeLock();
        initView();
        initListener();
        onDeviceInfoPrint();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void deInitViewModel() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_export_log;
    }

    /**
     * Returns -1 when the save or upload row was not found, and 0 otherwise; one ClickListener
     * serves all three rows and dispatches by view id.
     */
    private int initListener() {
        if (null == mLlSave || null == mLlUpload) {
            Log.e("bad view");
            return -1;
        }
        if (null == mClickListener) {
            mClickListener = new ClickListener();
        }
        mLlSave.setOnClickListener(mClickListener);
        mLlUpload.setOnClickListener(mClickListener);
        findViewById(R.id.ll_log_level).setOnClickListener(mClickListener);
        return 0;
    }

    private int initView() {
        mLlSave = findViewById(R.id.ll_save);
        mLlUpload = findViewById(R.id.ll_upload);
        mTvLogLevel = findViewById(R.id.tv_log_level_value);

        NavigationBar bar = findViewById(R.id.navigation_top);
        if ((null == mLlSave) || (null == mLlUpload) || (null == mTvLogLevel) || (null == bar)) {
            Log.e("Bad layout! Create failed");
            this.finish();
            return -1;
        }
        bar.setBackground(R.drawable.bg_navigationbar)
                .setStatusBarPadding()
                .setTitle(R.string.export)
                .setLeftImage(R.mipmap.ic_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {

                    @Override
                    public void onClick(View view) {
                        final int viewId = view.getId();
                        if (isFastClick(viewId)) {
                            return;
                        }

                        if (viewId == R.id.iv_navigationbar_left) {
                            finishActivity();
                        }
                    }
                });

        // Get the default log settings and update ui
        int logLevel = mViewModel.getLogLevel();
        Log.e("logLevel=" + logLevel);
        // The label shows the raw level number, while this loop maps it to a list index by string
        // comparison: if the level is 3 and mLogLevel holds "3" at index 2, mLogLevelPosition
        // becomes 2.
        for (int i = 0; i < mLogLevel.length; i++) {
            String l = mLogLevel[i];
            if (l.equals(String.valueOf(logLevel))) {
                mLogLevelPosition = i;
                break;
            }
        }
        mTvLogLevel.setText(String.valueOf(logLevel));
        return 0;
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (null == view) {
                return;
            }

            int viewId = view.getId();
            // Clicks for which isFastClick reports true are dropped before any dispatch.
            if (isFastClick(viewId)) {
                return;
            }

            if (viewId == R.id.ll_log_level) {
                showSelectLogLevelDialog();
            } else if (viewId == R.id.ll_save) {
                // onSave returns 0 on success; any other value, including -1 when there is no view
                // model, shows the failure toast.
                int r = onSave();
                ToastTools.showTips(
                        ExportLogActivity.this,
                        (0 == r) ? R.string.saving_succeeded : R.string.saving_failed,
                        (0 == r));
            } else if (viewId == R.id.ll_upload) {
                onUpload();
            } else {
                Log.e("Bad view id " + viewId);
            }
        }
    }

    private int onSave() {
        if (null == mViewModel) return -1;
        // Converts the zero-based list index to the stored level by adding one: position 2 saves
        // level 3.
        return mViewModel.saveLogLevel(mLogLevelPosition + 1);
    }

    private int onUpload() {
        if (null == mViewModel) return -1;

        // The loading dialog stays up until handleUploadResult cancels it from the upload
        // callback.
        showLoadDialog(R.string.upload);

        mViewModel.uploadLogToCloud(
                mDefaultLogDir,
                new CommonCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean ret) {
                        handleUploadResult(ret);
                        // The second upload runs only after the first reports success, so a failed
                        // log upload skips it.
                        if (ret) {
                            mViewModel.uploadXLogToCloud();
                        }
                    }
                });

        return 0;
    }

    private void onDeviceInfoPrint() {
        // Logs CPU ABI, vendor, model, firmware, SDK and app version once, when the screen is
        // created.
        Log.i(
                "CPU["
                        + SystemTools.getCpuAbi()
                        + "],Brand["
                        + SystemTools.getSDKVendor()
                        + "],Mode["
                        + SystemTools.getSDKModel()
                        + "],Version["
                        + SystemTools.getSDKFirmware()
                        + "],SDKVersion["
                        + SystemTools.getSDKVersion()
                        + "],APPVersion["
                        + PackageTools.getVersion(this)
                        + "]");
    }

    private void showSelectLogLevelDialog() {
        if (null == mTvLogLevel || null == mLogLevel) {
            return;
        }
        // Reset on every opening so a tap from an earlier dialog cannot be applied by this one.
        mTmpLogLevelPosition = -1;
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDialogType(4);
        dialog.setTitle(R.string.log_level);
        dialog.setSingleChoiceItems(
                mLogLevel,
                mLogLevelPosition,
                new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        mTmpLogLevelPosition = which;
                    }
                });
        dialog.setPositiveButton(
                R.string.dialog_ok,
                new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        // Only indexes 0 to 6 are applied; anything else, including -1 for no tap,
                        // leaves the label and the position unchanged.
                        if ((mTmpLogLevelPosition >= 0) && (mTmpLogLevelPosition < 7)) {
                            mTvLogLevel.setText(mLogLevel[mTmpLogLevelPosition]);
                            mLogLevelPosition = mTmpLogLevelPosition;
                        }
                    }
                });
        dialog.show();
    }

    public void handleUploadResult(boolean result) {
        Log.i("UploadLog", "hideUploadDialog result = " + result);
        // runOnUiThread moves the toast and the dialog dismissal onto the main thread, so the
        // upload callback may arrive on any thread.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        ToastTools.showTips(
                                ExportLogActivity.this,
                                result ? R.string.upload_success : R.string.upload_failed,
                                result);
                        cancelLoadDialog();
                    }
                });
    }
}
