/*
 * Holds six on/off flags for the home-mode call, monitor, playback, arming, indoor relay and
 * lockdown entries. Each flag is read and written through its own getter and setter, and no flag
 * depends on another.
 */
package com.belvalix.mobile.libcommon.bean;

public class HomeModeVisibility {

    /**
     * These are primitive booleans, so a new instance has every flag false until a setter runs.
     */
    private boolean callVisibility;
    private boolean monitorVisibility;
    private boolean playbackVisibility;
    private boolean armingVisibility;
    private boolean indoorRelayVisibility;
    private boolean lockdownVisibility;

    public boolean isCallVisibility() {
        return callVisibility;
    }

    public void setCallVisibility(boolean callVisibility) {
        this.callVisibility = callVisibility;
    }

    public boolean isMonitorVisibility() {
        return monitorVisibility;
    }

    public void setMonitorVisibility(boolean monitorVisibility) {
        this.monitorVisibility = monitorVisibility;
    }

    public boolean isPlaybackVisibility() {
        return playbackVisibility;
    }

    public void setPlaybackVisibility(boolean playbackVisibility) {
        this.playbackVisibility = playbackVisibility;
    }

    public boolean isArmingVisibility() {
        return armingVisibility;
    }

    public void setArmingVisibility(boolean armingVisibility) {
        this.armingVisibility = armingVisibility;
    }

    public boolean isIndoorRelayVisibility() {
        return indoorRelayVisibility;
    }

    public void setIndoorRelayVisibility(boolean indoorRelayVisibility) {
        this.indoorRelayVisibility = indoorRelayVisibility;
    }

    public boolean isLockdownVisibility() {
        return lockdownVisibility;
    }

    public void setLockdownVisibility(boolean lockdownVisibility) {
        this.lockdownVisibility = lockdownVisibility;
    }

    /**
     * Lists the call, monitor, playback, arming and indoor relay flags.
     */
    @Override
    public String toString() {
        return "HomeModeVisibility{" +
                "callVisibility=" + callVisibility +
                ", monitorVisibility=" + monitorVisibility +
                ", playbackVisibility=" + playbackVisibility +
                ", armingVisibility=" + armingVisibility +
                ", indoorRelayVisibility=" + indoorRelayVisibility +
                '}';
    }
}
