/*
 * Wraps a NumberPicker wheel and a divider view, both inflated from one layout into this
 * LinearLayout; every setter first checks that the picker or divider was found and otherwise does
 * nothing. Styling can come from DateTimePicker XML attributes read in setStyleAttr, which applies
 * them through the same public setters. Callers then set the range, labels and value, and read the
 * choice back with getNumber.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvalix.mobile.atalk.R;
import com.shawnlin.numberpicker.NumberPicker;

public class DialogValuePickerView extends LinearLayout {

  private View mView = null;
  private NumberPicker mNumberPicker = null;
  private View mVDivider = null;

  /**
   * Where these defaults are used as dimensions they are in pixels, since TypedArray.getDimension
   * returns its default unconverted.
   */
  private final int DEFAULT_TEXT_COLOR = android.graphics.Color.BLACK;
  private final float DEFAULT_TEXT_SIZE = 30;
  private final int DEFAULT_SELECT_TEXT_COLOR = android.graphics.Color.BLACK;
  private final float DEFAULT_SELECT_TEXT_SIZE = 36;
  private final int DEFAULT_WHEEL_ITEM_COUNT = 3;
  /**
   * Sentinel for an absent width, height or margin attribute; setWheelItemLayout skips any
   * argument equal to it.
   */
  private final int SIZE_UNSPECIFIED = -1;
  private final int DEFAULT_DIVIDER_PADDING = 50;


  public DialogValuePickerView(Context context) {
    super(context);
    initView(context);
  }

  public DialogValuePickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
    setStyleAttr(context, attrs);
  }

  /**
   * Each attribute falls back to the matching constant when absent; the TypedArray must be
   * recycled after reading, which is done last.
   */
  private void setStyleAttr(Context mContext, AttributeSet attrs){
    TypedArray a = mContext.obtainStyledAttributes(attrs,
      R.styleable.DateTimePicker);
    int itemColor = a.getColor(R.styleable.DateTimePicker_normalTextColor, DEFAULT_TEXT_COLOR);
    float itemSize = a.getDimension(R.styleable.DateTimePicker_normalTextSize, DEFAULT_TEXT_SIZE);
    int selectItemColor = a.getColor(R.styleable.DateTimePicker_selectedTextColor, DEFAULT_SELECT_TEXT_COLOR);
    float selectItemSize = a.getDimension(R.styleable.DateTimePicker_selectedTextSize, DEFAULT_SELECT_TEXT_SIZE);
    int wheelItemCount = a.getInt(R.styleable.DateTimePicker_wheelItemCount, DEFAULT_WHEEL_ITEM_COUNT);
    float pickerItemWidth = a.getDimension(R.styleable.DateTimePicker_wheelItemWidth, SIZE_UNSPECIFIED);
    float pickerItemHeight = a.getDimension(R.styleable.DateTimePicker_wheelItemHeight, SIZE_UNSPECIFIED);
    float pickerItemMargin = a.getDimension(R.styleable.DateTimePicker_wheelItemMargin, SIZE_UNSPECIFIED);
    float dividerPadding = a.getDimension(R.styleable.DateTimePicker_dividerPadding, DEFAULT_DIVIDER_PADDING);
    setTextStyle(itemColor,itemSize);
    setSelectedTextStyle(selectItemColor, selectItemSize);
    setWheelItemCount(wheelItemCount);
    setWheelItemLayout(pickerItemWidth, pickerItemHeight, pickerItemMargin);
    setDividerLayout(dividerPadding);
    a.recycle();
  }

  /**
   * Update the number-picker text style
   * */
  public void setTextStyle(int normalTextColor,float normalTextSize){
    if(mNumberPicker==null){
      return;
    }
    mNumberPicker.setTextColor(normalTextColor);
    mNumberPicker.setTextSize(normalTextSize);
  }

  /**
   * Update the number-picker text selected style
   * */
  public void setSelectedTextStyle(int selectedTextColor, float selectedTextSize){
    if(mNumberPicker==null){
      return;
    }
    mNumberPicker.setSelectedTextColor(selectedTextColor);
    mNumberPicker.setSelectedTextSize(selectedTextSize);
  }

  /**
   * Set the wheel item count of the number wheel, the default is 3
   * */
  public void setWheelItemCount(int wheelItemCount){
    if(mNumberPicker==null){
      return;
    }
    mNumberPicker.setWheelItemCount(wheelItemCount);
  }

  /**
   * Set the layout properties of the number wheel; -1 leaves a value unchanged
   * */
  public void setWheelItemLayout(float pickerItemWidth, float pickerItemHeight,
                                 float pickerItemMargin){
    // Half of the margin attribute becomes the end margin, e.g. 40 px gives 20.
    float wheelItemMargin= pickerItemMargin /2f;
    if(mNumberPicker==null){
      return;
    }
    // The cast requires the picker's parent in the inflated layout to be a LinearLayout; the
    // params object is edited in place.
    LinearLayout.LayoutParams mNumberPickerLayoutParams=
      (LinearLayout.LayoutParams) mNumberPicker .getLayoutParams();
    if(pickerItemWidth!=SIZE_UNSPECIFIED){
      // The (int) cast truncates fractional pixels, e.g. 120.7 becomes 120.
      mNumberPickerLayoutParams.width = (int) pickerItemWidth;
    }
    if(pickerItemHeight!=SIZE_UNSPECIFIED){
      mNumberPickerLayoutParams.height = (int) pickerItemHeight;
    }
    if(pickerItemMargin!=SIZE_UNSPECIFIED){
      mNumberPickerLayoutParams.setMarginEnd((int) wheelItemMargin);
    }
  }

  /***
   * Set the height of the divider
   * */
  public void setDividerLayout(float dividerPadding){
    // Negative heights are ignored; the value named dividerPadding is applied as the divider's
    // height, and the divider's parent must be a RelativeLayout for the cast.
    if(mVDivider==null||dividerPadding<0.0f){
      return;
    }
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVDivider
      .getLayoutParams();
    params.height = (int) dividerPadding;
  }


  /**
   * get number
   *
   * @return number
   */
  public int getNumber() {
    if (mNumberPicker == null) {
      // -1 signals that no picker was inflated.
      return -1;
    }
    return mNumberPicker.getValue();
  }

  public void initData() {

  }

  private void initView(Context mContext) {
    // Inflating with attachToRoot true adds the layout's children to this view and returns this
    // view, so the lookups below search it.
    mView = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_value_picker_content, this, true);
    if (mView == null) {
      return;
    }
    mNumberPicker = (NumberPicker) mView
      .findViewById(R.id.value_picker);
    mVDivider = mView.findViewById(R.id.view_value_picker_dividers);
  }


  public void setValue(int number) {
    if (mNumberPicker == null) {
      return;
    }

    // Only positive values are applied; 0 or a negative number leaves the current value unchanged.
    if (number > 0) {
      mNumberPicker.setValue(number);
    }
  }

  public void setMinValueAndMaxValue(int minValue, int maxValue) {
    if (mNumberPicker == null) {
      return;
    }

    // Both bounds must be positive and ordered, e.g. (1, 12) is applied while (0, 12) or (5, 3) is
    // ignored; min is set before max.
    if (minValue > 0 && maxValue > 0 && maxValue >= minValue) {
      mNumberPicker.setMinValue(minValue);
      mNumberPicker.setMaxValue(maxValue);
    }
  }

  public void setDisplayedValuesById(int resId) {
    if (mNumberPicker == null) {
      return;
    }

    if (resId >= 0) {
      // getStringArray throws Resources.NotFoundException if the id names no string array.
      String[] itemArray = getResources().getStringArray(resId);
      mNumberPicker.setDisplayedValues(itemArray);
    }
  }

  public void setDisplayedValuesByString(String[] array) {
    if (mNumberPicker == null) {
      return;
    }

    // Null or empty arrays leave the current labels in place.
    if (array == null || array.length == 0) {
      return;
    }

    mNumberPicker.setDisplayedValues(array);
  }
}
