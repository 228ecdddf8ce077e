/*
 * Shows the home devices in a vertical list where each one can be marked or unmarked as a
 * favourite. onCreate wires the navigation bar and the list, then asks DevModel for the home data.
 * The callback strips title rows and marks favoured items through FavouriteViewModel, then builds
 * a HomeItemAdapter on the UI thread. Taps on an item's favourite control go back to the view
 * model, and an empty-state text follows the view model's no-device flag. onDestroy calls
 * setDataChange on the view model when the screen closes.
 */
package com.belvalix.mobile.module.main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.model.DevModel;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.adapter.HomeItemAdapter;
import com.belvalix.mobile.module.main.viewmodel.FavouriteViewModel;

import java.util.List;

/**
 * 收藏夹添加设备视图
 */
public class FavouriteActivity extends BaseActivity<FavouriteViewModel> implements View.OnClickListener {
    private NavigationBar mNavigationBar;
    private RecyclerView mRlAllDevList;
    private TextView mTvNoContent;

    private HomeItemAdapter mFavouriteItemAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_favourite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because setDevData needs mRlAllDevList and returns early
        // without it.
        initView();
        initData();
    }


    @Override
    protected void deInitViewModel() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, and only when a view model exists, whether or not any
        // favourite was changed here.
        if (mViewModel != null) {
            mViewModel.setDataChange();
        }

    }

    @Override
    public void initObserver() {
        super.initObserver();
        if (null == mViewModel) {
            return;
        }
        // The text is shown when the flag is true and removed from the layout (GONE) when it is
        // false.
        mViewModel.getIsNoDeviceFlag().observe(this, isNoDevice -> {
            setNoContentViewVisibility(isNoDevice);
        });
    }

    private void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mRlAllDevList = findViewById(R.id.rv_add_favourite_device_list);
        mTvNoContent = findViewById(R.id.tv_no_content);
        // If any of the three views is missing, the navigation bar and the list layout manager are
        // both left unset.
        if (null == mNavigationBar || null == mRlAllDevList || null == mTvNoContent) {
            return;
        }
        mNavigationBar
                .setBackground(R.drawable.bg_navigationbar)
                .setStatusBarPadding()
                .setTitle(R.string.add_to_favourites)
                .setLeftImage(R.mipmap.ic_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View v) {
                        int viewId = v.getId();
                        // Clicks that isFastClick flags for this view id are dropped. Only the
                        // left back image then acts.
                        if (isFastClick(viewId)) {
                            return;
                        }

                        if (viewId == R.id.iv_navigationbar_left) {
                            finishActivity();
                        }
                    }
                });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRlAllDevList.setLayoutManager(layoutManager);
        mRlAllDevList.setHasFixedSize(true);
    }

    private void initData() {
        if (null == mViewModel) {
            return;
        }
        DevModel.getInstance().getHomeData(new CommonCallback<List<Object>>() {
            @Override
            public void onResult(List<Object> list) {
                // setDevData does its filtering on the callback's thread and posts only the view
                // work with runOnUiThread.
                setDevData(list);
            }
        });
    }

    private void setDevData(List<Object> dataList) {
        if (null == mRlAllDevList || null == dataList || dataList.isEmpty()) {
            return;
        }

        // Title rows are removed first. If nothing is left, the list keeps whatever adapter it
        // had, and the empty-state text depends only on the view model flag.
        List<Object> list = mViewModel.getFavouriteListRemoveTitle(dataList);
        if (null == list || list.isEmpty()) {
            return;
        }

        List<Object> resultList = mViewModel.updateIsFavour(list);
        runOnUiThread(() -> {
            // A new adapter is built on every call rather than the old one being updated. The
            // values 2 and 0 are passed to HomeItemAdapter as they stand.
            mFavouriteItemAdapter = new HomeItemAdapter(this, resultList, 2, 0);
            mRlAllDevList.setAdapter(mFavouriteItemAdapter);
            mFavouriteItemAdapter.setOnItemFavorClickListener(new HomeItemAdapter.OnItemFavorClickListener() {
                @Override
                public void onItemClick(Object data) {
                    if (null == data) {
                        return;
                    }

                    mViewModel.updateFavorite(data);
                }
            });
            mFavouriteItemAdapter.notifyDataSetChanged();
        });
    }

    private void setNoContentViewVisibility(boolean visible) {
        if (null == mTvNoContent) {
            return;
        }
        mTvNoContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the fast-click check runs here, and no view id triggers any further action.
        int id = v.getId();
        if (isFastClick(id)) {
            return;
        }
    }
}
