/*
 * Builds a horizontal row of tabs from BottomNavigationBarItem resource ids and repaints them all
 * in one place, refresh. Three parallel lists hold the items, the inflated tab views and the
 * badges, and the tab position is their shared index; addItem appends to all three together so
 * they stay aligned. Taps and setCurrentItem both go through selectItem, which asks the
 * OnTabSelectedListener and moves the selection only when it accepts. The colour, tint, text size
 * and badge setters each call refresh, so those can be set before or after addItems.
 */
package com.belvalix.mobile.libcommon.view.bottomnavigationbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.view.bottomnavigationbar.notification.Notification;
import com.belvalix.mobile.libcommon.view.bottomnavigationbar.notification.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (icon over title, with an optional badge). Tapping a tab, or setCurrentItem,
 * asks the OnTabSelectedListener; the tab is shown selected when the listener accepts it.
 */
public class BottomNavigationBar extends LinearLayout {

    public enum TitleState {
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        /**
         * @return true to show the tab as selected
         */
        boolean onTabSelected(int position, boolean byUser);
    }

    private static final int DEFAULT_INACTIVE_COLOR = Color.GRAY;
    private static final int DEFAULT_BADGE_BACKGROUND = Color.RED;

    private final List<BottomNavigationBarItem> mItems = new ArrayList<>();
    private final List<View> mTabs = new ArrayList<>();
    private final List<Notification> mNotifications = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private TitleState mTitleState = TitleState.ALWAYS_SHOW;
    /**
     * -1 means no tab is selected, so after addItems every tab is drawn inactive until selectItem
     * accepts a position.
     */
    private int mCurrentItem = -1;
    private int mAccentColor = Color.BLACK;
    private boolean mForceTint = true;
    private float mTitleActiveTextSize = 14;
    private float mTitleInactiveTextSize = 12;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Items are appended after any existing tabs, and refresh runs once at the end rather than per
     * item.
     */
    public void addItems(List<BottomNavigationBarItem> items) {
        for (BottomNavigationBarItem item : items) {
            addItem(item);
        }
        refresh();
    }

    private void addItem(BottomNavigationBarItem item) {
        // The position is the list size before this item is added, so the first tab's listener
        // gets 0, the second 1, and so on; being captured as final, each listener keeps its own
        // index.
        final int position = mItems.size();
        View tab = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_navigation_item, this, false);
        // Width 0 with weight 1 splits the row equally, so four tabs each get a quarter of the
        // width.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position, true);
            }
        });
        mItems.add(item);
        mTabs.add(tab);
        // A new Notification has empty text, so a tab starts without a badge.
        mNotifications.add(new Notification());
        addView(tab);
    }

    /**
     * Titles are always shown, the one state there is.
     */
    public void setTitleState(TitleState titleState) {
        mTitleState = titleState;
    }

    public void setAccentColor(int color) {
        mAccentColor = color;
        refresh();
    }

    /**
     * With tint forced, the icons take the title colours; otherwise they keep their own colours.
     */
    public void setForceTint(boolean forceTint) {
        mForceTint = forceTint;
        refresh();
    }

    /**
     * With a translucent navigation bar the tabs keep clear of it by its height.
     */
    public void setTranslucentNavigationEnabled(boolean enabled) {
        // The bottom padding is set to 0 when disabled or when the window lacks the flag,
        // replacing any earlier bottom padding.
        int bottom = 0;
        Context context = getContext();
        if (enabled && context instanceof Activity
                && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            // The system dimen is looked up by name; a result of 0 means it is not defined and no
            // padding is added.
            int resId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            bottom = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }

    public void setDefaultBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setTitleTextSizeInSp(float activeSize, float inactiveSize) {
        mTitleActiveTextSize = activeSize;
        mTitleInactiveTextSize = inactiveSize;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        selectItem(position, false);
    }

    private void selectItem(int position, boolean byUser) {
        // Out-of-range positions are ignored without calling the listener.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        // With no listener every tab is accepted; a listener returning false leaves the selection
        // and drawing unchanged. Reselecting the current tab still asks the listener and repaints.
        boolean accepted = mListener == null || mListener.onTabSelected(position, byUser);
        if (accepted) {
            mCurrentItem = position;
            refresh();
        }
    }

    public void setNotification(String text, int position) {
        setNotification(new Notification(text), position);
    }

    public void setNotification(Notification notification, int position) {
        if (position < 0 || position >= mNotifications.size()) {
            return;
        }
        // A null notification becomes an empty one, which clears the badge.
        mNotifications.set(position, notification == null ? new Notification() : notification);
        refresh();
    }

    /**
     * Every call rewrites the colour, icon, title and badge of every tab, so the tab views hold no
     * state of their own.
     */
    private void refresh() {
        for (int i = 0; i < mTabs.size(); i++) {
            BottomNavigationBarItem item = mItems.get(i);
            View tab = mTabs.get(i);
            boolean selected = i == mCurrentItem;
            // The selected tab takes the accent colour (black by default); the others are gray.
            int color = selected ? mAccentColor : DEFAULT_INACTIVE_COLOR;

            tab.setBackgroundColor(ContextCompat.getColor(getContext(), item.getColorRes()));

            ImageView icon = tab.findViewById(R.id.iv_bottom_navigation_icon);
            icon.setImageResource(selected ? item.getSelectedIconRes() : item.getIconRes());
            // A null tint list removes any tint, so the icons show their own colours.
            ImageViewCompat.setImageTintList(icon, mForceTint ? ColorStateList.valueOf(color) : null);

            TextView title = tab.findViewById(R.id.tv_bottom_navigation_title);
            title.setText(item.getTitleRes());
            title.setTextColor(color);
            // Sizes are in sp; the defaults are 14 for the selected tab and 12 for the others.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mTitleActiveTextSize : mTitleInactiveTextSize);

            Notification notification = mNotifications.get(i);
            TextView badge = tab.findViewById(R.id.tv_bottom_navigation_badge);
            // getText is never null, because the Notification constructor turns null into an empty
            // string.
            if (notification.getText().isEmpty()) {
                badge.setVisibility(GONE);
            } else {
                badge.setText(notification.getText());
                // White and red are the defaults handed to NotificationHelper for the text and
                // background colours.
                badge.setTextColor(NotificationHelper.getTextColor(notification, Color.WHITE));
                // Each refresh builds a new oval drawable per badge, so badges never share one
                // drawable's colour.
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(NotificationHelper.getBackgroundColor(notification, DEFAULT_BADGE_BACKGROUND));
                badge.setBackground(background);
                badge.setVisibility(VISIBLE);
            }
        }
    }
}
