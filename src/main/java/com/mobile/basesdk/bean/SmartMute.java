/*
 * Holds a mute setting as an on/off flag plus two ints, mutetime and continuity, stored and
 * returned unchecked. A fresh instance is disabled, with both ints at 0.
 */
package com.mobile.basesdk.bean;

public class SmartMute {
    private boolean enable;
    private int mutetime;
    private int continuity;

    public int getContinuity() {
        return continuity;
    }

    public int getMutetime() {
        return mutetime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setContinuity(int continuity) {
        this.continuity = continuity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMutetime(int mutetime) {
        this.mutetime = mutetime;
    }
}
