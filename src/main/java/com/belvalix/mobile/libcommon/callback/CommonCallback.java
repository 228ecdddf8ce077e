package com.belvalix.mobile.libcommon.callback;

/**
 * Hands the result of an asynchronous job back to its caller.
 */
public interface CommonCallback<T> {
    void onResult(T result);
}
