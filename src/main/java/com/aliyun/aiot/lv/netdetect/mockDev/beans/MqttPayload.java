/*
 * Plain mutable holder for an MQTT message, with method, id and version strings and a params map
 * of arbitrary values. toString prints all four fields.
 */
package com.aliyun.aiot.lv.netdetect.mockDev.beans;

import java.util.Map;

public class MqttPayload {

    private String method;
    /**
     * Values are typed as Object, so readers must cast each entry. setParams keeps the given map
     * by reference.
     */
    private Map<String, Object> params;
    private String id;
    private String version;

    @Override
    public String toString() {
        return "MqttPayload{" +
                "method='" + method + '\'' +
                ", id='" + id + '\'' +
                ", params=" + params +
                ", version='" + version + '\'' +
                '}';
    }


    public String getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getVersion() {
        return version;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
