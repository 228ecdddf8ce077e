/*
 * Public string fields with no methods; each stays null until assigned.
 */
package com.mobile.basesdk.bean;

/**
 * A cloud region.
 */
public class TDCountry {
    public String code;
    public String areaName;
    public String domainAbbreviation;
    public String isoCode;
    public String pinyin;
}
