package com.mobile.common.po;

/**
 * A channel name to write to the device, as bytes.
 */
public class ConfigOsdInfo {
    public byte[] caption_byte;
}
