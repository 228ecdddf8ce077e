package com.mobile.basesdk.callback;

import java.util.Map;

/**
 * Answer of a TDAPIClientBase request: the reply map ("code", "data", ...), or the failure with
 * whatever map came back.
 */
public interface TDWebCallback {
    void onResponse(Map<String, Object> response);

    void onFailure(Map<String, Object> response, Exception exception);
}
