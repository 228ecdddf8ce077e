/*
 * Lists SettingsItem rows, such as those from SettingsTools.getSettingsItem, with one delegate and
 * one layout. Each row shows a start icon, a title and an end icon. A tap hands the whole
 * SettingsItem to the registered OnDeviceControlListener.
 */
package com.belvalix.mobile.libcommon.modularization.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.modularization.bean.SettingsItem;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.MultiItemTypeAdapter;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base.ItemViewDelegate;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base.ViewHolder;

import java.util.List;

public class SettingsItemAdapter extends MultiItemTypeAdapter<SettingsItem> {
    /**
     * Read at click time, so it may be set after rows are bound; taps do nothing while it is null.
     */
    private OnDeviceControlListener mListener = null;

    public SettingsItemAdapter(Context context, List<SettingsItem> items) {
        super(context, items);
        addItemViewDelegate(ItemType.COMMON, new CommonItemViewDelegate());
    }

    public void setOnDeviceControlListener(OnDeviceControlListener listener) {
        this.mListener = listener;
    }

    interface ItemType {
        int COMMON = 1;
    }

    class CommonItemViewDelegate implements ItemViewDelegate<SettingsItem> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.view_settings_item;
        }

        @Override
        public boolean isForViewType(SettingsItem item, int position) {
            // True for every non-null item, so this single delegate handles all rows.
            return item instanceof SettingsItem;
        }

        @Override
        public void convert(ViewHolder holder, SettingsItem settingsItem, int position) {
            TextView tvLeftIcon = holder.getView(R.id.tv_left_icon);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvRightIcon = holder.getView(R.id.tv_right_icon);
            RelativeLayout rlItem = holder.getView(R.id.rl_item);
            // The start icon is drawn as the TextView background and the end icon as its right
            // compound drawable; the zeros clear the other sides.
            tvLeftIcon.setBackgroundResource(settingsItem.getStartIconId());
            tvTitle.setText(settingsItem.getTitle());
            tvRightIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, settingsItem.getEndIconId(), 0);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passed as the single vararg element, so the listener finds it at
                        // objects[0].
                        mListener.onDeviceControl(settingsItem);
                    }
                }
            });
        }
    }


    public interface OnDeviceControlListener {
        void onDeviceControl(Object... objects);
    }
}
