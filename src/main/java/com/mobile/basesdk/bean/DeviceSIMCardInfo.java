/*
 * Represents one SIM card entry that XStream maps from a cardInfo XML element. Accessors store and
 * return values unchanged. toString renders every field, quoting the strings and ending with
 * ICCID.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("cardInfo")
public class DeviceSIMCardInfo {
    /**
     * Each alias repeats its field name, so the XML names stay fixed even if a Java field is
     * renamed. IP and ICCID keep their upper-case spelling in XML.
     */
    @XStreamAlias("IP")
    private String IP;
    @XStreamAlias("cardEnable")
    private int cardEnable;
    @XStreamAlias("cardType")
    private int cardType;
    @XStreamAlias("ICCID")
    private String ICCID;
    @XStreamAlias("id")
    private int id;
    @XStreamAlias("intensity")
    private int intensity;
    @XStreamAlias("operatorID")
    private String operatorID;
    @XStreamAlias("startTime")
    private String startTime;
    @XStreamAlias("status")
    private int status;
    @XStreamAlias("subType")
    private int subType;

    public int getCardEnable() {
        return this.cardEnable;
    }

    public int getCardType() {
        return this.cardType;
    }

    public String getICCID() {
        return this.ICCID;
    }

    public String getIP() {
        return this.IP;
    }

    public int getId() {
        return this.id;
    }

    public int getIntensity() {
        return this.intensity;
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

    public void setCardEnable(int cardEnable) {
        this.cardEnable = cardEnable;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * The parameter is lower-case, but it is assigned unchanged to the upper-case field that the
     * XML alias maps.
     */
    public void setICCID(String iccid) {
        this.ICCID = iccid;
    }

    public void setIP(String ip) {
        this.IP = ip;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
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
        StringBuilder sBuilder = new StringBuilder("DeviceSIMCardInfo{id=");
        sBuilder.append(this.id).append(", cardType=").append(this.cardType).append(", cardEnable=")
                .append(this.cardEnable).append(", operatorID='");
        sBuilder.append(this.operatorID).append('\'').append(", subType=");
        sBuilder.append(this.subType).append(", status=").append(this.status).append(", intensity=")
                .append(this.intensity).append(", IP='");
        sBuilder.append(this.IP).append('\'').append(", startTime='");
        sBuilder.append(this.startTime).append('\'').append(", ICCID='");
        // ICCID is the last field, so it is appended directly with its closing quote. A null value
        // prints as 'null'.
        sBuilder.append(this.ICCID).append('\'');
        sBuilder.append('}');
        return sBuilder.toString();
    }
}
