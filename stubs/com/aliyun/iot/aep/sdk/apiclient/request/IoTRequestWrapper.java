/*
 * Stand-in for the Aliyun IoT platform SDK's wire form of a request (the SDK is not served): the
 * request and the payload sent for it.
 */
package com.aliyun.iot.aep.sdk.apiclient.request;

public class IoTRequestWrapper {
    public IoTRequest request;
    public Payload payload;

    public static class Payload {
        private String id;

        public String getId() {
            return id;
        }
    }
}
