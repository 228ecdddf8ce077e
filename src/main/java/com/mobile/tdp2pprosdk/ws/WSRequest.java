/*
 * One websocket to the P2P signalling broker. The socket opens as the request is built; text
 * frames are parsed as WSMessage envelopes (JSON with "method" and "param") and handed to the
 * listener. sendMessage writes a String as it is and any other object as its JSON; close ends the
 * socket normally, destroy drops it at once and silences the listener.
 */
package com.mobile.tdp2pprosdk.ws;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.bclloglibrary.core.BCLLog;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WSRequest {
    /**
     * Status 1000 is the websocket protocol's normal-closure code.
     */
    private static final int CLOSE_NORMAL = 1000;
    private WebSocket webSocket;
    /**
     * Volatile because OkHttp's thread reads it while destroy clears it from another thread; each
     * callback copies it to a local once, so a destroy between the null check and the call cannot
     * throw.
     */
    private volatile WSWebSocketListener listener;

    public WSRequest(OkHttpClient client, String url, WSWebSocketListener listener, Headers headers) {
        this.listener = listener;
        Request.Builder builder;
        // A malformed URL makes url throw: the listener hears onFailure at once on the
        // constructing thread, webSocket stays null, and the other methods then do nothing.
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            BCLLog.e("WSRequest:" + e.getMessage());
            if (listener != null) {
                listener.onFailure(e);
            }
            return;
        }
        if (headers != null) {
            builder.headers(headers);
        }
        // Connecting starts here, and the events below arrive later on OkHttp's thread.
        webSocket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                WSWebSocketListener current = WSRequest.this.listener;
                if (current != null) {
                    current.onOpen();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                WSWebSocketListener current = WSRequest.this.listener;
                if (current == null) {
                    return;
                }
                WSMessage<Object> message = new WSMessage<>();
                // A frame {"method":"m","param":5} gives method "m" and param 5, and missing keys
                // give null; text that is not a JSON object throws here, and that frame is logged
                // and dropped without reaching the listener.
                try {
                    JSONObject json = JSON.parseObject(text);
                    message.setMethod(json.getString("method"));
                    message.setParam(json.get("param"));
                } catch (Exception e) {
                    BCLLog.e("WSRequest:onMessage:" + e.getMessage());
                    return;
                }
                current.onMessage(message);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                WSWebSocketListener current = WSRequest.this.listener;
                if (current != null) {
                    current.onClosed(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                WSWebSocketListener current = WSRequest.this.listener;
                if (current != null) {
                    current.onFailure(t);
                }
            }
        });
    }

    public boolean sendMessage(Object message) {
        // Otherwise OkHttp's send answers, and it is false once the socket is closing or closed or
        // its outgoing buffer is full.
        if (webSocket == null || message == null) {
            return false;
        }
        // A String goes out verbatim, so text that already holds JSON is not quoted a second time.
        String text = message instanceof String ? (String) message : JSON.toJSONString(message);
        return webSocket.send(text);
    }

    public void close() {
        // The listener stays set, so onClosed still reaches it.
        if (webSocket != null) {
            webSocket.close(CLOSE_NORMAL, "finish");
        }
    }

    public void destroy() {
        // Cleared before cancel so that no later callback, such as a failure raised by cancelling,
        // reaches the listener; nulling webSocket then makes later calls do nothing.
        listener = null;
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
    }
}
