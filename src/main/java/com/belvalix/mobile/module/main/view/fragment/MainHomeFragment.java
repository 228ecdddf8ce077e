/*
 * Shows the home screen: a greeting with the account name, a fading navigation bar with connection
 * status and a notification badge, and a pull-to-refresh list of devices with actions for each
 * device. MainHomeViewModel drives almost all of it through LiveData observed in initObserver, and
 * the callbacks write into the views found by initView. Several registrations skip themselves when
 * their view is still null, so they rely on initView having run first. Taps on device rows are
 * routed by operation type to the view model's open methods or, for door opening, to
 * MainActivity's door-selection dialog. The navigation bar's alpha is saved in the instance state
 * bundle and applied again when the view is rebuilt.
 */
package com.belvalix.mobile.module.main.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.libcommon.base.BaseFragment;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.TextView.MarqueeTextView;
import com.belvalix.mobile.libcommon.view.fadescrollview.FadingScrollView;
import com.belvalix.mobile.libcommon.view.pulltorefresh.PullToRefreshView;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.adapter.HomeItemAdapter;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.main.viewmodel.MainHomeViewModel;

import java.util.List;

/**
 * Keeps state between callbacks: the last SIP and dclient statuses, the latest notification id,
 * the last unlock params and a saved bar alpha. For the alpha, -1 means nothing was saved.
 */
public class MainHomeFragment extends BaseFragment<MainHomeViewModel> implements View.OnClickListener {

    // 延迟刷新时间，单位毫秒
    private static final int REFRESH_DELAY = 3000;

    // 面板
    private NavigationBar mNavigationBar = null;

    // 渐变的ScrollView
    private FadingScrollView mFadingScrollView = null;

    // 设备列表
    private RecyclerView mRecycleView = null;

    // 下拉刷新
    private PullToRefreshView mPullToRefreshView = null;

    // 开门适配器
    private HomeItemAdapter mHomeAdapter;

    // "Good morning"
    private TextView mTvGreeting = null;

    // 账户名
    private TextView mTvDisplayName = null;

    // 临时钥匙
    private TextView mTvTempKey = null;

    // 无数据提示
    private TextView mTvNoContent = null;

    // 过期提示
    private MarqueeTextView mTvAccountExpireTips = null;

    // 开门请求的数据
    private UnlockParams mUnlockParams = null;

    // 呼叫通道
    private int mRelayOrder = 0;

    // dclient
    private int mDclientStatus = 0;

    // sip
    private int mSipStatus = 0;

    // 最新消息的id
    private String mLastNotificationId = null;

    // 面板alpha保存，用于应用进程死亡恢复
    private float mActionBarAlpha = -1.0f;

