/*
 * Models device SIM status read from a DeviceStatus XML element. It holds top-level values plus a
 * list of per-card DeviceSIMCardInfo entries. Several top-level fields share names with fields in
 * the card entries, but nothing copies or syncs values between the two levels. toString prints the
 * top-level fields and then the whole card list.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

@XStreamAlias("DeviceStatus")
public class DeviceSIMInfo {
    @XStreamAlias("IMEI")
    private String IMEI;
    @XStreamAlias("IP")
    private String IP;
    /**
     * XStream writes each list item under its class alias, cardInfo, inside a cardInfoList
     * element. The list is stored and returned by reference and stays null when it is never set or
     * is absent from the XML.
     */
    @XStreamAlias("cardInfoList")
    private ArrayList<DeviceSIMCardInfo> cardInfoList;
    @XStreamAlias("cardLocation")
    private int cardLocation;
    @XStreamAlias("ICCID")
    private String ICCID;
    @XStreamAlias("intensity")
    private int intensity;
    @XStreamAlias("mainType")
    private int mainType;
    @XStreamAlias("operatorID")
    private String operatorID;
    @XStreamAlias("startTime")
    private String startTime;
    @XStreamAlias("status")
    private int status;
    @XStreamAlias("subType")
    private int subType;

    public ArrayList<DeviceSIMCardInfo> getCardInfoList() {
        return this.cardInfoList;
    }

    public int getCardLocation() {
        return this.cardLocation;
    }

    public String getICCID() {
        return this.ICCID;
    }

    public String getIMEI() {
        return this.IMEI;
    }

    public String getIP() {
        return this.IP;
    }

    public int getIntensity() {
        return this.intensity;
    }

    public int getMainType() {
        return this.mainType;
    }

    public String getOperatorID() {
        return this.operatorID;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public int getSubType() {
        return this.subType;
    }

    public void setCardInfoList(ArrayList<DeviceSIMCardInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    public void setCardLocation(int cardLocation) {
        this.cardLocation = cardLocation;
    }

    public void setICCID(String iccid) {
        this.ICCID = iccid;
    }

    /**
     * The parameter is lower-case, but it is assigned unchanged to the upper-case IMEI field.
     */
    public void setIMEI(String imei) {
        this.IMEI = imei;
    }

    public void setIP(String ip) {
        this.IP = ip;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder("DeviceSIMInfo{mainType=");
        sBuilder.append(this.mainType).append(", subType=").append(this.subType).append(", status=")
                .append(this.status).append(", intensity=").append(this.intensity).append(", IP='");
        // The IP, startTime, IMEI and ICCID values come out quoted in that order.
        sBuilder.append(this.IP).append('\'').append(", startTime='");
        sBuilder.append(this.startTime).append('\'').append(", IMEI='");
        sBuilder.append(this.IMEI).append('\'').append(", ICCID='");
        sBuilder.append(this.ICCID).append('\'').append(", cardLocation=");
        sBuilder.append(this.cardLocation).append(", operatorID='");
        sBuilder.append(this.operatorID).append('\'').append(", cardInfoList=");
        // ArrayList.toString renders each card through DeviceSIMCardInfo.toString inside brackets,
        // as in [DeviceSIMCardInfo{id=1, ...}]. A null list prints as null.
        sBuilder.append(this.cardInfoList);
        sBuilder.append('}');
        return sBuilder.toString();
    }
}
