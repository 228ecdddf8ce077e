package com.belvalix.mobile.libcommon.defined;

/**
 * Deep link paths and query parameter keys for the app's own belvalix scheme.
 */
public class UriDefined
{
    /*PATHHDR*/
    public static final String URI_PATH_MONITOR = "belvalix://device/monitor";
    /**
     * Parameters are appended as query parameters, for example ?mode=...&number=...
     */
    public static final String URI_PATH_CALL = "belvalix://device/call";
    /*PATHHDR*/

    /*URIPRARAMKEY*/
    public static final String URI_PRARAM_KEY_MODE = "mode";
    public static final String URI_PRARAM_KEY_NUMBER = "number";
    /*URIPRARAMKEY*/
}
