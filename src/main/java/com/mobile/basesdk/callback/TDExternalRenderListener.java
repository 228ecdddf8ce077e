package com.mobile.basesdk.callback;

/**
 * Draws a player's pictures itself: each decoded YUV420p frame, with the lens distortion
 * parameters of the stream (focal lengths and centre, already scaled).
 */
public interface TDExternalRenderListener {
    void onReceiveYuvFrame(float fx, float cx, float fy, float cy, int width, int height, byte[] yuv);
}
