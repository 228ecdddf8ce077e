/*
 * Holds daylight saving settings: a time zone, a start and an end point each split into month,
 * date, week and hour, an offset and a checked flag.
 */
package com.mobile.basesdk.bean;

/**
 * 夏令时参数
 */

public class SummerTimeParamBean {

    private String timeZone;
    private int startMonth;
    private int startDate;
    private int startWeek;
    /**
     * Hours, the offset and the time zone are kept as strings, so no parsing or range check
     * happens here; month, date and week are ints.
     */
    private String startHour;
    /**
     * Nothing checks that the end point falls after the start, or that month, date and week are in
     * range.
     */
    private int endMonth;
    private int endDate;
    private int endWeek;
    private String endHour;
    private String offSetTime;
    private boolean checked;

    /**
     * The boolean getter is named getChecked, not isChecked; it returns the flag as set, which is
     * false by default.
     */
    public boolean getChecked(){
        return checked;
    }

    public int getEndDate() {
        return endDate;
    }

    public String getEndHour() {
        return endHour;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public String getOffSetTime() {
        return offSetTime;
    }

    public int getStartDate() {
        return startDate;
    }

    public String getStartHour() {
        return startHour;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartWeek() {
        return startWeek;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public void setEndWeek(int endWeek) {
        this.endWeek = endWeek;
    }

    public void setOffSetTime(String offSetTime) {
        this.offSetTime = offSetTime;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
