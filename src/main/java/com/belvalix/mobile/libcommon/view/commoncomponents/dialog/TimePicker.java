/*
 * Builds a time selector from three library wheels for hour, minute and AM/PM, plus a colon and a
 * divider, styled from the same DateTimePicker attributes as the single number picker. Callers
 * store a starting time with setHour, setMinute and setIs24HourView, then call initData. initData
 * fills in missing values, picks 12-hour or 24-hour labels and ranges, and pushes the values onto
 * the wheels. Listeners registered in initView keep the wheels consistent while scrolling: a
 * minute wrap moves the hour, and an hour step between 11 and 12 flips AM/PM. getHourOfDate and
 * getMinute read the wheels back, and a 12-hour reading is converted to a 0–23 hour.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;

import java.util.Calendar;
import java.util.Locale;

public class TimePicker extends RelativeLayout {
    private Context mContext = null;
    private View mView = null;
    private com.shawnlin.numberpicker.NumberPicker mHourPicker = null;
    private com.shawnlin.numberpicker.NumberPicker mMinutePicker = null;
    private com.shawnlin.numberpicker.NumberPicker mAPMPicker = null;
    private TextView mTvColon = null;
    private View mVDivider = null;

    /**
     * These are wheel values of the AM/PM picker, in the same order as the am and pm labels set in
     * initView.
     */
    private final int AM = 0;
    private final int PM = 1;

    /**
     * Defaults to 12-hour. initData may replace it with the system setting. setWheelItemLayout
     * reads it during construction, while it is still false.
     */
    private boolean mIs24HourFormat = false;

    // default values
    private final int DEFAULT_TEXT_COLOR = Color.BLACK;
    private final float DEFAULT_TEXT_SIZE = 30;
    private final int DEFAULT_SELECT_TEXT_COLOR = Color.BLACK;
    private final float DEFAULT_SELECT_TEXT_SIZE = 36;
    private final int DEFAULT_WHEEL_ITEM_COUNT = 3;
    private final int SIZE_UNSPECIFIED = -1;
    private final int DEFAULT_DIVIDER_PADDING = 50;
    /**
     * -1 marks a value the caller never set. initData uses it to choose between the current time
     * and zero.
     */
    private int mHour = -1;
    private int mMinute = -1;
    private int mAPm = -1;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        mContext = context;

        mView = LayoutInflater.from(context).inflate(R.layout.view_time_picker, this, true);

        initView();

        setStyleAttr(context, attrs);
    }

    /**
     * The value is only stored; the wheel changes at the next initData. A 24-hour value such as 15
     * is accepted there and becomes 3 PM in 12-hour mode.
     */
    public void setHour(int time){
        mHour = time;
    }

    public int getHourOfDate(){
        if (mHourPicker == null){
            return 0;
        }

        int hour = mHourPicker.getValue();
        // The 12-hour wheel shows only 1 to 12, so the AM/PM wheel decides the hour of day.
        if(!mIs24HourFormat){
            int selAPM = mAPMPicker.getValue();

            // 12 AM is midnight and returns 0, 12 PM stays 12, and other PM hours add 12. So 3 PM
            // gives 15 and 3 AM stays 3.
            if (selAPM == AM && hour == 12){
                return 0;
            }

            if (selAPM == PM && hour == 12){
                return hour;
            }

            return selAPM == PM ? hour + 12 : hour;

        }

        return hour;
    }

    public void setMinute(int minute){
        mMinute = minute;
    }

    public int getMinute(){
        if (mMinutePicker == null){
            return 0;
        }

        return mMinutePicker.getValue();
    }

    /**
     * This takes effect at initData only if setHour or setMinute was also called. Otherwise
     * initData reads the system setting instead.
     */
    public void setIs24HourView(boolean is24HourView){
        mIs24HourFormat = is24HourView;
    }

    public void setTextStyle(int textColor, float textSize){
        if (mHourPicker != null) {
            mHourPicker.setTextColor(textColor);
            mHourPicker.setTextSize(textSize);
        }

        if (mMinutePicker != null) {
            mMinutePicker.setTextColor(textColor);
            mMinutePicker.setTextSize(textSize);
        }

        if (mAPMPicker != null) {
            mAPMPicker.setTextColor(textColor);
            mAPMPicker.setTextSize(textSize);
        }
    }

    public void setSelectedTextStyle(int color, float size){
        if (mHourPicker != null) {
            mHourPicker.setSelectedTextColor(color);
            mHourPicker.setSelectedTextSize(size);
        }

        if (mMinutePicker != null) {
            mMinutePicker.setSelectedTextColor(color);
            mMinutePicker.setSelectedTextSize(size);
        }

        if (mAPMPicker != null) {
            mAPMPicker.setSelectedTextColor(color);
            mAPMPicker.setSelectedTextSize(size);
        }

        if (mTvColon != null){
            mTvColon.setTextColor(color);
            // The colon takes the selected style so it matches the centred numbers, with its pixel
            // size converted to sp.
            mTvColon.setTextSize(pxToSp(size));
        }
    }

    public void setWheelItemCount(int wheelItemCount){
        if (mHourPicker != null){
            mHourPicker.setWheelItemCount(wheelItemCount);
        }

        if (mMinutePicker != null){
            mMinutePicker.setWheelItemCount(wheelItemCount);
        }

        if (mAPMPicker != null){
            mAPMPicker.setWheelItemCount(wheelItemCount);
        }
    }

    public void setWheelItemLayout(float itemWidth, float itemHeight, float itemMargin){
        // Half of the margin goes on each side that faces a neighbour: the hour's end, both sides
        // of the minute, and the AM/PM start. A margin of 20 px gives 10 px per side, so 20 px
        // between wheels.
        float gap = itemMargin / 2;
        if (mHourPicker != null){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHourPicker.getLayoutParams();
            if (itemWidth != SIZE_UNSPECIFIED){
                params.width = (int) itemWidth;
            }

            if (itemHeight != SIZE_UNSPECIFIED) {
                params.height = (int) itemHeight;
            }

            if (itemMargin != SIZE_UNSPECIFIED){
                params.setMarginEnd((int) gap);
            }
        }

        if (mMinutePicker != null){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMinutePicker.getLayoutParams();
            if (itemWidth != SIZE_UNSPECIFIED){
                params.width = (int) itemWidth;
            }

            if (itemHeight != SIZE_UNSPECIFIED) {
                params.height = (int) itemHeight;
            }

            if (itemMargin != SIZE_UNSPECIFIED){
                params.setMarginStart((int) gap);
                params.setMarginEnd((int) gap);
            }
        }

        if (mAPMPicker != null){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAPMPicker.getLayoutParams();
            if (itemWidth != SIZE_UNSPECIFIED){
                params.width = (int) itemWidth;
            }

            if (itemHeight != SIZE_UNSPECIFIED) {
                params.height = (int) itemHeight;
            }

            // During construction mIs24HourFormat is still false, so layout driven by attributes
            // always gives the AM/PM wheel its start margin.
            if (!mIs24HourFormat && itemMargin != SIZE_UNSPECIFIED){
                params.setMarginStart((int) gap);
            }
        }
    }

    public void setDividerLayout(float dividerPadding){
        if (mVDivider != null){
            if (dividerPadding < 0){
                return;
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVDivider.getLayoutParams();
            params.height = (int) dividerPadding;
        }
    }

    public void initData(){
        // The current time is used only when neither hour nor minute was set. In that case the
        // 24-hour choice comes from the system and overrides setIs24HourView.
        if (mHour < 0 && mMinute < 0){
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            mIs24HourFormat = DateFormat.is24HourFormat(mContext);
            if (mIs24HourFormat){
                mHour = calendar.get(Calendar.HOUR_OF_DAY);
            } else {
                // Calendar.HOUR runs from 0 to 11, with AM_PM read separately; the code below
                // turns 0 into 12.
                mHour = calendar.get(Calendar.HOUR);
            }
            mMinute = calendar.get(Calendar.MINUTE);
            mAPm = calendar.get(Calendar.AM_PM);
        } else {
            // A partly set time fills the gaps with zero, and an unset AM/PM defaults to AM.
            if (mHour < 0) {
                mHour = 0;
            }

            if (mMinute < 0) {
                mMinute = 0;
            }

            if (mAPm < 0) {
                mAPm = 0;
            }
        }

        if (mIs24HourFormat){
            // Single digits get a leading zero, giving the labels 00 to 23 for wheel values 0 to
            // 23.
            String[] hourStr = new String[24];
            for (int i = 0; i < 24; i++){
                if (i < 10){
                    hourStr[i] = "0" + i;
                } else {
                    hourStr[i] = String.valueOf(i);
                }
            }

            mHourPicker.setDisplayedValues(hourStr);
            mHourPicker.setMaxValue(23);
            mHourPicker.setMinValue(0);
            mAPMPicker.setVisibility(GONE);
        } else {
            // Index i labels hour i+1, so the entries run from 01 to 12 for wheel values 1 to 12.
            String[] hourStr = new String[12];
            for (int i = 0; i < 12; i++){
                if (i < 9) {
                    hourStr[i] = "0" + (i + 1);
                } else {
                    hourStr[i] = String.valueOf(i + 1);
                }
            }

            // Turns a 0–23 hour into 12-hour form. 15 becomes PM and 3, 12 becomes PM and stays
            // 12, and 0 becomes 12 with AM/PM left unchanged.
            if (mHour >= 12){
                mAPm = PM;
            }
            if (mHour <= 0){
                mHour = 12;
            } else if (mHour > 12){
                mHour = mHour % 12;
            }


            mHourPicker.setDisplayedValues(hourStr);
            mHourPicker.setMaxValue(12);
            mHourPicker.setMinValue(1);
            mAPMPicker.setVisibility(VISIBLE);
        }

        // The AM/PM wheel is set in both modes; in 24-hour mode it is hidden and getHourOfDate
        // ignores it.
        mHourPicker.setValue(mHour);
        mMinutePicker.setValue(mMinute);
        mAPMPicker.setValue(mAPm);
    }

    private void initView(){
        if(mView == null){
            return;
        }
        // 初始化共视图
        mHourPicker = mView.findViewById(R.id.np_hour_picker);
        mMinutePicker = mView.findViewById(R.id.np_minute_picker);
        mAPMPicker = mView.findViewById(R.id.np_apm_picker);
        mTvColon = mView.findViewById(R.id.tv_time_colon);
        mVDivider = mView.findViewById(R.id.view_time_picker_dividers);
        // The labels are set once, AM first and then PM, matching the AM and PM constants.
        mAPMPicker.setDisplayedValues(new String[]{getResources().getString(R.string.am), getResources().getString(R.string.pm)});

        mMinutePicker.setOnValueChangedListener(new com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(com.shawnlin.numberpicker.NumberPicker picker, int oldVal, int newVal) {
                int oldHour = mHourPicker.getValue();
                // A minute moving from 59 to 0 steps the hour forward, and one moving from 0 to 59
                // steps it back.
                if(oldVal == 59 && newVal == 0){
                    mHourPicker.setValue(oldHour + 1);
                } else if(oldVal == 0 && newVal == 59){
                    mHourPicker.setValue(oldHour - 1);
                }
                // setValue does not notify the hour listener, so the AM/PM flip is applied here.
                int newHour = mHourPicker.getValue();
                // For example, at 11:59 AM, moving the minute to 0 sets the hour to 12, and this
                // check flips the AM/PM wheel to PM.
                if((oldHour == 11 && newHour == 12) || (oldHour == 12 && newHour == 11)){
                    mAPMPicker.setValue(1 - mAPMPicker.getValue());
                }
            }
        });

        mHourPicker.setOnValueChangedListener(new com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(com.shawnlin.numberpicker.NumberPicker picker, int oldVal, int newVal) {
                // A user scroll between 11 and 12 crosses noon or midnight, so AM/PM flips; 1
                // minus the value toggles between 0 and 1.
                if((oldVal == 11 && newVal == 12) || (oldVal == 12 && newVal == 11)){
                    mAPMPicker.setValue(1 - mAPMPicker.getValue());
                }
            }
        });
    }

    private void setStyleAttr(Context context, AttributeSet attrs){
        // Unlike the single number picker, attrs is not checked for null, so a view created from
        // code still gets the DEFAULT_ styling.
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.DateTimePicker);

        int normalTextColor = a.getColor(R.styleable.DateTimePicker_normalTextColor, DEFAULT_TEXT_COLOR);
        float normalTextSize = a.getDimension(R.styleable.DateTimePicker_normalTextSize, DEFAULT_TEXT_SIZE);
        int selectedTextColor = a.getColor(R.styleable.DateTimePicker_selectedTextColor, DEFAULT_SELECT_TEXT_COLOR);
        float selectedTextSize = a.getDimension(R.styleable.DateTimePicker_selectedTextSize, DEFAULT_SELECT_TEXT_SIZE);
        int wheelItemCount = a.getInt(R.styleable.DateTimePicker_wheelItemCount, DEFAULT_WHEEL_ITEM_COUNT);
        float wheelItemWidth = a.getDimension(R.styleable.DateTimePicker_wheelItemWidth, SIZE_UNSPECIFIED);
        float wheelItemHeight = a.getDimension(R.styleable.DateTimePicker_wheelItemHeight, SIZE_UNSPECIFIED);
        float wheelItemMargin = a.getDimension(R.styleable.DateTimePicker_wheelItemMargin, SIZE_UNSPECIFIED);
        float dividerPadding = a.getDimension(R.styleable.DateTimePicker_dividerPadding, DEFAULT_DIVIDER_PADDING);

        setTextStyle(normalTextColor, normalTextSize);
        setSelectedTextStyle(selectedTextColor, selectedTextSize);
        setWheelItemCount(wheelItemCount);
        setWheelItemLayout(wheelItemWidth, wheelItemHeight, wheelItemMargin);
        setDividerLayout(dividerPadding);

        a.recycle();
    }
    // px to sp
    private float pxToSp(float pixel){
        // Dividing by scaledDensity, which includes the user's font scale, gives sp.
        return pixel / getResources().getDisplayMetrics().scaledDensity;
    }
}
