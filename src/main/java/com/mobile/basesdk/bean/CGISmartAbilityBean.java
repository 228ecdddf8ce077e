/*
 * Holds the smart detection abilities a device reports in SmartAbility XML: a SmartCapList of
 * SmartTypeCap entries, each with a MainType and a SubTypeList of subtype entries. Each type entry
 * carries a Type name and an IsSupport flag. A caller walks the list and checks isSupport() on the
 * main type and on each sub type. All nested classes are inner and non-static, so each instance
 * keeps a reference to an enclosing object.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * 设备智能侦能能力
 */
@XStreamAlias("SmartAbility")
public class CGISmartAbilityBean {
    @XStreamAlias("SmartCapList")
    private List<SmartTypeCap> smartTypeCaps;

    public List<SmartTypeCap> getSmartTypeCaps() {
        return smartTypeCaps;
    }

    public void setSmartTypeCaps(List<SmartTypeCap> smartTypeCaps) {
        this.smartTypeCaps = smartTypeCaps;
    }

    /**
     * The lower-case alias names each element inside SubTypeList as subtype.
     */
    @XStreamAlias("subtype")
    public class Subtype {
        @XStreamAlias("Type")
        private String type;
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

    public class MainType {
        /**
         * Field aliases make the elements Type and IsSupport with capitals, matching those in
         * Subtype.
         */
        @XStreamAlias("Type")
        private String type;
        @XStreamAlias("IsSupport")
        private boolean isSupport;
        @XStreamAlias("IsSupportRuleNum")
        private int isSupportRuleNum;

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

    @XStreamAlias("SmartTypeCap")
    public class SmartTypeCap {
        /**
         * A null list here means the SubTypeList element was absent, which is distinct from an
         * empty list.
         */
        @XStreamAlias("SubTypeList")
        private List<Subtype> subtypes;

        @XStreamAlias("MainType")
        private MainType mainType;

        public MainType getMainType() {
            return mainType;
        }

        public List<Subtype> getSubtypes() {
            return subtypes;
        }

        public void setMainType(MainType mainType) {
            this.mainType = mainType;
        }

        public void setSubtypes(List<Subtype> subtypes) {
            this.subtypes = subtypes;
        }
    }

}
