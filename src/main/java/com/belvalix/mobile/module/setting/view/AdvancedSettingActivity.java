/*
 * Runs the advanced settings screen: a cache size line with a clear action, video quality
 * diagnosis and echo cancellation toggles, and an export-log entry. onCreate finds the views,
 * attaches one shared listener, then loads the current values from the view model. Toggle changes
 * are written back to the view model at once. Clearing the cache goes through a confirm dialog
 * that calls mViewModel.cacheClear. The finish arrives as a MessageEvent on the main thread, which
 * shows a success or failure tip and redraws the size text.
 */
package com.belvalix.mobile.module.setting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.AdvancedSettingViewModel;

import com.github.mzule.activityrouter.annotation.Router;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Advanced Setting
 */

@Router("advancedsetting")
public class AdvancedSettingActivity extends BaseActivity<AdvancedSettingViewModel> {

    /**
     * These views are filled by initView and stay null until then.
     */
    private LinearLayout mLlCacheClear = null;
    private TextView mTvCacheClearContent = null;
    private ToggleButton mTbVideoDiagnosis = null;
    private ToggleButton mTbAEC = null;
    private LinearLayout mLlExportLog = null;
    /**
     * At most one confirm dialog is held. showCacheClearDialog replaces any earlier one, and
     * onDestroy dismisses it.
     */
    private CustomDialog mCacheClearDialog = null;
    private int mCacheClearResult = -1;
    private ClickListener mClickListener = null;
    private NavigationBar mNavigationBar;

