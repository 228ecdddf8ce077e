/*
 * XStream binding for a PTZPresetList element, collecting its PTZPreset children into a list of
 * presets that each carry a mode, id, name and enabled flag.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("PTZPresetList")
public class CGIDevicePTZPresetListBean {

    /**
     * As an implicit collection, PTZPreset elements sit directly under the root with no wrapper
     * element, and each one becomes a list item in document order.
     */
    @XStreamImplicit(itemFieldName = "PTZPreset")
    private List<PTZPreset> PTZPresetList;

    /**
     * Fields map by name to the child elements presetMode, id, presetName and enabled.
     */
    public static class PTZPreset {

        private int presetMode;
        private int id;
        private String presetName;
        private boolean enabled;

        public int getId() {
            return id;
        }

        public int getPresetMode() {
            return presetMode;
        }

        public String getPresetName() {
            return presetName;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPresetMode(int presetMode) {
            this.presetMode = presetMode;
        }

        public void setPresetName(String presetName) {
            this.presetName = presetName;
        }
    }

    public List<PTZPreset> getPTZPresetList() {
        return PTZPresetList;
    }

    public void setPTZPresetList(List<PTZPreset> PTZPresetList) {
        this.PTZPresetList = PTZPresetList;
    }

}
