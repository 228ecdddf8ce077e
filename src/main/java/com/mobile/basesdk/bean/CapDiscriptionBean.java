/*
 * Describes one capability from a CapDiscription XML element, offering the capType value both as a
 * mainType/subType pair and as plain text.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("CapDiscription")
public class CapDiscriptionBean{
    /**
     * Both fields carry the capType alias; one reads it as a nested structure and the other as
     * text, and each has its own getter and setter.
     */
    @XStreamAlias("capType")
    private CapType capType;
    @XStreamAlias("capType")
    private String strCapType;

    public CapType getCapType() {
        return this.capType;
    }

    public String getStrCapType() {
        return strCapType;
    }

    public void setCapType(CapType capType) {
        this.capType = capType;
    }

    public void setStrCapType(String strCapType) {
        this.strCapType = strCapType;
    }

    /**
     * Static, so it can be built without an enclosing CapDiscriptionBean.
     */
    public static class CapType{
        @XStreamAlias("mainType")
        private String mainType;
        @XStreamAlias("subType")
        private String subType;

        public String getMainType()
        {
            return this.mainType;
        }

        public String getSubType()
        {
            return this.subType;
        }

        public void setMainType(String mainType)
        {
            this.mainType = mainType;
        }

        public void setSubType(String subType)
        {
            this.subType = subType;
        }
    }
}
