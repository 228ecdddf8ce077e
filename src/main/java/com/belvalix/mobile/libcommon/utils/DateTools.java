/*
 * Date and time helpers over epoch-millisecond timestamps, formatted strings and DateTimeBean
 * values, mostly built on SimpleDateFormat with the default locale and time zone. Most "now"
 * checks read SystemTools.getCurTime. Calendar-day, month and year tests format both instants with
 * one pattern and compare the strings, so they follow local calendar boundaries. Elapsed-time
 * tests subtract milliseconds instead. A new formatter is created on each call, and parse failures
 * are mostly logged and turned into null, 0 or false.
 */
package com.belvalix.mobile.libcommon.utils;

import com.belvalix.mobile.libcommon.bean.DateTimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateTools {

    /**
     * True only when the timestamp lies strictly between 0 and 120000 ms (two minutes) in the
     * past. For example, 90 s ago gives diff 90000 and returns true, while a future timestamp
     * gives a negative diff and returns false.
     */
    public static boolean isSameMin(final long timeStamp) {
        final long curTime = SystemTools.getCurTime();
        final long diff = curTime - timeStamp;
        return diff < 60 * 2 * 1000L && diff > 0L;
    }

    /**
     * The window is 30 minutes, or 1800000 ms, exclusive at both ends. Future timestamps return
     * false.
     */
    public static boolean isInHalfHour(final long timeStamp) {
        final long curTime = SystemTools.getCurTime();
        final long diff = curTime - timeStamp;
        return diff < 60 * 30 * 1000L && diff > 0L;
    }

    public static int howManyMinutesAgo(final long timeStamp) {
        final long curTime = SystemTools.getCurTime();
        final long diff = curTime - timeStamp;
        // Integer division truncates toward zero, so 119 s ago gives 1. A future timestamp gives
        // zero or a negative count.
        return (int) (diff / 1000 / 60);
    }

    public static boolean isToday(final long timeStamp) {
        boolean result = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String curDate = sdf.format(SystemTools.getCurTime());
        String targetDate = sdf.format(timeStamp);

        // Compares local calendar dates, not elapsed time. A timestamp from 23:59 on the previous
        // day is false even if it was one minute ago.
        if (curDate.equals(targetDate)) {
            result = true;
        }

        return result;
    }

    public static boolean isToday(final String timeStamp, final String pattern) {

        if (timeStamp == null || pattern == null) {

            Log.e("bad params");
            return false;
        }

        boolean result = false;

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        String curDate = sdf.format(SystemTools.getCurTime());

        // The caller's string must already be formatted with this exact pattern, because the match
        // is plain string equality with now formatted the same way.
        if (curDate.equals(timeStamp)) {
            result = true;
        }

        return result;
    }

    public static boolean isYesterday(final long timeStamp) {
        boolean result = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Yesterday is taken as now minus 86400000 ms, and that int product fits without overflow.
        String currDate = sdf.format(SystemTools.getCurTime() - 24 * 60 * 60 * 1000);
        String targetDate = sdf.format(timeStamp);

        if (currDate.equals(targetDate)) {
            result = true;
        }

        return result;
    }

    public static boolean isYesterday(final String timeStamp, final String pattern) {
        if (timeStamp == null || pattern == null) {

            Log.e("bad params");
            return false;
        }

        boolean result = false;

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        String currDate = sdf.format(SystemTools.getCurTime() - 24 * 60 * 60 * 1000);

        if (currDate.equals(timeStamp)) {
            result = true;
        }

        return result;
    }

    public static boolean isInSomeDays(final long timeStamp, final int days) {

        boolean result = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The 1000L makes the product a long, so large day counts do not overflow int. The result
        // is true only when the timestamp falls on the one calendar day that many days back. For
        // example, days 2 matches the day before yesterday but not yesterday.
        String currDate = sdf.format(SystemTools.getCurTime() - days * 24 * 60 * 60 * 1000L);
        String targetDate = sdf.format(timeStamp);

        if (currDate.equals(targetDate)) {
            result = true;
        }

        return result;
    }

    public static int howManyDaysAgo(final long timeStamp) {

        final long curTime = SystemTools.getCurTime();
        final long diff = curTime - timeStamp;
        // Counts whole 24-hour spans, not calendar days. For example, 30 hours ago gives 1.
        final int days = (int) (diff / 1000 / 60 / 60 / 24);
        return days;
    }

    public static boolean isSameMonth(final long timeStamp) {
        boolean result = false;

        // The pattern includes the year, so the same month in another year does not match.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

        String currMonthDate = sdf.format(SystemTools.getCurTime());
        String targetMonthDate = sdf.format(timeStamp);

        if (currMonthDate.equals(targetMonthDate)) {
            result = true;
        }

        return result;
    }

    public static boolean isSameYear(final long timeStamp) {

        boolean result = false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        String currYearDate = sdf.format(SystemTools.getCurTime());
        String targetYearDate = sdf.format(timeStamp);

        if (currYearDate.equals(targetYearDate)) {
            result = true;
        }

        return result;
    }

    public static boolean isDate2Bigger(int type, DateTimeBean date1, DateTimeBean date2) {
        boolean isBigger = false;

        if (date1 == null || date2 == null) {
            Log.e("bad params");
            return false;
        }

        String DATE_FORMAT_D2 = null;

        // Type 0 compares full date and time through toString. Any other type compares only the
        // HH:mm text from toTimeString.
        if (type == 0) {
            DATE_FORMAT_D2 = "yyyy-MM-dd HH:mm";
        } else {
            DATE_FORMAT_D2 = "HH:mm";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_D2, Locale.getDefault());

        Date dateA = null;
        Date dateB = null;

        try {
            if (type == 0) {
                dateA = sdf.parse(date1.toString());
                dateB = sdf.parse(date2.toString());
            } else {
                dateA = sdf.parse(date1.toTimeString());
                dateB = sdf.parse(date2.toTimeString());
            }

        } catch (ParseException e) {
            Log.e("Catch an exception:" + e.toString());
        }

        // Returns true when date1 is earlier than or equal to date2. For example, type 1 with
        // 09:30 against 10:00 gives true, and equal times also give true. If either parse fails,
        // the result is false.
        if (dateA != null && dateB != null) {
            if (dateA.getTime() <= dateB.getTime()) {
                isBigger = true;
            }

            if (dateA.getTime() <= dateB.getTime()) {
                isBigger = true;
            }
        }

        return isBigger;
    }

    public static String getDateDescFromUnixTimeStamp(final long time, final String pattern) {

        final SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // format accepts the long because DateFormat formats a Number as epoch milliseconds.
        final String strDate = sdf.format(time);
        return strDate;
    }

    public static String timeTransformFormat(int hour, int minutes) {
        String RECORD_TIME_FORMAT = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(RECORD_TIME_FORMAT, Locale.getDefault());
        Date date = null;
        // Builds unpadded text, so hour 9 and minutes 5 give "9:5". Parsing that with "HH:mm" and
        // formatting it again yields "09:05".
        String time = String.valueOf(hour) + ":" + String.valueOf(minutes);

        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        // If parsing failed date is still null when it is formatted here.
        return sdf.format(date);
    }

    public static String timeTransformDateFormat(int year, int month, int dayOfMonth) {
        String RECORD_TIME_FORMAT = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(RECORD_TIME_FORMAT, Locale.getDefault());
        Date date = null;
        // The month argument is zero-based and is shifted by one before parsing. For example,
        // month 0 and day 5 come out as "-01-05" after the year.
        String time = String.valueOf(year) + "-" + String.valueOf((month + 1)) + "-" + String.valueOf(dayOfMonth);
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        return sdf.format(date);
    }

    public static String getStringDateCurrent() {
        Date date = new Date();
        String strFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat, Locale.getDefault());
        return sdf.format(date);
    }

    public static String timeTransformSecond(int hours, int minutes) {
        String totalTime;
        // For example, 1 hour and 30 minutes gives 3600 + 1800 = 5400, returned as the text
        // "5400".
        int totalSeconds = hours * 60 * 60 + minutes * 60;
        totalTime = String.valueOf(totalSeconds);
        return totalTime;
    }

    public static long timeFromStringToLong(final String day, final String time) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date mDate = null;
        try {
            // The day and time are joined with one space to fit "yyyy-MM-dd HH:mm". A parse
            // failure returns 0, which cannot be told apart from the epoch itself.
            mDate = sdf.parse(day + " " + time);
        } catch (ParseException e) {
            Log.e("SimpleDateFormat parse error");
            Log.e("Catch an exception:" + e.toString());
        }
        long timeStamp = 0L;
        if (mDate != null) {
            timeStamp = mDate.getTime();
        }
        return timeStamp;
    }

    public static long timeFromDateStringToLong(final String day) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date mDate = null;
        try {
            mDate = sdf.parse(day);
        } catch (ParseException e) {
            Log.e("SimpleDateFormat parse error");
            Log.e("Catch an exception:" + e.toString());
        }
        long timeStamp = 0L;
        if (mDate != null) {
            timeStamp = mDate.getTime();
        }
        return timeStamp;
    }

    /**
     * A null argument or an unparseable input returns null rather than throwing.
     */
    public static String timeStringFormatChange(final String dateTime, final String inputPattern, final String outputPattern) {

        String strOut = null;
        if (dateTime == null || inputPattern == null || outputPattern == null) {
            Log.e("bad params");
            return strOut;
        }

        final SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        final SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
        Date date = null;
        try {
            date = inputFormat.parse(dateTime);
            strOut = outputFormat.format(date);
        } catch (ParseException e) {
            Log.e("SimpleDateFormat parse error");
            Log.e("Catch an exception:" + e.toString());
        }

        return strOut;
    }

    public static String updateDate(String format) {
        Date date = new Date();
        Locale locale = Locale.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        return sdf.format(date);
    }

    /**
     * The round trip through the pattern drops every field the pattern lacks. For example,
     * "yyyy-MM-dd" gives local midnight of that day.
     */
    public static Date longToDate(long time, String format) throws ParseException {
        Date currentTime = new Date(time);
        String dateString = dateToString(currentTime, format);
        return stringToDate(dateString, format);
    }

    public static String dateToString(Date currentTime, String formatType) {
        return new SimpleDateFormat(formatType).format(currentTime);
    }

    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        return new SimpleDateFormat(formatType).parse(strTime);
    }

    public static String longToString(long currentTime, String formatType) throws ParseException {
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        return dateToString(date, formatType); // date类型转成String
    }

    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        // Parse errors propagate to the caller as ParseException instead of being logged.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date); // date类型转成long类型
            return currentTime;
        }
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static Long getCurrentTime(){
        Date date = new Date();
        return date.getTime();
    }

    public static DateTimeBean dateToDateTimeBean(Date date){
        if(date == null){
            Log.e("date is null");
            return null;
        }

        // 日历对象
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, and the bean stores them one-based. Seconds and
        // milliseconds are not carried into the bean.
        int month = cal.get(Calendar.MONTH) + 1; // 必须加1
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        return new DateTimeBean(year,month,day,hour,minute);
    }

    /**
     * 获得DateTimeBean的指定日历字段之后的时间
     */
    public static DateTimeBean getNextDayDateTimeBean(DateTimeBean date) {
        if(date == null){
            return null;
        }

        Calendar c = Calendar.getInstance();
        // The bean month is 1-based and shifted to Calendar's zero-based month; seconds and
        // milliseconds keep the current instant's values.
        c.set(date.year,date.month - 1,date.day,date.hourOfDay,date.minute);
        // Adding to DATE rolls over month and year. For example, the last day of a month plus one
        // becomes the first day of the next month.
        c.add(Calendar.DATE, 1);
        DateTimeBean nextDateTime = dateToDateTimeBean(c.getTime());
        return nextDateTime;
    }

    public static DateTimeBean getNextHourDateTimeBean(DateTimeBean date) {
        if(date == null){
            return null;
        }

        Calendar c = Calendar.getInstance();
        c.set(date.year,date.month - 1,date.day,date.hourOfDay,date.minute);
        // Hour addition carries into the day, so 23:30 becomes 00:30 on the next day.
        c.add(Calendar.HOUR_OF_DAY, 1);
        DateTimeBean nextDateTime = dateToDateTimeBean(c.getTime());
        return nextDateTime;
    }

    public static Date getNextDayDate(Date date){
        if(date == null){
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Unlike the bean versions, the seconds and milliseconds of the given Date are kept.
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    public static Date getNextHourDate(Date date){
        if(date == null){
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return calendar.getTime();
    }

    public static Date getCurrentDate(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date curDate = new Date(System.currentTimeMillis());
        return curDate;
    }

    public static int format12Hour(DateTimeBean dateTimeBean){
        if(dateTimeBean == null){
            Log.e("bad params");
            return 0;
        }
        int hour = dateTimeBean.hourOfDay;
        // Both 0 and 24 map to 12, hours 13 to 23 map to 1 to 11, and 1 to 12 stay as they are.
        // For example, 15 gives 3.
        if(dateTimeBean.hourOfDay == 0 || dateTimeBean.hourOfDay == 24){
            // 0:00 & 24:00 12:00am
            hour = 12;
        } else if(dateTimeBean.hourOfDay > 12){
            hour = hour % 12;
        }

        return hour;
    }

    public static boolean isAm(DateTimeBean dateTimeBean){
        if(dateTimeBean == null){
            Log.e("bad params");
            return false;
        }
        // Hours below 12 and hour 24 count as am. Hour 12 counts as pm.
        if(dateTimeBean.hourOfDay == 24 || dateTimeBean.hourOfDay < 12){
            return true;
        }
        return false;
    }

    public static String dateToStr(Date date, String pattern) {
        return dateToString(date, pattern);
    }

    /**
     * Parses a "yyyy-MM-dd" day; see calendarFromString(String, String).
     */
    public static Calendar calendarFromString(String date) {
        return calendarFromString(date, "yyyy-MM-dd");
    }

    /**
     * The time the text gives in the pattern, or now when it does not parse.
     */
    public static Calendar calendarFromString(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(stringToDate(date, pattern));
        } catch (Exception e) {
            // Catching Exception also covers a null date or null pattern, not only a
            // ParseException.
            Log.e("bad date " + date + ": " + e.toString());
        }
        return calendar;
    }

    /**
     * Playback starts at the beginning of today.
     */
    public static Calendar getDefaultPlaybackTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
