/*
 * Lists OpenChannel entries in a RecyclerView. Each row shows the caption in black or gray
 * depending on status, plus an edit label that appears only when the adapter was built with
 * isShowEdit. setListData and updateData keep the caller's list and redraw every row. Row taps and
 * edit taps pass through isFastClick, whose last-tap time and view id are shared by all rows,
 * before they reach the listener. The listener is read at tap time, so it may be set at any point.
 */
package com.belvalix.mobile.libcommon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.mobile.opensdk.bean.OpenChannel;

import java.util.List;

public class DranonixChannelAdapter extends RecyclerView.Adapter<DranonixChannelAdapter.DranonixChannelViewHolder> {
    private static final String CHANNEL = "Channel";

    private List<OpenChannel> mData;

    private Context mContext;
    private boolean mIsShowEdit;
    private OnItemClickListener mListener = null;

    /**
     * Debounce window, compared against differences of SystemTools.getCurTime values. Both
     * tracking fields start at -1, which means no tap has been recorded yet.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    private long mLastClickTime = -1L;
    private long mLastClickId = -1L;

    public interface OnItemClickListener {

        void onItemClick(OpenChannel openChannel);

        void onEditName(OpenChannel channel, int position);
    }

    public DranonixChannelAdapter(Context context, boolean isShowEdit) {
        this.mContext = context;
        this.mIsShowEdit = isShowEdit;
    }


    @NonNull
    @Override
    public DranonixChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_dranonix_channel, parent, false);
        return new DranonixChannelViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull DranonixChannelViewHolder holder, final int position) {
        // Binding is skipped until data and a context exist, so a recycled row keeps whatever it
        // showed before.
        if (mData == null || mContext == null) return;
        final OpenChannel channel = mData.get(position);
        if (channel == null) return;
        String strCaption = channel.getStrCaption();

        // An empty or null caption falls back to the literal Channel. Status 1 picks black and any
        // other value picks gray.
        holder.mChannelName.setText(TextUtils.isEmpty(strCaption) ? CHANNEL : strCaption);
        holder.mChannelName.setTextColor(ContextCompat.getColor(mContext, channel.getStatus() == 1 ? R.color.black : R.color.common_gray));

        holder.mEditName.setVisibility(mIsShowEdit ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // the channel and position of this bind.
        holder.mEditName.setOnClickListener(v -> {
            if (isFastClick(v.getId())) return;
            if (mListener != null) mListener.onEditName(channel, position);
        });

        holder.mLlDranonixChannel.setOnClickListener(v -> {
            if (isFastClick(v.getId())) return;
            if (mListener != null) mListener.onItemClick(channel);
        });
    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        return mData.size();
    }


    public void setListData(List<OpenChannel> lists) {
        this.mData = lists;
        notifyDataSetChanged();
    }

    public void updateData(List<OpenChannel> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns true when the same view id was accepted less than the window ago. Example: taps on
     * one id at 1000, 1300 and 1600 give false, true, false, because a blocked tap does not move
     * mLastClickTime and the window still counts from 1000. Every row inflates the same layout, so
     * each id is shared across rows.
     */
    protected boolean isFastClick(int viewId) {
        if (mLastClickTime < 0 || mLastClickId < 0) {
            mLastClickTime = SystemTools.getCurTime();
            mLastClickId = viewId;
            return false;
        } else {
            long time = SystemTools.getCurTime();
            long timeD = time - mLastClickTime;
            // A zero or negative difference is not treated as fast, so a clock that stands still
            // or moves back lets the tap through.
            if (mLastClickId == viewId && 0 < timeD && timeD < MIN_CLICK_DELAY_TIME) {
                return true;
            }
            mLastClickTime = SystemTools.getCurTime();
            mLastClickId = viewId;
            return false;
        }
    }

    public List<OpenChannel> getData() {
        return mData;
    }


    class DranonixChannelViewHolder extends RecyclerView.ViewHolder {
        TextView mChannelName;
        TextView mEditName;
        LinearLayout mLlDranonixChannel;

        public DranonixChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            mChannelName = itemView.findViewById(R.id.tv_dranonix_channel);
            mEditName = itemView.findViewById(R.id.tv_dranonix_edit);
            mLlDranonixChannel = itemView.findViewById(R.id.ll_dranonix_channel);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

}
