/*
 * Time helpers on a lazily created singleton: they format the current wall-clock time, turn it
 * into milliseconds since local midnight, and build and check expiry timestamps. The first two
 * methods share one Calendar, which is created on first use in the default time zone and reset to
 * the current time on each call.
 */
package com.belvalix.mobile.libcommon.control;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeControl {
    public static final String TAG = "Belvalix";
    private Calendar mCalendar;
    public static TimeControl mRef;

    public static TimeControl getinstance() {
        if (mRef == null) {
            mRef = new TimeControl();
        }
        return mRef;
    }

    public String getSystemFullTime() {

        String timer = "";

        if (mCalendar == null) {
            mCalendar = Calendar.getInstance(TimeZone.getDefault());
        }

        mCalendar.setTimeInMillis(System.currentTimeMillis());

        // "SS" prints milliseconds with at least two digits: 13:05:07 plus 5 ms gives
        // "13:05:07:05", and plus 450 ms gives "13:05:07:450".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SS");
        timer = sdf.format(mCalendar.getTime());
        return timer;
    }

    /********************************************************************************************************
     函数功能: 获取当天已过去的时间（毫秒）并返回
     ********************************************************************************************************/
    public int getSystemFullTimeMsInt() {

        String timer = "";

        if (mCalendar == null) {
            mCalendar = Calendar.getInstance(TimeZone.getDefault());
        }

        mCalendar.setTimeInMillis(System.currentTimeMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SS");
        timer = sdf.format(mCalendar.getTime());
        int timeSum = 0;
        String[] value = timer.split(":");
        // HH runs from 0 to 23, so the sum peaks at 86,399,999 and fits in an int; "01:02:03:450"
        // gives 3,600,000 + 120,000 + 3,000 + 450 = 3,723,450.
        timeSum = Integer.valueOf(value[0]) * 60 * 60 * 1000
                + Integer.valueOf(value[1]) * 60 * 1000
                + Integer.valueOf(value[2]) * 1000
                + Integer.valueOf(value[3]);
        return timeSum;
    }

    /**
     * Now plus the given number of seconds (a token's validity), in ms since the epoch; now
     * itself when the text is not a number.
     */
    public long getAddSecondToTimestamp(String seconds) {
        long now = System.currentTimeMillis();
        try {
            // "60" yields now + 60,000; a null or non-numeric argument throws and falls back to
            // now.
            return now + Long.parseLong(seconds.trim()) * 1000;
        } catch (Exception e) {
            return now;
        }
    }

    /**
     * Whether the expiration time (ms since the epoch) is less than three hours away or past.
     */
    public boolean isExpirationWithinThreeH(long expirationTime) {
        // Three hours is 10,800,000 ms, so an expiration exactly that far away returns false.
        return expirationTime - System.currentTimeMillis() < 3 * 60 * 60 * 1000L;
    }
}
