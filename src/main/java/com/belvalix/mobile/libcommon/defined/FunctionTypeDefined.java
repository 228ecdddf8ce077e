/*
 * Integer codes for NFC (0) and BLE (1), with the same values as AuthorizationTypeDefined.
 */
package com.belvalix.mobile.libcommon.defined;

public class FunctionTypeDefined {
    public static final int FUNCTION_TYPE_NFC = 0;
    public static final int FUNCTION_TYPE_BLE = 1;
}
