/*
 * Parallel arrays for MqttManager.subscribe: qos[i] is the requested QoS for topics[i], so both
 * arrays need the same length.
 */
package com.mobile.mqtt;

public class Subscription {
    public String[] topics;
    public int[] qos;

    public Subscription(String [] topics,int[] qos) {
        this.topics = topics;
        this.qos = qos;
    }

    public int[] getQos() {
        return this.qos;
    }

    public String[] getTopics() {
        return this.topics;
    }

    public void setQos(int[] qos) {
        this.qos = qos;
    }

    public void setTopics(String[] topics) {
        this.topics = topics;
    }
}
