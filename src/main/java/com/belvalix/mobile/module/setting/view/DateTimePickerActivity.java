/*
 * Lets the user edit a schedule's start and end date and time, and for weekly schedules the days
 * it repeats on, then posts the result over EventBus. initData reads a JSON string extra
 * (recordType, startDate, stopDate, weekly) into a select mode and two DateTimeBeans. It then
 * shows only the rows that mode uses and fills their labels. The date, time and repeat-day dialogs
 * write straight into those shared beans and into mSelectedStates, then refresh the matching
 * label. Submit validates the beans for the mode, builds a JSON string in saveDate, posts it as a
 * MessageEvent and closes the screen. onCreate must run initView before initListener and initData,
 * since both read the view fields it fills.
 */
package com.belvalix.mobile.module.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.DateTimeBean;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.DateTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.DatePicker;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.TimePicker;
import com.belvalix.mobile.module.setting.R;

import com.github.mzule.activityrouter.annotation.Router;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route's dateTimeData segment names the same key that initData reads from the intent's string
 * extras.
 */
@Router("dateTimePicker/:dateTimeData")
public class DateTimePickerActivity extends BaseActivity implements View.OnClickListener {
    //select mode
    public static final int SELECT_MODE_ONCE    = 0;
    /**
     * Modes come from the JSON recordType. DAILY and DND show only the time rows, WEEKLY adds the
     * repeat-day row, and only ONCE uses dates.
     */
    public static final int SELECT_MODE_DAILY   = 1;
    public static final int SELECT_MODE_WEEKLY  = 2;
    public static final int SELECT_MODE_DND     = 3;

    //views group
    private NavigationBar   mNavigationBar  = null;
    private LinearLayout    mLlStartDate    = null;
    private LinearLayout    mLlEndDate      = null;
    private LinearLayout    mLlStartTime    = null;
    private LinearLayout    mLlEndTime      = null;
    private LinearLayout    mLlRepeatDay    = null;
    private TextView        mTvSubmit       = null;

    private TextView        mTvStartDate    = null;
    private TextView        mTvEndDate      = null;
    private TextView        mTvStartTime    = null;
    private TextView        mTvEndTime      = null;
    private TextView        mTvRepeatDay    = null;

