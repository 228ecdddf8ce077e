/*
 * Stand-in for the Aliyun LinkVisual media SDK's decoded picture (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.video.beans;

import java.nio.ByteBuffer;

public class Yuv420pFrame {
    public int width;
    public int height;
    private ByteBuffer directBuffer;

    public ByteBuffer getDirectBuffer() {
        return directBuffer;
    }
}
