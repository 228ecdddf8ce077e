/*
 * Shows a list of setting entries chosen by an integer page type from the launching intent. Only
 * page type 10 is filled: it takes the discover items from SettingsItemViewModel and uses the
 * discover title. onCreate must run in a fixed order. The page type is read first, then the list
 * and adapter are built, then the views are bound, then the item listener is attached, because
 * each step returns early when the step before left its field unset. A tapped item is matched on
 * its setting type string, and the matching page is opened through the view model.
 */
package com.belvalix.mobile.module.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.modularization.adapter.SettingsItemAdapter;
import com.belvalix.mobile.libcommon.modularization.bean.SettingsItem;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.SettingsItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述： 通用设置Activity</p>
 */
public class SettingsItemActivity extends BaseActivity<SettingsItemViewModel> implements View.OnClickListener {
    /**
     * PageType => 10：发现页（对应设置Item类型：视频存储、第三方设备）
     */
    private int mPageType;
    /**
     * String resource id for the navigation bar title; it stays 0 unless the page type is known,
     * and initView treats 0 as no page to show.
     */
    private int mPageTitle;
    /**
     * The list handed to the adapter; it is replaced by the view model's list for page type 10 and
     * stays empty for any other positive type.
     */
    private List<SettingsItem> mSettingItemList;

    private NavigationBar mNavigationBar;
    private RecyclerView mRvItems;
    private SettingsItemAdapter mSettingsItemAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings_items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page type must be read before initData, which returns at once while it is still 0 or
        // -1.
        getReceiveData();
        initData();
        // initView needs the title and adapter that initData set, and initListener needs mRvItems
        // from initView, so these three calls cannot be reordered.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean isFastClick = isFastClick(id);
    }

    @Override
    public void initObserver() {
        super.initObserver();
        if (mViewModel == null) {
            return;
        }
    }

    private void getReceiveData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A missing extra gives -1, and a null intent leaves the field at 0; both make initData
        // skip building the list.
        mPageType = intent.getIntExtra("pageType", -1);
    }

    private void initData() {
        // Returns early when there is no positive page type or no view model, so the adapter stays
        // null and later steps do nothing.
        if (mPageType <= 0 || mViewModel == null) {
            return;
        }

        mSettingItemList = new ArrayList<>();

        // 10：发现页
        if (mPageType == 10) {
            // The view model's list replaces the empty one, so a page with neither discover entry
            // enabled shows an empty list.
            mSettingItemList = mViewModel.getDiscoverItem();
            mPageTitle = R.string.discover;
        }

        // For any positive type other than 10, an adapter is still built over the empty list, but
        // mPageTitle stays 0, so initView stops before attaching it.
        mSettingsItemAdapter = new SettingsItemAdapter(this, mSettingItemList);
    }

    /**
     * description: 初始化View
     */
    private void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mRvItems = findViewById(R.id.rv_item);

        // Example: with page type 5 the adapter exists but the title is 0, so this returns and the
        // RecyclerView never gets an adapter or layout manager.
        if (mNavigationBar == null || mRvItems == null || mPageTitle <= 0 || mSettingsItemAdapter == null) {
            return;
        }

        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(mPageTitle)

                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View v) {
                        int viewId = v.getId();
                        boolean isFastClick = isFastClick(viewId);
                        // Repeated taps that isFastClick flags are dropped, so a double tap on
                        // back cannot finish the activity twice.
                        if (isFastClick) {
                            return;
                        }

                        if (viewId == R.id.iv_navigationbar_left) {
                            // 返回
                            finish();
                        }
                    }
                });

        mRvItems.setAdapter(mSettingsItemAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvItems.setLayoutManager(linearLayoutManager);
        mSettingsItemAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        initRvItemListener();
    }

    @Override
    protected void deInitViewModel() {

    }

    private void initRvItemListener(){
        if (mRvItems == null || mSettingsItemAdapter == null) {
            return;
        }


        // The adapter passes its arguments as varargs; only the first one is used, and anything
        // that is not a SettingsItem is ignored.
        mSettingsItemAdapter.setOnDeviceControlListener((Object... obj) -> {
            if (obj == null || obj.length == 0) {
                return;
            }

            Object object = obj[0];
            if (object instanceof SettingsItem) {
                SettingsItem settingsItem = (SettingsItem) object;
                String settingType = settingsItem.getSettingType();
                // These strings must match the types SettingsItemViewModel.getDiscoverItem
                // creates; any other setting type falls through and nothing happens.
                if (TextUtils.equals(settingType, "third_party_devices")) {
                    // 打开第三方设备页面
                    openThirdPartyDevicePage();
                } else if (TextUtils.equals(settingType, "video_storage")) {
                    // 打开视频存储页面
                    openVideoStoragePage();
                }
            }

        });
    }

    private void openThirdPartyDevicePage() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.openThirdPartyDevicePage();
    }
    private void openVideoStoragePage() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.openVideoStoragePage();
    }
}
