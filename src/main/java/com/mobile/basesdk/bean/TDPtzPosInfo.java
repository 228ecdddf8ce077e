/*
 * Carries a pan, tilt and zoom position for a device, and is Serializable.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * ptz参数信息类
 */
public class TDPtzPosInfo implements Serializable{
    private int usPanPosition;// 水平坐标
    private int usTiltPosition;// 垂直坐标
    private int usZoomPosition;// 变化系数

    public TDPtzPosInfo() {
    }

    public TDPtzPosInfo(int usPanPosition, int usTiltPosition) {
        this.usPanPosition = usPanPosition;
        this.usTiltPosition = usTiltPosition;
    }

    public int getUsPanPosition() {
        return usPanPosition;
    }

    public int getUsTiltPosition() {
        return usTiltPosition;
    }

    public int getUsZoomPosition() {
        return usZoomPosition;
    }

    /**
     * Negative pan values are clamped to 0, so -5 is stored as 0; the two-argument constructor
     * does not clamp.
     */
    public void setUsPanPosition(int usPanPosition) {
        this.usPanPosition = Math.max(0, usPanPosition);
    }

    public void setUsTiltPosition(int usTiltPosition) {
        this.usTiltPosition = Math.max(0, usTiltPosition);
    }

    /**
     * Zoom is stored as given, negatives included.
     */
    public void setUsZoomPosition(int usZoomPosition) {
        this.usZoomPosition = usZoomPosition;
    }
}
