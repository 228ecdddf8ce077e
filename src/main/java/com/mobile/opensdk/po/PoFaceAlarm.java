/*
 * Holds the data of one face-match alarm as a plain bean: person details, library and face
 * identifiers, image file names, image strings and sizes. Every accessor reads or writes one field
 * with no validation or conversion, and no field is derived from another. PoAlarm refers to one
 * instance through faceAlarmInfo. No field carries a SerializedName, so under Gson each JSON key
 * must match its field name exactly, case included.
 */
package com.mobile.opensdk.po;

public class PoFaceAlarm {


    private String strDesc;
    private String strName;
    private String strReserved;
    private String name;
    /**
     * sex, nation, place and certificateType are raw integer codes with no range check, and each
     * reads 0 when absent.
     */
    private int sex;
    private int nation;
    /**
     * birthdayStart and birthdayEnd are plain strings, with no check that the start comes before
     * the end.
     */
    private String birthdayStart;
    private String birthdayEnd;
    private int place;
    private String licenseNum;
    private int certificateType;
    /**
     * Stored as given; nothing here bounds it or compares it with a threshold.
     */
    private int similar;
    private String reserved;
    private String libUuid;
    private String faceUuid;
    private String faceId;
    private String chnName;
    /**
     * faceAlarmTime is a string and faceAlarmType an int, both independent of PoAlarm's own time
     * and type fields.
     */
    private String faceAlarmTime;
    private int faceAlarmType;
    private int dsp;
    /**
     * faceFileSize, faceAttrSize and lenth are kept apart from the strings beside them. For
     * example, nothing checks that faceAttrSize matches faceAttr's length.
     */
    private int faceFileSize;
    private int lenth;
    /**
     * Three file names (big, small and base) sit next to three image strings. Each is set on its
     * own, and nothing keeps a name and its image string in step.
     */
    private String bigFileName;
    private String smlFileName;
    private String picName;
    private String bigStrImg;
    private String baseStrImg;
    private String smallStrImg;
    /**
     * libId, libUuid, libVersion and baseLibName are separate strings, and none is derived from
     * another.
     */
    private String libId;
    /**
     * Under Gson the key for this field is "sId", which differs from the "sid" key that PoAlarm
     * maps to strId.
     */
    private String sId;
    private String baseFileName;
    private String faceAttr;
    private int faceAttrSize;
    private String libVersion;
    private String baseLibName;

    public String getBaseFileName() {
        return baseFileName;
    }

    public void setBaseFileName(String baseFileName) {
        this.baseFileName = baseFileName;
    }

    public int getDsp() {
        return dsp;
    }

    public void setDsp(int dsp) {
        this.dsp = dsp;
    }

    public String getFaceAlarmTime() {
        return faceAlarmTime;
    }

    public void setFaceAlarmTime(String faceAlarmTime) {
        this.faceAlarmTime = faceAlarmTime;
    }

    public int getFaceAlarmType() {
        return faceAlarmType;
    }

    public void setFaceAlarmType(int faceAlarmType) {
        this.faceAlarmType = faceAlarmType;
    }

    public String getFaceAttr() {
        return faceAttr;
    }

    public void setFaceAttr(String faceAttr) {
        this.faceAttr = faceAttr;
    }

    public int getFaceAttrSize() {
        return faceAttrSize;
    }

    public void setFaceAttrSize(int faceAttrSize) {
        this.faceAttrSize = faceAttrSize;
    }

    public int getFaceFileSize() {
        return faceFileSize;
    }

    public void setFaceFileSize(int faceFileSize) {
        this.faceFileSize = faceFileSize;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getFaceUuid() {
        return faceUuid;
    }

    public void setFaceUuid(String faceUuid) {
        this.faceUuid = faceUuid;
    }

    public String getLibVersion() {
        return libVersion;
    }

    public void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    public String getBigFileName() {
        return bigFileName;
    }

    public void setBigFileName(String bigFileName) {
        this.bigFileName = bigFileName;
    }

    public String getBigStrImg() {
        return bigStrImg;
    }

    public void setBigStrImg(String bigStrImg) {
        this.bigStrImg = bigStrImg;
    }

    public String getBirthdayEnd() {
        return birthdayEnd;
    }

    public void setBirthdayEnd(String birthdayEnd) {
        this.birthdayEnd = birthdayEnd;
    }

    public String getBirthdayStart() {
        return birthdayStart;
    }

    public void setBirthdayStart(String birthdayStart) {
        this.birthdayStart = birthdayStart;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getChnName() {
        return chnName;
    }

    public void setChnName(String chnName) {
        this.chnName = chnName;
    }

    /**
     * The accessors keep the field's lenth spelling, so callers use getLenth and setLenth.
     */
    public int getLenth() {
        return lenth;
    }

    public void setLenth(int lenth) {
        this.lenth = lenth;
    }

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    public String getLibUuid() {
        return libUuid;
    }

    public void setLibUuid(String libUuid) {
        this.libUuid = libUuid;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNation() {
        return nation;
    }

    public void setNation(int nation) {
        this.nation = nation;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    /**
     * getsId/setsId and getSId/setSId below all touch the single sId field, so a value written
     * through either pair is read back by both.
     */
    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getSId() {
        return sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSimilar() {
        return similar;
    }

    public void setSimilar(int similar) {
        this.similar = similar;
    }

    public String getSmlFileName() {
        return smlFileName;
    }

    public void setSmlFileName(String smlFileName) {
        this.smlFileName = smlFileName;
    }

    public String getSmallStrImg() {
        return smallStrImg;
    }

    public void setSmallStrImg(String smallStrImg) {
        this.smallStrImg = smallStrImg;
    }

    public String getStrDesc() {
        return strDesc;
    }

    public void setStrDesc(String strDesc) {
        this.strDesc = strDesc;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrReserved() {
        return strReserved;
    }

    public void setStrReserved(String strReserved) {
        this.strReserved = strReserved;
    }


    public String getBaseStrImg() {
        return baseStrImg;
    }

    public void setBaseStrImg(String baseStrImg) {
        this.baseStrImg = baseStrImg;
    }

    public String getBaseLibName() {
        return baseLibName;
    }

    public void setBaseLibName(String baseLibName) {
        this.baseLibName = baseLibName;
    }

}
