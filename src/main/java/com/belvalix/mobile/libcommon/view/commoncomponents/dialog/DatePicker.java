/*
 * Three-wheel date picker built on the shawnlin NumberPicker. The constructor inflates the layout,
 * finds the three positional wheels and the divider, then applies XML style attributes to them.
 * initData must run before the date accessors do anything: it reads the system date format, maps
 * year, month and day onto the left, middle and right wheels in that format's order, sets ranges
 * and listeners, and seeds today's date. The listeners keep the day wheel's maximum in step with
 * month and year, and carry a wrap on the day or month wheel into the next wheel up.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.Log;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends RelativeLayout {
    private final int DEFAULT_TEXT_COLOR = Color.BLACK;
    private final float DEFAULT_TEXT_SIZE = 30.0F;
    private final int DEFAULT_SELECT_TEXT_COLOR = Color.BLACK;
    private final float DEFAULT_SELECT_TEXT_SIZE = 36.0F;
    private final int DEFAULT_WHEEL_ITEM_COUNT = 3;
    /**
     * Sentinel meaning leave this layout parameter as it is; also the getDimension default for the
     * optional size attributes.
     */
    private final int SIZE_UNSPECIFIED = -1;
    private final int DEFAULT_DIVIDER_PADDING = 50;
    private final int YEAR_MIN_VALUE = 2008;
    private final int YEAR_MAX_VALUE = 2038;
    /**
     * Equals YEAR_MAX_VALUE - YEAR_MIN_VALUE + 1 (2038 - 2008 + 1 = 31), giving one label per
     * selectable year.
     */
    private final int YEAR_SIZE = 31;

    private Context mContext = null;
    private View mView = null;
    private NumberPicker mPicker1 = null;
    private NumberPicker mPicker2 = null;
    private NumberPicker mPicker3 = null;
    /**
     * Role fields stay null until initData maps them onto the positional wheels; every branch
     * there assigns all three together.
     */
    private NumberPicker mYearPicker = null;
    private NumberPicker mMonthPicker = null;
    private NumberPicker mDayPicker = null;
    private View mVDivider = null;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.view_date_picker, this, true);
        // Wheels must be found before styling, since each style setter skips null wheels.
        initView();
        setStyleAttr(context, attrs);
    }

    public void initData() {
        if (mContext == null) {
            Log.e("DatePicker context is null");
            return;
        }

        String dateFormat = Settings.System.getString(mContext.getContentResolver(),
                Settings.System.DATE_FORMAT);
        // A null or empty system setting falls back to the app's numeric date format string.
        if (dateFormat == null || dateFormat.equals("")) {
            dateFormat = mContext.getString(R.string.numeric_date_format);
        }

        // Only these six patterns are recognized; any other format assigns no roles, the method
        // stops at the null check below, and the getters keep returning 0.
        if (dateFormat.equals("MM-dd-yyyy") || dateFormat.equals("MM/dd/yyyy")) {
            mMonthPicker = mPicker1;
            mDayPicker = mPicker2;
            mYearPicker = mPicker3;
        } else if (dateFormat.equals("yyyy-MM-dd") || dateFormat.equals("yyyy/MM/dd")) {
            mYearPicker = mPicker1;
            mMonthPicker = mPicker2;
            mDayPicker = mPicker3;
        } else if (dateFormat.equals("dd-MM-yyyy") || dateFormat.equals("dd/MM/yyyy")) {
            mDayPicker = mPicker1;
            mMonthPicker = mPicker2;
            mYearPicker = mPicker3;
        }

        if (mYearPicker == null || mMonthPicker == null || mDayPicker == null) {
            Log.e("picker is null");
            return;
        }

        // Fixes the day wheel's width at 80 pixels; since initData runs after the constructor's
        // styling, this overrides any wheelItemWidth for that wheel.
        LinearLayout.LayoutParams presentP = (LinearLayout.LayoutParams) mDayPicker.getLayoutParams();
        presentP.width = 80;

        String[] yearList = new String[YEAR_SIZE];
        // Index i shows YEAR_MIN_VALUE + i, e.g. index 0 shows "2008" and index 30 shows "2038",
        // matching the 2008 to 2038 value range set next.
        for (int i = 0; i < YEAR_SIZE; i++) {
            yearList[i] = String.valueOf(YEAR_MIN_VALUE + i);
        }
        mYearPicker.setDisplayedValues(yearList);
        mYearPicker.setMinValue(YEAR_MIN_VALUE);
        mYearPicker.setMaxValue(YEAR_MAX_VALUE);

        // The month labels come from a resource array and are shown for values 1 through 12.
        String[] monthList = mContext.getResources().getStringArray(R.array.dialog_date_month);
        mMonthPicker.setDisplayedValues(monthList);
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);

        // The day maximum depends on year and month and is set by checkDayMaxValue once the date
        // is seeded.
        mDayPicker.setMinValue(1);

        mYearPicker.setOnValueChangedListener(new YearValueChangedListener());
        mMonthPicker.setOnValueChangedListener(new MonthValueChangedListener());
        mDayPicker.setOnValueChangedListener(new DayValueChangedListener());

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        mYearPicker.setValue(cal.get(Calendar.YEAR));
        // Calendar months run from 0, so January's 0 becomes wheel value 1.
        mMonthPicker.setValue(cal.get(Calendar.MONTH) + 1);
        mDayPicker.setValue(cal.get(Calendar.DAY_OF_MONTH));
        // Values set in code do not pass through the listeners, so the day maximum is computed
        // here, e.g. 31 for a seeded March or 29 for February 2024.
        checkDayMaxValue(mYearPicker.getValue(), mMonthPicker.getValue());
    }

    public void setYear(int year) {
        // No-op until initData has assigned the year wheel.
        if (mYearPicker == null) {
            return;
        }

        mYearPicker.setValue(year);
    }

    public int getYear() {
        if (mYearPicker == null) {
            // Returns 0 before initData, which is never a selectable year here.
            return 0;
        }

        return mYearPicker.getValue();
    }

    public void setMonth(int month) {
        if (mMonthPicker == null) {
            return;
        }

        // Out-of-range values are ignored rather than clamped. Month changes made here don't fire
        // the listener, so the day range is updated directly.
        if (month < mMonthPicker.getMinValue() || month > mMonthPicker.getMaxValue()) {
            return;
        }

        mMonthPicker.setValue(month);
        // The year wheel is read without a null check; it is non-null whenever the month wheel is,
        // because initData assigns the roles together.
        checkDayMaxValue(mYearPicker.getValue(), month);
    }

    public int getMonth() {
        if (mMonthPicker == null) {
            return 0;
        }

        return mMonthPicker.getValue();
    }

    public void setDay(int day) {
        if (mDayPicker == null) {
            return;
        }

        // Checked against the current maximum, so set the month first: setDay(31) while April (max
        // 30) is shown is ignored.
        if (day < mDayPicker.getMinValue() || day > mDayPicker.getMaxValue()) {
            return;
        }

        mDayPicker.setValue(day);
    }

    public int getDay() {
        if (mDayPicker == null) {
            return 0;
        }

        return mDayPicker.getValue();
    }

    /**
     * Styling applies to the positional wheels, so it works before initData assigns roles.
     */
    public void setTextStyle(int color,float size) {
        if (mPicker1 != null) {
            mPicker1.setTextColor(color);
            mPicker1.setTextSize(size);
        }
        if (mPicker2 != null) {
            mPicker2.setTextColor(color);
            mPicker2.setTextSize(size);
        }
        if (mPicker3 != null) {
            mPicker3.setTextColor(color);
            mPicker3.setTextSize(size);
        }
    }

    public void setSelectedTextStyle(int color,float size) {
        if (mPicker1 != null) {
            mPicker1.setSelectedTextColor(color);
            mPicker1.setSelectedTextSize(size);
        }
        if (mPicker2 != null) {
            mPicker2.setSelectedTextColor(color);
            mPicker2.setSelectedTextSize(size);
        }
        if (mPicker3 != null) {
            mPicker3.setSelectedTextColor(color);
            mPicker3.setSelectedTextSize(size);
        }
    }

    public void setWheelItemCount(int count) {
        if (mPicker1 != null) {
            mPicker1.setWheelItemCount(count);
        }
        if (mPicker2 != null) {
            mPicker2.setWheelItemCount(count);
        }
        if (mPicker3 != null) {
            mPicker3.setWheelItemCount(count);
        }
    }

    public void setWheelItemLayout(float width,float height,float margin) {
        // Half the margin goes on each inner side: the left wheel's end, both sides of the middle
        // wheel, the right wheel's start, so each gap totals the margin, e.g. 20 gives 10 + 10.
        float marginSize = margin/2;

        if (mPicker1 != null) {
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mPicker1.getLayoutParams();
            // The -1 returned as getDimension's default compares equal here, so an unset attribute
            // leaves the width from the layout.
            if (width != SIZE_UNSPECIFIED) {
                para.width = (int) width;
            }
            if (height != SIZE_UNSPECIFIED) {
                para.height = (int) height;
            }
            if (margin != SIZE_UNSPECIFIED) {
                para.setMarginEnd((int) marginSize);
            }
        }
        if (mPicker2 != null) {
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mPicker2.getLayoutParams();
            if (width != SIZE_UNSPECIFIED) {
                para.width = (int) width;
            }
            if (height != SIZE_UNSPECIFIED) {
                para.height = (int) height;
            }
            if (margin != SIZE_UNSPECIFIED) {
                para.setMarginStart((int) marginSize);
                para.setMarginEnd((int) marginSize);
            }
        }
        if (mPicker3 != null) {
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) mPicker3.getLayoutParams();
            if (width != SIZE_UNSPECIFIED) {
                para.width = (int) width;
            }
            if (height != SIZE_UNSPECIFIED) {
                para.height = (int) height;
            }
            if (margin != SIZE_UNSPECIFIED) {
                para.setMarginStart((int) marginSize);
            }
        }
    }

    public void setDividerLayout(float padding) {
        if (mVDivider == null || padding < 0) {
            return;
        }
        // The padding value becomes the divider view's height in pixels; negative values are
        // rejected above.
        RelativeLayout.LayoutParams para = (LayoutParams) mVDivider.getLayoutParams();
        para.height = (int) padding;
    }

    private void initView() {
        if (mView == null) {
            return;
        }

        mPicker1 = (NumberPicker) mView.findViewById(R.id.np_date_picker1);
        mPicker2 = (NumberPicker) mView.findViewById(R.id.np_date_picker2);
        mPicker3 = (NumberPicker) mView.findViewById(R.id.np_date_picker3);
        mVDivider = mView.findViewById(R.id.view_date_picker_dividers);
    }

    private void setStyleAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DateTimePicker);

        // Default sizes pass through unconverted, since getDimension returns its default as given,
        // so 30 stays 30 rather than being scaled from sp or dp.
        int normalTextColor = array.getColor(R.styleable.DateTimePicker_normalTextColor, DEFAULT_TEXT_COLOR);
        float normalTextSize = array.getDimension(R.styleable.DateTimePicker_normalTextSize, DEFAULT_TEXT_SIZE);
        int selectTextColor = array.getColor(R.styleable.DateTimePicker_selectedTextColor, DEFAULT_SELECT_TEXT_COLOR);
        float selectTextSize = array.getDimension(R.styleable.DateTimePicker_selectedTextSize, DEFAULT_SELECT_TEXT_SIZE);
        int wheelItemCount = array.getInt(R.styleable.DateTimePicker_wheelItemCount, DEFAULT_WHEEL_ITEM_COUNT);
        float wheelItemWidth = array.getDimension(R.styleable.DateTimePicker_wheelItemWidth, SIZE_UNSPECIFIED);
        float wheelItemHeight = array.getDimension(R.styleable.DateTimePicker_wheelItemHeight, SIZE_UNSPECIFIED);
        float wheelItemMargin = array.getDimension(R.styleable.DateTimePicker_wheelItemMargin, SIZE_UNSPECIFIED);
        float dividerPadding = array.getDimension(R.styleable.DateTimePicker_dividerPadding, DEFAULT_DIVIDER_PADDING);

        setTextStyle(normalTextColor, normalTextSize);
        setSelectedTextStyle(selectTextColor, selectTextSize);
        setWheelItemCount(wheelItemCount);
        setWheelItemLayout(wheelItemWidth, wheelItemHeight, wheelItemMargin);
        setDividerLayout(dividerPadding);


        // The TypedArray is recycled only after all attributes are read; no value can be read from
        // it afterwards.
        array.recycle();
    }

    /**
     * Sets the day wheel's maximum for the given month. Any year divisible by 4 counts as leap,
     * which matches the calendar across 2008 to 2038 since no century year falls in it; e.g.
     * 2024/2 gives 29, 2023/2 gives 28, 4 gives 30, 7 gives 31, and an unknown month such as -1
     * gives 30.
     */
    private void checkDayMaxValue(int year, int month) {
        if (((year % 400 == 0)) || (year % 4 == 0)) {
            if (month == 2) {
                mDayPicker.setMaxValue(29);
            }
        } else {
            if (month == 2) {
                mDayPicker.setMaxValue(28);
            }
        }
        if (month == 1 ||
                month == 3 ||
                month == 5 ||
                month == 7 ||
                month == 8 ||
                month == 10 ||
                month == 12) {
            mDayPicker.setMaxValue(31);
        } else if (month != 2) {
            mDayPicker.setMaxValue(30);
        }

    }

    /**
     * Year changes only affect February, e.g. moving from 2024 to 2023 in February lowers the
     * maximum from 29 to 28.
     */
    private class YearValueChangedListener implements NumberPicker.OnValueChangeListener {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // -1 stands for no month wheel and makes checkDayMaxValue fall to the 30-day branch.
            int month = -1;
            if (mMonthPicker != null) {
                month = mMonthPicker.getValue();
            }

            checkDayMaxValue(newVal ,month);
        }
    }

    private class MonthValueChangedListener implements NumberPicker.OnValueChangeListener {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            int maxValue = picker.getMaxValue();
            int minValue = picker.getMinValue();

            // A jump from 12 straight to 1 is read as the wheel wrapping forward, so the year
            // advances; 1 to 12 steps it back.
            if ((oldVal == maxValue) && (newVal == minValue)) {
                mYearPicker.setValue(mYearPicker.getValue() + 1);
            } else if ((oldVal == minValue) && (newVal == maxValue)) {
                mYearPicker.setValue(mYearPicker.getValue() - 1);
            }

            int year = -1;
            if (mYearPicker != null) {
                year = mYearPicker.getValue();
            }
            checkDayMaxValue(year, newVal);
        }
    }

    private class DayValueChangedListener implements NumberPicker.OnValueChangeListener {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            int maxValue = picker.getMaxValue();
            int minValue = picker.getMinValue();

            // Max to min means the day wheel wrapped forward, e.g. 31 to 1 in March moves to
            // April.
            if ((oldVal == maxValue) && (newVal == minValue)) {
                // Setting the value in code doesn't fire the month listener, so a month wrap here
                // (for example Dec 31 to Jan 1) carries into the year directly. The day range is
                // refreshed below.
                if (mMonthPicker.getValue() == mMonthPicker.getMaxValue()) {
                    mYearPicker.setValue(mYearPicker.getValue() + 1);
                }
                mMonthPicker.setValue(mMonthPicker.getValue() + 1);
            } else if ((oldVal == minValue) && (newVal == maxValue)) {
                if (mMonthPicker.getValue() == mMonthPicker.getMinValue()) {
                    mYearPicker.setValue(mYearPicker.getValue() - 1);
                }
                mMonthPicker.setValue(mMonthPicker.getValue() - 1);
            } else {
                // Moves within the month leave month, year and day range untouched.
                return;
            }

            int year = -1;
            if (mYearPicker != null) {
                year = mYearPicker.getValue();
            }

            checkDayMaxValue(year, mMonthPicker.getValue());
            // maxValue was captured before the range change, so this detects a backward wrap and
            // snaps to the new month's last day, e.g. 1 March 2023 scrolled back shows 31, the
            // month becomes 2, the maximum becomes 28, and the day is set to 28.
            if (newVal == maxValue) {
                mDayPicker.setValue(mDayPicker.getMaxValue());
            }
        }
    }
}
