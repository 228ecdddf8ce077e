package com.mobile.mqtt;

/**
 * Receives each message that arrives on a subscribed topic.
 */
public interface TDMqttMessageListener {
    void onCommand(String topic, Message message);
}
