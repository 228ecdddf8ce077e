package com.mobile.opensdk.http;

/**
 * Reply of the open platform server: {"statusCode": a TDResultCode string, "statusMessage",
 * "content": the result}.
 */
public class BaseBean<T> {
    private String statusCode;
    private String statusMessage;
    private T content;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public T getContent() {
        return content;
    }
}
