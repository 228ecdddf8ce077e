/*
 * Holds the integer arming modes and the action strings sent with arming requests.
 */
package com.belvalix.mobile.module.alarm.define;

public class AlarmDefine {
    public static final int ARMING_MODE_DISARM  = 0;
    public static final int ARMING_MODE_INDOOR  = 1;
    public static final int ARMING_MODE_SLEEPING= 2;
    public static final int ARMING_MODE_OUTDOOR = 3;

    public static final String ARMING_ACTION_SET  = "Set";
    public static final String ARMING_ACTION_GET  = "Get";
}
