/*
 * Carries the WhiteLight settings sent to the device, mirroring CGIWhiteLightBean except that the
 * control type is a plain string, so it serializes as a simple child element rather than an
 * attributed one.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("WhiteLight")
public class CGIWhiteLightRequestBean {
    /**
     * Unset int fields stay 0 and are written as 0, so a request built without setting them
     * carries 0.
     */
    private int infraredLampPower;
    private int infraredFarLampPower;
    private String sunSetTime;
    private String sunRiseTime;
    /**
     * Holds only the control type text; no opt attribute can be expressed here.
     */
    private String contrltype;

    public String getContrltype() {
        return contrltype;
    }

    public int getInfraredFarLampPower() {
        return infraredFarLampPower;
    }

    public int getInfraredLampPower() {
        return infraredLampPower;
    }

    public String getSunRiseTime() {
        return sunRiseTime;
    }

    public String getSunSetTime() {
        return sunSetTime;
    }

    public void setContrltype(String contrltype) {
        this.contrltype = contrltype;
    }

    public void setInfraredFarLampPower(int infraredFarLampPower) {
        this.infraredFarLampPower = infraredFarLampPower;
    }

    public void setInfraredLampPower(int infraredLampPower) {
        this.infraredLampPower = infraredLampPower;
    }

    public void setSunRiseTime(String sunRiseTime) {
        this.sunRiseTime = sunRiseTime;
    }

    public void setSunSetTime(String sunSetTime) {
        this.sunSetTime = sunSetTime;
    }
}
