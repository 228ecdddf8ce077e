/*
 * Enumerates the kinds of operation a device can perform, from unlocking and calling to relay
 * control and relay-status display.
 */
package com.belvalix.mobile.libcommon.defined;

/**
 * System Description:Device that can perform operations
 **/
public enum DeviceOperatorType {

    OPERATOR_UNLOCK,
    OPERATOR_CALL,
    OPERATOR_MONITOR,
    OPERATOR_ARMING,
    OPERATOR_RELAY1,
    OPERATOR_RELAY2,
    OPERATOR_SWITCH,
    OPERATOR_NAVIGATOR_RELAY_STATUS,
    OPERATOR_NAVIGATOR_RELAY_STATUS_TEXT;
}
