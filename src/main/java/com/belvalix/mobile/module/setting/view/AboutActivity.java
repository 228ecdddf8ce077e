/*
 * Shows the app version and a check-for-update row that carries a red dot when a newer version is
 * known. Two flags drive the screen: mHaveNewVersion, which picks the dot and what a tap does, and
 * mShowDialog, which decides whether a check result is toasted. onCreate starts a store check. Its
 * result comes back as a MessageEvent on the main thread, which sets mHaveNewVersion and redraws
 * the dot. A tap either opens the update dialog or starts another check with mShowDialog set.
 * onResume clears mShowDialog again.
 */
package com.belvalix.mobile.module.setting.view;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PackageTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.AboutViewModel;

import com.github.mzule.activityrouter.annotation.Router;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this screen with the activity router under the route "about".
 */
@Router("about")
public class AboutActivity extends BaseActivity<AboutViewModel> {

    /**
     * These views are looked up in initView and stay null until then.
     */
    private TextView mTvAppVersion = null;
    private TextView mTvCheckUpdate = null;
    private LinearLayout mLlCheckUpdate = null;
    private ClickListener mClickListener = null;
    private NavigationBar mNavigationBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void deInitViewModel() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag means a version result that arrives later is not toasted unless the
        // user taps the check row again.
        mShowDialog = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        releaseWakeLock();
        checkNewVersionFromStore();
        initView();
        initListener();
        mNavigationBar = findViewById(R.id.navigation_top);
        // The back icon closes the screen. isFastClick drops repeated taps on the same view id.
        mNavigationBar.setStatusBarPadding().setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.about).setLeftImage(R.drawable.btn_activity_back).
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
    }


    /**
     * Attaches one lazily created listener to the update row and always returns 0. It must run
     * after initView because it uses mLlCheckUpdate.
     */
    private int initListener() {
        if (null == mClickListener) {
            mClickListener = new ClickListener();
        }
        mLlCheckUpdate.setOnClickListener(mClickListener);

        return 0;
    }

    private int initView() {
        mTvAppVersion = (TextView) findViewById(R.id.tv_app_version);
        mTvCheckUpdate = (TextView) findViewById(R.id.tv_about_check_update);
        mLlCheckUpdate = (LinearLayout) findViewById(R.id.ll_about_check_update);
        // The boolean resource isNeedCheckForUpdates decides whether the update row is shown at
        // all.
        if (getResources().getBoolean(R.bool.isNeedCheckForUpdates)) {
            mLlCheckUpdate.setVisibility(View.VISIBLE);
        } else {
            mLlCheckUpdate.setVisibility(View.GONE);
        }

        // If any lookup failed, the error is logged, the activity finishes and -1 is returned, so
        // no version text is set.
        if (null == mTvAppVersion || null == mTvCheckUpdate || null == mLlCheckUpdate) {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }

        // The label is the version string, a space, then the package version: for example
        // "Version" and "2.0" give "Version 2.0".
        mTvAppVersion.setText(getResources().getString(R.string.version) + " " + PackageTools.getVersion(this));
        updateVersionInfo();
        return 0;
    }

    /**
     * Puts the red dot on the right side of the check-update text when a newer version is known.
     * Otherwise it removes only the right-hand drawable and keeps the other three.
     */
    private void updateVersionInfo() {
        if (mTvCheckUpdate == null) {
            Log.e("mTvCheckUpdate is null");
            return;
        }
        // The second null test is redundant, because null already returned above. The dot is added
        // or removed here.
        if (mHaveNewVersion && mTvCheckUpdate != null) {
            Drawable drawable = null;
            // The dot is loaded only on Lollipop or newer, because getDrawable with a theme
            // argument needs that level. On older systems the drawable stays null and no dot is
            // drawn.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {// 判断系统版本
                drawable = getResources().getDrawable(R.drawable.red_dot, null);
            }
            if (drawable != null) {
                // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be
                // set first. Here they give a 39 by 59 pixel area.
                drawable.setBounds(1, 1, 40, 60);
                mTvCheckUpdate.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            // getCompoundDrawables returns the four drawables in the order left, top, right,
            // bottom, so index 2 is the dot slot.
            Drawable[] drawables = mTvCheckUpdate.getCompoundDrawables();
            mTvCheckUpdate.setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
        }
    }

    /**
     * Only the version-check result is handled. arg1 == 1 means a newer version exists, and arg2
     * is passed to ToastTools.showTips as the tip. A null event returns -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public int onMessageEvent(MessageEvent event) {
        if (event == null) {
            return -1;
        }
        if (event.id == MessageDefined.MSG_REQUEST_RESULT_VERSION_CHECK) {
            mHaveNewVersion = event.arg1 == 1;
            updateVersionInfo();
            // The tip is shown only after a user-started check (mShowDialog) that found no newer
            // version.
            if (mShowDialog && event.arg1 != 1) {
                ToastTools.showTips(this, event.arg2, false);
            }
        }
        return 0;
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int vId = view.getId();
            if (isFastClick(vId)) {
                return;
            }
            if (vId == R.id.ll_about_check_update) {
                if (null == mViewModel) {
                    return;
                }
                // checkUpdate is called on every tap that passes the fast-click filter, before the
                // branch below.
                mViewModel.checkUpdate();
                // When a newer version is already known, the dialog opens at once. Otherwise a
                // "checking" tip is shown and a store check starts, and its result reaches
                // onMessageEvent with mShowDialog set.
                if (mHaveNewVersion) {
                    showUpdateDialog();

                } else {
                    ToastTools.showTips(AboutActivity.this, R.string.checking_upgrade);
                    mShowDialog = true;
                    checkNewVersionFromStore();
                }
            }
        }
    }
}
