/*
 * Shows a list of strings in a PopupWindow centred horizontally above an anchor view and reports
 * which row was tapped. initView inflates the layout and builds the popup around it. Each initData
 * overload loads the strings and passes them to initialization, which builds the adapter, shows
 * the popup at once, and then hooks item clicks. Tapping a row calls the listener and then closes
 * the popup.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.adapter.PopupWindowAdapter;
import com.belvalix.mobile.libcommon.view.commoncomponents.guide.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopupWindowView extends LinearLayout {
    private RecyclerView mRVPopupWindow;
    private PopupWindowAdapter mAdapter;
    private OnItemClickListener mListener = null;
    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Adds a further 20 px gap above the anchor. It is true by default and only the five-argument
     * initData changes it, so its value carries over to later calls on the same instance.
     */
    private boolean mFloatOnTop = true;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PopupWindowView(Context context) {
        super(context);
        initView(context);
    }

    public PopupWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopupWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        View view = inflate(context, R.layout.view_popup_window, this);
        if (view == null) {
            return;
        }

        mRVPopupWindow = (RecyclerView) view.findViewById(R.id.rv_pop);
        // The content passed in is the root that inflate returned, which is this view. The popup
        // wraps its size to that content, and being focusable lets it take input while shown.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
    }

    /**
     * Shows the given strings with iconId -1.
     */
    public void initData(View parentView, String[] strList, int itemLayoutId) {
        if (mContext == null) {
            return;
        }
        initialization(parentView, strList, -1, itemLayoutId);
    }

    /**
     * Passing -1 as the resource id, or an array with no entries, returns without showing
     * anything.
     */
    public void initData(View parentView, int stringArrayResourceId, int itemLayoutId) {
        if (mContext == null || stringArrayResourceId == -1) {
            return;
        }
        String[] strings = mContext.getResources().getStringArray(stringArrayResourceId);
        if (strings.length == 0) {
            return;
        }
        initialization(parentView, strings, -1, itemLayoutId);
    }

    /**
     * Unlike the other overloads, -1 or an empty array still shows the popup, just with no rows.
     * The floatOnTop value is stored before positioning so that it applies to this showing.
     */
    public void initData(View parentView, int stringArrayResourceId, int iconId, int itemLayoutId, boolean floatOnTop) {
        if (mContext == null) {
            return;
        }
        String[] string = new String[0];
        if (stringArrayResourceId != -1) {
            string = mContext.getResources().getStringArray(stringArrayResourceId);
        }
        mFloatOnTop = floatOnTop;
        initialization(parentView, string, iconId, itemLayoutId);

    }

    /**
     * Nothing is shown if the anchor or the list view is null. A new adapter is built on every
     * call, replacing any earlier one.
     */
    private void initialization(View parentView, String[] stringArray, int iconId, int itemLayoutId) {
        if (parentView == null || mRVPopupWindow == null) {
            return;
        }
        List<String> strlist = new ArrayList<>();
        Collections.addAll(strlist, stringArray);

        mAdapter = new PopupWindowAdapter(strlist, iconId, mContext, itemLayoutId);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRVPopupWindow.setLayoutManager(manager);
        mRVPopupWindow.setAdapter(mAdapter);
        setViewPosition(parentView);
        mAdapter.setOnItemClickListener(new PopupWindowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no listener set, tapping a row does nothing and the popup stays open.
                if (mListener == null || mPopupWindow == null) {
                    return;
                }
                mListener.onItemClick(position);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Sets x = anchor left + anchor width / 2 − half of the getViewWeight value, and y = anchor
     * top − popup height. Example: an anchor at (100, 800) that is 200 px wide, with values of 120
     * and 300, gives x = 140 and y = 500, or 480 when mFloatOnTop is set.
     */
    private void setViewPosition(View parentView) {
        if (mPopupWindow == null || parentView == null) {
            return;
        }
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        int popupWeight = ScreenUtils.getViewWeight(mPopupWindow.getContentView());
        int popupHeight = ScreenUtils.getViewHeight(mPopupWindow.getContentView());
        int y = location[1] - popupHeight;
        if (mFloatOnTop) {
            y -= 20;
        }
        mPopupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, location[0] + parentView.getWidth() / 2 - popupWeight / 2, y);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
