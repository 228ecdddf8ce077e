package com.mobile.mqtt;

/**
 * Outcome of an MqttManager connect, publish or subscribe.
 */
public interface TDMqttActionListener {
    void onSuccess();

    void onFailure(Throwable exception);
}
