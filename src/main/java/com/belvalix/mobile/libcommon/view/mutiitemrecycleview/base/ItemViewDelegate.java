/*
 * The contract for one item type in a list: layout, matching and binding.
 */
package com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base;

public interface ItemViewDelegate<T>
{

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);

}
