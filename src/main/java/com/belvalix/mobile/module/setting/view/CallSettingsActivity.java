/*
 * Runs the call settings screen, which has rows to set a contact, open the landline page and
 * choose a contact preference. onCreate binds views, attaches click listeners, sets up the
 * navigation bar and then calls initData. initData reads account flags and observes several view
 * model LiveData values. The contact preference label comes from one of three string arrays,
 * picked by whether this is a community main account and by the show-phone and landline flags.
 * updateCallType maps a preference code from 0 to 5 onto an index in that array. A main account
 * picks the preference in a single-choice dialog that saves it to the cloud; other accounts open a
 * separate page.
 */
package com.belvalix.mobile.module.setting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.JustifyTextView;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.CallSettingsViewModel;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 呼叫设置页
 */
@Router("callSettings")
public class CallSettingsActivity extends BaseActivity<CallSettingsViewModel> implements View.OnClickListener {

    private NavigationBar mNavigationBar = null;
    private TextView mTvLandLineValue;
    private TextView mTvContactPreferenceValue;
    private RelativeLayout mRlContactPreference;
    private ImageView mRedDot;
    private RelativeLayout mRlSetContact;
    private LinearLayout mLlLandline;

    /**
     * Labels for the contact preference options. They are rebuilt whenever the show-phone flag
     * changes, and updateCallType indexes into them.
     */
    private String[] mContactPreferenceItems = null;
    /**
     * Index of the current label. The choice dialog also uses it as the preselected item.
     */
    private int mContactPreferencePosition = 0;
    private JustifyTextView mTvContactPreferenceTips = null;

