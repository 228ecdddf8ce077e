/*
 * Computes a daylight-saving correction, in minutes, for a playback file's time range, and formats
 * the phone's current UTC offset as a "GMT±HH:MM" string. getCurrentFileDayLight picks a time zone
 * (phone, device or custom, by the info's type). It tests today's date and the file's start and end
 * against the summer-time start and end of each one's own year, built from month, week-ordinal,
 * weekday and hour rules via getTimeByDeviceDayLight. getLastWeekDay and getNumWeekDay find the
 * last or the nth given weekday of a month. stringToTime parses a formatted string into epoch
 * milliseconds in the default zone.
 */
package com.mobile.basesdk.utils;

import android.text.TextUtils;

import com.mobile.basesdk.bean.PlayBackTimeZoomInfo;
import com.mobile.basesdk.bean.SummerTimeParamBean;
import com.mobile.basesdk.bean.UIMacro;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclstring.BCLStringUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeZomeUtil {

    /**
     * Divides through BigDecimals built from the decimal strings and rounds half up to one decimal
     * place. Example: -12600000 / 3600000 gives -3.5, while a 5 h 45 min offset (20700000 ms)
     * gives 5.75, rounded to 5.8.
     */
    private static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, 1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Start and end times are epoch seconds. Returns 0 when no correction applies or on any
     * failure, -dayLightMinute when today is in summer time but the file is not wholly inside it,
     * and +dayLightMinute when today is outside summer time but the file starts inside it.
     */
    public static int getCurrentFileDayLight(PlayBackTimeZoomInfo timeZoneInfo, String devId, long lStartTime, long lEndTime, Calendar currentTime) {
        try {

            if (TextUtils.isEmpty(devId)) {
                BCLLog.e("TextUtils.isEmpty(devId)");
                return 0;
            } else if (timeZoneInfo == null) {
                BCLLog.e("timeZoneInfo == null");
                return 0;
            } else if (lStartTime == 0) {
                return 0;
            } else if (currentTime == null) {
                BCLLog.e("currentTime == null");
                return 0;
            }

            String timeZoneInfoValue;
            // Type 2 selects the device zone and type 3 the custom zone; any other type keeps the
            // phone's offset string from getTimeZone.
            timeZoneInfoValue = TimeZomeUtil.getTimeZone();
            if (timeZoneInfo.getType() == UIMacro.TIMEZONE_DEVICE) {
                timeZoneInfoValue = timeZoneInfo.getDeviceTimeZone();
            } else if (timeZoneInfo.getType() == UIMacro.TIMEZONE_CUSTOM) {
                timeZoneInfoValue = timeZoneInfo.getCustomTimeZone();
            }

            if (TextUtils.isEmpty(timeZoneInfoValue)) {
                BCLLog.e("timeZoneInfoValue == null");
                return 0;
            }
            // TimeZone.getTimeZone returns GMT for an ID it cannot parse, so an unrecognized
            // string is treated as UTC rather than failing.
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneInfoValue);
            Date srcFileTime = new Date();
            // Seconds are scaled to milliseconds; these calendars exist only to carry the chosen
            // zone used later to format the file times as wall-clock text.
            srcFileTime.setTime(lStartTime * 1000L);
            Calendar srcFileCalender = Calendar.getInstance();

            srcFileCalender.setTime(srcFileTime);
            srcFileCalender.setTimeZone(timeZone);

            Date desFileTime = new Date();
            desFileTime.setTime(lEndTime * 1000L);
            Calendar desFileCalender = Calendar.getInstance();
            desFileCalender.setTime(desFileTime);
            desFileCalender.setTimeZone(timeZone);

            if (TextUtils.isEmpty(timeZoneInfoValue)) {
                BCLLog.e("timeZoneInfoValue == null");
                return 0;
            }

            //  是否勾选夏令时设置
            if ((timeZoneInfo.getType() == UIMacro.TIMEZONE_DEVICE && timeZoneInfo.isDeviceSummerTimeChecked()) || (timeZoneInfo.getType() == UIMacro.TIMEZONE_CUSTOM && timeZoneInfo.isCustomSummerTimeChecked())) {

                //   夏令时参数
                SummerTimeParamBean summerTimeInfo = null;

                // The type decides which rule set is read, and only that source's summer-time flag
                // enables it; any type other than 2 or 3 returns 0 here.
                if (timeZoneInfo.getType() == UIMacro.TIMEZONE_DEVICE) {

                    summerTimeInfo = timeZoneInfo.getDeviceSummerTimeInfo();
                } else if (timeZoneInfo.getType() == UIMacro.TIMEZONE_CUSTOM) {

                    summerTimeInfo = timeZoneInfo.getCustomSummerTimeInfo();

                } else {
                    return 0;
                }

                if (summerTimeInfo == null) {

                    BCLLog.e("summerTimeInfo == null");
                } else {

                    //   矫正时间 单位为分钟
                    int dayLightMinute = timeZoneInfo.getDayLightMinute();
                    // Hours arrive as strings, so a non-numeric hour throws, and the catch below
                    // returns 0.
                    int startMonth = summerTimeInfo.getStartMonth() ;
                    int startDate = summerTimeInfo.getStartDate();
                    int startWeek = summerTimeInfo.getStartWeek();
                    int startTime = Integer.parseInt(summerTimeInfo.getStartHour());
                    int endMonth = summerTimeInfo.getEndMonth();
                    int endDate = summerTimeInfo.getEndDate();
                    int endWeek = summerTimeInfo.getEndWeek();
                    int endTime = Integer.parseInt(summerTimeInfo.getEndHour());

                    //    按当前时间所在时区规整出的当前日期
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // Formatting in currentTime's own zone and parsing back in the default zone
                    // gives the epoch second of that date's local midnight; only the date matters
                    // for the window test.
                    formatter.setTimeZone(currentTime.getTimeZone());
                    String currentFormatTime = formatter.format(currentTime.getTime());
                    if (TextUtils.isEmpty(currentFormatTime)) {
                        BCLLog.e("currentFormatTime == null");
                        return 0;
                    }
                    long currentDateSec = TimeZomeUtil.stringToTime(currentFormatTime, "yyyy-MM-dd") / 1000;
                    //   文件开始/结束时间
                    formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The file times are rendered as wall-clock text in the chosen zone, then
                    // parsed in the default zone, so they sit on the same local scale as the
                    // window bounds. Example: a file starting at 12:00 UTC with zone GMT+08:00
                    // becomes "…20:00:00", read as 20:00 phone time.
                    formatter.setTimeZone(srcFileCalender.getTimeZone());
                    String fileStartText = formatter.format(srcFileCalender.getTime());
                    formatter.setTimeZone(desFileCalender.getTimeZone());
                    String fileEndText = formatter.format(desFileCalender.getTime());
                    if (!TextUtils.isEmpty(fileStartText) && !TextUtils.isEmpty(fileEndText)) {
                        long fileStartSec = TimeZomeUtil.stringToTime(fileStartText, "yyyy-MM-dd HH:mm:ss") / 1000;
                        long fileEndSec = TimeZomeUtil.stringToTime(fileEndText, "yyyy-MM-dd HH:mm:ss") / 1000;

                        // Each test includes the window start and excludes its end.
                        if (isInSummerTime(currentDateSec, startMonth, startWeek, startDate, startTime, endMonth, endWeek, endDate, endTime)) {
                            //  当前日期处于夏令时内，文件时间不全在夏令时内时回调
                            if (isInSummerTime(fileStartSec, startMonth, startWeek, startDate, startTime, endMonth, endWeek, endDate, endTime) && isInSummerTime(fileEndSec, startMonth, startWeek, startDate, startTime, endMonth, endWeek, endDate, endTime)) {
                                return 0;
                            } else {
                                // Today is in summer time: a file wholly inside the window needs
                                // no change, while one starting or ending outside gets the offset
                                // removed.
                                return -dayLightMinute;
                            }
                        } else {
                            // Today is outside summer time: only the file's start decides, so a
                            // file starting inside gets the offset added even if it ends outside.
                            if (isInSummerTime(fileStartSec, startMonth, startWeek, startDate, startTime, endMonth, endWeek, endDate, endTime)) {
                                return dayLightMinute;
                            } else {
                                return 0;
                            }
                        }
                    } else {
                        // Falls through to the final return of 0.
                        BCLLog.e("patternTime == null");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return 0;
    }

    /**
     * Starts on the month's last day and steps back one day at a time until DAY_OF_WEEK equals
     * week, at most maxDate - 1 steps, then sets the hour and zeroes minutes and seconds.
     * Milliseconds keep their current value but are dropped by the callers' division by 1000.
     * Example: in a 31-day month ending on a Tuesday, with week 1 (Calendar.SUNDAY), it steps back
     * two days and returns the 29th.
     */
    private static Calendar getLastWeekDay(int year, int month, int week, int clock) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, maxDate);
        for (int i = 0; i < maxDate - 1; i++) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == week) {
                break;
            }
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, clock);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Walks forward from the 1st, counting days whose DAY_OF_WEEK equals week, and stops on the
     * conut-th one. If the month has fewer matches, the loop runs out and lands on the last day.
     * Example: conut 2 and week Sunday in a month that starts on a Saturday gives the 9th.
     */
    private static Calendar getNumWeekDay(int year, int month, int conut, int week, int clock) {
        int weekCount = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < maxDate - 1; i++) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == week) {
                weekCount++;
                if (weekCount == conut) {
                    break;
                }
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, clock);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * The shift by one makes a day of 0 match Calendar.SUNDAY (1). Week 0 picks the last such
     * weekday and a positive week picks that occurrence. A negative week returns the current
     * moment, so the result is never null.
     */
    private static Calendar getTimeByDeviceDayLight(int year, int month, int week, int day, int clock) {
        day += 1;
        if (week == 0) {
            return getLastWeekDay(year, month, day, clock);
        } else if (week > 0) {
            return getNumWeekDay(year, month, week, day, clock);
        } else {
            return Calendar.getInstance();
        }
    }

    /**
     * Builds the start and end rules in the year of sec itself. An end month not before the start
     * month keeps the window inside that year; otherwise it wraps the year end, so sec is inside
     * from the start rule on or before the end rule. Example: start month 9 and end month 3 count
     * both February and November as summer time. Month values go straight into Calendar.MONTH,
     * where 0 is January. The calendars use the default zone, so the rule hours are read as
     * phone-local wall time.
     */
    private static boolean isInSummerTime(long sec, int startMonth, int startWeek, int startDate, int startTime, int endMonth, int endWeek, int endDate, int endTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sec * 1000L);
        int year = calendar.get(Calendar.YEAR);
        long start = getTimeByDeviceDayLight(year, startMonth, startWeek, startDate, startTime).getTime().getTime() / 1000;
        long end = getTimeByDeviceDayLight(year, endMonth, endWeek, endDate, endTime).getTime().getTime() / 1000;
        if (endMonth >= startMonth) {
            return sec >= start && sec < end;
        }
        return sec >= start || sec < end;
    }


    /**
     * Uses the short display name when it already starts with "GMT"; otherwise it builds one from
     * the current offset, including any daylight saving in effect now.
     */
    public static String getTimeZone() {

        String timeZone;

        String displayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        if (!TextUtils.isEmpty(displayName) && displayName.startsWith("GMT")) {

            timeZone = displayName;
        } else {

            double timeZoneDeltaTime = TimeZomeUtil.div(TimeZone.getDefault().getOffset(System.currentTimeMillis()), 1000 * 60 * 60);
            int hour = (int) timeZoneDeltaTime;

            // Example: an offset of -3.5 h gives hour -3 and minute -30, made 30 by abs. The bands
            // below snap minutes to 00, 15, 30 or 45, so 5.8 h gives minute 47, shown as "45".
            int minute = (int) (60 * (timeZoneDeltaTime - hour));

            minute = Math.abs(minute);

            String minuteString;

            if (minute <= 10) {

                minuteString = "00";
            } else if (minute > 10 && minute <= 20) {

                minuteString = "15";
            } else if (minute > 20 && minute <= 40) {

                minuteString = "30";
            } else if (minute > 40 && minute <= 60) {

                minuteString = "45";
            } else {

                minuteString = String.valueOf(minute);
            }

            // Only offsets of at least one full hour east take the "+" branch. Example: -3.5 h
            // formats as "-03:30", and -0.5 h, whose hour is 0, gives "-00:30".
            if (hour > 0) {

                String strHour = String.valueOf(hour);

                if (strHour.length() == 1) {

                    strHour = BCLStringUtils.format("0%s", strHour);
                }

                timeZone = BCLStringUtils.format("+%s:%s", strHour, minuteString);
            } else {

                String strHour = String.valueOf(Math.abs(hour));

                if (strHour.length() == 1) {

                    strHour = BCLStringUtils.format("0%s", strHour);
                }

                timeZone = BCLStringUtils.format("-%s:%s", strHour, minuteString);
            }

            // The result always has the "GMT±HH:MM" form that TimeZone.getTimeZone accepts as a
            // custom ID.
            timeZone = "GMT" + timeZone;
        }

        return timeZone;
    }

    /**
     * Parses date with the pattern in the default zone and returns epoch milliseconds; empty input
     * or a parse failure returns 0.
     */
    public static long stringToTime(String date, String patter) {
        try {

            if (TextUtils.isEmpty(date) || TextUtils.isEmpty(patter)) {

                BCLLog.e("TextUtils.isEmpty(date) || TextUtils.isEmpty(format)");
                return 0;
            } else {

                DateFormat format = new SimpleDateFormat(patter);
                return format.parse(date).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

}
