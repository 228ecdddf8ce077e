package com.mobile.tddatasdk.bean;

/**
 * A cloud server reply: {"ret": 0 on success, "message", "content": the result}.
 */
public class VOResult<T> {
    private int ret = -1;
    private String message;
    private T content;

    public int getRet() {
        return ret;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
