/*
 * Stand-in for Huawei AppGallery Connect's AGConnectOptionsBuilder (com.huawei.agconnect): builds
 * the app's AppGallery Connect settings, of which the app ships none.
 */
package com.huawei.agconnect;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;

public class AGConnectOptionsBuilder {
    public AGConnectServicesConfig build(Context context) {
        return AGConnectServicesConfig.fromContext(context);
    }
}
