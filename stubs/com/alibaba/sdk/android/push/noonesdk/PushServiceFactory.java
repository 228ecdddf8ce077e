/*
 * Stand-in for the Aliyun push SDK (not served; a push service is not rebuilt): nothing is
 * pushed, and the log level has nothing to change.
 */
package com.alibaba.sdk.android.push.noonesdk;

public class PushServiceFactory {
    private static final CloudPushService service = new CloudPushService();

    public static CloudPushService getCloudPushService() {
        return service;
    }

    public static class CloudPushService {
        public void setLogLevel(int level) {
        }
    }
}
