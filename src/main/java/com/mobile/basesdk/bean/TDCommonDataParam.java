/*
 * Carries a system date and time split into day, hour, minute, second, month and weekday fields,
 * set one at a time and read back with no range checks or combined conversion; no year is held
 * here.
 */
package com.mobile.basesdk.bean;

/**=================================================================.
 * @Description：对应TDCommonDataParam.h类
 ===================================================================*/
public class TDCommonDataParam
{

    public int getSysDay() {
        return sysDay;
    }

    public int getSysHour() {
        return sysHour;
    }

    public int getSysMinute() {
        return sysMinute;
    }

    public int getSysMonth() {
        return sysMonth;
    }

    public int getSysSecond() {
        return sysSecond;
    }

    public int getSysWeekDay() {
        return sysWeekDay;
    }

    private int sysDay;
    private int sysHour;
    private int sysMinute;
    /**
     * Weekday and month start at 1 rather than 0, so an unset instance reads as month 1, weekday
     * 1, day 0 and 00:00:00.
     */
    private int sysWeekDay = 1;
    private int sysMonth = 1;
    private int sysSecond;


    public void setSysDay(int sysDay) {
        this.sysDay = sysDay;
    }

    public void setSysHour(int sysHour) {
        this.sysHour = sysHour;
    }

    public void setSysMinute(int sysMinute) {
        this.sysMinute = sysMinute;
    }

    public void setSysMonth(int sysMonth) {
        this.sysMonth = sysMonth;
    }

    public void setSysSecond(int sysSecond) {
        this.sysSecond = sysSecond;
    }

    public void setSysWeekDay(int sysWeekDay) {
        this.sysWeekDay = sysWeekDay;
    }
}
