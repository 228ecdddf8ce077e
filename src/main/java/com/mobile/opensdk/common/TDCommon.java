package com.mobile.opensdk.common;

import android.content.Context;

/**
 * Shared helpers of the device classes: the ability list of a device and the proxy server list
 * kept in the app's preferences.
 */
public class TDCommon {
    private static final TDCommon instance = new TDCommon();

    public static TDCommon getInstance() {
        return instance;
    }

    /**
     * Splits an ability list "1:0:1" into its values; a part that is not a number counts as 0, and
     * a null or empty list gives an empty array.
     */
    public static int[] getAblity(String ability) {
        if (ability == null || ability.isEmpty()) {
            return new int[0];
        }
        String[] parts = ability.split(":");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                values[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                values[i] = 0;
            }
        }
        return values;
    }

    /**
     * The stored proxy server list, JSON {"content": {"serverAddressList": [...]}}, or "".
     */
    public String getProxyString(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("td_common", Context.MODE_PRIVATE).getString("proxyString", "");
    }
}
