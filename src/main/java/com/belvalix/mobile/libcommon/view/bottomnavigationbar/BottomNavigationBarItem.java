package com.belvalix.mobile.libcommon.view.bottomnavigationbar;

/**
 * One tab of a BottomNavigationBar: title, icon, background colour and the icon shown while
 * selected (all resource ids).
 */
public class BottomNavigationBarItem {
    private final int titleRes;
    private final int iconRes;
    private final int colorRes;
    private final int selectedIconRes;

    public BottomNavigationBarItem(int titleRes, int iconRes, int colorRes, int selectedIconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.selectedIconRes = selectedIconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }
}
