/*
 * Exposes four doubles through getters only; the class itself never assigns them, so each reads
 * 0.0 unless filled from outside it.
 */
package com.mobile.basesdk.bean;

/**
 * Lens distortion parameters read from the video stream.
 */
public class TDLdcInfo {
    private double f64Fx;
    private double f64Fy;
    private double f64Cx;
    private double f64Cy;

    public double getF64Fx() {
        return f64Fx;
    }

    public double getF64Fy() {
        return f64Fy;
    }

    public double getF64Cx() {
        return f64Cx;
    }

    public double getF64Cy() {
        return f64Cy;
    }
}
