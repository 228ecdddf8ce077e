package com.mobile.common.po;

/**
 * A channel name as the device stores it: raw bytes, UTF-8 or GB2312.
 */
public class ChannelCaption {
    private byte[] captionByte;

    public byte[] getCaptionByte() {
        return captionByte;
    }
}
