/*
 * Wraps one wheel from the com.shawnlin.numberpicker library, inflated together with a colon label
 * and a divider, and styles it from DateTimePicker XML attributes. The constructor chain inflates
 * the layout, caches the children and then applies the attributes, so the styling setters find
 * their views already in place. setNumber stores the chosen number in mNumber and initData applies
 * it again. getNumber reads the wheel itself, so a value the user scrolled to wins over the stored
 * one. setNumberPickerMinAndMaxValue sets the range directly on the cached wheel, so it needs the
 * inflated wheel to exist.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;

public class NumberPicker extends RelativeLayout {
    private Context mContext = null;
    private View mView = null;
    private com.shawnlin.numberpicker.NumberPicker mNumberPicker = null;
    private TextView mTvColon = null;
    private View mVDivider = null;

    // default values
    private final int DEFAULT_TEXT_COLOR = Color.BLACK;
    /**
     * These defaults are used as pixel values because they take the place of getDimension results,
     * which are in pixels.
     */
    private final float DEFAULT_TEXT_SIZE = 30;
    private final int DEFAULT_SELECT_TEXT_COLOR = Color.BLACK;
    private final float DEFAULT_SELECT_TEXT_SIZE = 36;
    private final int DEFAULT_WHEEL_ITEM_COUNT = 5;
    private final int SIZE_UNSPECIFIED = -1;
    private final int DEFAULT_DIVIDER_PADDING = 50;
    /**
     * The starting number that initData pushes to the wheel when setNumber was never called.
     */
    private int mNumber  = 1;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        initView(context);

        setStyleAttr(context, attrs);
    }

    public void setSelectedTextStyle(int color, float size){
        if (mNumberPicker != null) {
            mNumberPicker.setSelectedTextColor(color);
            mNumberPicker.setSelectedTextSize(size);
        }

        if (mTvColon != null){
            mTvColon.setTextColor(color);
            // size arrives in pixels, the unit getDimension returns, while TextView.setTextSize
            // reads sp by default, so it is converted. For example, 36 px at a scaled density of 2
            // gives 18 sp.
            mTvColon.setTextSize(pxToSp(size));
        }
    }

    public void setWheelItemCount(int wheelItemCount){
        if (mNumberPicker != null){
            mNumberPicker.setWheelItemCount(wheelItemCount);
        }
    }

    public void setWheelItemLayout(float itemWidth, float itemHeight, float itemMargin){
        // Half of the margin is applied, on the wheel's end side only, so a margin of 20 px gives
        // an end margin of 10.
        float gap = itemMargin / 2;
        if (mNumberPicker != null){
            // The cast requires the wheel's parent in the inflated layout to be a LinearLayout;
            // any other parent type throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNumberPicker.getLayoutParams();
            // SIZE_UNSPECIFIED is also the getDimension default, so an attribute missing from the
            // XML keeps the layout's own size.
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

    }

    public void setDividerLayout(float dividerPadding){
        if (mVDivider != null){
            // A negative value is ignored and the layout height is kept. When the attribute is
            // absent, the default of 50 is used as pixels.
            if (dividerPadding < 0){
                return;
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVDivider.getLayoutParams();
            // The padding value becomes the divider's height, not a padding.
            params.height = (int) dividerPadding;
        }
    }

    public void setTextStyle(int textColor, float textSize){
        if (mNumberPicker != null) {
            mNumberPicker.setTextColor(textColor);
            mNumberPicker.setTextSize(textSize);
        }
    }



    public void setNumber(int number){
        if (mNumberPicker == null){
            return;
        }

        mNumber = number;
        mNumberPicker.setValue(mNumber);
    }


    public int getNumber(){
        return mNumberPicker.getValue();
    }

    private void initView(Context context){
        mContext = context;

        mView = LayoutInflater.from(context).inflate(R.layout.view_number_picker, this, true);

        if(mView == null){
            return;
        }

        mNumberPicker = mView.findViewById(R.id.np_number_picker);
        mTvColon = mView.findViewById(R.id.tv_time_colon);
        mVDivider = mView.findViewById(R.id.view_time_picker_dividers);
    }

    private void setStyleAttr(Context context, AttributeSet attrs){
        // A view created from code without attributes keeps the layout's own styling, and the
        // DEFAULT_ values are not applied.
        if (attrs == null){
            return;
        }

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

        // Recycling happens only after every value has been read, because a TypedArray must not be
        // read after recycle.
        a.recycle();
    }

    public void initData(){
        // Applies the stored number again, for example after setNumberPickerMinAndMaxValue has set
        // the range.
        mNumberPicker.setValue(mNumber);
    }

    public void setNumberPickerMinAndMaxValue(int minValue, int maxValue){
        mNumberPicker.setMinValue(minValue);
        mNumberPicker.setMaxValue(maxValue);
    }

    // px to sp
    private float pxToSp(float pixel){
        // scaledDensity includes the user's font scale, so dividing by it gives the unit
        // TextView.setTextSize expects.
        return pixel / getResources().getDisplayMetrics().scaledDensity;
    }
}
