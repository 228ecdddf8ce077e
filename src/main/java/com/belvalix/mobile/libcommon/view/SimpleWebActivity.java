/*
 * Hosts a single web page inside the app's navigation bar, where the page address and a title
 * resource id arrive through the launching intent. The address is Base64-decoded in onCreate
 * before the base class is set up. After that, clicks on the bar and LiveData events from the view
 * model are turned into calls to named JavaScript functions in the page. mRightIcon is shared
 * state: it records which right-hand button is showing, and the click handler reads it to decide
 * which page function to run.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseAgentWebActivity;
import com.belvalix.mobile.libcommon.callback.BaseAgentWebJsCallBack;
import com.belvalix.mobile.libcommon.callback.SimpleWebJsCallBack;
import com.belvalix.mobile.libcommon.utils.EncryptTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.viewmodel.SimpleWebViewModel;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * The router parses pageTitle as an int, so it reaches the intent as a string resource id, while
 * pageUrl arrives Base64-encoded.
 */
@Router(value = "simpleWeb/:pageUrl/:pageTitle", intParams = "pageTitle")
public class SimpleWebActivity extends BaseAgentWebActivity<SimpleWebViewModel> {

    /**
     * Holds the decoded address; it stays empty when the intent has no URL, and getReceiveData
     * treats that as failure.
     */
    private String mPageUrl = "";
    /**
     * Holds a string resource id, or -1 when absent; it is only compared against resource ids to
     * choose the right-button behaviour and is never displayed.
     */
    private int mTitleId = -1;
    /**
     * Holds the right-button image resource, starting at -1; only the temp_key title gets an
     * initial icon, and page events or notification toggles replace it later.
     */
    private int mRightIcon = -1;

