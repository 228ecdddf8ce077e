/*
 * Describes one monitor stream entry: id, selection and visibility flags, type and status. The
 * stream URLs, MAC values, nonce, title and SIP account are kept as map entries.
 */
package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

public class MonitorRtspBean {
    public int id;
    public boolean choose;
    public boolean monitorVisibility;
    public int type;
    public int status;

    public HashMap<String, String> stringMap = new HashMap<String, String>();

    public MonitorRtspBean() {
        stringMap.put("RtspUrl", null);
        stringMap.put("RtspUrlIpV6", null);
        stringMap.put("Mac", null);
        stringMap.put("BondedMac", null);
        stringMap.put("Nonce", null);
        stringMap.put("Title", null);
        stringMap.put("AccountSip", null);
    }

    /**
     * Reads selected keys from the map instead of printing it whole, so the URL and Nonce entries
     * never appear in the output.
     */
    @Override
    public String toString() {
        return "MonitorRtspBean{" +
                "id=" + id +
                ", choose=" + choose +
                ", monitorVisibility=" + monitorVisibility +
                ", type=" + type +
                ", status=" + status +
                ", mac=" + stringMap.get("Mac") +
                ", title=" + stringMap.get("Title") +
                ", sip=" + stringMap.get("AccountSip") +
                ", bondedMac=" + stringMap.get("BondedMac") +
                ", accountSip=" + stringMap.get("AccountSip") +
                '}';
    }
}
