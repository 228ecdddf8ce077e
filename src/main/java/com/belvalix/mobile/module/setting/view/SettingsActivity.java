/*
 * Settings hub listing call, notification, advanced and premium-plan entries, each of which opens
 * its page through the view model. Row and red-dot visibility comes from three places. Two
 * LiveData observers drive the call row and its red dot. A one-time account check in initView sets
 * the premium row. The notification red dot is read again on every resume. Every view is
 * null-checked, and initView stops before the navigation bar is set up if any view is missing.
 */
package com.belvalix.mobile.module.setting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.SettingsViewModel;

public class SettingsActivity extends BaseActivity<SettingsViewModel> implements View.OnClickListener {

    private LinearLayout mLlCallSettings;
    private LinearLayout mLlNotifySettings;
    private LinearLayout mLlAdvancedSettings;
    private LinearLayout mLlPremiumPlanSettings;
    private ImageView mIvCallRedDot;
    private ImageView mIvNotifyRedDot;
    private ImageView mIvAdvancedRedDot;
    private NavigationBar mNavigationBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, for example after returning from the notification settings
        // page, since this dot has no LiveData feeding it.
        updateNotifyRedDot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The observers are bound to this activity's lifecycle, so updates arrive only while it is
     * active and stop after it is destroyed.
     */
    @Override
    public void initObserver() {
        super.initObserver();
        if (null == mViewModel) {
            return;
        }
        // True shows the call settings row; false sets it GONE.
        mViewModel.getIsShowCallSettingsLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                updateCallSettingsView(b);
            }
        });
        // True shows the red dot on the call settings row.
        mViewModel.getIsSetContactLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                updateCallRedDot(b);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch only forwards to a view-model navigation call; ids not listed are ignored.
        if (id == R.id.ll_call_settings) {
            onCallSettingsClick();
        } else if (id == R.id.ll_notification_settings) {
            onNotifySettingsClick();
        } else if (id == R.id.ll_advanced_settings) {
            onAdvancedSettingsClick();
        } else if (id == R.id.ll_premium_plan_settings) {
            onPremiumPlanClick();
        }
    }

    private void initView() {
        mLlCallSettings = findViewById(R.id.ll_call_settings);
        mLlNotifySettings = findViewById(R.id.ll_notification_settings);
        mLlAdvancedSettings = findViewById(R.id.ll_advanced_settings);
        mIvCallRedDot = findViewById(R.id.iv_call_red_dot);
        mIvNotifyRedDot = findViewById(R.id.iv_notify_red_dot);
        mIvAdvancedRedDot = findViewById(R.id.iv_advanced_red_dot);
        mNavigationBar = findViewById(R.id.navigation_top);
        mLlPremiumPlanSettings = findViewById(R.id.ll_premium_plan_settings);

        // Any missing view stops setup here, before the navigation bar and the premium row are
        // configured.
        if (null == mLlCallSettings || null == mLlNotifySettings ||
                null == mLlAdvancedSettings ||
                null == mIvCallRedDot || null == mIvNotifyRedDot || null == mIvAdvancedRedDot
                || null == mNavigationBar || null == mLlPremiumPlanSettings) {
            return;
        }
        mNavigationBar.setStatusBarPadding().setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.permission_settings)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (SettingsActivity.this.isFastClick(id)) {
                            return;
                        }
                        if (id == R.id.iv_navigationbar_left) {
                            SettingsActivity.this.finish();
                        }
                    }
                });
        // The premium row is decided only here, not on resume, so a change of account type shows
        // only once the screen is created again.
        updateView();
    }

    private void initListener() {
        // The red-dot views take no clicks, so only the four rows are checked.
        if (null == mLlCallSettings || null == mLlNotifySettings || null == mLlAdvancedSettings
                || null == mLlPremiumPlanSettings) {
            return;
        }
        mLlCallSettings.setOnClickListener(this);
        mLlNotifySettings.setOnClickListener(this);
        mLlAdvancedSettings.setOnClickListener(this);
        mLlPremiumPlanSettings.setOnClickListener(this);
    }

    private void updateCallSettingsView(boolean isShow) {
        if (null == mLlCallSettings) {
            return;
        }
        Log.i("SettingLog", "Settings is Show CallSettings:" + isShow);
        // GONE removes the row from the layout rather than leaving a blank gap.
        mLlCallSettings.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void updateCallRedDot(boolean isSet) {
        if (null == mIvCallRedDot) {
            return;
        }
        mIvCallRedDot.setVisibility(isSet ? View.VISIBLE : View.GONE);
    }

    private void updateNotifyRedDot() {
        // Skipped without the view model, leaving the dot as the layout defines it.
        if (null == mIvNotifyRedDot || null == mViewModel) {
            return;
        }
        boolean isShowNotifyRedDot = mViewModel.isShowNotifyRedDot();
        mIvNotifyRedDot.setVisibility(isShowNotifyRedDot ? View.VISIBLE : View.GONE);
    }

    private void updateView() {
        if (null == mLlPremiumPlanSettings || null == mViewModel) {
            return;
        }
        // Only a personal main account sees the premium plan row.
        boolean isShow = mViewModel.isPersonalMainAccount();
        mLlPremiumPlanSettings.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void onCallSettingsClick() {
        if (null == mViewModel) {
            return;
        }
        mViewModel.openCallSettingsPage();
    }

    private void onNotifySettingsClick() {
        if (null == mViewModel) {
            return;
        }
        mViewModel.openNotificationSettingsPage();
    }

    private void onAdvancedSettingsClick() {
        if (null == mViewModel) {
            return;
        }
        mViewModel.openAdvancedSettingsPage();
    }

    private void onPremiumPlanClick() {
        if (null == mViewModel) {
            return;
        }
        mViewModel.openPremiumPlanPage();
    }

    @Override
    protected void deInitViewModel() {

    }
}
