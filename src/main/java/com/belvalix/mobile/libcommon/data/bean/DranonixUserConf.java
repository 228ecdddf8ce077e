/*
 * Holds a Gson-decoded account and region record: username and password, area name, code, domain
 * abbreviation, ISO code, pinyin text and an integer OEM type. Every value is stored as received
 * with no validation; strings missing from the JSON stay null, and a missing dranonix_oem_type reads
 * as 0. The class keeps no state beyond these fields and exposes only getters, setters and a
 * toString.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class DranonixUserConf implements Cloneable {

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("areaname")
    private String areaName;
    @SerializedName("code")
    private String code;
    @SerializedName("domain_abbreviation")
    private String domainAbbreviation;
    @SerializedName("iso_code")
    private String isoCode;
    @SerializedName("pinyin")
    private String pinyin;
    /**
     * Declared int, so a JSON string that is not a number makes Gson fail the whole decode.
     */
    @SerializedName("dranonix_oem_type")
    private int dranonixOemType;

    @Override
    public String toString() {
        // dranonixOemType is wrapped in quotes like the string fields even though it is an int, so
        // the default prints as dranonixOemType='0'.
        return "DranonixUserConf{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", areaName='" + areaName + '\'' +
                ", code='" + code + '\'' +
                ", domainAbbreviation='" + domainAbbreviation + '\'' +
                ", isoCode='" + isoCode + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", dranonixOemType='" + dranonixOemType + '\'' +
                '}';
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCode() {
        return code;
    }

    public String getDomainAbbreviation() {
        return domainAbbreviation;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getPassword() {
        return password;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getDranonixOemType() {
        return dranonixOemType;
    }

    public String getUsername() {
        return username;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDomainAbbreviation(String domainAbbreviation) {
        this.domainAbbreviation = domainAbbreviation;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setDranonixOemType(int dranonixOemType) {
        this.dranonixOemType = dranonixOemType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
