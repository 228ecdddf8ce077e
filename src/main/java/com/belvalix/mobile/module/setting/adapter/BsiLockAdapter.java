/*
 * Shows a list of BsiLockBean items in a RecyclerView, one inflated row per bean, and passes a tap
 * on a row's text view to a single OnItemClickListener through onPair. The list given to the
 * constructor is kept by reference, not copied, and is read again on every bind and every item
 * count.
 */
package com.belvalix.mobile.module.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.bsi.bean.BsiLockBean;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.module.setting.R;

import java.util.List;

public class BsiLockAdapter extends RecyclerView.Adapter<BsiLockAdapter.BsiLockViewHolder>{
    /**
     * Backing list: getItemCount returns its size, and each bind reads the entry at the bound
     * position.
     */
    private final List<BsiLockBean> date;
    private OnItemClickListener onItemClickListener;

    public BsiLockAdapter(List<BsiLockBean> date) {
        this.date = date;
    }

    @Override
    public BsiLockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot set to false because the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bsi_lock_item, parent, false);

        return new BsiLockAdapter.BsiLockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BsiLockViewHolder holder, final int position) {
        final BsiLockBean lockBean = date.get(position);

        // A null entry is logged and skipped, and any click handler from an earlier bind is
        // cleared.
        if (lockBean == null) {
            Log.e("BleBsiLog", "The lock bean is null");
            holder.tvBSILock.setOnClickListener(null);
            return;
        }

        holder.tvBSILock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still gets
                // the tap; with none set, the tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onPair(v, position, lockBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onPair(View view, int position, BsiLockBean lockBean);
    }

    static class BsiLockViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBSILock;

        public BsiLockViewHolder(View itemView) {
            super(itemView);
            tvBSILock = itemView.findViewById(R.id.tv_bsi_lock);
        }
    }

}
