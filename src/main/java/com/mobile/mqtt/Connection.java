/*
 * Holds the settings for one MQTT broker connection and turns them into what the Paho asynchronous
 * client needs. getMqttClient builds a client for a tcp or ssl URI, and getMqttConnectOptions
 * builds matching options with an optional TLS socket factory and credentials.
 * MqttManager.connectMqtt calls both once per connect, so later field changes reach only the next
 * connect.
 */
package com.mobile.mqtt;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class Connection {
    public Context context;

    /**
     * The cert, p12 and p12Pwd strings are passed unchanged to SSLUtils.getSocketFactory, and they
     * are read only when tls is true and a context is set.
     */
    public String cert;
    public String p12;
    public String p12Pwd;

    public String clientId;
    public String host;
    public String password;
    /**
     * Set by setKeepAliveInterval or the constructor that takes it; otherwise it stays 0 and is
     * handed as-is to the connect options.
     */
    public int keepAliveInterval;
    public int port;
    public String username;

    public boolean tls;

    public Connection(Context context, String host, int port, String clientId, String username, String password, boolean tls) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.tls = tls;
    }

    public Connection(String host, int port, String clientId, String username, String password, boolean tls, int keepAliveInterval) {
        this.host = host;
        this.port = port;
        this.clientId = clientId;
        this.username = username;
        this.password = password;
        this.tls = tls;
        this.keepAliveInterval = keepAliveInterval;
    }

    public String getCert() {
        return this.cert;
    }

    public String getClientId() {
        return this.clientId;
    }

    public Context getContext() {
        return this.context;
    }

    public String getHost() {
        return this.host;
    }

    public int getKeepAliveInterval() {
        return this.keepAliveInterval;
    }

    public MqttAsyncClient getMqttClient() {
        String uri;
        if (isTls()) {
            uri = new StringBuilder("ssl://").append(host).append(":").append(port).toString();
        } else {
            uri = new StringBuilder("tcp://").append(host).append(":").append(port).toString();
        }

        try {
            // Session state is kept in memory only. If the constructor throws for a bad URI or
            // client id, null is returned, and the caller must check for it.
            return new MqttAsyncClient(uri, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            e.printStackTrace();
            return null;
        }
    }

    public MqttConnectOptions getMqttConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        // Clean session, a 10 second connect timeout and automatic reconnect are fixed here; only
        // keep-alive, TLS and credentials vary per connection.
        options.setCleanSession(true);
        options.setConnectionTimeout(10);
        options.setAutomaticReconnect(true);
        options.setKeepAliveInterval(keepAliveInterval);

        if (isTls()) {
            try {
                // Without a context no socket factory is set, and an exception while building one
                // is only printed, so either way the options go on without it.
                if (this.context != null) {
                    options.setSocketFactory(SSLUtils.getSocketFactory(cert, p12, p12Pwd));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // username and password must be non-null because isEmpty is called on them; an empty value
        // is left out of the options rather than sent.
        if (!getUsername().isEmpty()) {
            options.setUserName(getUsername());
        }

        if (!getPassword().isEmpty()) {
            options.setPassword(getPassword().toCharArray());
        }
        return options;
    }

    public String getP12() {
        return this.p12;
    }

    public String getP12Pwd() {
        return this.p12Pwd;
    }

    public String getPassword() {
        return this.password;
    }

    public int getPort() {
        return this.port;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isTls() {
        return this.tls;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public void setP12(String p12) {
        this.p12 = p12;
    }

    public void setP12Pwd(String p12Pwd) {
        this.p12Pwd = p12Pwd;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTls(boolean tls) {
        this.tls = tls;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
