/*
 * Stand-in for Huawei AppGallery Connect's AGConnectServicesConfig (com.huawei.agconnect.config),
 * which no registry serves: the app's AppGallery Connect settings. The app ships none, so every
 * key answers null.
 */
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
