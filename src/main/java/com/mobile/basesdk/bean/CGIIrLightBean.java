/*
 * Holds the infrared and visible-light configuration read from a device as an IrLight XML
 * document, with XStream filling the fields through the annotations. Most values are plain
 * elements: int levels, powers and delays, and string sunset and sunrise times. The two
 * option-bearing values, mode and infraredLampMode, are nested objects. ToAttributedValueConverter
 * maps their opt attribute and text value, so one element yields both opt and value. No range is
 * checked here. Each field keeps what the XML supplied, or the Java default (0 or null) when its
 * element is missing.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * 获取红外、可见光配置
 */
@XStreamAlias("IrLight")
public class CGIIrLightBean {


    /**
     * Stored as received; no value of type changes how the other fields are read in this class.
     */
    private String type;
    @XStreamAsAttribute
    private Mode mode;
    private int sensitivityLevel;
    private int brightnessLevel;
    /**
     * The alias makes the element name FarinfraredLampPower, with a capital F, instead of the
     * field name farinfraredLampPower.
     */
    @XStreamAlias("FarinfraredLampPower")
    private int farinfraredLampPower;
    /**
     * Kept as a raw string, like sunRiseTime below; no time parsing happens in this class.
     */
    private String sunSetTime;


    private String sunRiseTime;
    private int infraredLampPower;
    @XStreamAsAttribute
    private InfraredLampMode infraredLampMode;

    /**
     * Both delays are plain ints taken as received; no order or relation between them is enforced
     * here.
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

    public InfraredLampMode getInfraredLampMode() {
        return infraredLampMode;
    }

    public int getInfraredLampPower() {
        return infraredLampPower;
    }

    public Mode getMode() {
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

    public void setInfraredLampMode(InfraredLampMode infraredLampMode) {
        this.infraredLampMode = infraredLampMode;
    }

    public void setInfraredLampPower(int infraredLampPower) {
        this.infraredLampPower = infraredLampPower;
    }

    public void setMode(Mode mode) {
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

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing CGIIrLightBean
     * and outside code must create it as bean.new Mode(). The converter writes opt as an attribute
     * and value as the element text. For example, an element with opt="a,b" and text a yields opt
     * "a,b" and value "a".
     */
    @XStreamAlias("MaxBenefitDurPeriod")
    @XStreamConverter(value = ToAttributedValueConverter.class, strings = {"value"})
    public class Mode {

        @XStreamAsAttribute
        private String opt;

        // The converter's strings = {"value"} setting binds this field to the element's text
        // content, so it is never written as a child element.
        private String value;

        public String getOpt() {
            return opt;
        }

        public String getValue() {
            return value;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * Same attribute-plus-text shape as Mode, kept as a separate inner type for the
     * infraredLampMode field, and likewise created as bean.new InfraredLampMode().
     */
    @XStreamAlias("MaxBenefitDurPeriod")
    @XStreamConverter(value = ToAttributedValueConverter.class, strings = {"value"})
    public class InfraredLampMode {

        @XStreamAsAttribute
        private String opt;

        private String value;

        public String getOpt() {
            return opt;
        }

        public String getValue() {
            return value;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
