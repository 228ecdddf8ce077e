/*
 * Stream ids, monitor indices, monitor counts, and camera and channel labels for video monitoring.
 */
package com.belvalix.mobile.libcommon.defined;

public class MonitorDefined {

    /**
     * Stream ids start at 1 while the monitor indices below start at 0, so the two cannot be
     * swapped.
     */
    public static final int STREAM_ID_MAIN = 1;
    public static final int STREAM_ID_SUB_HD = 2;


    public static final int MONITOR_MAIN = 0;
    public static final int MONITOR_AUXILIARY = 1;


    public static final int MONITOR_NUMBER_NORMAL = 1;
    public static final int MONITOR_NUMBER_DOUBLE = 2;
    public static final int MONITOR_NUMBER_MORE = 3;
    /**
     * Equals MONITOR_NUMBER_DOUBLE (2), so the two are told apart only by context, never by value.
     */
    public static final int MONITOR_THIRD_CAMERA = 2;

    public static final String CAMERA_MAIN = "Main";
    public static final String CAMERA_AUXILIARY = "Auxiliary";

    /**
     * Kept as the string "01", because parsing it as an int gives 1 and drops the leading zero.
     */
    public static final String STREAM_NORMAL = "01";

    public static final String CHANNEL_AUXILIARY = "1";
}
