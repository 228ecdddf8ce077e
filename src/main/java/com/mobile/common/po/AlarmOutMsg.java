/*
 * Plain holder of one alarm output port, a getter and setter per field; neither the channel nor
 * the state value is range-checked.
 */
package com.mobile.common.po;

/**
 * One alarm output port: its channel and state.
 */
public class AlarmOutMsg {
    private int alarmPortChn;
    private int stat;

    public int getAlarmPortChn() {
        return alarmPortChn;
    }

    public void setAlarmPortChn(int alarmPortChn) {
        this.alarmPortChn = alarmPortChn;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }
}
