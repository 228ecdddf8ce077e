/*
 * Holds a host id and the value iNum as given, with setters to replace either later. There is no
 * no-argument constructor, so both values must be supplied when it is built.
 */
package com.mobile.tdp2pprosdk.eventbus;

public class DeviceIsEncryptMessage {
    private String hostId;
    private int iNum;

    public DeviceIsEncryptMessage(String hostId, int iNum) {
        this.hostId = hostId;
        this.iNum = iNum;
    }

    /**
     * Prints both fields with the host id in single quotes, so a null host id shows as 'null'.
     */
    @Override
    public String toString() {
        return "DeviceIsEncryptMessage{" + "hostId='" + hostId + '\'' + ", iNum=" + iNum + '}';
    }

    public String getHostId() {
        return hostId;
    }

    public int getiNum() {
        return iNum;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }
}
