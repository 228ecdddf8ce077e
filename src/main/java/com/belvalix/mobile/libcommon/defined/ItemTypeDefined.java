/*
 * Int view types for device list items, plus the page type of a site picker.
 */
package com.belvalix.mobile.libcommon.defined;

public class ItemTypeDefined {

    public static final int ITEM_TYPE_HOME_DEVICE = 0;
    public static final int ITEM_TYPE_HOME_FAVOURITE_DEVICE = 1;
    public static final int ITEM_TYPE_LIST_DEVICE = 3;


    /**
     * Favourite is 2, which fills the gap between 1 and 3, so all four item types stay distinct
     * and can be used as switch cases.
     */
    public static final int ITEM_TYPE_FAVOURITE_DEVICE = 2;

    /**
     * Page type
     */
    public static final int SELECT_SITE_TYPE_MAIN = 0;
    public static final int SELECT_SITE_TYPE_LOGIN = 1;

}
