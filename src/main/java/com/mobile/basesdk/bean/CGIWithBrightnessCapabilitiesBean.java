/*
 * Reads a ChanBasicCapList XML element into a list of capability type and support pairs.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("ChanBasicCapList")
public class CGIWithBrightnessCapabilitiesBean{
    /**
     * The field name differs from the element name, so this alias is what ties capTypeList to
     * capTypes; the accessors use the element's name.
     */
    @XStreamAlias("capTypeList")
    private List<CapTypeList> capTypes;

    public List<CapTypeList> getCapTypeList() {
        return capTypes;
    }

    public void setCapTypeList(List<CapTypeList> capTypeList) {
        this.capTypes = capTypeList;
    }

    public class CapTypeList{
        private String capType;
        /**
         * Kept as text, not boolean, so callers compare the raw string.
         */
        private String support;

        public String getCapType() {
            return capType;
        }

        public String getSupport() {
            return support;
        }

        public void setCapType(String capType) {
            this.capType = capType;
        }

        public void setSupport(String support) {
            this.support = support;
        }
    }
}
