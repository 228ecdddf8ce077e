/*
 * Int codes for headphone state, 1 for on and 0 for off. The class is final, so it cannot be
 * subclassed.
 */
package com.belvalix.mobile.libcommon.defined;

/**
 * System Description:The headphones status
 **/

public final class HeadphoneStateDefined {
    public static final int HEADPHONE_ON = 1;
    public static final int HEADPHONE_OFF = 0;
}
