/*
 * Runs the notification settings screen, which has a do-not-disturb switch with its time schedule,
 * a motion-alert toggle and a row that opens the system notification page. LiveData from the view
 * model drives the screen: the DND observer sets the switch image, shows or hides the schedule row
 * and redraws the schedule text from the stored times. Every click goes through onClick, which
 * applies the fast-click guard before passing it to a view-model call. A DND change builds a
 * DndData with the status and zero-padded hour:minute times, sends it, and writes it to shared
 * preferences only on success. The shown DND state changes only when the stored data comes back
 * through the observer.
 */
package com.belvalix.mobile.module.setting.view;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.DateTimeBean;
import com.belvalix.mobile.libcommon.bean.DndData;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.utils.DateTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.NotificationSettingsViewModel;

import com.github.mzule.activityrouter.annotation.Router;
import java.util.Locale;

@Router("notificationSettings")
public class NotificationSettingsActivity extends BaseActivity<NotificationSettingsViewModel> implements View.OnClickListener {

    private NavigationBar mNavigationBar = null;
    /**
     * An ImageView used as a switch: its on or off state shows only through the background image
     * set in updateDnd.
     */
    private ImageView mTbDnd = null;
    private ToggleButton mTbMotionAlert = null;
    private TextView mTvTimeScheduleValue = null;
    private LinearLayout mLlSetMessage = null;
    private LinearLayout mLlDndTime = null;

