/*
 * Shows a list of MonitorRtspBean camera entries as tappable rows. updateData swaps in a new list
 * and redraws everything. Each row's label comes from the bean's type. The first and last rows get
 * distinct top and bottom backgrounds, and a tap passes the row's bean to the listener registered
 * through setClickListener.
 */
package com.belvalix.mobile.libcommon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.bean.MonitorRtspBean;

import java.util.ArrayList;

public class CameraOptionsAdapter extends RecyclerView.Adapter<CameraOptionsAdapter.ViewHolder> {
    /**
     * Null until updateData is called; getItemCount treats null like an empty list, so nothing
     * binds before then.
     */
    private ArrayList<MonitorRtspBean> mOptions;
    private Context mContext;
    /**
     * Public and also set through setClickListener; either way it is read at tap time, so a
     * listener set after binding still receives clicks.
     */
    public OnClickListener mClickListener;

    public CameraOptionsAdapter(Context context) {
        mContext = context;
    }

    public void updateData(ArrayList<MonitorRtspBean> options) {
        mOptions = options;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_camera_option, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (position < 0) {
            return;
        }
        MonitorRtspBean bean = mOptions.get(position);
        viewHolder.tvOptionName.setText(getName(bean));
        // With a single item, position 0 matches the first branch, so that row gets the top
        // background and keeps its divider. Rows in the middle get their inflated background back.
        viewHolder.vDivider.setVisibility(View.VISIBLE);
        if (position == 0) {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_camera_option_top_selector);
        } else if (position == mOptions.size() - 1) {
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_camera_option_bottom_selector);
            viewHolder.vDivider.setVisibility(View.GONE);
        } else {
            viewHolder.itemView.setBackground(viewHolder.defaultBackground);
        }
        // The bean is captured when the row is bound, so a tap reports the bean that row was last
        // bound to.
        viewHolder.itemView.setOnClickListener((v)->{
            if (mClickListener == null) {
                return;
            }
            mClickListener.onClick(bean);
        });
    }

    @Override
    public int getItemCount() {
        if (mOptions == null || mOptions.isEmpty()) {
            return 0;
        }
        return mOptions.size();
    }

    /**
     * A null bean or map gives "" even for types 0 and 1. Type 0 maps to the main-camera string,
     * type 1 to the auxiliary-camera string, and type 2 to the map's "Title" value, which may be
     * null. Any other type gives "".
     */
    private String getName(MonitorRtspBean bean) {
        if (bean == null || bean.stringMap == null) {
            return "";
        }
        if (bean.type == 0) {
            return mContext.getString(R.string.main_camera);
        } else if (bean.type == 1) {
            return mContext.getString(R.string.auxiliary_camera);
        } else if (bean.type == 2) {
            return bean.stringMap.get("Title");
        }
        return "";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOptionName;
        View vDivider;
        LinearLayout llOption;
        Drawable defaultBackground;

        ViewHolder(View itemView) {
            super(itemView);
            defaultBackground = itemView.getBackground();
            tvOptionName = itemView.findViewById(R.id.tv_name);
            vDivider = itemView.findViewById(R.id.v_divider);
            llOption = itemView.findViewById(R.id.ll_option);
        }
    }

    public interface OnClickListener {
        void onClick(MonitorRtspBean bean);
    }

    public void setClickListener(OnClickListener listener) {
        mClickListener = listener;
    }
}
