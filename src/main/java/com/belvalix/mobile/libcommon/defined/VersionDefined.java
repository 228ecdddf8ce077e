/*
 * Platform versions are encoded as major × 1000 + minor × 100, so 5.2 is 5200 and numeric order
 * follows version order.
 */
package com.belvalix.mobile.libcommon.defined;

public final class VersionDefined
{
    public static final int PLATFORM_VERSION_V4_4 = 4400;
    public static final int PLATFORM_VERSION_V4_5 = 4500;
    public static final int PLATFORM_VERSION_V4_6 = 4600;
    public static final int PLATFORM_VERSION_V5_2 = 5200;
}
