package com.mobile.tdp2pprosdk.callback;

/**
 * Receives the messages published for one device serial.
 */
public interface TDDeviceRegisterListener {
    void onCommand(String topic, String payload);
}
