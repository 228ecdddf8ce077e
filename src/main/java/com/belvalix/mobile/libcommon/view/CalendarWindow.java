/*
 * Shows a PBMCalendar inside a PopupWindow dropped below an anchor view, and passes month,
 * selection, record and click-listener calls straight through to that calendar. initView must run
 * first: it picks the horizontal or vertical layout, finds the calendar in it and shows the popup.
 * Until then every forwarding method dereferences a null mPbmCalendar and throws a
 * NullPointerException. The LinearLayout itself draws nothing; it only supplies the Context used
 * for inflation.
 */
package com.belvalix.mobile.libcommon.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.belvalix.mobile.atalk.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarWindow extends LinearLayout {

    private Context mContext;

    private PopupWindow mPopupWindow;

    private boolean mIsHor;

    private PBMCalendar mPbmCalendar;

    public CalendarWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    public CalendarWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CalendarWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * The layout is inflated with a null parent, so the popup's own size decides the view's size:
     * full width and the caller's height in pixels.
     */
    public void initView(boolean isHor, View anchor,int height) {
        if (mContext == null) {
            return;
        }

        mIsHor = isHor;

        final View view = LayoutInflater.from(mContext).inflate(isHor? R.layout.view_hor_calendar_window : R.layout.view_calendar_window, null, false);
        mPbmCalendar = view.findViewById(R.id.calendar);
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A non-null background together with focus lets the popup take the back key and close on
        // touches outside it.
        mPopupWindow.setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Anchors the popup's top-left corner to the anchor's bottom-left corner with no offset.
        mPopupWindow.showAsDropDown(anchor,0,0);


    }

    /**
     * Does nothing if initView has not yet created the popup; the calendar reference is kept after
     * dismissing.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void setMonth(String dateStr) {
        mPbmCalendar.setMonth(dateStr);
    }

    public void setSelectedDay(Calendar day) {
        mPbmCalendar.setSelectedDay(day);
    }

    public Calendar monthChange(int months) {
        return mPbmCalendar.monthChange(months);
    }

    public void setSelectedDayByRecord(List<Integer> dayList,boolean initList) {
        mPbmCalendar.setSelectedDayByRecord(dayList,initList);
    }

    /**
     * The listener is attached to the calendar created by the latest initView, so call this after
     * initView.
     */
    public void setDelegate(PBMCalendar.onCalendarClickListener onCalendarClickListener) {
        mPbmCalendar.setCustomCalendarClickListener(onCalendarClickListener);
    }

    public Date getCurrentMonth() {
        return mPbmCalendar.getMonth();
    }
}
