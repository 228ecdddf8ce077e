/*
 * Shows a vertical, scrollable list of OpenChannel items and relays item taps and rename requests
 * from a DranonixChannelAdapter to one OnItemClickListener. initView inflates the layout and finds
 * the RecyclerView. initData, called with a non-empty list, creates the adapter and attaches it
 * with a LinearLayoutManager, so it must run before updateData. notifyChannelNameChange edits one
 * caption and refreshes only that row.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.adapter.DranonixChannelAdapter;
import com.mobile.opensdk.bean.OpenChannel;

import java.util.List;

public class DranonixChannelView extends LinearLayout {

    private RecyclerView mRVChannelList;

    private DranonixChannelAdapter mAdapter;

    private Context mContext;
    private OnItemClickListener mListener = null;

    public DranonixChannelView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DranonixChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public DranonixChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        if(mContext == null)
            return;

        View view = inflate(mContext, R.layout.view_dranonix_channel, this);
        if(view == null)
            return;

        mRVChannelList  = (RecyclerView)view.findViewById(R.id.rv_channel);
        if(mRVChannelList == null)
            return;

        mRVChannelList.setNestedScrollingEnabled(true);
    }

    /**
     * Does nothing on a null or empty list, so no adapter exists after such a call. The adapter is
     * created only once, which means isShowEditBtn is read only on the first successful call.
     * Later calls replace the data, the forwarding listener and the layout manager.
     */
    public void initData(List<OpenChannel> listData, boolean isShowEditBtn){
        if(listData == null || listData.size() == 0 || mContext == null)
            return;

        if(mAdapter == null){
            mAdapter = new DranonixChannelAdapter(mContext,isShowEditBtn);
        }
        mAdapter.setListData(listData);
        // The forwarding listener reads mListener at click time, so setOnItemClickListener may be
        // called before or after initData.
        mAdapter.setOnItemClickListener(new DranonixChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(OpenChannel openChannel) {
                if(mListener != null){
                    mListener.onChannelItemClick(openChannel);
                }
            }

            @Override
            public void onEditName(OpenChannel openChannel, int position) {
                if(mListener != null){
                    mListener.onChannelEditName(openChannel, position);
                }
            }
        });
        mRVChannelList.setLayoutManager(new LinearLayoutManager(mContext));
        mRVChannelList.setAdapter(mAdapter);
    }



    /**
     * Requires that initData has already created the adapter, because mAdapter is not null-checked
     * here.
     */
    public void updateData(List<OpenChannel> listData){
        mAdapter.updateData(listData);
    }

    /**
     * Returns null until initData has created the adapter.
     */
    public List<OpenChannel> getData(){
        if(mAdapter == null)
            return null;

        return mAdapter.getData();
    }

    public void notifyChannelNameChange(String name, int position){
        if(mAdapter == null)
            return;
        List<OpenChannel> listData = getData();
        if(listData == null)
            return;
        // Out-of-range positions are ignored. For example, with three channels, position 3 or -1
        // changes nothing; position 1 sets that item's caption and redraws row 1.
        if(position >= 0 && position < listData.size()){
            listData.get(position).setStrCaption(name);
            mAdapter.notifyItemChanged(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    public interface OnItemClickListener{
        void onChannelItemClick(OpenChannel channel);
        void onChannelEditName(OpenChannel channel, int position);
    }
}
