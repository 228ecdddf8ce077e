/*
 * Holds the days of one year and month that have recordings, together with a stat code and a day
 * count, all stored without checks.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

/**
 * 录像日期实体类
 */

public class RecordDaysInfo {

    public int year;
    public int month;
    public int stat;
    /**
     * This count is set separately from dayList, and nothing keeps it equal to dayList.length; use
     * the array length when iterating.
     */
    public int recordDayCount;//记录的个数
    public int[] dayList;//日的列表

    public int[] getDayList() {
        return dayList;
    }

    public int getMonth() {
        return month;
    }

    public int getRecordDayCount() {
        return recordDayCount;
    }

    public int getStat() {
        return stat;
    }

    public int getYear() {
        return year;
    }

    /**
     * Stores the caller's array reference, not a copy, so later edits to that array show through
     * getDayList.
     */
    public void setDayList(int[] dayList) {
        this.dayList = dayList;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setRecordDayCount(int recordDayCount) {
        this.recordDayCount = recordDayCount;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each day value, or null when dayList is unset.
        return "RecordDaysInfo{" +
                "year=" + year +
                ", month=" + month +
                ", stat=" + stat +
                ", recordDayCount=" + recordDayCount +
                ", dayList=" + Arrays.toString(dayList) +
                '}';
    }
}
