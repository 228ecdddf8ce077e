/*
 * Groups data about a target person, an associated file, a channel and a face library id as a
 * Serializable bean with plain accessors. Values pass through the setters unchanged. toString
 * builds a single-line summary with the strings quoted. Three fields never appear in that summary.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * Every field starts at Java's default, 0 or null, until it is set, and no setter rejects any
 * value.
 */
public class DeploymentInfo implements Serializable {
    private String address;
    private String cFileMD5;
    private String cardNum;
    private int cardType;
    private int channel;
    private String company;
    private int countryId;
    private int faceLibId;
    private String fileName;
    private int fileSize;
    private int sex;
    private String targetBirthDate;
    private String targetName;
    private int targetNation;
    private int targetNativeId;

    public String getAddress() {
        return this.address;
    }

    public String getCardNum() {
        return this.cardNum;
    }

    public int getCardType() {
        return this.cardType;
    }

    public int getChannel() {
        return this.channel;
    }

    public String getCompany() {
        return this.company;
    }

    public int getCountryId() {
        return this.countryId;
    }

    public int getFaceLibId() {
        return this.faceLibId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public int getSex() {
        return this.sex;
    }

    public String getTargetBirthDate() {
        return this.targetBirthDate;
    }

    public String getTargetName() {
        return this.targetName;
    }

    public int getTargetNation() {
        return this.targetNation;
    }

    public int getTargetNativeId() {
        return this.targetNativeId;
    }

    /**
     * The accessors keep the lowercase c, as in getcFileMD5 and setcFileMD5. Bean introspection
     * therefore sees a property named cFileMD5.
     */
    public String getcFileMD5() {
        return this.cFileMD5;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setFaceLibId(int faceLibId) {
        this.faceLibId = faceLibId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTargetBirthDate(String targetBirthDate) {
        this.targetBirthDate = targetBirthDate;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetNation(int targetNation) {
        this.targetNation = targetNation;
    }

    public void setTargetNativeId(int targetNativeId) {
        this.targetNativeId = targetNativeId;
    }

    public void setcFileMD5(String cFileMD5) {
        this.cFileMD5 = cFileMD5;
    }

    @Override
    public String toString() {
        // toString prints twelve of the fifteen fields. address, company and countryId are left
        // out, so a log line never shows them.
        StringBuilder sBuilder = new StringBuilder("DeploymentInfo{channel=");
        sBuilder.append(this.channel).append(", faceLibId=").append(this.faceLibId).append(", targetName='");
        sBuilder.append(this.targetName).append('\'').append(", sex=");
        sBuilder.append(this.sex).append(", targetNativeId=").append(this.targetNativeId).append(", targetBirthDate='");
        sBuilder.append(this.targetBirthDate).append('\'').append(", targetNation=");
        sBuilder.append(this.targetNation).append(", cardNum='");
        sBuilder.append(this.cardNum).append('\'').append(", cardType=");
        sBuilder.append(this.cardType).append(", cFileMD5='");
        sBuilder.append(this.cFileMD5).append('\'').append(", fileSize=");
        // fileName is the last field and has no following label, so it is appended directly and
        // closed with its quote here. A null name prints as 'null'.
        sBuilder.append(this.fileSize).append(", fileName='").append(this.fileName).append('\'');
        sBuilder.append('}');
        return sBuilder.toString();
    }
}
