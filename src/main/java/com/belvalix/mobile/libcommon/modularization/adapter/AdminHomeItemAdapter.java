/*
 * Renders the mixed list from SettingsTools.getHomeItems as section titles and tiles. Two
 * delegates are registered with the multi-type base adapter: Integer entries become titles and
 * HomeItem.Item entries become clickable tiles, so the list must hold only those two kinds. Tile
 * clicks go to a single OnDeviceControlListener.
 */
package com.belvalix.mobile.libcommon.modularization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.modularization.bean.HomeItem;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.MultiItemTypeAdapter;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base.ItemViewDelegate;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base.ViewHolder;

import java.util.List;

/**
 * admin content.
 */

public class AdminHomeItemAdapter extends MultiItemTypeAdapter<Object> {
    /**
     * Null until setOnDeviceControlListener is called; tile clicks are ignored while it is null.
     */
    private OnDeviceControlListener mListener = null;

    public AdminHomeItemAdapter(Context context, List<Object> homeItems) {
        super(context, homeItems);
        addItemViewDelegate(ItemType.COMMON, new CommonItemViewDelegate());
        addItemViewDelegate(ItemType.TITLE, new LabelItemViewDelegate());
    }

    public void updateData(List<Object> items) {
        // Null or empty input is ignored, so this can replace the rows but never clear them; the
        // previous data stays on screen.
        if (items == null || items.isEmpty()) return;
        setDatas(items);
        notifyDataSetChanged();
    }

    public void setOnDeviceControlListener(OnDeviceControlListener listener) {
        this.mListener = listener;
    }

    interface ItemType {
        /**
         * View type keys handed to addItemViewDelegate; each delegate's isForViewType decides
         * which rows use it.
         */
        int COMMON = 1;
        int TITLE = 2;
    }

    class CommonItemViewDelegate implements ItemViewDelegate<Object> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.view_home_item;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof HomeItem.Item;
        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            final HomeItem.Item homeItem = (HomeItem.Item) o;
            TextView itemTitleTV = holder.getView(R.id.tv_item_title);
            TextView itemContentTV = holder.getView(R.id.tv_item_content);
            TextView itemUnreadTV = holder.getView(R.id.tv_item_unread);
            ImageView itemIconIV = holder.getView(R.id.iv_item_icon);
            CardView cardView = holder.getView(R.id.cv_item);
            final int content = homeItem.getContent();
            // Every branch writes the text because row views are recycled. Zero shows blank, 1 to
            // 9998 show the number, and 9999 or more show 9999+.
            if (content != 0) {
                if (content >= 9999)
                    itemContentTV.setText("9999+");
                else itemContentTV.setText(String.valueOf(content));
            } else {
                itemContentTV.setText("");
            }
            final int unRead = homeItem.getUnRead();
            // The badge caps at two digits: 99 shows 99 and 100 shows 99+. Zero hides the badge
            // with GONE so it takes no space.
            if (unRead != 0) {
                if (unRead > 99)
                    itemUnreadTV.setText("99+");
                else itemUnreadTV.setText(String.valueOf(unRead));
                itemUnreadTV.setVisibility(View.VISIBLE);
            } else {
                itemUnreadTV.setText("");
                itemUnreadTV.setVisibility(View.GONE);
            }
            itemTitleTV.setText(homeItem.getTitle());
            itemIconIV.setImageResource(homeItem.getIcon());

            cardView.setBackgroundResource(R.drawable.bg_home_item_selector);
            cardView.setCardBackgroundColor(Color.TRANSPARENT);

            cardView.setClickable(true);
            cardView.setFocusable(true);
            // homeItem is captured on each bind, so a recycled card always reports the item it
            // currently shows. The listener is read at click time, so it may be set after binding.
            cardView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDeviceControl(homeItem.getPageId());
                }
            });
        }
    }

    class LabelItemViewDelegate implements ItemViewDelegate<Object> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.view_home_item_title;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof Integer;
        }

        @Override
        public void convert(ViewHolder holder, Object o, int position) {
            // Unboxing cast; the Integer must be a string resource ID because setText(int)
            // resolves it as one.
            final int title = (int) o;
            TextView textView = holder.getView(R.id.tv_title);
            textView.setText(title);
            textView.setTextColor(Color.parseColor("#666666"));
        }
    }

    public interface OnDeviceControlListener {
        void onDeviceControl(Object... objects);
    }
}