    private NavigationBar mNavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read before super.onCreate so mPageUrl and mRightIcon are ready when
        // initNavigationBar and getUrl use them. On a bad intent the tip and finish() are issued,
        // but super.onCreate still runs because Android requires it.
        if (getReceiveData() != 0) {
            ToastTools.showTips(this, R.string.invalid_url, false);
            finish();
        }
        super.onCreate(savedInstanceState);
        initNavigationBar();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mViewModel != null) {
            // The pending action is cleared before it is called, so each action that is set runs
            // on one resume only.
            String resumeAction = mViewModel.getResumeAction();
            mViewModel.setResumeAction("");
            if (!SystemTools.isEmpty(resumeAction)) {
                callJsMethod(resumeAction);
            }
        }
    }

    /**
     * Returns -1 when there is no intent or the decoded URL is empty, and 0 otherwise. It also
     * fills the URL, title id and initial right icon as side effects.
     */
    private int getReceiveData() {
        Intent intent = getIntent();
        if (intent == null) {
            return -1;
        }
        mPageUrl = EncryptTools.Base64Decode(intent.getStringExtra("pageUrl"));
        Log.d("WebLog:", "mPageUrl= " + mPageUrl);
        mTitleId = intent.getIntExtra("pageTitle", -1);
        Log.d("WebLog:", "mTitleId= " + mTitleId);
        if (mTitleId == R.string.temp_key) {
            mRightIcon = R.mipmap.ic_tmpkey_add_normal;
        }
        return SystemTools.isEmpty(mPageUrl) ? -1 : 0;
    }

    private void initNavigationBar() {
        mNavigationBar = findViewById(R.id.navigation_top);

        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setLeftImage(R.drawable.btn_activity_back)
                .setRightImage(mRightIcon)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        // Repeated taps on the same view id that isFastClick flags are ignored.
                        if (isFastClick(id)) {
                            return;
                        }
                        if (id == R.id.iv_navigationbar_left) {
                            goBack();
                            // Motion and Capture log pages also tell the view model when they are
                            // left; the right-button fallback branch below does the same.
                            if ((mPageUrl.contains("type=Motion") || mPageUrl.contains("type=Capture")) && mViewModel != null) {
                                mViewModel.notifyMotionLogsPageFinish();
                            }
                        } else if (view.getId() == R.id.iv_navigationbar_right) {
                            if (mTitleId == R.string.temp_key) {
                                // The current icon picks the action: the add icon calls addTmpKey,
                                // and the delete icon asks the page to confirm a deletion.
                                if (mRightIcon == R.mipmap.ic_tmpkey_add_normal) {
                                    addTmpKey();
                                } else if (mRightIcon == R.drawable.ic_delete_selector) {
                                    deleteTip();
                                }
                            } else if (mTitleId == R.string.notification) {
                                // Toggles the page between edit mode and normal mode
                                if (mRightIcon == R.drawable.ic_delete_selector) {
                                    callJsEdit();
                                    mRightIcon = R.drawable.ic_cancel_selector;
                                    mNavigationBar.setRightImage(mRightIcon);
                                } else if (mRightIcon == R.drawable.ic_cancel_selector) {
                                    callJsCancel();
                                    mRightIcon = R.drawable.ic_delete_selector;
                                    mNavigationBar.setRightImage(mRightIcon);
                                }
                            } else {
                                // Pages with any other title fall through to the delete prompt,
                                // whatever icon is shown.
                                deleteTip();
                                if ((mPageUrl.contains("type=Motion") || mPageUrl.contains("type=Capture")) && mViewModel != null) {
                                    mViewModel.notifyMotionLogsPageFinish();
                                }
                            }
                        }

                    }
                });


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_web;
    }

    private void initData() {
        // Observers are registered only when both the view model and the bar exist, because each
        // callback uses one or both of them.
        if (mViewModel != null && mNavigationBar != null) {
            mViewModel.getNetChangeFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean networkChanged) {
                    reload();
                }
            });

            mViewModel.getH5GoBackData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    h5GoBack(data);
                }
            });

            mViewModel.getH5SignOutData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    mViewModel.logOut();
                }
            });

            mViewModel.getH5ShowRightButtonData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    // "add" shows the add icon. "del" and "edit" both show the delete icon, which
                    // on the notification page starts the edit toggle. An empty value hides the
                    // button but keeps its space (INVISIBLE). Any other value re-shows whatever
                    // icon is current.
                    if (SystemTools.isEmpty(data)) {
                        mNavigationBar.setRightImageVisibility(View.INVISIBLE);
                    } else if (data.equals("add")) {
                        mRightIcon = R.mipmap.ic_tmpkey_add_normal;
                        mNavigationBar.setRightImage(mRightIcon);
                        mNavigationBar.setRightImageVisibility(View.VISIBLE);
                    } else if (data.equals("del")) {
                        mRightIcon = R.drawable.ic_delete_selector;
                        mNavigationBar.setRightImage(mRightIcon);
                        mNavigationBar.setRightImageVisibility(View.VISIBLE);
                    } else if (data.equals("edit")) {
                        mRightIcon = R.drawable.ic_delete_selector;
                        mNavigationBar.setRightImage(mRightIcon);
                        mNavigationBar.setRightImageVisibility(View.VISIBLE);
                    } else {
                        mNavigationBar.setRightImageVisibility(View.VISIBLE);
                    }
                }
            });

            mViewModel.getPhoneNumbersLiveData().observe(this, new Observer<String[]>() {
                @Override
                public void onChanged(String[] phone_numbers) {
                    // Null arrays are skipped, so only a real list of numbers triggers the
                    // contact-permission check.
                    if (phone_numbers != null) {
                        checkContactPermissions(phone_numbers);
                    }
                }
            });

            mViewModel.getIsNeedRefreshAllH5PageFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isNeedRefresh) {
                    if (isNeedRefresh) {
                        callJsRefreshed();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web layer gets the key first; the activity's default handling runs only if it does
        // not consume the key.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void deInitViewModel() {

    }

    @Override
    protected int getIndicatorColor() {
        // The loading indicator is drawn white at a height of 1.
        return Color.parseColor("#ffffff");
    }

    @Override
    protected int getIndicatorHeight() {
        return 1;
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    protected String getUrl() {
        return mPageUrl;
    }

    @Override
    protected void setTitle(WebView view, String title) {
        // After the base handling, the bar shows the title reported by the loaded page.
        super.setTitle(view, title);
        mNavigationBar.setTitle(title);
    }

    @Override
    protected BaseAgentWebJsCallBack getJsCallBack() {
        // Gives the page's JavaScript callback object the same view model whose LiveData initData
        // observes.
        return new SimpleWebJsCallBack(mViewModel);
    }

    public void addTmpKey() {
        if (mAgentWeb == null) {
            return;
        }
        Log.e("WebLog", "addTmpKey");
        final WebView webView = mAgentWeb.getWebCreator().getWebView();
        if (webView == null) {
            return;
        }
        // Unlike the other calls, this one runs a javascript: URL, posted to the WebView's message
        // queue so it executes on the view's thread.
        webView.post(() -> webView.loadUrl("javascript:addTmpKey()"));
    }

    public void deleteTip() {
        if (mAgentWeb == null) {
            return;
        }
        Log.e("WebLog", "deleteTip");
        // The remaining callers use quickCallJs, which invokes the page function named by the
        // string, here deleteTip with no arguments.
        mAgentWeb.getJsAccessEntrace().quickCallJs("deleteTip");
    }

    public void callJsEdit() {
        if (mAgentWeb == null) {
            return;
        }
        Log.e("WebLog", "edit");
        mAgentWeb.getJsAccessEntrace().quickCallJs("edit");
    }

    public void callJsCancel() {
        if (mAgentWeb == null) {
            return;
        }
        Log.e("WebLog", "cancelEdit");
        mAgentWeb.getJsAccessEntrace().quickCallJs("cancelEdit");
    }

    private void callJsSetCountryCode(String countryCode) {
        if (mAgentWeb == null) {
            return;
        }
        Log.e("WebLog", "setCountryCode" + countryCode);
        mAgentWeb.getJsAccessEntrace().quickCallJs("setCountryCode", countryCode);
    }

    public void callJsRefreshed() {
        if (mAgentWeb == null) {
            return;
        }
        Log.e("WebLog", "reflashed");
        // Invokes the page function named exactly "reflashed" after the view model reports that
        // all pages need refreshing.
        mAgentWeb.getJsAccessEntrace().quickCallJs("reflashed");
    }

    /**
     * Runs whatever page function name it is given, such as the stored resume action; an empty
     * name or a missing web instance does nothing.
     */
    public void callJsMethod(String methodName) {
        if (mAgentWeb == null || SystemTools.isEmpty(methodName)) {
            return;
        }
        Log.e("WebLog", methodName);
        mAgentWeb.getJsAccessEntrace().quickCallJs(methodName);
    }

    @Override
    public int setCountryCode(String countryCode) {
        // Returns -1 for an empty code without touching the page, and 0 once the code has been
        // passed to the page's setCountryCode.
        if (SystemTools.isEmpty(countryCode)) {
            Log.e("country code is empty");
            return -1;
        }
        callJsSetCountryCode(countryCode);
        return 0;
    }

    @Override
    public void dealH5Click(String actionName, String params) {
        if (mAgentWeb == null || SystemTools.isEmpty(actionName)) {
            Log.e("mAgentWeb is null or actionName is Empty");
            return;
        }
        Log.e("H5", "actionName=" + actionName);
        // Forwards the page's own action name as the function to call, with params as its single
        // argument.
        mAgentWeb.getJsAccessEntrace().quickCallJs(actionName, params);
    }
}
