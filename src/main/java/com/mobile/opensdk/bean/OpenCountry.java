/*
 * Holds one country entry: a display name, a code, a domain abbreviation, an ISO code and a pinyin
 * spelling, each a plain string with a getter and setter.
 */
package com.mobile.opensdk.bean;

/**
 * 国家信息对象
 */
public class OpenCountry {
    private String areaName; //名称
    /**
     * All five values are independent strings; no setter checks format or consistency, for example
     * between code and isoCode.
     */
    private String code;
    private String domainAbbreviation;
    private String isoCode;
    private String pinyin;

    public String getAreaName() {
        return this.areaName;
    }

    public String getCode() {
        return this.code;
    }

    public String getDomainAbbreviation() {
        return this.domainAbbreviation;
    }

    public String getIsoCode() {
        return this.isoCode;
    }

    public String getPinyin() {
        return this.pinyin;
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

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
