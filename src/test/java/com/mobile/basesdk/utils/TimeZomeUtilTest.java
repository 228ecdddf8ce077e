/*
 * Checks two parts of TimeZomeUtil: how getTimeZone renders the JVM default zone as a GMT offset,
 * and the minute correction getCurrentFileDayLight gives a recording. That correction depends on a
 * device summer time rule and the day being searched. Each test sets the default zone itself, and
 * the Before/After pair saves and restores it so later tests in the same JVM see the zone they
 * started with. The summer tests use UTC so that calendar days and epoch seconds line up.
 */
package com.mobile.basesdk.utils;

import static org.junit.Assert.assertEquals;

import com.mobile.basesdk.bean.PlayBackTimeZoomInfo;
import com.mobile.basesdk.bean.SummerTimeParamBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The time rules of the playback job: the phone's zone as the devices are told it, and the summer
 * time correction applied to the recordings a day search finds.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeZomeUtilTest {
    private TimeZone saved;

    @Before
    public void keepZone() {
        saved = TimeZone.getDefault();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void phoneZoneIsWrittenAsGmtOffsetSnappedToQuarterHours() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Half-hour and quarter-hour offsets both keep their minutes, and the hours are padded to
        // two digits.
        assertEquals("GMT+05:30", TimeZomeUtil.getTimeZone());
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kathmandu"));
        assertEquals("GMT+05:45", TimeZomeUtil.getTimeZone());
        TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"));
        // Newfoundland is -2:30 under its daylight time and -3:30 otherwise, so the expected hour
        // is read from the same zone on the day the test runs.
        int expectedHours = TimeZone.getDefault().inDaylightTime(new java.util.Date()) ? 2 : 3;
        assertEquals("GMT-0" + expectedHours + ":30", TimeZomeUtil.getTimeZone());
    }

    /**
     * Device summer time from the second Sunday of March, 02:00, to the last Sunday of October,
     * 03:00, of the current year, 60 minutes.
     */
    private static PlayBackTimeZoomInfo deviceSummerTime() {
        SummerTimeParamBean rule = new SummerTimeParamBean();
        rule.setStartMonth(Calendar.MARCH);
        rule.setStartWeek(2);
        rule.setStartDate(0);
        rule.setStartHour("2");
        rule.setEndMonth(Calendar.OCTOBER);
        rule.setEndWeek(0);
        rule.setEndDate(0);
        rule.setEndHour("3");
        PlayBackTimeZoomInfo info = new PlayBackTimeZoomInfo();
        // Type 2 is used together with the device zone and the device checkbox below. The last
        // test shows that under this type the custom checkbox alone gives no correction.
        info.setType(2);
        info.setDeviceTimeZone("GMT+00:00");
        info.setDeviceSummerTimeChecked(true);
        info.setDeviceSummerTimeInfo(rule);
        info.setDayLightMinute(60);
        return info;
    }

    /**
     * clear() drops the milliseconds and other fields that getInstance carries from the current
     * moment, so the same month and day always give the same instant. 10:00 keeps the day away
     * from the 02:00 and 03:00 switch hours.
     */
    private static Calendar day(int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), month, dayOfMonth, 10, 0, 0);
        return calendar;
    }

    /**
     * Times are epoch seconds, not milliseconds: the file runs 600 s (ten minutes) from its start
     * on device NVR1.
     */
    private static int correction(Calendar today, Calendar fileStart) {
        long start = fileStart.getTimeInMillis() / 1000;
        return TimeZomeUtil.getCurrentFileDayLight(deviceSummerTime(), "NVR1", start, start + 600, today);
    }

    @Test
    public void filesOnTheOtherSideOfSummerTimeFromTodayAreShiftedByTheSummerMinutes() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Calendar summer = day(Calendar.JULY, 1);
        Calendar winter = day(Calendar.DECEMBER, 1);

        // Today is July 1, inside the March–October summer, and the July file is on the same side,
        // so 0. A January file seen from July gets -60, and a July file seen from December gets
        // +60.
        assertEquals(0, correction(summer, day(Calendar.JULY, 2)));
        assertEquals(-60, correction(summer, day(Calendar.JANUARY, 10)));
        assertEquals(60, correction(winter, day(Calendar.JULY, 2)));
        assertEquals(0, correction(winter, day(Calendar.JANUARY, 10)));
    }

    @Test
    public void noCorrectionWithoutSummerTimeOrDevice() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        PlayBackTimeZoomInfo info = deviceSummerTime();
        info.setDeviceSummerTimeChecked(false);
        long start = day(Calendar.JULY, 2).getTimeInMillis() / 1000;
        assertEquals(0, TimeZomeUtil.getCurrentFileDayLight(info, "NVR1", start, start + 600, day(Calendar.DECEMBER, 1)));
        // An empty device id also yields 0, even with summer time checked.
        assertEquals(0, TimeZomeUtil.getCurrentFileDayLight(deviceSummerTime(), "", start, start + 600, day(Calendar.DECEMBER, 1)));
    }

    @Test
    public void aFileFromLastYearsSummerIsShiftedLikeOneFromThisYears() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Calendar lastJuly = day(Calendar.JULY, 2);
        // Last year's July 2, seen from this December 1, must give the same +60 as this year's
        // July; the file's year must not move it out of summer.
        lastJuly.add(Calendar.YEAR, -1);
        assertEquals(60, correction(day(Calendar.DECEMBER, 1), lastJuly));
    }

    @Test
    public void summerTimeOverTheYearEndHoldsInTheNewYearsMonths() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        PlayBackTimeZoomInfo info = deviceSummerTime();
        info.getDeviceSummerTimeInfo().setStartMonth(Calendar.OCTOBER);
        info.getDeviceSummerTimeInfo().setEndMonth(Calendar.APRIL);
        long start = day(Calendar.JULY, 2).getTimeInMillis() / 1000;
        // The rule now runs October to April across the new year. Today, February 1, falls inside
        // it and the July file outside, so the file is shifted -60.
        assertEquals(-60, TimeZomeUtil.getCurrentFileDayLight(info, "NVR1", start, start + 600, day(Calendar.FEBRUARY, 1)));
    }

    @Test
    public void onlyTheChosenZonesSummerTimeOptionCounts() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        PlayBackTimeZoomInfo info = deviceSummerTime();
        info.setDeviceSummerTimeChecked(false);
        info.setCustomSummerTimeChecked(true);
        long start = day(Calendar.JANUARY, 10).getTimeInMillis() / 1000;
        // A January file seen from July would get -60 with the device checkbox. With only the
        // custom checkbox on under type 2, it gets 0.
        assertEquals(0, TimeZomeUtil.getCurrentFileDayLight(info, "NVR1", start, start + 600, day(Calendar.JULY, 1)));
    }
}
