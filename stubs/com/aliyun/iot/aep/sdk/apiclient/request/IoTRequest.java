/*
 * Stand-in for the Aliyun IoT platform SDK's API request (the SDK is not served): a path on the
 * platform's API gateway, its API version and its parameters.
 */
package com.aliyun.iot.aep.sdk.apiclient.request;

import java.util.Map;

public class IoTRequest {
    private final String path;
    private final String apiVersion;
    private final Map<String, Object> params;

    public IoTRequest(String path, String apiVersion, Map<String, Object> params) {
        this.path = path;
        this.apiVersion = apiVersion;
        this.params = params;
    }

    public String getScheme() {
        return "https";
    }

    public String getHost() {
        return null;
    }

    public String getPath() {
        return path;
    }

    public String getAPIVersion() {
        return apiVersion;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
