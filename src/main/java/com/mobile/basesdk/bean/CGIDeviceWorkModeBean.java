/*
 * XStream binding for a DeviceWorkMode element holding the work mode string and a low-power
 * protection flag.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("DeviceWorkMode")
public class CGIDeviceWorkModeBean {

    /**
     * The element is named mode in XML but deviceWorkMode in Java, so changing the alias changes
     * which element is parsed.
     */
    @XStreamAlias("mode")
    private String deviceWorkMode;
    @XStreamAlias("lowPowerProtectEnable")
    private boolean lowPowerProtectEnable;

    public String getDeviceWorkMode() {
        return deviceWorkMode;
    }

    public boolean isLowPowerProtectEnable() {
        return lowPowerProtectEnable;
    }

    public void setDeviceWorkMode(String deviceWorkMode) {
        this.deviceWorkMode = deviceWorkMode;
    }

    public void setLowPowerProtectEnable(boolean lowPowerProtectEnable) {
        this.lowPowerProtectEnable = lowPowerProtectEnable;
    }
}