    //data group
    private int             mSelectMode             = 0;
    /**
     * The start and end beans are what the dialogs edit and what submit validates and saves. The
     * Date fields below are used only while building them in initData.
     */
    private DateTimeBean    mStartDateTimeBean      = null;
    private DateTimeBean    mEndDateTimeBean        = null;
    private Date            mStartDate              = null;
    private Date            mEndDate                = null;
    private String          mStartDateString        = null;
    private String          mEndDateString          = null;
    private String          mWeeklyString           = null;
    /**
     * One flag per index 0 to 6, set from the weekly string. refreshRepeatDay treats indices 0 and
     * 6 as the weekend pair.
     */
    private boolean[]       mSelectedStates         = {false, false, false, false, false, false, false};
    /**
     * Updated only by refreshRepeatDay. onSubmitClick reads it, so a weekly schedule with no days
     * ticked is rejected.
     */
    private int             mSelectCount            = 0;
    /**
     * mWeekNames labels the dialog choices, while mWeekNamesSumary, indexed the same way, builds
     * the comma-separated summary on the repeat row.
     */
    private String[]        mWeekNames              = null;
    private String[]        mWeekNamesSumary        = null;
    String[]                mMonthDisplay           = null;
    /**
     * Read once from the system setting in initData. It picks 24-hour or am/pm formats for the
     * labels and the time dialog.
     */
    private boolean         mIs24HourFormat         = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
        initNavigationBar();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_date_time_picker;
    }

    @Override
    protected void deInitViewModel() {

    }

    private void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mLlStartDate = findViewById(R.id.ll_start_date);
        mLlEndDate = findViewById(R.id.ll_end_date);
        mLlStartTime = findViewById(R.id.ll_start_time);
        mLlEndTime = findViewById(R.id.ll_end_time);
        mLlRepeatDay = findViewById(R.id.ll_repeat_day);
        mTvSubmit = findViewById(R.id.tv_submit);

        mTvStartDate = findViewById(R.id.tv_start_date_value);
        mTvEndDate = findViewById(R.id.tv_end_date_value);
        mTvStartTime = findViewById(R.id.tv_start_time_value);
        mTvEndTime = findViewById(R.id.tv_end_time_value);
        mTvRepeatDay = findViewById(R.id.tv_repeat_day_value);
    }

    private void initNavigationBar() {
        // The title bar's only action is its left image, which closes the screen without posting
        // anything.
        if (mNavigationBar == null) {
            return;
        }

        mNavigationBar
                .setStatusBarPadding()
                .setLeftImage(R.drawable.btn_activity_back)
                .setTitle(R.string.time_schedule)
                .setOnNavigationBarClickListener(
                        new NavigationBar.OnNavigationBarClickListener() {
                            @Override
                            public void onClick(View v) {
                                int viewId = v.getId();
                                // Repeated clicks on the same view id that isFastClick rejects are
                                // dropped, so a double tap cannot finish twice.
                                if(isFastClick(viewId)) {
                                    return;
                                }

                                if (viewId == R.id.iv_navigationbar_left) {
                                    finishActivity();
                                }
                            }
                        });
    }

    private void initListener() {
        // If any row is missing from the layout, no listener is set on any of them.
        if(mLlStartDate == null || mLlEndDate == null || mLlStartTime == null
                || mLlEndTime == null || mLlRepeatDay == null || mTvSubmit == null) {
            return;
        }

        mLlStartDate.setOnClickListener(this);
        mLlEndDate.setOnClickListener(this);
        mLlStartTime.setOnClickListener(this);
        mLlEndTime.setOnClickListener(this);
        mLlRepeatDay.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        //To get json from the extra intent.
        String jsonString = intent.getStringExtra("dateTimeData");
        // With no extra, every bean stays null. The dialogs then return early and submit shows the
        // date error tip.
        if (SystemTools.isEmpty(jsonString)) {
            Log.e("jsonString is empty");
            return;
        } else {
            Log.i("dateTime jsonString:" + jsonString);
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // recordType is stored as a string and parsed to an int. If any getString throws, the
            // fields after it keep their defaults: null strings and mode 0.
            mSelectMode = Integer.parseInt(jsonObject.getString("recordType"));
            mStartDateString = jsonObject.getString("startDate");
            mEndDateString = jsonObject.getString("stopDate");
            mWeeklyString = jsonObject.getString("weekly");
        } catch (JSONException e) {
            Log.e("json phrase error" + e.toString());
        }

        mWeekNames = getResources().getStringArray(R.array.week_name);
        mWeekNamesSumary = getResources().getStringArray(R.array.week_name_sumary);

        if (!SystemTools.isEmpty(mWeeklyString)) {
            // The weekly string is day indices joined by ';', the same format saveDate writes. For
            // example, "0;6" sets indices 0 and 6.
            String []weeks = mWeeklyString.split(";");
            for(String s : weeks) {
                mSelectedStates[Integer.parseInt(s)] = true;
            }
        }

        //to initialize the mStartDate.
        try {
            if (SystemTools.isEmpty(mStartDateString)) {
                // With no start string, the current time is used as the start.
                mStartDate = DateTools.getCurrentDate("yyyy-MM-dd HH:mm:ss");
            } else {
                // A '-' marks a full date-time string. Otherwise the string holds only a time,
                // with seconds in every mode except DND.
                if (mStartDateString.contains("-")) {
                    mStartDate = DateTools.stringToDate(mStartDateString, "yyyy-MM-dd HH:mm:ss");
                } else {
                    if (mSelectMode == SELECT_MODE_DND) {
                        mStartDate = DateTools.stringToDate(mStartDateString, "HH:mm");
                    } else {
                        mStartDate = DateTools.stringToDate(mStartDateString, "HH:mm:ss");
                    }
                }
            }

            // A ParseException skips this step, so the start bean stays null rather than holding a
            // partial value.
            if (mStartDate != null) {
                mStartDateTimeBean = DateTools.dateToDateTimeBean(mStartDate);
            }
        } catch (ParseException e) {
            Log.e("Catch an exception:" + e.toString());
        }

        //To initialize the mEndDate.
        try {
            if (SystemTools.isEmpty(mEndDateString)) {
                // With no stop string, ONCE ends one day after the start and DAILY and WEEKLY end
                // one hour after it. DND, and any other mode, ends at the start itself.
                if (mSelectMode == SELECT_MODE_ONCE) {
                    mEndDate = DateTools.getNextDayDate(mStartDate);
                } else if (mSelectMode == SELECT_MODE_DAILY || mSelectMode == SELECT_MODE_WEEKLY) {
                    mEndDate = DateTools.getNextHourDate(mStartDate);
                } else {
                    mEndDate = mStartDate;
                }
            } else {
                if (mEndDateString.contains("-")) {
                    mEndDate = DateTools.stringToDate(mEndDateString, "yyyy-MM-dd HH:mm:ss");
                } else {
                    if (mSelectMode == SELECT_MODE_DND) {
                        mEndDate = DateTools.stringToDate(mEndDateString, "HH:mm");
                    } else {
                        mEndDate = DateTools.stringToDate(mEndDateString, "HH:mm:ss");
                    }
                }
            }

            if (mEndDate != null) {
                mEndDateTimeBean = DateTools.dateToDateTimeBean(mEndDate);
            }
        } catch (ParseException e) {
            Log.e("Catch an exception:" + e.toString());
        }

        mMonthDisplay = getResources().getStringArray(R.array.dialog_date_month);
        mIs24HourFormat = DateFormat.is24HourFormat(this);
        // Visibility must be set from the final mode before the labels are filled.
        changeSelectMode();

        // Date labels are filled only in ONCE mode, because the date rows are hidden in every
        // other mode. The time rows are shown in all four modes.
        if (mSelectMode == SELECT_MODE_ONCE) {
            updateStartDate();
            updateEndDate();
        }

        updateStartTime();
        updateEndTime();

        // This also sets mSelectCount. In the other modes it stays 0, and onSubmitClick checks it
        // only for WEEKLY.
        if (mSelectMode == SELECT_MODE_WEEKLY) {
            refreshRepeatDay(mSelectedStates);
        }
    }

    private void onStartDateClick() {
        showSelectDateDialog(true);
    }

    private void onEndDateClick() {
        showSelectDateDialog(false);
    }

    private void onStartTimeClick() {
        showSelectTimeDialog(true);
    }

    private void onEndTimeClick() {
        showSelectTimeDialog(false);
    }

    private void onRepeatDayClick() {
        showSlelectRepeatDayDialog();
    }

    private void onSubmitClick() {
        // A bean value below zero counts as unset: a negative year for ONCE, a negative hour for
        // the other modes. A missing start is an error, but a missing end is derived from the
        // start.
        if (mSelectMode == SELECT_MODE_ONCE) {
            if (mStartDateTimeBean == null || mStartDateTimeBean.year < 0) {
                ToastTools.showTips(this, R.string.date_error_tips, false);
                return;
            }

            if (mEndDateTimeBean == null || mEndDateTimeBean.year < 0) {
                mEndDateTimeBean = DateTools.getNextDayDateTimeBean(mStartDateTimeBean);
            }
        } else if (mSelectMode == SELECT_MODE_WEEKLY && mSelectCount <= 0) {
            ToastTools.showTips(this, R.string.weekly_empty_tips, false);
            return;
        } else {
            if (mStartDateTimeBean == null || mStartDateTimeBean.hourOfDay < 0) {
                ToastTools.showTips(this, R.string.date_error_tips, false);
                return;
            }

            if (mEndDateTimeBean == null || mEndDateTimeBean.hourOfDay < 0) {
                // For example, a start at 22:30 gets an end derived by getNextHourDateTimeBean
                // from that start.
                mEndDateTimeBean = DateTools.getNextHourDateTimeBean(mStartDateTimeBean);
            }
        }

        // Guards against the DateTools helpers above returning null.
        if (mEndDateTimeBean == null) {
            return;
        }

        //do not check the time in DND mode.
        boolean timeCorrect = mSelectMode == SELECT_MODE_DND
                || DateTools.isDate2Bigger(mSelectMode, mStartDateTimeBean, mEndDateTimeBean);
        if(!timeCorrect) {
            ToastTools.showTips(this, R.string.time_error_tips, false);
        } else {
            saveDate();
            finishActivity();
        }
    }

    private void saveDate() {
        // Every part starts as "" rather than null, so createJSONObject's null check passes for
        // the parts a mode does not fill.
        String startDay = "";
        String stopDay = "";
        String startTime = "";
        String stopTime = "";
        String dateFlag = "";

        if (mStartDateTimeBean == null || mEndDateTimeBean == null) {
            return;
        }

        // Only ONCE sends days. The numbers are not zero-padded, so month 3 and day 5 give "-3-5"
        // at the end of the string.
        if (mSelectMode == SELECT_MODE_ONCE) {
            startDay = String.format(Locale.getDefault(),"%d-%d-%d",
                    mStartDateTimeBean.year, mStartDateTimeBean.month, mStartDateTimeBean.day);
            stopDay = String.format(Locale.getDefault(),"%d-%d-%d",
                    mEndDateTimeBean.year, mEndDateTimeBean.month, mEndDateTimeBean.day);
        }

        // An end hour of 24 is written back into the bean as 0 before formatting. Times are also
        // unpadded: 9 hours and 5 minutes give "9:5".
        if(mEndDateTimeBean.hourOfDay == 24) {
            mEndDateTimeBean.hourOfDay = 0;
        }
        startTime = String.format(Locale.getDefault(),"%d:%d",
                mStartDateTimeBean.hourOfDay, mStartDateTimeBean.minute);
        stopTime = String.format(Locale.getDefault(),"%d:%d",
                mEndDateTimeBean.hourOfDay, mEndDateTimeBean.minute);

        // Only WEEKLY fills dateFlag. The ticked indices are joined by ';' with no trailing
        // separator, so indices 1, 3 and 5 give "1;3;5".
        if (mSelectMode == SELECT_MODE_WEEKLY) {
            int count = 0;
            int selectCount = 0;
            for (boolean selectedState : mSelectedStates) {
                if (selectedState) {
                    selectCount++;
                }
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                if (mSelectedStates[i]) {
                    // The pre-increment counts this index as the count-th selected one. Only the
                    // last selected index is written without a separator.
                    if (++count < selectCount) {
                        sb.append(i).append(";");
                    } else {
                        sb.append(i);
                    }
                }
            }
            dateFlag = sb.toString();
        }

        // The receiver gets the mode in arg1 and the JSON string, or null from createJSONObject,
        // in object.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_SERVICE_TO_VIEW_SAVE_RECORD_TIME;
        messageEvent.arg1 = mSelectMode;
        messageEvent.object = createJSONObject(startDay, stopDay, startTime, stopTime, dateFlag);
        EventBus.getDefault().post(messageEvent);
    }

    private void showSlelectRepeatDayDialog() {
        // Ticks go to a copy of mSelectedStates, so a cancelled dialog leaves the selection as it
        // was; OK makes the copy the selection, recounts and refreshes the summary.
        final boolean[] selectedStates = mSelectedStates.clone();

        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setDialogType(5);
        customDialog.setTitle(R.string.repeat_day);
        customDialog.setMultiChoiceItems(mWeekNames, mSelectedStates, new CustomDialog.OnMultiChoiceClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which, boolean isChecked) {
                selectedStates[which] = isChecked;
            }
        });

        customDialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                // The copy becomes mSelectedStates here, so later edits to the copy change the
                // selection itself.
                refreshRepeatDay(selectedStates);
            }
        });

        // A null listener on Cancel just closes the dialog and drops the ticks made in the copy.
        customDialog.setNegativeButton(R.string.cancel, null);
        customDialog.show();
    }

    private void showSelectDateDialog(final boolean isStart) {
        // && binds tighter than ||. The dialog is skipped when the end bean is null for either
        // row, or when the start bean is null for the start row.
        if (isStart && mStartDateTimeBean == null || mEndDateTimeBean == null) {
            return;
        }

        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setDialogType(8);
        customDialog.setNegativeButton(R.string.cancel, null);
        // Both buttons get null listeners here. The chosen date reaches the bean through the
        // OnDateSetListener passed below.
        customDialog.setPositiveButton(R.string.confirm, null);
        customDialog.setTitle(isStart ? R.string.start_date : R.string.end_date);
        // The dialog opens on the bean's current year, month and day.
        customDialog.setYear(isStart ? mStartDateTimeBean.year : mEndDateTimeBean.year);
        customDialog.setMonth(isStart ? mStartDateTimeBean.month : mEndDateTimeBean.month);
        customDialog.setDay(isStart ? mStartDateTimeBean.day : mEndDateTimeBean.day);
        // The callback writes the picked values into the shared bean in place and refreshes only
        // that row's label. Validation waits until submit.
        customDialog.setOnDateChangedListener(R.string.cancel, R.string.confirm, new CustomDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (isStart) {
                    mStartDateTimeBean.year = year;
                    mStartDateTimeBean.month = month;
                    mStartDateTimeBean.day = day;
                    updateStartDate();
                } else {
                    mEndDateTimeBean.year = year;
                    mEndDateTimeBean.month = month;
                    mEndDateTimeBean.day = day;
                    updateEndDate();
                }
            }
        });
        customDialog.show();
    }

    private void showSelectTimeDialog(final boolean isStart) {
        // This uses the same precedence as the date dialog: a null end bean blocks both time rows.
        if (isStart && mStartDateTimeBean == null || mEndDateTimeBean == null) {
            return;
        }

        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setDialogType(7);
        customDialog.setTitle(isStart ? R.string.start_time : R.string.end_time);
        customDialog.setNegativeButton(R.string.cancel, null);
        customDialog.setPositiveButton(R.string.confirm, null);
        customDialog.setIs24HourView(mIs24HourFormat);
        // The hour is passed as the bean's 0–23 value, with the 12- or 24-hour display left to
        // setIs24HourView.
        customDialog.setHour(isStart ? mStartDateTimeBean.hourOfDay : mEndDateTimeBean.hourOfDay);
        customDialog.setMinute(isStart ? mStartDateTimeBean.minute : mEndDateTimeBean.minute);
        // Changing either time updates only its own label. onSubmitClick re-checks the order
        // against the mode.
        customDialog.setOnTimeChangedListener(R.string.cancel, R.string.confirm, new CustomDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (isStart) {
                    mStartDateTimeBean.hourOfDay = hourOfDay;
                    mStartDateTimeBean.minute = minute;
                    updateStartTime();
                } else {
                    mEndDateTimeBean.hourOfDay = hourOfDay;
                    mEndDateTimeBean.minute = minute;
                    updateEndTime();
                }
            }
        });
        customDialog.show();
    }

    /**
     * Returns -1 only for a null array and 0 otherwise; neither caller uses the result. The array
     * is stored by reference, not copied.
     */
    private int refreshRepeatDay(final boolean[] selectedStates) {
        if(selectedStates == null) {
            return -1;
        }
        mSelectedStates = selectedStates;
        int count = 0;
        for (boolean selectedState : mSelectedStates) {
            if (selectedState) {
                count++;
            }
        }

        mSelectCount = count;
        // The special labels need an exact match. For example, indices 0 and 6 alone give the
        // weekends label, but 0, 5 and 6 fall through to the list.
        if (count == 7) {
            mTvRepeatDay.setText(R.string.everyday);
        } else if (count == 2 && mSelectedStates[0] && mSelectedStates[6]) {
            mTvRepeatDay.setText(R.string.weekends);
        } else if (count == 5 && !mSelectedStates[0] && !mSelectedStates[6]) {
            mTvRepeatDay.setText(R.string.weekdays);
        } else if (count == 0) {
            mTvRepeatDay.setText("");
        } else {
            // For example, indices 1 and 3 give mWeekNamesSumary[1] + "," + mWeekNamesSumary[3].
            count = 0;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                if (mSelectedStates[i]) {
                    if (++count < mSelectCount) {
                        sb.append(mWeekNamesSumary[i]).append(",");
                    } else {
                        sb.append(mWeekNamesSumary[i]);
                    }
                }
            }
            mTvRepeatDay.setText(sb.toString());
        }
        return 0;
    }

    private void changeSelectMode() {
        if(mLlStartDate == null || mLlStartTime == null || mLlEndTime == null || mLlEndDate == null) {
            return;
        }

        // A mode outside the four constants matches no branch, so the layout's own visibility
        // stays.
        if (mSelectMode == SELECT_MODE_ONCE) {
            mLlRepeatDay.setVisibility(View.GONE);
            mLlStartDate.setVisibility(View.VISIBLE);
            mLlEndDate.setVisibility(View.VISIBLE);
            mLlStartTime.setVisibility(View.VISIBLE);
            mLlEndTime.setVisibility(View.VISIBLE);
        } else if (mSelectMode == SELECT_MODE_DAILY || mSelectMode == SELECT_MODE_DND) {
            mLlRepeatDay.setVisibility(View.GONE);
            mLlStartDate.setVisibility(View.GONE);
            mLlEndDate.setVisibility(View.GONE);
            mLlStartTime.setVisibility(View.VISIBLE);
            mLlEndTime.setVisibility(View.VISIBLE);
        } else if (mSelectMode == SELECT_MODE_WEEKLY) {
            mLlRepeatDay.setVisibility(View.VISIBLE);
            mLlStartDate.setVisibility(View.GONE);
            mLlEndDate.setVisibility(View.GONE);
            mLlStartTime.setVisibility(View.VISIBLE);
            mLlEndTime.setVisibility(View.VISIBLE);
        }
    }

    private void updateStartDate() {
        if(mTvStartDate == null || mStartDateTimeBean == null) {
            Log.e("bad params");
            return;
        }

        // The bean's month is 1-based, so month 1 reads mMonthDisplay[0]. The text is month name,
        // day, comma, year, with no space after the comma.
        String dateText = String.format(Locale.getDefault(), "%s %d,%d",
                mMonthDisplay[mStartDateTimeBean.month - 1], mStartDateTimeBean.day,
                mStartDateTimeBean.year);
        mTvStartDate.setText(dateText);
    }

    private void updateEndDate() {
        if(mTvEndDate == null || mEndDateTimeBean == null) {
            Log.e("bad params");
            return;
        }

        String dateText = String.format(Locale.getDefault(), "%s %d,%d",
                mMonthDisplay[mEndDateTimeBean.month - 1], mEndDateTimeBean.day, mEndDateTimeBean.year);
        mTvEndDate.setText(dateText);
    }

    private void updateStartTime() {
        if(mTvStartTime == null || mStartDateTimeBean == null) {
            Log.e("bad params");
            return;
        }

        String timeText = "";
        String am = getResources().getString(R.string.am);
        String pm = getResources().getString(R.string.pm);
        // 24-hour mode pads the hour and minute to two digits each, so 7:05 shows as "07:05".
        if (mIs24HourFormat) {
            timeText = String.format(Locale.getDefault(), "%02d:%02d", mStartDateTimeBean.hourOfDay, mStartDateTimeBean.minute);
        } else {
            // Hours 0 and 12 both show as 12, with am for 0 and pm for 12. Hour 13 shows as 01 pm.
            String tips = mStartDateTimeBean.hourOfDay >= 12 ? pm : am;
            timeText = String.format(Locale.getDefault(), "%02d:%02d %s",
                    mStartDateTimeBean.hourOfDay != 0 && mStartDateTimeBean.hourOfDay != 12
                            ? mStartDateTimeBean.hourOfDay % 12 : 12,
                    mStartDateTimeBean.minute, tips);
        }
        mTvStartTime.setText(timeText);
    }

    private void updateEndTime() {
        // The start bean is also required, because DND compares the end against it.
        if(mTvEndTime == null || mStartDateTimeBean == null || mEndDateTimeBean == null) {
            Log.e("bad params");
            return;
        }

        String timeText = "";
        String nextDay = getResources().getString(R.string.next_day);

        boolean is24Over = false;
        // In DND, an end at or before the start is taken as the next day. Equal times count, so
        // 22:00 to 22:00 spans a full day, and 22:00 to 06:00 shows the next-day prefix.
        if (mSelectMode == SELECT_MODE_DND
                && (mStartDateTimeBean.hourOfDay > mEndDateTimeBean.hourOfDay
                || (mStartDateTimeBean.hourOfDay == mEndDateTimeBean.hourOfDay
                && mStartDateTimeBean.minute >= mEndDateTimeBean.minute))) {
            is24Over = true;
        }

        if (mIs24HourFormat) {
            timeText = !is24Over ? String.format(Locale.getDefault(), "%02d:%02d",
                    mEndDateTimeBean.hourOfDay, mEndDateTimeBean.minute)
                    : String.format(Locale.getDefault(), "%s %02d:%02d", nextDay,
                    mEndDateTimeBean.hourOfDay, mEndDateTimeBean.minute);
        } else {
            // Unlike the start label, the end label's 12-hour value and am/pm come from DateTools
            // helpers working on the bean.
            int hour = DateTools.format12Hour(mEndDateTimeBean);
            String tips = DateTools.isAm(mEndDateTimeBean) ? getResources().getString(R.string.am)
                    : getResources().getString(R.string.pm);
            timeText = !is24Over ? String.format(Locale.getDefault(), "%02d:%02d %s",
                    hour, mEndDateTimeBean.minute, tips)
                    : String.format(Locale.getDefault(), "%s %02d:%02d %s", nextDay,
                    hour, mEndDateTimeBean.minute, tips);
        }
        mTvEndTime.setText(timeText);
    }

    private static String createJSONObject(String startDay, String stopDay, String startTime, String stopTime, String dateFlag) {
        // Returns null if any part is null. saveDate always passes non-null strings.
        if(startDay == null || stopDay == null || startTime == null || stopTime == null || dateFlag == null) {
            Log.e("bad params");
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDay", startDay);
            jsonObject.put("stopDay", stopDay);
            jsonObject.put("startTime", startTime);
            jsonObject.put("stopTime", stopTime);
            jsonObject.put("dateFlag", dateFlag);
        } catch (JSONException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        return jsonObject.toString();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The same fast-click filter as the title bar applies to every row and to submit.
        if (isFastClick(viewId)) {
            return;
        }

        if(viewId == R.id.ll_start_date) {
            onStartDateClick();
        } else if(viewId == R.id.ll_end_date) {
            onEndDateClick();
        } else if(viewId == R.id.ll_start_time) {
            onStartTimeClick();
        } else if(viewId == R.id.ll_end_time) {
            onEndTimeClick();
        } else if(viewId == R.id.ll_repeat_day) {
            onRepeatDayClick();
        } else if(viewId == R.id.tv_submit) {
            onSubmitClick();
        } else {
            Log.i("undefined view id");
        }
    }
}
