package com.belvalix.mobile.module.main.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.BaseFragment;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.libcommon.view.fadescrollview.FadingScrollView;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.view.MeItemView;
import com.belvalix.mobile.module.main.viewmodel.MainMeViewModel;

/**
 * Description:This page is about me page
 */

public class MainMeFragment extends BaseFragment<MainMeViewModel> implements View.OnClickListener {

    private NavigationBar mNavigationBar = null;
    private FadingScrollView mFadingScrollView = null;
    private TextView mTvName = null;
    private TextView mTvSipNumber = null;

    private LinearLayout mLlSubscriptionPayment;
    private MeItemView mMvSubscription;
    private MeItemView mMvPayment;
    private View mSubsrciptionSep;

    private View mViewCallSettingsSep;
    private MeItemView mMvCallSettings;
    private MeItemView mMvAlamLog;

    private MeItemView mMvTermsPolicies;

    private boolean mIsShowSubscription = false;
    private boolean mIsShowPayment = false;

    private float mActionBarAlpha = -1;

    private boolean mIsShowUserAgreement = false;

    /**
     * Set ui layout
     *
     * @return Returns a layout resource file of the fragment
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_me;
    }

    /**
     * Set ui component
     */
    @Override
    protected void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mFadingScrollView = findViewById(R.id.fsv_content);
        mTvName = findViewById(R.id.tv_name);
        mTvSipNumber = findViewById(R.id.tv_sip_number);
        mLlSubscriptionPayment = findViewById(R.id.ll_subscription_payment);
        mMvSubscription = findViewById(R.id.mv_subscription);
        mMvPayment = findViewById(R.id.mv_payments);
        mSubsrciptionSep = findViewById(R.id.view_subscription_sep);
        mViewCallSettingsSep = findViewById(R.id.view_call_settings_sep);
        mMvCallSettings = findViewById(R.id.mv_call_settings);
        mMvAlamLog = findViewById(R.id.mv_log);
        mMvTermsPolicies = findViewById(R.id.mv_terms_policies);

        // Listeners and fading setup are applied only when every listed view exists. If any lookup
        // fails, the page stays visible but nothing on it responds to clicks. The call settings
        // separator is not part of this check.
        if (null != mNavigationBar && null != mFadingScrollView
            && null != mTvName && null != mTvSipNumber
            && null != mLlSubscriptionPayment
            && null != mMvSubscription
            && null != mMvPayment
            && null != mSubsrciptionSep
            && null != mMvCallSettings
            && null != mMvAlamLog
            && null != mMvTermsPolicies
        ) {
            // Set up the status bar
            mNavigationBar.setStatusBarPadding()
                          .setBackground(R.drawable.bg_navigationbar_me);

            // Set up scrolling view properties
            mFadingScrollView.setFadingHeightView(findViewById(R.id.ll_header));
            // Mode 0 is passed to FadingScrollView as is. The fading height view must be set
            // before the fading view so the alpha range is known.
            mFadingScrollView.setFadingMode(0);
            // Set up the target view of the alpha change
            mFadingScrollView.setFadingView(mNavigationBar);

            // A negative alpha means none was restored from saved state (the field starts at -1
            // and onCreate falls back to -1). Any value of 0 or more, including a fully
            // transparent 0, is reapplied as it was saved.
            if (mActionBarAlpha >= 0) {
                try {
                    mFadingScrollView.setActionBarAlpha(mActionBarAlpha);
                } catch (Exception e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            } else {
                mFadingScrollView.resumeSetActionBarAlpha();
            }
            // Set OnClickListener
            setOnClickListener();
        }

    }

