/*
 * Drives the signalling side of a P2P connection to one device over a websocket. start builds a
 * wss URL from the static host and port, the device serial and the client id, then opens a request
 * whose listener handles replies. A startP2P reply with a session and token triggers
 * sdkP2PProConnect on the stored logon id, and p2pMessage replies pass their description to
 * setP2pproStunMsg. finish reports the result and closes the request. Failures reconnect until
 * five retries are spent, and every close or destroy drops the request.
 */
package com.mobile.tdp2pprosdk.ws;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.mobile.basesdk.utils.StringUtils;
import com.mobile.tdp2pprosdk.bean.GetWSSessionIDBean;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;

/**
 * 类描述：行为请求客户端
 */
public class WSStartNatServerRequest {
    /**
     * These names are matched against incoming getMethod values in onMessage and set on outgoing
     * envelopes.
     */
    private static String METHOD_START_P2P = "startP2P";
    private static String METHOD_MES_P2P = "p2pMessage";
    private static String METHOD_FINISH_P2P = "finishP2P";
    /**
     * Reconnect budget that every destroy restores; retryTime counts down from it in reConnect.
     */
    private static int TIME_RETRY = 5; // 最大重试的次数
    private String deviceSN;
    /**
     * Stays -1 until start stores the caller's logon id; it is passed to the BusinessController
     * calls and reused by reconnects.
     */
    private int logonFd = -1;
    private WSRequest request;
    private int retryTime = TIME_RETRY;
    /**
     * Host and port are joined with no separator, so WS_SERVER_PORT must carry its own leading
     * colon. Both default to empty and must be set before start.
     */
    public static String URL_TEMPLATE = "wss://%s%s/relayweb/rest/p2p/broker/req?sn=%s&clientid=%s";
    public static String WS_SERVER_HOST = "";
    public static String WS_SERVER_PORT = "";

    /**
     * 开启连接
     */
    public void start(String sn, int logonId) {
        if (StringUtils.isEmpty(sn)) {
            BCLLog.e("WSStartNatServerClient:StringUtils.isEmpty(sn) || StringUtils.isEmpty(uuid)");
            return;
        }
        destroy();

        String clientId = BusinessController.getInstance().getP2PProClientId();
        this.deviceSN = sn;
        this.logonFd = logonId;
        String url = String.format(URL_TEMPLATE, WS_SERVER_HOST, WS_SERVER_PORT, sn, clientId);
        WSWebSocketListener wsWebSocketListener = new WSWebSocketListenerImpl();
        request = WSRequestManager.getInstance().createRequest(url, wsWebSocketListener);
    }

    /**
     * 发送打洞完成消息
     */
    public void finish(int result, boolean isNat) {
        // 组装发送数据
        WSMessage msg = new WSMessage();
        msg.setMethod(METHOD_FINISH_P2P);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("result", result);
            jsonObject.put("useProxy", isNat);
        } catch (Exception e) {
            BCLLog.e("finish:" + e.getMessage());
        }

