package com.mobile.tdp2pprosdk.callback;

import com.mobile.tdp2pprosdk.bean.P2PProError;

/**
 * Answer of a device service call made through P2PProHttpClient.invokeService: the reply's
 * content text, or the error.
 */
public interface TDProInvokeServiceCallback {
    void onSuccess(String content);

    void onError(P2PProError error);
}
