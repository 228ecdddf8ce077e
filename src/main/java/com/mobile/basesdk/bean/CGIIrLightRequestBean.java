/*
 * Carries the infrared light settings sent to a device, written by XStream under the same IrLight
 * root name as CGIIrLightBean. Unlike that bean, mode and infraredLampMode are plain strings here,
 * so only a single text value is sent and no opt attribute is produced. Int fields that were never
 * set go out as 0. String fields left null are skipped by XStream's reflection converter. A caller
 * building a request from a read bean must copy each field it wants sent, because ints cannot be
 * left out.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 红外灯配置请求
 */
@XStreamAlias("IrLight")
public class CGIIrLightRequestBean {

    private String type;
    private int sensitivityLevel;
    private int brightnessLevel;
    /**
     * The alias keeps the element name FarinfraredLampPower, matching the read-side bean, instead
     * of the field name.
     */
    @XStreamAlias("FarinfraredLampPower")
    private int farinfraredLampPower;
    private String sunSetTime;
    /**
     * A plain string, so it serializes as simple element text with no attributes, unlike the Mode
     * object in CGIIrLightBean.
     */
    private String mode;
    private String sunRiseTime;
    private int infraredLampPower;
    /**
     * Also a plain string; when copied from CGIIrLightBean, only getValue() of its
     * InfraredLampMode fits here, since opt has no place in this field.
     */
    private String infraredLampMode;

    /**
     * Like every int in this class, 0 is sent when the setter was never called.
     */
    private int grayToColorDelay;
    private int colorToGrayDelay;
    private int nightBrightnessLevel;

    public int getBrightnessLevel() {
        return brightnessLevel;
    }

    public int getColorToGrayDelay() {
        return colorToGrayDelay;
    }

    public int getFarinfraredLampPower() {
        return farinfraredLampPower;
    }

    public int getGrayToColorDelay() {
        return grayToColorDelay;
    }

    public String getInfraredLampMode() {
        return infraredLampMode;
    }

    public int getInfraredLampPower() {
        return infraredLampPower;
    }

    public String getMode() {
        return mode;
    }

    public int getNightBrightnessLevel() {
        return nightBrightnessLevel;
    }

    public int getSensitivityLevel() {
        return sensitivityLevel;
    }

    public String getSunRiseTime() {
        return sunRiseTime;
    }

    public String getSunSetTime() {
        return sunSetTime;
    }

    public String getType() {
        return type;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    public void setColorToGrayDelay(int colorToGrayDelay) {
        this.colorToGrayDelay = colorToGrayDelay;
    }

    public void setFarinfraredLampPower(int farinfraredLampPower) {
        this.farinfraredLampPower = farinfraredLampPower;
    }

    public void setGrayToColorDelay(int grayToColorDelay) {
        this.grayToColorDelay = grayToColorDelay;
    }

    public void setInfraredLampMode(String infraredLampMode) {
        this.infraredLampMode = infraredLampMode;
    }

    public void setInfraredLampPower(int infraredLampPower) {
        this.infraredLampPower = infraredLampPower;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNightBrightnessLevel(int nightBrightnessLevel) {
        this.nightBrightnessLevel = nightBrightnessLevel;
    }

    public void setSensitivityLevel(int sensitivityLevel) {
        this.sensitivityLevel = sensitivityLevel;
    }

    public void setSunRiseTime(String sunRiseTime) {
        this.sunRiseTime = sunRiseTime;
    }

    public void setSunSetTime(String sunSetTime) {
        this.sunSetTime = sunSetTime;
    }

    public void setType(String type) {
        this.type = type;
    }

}
