package com.mobile.common.vo;

import android.view.SurfaceView;

/**
 * A channel's video surface as the native library hands it to the hardware decoder
 * (BusinessController.getSurfaceViewEx), with the decoding in use: 0 hardware, 1 software.
 */
public class SurfaceViewEx {
    private final SurfaceView surfaceView;
    private volatile int decodeType;

    public SurfaceViewEx(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }
}
