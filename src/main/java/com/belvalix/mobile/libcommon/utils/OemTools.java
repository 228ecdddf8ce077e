/*
 * Reports the build's OEM variant. getFlavor always returns "oem_china", so isFasttelphone,
 * isAzerbaijian and isOem always return false, and isInternational returns false as well.
 */
package com.belvalix.mobile.libcommon.utils;

public class OemTools {

    private static final String OEM_FASTTELPHONE = "oem_fasttelphone";
    private static final String OEM_AZERBAIJIAN = "oem_azerbaijian";

    public static boolean isOem() {
            return isFasttelphone() || isAzerbaijian();
    }

    public static boolean isFasttelphone() {
        return OEM_FASTTELPHONE.equals(getFlavor());
    }

    public static boolean isAzerbaijian() {
        return OEM_AZERBAIJIAN.equals(getFlavor());
    }

    public static boolean isInternational() {
        return false;
    }

    public static String getFlavor() {
        return "oem_china";
    }
}
