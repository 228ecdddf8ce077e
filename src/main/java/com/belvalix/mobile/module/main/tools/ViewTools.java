/*
 * Builds the main screen's bottom navigation bar from the user's role. getViewTypeByRole maps
 * admins to key 0 and everyone else to key 1. getViewInteger turns that key into an ordered list
 * of item ids. getBottomList looks each id up in VIEW_ITEM_HASH_MAP and collects the bar items in
 * that order. Both maps are filled once, when the class loads.
 */
package com.belvalix.mobile.module.main.tools;

import com.belvalix.mobile.libcommon.model.RoleModel;
import com.belvalix.mobile.libcommon.modularization.bean.ViewItem;
import com.belvalix.mobile.libcommon.view.bottomnavigationbar.BottomNavigationBarItem;
import com.belvalix.mobile.module.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * @描述 主页面底部导航栏用户角色配置工具类
 */
public class ViewTools {
    /**
     * 根据用户角色不同展示导航栏内容不同
     */
    public static final HashMap<Integer, ArrayList<Integer>> VIEW_BOTTOM_HASH_MAP =
            new HashMap<Integer, ArrayList<Integer>>() {{

                // Admin order is ids 3, 4, 1, 2, which gives Home, Devices, Activities, Me.
                put(0,
                        new ArrayList<>(Arrays.asList(3,
                                4,
                                1,
                                2)));

                // Other roles get ids 0, 1, 2, which gives Home, Activities, Me, with no Devices
                // tab.
                put(1,
                        new ArrayList<>(Arrays.asList(0,
                                1,
                                2)));
            }

    };

    /**
     * 为每一项的详细内容各自设置对应控件
     */
    public static final HashMap<Integer, ViewItem> VIEW_ITEM_HASH_MAP =
            new HashMap<Integer, ViewItem>() {{
                put(0, new ViewItem(0,
                        new BottomNavigationBarItem(R.string.home,
                                R.mipmap.ic_home, R.color.white, R.mipmap.ic_home_selected))
                );
                put(1, new ViewItem(1,
                        new BottomNavigationBarItem(R.string.activities,
                                R.mipmap.ic_activities, R.color.white,
                                R.mipmap.ic_activities_selected))
                );
                put(2, new ViewItem(2,
                        new BottomNavigationBarItem(R.string.me,
                                R.mipmap.ic_me, R.color.white, R.mipmap.ic_me_selected))
                );
                // Uses the same text and icons as id 0, so both role layouts show an identical
                // Home tab while keeping distinct ids.
                put(3, new ViewItem(3,
                        new BottomNavigationBarItem(R.string.home,
                                R.mipmap.ic_home, R.color.white, R.mipmap.ic_home_selected))
                );
                put(4, new ViewItem(4,
                        new BottomNavigationBarItem(R.string.devices,
                                R.mipmap.ic_bottom_devices,
                                R.color.white, R.mipmap.ic_bottom_devices_selected))
                );

            }};

    /**
     * 依据用户角色获取导航栏内容, 设置底部导航栏内容
     *
     * @return 底部导航栏内容表
     */
    public static ArrayList<BottomNavigationBarItem> getBottomList() {
        ArrayList<BottomNavigationBarItem> bottomItemList = new ArrayList<>();
        // An id with no entry in VIEW_ITEM_HASH_MAP is skipped, so the bar simply has fewer tabs
        // rather than a gap.
        for (Integer viewInteger : getViewInteger()) {
            ViewItem viewItem = getViewItem(viewInteger);
            if (null == viewItem) {
                continue;
            }
            bottomItemList.add(viewItem.getItem());
        }
        return bottomItemList;
    }

    public static ArrayList<Integer> getViewInteger() {
        int viewType = getViewTypeByRole();
        if (VIEW_BOTTOM_HASH_MAP.containsKey(viewType)) {
            return VIEW_BOTTOM_HASH_MAP.get(viewType);
        }

        // Any key missing from VIEW_BOTTOM_HASH_MAP falls back to the non-admin layout. Since
        // getViewTypeByRole returns only 0 or 1, this path is not reached through the shown role
        // mapping.
        return VIEW_BOTTOM_HASH_MAP.get(1);
    }

    public static ViewItem getViewItem(int index) {
        if (VIEW_ITEM_HASH_MAP.containsKey(index)) {
            return VIEW_ITEM_HASH_MAP.get(index);
        }

        return null;
    }

    public static boolean isAdmin() {
        return RoleModel.getInstance().isAdmin();
    }

    public static int getViewTypeByRole() {
        return isAdmin() ? 0 : 1;
    }
}
