/*
 * Wraps the shared MqttManager in a process-wide singleton. connectMqtt installs one message
 * listener and opens the connection, mqttRequest pairs a response topic with a one-shot callback
 * and publishes the request, and subDeviceState subscribes to push topics. Every incoming message
 * goes through MessageListener. It sends user-info changes to userInfoChangeListener, completes
 * and unsubscribes pending requests keyed by topic, and routes remaining status or property pushes
 * to the listener registered for the payload's deviceSN. The context saved by connectMqtt is later
 * used to read the device UUID that builds the expected topics, so connectMqtt must run before
 * messages are handled.
 */
package com.mobile.tdp2pprosdk;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.mqtt.Connection;
import com.mobile.mqtt.Message;
import com.mobile.mqtt.MqttManager;
import com.mobile.mqtt.Publish;
import com.mobile.mqtt.Subscription;
import com.mobile.mqtt.TDMqttActionListener;
import com.mobile.mqtt.TDMqttMessageListener;
import com.mobile.tdp2pprosdk.bean.MqttInfo;
import com.mobile.tdp2pprosdk.callback.TDDeviceRegisterListener;
import com.mobile.tdp2pprosdk.callback.TDProPanelCallBack;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mqtt提供的用户回调接口，以及接口的相关操作
 */
public class P2PProIotClient {

    private static final String TAG = "P2PProIotClient";
    /**
     * Pending one-shot requests, keyed by response topic; an entry is removed when the first
     * message on that topic arrives.
     */
    private Map<String, TDProPanelCallBack> callBackMap = new HashMap<>();
    /**
     * Per-device listeners keyed by serial number; the first registration for a serial is kept.
     */
    private Map<String, TDDeviceRegisterListener> registerListenerMap = new HashMap<>();
    private static P2PProIotClient instance;
    private TDSDKListener.TDUserInfoChangeListener userInfoChangeListener;
    /**
     * Set by connectMqtt and read by MessageListener to look up the stored device UUID.
     */
    private Context context;

    protected P2PProIotClient() {
    }

    /**
     * Creates the single shared instance on first use; the method is synchronized, so concurrent
     * first calls receive the same object.
     */
    public static synchronized P2PProIotClient getInstance() {
        if (instance == null) {
            synchronized (P2PProIotClient.class) {
                if (instance == null) {
                    instance = new P2PProIotClient();
                }
            }
        }
        return instance;
    }

    /**
     * mqtt连接
     */
    public void connectMqtt(MqttInfo mqttInfo, Context context, final TDProPanelCallBack callBack) {
        // A missing context or callback only logs and returns, while missing mqttInfo is reported
        // to the callback as a failed connection with no exception.
        if (context == null) {
            BCLLog.e("connectMqtt...context == null");
            return;
        }
        if (callBack == null) {
            BCLLog.e("connectMqtt...callBack == null");
            return;
        }
        if (mqttInfo == null) {
            BCLLog.e("connectMqtt...mqttInfo == null");
            callBack.onComplete(false, null);
            return;
        }
        this.context = context;
        // Each call replaces the manager's listener with a fresh MessageListener, and every
        // instance reads this client's maps.
        MqttManager.getInstance().setMqttListener(new MessageListener());
        //初始化Connection参数
        Connection connection = new Connection(context, mqttInfo.getDomain(), mqttInfo.getPort(),
                mqttInfo.getClientId(), mqttInfo.getUsername(), mqttInfo.getPassword(), mqttInfo.isTls());
        connection.setCert(mqttInfo.getCert());
        connection.setP12(mqttInfo.getP12());
        connection.setP12Pwd(mqttInfo.getP12Pwd());
        connection.setKeepAliveInterval(mqttInfo.getKeepAliveInterval()); //设置保活间隔
        // The outcome arrives asynchronously: onComplete(true, null) on success, or false with the
        // failure's exception.
        MqttManager.getInstance().connectMqtt(connection, new TDMqttActionListener() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onComplete(true, null);
                }
            }

