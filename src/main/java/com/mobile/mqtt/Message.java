/*
 * Plain holder for one received MQTT message. MqttManager's message callback fills it with the id,
 * payload text, QoS and retained flag and passes it to the message listener.
 */
package com.mobile.mqtt;

public class Message {
    public int messageId;

    public String payload;
    public int qos;
    public boolean retained;

    public int getMessageId() {
        return this.messageId;
    }

    public String getPayload() {
        return this.payload;
    }

    public int getQos() {
        return this.qos;
    }

    public boolean isRetained() {
        return this.retained;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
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
}
