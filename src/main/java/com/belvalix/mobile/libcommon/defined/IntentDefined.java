/*
 * Key names for passing a temporary token, a SIP account and an ID code.
 */
package com.belvalix.mobile.libcommon.defined;

public class IntentDefined {

    public static final String PARAMS_TEMP_TOKEN = "tempToken";
    public static final String PARAMS_ACCOUNT_SIP = "accountSip";
    public static final String PARAMS_ID_CODE = "idCode";
}