    /**
     * The call settings red dot follows whether a contact is set. A true value shows the dot and a
     * false value removes it from the layout.
     */
    private void setRedDotVisibility(boolean visible) {
        if (mMvCallSettings == null) {
            return;
        }
        mMvCallSettings.setRedDotVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //Set OnClickListener
    private void setOnClickListener() {
        // These IDs must exist in fragment_me, because findViewById results are dereferenced
        // without a null check.
        findViewById(R.id.ll_user).setOnClickListener(this);
        findViewById(R.id.mv_authorization).setOnClickListener(this);
        findViewById(R.id.mv_family_members).setOnClickListener(this);
        findViewById(R.id.mv_log).setOnClickListener(this);
        findViewById(R.id.mv_subscription).setOnClickListener(this);
        findViewById(R.id.mv_payments).setOnClickListener(this);
        findViewById(R.id.mv_call_settings).setOnClickListener(this);
        findViewById(R.id.mv_notification_settings).setOnClickListener(this);
        findViewById(R.id.mv_advanced_settings).setOnClickListener(this);
        findViewById(R.id.mv_help).setOnClickListener(this);
        findViewById(R.id.mv_terms_policies).setOnClickListener(this);
        findViewById(R.id.mv_about).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    /**
     * Set the ViewModel callback
     */
    @Override
    public void initObserver() {
        if (null == mViewModel) {
            return;
        }

        // If any view is unbound, no observer is registered and the terms text is never set
        // either.
        if (null == mTvName || null == mTvSipNumber || null == mNavigationBar) {
            return;
        }

        // Set the registered username to display
        mViewModel.getUserNameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String name) {
                // Null or empty names are ignored, so the last shown name stays on both the header
                // and the navigation title.
                if (!SystemTools.isEmpty(name)) {
                    mTvName.setText(name);
                    mNavigationBar.setTitle(name);
                }
            }
        });

