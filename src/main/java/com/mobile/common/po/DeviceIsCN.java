package com.mobile.common.po;

/**
 * Filled in or read by the native library (sdkGetConfig/sdkSetConfig).
 */
public class DeviceIsCN {
}
