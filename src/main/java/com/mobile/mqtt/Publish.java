/*
 * Describes one message to send; MqttManager.publish reads its topic, payload, QoS and retained
 * flag.
 */
package com.mobile.mqtt;

public class Publish {
    public String topic;
    public String payload;
    public  int qos ;
    public boolean retained;

    /**
     * QoS defaults to 0 and retained to false here. The payload is later turned into bytes with
     * the platform default charset, so it must be non-null.
     */
    public Publish(String topic,String payload) {
        this.topic = topic;
        this.payload = payload;
        this.qos = 0;
    }

    public Publish(String topic,String payload,boolean retained) {
        this.topic = topic;
        this.payload = payload;
        this.qos = 0;
        this.retained = retained;
    }

    /**
     * The qos value goes unchecked to the client, which accepts only 0, 1 or 2.
     */
    public Publish(String topic,String payload,int qos,boolean retained) {
        this.topic = topic;
        this.payload = payload;
        this.qos = qos;
        this.retained = retained;
    }

    public String getPayload() {
        return this.payload;
    }

    public int getQos() {
        return this.qos;
    }

    public String getTopic() {
        return this.topic;
    }

    public boolean isRetained() {
        return this.retained;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
