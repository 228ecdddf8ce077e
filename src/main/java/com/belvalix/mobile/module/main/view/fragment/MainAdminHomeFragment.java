/*
 * Drives the administrator home screen: it binds the layout's views, fills a two-column grid from
 * the view model's home item list, and keeps the header, navigation bar and refresh spinner in
 * sync with the view model's live data. initView wires the views and scroll behaviour, then
 * initObserver loads the grid and subscribes to the project name, greeting, connection statuses,
 * temp key visibility, expiry days, refresh completion and item count changes. Every observer is
 * bound to this fragment's lifecycle, and most handlers re-check their view or view model for null
 * so a missing view only skips that update.
 */
package com.belvalix.mobile.module.main.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.libcommon.base.BaseFragment;
import com.belvalix.mobile.libcommon.modularization.adapter.AdminHomeItemAdapter;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.TextView.MarqueeTextView;
import com.belvalix.mobile.libcommon.view.commoncomponents.guide.util.ScreenUtils;
import com.belvalix.mobile.libcommon.view.pulltorefresh.PullToRefreshView;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.view.HomeTopView;
import com.belvalix.mobile.module.main.viewmodel.MainHomeViewModel;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the home item list in a field shared by the span lookup and the adapter, so replacing it
 * keeps the grid layout and the shown data consistent.
 */
public class MainAdminHomeFragment extends BaseFragment<MainHomeViewModel> implements View.OnClickListener {

    private RecyclerView mRVHomeItem = null;
    private GridLayoutManager mGridLayoutManager = null;

    private NavigationBar mNavigationBar = null; // Navigation Bar

    private PullToRefreshView mPullToRefreshView = null;
    private TextView mTvTempKey = null;
    private ImageView mIvSiteOpen = null;
    private MarqueeTextView mTvAccountExpireTips = null;

    private AppBarLayout mAppBarLayout = null;
    private Toolbar mToolbar = null;
    private HomeTopView mHomeTopView = null;

    //admin
    private AdminHomeItemAdapter mHomeItemAdapter = null;

    /**
     * Both connection statuses are cached because the navigation bar takes them as a pair, and
     * each live data delivers only one of them.
     */
    private int mDclientStatus = 0;
    private int mSipStatus = 0;

    private String mLastNotificationId = null;

    /**
     * Entries that are Integer take a full grid row; any other entry takes one of the two columns.
     */
    private List<Object> mHomeItemList = new ArrayList<>();


    @Override
    protected int setContentView() {
        return R.layout.fragment_admin_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The greeting and the mirrored site icon are reapplied on every resume, not only once at
        // creation.
        initLeftOrRight();
        setGreetingView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mPullToRefreshView = findViewById(R.id.pull_to_refresh);
        mTvTempKey = findViewById(R.id.tv_temp_key);
        mTvAccountExpireTips = findViewById(R.id.tv_expire);
        mAppBarLayout = findViewById(R.id.appbar_layout);
        mToolbar = findViewById(R.id.home_toolbar);
        mIvSiteOpen = findViewById(R.id.iv_site_open);


        mHomeTopView = findViewById(R.id.view_home_top);
        mRVHomeItem = findViewById(R.id.rv_home_item);

        // If any expected view is missing, setup stops here and none of the listeners, padding or
        // navigation bar settings below are applied.
        if (mNavigationBar == null || mPullToRefreshView == null || mTvTempKey == null
                || mTvAccountExpireTips == null || mAppBarLayout == null || mToolbar == null
                || mIvSiteOpen == null || mHomeTopView == null || mRVHomeItem == null) {
            Log.e("bad view");
            return;
        }

        // Both statuses start at zero until the status observers deliver real values.
        mNavigationBar.setStatusBarPadding().setBackground(R.drawable.bg_navigationbar_home)
                .setTitle(R.string.app_name)
                .setSipAndDclientStatus(0, 0);

        setPullToRefresh();

        initTabLayout();
        mTvTempKey.setOnClickListener(this);

        mIvSiteOpen.setVisibility(View.GONE);

    }

