/*
 * Fills a popup list with text options and optional icons taken from an array resource. The row at
 * mPosition is highlighted: green text and a selected icon. The row count comes from the text list
 * if it has entries, otherwise from the length of the icon array. A tap stores the new position,
 * turns that row green and reports the index to the listener.
 */
package com.belvalix.mobile.libcommon.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;

import java.util.List;

public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.PopupWindowViewHolder> {

    private List<String> mData;
    /**
     * Array resource id holding the icon drawables, indexed by row position; -1 means no icons.
     */
    private int mResData;
    private Context mContext;
    private OnItemClickListener mListener = null;
    /**
     * Index of the highlighted row. It starts from the constructor argument and is overwritten on
     * each tap.
     */
    private int mPosition;

    public PopupWindowAdapter(List<String> mData, int resData, Context mContext, int position) {
        this.mData = mData;
        this.mContext = mContext;
        this.mPosition = position;
        this.mResData = resData;
    }

    @Override
    public PopupWindowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_item_popup_window, viewGroup, false);
        PopupWindowViewHolder viewHolder = new PopupWindowViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PopupWindowViewHolder viewHolder, int i) {
        if (mContext == null) {
            return;
        }

        if (mData == null || mData.isEmpty()) {
            // With no text list, rows show icons only; getItemCount then uses the icon array
            // length.
            viewHolder.tvValue.setVisibility(View.GONE);
        } else {
            viewHolder.tvValue.setText(mData.get(i));
            viewHolder.tvValue.setTextColor(ContextCompat.getColor(mContext,
                    mPosition == i? R.color.common_green : R.color.feedback_et_stroke));
        }

        if (mResData == -1) {
            viewHolder.ivValue.setVisibility(View.GONE);
        } else {
            // The typed array is obtained on every bind and recycled in the finally block, so no
            // handle outlives this call.
            TypedArray typedArray = mContext.getResources().obtainTypedArray(mResData);
            try {
                // Rows past the end of the icon array, or entries that are not resources
                // (getResourceId falls back to -1), keep the icon state from inflation or from an
                // earlier binding.
                if (i >= 0 && i < typedArray.length()) {
                    int resourceId = typedArray.getResourceId(i, -1);
                    if (resourceId != -1) {
                        viewHolder.ivValue.setImageResource(resourceId);
                        viewHolder.ivValue.setSelected(mPosition == i);
                        viewHolder.ivValue.setVisibility(View.VISIBLE);
                    }
                }
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }

        viewHolder.llValue.setOnClickListener((v)->{
            if (mListener != null) {
                // Only the tapped row is recoloured now; other rows show the new mPosition the
                // next time they are bound. A tap does nothing at all while no listener is set.
                mPosition = i;
                if (mData != null) {
                    viewHolder.tvValue.setTextColor(ContextCompat
                            .getColor(mContext, R.color.common_green));
                }
                mListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: mData null and mResData an array of 3 entries gives 3 icon-only rows. Both
        // missing gives 0 rows.
        if (mData != null && !mData.isEmpty()) {
            return mData.size();
        } else if (mResData != -1 && mContext != null) {
            TypedArray typedArray = mContext.getResources().obtainTypedArray(mResData);
            int length = 0;
            try {
                length = typedArray.length();
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
            return length;
        } else {
            return 0;
        }
    }

    class PopupWindowViewHolder extends RecyclerView.ViewHolder {
        TextView tvValue;
        LinearLayout llValue;
        ImageView ivValue;

        public PopupWindowViewHolder (View view) {
            super(view);
            tvValue = view.findViewById(R.id.tv_value);
            ivValue = view.findViewById(R.id.iv_value);
            llValue = view.findViewById(R.id.ll_value);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
