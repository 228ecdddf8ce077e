/*
 * Bundles a device hostId with an int iNum into one message object whose toString prints both
 * values for logging; the constructor stores the arguments unchecked and the setters can replace
 * either value later.
 */
package com.mobile.tdalisdk.eventbus;

public class DeviceIsEncryptMessage {
    private String hostId;
    private int iNum;
    public DeviceIsEncryptMessage(String hostId, int iNum) {
        super();
        this.hostId = hostId;
        this.iNum = iNum;
    }


    @Override
    public String toString() {
        return "DeviceIsEncryptMessage{" +
                "hostId='" + hostId + '\'' +
                ", iNum=" + iNum +
                '}';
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
