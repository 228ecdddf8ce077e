/*
 * Keeps one process-wide asynchronous MQTT client and offers connect, publish, subscribe,
 * unsubscribe and disconnect over it. connectMqtt drops any previous client, builds a new one from
 * a Connection and starts connecting it; the other calls then work only while isConnected holds.
 * Results go back through TDMqttActionListener callbacks. The inner ConnectionCallback turns
 * incoming messages into Message objects and passes them to the listener set with setMqttListener.
 * The client, the last connect callback and the message listener are shared fields that the inner
 * callback reads.
 */
package com.mobile.mqtt;

import com.dranonix.bclloglibrary.core.BCLLog;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

public class MqttManager {
    public static final String TAG = "MqttManager";

    /**
     * Replaced on every connectMqtt; the other methods check it for null or for a live connection
     * before using it.
     */
    public MqttAsyncClient client;

    /**
     * Last callback given to connectMqtt. ConnectionCallback reports each completed connect to it,
     * including automatic reconnects.
     */
    public TDMqttActionListener actionListener;
    public TDMqttMessageListener messageListener;

    public static MqttManager instance;

    /**
     * Creates the shared manager on the first call; after that, every caller gets the same
     * instance and so the same client.
     */
    public static synchronized MqttManager getInstance() {
        if (instance== null) {
            synchronized(MqttManager.class) {
                if(instance == null) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    public void connectMqtt(Connection connection, final TDMqttActionListener callback) {

        if (connection == null) {
            BCLLog.e(TAG, "connection == null");
            return;
        }
        // The previous client is disconnected and force-closed before a new one is built. A failed
        // disconnect is only logged and the close is still attempted; the old reference is dropped.
        MqttAsyncClient mClient = client;
        if (mClient != null) {
            try {
                mClient.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
                BCLLog.e("mClient disconnect failed : " + e.getMessage());
            }
            try {
                mClient.close(true);
            } catch (MqttException e) {
                e.printStackTrace();
                BCLLog.e("mClient close failed : " + e.getMessage());
            }

            client = null;
        }

        client = connection.getMqttClient();
        if (client == null) {
            BCLLog.e(TAG,"mClient == null");
            return;
        }

        // With a null callback, the new client is created and stored but never connected.
        if (callback == null) {
            return;
        }

        try {
            BCLLog.e(TAG, "start  connect");
            // Stored before connecting so that ConnectionCallback reports to the same listener.
            actionListener = callback;
            client.connect(connection.getMqttConnectOptions(), null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable error) {
                    BCLLog.e(TAG, error.getMessage());
                    // Only an MqttSecurityException reaches the callback. Any other failure is not
                    // reported to it; reconnect is tried instead, which does nothing when there is
                    // no client or it is already connected.
                    if (error instanceof MqttSecurityException) {
                        BCLLog.e(TAG, "is MqttSecurityException");
                        if (callback!= null) {
                            callback.onFailure(error);
                        }
                    } else  {
                        // anything other than an authentication failure is retried
                        BCLLog.e(TAG, "is not MqttSecurityException " + error);
                        reconnect();
                    }
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    // On a first connect the callback can hear of success twice: here, and from
                    // ConnectionCallback.connectComplete.
                    BCLLog.e(TAG, "connect success");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
            client.setCallback(new ConnectionCallback());
        } catch (MqttException e) {
            e.printStackTrace();
            // Reached only with a non-null callback, because a null one returned earlier.
            callback.onFailure(e);

            BCLLog.e(TAG, "Failed to connect" + e.getMessage());
        }
    }

    public void disconnect() {
        // Paho's disconnect runs asynchronously and the client object is kept, so reconnect or a
        // new connectMqtt can follow.
        if (!isConnected()) {
            BCLLog.e(TAG, "Not Connected");
            return;
        }
        try {
            client.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    public void publish(Publish publish,final TDMqttActionListener callback) {

        // Nothing is published without a callback. The connection is checked before the null
        // publish check, so a disconnected client reports Not Connected even when publish is null.
        if (callback == null) {
            return;
        }
        if (!isConnected()) {
            callback.onFailure(new Throwable("Not Connected"));
            BCLLog.e(TAG, "Not Connected");
            return;
        }
        try {
            if (publish == null) {
                callback.onFailure(new Throwable("publish is null"));
                return ;
            }

            // Topic and payload must be non-null; the payload string is encoded with the platform
            // default charset.
            client.publish(publish.getTopic(), publish.getPayload().getBytes(), publish.getQos(), publish.isRetained(), null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            callback.onFailure(e);
            BCLLog.e(TAG, "Failed to publish");

        }
    }

    public void reconnect() {
        try {
            // Returns quietly when there is no client or it is already connected; a failed
            // reconnect is only logged.
            if (client == null) {
                return;
            }

            if (client.isConnected()) {
                return;
            }
            BCLLog.e(TAG, "reconnect");
            client.reconnect();
        } catch (MqttException e) {
            e.printStackTrace();
            BCLLog.e(TAG, "error:" + e.getMessage());
        }
    }

    public void setMqttListener(TDMqttMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void subscribe(Subscription subscription, final TDMqttActionListener callback) {
        // As with publish, a null callback means no request is sent, and the connection check
        // comes before the null subscription check.
        if (callback == null) {
            return;
        }
        if (!isConnected()) {
            BCLLog.e(TAG, "Not Connected");
            callback.onFailure(new Throwable("Not Connected"));
            return;
        }
        try {
            if (subscription == null) {
                callback.onFailure(new Throwable("subscription is null"));
                return ;
            }

            // Topics and QoS values go in as parallel arrays, one QoS per topic.
            client.subscribe(subscription.getTopics(), subscription.getQos(), null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    BCLLog.d(TAG, "subscribe failed:" + token.getException().getMessage());
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                }

                @Override
                public void onSuccess(IMqttToken token) {
                    BCLLog.d(TAG, "subscribe successed");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });

        } catch (MqttException e) {
            e.printStackTrace();
            BCLLog.e(TAG, "Failed to subscribe : " + e.getMessage());
            callback.onFailure(e);
        }
    }

    /**
     * Removes one topic without waiting for the result; failures are only logged.
     */
    public void unsubscribe(String topic) {
        if (!isConnected()) {
            BCLLog.e(TAG, "Not Connected");
            return;
        }
        try {
            client.unsubscribe(topic);
            BCLLog.d(TAG, "mqtt is unsubscribe");
        } catch (MqttException e) {
            e.printStackTrace();
            BCLLog.e(TAG, "Failed to unsubscribe");
        }
    }

    public void unsubscribe(String[] topics) {
        if (!isConnected()) {
            BCLLog.e(TAG, "Not Connected");
            return;
        }

        // A null or empty array is ignored rather than sent.
        if (topics == null || topics.length == 0) {
            return;
        }

        try {
            client.unsubscribe(topics);
            BCLLog.d(TAG, "mqtt is unsubscribe");
        } catch (MqttException e) {
            e.printStackTrace();
            BCLLog.e(TAG, "Failed to unsubscribe");
        }
    }

    /**
     * Receives the events of the current client; connectMqtt registers a new instance on every
     * client it connects.
     */
    public class ConnectionCallback implements MqttCallbackExtended {

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            BCLLog.d(TAG, reconnect + ",serverURI:" + serverURI);
            if (actionListener!=null) {
                actionListener.onSuccess();
            }

            BCLLog.e(TAG, "isConnected:" + isConnected());
        }

        @Override
        public void connectionLost(Throwable cause) {
            // A lost connection is only logged here. With automatic reconnect set in the options,
            // the client retries, and connectComplete fires again on success.
            BCLLog.d(TAG, cause.toString());
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            BCLLog.d(TAG, token.toString());
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            BCLLog.d(TAG, "TOPIC:" + topic + " , message:" + message.toString());
            // Without a listener, the message is only logged and dropped. The payload becomes text
            // through MqttMessage.toString, which decodes its bytes.
            if (messageListener != null) {
                Message msg = new Message();
                msg.setMessageId(message.getId());
                msg.setPayload(message.toString());
                msg.setQos(message.getQos());
                msg.setRetained(message.isRetained());

                messageListener.onCommand(topic, msg);
            }
        }

    }
}
