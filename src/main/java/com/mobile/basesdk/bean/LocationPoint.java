/*
 * Holds one integer coordinate pair with accessors and a toString that prints both values. There
 * are no range or sign checks, and both default to 0.
 */
package com.mobile.basesdk.bean;

public class LocationPoint {
    private int XP;
    private int YP;

    @Override
    public String toString() {
        return "LocationPoint{" +
                "XP=" + XP +
                ", YP=" + YP +
                '}';
    }

    public int getXP() {
        return XP;
    }

    public void setXP(int XP) {
        this.XP = XP;
    }

    public int getYP() {
        return YP;
    }

    public void setYP(int YP) {
        this.YP = YP;
    }
}
