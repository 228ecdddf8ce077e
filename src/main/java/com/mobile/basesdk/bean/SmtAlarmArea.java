/*
 * Describes alarm regions for a channel as parallel X and Y coordinate arrays, with a point count
 * and a region count.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class SmtAlarmArea implements Serializable {
    private int Chn;
    /**
     * Nothing keeps X, Y and PointNum in step, so check each array's own length before indexing.
     */
    private int[] X;
    private int PointNum;
    private int[] Y;
    private int RegionNum;

    public int getChn() {
        return Chn;
    }

    public int getPointNum() {
        return PointNum;
    }

    public int getRegionNum() {
        return RegionNum;
    }

    public int[] getX() {
        return X;
    }

    public int[] getY() {
        return Y;
    }

    public void setChn(int chn) {
        Chn = chn;
    }

    public void setPointNum(int pointNum) {
        PointNum = pointNum;
    }

    public void setRegionNum(int regionNum) {
        RegionNum = regionNum;
    }

    public void setX(int[] x) {
        X = x;
    }

    public void setY(int[] y) {
        Y = y;
    }
}
