/*
 * Binds a capTypeList element the same way as CGIAbilityBean, with a support flag and a capability
 * name, but reads subCap into CGISubCapBean instead.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("capTypeList")
public class CGIFilllightCapabilitieBean {

    @XStreamAlias("support")
    private boolean support;//是否支持

    /**
     * Held as free text; nothing here limits it to the names listed in the comment.
     */
    @XStreamAlias("capType")
    private String capType;//是否支持:"support_audio_intercom"  音频装换  "support_Push_Movement_Detection":"移动侦测"  "support_Push_Sound_Detection"： 声音监测 "support_Push_People_or_Vehicle_Detection"：人车侦测 "": 物体监测"support_Push_Object_Detection"  "support_heart":"心率异常"    "support_Push_Periphery_Detection": "周界侦测" "support_Mobile_Detection":"移动侦测" 根据需求而定
    @XStreamAlias("subCap")
    private CGISubCapBean subCap;

    public String getCapType() {
        return capType;
    }

    public boolean isSupport() {
        return support;
    }

    public void setCapType(String capType) {
        this.capType = capType;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public CGISubCapBean getSubCap() {
        return subCap;
    }

    public void setSubCap(CGISubCapBean subCap) {
        this.subCap = subCap;
    }
}
