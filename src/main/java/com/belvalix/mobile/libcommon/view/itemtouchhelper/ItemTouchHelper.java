package com.belvalix.mobile.libcommon.view.itemtouchhelper;

/**
 * The RecyclerView library's ItemTouchHelper under this package's name; its Callback is
 * inherited, so ItemTouchHelper.Callback here is the library's.
 */
public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }
}