    @Override
    public void initObserver() {
        // Registration order matters: initAdminData must run before the number-change observer,
        // because updateHomeNumber ignores changes until the adapter exists.
        super.initObserver();
        setDisplayNameView();

        initAdminData();

        setGreetingView();
        getLatestNotificationId();
        getConnectStatus();
        getIsShowTempKey();

        if (mViewModel == null) {
            return;
        }
        mViewModel.getSurplusExpireDayLiveData().observe(this, this::showSurplusExpireDayView);


        // The refresh spinner started by the pull gesture is cleared only here, when the view
        // model reports that an update finished with true.
        mViewModel.getUpdateEndLiveData().observe(this, value -> {
            if (value) {
                if (mPullToRefreshView != null) {
                    mPullToRefreshView.setRefreshing(false);
                }
            }
        });

        mViewModel.getAdminNumberChangeLiveData().observe(this, this::updateHomeNumber);
    }

    private void setDisplayNameView() {
        if (mViewModel == null) {
            return;
        }
        mViewModel.getProjectNameLiveData().observe(this, value -> {
            if (mHomeTopView == null) {
                return;
            }
            mHomeTopView.setDisplayName(value);
        });
    }

    private void initAdminData() {
        if (getActivity() == null || mViewModel == null) {
            return;
        }
        // The list is replaced rather than copied, so the span lookup immediately reads the new
        // entries.
        mHomeItemList = mViewModel.getHomeItems();
        initRecyclerView();
    }

    private void initTabLayout() {
        if (getActivity() == null) {
            return;
        }
        if (mToolbar == null || mNavigationBar == null || mAppBarLayout == null) {
            return;
        }
        // The toolbar height is set to the navigation bar's measured height, so the collapsed app
        // bar lines up under the overlaid navigation bar.
        ViewGroup.LayoutParams layoutParams =  mToolbar.getLayoutParams();
        layoutParams.height = ScreenUtils.getViewHeight(mNavigationBar);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mPullToRefreshView != null) {
                    // Pull-to-refresh is allowed only while the app bar is fully expanded (offset
                    // 0); any upward scroll gives a negative offset and disables it, so the
                    // gesture does not fight the scroll.
                    mPullToRefreshView.setEnabled(verticalOffset >= 0);
                }

