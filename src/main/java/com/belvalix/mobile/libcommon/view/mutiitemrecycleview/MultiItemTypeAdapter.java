/*
 * Gives each row a view type by asking the registered delegates in insertion order, then uses the
 * delegate stored under that type to inflate the row layout and bind its data. Because the
 * LinkedHashMap keeps registration order, the first matching delegate wins; registering an
 * existing type again replaces its delegate but keeps its place in that order. The list is held by
 * reference, and setDatas does not notify the RecyclerView by itself.
 */
package com.belvalix.mobile.libcommon.view.mutiitemrecycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base.ItemViewDelegate;
import com.belvalix.mobile.libcommon.view.mutiitemrecycleview.base.ViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter whose rows come in several kinds. Each kind is an ItemViewDelegate
 * registered under a view type; a row takes the first delegate, in the order they were added,
 * whose isForViewType accepts it.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final Map<Integer, ItemViewDelegate<T>> mDelegates = new LinkedHashMap<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        mDelegates.put(viewType, delegate);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (Map.Entry<Integer, ItemViewDelegate<T>> entry : mDelegates.entrySet()) {
            if (entry.getValue().isForViewType(item, position)) {
                return entry.getKey();
            }
        }
        // Every row must be claimed by some delegate, or laying out the list throws.
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        View itemView = LayoutInflater.from(mContext).inflate(delegate.getItemViewLayoutId(), parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's view type is the one getItemViewType returned when the holder was created,
        // so binding uses the same delegate that inflated the row.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }
}
