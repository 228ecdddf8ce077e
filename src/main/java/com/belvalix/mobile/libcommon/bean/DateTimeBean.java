package com.belvalix.mobile.libcommon.bean;

import java.util.Locale;

/**
 * A date and time picked on a schedule screen. month runs 1..12; a field below 0 is not set.
 */
public class DateTimeBean {
    public int year = -1;
    public int month = -1;
    public int day = -1;
    public int hourOfDay = -1;
    public int minute = -1;

    public DateTimeBean() {
    }

    public DateTimeBean(int year, int month, int day, int hourOfDay, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    /**
     * "HH:mm", e.g. "08:30".
     */
    public String toTimeString() {
        return String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
    }

    /**
     * "yyyy-MM-dd HH:mm", e.g. "2024-03-01 08:30".
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d %s", year, month, day, toTimeString());
    }
}