                // The collapse distance becomes the background alpha, clamped to 0..255: an offset
                // of -100 gives alpha 100, and -400 gives 255. The bar itself stays fully opaque,
                // so only its background fades in.
                int i = -verticalOffset;
                try {
                    int alpha = Math.max(0, Math.min(255, i));
                    mNavigationBar.getBackground().setAlpha(alpha);
                    mNavigationBar.setAlpha(1f);
                } catch (Exception ex) {
                    Log.e("Catch an exception is " + ex.getMessage());
                }
            }
        });
        if (mTvAccountExpireTips != null) {
            int horizontalPadding = ScreenUtils.dp2px(getActivity(), 20);
            // The expiry tip's top padding equals the toolbar height and it has 20dp on each side,
            // so the text starts below the overlaid navigation bar.
            mTvAccountExpireTips.setPadding(horizontalPadding, layoutParams.height, horizontalPadding, 0);
        }
    }

    private void initRecyclerView() {
        if (mRVHomeItem == null || getActivity() == null) {
            return;
        }
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);

        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: for the list [Integer, A, B, Integer, C] the rows are Integer alone, A
                // with B, Integer alone, then C. The size check keeps a stale position from
                // throwing while the list is being replaced.
                if(mHomeItemList != null && mHomeItemList.size() > position
                        && mHomeItemList.get(position) instanceof Integer){
                    return 2;
                }else {
                    return 1;
                }
            }
        });

        mRVHomeItem.setLayoutManager(mGridLayoutManager);
        //admin
        if (!mHomeItemList.isEmpty()) {
            mHomeItemAdapter = new AdminHomeItemAdapter(getActivity(), mHomeItemList);
            mRVHomeItem.setAdapter(mHomeItemAdapter);
            mHomeItemAdapter.setOnDeviceControlListener(values -> {
                // Only an Integer first value is acted on; it is passed to the view model as the
                // page flag.
                if (values == null || values.length == 0) {
                    return;
                }
                if (values[0] instanceof Integer) {
                    openH5Page((Integer) values[0]);
                }
            });
        }
    }


    private void initLeftOrRight() {
        if (mIvSiteOpen == null) {
            return;
        }
        setScaleX(mIvSiteOpen);
    }

    private void setGreetingView() {
        if (mHomeTopView == null) {
            return;
        }
        mHomeTopView.setGreetingView();
    }

    private void getLatestNotificationId() {
        if (mViewModel == null) {
            return;
        }
        mViewModel.getLatestNotificationIdLiveData().observe(this, value -> {
            if (value != null) {
                mLastNotificationId = value;
            }
        });
    }

    private void getConnectStatus() {
        if (mViewModel == null) {
            return;
        }
        mViewModel.getDclientStatusLiveData().observe(this, integer -> {
            // Each status update re-sends both cached values, so a sip change does not reset the
            // dclient indicator, and the reverse.
            mDclientStatus = integer;
            setSipAndDclientStatus();
        });
        
        mViewModel.getSipStatusLiveData().observe(this, integer -> {
            mSipStatus = integer;
            setSipAndDclientStatus();
        });
    }

    private void setSipAndDclientStatus() {
        if (mNavigationBar == null) {
            return;
        }
        mNavigationBar.setSipAndDclientStatus(mSipStatus, mDclientStatus);
    }

    private void getIsShowTempKey() {
        if (mViewModel == null) {
            return;
        }
        mViewModel.getIsShowTempKeyLiveData().observe(this, value -> {
            if (mHomeTopView == null) {
                return;
            }
            mHomeTopView.setTempKeyView(value);
        });
    }

    private void showSurplusExpireDayView(int value) {
        if (mHomeTopView == null) {
            return;
        }
        mHomeTopView.showSurplusExpireDayView(value);
    }

    private void onTempKeyClick() {
        if (getContext() == null || mViewModel == null) {
            Log.e("null deviceData or context");
            return;
        }
        boolean isOpenSuccess = mViewModel.openTempKeyPage();
        Log.i("openTempKeyPage result: " + isOpenSuccess);
    }

    private void setPullToRefresh() {
        if (mPullToRefreshView == null) {
            return;
        }
        mPullToRefreshView.setOnRefreshListener(() -> {
            if (mViewModel == null) {
                return;
            }
            // With no network the spinner is stopped after a 50 ms delay instead of waiting for an
            // update-end signal that no request will send.
            if (!mViewModel.isNetConnect() && getContext() != null) {
                ToastTools.showTips(getContext(), R.string.net_unavailable_tips);
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshView.setRefreshing(false);
                    }
                }, 50);
            } else {
                // All three requests are started together; the spinner stops when the view model
                // posts true on the update-end live data.
                mViewModel.refreshAppConfig(0);
                mViewModel.requestNVRList();
                mViewModel.requestUserSettings();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Returns early when isFastClick reports true for this view id, so repeated taps do not
        // open the temp key page more than once.
        if (isFastClick(id)) {
            return;
        }
        if (id == R.id.tv_temp_key) {
            onTempKeyClick();
        }
    }

    private void openH5Page(int flag) {
        if (mViewModel == null) {
            return;
        }
        mViewModel.openCommonPage(flag);
    }

    private void updateHomeNumber(boolean isChanged) {
        if (!isChanged) {
            return;
        }
        if (mViewModel == null || mHomeItemAdapter == null) {
            return;
        }
        // The list is reloaded from the view model and handed to the existing adapter instead of
        // building a new one.
        mHomeItemList = mViewModel.getHomeItems();
        mHomeItemAdapter.updateData(mHomeItemList);
    }

    @Override
    protected void deInitViewModel() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
