/*
 * Shows two action rows, one for unlock and one for hold-open, and reports which row was tapped as
 * an integer index. initView inflates the layout, gives both labels the same left indent and
 * routes row clicks to onClick. onClick maps them to 0 or 1 for the registered
 * OnItemClickListener.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.view.commoncomponents.guide.util.ScreenUtils;

public class UnlockItemView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout mRlUnlock, mRlHoldOpen;
    private TextView mTvUnlock, mTvHoldOpen;
    private OnItemClickListener onItemClickListener;

    public UnlockItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UnlockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UnlockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * If the context, the inflated view or any of the four child views is missing, it returns
     * before setting padding or click handlers, and the rows then do nothing when tapped.
     */
    private void initView(){
        if(mContext == null)
            return;

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_unlock_item, this, true);
        if(view == null)
            return;

        mTvUnlock = view.findViewById(R.id.tv_unlock);
        mTvHoldOpen = view.findViewById(R.id.tv_hold_open);
        mRlUnlock = view.findViewById(R.id.rl_unlock);
        mRlHoldOpen = view.findViewById(R.id.rl_hold_open);

        if(mTvUnlock == null || mTvHoldOpen == null || mRlUnlock == null || mRlHoldOpen == null)
            return;

        // Both labels get the same left padding, computed by ScreenUtils.getPadding from 83; the
        // top, right and bottom padding are set to 0.
        int padding = ScreenUtils.getPadding(mContext, 83);
        mTvUnlock.setPadding(padding, 0, 0, 0);

        mTvHoldOpen.setPadding(padding, 0, 0, 0);

        mRlUnlock.setOnClickListener(this);
        mRlHoldOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The unlock row maps to 0 and the hold-open row to 1. If no listener is set, the tap is
        // dropped.
        int id = view.getId();
        if (id == R.id.rl_unlock) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(0);
            }
        } else if (id == R.id.rl_hold_open) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(1);
            }
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * position is 0 for the unlock row and 1 for the hold-open row; no other value is sent.
         */
        void onClick(int position);

    }

}
