/*
 * Holds one condition as a mutable bean that XStream maps to and from XML and that Java
 * serialization can also write. Every setter stores its argument unchanged, and every getter
 * returns the stored value, so nothing is checked or copied. Each instance carries a list of
 * RegionCoordinates and one nested Color value.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

import java.io.Serializable;
import java.util.List;

/**
 * Fields with no alias of their own, such as index or sensitivity, are written by XStream under
 * their Java field names.
 */
@XStreamAlias("Condition")
public class Condition implements Serializable {
    /**
     * The caller's list is stored by reference, so later edits to that list change this condition.
     * Java serialization also needs each RegionCoordinates element to be Serializable.
     */
    @XStreamAlias("RegionCoordinatesList")
    private List<RegionCoordinates> regionCoordinatesList;
    private int index;
    private boolean isSelect;
    private String type;
    private int sensitivity;
    private int event;
    private int time;
    @XStreamAsAttribute
    private Condition.Color color;

    public void setRegionCoordinatesList(List<RegionCoordinates> regionCoordinatesList) {
        this.regionCoordinatesList = regionCoordinatesList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setColor(Condition.Color color) {
        this.color = color;
    }

    public List<RegionCoordinates> getRegionCoordinatesList() {
        return this.regionCoordinatesList;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public String getType() {
        return this.type;
    }

    public int getSensitivity() {
        return this.sensitivity;
    }

    public int getEvent() {
        return this.event;
    }

    public int getTime() {
        return this.time;
    }

    public Condition.Color getColor() {
        return this.color;
    }

    /**
     * ToAttributedValueConverter is named with "value", so XStream writes value as the element's
     * text and opt as an attribute. For example, opt "a" with value "b" becomes an element
     * carrying opt="a" and holding the text b.
     */
    @XStreamAlias("MaxBenefitDurPeriod")
    @XStreamConverter(value = ToAttributedValueConverter.class, strings = {"value"})
    public class Color implements Serializable {
        @XStreamAsAttribute
        private String opt;
        private String value;

        public Color() {
        }

        public String getOpt() {
            return this.opt;
        }

        public String getValue() {
            return this.value;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
