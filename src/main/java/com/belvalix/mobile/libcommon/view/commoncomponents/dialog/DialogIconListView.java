/*
 * Builds a row of at most two clickable items, each an icon drawn above a label, inside a content
 * LinearLayout from its layout. setIconListRes rebuilds the row from scratch each time and tags
 * every item with its index, so a click handler can read the tag and pass it to getItemData to get
 * the matching caller object. The click listener is stored and applied both to items that already
 * exist and to items built later, so setItemClickListener and setIconListRes may be called in
 * either order. Each item's background is picked from its place in the row.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.Log;

import java.util.ArrayList;

public class DialogIconListView extends LinearLayout {

    //item position states, used to pick the item background
    private final int POSITION_FIRST = 0;
    private final int POSITION_MIDDLE = 1;
    private final int POSITION_LAST = 2;
    private final int POSITION_ONLY = 3;
    /**
     * Ids given to the built items by index; setIconListRes caps the item count at two, which
     * keeps every index inside this array.
     */
    private int[] ID_LIST = {R.id.tv_dialog_icon_list_item1,R.id.tv_dialog_icon_list_item2} ;

    private Context mContext = null;
    private LinearLayout mLlContent = null;
    /**
     * Copy of the caller's whole data array, indexed the same way as the item tags; it keeps its
     * full length even when fewer items are built.
     */
    private Object[] mDataList = null;
    /**
     * Views currently in the row, kept so that a listener set later can be attached to them.
     */
    private ArrayList<TextView> mViewList = null;
    /**
     * Last listener passed in; items built later get whatever is stored here, including null.
     */
    private OnClickListener mListener = null;

    public DialogIconListView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DialogIconListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     *
     * @param iconIds; iconId list
     * @param labels; label list
     * @param dataList; data object list for future use
     */
    public void setIconListRes(
            final int[] iconIds, String[] labels, Object[] dataList){

        // A missing content layout or any null argument only logs, and leaves the current row, its
        // views and its data exactly as they were.
        if(mLlContent == null ||
                iconIds == null || labels == null || dataList == null){
            Log.e("icon, label or data list is null");
            return;
        }

        int iconCount = iconIds.length;
        int labelCount = labels.length;

        //get min number of iconCount or labelCount
        int number = Math.min(iconCount, labelCount);

        // E.g. 3 icons and 5 labels give min 3, which is capped to 2; 1 icon and 4 labels give 1.
        // The data array's length is not compared with this count.
        if(number > 2){
            Log.d("dialog icon list only support 2 item now");
            number = 2;
        }

        //clone data list for future use
        mDataList = dataList.clone();

        //remove all views from content view
        mLlContent.removeAllViews();

        // The old entries are dropped so that listeners and lookups never reach views that
        // removeAllViews just took out of the layout.
        if(mViewList == null){
            mViewList = new ArrayList<>();
        } else {
            mViewList.clear();
        }

        //add ItemView for content view
        for(int i = 0 ; i< number ; i++){
            TextView view = null;
            int state = POSITION_MIDDLE;

            // With one item it is POSITION_ONLY; with two, index 0 is POSITION_FIRST and index 1
            // is POSITION_LAST, so POSITION_MIDDLE cannot occur while the cap is two.
            if(number == 1) {
                state = POSITION_ONLY;              //only one item
            }else if(i == 0) {
                state = POSITION_FIRST;             //first item
            } else if(i == (number - 1)) {
                state = POSITION_LAST;              //last item
            }

            //get a item view fill into content view
            view = getItemTextView(iconIds[i], labels[i], state);

            //set id for test or other
            view.setId(ID_LIST[i]);

            //set item list position tag;
            view.setTag(Integer.valueOf(i));

            // Applies a listener that was set before the items existed; setItemClickListener
            // covers the opposite order.
            view.setOnClickListener(mListener);

            //add view to view list
            mViewList.add(view);
            //add view to content view
            mLlContent.addView(view);
        }
    }

    /**
     * Stores the listener for items built later, and also sets it on every item built so far.
     */
    public void setItemClickListener(OnClickListener listener){
        mListener = listener;

        if(mViewList == null){
            return;
        }

        //set item click listener
        for(TextView view:mViewList){
            view.setOnClickListener(listener);
        }
    }

    /**
     * The position normally comes from a clicked item's Integer tag. It returns null both before
     * any data is set and when out of range, and an in-range slot may itself hold null.
     */
    public Object getItemData(int position){
        if(mDataList == null){
            return null;
        }

        if(position < 0 || position >= mDataList.length){
            return null;
        }

        return mDataList[position];
    }

    private void initView(){
        //init main view
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogIconListView = inflater.inflate(R.layout.view_dialog_icon_list, this, true);

        mLlContent = (LinearLayout)dialogIconListView.findViewById(R.id.ll_dialog_icon_list_content);
    }

    /**
     * A zero width with weight 1 makes every item take an equal share of the row's width.
     */
    private TextView getItemTextView(int iconResId, String label, int state){
        TextView view = new TextView(mContext);

        //set layout
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        view.setLayoutParams(lp);

        //set padding
        view.setPadding(80, 80, 80, 80);

        //set text
        view.setTextColor(mContext.getResources().getColor(android.R.color.white));
        view.setTextSize(30);
        view.setLines(4);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER);

        //set icon resource and down label
        if(state == POSITION_FIRST){
            view.setBackgroundResource(R.drawable.bg_custom_dialog_icon_list_first_selector);
        }else if(state == POSITION_MIDDLE){
            view.setBackgroundResource(R.drawable.bg_custom_dialog_icon_list_middle_selector);
        }else if(state == POSITION_LAST){
            view.setBackgroundResource(R.drawable.bg_custom_dialog_icon_list_last_selector);
        }else if(state == POSITION_ONLY){
            view.setBackgroundResource(R.drawable.bg_custom_dialog_icon_list_only_selector);
        }

        // setCompoundDrawables draws a drawable at its bounds, so the bounds are set here from the
        // drawable's minimum size before it is placed on top.
        Drawable drawable = mContext.getResources().getDrawable(iconResId);
        drawable.setBounds( 0 , 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, drawable, null , null);
        view.setCompoundDrawablePadding(46);

        view.setText(label);
        return view;
    }
}
