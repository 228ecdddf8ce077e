/*
 * Keeps one shared helper that answers server questions from stored preferences and the device
 * locale. getInstance builds the cached instance from the first non-null Context. The other
 * methods read or write through SharedPreferencesTools: the "account_data" file holds a first-init
 * flag, and the "server_data" file holds four REST server entries. getSeverByRegion maps the
 * locale's country code to a small integer region. Each method checks mContext first and returns
 * false or 0 when it is null.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;

public class ServerTools {
    /**
     * Created at most once by getInstance and then reused, so Context arguments passed on later
     * calls are ignored.
     */
    private static ServerTools mInstance;
    private Context mContext = null;

    public ServerTools(Context context) {
        mContext = context;
    }

    /**
     * get instance
     */
    public static synchronized ServerTools getInstance(Context context) {
        // A null context on the first call returns null and leaves mInstance unset, so a later
        // call with a real context still creates it.
        if (mInstance == null && context != null) {
            mInstance = new ServerTools(context);
        }
        return mInstance;
    }

    /**
     * get Server is first init
     */
    public boolean isFirstInit() {
        boolean isFirstInit;

        if (mContext == null) {
            Log.e("mContext is null");
            return false;
        }

        // Defaults to true when the key has never been written, so a fresh install reads as first
        // init until setIsFirstInit(false) is stored.
        isFirstInit = SharedPreferencesTools.getBoolean(
                mContext, "account_data", "country_is_first", true);

        return isFirstInit;
    }

    /**
     * set Server is first init
     */
    public boolean setIsFirstInit(boolean isFirstInit) {
        boolean isSetOK;

        if (mContext == null) {
            Log.e("mContext is null");
            return false;
        }
        // Passes back whether the synchronous commit inside putBoolean succeeded.
        isSetOK = SharedPreferencesTools.putBoolean(
                mContext, "account_data", "country_is_first", isFirstInit);

        return isSetOK;
    }

    /**
     * get by region
     */
    public int getSeverByRegion() {
        String country;
        int serverRegion = 0;

        if (mContext == null) {
            Log.e("mContext is null");
            return 0;
        }

        // Reads the country part of the current configuration locale, such as "DE"; a locale
        // without a country gives an empty string.
        country = mContext.getResources().getConfiguration().locale.getCountry();
        Log.e("country:", country);

        // Listed codes map to regions 1 to 5 or 0. A code that is not listed keeps the initial 0,
        // so "FR" and "" both return 0, the same as the group holding "JP", while "US" returns 2.
        switch (country) {
            case "GB":
            case "DE":
            case "NL":
            case "IT":
            case "SE":
            case "PT":
            case "PL":
            case "RO":
            case "CZ":
            case "BE":
            case "IL":
            case "SA":
            case "AE":
            case "OM":
            case "JO":
            case "IR":
            case "TR":
            case "EE":
            case "LV":
            case "GE":
            case "NO":
            case "TN":
            case "BH":
            case "LB":
            case "KW":
            case "AZ":
                serverRegion = 1;
                break;
            case "CA":
            case "US":
                serverRegion = 2;
                break;
            case "BR":
            case "AR":
            case "PE":
            case "CL":
            case "PY":
            case "CO":
            case "MX":
            case "EC":
                serverRegion = 3;
                break;
            case "CN":
                serverRegion = 4;
                break;
            case "UA":
            case "RU":
            case "BY":
                serverRegion = 5;
                break;
            case "NZ":
            case "AU":
            case "FJ":
            case "JP":
            case "MN":
            case "KR":
            case "TW":
            case "BN":
            case "ID":
            case "MY":
            case "MO":
            case "HK":
            case "PH":
            case "SG":
            case "TH":
            case "VN":
            case "MV":
            case "PK":
            case "KZ":
                serverRegion = 0;
                break;
        }

        return serverRegion;
    }

    public boolean isRestServerEmpty() {
        if (mContext == null) {
            Log.e("mContext is null");
            return false;
        }
        String restServer = SharedPreferencesTools.getString(mContext, "server_data",
                "rest_server", "");
        String restServerIPV6 = SharedPreferencesTools.getString(mContext, "server_data",
                "rest_server_ipv6", "");
        String restServerHttps = SharedPreferencesTools.getString(mContext, "server_data",
                "rest_server_https", "");
        String restServerHttpsIPV6 = SharedPreferencesTools.getString(mContext, "server_data",
                "rest_server_https_ipv6", "");

        // True only when all four entries, plain and HTTPS, each with and without IPv6, are empty
        // according to SystemTools.isEmpty; any single stored entry makes it false.
        return (SystemTools.isEmpty(restServer) && SystemTools.isEmpty(restServerIPV6) &&
                SystemTools.isEmpty(restServerHttps) && SystemTools.isEmpty(restServerHttpsIPV6));
    }
}
