package com.mobile.tdalisdk;

import java.util.Map;

/**
 * A service call on a device of the IoT platform, sent as JSON: the device, the service and its
 * arguments.
 */
public class InvokeServiceParam {
    private String iotId;
    private String identifier;
    private Map args;

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setArgs(Map args) {
        this.args = args;
    }
}
