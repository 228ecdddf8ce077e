/*
 * Two flag values that both equal 1, so they are told apart only by which value they are compared
 * against.
 */
package com.belvalix.mobile.libcommon.defined;

public class ApiParamResultDefined {

    /**
     * 0x00000001 enable strong alarm
     */
    public static final int ENABLE_STRONG_ALARM = 1;
    public static final int NEED_SIGN_POLICY = 1;
}
