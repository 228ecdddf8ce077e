package com.belvalix.mobile.libcommon.bean;

/**
 * The type Alarm data.
 */
public class AlarmData {
    /**
     * Both fields are public and also reachable through the accessors below, so either path
     * changes the same state.
     */
    public String alarmId;
    public String alarmMac;

    /**
     * Instantiates a new Alarm data.
     *
     * @param alarmId  the alarm id
     * @param alarmMac the alarm mac
     */
    public AlarmData(String alarmId, String alarmMac) {
        // No check is made here; a null id or mac is stored as given.
        this.alarmId = alarmId;
        this.alarmMac = alarmMac;
    }

    /**
     * Gets alarm id.
     *
     * @return the alarm id
     */
    public String getAlarmId() {
        return alarmId;
    }

    /**
     * Sets alarm id.
     *
     * @param alarmId the alarm id
     */
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    /**
     * Gets alarm mac.
     *
     * @return the alarm mac
     */
    public String getAlarmMac() {
        return alarmMac;
    }

    /**
     * Sets alarm mac.
     *
     * @param alarmMac the alarm mac
     */
    public void setAlarmMac(String alarmMac) {
        this.alarmMac = alarmMac;
    }
}
