/*
 * Generic websocket envelope: method names the kind of message and param carries its typed
 * payload. Both stay null until set.
 */
package com.mobile.tdp2pprosdk.ws;

public class WSMessage<T> {
        private String method;
        private T param;

    public String getMethod() {
        return method;
    }

    public T getParam() {
        return param;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