    /**
     * Returns -1 without a view model, because the OK button would call it. An earlier dialog is
     * dismissed first so repeated taps do not stack dialogs. The cancel button has no callback. OK
     * calls cacheClear, and its result comes back later through onMessageEvent.
     */
    public int showCacheClearDialog() {
        if (null == mViewModel) {
            return -1;
        }
        if (null != mCacheClearDialog) {
            mCacheClearDialog.dismiss();
            mCacheClearDialog = null;
        }
        mCacheClearDialog = new CustomDialog(this);
        mCacheClearDialog.setDialogType(0);
        mCacheClearDialog.setMessage(R.string.cache_clear_tips);
        mCacheClearDialog.setNegativeButton(R.string.cancel, null);
        mCacheClearDialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                mViewModel.cacheClear();
            }
        });
        mCacheClearDialog.show();
        return 0;
    }

    /**
     * A result of 1 shows the success tip and any other value shows the failure tip: event arg1 =
     * 1 gives success, 0 gives failure. The size text is then refreshed either way. It returns -1
     * only when mResources is null.
     */
    public int updataCacheClearView(int result) {
        if (null == mResources) {
            return -1;
        }
        if (1 == result) {
            ToastTools.showTips(this, mResources.getString(R.string.cache_clear_success), true);
        } else {
            ToastTools.showTips(this, mResources.getString(R.string.cache_clear_fail), false);
        }
        refreshCacheClearView();
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_advanced;
    }

    @Override
    protected void deInitViewModel() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (null != mCacheClearDialog) {
            mCacheClearDialog.dismiss();
            mCacheClearDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before listeners are attached. refreshView runs last, so the
        // toggles are set after their listener is in place.
        initView();
        initButtonListener();
        refreshView();
    }

    private int initView() {
        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_top);
        // The back icon finishes the screen. isFastClick drops repeated taps on the same id.
        mNavigationBar.setStatusBarPadding().setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.advanced_settings).setLeftImage(R.drawable.btn_activity_back).
                setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        int vId = view.getId();
                        if (isFastClick(vId)) {
                            return;
                        }
                        if (vId == R.id.iv_navigationbar_left) {
                            finish();
                        }
                    }
                });
        mLlCacheClear = (LinearLayout) findViewById(R.id.ll_cache_clear);
        mTvCacheClearContent = (TextView) findViewById(R.id.tv_cache_clear_content);

        mTbVideoDiagnosis = (ToggleButton) findViewById(R.id.tbtn_video_quality_diagnosis);
        mTbAEC = (ToggleButton) findViewById(R.id.tbtn_acoustic_echo_cancellation);
        mLlExportLog = (LinearLayout) findViewById(R.id.ll_export_log);

        // If any view is missing, the error is logged, the screen finishes and -1 is returned.
        if (null == mLlCacheClear || null == mTvCacheClearContent || null == mLlExportLog || null == mTbVideoDiagnosis || null == mTbAEC) {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }

        return 0;
    }

    private int initButtonListener() {
        if (null == mLlCacheClear) {
            return -1;
        }
        if (null == mClickListener) {
            mClickListener = new ClickListener();
        }
        // One ClickListener object serves both the row clicks and the toggle changes.
        mLlCacheClear.setOnClickListener(mClickListener);

        mTbVideoDiagnosis.setOnCheckedChangeListener(mClickListener);
        mTbAEC.setOnCheckedChangeListener(mClickListener);

        mLlExportLog.setOnClickListener(mClickListener);

        return 0;
    }

    private void refreshView() {
        refreshCacheClearView();
        refreshVideoDiagnosisView();
        refreshAECView();
    }

    /**
     * Returns -1 and logs if the text view or view model is missing. Otherwise it returns 0.
     */
    private int refreshCacheClearView() {
        if (null == mTvCacheClearContent || null == mViewModel) {
            Log.e("params is null ,refreshCacheClearView failed");
            return -1;
        }

        // The format string comes from the com.belvalix.mobile.atalk R class, not this module's.
        // Its placeholder receives the total cache size reported by the view model.
        String content =
                String.format(getResources().getString(com.belvalix.mobile.atalk.R.string.cache_clear_content),
                        mViewModel.getTotalCacheSize());
        mTvCacheClearContent.setText(content);
        return 0;
    }

    private void refreshVideoDiagnosisView() {
        if (null != mTbVideoDiagnosis && null != mViewModel) {
            // The listener is already attached, so when the stored value differs from the layout's
            // state, setChecked fires onCheckedChanged and writes the same value back to the view
            // model.
            mTbVideoDiagnosis.setChecked(mViewModel.getIsVideoDignosis());
        }
    }

    private void refreshAECView() {
        if (null != mTbAEC && null != mViewModel) {
            mTbAEC.setChecked(mViewModel.getIsAECMode());
        }

    }

    /**
     * Only the cache-clear finished message is handled, and its arg1 is passed on as the result. A
     * null event returns -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public int onMessageEvent(MessageEvent event) {
        if (event == null) {
            return -1;
        }
        if (event.id == MessageDefined.MSG_MODEL_TO_VIEW_CACHE_CLEAR_FINISHED_ADVANCED_SETTING) {
            updataCacheClearView(event.arg1);
        }
        return 0;
    }

    private class ClickListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        @Override
        public void onClick(View view) {
            int vId = view.getId();
            // Only clicks are filtered for fast repeats. Toggle changes go through unfiltered.
            if (isFastClick(vId)) {
                return;
            }
            if (vId == R.id.ll_cache_clear) {
                showCacheClearDialog();
            } else if (vId == R.id.ll_export_log) {
                if (null != mViewModel) {
                    // A false return from openExportLogPage is only logged, and the user sees
                    // nothing.
                    if (!mViewModel.openExportLogPage()) {
                        Log.e("open ExportLogPage error");
                    }
                }
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            int vId = compoundButton.getId();
            if (vId == R.id.tbtn_video_quality_diagnosis) {
                if (null != mViewModel && null != mTbVideoDiagnosis) {
                    mViewModel.setIsVideoDignosis(mTbVideoDiagnosis.isChecked());
                }
            } else if (vId == R.id.tbtn_acoustic_echo_cancellation) {
                if (null != mViewModel && null != mTbAEC) {
                    mViewModel.setIsAECMode(mTbAEC.isChecked());
                }
            }
        }
    }


}
