package com.mobile.common.base;

/**
 * A native task's JSON reply: {"ret": 0 on success, "content": the result}.
 */
public class BaseBean<T> {
    private int ret = -1;
    private T content;

    public boolean isSuccess() {
        return ret == 0;
    }

    public T getContent() {
        return content;
    }
}
