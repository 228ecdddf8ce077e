package com.belvalix.mobile.libcommon.defined;

/**
 *    device type
 */
public class DeviceTypeDefined {
    /**
     * type stair
     */
    public static final String DEVICE_TYPE_STAIR = "0";

    /**
     * type door
     */
    public static final String DEVICE_TYPE_DOOR = "1";

    /**
     * type indoor
     */
    public static final String DEVICE_TYPE_INDOOR = "2";

    /**
     * type management
     */
    public static final String DEVICE_TYPE_MANAGEMENT = "3";

    /**
     * type wallpad
     */
    public static final String DEVICE_TYPE_WALL = "4";

    /**
     * type sdmc
     */
    public static final String DEVICE_TYPE_SDMC = "5";

    /**
     * type max
     */
    public static final String DEVICE_TYPE_MAX = "7";

    /**
     * type access control
     */
    public static final String DEVICE_TYPE_ACCESS_CONTROL = "50";


}
