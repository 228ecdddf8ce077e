/*
 * NFC and BLE type codes, plus two NFC failure strings that are public static but not final.
 */
package com.belvalix.mobile.libcommon.defined;

public class AuthorizationTypeDefined {
    public static final int FUNCTION_TYPE_NFC = 0;
    public static final int FUNCTION_TYPE_BLE = 1;

    public static String NFC_NOT_SUPPORT = "nfc_not_support";
    public static String NFC_CODE_IS_EMPTY = "nfc_code_is_empty";
}
