/*
 * Bluetooth door-opening modes as string codes, plus the result codes of a shake unlock.
 */
package com.belvalix.mobile.libcommon.defined;

public class BleDefined {

    /**
     *  Shake the way
     */
    public static final String BLE_OPEN_DOOR_TYPE_SHAKE = "0";
    /**
     * No sense way to open the door
     */
    public static final String BLE_OPEN_DOOR_TYPE_NO_SENSE = "1";
    /**
     * Card mode continues the string run "0", "1", "2". Compare it as a string, since "2" never
     * equals the int 2.
     */
    public static final String BLE_OPEN_DOOR_TYPE_CARD = "2";

    /**
     * Phone auxiliary tools and tablet login, shake unlock related abnormal code
     * */
    public static final int BLE_SHAKE_UNLOCK_RESULT_SUCCESS = 0;
    /**
     * Success is 0 and every failure is negative, from -1 to -4, so a test of result < 0 catches
     * all the listed failures.
     */
    public static final int BLE_SHAKE_UNLOCK_RESULT_INVALID_CODE=-1;
    public static final int BLE_SHAKE_UNLOCK_RESULT_INVALID_DEVICE_STATE=-2;
    public static final int BLE_SHAKE_UNLOCK_RESULT_INVALID_RAND_CODE=-3;
    public static final int BLE_SHAKE_UNLOCK_RESULT_INVALID_DISTANCE=-4;
}