    private boolean mIsCallTypeShowPhone = false;
    /**
     * The show-landline and main-account flags are read once in initData. The show-phone flag is
     * also updated by its LiveData.
     */
    private boolean mIsShowLandline = false;
    private boolean mIsCommunityMainAccount = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setListener();
        initNavigationBar();
        initData();
    }

    private void initView(){
        mNavigationBar = findViewById(R.id.navigation_top);
        mTvLandLineValue = findViewById(R.id.tv_landline_value);
        mTvContactPreferenceValue = findViewById(R.id.tv_contact_preference_value);
        mRlContactPreference = findViewById(R.id.rl_contact_preference);
        mRedDot = findViewById(R.id.red_dot);
        mRlSetContact = findViewById(R.id.rl_set_contact_whole);
        mLlLandline = findViewById(R.id.ll_landline);
        mTvContactPreferenceTips = findViewById(R.id.tv_contact_preference_tips);
    }

    private void setContactAndLandlineVisibility() {
        if (mViewModel == null || mRlSetContact == null || mLlLandline == null) {
            return;
        }
        // With landline shown, the set-contact row is visible and the landline row gets the center
        // background. Otherwise the set-contact row is gone and the landline row gets the top
        // background.
        boolean isShowLandline = mViewModel.getIsShowLandline();
        mRlSetContact.setVisibility(isShowLandline ? View.VISIBLE : View.GONE);

        mLlLandline.setBackgroundResource(isShowLandline ? R.drawable.bg_setting_center : R.drawable.bg_setting_top);
    }

    private void setContactPreferenceView() {
        if (mViewModel == null) {
            return;
        }
        // Main accounts and personal accounts get different tip text under the preference row.
        mTvContactPreferenceTips.setText(mIsCommunityMainAccount ? R.string.contact_preference_tips : R.string.contact_preference_personal_tips);
    }

    private void setRedDotVisibility(boolean isSetContact) {
        if (mRedDot == null || mViewModel == null) {
            return;
        }
        // The red dot needs both a set contact and the landline option shown.
        mRedDot.setVisibility(isSetContact && mViewModel.getIsShowLandline() ? View.VISIBLE : View.GONE);
    }

    private void setListener() {
        if (mRlContactPreference == null || mRlSetContact == null
                || mLlLandline == null) {
            return;
        }
        mRlSetContact.setOnClickListener(this);
        mLlLandline.setOnClickListener(this);
        mRlContactPreference.setOnClickListener(this);
    }

    /**
     * 初始化导航栏
     */
    private void initNavigationBar() {
        if (mNavigationBar == null) {
            return;
        }
        mNavigationBar.setStatusBarPadding().setLeftImage(R.drawable.btn_activity_back)
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.call_settings)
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

    private void initData() {
        if (mViewModel == null) {
            return;
        }
        // The show-phone and landline flags are read before the observers register, so the
        // synchronous array choice below can use them.
        mIsCallTypeShowPhone = mViewModel.getIsCallTypeShowPhone();
        mIsShowLandline = mViewModel.getIsShowLandline();
        mViewModel.getIsContactPreferenceShowLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                if (mRlContactPreference != null) {
                    mRlContactPreference.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        });

        mViewModel.getContactPreferenceLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer contactPreference) {
                Log.e("contact preference ->" + contactPreference);
                updateCallType(contactPreference);
            }
        });

        mIsCommunityMainAccount = mViewModel.isCommunityMainAccount();
        setContactPreferenceView();
        mViewModel.getIsContactPreferenceShowPhoneLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShow) {
                mIsCallTypeShowPhone = isShow;
                // Main accounts use call_type_v4300 only when both phone and landline are shown,
                // and call_type_v5200 otherwise; other accounts use call_type_personal. The
                // current preference is then applied again so the label comes from the new array.
                if (mIsCommunityMainAccount) {
                    if (mIsCallTypeShowPhone && mIsShowLandline) {
                        mContactPreferenceItems = getResources().getStringArray(R.array.call_type_v4300);
                    } else {
                        mContactPreferenceItems = getResources().getStringArray(R.array.call_type_v5200);
                    }
                } else {
                    mContactPreferenceItems = getResources().getStringArray(R.array.call_type_personal);
                }
                Integer contactPreference = mViewModel.getContactPreferenceLiveData().getValue();
                if (contactPreference != null) {
                    updateCallType(contactPreference);
                }
            }
        });

        mViewModel.getIsSetContactLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSetContactTrue) {
                if (mViewModel.getIsShowLandline()) {
                    setRedDotVisibility(isSetContactTrue);
                }
            }
        });

        // The same array choice runs at once here, because the observers above deliver only once
        // the activity has started.
        if (mIsCommunityMainAccount) {
            if (mIsCallTypeShowPhone && mIsShowLandline) {
                mContactPreferenceItems = getResources().getStringArray(R.array.call_type_v4300);
            } else {
                mContactPreferenceItems = getResources().getStringArray(R.array.call_type_v5200);
            }
        } else {
            mContactPreferenceItems = getResources().getStringArray(R.array.call_type_personal);
        }
        setContactAndLandlineVisibility();
    }

    private void onSetContactClick() {
        if (mViewModel == null) {
            Log.i("no need to set contact");
            return;
        }
        // Passing null to the base class contact permission check leaves what follows to that
        // method.
        checkContactPermissions(null);
    }

    private void onLandlineClick() {
        if (mViewModel != null) {
            Log.e("openLandlinePage result:" + mViewModel.openLandlinePage());
        }
    }

    private void onContactPreferenceClick() {
        if (mViewModel == null) {
            return;
        }
        // Only a community main account picks the preference in the dialog here; other accounts
        // are sent to a separate page.
        if (mIsCommunityMainAccount) {
            showContactPreferenceChooseDialog();
        } else {
            mViewModel.openContactPreferencePage();
        }
    }

    public int updateCallType(int contactPreference) {
        // Codes 3 to 5 map to indexes 0 to 2 by subtracting 3; for example, 4 becomes index 1.
        // Without the show-phone flag only 0 and 3 are accepted, and both map to index 0. The
        // index is stored before the array length check, and -1 is returned if the label cannot be
        // set.
        if (contactPreference >= 0 && contactPreference <= 5) {
            if (!mIsCallTypeShowPhone && contactPreference != 0 && contactPreference != 3) {
                Log.e("position " + contactPreference + " is outbound, when no show phone");
                return -1;
            }
            mContactPreferencePosition = (contactPreference > 2) ? contactPreference - 3 : contactPreference;

            if (mTvContactPreferenceValue == null || mContactPreferenceItems == null
                    || mContactPreferenceItems.length <= mContactPreferencePosition) {
                Log.e("invaild data");
                return -1;
            }
            mTvContactPreferenceValue.setText(mContactPreferenceItems[mContactPreferencePosition]);
            return 0;
        }
        Log.e("position is outbound!");
        return -1;
    }

    private void showContactPreferenceChooseDialog() {
        if (mContactPreferenceItems == null) {
            return;
        }
        // The dialog preselects mContactPreferencePosition. A pick inside the array bounds is
        // stored at once and sent to the cloud. On a matching reply with arg1 equal to 0, the
        // label is redrawn from arg2 through updateCallType; any other arg1 only shows a failure
        // tip.
        final CustomDialog chooseDialog = new CustomDialog(this);
        chooseDialog.setTitle(R.string.contact_preference);
        chooseDialog.setSingleChoiceItems(mContactPreferenceItems, mContactPreferencePosition,
                new CustomDialog.OnClickListener() {

                    @Override
                    public void onClick(CustomDialog alertDialog, int position) {
                        if (position > mContactPreferenceItems.length - 1 || position < 0) {
                            Log.e("invalid position");
                            return;
                        }
                        mContactPreferencePosition = position;
                        if (mViewModel != null) {
                            mViewModel.setCallPreferenceToCloud(position, new OnRequestListener() {
                                @Override
                                public void onRequestResult(MessageEvent messageEvent) {
                                    // 67: set call preference result, arg1 0: success
                                    if (messageEvent.id == MessageDefined.MSG_REQUEST_SET_CALL_TYPE) {
                                        if (messageEvent.arg1 == 0) {
                                            ToastTools.showTips(CallSettingsActivity.this,
                                                    R.string.set_call_type_success, true);
                                            updateCallType(messageEvent.arg2);
                                        } else {
                                            ToastTools.showTips(CallSettingsActivity.this,
                                                    R.string.set_call_type_failed, false);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
        chooseDialog.setNegativeButton(R.string.cancel, null);
        chooseDialog.show();
    }

    @Override
    protected void deInitViewModel() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The click is dropped when isFastClick reports true for this view id; otherwise it is
        // routed by the clicked row's id.
        if (isFastClick(id)) {
            return;
        }
        if (id == R.id.rl_set_contact_whole) {
            Log.e("click set contact");
            onSetContactClick();
        } else if (id == R.id.ll_landline) {
            Log.e("click landline");
            onLandlineClick();
        } else if (id == R.id.rl_contact_preference) {
            Log.e("click contact preference");
            onContactPreferenceClick();
        }
    }
}
