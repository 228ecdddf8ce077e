package com.belvalix.mobile.libcommon.view.commoncomponents.defined;

/**
 * Shared constants for the common components.
 */
public class CommonDefined {
    /**
     * Common Components aar Log tag.
     */
    public static final String AAR_LOG_TAG = "common components";

    /**common param*/
    public static final int TRUE = 1;
    /**
     * Integer flags for settings stored as ints rather than booleans.
     */
    public static final int FALSE = 0;
}