            @Override
            public void onFailure(Throwable exception) {
                if (callBack != null) {
                    callBack.onComplete(false, exception);
                }
            }
        });
    }

    /**
     * 断开mqtt服务器连接
     */
    public void disconnectMqtt() {
        MqttManager.getInstance().disconnect();
    }

    /**
     * 注册设备接口回调
     */
    public void registerDeviceListener(String snCode, TDDeviceRegisterListener callBack) {
        if (callBack == null) {
            return;
        }
        if (TextUtils.isEmpty(snCode)) {
            return;
        }
        // A second registration for the same serial is ignored, so installing a new listener needs
        // unregisterMqttListener first.
        if (!registerListenerMap.containsKey(snCode)) {
            registerListenerMap.put(snCode, callBack);
        }
    }

    /**
     * 取消注册接口
     */
    public void unregisterMqttListener(String snCode) {
        TDDeviceRegisterListener mqttMessageListener = registerListenerMap.get(snCode);
        if (mqttMessageListener != null) {
            registerListenerMap.remove(snCode);
        }
    }

    /**
     * 发送订阅请求，并订阅所需topic
     */
    public void mqttRequest(String subTopic, String pubTopic, String payload, final TDProPanelCallBack callback) {
        // An earlier pending callback for the same response topic is replaced and will never be
        // completed.
        if (callBackMap.containsKey(subTopic)) {
            callBackMap.remove(subTopic);
        }
        callBackMap.put(subTopic, callback);

        // The callback is stored before this check, so when disconnected it is told of the failure
        // but its entry stays in callBackMap until a message on that topic arrives or another
        // request replaces it.
        if (!MqttManager.getInstance().isConnected()) {
            BCLLog.e(TAG,"MqttManager IS NOT connect");
            callback.onComplete(false, new Throwable("Not Connected"));
            return;
        }

        //1.订阅response主题
        String[] topics = new String[]{subTopic};
        int[] qos = new int[]{0};
        Subscription subscription = new Subscription(topics, qos);
        MqttManager.getInstance().subscribe(subscription, new TDMqttActionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Throwable exception) {
                callback.onComplete(false, exception);
            }
        });
        //2.向request主题发送消息
        Publish publish = new Publish(pubTopic, payload, false);
        MqttManager.getInstance().publish(publish, new TDMqttActionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Throwable exception) {
                callback.onComplete(false, exception);
            }
        });
    }

    /**
     * 订阅设备的属性变化以及状态变化
     */
    public void subDeviceState(String[] topic) {
        // A new int array is all zeros, so every topic is subscribed at QoS 0, and subscribe
        // results are ignored.
        int[] qos = new int[topic.length];
        Subscription subscription = new Subscription(topic, qos);
        MqttManager.getInstance().subscribe(subscription, new TDMqttActionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Throwable exception) {
            }
        });
    }

    /**
     * 取消订阅主题
     */
    public void unSubDeviceState(String[] topic) {
        MqttManager.getInstance().unsubscribe(topic);
    }

    // mqtt变量接口回调
    class MessageListener implements TDMqttMessageListener {
        @Override
        public void onCommand(final String topic, final Message message) {
            // Expected topics are rebuilt for each message from the stored UUID; for example UUID
            // abc gives /sys/abc/app/down/user/oper.
            String deviceUUID = P2PProUtil.getDeviceUUID(context);
            //应用服务层-用户信息变更-订阅地址
            String appDeviceChangeTopic = StringUtils.format("/sys/%s/app/down/user/oper", deviceUUID);
            // The user-info topic is checked first and never reaches the request or device paths.
            if (topic.equals(appDeviceChangeTopic)) {
                if (userInfoChangeListener != null) {
                    userInfoChangeListener.onUserInfoChange(message.getPayload());
                }
                return;
            }
            // A response topic is consumed once: unsubscribe, complete with the payload, then drop
            // the entry.
            if (callBackMap.containsKey(topic)) {
                MqttManager.getInstance().unsubscribe(topic);
                TDProPanelCallBack callBack = callBackMap.get(topic);
                if (callBack != null) {
                    callBack.onComplete(true, message.getPayload());
                }
                callBackMap.remove(topic);
            } else {
                // Any other message must be JSON carrying deviceSN; a missing serial or an
                // unparsable payload drops it.
                try {
                    JSONObject jsonPayload = new JSONObject(message.getPayload());
                    String deviceSN = jsonPayload.optString("deviceSN");
                    if (TextUtils.isEmpty(deviceSN)) {
                        BCLLog.e("MessageListener: deviceSN is null");
                        return;
                    }
                    TDDeviceRegisterListener registerListener = registerListenerMap.get(deviceSN);
                    if (registerListener != null) {
                        //(应用服务层-设备状态-订阅地址")
                        String appDeviceStatTopic = StringUtils.format("/sys/%s/app/down/dev/stat", deviceUUID);
                        //(应用服务层-设备属性-订阅地址)
                        String appDevicePropTopic = StringUtils.format("/sys/%s/app/down/dev/prop", deviceUUID);
                        // Server topics are mapped to device-style names, e.g.
                        // /sys/abc/app/down/dev/stat becomes /thing/status; other topics leave
                        // tempTopic empty and nothing is delivered.
                        String tempTopic = "";
                        if (topic.equals(appDeviceStatTopic)) {
                            tempTopic = "/thing/status";
                        } else if (topic.equals(appDevicePropTopic)) {
                            tempTopic = "/thing/properties";
                        }
                        if (!StringUtils.isEmpty(tempTopic)) {
                            registerListener.onCommand(tempTopic, message.getPayload());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置用户信息变化监听
     */
    public void setMqttUserInfoChangeListener(TDSDKListener.TDUserInfoChangeListener userInfoChangeListener) {
        // Only one listener is held; a later call replaces it, and null stops delivery.
        this.userInfoChangeListener = userInfoChangeListener;
    }
}