        mViewModel.getSipNumberLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sipNumber) {
                // Unlike the name, the number is written as given, so an empty value clears the
                // field.
                mTvSipNumber.setText(sipNumber);
            }
        });

        mViewModel.getIsShowPaymentLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowPayment) {
                // Assigning the boxed Boolean to a primitive unboxes it, so a null emission would
                // throw here. The same holds for the subscription, contact and call settings
                // observers below.
                mIsShowPayment = isShowPayment;
                updateSubscriptionPaymentView();
            }
        });

        mViewModel.getIsShowSubscribtionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowSubscription) {
                mIsShowSubscription = isShowSubscription;
                updateSubscriptionPaymentView();
            }
        });

        mViewModel.getIsSetContactLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSetContact) {
                setRedDotVisibility(isSetContact);
            }
        });

        mViewModel.getIsShowCallSettingsLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowCallSettings) {
                updateCallSettingsView(isShowCallSettings);
            }
        });

        // A null count would throw when unboxed for the comparison. Any positive count shows the
        // red dot, and zero or less hides it.
        mViewModel.getAlarmCountLiveData().observe(this, alarmCount-> {
            updateAlarmlistView(alarmCount > 0);
        });

        // Read once rather than observed, so a change after this point does not refresh the label.
        // It also does not change which page onTermsClick opens.
        mIsShowUserAgreement = mViewModel.isShowUserAgreement();
        updateTermsView();
    }

    /**
     * Restores the saved action bar alpha of the Fragment.
     *
     * @param savedInstanceState saved state, may be null
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            // -1 is the fallback so a bundle without this key behaves like a fresh start and
            // initView resumes the default alpha. The key must match the one written in
            // onSaveInstanceState.
            mActionBarAlpha = savedInstanceState.getFloat("fadingScrollViewAlpha", -1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the view was never bound nothing is written, and the restore path then sees the -1
        // default.
        if (null != mFadingScrollView) {
            outState.putFloat("fadingScrollViewAlpha", mFadingScrollView.getActionBarAlpha());
        }
    }

    /**
     * Both LiveData observers call this after updating their own flag, so it always works from the
     * latest pair of flags. It does not use the argument of whichever callback fired. If either
     * observer has not emitted yet, its flag stays false.
     */
    private void updateSubscriptionPaymentView() {
        if (null == mLlSubscriptionPayment
            || null == mSubsrciptionSep
            || null == mMvSubscription
            || null == mMvPayment
        ) {
            return;
        }

        Log.i("isShowSubscription:" + mIsShowSubscription + ";"
            + "mIsShowPayment:" + mIsShowPayment);

        // The container is hidden only when both rows are hidden, so an empty group never leaves a
        // blank block.
        mLlSubscriptionPayment.setVisibility(
            mIsShowPayment || mIsShowSubscription ? View.VISIBLE : View.GONE
        );

        // The separator only makes sense between two visible rows, so it needs both flags. With
        // one flag set, the container shows and the separator stays gone.
        mSubsrciptionSep.setVisibility(
            mIsShowPayment && mIsShowSubscription ? View.VISIBLE : View.GONE
        );

        mMvSubscription.setVisibility(
            mIsShowSubscription ? View.VISIBLE : View.GONE
        );

        mMvPayment.setVisibility(
            mIsShowPayment ? View.VISIBLE : View.GONE
        );
    }

    private void updateCallSettingsView(boolean isShowCallSettings) {
        if (null == mMvCallSettings || null == mViewCallSettingsSep) {
            return;
        }
        Log.i("isShowCallSettings:" + isShowCallSettings);

        mMvCallSettings.setVisibility(isShowCallSettings ? View.VISIBLE : View.GONE);

        mViewCallSettingsSep.setVisibility(
            isShowCallSettings ? View.VISIBLE : View.GONE
        );
    }

    private void updateAlarmlistView(boolean isContainsAlarm) {
        if (null == mMvAlamLog) {
            return;
        }
        // The message says isShowCallSettings but logs the alarm flag.
        Log.i("isShowCallSettings:" + isContainsAlarm);
        mMvAlamLog.setRedDotVisibility(
            isContainsAlarm ? View.VISIBLE : View.GONE
        );
    }

    private void updateTermsView() {
        if (null == mMvTermsPolicies) {
            return;
        }
        // The label and the click target in onTermsClick both follow the same flag, so they stay
        // in step.
        mMvTermsPolicies.setContent(
            mIsShowUserAgreement ? R.string.terms_policies : R.string.privacy_policy
        );
    }

    //Click on the account personal information page logic processing
    private void onUserClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , openUserInfoPage failed");
            return;
        }

        mViewModel.openUserInfoPage();
    }

    //Click on the authorization page (family management) for processing
    private void onAuthorizationClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , openAuthorizationpage failed");
            return;
        }

        mViewModel.openAuthorizationPage();
    }

    //Handle the click on the family member's page logic
    private void onFamilyMembersClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onFamilyMembersClick failed");
            return;
        }

        mViewModel.openFamilyMembersPage();
    }

    //Click on the log page for processing
    private void onLogClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onLogClick failed");
            return;
        }

        mViewModel.openArmingAlarmLogPage();
    }

    //Click on the subscription page to handle the logic
    private void onSubscriptionClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onSubscriptionClick failed");
            return;
        }

        mViewModel.openSubscriptionPage();
    }

    //Click on the payments page to handle the logic
    private void onPaymentsClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onPaymentsClick failed");
            return;
        }

        mViewModel.openPaymentsPage();
    }

    //Click on the call settings page to handle the logic
    private void onCallSettingsClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onCallSettingsClick failed");
            return;
        }

        Log.i("openCallSettingsPage " + mViewModel.openCallSettingsPage());
    }

    //The logic of clicking on the notification Settings page
    private void onNotificationSettingsClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onNotificationSettingsClick failed");
            return;
        }

        Log.i("openNotificationSettingsPage " + mViewModel.openNotificationSettingsPage());
    }

    //Click on the advanced Settings page to handle the logic
    private void onAdvancedSettingsClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onAdvancedSettingsClick failed");
            return;
        }

        Log.i("openAdvancedSettingsPage " + mViewModel.openAdvancedSettingsPage());
    }

    //Click on the help page logic processing
    private void onHelpClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onHelpClick failed");
            return;
        }

        Log.i("openHelpPage " + mViewModel.openHelpPage());
    }

    //Click on the logic of the terms policy page
    private void onTermsClick() {
        if (null == mViewModel) {
            Log.e("mViewModel is null , onTermsClick failed");
            return;
        }

        // The same flag chooses both the page opened and the label set in updateTermsView.
        Log.i("onTermsClick " + (mIsShowUserAgreement
            ? mViewModel.openTermsPage() : mViewModel.openProtocolPage())
        );
    }

    //Click on the about page logic processing
    private void onAboutClick() {
        if (null == getContext() || null == mViewModel) {
            return;
        }
        // Unlike the other open calls, this one needs a Context, so it also returns silently when
        // the fragment is detached.
        Log.i("openAboutPage " + mViewModel.openAboutPage(getContext()));
    }

    // Click the logout button to handle the logic
    private void onLogoutClick() {
        showLogoutDialog();
    }


    // Show logout dialog
    private void showLogoutDialog() {
        // This only logs, and execution continues to build the dialog with a possibly null
        // context.
        if (null == getContext()) {
            Log.e("context is null");
        }

        CustomDialog logoutDialog = new CustomDialog(getContext());
        logoutDialog.setDialogType(0);
        logoutDialog.setTitle(R.string.sure_log_out);
        logoutDialog.setPositiveButton(R.string.dialog_yes, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                // This only logs, and logOut is still called on the next line.
                if (null == mViewModel) {
                    Log.e("bad view");
                }
                // Logout
                mViewModel.logOut();
                // Close the current page
                finishActivity();
            }
        });
        logoutDialog.setNegativeButton(R.string.cancel, null);
        logoutDialog.show();
    }

    /**
     * onClick implement (OnClickListener)
     *
     * @param v : click view
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repeated taps on the same view within the debounce window are dropped before any
        // routing.
        if (isFastClick(id)) return;

        //Click on the account personal information page logic processing
        if (id == R.id.ll_user) {
            onUserClick();
            Log.e("click ll_user");
        }
        //Click on the authorization page (family management) for processing
        else if (id == R.id.mv_authorization) {
            onAuthorizationClick();
            Log.e("click mv_authorization");
        }
        //Handle the click on the family member's page logic
        else if (id == R.id.mv_family_members) {
            onFamilyMembersClick();
            Log.e("click mv_family_members");
        }
        //Click on the log page for processing
        else if (id == R.id.mv_log) {
            onLogClick();
            Log.e("click mv_log");
        }
        //Click on the subscription page to handle the logic
        else if (id == R.id.mv_subscription) {
            onSubscriptionClick();
            Log.e("click mv_subscription");
        }
        //Click on the payments page to handle the logic
        else if (id == R.id.mv_payments) {
            onPaymentsClick();
            Log.e("click mv_payments");
        }
        //Click on the call settings page to handle the logic
        else if (id == R.id.mv_call_settings) {
            onCallSettingsClick();
            Log.e("click mv_call_settings");
        }
        //The logic of clicking on the notification Settings page
        else if (id == R.id.mv_notification_settings) {
            onNotificationSettingsClick();
            Log.e("click mv_notification_settings");
        }
        //Click on the advanced Settings page to handle the logic
        else if (id == R.id.mv_advanced_settings) {
            onAdvancedSettingsClick();
            Log.e("click mv_advanced_settings");
        }
        //Click on the help page logic processing
        else if (id == R.id.mv_help) {
            onHelpClick();
            Log.e("click mv_help");
        }
        //Click on the logic of the terms policy page
        else if (id == R.id.mv_terms_policies) {
            onTermsClick();
            Log.e("click mv_terms_policies");
        }
        //Click on the about page logic processing
        else if (id == R.id.mv_about) {
            onAboutClick();
            Log.e("click mv_about");
        }
        //Click the logout button to handle the logic
        else if (id == R.id.tv_logout) {
            // No click log is written here, unlike the other branches. The actual logout happens
            // only after confirmation in the dialog.
            onLogoutClick();
        } else {
            Log.e("unhandled view id");
        }
    }

    /**
     * Nothing to release for the ViewModel here
     */
    @Override
    protected void deInitViewModel() {
    }


    /**
     * Base class Fragment return event callback method
     *
     * @return true if the back event has been handled by this fragment
     */
    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }
}
