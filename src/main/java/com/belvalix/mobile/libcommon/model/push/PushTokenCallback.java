/*
 * Receives the outcome of a push-token request: either a token or a failure.
 */
package com.belvalix.mobile.libcommon.model.push;

public interface PushTokenCallback {
    void onNewToken(String token);
    void onError();
}
