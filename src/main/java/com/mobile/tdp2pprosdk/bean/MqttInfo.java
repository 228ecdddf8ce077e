/*
 * Holds one MQTT broker's connection settings: host and port, client id, user name and password, a
 * TLS switch, a cert string, p12 data with its p12Pwd password, and a keep-alive interval. It has
 * getters only and no constructor or setters, so nothing in this class fills the fields.
 */
package com.mobile.tdp2pprosdk.bean;

/**
 * MQTT broker of the IoT client, as the cloud hands it out (stored as JSON by P2PProUtil).
 */
public class MqttInfo {
    private String domain;
    private int port;
    private String clientId;
    private String username;
    private String password;
    private boolean tls;
    private String cert;
    private String p12;
    private String p12Pwd;
    private int keepAliveInterval;

    public String getDomain() {
        return domain;
    }

    public int getPort() {
        return port;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isTls() {
        return tls;
    }

    public String getCert() {
        return cert;
    }

    public String getP12() {
        return p12;
    }

    public String getP12Pwd() {
        return p12Pwd;
    }

    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }
}
