/*
 * Wraps one NumberPicker from its layout and remembers the last value given, starting at 1, so
 * initData can push that value to the picker again. Reads go to the picker itself, not to the
 * stored value.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvalix.mobile.atalk.R;

public class DialogNumberPickerView extends LinearLayout {

    private View mView = null;
    private NumberPicker mNumberPicker = null;
    /**
     * Last value passed to setNumber; initData applies it again to the picker.
     */
    private int mNumber = 1;

    public DialogNumberPickerView(Context context) {
        super(context);
        initView(context);
    }

    public DialogNumberPickerView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * When the picker is missing the call is skipped entirely, including the update of the stored
     * number.
     */
    public void setNumber(int number) {
        if (mNumberPicker == null) {
            return;
        }
        mNumber = number;
        mNumberPicker.setNumber(mNumber);
    }

    /**
     * Returns the picker's current value, not mNumber.
     */
    public int getNumber(){
        return mNumberPicker.getNumber();
    }

    private void initView(Context context) {
        mView = LayoutInflater.from(context).inflate(
                R.layout.view_dialog_number_picker_content, this, true);
        if (mView == null) {
            return;
        }
        mNumberPicker = (NumberPicker) mView
                .findViewById(R.id.np_dialog_number);
    }

    public void initData() {
        mNumberPicker.setNumber(mNumber);
    }

    public void setNumberPickerMinAndMaxValue(int min,int max){
        mNumberPicker.setNumberPickerMinAndMaxValue(min,max);
    }
}
