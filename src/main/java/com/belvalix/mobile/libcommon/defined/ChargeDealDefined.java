package com.belvalix.mobile.libcommon.defined;

/**
 * pay type
 */
public class ChargeDealDefined {
    /**
     * activate
     */
    public static final String TYPE_ACTIVATE = "0";
    /**
     * renew
     */
    public static final String TYPE_RENEW= "1";
    /**
     * other
     */
    public static final String TYPE_OTHER_APP = "2";
}