    /**
     * Created lazily by updateTimeSchedule and null until the first valid schedule arrives; while
     * either is null, saveDndData does nothing.
     */
    private DateTimeBean mStartTime;
    private DateTimeBean mEndTime;
    private boolean mIsMotionAlertEnable = false;
    /**
     * Holds the last status seen from the observer; onDndClick flips it only for the length of one
     * save call.
     */
    private boolean mIsDndEnable = false;
    private ProgressBar mProgess = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be found before listeners and observers are set, because those steps check
        // the view fields for null.
        super.onCreate(savedInstanceState);
        initView();
        setListener();
        initNavigationBar();
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_settings;
    }

    private void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mProgess = findViewById(R.id.pb_notification_settings);
        mTvTimeScheduleValue = findViewById(R.id.tv_time_schedule_value);
        mTbDnd = findViewById(R.id.tb_dnd);
        mTbMotionAlert = findViewById(R.id.tb_motion_alert);
        mLlSetMessage = findViewById(R.id.ll_new_message);
        mLlDndTime = findViewById(R.id.ll_time_schedule);
    }

    private void setListener() {
        // If either switch view is missing, no click listeners are set at all, including those on
        // the two rows.
        if (mTbDnd == null || mTbMotionAlert == null) {
            return;
        }
        findViewById(R.id.ll_new_message).setOnClickListener(this);
        findViewById(R.id.ll_time_schedule).setOnClickListener(this);
        mTbDnd.setOnClickListener(this);
        mTbMotionAlert.setOnClickListener(this);
    }

    private void initNavigationBar() {
        if (mNavigationBar == null) {
            return;
        }
        // Only the left back image is handled; it closes the screen.
        mNavigationBar.setStatusBarPadding().setLeftImage(R.drawable.btn_activity_back).setBackground(R.drawable.bg_navigationbar).setTitle(R.string.notification_settings).setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
            public void onClick(View view) {
                int i = view.getId();
                if (isFastClick(i)) {
                    return;
                }
                if (i == R.id.iv_navigationbar_left) {
                    finish();
                }
            }
        });
    }

    private void initData() {
        // Without a view model or the message row, neither observer is registered and the screen
        // keeps its layout defaults.
        if (mViewModel == null || mLlSetMessage == null) {
            return;
        }

        // Keeps the toggle and the cached flag in line with the stored motion-alert value whenever
        // it changes.
        mViewModel.getIsMotionAlertEnableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEnable) {
                if (mTbMotionAlert != null) {
                    mIsMotionAlertEnable = isEnable;
                    mTbMotionAlert.setChecked(isEnable);
                }
            }
        });

        // The system-message row is shown only when the view model reports it is needed; this is
        // checked once, at start.
        mLlSetMessage.setVisibility(mViewModel.isNeedShowSetSystemMessage() ? View.VISIBLE : View.GONE);

        mViewModel.getDndDataLiveData().observe(this, new Observer<DndData>() {
            @Override
            public void onChanged(DndData data) {
                if (data != null) {
                    updateDnd(data);
                }
            }
        });
    }

    private void updateDnd(DndData data) {
        if (data == null || mTbDnd == null) {
            return;
        }
        // The schedule row is shown only while DND is on, but the schedule text is redrawn in both
        // cases.
        mIsDndEnable = data.status;
        if (mIsDndEnable) {
            mTbDnd.setBackground(getResources().getDrawable(R.mipmap.ic_tb_open));
        } else {
            mTbDnd.setBackground(getResources().getDrawable(R.mipmap.ic_tb_cancel));
        }
        if (mLlDndTime != null) {
            mLlDndTime.setVisibility(mIsDndEnable ? View.VISIBLE : View.GONE);
        }
        updateTimeSchedule(data.startTime, data.endTime);
    }

    /**
     * Expects "hour:minute" strings; for example "22:30" splits into ["22","30"] and gives
     * hourOfDay 22 and minute 30. A string with no colon is logged and ignored, so the cached
     * times stay as they were.
     */
    private void updateTimeSchedule(String rawTimeS, String rawTimeE) {
        if (rawTimeS == null || rawTimeE == null) {
            return;
        }

        String[] sTime = rawTimeS.split(":");
        String[] eTime = rawTimeE.split(":");
        if (sTime.length < 2 || eTime.length < 2) {
            Log.e("bad time");
            return;
        }

        if (mStartTime == null) {
            mStartTime = new DateTimeBean();
        }

        if (mEndTime == null) {
            mEndTime = new DateTimeBean();
        }

        mStartTime.hourOfDay = Integer.parseInt(sTime[0]);
        mStartTime.minute = Integer.parseInt(sTime[1]);

        mEndTime.hourOfDay = Integer.parseInt(eTime[0]);
        mEndTime.minute = Integer.parseInt(eTime[1]);

        updateTimeScheduleShow();
    }

    private void updateTimeScheduleShow() {
        if (mTvTimeScheduleValue == null || mStartTime == null || mEndTime == null) {
            Log.e("bad params");
            return;
        }

        // The labels come from resources so they follow the app's language; is24HourFormat follows
        // the device's clock setting.
        String strAm = getResources().getString(R.string.am);
        String strPm = getResources().getString(R.string.pm);
        String strNextDay = getResources().getString(R.string.next_day);

        boolean is24hour = DateFormat.is24HourFormat(this);
        String startHourPrint;
        if (is24hour) {
            startHourPrint = String.format(Locale.getDefault(), "%02d:%02d", mStartTime.hourOfDay, mStartTime.minute);
        } else {
            String strAmPm = strAm;
            if (mStartTime.hourOfDay >= 12) {
                strAmPm = strPm;
            }

            int startHour = mStartTime.hourOfDay;
            // Converts to 12-hour form: 0 becomes 12 AM, 12 becomes 12 PM, 13 becomes 1 PM (13 %
            // 12).
            if (startHour == 0 || startHour == 12) {
                startHour = 12;
            } else {
                startHour = startHour % 12;
            }
            startHourPrint = String.format(Locale.getDefault(), "%02d:%02d %s", startHour, mStartTime.minute, strAmPm);
        }

        boolean isNextDay = false;
        // The end is on the next day when it is earlier than or equal to the start. For example,
        // 22:00 to 07:00 is next day, and 08:00 to 08:00 also counts as next day, so it reads as a
        // full 24-hour span rather than an empty one.
        if (mStartTime.hourOfDay > mEndTime.hourOfDay || (mStartTime.hourOfDay == mEndTime.hourOfDay && mStartTime.minute >= mEndTime.minute)) {
            isNextDay = true;
        }

        String endHourPrint;
        if (is24hour) {
            if (isNextDay) {
                endHourPrint = String.format(Locale.getDefault(), "%s %02d:%02d", strNextDay, mEndTime.hourOfDay, mEndTime.minute);
            } else {
                endHourPrint = String.format(Locale.getDefault(), "%02d:%02d", mEndTime.hourOfDay, mEndTime.minute);
            }
        } else {
            int endHour = DateTools.format12Hour(mEndTime);
            String endStrAmPm = getResources().getString(DateTools.isAm(mEndTime) ? R.string.am : R.string.pm);
            if (isNextDay) {
                endHourPrint = String.format(Locale.getDefault(), "%s %02d:%02d %s", strNextDay, endHour, mEndTime.minute, endStrAmPm);
            } else {
                endHourPrint = String.format(Locale.getDefault(), "%02d:%02d %s", endHour, mEndTime.minute, endStrAmPm);
            }
        }

        // The result reads, for example, "22:00 ~ <next day> 07:00" on a 24-hour clock.
        String show = String.format(Locale.getDefault(), "%s ~ %s", startHourPrint, endHourPrint);
        mTvTimeScheduleValue.setText(show);
    }

    private void onSetSystemMessageNotificationClick() {
        if (mViewModel == null) {
            return;
        }
        boolean result = mViewModel.openNotificationPermissionPage();
        if (!result) {
            Log.e("open openNotificationPermissionPage error");
        }
    }

    private void onTimeScheduleClick() {
        if (mViewModel != null) {
            // An empty string is sent for a time that has not been loaded yet.
            String start = mStartTime == null ? "" : mStartTime.toTimeString();
            String end = mEndTime == null ? "" : mEndTime.toTimeString();
            String jsonStr = SystemTools.createJSONObject("3", start, end, "");
            Log.i("H5", "ShowRecordTimeVC jsonString=" + jsonStr);
            boolean result = mViewModel.openTimeScheduleSelectPage(jsonStr);
            Log.e("openTimeScheduleSelectPage result:" + result);
        }
    }

    /**
     * Sends the flipped status; the cached flag and the switch image change when the stored data
     * comes back through the observer, not here.
     */
    private void onDndClick() {
        if (mTbDnd == null) {
            return;
        }
        mIsDndEnable = !mIsDndEnable;
        saveDndData();
        // The request already holds the new status; the cached flag keeps the shown state.
        mIsDndEnable = !mIsDndEnable;
    }

    private void onMotionAlertClick() {
        if (mTbMotionAlert == null) {
            return;
        }
        // A ToggleButton flips its checked state before calling the click listener, so isChecked
        // already gives the new value requested.
        mIsMotionAlertEnable = mTbMotionAlert.isChecked();
        if (mViewModel != null) {
            boolean result = mViewModel.setMotionAlert(mIsMotionAlertEnable);
            Log.e("set motion alert:" + result);
        }
    }

    /**
     * Sends the current status with the cached times; it needs both times, so a DND click before
     * any schedule has loaded sends nothing.
     */
    private void saveDndData() {
        if (mStartTime == null || mEndTime == null || mViewModel == null) {
            Log.e("bad params");
            return;
        }

        DndData dndData = new DndData();
        dndData.status = mIsDndEnable;

        // Pads with zeros, for example 7:05 becomes "07:05", the same shape that
        // updateTimeSchedule parses.
        dndData.startTime = String.format(Locale.getDefault(), "%02d:%02d", mStartTime.hourOfDay, mStartTime.minute);
        dndData.endTime = String.format(Locale.getDefault(), "%02d:%02d", mEndTime.hourOfDay, mEndTime.minute);

        showProgress();
        mViewModel.setDndData(dndData, new CommonCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // The progress bar is hidden and a toast is shown for both outcomes. The local
                // copy is written only on success, so a failed save leaves the stored data
                // unchanged.
                hideProgress();
                ToastTools.showTips(NotificationSettingsActivity.this, result ? R.string.saving_succeeded : R.string.saving_failed, result);
                if (mViewModel != null && result) {
                    mViewModel.setDndDataToSharedPreference(dndData);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view are dropped by the base class's fast-click check before
        // any action runs.
        int i = v.getId();
        if (isFastClick(i)) {
            return;
        }

        if (i == R.id.ll_new_message) {
            onSetSystemMessageNotificationClick();
        } else if (i == R.id.ll_time_schedule) {
            onTimeScheduleClick();
        } else if (i == R.id.tb_dnd) {
            onDndClick();
        } else if (i == R.id.tb_motion_alert) {
            onMotionAlertClick();
        }
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * Takes a schedule chosen elsewhere, caches and shows it, and saves it with the current DND
     * status before calling the base method. Returns -1 if either time is null.
     */
    @Override
    public int setDndScheduleTime(String timeScheduleStart, String timeScheduleEnd) {
        if (timeScheduleStart == null || timeScheduleEnd == null) {
            return -1;
        }
        updateTimeSchedule(timeScheduleStart, timeScheduleEnd);
        saveDndData();
        return super.setDndScheduleTime(timeScheduleStart, timeScheduleEnd);
    }

    /**
     * Returns -1 when the progress view is missing, else 0; callers ignore the value.
     */
    private int showProgress() {
        if (mProgess == null) {
            return -1;
        }
        mProgess.setVisibility(View.VISIBLE);
        return 0;
    }

    private int hideProgress() {
        if (mProgess == null) {
            return -1;
        }
        mProgess.setVisibility(View.GONE);
        return 0;
    }

}
