/*
 * Reads a ChanBasicCapList XML element whose single capTypeList child holds a capability type, a
 * support flag, repeated SmartTypeCap entries and repeated subCap entries. SmartTypeCap wraps a
 * MainType with a Type name and an IsSupport flag, and subCap holds repeated supportType strings.
 * The nested classes are inner classes, so each instance is tied to an enclosing
 * ChanBasicCapListBean.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("ChanBasicCapList")
public class ChanBasicCapListBean {
    /**
     * A single layout object, unlike CGIWithBrightnessCapabilitiesBean, which reads the same
     * element name into a list.
     */
    @XStreamAlias("capTypeList")
    private CapTypeLayout capTypeList;

    public CapTypeLayout getCapTypeList() {
        return capTypeList;
    }

    public void setCapTypeList(CapTypeLayout capTypeList) {
        this.capTypeList = capTypeList;
    }

    public class CapTypeLayout {
        private String capType;
        /**
         * Primitive boolean, so it reads as false when the element is absent.
         */
        private boolean support;
        /**
         * Implicit: SmartTypeCap elements sit directly inside capTypeList with no wrapper element,
         * and each is added in document order.
         */
        @XStreamImplicit(itemFieldName = "SmartTypeCap")
        private ArrayList<SmartTypeCap> smartTypeCaps;
        /**
         * Same implicit layout for repeated subCap elements.
         */
        @XStreamImplicit(itemFieldName = "subCap")
        private ArrayList<SubCap> subCaps;

        public String getCapType() {
            return capType;
        }

        public ArrayList<SmartTypeCap> getSmartTypeCaps() {
            return smartTypeCaps;
        }

        public ArrayList<SubCap> getSubCaps() {
            return subCaps;
        }

        public boolean getSupport() {
            return support;
        }

        public void setCapType(String capType) {
            this.capType = capType;
        }

        public void setSmartTypeCaps(ArrayList<SmartTypeCap> smartTypeCaps) {
            this.smartTypeCaps = smartTypeCaps;
        }

        public void setSubCaps(ArrayList<SubCap> subCaps) {
            this.subCaps = subCaps;
        }

        public void setSupport(boolean support) {
            this.support = support;
        }
    }

    public class SubCap {
        /**
         * The text of each supportType element becomes one string, in document order.
         */
        @XStreamImplicit(itemFieldName = "supportType")
        private ArrayList<String> supportType;

        public ArrayList<String> getSupportType() {
            return supportType;
        }

        public void setSupportType(ArrayList<String> supportType) {
            this.supportType = supportType;
        }
    }

    @XStreamAlias("SmartTypeCap")
    public class SmartTypeCap {
        @XStreamAlias("MainType")
        private MainType mainType;

        public MainType getMainType() {
            return mainType;
        }

        public void setMainType(MainType mainType) {
            this.mainType = mainType;
        }
    }

    public class MainType {
        @XStreamAlias("Type")
        private String type;
        /**
         * Capitalised aliases match the element names Type and IsSupport; without them the
         * lowercase field names would not match.
         */
        @XStreamAlias("IsSupport")
        private boolean isSupport;

        public String getType() {
            return type;
        }

        public boolean isSupport() {
            return isSupport;
        }

        public void setSupport(boolean support) {
            isSupport = support;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
