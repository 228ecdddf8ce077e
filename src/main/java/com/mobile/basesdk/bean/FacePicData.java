/*
 * Holds one face-capture record as plain mutable state: integer metadata for a face and its
 * rectangle, a picture byte buffer with its own separate length, a second picture buffer with its
 * own length and type, and four fixed-size byte fields. Every field is public and also has a
 * getter and setter, so direct field access and the accessors read and write the same state. No
 * method validates, copies or converts anything, and toString is the only output derived from the
 * fields.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

public class FacePicData {
    public int iFaceId;
    public int iDrop;
    public int iFaceLevel;
    /**
     * The rectangle is kept as four separate ints. Nothing checks that top is above bottom or left
     * is left of right, or that the rectangle fits inside iWidth by iHeight.
     */
    public int tFaceRectTop;
    public int tFaceRectLeft;
    public int tFaceRectBottom;
    public int tFaceRectRight;
    public int iWidth;
    public int iHeight;
    public int iFaceAttrCount;
    public int iFaceAttrStructSize;
    /**
     * iDataLen is stored separately from pcPicData, and nothing here ties the two. A caller that
     * replaces the buffer must also update the length, and a reader should not assume that
     * pcPicData.length equals iDataLen.
     */
    public int iDataLen;
    /**
     * Starts null until a setter or a direct field write assigns a buffer.
     */
    public byte[] pcPicData;

    public long ullPts;
    public int iAlramType;
    public int iSimilatity;
    public int iLibKey;
    public int iFaceKey;
    /**
     * Like iDataLen, iNegPicLen is independent of pcNegPicData.length, so the two can drift apart
     * unless both are set together.
     */
    public int iNegPicLen;
    public byte[] pcNegPicData;
    public int iNegPicType;
    public int iSex;
    public int iNation;
    public int iPlace;
    public int iCertType;
    /**
     * These four buffers start as zero-filled 64-byte arrays, so they are non-null by default. The
     * setters accept arrays of any length or null, so the 64-byte size holds only until a setter
     * replaces the array.
     */
    public byte[] cCertNum = new byte[64];
    public byte[] cBirthTime = new byte[64];
    public byte[] cName = new byte[64];
    public byte[] cLibName = new byte[64];

    /**
     * Byte arrays go through Arrays.toString, which lists each byte as a signed decimal number
     * instead of decoding text; for example, byte 0xFF prints as -1. A null array prints as
     * "null". A large picture buffer makes the string very long.
     */
    @Override
    public String toString() {
        return "FacePicData{" +
                "iFaceId=" + iFaceId +
                ", iDrop=" + iDrop +
                ", iFaceLevel=" + iFaceLevel +
                ", tFaceRectTop=" + tFaceRectTop +
                ", tFaceRectLeft=" + tFaceRectLeft +
                ", tFaceRectBottom=" + tFaceRectBottom +
                ", tFaceRectRight=" + tFaceRectRight +
                ", iWidth=" + iWidth +
                ", iHeight=" + iHeight +
                ", iFaceAttrCount=" + iFaceAttrCount +
                ", iFaceAttrStructSize=" + iFaceAttrStructSize +
                ", iDataLen=" + iDataLen +
                ", pcPicData=" + Arrays.toString(pcPicData) +
                ", ullPts=" + ullPts +
                ", iAlramType=" + iAlramType +
                ", iSimilatity=" + iSimilatity +
                ", iLibKey=" + iLibKey +
                ", iFaceKey=" + iFaceKey +
                ", iNegPicLen=" + iNegPicLen +
                ", pcNegPicData=" + Arrays.toString(pcNegPicData) +
                ", iNegPicType=" + iNegPicType +
                ", iSex=" + iSex +
                ", iNation=" + iNation +
                ", iPlace=" + iPlace +
                ", iCertType=" + iCertType +
                ", cCertNum=" + Arrays.toString(cCertNum) +
                ", cBirthTime=" + Arrays.toString(cBirthTime) +
                ", cName=" + Arrays.toString(cName) +
                ", cLibName=" + Arrays.toString(cLibName) +
                '}';
    }

    public byte[] getPcNegPicData() {
        return pcNegPicData;
    }

    public void setPcNegPicData(byte[] pcNegPicData) {
        this.pcNegPicData = pcNegPicData;
    }

    /**
     * Returns the live array, not a copy, so writes into it change this record.
     */
    public byte[] getPcPicData() {
        return pcPicData;
    }

    /**
     * Stores the caller's reference as is, so later changes the caller makes to that array show up
     * here.
     */
    public void setPcPicData(byte[] pcPicData) {
        this.pcPicData = pcPicData;
    }

    public long getUllPts() {
        return ullPts;
    }

    public void setUllPts(long ullPts) {
        this.ullPts = ullPts;
    }

    public byte[] getcBirthTime() {
        return cBirthTime;
    }

    public void setcBirthTime(byte[] cBirthTime) {
        this.cBirthTime = cBirthTime;
    }

    /**
     * The c-prefixed getters hand back the preset 64-byte arrays themselves, so a caller can fill
     * them in place without calling the matching setter.
     */
    public byte[] getcCertNum() {
        return cCertNum;
    }

    public void setcCertNum(byte[] cCertNum) {
        this.cCertNum = cCertNum;
    }

    public byte[] getcLibName() {
        return cLibName;
    }

    public void setcLibName(byte[] cLibName) {
        this.cLibName = cLibName;
    }

    public byte[] getcName() {
        return cName;
    }

    public void setcName(byte[] cName) {
        this.cName = cName;
    }

    public int getiAlramType() {
        return iAlramType;
    }

    public void setiAlramType(int iAlramType) {
        this.iAlramType = iAlramType;
    }

    public int getiCertType() {
        return iCertType;
    }

    public void setiCertType(int iCertType) {
        this.iCertType = iCertType;
    }

    public int getiDataLen() {
        return iDataLen;
    }

    public void setiDataLen(int iDataLen) {
        this.iDataLen = iDataLen;
    }

    public int getiDrop() {
        return iDrop;
    }

    public void setiDrop(int iDrop) {
        this.iDrop = iDrop;
    }

    public int getiFaceAttrCount() {
        return iFaceAttrCount;
    }

    public void setiFaceAttrCount(int iFaceAttrCount) {
        this.iFaceAttrCount = iFaceAttrCount;
    }

    public int getiFaceAttrStructSize() {
        return iFaceAttrStructSize;
    }

    public void setiFaceAttrStructSize(int iFaceAttrStructSize) {
        this.iFaceAttrStructSize = iFaceAttrStructSize;
    }

    public int getiFaceId() {
        return iFaceId;
    }

    public void setiFaceId(int iFaceId) {
        this.iFaceId = iFaceId;
    }

    public int getiFaceKey() {
        return iFaceKey;
    }

    public void setiFaceKey(int iFaceKey) {
        this.iFaceKey = iFaceKey;
    }

    public int getiFaceLevel() {
        return iFaceLevel;
    }

    public void setiFaceLevel(int iFaceLevel) {
        this.iFaceLevel = iFaceLevel;
    }

    public int getiHeight() {
        return iHeight;
    }

    public void setiHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public int getiLibKey() {
        return iLibKey;
    }

    public void setiLibKey(int iLibKey) {
        this.iLibKey = iLibKey;
    }

    public int getiNation() {
        return iNation;
    }

    public void setiNation(int iNation) {
        this.iNation = iNation;
    }

    public int getiNegPicLen() {
        return iNegPicLen;
    }

    public void setiNegPicLen(int iNegPicLen) {
        this.iNegPicLen = iNegPicLen;
    }

    public int getiNegPicType() {
        return iNegPicType;
    }

    public void setiNegPicType(int iNegPicType) {
        this.iNegPicType = iNegPicType;
    }

    public int getiPlace() {
        return iPlace;
    }

    public void setiPlace(int iPlace) {
        this.iPlace = iPlace;
    }

    public int getiSex() {
        return iSex;
    }

    public void setiSex(int iSex) {
        this.iSex = iSex;
    }

    public int getiSimilatity() {
        return iSimilatity;
    }

    public void setiSimilatity(int iSimilatity) {
        this.iSimilatity = iSimilatity;
    }

    public int getiWidth() {
        return iWidth;
    }

    public void setiWidth(int iWidth) {
        this.iWidth = iWidth;
    }

    public int gettFaceRectBottom() {
        return tFaceRectBottom;
    }

    public void settFaceRectBottom(int tFaceRectBottom) {
        this.tFaceRectBottom = tFaceRectBottom;
    }

    public int gettFaceRectLeft() {
        return tFaceRectLeft;
    }

    public void settFaceRectLeft(int tFaceRectLeft) {
        this.tFaceRectLeft = tFaceRectLeft;
    }

    public int gettFaceRectRight() {
        return tFaceRectRight;
    }

    public void settFaceRectRight(int tFaceRectRight) {
        this.tFaceRectRight = tFaceRectRight;
    }

    public int gettFaceRectTop() {
        return tFaceRectTop;
    }

    public void settFaceRectTop(int tFaceRectTop) {
        this.tFaceRectTop = tFaceRectTop;
    }
}
