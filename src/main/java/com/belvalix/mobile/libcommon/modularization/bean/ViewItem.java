/*
 * Pairs an int id with a BottomNavigationBarItem, both set in the constructor and replaceable
 * through setters. Neither is checked, so the item may be null.
 */
package com.belvalix.mobile.libcommon.modularization.bean;

import com.belvalix.mobile.libcommon.view.bottomnavigationbar.BottomNavigationBarItem;

public class ViewItem {
    private int id;
    private BottomNavigationBarItem item;

    public ViewItem(int id, BottomNavigationBarItem item) {
        this.id = id;
        this.item = item;
    }

    public int getId() {
        return id;
    }

    public BottomNavigationBarItem getItem() {
        return item;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem(BottomNavigationBarItem item) {
        this.item = item;
    }
}
