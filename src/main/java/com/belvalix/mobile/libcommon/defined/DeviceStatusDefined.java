package com.belvalix.mobile.libcommon.defined;

/**
 *    device status type
 *
 *    0 offline 1 online
 */
public class DeviceStatusDefined {
    /**
     * offline
     */
    public static final int DEVICE_TYPE_OFFLINE = 0;

    /**
     * online
     */
    public static final int DEVICE_TYPE_ONLINE = 1;
}
