package com.mobile.tdp2pprosdk.callback;

import com.mobile.tdp2pprosdk.bean.P2PProError;

/**
 * Answer of a P2PProHttpClient request: the parsed reply, or the error.
 */
public interface TDProHttpCallback<T> {
    void onSuccess(T result);

    void onError(P2PProError error);
}
