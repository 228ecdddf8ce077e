/*
 * Stand-in for the Aliyun account SDK (not served; a sign-in service is not rebuilt): its context
 * is the running application.
 */
package com.alibaba.sdk.android.openaccount;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class OpenAccountSDK {
    public static Context getAndroidContext() {
        return Utils.getApp();
    }
}
