/*
 * Wraps a date picker and a time picker inflated together from one layout, showing only one of
 * them at a time according to a dialog type constant from CustomDialog. Each field setter and
 * getter goes straight to the picker that owns that field. setType only switches visibility, while
 * initData asks the chosen picker to set up its data, so each call affects only its own concern.
 * Every accessor except setType and initData checks its picker for null first, so a layout without
 * that picker turns setters into no-ops and getters into 0.
 */
package com.belvalix.mobile.libcommon.view.commoncomponents.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvalix.mobile.atalk.R;

public class DialogDateTimeView extends LinearLayout {

    private Context mContext = null;
    private DatePicker mDatePicker = null;
    private TimePicker mTimePicker = null;

    public DialogDateTimeView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DialogDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    //7 shows the time picker, any other type shows the date picker
    public void setType(int type){
        // Exactly one picker is visible after this call; any type other than the time picker
        // constant, the date picker constant included, takes the date branch.
        if(type == CustomDialog.DIALOG_TYPE_TIME_PICKER) {
            mDatePicker.setVisibility(GONE);
            mTimePicker.setVisibility(VISIBLE);
        } else {
            mDatePicker.setVisibility(VISIBLE);
            mTimePicker.setVisibility(GONE);
        }
    }

    //8 initializes the date picker, 7 the time picker
    public void initData(int type){
        // Unlike setType there is no default branch here: a type matching neither picker constant
        // leaves both pickers untouched.
        if(type == CustomDialog.DIALOG_TYPE_DATE_PICKER) {
            mDatePicker.initData();
        } else if (type == CustomDialog.DIALOG_TYPE_TIME_PICKER){
            mTimePicker.initData();
        }
    }

    /**
     * Date and time setters do nothing when the layout gave no view for their picker, so they
     * never throw for a missing picker.
     */
    public void setYear(int year){
        if(mDatePicker != null) {
            mDatePicker.setYear(year);
        }
    }

    public void setMonth(int month){
        if(mDatePicker != null) {
            mDatePicker.setMonth(month);
        }
    }


    public void setDay(int day){
        if(mDatePicker != null) {
            mDatePicker.setDay(day);
        }
    }

    public void setHour(int hour){
        if(mTimePicker != null) {
            mTimePicker.setHour(hour);
        }
    }

    public void setMinute(int minute){
        if(mTimePicker != null) {
            mTimePicker.setMinute(minute);
        }
    }

    public void setIs24HourView(boolean isIs24HourView){
        if(mTimePicker != null) {
            mTimePicker.setIs24HourView(isIs24HourView);
        }
    }
    public TimePicker getTimePicker(){
       return mTimePicker;
    }

    /**
     * 0 is returned when the time picker is missing, which is also a valid hour, so a caller
     * cannot tell the two cases apart from the value alone.
     */
    public int getHourOfDate(){
        if(mTimePicker == null){
            return 0;
        }

        return mTimePicker.getHourOfDate();
    }

    public int getMinute(){
        if(mTimePicker == null){
            return 0;
        }

        return mTimePicker.getMinute();
    }


    public DatePicker getDatePicker(){
        return mDatePicker;
    }

    /**
     * Year, month and day follow the same rule as the time getters and fall back to 0 when the
     * date picker is missing.
     */
    public int getYear(){
        if(mDatePicker == null){
            return 0;
        }

        return mDatePicker.getYear();
    }

    public int getMonth(){
        if(mDatePicker == null){
            return 0;
        }

        return mDatePicker.getMonth();
    }


    public int getDay(){
        if(mDatePicker == null){
            return 0;
        }
        return mDatePicker.getDay();
    }

    /**
     * Runs from both constructors; inflating with attachToRoot true adds the layout under this
     * LinearLayout and returns this view, so the lookups search its own children.
     */
    private void initView(){
        //init main view
        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.view_dialog_date_time_content, this, true);

        mDatePicker = (DatePicker)dialogView.findViewById(R.id.dp_dialog_date);
        mTimePicker = (TimePicker)dialogView.findViewById(R.id.tp_dialog_time);
    }

}
