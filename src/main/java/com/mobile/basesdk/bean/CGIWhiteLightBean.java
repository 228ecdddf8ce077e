/*
 * Maps the WhiteLight XML element returned by the device into infrared lamp powers, sunset and
 * sunrise times and a control type. The control type is read as an element whose attribute goes to
 * opt and whose text goes to value. That is how this class differs from CGIWhiteLightRequestBean,
 * where the same data is a plain string.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

@XStreamAlias("WhiteLight")
public class CGIWhiteLightBean {
    /**
     * Primitive ints, so they read as 0 when the element is absent.
     */
    private int infraredLampPower;
    private int infraredFarLampPower;
    /**
     * Times are kept as the raw strings received; no parsing or validation happens here.
     */
    private String sunSetTime;
    private String sunRiseTime;
    @XStreamAsAttribute()
    private Contrltype contrltype;

    public Contrltype getContrltype() {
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

    public void setContrltype(Contrltype contrltype) {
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

    /**
     * ToAttributedValueConverter puts the element text into value and every other field into
     * attributes, so an element with attribute opt="a" and text b yields opt a and value b.
     */
    @XStreamAlias("MaxBenefitDurPeriod")
    @XStreamConverter(value = ToAttributedValueConverter.class, strings = {"value"})
    public class Contrltype {
        @XStreamAsAttribute()
        private String opt;
        private String value;

        // getName and setName read and write opt; no field called name exists.
        public String getName() {
            return opt;
        }

        public String getValue() {
            return value;
        }

        public void setName(String opt) {
            this.opt = opt;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
