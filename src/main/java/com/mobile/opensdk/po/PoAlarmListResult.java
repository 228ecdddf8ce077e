/*
 * Public-field pair of an OpenAlarm list and an int nextToken, with no accessors.
 */
package com.mobile.opensdk.po;

import com.mobile.opensdk.bean.OpenAlarm;

import java.util.List;

public class PoAlarmListResult {
    public List<OpenAlarm> alarms;
    public int nextToken;
}
