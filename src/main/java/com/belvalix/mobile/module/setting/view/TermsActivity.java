/*
 * Shows a terms screen with two tappable rows, one for the user agreement and one for the privacy
 * policy, under a top navigation bar whose left button closes the activity. onCreate binds the
 * rows, attaches one shared click listener and then sets up the bar. A tap is dropped when
 * isFastClick reports it for that view id. Otherwise it is routed by view id to a method that asks
 * the TermsViewModel to open the matching page and logs the boolean the view model returns. The
 * router reaches this activity under the name "terms".
 */
package com.belvalix.mobile.module.setting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.TermsViewModel;
import com.github.mzule.activityrouter.annotation.Router;

@Router("terms")
public class TermsActivity extends BaseActivity<TermsViewModel> {
    private LinearLayout mLlUserAgreement = null;
    private LinearLayout mLlProvacyPolicy = null;
    private final String mTag = TermsActivity.class.getName();
    private ClickListener mClickListener = null;
    private NavigationBar mNavigationBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_terms;
    }

    @Override
    protected void deInitViewModel() {
        mViewModel.deInit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        releaseWakeLock();
        // initView must run before initListener, because initListener calls setOnClickListener on
        // the two fields that initView fills.
        initView();
        initListener();

        mNavigationBar = findViewById(R.id.navigation_top);
        // The bar is set up with chained setters. Its listener also ignores fast repeat clicks and
        // reacts only to the left image id, by finishing the activity.
        mNavigationBar.setStatusBarPadding().setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.terms_policies)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        if (isFastClick(id)) {
                            return;
                        }
                        if (id == R.id.iv_navigationbar_left) {
                            finish();
                        }
                    }
                });
    }

    /**
     * The listener is created only on the first call, so a repeat call reuses the same instance
     * for both rows; the method returns 0.
     */
    private int initListener() {
        if (null == mClickListener) {
            mClickListener = new ClickListener();
        }

        mLlUserAgreement.setOnClickListener(mClickListener);
        mLlProvacyPolicy.setOnClickListener(mClickListener);
        return 0;
    }

    /**
     * Returns 0 when both rows exist in the layout. If either lookup gives null, it logs, calls
     * finish() and returns -1.
     */
    private int initView() {
        mLlUserAgreement = findViewById(R.id.ll_terms_user_agreement);
        mLlProvacyPolicy = findViewById(R.id.ll_terms_privacy_policy);

        if (null == mLlUserAgreement || null == mLlProvacyPolicy) {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }
        return 0;
    }

    private void onUserAgreementClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onUserAgreementClick failed");
            return;
        }
        boolean result = mViewModel.openUserAgreementPage();
        Log.i("onUserAgreementClick " + result);
    }

    private void onPrivacyPolicyClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onPrivacyPolicyClick failed");
            return;
        }
        // The privacy row maps to the view model's openProtocolPage.
        boolean result = mViewModel.openProtocolPage();
        Log.i("onPrivacyPolicyClick " + result);
    }

    /**
     * One listener serves both rows and tells them apart by view id; any other id is ignored.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (isFastClick(id)) {
                return;
            }
            if (id == R.id.ll_terms_user_agreement) {
                onUserAgreementClick();
            } else if (id == R.id.ll_terms_privacy_policy) {
                onPrivacyPolicyClick();
            }
        }
    }
}
