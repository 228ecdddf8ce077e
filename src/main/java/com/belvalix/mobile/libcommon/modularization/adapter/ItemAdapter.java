/*
 * Plain RecyclerView adapter that shows HomeItem.Item tiles with the shared view_home_item layout,
 * binding only the icon and title. It keeps the caller's list reference, so changes to that list
 * appear only after the caller notifies the adapter.
 */
package com.belvalix.mobile.libcommon.modularization.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.modularization.bean.HomeItem;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private final List<HomeItem.Item> itemList;

    public ItemAdapter(List<HomeItem.Item> itemList) {
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself and still
        // applies the parent's layout params.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        @Nullable
        final HomeItem.Item item = itemList.get(position);
        // A null entry leaves the holder as it was, so it keeps whatever it last displayed.
        if (item == null) return;
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final TextView tvTitle;

        public ItemViewHolder(View itemView) {
            // Views are looked up once per holder and reused across binds.
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_item_icon);
            tvTitle = itemView.findViewById(R.id.tv_item_title);
        }

        public void bind(HomeItem.Item item) {
            ivIcon.setImageResource(item.getIcon());
            tvTitle.setText(item.getTitle());
        }
    }

}
