/*
 * Loads the activities web page, chosen by page id through UrlTools, into the web_view_container
 * view and connects it to MainActivitiesViewModel. Data from the view model goes two ways. Refresh
 * requests and unread counts are passed into the page through callJsRefreshed and callJsSetUnread.
 * The notification count and the latest notification id update the navigation bar badge and a
 * cached id, which is used when the bar's right icon is tapped.
 */
package com.belvalix.mobile.module.main.view.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.BaseAgentWebFragment;
import com.belvalix.mobile.libcommon.callback.BaseAgentWebJsCallBack;
import com.belvalix.mobile.libcommon.defined.H5PageIdDefine;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.viewmodel.MainActivitiesViewModel;

/**
 * Web-page fragment for the activities page of UrlTools.getUrlByPageId; the
 * navigation bar's right icon opens notifications with the last known notification id.
 */
public class MainActivitiesFragment extends BaseAgentWebFragment<MainActivitiesViewModel> {

    // 面板
    private NavigationBar mNavigationBar = null;

    // 最新消息的id
    private String mLastNotificationId = null;

    /**
     * Registers every observer against this fragment's lifecycle. Each helper, and the block
     * below, skips its registration when mViewModel is null, so in that case nothing is observed.
     */
    @Override
    public void initObserver() {
        super.initObserver();
        // 消息数
        getNotificationCount();

        // 最新消息的id
        getLastestNotificationId();

        // 监听h5的goback
        getGoBack();

        if (mViewModel != null) {

            // 刷新监听
            mViewModel.getIsNeedRefreshMainActivitiesFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    Log.i("refresh view");
                    // Any emission asks the page to refresh, whatever its value; the Boolean
                    // itself is never read.
                    callJsRefreshed();
                }
            });

            // 消息数监听
            mViewModel.getUnreadMsgLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // The unread count is passed to the page script as it arrives.
                    callJsSetUnread(integer);
                }
            });
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_activities;
    }

    @Override
    protected void initView() {
        // 面板
        mNavigationBar = findViewById(R.id.navigation_top);

        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.activities)
                .setRightImage(R.mipmap.ic_message)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        int viewId = view.getId();
                        // A tap that isFastClick flags for this view id is dropped before any
                        // action runs.
                        if (isFastClick(viewId)) {
                            return;
                        }

                        if (view.getId() == R.id.iv_navigationbar_right) {
                            onNotificationClick();
                        }
                    }
                });
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.web_view_container);
    }

    @Override
    protected BaseAgentWebJsCallBack getJsCallBack() {
        // Each call builds a new callback around the current mViewModel.
        return new BaseAgentWebJsCallBack(mViewModel);
    }

    @Override
    protected String getUrl() {
        // The page URL is looked up by page id each time, not stored in this fragment.
        return UrlTools.getUrlByPageId(H5PageIdDefine.H5_PAGE_ACTIVITIES);
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * 获取消息数
     */
    private void getNotificationCount() {
        // The badge observer is attached only if mNavigationBar is already set when initObserver
        // runs. That depends on initView having run first; otherwise the badge is never updated
        // from this LiveData.
        if (mViewModel != null && mNavigationBar != null) {
            mViewModel.getUnReadNotificationCountLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    mNavigationBar.setRightImageBadgeNumber(integer);
                }
            });
        }
    }

    /**
     * 最新消息的id
     */
    private void getLastestNotificationId() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.getLatestNotificationIdLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null emissions are ignored, so the last non-null id is kept.
                if (s != null) {
                    mLastNotificationId = s;
                }
            }
        });
    }

    /**
     * 监听h5的GoBack
     */
    private void getGoBack() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.getH5GoBackData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });
    }

    /**
     * 打开通知界面
     */
    private void onNotificationClick() {
        if (getContext() != null && mViewModel != null) {
            // Before any id has arrived, an empty string is passed. Only a successful open resets
            // the view model's notification count to 0.
            String notificationId = mLastNotificationId == null ? "" : mLastNotificationId;
            boolean isSuccess = mViewModel.openNotificationPage(notificationId);
            Log.i("openNotificationPage result: " + isSuccess);
            if (isSuccess) {
                mViewModel.setNotificationCount(0);
            }
        } else {
            Log.e("null deviceData or context");
        }
    }
}