        // If building the JSON failed, the message still goes out with a null param, so the server
        // is always told finishP2P.
        if (jsonObject != null) {
            msg.setParam(jsonObject);
        }
        if (request != null) {
            request.sendMessage(msg);
        }
        if (request != null) {
            request.close();
        }
    }

    public void sendMessage(Object data) {
        if (data == null) {
            BCLLog.e("StringUtils.isEmpty(message)");
            return;
        }
        try {
            // 组装发送数据
            WSMessage msg = new WSMessage();
            msg.setMethod(METHOD_MES_P2P);
            // A String is parsed as a JSON object, so a malformed string throws and is only
            // printed, and nothing is sent. Any other object is used as the param directly.
            Object jsonObject = data instanceof String ? JSONObject.parseObject((String) data) : data;
            msg.setParam(jsonObject);
            if (request != null) {
                request.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the text unchanged, without the WSMessage envelope that sendMessage adds.
     */
    public void sendStringMessage(String message) {
        if (message == null) {
            BCLLog.e("StringUtils.isEmpty(message)");
            return;
        }
        if (request != null) {
            request.sendMessage(message);
        }
    }

    /**
     * Can be called repeatedly; with no request it only logs and resets the retry count. Clearing
     * request is what makes later reConnect calls stop.
     */
    public void destroy() {
        if (request != null) {
            request.destroy();
            request = null;
        }
        BCLLog.i("destroy:" + logonFd + ", deviceSN:" + deviceSN);
        retryTime = TIME_RETRY;
    }

    /**
     * Each failure spends one retry. With retryTime 5, start resets it to 5 through destroy, and
     * it is then set to 4. After five failures it is 0, and further failures leave the failed
     * request in place.
     */
    private void reConnect() {
        // 首先判断是否调用destroty
        if (request == null) return;

        // 每次重连的时候,如果没有大于Retry则重连, 如果到了TIME_RETRY则终止连接,如果, 调用destroy则终止连接
        if (retryTime > 0) {
            int remaining = retryTime - 1;
            // 重连; start 内部的 destroy 会重置重试次数, 之后恢复剩余次数
            start(deviceSN, logonFd);
            retryTime = remaining;
        }
    }

    /**
     * Inner listener that reaches the enclosing object's fields and methods, so its callbacks act
     * on the current logonFd, request and retry count.
     */
    private class WSWebSocketListenerImpl implements WSWebSocketListener {

        /**
         * 消息回调
         */
        @Override
        public void onMessage(WSMessage message) {
            if (message == null) {
                BCLLog.e("onMessage:message == null");
                return;
            }
            String method = message.getMethod();
            if (method == null) {
                BCLLog.e("onMessage:topic == null");
                return;
            }
            if (method.equals(METHOD_START_P2P)) {
                // 处理响应的sessionId消息
                onReceiveSessionId(message);
            } else if (method.equals(METHOD_MES_P2P)) {
                // 处理打洞消息
                onReceiveMessage(message);

            }
        }

        @Override
        public void onFailure(Throwable t) {
            reConnect();
        }

        @Override
        public void onOpen() {
            BCLLog.i("WSWebSocketListenerImpl:onOpen");
        }

        @Override
        public void onClosed(int closeCode, String closeReason) {
            BCLLog.i("WSWebSocketListenerImpl:onClosed:" + closeCode + ":" + closeReason);
            destroy();
        }

        /**
         * 当收到推送信息的时候
         */
        private void onReceiveMessage(WSMessage message) {
            if (message == null || message.getParam() == null) {
                BCLLog.e("message == null || message.getJsonObject()==null");
                return;
            }

            // Starts empty so a parse failure still forwards an empty string. A missing
            // description key gives null instead.
            String json = "";
            try {
                JSONObject jsonObject = JSONObject.parseObject(message.getParam().toString());
                json = jsonObject.getString("description"); // 描述
            } catch (Exception e) {
                BCLLog.e("onReceiveMessage:" + e.getMessage());
            }
            // The description is forwarded even when empty or null, and the return code is only
            // logged.
            int ret = BusinessController.getInstance().setP2pproStunMsg(logonFd, json);
            BCLLog.i("onReceiveMessage:setP2pproStunMsg:" + ret);
        }

        /**
         * 收到的时候,代表可以开始打洞了
         */
        private void onReceiveSessionId(WSMessage message) {
            if (message == null) {
                BCLLog.e("onReceiveSessionId:message == null");
                return;
            }

            GetWSSessionIDBean sessionIDBean = null;
            try {
                // A null param makes toString throw; this is caught and leaves the bean null, so
                // the method returns early.
                sessionIDBean = GsonUtils.fromJson(message.getParam().toString(), GetWSSessionIDBean.class);
            } catch (Exception e) {
                BCLLog.e("onReceiveSessionId:" + e.getMessage());
            }

            if (sessionIDBean == null) {
                BCLLog.e("onReceiveSessionId:sessionIDBean == null");
                return;
            }
            // 执行连接
            String sessionId = sessionIDBean.getSession();
            String token = sessionIDBean.getToken();
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(token)) {
                BCLLog.e("TextUtils.isEmpty(session) || TextUtils.isEmpty(token)");
                return;
            }
            // -1 is logged as failure, every return value is logged, and nothing is retried here.
            int connectResult = BusinessController.getInstance().sdkP2PProConnect(logonFd, sessionId, token);
            if (connectResult == -1) {
                BCLLog.e("onReceiveSessionId-sdkP2PProConnect failed--sessionId:" + sessionId + " ,loginFd:" + logonFd);
            }
            BCLLog.i("onReceiveSessionId:sdkLogonHostByType:" + logonFd  + ", deviceSN:" + deviceSN +" , ret:" + connectResult);
        }
    }
}
