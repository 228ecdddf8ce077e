/*
 * Int codes naming device actions. Codes 0 to 11 form one contiguous run, and 999 is set apart for
 * the all-devices home-mode action.
 */
package com.belvalix.mobile.libcommon.defined;

public class OperationDefined {

    //Types of click operations on devices

    public static final int CLICK_TYPE_OPEN_DOOR = 0;
    public static final int CLICK_TYPE_CALL = 1;
    public static final int CLICK_TYPE_MONITOR = 2;
    public static final int CLICK_TYPE_ARMING = 3;
    public static final int CLICK_TYPE_INDOOR_RELAY = 4;
    public static final int CLICK_TYPE_OFFLINE_TIP = 5;
    public static final int CLICK_TYPE_THIRD_LOCK = 6;
    public static final int CLICK_TYPE_THIRD_CAMERA = 7;
    public static final int CLICK_TYPE_RELAY_STATUS = 8;
    public static final int CLICK_TYPE_NVR_PLAY = 9;
    public static final int CLICK_TYPE_NVR_PLAY_BACK = 10;
    public static final int CLICK_TYPE_RELAY_SWITCH = 11;
    /**
     * Lies far outside 0 to 11, so a range check over the normal click types never includes it.
     */
    public static final int CLICK_TYPE_HOME_MODE_ALL = 999;

}