    @Override
    public void initObserver() {
        super.initObserver();
        // Observers are registered in this order. Each one that needs a view or mViewModel skips
        // itself when that reference is null at this point.
        getListData();
        setDisplayNameView();
        setGreetingView();
        getNotificationCount();
        getLastestNotificationId();
        getConnectStatus();
        getIsShowTempKey();

        if (mViewModel != null) {
            // 过期时间监听
            mViewModel.getSurplusExpireDayLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // The expiry tip is only shown for a small range of remaining days; see
                    // showSurplusExpireDayView.
                    showSurplusExpireDayView(integer);
                }
            });

            // 无设备数据时，提示无内容
            mViewModel.getIsNoDeviceFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // true shows the no-content text; false hides it with GONE, so it takes no
                    // space.
                    setNoContentViewVisibility(aBoolean);
                }
            });
        }

    }

    /**
     * 显示账户名
     */
    private void setDisplayNameView() {
        if (mTvDisplayName != null && mViewModel != null) {

            mViewModel.getAccountDisplayNameLiveData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    mTvDisplayName.setText(s);
                }
            });

        }
    }

    /**
     * 处理greeting
     */
    private void setGreetingView() {
        if (mViewModel == null || mTvGreeting == null) {
            return;
        }

        // This is read again on every onResume as well, so the greeting can change when the user
        // comes back to the screen.
        int greetingStrId = mViewModel.getGreetingStringRes();

        // A negative resource id from the view model is treated as no choice, and the morning
        // greeting is used instead.
        if (greetingStrId < 0) {  // 无效值时使用默认问候语
            greetingStrId = R.string.good_moring;
        }

        mTvGreeting.setText(greetingStrId);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // "Good Moring"中的用户名
        mTvDisplayName = findViewById(R.id.tv_name);

        // "Good Moring"
        mTvGreeting = findViewById(R.id.tv_time);

        // 面板
        mNavigationBar = findViewById(R.id.navigation_top);

        // ScrollView
        mFadingScrollView = findViewById(R.id.fsv_content);

        // 开门列表
        mRecycleView = findViewById(R.id.rv_device_list);

        // 下拉刷新
        mPullToRefreshView = findViewById(R.id.pull_to_refresh);

        // 添加临时钥匙
        mTvTempKey = findViewById(R.id.tv_temp_key);

        // 账户过期提示
        mTvAccountExpireTips = findViewById(R.id.tv_expire);

        // 无数据提示
        mTvNoContent = findViewById(R.id.tv_no_content);

        // If any required view is missing, setup stops here. The navigation bar listener, fading,
        // list layout, refresh listener and temp-key click are then never installed.
        if (mTvDisplayName == null || mTvGreeting == null || mNavigationBar == null
                || mFadingScrollView == null || mRecycleView == null || mPullToRefreshView == null
                || mTvAccountExpireTips == null || mTvNoContent == null) {
            Log.e("bad view");
            return;
        }

        // Both SIP and dclient start at 0, matching the initial mSipStatus and mDclientStatus
        // until the status observers report.
        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar_home)
                .setTitle(R.string.app_name)
                .setRightImage(R.mipmap.ic_message)
                .setSipAndDclientStatus(0, 0)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        int viewId = view.getId();
                        if (isFastClick(viewId)) {
                            return;
                        }

                        if (viewId == R.id.iv_navigationbar_right) {
                            onNotificationClick();
                        }
                    }
                });

        // 设置alpha渐变
        mFadingScrollView.setFadingView(mNavigationBar);
        mFadingScrollView.setFadingMode(1);
        mFadingScrollView.setFadingHeightView(findViewById(R.id.iv_fading));

        // 进程意外死亡恢复的处理
        if (mActionBarAlpha >= 0.0f) {
            // A value of 0 or more was restored from the bundle in onCreate and is applied again.
            // An exception here is only logged, so the rest of the view setup still runs. With -1
            // (no saved value), resumeSetActionBarAlpha is called instead.
            try {
                mFadingScrollView.setActionBarAlpha(mActionBarAlpha);
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
        } else {
            mFadingScrollView.resumeSetActionBarAlpha();
        }

        // 设置列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        mRecycleView.setNestedScrollingEnabled(false);

        // 设置下拉刷新
        setPullToRefresh();

        // 设置点击
        mTvTempKey.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key yields -1, which initView treats as nothing to restore.
            mActionBarAlpha = savedInstanceState.getFloat("fadingScrollViewAlpha", -1.0f);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The alpha is written only once the scroll view exists; otherwise the key is absent and
        // -1 is read back later.
        if (mFadingScrollView != null) {
            // 进程意外死亡处理：记录alpha
            outState.putFloat("fadingScrollViewAlpha", mFadingScrollView.getActionBarAlpha());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 问候语处理
        setGreetingView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 拉取门禁列表
     */
    public void getListData() {
        if (mViewModel != null) {
            mViewModel.getHomeLiveData().observe(this, new Observer<List<Object>>() {
                @Override
                public void onChanged(List<Object> deviceDataList) {
                    // 无数据，不刷新
                    if (deviceDataList == null) {
                        // A null list is ignored. Any running refresh spinner is then left for the
                        // delayed task in setPullToRefresh to stop.
                        return;
                    }

                    // 结束刷新动画
                    if (mPullToRefreshView != null) {
                        // New data ends the spinner at once, so it can stop before the 3000 ms
                        // delay set on pull.
                        mPullToRefreshView.setRefreshing(false);
                    }

                    // 设置适配器
                    mHomeAdapter = new HomeItemAdapter(getActivity(), deviceDataList);
                    // Each emission builds a new adapter around the new list and attaches the
                    // click listener again, instead of updating the previous adapter.
                    mHomeAdapter.setOnDeviceItemClickListener(new HomeItemAdapter.OnDeviceItemClickListener() {

                        @Override
                        public void onDeviceClick(DeviceData deviceData, int opType) {
                            // 1：在线
                            if (deviceData.status != 1) {
                                // Any status other than 1 shows the offline toast and returns, so
                                // no action runs for that row.
                                ToastTools.showTips(getContext(), R.string.device_offline, false);
                                return;
                            }

                            // opType picks the action. For example, 0 goes to the door dialog and
                            // 2 to the monitor page; values outside 0 to 3 do nothing.
                            switch (opType) {
                                case 0:
                                    onOpenDoorClick(deviceData);
                                    break;
                                case 1:
                                    onCallClick(deviceData);
                                    break;

                                case 2:
                                    onMonitorClick(deviceData);
                                    break;

                                case 3:
                                    onArmingClick(deviceData);
                                    break;

                                default:
                                    break;
                            }
                        }

                    });

                    mRecycleView.setAdapter(mHomeAdapter);
                    mHomeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 是否显示无内容
     * @param show  是否显示
     */
    private void setNoContentViewVisibility(boolean show) {
        if (mTvNoContent == null) {
            return;
        }
        mTvNoContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取消息数
     */
    private void getNotificationCount() {
        // Attached only if mNavigationBar is already set when initObserver runs; otherwise badge
        // updates from this LiveData never reach the bar.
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
                // Null emissions leave the last known id in place, so a later tap still uses it.
                if (s != null) {
                    mLastNotificationId = s;
                }
            }
        });
    }

    /**
     * 获取dclient&sip状态
     */
    private void getConnectStatus() {
        if (mViewModel != null && mNavigationBar != null) {
            mViewModel.getDclientStatusLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Each status observer stores its own value and redraws with both. A SIP
                    // update therefore reuses the last dclient value, and the other way round;
                    // both start at 0.
                    mDclientStatus = integer;
                    mNavigationBar.setSipAndDclientStatus(mSipStatus, mDclientStatus);
                }
            });

            mViewModel.getSipStatusLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    mSipStatus = integer;
                    mNavigationBar.setSipAndDclientStatus(mSipStatus, mDclientStatus);
                }
            });
        }
    }

    /**
     * 获取是否显示临时钥匙的状态
     */
    private void getIsShowTempKey() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.getIsShowTempKeyLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (mTvTempKey != null) {
                    // false uses INVISIBLE, so the temp-key view keeps its space in the layout.
                    mTvTempKey.setVisibility(aBoolean ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 账号有效期提示
     * @param days 剩余天数
     */
    private void showSurplusExpireDayView(int days) {
        if (mTvAccountExpireTips == null) {
            return;
        }

        // Only 1 to 5 remaining days show the tip. For example, days = 3 formats the chosen
        // template with 3, while 0 or 6 hides the tip as INVISIBLE.
        if (days > 0 && days <= 5) {
            // The community or personal template is picked by what the view model reports for the
            // account type.
            boolean isCommunity = mViewModel.getIsCommunityAccount();
            mTvAccountExpireTips.setVisibility(View.VISIBLE);
            mTvAccountExpireTips.setText(String.format(
                    getString(isCommunity ? R.string.community_will_expire_tips : R.string.personal_will_expire_tips), days));
        } else {
            mTvAccountExpireTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 开门点击，打开选择界面
     * @param deviceData 设备数据
     */
    private void onOpenDoorClick(DeviceData deviceData) {
        if (deviceData == null || mViewModel == null) {
            return;
        }

        // The params are kept in mUnlockParams and passed to the door-selection dialog. The cast
        // requires the host activity to be a MainActivity.
        mUnlockParams = mViewModel.buildUnlockParams(deviceData);
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.showSelectDoorDialog(mUnlockParams);
        }
    }

    /**
     * 呼叫点击
     * @param deviceData 设备数据
     */
    private void onCallClick(DeviceData deviceData) {
        if (deviceData != null && getContext() != null && mViewModel != null) {
            // 打开呼叫界面
            boolean isSuccess = mViewModel.openCallPage(getContext(), deviceData);
            Log.i("openCallPage result: " + isSuccess);
        } else {
            Log.e("make call failed, due to null deviceData or context");
        }
    }

    /**
     * 监控点击
     * @param deviceData 设备数据
     */
    private void onMonitorClick(DeviceData deviceData) {
        if (deviceData != null && getContext() != null && mViewModel != null) {
            // 打开监控界面
            boolean isSuccess = mViewModel.openMonitorPage(deviceData);
            Log.i("openMonitorPage result: " + isSuccess);
        } else {
            Log.e("open arming failed, due to null deviceData or context");
        }
    }

    /**
     * 布防点击
     * @param deviceData 设备数据
     */
    private void onArmingClick(DeviceData deviceData) {
        if (deviceData != null && getContext() != null) {
            // The number is read from the device's stringMap under "Number". An empty value is
            // logged, and the arming page is still opened with it.
            String number = deviceData.stringMap.get("Number");
            if (SystemTools.isEmpty(number)) {
                Log.e("open arming failed, due to null sip number");
            }

            // 打开布防界面
            boolean isSuccess = mViewModel.openArmingPage(getContext(), number);
            Log.i("openArmingPage result: " + isSuccess);
        } else {
            Log.e("open arming failed, due to null deviceData or context");
        }
    }

    /**
     * 临时钥匙点击
     */
    private void onTempKeyClick() {

        if (getContext() != null && mViewModel != null) {
            // 打开临时钥匙界面
            boolean isSuccess = mViewModel.openTempKeyPage();
            Log.i("openTempKeyPage result: " + isSuccess);
        } else {
            Log.e("null deviceData or context");
        }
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

    /**
     * 下拉刷新
     */
    private void setPullToRefresh() {
        if (mPullToRefreshView == null) {
            return;
        }

        mPullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 延时3s，使控件在继续加载进度时隐藏
                int delayMillis = REFRESH_DELAY;

                // When mViewModel is null, nothing is refreshed, but the spinner is still stopped
                // after 3000 ms.
                if (mViewModel != null) {
                    // Offline with a context, the toast is shown and the delay drops to 50 ms, so
                    // the spinner closes almost at once. If the context is null, the else branch
                    // runs and refreshAppConfig is called even when offline.
                    if (!mViewModel.isNetConnect() && getContext() != null) {
                        // 如果网络不可用，则显示toast，并结束刷新
                        ToastTools.showTips(getContext(), R.string.net_unavailable_tips);
                        delayMillis = 50;
                    } else {
                        // 刷新数据：刷新app配置
                        mViewModel.refreshAppConfig();
                    }
                }

                // Stopping is always scheduled, whether or not a refresh was started; new list
                // data may stop the spinner earlier.
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshView.setRefreshing(false);
                    }
                }, delayMillis);
            }
        });
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * 点击
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Repeated taps on the same id that isFastClick flags are dropped before any handler runs.
        if (isFastClick(viewId)) {
            return;
        }

        // tv_temp_key is the only view given this listener in initView, so this is the only id
        // handled.
        if (viewId == R.id.tv_temp_key) {
            onTempKeyClick();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
