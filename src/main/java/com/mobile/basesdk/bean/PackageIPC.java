/*
 * Holds one package path string and nine integer values describing a package. Each is behind a
 * plain getter and setter with no validation or cross-checks. The integers stay 0 and the path
 * stays null until set.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * Serializable without a fixed serialVersionUID, so the runtime derives one from the class
 * structure. Adding, removing or retyping a field makes earlier serialized instances fail to load
 * with an InvalidClassException.
 */
public class PackageIPC  implements Serializable{
    private int iPackageType;
    private String cPackagePath;
    private int iIsReboot;
    private int iChipVersion;
    private int iCompany;
    private int iFileCount;
    private int iMainVerification;
    private int iMainVersion;
    private int iSubVerSion;
    /**
     * As an int, iSize cannot hold values above Integer.MAX_VALUE (2,147,483,647). A larger value
     * passed in through a cast would wrap around to a negative number.
     */
    private int iSize;

    public String getcPackagePath() {
        return cPackagePath;
    }

    public void setcPackagePath(String cPackagePath) {
        this.cPackagePath = cPackagePath;
    }

    public int getiChipVersion() {
        return iChipVersion;
    }

    public void setiChipVersion(int iChipVersion) {
        this.iChipVersion = iChipVersion;
    }

    public int getiCompany() {
        return iCompany;
    }

    public void setiCompany(int iCompany) {
        this.iCompany = iCompany;
    }

    public int getiFileCount() {
        return iFileCount;
    }

    public void setiFileCount(int iFileCount) {
        this.iFileCount = iFileCount;
    }

    public int getiIsReboot() {
        return iIsReboot;
    }

    public void setiIsReboot(int iIsReboot) {
        this.iIsReboot = iIsReboot;
    }

    public int getiMainVerification() {
        return iMainVerification;
    }

    public void setiMainVerification(int iMainVerification) {
        this.iMainVerification = iMainVerification;
    }

    public int getiMainVersion() {
        return iMainVersion;
    }

    public void setiMainVersion(int iMainVersion) {
        this.iMainVersion = iMainVersion;
    }

    public int getiPackageType() {
        return iPackageType;
    }

    public void setiPackageType(int iPackageType) {
        this.iPackageType = iPackageType;
    }

    public int getiSize() {
        return iSize;
    }

    public void setiSize(int iSize) {
        this.iSize = iSize;
    }

    public int getiSubVerSion() {
        return iSubVerSion;
    }

    public void setiSubVerSion(int iSubVerSion) {
        this.iSubVerSion = iSubVerSion;
    }
}
