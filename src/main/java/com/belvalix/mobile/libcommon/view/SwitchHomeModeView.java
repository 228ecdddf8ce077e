/*
 * Lets the user choose between a card layout and a list layout. Each constructor stores the
 * context and inflates the layout. Taps on the two row containers go through onClick to
 * updateView, which restyles both rows and records the choice. Callers read that choice back with
 * getIsCard.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvalix.mobile.atalk.R;

public class SwitchHomeModeView extends LinearLayout implements View.OnClickListener {

    private TextView mTvCard, mTvList;
    private RelativeLayout mRlCard, mRlList;
    private ImageView mIvCard, mIvList;
    private Context mContext;
    /**
     * Holds the last choice applied by updateView. It stays false until updateView runs, so
     * getIsCard reports list mode before anything is selected.
     */
    private boolean mIsCard;

    public SwitchHomeModeView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SwitchHomeModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SwitchHomeModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this view itself, with attachToRoot set to true, and looks up the
     * child views. It returns without registering clicks if the context, the inflated view or
     * either text view is missing.
     */
    private void initView(){
        if(mContext == null)
            return;

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_switch_home_mode, this, true);
        if(view == null)
            return;

        mTvCard = view.findViewById(R.id.tv_card);
        mTvList = view.findViewById(R.id.tv_list);
        mRlCard = view.findViewById(R.id.ll_card);
        mRlList = view.findViewById(R.id.ll_list);
        mIvCard = view.findViewById(R.id.iv_card);
        mIvList = view.findViewById(R.id.iv_list);

        if(mTvCard == null || mTvList == null)
            return;

        mRlCard.setOnClickListener(this);
        mRlList.setOnClickListener(this);
    }

    /**
     * Styles the two rows as a mirrored pair. With true, the card row gets the selected
     * background, icon and text colour, and the list row gets the unselected ones; false gives the
     * reverse. If any view reference is null, nothing changes, including mIsCard.
     */
    public void updateView(boolean isCardView){
        if(mContext == null || mRlCard == null || mRlList == null || mIvCard == null || mIvList == null
                || mTvCard == null || mTvList == null)
            return;

        mRlCard.setBackgroundResource(isCardView ? R.drawable.bg_dialog_item_select_view : R.drawable.bg_dialog_item_unselect_view);
        mRlList.setBackgroundResource(isCardView ? R.drawable.bg_dialog_item_unselect_view : R.drawable.bg_dialog_item_select_view);
        mIvCard.setImageResource(isCardView ? R.mipmap.ic_select : R.mipmap.ic_unselect);
        mIvList.setImageResource(isCardView ? R.mipmap.ic_unselect : R.mipmap.ic_select);
        mTvCard.setTextColor(ContextCompat.getColor(mContext, isCardView ? R.color.dialog_select_tv : R.color.home_tab_unselect));
        mTvList.setTextColor(ContextCompat.getColor(mContext, isCardView ? R.color.home_tab_unselect : R.color.dialog_select_tv));

        mIsCard = isCardView;
    }

    @Override
    public void onClick(View view) {
        // Only the two row ids change the selection; clicks from any other view are ignored.
        int id = view.getId();
        if (id == R.id.ll_card) {
            updateView(true);
        } else if (id == R.id.ll_list) {
            updateView(false);
        }
    }

    public boolean getIsCard(){
        return mIsCard;
    }
}
