/*
 * Records which pan-tilt-zoom features a device supports, one flag per feature: aperture, cruise,
 * d3, direction, focus, path reset, preset, quick focus, wiper and zoom. Every flag starts false,
 * so a new object reports no ability until its setters are called; the class has no other logic.
 */
package com.mobile.basesdk.bean;

public class TDPtzAbilityInfo {

    /**
     * No flag depends on another; each is read and written on its own.
     */
    private boolean aperture;
    private boolean cruise;
    private boolean d3;
    private boolean direction;
    private boolean focus;
    private boolean pathReset;
    private boolean preset;
    private boolean quickFocus;
    private boolean wiper;
    private boolean zoom;

    /**
     * Getters use the is prefix, so bean-style tools see each flag as a boolean property.
     */
    public boolean isAperture() {
        return aperture;
    }

    public boolean isCruise() {
        return cruise;
    }

    public boolean isD3() {
        return d3;
    }

    public boolean isDirection() {
        return direction;
    }

    public boolean isFocus() {
        return focus;
    }

    public boolean isPathReset() {
        return pathReset;
    }

    public boolean isPreset() {
        return preset;
    }

    public boolean isQuickFocus() {
        return quickFocus;
    }

    public boolean isWiper() {
        return wiper;
    }

    public boolean isZoom() {
        return zoom;
    }

    public void setAperture(boolean aperture) {
        this.aperture = aperture;
    }

    public void setCruise(boolean cruise) {
        this.cruise = cruise;
    }

    public void setD3(boolean d3) {
        this.d3 = d3;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void setPathReset(boolean pathReset) {
        this.pathReset = pathReset;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }

    public void setQuickFocus(boolean quickFocus) {
        this.quickFocus = quickFocus;
    }

    public void setWiper(boolean wiper) {
        this.wiper = wiper;
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }
}
