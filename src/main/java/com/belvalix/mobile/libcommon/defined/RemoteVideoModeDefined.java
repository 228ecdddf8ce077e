/*
 * Display modes for remote video, numbered 0 through 4, each value distinct.
 */
package com.belvalix.mobile.libcommon.defined;

public final class RemoteVideoModeDefined
{
    public static final int MODE_NORMAL = 0;
    public static final int MODE_FILL = 1;
    public static final int MODE_16_9 = 2;
    public static final int MODE_4_3 = 3;
    public static final int MODE_ORIGINAL = 4;
}
