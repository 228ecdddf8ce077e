/*
 * Collects the inputs for one service call: a device serial string, a channel number, a method
 * name, a type and a params object of any kind.
 */
package com.mobile.tdp2pprosdk.bean;

public class P2PProInvokeServiceParam {

    private String deviceSN;
    private int channel;
    private String method;
    /**
     * Starts at 1 rather than 0, so getType returns 1 unless setType is called.
     */
    private int type = 1;
    private Object params;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
