/*
 * Stand-in for the Aliyun IoT platform SDK's application base (the SDK is not served): gives the
 * running application.
 */
package com.aliyun.iot.aep.sdk.framework;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class AApplication {
    public static Application getInstance() {
        return Utils.getApp();
    }
}
